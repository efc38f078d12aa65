/*
 * Fetches four kinds of user list over HTTP and hands the results to an OnUserFinishedListener.
 * Each method builds a GET URL from a base URL saved in SpUtils plus paging values saved there by
 * the previous reply, sends it through CheckToken.checkHttp, and in the JsonCallback treats
 * error_code 0 as success. On success the data.list array is turned into UserInfo objects with the
 * application's Gson, the new paging values are written back to SpUtils for the next call, and the
 * matching succ method is called. A non-zero code goes to errorDealCode and a transport error to
 * errorDealWith. findUserList also records its latest keyword in a field so that replies to older
 * searches are discarded.
 */
package com.belrara.tuitui.modules.user.Model.IModel;

import android.text.TextUtils;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.user.Model.IUserModel;
import com.belrara.tuitui.modules.user.listener.OnUserFinishedListener;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserModel implements IUserModel {
    /**
     * One CheckToken, taken from its static getter when the model is built, sends every request of
     * this class.
     */
    CheckToken checkToken = CheckToken.getCheckToken();
    /** The keyword of the latest findUserList request. */
    private String findKeyWord;
    /**
     * Requests article/recUserList with the aid as a parameter, continuing from the last_time
     * cursor saved by the previous successful reply.
     */
    @Override
    public void getUserList(String aid, OnUserFinishedListener listener) {
         Map<String, String> params = new HashMap<>();
        params.put("aid", aid);

        LogUtil.e("getUserList-------aid:" + aid);

        // The first call sends last_time=0 because no cursor is stored yet; count comes from
        // Constants.getCount(0).
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") +
                "article/recUserList?count=" +
                Constants.getCount(0) + "&last_time=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_list_last_time", 0L), null, params, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                LogUtil.e("getUserList:" + e.toString() + ",id:" + id);
                // Transport failures go straight to errorDealWith with the exception.
                listener.errorDealWith(e);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);

                LogUtil.e("getUserList:" + response.toString());
                // optInt yields 0 when error_code is absent, so a reply without it is handled as
                // success.
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    // When data is missing, no listener method is called for this request.
                    if (jsonObject != null) {
                        long last_time = jsonObject.optLong("last_time");
                        // Only a positive last_time replaces the cursor, so a reply without one
                        // keeps the previous position; for example a reply with last_time 1700
                        // makes the next request end with &last_time=1700.
                        if (last_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_list_last_time", last_time);
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<UserInfo> list = new ArrayList<>();
                        // A missing list ends the loop at once, and the listener still receives an
                        // empty list.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = null;
                            // A JSONException while reading one element skips that element only;
                            // the rest are still parsed.
                            try {
                                jsonObject1 = (JSONObject) jsonArray.get(i);

                                // Each element is serialised back to text and parsed by Gson into
                                // a UserInfo.
                                UserInfo userInfo = QunApplication.getGson().fromJson(jsonObject1.toString(), UserInfo.class);
                                LogUtil.e("userInfo:"+userInfo.toString());
                                list.add(userInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        listener.succGetUserList(list);
                    }

                } else {
                    // The server's code and message are forwarded unchanged.
                    String error_msg = response.optString("error_msg");
                    listener.errorDealCode(error_code, error_msg);
                }
            }
        }, new NoNetListener() {
            // With no network this handler does nothing, so the listener gets no callback.
            @Override
            public void handleMessage() {

            }
        });
    }

    /**
     * Follows the same steps as getUserList against article/recAndAttnUserList, but keeps its
     * cursor under user_attn_list_last_time, so the two lists page independently and this one
     * replies to succGetUserAttnList.
     */
    @Override
    public void getUserAttnList(String aid, OnUserFinishedListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);

        LogUtil.e("getUserList-------aid:" + aid);

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") +
                "article/recAndAttnUserList?count=" +
                Constants.getCount(0) + "&last_time=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_attn_list_last_time", 0L), null, params, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                LogUtil.e("getUserList:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);

                LogUtil.e("getUserList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        long last_time = jsonObject.optLong("last_time");
                        // Cursor writes here never touch user_list_last_time, keeping
                        // getUserList's position intact.
                        if (last_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_attn_list_last_time", last_time);
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<UserInfo> list = new ArrayList<>();
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = (JSONObject) jsonArray.get(i);

                                UserInfo userInfo = QunApplication.getGson().fromJson(jsonObject1.toString(), UserInfo.class);
                                LogUtil.e("userInfo:"+userInfo.toString());
                                list.add(userInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        listener.succGetUserAttnList(list);
                    }

                } else {
                    String error_msg = response.optString("error_msg");
                    listener.errorDealCode(error_code, error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    /**
     * Requests attn/userList with no parameters map; paging uses an int start and a long date,
     * both taken from SpUtils and both 0 before the first reply.
     */
    @Override
    public void getInterestCircleList(OnUserFinishedListener listener) {

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") +
                "attn/userList?count=" +
                Constants.getCount(0) + "&start=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("user_interest_circle_last_start", 0) +
                "&date=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_interest_circle_last_date", 0L),
                null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                LogUtil.e("getInterestCircleList:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);

                LogUtil.e("getInterestCircleList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        int total_count = jsonObject.optInt("total_count");
                        int is_filter = jsonObject.optInt("is_filter");
                        int start = jsonObject.optInt("start");
                        long date = jsonObject.optLong("date",0);

                        // Unlike the last_time cursors, start and date are stored even when zero
                        // or absent; for example a reply with start 20 makes the next request send
                        // &start=20, while one lacking start sends &start=0 again.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", start);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", date);
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<UserInfo> list = new ArrayList<>();
                        // An absent or empty list still reaches the listener as an empty list with
                        // total_count and is_filter.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = null;
                                try {
                                    jsonObject1 = (JSONObject) jsonArray.get(i);

                                    UserInfo circle = QunApplication.getGson().fromJson(jsonObject1.toString(), UserInfo.class);
                                    LogUtil.e("userInfo:" + circle.toString());
                                    list.add(circle);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // total_count and is_filter are passed through as the server sent them, 0
                        // when absent.
                        listener.succInterestCircleList(list,total_count,is_filter);
                    }

                } else {
                    String error_msg = response.optString("error_msg");
                    listener.errorDealCode(error_code, error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    /**
     * initState true starts from page 1; false continues with the page number the previous reply
     * stored.
     */
    @Override
    public void findUserList(boolean initState,String keyWord,OnUserFinishedListener listener) {

        int page = 1;
        if(!initState){
            page  = SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("findUserList_page",1);
        }
        // Recorded before the request goes out, so the check in the callback compares each reply's
        // keyword with the newest search issued through this model.
        findKeyWord = keyWord;

        // Encode the keyword so characters like '&' or '#' cannot alter the query string
        String encodedKeyWord = keyWord;
        // A null keyword skips encoding and string concatenation puts the text null into the URL;
        // if UTF-8 encoding failed, the raw keyword would be used.
        if (keyWord != null) {
            try {
                encodedKeyWord = URLEncoder.encode(keyWord, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Example: a first search for a&b with page 1 sends key_word=a%26b&page=1.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") +
                "user/findUserList?key_word="+encodedKeyWord+"&page="+page, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                LogUtil.e("findUserList:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);

                LogUtil.e("findUserList:" + response.toString());
                // A reply for an earlier keyword, answered after a later search was sent, is
                // dropped so it can't replace the later results.
                if (!TextUtils.equals(keyWord, findKeyWord)) {
                    // Returning here also skips the page update, so a dropped reply cannot move
                    // the stored page.
                    return;
                }
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject != null) {
                        // The server's page value, 0 when absent, is what the next non-initial
                        // call sends; a reply with page 2 makes the following load request page=2.
                        int pageOut = jsonObject.optInt("page");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("findUserList_page",pageOut);
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<UserInfo> list = new ArrayList<>();
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = (JSONObject) jsonArray.get(i);

                                UserInfo userInfo = QunApplication.getGson().fromJson(jsonObject1.toString(), UserInfo.class);
                                LogUtil.e("userInfo:"+userInfo.toString());
                                list.add(userInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // initState is handed back unchanged with the parsed list.
                        listener.succFindUserList(initState,list);
                    }

                } else {
                    String error_msg = response.optString("error_msg");
                    listener.errorDealCode(error_code, error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

}
