/*
 * Exercises LoginActivity end to end against the test server: choosing a login type, sending a
 * captcha, typing it back and landing on MainActivity with the login saved. Captchas are read from
 * server.lastCaptcha after the send request, and the countdown label is checked by moving the
 * looper clock with passTime. The clipboard is primed before the screen opens, so what the app
 * reads from copied pack info decides which inviter code goes with the login. The last test feeds
 * refused input one case at a time and uses the server's request count to show that none of it
 * left the app.
 */
package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in by phone or email and captcha on LoginActivity, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends LoginJobSupport {

    @Test
    public void phoneAndCaptchaLogsInWithTheInstallsInviteCodeAndOpensMain() throws Exception {
        // A separate account is signed in directly on the server, so the new user below has a real
        // inviter to be linked to.
        String inviter = invitationCodeOf("13800000201");
        // The install's pack info, as the share page hands it over on the clipboard.
        String packInfo = "{\"shareid\":\"" + inviter + "\"}";
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("",
                "JMM:" + Base64.encodeToString(packInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));

        LoginActivity login = openLoginScreen();
        // The menu item at adapter position 1 switches the screen to phone login, which the type
        // field then shows as 0.
        tap(login.menuList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item));
        assertEquals(0, login.type);
        login.phoneInput.setText("13800000202");
        login.agreementCheckBox.setChecked(true);
        tap(login.phoneSendCodeButton);
        // the countdown starts when the captcha's answer reaches the screen
        waitFor("the captcha", () -> server.lastCaptcha("13800000202") != null && login.phoneCountdownHandler != null);
        passTime(1000);
        // One second after the countdown began, the label reads 89 s and the button stays
        // disabled.
        assertEquals("重新发送89s", login.phoneSendCodeButton.getText().toString());
        assertFalse(login.phoneSendCodeButton.isEnabled());

        login.captchaInput.setText(server.lastCaptcha("13800000202"));
        assertTrue(login.loginButton.isEnabled());
        tap(login.loginButton);
        open(nextStarted(login), MainActivity.class);
        assertTrue(server.requests().contains("server/auth/token"));
        assertEquals("13800000202", savedLogin().getData().getUserInfo().getMobile());
        String token = savedLogin().getData().getTokenInfo().getAccess_token();
        // The inviter's code shows up as the new user's parent code only if the clipboard pack
        // info was read and sent with the login.
        assertEquals(inviter, data(call("server/invite/info", token, null)).get("parentInvitationCode").getAsString());
    }

    @Test
    public void emailAndCaptchaLogsInAndOpensMain() throws Exception {
        // copied text that starts like pack info but is not Base64 leaves the login without an invite code
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "JMM:abcde"));
        LoginActivity login = openLoginScreen();
        // Without a switch, the screen opens on type 2, the email form.
        assertEquals(2, login.type);
        login.emailInput.setText("i4.mail@example.com");
        login.agreementCheckBox.setChecked(true);
        tap(login.emailSendCodeButton);
        waitFor("the captcha", () -> server.lastCaptcha("i4.mail@example.com") != null);
        login.captchaInput.setText(server.lastCaptcha("i4.mail@example.com"));
        tap(login.loginButton);
        open(nextStarted(login), MainActivity.class);
        assertEquals("i4.mail@example.com", savedLogin().getData().getUserInfo().getEmail());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        LoginActivity login = openLoginScreen();
        tap(login.userAgreementText);
        assertEquals(-1, nextStarted(login).getIntExtra("type", -1));   // AgreementActivity's default: the user agreement
        tap(login.privacyPolicyText);
        assertEquals(1, nextStarted(login).getIntExtra("type", -1));
    }

    @Test
    public void emptyFieldsUncheckedAgreementAndWrongCaptchaAreRefused() throws Exception {
        LoginActivity login = openLoginScreen();
        // This is the baseline for account-login requests; each refusal before the real attempt
        // must leave it unchanged.
        long logins = count("server/auth/login/account");
        tap(login.emailSendCodeButton);
        // Sending a code with an empty email is refused with a toast before any request.
        assertEquals("请输入邮箱号", lastToast());

        login.emailInput.setText("i4.wrong@example.com");
        login.captchaInput.setText("123456");
        assertFalse(login.loginButton.isEnabled());   // agreement not ticked
        login.agreementCheckBox.setChecked(true);
        // With the box ticked the button is enabled, so the tap with an empty captcha reaches the
        // app's own check.
        login.captchaInput.setText("");
        tap(login.loginButton);
        assertEquals("请输入验证码", lastToast());

        login.emailInput.setText("not-an-address");
        login.captchaInput.setText("123456");
        tap(login.loginButton);
        // Here the captcha is filled and only the address is malformed, so the email format check
        // is the one that refuses.
        assertEquals("请输入正确邮箱地址", lastToast());

        login.emailInput.setText("i4.wrong@example.com");
        tap(login.emailSendCodeButton);
        waitFor("the captcha", () -> server.lastCaptcha("i4.wrong@example.com") != null);
        // Picks a six-digit code that differs from the real captcha, so the attempt is sure to be
        // wrong.
        login.captchaInput.setText("000000".equals(server.lastCaptcha("i4.wrong@example.com")) ? "111111" : "000000");
        assertEquals(logins, count("server/auth/login/account"));   // nothing refused above reached the server
        tap(login.loginButton);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // Extra clock time lets any start that might follow the refusal come due before the check
        // that none did.
        passTime(1000);
        // Exactly one login request, the one with the wrong captcha, reached the server.
        assertEquals(logins + 1, count("server/auth/login/account"));
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
