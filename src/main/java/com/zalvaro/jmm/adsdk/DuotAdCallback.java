package com.zalvaro.jmm.adsdk;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.zalvaro.jmm.player.PlayerActivity$VideoAd$Callback;

/**
 * 播放页广告回调
 */
public final class DuotAdCallback implements DuotAds.AdContainer {

    public DuotAdCallback(AdSdkManager adSdkManager, PlayerActivity$VideoAd$Callback videoAdCallback) {
    }
}
