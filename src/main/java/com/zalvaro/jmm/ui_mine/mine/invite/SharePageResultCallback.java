/*
 * Shows a success or failure toast once a WeChat send that was given this callback reports its
 * result flag.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;

public final class SharePageResultCallback implements WechatUtils.OnSendMessageResultCallback {


    @Override
    public final void onResult(boolean success) {
        int defaultValue = InviteSharePageActivity.DEFAULT_VALUE;
        if (success) {
            ToastUtils.show("分享成功");
        } else {
            ToastUtils.show("分享失败");
        }
    }
}
