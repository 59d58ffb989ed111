/*
 * Runnable that asks the server whether the order in vipActivity.orderNo is paid. A reply with
 * code 0 and a true data flag counts as paid and fetches the user info, which
 * UserInfoRefreshCallback handles. Any other reply, or a network error, hands control back to
 * VipActivity.checkPaySuccess.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.velnono.lib.base.bean.AddHistoryResultData;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class PayStatusPoller implements Runnable {

    public final VipActivity activity;

    public PayStatusPoller(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VipActivity vipActivity = this.activity;
        // A finishing activity ends the chain here, before any request is sent.
        if (vipActivity.isFinishing()) {
            return;
        }
        ApiClient.getInstance().get(vipActivity, "server/pay/notify/status", "?orderNo=" + vipActivity.orderNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                VipActivity.checkPaySuccess(PayStatusPoller.this.activity);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = response;
                VipActivity vipActivity2 = PayStatusPoller.this.activity;
                int i = VipActivity.REQUEST_ID;
                AddHistoryResultData resultData = androidx.constraintlayout.core.b.f(vipActivity2.tag, new Object[]{json}, json, AddHistoryResultData.class);
                // Both parts are needed: for example, code 0 with data false is not treated as
                // paid and falls through to checkPaySuccess.
                if (resultData.getCode() == 0 && resultData.isData()) {
                    VipActivity activity2 = PayStatusPoller.this.activity;
                    ApiClient.getInstance().get(activity2, "server/user/info", "", new UserInfoRefreshCallback(activity2));
                    return;
                }
                VipActivity.checkPaySuccess(PayStatusPoller.this.activity);
            }
        });
    }
}
