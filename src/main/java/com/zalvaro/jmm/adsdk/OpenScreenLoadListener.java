/*
 * Handles a splash-screen ad that fails to load. It logs both error strings run together and then
 * calls the launch callback's onSuccess, so app launch goes on without the ad.
 */
package com.zalvaro.jmm.adsdk;

import android.util.Log;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.velnono.lib.base.event.SuccessListener;
import com.zalvaro.jmm.login.LaunchSuccessCallback;

/**
 * 开屏广告加载失败回调
 */
public final class OpenScreenLoadListener implements DuotAds.ErrorCallback {
    public final AdSdkManager manager;
    public final SuccessListener callback;

    public OpenScreenLoadListener(AdSdkManager adSdkManager, LaunchSuccessCallback launchSuccessCallback) {
        this.manager = adSdkManager;
        this.callback = launchSuccessCallback;
    }

    @Override
    public final void onError(String s, String s1) {
        Log.i("ADDuotSdk", "======>OpenScreen==onLoadFailed s=" + s + s1);
        // This call is the only thing here that moves launch forward, so removing it would leave
        // launch waiting after a failed ad load.
        callback.onSuccess();
    }
}
