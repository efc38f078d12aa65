// Stand-in for okhttputils 2.6 (com.zhy:okhttputils, not served): entry points of the request
// builders; the requests go out for real through okhttp 3 (see request.RequestCall).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A form POST of the params. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A POST whose body is the given content. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }
}
