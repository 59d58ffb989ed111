// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request), which no registry here
// serves. Sends the request with okhttp3 off the main thread and hands the parsed answer, or the
// failure, to the callback on the main thread, between the callback's onBefore and onAfter.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /** The app never sets a request id, so every answer carries 0. */
    private static final int DEFAULT_ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        // A null callback fails here with a NullPointerException, unlike okhttputils, which skips
        // onBefore and uses an empty default callback.
        callback.onBefore(request, DEFAULT_ID);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                sendFailure(utils, failedCall, e, callback);
            }

            @Override
            public void onResponse(Call okCall, Response response) {
                try {
                    if (okCall.isCanceled()) {
                        sendFailure(utils, okCall, new IOException("Canceled!"), callback);
                        return;
                    }
                    // Success here is okhttp3's isSuccessful alone, unlike okhttputils, which asks
                    // the callback's validateReponse, a hook a subclass may override.
                    if (!response.isSuccessful()) {
                        sendFailure(utils, okCall,
                                new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, DEFAULT_ID);
                    utils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onResponse(result, DEFAULT_ID);
                            } finally {
                                callback.onAfter(DEFAULT_ID);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendFailure(utils, okCall, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendFailure(OkHttpUtils utils, final Call call, final Exception e, final Callback<?> callback) {
        utils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, e, DEFAULT_ID);
                } finally {
                    callback.onAfter(DEFAULT_ID);
                }
            }
        });
    }
}
