package com.zalvaro.jmm.adsdk;

import android.util.Log;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.velnono.lib.base.event.SuccessListener;

/**
 * 播放页广告回调: once the ad that earned its reward closes, the player goes on (asks for the
 * episode again).
 */
public final class DuotAdCallback implements DuotAds.AdContainer {
    public final SuccessListener callback;
    private boolean rewarded = false;

    public DuotAdCallback(AdSdkManager adSdkManager, SuccessListener videoAdCallback) {
        this.callback = videoAdCallback;
    }

    @Override
    public void onAdShow() {
        Log.i("ADDuotSdk", "=====>PlayVideo==onAdShow");
    }

    @Override
    public void onReward() {
        Log.i("ADDuotSdk", "=====>PlayVideo==onReward");
        rewarded = true;
    }

    @Override
    public void onAdClose() {
        Log.i("ADDuotSdk", "=====>PlayVideo==onAdClose rewarded=" + rewarded);
        if (rewarded) {
            callback.onSuccess();
        }
    }
}
