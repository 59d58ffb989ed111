/*
 * Covers the paths LaunchActivity takes. On a first run it goes through the agreement dialog to
 * login, and on later runs a saved login leads to MainActivity or back to login. The helpers run
 * the looper clock while polling for the next started intent, and the server's request log shows
 * which API calls happened and in what order. Counts of server/user/info taken before and after a
 * launch show whether the app asked for user info.
 */
package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.dialog.AgreementDialog;
import com.zalvaro.jmm.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** LaunchActivity on the first run and on later runs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest extends LoginJobSupport {

    @Test
    public void acceptingTheAgreementGoesThroughTheSplashStepToLogin() {
        // The count is taken before launch, so only requests this launch makes can change it.
        long infos = count("server/user/info");
        LaunchActivity activity = launch();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        // No ad to show: the splash loader gives up and the login check finds no saved login.
        LoginActivity login = open(nextStarted(activity), LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(Screen.texts(login.getWindow().getDecorView()).contains("欢迎登录"));
        // An unchanged count means no user info was fetched while nobody was logged in.
        assertEquals(infos, count("server/user/info"));
    }

    @Test
    public void laterRunWithSavedLoginChecksTheVersionLoadsUserInfoAndOpensMain() throws Exception {
        loginAs("13800000101");
        LaunchActivity activity = launch();
        open(nextStarted(activity), MainActivity.class);
        // lastIndexOf gives the latest position of each path in the log, so requiring info after
        // version shows that the version check came first.
        int version = server.requests().lastIndexOf("server/sys/version");
        int info = server.requests().lastIndexOf("server/user/info");
        assertTrue(version >= 0 && info > version);
        assertEquals("13800000101", savedLogin().getData().getUserInfo().getMobile());
    }

    @Test
    public void inAppStoreAuditTheLaterRunSkipsTheSplashStep() throws Exception {
        loginAs("13800000103");
        // The audit flag lives on the shared server, so the finally below resets it for later
        // tests even if an assertion fails.
        server.setAppStoreAudit(true);
        try {
            LaunchActivity activity = launch();
            // The app's clock stands still: the splash step (which waits out its 3 s) is not taken.
            Intent[] next = new Intent[1];
            // waitFor polls here without passing looper time, so a delayed splash step would never
            // come due and only a direct start can end the wait.
            waitFor("the main screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            server.setAppStoreAudit(false);
        }
    }

    @Test
    public void expiredOrUnreadableSavedLoginOpensLogin() throws Exception {
        // One past date and one string that does not parse as a date; both must count as no usable
        // login.
        for (String expiry : new String[] {"2001-01-01 10:00:00", "soon"}) {
            LoginPhoneData data = loginAs("13800000102");
            data.getData().getTokenInfo().setRefreshTokenExpire(expiry);
            // Writing the altered login back replaces what loginAs saved, so the launch reads the
            // bad expiry.
            UserInfoStore.saveFirstUserInfo(app(), new Gson().toJson(data));
            long infos = count("server/user/info");
            open(nextStarted(launch()), LoginActivity.class);
            // The expiry is the assertion message, so a failure names the case that made a
            // user-info request.
            assertEquals(expiry, infos, count("server/user/info"));
        }
    }
}
