/*
 * Confirm handler for removing a saved account in SwitchActivity. It deletes the account by user
 * id from UserInfoStore, reloads the stored list into the activity's existing users list, redraws
 * the adapter and closes the dialog. The position is captured when the dialog opens, so it indexes
 * users as they were at that moment.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.dialog.ConfirmDialog;

import java.util.List;

public final class SwitchUserRemoveListener implements ConfirmDialog.OnConfirmListener {
    public final SwitchActivity.SwitchActivityListener holder;
    public final int position;

    @Override
    public final void onConfirm() {
        SwitchActivity activity = this.holder.activity;
        SwitchActivity switchActivity = activity;
        // The user id is read before the list is reloaded; after the reload, the same position may
        // point at a different account.
        UserInfoStore.removeUserInfo(activity, activity.users.get(this.position).getData().getUserInfo().getUserId());
        List<LoginPhoneData> userList = UserInfoStore.getUserInfoList(switchActivity);
        // Cleared and refilled in place instead of assigning a new list, so the activity and
        // listener keep holding the same instance.
        switchActivity.users.clear();
        switchActivity.users.addAll(userList);
        switchActivity.userAdapter.notifyDataSetChanged();
        switchActivity.confirmDialog.dismiss();
    }

    public SwitchUserRemoveListener(SwitchActivity.SwitchActivityListener switchActivityListener, int i) {
        this.holder = switchActivityListener;
        this.position = i;
    }
}
