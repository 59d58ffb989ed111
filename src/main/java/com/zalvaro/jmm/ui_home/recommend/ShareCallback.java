/*
 * Builds a share link for the episode on screen from the invite info reply. Depending on
 * shareType, it either copies the link to the clipboard or shares it to a WeChat chat or the
 * timeline. A non-zero code does nothing, and a transport error shows a failure toast. The episode
 * is read from episodes at currentIndex when the reply arrives, not when the sheet was opened.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatScene;
import com.zalvaro.jmm.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class ShareCallback extends StringCallback {
    public final int shareType;
    public final RecommendFragment fragment;

    public ShareCallback(RecommendFragment fragment, int shareType) {
        this.fragment = fragment;
        this.shareType = shareType;
    }

    @Override
    public final void onResponse(String response, int id) {
        InviteData inviteData = androidx.constraintlayout.core.b.f(fragment.tag, new Object[]{response}, response, InviteData.class);
        if (inviteData.getCode() == 0) {
            // The episode id is appended as one more query parameter, so the returned URL is
            // expected to already contain a query part; for episode 42 the URL gains
            // &playletId=42.
            String playletShareUrl = inviteData.getData().getPlayletShareUrl() + "&playletId=" + fragment.episodes.get(fragment.currentIndex).getEpisodeId();
            // shareType: 2 copies the link, 0 shares to a WeChat chat, anything else to the WeChat timeline
            if (shareType == 2) {
                ClipboardManager clipboardManager = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(playletShareUrl)) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", playletShareUrl));
                    ToastUtils.show("邀请码已复制到粘贴板");
                }
            } else if (shareType == 0) {
                ((MainActivity) fragment.requireActivity()).shareWithThumb(WechatScene.Session.INSTANCE, "我正在看《" + fragment.episodes.get(fragment.currentIndex).getTitle() + "》，你也快来看吧", fragment.episodes.get(fragment.currentIndex).getCoverPath(), playletShareUrl);
            } else {
                ((MainActivity) fragment.requireActivity()).shareWithThumb(WechatScene.Timeline.INSTANCE, "我正在看《" + fragment.episodes.get(fragment.currentIndex).getTitle() + "》，你也快来看吧", fragment.episodes.get(fragment.currentIndex).getCoverPath(), playletShareUrl);
            }
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        ToastUtils.show("获取分享链接失败");
    }
}
