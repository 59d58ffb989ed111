/*
 * Continues an account login on the first bind. When install info arrives, it copies the shareid
 * into the login bean as the invitation code and clears the first-bind flag. In every case it then
 * calls loginWithAccount.
 */
package com.zalvaro.jmm.login;

import com.velnono.lib.base.bean.LoginPhoneBean;
import com.velnono.lib.base.manager.PackInfoManager;
import com.velnono.lib.base.utils.SpUtils;

import org.json.JSONObject;

public final class PhoneInviteCallback implements PackInfoManager.PackInfoCallback {
    public final LoginActivity activity;
    public final LoginPhoneBean bean;

    public PhoneInviteCallback(LoginActivity loginActivity, LoginPhoneBean loginPhoneBean) {
        this.activity = loginActivity;
        this.bean = loginPhoneBean;
    }

    @Override
    public final void onResult(JSONObject packInfo) {
        LoginPhoneBean loginPhoneBean = this.bean;
        LoginActivity loginActivity = this.activity;
        // If the info is null or getString throws for a missing shareid, the flag stays true and
        // the bean's invitation code is left as it was, so the next login tries again.
        if (packInfo != null) {
            try {
                loginPhoneBean.setInvitationCode(packInfo.getString("shareid"));
                SpUtils.put(loginActivity, "is_first_bind_invite", false);
            } catch (Exception e) {
            }
        }
        loginActivity.loginWithAccount(loginPhoneBean);
    }
}
