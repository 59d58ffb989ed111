/*
 * Click handler that picks its action from the type code given at construction and casts target to
 * the class that code expects: 0 ActionSheetDialog, 1 EpisodeUnlockDialog, 2 RecommendFragment, 3
 * ScanActivity, any other value VipPointsFragment. A type that does not match the target's class
 * throws ClassCastException when clicked.
 */
package com.zalvaro.jmm.dialog;

import android.view.View;

import com.zalvaro.jmm.ui_home.recommend.RecommendFragment;
import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.VipPointsFragment;

public final class SheetOptionClickListener implements View.OnClickListener {

    public final int type;
    public final View.OnCreateContextMenuListener target;

    public SheetOptionClickListener(View.OnCreateContextMenuListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ActionSheetDialog sheetDialog = (ActionSheetDialog) target;
                sheetDialog.dismiss();
                // Index 0 reports the first option row; the sheet closes even with no listener
                // set.
                if (sheetDialog.listener != null) {
                    sheetDialog.listener.onSelect(0);
                }
                break;
            case 1:
                EpisodeUnlockDialog unlockDialog = (EpisodeUnlockDialog) target;
                unlockDialog.dismiss();
                break;
            case 2:
                RecommendFragment fragment = (RecommendFragment) target;
                // Resetting page to 1 before loadEpisodes makes the reload start from the first
                // page.
                fragment.page = 1;
                fragment.loadEpisodes();
                break;
            case 3:
                ScanActivity scanActivity = (ScanActivity) target;
                scanActivity.finish();
                break;
            default:
                VipPointsFragment pointsFragment = (VipPointsFragment) target;
                // Navigation is skipped when the l() call returns false.
                if (com.alipay.sdk.m.a.b.l()) {
                    pointsFragment.navigateTo(VipHistoryActivity.class);
                }
        }
    }
}
