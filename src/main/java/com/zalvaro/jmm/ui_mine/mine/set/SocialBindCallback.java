/*
 * Handles the reply to the WeChat bind post sent by WechatBindCallback. On code 0 it shows the
 * 绑定微信成功 (WeChat bound) toast and requests server/user/info with UserInfoCallback, which stores
 * the new info and redraws AccountManagerActivity. A failed request or any other code gives no
 * feedback.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.utils.ToastUtils;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class SocialBindCallback extends StringCallback {
    public final AccountManagerActivity activity;

    @Override
    public final void onError(Call call, Exception e, int id) {
    }

    @Override
    public final void onResponse(String response, int id) {
        if (androidx.constraintlayout.core.b.f(this.activity.tag, new Object[]{response}, response, ResultData.class).getCode() == 0) {
            ApiClient.getInstance().get(this.activity, "server/user/info", "", new UserInfoCallback(this.activity));
            // The toast appears right away, before the user info request completes.
            ToastUtils.show("绑定微信成功");
        }
    }

    public SocialBindCallback(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }
}
