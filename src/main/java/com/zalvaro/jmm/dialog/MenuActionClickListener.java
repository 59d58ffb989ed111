/*
 * One click handler shared by several screens. It picks its action from the type code given at
 * construction and casts target to the matching class: 0 ActionSheetDialog, 1 EpisodeUnlockDialog,
 * 2 ScanActivity, any other value VipRechargeFragment. A target that does not match its type
 * therefore throws ClassCastException on the first click, not at construction.
 */
package com.zalvaro.jmm.dialog;

import android.text.TextUtils;
import android.view.View;

import com.velnono.lib.base.utils.ToastUtils;
import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_mine.mine.ScanLoginCallback;
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.VipRechargeFragment;
import com.zalvaro.jmm.utils.ApiClient;

public final class MenuActionClickListener implements View.OnClickListener {

    public final int type;
    public final View.OnCreateContextMenuListener target;

    public MenuActionClickListener(View.OnCreateContextMenuListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ActionSheetDialog sheetDialog = (ActionSheetDialog) target;
                sheetDialog.dismiss();
                // Index 1 reports the second option row; the dismissal above happens whether or
                // not a listener is set.
                if (sheetDialog.listener != null) {
                    sheetDialog.listener.onSelect(1);
                }
                break;
            case 1:
                EpisodeUnlockDialog unlockDialog = (EpisodeUnlockDialog) target;
                // The setting is submitted only when a listener is set and the box is checked;
                // with no listener the click does nothing.
                if (unlockDialog.listener != null) {
                    unlockDialog.listener.onUnlock();
                    if (unlockDialog.autoUnlockCheckBox.isChecked()) {
                        unlockDialog.submitAutoUnlockSetting();
                    }
                }
                break;
            case 2:
                ScanActivity scanActivity = (ScanActivity) target;
                if (TextUtils.isEmpty(scanActivity.scannedValue)) {
                    ToastUtils.show("暂未扫描出内容");
                } else {
                    // For a scannedValue of "abc" the request goes to server/auth/qrcode/scan with
                    // query "?key=abc", and ScanLoginCallback handles the reply.
                    ApiClient.getInstance().get(scanActivity, "server/auth/qrcode/scan",
                            "?key=" + scanActivity.scannedValue,
                            new ScanLoginCallback(scanActivity));
                }
                break;
            default:
                VipRechargeFragment rechargeFragment = (VipRechargeFragment) target;
                // Navigation is skipped when the l() call returns false.
                if (com.alipay.sdk.m.a.b.l()) {
                    rechargeFragment.navigateTo(VipHistoryActivity.class);
                }
                break;
        }
    }
}
