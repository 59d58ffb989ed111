/*
 * Shows the profile-page banner from a banner response and can open its jump URL right away. The
 * MainActivity progress dialog is dismissed first on both success and error. The banner is shown
 * only when the code is 0, data exists, the media path is non-empty and the stored user info
 * reports isFirst, and every other case hides it.
 */
package com.zalvaro.jmm.ui_mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.AdBean;
import com.velnono.lib.base.bean.Bean;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class BannerCallback extends StringCallback {
    public final MineFragment fragment;
    /**
     * When true and the banner is shown with a non-empty jump URL, that URL is opened at once in a
     * VIEW intent; InviteCallback passes false.
     */
    public final boolean openJumpUrl;

    public BannerCallback(MineFragment fragment, boolean openJumpUrl) {
        this.fragment = fragment;
        this.openJumpUrl = openJumpUrl;
    }

    @Override
    public final void onResponse(String response, int id) {
        MineFragment mineFragment = this.fragment;
        ((MainActivity) mineFragment.getActivity()).dismissDialog();
        AdBean adBean = new Gson().fromJson(response, AdBean.class);
        if (adBean.getCode() != 0) {
            mineFragment.bannerView.setVisibility(View.GONE);
        } else if (adBean.getData() == null) {
            mineFragment.bannerView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(adBean.getData().getMediaPath())) {
            mineFragment.bannerView.setVisibility(View.GONE);
        } else if (Bean.getInstance().getUserInfo().isFirst()) {
            mineFragment.bannerView.setVisibility(View.VISIBLE);
            // adData is set before loading, so the image path and jump URL below both come from
            // this response.
            mineFragment.adData = adBean.getData();
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            // CenterCrop runs before RoundedCorners, so the image is first cropped to the view and
            // then has its corners rounded with the dp_8 radius.
            options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(mineFragment.getResources().getDimensionPixelSize(R.dimen.dp_8)));
            FragmentActivity activity = mineFragment.getActivity();
            com.bumptech.glide.Glide.with(activity).load(mineFragment.adData.getMediaPath()).apply(options).into(mineFragment.bannerView);
            if (this.openJumpUrl && !TextUtils.isEmpty(mineFragment.adData.getJumpUrl())) {
                Uri uri = Uri.parse(mineFragment.adData.getJumpUrl());
                Log.i(mineFragment.tag, "======>" + mineFragment.adData.getJumpUrl());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The URL opens in whatever app handles a VIEW intent for it, started in a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mineFragment.startActivity(intent);
            }
        } else {
            mineFragment.bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        ((MainActivity) this.fragment.getActivity()).dismissDialog();
    }
}
