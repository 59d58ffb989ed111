/*
 * After a user-info reply with code 0, it merges the new user info into the first login record in
 * UserInfoStore and saves it back. It then reloads both the recharge and points fragments and
 * posts NTF_USERINFO_CHANGE. Errors and nonzero codes change nothing.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoRefreshCallback extends StringCallback {

    public final VipActivity activity;

    public UserInfoRefreshCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String json, int id) {
        int i = VipActivity.REQUEST_ID;
        UserInfoData userInfoData = androidx.constraintlayout.core.b.f(this.activity.tag, new Object[]{json}, json, UserInfoData.class);
        if (userInfoData.getCode() == 0) {
            LoginPhoneData loginData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this.activity), LoginPhoneData.class);
            // Only the user-info part of the stored record is replaced; every other field is
            // carried over from the JSON that was just read.
            loginData.getData().setUserInfo(userInfoData.getData());
            UserInfoStore.saveFirstUserInfo(this.activity, new Gson().toJson(loginData));
            this.activity.rechargeFragment.loadUserInfo();
            this.activity.pointsFragment.loadUserInfo();
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
        }
    }
}
