/*
 * Receives the WeChat auth result started from AccountManagerActivity. With success and a
 * non-empty code, it posts the code with socialType WECHAT_APP to server/user/social/change and
 * hands the reply to SocialBindCallback. Otherwise it shows the 登录失败 (login failed) toast.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import android.text.TextUtils;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.utils.ApiClient;

public final class WechatBindCallback implements WechatUtils.OnAuthCodeResultCallback {
    public final AccountManagerActivity activity;

    @Override
    public final void onResult(boolean isSuccess, String code) {
        // A success flag with a null or empty code is treated the same as a failure.
        if (isSuccess && !TextUtils.isEmpty(code)) {
            final String url = "server/user/social/change";
            String params = "{\n" +
                    "  \"code\": \"" + code + "\",\n" +
                    "  \"socialType\": \"WECHAT_APP\"\n" +
                    "}";
            ApiClient.getInstance().postWithAuth(this.activity, url, params, new SocialBindCallback(this.activity));
        } else {
            ToastUtils.show("登录失败");
        }
    }

    public WechatBindCallback(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }
}
