/*
 * Resumes the current player when the update dialog is dismissed, unless the ad dialog held in
 * loadingDialog is still showing.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.app.Dialog;
import android.content.DialogInterface;

public final class VersionDismissListener implements DialogInterface.OnDismissListener {
    public final VersionCallback versionCallback;

    public VersionDismissListener(VersionCallback versionCallback) {
        this.versionCallback = versionCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VersionCallback versionCallback2 = this.versionCallback;
        Dialog dialog = versionCallback2.fragment.loadingDialog;
        // A null loadingDialog counts as not showing, so playback resumes when no ad dialog was
        // created.
        if (dialog == null || !dialog.isShowing()) {
            RecommendFragment.restoreCurrentPlayer(versionCallback2.fragment);
        }
    }
}
