/*
 * Handles the server reply to an invite-code bind request from InviteActivity. When the reply has
 * success code 0, it marks the screen as bound and posts a user-info change event. It then starts
 * a fresh invite-info request, and InviteInfoCallback redraws the rest of the screen from that
 * reply.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.utils.EventBus;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class BindInviteCallback extends StringCallback {
    public final InviteActivity activity;
    public final String inviteCode;


    /**
     * inviteCode is the code the user submitted, and it is what the bind label shows on success,
     * rather than a value from the reply.
     */
    public BindInviteCallback(InviteActivity activity, String inviteCode) {
        this.activity = activity;
        this.inviteCode = inviteCode;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }

    @Override
    public final void onResponse(String response, int id) {
        int defaultFlag = InviteActivity.REQUEST_ID;
        String body = response;
        // The helper gets the activity tag, the raw body and InviteData.class, and its result is
        // used as the reply model; any code other than 0 leaves the screen unchanged.
        InviteData info = androidx.constraintlayout.core.b.f(activity.tag, new Object[]{body}, body,
                InviteData.class);
        if (info.getCode() == 0) {
            activity.qrImage.setImageResource(R.mipmap.icon_qr_binded);
            activity.bindText.setText(inviteCode);
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
            ApiClient.getInstance().get(activity, "server/invite/info", "",
                    new InviteInfoCallback(activity));
        }
    }
}
