/*
 * Checks how the app keeps a session going when the launch asks for user info. When the server has
 * expired the tokens, a launch must refresh the access token, save it and leave it usable. When
 * the token is one the server never issued, the app must end on login with the saved login
 * cleared. waitWithClock and waitFor poll until the stored login changes.
 */
package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiClient's session upkeep, met on the launch's user-info request. */
@RunWith(RobolectricTestRunner.class)
public class SessionUpkeepTest extends LoginJobSupport {

    @Test
    public void anExpiredAccessTokenIsRefreshedAndSaved() throws Exception {
        String old = loginAs("13800000401").getData().getTokenInfo().getAccess_token();
        // Makes the server reject the current access token, so the user-info call at launch meets
        // an expired token.
        server.expireTokens();
        launch();
        // The clock runs during the wait, so the launch's delayed steps and the refresh reply are
        // delivered.
        waitWithClock("the refreshed token", () -> !old.equals(savedLogin().getData().getTokenInfo().getAccess_token()));
        String fresh = savedLogin().getData().getTokenInfo().getAccess_token();
        assertEquals(fresh, com.alipay.sdk.m.b0.c.a_5);
        // The latest token request must come after the latest user-info request in the log.
        assertTrue(server.requests().lastIndexOf("server/auth/token") > server.requests().lastIndexOf("server/user/info"));
        // Asking the server directly with the saved token proves it works and still belongs to the
        // same account.
        assertEquals("13800000401", data(call("server/user/info", fresh, null)).get("mobile").getAsString());
    }

    @Test
    public void anUnknownTokenLogsOutToLogin() throws Exception {
        LoginPhoneData data = loginAs("13800000402");
        data.getData().getTokenInfo().setAccess_token("no-such-token");
        UserInfoStore.saveFirstUserInfo(app(), new Gson().toJson(data));
        // Clearing the in-memory user leaves only the stored login, so the launch has to use the
        // bad token.
        Bean.getInstance().setUserInfoBean(null);   // a fresh start: only the saved login is left
        LaunchActivity launch = launch();
        open(nextStarted(launch), LoginActivity.class);
        // An empty stored login string marks the logout.
        waitFor("the logout", () -> UserInfoStore.getFirstUserInfo(app()).isEmpty());
        assertNotEquals(-1, server.requests().lastIndexOf("server/user/info"));
    }
}
