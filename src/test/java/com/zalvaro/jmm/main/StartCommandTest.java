/*
 * Runs AppHost.walkFirstRun from a fresh launch and checks that it stops on LoginActivity.
 * Screen.describe renders the screen as text, which must start with a header naming the activity
 * and contain the welcome and login texts.
 */
package com.zalvaro.jmm.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvaro.jmm.host.AppHost;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.login.LoginJobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command's walk through the first run ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest extends LoginJobSupport {

    @Test
    public void theFirstRunWalkEndsOnTheLoginScreen() {
        Activity screen = AppHost.walkFirstRun(launch());
        assertTrue(screen instanceof LoginActivity);
        String shown = Screen.describe(screen);
        // The description is also the assertion message, so a failure shows which screen was
        // reached.
        assertTrue(shown, shown.startsWith("== LoginActivity") && shown.contains("欢迎登录") && shown.contains("登录"));
    }
}
