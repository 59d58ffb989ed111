/*
 * Reacts to the reply of a verification-code request. When the result code is 0, it stores a new
 * CountdownHandler bound to the main looper in the activity and schedules the first tick one
 * second later, which starts the get-code button's lockout. The main looper keeps those view
 * updates on the UI thread.
 */
package com.zalvaro.jmm.ui_mine.mine.set.bind;

import android.os.Looper;

import com.velnono.lib.base.bean.CodeData;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class ResendCodeCallback extends StringCallback {
    public final ChangePhoneActivity activity;

    public ResendCodeCallback(ChangePhoneActivity changePhoneActivity) {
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
            changePhoneActivity.countdownHandler = new CountdownHandler(changePhoneActivity, Looper.getMainLooper());
            changePhoneActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
