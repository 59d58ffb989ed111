/*
 * Requests invite info for the profile page. When the user has a parent invitation code, it loads
 * banner 2 through BannerCallback without opening the banner's jump URL.
 */
package com.zalvaro.jmm.ui_mine;

import android.text.TextUtils;

import com.velnono.lib.base.bean.InviteData;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class InviteCallback extends StringCallback {
    public final MineFragment fragment;

    public InviteCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response, int id) {
        MineFragment mineFragment = this.fragment;
        InviteData data = androidx.constraintlayout.core.b.f(mineFragment.tag, new Object[]{response}, response, InviteData.class);
        if (data.getCode() == 0) {
            // An empty parent code, a non-zero code or an error sends no banner request and leaves
            // the banner view untouched.
            if (!TextUtils.isEmpty(data.getData().getParentInvitationCode())) {
                ApiClient.getInstance().get(mineFragment.getActivity(), "server/user/banner/2", "", new BannerCallback(mineFragment, false));
            }
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
    }
}
