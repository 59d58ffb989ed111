/*
 * Covers the two ways the launch splash ad ends with no ad. In the first, the load is staged on an
 * engine that failed to start, and only its 3 s timeout ends it. In the second, the engine has
 * started and the load fails at once. Both tests check that MainActivity starts only once and that
 * user info is asked for once.
 */
package com.zalvaro.jmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.login.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash ad on launch; without an ad, launch goes on to the login check exactly once. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AdTestSupport {

    @Test
    public void withoutAnAdLaunchGoesOnToTheLoginCheckWhenTheLoadTimesOut() throws Exception {
        loginAs("13800001101");
        long infos = count("server/user/info");
        int sent = reports.received().size();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // No account ids: the engine can't start, so the splash load waits and only its timeout ends it.
        waitFor("the splash load", () -> session().initCallback != null);
        assertTrue(session().failed);
        // 2,900 ms leaves the clock just short of the 3,000 ms timeout, so nothing has started
        // yet; the next 100 ms reaches it, and MainActivity starts.
        advance(2_900);
        assertNull(shadowOf(launch).getNextStartedActivity());
        advance(100);
        Intent main = started(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Ten more seconds bring no second start. User info rose by exactly one, and the report
        // host received nothing, since the engine never started.
        advance(10_000);
        idle();
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertEquals(infos + 1, count("server/user/info"));
        assertEquals(sent, reports.received().size());
    }

    @Test
    public void aStartedEngineWithNoAdGoesOnAtOnceAndItsTimeoutDoesNotContinueAgain() throws Exception {
        // With account ids the engine starts, so the splash load reaches the ad networks and fails
        // with no ad straight away.
        useAccount();
        loginAs("13800001102");
        long infos = count("server/user/info");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent main = started(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(session().ready);
        // Five seconds carries the clock past the 3 s load timeout. Still no second activity
        // starts, and user info was asked for only once.
        advance(5_000);
        idle();
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertEquals(infos + 1, count("server/user/info"));
    }
}
