/*
 * Handles the reply to an IM token request: on code 0 it stores the token and the time it was
 * saved for the current user, then logs IMWebViewUtil in with that token.
 */
package com.zalvaro.jmm.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.ImTokenData;
import com.velnono.lib.base.klog.KLog;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class ImTokenCallback extends StringCallback {
  public final Activity activity;

  public ImTokenCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    // Failures are only logged, and a non-zero code in a reply is ignored, so the caller gets no
    // signal either way.
    KLog.error("HttpUtils", e.toString());
  }

  @Override
  public void onResponse(String response, int id) {
    ImTokenData imData = new Gson().fromJson(response, ImTokenData.class);
    if (imData.getCode() == 0) {
      // Keys carry the user id, for example im_token42 and im_token_refresh42 for user 42, so each
      // account keeps its own token and its save time in milliseconds.
      SpUtils.put(activity, "im_token" + Bean.getInstance().getUserInfo().getUserId(), imData.getData().getToken());
      SpUtils.put(activity, "im_token_refresh" + Bean.getInstance().getUserInfo().getUserId(), System.currentTimeMillis());
      IMWebViewUtil.getInstance().login(imData.getData().getToken());
    }
  }
}
