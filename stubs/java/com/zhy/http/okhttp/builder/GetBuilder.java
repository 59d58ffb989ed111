// Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder), which no registry here
// serves. Query parameters are appended to the url with okhttp3's HttpUrl.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = newRequestBuilder();
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            // Not an http(s) url: okhttp3 rejects it with its own message.
            builder.url(url);
        } else {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build());
        }
        return builder.get().build();
    }
}
