package duot.sdk.core.engine;

import android.app.Application;

import com.evsarel.sdk.duotsdk.model.DuotAdEventOperationType;

import app.sdk.core.engine.report.ActivationTracker;
import app.sdk.core.engine.report.EventReporter;
import app.webview.LogUtils;
import dtsdk.dtsdk.core.dtsdk.Callback;
import dtsdk.dtsdk.core.dtsdk.SessionLock;

/**
 * The ad engine's one process-wide state: what AdSdkManager.init set up, the start request's
 * progress (RequestTask) and the load waiting for the start to finish (DuotAds).
 */
public final class SdkSession {

    /**
     * Holds the single session: Holder.DTEngineObject.instance.
     */
    public enum Holder {
        DTEngineObject;

        /**
         * The enum makes the JVM create the session once, on first use of Holder, with no further
         * locking.
         */
        public final SdkSession instance = new SdkSession();
    }

    /**
     * Guards the hand-over between a load and the start (ready, initCallback).
     */
    public final SessionLock lock = new SessionLock();

    public Application application;
    public String appId;
    public String cpId;
    public String channelName;
    public String clientId;

    /** init was called. */
    public boolean started;
    /** The engine can serve loads. */
    public boolean ready;
    /** The engine could not start. */
    public boolean failed;
    /** The start request is under way. */
    public boolean initializing;
    /** The start request has ended, whatever its outcome. */
    public boolean initFinished;

    /**
     * The load staged while the engine was not ready; run once the start request has ended.
     */
    public Callback initCallback;

    public EventQueue eventQueue;
    public ActivationTracker tracker;
    public EventReporter eventReporter;

    /**
     * Private, so the instance in Holder is the only one.
     */
    private SdkSession() {
    }

    /**
     * Reports how the start went: operationType is a DuotAdEventOperationType name, message says why
     * it failed (null on success).
     */
    public void reportResult(String operationType, String message) {
        // With message null the log shows only "init result " and the type.
        LogUtils.logLongMessage("init result " + operationType + (message == null ? "" : " : " + message));
        // Read once into a local, so a reset of eventReporter between the check and the call
        // cannot cause a null dereference.
        EventReporter reporter = eventReporter;
        if (reporter != null) {
            reporter.reportEvent("", operationType, null, message);
        }
    }

    /**
     * Reports a failure of the start request with its ErrorType code.
     */
    public void dispatchError(String code, String message) {
        LogUtils.logLongMessage("error " + code + " : " + message);
        // The same single read as in reportResult.
        EventReporter reporter = eventReporter;
        if (reporter != null) {
            reporter.reportEvent("", DuotAdEventOperationType.TYPE_INIT_FAILED.typeName, code, message);
        }
    }
}
