package com.evsarel.sdk.duotsdk;

import android.app.Activity;

/**
 * Loads an ad for a slot through the engine. adListener hears every failure, including the
 * timeout; loadListener hears whether the load produced an ad.
 */
public final class DuoTAdLoader extends DuotAds.BaseAdLoader {

    public DuotAds.ErrorCallback getAdListener() {
        return userCallback;
    }

    public void setAdListener(DuotAds.ErrorCallback adListener) {
        this.userCallback = adListener;
    }

    /**
     * Milliseconds before the load gives up; 0 waits without limit.
     */
    public long getTimeout() {
        return timeoutMillis;
    }

    public void setTimeout(long timeout) {
        this.timeoutMillis = timeout;
    }

    @Override
    public void loadAd(Activity activity, String adSlotId, TimeoutTask options) {
        // A failure reaches here before adListener (forwardCallback cancels the timeout first), and
        // is reported to loadListener as a load without an ad.
        this.internalCallback = new DuotAds.ErrorCallback() {
            @Override
            public void onError(String errorMessage, String errorCode) {
                if (loadListener != null) {
                    // With no loadListener set, the failure is reported only to adListener.
                    loadListener.onResult(false);
                }
            }
        };
        // On timeout, timeoutTask reports "load ad timeout!" to adListener once.
        if (timeoutMillis > 0) {
            mainHandler.postDelayed(timeoutTask, timeoutMillis);
        }
        // The timeout is posted before the load starts, so a failure during the load can already
        // cancel it.
        super.loadAd(activity, adSlotId, options);
    }
}
