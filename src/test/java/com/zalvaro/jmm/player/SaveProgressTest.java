/*
 * Plays drama 101 from the home feed and counts the server's history/add requests to see when
 * PlayerActivity saves progress. Saves happen on pause, on finish and on play-state toggles,
 * throttled to one save a second.
 */
package com.zalvaro.jmm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvaro.jmm.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Progress is saved on state changes, pause and finish, at most once a second. */
@RunWith(RobolectricTestRunner.class)
public class SaveProgressTest extends PlayerJobs {

    @Test
    public void pauseSavesTheTimeAndTheServersFavouriteShows() throws Exception {
        account("13800000603", false, 0, false);
        PlayerActivity player = open(fromHome(101, 1));
        waitPlaying(player, 1);
        // Three seconds of playback so that the saved play time is not zero.
        advance(3000);
        controller.pause();
        // Waits until the player's drama carries the server's favourite flag.
        waitFor("the server's favourite", () -> player.playlet.isFavorite());
        String history = call("server/user/play/history?page=1&limit=30", token, null);
        assertTrue(history, history.contains("\"episodeId\":10102"));
        assertTrue(history, !history.contains("\"playTime\":0,"));
        assertTrue(Screen.texts(page(player, 1).itemView).contains(String.valueOf(player.playlet.getFavoriteNum())));

        // More than a second after the pause save, so the save on finish is not throttled away.
        advance(1100);
        long before = count("server/playlet/history/add");
        player.finish();
        waitFor("the save on finish", () -> count("server/playlet/history/add") == before + 1);
    }

    @Test
    public void aBurstOfStateChangesSavesOncePerSecond() throws Exception {
        account("13800000604", false, 0, false);
        PlayerActivity player = open(fromHome(101, 0));
        waitPlaying(player, 0);
        advance(1100);
        long before = count("server/playlet/history/add");
        // Four toggles in a row; the throttle should let only the first one through.
        for (int i = 0; i < 4; i++) {
            player.playerController.togglePlayState();
            idle();
        }
        waitFor("one save", () -> count("server/playlet/history/add") >= before + 1);
        // Real time lets the OkHttp answer arrive; the 500 ms of looper time that follows still
        // falls inside the one-second window.
        Thread.sleep(300);
        advance(500);
        assertEquals(before + 1, count("server/playlet/history/add"));
        // 500 + 600 ms takes the clock past one second, so the next toggle saves again.
        advance(600);
        player.playerController.togglePlayState();
        idle();
        waitFor("a second save after a second", () -> count("server/playlet/history/add") == before + 2);
    }
}
