/*
 * Receives the WeChat pay result: success shows a toast and calls VipActivity.checkPaySuccess with
 * the wrapped callback's activity, while failure only shows a failure toast.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;

public final class PayResultCallback implements WechatUtils.OnPayResultCallback {

    public final VipActivity.PayOrderCallback callback;

    public PayResultCallback(VipActivity.PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        VipActivity.PayOrderCallback callback = this.callback;
        if (success) {
            ToastUtils.show("支付成功");
            VipActivity.checkPaySuccess(callback.vipActivity);
        } else {
            ToastUtils.show("支付失败");
        }
    }
}
