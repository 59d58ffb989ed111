/*
 * Fills the points screen's VIP list from a server response. The body goes through b.f with the
 * fragment's tag, and on code 0 the rows are appended to vipNumList and the adapter redraws. A
 * failed request is ignored.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import com.velnono.lib.base.bean.VipNumData;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class VipPointsDataCallback extends StringCallback {

    public final VipPointsFragment fragment;

    public VipPointsDataCallback(VipPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String s, int id) {
        int i = VipPointsFragment.defaultValue;
        VipNumData vipRechargeData = androidx.constraintlayout.core.b.f(fragment.tag, new Object[]{s}, s, VipNumData.class);
        if (vipRechargeData.getCode() == 0) {
            // This appends without clearing, so each successful response adds its rows after those
            // already present.
            fragment.vipNumList.addAll(vipRechargeData.getData());
            fragment.vipNumAdapter.notifyDataSetChanged();
        }
    }
}
