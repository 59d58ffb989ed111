/*
 * Builds DemoActivity, checks that its adapter lists five sample episodes with id 130 first, then
 * presses next twice and after each press waits for the player to report state 3 at index 0, then
 * at index 1.
 */
package com.zalvaro.jmm.theater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.demo.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DemoActivity, a test screen no other screen opens: its sample list and its "next" button. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest extends JobTestSupport {

    @Test
    public void sampleEpisodesShowAndNextPlaysThemInTurn() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        idle();
        assertEquals(5, demo.adapter.getItemCount());
        assertEquals(130, demo.episodes.get(0).getId());

        demo.next.performClick();
        waitFor("episode 1 to play", () -> demo.player.stateCallbackState == 3);
        assertEquals(0, demo.player.currentIndex);
        demo.next.performClick();
        waitFor("episode 2 to play", () -> demo.player.currentIndex == 1 && demo.player.stateCallbackState == 3);
        // After two presses playIndex is 2 while the player's currentIndex is 1, so playIndex runs
        // one ahead of the episode being played.
        assertTrue(demo.playIndex == 2);
    }
}
