/*
 * Reacts to a load result on an express loader: success calls reportNotLoaded, which for
 * ExpressAdLoader logs a message; the frame layout and third constructor argument are not kept.
 */
package com.evsarel.sdk.duotsdk;

import android.widget.FrameLayout;

public final class LoadResultAdapter implements DuotAds.LoadCallback {
    public final DuotAds.BaseAdLoader adLoader;

    public LoadResultAdapter(ExpressAdLoader expressAdLoader, FrameLayout frameLayout, com.alipay.sdk.m.c.d e) {
        this.adLoader = expressAdLoader;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            adLoader.reportNotLoaded();
        } else {
            adLoader.getClass();
        }
    }
}
