/*
 * Parses each HTTP reply body into a JSONObject and reacts to the server's error_code before any
 * subclass code runs. On 402 it fetches a new token from api/token using the signed
 * device-parameter string, stores access_token and expires_time in SpUtils, then replays the
 * request saved in the CheckToken singleton. On 408 it replays that saved request directly. The
 * application-wide mapCount records which URLs were already replayed, so each one is retried once.
 * A second hit shows a toast, and a failed token fetch clears the map.
 */
package com.belrara.tuitui.http;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonCallback extends Callback<JSONObject> {
    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as one string. Text that is not a JSON object makes the JSONObject
        // constructor throw, so no object is produced for onResponse.
        String string = response.body().string();
        JSONObject jsonObject = new JSONObject(string);
        return jsonObject;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(JSONObject object, int id) {
        // optInt yields 0 when error_code is absent, so such a reply matches neither branch below
        // and nothing happens.
        int errorCode = object.optInt("error_code");
        //402token过期
        if (errorCode == 402) {
            // The query becomes SERVERIP + "api/token?" + "app_id=1&cc=…&…" followed by
            // "&signature=" and the MD5 of that same string with app_secret appended.
            String map = RequestAtom.getRequestAtomString();
            final String url = Constants.SERVERIP +"api/token?";
            OkHttpUtils.get().url(url+map + "&signature=" + RequestAtom.getSignature(map))
                    .build()
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            LogUtil.e("api/token:"+e.toString()+",id:"+id);
                        }
                        @Override
                        public void onResponse(JSONObject object, int id) {
                            // This runs JsonCallback.onResponse on the token reply, so a 408
                            // from api/token goes through the same handling as any other
                            // response. A 402 from api/token is not passed on, as that would
                            // request the token again.
                            if (object.optInt("error_code") != 402) super.onResponse(object, id);
                            LogUtil.e("api/token:"+object.optInt("error_code"));
                            // Only code 0 counts as a successful token fetch; any other code takes
                            // the clearing branch below.
                            if (object.optInt("error_code") == 0) {
                                JSONObject data = object.optJSONObject("data");
                                String token = data.optString("access_token");
                                long expiresTime = data.optLong("expires_time");
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", token);
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expiresTime);

                                CheckToken checkToken = CheckToken.getCheckToken();
                                // A null mContext means no request was saved in CheckToken, so
                                // there is nothing to replay.
                                if (checkToken.mContext == null) return;
                                //取修改存放url个数的hashMap
                                Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();
                                if (mapCount == null) return;
                                //取正在请求的url的请求次数
                                Integer integer = mapCount.get(checkToken.mUrl);
                                //如果等于空证明是第一次请求
                                if (integer == null) {
                                    //如果轻求次数为空,添加到mapCount中,并且加到全局变量
                                    mapCount.put(checkToken.mUrl, 1);
                                    // Writes the updated map back so later callbacks see this URL
                                    // as already retried.
                                    QunApplication.getInstance().setMapCount(mapCount);//加入到全局变量
                                    //设置请求头,从头再请求次网络
                                    checkToken.checkHttp(
                                            checkToken.mContext,
                                            checkToken.mUrl,
                                            checkToken.mHeaders,
                                            checkToken.mParams,
                                            checkToken.mJson,
                                            checkToken.mType,
                                            checkToken.mJsonCallback,
                                            checkToken.noNetListener);
                                } else {
                                    //如果前面做过一次token过期的请求,还是token过期,表示参数异常或者系统异常
                                    ToastUtils.show("系统错误");
                                    // The URL's entry stays in the map, so further 402 or 408
                                    // replies for it keep showing the toast instead of replaying,
                                    // until the map is cleared.
                                    QunApplication.getInstance().setMapCount(mapCount);
                                }
                            //token过期失败
                            } else {
                                //token过期失败的话,清楚mapCount并且加入全局
                                Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();
                                // Clearing gives every URL one replay again on its next 402 or
                                // 408.
                                mapCount.clear();
                                QunApplication.getInstance().setMapCount(mapCount);
                            }
                        }
                    });
        } else if (errorCode == 408) {
            // A 408 skips the token fetch and goes straight to the one-time replay, for example:
            // the first 408 for URL u finds get(u) null, stores u=1 and replays; if the replay
            // also returns 408, get(u) is 1 and only the toast appears.
            CheckToken checkToken = CheckToken.getCheckToken();
            if (checkToken.mContext == null) return;
            //取修改存放url个数的hashMap
            Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();

            if (mapCount == null) return;
            //取正在请求的url的请求次数
            Integer integer = mapCount.get(checkToken.mUrl);
            //如果等于空证明是第一次请求
            if (integer == null) {
                //如果轻求次数为空,添加到mapCount中,并且加到全局变量
                mapCount.put(checkToken.mUrl, 1);
                QunApplication.getInstance().setMapCount(mapCount);//加入到全局变量
                //设置请求头,从头再请求次网络
                checkToken.checkHttp(
                        checkToken.mContext,
                        checkToken.mUrl,
                        checkToken.mHeaders,
                        checkToken.mParams,
                        checkToken.mJson,
                        checkToken.mType,
                        checkToken.mJsonCallback,
                        checkToken.noNetListener);
            } else {
                //如果前面做过一次请求,仍然失败,表示参数异常或者系统异常
                ToastUtils.show("系统错误");
                QunApplication.getInstance().setMapCount(mapCount);
            }
        }
    }
}
