/*
 * Handles the reply to the redemption-code post from RedemptionCodeActivity. The activity's dialog
 * is dismissed on either outcome. Only a result code of 0 goes on to fetch server/user/info, which
 * RedemptionUserInfoCallback handles.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import com.velnono.lib.base.bean.ResultData;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class RedemptionCodeCallback extends StringCallback {
    public final RedemptionCodeActivity activity;

    @Override
    public final void onError(Call call, Exception e, int id) {
        this.activity.dismissDialog();
    }

    @Override
    public final void onResponse(String response, int id) {
        // The log tag is the activity tag plus "getCode". The returned ResultData's code decides
        // the next step; a non-zero code stops here, with the dialog closed and the screen still
        // open.
        ResultData resultData = androidx.constraintlayout.core.b.f(this.activity.tag + "getCode", new Object[]{response}, response, ResultData.class);
        this.activity.dismissDialog();
        if (resultData.getCode() == 0) {
            ApiClient.getInstance().get(this.activity, "server/user/info", "", new RedemptionUserInfoCallback(this.activity));
        }
    }

    public RedemptionCodeCallback(RedemptionCodeActivity redemptionCodeActivity) {
        this.activity = redemptionCodeActivity;
    }
}
