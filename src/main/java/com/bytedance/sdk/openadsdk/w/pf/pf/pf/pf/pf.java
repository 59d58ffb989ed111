/*
 * Forwards a reward-ad play-again condition result to a Bridge: onConditionReturn puts the Bundle
 * at index 0 of a one-slot ValueSet and calls the bridge with code 123101, using b.d when no
 * bridge was given.
 */
package com.bytedance.sdk.openadsdk.w.pf.pf.pf.pf;

import android.os.Bundle;

import com.bykv.pf.pf.pf.pf.b;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class pf  implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Bridge pf;

    public pf(Bridge bridge) {
        this.pf = bridge == null ? b.d : bridge;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        b build = b.b(1);
        build.f(0,bundle);
        pf.call(123101,build.i(),Void.class);
    }
}
