/*
 * Sends user, wallet, sharing, reporting and push-binding requests to the server and turns each
 * reply into a call on the OnSetFinishedListener passed in. Each method reads a base URL from
 * SpUtils by key, appends an endpoint path, and puts its parameters either in a map or in the
 * query string. It then hands everything to CheckToken.checkHttp together with a JsonCallback and
 * a NoNetListener. Transport failures go to errorDealWith and a missing network goes to
 * noNetDealWith. Most replies are split on error_code: zero goes to a specific success callback
 * and anything else to errorDealCode. The paged lists keep their cursors in SpUtils between calls,
 * and uploadImage chains into savePic, so profile pictures take two requests.
 */
package com.belrara.tuitui.modules.me.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.AllowWithDrawInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.me.listener.OnSetFinishedListener;
import com.belrara.tuitui.modules.me.model.IMeModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the IMeModel contract with one method per endpoint. None of these methods returns a
 * value; results reach the caller only through the listener argument.
 */
public class MeModel implements IMeModel {
    private static final String TAG = MeModel.class.getName();
    /**
     * Shared request helper obtained when the instance is created. Several methods below call
     * CheckToken.getCheckToken() again locally and use that result instead of this field.
     */
    CheckToken checkToken = CheckToken.getCheckToken();
    @Override
    public void updateNickName(String name, OnSetFinishedListener onSetFinishedListener) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("nickname",name);
        // Posts a single parameter, nickname, to user/save under the user_url base.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/save",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The base JsonCallback handler runs before the listener is told. Every callback
                // in this class keeps that order.
                super.onError(call, e, id);
                LogUtil.e("updateNickName:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("updateNickName:"+jsonObject.toString());
                // There is no error_code check here. Any parsed reply, including a rejected name,
                // reaches succUpdateNickName, so the listener has to read the code itself.
                onSetFinishedListener.succUpdateNickName(jsonObject);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                // A missing network ends in noNetDealWith; every method in this class maps its
                // NoNetListener the same way.
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void uploadImage(String img, int type, OnSetFinishedListener onSetFinishedListener) {
        // The image travels as one form field named files that holds the img string as given. This
        // first request only stores the file; the profile is changed by the second request in
        // savePic.
        Map<String, String> images = new HashMap<String, String>();
        images.put("files", img);
        // Uploads use their own base URL key, upload_url, rather than user_url.
        String upload_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),upload_url + "uploads/uploadImgBase64", null,
                images, null, "post", new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("uploadImage:" + e.toString() + ",id:" + id);
                        onSetFinishedListener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("uploadImage:" + jsonObject.toString());
                        // optInt yields 0 when error_code is absent, so a reply without the field
                        // counts as success here and in every error_code check below.
                        int resultCode = jsonObject.optInt("error_code");
                        if (resultCode == 0) {
                            // On success the stored file's url from data goes to savePic together
                            // with the caller's type. The listener hears nothing until savePic
                            // answers, so one uploadImage call leads to at most one success
                            // callback.
                            JSONObject data = jsonObject.optJSONObject("data");
                            String url = data.optString("url");
                            savePic(url, type, onSetFinishedListener);
                        } else {
                            // A rejected upload still goes to succUploadImage, with the upload
                            // reply and an empty url in place of a stored path.
                            onSetFinishedListener.succUploadImage(jsonObject, "");
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onSetFinishedListener.noNetDealWith();
                    }
                });
    }

    @Override
    public void logout(OnSetFinishedListener onSetFinishedListener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends an empty parameter map as a GET to user/logout.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/logout",null,map,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Both outcomes are only logged. The listener gets no result for logout; the only
                // path that reaches it is noNetDealWith.
                LogUtil.e("logout:"+e.toString()+",id:"+id);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("logout:"+jsonObject.toString());
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getVersion(OnSetFinishedListener onSetFinishedListener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The version lookup uses the version_url base and sends no parameters.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("version_url","")+"version/getVersion",null,map,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getVersion:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getVersion:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                // Only a zero code reaches the listener. A non-zero code is logged above and gets
                // no errorDealCode call.
                if(resultCode==0){
                    onSetFinishedListener.succGetVersion(jsonObject);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void report(String resId, String attn_circle_id, String type, String content, OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        // The reported object's id goes out as oid. The ""+ concatenation turns a null argument
        // into the text null rather than leaving the field out.
        map.put("oid", ""+resId);
        // circle_id is added only for a non-empty attn_circle_id; otherwise the key is omitted.
        if(!StringUtils.isNullOrEmpty(attn_circle_id))
        map.put("circle_id", ""+attn_circle_id);
        map.put("type", ""+type);
        // The content argument travels under the key rid.
        map.put("rid", ""+content);
        // Reports use their own base key, report_url, and are sent as a POST.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("report_url","")+"report/report",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("report:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("report:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                // As in getVersion, only error_code 0 produces a callback; other codes reach no
                // listener method.
                if(resultCode==0){
                    onSetFinishedListener.succReport(jsonObject);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Fetches the profile of uId. On a 402 status the request is sent again once.
     */
    @Override
    public void getUserInfo(String uId, OnSetFinishedListener onSetFinishedListener) {
        // Starts the first attempt with retried set to false, which permits the single retry in
        // the 402 branch.
        getUserInfo(uId, onSetFinishedListener, false);
    }

    /**
     * retried marks the second attempt. Passing true stops the 402 branch from starting a third
     * request, so at most two requests go out per public call.
     */
    private void getUserInfo(String uId, OnSetFinishedListener onSetFinishedListener, boolean retried) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("show_uid", uId);
        // The profile to fetch is named by show_uid and sent as a GET to user/getInfo.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/getInfo",null,map,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:"+e.toString()+",id:"+id);
                // The listener is told about every failure before the status is examined,
                // including the 402 that triggers the retry.
                onSetFinishedListener.errorDealWith(e);
                int errorCode = -1;
                try {
                    // The status is the text after the first colon of the exception message, with
                    // spaces removed: part one of "failed: 402" is " 402", which becomes "402". A
                    // null message, or one without a colon, throws and ends in the catch.
                    String code = e.getLocalizedMessage().split(":")[1].replaceAll(" ","");
                    // Text without a digit 4 is logged and parsing stops. For example, "500"
                    // returns here, while "504" passes this test, parses, and then matches no case
                    // below.
                    if(!code.contains("4")){
                        LogUtil.e("失败:"+e.toString());
                        return;
                    }
                    // Non-numeric text such as "40x" makes Integer.valueOf throw
                    // NumberFormatException, which the catch handles by logging and returning.
                    errorCode = Integer.valueOf(code);
                } catch (Exception o) {
                    LogUtil.e("失败:"+e.toString());
                    return;
                }
                // request again when the server answers with status 402
                switch(errorCode){
                    case 402:
                        // The first 402 answer starts one more identical request with the same
                        // listener. The listener may therefore see an error before a later
                        // success.
                        if(!retried){
                            getUserInfo(uId,onSetFinishedListener,true);
                        }
                        break;
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getUserInfo:"+jsonObject.toString());
                // There is no error_code check. Every parsed reply, including one with a non-zero
                // code, goes to succGetUserInfo.
                onSetFinishedListener.succGetUserInfo(jsonObject);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getblackList(boolean initState, OnSetFinishedListener onSetFinishedListener) {
        // last_time is the paging cursor. 0 asks for the first page, and a call with initState
        // true always restarts from 0, whatever is stored.
        long last_time = 0;
        if(!initState){
            // A follow-up load reuses the cursor saved by the previous successful reply. If none
            // was saved, the default of 0 makes it behave like a first load.
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_blackList_last_time", 0);
        }
        // The page size from Constants.getCount(0) and the cursor are written straight into the
        // query string, so the parameter map is null for this GET.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url","")+"attn/blackList?count="+Constants.getCount(0)+"&last_time="+last_time, null,null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getblackList:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getblackList:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    long new_last_time = data.optLong("last_time");
                    // The new cursor is saved before the list is parsed. For example, a first load
                    // that receives last_time 1500 stores it, and the next call with initState
                    // false sends last_time=1500.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_blackList_last_time", new_last_time);
                    JSONArray array = data.optJSONArray("list");
                    List<UserInfo> list = new ArrayList<>();
                    // Each element is turned back into text and mapped onto UserInfo with the
                    // application's Gson. An element whose get fails is skipped with a printed
                    // stack trace, and the loop goes on.
                    for (int i=0;i<array.length();i++){
                        try {
                            JSONObject post = (JSONObject) array.get(i);
                            UserInfo articleInfo = QunApplication.getGson().fromJson(post.toString(), UserInfo.class);
                            LogUtil.e("userInfo:" + articleInfo.toString());
                            list.add(articleInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // initState goes back unchanged together with the parsed list, which may be
                    // empty.
                    onSetFinishedListener.succGetBlackListInfo(initState,list);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    // A non-zero code forwards the server's error_msg. The stored cursor stays as
                    // it was, so repeating the same load sends the same last_time.
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getuser_wallet(OnSetFinishedListener onSetFinishedListener) {
        // The wallet summary is a parameterless GET to user/userWallet.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/userWallet",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getuser_wallet:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getuser_wallet:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing data object ends here with no callback. Non-zero codes go to
                    // errorDealCode.
                    if(data==null){
                        return;
                    }
                    // Amounts are read with optString, so a numeric field arrives as its text and
                    // a missing one as an empty string. Only is_withdraw is read as an int, and it
                    // defaults to 0.
                    String balance_coin= data.optString("balance_coin");
                    String today_coin= data.optString("today_coin");
                    String total_coin= data.optString("total_coin");
                    String total= data.optString("total");
                    String balance= data.optString("balance");
                    String withdraw= data.optString("withdraw");
                    String exchange_rate= data.optString("exchange_rate");
                    int is_withdraw= data.optInt("is_withdraw");
                    // Argument order matters: exchange_rate comes last, after is_withdraw, unlike
                    // the order in which the fields are read.
                    onSetFinishedListener.succGetUserwallet(balance_coin,today_coin,total_coin,total,balance,withdraw,is_withdraw,exchange_rate);

                }else{
                    String error_msg=jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });

    }

    @Override
    public void getWalletFlow(boolean initState, OnSetFinishedListener onSetFinishedListener) {
        long last_time = 0;
        if(!initState){
            // This uses the same cursor scheme as getblackList, but under its own key,
            // user_walletFlow_last_time, so the two lists page independently.
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_walletFlow_last_time", 0);
        }
        // Here the page size is sent as num rather than count.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/userWalletFlow?num="+Constants.getCount(0)+"&last_time="+last_time, null,null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getWalletFlow:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getWalletFlow:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    long new_last_time = data.optLong("last_time");
                    // Saving the new cursor here moves the next non-initial load past this page.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_walletFlow_last_time", new_last_time);
                    JSONArray array = data.optJSONArray("list");
                    List<ParticularsInfo> list = new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        try {
                            JSONObject post = (JSONObject) array.get(i);
                            // Each element is mapped onto ParticularsInfo with the shared Gson
                            // instance; an element that fails in get is skipped.
                            ParticularsInfo articleInfo = QunApplication.getGson().fromJson(post.toString(), ParticularsInfo.class);
                            LogUtil.e("particularsInfo:" + articleInfo.toString());
                            list.add(articleInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Items keep the server's order. An element skipped by the catch makes the
                    // list shorter rather than leaving a gap.
                    onSetFinishedListener.succGetWalletFlowListInfo(initState,list);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void withDraw(int type, int cash, String mask, String mask_real_name, OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        // type and cash are sent as decimal text; for example, cash 100 becomes "100".
        map.put("type", ""+type);
        map.put("cash", ""+cash);
        // The account and real-name fields are always sent under the aliPay_ keys, whatever the
        // type value.
        map.put("aliPay_withdraw_account", mask);
        map.put("aliPay_real_name", mask_real_name);
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/withDraw",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("withDraw:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("withDraw:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    // On success error_msg is still read, so succwithDraw gets the server's
                    // message text along with the full reply.
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.succwithDraw(error_msg,jsonObject);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void walletWithDrawPage(OnSetFinishedListener onSetFinishedListener) {
        // The withdrawal page data comes from a parameterless GET to user/walletWithDrawPage.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/walletWithDrawPage",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("walletWithDrawPage:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("walletWithDrawPage:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A success reply without data triggers no callback at all.
                    if(data!=null){
                        int uid = data.optInt("uid");
                        String balance_msg = data.optString("balance_msg");
                        String balance = data.optString("balance");
                        String unit = data.optString("unit");
                        int last_withdraw_type = data.optInt("last_withdraw_type");
                        int aliPay_bind = data.optInt("aliPay_bind");
                        String aliPay_account = data.optString("aliPay_account");
                        String aliPay_name = data.optString("aliPay_name");
                        int wx_bind = data.optInt("wx_bind");
                        String wx_name = data.optString("wx_name");
                        String wx_pic = data.optString("wx_pic");
                        int withdraw_num = data.optInt("withdraw_num");
                        String wx_alert_msg = data.optString("wx_alert_msg");
                        String alipay_alert_msg = data.optString("alipay_alert_msg");
                        String display_msg = data.optString("display_msg");
                        String tips_msg = data.optString("tips_msg");
                        String tips_url = data.optString("tips_url");
                        JSONArray array = data.optJSONArray("allow_withdraw_list");
                        List<AllowWithDrawInfo> list = new ArrayList<>();
                        // A missing or empty allow_withdraw_list skips the loop, leaving the list
                        // empty.
                        if(array!=null&&array.length()>0){
                            for(int i=0;i<array.length();i++){
                                try {
                                    JSONObject post = (JSONObject) array.get(i);
                                    AllowWithDrawInfo hotInfo = QunApplication.getGson().fromJson(post.toString(), AllowWithDrawInfo.class);
                                    LogUtil.e("allowWithDrawInfo:"+hotInfo.toString());
                                    list.add(hotInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The listener receives the complete reply object rather than separate
                        // fields.
                        onSetFinishedListener.succwalletWithDrawPage(jsonObject);
                    }
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });

    }

    @Override
    public void handleInvitation(String code, OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        // The invitation code is posted as p_code to user/inviteUrl.
        map.put("p_code", code);
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/inviteUrl",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("handleInvitation:"+jsonObject.toString());
                // There is no error_code check. Every parsed reply goes to succHandleInvitation.
                onSetFinishedListener.succHandleInvitation(jsonObject);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }


    @Override
    public void getInviteNickname(String code, OnSetFinishedListener onSetFinishedListener) {
        // The code is placed straight into the query string as invite_code, and no parameter map
        // is used.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/getInviteNickname?invite_code="+code,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getInviteNickname:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getInviteNickname:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    // data must be present for succgetInviteNickname to fire. When fields are
                    // missing, uid falls back to 0 and nickname and url fall back to empty
                    // strings.
                    if(data!=null){
                        String nickname = data.optString("nickname");
                        int uid = data.optInt("uid");
                        String url = data.optString("url");
                        onSetFinishedListener.succgetInviteNickname(nickname,uid,url);
                    }

                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void shareApp(OnSetFinishedListener onSetFinishedListener) {
        // Share text and links come from a parameterless GET to user/shareApp.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/shareApp",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("shareApp:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("shareApp:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data!=null){
                        String title = data.optString("title");
                        String description = data.optString("description");
                        String imgUrl = data.optString("imgUrl");
                        String shareUrl = data.optString("shareUrl");
                        // The four values go to the listener in the order title, description,
                        // image url, share url; a success reply without data gives no callback.
                        onSetFinishedListener.succGetShareInfo(title,description,imgUrl,shareUrl);
                    }

                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getnewBitTaskList(OnSetFinishedListener onSetFinishedListener) {
        // The task list is a parameterless GET to user/newBitTaskList.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/newBitTaskList",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getnewBitTaskList:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getnewBitTaskList:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data!=null){
                        JSONArray array = data.optJSONArray("list");
                        List<MineTaskInfo> list = new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            try {
                                JSONObject post = (JSONObject) array.get(i);
                                // Each task object is mapped onto MineTaskInfo with the shared
                                // Gson instance.
                                MineTaskInfo bannerInfo = QunApplication.getGson().fromJson(post.toString(), MineTaskInfo.class);
                                LogUtil.e("mineTaskInfo:" + bannerInfo.toString());
                                list.add(bannerInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The listener gets only the parsed tasks, not the reply itself.
                        onSetFinishedListener.succGetnewBitTaskList(list);
                    }
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void pushStatusUpdate(int type,final int status,OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", ""+type);
        map.put("status", ""+status);
        // Push settings are posted to myself/pushStatusUpdate under the my_url base.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url","")+"myself/pushStatusUpdate",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("pushStatusUpdate:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("pushStatusUpdate:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    // The listener receives the status that was requested, not a value read from
                    // the reply, and only after the server answers with code 0.
                    onSetFinishedListener.succPushStatusUpdate(status);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void newBitTaskUpdate(final int pos, final int task_id, final int type, OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", ""+type);
        map.put("task_id", ""+task_id);
        // pos is not sent to the server; it is only handed back in the success callback together
        // with type.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/newBitTaskUpdate",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("newBitTaskUpdate:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("newBitTaskUpdate:"+jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    String status_info="";
                    int status=0;
                    // Only type 2 reads status_info and status from data. Any other type reports
                    // an empty status_info and status 0; for example, type 1 always calls back
                    // with ("", 0), whatever data holds.
                    if(type==2){
                        JSONObject data = jsonObject.optJSONObject("data");
                        status_info = data.optString("status_info");
                        status = data.optInt("status");
                    }
                    onSetFinishedListener.succNewBitTaskUpdate(pos,type,status_info,status);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * This is the second step of uploadImage, and it is also public. It posts the stored file path
     * as picpath, with the caller's type, to user/savePic.
     */
    public void savePic(final String url,final int type,OnSetFinishedListener onSetFinishedListener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", ""+type);
        map.put("picpath", url);
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/savePic",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("savePic:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("savePic:"+jsonObject.toString());
                // There is no error_code check. Any parsed reply goes to succUploadImage together
                // with the url that was sent, whether or not the server accepted it.
                onSetFinishedListener.succUploadImage(jsonObject,url);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getArticleStatus(String aId, OnSetFinishedListener listener) {
        // A local CheckToken from getCheckToken is used here instead of the field; the same
        // pattern repeats in several methods below.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String,String> map = new HashMap<>();
        map.put("aid",aId);
        // The article id is sent as aid with a GET to article/getArticleStatus under the
        // article_url base.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","")+"article/getArticleStatus",null,
                map,null,"get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getArticleStatus:"+e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("getArticleStatus:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        if(resultCode==0){
                            // On success, shareInfo is read from inside data and handed over as a
                            // JSONObject. It is null if data exists but has no shareInfo.
                            JSONObject shareInfo = jsonObject.optJSONObject("data").optJSONObject("shareInfo");
                            listener.succGetArticleStatus(shareInfo);
                        }else{
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void shareStatistics(String aId, int channel,OnSetFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", ""+aId);
        map.put("channel", ""+channel);
        // Posts aid and channel to article/shareStatistics.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","")+"article/shareStatistics",null,
                map,null,"post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("shareStatistics:" + e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("shareStatistics:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        // Success has no listener method here. Only a non-zero code produces a
                        // callback, through errorDealCode.
                        if(resultCode!=0){
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }

                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void pushReCommend(final String ishasposition, String aId, final int position, final String uid, String content, int channel, OnSetFinishedListener listener) {
        // ishasposition, position and content are not sent; they come back to the listener
        // unchanged in the success callback.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", ""+aId);
        // The uid argument is sent under the key source.
        map.put("source", ""+uid);
        map.put("channel", ""+channel);
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","")+"article/rec",null,
                map,null,"post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("推荐失败:" + e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("推荐成功:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        if(resultCode==0){
                            // A successful reply calls back only when channel is 5, reading
                            // circleId from data; for any other channel success is silent. For
                            // example, channel 5 with data {"circleId":12} calls
                            // succPushReCommend(ishasposition, position, "12", content).
                            if(channel==5){
                                String circleId = jsonObject.optJSONObject("data").optString("circleId");
                                listener.succPushReCommend(ishasposition,position,circleId,content);
                            }
                        }else{
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }

                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void addCircleComments(String article_id, final String content, final String circleId, String uId, int type, OnSetFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // circleId and uId are always sent here, unlike in getShareChannel; a null becomes the
        // text null through the "" concatenation.
        map.put("aid", article_id);
        map.put("circle_id", ""+circleId);
        map.put("rec_uid", ""+uId);
        map.put("contents", content);
        map.put("type", ""+type);
        // Comments are posted under the separate comment_url base.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url","")+"comments/addCircleComments",null,
                map,null,"post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addCircleComments:" + e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }
                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("addCircleComments:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        if(resultCode==0){
                            // The new comment's id is read from data. That lookup has no null
                            // check, so a success reply must carry data.
                            int uuId = jsonObject.optJSONObject("data").optInt("id");
                            int time=0;
                            // A local comment entry is built from the new id, the submitted
                            // content, time 0, and the current user's uid, nickname and pic read
                            // from SpUtils. The stored uid must be numeric text, because
                            // Integer.valueOf throws for anything else, including the empty
                            // default.
                            CmtlistInfo cmtlistInfo = new CmtlistInfo(uuId,content,time, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid","")) , 0, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname",""), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic",""),0,"","",null,1,0);
                            // circleId is handed back with the entry so the listener knows which
                            // circle it belongs to.
                            listener.succAddCircleComments(circleId,cmtlistInfo);
                        }else{
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }

                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void getShareChannel(int page_type, final int type,String aId, String circleId, String uId, OnSetFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // page_type goes out as type. The type argument is never sent and is only passed back in
        // succGetShareChannel.
        map.put("type", ""+page_type);
        map.put("aid", ""+aId);
        // circle_id and rec_uid are included only when non-empty, so a null or empty id leaves the
        // key out instead of sending empty text.
        if(!StringUtils.isNullOrEmpty(circleId)){
            map.put("circle_id", ""+circleId);
        }
        if(!StringUtils.isNullOrEmpty(uId)){
            map.put("rec_uid", ""+uId);
        }
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","")+"article/getShareChannel",null,
                map,null,"get", new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getShareChannel:"+e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("getShareChannel:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        if(resultCode==0){
                            listener.succGetShareChannel(jsonObject,type);
                        }else{
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void bindWx(String code, OnSetFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // The code argument is posted to user/bindWx under the key code.
        map.put("code", ""+code);
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/bindWx",null,
                map,null,"post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("bindWx:"+e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("bindWx:" + jsonObject.toString());
                        int resultCode = jsonObject.optInt("error_code");
                        if(resultCode==0){
                            JSONObject data = jsonObject.optJSONObject("data");
                            // When data is present, the bound account's picture and name go to the
                            // listener; a success reply without data gives no callback.
                            if(data!=null){
                                String wx_pic = data.optString("wx_pic");
                                String wx_name = data.optString("wx_name");
                                listener.succBindWx(wx_pic,wx_name);
                            }
                        }else{
                            String error_msg = jsonObject.optString("error_msg");
                            listener.errorDealCode(resultCode,error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void getCode(String phone, String source, OnSetFinishedListener onSetFinishedListener) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("mobile",phone);
        map.put("source",source);
        // mobile and source are posted to user/sendMobileCode.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/sendMobileCode",null,map,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getCode:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getCode:"+jsonObject.toString());
                // There is no error_code check. Every parsed reply reaches succGetCode, so the
                // listener must read the code.
                onSetFinishedListener.succGetCode(jsonObject);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void reportReasonList(String type, OnSetFinishedListener onSetFinishedListener) {
        // type is appended to the query string of this GET; no parameter map is used.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("report_url","")+"report/reportReasonList?type="+type,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("reportReasonList:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("reportReasonList:" + jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    // The list is read from data in one chain, so a success reply needs both data
                    // and list.
                    JSONArray array = jsonObject.optJSONObject("data").optJSONArray("list");
                    List<ReportInfo> list = new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        try {
                            JSONObject post = (JSONObject) array.get(i);
                            ReportInfo hotInfo = QunApplication.getGson().fromJson(post.toString(), ReportInfo.class);
                            LogUtil.e("reportBean:" + hotInfo.toString());
                            list.add(hotInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Parsed reasons are passed on in the server's order.
                    onSetFinishedListener.succGetreportReasonList(list);
                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void withDrawCheckSms(String phoneNum, String code, String source, OnSetFinishedListener onSetFinishedListener) {
        // All three values go into the query string of a GET, joined with &.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","")+"user/withDrawCheckSms?mobile="+phoneNum+"&code="+code+"&source="+source,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("withDrawCheckSms:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("withDrawCheckSms:" + jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                // error_msg is read before branching, so the success callback also receives the
                // server's message text.
                String error_msg = jsonObject.optString("error_msg");
                if(resultCode==0){
                    onSetFinishedListener.succwithDrawCheckSms(error_msg);

                }else{
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getUserChannelNum(OnSetFinishedListener onSetFinishedListener) {
        // This goes through CheckToken.getCheckToken() directly rather than using the field.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","")+"article/getUserChannelNum",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserChannelNum:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getUserChannelNum:" + jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                String error_msg = jsonObject.optString("error_msg");
                if(resultCode==0){
                    // data is used without a null check, so a success reply must include it.
                    // channel_content is read as text and is_channel as an int, which is 0 when
                    // absent.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String channel_content= data.optString("channel_content");
                    int is_channel= data.optInt("is_channel");
                    onSetFinishedListener.succgetUserChannelNum(channel_content,is_channel);

                }else{
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getInvite(OnSetFinishedListener onSetFinishedListener) {
        // Uses the my_url base, like pushStatusUpdate.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url","")+"myself/getInvite",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getInvite:"+e.toString()+",id:"+id);
                onSetFinishedListener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getInvite:" + jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                String error_msg = jsonObject.optString("error_msg");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    // is_invite defaults to 0 and is_invite_msg to empty text when absent; data
                    // itself must be present on success.
                    int is_invite= data.optInt("is_invite");
                    String is_invite_msg= data.optString("is_invite_msg");
                    onSetFinishedListener.succgetInvite(is_invite,is_invite_msg);
                }else{
                    onSetFinishedListener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSetFinishedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void bindRegisedId(String uId, OnSetFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // jid is the registration id saved in SpUtils under RegistrationId, paired with the uId
        // argument as juid. An id that was never saved goes out as the default value.
        map.put("jid", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("RegistrationId",""));
        map.put("juid", uId);
        // The binding uses its own base key, push_url.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url","")+"push/bind",null,
                map,null,"post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("bindRegisedId:"+e.toString()+",id:"+id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("bindRegisedId:" + jsonObject.toString());
                        // There is no error_code check. Every parsed reply reaches SuccBindId.
                        listener.SuccBindId(jsonObject);
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });
    }

    @Override
    public void getZanList(boolean initState, OnSetFinishedListener listener) {
        long last_time = 0;
        if(!initState){
            // This uses the same cursor scheme as the other paged lists, stored under
            // zanList_lasttime.
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("zanList_lasttime", 0);
        }
        // The page size is fixed at 10 in the query rather than taken from Constants.getCount.
        checkToken.checkHttp(QunApplication.getInstance(),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url","")+"comments/zanList?count=10&last_time="+last_time,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getZanList:"+e.toString()+",id:"+id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                super.onResponse(jsonObject, id);
                LogUtil.e("getZanList:" + jsonObject.toString());
                int resultCode = jsonObject.optInt("error_code");
                if(resultCode==0){
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data!=null){
                        long new_last_time = data.optLong("last_time");
                        // total_num is read alongside the cursor and handed to the listener with
                        // the page; it defaults to 0 when absent.
                        int total_num = data.optInt("total_num");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("zanList_lasttime", new_last_time);
                        JSONArray array = data.optJSONArray("list");
                        List<ArticleInfo> list = new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            try {
                                JSONObject post = (JSONObject) array.get(i);
                                ArticleInfo bannerInfo = QunApplication.getGson().fromJson(post.toString(), ArticleInfo.class);
                                LogUtil.e("articleInfo:" + bannerInfo.toString());
                                list.add(bannerInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A success reply without data produces no callback and keeps the
                        // previously stored cursor.
                        listener.succGetZanList(initState,list,total_num);
                    }

                }else{
                    String error_msg = jsonObject.optString("error_msg");
                    listener.errorDealCode(resultCode,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }
}
