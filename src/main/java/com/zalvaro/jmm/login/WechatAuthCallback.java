/*
 * Receives the WeChat authorisation result and starts the social login; a failed result or an
 * empty code shows a toast. On the first bind (flag unset or true), it defers by 100 ms through
 * WechatLoginDelayTask, which loads the invitation code before posting. Otherwise it posts at once
 * with an empty invitation code. Both paths send the bean as JSON to server/auth/login/social and
 * pass the response to PhoneLoginCallback.
 */
package com.zalvaro.jmm.login;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginWXBean;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.utils.ApiClient;

public final class WechatAuthCallback implements WechatUtils.OnAuthCodeResultCallback {
    public final LoginActivity activity;

    public WechatAuthCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onResult(boolean success, String code) {
        LoginActivity loginActivity = this.activity;
        if (success && !TextUtils.isEmpty(code)) {
            LoginWXBean loginWXBean = new LoginWXBean();
            loginWXBean.setClientType("ANDROID");
            Object isFirstBind = SpUtils.get(loginActivity, "is_first_bind_invite", true);
            if (isFirstBind == null || (Boolean) isFirstBind) {
                // postDelayed on the WeChat icon view runs the task on the main thread.
                loginActivity.wechatLoginIcon.postDelayed(new WechatLoginDelayTask(loginWXBean, loginActivity, code), 100);
                return;
            }
            loginWXBean.setInvitationCode("");
            loginWXBean.setCode(code);
            ApiClient.getInstance().post(loginActivity, "server/auth/login/social", new Gson().toJson(loginWXBean), new PhoneLoginCallback(loginActivity));
            return;
        }
        ToastUtils.show("登录失败");
    }
}
