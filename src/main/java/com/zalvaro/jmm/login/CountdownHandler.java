/*
 * Drives the one-second resend countdown for the phone captcha button. It uses
 * LoginActivity.countdownSeconds as state shared with the activity, and schedules each tick
 * through the activity's phoneCountdownHandler field.
 */
package com.zalvaro.jmm.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class CountdownHandler extends Handler {
    public final LoginActivity activity;

    public CountdownHandler(LoginActivity loginActivity, Looper looper) {
        super(looper);
        this.activity = loginActivity;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // While seconds remain, each tick decrements the count, shows it and schedules the next
        // tick. Starting from 90, the button shows 89s after the first second, reaches 0s on the
        // 90th tick and is re-enabled on the 91st tick, about 91 seconds after the code was sent.
        if (msg.what == 1) {
            LoginActivity loginActivity = this.activity;
            if (loginActivity.countdownSeconds > 0) {
                loginActivity.countdownSeconds--;
                String sb2 = "重新发送" +
                        loginActivity.countdownSeconds +
                        "s";
                loginActivity.phoneSendCodeButton.setText(sb2);
                loginActivity.phoneSendCodeButton.setEnabled(false);
                loginActivity.phoneCountdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // The reset restores 90 for the next request and drops any ticks still queued.
                loginActivity.countdownSeconds = 90;
                loginActivity.phoneSendCodeButton.setText("获取验证码");
                loginActivity.phoneSendCodeButton.setEnabled(true);
                loginActivity.phoneCountdownHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
