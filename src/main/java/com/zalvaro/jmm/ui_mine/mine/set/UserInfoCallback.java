/*
 * Applies a fresh server/user/info reply after a WeChat bind. On code 0 it swaps the user info
 * inside the stored first-user record, saves that record, puts the info into Bean and calls
 * refreshBindStatus, so the WeChat row reflects the new isBindSocial. Errors and other codes
 * change nothing.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoCallback extends StringCallback {
    public final AccountManagerActivity activity;

    @Override
    public final void onError(Call call, Exception e, int id) {
    }

    @Override
    public final void onResponse(String response, int id) {
        UserInfoData userInfoData = androidx.constraintlayout.core.b.f(this.activity.tag, new Object[]{response}, response, UserInfoData.class);
        if (userInfoData.getCode() == 0) {
            // Starts from the stored record so its other fields, such as token data, stay as
            // saved.
            LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this.activity), LoginPhoneData.class);
            loginPhoneData.getData().setUserInfo(userInfoData.getData());
            UserInfoStore.saveFirstUserInfo(this.activity, new Gson().toJson(loginPhoneData));
            Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
            // Must come after setUserInfoBean, because refreshBindStatus reads Bean, not the saved
            // JSON.
            this.activity.refreshBindStatus();
        }
    }

    public UserInfoCallback(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }
}
