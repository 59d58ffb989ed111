/*
 * Handles the ad response for the recommend feed. When the server returns code 0 with a non-empty
 * jump URL, it pauses playback, shows an AdDialog and schedules that dialog to close after five
 * seconds. The dialog is kept in the fragment's loadingDialog field, which DismissAdRunnable and
 * the ad cancel and dismiss listeners read later to close it or resume the player.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.AdBean;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.dialog.AdDialog;
import com.zalvaro.jmm.player.PlayerController;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class AdCallback extends StringCallback {
    public final RecommendFragment fragment;

    public AdCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response, int id) {
        AdBean adBean = new Gson().fromJson(response, AdBean.class);
        // A non-zero code, missing data or an empty jump URL shows nothing and leaves playback
        // running.
        if (adBean.getCode() == 0 && adBean.getData() != null && !TextUtils.isEmpty(adBean.getData().getJumpUrl())) {
            fragment.visible = false;
            PlayerController playerController = fragment.player;
            if (playerController != null) {
                playerController.pausePlay();
            }
            AdDialog adDialog = new AdDialog(fragment.getActivity(), adBean.getData());
            // The ad goes into loadingDialog, not payDialog, and the version-update listeners
            // check this field before they resume playback.
            fragment.loadingDialog = adDialog;
            adDialog.show();
            // Close the ad automatically after five seconds.
            fragment.recyclerView.postDelayed(new DismissAdRunnable(this), 5000L);
            // Records when the ad was shown, as epoch milliseconds under the key show_ad_time.
            SpUtils.setLong(fragment.getActivity(), "show_ad_time", System.currentTimeMillis());
            fragment.loadingDialog.setOnCancelListener(new AdCancelListener(this));
            fragment.loadingDialog.setOnDismissListener(new AdDismissListener(this));
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }
}
