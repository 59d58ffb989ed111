/*
 * Finishes the launch-time load of a logged-in user. It parses user info from the response, merges
 * it into the login record stored by UserInfoStore, saves the record back and publishes the user
 * info to Bean. It then opens MainActivity, sets is_first to false and finishes the launch screen.
 * A failed request sends the user to login instead.
 */
package com.zalvaro.jmm.login;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoCallback extends StringCallback {
    public final LaunchActivity activity;

    public UserInfoCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        activity.goToLogin();
    }

    @Override
    public final void onResponse(String response, int id) {
        Gson gson = new Gson();
        UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
        LaunchActivity launchActivity = this.activity;
        // Requires a record saved earlier, as TokenRefreshCallback does. Its user info is replaced
        // by the data parsed from this response.
        LoginPhoneData phoneData = gson.fromJson(UserInfoStore.getFirstUserInfo(launchActivity), LoginPhoneData.class);
        phoneData.getData().setUserInfo(userInfoData.getData());
        UserInfoStore.saveFirstUserInfo(launchActivity, gson.toJson(phoneData));
        Bean.getInstance().setUserInfoBean(phoneData.getData().getUserInfo());
        launchActivity.navigateTo(MainActivity.class);
        SpUtils.put(launchActivity, "is_first", false);
        launchActivity.finish();
    }
}
