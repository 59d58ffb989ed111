/*
 * Loads the express ad slot: loadAd sets an internalCallback that turns any error into a false
 * result for loadListener, posts the timeout when timeoutMillis is positive, and delegates to the
 * base load with a fixed slot id in place of the one passed in.
 */
package com.evsarel.sdk.duotsdk;

import android.app.Activity;

import app.webview.LogUtils;

public final class ExpressAdLoader extends DuotAds.BaseAdLoader{

    @Override
    public void loadAd(Activity activity, String adSlotId, TimeoutTask task) {
        this.internalCallback = new SimpleErrorCallback() {
            public void onResult(boolean success){
                // A result also cancels the pending timeout, as the base error path does.
                mainHandler.removeCallbacks(timeoutTask);
                if (loadListener != null) {
                    loadListener.onResult(success);
                }
            }

            @Override
            public void onError(String errorMessage, String errorCode){
                onResult(false);
            }
        };
        if (timeoutMillis > 0) {
            mainHandler.postDelayed(timeoutTask, timeoutMillis);
        }
        super.loadAd(activity, "495293089550533", task);
    }

    @Override
    public void reportNotLoaded(){
        LogUtils.logLongMessage("广告未加载完成");
    }
}
