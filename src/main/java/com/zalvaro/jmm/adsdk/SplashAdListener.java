package com.zalvaro.jmm.adsdk;

import android.util.Log;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.velnono.lib.base.event.SuccessListener;
import com.zalvaro.jmm.login.LaunchSuccessCallback;

/**
 * 开屏广告加载失败回调: a splash that fails or times out goes straight on to the launch step.
 */
public final class SplashAdListener implements DuotAds.ErrorCallback {
    public final SuccessListener callback;

    /**
     * The mediator is not kept; only the launch callback is stored.
     */
    public SplashAdListener(DuoTSdkMediator mediator, LaunchSuccessCallback launchSuccessCallback) {
        this.callback = launchSuccessCallback;
    }

    @Override
    public void onError(String errorMessage, String errorCode) {
        Log.i("ADDuotSdk", "======>Splash==onLoadFailed " + errorMessage + " " + errorCode);
        // Failure counts as done for the splash, so the launch goes on either way.
        callback.onSuccess();
    }
}
