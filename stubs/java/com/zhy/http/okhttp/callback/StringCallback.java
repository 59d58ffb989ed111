// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), which no registry here
// serves. The answer is the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
