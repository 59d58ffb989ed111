/*
 * Drives one reward-ad unlock end to end. With account ids set, the engine starts and a logged-in
 * launch reaches MainActivity. PlayerActivity then opens a locked episode, and the test clicks its
 * ad button. It waits for a fresh episode URL request and checks the ad callbacks that were
 * logged, in their order.
 */
package com.zalvaro.jmm.ads;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.login.LaunchActivity;
import com.zalvaro.jmm.player.PlayerActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * On a locked episode the player offers a reward ad; the ad loads, shows, rewards and closes,
 * and then the player asks for the episode's URL again.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest extends AdTestSupport {

    @Test
    public void watchingTheAdToItsEndAsksForTheEpisodeAgain() throws Exception {
        // The ids must be set before launch so that the engine can start; without them a load
        // would end with the init failure.
        useAccount();
        loginAs("13800001103");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // started runs the looper until launch starts its next activity, for up to ten seconds.
        assertEquals(MainActivity.class.getName(), started(launch).getComponent().getClassName());

        // Drama 101's fourth episode is locked and offers the ad unlock (playMode 1).
        Intent intent = new Intent(app(), PlayerActivity.class);
        intent.putExtra("playletId", 101);
        // The position is zero-based, so 3 is the fourth episode, the same adapter position read
        // below.
        intent.putExtra("mSelectedPosition", 3);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor("the episode's URL", () -> count("server/playlet/episode/url") > 0);
        waitFor("the episode on screen", () -> player.episodeRecycler.findViewHolderForAdapterPosition(3) != null);
        // The pause and the idle let the first URL request and the work it posts settle. Only a
        // count above asked then points to a request made after the click.
        Thread.sleep(300);
        idle();
        long asked = count("server/playlet/episode/url");

        View watchAd = player.episodeRecycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_advert);
        assertEquals(View.VISIBLE, watchAd.getVisibility());
        watchAd.performClick();
        waitFor("the URL asked again", () -> count("server/playlet/episode/url") > asked);
        // Only ADDuotSdk messages that contain PlayVideo are kept. The exact list checks that
        // show, reward and close each happened once, in that order, with rewarded=true on close.
        List<String> heard = ShadowLog.getLogsForTag("ADDuotSdk").stream().map(l -> l.msg).filter(m -> m.contains("PlayVideo")).collect(Collectors.toList());
        assertEquals(List.of("=====>PlayVideo==onAdShow", "=====>PlayVideo==onReward", "=====>PlayVideo==onAdClose rewarded=true"), heard);
    }
}
