/*
 * Builds the recharge screen's pay options from the config response. The JSON is parsed with Gson,
 * each enabled flag adds one option, and the list is both submitted to payAdapter and stored in
 * payList. Errors are logged under the fragment's tag and change nothing.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.util.Log;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.ConfigData;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public final class VipRechargeConfigCallback extends StringCallback {

    public final VipRechargeFragment fragment;

    public VipRechargeConfigCallback(VipRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        int i = VipRechargeFragment.defaultValue;
        Log.e(fragment.tag, "==onError==>");
    }

    @Override
    public void onResponse(String o, int id) {
        ConfigData configData = new Gson().fromJson(o, ConfigData.class);
        // Skipped when parsing yields null or the server code is not 0, so the previous options
        // stay shown.
        if (configData != null && configData.getCode() == 0) {

            // With both flags set, the list holds two entries in this order. With neither set, it
            // is empty and the adapter shows nothing.
            ArrayList<String> pays = new ArrayList<>();
            if (configData.getData().isAliPayStatus()) {
                pays.add("ALI");
            }
            if (configData.getData().isWechatPayStatus()) {
                pays.add("WECHAT");
            }

            fragment.payAdapter.submitList(pays);
            fragment.payList = pays;
        }
    }
}
