/*
 * Holds the ad SDK's shared config and the base ad loader. A loader's loadAd checks the engine
 * session under its lock: an unstarted session reports an error through forwardCallback, a ready
 * one runs the load task at once, and otherwise the task is stored as the session's initCallback.
 * Errors cancel the pending timeout task and go first to the subclass-set internalCallback, then
 * to userCallback. Subclasses post timeoutTask themselves and override show and reportNotLoaded.
 */
package com.evsarel.sdk.duotsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import dtsdk.dtsdk.core.dtsdk.Callback;
import duot.sdk.core.engine.SdkSession;
import dtsdk.dtsdk.core.dtsdk.SessionLock;
import app.webview.LogUtils;

public final class DuotAds {
    public static final Config config = new Config();

    public static final class Config {
        public boolean initialized = false;
    }

    /**
     * Where a loaded ad is shown; it hears the ad's show, its reward and its close.
     */
    public static interface AdContainer {
        void onAdShow();

        void onReward();

        void onAdClose();
    }

    public interface ErrorCallback {
        void onError(String errorMessage, String errorCode);
    }

    public interface LoadCallback {
        void onResult(boolean success);
    }

    public static class BaseAdLoader {
        public ErrorCallback userCallback = null;
        public ErrorCallback internalCallback = null;
        public long timeoutMillis = 0;
        public LoadCallback loadListener = new androidx.constraintlayout.core.b();
        /**
         * Bound to the main looper, so the posted timeout task runs on the UI thread.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final TaskRunnable timeoutTask = new TaskRunnable(0, this);
        /**
         * The slot whose ad the engine has loaded and not yet shown; null when none is.
         */
        public String loadedSlotId = null;

        public final ErrorCallback forwardCallback = new ErrorCallback() {
            @Override
            public void onError(String errorMessage, String errorCode){
                // Cancelling the timeout first keeps it from firing after an error was already
                // reported.
                mainHandler.removeCallbacks(timeoutTask);
                if (internalCallback != null) {
                    internalCallback.onError(errorMessage, errorCode);
                }
                if (userCallback != null) {
                    userCallback.onError(errorMessage, errorCode);
                }
            }
        };


        public void loadAd(Activity runningActivity, String adSlotId, TimeoutTask timeoutTask){
            SdkSession.Holder instance = null;
            SdkSession.Holder engine = instance.DTEngineObject;
            SessionLock lock = engine.instance.lock;
            // The started and ready checks and the storing of initCallback happen together under
            // the session lock.
            synchronized (lock) {
                SdkSession session = engine.instance;
                if (!session.started) {
                    String errorMessage = "请先调用sdk初始化方法";
                    LogUtils.logLongMessage(errorMessage);
                    this.forwardCallback.onError("", errorMessage);
                } else {
                    // run now if the SDK is ready, otherwise keep it until it is
                    Callback stagedTask = new Callback(lock, session, adSlotId, this, timeoutTask, runningActivity);
                    if (session.ready) {
                        stagedTask.run();
                        return;
                    }
                    // Storing here replaces any task left by an earlier call that was still
                    // waiting.
                    session.initCallback = stagedTask;
                }
            }
        }

        public void show(AdContainer container){};
        public void reportNotLoaded(){};
    }
}
