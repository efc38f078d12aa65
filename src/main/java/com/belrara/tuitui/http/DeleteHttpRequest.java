/*
 * Sends DELETE requests through OkHttpUtils and passes each result to the caller's JsonCallback.
 * The overloads differ only in what they attach: nothing, headers, or headers plus a request body.
 * Each wraps the caller's callback in a new JsonCallback whose onError and onResponse forward the
 * values unchanged, without calling the base handlers.
 */
package com.belrara.tuitui.http;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DeleteHttpRequest {

    public void delete(String url,final JsonCallback jsonCallback) {
        OkHttpUtils.delete().url(url).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call,e,id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }

    public void delete(String url, Map<String,String> getCodeHead,final JsonCallback jsonCallback){
        OkHttpUtils.delete().url(url).headers(getCodeHead).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call,e,id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }

    /**
     * checkTokenRequest calls this with a JSON body or an empty one, and headers may be null there
     * when the caller gave none.
     */
    public void delete(String url, Map<String,String> getCodeHead, RequestBody body, final JsonCallback jsonCallback){
        OkHttpUtils.delete().url(url).requestBody(body).headers(getCodeHead).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                jsonCallback.onError(call,e,id);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                jsonCallback.onResponse(jsonObject, id);
            }
        });
    }
}
