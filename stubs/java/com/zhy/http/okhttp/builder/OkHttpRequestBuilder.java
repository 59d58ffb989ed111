// Stand-in for okhttputils' request builder base (com.zhy.http.okhttp.builder), which no registry
// here serves. Holds what the app sets on every request: url and headers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    /** The okhttp3 request this builder describes. */
    protected abstract Request buildRequest();

    /** Fixes the request; RequestCall.execute(callback) sends it. */
    public RequestCall build() {
        return new RequestCall(buildRequest());
    }

    protected Request.Builder newRequestBuilder() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder builder = new Request.Builder();
        // okhttp3 itself throws on a null header value, and okhttputils hands values over
        // unchanged.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A null header value (for instance an absent token) is sent as an empty one.
            builder.addHeader(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        return builder;
    }
}
