package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.host.Screen;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the launch, login and main-screen tests share: the app's clock, the next screen, taps. */
public abstract class LoginJobSupport extends JobTestSupport {

    /** Moves the main looper's clock on (the splash ad gives up after 3 s, the agreement waits 1 s). */
    protected static void passTime(long millis) {
        // idleFor runs every task that comes due within the given span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like waitFor, with the app's clock running (delayed posts and the splash timeout come due). */
    protected static void waitWithClock(String what, BooleanSupplier condition) {
        // Each poll moves the app's clock on 250 ms.
        waitFor(what, () -> {
            passTime(250);
            return condition.getAsBoolean();
        });
    }

    /** The next activity the screen starts, while the clock runs and OkHttp answers. */
    protected static Intent nextStarted(Activity activity) {
        // The limit is 15 s of real time, because OkHttp answers on its own threads and not by the
        // looper's clock.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            passTime(250);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                // The short real sleep gives the network threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no activity started from " + activity.getClass().getSimpleName());
        // Never reached, since fail throws; the return only satisfies the compiler.
        return null;
    }

    protected static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // A wrong screen fails here, before anything is built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** A later run without a saved login: LaunchActivity goes on to the login screen. */
    protected static LoginActivity openLoginScreen() {
        // With is_first false the launch skips the agreement dialog.
        SpUtils.put(app(), "is_first", false);
        return open(nextStarted(launch()), LoginActivity.class);
    }

    protected static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from that view's texts, trimmed.
        return toast.getView() != null ? Screen.texts(toast.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    protected static LoginPhoneData savedLogin() {
        // Gson returns null for an empty saved string, as after a logout.
        return new Gson().fromJson(UserInfoStore.getFirstUserInfo(app()), LoginPhoneData.class);
    }

    /** Signs an account in on the stand-in directly (nothing saved in the app) and answers its invitation code. */
    protected static String invitationCodeOf(String account) throws IOException {
        String json = signIn(account, null);
        String token = new Gson().fromJson(json, LoginPhoneData.class).getData().getTokenInfo().getAccess_token();
        return data(call("server/invite/info", token, null)).get("userInvitationCode").getAsString();
    }

    protected static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }
}
