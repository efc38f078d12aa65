/*
 * Sends GET requests through OkHttpUtils and passes each result to the caller's JsonCallback. The
 * overloads cover no extras, query params, headers, and both; checkTokenRequest picks among them
 * by which of headers and params are null. Each wraps the caller's callback in a new JsonCallback
 * that forwards onError and onResponse directly.
 */
package com.belrara.tuitui.http;

import com.toolutil.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 普通的get请求
 */
public class GetHttpRequest {

    /**
     * get请求
     */
    public void get(String url, final JsonCallback jsonCallback) {
        OkHttpUtils.get().url(url).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }

    /**
     * get请求带参数的
     */
    public void get(String url, Map<String, String> params, final JsonCallback jsonCallback) {
        // params must be non-null here, since toString is called on it for logging.
        LogUtil.e(url+",參數："+params.toString());
        OkHttpUtils.get().url(url).params(params).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }

        });
    }

    public void get(String url, Map<String, String> getCodeHead, Map<String, String> params, final JsonCallback jsonCallback) {
        // Params are added as query parameters, and the header map as request headers.
        OkHttpUtils.get().url(url).params(params).headers(getCodeHead).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }

    public void getHeader(String url, Map<String, String> getCodeHead, final JsonCallback jsonCallback) {
        LogUtil.i("url--------------------------:" + url);
        // Used when headers exist but no params. The parsed response is logged before it is handed
        // on.
        OkHttpUtils.get().url(url).headers(getCodeHead).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                LogUtil.e("response:" + jsonObject);
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }
}
