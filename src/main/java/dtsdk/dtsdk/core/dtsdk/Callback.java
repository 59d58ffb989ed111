package dtsdk.dtsdk.core.dtsdk;

import android.app.Activity;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.evsarel.sdk.duotsdk.TimeoutTask;
import com.evsarel.sdk.duotsdk.model.ErrorType;

import app.webview.LogUtils;
import duot.sdk.core.engine.SdkSession;
import dtsdk.network.AdNetwork;

/**
 * One staged ad load. It runs at once when the engine is ready, otherwise once the start request
 * has ended (SdkSession.initCallback). On a ready engine the load goes to the ad networks
 * (AdNetwork): a filled load cancels the loader's timeout, marks the slot loaded and reports
 * success to its loadListener; an unfilled one fails with no ad. A load on an engine that could not
 * start fails with that. Every outcome reaches the loader on the main thread.
 */
public final class Callback implements Runnable {
    public final SessionLock lock;
    public final SdkSession session;
    public final String adSlotId;
    public final DuotAds.BaseAdLoader loader;
    public final TimeoutTask options;
    public final Activity activity;

    public Callback(SessionLock lock, SdkSession session, String adSlotId, DuotAds.BaseAdLoader loader,
                    TimeoutTask options, Activity activity) {
        this.lock = lock;
        this.session = session;
        this.adSlotId = adSlotId;
        this.loader = loader;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean ready;
        // ready is read under the session lock, the same lock the start uses to hand over, so the
        // outcome matches the staged state at that moment.
        synchronized (lock) {
            // Clear the staged load only if it is this one; a later load staged in its place
            // stays.
            if (session.initCallback == this) {
                session.initCallback = null;
            }
            ready = session.ready;
        }
        if (ready && AdNetwork.fills(loader)) {
            loader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The timeout runs on this same handler, so removing it here means it cannot
                    // also fire after a success.
                    loader.mainHandler.removeCallbacks(loader.timeoutTask);
                    loader.loadedSlotId = adSlotId;
                    if (loader.loadListener != null) {
                        loader.loadListener.onResult(true);
                    }
                }
            });
            return;
        }
        final String errorMessage;
        final String errorCode;
        // Not ready when run means the start ended without the engine being usable.
        if (ready) {
            errorMessage = "no ad for slot " + adSlotId;
            errorCode = ErrorType.TYPE_NO_AD.code;
        } else {
            errorMessage = "sdk init failed";
            errorCode = ErrorType.TYPE_INIT_FAILED.code;
        }
        LogUtils.logLongMessage(errorMessage);
        loader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.forwardCallback.onError(errorMessage, errorCode);
            }
        });
    }
}
