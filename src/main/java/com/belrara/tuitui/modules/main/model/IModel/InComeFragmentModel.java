/*
 * Fetches the income page's config, banner list, user info and invitation result over HTTP through
 * one shared CheckToken helper, and reports each outcome to the caller's
 * OnInComeFragmentFinsihedListener. Each request builds its URL from a base stored in SpUtils
 * under a key ("task_url", "banner_url" or "user_url") plus a fixed path, then passes a
 * JsonCallback and a NoNetListener to checkHttp. Transport failures go to errorDealWith, a missing
 * network to noNetDealWith, and parsed JSON to a success method. The config and banner calls first
 * send a nonzero error_code to errorDealCode. Only getUserInfo resends, at most once.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnInComeFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IInComeFragmentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class InComeFragmentModel implements IInComeFragmentModel {
    /**
     * Obtained when the model is built and reused by all four requests.
     */
    CheckToken checkToken=CheckToken.getCheckToken();
    @Override
    public void getIncomePageConfig(final OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener) {
        // The base URL is read from preferences on every call, so a changed "task_url" applies to
        // the next request without recreating the model.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("task_url", "") + "task/getIncomePageConfig", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getIncomePageConfig:"+e.toString()+",id:"+id);
                onInComeFragmentFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getIncomePageConfig:"+object.toString());
                // optInt returns 0 when error_code is absent, so a reply without that field counts
                // as success.
                int errorCode=object.optInt("error_code");
                if (errorCode==0){
                    onInComeFragmentFinsihedListener.succgetIncomePageConfig(object);
                }else {
                    String msg=object.optString("error_msg");
                    onInComeFragmentFinsihedListener.errorDealCode(errorCode,msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onInComeFragmentFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getBannerList(final OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener) {

        // Same flow as getIncomePageConfig, against the "banner_url" base.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("banner_url", "") + "banner/getBannerList", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getBannerList:"+e.toString()+",id:"+id);
                onInComeFragmentFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getBannerList:"+object.toString());
                int errorCode=object.optInt("error_code");
                if (errorCode==0){
                    onInComeFragmentFinsihedListener.succGetBannerList(object);
                }else {
                    String msg=object.optString("error_msg");
                    onInComeFragmentFinsihedListener.errorDealCode(errorCode,msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onInComeFragmentFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getUserInfo(final String userUid, final OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener) {
        // The public entry starts with retried false, so the private overload may resend once.
        getUserInfo(userUid, onInComeFragmentFinsihedListener, false);
    }

    /**
     * The retried flag is carried into the recursive call, which passes true, so a second attempt
     * never resends again.
     */
    private void getUserInfo(final String userUid, final OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener, final boolean retried) {
        Map map=new HashMap();
        map.put("show_uid",userUid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getInfo", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:"+e.toString()+",id:"+id);
                // The listener hears about the error even when a resend follows, so one lookup may
                // report an error and then a success.
                onInComeFragmentFinsihedListener.errorDealWith(e);
                try {
                    // Takes the text after the first colon of the message and removes spaces; for
                    // a message such as "failed: 402" this gives "402".
                    String errorCode=e.getLocalizedMessage().split(":")[1].replaceAll(" ","");

                    // Any code containing a 4, such as 404, enters this branch but is neither
                    // resent nor logged; only 402 on a first attempt is resent.
                    if (errorCode.contains("4")){
                        // a first 402 status means the request should be sent again, once
                        if (Integer.valueOf(errorCode)==402 && !retried){

                            InComeFragmentModel.this.getUserInfo(userUid,onInComeFragmentFinsihedListener,true);
                        }
                    }else {
                        LogUtil.e("失败:"+e.toString());
                    }
                }catch (Exception e1){
                    LogUtil.e("失败:"+e.toString());
                }

            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getUserInfo:"+object.toString());
                // Unlike the config and banner calls, error_code is not checked here; the whole
                // object goes to the listener.
                onInComeFragmentFinsihedListener.succGetUserInfo(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onInComeFragmentFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void handleInvitation(String pCode, final OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener) {
        Map map=new HashMap();
        // The invitation code is sent under "p_code" in a post request.
        map.put("p_code",pCode);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/inviteUrl", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:"+e.toString()+",id:"+id);
                onInComeFragmentFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("handleInvitation:"+object.toString());
                // As with getUserInfo, any parsed reply is passed on whole without checking
                // error_code.
                onInComeFragmentFinsihedListener.succHandleInvitation(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onInComeFragmentFinsihedListener.noNetDealWith();
            }
        });
    }
}
