/*
 * Runs every outgoing app request through connectivity, signature and credential checks before it
 * is sent. Callers get the one shared instance and call checkHttp or checkHttpwithoutexp_sid_time.
 * Both check the network, add an extra signature for the withdraw and share-reward URLs, then
 * compare expiry times stored through SpUtils to decide whether to send now, fetch a new access
 * token, or (checkHttp only) renew the session first. After a successful refresh or renewal the
 * same arguments re-enter checkHttp, and checkTokenRequest finally adds the signing atoms and
 * access_token and picks the HTTP verb helper. A rejected refresh or renewal clears the stored
 * login state and opens the login screen.
 */
package com.belrara.tuitui.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.hjq.toast.ToastUtils;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.NetUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 检验是否是安全连接
 */
public class CheckToken {

    /**
     * Created lazily by getCheckToken; every caller shares this one instance, so the synchronized
     * methods below serialize on it.
     */
    private static CheckToken checkToken;
    /**
     * These fields record the arguments of the latest call that got past the network check; each
     * such call overwrites them, so they describe only the most recent request.
     */
    Map<String, String> mParams;
    JSONObject mJson;
    Map<String, String> mHeaders;
    String mUrl;
    Context mContext;
    String mType;
    JsonCallback mJsonCallback;
    NoNetListener noNetListener;


    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public static synchronized CheckToken getCheckToken() {
        if (checkToken == null) {
            checkToken = new CheckToken();
        }
        return checkToken;
    }

