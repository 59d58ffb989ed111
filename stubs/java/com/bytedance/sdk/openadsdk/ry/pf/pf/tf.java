// Stand-in for the ad SDK's renamed splash-ad wrapper (not served here): a CSJSplashAd over the
// bridge an event carries.
package com.bytedance.sdk.openadsdk.ry.pf.pf;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class tf implements CSJSplashAd {
    private final Bridge bridge;

    public tf(Bridge bridge) {
        this.bridge = bridge;
    }
}
