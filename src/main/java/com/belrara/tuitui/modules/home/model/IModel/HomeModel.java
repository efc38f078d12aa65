/*
 * Fetches the home screen's article feeds and sends the reward, red-packet, chat-room and
 * advert-click requests, each through CheckToken.checkHttp with a URL built from a base string
 * saved in SpUtils. Each JSON response is checked for error_code 0 before its data is turned into
 * beans with the application Gson and handed to an OnHomeFinishedListenter; failures go to
 * errorDealWith, errorDealCode or noNetDealWith. Paging cursors live in SpUtils rather than in
 * fields, so follow-up calls send the first/last times and ranks that earlier successful responses
 * wrote, or zero until one has.
 */
package com.belrara.tuitui.modules.home.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.home.listener.OnHomeFinishedListenter;
import com.belrara.tuitui.modules.home.model.IHomeModel;
import com.belrara.tuitui.modules.login.model.impl.LoginModel;
import com.google.gson.Gson;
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
 * Holds no paging or reward state of its own: cursors, timestamps, the cached topic item and the
 * reward token are all read from and written to SpUtils, so they outlive this object and every
 * call reads what the previous ones stored.
 */
public class HomeModel implements IHomeModel {
    private static final String TAG = LoginModel.class.getName();
    /**
     * Obtained once per instance and used by the feed methods; several later methods fetch a local
     * CheckToken the same way, and that local shadows this field inside them.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    @Override
    public void getFindList(int is_first, final boolean initstate, String cateids, final OnHomeFinishedListenter homeFinishedListenter) {
        // The count comes from Constants.getCount(0), while rec and last_time are fixed at 0, so
        // no stored cursor is sent and the result does not depend on earlier calls.
        int count = Constants.getCount(0);
        // Values are concatenated into the query without URL encoding, so cateids must already be
        // valid query text; if article_url was never saved, the empty default leaves only the
        // relative path.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/findList?count=" + count + "&cate_ids=" + cateids + "&rec=0&last_time=0&is_first=" + is_first;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Transport failures are logged with the callback id and then passed on to the
                // listener as the raw exception, without any change to stored state.
                LogUtil.e("getFindList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getFindList:" + response.toString());
                // optInt returns 0 when error_code is absent, so a body without that key takes the
                // success branch.
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    JSONArray listArray = data.optJSONArray("list");
                    List<ArticleInfo> articleInfos = new ArrayList<>();
                    // Each element is turned back into JSON text and parsed by Gson into an
                    // ArticleInfo; if get(i) throws JSONException, the trace is printed and only
                    // that element is dropped, so the loop keeps the rest in server order.
                    for (int i = 0; i < listArray.length(); i++) {
                        try {
                            JSONObject obj = (JSONObject) listArray.get(i);
                            Gson gson = QunApplication.getGson();
                            ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                            // Each article from this response gets pull_state 1; the hot list and
                            // the headline list set the same flag on their items.
                            articleInfo.setPull_state(1);
                            LogUtil.e("articleInfo:" + articleInfo.toString());
                            articleInfos.add(articleInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // initstate plays no part in the request and is only echoed back, together
                    // with the parsed list, to succGetFindList.
                    homeFinishedListenter.succGetFindList(articleInfos, initstate);
                } else {
                    // A non-zero code is forwarded with the server's error_msg, which optString
                    // turns into empty text when the key is missing.
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                // Reached when CheckToken reports no network; no request result follows, and the
                // listener only gets noNetDealWith.
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getRecList(final boolean initstate, final OnHomeFinishedListenter homeFinishedListenter) {
        // Unless LoginState is saved as true the method returns before building a request, and the
        // listener receives no callback of any kind.
        boolean openid_note = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
        if (!openid_note) {
            return;
        }
        // lon and lat start as empty text so the query stays well formed when no location is
        // stored.
        String lon = "";
        String lat = "";
        String current_loc = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_loc", "");
        if (!StringUtils.isNullOrEmpty(current_loc)) {
            try {
                // current_loc must hold a JSON object; if parsing throws, both values stay empty
                // because the exception comes before either assignment, and a parsed object
                // without lon or lat also gives empty text through optString.
                JSONObject jsonObject = new JSONObject(current_loc);
                lon = jsonObject.optString("lon");
                lat = jsonObject.optString("lat");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // first_rec_time is the value the last successful getRecList stored with a positive
        // first_time; last_time is fixed at 0 here. Example: with 1000 stored the query carries
        // last_time=0 and first_time=1000.
        long first_rec_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("first_rec_time", 0);
        // Besides the cursor, the query carries count 10, type 0 and the location read above; the
        // star feed below calls a different endpoint with type 1 and no location.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                + "article/recNewList?count=10&last_time=0&type=0&first_time=" + first_rec_time + "&lon=" + lon + "&lat=" + lat;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Like the other feeds, a transport failure is only logged and forwarded; the
                // stored cursors and the request timestamp are left unchanged.
                LogUtil.e("getRecList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getRecList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // The request time is saved as soon as the code is 0, before data is checked,
                    // so it is updated even when data is missing and no listener method is called.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("qy_last_request_time",System.currentTimeMillis());
                    JSONObject data = response.optJSONObject("data");
                    // When data is missing the success path ends here and the listener is not
                    // called.
                    if (data != null) {
                        // optLong and optInt give 0 for missing keys, and the cursor checks below
                        // rely on that 0 to keep the stored values.
                        long last_time = data.optLong("last_time");
                        long first_time = data.optLong("first_time");
                        int h5_flag = data.optInt("h5_flag");
                        String h5_url = data.optString("h5_url");
                        int is_tips = data.optInt("is_tips");
                        int is_filter = data.optInt("is_filter");
                        int is_default_list = data.optInt("is_default_list");
                        JSONArray listArray = data.optJSONArray("list");
                        List<ArticleInfo> articleInfos = new ArrayList<>();
                        List<AdLocationInfo> adLocationInfos = new ArrayList<>();
                        String data_msg = data.optString("data_msg");
                        String recommend_list_url = data.optString("recommend_list_url");
                        // advert_location is optional; when it is missing or empty the listener
                        // still gets an empty, non-null list of ad positions.
                        JSONArray adv_array = data.optJSONArray("advert_location");
                        if (adv_array != null && adv_array.length()>0) {
                            for (int i = 0; i < adv_array.length(); i++) {
                                try {
                                    // Ad entries are parsed the same way as articles: a
                                    // JSONException on one element is printed and only that entry
                                    // is dropped.
                                    JSONObject obj = (JSONObject) adv_array.get(i);
                                    Gson gson = QunApplication.getGson();
                                    AdLocationInfo adLocationInfo = gson.fromJson(obj.toString(), AdLocationInfo.class);
                                    LogUtil.e("adLocationInfo:" + adLocationInfo.toString());
                                    adLocationInfos.add(adLocationInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Cursors are only overwritten with positive values. Example: stored
                        // last_rec_time 1500 and a response without last_time leaves 1500; a
                        // response first_time of 1200 stores 1200, and the next getRecList sends
                        // first_time=1200.
                        if (last_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_rec_time", last_time);
                        }
                        if (first_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_rec_time", first_time);
                        }
                        // A missing or empty list still reaches the listener, with an empty
                        // article list plus the other data fields.
                        if(listArray != null&&listArray.length()>0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) listArray.get(i);
                                    Gson gson = QunApplication.getGson();
                                    ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                                    // Items from this feed are marked with setQyList(true) and
                                    // is_fromread 1; the read-circle lists below set is_fromread
                                    // to 2 on the same flag.
                                    articleInfo.setQyList(true);
                                    articleInfo.setIs_fromread(1);
                                    LogUtil.e("articleInfo:" + articleInfo.toString());
                                    articleInfos.add(articleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // is_default_list from the response is passed only by this method;
                        // getStarRecList passes 0 in that slot.
                        homeFinishedListenter.succGetRecList(articleInfos, initstate, data_msg,recommend_list_url,h5_flag,h5_url,is_tips,is_filter,adLocationInfos,is_default_list);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getReadRecList(final boolean initstate, String rec_cate_to_state, String rec_cate_to_uid,final OnHomeFinishedListenter homeFinishedListenter) {
        // Same login gate as getRecList: without LoginState true nothing is requested and no
        // callback runs.
        boolean openid_note = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
        if (!openid_note) {
            return;
        }
        // Both cursors are the ones getRecList stores, so calling this before any successful
        // getRecList sends 0 for each. Example: after getRecList stored last_rec_time 1500 and
        // first_rec_time 1000, the query carries last_time=1500 and first_time=1000.
        long last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_rec_time", 0);
        long first_rec_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("first_rec_time", 0);
        // rec_cate_to_state goes out as circle_id and rec_cate_to_uid as rec_uid, both unencoded,
        // with type 0 like the recommended feed.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                + "article/getReadCircleList?count=10&last_time=" + last_time + "&type=0&circle_id=" + rec_cate_to_state + "&rec_uid=" + rec_cate_to_uid +
                "&first_time=" + first_rec_time;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport failure is logged and forwarded; last_rec_time keeps whatever the
                // previous success stored.
                LogUtil.e("getReadRecList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getReadRecList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // Shares qy_last_request_time with getRecList, so this timestamp reflects
                    // whichever of the two succeeded last.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("qy_last_request_time",System.currentTimeMillis());
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // This last_time is the response's value and shadows the local read from
                        // SpUtils before the request.
                        long last_time = data.optLong("last_time");
                        int h5_flag = data.optInt("h5_flag");
                        String h5_url = data.optString("h5_url");
                        int is_tips = data.optInt("is_tips");
                        int is_filter = data.optInt("is_filter");
                        JSONArray listArray = data.optJSONArray("list");
                        List<ArticleInfo> articleInfos = new ArrayList<>();
                        String data_msg = data.optString("data_msg");
                        String recommend_list_url = data.optString("recommend_list_url");
                        JSONArray adv_array = data.optJSONArray("advert_location");
                        List<AdLocationInfo> adLocationInfos = new ArrayList<>();
                        if (adv_array != null && adv_array.length()>0) {
                            for (int i = 0; i < adv_array.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) adv_array.get(i);
                                    Gson gson = QunApplication.getGson();
                                    AdLocationInfo adLocationInfo = gson.fromJson(obj.toString(), AdLocationInfo.class);
                                    LogUtil.e("adLocationInfo:" + adLocationInfo.toString());
                                    adLocationInfos.add(adLocationInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Unlike getRecList, last_rec_time is written without a positive check,
                        // and first_rec_time is never written here. Example: stored 1500 and
                        // response last_time 1400 makes the next call send 1400; a response
                        // without the key stores 0.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_rec_time", last_time);
                        if(listArray != null&&listArray.length()>0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) listArray.get(i);
                                    Gson gson = QunApplication.getGson();
                                    ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                                    // is_fromread 2 marks items of a read-circle list, against 1
                                    // for the recommended lists.
                                    articleInfo.setQyList(true);
                                    articleInfo.setIs_fromread(2);
                                    LogUtil.e("articleInfo:" + articleInfo.toString());
                                    articleInfos.add(articleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Goes to succGetReadRecList, which takes no is_default_list argument.
                        homeFinishedListenter.succGetReadRecList(articleInfos, initstate, data_msg,recommend_list_url,h5_flag,h5_url,is_tips,is_filter,adLocationInfos);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getStarRecList(final boolean initstate, final OnHomeFinishedListenter homeFinishedListenter) {
        // Same login gate: the star feed is only requested when LoginState is true.
        boolean openid_note = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
        if (!openid_note) {
            return;
        }
        // The star feed keeps its own first_starrec_time and last_starrec_time keys, which only
        // the star methods read and write, so paging it leaves the recommended cursors alone.
        long first_starrec_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("first_starrec_time", 0);
        // Calls recList with type 1 and no location, unlike getRecList's recNewList with type 0.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                + "article/recList?count=10&last_time=0&type=1&first_time=" + first_starrec_time;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport failure is logged and forwarded without touching the star cursors or
                // star_last_request_time.
                LogUtil.e("getStarRecList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getStarRecList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // Written as soon as the code is 0, even if data turns out to be missing.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("star_last_request_time",System.currentTimeMillis());
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        long last_time = data.optLong("last_time");
                        long first_time = data.optLong("first_time");
                        int h5_flag = data.optInt("h5_flag");
                        String h5_url = data.optString("h5_url");
                        int is_tips = data.optInt("is_tips");
                        int is_filter = data.optInt("is_filter");
                        JSONArray listArray = data.optJSONArray("list");
                        List<ArticleInfo> articleInfos = new ArrayList<>();
                        String data_msg = data.optString("data_msg");
                        String recommend_list_url = data.optString("recommend_list_url");
                        JSONArray adv_array = data.optJSONArray("advert_location");
                        List<AdLocationInfo> adLocationInfos = new ArrayList<>();
                        if (adv_array != null && adv_array.length()>0) {
                            for (int i = 0; i < adv_array.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) adv_array.get(i);
                                    Gson gson = QunApplication.getGson();
                                    AdLocationInfo adLocationInfo = gson.fromJson(obj.toString(), AdLocationInfo.class);
                                    LogUtil.e("adLocationInfo:" + adLocationInfo.toString());
                                    adLocationInfos.add(adLocationInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Both star cursors change only when the response value is positive.
                        // Example: first_time 0 keeps the stored first_starrec_time, while
                        // last_time 800 replaces last_starrec_time with 800.
                        if (first_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", first_time);
                        }
                        if (last_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", last_time);
                        }
                        if(listArray != null&&listArray.length()>0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) listArray.get(i);
                                    Gson gson = QunApplication.getGson();
                                    ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                                    // Star items get the same qy flag and is_fromread 1 as the
                                    // recommended feed, so the listener cannot tell the two feeds
                                    // apart by these flags.
                                    articleInfo.setQyList(true);
                                    articleInfo.setIs_fromread(1);
                                    LogUtil.e("articleInfo:" + articleInfo.toString());
                                    articleInfos.add(articleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reuses succGetRecList, the callback of the recommended feed, with 0 in
                        // the is_default_list slot.
                        homeFinishedListenter.succGetRecList(articleInfos, initstate, data_msg,recommend_list_url,h5_flag,h5_url,is_tips,is_filter,adLocationInfos,0);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getStarReadRecList(boolean initstate, String rec_cate_to_state, String rec_cate_to_uid,final OnHomeFinishedListenter homeFinishedListenter) {
        boolean openid_note = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
        if (!openid_note) {
            return;
        }
        // Reads the star cursors written by getStarRecList and by earlier calls of this method;
        // both are 0 until one of those succeeds.
        long last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_starrec_time", 0);
        long first_rec_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("first_starrec_time", 0);
        // Same endpoint as getReadRecList, with type=1 instead of 0.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                + "article/getReadCircleList?count=10&last_time=" + last_time + "&type=1&circle_id=" + rec_cate_to_state + "&rec_uid=" + rec_cate_to_uid +
                "&first_time=" + first_rec_time;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Logged and forwarded; the star cursors keep their previous values on a transport
                // error.
                LogUtil.e("getStarReadRecList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getStarReadRecList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // Stamps star_last_request_time, the star feed's own key, not
                    // qy_last_request_time.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("star_last_request_time",System.currentTimeMillis());
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // The response's last_time, shadowing the value read before the request.
                        long last_time = data.optLong("last_time");
                        int h5_flag = data.optInt("h5_flag");
                        String h5_url = data.optString("h5_url");
                        int is_tips = data.optInt("is_tips");
                        int is_filter = data.optInt("is_filter");
                        JSONArray listArray = data.optJSONArray("list");
                        List<ArticleInfo> articleInfos = new ArrayList<>();
                        String data_msg = data.optString("data_msg");
                        String recommend_list_url = data.optString("recommend_list_url");
                        JSONArray adv_array = data.optJSONArray("advert_location");
                        List<AdLocationInfo> adLocationInfos = new ArrayList<>();
                        if (adv_array != null && adv_array.length()>0) {
                            for (int i = 0; i < adv_array.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) adv_array.get(i);
                                    Gson gson = QunApplication.getGson();
                                    AdLocationInfo adLocationInfo = gson.fromJson(obj.toString(), AdLocationInfo.class);
                                    LogUtil.e("adLocationInfo:" + adLocationInfo.toString());
                                    adLocationInfos.add(adLocationInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Written without a positive check, so a response lacking last_time sets
                        // last_starrec_time to 0; first_starrec_time is not updated here.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", last_time);
                        if(listArray != null&&listArray.length()>0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                try {
                                    JSONObject obj = (JSONObject) listArray.get(i);
                                    Gson gson = QunApplication.getGson();
                                    ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                                    articleInfo.setQyList(true);
                                    // Like getReadRecList, star read-circle items get is_fromread
                                    // 2.
                                    articleInfo.setIs_fromread(2);
                                    LogUtil.e("articleInfo:" + articleInfo.toString());
                                    articleInfos.add(articleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reuses succGetReadRecList, so both read-circle lists end in the same
                        // callback.
                        homeFinishedListenter.succGetReadRecList(articleInfos, initstate, data_msg,recommend_list_url,h5_flag,h5_url,is_tips,is_filter,adLocationInfos);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getVersion(final OnHomeFinishedListenter homeFinishedListenter) {
        // The map stays empty; it is passed in the fourth argument where the other GET requests
        // pass null, and the base URL comes from version_url instead of article_url.
        Map<String, String> map = new HashMap<String, String>();
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("version_url", "") + "version/getVersion";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getVersion:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getVersion:" + response.toString());
                int error_code = response.optInt("error_code");
                // Only code 0 reaches the listener, with the whole response; any other code leads
                // to no listener call.
                if (error_code == 0) {
                    homeFinishedListenter.succGetVersion(response);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getHotList(final boolean initstate, final OnHomeFinishedListenter homeFinishedListenter) {
        // initstate true asks from rank 0; otherwise the rank saved by the previous success is
        // sent. Example: a previous response gave last_rank 40, so a call with initstate false
        // sends last_rank=40, while initstate true sends 0.
        long last_rank = 0;
        if (!initstate) {
            last_rank = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_hot_time", 0);
        }

        int count = Constants.getCount(0);
        // Count comes from Constants.getCount(0), the same source getFindList uses.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/hotList?count=" + count + "&last_rank=" + last_rank;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getHotList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getHotList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // last_rank is read as an int and stored as a long under last_hot_time, the
                    // key read above. It is stored even when 0, so a response without it makes the
                    // next paging call start from 0 again.
                    int last_rank = data.optInt("last_rank");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_hot_time", last_rank);
                    JSONArray listArray = data.optJSONArray("list");
                    List<ArticleInfo> articleInfos = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        try {
                            JSONObject obj = (JSONObject) listArray.get(i);
                            Gson gson = QunApplication.getGson();
                            ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                            // Hot items get pull_state 1 like the find list.
                            articleInfo.setPull_state(1);
                            LogUtil.e("articleInfo:" + articleInfo.toString());
                            articleInfos.add(articleInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list reaches the listener even when empty.
                    homeFinishedListenter.succGetHotList(articleInfos, initstate);
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getHeadLineList(final boolean initstate, final OnHomeFinishedListenter homeFinishedListenter) {
        // Same paging as the hot list but by time: initstate true sends 0, otherwise the stored
        // last_headLine_time is sent.
        long last_time = 0;
        if (!initstate) {
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_headLine_time", 0);
        }

        int count = Constants.getCount(0);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/headLine?count=" + count + "&last_time=" + last_time;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getHeadLineList:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getHeadLineList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    long last_time = data.optLong("last_time");
                    // Stored without a positive check, so a response without last_time sends
                    // paging back to 0.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_headLine_time", last_time);
                    JSONArray listArray = data.optJSONArray("list");
                    List<ArticleInfo> articleInfos = new ArrayList<>();
                    // A missing or empty list produces no listener callback, although the new
                    // last_headLine_time has already been saved.
                    if(listArray != null&&listArray.length()>0) {
                        // A topic item is cached and re-inserted before the article that followed it
                        boolean b01= false;
                        for (int i = 0; i < listArray.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) listArray.get(i);
                                Gson gson = QunApplication.getGson();
                                ArticleInfo articleInfo = gson.fromJson(obj.toString(), ArticleInfo.class);
                                // A topic item is one with item_type 2 and a non-empty hot_list.
                                // Each one's JSON overwrites jsonString_zt, even when it is not
                                // added to the result here.
                                if (articleInfo != null && articleInfo.getItem_type() == 2 && articleInfo.getHot_list() != null && articleInfo.getHot_list().size() > 0) {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("jsonString_zt", obj.toString());

                                    LogUtil.e("getHeadLineList-----jsonString_zt   "+obj.toString());
                                    // With no anchor saved (nextarticle_id 0 or less) the topic is
                                    // shown where it arrived and the next ordinary article becomes
                                    // the anchor; once an anchor exists the topic is left out
                                    // here. Example: [A aid 5, T, B aid 9, C] gives [A, T, B, C]
                                    // and saves 9.
                                    int next_article_id = SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("nextarticle_id", 0);
                                    if (next_article_id <= 0) {
                                        articleInfo.setPull_state(1);
                                        articleInfos.add(articleInfo);
                                        b01 = true;
                                    }
                                } else {
                                    // The article right after an added topic becomes the anchor;
                                    // it is still added below like any article, and the topic
                                    // already sits before it.
                                    if (b01) {
                                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("nextarticle_id", articleInfo.getAid());
                                        LogUtil.e("getHeadLineList-----nextarticle_id   "+articleInfo.getAid());
                                        b01 = false;
                                    } else {
                                        // Each article whose aid equals the saved anchor gets the
                                        // cached topic inserted before it. Example: anchor 9, a
                                        // later page [T2, X aid 9] skips T2 where it arrived,
                                        // stores T2's JSON, and gives [T2, X].
                                        int next_article_id = SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("nextarticle_id", 0);
                                        if (articleInfo.getAid() == next_article_id) {
                                            String zt_string = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("jsonString_zt", "");
                                            if (!StringUtils.isNullOrEmpty(zt_string)) {
                                                Gson gson1 = QunApplication.getGson();
                                                ArticleInfo zt_articleInfo = gson1.fromJson(zt_string, ArticleInfo.class);
                                                zt_articleInfo.setPull_state(1);
                                                articleInfos.add(zt_articleInfo);
                                            }
                                        }
                                    }
                                    // Each non-topic article is added with pull_state 1, after any
                                    // topic inserted for it.
                                    articleInfo.setPull_state(1);
                                    articleInfos.add(articleInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called once per non-empty page with the assembled list.
                        homeFinishedListenter.succGetHeadLineList(articleInfos, initstate);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void readReward(final int type, String encrypt,int version,int index,final OnHomeFinishedListenter onHomeFinishedListenter) {
        Map<String, String> map = new HashMap<String, String>();
        // encrypt is sent as given and index goes out under the key coin as decimal text, in a
        // POST to readReward.
        map.put("encrypt",encrypt);
        map.put("coin",""+index);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/readReward";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Every failure path here, whether transport error, non-zero code or no network,
                // sets task_icon_num to 0 and readReward_encrypt to empty text before telling the
                // listener.
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("task_icon_num",0);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("readReward_encrypt", "");
                LogUtil.e("readReward:" + e.toString() + ",id:" + id);
                onHomeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("readReward:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // nextCoin defaults to 0 and encrypt to empty text when missing from data.
                        int nextCoin = data.optInt("nextCoin");
                        String readReward_encrypt = data.optString("encrypt");
                        JSONObject taskRedBag = data.optJSONObject("taskRedBag");
                        JSONObject taskCard = data.optJSONObject("taskCard");
                        TaskRedBag taskRedBagInfo = null;
                        TaskCard taskCardInfo = null;
                        // taskRedBag and taskCard are parsed only when present, so either bean may
                        // reach the listener as null.
                        if (taskRedBag != null) {
                            Gson gson = QunApplication.getGson();
                            taskRedBagInfo = gson.fromJson(taskRedBag.toString(), TaskRedBag.class);
                        }

                        if (taskCard != null) {
                            Gson gson1 = QunApplication.getGson();
                            taskCardInfo = gson1.fromJson(taskCard.toString(), TaskCard.class);
                        }
                        // type is echoed back unchanged; the new encrypt value goes to the
                        // listener, and this method does not store it, while the failure paths
                        // clear readReward_encrypt.
                        onHomeFinishedListenter.succReadReward(type, nextCoin,taskCardInfo,taskRedBagInfo,readReward_encrypt);
                    }
                } else {
                    // Cleared before the listener runs, so the listener already sees the reset
                    // values in SpUtils.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("task_icon_num",0);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("readReward_encrypt", "");
                    String error_msg = response.optString("error_msg");
                    onHomeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("task_icon_num",0);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("readReward_encrypt", "");
                onHomeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getRedBagDetail(final boolean showdialog, final OnHomeFinishedListenter homeFinishedListenter) {
        // No query or body is sent; showdialog is only echoed to the listener.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                + "article/getRedBagDetail";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedBagDetail:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getRedBagDetail:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // The listener receives the whole response and parses data itself.
                    homeFinishedListenter.succgetRedBagDetail(response, showdialog);
                } else {
                    String error_msg = response.optString("error_msg");
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void addTuiTuiRedPacket(String content,int xtb,final OnHomeFinishedListenter homeFinishedListenter) {
        // A local CheckToken obtained the same way as the field; it shadows the field in this
        // method.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        // xtb goes under the key coin as decimal text, next to the content text.
        map.put("coin", ""+xtb);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/addTuituiRedBag";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addTuituiRedBag:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addTuituiRedBag:" + response.toString());
                int error_code = response.optInt("error_code");
                // error_msg is read before branching because the success callback receives it too.
                String error_msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // red_id and circle_id default to empty text when missing; name uses
                        // optString's own empty default.
                        String redId = data.optString("red_id","");
                        String circle_id = data.optString("circle_id","");
                        String name = data.optString("name");
                        // When data is missing on success, the listener is not called.
                        homeFinishedListenter.succaddTuiTuiRedPacket(error_msg,redId,circle_id,name);
                    }
                } else {
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void getRedpacketStatus(final String red_id, final String circle_id, final OnHomeFinishedListenter homeFinishedListenter) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // Uses the group_url base; red_id goes into the query unencoded, while circle_id is not
        // sent and is only echoed to the listener with the status.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/redpacketStatus?red_id="+red_id;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("redpacketStatus:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("redpacketStatus:" + response.toString());
                int error_code = response.optInt("error_code");
                String error_msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    int status = data.optInt("status");
                    String desc = data.optString("desc");
                    // The listener gets the server status and desc together with both ids passed
                    // to this method.
                    homeFinishedListenter.succgetredpacketStatus(status,desc,red_id,circle_id);
                } else {
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void openRedpacket(String red_id,String circle_id,String desc,final OnHomeFinishedListenter homeFinishedListenter) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // Concatenation with empty text makes a null argument go out as the word null; circle_id
        // travels under the key group_id, and type is fixed at 2.
        map.put("red_id",""+red_id);
        map.put("group_id",""+circle_id);
        map.put("type","2");
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/openRedpacket";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("openRedpacket:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("openRedpacket:" + response.toString());
                int error_code = response.optInt("error_code");
                String error_msg = response.optString("error_msg");
                // Codes -2, -3 and -4 go to the success callback along with 0, with the whole
                // response, so the listener has to read error_code to tell them apart; other codes
                // go to errorDealCode.
                if (error_code == 0||error_code == -2||error_code == -3||error_code == -4) {
                    // desc is not sent in the request and is only handed back to the listener with
                    // the ids.
                    homeFinishedListenter.succopenRedpacket(red_id,circle_id,response,desc);
                } else {
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void redBagNoticeStatus(int type,int check,final OnHomeFinishedListenter homeFinishedListenter) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type",""+type);
        // type and check are sent as decimal text in a POST to redBagNoticeStatus under
        // article_url.
        map.put("check",""+check);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/redBagNoticeStatus";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("redBagNoticeStatus:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                // The response is only logged; no listener method runs for any error_code, while
                // transport errors and no network still reach the listener.
                LogUtil.e("redBagNoticeStatus:" + response.toString());
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    @Override
    public void joinChatRoom(final String crid,int pid,int type,final OnHomeFinishedListenter homeFinishedListenter) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        // crid is already a String; pid and type are turned into decimal text, and the request
        // goes to addChatRoom under group_url.
        map.put("crid",""+crid);
        map.put("pid",""+pid);
        map.put("type",""+type);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/addChatRoom";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("joinChatRoom:" + e.toString() + ",id:" + id);
                homeFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("joinChatRoom:" + response.toString());
                int error_code = response.optInt("error_code");
                String error_msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The requested crid is the fallback; when data exists, optString replaces it
                    // and gives empty text if data has no crid key.
                    String ncrid = crid;
                    if (data != null) {
                        ncrid = data.optString("crid");
                    }
                    homeFinishedListenter.succAddChatRoom(error_msg,ncrid);
                } else if(error_code == -2){
                    // -2 hands hasingroup the crid passed to this method, not one from the
                    // response.
                    homeFinishedListenter.hasingroup(crid);
                } else if (error_code == -7||error_code == -3||error_code == -4||error_code == -5){
                    // -7, -3, -4 and -5 all go to groupfull with the server's message.
                    homeFinishedListenter.groupfull(error_msg);
                } else{
                    // Any other non-zero code goes to the generic code handler.
                    homeFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                homeFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Uses the article_url base. Request errors are only logged and no-network is ignored, so the
     * listener hears only about non-zero error codes.
     */
    @Override
    public void advClickStatistics(int type,int id,final OnHomeFinishedListenter listener) {
        // A local CheckToken shadows the field, as in the red-packet methods.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type",""+type);
        // advert_id uses the method's id parameter; inside the callbacks below, id is the
        // callback's own request id, which shadows it.
        map.put("advert_id",""+id);
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/advClickStatistics";
        checkToken.checkHttp(QunApplication.getInstance(), url, null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("advClickStatistics:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("advClickStatistics:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code != 0) {
                    String error_msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
            }
        });
    }
}
