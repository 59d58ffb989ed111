// Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback), which no registry here serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Called on the calling thread just before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called on the main thread after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Turns the successful response into the answer; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread when the request fails or the answer can't be read. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread with the answer made by parseNetworkResponse. */
    public abstract void onResponse(T response, int id);
}
