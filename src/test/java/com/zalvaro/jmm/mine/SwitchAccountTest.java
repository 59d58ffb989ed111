/*
 * Fills the saved-login list by logging in several mobiles, opens the switch-account screen
 * through the Mine tab and settings, and taps cards found by adapter position after a manual
 * layout. Outside edit mode, a tap must move the shared Bean, the static field read here and
 * UserInfoStore's first entry to the chosen login, and restart MainActivity with type 1. In edit
 * mode, a tap on another card asks through a ConfirmDialog and removes that login from both the
 * list and the store.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zalvaro.jmm.ui_mine.mine.set.SwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Saved logins are listed; tapping one restores it; in edit mode others are removed, the current one is not. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest extends MineJobBase {

    @Test
    public void switchesToASavedLoginAndRemovesAnother() throws Exception {
        // Four logins in all, the last one through openSwitch, give four saved entries.
        LoginPhoneData first = loginAs("13800000751");
        loginAs("13800000752");
        loginAs("13800000753");
        SwitchActivity sw = openSwitch("13800000754");
        assertEquals(4, sw.users.size());
        layout(sw);

        // outside edit mode a tap switches: token, Bean and the stored current login follow
        tap(card(sw, 3));
        Intent intent = shadowOf(sw).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The type extra defaults to 0 here, so only an explicit 1 passes.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(first.getData().getUserInfo().getUserId(), Bean.getInstance().getUserInfo().getUserId());
        assertEquals(first.getData().getTokenInfo().getAccess_token(), com.alipay.sdk.m.b0.c.a_5);
        // The stored first login is parsed back with Gson so its user id can be compared.
        assertEquals(first.getData().getUserInfo().getUserId(),
                new Gson().fromJson(UserInfoStore.getFirstUserInfo(app()), LoginPhoneData.class)
                        .getData().getUserInfo().getUserId());
    }

    @Test
    public void editModeRemovesOtherLoginsButNotTheCurrentOne() throws Exception {
        // Two logins: 756 as current at position 0, and 755 at position 1.
        loginAs("13800000755");
        SwitchActivity sw = openSwitch("13800000756");
        tap(sw.txt_edit);
        layout(sw);
        // the current login (first in the list) cannot be removed
        tap(card(sw, 0));
        idle();
        // The check is by type, so an earlier dialog of another kind does not make it fail.
        assertEquals(false, ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        tap(card(sw, 1));
        idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        tap(dialog.confirmButton);
        idle();
        // One confirm must leave one login, both in the screen's list and in UserInfoStore.
        assertEquals(1, sw.users.size());
        assertEquals(1, UserInfoStore.getUserInfoList(app()).size());
    }

    /** Mine tab, settings, 切换账号. */
    private SwitchActivity openSwitch(String mobile) throws Exception {
        com.zalvaro.jmm.ui_mine.mine.SetActivity set = openSettings(openMine(mobile));
        tap(set.switchText);
        return next(set, SwitchActivity.class);
    }

    private static void layout(SwitchActivity sw) {
        // Measuring and laying out at 1080x3000 gives the RecyclerView a size so it creates item
        // views; without it findViewByPosition has no view to return.
        sw.list_user.measure(0, 0);
        sw.list_user.layout(0, 0, 1080, 3000);
        idle();
    }

    private static View card(SwitchActivity sw, int position) {
        // The card tapped is the row's user_item_layout view, not the row itself.
        return sw.list_user.getLayoutManager().findViewByPosition(position).findViewById(R.id.user_item_layout);
    }
}
