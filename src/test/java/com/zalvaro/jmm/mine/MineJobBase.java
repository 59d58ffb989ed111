package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_mine.mine.SetActivity;

import com.zalvaro.jmm.host.Screen;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Reaches the Mine tab as a logged-in user does: LaunchActivity, then MainActivity, then the 我的 tab. */
abstract class MineJobBase extends JobTestSupport {

    protected MainActivity main;
    /**
     * The running test, so the static next() can reach its instance and background the main
     * screen.
     */
    private static MineJobBase current;
    /**
     * Set once the main screen is paused and stopped, so neither backgroundMain nor closeMain
     * takes it through those states twice.
     */
    private boolean mainPaused;
    private ActivityController<MainActivity> mainController;

    /** Closes the main screen, so its fragments leave the shared event bus before the next test. */
    @After
    public void closeMain() {
        // There is nothing to close when the test never opened the main screen.
        if (mainController != null) {
            if (!mainPaused) mainController.pause().stop();
            mainController.destroy();
        }
    }

    /** The main screen goes to the background under the screen it opened, as on a device: paused and stopped. */
    private void backgroundMain() {
        if (!mainPaused) {
            mainController.pause().stop();
            mainPaused = true;
        }
    }

    /** JobTestSupport's tap, with the app's clock also moved on past the 500 ms click gate. */
    protected static void tap(View view) {
        // 510 ms is just over the 500 ms gate, so two taps in a row are never taken as one double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        JobTestSupport.tap(view);
    }

    /** The text of the latest toast, plain or with a custom view; null if none. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so the texts in its view are read
        // instead.
        return text != null ? text : Screen.texts(toast.getView());
    }

    /**
     * The app's double-tap guard keeps its last tap time in a static field; Robolectric restarts its
     * clock for each test, so a time left by an earlier test would swallow this test's taps.
     */
    @Before
    public void forgetEarlierTaps() throws Exception {
        java.lang.reflect.Field last = com.alipay.sdk.m.a.b.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Each tap first moves the clock 510 ms, so the gap from 0 is always over the 500 ms gate.
        last.setLong(null, 0L);
    }

    protected MineFragment openMine(String mobile) throws Exception {
        loginAs(mobile);
        return openMineLoggedIn();
    }

    /** As openMine, for a login the test has already saved (and prepared on the server). */
    protected MineFragment openMineLoggedIn() throws Exception {
        return openMineLoggedIn(() -> {});
    }

    /** As openMineLoggedIn, with beforeTab run once the main screen is up, before the tab opens. */
    protected MineFragment openMineLoggedIn(Runnable beforeTab) throws Exception {
        current = this;
        // The controller is kept so that closeMain can stop and destroy this screen after the
        // test.
        mainController = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup();
        main = mainController.get();
        // beforeTab runs after setup and before the Mine tab loads. Server changes it makes are
        // seen by the tab's first requests.
        beforeTab.run();
        // Checks the button id at index 3 of fragmentTypes, the fourth tab, which shows
        // MineFragment.
        main.binding.tabGroup.check(main.fragmentTypes.get(3));
        waitFor("the profile page", () -> profile() != null && profile().isResumed());
        return profile();
    }

    private MineFragment profile() {
        // Found by type among the added fragments; null until the pager has added it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    /** The settings screen, opened by the Mine tab's gear. */
    protected SetActivity openSettings(MineFragment mine) {
        tap(mine.settingsButton);
        return next(main, SetActivity.class);
    }

    /** Builds the activity the given one started last, after checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only a start from MainActivity puts it in the background; other screens are left as they
        // are.
        if (from instanceof MainActivity && intent != null) {
            ((MineJobBase) current).backgroundMain();
        }
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // getNextStartedActivity consumes the intent, so a later next on the same activity sees
        // only newer starts.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
