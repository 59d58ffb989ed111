/*
 * Finishes a redemption after the user info has been fetched again. On code 0 it replaces the user
 * info inside the stored first-user record, saves that record, puts the info into Bean and posts
 * NTF_USERINFO_CHANGE on the EventBus. Every path, including errors, shows the 兑换成功 (redeemed)
 * toast, dismisses the dialog and closes RedemptionCodeActivity.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class RedemptionUserInfoCallback extends StringCallback {
    public final RedemptionCodeActivity activity;

    @Override
    public final void onError(Call call, Exception e, int id) {
        // The code was already accepted before this request, so a failed refresh still reports
        // success and closes the screen; the stored user info simply stays as it was.
        ToastUtils.show("兑换成功");
        this.activity.dismissDialog();
        this.activity.finish();
    }

    @Override
    public final void onResponse(String response, int id) {
        UserInfoData userInfoData = androidx.constraintlayout.core.b.f(this.activity.tag, new Object[]{response}, response, UserInfoData.class);
        if (userInfoData.getCode() == 0) {
            // Only the userInfo part of the stored record is swapped; its other data, such as
            // token info, stays as saved.
            LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this.activity), LoginPhoneData.class);
            loginPhoneData.getData().setUserInfo(userInfoData.getData());
            UserInfoStore.saveFirstUserInfo(this.activity, new Gson().toJson(loginPhoneData));
            Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
            // Notifies listeners of this event that the user info has changed.
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
        }
        ToastUtils.show("兑换成功");
        this.activity.dismissDialog();
        this.activity.finish();
    }

    public RedemptionUserInfoCallback(RedemptionCodeActivity redemptionCodeActivity) {
        this.activity = redemptionCodeActivity;
    }
}
