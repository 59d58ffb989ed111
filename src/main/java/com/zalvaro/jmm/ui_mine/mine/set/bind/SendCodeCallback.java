/*
 * Handles a verification-code reply the same way as ResendCodeCallback. A zero result code
 * installs a fresh main-looper CountdownHandler on the activity and queues its first tick after
 * 1000 ms, and any other code leaves the button untouched.
 */
package com.zalvaro.jmm.ui_mine.mine.set.bind;

import android.os.Looper;

import com.velnono.lib.base.bean.CodeData;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class SendCodeCallback extends StringCallback {
    public final ChangePhoneActivity activity;

    public SendCodeCallback(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    @Override
    public void onError(Call call, Exception exc, int i) {
    }

    @Override
    public void onResponse(String str, int i) {
        ChangePhoneActivity changePhoneActivity = this.activity;
        if (androidx.constraintlayout.core.b.f(
                changePhoneActivity.tag + "getCode",
                new Object[]{str}, str, CodeData.class).getCode() == 0) {
            // The countdown value is not reset here, so the run starts from whatever
            // CountdownHandler last left in the field, 90 after a completed run.
            changePhoneActivity.countdownHandler = new CountdownHandler(changePhoneActivity, Looper.getMainLooper());
            changePhoneActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
