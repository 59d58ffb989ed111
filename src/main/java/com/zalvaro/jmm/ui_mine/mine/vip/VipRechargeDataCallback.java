/*
 * Loads the recharge screen's duration list. The response body and the fragment's tag are passed
 * to b.f, and when the result's code is 0 its rows are appended to vipTimeList before the adapter
 * is told to redraw everything.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import com.velnono.lib.base.bean.VipRechargeData;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class VipRechargeDataCallback extends StringCallback {

    public final VipRechargeFragment fragment;

    public VipRechargeDataCallback(VipRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String s, int id) {
        int i = VipRechargeFragment.defaultValue;
        VipRechargeData vipRechargeData = androidx.constraintlayout.core.b.f(fragment.tag, new Object[]{s}, s, VipRechargeData.class);
        if (vipRechargeData.getCode() == 0) {
            // Existing entries are kept, so the rows from a second successful response follow the
            // first.
            fragment.vipTimeList.addAll(vipRechargeData.getData());
            fragment.vipTimeAdapter.notifyDataSetChanged();
        }
    }
}
