/*
 * Tests the account-binding screens against the test server after logging in and opening the Mine
 * tab. ChangePhoneActivity serves both email binding, opened with a type extra of 4, and the
 * two-step phone change. Each path first checks that malformed input gets a toast with no send
 * request, then fetches a captcha, types it back and confirms. Results are checked by asking
 * server/user/info afterwards. The WeChat test delivers a SendAuth.Resp to WXEntryActivity and
 * waits for the account screen to show the new binding.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.peltebex.wechatkit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvaro.jmm.ui_mine.mine.SetActivity;
import com.zalvaro.jmm.ui_mine.mine.set.AccountManagerActivity;
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding an email, changing the phone (both with a captcha) and changing the WeChat binding; malformed input is refused before any request; the countdown runs. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest extends MineJobBase {

    @Test
    public void bindsAnEmailWithItsCaptchaAfterRefusingMalformedInput() throws Exception {
        openMine("13800000741");
        // Built straight from an intent with type 4, which opens the screen in its email-binding
        // form.
        ChangePhoneActivity bind = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(app(), ChangePhoneActivity.class).putExtra("type", 4)).setup().get();
        tap(bind.getCodeButton);
        assertEquals("请输入您的邮箱号", lastToast());
        bind.inputEdit.setText("not-an-email");
        tap(bind.getCodeButton);
        assertEquals("请输入正确邮箱地址", lastToast());
        // Neither refusal sent the email-send request.
        assertFalse(server.requests().contains("server/user/email/send"));

        bind.inputEdit.setText("u741@example.com");
        tap(bind.getCodeButton);
        // Waiting for the handler as well makes sure the countdown is running before time moves.
        waitFor("the captcha", () -> server.lastCaptcha("u741@example.com") != null && bind.countdownHandler != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The pattern allows 87 or 88 s left, since the tick after three seconds can fall on
        // either side.
        assertTrue(bind.getCodeButton.getText().toString().matches("8[78]s"));
        assertFalse(bind.getCodeButton.isEnabled());

        bind.codeEdit.setText(server.lastCaptcha("u741@example.com"));
        // Clearing old toasts keeps earlier messages from being taken for the result.
        ShadowToast.reset();
        tap(bind.confirmButton);
        // The screen finishing on its own marks a successful bind.
        waitFor("bound", bind::isFinishing);
        assertTrue(call("server/user/info", com.alipay.sdk.m.b0.c.a_5, null).contains("u741@example.com"));
    }

    /** The account screen, reached as a user does: Mine tab, settings, account. */
    private AccountManagerActivity openAccount(String mobile) throws Exception {
        SetActivity set = openSettings(openMine(mobile));
        tap(set.accountLayout);
        return next(set, AccountManagerActivity.class);
    }

    @Test
    public void changesThePhoneInTwoCaptchaStepsAfterRefusingAMalformedNumber() throws Exception {
        AccountManagerActivity account = openAccount("13800000742");
        assertEquals("13800000742", account.txt_phone.getText().toString());
        tap(account.btn_phone);
        ChangePhoneActivity old = next(account, ChangePhoneActivity.class);
        // Step one comes with the current number already filled in.
        assertEquals("13800000742", old.inputEdit.getText().toString());
        tap(old.getCodeButton);
        waitFor("the old number's captcha", () -> server.lastCaptcha("13800000742") != null && old.countdownHandler != null);
        old.codeEdit.setText(server.lastCaptcha("13800000742"));
        tap(old.confirmButton);
        // Peeking leaves the intent in the queue, so next can still take it.
        waitFor("step 2/2", () -> shadowOf(old).peekNextStartedActivity() != null);
        ChangePhoneActivity fresh = next(old, ChangePhoneActivity.class);
        // Step two reuses ChangePhoneActivity, with a title marking it as 2/2.
        assertEquals("换绑手机号(2/2)", fresh.titleText.getText().toString());

        fresh.inputEdit.setText("1380000");
        tap(fresh.getCodeButton);
        assertEquals("请输入正确手机号", lastToast());
        // The count is still one, the old number's send, so the short number never reached the
        // server.
        assertEquals(1, count("server/user/mobile/send"));

        fresh.inputEdit.setText("13800000743");
        tap(fresh.getCodeButton);
        waitFor("the new number's captcha", () -> server.lastCaptcha("13800000743") != null && fresh.countdownHandler != null);
        fresh.codeEdit.setText(server.lastCaptcha("13800000743"));
        tap(fresh.confirmButton);
        waitFor("changed", fresh::isFinishing);
        assertEquals("换绑手机号成功", lastToast());
        // Finishing step two also closes step one.
        assertTrue(old.isFinishing());
        assertTrue(call("server/user/info", com.alipay.sdk.m.b0.c.a_5, null).contains("13800000743"));
    }

    @Test
    public void changesTheWechatBindingWithWechatsAnswer() throws Exception {
        AccountManagerActivity account = openAccount("13800000744");
        assertEquals("未绑定", account.txt_wx.getText().toString());
        tap(account.btn_wx);
        // No code is registered on the server here; the test checks only that the change request
        // is sent and that the label turns to bound.
        wechatAnswers("g7-wx-code");
        waitFor("the new binding", () -> "已绑定".equals(account.txt_wx.getText().toString()));
        assertTrue(server.requests().contains("server/user/social/change"));
        assertEquals("绑定微信成功", lastToast());
    }

    /** WeChat's answer to the auth request, delivered as WeChat delivers it: an intent to WXEntryActivity. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "login";
        // Unlike the login test, this helper does not check that the entry activity finishes.
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(WXEntryActivity.class, resp)).setup();
        idle();
    }
}
