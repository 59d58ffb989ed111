package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: binding an email with a captcha; malformed input is refused before any request; the countdown runs. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest extends MineJobBase {

    @Test
    public void bindsAnEmailWithItsCaptchaAfterRefusingMalformedInput() throws Exception {
        openMine("13800000741");
        ChangePhoneActivity bind = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(app(), ChangePhoneActivity.class).putExtra("type", 4)).setup().get();
        tap(bind.getCodeButton);
        assertEquals("请输入您的邮箱号", lastToast());
        bind.inputEdit.setText("not-an-email");
        tap(bind.getCodeButton);
        assertEquals("请输入正确邮箱地址", lastToast());
        assertFalse(server.requests().contains("server/user/email/send"));

        bind.inputEdit.setText("u741@example.com");
        tap(bind.getCodeButton);
        waitFor("the captcha", () -> server.lastCaptcha("u741@example.com") != null && bind.countdownHandler != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(bind.getCodeButton.getText().toString().matches("8[78]s"));
        assertFalse(bind.getCodeButton.isEnabled());

        bind.codeEdit.setText(server.lastCaptcha("u741@example.com"));
        ShadowToast.reset();
        tap(bind.confirmButton);
        waitFor("bound", bind::isFinishing);
        assertTrue(call("server/user/info", com.alipay.sdk.m.b0.c.a_5, null).contains("u741@example.com"));
    }
}
