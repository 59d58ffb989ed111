/*
 * Drives the recommend page's share, unlock and ad flows on a Robolectric MainActivity. Each test
 * signs in through HomeJobs and reads the fragment's fields directly. It checks both what the
 * device shows (dialogs, clipboard, WechatUtils log lines, the saved login) and the requests the
 * fake server recorded. lockedFeed must run its server calls in its fixed order so that the feed
 * opens on a locked episode with a known points balance.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.SpUtils;
import com.google.gson.Gson;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.dialog.AdDialog;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_home.recommend.RecommendFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Share (sheet: WeChat session, moments, copy link), unlock a locked episode with points, the daily ad. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest extends HomeJobs {

    /**
     * Returns the page at index 1 once its first entry has a URL, so the first page is bound and
     * tap() can find its holder.
     */
    private RecommendFragment feed(MainActivity main) {
        RecommendFragment feed = homePage(main, 1);
        waitFor("the feed", () -> feed.episodes.size() > 0 && feed.episodes.get(0).getUrl() != null);
        return feed;
    }

    /**
     * Clicks a view inside the holder at adapter position 0. findViewHolderForAdapterPosition
     * gives null for a page that is not laid out, so callers first wait through feed() or
     * lockedFeed. idle() then runs the work the click posted.
     */
    private static void tap(RecommendFragment feed, int id) {
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        holder.itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Counts the share requests from WechatUtils log lines that start with "sendReq webpage".
     * Earlier lines would be counted too, which is why the test clears ShadowLog first.
     */
    private static int wechatSends() {
        return (int) ShadowLog.getLogsForTag("WechatUtils").stream().filter(l -> l.msg.startsWith("sendReq webpage")).count();
    }

    @Test
    public void shareSheetCopiesTheInviteLinkAndSharesToWechat() throws Exception {
        RecommendFragment feed = feed(openMain("13800005021"));
        // Starts the log empty so wechatSends counts only the shares made below.
        ShadowLog.clear();
        // Baseline for invite-link fetches; the final assertion expects exactly three more across
        // the four options.
        long links = count("server/invite/info");
        int[] options = {2131297349, 2131297406, 2131297362, 2131297344};   // copy link, WeChat session, moments, cancel
        for (int option : options) {
            // The sheet is opened again for each option, and the option is clicked inside whatever
            // dialog is latest.
            tap(feed, 2131297395);
            ShadowDialog.getLatestDialog().findViewById(option).performClick();
            waitMs(1100);   // the invite link's answer, and the click debounce
        }
        ClipboardManager clip = (ClipboardManager) feed.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy option leaves the invite link on the clipboard; its playletId parameter must
        // match the first drama, 101.
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("&playletId=101"));
        // Two sends are expected: one for the session and one for moments, none from copy or
        // cancel.
        waitFor("both WeChat shares sent", () -> wechatSends() == 2);
        assertEquals(links + 3, count("server/invite/info"));
    }

    /** The user watched locked episode 4 while VIP; VIP lapsed, so the feed shows it locked until bought. */
    private RecommendFragment lockedFeed(String mobile, int points) throws Exception {
        // Signs in without opening anything, so the server-side state can be set up before the
        // feed loads.
        signIn(mobile);
        // The history entry is written between switching VIP on and off, so the episode is
        // recorded as watched but is locked once VIP is gone.
        server.setVip(mobile, true);
        call("server/playlet/history/add", token, "{\"playletId\":101,\"episodeId\":10104,\"playTime\":0}");
        server.setVip(mobile, false);
        server.setPoints(mobile, points);
        signIn(mobile);   // the saved login carries the balance
        MainActivity main = openMain();
        RecommendFragment feed = homePage(main, 1);
        // The feed opens on the episode from the history call, whose index is 4.
        waitFor("the locked episode", () -> feed.episodes.size() > 0 && feed.episodes.get(0).getIndex() == 4);
        assertTrue(feed.episodes.get(0).isLock());
        // A locked entry carries an empty URL, not null, so feed()'s URL check alone would not
        // tell it apart.
        assertEquals("", feed.episodes.get(0).getUrl());
        return feed;
    }

    @Test
    public void enoughPointsOpensTheUnlockDialogWhichBuysTheEpisode() throws Exception {
        // Starting with 20 points and ending with 12 (asserted below) means the purchase costs 8
        // points.
        RecommendFragment feed = lockedFeed("13800005022", 20);
        waitFor("the unlock dialog", () -> feed.episodeDialog != null && feed.episodeDialog.isShowing());
        assertEquals("都市故事·晨光 第4集", feed.episodeDialog.titleView.getText().toString());
        // Clicking this dialog view must lead to the buy request and the unlocked entry checked
        // next.
        feed.episodeDialog.findViewById(2131297342).performClick();
        waitFor("the bought episode's URL", () -> !feed.episodes.get(0).isLock() && feed.episodes.get(0).getUrl().endsWith("/101/4.m3u8"));
        assertTrue(server.requests().contains("server/playlet/episode/buy"));
        assertFalse(feed.episodeDialog.isShowing());
        // The balance is checked in two places, the saved login JSON and the server wallet. Both
        // must show 20 − 8 = 12, so the app must update its saved login after buying.
        LoginPhoneData saved = new Gson().fromJson(UserInfoStore.getFirstUserInfo(feed.getActivity()), LoginPhoneData.class);
        assertEquals(12, saved.getData().getUserInfo().getPoints());
        assertTrue(call("server/user/wallet", token, null).contains("\"points\":12"));
    }

    @Test
    public void tooFewPointsShowsTheVipOfferAndBuysNothing() throws Exception {
        // 5 points is below the 8 the purchase costs, so the feed shows the VIP offer instead of
        // opening the unlock dialog.
        RecommendFragment feed = lockedFeed("13800005023", 5);
        waitFor("the VIP offer", () -> Screen.texts(feed.getView()).contains("免广告解锁全站短剧"));
        // Even a tap on the locked page must create no episodeDialog and send no buy request.
        tap(feed, 2131297402);
        assertNull(feed.episodeDialog);
        assertFalse(server.requests().contains("server/playlet/episode/buy"));
    }

    @Test
    public void dailyAdShowsOverTheFeedAndClosesItself() throws Exception {
        // The ad comes up with no tap: it appears after sign-in as the feed's loadingDialog.
        RecommendFragment feed = feed(openMain("13800005024"));
        waitFor("the ad", () -> feed.loadingDialog != null && feed.loadingDialog.isShowing());
        assertTrue(feed.loadingDialog instanceof AdDialog);
        assertTrue(server.requests().contains("server/user/banner/1"));
        // Showing the ad stores a positive show_ad_time, which starts from the default 0 when
        // unset.
        assertTrue((Long) SpUtils.get(feed.getActivity(), "show_ad_time", 0L) > 0);
        // Advancing the main looper's clock by 6 seconds runs the ad's delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(feed.loadingDialog.isShowing());
    }
}
