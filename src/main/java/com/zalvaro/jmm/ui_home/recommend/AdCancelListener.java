/*
 * Resumes the current player when the ad dialog is cancelled, unless the version-update dialog
 * held in payDialog is still on screen.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.app.Dialog;
import android.content.DialogInterface;

public final class AdCancelListener implements DialogInterface.OnCancelListener {
    public final AdCallback adCallback;

    public AdCancelListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AdCallback adCallback2 = this.adCallback;
        Dialog dialog = adCallback2.fragment.payDialog;
        // A null payDialog counts as not showing, so playback resumes when no update dialog was
        // ever created.
        if (dialog == null || !dialog.isShowing()) {
            RecommendFragment.restoreCurrentPlayer(adCallback2.fragment);
        }
    }
}
