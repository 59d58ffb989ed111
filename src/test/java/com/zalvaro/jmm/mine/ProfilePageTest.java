/*
 * Drives the Mine tab through MineJobBase. Each test logs in, may prepare server state first
 * (expired tokens, VIP, points, an inviter binding), then opens the tab and waits for the views to
 * reflect the server's answers. Navigation checks tap an entry and let next() confirm the class of
 * the started activity, so each tap is paired with its own next() before the following tap. This
 * consumes that started intent, and the first such call from MainActivity backgrounds the main
 * screen for the rest of the test.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalvaro.jmm.recharge.RechargeActivity;
import com.zalvaro.jmm.recharge.RechargeFragment;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_mine.mine.AboutActivity;
import com.zalvaro.jmm.ui_mine.mine.HelpAndFeedbackActivity;
import com.zalvaro.jmm.ui_mine.mine.MsgActivity;
import com.zalvaro.jmm.ui_mine.mine.PoinsHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.SetActivity;
import com.zalvaro.jmm.ui_mine.mine.ViewingHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.MyWalletActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the server's user, points and VIP state, the unread-notice dot and the banner (with an inviter bound), and its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest extends MineJobBase {

    /** ApiClient answers a 401 with onError(null, null, 401) besides the refresh; the tab's Kotlin callbacks take it. */
    @Test
    public void anExpiredTokenOnTheTabIsRefreshed() throws Exception {
        // Keeps the token from this login so the later wait can see it replaced.
        String old = loginAs("13800000703").getData().getTokenInfo().getAccess_token();
        // server::expireTokens runs after MainActivity is set up but before the tab is checked, so
        // the tab's first requests meet an expired token and have to go through the refresh.
        openMineLoggedIn(server::expireTokens);
        // Passes once the static field read here no longer holds the old token; nothing else is
        // asserted, so a refresh that never happens leaves this wait unmet.
        waitFor("the refreshed token", () -> !old.equals(com.alipay.sdk.m.b0.c.a_5));
    }

    @Test
    public void showsTheUserAndTheUnreadDotAndOpensItsScreens() throws Exception {
        MineFragment mine = openMine("13800000701");
        // Both conditions are needed: the notice request shows the tab has asked for the unread
        // state, and the nickname shows the user info arrived. Here mobile 13800000701 comes back
        // as 用户0701.
        waitFor("user info", () -> server.requests().contains("server/user/notice")
                && "用户0701".equals(mine.nicknameView.getText().toString()));
        // The UID label must be UID: followed by digits only, with no space between.
        assertTrue(mine.uidView.getText().toString().matches("UID:\\d+"));
        // A fresh account has no membership and no points, so the expiry text reads 未开通会员 and the
        // points badge stays GONE.
        assertEquals("未开通会员", mine.vipExpiredView.getText().toString());
        assertEquals(View.GONE, mine.pointsBadgeLayout.getVisibility());
        // the stand-in has notices newer than the last read id (none read yet)
        waitFor("the red dot", () -> mine.noticeDot.getVisibility() == View.VISIBLE);

        // entries and screens are parallel: entry i must open screen i, so an addition goes into
        // both lists at the same index.
        View[] entries = {mine.settingsButton, mine.msgButton, mine.walletView, mine.inviteLayout, mine.historyLayout,
                mine.pointsLayout, mine.helpLayout, mine.aboutLayout};
        List<Class<? extends Activity>> screens = List.of(SetActivity.class, MsgActivity.class, MyWalletActivity.class,
                InviteFriendActivity.class, ViewingHistoryActivity.class, PoinsHistoryActivity.class,
                HelpAndFeedbackActivity.class, AboutActivity.class);
        for (int i = 0; i < entries.length; i++) {
            // Each tap is followed by next(main, …), which consumes that intent; only the first
            // pass backgrounds main, since mainPaused then stays true.
            tap(entries[i]);
            next(main, screens.get(i));
        }
        tap(mine.vipRenewButton);
        // The renew button must open recharge on position 0 and the coin entry on position 1; the
        // default -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, next(main, RechargeActivity.class).getIntent().getIntExtra(RechargeFragment.KEY_CHECK_POSITION, -1));
        tap(mine.coinRechargeView);
        assertEquals(1, next(main, RechargeActivity.class).getIntent().getIntExtra(RechargeFragment.KEY_CHECK_POSITION, -1));
    }

    @Test
    public void aMemberWithPointsSeesTheExpiryAndTheRenewButton() throws Exception {
        loginAs("13800000702");
        // VIP and points are set on the server after login but before the tab opens, so the tab's
        // first user request already sees them.
        server.setVip("13800000702", true);
        server.setPoints("13800000702", 25);
        MineFragment mine = openMineLoggedIn();
        waitFor("the member's info", () -> mine.vipExpiredView.getText().toString().endsWith(" 到期"));
        assertEquals("去续费", mine.vipRenewButton.getText().toString());
        // The 25 set above must come back as the text "25" and make the points badge visible.
        assertEquals("25", mine.pointsView.getText().toString());
        assertEquals(View.VISIBLE, mine.pointsBadgeLayout.getVisibility());
    }

    /** Binds mobile's account to inviter's invitation code on the server, as the invite screen would. */
    private static void bindInviter(String mobile, String inviter) throws Exception {
        // The inviter logs in first to read its own invitation code from data.userInvitationCode
        // of the invite info answer.
        String parentToken = loginAs(inviter).getData().getTokenInfo().getAccess_token();
        String code = JsonParser.parseString(call("server/invite/info", parentToken, null)).getAsJsonObject()
                .getAsJsonObject("data").get("userInvitationCode").getAsString();
        // The invitee logs in last, so its login is the saved current one that openMineLoggedIn
        // then uses.
        String token = loginAs(mobile).getData().getTokenInfo().getAccess_token();
        JsonObject bind = new JsonObject();
        bind.addProperty("invitationCode", code);
        // The bind answer is not checked here; a failed bind shows up later as a missing banner.
        call("server/invite/bind", token, bind.toString());
    }

    @Test
    public void aFirstTimeUserWithAnInviterSeesTheBannerWhichOpensItsLink() throws Exception {
        bindInviter("13800000711", "13800000710");
        // the saved login of the current account carries isFirst
        MineFragment mine = openMineLoggedIn();
        waitFor("the banner", () -> mine.bannerView.getVisibility() == View.VISIBLE);
        // The ad data must point at the image of banner 2.
        assertTrue(mine.adData.getMediaPath().endsWith("/banner/2.png"));
        tap(mine.bannerView);
        Intent open = started(main);   // after the banner's answer
        // The banner's link must open as an ACTION_VIEW intent whose data equals the ad's jump
        // URL.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(mine.adData.getJumpUrl(), open.getDataString());
    }

    @Test
    public void aUserWithoutAnInviterGetsNoBanner() throws Exception {
        // Counts are taken before the tab opens so only the difference made by this test is
        // compared.
        long banners = count("server/user/banner/2"), invites = count("server/invite/info");
        MineFragment mine = openMine("13800000714");
        // Waiting for one more invite info request, then idling, gives the tab its chance to ask
        // for a banner; the banner count must not move when no inviter is bound.
        waitFor("the invite info", () -> count("server/invite/info") > invites);
        idle();
        assertEquals(banners, count("server/user/banner/2"));
        assertEquals(View.GONE, mine.bannerView.getVisibility());
    }
}
