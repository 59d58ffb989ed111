/*
 * Handles the response to the WeChat social login posted by WechatAuthCallback and
 * WechatInviteCallback. A code-0 response schedules PhoneLoginDelayTask one second later, which
 * calls refreshToken to finish the login. An error whose id is 50201 opens a ConfirmDialog asking
 * the user to register with a phone or email first.
 */
package com.zalvaro.jmm.login;

import android.widget.TextView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.klog.KLog;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;

import okhttp3.Call;

public final class PhoneLoginCallback extends StringCallback {
    public final LoginActivity activity;

    public PhoneLoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissDialog();
        // Any other error id only closes the loading dialog.
        if (id == 50201) {
            loginActivity.agreementDialog = new ConfirmDialog(loginActivity);
            loginActivity.agreementDialog.listener = new androidx.activity.result.a(6, this);
            loginActivity.agreementDialog.show();
            TextView textView = loginActivity.agreementDialog.titleView;
            // The title view may be null, so the message is set only when it exists.
            if (textView != null) {
                textView.setText("您尚未使用手机号或邮箱注册，请先使用手机号或邮箱注册");
            }
        }
    }

    @Override
    public final void onResponse(String response, int id) {
        LoginActivity loginActivity = this.activity;
        KLog.debug(loginActivity.tag + "loginForPhone", response);
        loginActivity.dismissDialog();
        LoginPhoneData data = new Gson().fromJson(response, LoginPhoneData.class);
        // A non-zero code leaves the user on the login screen with the dialog closed and no
        // message.
        if (data.getCode() == 0) {
            new Timer().schedule(new PhoneLoginDelayTask(this, data), 1000);
        }
    }
}
