/*
 * Shows a toast with the outcome of a WeChat share: the success text when isSuccess is true, the
 * failure text otherwise.
 */
package com.zalvaro.jmm.player;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;

/**
 * 微信分享结果回调
 */
public final class ShareResultCallback implements WechatUtils.OnSendMessageResultCallback {

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show("分享成功");
        } else {
            ToastUtils.show("分享失败");
        }
    }
}
