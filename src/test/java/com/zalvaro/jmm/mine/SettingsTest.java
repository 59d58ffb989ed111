/*
 * Walks the settings screen opened from the Mine tab. Each toggle or entry is changed through its
 * view, then checked against the server, the preferences or the next started activity. Logout and
 * account deletion come last in their tests because they finish SetActivity and empty the saved
 * login.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.dialog.MessageDialog;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.ui_mine.mine.SetActivity;
import com.zalvaro.jmm.ui_mine.mine.set.AccountManagerActivity;
import com.zalvaro.jmm.ui_mine.mine.set.OrderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings — version, auto-unlock on the server, young mode, clear cache, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineJobBase {

    /**
     * By-mobile overload that logs in and goes through the Mine tab before opening settings.
     */
    private SetActivity openSettings(String mobile) throws Exception {
        return openSettings(openMine(mobile));
    }

    @Test
    public void togglesSettingsAndLogsOut() throws Exception {
        SetActivity set = openSettings("13800000731");
        assertFalse(set.versionText.getText().toString().isEmpty());

        // The value of this static field is passed as the token to call(), so the server can be
        // asked directly after the edit.
        String token = com.alipay.sdk.m.b0.c.a_5;
        // Flipping the current state makes the check hold whether the account starts with
        // auto-unlock on or off.
        boolean unlock = !set.autoUnlockSwitch.isChecked();
        set.autoUnlockSwitch.setChecked(unlock);
        waitFor("the edit", () -> server.requests().contains("server/user/edit"));
        String info = call("server/user/info", token, null);
        // The server's user info must echo the new value, for example "autoUnlockEpisode":true
        // after switching it on.
        assertTrue(info, info.contains("\"autoUnlockEpisode\":" + unlock));

        java.io.File cached = new java.io.File(set.getCacheDir(), "cached.bin");
        // 4096 zero bytes make the cache non-empty, so clearing has a file to delete; the size
        // text must still show a value afterwards.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        tap(set.clearCacheLayout);
        assertFalse(cached.exists());
        assertFalse(set.cacheSizeText.getText().toString().isEmpty());

        tap(set.accountLayout);
        // Each entry's activity is consumed with next(set, …) before the next tap.
        next(set, AccountManagerActivity.class);
        tap(set.orderLayout);
        next(set, OrderManagerActivity.class);

        // young mode is local: the preference, then the home feed behind this screen reloads
        long searches = count("server/playlet/search");
        set.youngModeSwitch.setChecked(true);
        // The preference can be read right after setChecked, while the feed reload is awaited
        // through the search request count.
        assertEquals(true, SpUtils.get(set, "young", false));
        waitFor("the feed reloaded", () -> count("server/playlet/search") > searches);
        main.getWindow().getDecorView().measure(0, 0);
        main.getWindow().getDecorView().layout(0, 0, 1080, 1920);

        tap(set.logoutText);
        next(set, LoginActivity.class);
        // With "x" as the default, only a stored empty string passes.
        assertEquals("", SpUtils.get(set, "user_info", "x"));
        assertTrue(set.isFinishing());
    }

    @Test
    public void deletingTheAccountAsksFirstThenUnsubscribes() throws Exception {
        SetActivity set = openSettings("13800000732");
        String token = com.alipay.sdk.m.b0.c.a_5;
        tap(set.feedbackLayout);
        // In this dialog confirmButton is the choice that only closes it, and titleView is the one
        // that goes on to delete.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // cancel only closes the dialog
        tap(dialog.confirmButton);
        assertFalse(dialog.isShowing());
        assertFalse(server.requests().contains("server/auth/unsubscribe"));

        tap(set.feedbackLayout);
        dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        tap(dialog.titleView);
        // Deletion finishes the settings screen first; only then is its started LoginActivity
        // read.
        waitFor("back at login", () -> set.isFinishing());
        next(set, LoginActivity.class);
        assertEquals("", SpUtils.get(set, "user_info", "x"));
        // the account is gone on the server: its token no longer answers
        assertFalse(call("server/user/info", token, null).contains("\"code\":0"));
    }
}
