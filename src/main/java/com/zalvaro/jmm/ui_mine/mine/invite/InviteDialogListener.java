/*
 * Takes the text entered in an InputDialog, passes it with the invite screen held by the info
 * callback to InviteActivity.bindInviteCode, then closes the dialog.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import com.zalvaro.jmm.dialog.InputDialog;

public final class InviteDialogListener implements InputDialog.OnInputListener {
    public final InviteInfoCallback infoCallback;
    public final InputDialog dialog;


    public InviteDialogListener(InviteInfoCallback infoCallback, InputDialog dialog) {
        this.infoCallback = infoCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onInput(String inviteInput) {
        InviteActivity.bindInviteCode(infoCallback.activity, inviteInput);
        dialog.dismiss();
    }
}
