/*
 * Handles a playback-page ad that fails to load by logging the error message only; nothing here
 * moves the player forward.
 */
package com.zalvaro.jmm.adsdk;

import android.util.Log;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.velnono.lib.base.event.SuccessListener;

/**
 * 播放页广告加载失败回调
 */
public final class PlayVideoLoadListener implements DuotAds.ErrorCallback {
    public final AdSdkManager manager;

    public PlayVideoLoadListener(AdSdkManager adSdkManager, SuccessListener videoAdCallback) {
        this.manager = adSdkManager;
    }

    @Override
    public final void onError(String errorCode, String errorMessage) {
        Log.i("ADDuotSdk", "=====>PlayVideo==onLoadFailed==" + errorMessage);
    }
}
