/*
 * Loads and shows the reward ad slot: loadAd installs an error handler, posts the timeout when
 * timeoutMillis is positive, and loads a fixed slot id in place of the given one, while show plays
 * the ad recorded in loadedSlotId.
 */
package com.evsarel.sdk.duotsdk;

import android.app.Activity;

import app.webview.LogUtils;
import dtsdk.network.AdNetwork;

public final class RewardAdLoader extends DuotAds.BaseAdLoader{

    @Override
    public void loadAd(Activity activity, String adSlotId, TimeoutTask task) {
        this.internalCallback = new SimpleErrorCallback() {
            @Override
            public void onError(String errorMessage, String errorCode){
                // An error cancels the timeout, reports a false result to loadListener, then
                // passes the error to delegate when set, replacing a null message with an empty
                // string.
                mainHandler.removeCallbacks(timeoutTask);
                if (loadListener != null) {
                    loadListener.onResult(false);
                }
                if (delegate != null) {
                    if (errorMessage == null) {
                        errorMessage = "";
                    }
                    delegate.onError(errorMessage, errorCode);
                }
            }
        };
        if (timeoutMillis > 0) {
            mainHandler.postDelayed(timeoutTask, timeoutMillis);
        }
        super.loadAd(activity, "495293197119685", task);
    }

    @Override
    public void show(DuotAds.AdContainer container){
        // A loaded ad plays once into the container; without one there is nothing to show.
        if (loadedSlotId != null) {
            // The slot is cleared before playing, so a second show call logs a message instead of
            // playing again.
            loadedSlotId = null;
            AdNetwork.play(container);
            return;
        }
        LogUtils.logLongMessage("广告未加载完成");
    }
}
