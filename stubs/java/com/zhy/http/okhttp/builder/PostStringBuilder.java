// Stand-in for okhttputils 2.6 (com.zhy:okhttputils, not served): a POST whose body is a string
// of the given media type (plain text when none is given).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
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
    public RequestCall build() {
        MediaType type = mediaType != null ? mediaType : MediaType.get("text/plain;charset=utf-8");
        return new RequestCall(requestBuilder().post(RequestBody.create(type, content)).build());
    }
}
