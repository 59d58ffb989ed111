package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.ProfileFragment;
import com.zalvaro.jmm.ui_mine.mine.AboutActivity;
import com.zalvaro.jmm.ui_mine.mine.HelpAndFeedbackActivity;
import com.zalvaro.jmm.ui_mine.mine.MsgActivity;
import com.zalvaro.jmm.ui_mine.mine.SetActivity;
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity;
import com.zalvaro.jmm.ui_mine.mine.set.SwitchActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the profile page shows the server's user, the unread-notice dot and the banner (with an inviter bound), and its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest extends MineJobBase {

    @Test
    public void showsTheUserAndTheUnreadDotAndOpensItsScreens() throws Exception {
        ProfileFragment mine = openMine("13800000701");
        waitFor("user info", () -> server.requests().contains("server/user/notice")
                && Screen.texts(mine.getView()).contains("用户0701"));
        String texts = Screen.texts(mine.getView());
        assertTrue(texts, texts.contains("UID: "));
        // the stand-in has notices newer than the last read id (none read yet)
        waitFor("the red dot", () -> ((com.zalvaro.jmm.databinding.FragmentProfileBindingImpl) mine.binding).mboundView1.getVisibility() == View.VISIBLE);

        tap(mine.binding.iconThree);
        next(main, SetActivity.class);
        tap(mine.binding.iconOne);
        next(main, MsgActivity.class);
        tap(mine.binding.subtitleText);
        next(main, SwitchActivity.class);
        clickMenu(mine.binding.gridList, 3);
        next(main, MyWalletActivity.class);
        clickMenu(mine.binding.listView, 0);
        next(main, RedemptionCodeActivity.class);
        clickMenu(mine.binding.listView, 1);
        next(main, HelpAndFeedbackActivity.class);
        clickMenu(mine.binding.listView, 2);
        next(main, AboutActivity.class);
    }

    /** Binds mobile's account to inviter's invitation code on the server, as the invite screen would. */
    private static void bindInviter(String mobile, String inviter) throws Exception {
        String parentToken = loginAs(inviter).getData().getTokenInfo().getAccess_token();
        String code = JsonParser.parseString(call("server/invite/info", parentToken, null)).getAsJsonObject()
                .getAsJsonObject("data").get("userInvitationCode").getAsString();
        String token = loginAs(mobile).getData().getTokenInfo().getAccess_token();
        JsonObject bind = new JsonObject();
        bind.addProperty("invitationCode", code);
        call("server/invite/bind", token, bind.toString());
    }

    @Test
    public void aFirstTimeUserWithAnInviterSeesTheBannerWhichOpensItsLink() throws Exception {
        bindInviter("13800000711", "13800000710");
        // the saved login of the current account carries isFirst
        ProfileFragment mine = openMineLoggedIn();
        waitFor("the banner", () -> mine.binding.adImage.getVisibility() == View.VISIBLE);
        assertTrue(mine.binding.getAdData().getMediaPath().endsWith("/banner/2.png"));
        tap(mine.binding.adImage);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(mine.binding.getAdData().getJumpUrl(), open.getDataString());
    }

    @Test
    public void aUserWithoutAnInviterGetsNoBanner() throws Exception {
        long banners = bannerRequests(), invites = inviteInfoRequests();
        ProfileFragment mine = openMine("13800000714");
        waitFor("the invite info", () -> inviteInfoRequests() > invites);
        idle();
        assertEquals(banners, bannerRequests());
        assertEquals(View.GONE, mine.binding.adImage.getVisibility());
    }

    private static long inviteInfoRequests() {
        return server.requests().stream().filter("server/invite/info"::equals).count();
    }

    private static long bannerRequests() {
        return server.requests().stream().filter("server/user/banner/2"::equals).count();
    }

    /** Taps entry position of the grid (false) or the list (true) and builds the screen it opens. */
    static <T extends android.app.Activity> T openMenu(ProfileFragment mine, android.app.Activity main, boolean list,
            int position, Class<T> expected) {
        clickMenu(list ? mine.binding.listView : mine.binding.gridList, position);
        return next(main, expected);
    }

    private static void clickMenu(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View item = list.getLayoutManager().findViewByPosition(position);
        View tab = item.findViewById(com.zalvaro.jmm.R.id.llTab);
        tap(tab != null ? tab : item);
    }
}
