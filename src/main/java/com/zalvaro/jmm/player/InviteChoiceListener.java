/*
 * When a share method is picked in the action sheet, it requests invite info from
 * "server/invite/info" with an empty body. The chosen index goes to InviteInfoCallback, which
 * decides what to do with the link.
 */
package com.zalvaro.jmm.player;

import com.zalvaro.jmm.dialog.ActionSheetDialog;
import com.zalvaro.jmm.utils.ApiClient;

/**
 * 邀请方式选择回调
 */
public final class InviteChoiceListener implements ActionSheetDialog.OnSheetSelectListener {
    public final PlayerActivity.ShareDialogHandler handler;

    public InviteChoiceListener(PlayerActivity.ShareDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSelect(int which) {
        PlayerActivity playerActivity = handler.activity;
        String body = "";
        ApiClient.getInstance().get(playerActivity, "server/invite/info", body,
                new InviteInfoCallback(playerActivity, which));
    }

}
