/*
 * Drives PlayerActivity, opened from a home-feed intent, to position 3 of drama 101 under four
 * accounts that differ in auto-unlock, points and VIP. Each test checks the result against the
 * server's buy counter and the server's user info. Each test reads the buy count before opening
 * the player, so only the buys made by that test are compared.
 */
package com.zalvaro.jmm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A locked episode and the lock rules, on drama 101's fourth episode (8 points, ad unlock offered): the server
 * decides whether its URL is given.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedEpisodeTest extends PlayerJobs {

    /**
     * Reads the unlock button text on page 3's view holder; page() returns null while that page is
     * not laid out.
     */
    private static String unlockLabel(PlayerActivity player) {
        return page(player, 3).unlockText.getText().toString();
    }

    @Test
    public void enoughPointsWithAutoUnlockBuysTheEpisodeAndPlaysIt() throws Exception {
        // Auto-unlock is on and the balance is exactly 8 points, the episode's price, so the one
        // buy leaves nothing.
        account("13800000606", true, 8, false);
        long buys = count("server/playlet/episode/buy");
        PlayerActivity player = open(fromHome(101, 3));
        waitPlaying(player, 3);
        assertEquals(buys + 1, count("server/playlet/episode/buy"));
        // 8 - 8 = 0: the server's own user info shows the points as spent.
        assertTrue(call("server/user/info", token, null).contains("\"points\":0"));
        waitFor("the lock overlay gone", () -> page(player, 3).lockLayout.getVisibility() == View.GONE);
    }

    @Test
    public void vipPlaysWithoutBuying() throws Exception {
        // A VIP account with 20 points and auto-unlock on.
        account("13800000607", true, 20, true);
        long buys = count("server/playlet/episode/buy");
        PlayerActivity player = open(fromHome(101, 3));
        waitPlaying(player, 3);
        // The buy count has not moved, so VIP reached playback without spending points.
        assertEquals(buys, count("server/playlet/episode/buy"));
    }

    @Test
    public void autoUnlockOffAsksFirstThenBuys() throws Exception {
        // Auto-unlock is off, so the player must ask through the unlock dialog before any buy.
        account("13800000608", false, 20, false);
        long buys = count("server/playlet/episode/buy");
        PlayerActivity player = open(fromHome(101, 3));
        // Both conditions are needed: the latest dialog must be the unlock dialog and must still
        // be on screen.
        waitFor("the unlock dialog", () -> ShadowDialog.getLatestDialog() instanceof EpisodeUnlockDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(buys, count("server/playlet/episode/buy"));
        // While the dialog waits, the page's button offers the points unlock.
        assertEquals("使用剧点解锁", unlockLabel(player));
        EpisodeUnlockDialog dialog = (EpisodeUnlockDialog) ShadowDialog.getLatestDialog();
        // Tapping the dialog's dismiss layout is what starts the buy here; afterwards the count
        // rises by exactly one.
        tap(dialog.dismissLayout);
        waitPlaying(player, 3);
        assertEquals(buys + 1, count("server/playlet/episode/buy"));
    }

    @Test
    public void notEnoughPointsOffersVipAndTheServerKeepsItLocked() throws Exception {
        // 5 points is below the 8-point price, so auto-unlock cannot buy.
        account("13800000609", true, 5, false);
        long buys = count("server/playlet/episode/buy");
        PlayerActivity player = open(fromHome(101, 3));
        // The URL request having been made means the lock decision has come back; the page must
        // exist too.
        waitFor("the episode's page", () -> page(player, 3) != null && count("server/playlet/episode/url") > 0);
        // Half a second more lets any late buy or label change land before the checks.
        advance(500);
        // With too few points, the button offers VIP instead of the points unlock.
        assertEquals("免广告解锁全站短剧", unlockLabel(player));
        assertEquals(View.VISIBLE, page(player, 3).lockLayout.getVisibility());
        assertEquals(buys, count("server/playlet/episode/buy"));
        assertTrue(player.episodes.get(3).isLock());
        // Asks the server directly, with the test's token, for episode 10104's URL; 50002 in the
        // answer shows the server still keeps it locked.
        assertTrue(call("server/playlet/episode/url?playletId=101&episodeId=10104", token, null).contains("50002"));
    }
}
