/*
 * Sends a device query and forwards its reply to the app's server. getDeviceStatus sends a GET
 * carrying the did and the version from RequestAtom.getVer. On a non-empty JSON reply, it passes
 * that reply with the stored uid to getSzlmId. getSzlmId posts uid, did, the reply and from
 * through CheckToken only when the LoginState preference is true, and both requests only log their
 * results.
 */
package com.belrara.tuitui.util;

import android.app.Activity;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.http.RequestAtom;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {
    public static void getDeviceStatus(final Activity activity, final String did, final int from) {

        String ver =  RequestAtom.getVer(activity);
        // url is used only for the log line; the request below builds the same string again.
        String url = "https://ddi.shuzilm.cn/q?protocol=2&pkg=com.belrara.tuitui&did=" + did + "&ver=" + ver;
        LogUtil.e("getDeviceStatus----  " + url);
        OkHttpUtils.get()
                .url("https://ddi.shuzilm.cn/q?protocol=2&pkg=com.belrara.tuitui&did=" + did + "&ver=" + ver)
                .build()
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getDeviceStatus:"+e.toString()+",id:"+id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getDeviceStatus:"+ response.toString());
                        // The uid is read from preferences when the reply arrives, not when the
                        // request was made.
                        String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
                        if (response != null && !StringUtils.isNullOrEmpty(response.toString()))
                        getSzlmId(activity, uid, did, response, from);
                    }
                });
    }

    public static void getSzlmId(final Activity activity, String uid, String did, JSONObject content, int from) {
        // Returns silently when logged out, so a device reply that arrives in that state is
        // dropped.
        boolean loginState = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (!loginState) {
            return;
        }
        CheckToken check = CheckToken.getCheckToken();
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", uid);
            // did and from are sent as strings through concatenation; for example, from 3 is sent
            // as "3".
            jb.put("did", did + "");
            jb.put("content", content);
            jb.put("from", from + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is the stored upload_url preference followed by "uploads/getSzlmId"; if
        // that preference is unset, only the path remains.
        check.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/getSzlmId", null, null, jb, "post", new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getSzlmId:"+e.toString()+",id:"+id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getSzlmId:"+response.toString());
                    }
                }
        , new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                });
    }
}
