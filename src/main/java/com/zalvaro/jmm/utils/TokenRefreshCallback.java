/*
 * Handles the reply to the token refresh that ApiClient.handleResponse starts on code 401. On code
 * 0 it writes the new access token and expiry into the stored login data and saves it back as the
 * first user info. It also puts the token into the static field that ApiClient sends as the
 * Authorization header. Any other code logs the user out. Only errors reach the wrapped callback.
 */
package com.zalvaro.jmm.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.TokenData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class TokenRefreshCallback extends StringCallback {
    public final StringCallback callback;
    public final LoginPhoneData loginData;
    public final Activity activity;
    public final ApiClient apiClient;

    public TokenRefreshCallback(ApiClient apiClient, StringCallback callback, LoginPhoneData loginData, Activity activity) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.loginData = loginData;
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onError(call, e, id);
    }

    @Override
    public void onResponse(String response, int id) {
        TokenData bean;
        bean = androidx.constraintlayout.core.b.f(this.apiClient.TAG, new Object[]{response}, response, TokenData.class);

        // loginData is the object parsed from storage in handleResponse, so saving it keeps the
        // refresh token and other fields and replaces only the access token and its expiry.
        if (bean.getCode() == 0) {
            loginData.getData().getTokenInfo().setAccess_token(bean.getData().getAccess_token());
            loginData.getData().getTokenInfo().setAccessTokenExpire(bean.getData().getAccessTokenExpire());
            UserInfoStore.saveFirstUserInfo(activity, new Gson().toJson(loginData));
            // Later get and postWithAuth calls read this field when they build their header, so
            // they send the new token.
            com.alipay.sdk.m.b0.c.a_5 = bean.getData().getAccess_token();
        } else {
            ApiClient.logout(activity);
        }
    }
}
