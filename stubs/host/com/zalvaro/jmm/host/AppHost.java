package com.zalvaro.jmm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalvaro.jmm.dialog.AgreementDialog;
import com.zalvaro.jmm.login.LaunchActivity;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's host here: Robolectric stands in for the device. It creates the Application (from the
 * manifest), starts the API stand-in and points the app at it, starts LaunchActivity as the launcher
 * would and prints what the screen shows; then accepts the agreement and walks the first run on to
 * the login screen, and prints that.
 * Run it with the start command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        ApiServer server = ApiServer.start();
        System.setProperty("jmm.api.host", server.baseUrl());
        System.out.println("API stand-in at " + server.baseUrl());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Screen.describe(launch));
        System.out.println(Screen.describe(walkFirstRun(launch)));
    }

    /**
     * Taps the agreement dialog's confirm button and lets the app's clock run (the confirm waits
     * 1 s, the splash ad step gives up after 3 s) until LaunchActivity starts the next screen,
     * which is then started as the system would.
     */
    public static Activity walkFirstRun(Activity launch) {
        ((AgreementDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        long end = System.currentTimeMillis() + 15_000;
        Intent next;
        while ((next = shadowOf(launch).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("LaunchActivity started nothing");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
