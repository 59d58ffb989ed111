package com.zalvaro.jmm.adsdk;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.velnono.lib.base.event.SuccessListener;

/**
 * 播放页广告回调
 */
public final class DuotAdCallback implements DuotAds.AdContainer {

    public DuotAdCallback(AdSdkManager adSdkManager, SuccessListener videoAdCallback) {
    }
}
