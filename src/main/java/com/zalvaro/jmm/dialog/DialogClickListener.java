/*
 * Click handler that dispatches on an action code and casts its target to match. Code 1 checks an
 * InputDialog's field, 0 opens an AdDialog's jump URL, 2 fires a ConfirmDialog's confirm listener,
 * and any other code finishes a ChangePhoneActivity.
 */
package com.zalvaro.jmm.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.velnono.lib.base.bean.AdBean;
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object o) {
        this.action = action;
        this.target = o;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1:
                InputDialog inputDialog = (InputDialog) target;
                // An empty field shows a prompt instead of calling the listener; with text but no
                // listener, nothing happens.
                if (TextUtils.isEmpty(inputDialog.inputField.getText())) {
                    com.alipay.sdk.m.b0.f.o(inputDialog.activity, "请输入邀请码");
                } else if (inputDialog.listener != null) {
                    inputDialog.listener.onInput(inputDialog.inputField.getText().toString());
                }
                break;
            case 0:
                AdDialog adDialog = (AdDialog) target;
                AdBean.DataBean dataBean = adDialog.ad;
                // With no ad object the click does nothing; otherwise the stored jump URL is
                // parsed as it is.
                if (dataBean != null) {
                    Uri uri = Uri.parse(dataBean.getJumpUrl());
                    // ACTION_VIEW hands the link to whichever installed app handles that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adDialog.activity.startActivity(intent);
                }
                break;
            case 2:
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                ConfirmDialog.OnConfirmListener onConfirmListener = confirmDialog.listener;
                // With no listener set, the click does nothing, and this handler never dismisses
                // the dialog.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                    break;
                }
                break;
            default:
                // The target must be a ChangePhoneActivity here, since every code other than 0, 1
                // and 2 lands in this branch.
                ChangePhoneActivity activity = (ChangePhoneActivity) target;
                activity.finish();

                break;

        }
    }
}
