/*
 * Sends the main screen's HTTP requests through the shared CheckToken helper and turns each JSON
 * reply into calls on an OnMainFinsihedListener. Each URL is a base address read from SpUtils
 * under a key such as "user_url", "article_url" or "upload_url", plus a fixed path, so those bases
 * must be stored before any method here runs; the empty default would leave only the path. Most
 * replies are judged by "error_code": 0 leads to a success callback built from the "data" object,
 * and other codes mostly go to errorDealCode with "error_msg". Transport failures mostly go to
 * errorDealWith and a missing network to noNetDealWith. Two replies feed the RongIM layer
 * directly: a stored chat token, and cached user info.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import android.net.Uri;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnMainFinsihedListener;
import com.belrara.tuitui.modules.main.model.IMainModel;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.URLEncoderURI;
import com.toolutil.LogUtil;
import com.toolutil.NetUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainModel implements IMainModel {

    /**
     * Shared request helper used by most methods. getUserInfo, getGroupInfo, isCheckSuccess,
     * getryToken and getUserStatus each declare a local of the same name from the same factory,
     * which shadows this field inside those methods.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    @Override
    public void getVersion(final OnMainFinsihedListener onMainFinsihedListener) {
        // No parameters are added, so an empty map is sent in the slot that other methods fill
        // with their request parameters.
        Map<String, String> map = new HashMap<String, String>();
        // GET against the "version_url" base plus "version/getVersion". The reply arrives only
        // through the callback, so this method returns before any listener call happens.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("version_url", "") + "version/getVersion", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getVersion:" + e.toString() + ",id:" + id);
                // Transport and parse errors reach the listener only through errorDealWith; no
                // fallback version data is supplied.
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getVersion:" + response.toString());
                int errorCode = response.optInt("error_code");
                // Only code 0 produces a callback, and a non-zero code produces none. optInt
                // returns 0 when "error_code" is absent, so a reply without that field also counts
                // as success and its whole JSON goes to succGetVersion.
                if (errorCode == 0) {
                    onMainFinsihedListener.succGetVersion(response);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void savearticle(final int type, final int id,final String title,final JSONArray json, final OnMainFinsihedListener onMainFinsihedListener) {
        // Request body: "id" is sent as a string, so id 12 becomes "12", while "type" stays a
        // number and "content" nests the caller's JSONArray unchanged. A JSONException is only
        // printed, and the code still goes on to send whatever was put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("id", id+"");
            jsonObject.put("title", title);
            jsonObject.put("content", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the device is offline, no request is made. failSaveArticle receives the same four
        // arguments the caller passed, so the caller gets its article data back intact.
        if (!NetUtil.isNetConnected(QunApplication.getInstance())) {
            onMainFinsihedListener.failSaveArticle(type, id,title, json);
        } else {
            checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/addUserArticle", null, null, jsonObject, "post", new JsonCallback() {
                @Override
                public void onError(Call call, Exception e, int requestId) {
                    super.onError(call, e, requestId);
                    LogUtil.e("savearticle:" + e.toString() + ",id:" + requestId);
                    // Both callbacks fire, in this order: the error report first, then
                    // failSaveArticle with the original arguments.
                    onMainFinsihedListener.errorDealWith(e);
                    onMainFinsihedListener.failSaveArticle(type, id, title, json);
                }

                @Override
                public void onResponse(JSONObject response, int requestId) {
                    super.onResponse(response, requestId);
                    LogUtil.e("addUserArticle:" + response.toString());
                    int errorCode = response.optInt("error_code");
                    if (errorCode == 0) {
                        // A successful save yields the server-side article id and its "to_url"
                        // page address. optInt gives 0 and optString gives "" when either field is
                        // missing.
                        JSONObject data = response.optJSONObject("data");
                        int articleID = data.optInt("id");
                        String htmlUrl = data.optString("to_url");
                        onMainFinsihedListener.succSaveArticle(articleID, htmlUrl);
                    } else {
                        String msg = response.optString("error_msg");
                        // A rejected save reports the server's code and message, then hands the
                        // unsaved article back through failSaveArticle, as on transport errors.
                        onMainFinsihedListener.errorDealCode(errorCode, msg);
                        onMainFinsihedListener.failSaveArticle(type, id, title, json);
                    }
                }
            }, new NoNetListener() {
                @Override
                public void handleMessage() {
                    onMainFinsihedListener.noNetDealWith();
                }
            });
        }
    }

    @Override
    public void getTodayCoin(final OnMainFinsihedListener onReadFinsihedListener) {

        // GET with no parameters or body against the "user_url" base. The listener parameter has a
        // different name here but is the same listener type as elsewhere.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getTodayShareReadCoin", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getTodayCoin:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getTodayCoin:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // With code 0 but no "data" object, no callback fires at all.
                    if (data != null) {
                        // "coin" is read as a string, not a number, so the listener gets the
                        // server's text as is. A missing field yields "".
                        String todayCoin = data.optString("coin");
                        String huoqu_url = data.optString("to_url");
                        onReadFinsihedListener.succGetTodayCoin(todayCoin, huoqu_url);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {//网络错误
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void firstLoginAcceptRedBag(final OnMainFinsihedListener onMainFinsihedListener) {
        // POST with no parameters or body. The server alone decides whether the reward applies;
        // nothing is checked on the client first.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/firstLoginAcceptRedBag", null, null, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("firstLoginAcceptRedBag:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("firstLoginAcceptRedBag:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // The listener receives the "balance_coin" text, or "" if the field is
                        // missing.
                        String coin = data.optString("balance_coin");
                        onMainFinsihedListener.succAcceptRedBag(coin);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    onMainFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void uploadDeviceInfo(int isSystem, String isEmulator, String isHasBlueTooth, String batteryState, String batteryNum, String gyro_info, String isRoot, JSONArray app_list, final OnMainFinsihedListener onMainFinsihedListener) {
        // Every value except gyro_info and app_list is turned into a string by concatenating "". A
        // null argument therefore becomes the four-letter text "null", not an absent key. By
        // contrast, a null gyro_info or app_list removes that key, because org.json put with a
        // null value deletes the mapping.
        JSONObject jsonObject = new JSONObject();
        try {
            // The int isSystem is sent under the key "from", for example 1 becomes "1".
            jsonObject.put("from", isSystem + "");
            jsonObject.put("isEmulator", isEmulator + "");
            jsonObject.put("isHasBlueTooth", isHasBlueTooth + "");
            jsonObject.put("batteryState", batteryState + "");
            jsonObject.put("batteryNum", batteryNum + "");
            jsonObject.put("gyro_info", gyro_info);
            jsonObject.put("is_root", isRoot + "");
            jsonObject.put("app_list", app_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST of the JSON body to the "upload_url" base plus "uploads/saveClientCheckInfo".
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/saveClientCheckInfo", null, null, jsonObject, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("uploadDeviceInfo:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                // Only the reply is logged. No success or error-code callback is made, so callers
                // learn nothing beyond transport failure or no network.
                LogUtil.e("uploadDeviceInfo:" + response.toString());
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getTokenSecret(final OnMainFinsihedListener onMainFinsihedListener) {
        // GET against the "article_url" base. It shares the base key with savearticle,
        // articleShareRewardNew and getRedBagDetail.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getTokenSecret", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getTokenSecret:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getTokenSecret:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Both values come from "data": "encrypt" and "sign_secret". A missing
                        // field yields "" rather than null.
                        String encrypt = data.optString("encrypt");
                        String secrect_token = data.optString("sign_secret");
                        onMainFinsihedListener.succGetTokenSecret(encrypt, secrect_token);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    onMainFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void articleShareRewardNew(final String encrypt, JSONArray data, int articleType, final OnMainFinsihedListener onMainFinsihedListener) {
        // Unlike the JSON-body requests, this one sends a string parameter map. A null encrypt
        // becomes the text "null" through the concatenation.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("encrypt", encrypt + "");
        // The array is serialised to JSON text and converted to bytes with the platform default
        // charset. The bytes are then passed through URLEncoderURI.encode before being sent as the
        // "data" parameter.
        paramsMap.put("data", URLEncoderURI.encode(data.toString().getBytes()));
        paramsMap.put("type", articleType + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/articleShareRewardNew", null, paramsMap, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("articleShareRewardNew:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("articleShareRewardNew:" + response.toString());
                int errorCode = response.optInt("error_code");
                // Code 0 with a "data" object returns a fresh "encrypt" value and the
                // "isShowVerificationCode" flag, which is 0 when the field is absent.
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String encrypt1 = data.optString("encrypt");
                        int isVerify = data.optInt("isShowVerificationCode");
                        onMainFinsihedListener.succArticleShareRewardNew(encrypt1, isVerify);
                    }
                } else if (errorCode == -2) {
                    onMainFinsihedListener.outDateTokenSrcret();
                } else {
                    String msg = response.optString("error_msg");
                    onMainFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void handleInvitation(final String s, final OnMainFinsihedListener onMainFinsihedListener) {

        Map<String, String> map = new HashMap<String, String>();
        // The caller's string is sent unchanged as the "p_code" parameter.
        map.put("p_code", s);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/inviteUrl", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("handleInvitation:" + response.toString());
                // Every reply is passed on whole, whatever its "error_code". The listener has to
                // inspect the code itself, and errorDealCode is never called here.
                onMainFinsihedListener.succHandleInvitation(response);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });

    }

    @Override
    public void getRedBagDetail(final OnMainFinsihedListener onMainFinsihedListener) {
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getRedBagDetail", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedBagDetail:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getRedBagDetail:" + response.toString());
                int errorCode = response.optInt("error_code");
                // On code 0 the whole reply, not just its "data" object, goes to
                // succgetRedBagDetail.
                if (errorCode == 0) {
                    onMainFinsihedListener.succgetRedBagDetail(response);
                } else {
                    String msg = response.optString("error_msg");
                    onMainFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getUserInfo(final String showId, final OnMainFinsihedListener onMainFinsihedListener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // The "show_uid" parameter carries the same id that later becomes the UserInfo id.
        map.put("show_uid", showId);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getInfo", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserInfo:" + response.toString());
                int errorCode = response.optInt("error_code");
                // Success does not call the listener. The listener is used only for error codes
                // and transport errors.
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    String name = data.optString("nickname");
                    String url = data.optString("pic");
                    // The nickname and "pic" address are pushed into the RongIM user info under
                    // showId. A missing "pic" gives "", which Uri.parse turns into an empty Uri
                    // rather than null.
                    RongYunConnectUtils.setUserInfo(new UserInfo(showId, name, Uri.parse(url)));
                } else {
                    String msg = response.optString("error_msg");
                    onMainFinsihedListener.errorDealCode(errorCode, msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    @Override
    public void getGroupInfo(final String targetId, final OnMainFinsihedListener onMainFinsihedListener) {

        // No request is made unless the stored "LoginState" flag is true. The default is false, so
        // a missing flag also skips the lookup.
        if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false))
            return;
        //首先检查缓存中是否已经有该群的信息
        Group group = RongContext.getInstance().getGroupInfoFromCache(targetId);
        // A cached group is only reused when its name is non-empty, its portrait Uri exists, and
        // that Uri's text is non-empty. Anything less falls through to a fresh request.
        if (group != null && !StringUtils.isNullOrEmpty(group.getName()) && group.getPortraitUri() != null && !StringUtils.isNullOrEmpty(group.getPortraitUri().toString())) {
            //非空并且包含名字和头像的群缓存信息才不需要更新，不然始终去调取接口获取最新群信息，防止群名，群头像出现异常
            return;
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        // The group id is appended to the query string as is, without encoding. No parameter map
        // or body is sent.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/groupInfo?group_id=" + targetId, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Errors are only logged here. The listener hears nothing on failure, and nothing
                // when there is no network.
                LogUtil.e("getGroupInfo:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getGroupInfo:" + response.toString());
                if (response.optInt("error_code") == 0) {
                    // The requested targetId is passed along with the reply, so the listener knows
                    // which group the response belongs to.
                    onMainFinsihedListener.succGetGroupInfo(targetId, response);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    @Override
    public void uploadTouchEvents(JSONArray data, int type, final OnMainFinsihedListener onMainFinsihedListener) {

        // Same login gate as getGroupInfo: with "LoginState" false or unset, nothing is built or
        // sent.
        if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false))
            return;

        // The body holds the caller's array under "data" and the type as a string, for example 3
        // becomes "3".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", data);
            jsonObject.put("type", type + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/saveAction", null, null, jsonObject, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("uploadTouchEvents:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("uploadTouchEvents:" + response.toString());
                // Any non-null reply, whatever its "error_code", is handed whole to
                // succuploadTouchEvents.
                if (response != null) {
                    onMainFinsihedListener.succuploadTouchEvents(response);
                }
            }
        }, new NoNetListener() {

            @Override
            public void handleMessage() {
                onMainFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void isCheckSuccess(boolean isSuccess, final OnMainFinsihedListener onMainFinsihedListener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // The boolean is mapped to the string "1" or "0" for the "is_success" parameter.
        if (isSuccess) {
            map.put("is_success", "1");
        } else {
            map.put("is_success", "0");
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/isCheck", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("isCheckSuccess:" + e.toString() + ",id:" + id);
                onMainFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("isCheckSuccess:" + response.toString());
                // The reply's code is read, but nothing follows from it; only the log line above
                // records the outcome.
                response.optInt("error_code");
            }
        }, new NoNetListener() {

            @Override
            public void handleMessage() {

            }
        });
    }

    @Override
    public void getryToken() {
        CheckToken checkToken = CheckToken.getCheckToken();

        // POST with no parameters against the "push_url" base. Unlike the other methods, this one
        // takes no listener, so all outcomes stay inside this class.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url", "") + "push/ryToken", null, null, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getryToken:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getryToken:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    // The token is read from "data.ry_token". A missing token gives "", which the
                    // check below treats as empty.
                    String ryToken = response.optJSONObject("data").optString("ry_token");
                    // An empty token skips both steps. A non-empty one is first saved under
                    // "rongtoken" and only then used to connect, so the stored value already
                    // matches by the time the connection starts.
                    if (!StringUtils.isNullOrEmpty(ryToken)) {
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("rongtoken", ryToken);
                        RongYunConnectUtils.connect(ryToken);
                    }
                }
            }
        }, new NoNetListener() {

            @Override
            public void handleMessage() {

            }
        });
    }

    @Override
    public void getUserStatus(final OnMainFinsihedListener onMainFinsihedListener) {
        CheckToken checkToken = CheckToken.getCheckToken();

        // GET against the "upload_url" base. Transport errors are only logged and never reach the
        // listener.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/getUserStatus", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserStatus:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserStatus:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Both flags are read as ints, and optInt returns 0 for a missing field.
                        // For example, a "data" object with only "is_app": 1 calls
                        // succgetUserStatus(0, 1).
                        int isOther = data.optInt("is_other");
                        int isApp = data.optInt("is_app");
                        onMainFinsihedListener.succgetUserStatus(isOther, isApp);
                    }
                }
            }
        }, new NoNetListener() {

            @Override
            public void handleMessage() {

            }
        });
    }

}
