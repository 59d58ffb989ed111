package com.evsarel.sdk.duotsdk;

import android.widget.FrameLayout;

/**
 * The splash loader's loadListener. A load that brought an ad is handed on to the splash load
 * listener. A load without one is not: the loader's adListener has already heard that failure
 * (the same split as LoadResultAdapter), and handing it on as well would go on from the splash
 * twice. Neither the loader nor the frame layout is kept.
 */
public final class DuoTLoadListener implements DuotAds.LoadCallback {
    public final DuotAds.LoadCallback splashListener;

    public DuoTLoadListener(DuoTAdLoader adLoader, FrameLayout container, com.alipay.sdk.m.c.d splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // The splash load listener ignores success, so start-up goes on only when the ad
            // closes.
            splashListener.onResult(true);
        }
    }
}
