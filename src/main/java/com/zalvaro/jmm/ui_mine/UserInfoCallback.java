/*
 * Refreshes the stored login record with fresh user info and redraws the profile. On code 0 it
 * reads the saved first-user JSON, replaces only its userInfo part, writes it back and then calls
 * showUserInfo. Errors and non-zero codes change nothing.
 */
package com.zalvaro.jmm.ui_mine;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoCallback extends StringCallback {
    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response, int id) {
        MineFragment mineFragment = this.fragment;
        UserInfoData data = androidx.constraintlayout.core.b.f(mineFragment.tag, new Object[]{response}, response, UserInfoData.class);
        if (data.getCode() == 0) {
            LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(mineFragment.getActivity()), LoginPhoneData.class);
            // Every field of the stored record except userInfo is kept, since the whole object is
            // read, patched and serialised again.
            loginPhoneData.getData().setUserInfo(data.getData());
            UserInfoStore.saveFirstUserInfo(mineFragment.getActivity(), new Gson().toJson(loginPhoneData));
            // Runs after the save, so the stored record already holds the new user info when the
            // view is refreshed.
            mineFragment.showUserInfo();
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }
}
