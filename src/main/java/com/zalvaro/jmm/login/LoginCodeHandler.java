package com.zalvaro.jmm.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 登录代码处理程序
 *
 */
public final class LoginCodeHandler extends Handler {

    /**
     * Read and written on every tick; seconds, emailSendCodeButton and
     * emailCountdownHandler are all taken from this activity.
     */
    public final LoginActivity activity;

    public LoginCodeHandler(LoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {

        super.handleMessage(msg);

        // Only what 1 drives the countdown; other messages are ignored.
        if (msg.what == 1) {
            if (activity.seconds > 0) { // 大于0，说明还在倒计时

                activity.seconds--;
                String text = "重新发送" + activity.seconds + "s";

                activity.emailSendCodeButton.setText(text);
                activity.emailSendCodeButton.setEnabled(false);
                // Each tick queues the next one a second later, so the countdown continues until
                // seconds reaches 0.
                activity.emailCountdownHandler.sendEmptyMessageDelayed(1, 1000);

            } else { // 说明倒计时结束了

                // Reset for the next send, so a later countdown starts from 90 again.
                activity.seconds = 90; 
                activity.emailSendCodeButton.setText("获取验证码");
                activity.emailSendCodeButton.setEnabled(true);
                // Drops any queued tick so no stray message restarts the countdown.
                activity.emailCountdownHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
