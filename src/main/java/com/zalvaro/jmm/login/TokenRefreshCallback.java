/*
 * Completes a login once the access token arrives. It copies the new access token and its expiry
 * into the LoginPhoneData from the login response, then saves that record as JSON through
 * UserInfoStore and publishes the user info to the shared Bean. After that it opens MainActivity
 * and finishes the login screen. Both outcomes close the loading dialog first, and an error or a
 * non-zero code leaves the user on the login screen.
 */
package com.zalvaro.jmm.login;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.TokenData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.klog.KLog;
import com.zalvaro.jmm.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public final class TokenRefreshCallback extends StringCallback {
    public final LoginActivity activity;
    public final LoginPhoneData phoneData;

    public TokenRefreshCallback(LoginActivity loginActivity, LoginPhoneData loginPhoneData) {
        this.activity = loginActivity;
        this.phoneData = loginPhoneData;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        activity.dismissDialog();
    }

    @Override
    public final void onResponse(String response, int id) {
        LoginActivity loginActivity = this.activity;
        KLog.debug(loginActivity.tag + "getToken", response);
        loginActivity.dismissDialog();
        TokenData data = new Gson().fromJson(response, TokenData.class);
        if (data.getCode() == 0) {
            LoginPhoneData loginPhoneData = this.phoneData;
            // Only the access token fields change; the refresh token and user info from the login
            // response are kept.
            loginPhoneData.getData().getTokenInfo().setAccess_token(data.getData().getAccess_token());
            loginPhoneData.getData().getTokenInfo().setAccessTokenExpire(data.getData().getAccessTokenExpire());
            ArrayList arrayList = new ArrayList();
            arrayList.add(loginPhoneData);
            // UserInfoCallback later reads this record back with getFirstUserInfo and merges fresh
            // user info into it.
            UserInfoStore.saveFirstUserInfo(loginActivity, new Gson().toJson(loginPhoneData));
            // The new access token is also stored in a static field before MainActivity starts.
            com.alipay.sdk.m.b0.c.a_5 = data.getData().getAccess_token();
            Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
            loginActivity.navigateTo(MainActivity.class);
            loginActivity.finish();
        }
    }
}
