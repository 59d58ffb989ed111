package com.zalvaro.jmm.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the invite tests share: users made on the API stand-in and the way to the invite page. */
abstract class InviteTestSupport extends JobTestSupport {

    /** Signs a user up on the stand-in (optionally with an inviter's code) without touching the app's saved login. */
    static String signUp(String mobile, String invitationCode) throws IOException {
        // The reply must hold data.tokenInfo.access_token; if any step is missing the test fails
        // with a NullPointerException.
        JsonObject json = JsonParser.parseString(signIn(mobile, invitationCode)).getAsJsonObject();
        return json.getAsJsonObject("data").getAsJsonObject("tokenInfo").get("access_token").getAsString();
    }

    /** The user's invite info on the stand-in (server/invite/info data). */
    static JsonObject inviteInfo(String token) throws IOException {
        // A null body is passed for this request.
        return JsonParser.parseString(call("server/invite/info", token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    static String token(String mobile) throws IOException {
        // Unlike signUp, this goes through loginAs, so the app ends up holding this user's login.
        return loginAs(mobile).getData().getTokenInfo().getAccess_token();
    }

    /** As the logged-in user: LaunchActivity → MainActivity → the Mine tab → the "邀请好友" entry, once its info has loaded. */
    static InviteFriendActivity openInvitePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        tap(main.findViewById(R.id.app_invite_ll));
        return loaded(Robolectric.buildActivity(InviteFriendActivity.class, nextStarted(main, InviteFriendActivity.class)).setup().get());
    }

    static InviteFriendActivity loaded(InviteFriendActivity page) {
        waitFor("the invite info", () -> page.binding.getData() != null);
        return page;
    }

    /** Waits (the app's clock running on) until the screen is started from the activity; other starts are passed over. */
    static Intent nextStarted(android.app.Activity from, Class<?> screen) {
        // A one-element array lets the lambda hand its find back out.
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", () -> {
            // Each poll moves the app's clock on 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Non-matching intents are taken off the queue and dropped, so a later call will not
            // see them.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String toast() {
        // Runs posted work first so a toast from the last tap has been shown.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
