/*
 * Checks the latest app version. When the server reports one that differs from the installed
 * version name, it pauses playback and shows a VersionUpdateDialog. That dialog is kept in
 * payDialog, which the ad listeners read, and its own cancel and dismiss listeners resume playback
 * once no ad dialog is showing.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.VersionData;
import com.velnono.lib.base.utils.AppUtils;
import com.zalvaro.jmm.dialog.VersionUpdateDialog;
import com.zalvaro.jmm.player.PlayerController;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class VersionCallback extends StringCallback {
    public final RecommendFragment fragment;

    public VersionCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response, int id) {
        VersionData versionData = new Gson().fromJson(response, VersionData.class);
        // The comparison is plain string equality, so any difference, including 1.2 against 1.2.0,
        // shows the dialog, while an empty or missing version shows nothing.
        if (versionData.getCode() == 0 && versionData.getData() != null && !TextUtils.isEmpty(versionData.getData().getVersion()) && !AppUtils.getVersionName(fragment.getActivity()).equals(versionData.getData().getVersion())) {
            fragment.visible = false;
            PlayerController playerController = fragment.player;
            if (playerController != null) {
                playerController.pausePlay();
            }
            VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(fragment.getActivity(), versionData);
            fragment.payDialog = versionUpdateDialog;
            versionUpdateDialog.show();
            versionUpdateDialog.setOnCancelListener(new VersionCancelListener(this));
            fragment.payDialog.setOnDismissListener(new VersionDismissListener(this));
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }
}
