/*
 * Sends the HTTP requests behind the "mine" screen: the user profile, share content, the personal
 * settings list, wallet figures, a push-status update and an invitation code. Each method builds
 * its URL by appending a path to a base read from SpUtils under "user_url" or "my_url", then
 * passes it to the shared CheckToken's checkHttp. Results go back only through the listener the
 * caller supplies. In every method, request errors go to errorDealWith and a no-network signal
 * goes to noNetDealWith. Parsed responses go to a success method when error_code is 0 and to
 * errorDealCode otherwise, while some responses are handed over raw. Apart from the CheckToken
 * reference, no state is kept between calls.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ConfigureInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnMineFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IMineFragmentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentModel implements IMineFragmentModel {
    /**
     * Obtained once when the model is created. All six requests in this class go through this one
     * instance.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    public MineFragmentModel() {
    }

    @Override
    public void getUserInfo(String uid, final OnMineFragmenFinishedListenter onFragmenFinishedListenter) {
        // Starts with retried set to false, so the private overload may repeat the request once
        // after a 402.
        getUserInfo(uid, onFragmenFinishedListenter, false);
    }

    /**
     * The retried flag is what ends the recursion. The nested call passes true, so a second 402 is
     * logged and reported to the listener but not sent again.
     */
    private void getUserInfo(String uid, final OnMineFragmenFinishedListenter onFragmenFinishedListenter, final boolean retried) {
        Map<String, String> params = new HashMap<>();
        params.put("show_uid", uid);
        String userInfoUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getInfo";
        // The uid travels in the params map as "show_uid", and the request is sent with method
        // "get".
        checkToken.checkHttp(QunApplication.getInstance(), userInfoUrl, null, params, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:" + e.toString() + ",id:" + id);
                // This runs before the 402 check. On a retry, the listener first gets
                // errorDealWith for the failed attempt and later the outcome of the repeated
                // request.
                onFragmenFinishedListenter.errorDealWith(e);
                try {
                    // Takes the text between the first and second colons of the message and
                    // removes spaces. For example, "failed: 402" splits into "failed" and " 402",
                    // which gives "402", and "a:402:b" also gives "402". A message with no colon
                    // throws ArrayIndexOutOfBoundsException, which the catch below handles.
                    String errCode = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                    // Only a code string containing "4" is parsed. A non-numeric one throws
                    // NumberFormatException, which is also caught below. Only exactly 402 repeats
                    // the request, and only once.
                    if (errCode.contains("4")) {
                        if (Integer.valueOf(errCode) == 402 && !retried) {
                            // Sends the same request again with the same uid and listener; a
                            // 402 to that one is not sent again.
                            getUserInfo(uid, onFragmenFinishedListenter, true);
                        }
                    } else {
                        // A code that contains no "4" is only logged. The listener has already
                        // been told through errorDealWith.
                        LogUtil.e("失败:" + e.toString());
                    }
                } catch (Exception e1) {
                    // Logs the original request exception e, not the parsing exception e1.
                    LogUtil.e("失败:" + e.toString());
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserInfo:" + response.toString());
                // The response goes to the listener without any check of error_code, so the
                // listener must interpret it.
                onFragmenFinishedListenter.succGetUserInfo(response);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void shareApp(final OnMineFragmenFinishedListenter onFragmenFinishedListenter) {
        Map<String, String> params = new HashMap<>();
        // An empty params map is sent, so the request carries no query values from this side.
        String shareAppUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/shareApp";
        checkToken.checkHttp(QunApplication.getInstance(), shareAppUrl, null, params, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("shareApp:" + e.toString() + ",id:" + id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("shareApp:" + response.toString());
                // optInt returns 0 when error_code is absent, so a response without that field
                // takes the success branch.
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject bodyObj = response.optJSONObject("data");
                    // If data is missing or is not an object, neither succGetShareInfo nor
                    // errorDealCode is called, and the listener hears nothing.
                    if (bodyObj != null) {
                        // optString returns an empty string for a missing key, so the listener may
                        // get blank title, description or URLs rather than null.
                        String title = bodyObj.optString("title");
                        String descr = bodyObj.optString("description");
                        String imageUrl = bodyObj.optString("imgUrl");
                        String webUrl = bodyObj.optString("shareUrl");
                        onFragmenFinishedListenter.succGetShareInfo(title, descr, imageUrl, webUrl);
                    }
                } else {
                    String errorMsg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(errorCode, errorMsg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * 获取个人设置列表
     *
     * @param onFragmenFinishedListenter 接口
     */
    @Override
    public void getMySelfConfigureList(final OnMineFragmenFinishedListenter onFragmenFinishedListenter) {
        String getMySelfConfigureListUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url", "") + "myself/getMySelfConfigureList";
        // Unlike the other requests, null is passed in place of a params map, and the base URL
        // comes from "my_url".
        checkToken.checkHttp(QunApplication.getInstance(), getMySelfConfigureListUrl, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getMySelfConfigureList:" + e.toString() + ",id:" + id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getMySelfConfigureList:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        JSONArray array = jsonObject.optJSONArray("list");
                        // A missing or empty list, like a missing data object, produces no
                        // callback at all. The screen is not told that there are no settings.
                        if (array != null && array.length() > 0) {
                            List<ConfigureInfo> configureInfos = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // A JSONException here skips only this entry, so the list
                                    // handed on can be shorter than the array.
                                    JSONObject obj = (JSONObject) array.get(i);
                                    // Each entry is turned back into JSON text and mapped onto
                                    // ConfigureInfo by the application's shared Gson.
                                    ConfigureInfo configureInfo = QunApplication.getGson().fromJson(obj.toString(), ConfigureInfo.class);
                                    LogUtil.e("configureInfo:" + obj.toString());
                                    configureInfos.add(configureInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Called once after the loop, with the entries in array order.
                            onFragmenFinishedListenter.succGetMySelfConfigureList(configureInfos);
                        }
                    }
                } else {
                    String errorMsg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(errorCode, errorMsg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getuser_wallet(final OnMineFragmenFinishedListenter onFragmenFinishedListenter) {
        String userWalletUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/userWallet";
        checkToken.checkHttp(QunApplication.getInstance(), userWalletUrl, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getuser_wallet:" + e.toString() + ",id:" + id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getuser_wallet:" + response.toString());
                int errorCode = response.optInt("error_code");
                // A zero error_code with a data object reaches succGetUserwallet. Other codes go
                // to errorDealCode.
                if (errorCode == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        // All amounts are read as strings with optString, so they reach the
                        // listener unformatted and blank when missing.
                        String balanceCoin = jsonObject.optString("balance_coin");//余额
                        String toadyCoin = jsonObject.optString("today_coin");//今日收益
                        String totalCoin = jsonObject.optString("total_coin");//累计收益
                        String total = jsonObject.optString("total");//累计金额
                        String balance = jsonObject.optString("balance");//可提现余额
                        String withdraw = jsonObject.optString("withdraw");//提现中
                        String exchange_rate = jsonObject.optString("exchange_rate");//兑换率
                        //判断是否可以进行提现
                        int is_withdraw = jsonObject.optInt("is_withdraw");
                        // The argument order differs from the order of extraction: is_withdraw
                        // comes before exchange_rate. Keep this order when changing
                        // succGetUserwallet.
                        onFragmenFinishedListenter.succGetUserwallet(balanceCoin, toadyCoin, totalCoin, total, balance, withdraw, is_withdraw, exchange_rate);
                    }
                } else {
                    String errorMsg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(errorCode, errorMsg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * 推送状态设置
     *
     * @param type                       类型
     * @param status                     状态
     * @param onFragmenFinishedListenter 接口
     */
    @Override
    public void pushStatusUpdate(int type, int status, final OnMineFragmenFinishedListenter onFragmenFinishedListenter) {
        Map<String, String> params = new HashMap<>();
        // The ints are sent as decimal strings. For example, type 1 with status 0 gives "1" and
        // "0".
        params.put("type", "" + type);
        params.put("status", "" + status);
        String pushStatusUpdate = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url", "") + "myself/pushStatusUpdate";
        // This request and handleInvitation are the two sent with method "post".
        checkToken.checkHttp(QunApplication.getInstance(), pushStatusUpdate, null, params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("pushStatusUpdate:" + e.toString() + ",id:" + id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("pushStatusUpdate:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    // Success carries no data from the response. Only the zero code is checked.
                    onFragmenFinishedListenter.succPushStatusUpdate();
                } else {
                    String errorMsg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(errorCode, errorMsg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void handleInvitation(String pCode, final OnMineFragmenFinishedListenter onMineFragmenFinishedListenter) {
        Map<String, String> params = new HashMap<>();
        // pCode is placed in the params map as given, with no check before sending.
        params.put("p_code", pCode);
        String inviteUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/inviteUrl";
        checkToken.checkHttp(QunApplication.getInstance(), inviteUrl, null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:" + e.toString() + ",id:" + id);
                onMineFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("handleInvitation:" + response.toString());
                // As in getUserInfo, the raw response is passed on and error_code is left to the
                // listener.
                onMineFragmenFinishedListenter.succHandleInvitation(response);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMineFragmenFinishedListenter.noNetDealWith();
            }
        });
    }
}
