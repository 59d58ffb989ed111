/*
 * Handles the invite info reply. It builds a share link for the current playlet and, depending on
 * the share type, copies the link to the clipboard or sends it to WeChat.
 */
package com.zalvaro.jmm.player;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatScene;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 邀请信息请求回调
 */
public final class InviteInfoCallback extends StringCallback {
    public final PlayerActivity activity;
    public final int shareType;

    public InviteInfoCallback(PlayerActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only a failed request shows an error toast. A reply with a nonzero code ends silently.
        ToastUtils.show("获取分享链接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        InviteData returnData = androidx.constraintlayout.core.b.f(activity.tag, new Object[]{response},
                response, InviteData.class);
        if (returnData.getCode() == 0) {
            // The playlet id is appended to the returned link. For example, with id 42 the link
            // ends in "&playletId=42". activity.playlet must be non-null.
            String shareUrl = returnData.getData().getPlayletShareUrl() + "&playletId=" + activity.playlet.getId();
            // Type 2 copies the link to the clipboard, type 0 shares it to a WeChat session, and
            // any other value shares it to the WeChat timeline.
            if (shareType == 2) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(shareUrl)) {
                    ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.show("邀请码已复制到粘贴板");
                }
            } else if (shareType == 0) {
                activity.shareWithCover(WechatScene.Session.INSTANCE, shareUrl);
            } else {
                activity.shareWithCover(WechatScene.Timeline.INSTANCE, shareUrl);
            }
        }
    }
}
