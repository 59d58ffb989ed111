/*
 * Sends HTTP requests to the app's API through OkHttpUtils and passes every response body to
 * handleResponse. handleResponse gives code 0 to the caller's callback and handles error codes
 * itself. The base URL comes from host. get and postWithAuth add an Authorization header taken
 * from a static field that TokenRefreshCallback replaces after a refresh, and plain post sends no
 * header. On code 401 a refresh is posted to server/auth/token with the stored refresh token; on
 * 400, or when no user info is stored, the user is logged out and sent to LoginActivity.
 */
package com.zalvaro.jmm.utils;

import android.app.Activity;
import android.content.Intent;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.manager.SessionManager;
import com.velnono.lib.base.utils.ToastUtils;
import com.zalvaro.jmm.login.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public final class ApiClient {
  public static ApiClient instance;
  public final String TAG = ApiClient.class.getSimpleName();

  /**
   * Creates the shared instance on the first call and returns the same object afterwards.
   */
  public static ApiClient getInstance() {
    if (instance == null) {
      instance = new ApiClient();
    }
    return instance;
  }

  /** The API host: the system property jmm.api.host points it at another server (the stand-in on this machine). */
  public static String host(String fallback) {
    return System.getProperty("jmm.api.host", fallback);
  }

  /**
   * Does nothing if the activity is already finishing. Otherwise it closes every other activity
   * through SessionManager, removes the stored info for the current user id, opens LoginActivity
   * and finishes this activity.
   */
  public static void logout(Activity activity) {
    if (!activity.isFinishing()) {
      SessionManager.getInstance().finishAllExceptCurrent();
      UserInfoStore.removeUserInfo(activity, Bean.getInstance().getUserInfo().getUserId());
      activity.startActivity(new Intent(activity, LoginActivity.class));
      activity.finish();
    }
  }

  /**
   * params is appended directly after url, so it must already carry its own query string, such as
   * ?page=1. Network errors go straight to the caller with no toast, unlike the two POST methods.
   */
  public void get(final Activity activity, String url, String params, final StringCallback callback) {
    OkHttpUtils
        .get()
        .url(host("https://api.app.example/") + url + params)
        .addHeader("Authorization", com.alipay.sdk.m.b0.c.a_5)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            callback.onError(call, e, id);
          }

          @Override
          public void onResponse(String response, int id) {
            handleResponse(ApiClient.this, response, id, callback, activity);
          }
        });
  }

  /**
   * Posts params as a JSON body with no Authorization header. handleResponse uses this method for
   * the token refresh, so the refresh request does not carry the rejected access token.
   */
  public void post(final Activity activity, String url, String params, final StringCallback callback) {
    OkHttpUtils
        .postString()
        .url(host("https://api.app.example/") + url)
        .content(params)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtils.show("网络错误");
            callback.onError(call, e, id);
          }

          @Override
          public void onResponse(String response, int id) {
            handleResponse(ApiClient.this, response, id, callback, activity);
          }
        });
  }

  /**
   * Same as post but also sends the Authorization header. The header value is read each time a
   * request is built, so a token set by a refresh applies to later calls.
   */
  public void postWithAuth(final Activity activity, String url, String params, final StringCallback callback) {
    OkHttpUtils
        .postString()
        .url(host("https://api.app.example/") + url)
        .content(params)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .addHeader("Authorization", com.alipay.sdk.m.b0.c.a_5)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtils.show("网络错误");
            callback.onError(call, e, id);
          }

          @Override
          public void onResponse(String response, int id) {
            handleResponse(ApiClient.this, response, id, callback, activity);
          }
        });
  }

  /**
   * Parses the body into ResultData only to read code and msg; on code 0 the caller's onResponse
   * gets the raw string and parses it itself. Any non-zero code ends with callback.onError(null,
   * null, code), so callers must expect a null call and exception and read the code from id.
   */
  public static void handleResponse(final ApiClient apiClient, String responseBody, int id, StringCallback callback, Activity activity) {
    ResultData baseBean = new Gson().fromJson(responseBody, ResultData.class);
    if (baseBean.getCode() == 0) {
      callback.onResponse(responseBody, id);
    } else {
      // Code 50002 is the only error whose server message is not shown as a toast.
      if (baseBean.getCode() != 50002) {
        ToastUtils.show(baseBean.getMsg());
      }
      if (baseBean.getCode() == 400) {
        logout(activity);
      } else if (baseBean.getCode() == 401) {  // 400 未登录  401登录过期 需要刷新token
        // The refresh token comes from the first stored user info. If nothing is stored, no
        // refresh is possible and the user is logged out instead.
        String data = UserInfoStore.getFirstUserInfo(activity);
        if (!TextUtils.isEmpty(data)) {
          LoginPhoneData loginData = new Gson().fromJson(data, LoginPhoneData.class);
          // The body is built by string concatenation; for example, refresh token abc gives
          // {"refreshToken": "abc"}.
          String json = "{\"refreshToken\": \"" + loginData.getData().getTokenInfo().getRefresh_token() + "\"}";
          apiClient.post(activity, "server/auth/token", json, new TokenRefreshCallback(apiClient, callback, loginData, activity));
        } else {
          logout(activity);
        }
      }
      // This runs right after a refresh has been started, so the caller sees the 401 failure at
      // once and the new token only helps later requests.
      callback.onError(null, null, baseBean.getCode());
    }
  }
}
