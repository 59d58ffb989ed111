/*
 * Fills the invite screen from the invite-info reply and keeps the reply model in
 * activity.inviteData, where other activity code can read it. On success code 0 it shows the
 * user's own code and two counts, then chooses a bound or unbound display by whether a parent
 * invitation code is present. If the user is unbound and the launching intent carries an "invite"
 * extra, it opens an input dialog prefilled with that value, so submitting binds through
 * InviteDialogListener.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import android.text.TextUtils;
import android.widget.TextView;

import com.velnono.lib.base.bean.InviteData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class InviteInfoCallback extends StringCallback {
    public final InviteActivity activity;


    public InviteInfoCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }

    @Override
    public final void onResponse(String body, int id) {
        int defaultFlag = InviteActivity.REQUEST_ID;
        activity.inviteData = androidx.constraintlayout.core.b.f(activity.tag, new Object[]{body}, body,
                InviteData.class);
        if (activity.inviteData.getCode() == 0) {
            activity.inviteCodeText.setText(activity.inviteData.getData().getUserInvitationCode());
            // The empty-string prefix turns the numeric counts into text for setText.
            activity.rewardText.setText("" + activity.inviteData.getData().getFirstNum());
            activity.bonusText.setText("" + activity.inviteData.getData().getSecondNum());
            if (!TextUtils.isEmpty(activity.inviteData.getData().getParentInvitationCode())) {
                activity.qrImage.setImageResource(R.mipmap.icon_qr_binded);
                activity.bindText.setText(activity.inviteData.getData().getParentInvitationCode());
            } else {
                activity.qrImage.setImageResource(R.mipmap.icon_qr_unbind);
                activity.bindText.setText("补填邀请码");
                // This overwrites the code set above, so an unbound user sees asterisks in place
                // of their own invite code.
                activity.inviteCodeText.setText("********");
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("invite"))) {
                    final InputDialog inputDialog = new InputDialog(activity);
                    InviteDialogListener listener = new InviteDialogListener(this, inputDialog);
                    // The listener is attached before show, so a submit from the open dialog
                    // reaches bindInviteCode and then dismisses it.
                    inputDialog.listener = listener;
                    inputDialog.show();
                    String inviteValue = activity.getIntent().getStringExtra("invite");
                    TextView tv = inputDialog.inputField;
                    if (tv != null) {
                        tv.setText(inviteValue);
                    }
                }
            }
        }
    }
}
