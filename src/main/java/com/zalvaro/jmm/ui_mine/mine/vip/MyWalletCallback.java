/*
 * Handles the wallet request for MyWalletActivity. On a failed request it shows a retry toast, and
 * on a response with code 0 it stores the parsed data on the activity and writes the points and
 * red-envelope balances into its views.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import com.velnono.lib.base.bean.MyWalletData;
import com.velnono.lib.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class MyWalletCallback extends StringCallback {
    /**
     * The activity whose public fields this callback writes.
     */
    public final MyWalletActivity activity;

    public MyWalletCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.show("暂未获取到余额，请重试");
    }

    @Override
    public void onResponse(String data, int i) {
        // Stored only after the code check, so a nonzero code leaves the points click with the
        // balance it had before.
        MyWalletData wallet = androidx.constraintlayout.core.b.f(activity.tag, new Object[]{data}, data, MyWalletData.class);
        if (wallet.getCode() == 0) {
            activity.walletData = wallet;
            activity.pointsView.setText(activity.walletData.getData().getPoints() + "");
            activity.redEnvelopeView.setText(activity.walletData.getData().getRedEnvelopeBalance() + "");
        }
    }
}
