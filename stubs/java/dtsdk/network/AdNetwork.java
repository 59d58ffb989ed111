// Stand-in for the ad networks the engine hands its loads to (their SDKs are not linked into this
// build). Only a rewarded video is filled; splash and express slots get no ad. A filled ad, once
// shown, reports its show, its reward and its close, in that order.
package dtsdk.network;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.evsarel.sdk.duotsdk.RewardAdLoader;

public final class AdNetwork {

    private AdNetwork() {
    }

    /** Whether a network has an ad for this loader's load. */
    public static boolean fills(DuotAds.BaseAdLoader loader) {
        return loader instanceof RewardAdLoader;
    }

    /** Plays a filled ad into the container: shown, watched to its end (rewarded), closed. */
    public static void play(DuotAds.AdContainer container) {
        container.onAdShow();
        container.onReward();
        container.onAdClose();
    }
}
