/*
 * Wraps the OkHttpUtils POST builders for five request shapes: form params, a raw string body with
 * a media type, each of those plus headers, and an empty-body post with headers. Each call
 * executes asynchronously through a fresh anonymous JsonCallback. That wrapper parses the body and
 * forwards only onError and onResponse to the caller's callback. Because the wrapper overrides
 * onResponse without calling super, the 402/408 token handling runs only if the caller's own
 * onResponse reaches JsonCallback.onResponse. Any parseNetworkResponse override on the caller's
 * callback is not used.
 */
package com.belrara.tuitui.http;

import com.toolutil.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PostHttpRequest {
    /**
     * Form-encoded POST; each map entry becomes one form field.
     */
    public void post(String url, Map<String, String> params, final JsonCallback jsonCallback) {
        LogUtil.e("url:"+url+"---------------params:"+params);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The library's request id is passed through unchanged, so callers can
                        // tell concurrent requests apart.
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }

    /**
     * Sends postToJson as the raw body. type must be a media type string such as
     * "application/json; charset=utf-8", since okhttp's MediaType.parse returns null for malformed
     * text.
     */
    public void post(String url, String postToJson, String type, final JsonCallback jsonCallback) {
        OkHttpUtils.postString()
                .url(url)
                .content(postToJson)
                .mediaType(MediaType.parse(type))
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }

    /**
     * Same as the form POST, but every entry of headers is added to the request.
     */
    public void post(String url, Map<String, String> headers, Map<String, String> params, final JsonCallback jsonCallback) {
        LogUtil.i("post  url"+url);
        LogUtil.i("post  params:"+params);
        OkHttpUtils.post()
                .url(url)
                .headers(headers)
                .params(params)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }

    /**
     * Raw string body plus headers, for endpoints that need both a typed body and extra headers.
     */
    public void post(String url, Map<String, String> headers,String postToJson, String type, final JsonCallback jsonCallback) {
        OkHttpUtils.postString()
                .url(url)
                .headers(headers)
                .content(postToJson)
                .mediaType(MediaType.parse(type))
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }
    /**
     * POSTs an empty string body carrying only headers, with the given media type.
     */
    public void postHead(String url, Map<String, String> headers,String type, final JsonCallback jsonCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("utf-8"), "");
        OkHttpUtils.postString()
                .url(url)
                .headers(headers)
                .content("")
                .mediaType(MediaType.parse(type))
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }
}
