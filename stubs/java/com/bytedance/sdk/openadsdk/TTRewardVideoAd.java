// Stand-in for the ad SDK's TTRewardVideoAd (not served here): the callback type the app's bridge
// adapter uses. There is no reward ad to show.
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

public interface TTRewardVideoAd {

    interface RewardAdPlayAgainController {

        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }
}
