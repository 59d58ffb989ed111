/*
 * Completes a change to the auto-unlock-episode setting. When the reply code is 0, the flag from
 * the requested userInfo is copied into the held login record. That record's user info then
 * becomes the shared Bean user info, and the whole record is saved to UserInfoStore. On an error
 * or a nonzero code the local copies keep the old flag.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.UserInfoBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoUpdateCallback extends StringCallback {

    public final SetActivity activity;
    public final LoginPhoneData loginData;
    public final UserInfoBean userInfo;

    public UserInfoUpdateCallback(SetActivity activity, LoginPhoneData loginData, UserInfoBean userInfo) {
        this.activity = activity;
        this.loginData = loginData;
        this.userInfo = userInfo;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String json, int id) {
        int i = SetActivity.REQUEST_ID;
        ResultData resultData = androidx.constraintlayout.core.b.f(this.activity.tag, new Object[]{json}, json, ResultData.class);
        if (resultData.getCode() == 0) {
            LoginPhoneData loginPhoneData = this.loginData;
            // Only the auto-unlock flag is taken from userInfo; the other fields of the stored
            // user info stay as they were.
            loginPhoneData.getData().getUserInfo().setAutoUnlockEpisode(this.userInfo.isAutoUnlockEpisode());
            Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
            UserInfoStore.saveFirstUserInfo(this.activity, new Gson().toJson(loginPhoneData));
        }
    }
}
