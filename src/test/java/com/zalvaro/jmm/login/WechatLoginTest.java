/*
 * Plays the WeChat side of login. The test builds a SendAuth.Resp and delivers it to
 * WXEntryActivity through the intent wechatReply builds. A code registered on the server for a
 * phone number logs that user in through the social-login endpoint and opens MainActivity. An
 * unknown code leads to a confirm dialog asking the user to register by phone or email first, and
 * the icon is refused until the agreement box is ticked.
 */
package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.peltebex.wechatkit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** WeChat login; the test plays WeChat, answering through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest extends LoginJobSupport {

    /** WeChat's answer to the auth request, delivered as WeChat delivers it: an intent to WXEntryActivity. */
    private static void wechatAnswers(String code) {
        // An errCode of 0 reports success; the code is what the server trades for an account, and
        // the state is set to login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "login";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(WXEntryActivity.class, resp)).setup().get();
        // The entry activity finishes once it has handed the answer on.
        assertTrue(entry.isFinishing());
        // Draining the looper lets the handed-on answer reach the login screen before the test
        // moves on.
        idle();
    }

    @Test
    public void wechatAuthCodeLogsInThroughSocialLoginAndOpensMain() {
        // Links the code to an account on the server, so the social login succeeds.
        server.registerWechatCode("i4-wx-code", "13800000301");
        LoginActivity login = openLoginScreen();
        login.agreementCheckBox.setChecked(true);
        tap(login.wechatLoginIcon);
        wechatAnswers("i4-wx-code");
        open(nextStarted(login), MainActivity.class);
        assertTrue(server.requests().contains("server/auth/login/social"));
        assertEquals("13800000301", savedLogin().getData().getUserInfo().getMobile());
    }

    @Test
    public void agreementFirstAndAnUnregisteredWechatShowsNotRegistered() {
        LoginActivity login = openLoginScreen();
        tap(login.wechatLoginIcon);
        // Without the ticked agreement the tap is refused with this toast.
        assertEquals("请同意隐私条款和登录协议", lastToast());

        login.agreementCheckBox.setChecked(true);
        tap(login.wechatLoginIcon);
        // This code is not registered on the server, so the social login finds no account.
        wechatAnswers("i4-unknown-code");
        // The clock runs so that the dialog shown after the server's reply is posted and
        // displayed.
        waitWithClock("the not-registered dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未使用手机号或邮箱注册，请先使用手机号或邮箱注册", dialog.titleView.getText().toString());
    }
}
