/*
 * Shows a toast for a WechatUtils send result: 分享成功 (share succeeded) on success, 分享失败 (share
 * failed) otherwise.
 */
package com.zalvaro.jmm;

import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;

public final class ShareResultCallback implements WechatUtils.OnSendMessageResultCallback {
    @Override
    public void onResult(boolean success) {
        if (success) {
            ToastUtils.show("分享成功");
        } else {
            ToastUtils.show("分享失败");
        }
    }
}
