/*
 * Handles the reply to a scan-to-login request from ScanActivity. A code of 0 hides scanLayout and
 * shows errorLayout, and any other code shows a generic error. onError picks its message from
 * whether an exception is present and from the id.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.view.View;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.ResultData;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class ScanLoginCallback extends StringCallback {

    public final ScanActivity activity;

    public ScanLoginCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        ResultData resultData = new Gson().fromJson(response, ResultData.class);
        if (resultData.getCode() == 0) {
            activity.scanLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            int i = ScanActivity.DEFAULT_VALUE;
            activity.showError("未知错误");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // With no exception, id alone picks the message: 50352 gives the missing-or-expired QR
        // code text, and any other id gives the general QR code error.
        if (e == null) {
            if (id == 50352) {
                int i = ScanActivity.DEFAULT_VALUE;
                activity.showError("二维码不存在或已过期");
            } else {
                int i = ScanActivity.DEFAULT_VALUE;
                activity.showError("二维码错误");
            }
        } else {
            int i = ScanActivity.DEFAULT_VALUE;
            activity.showError("扫码登录失败");
        }
    }
}
