/*
 * Response handler for saving the auto-unlock setting from EpisodePanelDialog, with the same steps
 * as the inline callback in EpisodeUnlockDialog.submitAutoUnlockSetting. On result code 0 it
 * copies the requested flag into the held login data, persists that data as JSON through the
 * host's activity and passes its user info to the Bean singleton.
 */
package com.zalvaro.jmm.dialog;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.UserInfoBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class UserInfoSaveCallback extends StringCallback {
    public final EpisodePanelDialog host;
    public final LoginPhoneData loginData;
    /**
     * The request body that was sent; its flag is the value written back on success.
     */
    public final UserInfoBean userInfo;

    public UserInfoSaveCallback(EpisodePanelDialog host, LoginPhoneData loginData, UserInfoBean userInfo) {
        this.host = host;
        this.loginData = loginData;
        this.userInfo = userInfo;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        ResultData resultData = new Gson().fromJson(response, ResultData.class);
        // Any code other than 0 leaves the stored JSON and the Bean unchanged.
        if (resultData.getCode() == 0) {
            loginData.getData().getUserInfo().setAutoUnlockEpisode(userInfo.isAutoUnlockEpisode());
            UserInfoStore.saveFirstUserInfo(host.activity, new Gson().toJson(loginData));
            Bean.getInstance().setUserInfoBean(loginData.getData().getUserInfo());
        }
    }
}