    /**
     * Same flow as checkHttp but without the session (sid) renewal step: only the access token
     * expiry is tested here. After a token refresh the retry goes through checkHttp, so the
     * session check applies from then on.
     */
    public synchronized void checkHttpwithoutexp_sid_time(final Context context, final String url, final Map<String, String> headers, Map<String, String> params, JSONObject json, final String type, final JsonCallback jsonCallback, NoNetListener noNetListener) {
        LogUtil.e("当前请求的url     " + url);

        // A null context ends the call silently; neither jsonCallback nor noNetListener is
        // invoked.
        if (context == null) {
            return;
        }

        LogUtil.i("requestUrl:" + url);
        // An offline request is dropped after notifying noNetListener, if one was given;
        // jsonCallback is never called in this case.
        if (!NetUtil.isNetConnected(context)) {
            if (noNetListener != null) {
                noNetListener.handleMessage();
            }
            return;
        }
        // Only "post" requests with a non-null params map get the extra signature; the type string
        // is matched case-sensitively.
        if (type.equals("post")) {
            if (params != null) {
                Map<String, String> requestAtom = RequestAtom.getRequestAtom();

                // Removes any signature left by an earlier pass. After a token refresh the same
                // params map comes through here again, and the old value would otherwise be signed
                // along with the other params.
                if (params.containsKey("more_token")) {
                    params.remove("more_token");
                }
                if (params.containsKey("signShareRewardNew")) {
                    params.remove("signShareRewardNew");
                }
                // withdraw and share-reward requests carry an extra signature over all params
                if (requestAtom == null) {
                    requestAtom = new HashMap<>();
                }
                // The URL must equal the stored user_url prefix plus "user/withDraw" exactly. On a
                // match the signed string covers the base atoms, every param and the current
                // access_token, and the signature goes back into params as more_token.
                if (url.equals(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/withDraw")) {
                    LogUtil.e("提现提现提现操作");
                    requestAtom.putAll(params);
                    requestAtom.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                    String moreToken = RequestAtom.getSignature(RequestAtom.getRequestAtomStringWithOtherParams(requestAtom));
                    LogUtil.e("more_token : ----" + moreToken);
                    params.put("more_token", moreToken);
                } else  if (url.equals(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/articleShareRewardNew")) {
                    LogUtil.e("发钱发钱发钱操作");
                    requestAtom.putAll(params);
                    requestAtom.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                    String signShareRewardNewSign = RequestAtom.getShareRewardNewSign(RequestAtom.getRequestAtomStringWithOtherParams(requestAtom));
                    params.put("signShareRewardNew", signShareRewardNewSign);
                }
            }
        }
        mContext = context;
        mUrl = url;
        mHeaders = headers;
        mParams = params;
        mJson = json;
        mType = type;
        mJsonCallback = jsonCallback;
        this.noNetListener = noNetListener;
        long exp_token_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("expires_time", 0L);
        // Time is in seconds since the epoch and is compared directly against the stored expiry
        // value.
        long time = System.currentTimeMillis() / 1000;
        LogUtil.e("exp_token_time:" + exp_token_time + ",time:" + time);
        long expires_sid_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("expires_sid_time", 0);
        String sid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("sid", "");

        // The token counts as usable only while more than 600 seconds remain. With expires_time
        // 10000 and time 9300, 9400 > 9300 sends the request now; from time 9400 on, a new token
        // is fetched first. A missing expiry defaults to 0, which always forces a fetch.
        if (exp_token_time - 600 > time) {
            checkTokenRequest(context, url, headers, params, json, type, jsonCallback);
        } else {
            // The token request is a GET signed over the base atoms alone; the original request
            // waits for the callback below.
            String requestStr = Constants.SERVERIP + "api/token?";
            LogUtil.e("222222222222bbbbb");
            String requestAtomString = RequestAtom.getRequestAtomString();
            // execute hands the request to the client and returns, so the synchronized lock is
            // released before either callback runs.
            OkHttpUtils.get().url(requestStr + requestAtomString +"&signature="+RequestAtom.getSignature(requestAtomString)).build().execute(new JsonCallback() {
                @Override
                public void onError(Call call, Exception exception, int id) {
                    super.onError(call, exception, id);
                    LogUtil.e(exception.toString() + ",id:" + id);
                    // A failed token fetch is reported through the caller's callback, and the
                    // original request is not sent.
                    jsonCallback.onError(call, exception, id);
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    super.onResponse(jsonObject, id);
                    LogUtil.e("error_code:" + jsonObject.optInt("error_code"));
                    int error_code = jsonObject.optInt("error_code");
                    // error_code 0 means a new token was issued. It and its expiry are stored
                    // before the retry, so the retry sees the new expiry.
                    if (error_code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String access_token = data.optString("access_token");
                        long expires_time = data.optLong("expires_time");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", access_token);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expires_time);
                        // The retry goes through checkHttp even when this method was the entry
                        // point. The same params map is passed again, which is why old signatures
                        // are removed above.
                        checkHttp(context, url, headers, params, json, type, jsonCallback, noNetListener);
                    } else {
                        // Any other code is treated as a lost login. The server message is shown,
                        // the stored user id, session, token, expiry and pictures are cleared, and
                        // the caller's callback is never called.
                        ToastUtils.show(jsonObject.optString("error_msg"));
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
                        // The saved comment map is emptied and written back, but only when one was
                        // stored.
                        FixedSizeLinkedHashMap commentMap = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
                        if (commentMap != null) {
                            commentMap.clear();
                            SpUtils.putMap(QunApplication.getInstance(), "comment_map", commentMap);
                        }
                        Intent intent = new Intent(context, LoginActivityNew.class);
                        // NEW_TASK is required because context may not be an Activity, and
                        // starting an activity from a non-Activity context needs this flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Full entry point. It does the same network check and URL-specific signing as
     * checkHttpwithoutexp_sid_time, then checks the session (sid) expiry before the access token
     * expiry.
     */
    public synchronized void checkHttp(final Context context, final String url, final Map<String, String> headers, Map<String, String> params, JSONObject json, final String type, final JsonCallback jsonCallback, NoNetListener noNetListener) {
        LogUtil.e("当前请求的url     " + url);

        if (context == null) {
            return;
        }

        LogUtil.i("requestUrl:" + url);
        if (!NetUtil.isNetConnected(context)) {
            if (noNetListener != null) {
                noNetListener.handleMessage();
            }
            return;
        }
        if (type.equals("post")) {
            if (params != null) {
                Map<String, String> requestAtom = RequestAtom.getRequestAtom();

                if (params.containsKey("more_token")) {
                    params.remove("more_token");
                }
                if (params.containsKey("signShareRewardNew")) {
                    params.remove("signShareRewardNew");
                }
                // withdraw and share-reward requests carry an extra signature over all params
                if (requestAtom == null) {
                    requestAtom = new HashMap<>();
                }
                if (url.equals(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/withDraw")) {
                    LogUtil.e("提现提现提现操作");
                    requestAtom.putAll(params);
                    requestAtom.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                    String moreToken = RequestAtom.getSignature(RequestAtom.getRequestAtomStringWithOtherParams(requestAtom));
                    LogUtil.e("more_token : ----" + moreToken);
                    params.put("more_token", moreToken);
                } else  if (url.equals(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/articleShareRewardNew")) {
                    LogUtil.e("发钱发钱发钱操作");
                    requestAtom.putAll(params);
                    requestAtom.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                    String signShareRewardNewSign = RequestAtom.getShareRewardNewSign(RequestAtom.getRequestAtomStringWithOtherParams(requestAtom));
                    params.put("signShareRewardNew", signShareRewardNewSign);
                }
            }
        }
        mContext = context;
        mUrl = url;
        mHeaders = headers;
        mParams = params;
        mJson = json;
        mType = type;
        mJsonCallback = jsonCallback;
        this.noNetListener = noNetListener;
        long exp_token_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("expires_time", 0L);
        long time = System.currentTimeMillis() / 1000;
        LogUtil.e("exp_token_time:" + exp_token_time + ",time:" + time);
        long expires_sid_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("expires_sid_time", 0);
        String sid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("sid", "");
        // The token path runs when there is no sid, when expires_sid_time is 0 or negative, or
        // when more than a day (86400 s) remains. Otherwise the session is renewed first. Example
        // with time 1000: expires_sid_time 50000 gives 50000 - 86400 < 0, so renewal runs;
        // expires_sid_time 100000 gives 13600 > 1000, so the token path runs.
        if (TextUtils.isEmpty(sid) || expires_sid_time <= 0 || expires_sid_time - 60 * 60 * 24 > time) {
            // Same 600-second margin on the access token as in checkHttpwithoutexp_sid_time.
            if (exp_token_time - 600 > time) {
                checkTokenRequest(context, url, headers, params, json, type, jsonCallback);
            } else {
                String requestStr = Constants.SERVERIP + "api/token?";
                LogUtil.e("222222222222bbbbb");
                String requestAtomString = RequestAtom.getRequestAtomString();
                OkHttpUtils.get().url(requestStr + requestAtomString +"&signature="+RequestAtom.getSignature(requestAtomString)).build().execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        super.onError(call, exception, id);
                        LogUtil.e(exception.toString() + ",id:" + id);
                        jsonCallback.onError(call, exception, id);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse(jsonObject, id);
                        LogUtil.e("error_code:" + jsonObject.optInt("error_code"));
                        int error_code = jsonObject.optInt("error_code");
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String access_token = data.optString("access_token");
                            long expires_time = data.optLong("expires_time");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", access_token);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expires_time);
                            // Re-entering this method repeats the sid check, now with the
                            // refreshed token stored.
                            checkHttp(context, url, headers, params, json, type, jsonCallback, noNetListener);
                        } else {
                            // Handling a rejection here matches the other entry point: clear the
                            // login state, empty the comment map and open the login screen.
                            ToastUtils.show(jsonObject.optString("error_msg"));
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
                            FixedSizeLinkedHashMap commentMap = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
                            if (commentMap != null) {
                                commentMap.clear();
                                SpUtils.putMap(QunApplication.getInstance(), "comment_map", commentMap);
                            }
                            Intent intent = new Intent(context, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                    }
                });
            }
        } else {
            //sid 存在需要刷新时间
            Map<String, String> params1 = new HashMap<>();
            // Renewal is a GET to user/renewal carrying the base atoms and the current
            // access_token in the query string.
            String requestAtomString = RequestAtom.getRequestAtomString();
            LogUtil.e(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/renewal?" + requestAtomString);
            OkHttpUtils.get().url(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/renewal?" + requestAtomString + "&access_token=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "")).build().execute(new JsonCallback() {
                @Override
                public void onError(Call call, Exception exception, int id) {
                    super.onError(call, exception, id);
                    // A failure here is logged and passed to jsonCallback; the request is not sent.
                    LogUtil.e("logout:" + exception.toString() + ",id:" + id);
                    jsonCallback.onError(call, exception, id);
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    super.onResponse(jsonObject, id);
                    LogUtil.e("logout:" + jsonObject.toString());
                    int error_code = jsonObject.optInt("error_code");
                    // On success the new session expiry from data.expire replaces expires_sid_time
                    // and the whole check runs again. That pass takes the token path if the new
                    // expiry is more than a day away.
                    if (error_code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        long expires_time = data.optLong("expire");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_sid_time", expires_time);
                        checkHttp(context, url, headers, params, json, type, jsonCallback, noNetListener);
                    } else {
                        // A rejected renewal clears the same login state as a rejected token
                        // fetch, but shows no server message.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
                        FixedSizeLinkedHashMap commentMap = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
                        if (commentMap != null) {
                            commentMap.clear();
                            SpUtils.putMap(QunApplication.getInstance(), "comment_map", commentMap);
                        }
                        Intent intent = new Intent(context, LoginActivityNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }


    }

    /**
     * Builds and sends the final request. A null params map becomes an empty one, and the base
     * atoms and access_token are added to it, so the caller's map is changed in place. When json
     * is given, those values move into the query string and params is set to null, so the body
     * carries only the JSON. A type other than get, delete, post or put sends nothing.
     */
    public void checkTokenRequest(Context context, String url, Map<String, String> headers, Map<String, String> params, JSONObject json, String type, JsonCallback jsonCallback) {
        LogUtil.i("url:" + url + ",type:" + type);
        try {
            if (params == null) {
                params = new HashMap<>();
            }

            Map<String, String> sign = RequestAtom.getRequestAtom();
            params.putAll(sign);

            params.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));

            String jsonStr = null;
            String urlNew = null;
            if (json != null) {
                jsonStr = new String(json.toString().getBytes(), "utf-8");
                String requestAtomString = RequestAtom.getRequestAtomString();
                String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                // The URL is followed by "?", the atom string, then "&access_token=" and the
                // stored token.
                urlNew = url + "?" + requestAtomString + "&access_token=" + access_token;
                params = null;
            } else {
                urlNew = url;
            }
            if (type.equals("get")) {
                GetHttpRequest getHttpRequest = new GetHttpRequest();
                // The choice depends only on which of headers and params are null. params is null
                // only when a JSON body was given, and a GET then sends just the query-string
                // values built above.
                if (headers == null && params == null) {
                    getHttpRequest.get(urlNew, jsonCallback);
                } else if (headers == null) {
                    getHttpRequest.get(urlNew, params, jsonCallback);
                } else if (params == null && headers != null) {
                    getHttpRequest.getHeader(urlNew, headers, jsonCallback);
                } else {
                    getHttpRequest.get(urlNew, headers, params, jsonCallback);
                }
            } else if (type.equals("delete")) {
                DeleteHttpRequest deleteHttpRequest = new DeleteHttpRequest();
                RequestBody requestBody = null;
                // For delete, the body is the JSON string when one was given, otherwise params
                // serialized as one JSON object.
                if (params == null && StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("utf-8"), "");
                } else if (params == null && !StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
                } else if (params != null && StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(params).toString());
                }
                if (headers == null && params == null) {
                    deleteHttpRequest.delete(urlNew, jsonCallback);
                } else if (headers == null) {
                    deleteHttpRequest.delete(urlNew, null, requestBody, jsonCallback);
                } else {
                    deleteHttpRequest.delete(urlNew, headers, requestBody, jsonCallback);
                }
            } else if (type.equals("post")) {
                PostHttpRequest postHttpRequest = new PostHttpRequest();
                // Without json, params (atoms and token included) go out as form fields. With
                // json, the JSON string is posted as the body, and headers are added when given.
                if (headers == null && jsonStr == null) {
                    postHttpRequest.post(urlNew, params, jsonCallback);
                } else if (headers == null && params == null) {
                    postHttpRequest.post(urlNew, jsonStr, "application/json;charset=utf-8", jsonCallback);
                } else if (headers != null && params == null && jsonStr == null) {
                    postHttpRequest.postHead(urlNew, headers, "application/json;charset=utf-8", jsonCallback);
                } else if (params == null) {
                    postHttpRequest.post(urlNew, headers, jsonStr, "application/json;charset=utf-8", jsonCallback);
                } else if (jsonStr == null) {
                    postHttpRequest.post(urlNew, headers, params, jsonCallback);
                } else {
                    postHttpRequest.post(urlNew, headers, params, jsonCallback);
                }
            } else if (type.equals("put")) {
                PutHttpRequest putHttpRequest = new PutHttpRequest();
                RequestBody requestBody = null;
                // The put body is built the same way as the delete body.
                if (params == null && StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("charset=utf-8"), "");
                } else if (params == null && !StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
                } else if (params != null && StringUtils.isNullOrEmpty(jsonStr)) {
                    requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(params).toString());
                }
                if (headers == null && params == null) {
                    putHttpRequest.put(urlNew, jsonCallback);
                } else if (headers == null) {
                    putHttpRequest.put(urlNew, requestBody, jsonCallback);
                } else {
                    putHttpRequest.put(urlNew, headers, requestBody, jsonCallback);
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a charset or JSON error, is only printed. jsonCallback
            // is not called, so the caller gets no result.
            e.printStackTrace();
        }
    }
}
