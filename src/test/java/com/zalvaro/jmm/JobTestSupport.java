package com.zalvaro.jmm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.peltebex.wechatkit.WechatUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.google.gson.JsonObject;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.stub.server.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the API stand-in on this machine, the main looper, and a saved login. */
public abstract class JobTestSupport {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per JVM and shared by every test class. Only the system property is set
        // again for each class.
        if (server == null) {
            server = ApiServer.start();
        }
        System.setProperty("jmm.api.host", server.baseUrl());
    }

    /** EventBus is static: listeners left by screens of earlier tests' app instances would answer too. */
    @Before
    public void clearEventListeners() {
        com.velnono.lib.base.utils.EventBus.instance.listeners.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: past the app's 500 ms click gate (on the wall clock), then the click and what it posts. */
    protected static void tap(android.view.View view) {
        try {
            // 510 ms clears the 500 ms gate with a 10 ms margin. The sleep is real because the
            // gate reads the wall clock, and idling the looper does not move it.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /**
     * Starts the app at LaunchActivity, as a user does, and returns its start of the main screen: it
     * comes after the splash ad's 3 s load timeout (the stand-in networks have no ad) and the user info.
     */
    protected static Intent launchToMain() {
        return launchTo(MainActivity.class);
    }

    /** Like launchToMain, for a launch that goes on to the screen expected. */
    protected static Intent launchTo(Class<? extends Activity> expected) {
        com.zalvaro.jmm.login.LaunchActivity launch =
                org.robolectric.Robolectric.buildActivity(com.zalvaro.jmm.login.LaunchActivity.class).setup().get();
        // An array, so the lambda can hand the intent out.
        Intent[] next = new Intent[1];
        waitFor("MainActivity to start", () -> {
            // Each turn moves the looper's clock 100 ms, so the 3 s splash timeout is reached
            // after about 30 turns, well within waitFor's 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (next[0] = shadowOf(launch).getNextStartedActivity()) != null;
        });
        org.junit.Assert.assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** How many requests for path the API stand-in has had. */
    protected static long count(String path) {
        // Exact match: "server/playlet/favorite" does not count "server/playlet/favorite/delete"
        // or a path with a query.
        return server.requests().stream().filter(path::equals).count();
    }

    /** Waits for the next activity that from starts (while OkHttp answers) and returns its intent. */
    protected static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is on the wall clock, because answers come from OkHttp threads in real
        // time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idle first, so answers posted to the main looper run before the check.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** WeChat's reply as WeChat delivers it: an intent to the app's entry activity that the open SDK checks. */
    protected static Intent wechatReply(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WechatUtils.getWechatAppId();
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(app(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    protected static String call(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        // With no token no Authorization header is sent. With no json the request stays a GET.
        if (token != null) {
            request.header("Authorization", token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Logs in on the stand-in with mobile and captcha and saves the login as the app does after a
     * successful login (UserInfoStore, the static access token, Bean), past the first-run agreement.
     */
    protected static LoginPhoneData loginAs(String mobile) throws IOException {
        // No invitation code: this signs in, or signs up a new mobile without an inviter.
        String json = signIn(mobile, null);
        LoginPhoneData data = new Gson().fromJson(json, LoginPhoneData.class);
        UserInfoStore.saveFirstUserInfo(app(), json);
        // Marks the first run as past, so the agreement dialog does not show.
        SpUtils.put(app(), "is_first", false);
        com.alipay.sdk.m.b0.c.a_5 = data.getData().getTokenInfo().getAccess_token();
        Bean.getInstance().setUserInfoBean(data.getData().getUserInfo());
        return data;
    }

    /** Signs mobile in on the stand-in with its captcha (signing it up, with an inviter's code if one is given); nothing is saved in the app. */
    protected static String signIn(String mobile, String invitationCode) throws IOException {
        JsonObject send = new JsonObject();
        send.addProperty("mobile", mobile);
        call("server/auth/send/captcha", null, send.toString());
        JsonObject login = new JsonObject();
        login.addProperty("mobile", mobile);
        login.addProperty("captcha", server.lastCaptcha(mobile));
        login.addProperty("clientType", "ANDROID");
        if (invitationCode != null) {
            login.addProperty("invitationCode", invitationCode);
        }
        return call("server/auth/login/account", null, login.toString());
    }
}
