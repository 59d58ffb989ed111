/*
 * Runs the get-code button's countdown as one message with what 1 per second, keeping the seconds
 * in the activity's countdown field. Each tick with time left decrements the field, shows it as
 * "Ns" in grey and keeps the button disabled. The tick that finds 0 resets the field to 90,
 * restores the label in blue, enables the button and clears pending messages. Example: from 90,
 * ticks show 89s down to 0s, and the 91st tick re-enables the button.
 */
package com.zalvaro.jmm.ui_mine.mine.set.bind;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 倒计时
 */
public final class CountdownHandler extends Handler {
    public final ChangePhoneActivity activity;

    public CountdownHandler(ChangePhoneActivity changePhoneActivity, Looper looper) {
        super(looper);
        this.activity = changePhoneActivity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            //打开定时器以后，getCodeButton变为不可点击
            if (activity.countdown > 0) {
                activity.countdown--;
                activity.getCodeButton.setText(activity.countdown + "s");
                activity.getCodeButton.setTextColor(Color.parseColor("#FF858C9F"));
                activity.getCodeButton.setEnabled(false);
                // Rescheduling goes through the activity's field, so the next tick is posted to
                // whichever handler the activity holds at that moment.
                activity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                //倒计时结束后恢复获取验证码按钮可点击
                activity.countdown = 90;
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setTextColor(Color.parseColor("#FF45AAF4"));
                activity.getCodeButton.setEnabled(true);
                //移除Handler中的消息，避免重复运行
                activity.countdownHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
