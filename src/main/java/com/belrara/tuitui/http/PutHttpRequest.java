/*
 * Wraps OkHttpUtils PUT requests in three forms: empty body, caller-supplied body, and caller body
 * plus headers. Each executes asynchronously through an anonymous JsonCallback that parses the
 * reply and forwards onError and onResponse to the caller's callback. Because onResponse is
 * overridden without super, token handling depends on the caller's callback.
 */
package com.belrara.tuitui.http;

import com.toolutil.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PutHttpRequest {
    public PutHttpRequest() {
    }
    public void put(String url, final JsonCallback jsonCallback){
        OkHttpUtils
                .put()
                .url(url)
                .requestBody(RequestBody.create(null, new byte[0]))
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
     * The caller owns requestBody, including its content type.
     */
    public void put(String url, RequestBody requestBody, final JsonCallback jsonCallback){
        OkHttpUtils
                .put()
                .url(url)
                .requestBody(requestBody)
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
     * map supplies request headers here, not form fields.
     */
    public void put(String url, Map<String, String> map, RequestBody requestBody, final JsonCallback jsonCallback){
        OkHttpUtils
                .put()
                .url(url)
                .headers(map)
                .requestBody(requestBody)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jsonCallback.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject,int id) {
                        // Logs the full reply before forwarding, which only this overload does.
                        LogUtil.e(jsonObject.toString());
                        jsonCallback.onResponse(jsonObject,id);
                    }
                });
    }
}
