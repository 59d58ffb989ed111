/*
 * Shows a success or failure toast for the WeChat image share sent by InviteShareActivity, based
 * on the reported result flag.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;

public final class InviteShareResultCallback implements WechatUtils.OnSendMessageResultCallback {


    @Override
    public final void onResult(boolean success) {
        int defaultValue = InviteShareActivity.DEFAULT_VALUE;
        if (success) {
            ToastUtils.show("分享成功");
        } else {
            ToastUtils.show("分享失败");
        }
    }
}
