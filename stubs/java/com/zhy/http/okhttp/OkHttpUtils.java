// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), which no registry here serves.
// A small working replacement: requests run on okhttp3 and answers come back on the Android main
// thread, as the app's callbacks expect. Only the members the app calls are here.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {

    private static final long TIMEOUT_SECONDS = 10;

    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;
    private Handler mainHandler;

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /** The shared client holder; built on first use. */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /** Starts a GET request: url, addParams, addHeader, then build().execute(callback). */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Starts a POST whose body is a string: url, content, mediaType, addHeader, then build(). */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the task on the main thread; callers' callbacks touch views. */
    public void runOnMainThread(Runnable task) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(task);
    }
}
