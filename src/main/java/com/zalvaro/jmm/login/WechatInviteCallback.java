/*
 * Completes the first-bind WeChat login once install info is available. It takes the invitation
 * code from the shareid field, clears the first-bind flag, sets the auth code, and posts the
 * social login with PhoneLoginCallback.
 */
package com.zalvaro.jmm.login;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginWXBean;
import com.velnono.lib.base.manager.PackInfoManager;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.utils.ApiClient;

import org.json.JSONObject;

public final class WechatInviteCallback implements PackInfoManager.PackInfoCallback {
    public final LoginActivity activity;
    public final LoginWXBean bean;
    public final String code;

    public WechatInviteCallback(LoginWXBean loginWXBean, LoginActivity loginActivity, String code) {
        this.activity = loginActivity;
        this.bean = loginWXBean;
        this.code = code;
    }

    @Override
    public final void onResult(JSONObject packInfo) {
        LoginWXBean loginWXBean = this.bean;
        LoginActivity loginActivity = this.activity;
        // A null result or a missing shareid skips both the invitation code and the flag. The
        // login is still posted, and the next login tries again.
        if (packInfo != null) {
            try {
                loginWXBean.setInvitationCode(packInfo.getString("shareid"));
                SpUtils.put(loginActivity, "is_first_bind_invite", false);
            } catch (Exception e) {
            }
        }
        loginWXBean.setCode(this.code);
        ApiClient.getInstance().post(loginActivity, "server/auth/login/social", new Gson().toJson(loginWXBean), new PhoneLoginCallback(loginActivity));
    }
}
