// Stand-in for okhttputils' PostStringBuilder (com.zhy.http.okhttp.builder), which no registry
// here serves. Posts one string body with the given media type (plain text when none is set).
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest() {
        if (content == null) {
            throw new IllegalArgumentException("the content can not be null.");
        }
        MediaType type = mediaType == null ? PLAIN_TEXT : mediaType;
        return newRequestBuilder().url(url).post(RequestBody.create(type, content)).build();
    }
}
