/*
 * Sends the article screens' requests for comments, recommendations, follows, gifts, red packets,
 * rewards and statistics, and reports each outcome through an OnArticleFinishedListener. Most
 * methods build a parameter map, prefix a base URL read from SpUtils under a per-service key such
 * as article_url, user_url or attn_url, and pass both to CheckToken.checkHttp with a JsonCallback
 * and a NoNetListener. The callbacks usually send a transport failure to errorDealWith, a missing
 * network to noNetDealWith, a nonzero error_code to errorDealCode and success to a method-specific
 * succ callback. Several success paths first change the passed ArticleInfo so the caller can
 * redraw it. Stored preferences such as uid, nickname and the user_last_time cursor are shared
 * state that this code reads and writes.
 */
package com.belrara.tuitui.modules.article.Model.IModel;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RelaydataInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.article.Model.IArticleModel;
import com.belrara.tuitui.modules.article.listener.OnArticleFinishedListener;
import com.belrara.tuitui.modules.me.model.IModel.MeModel;
import com.belrara.tuitui.util.CommonUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IArticleModel with one independent request per interface method, apart from getIsZan,
 * which answers locally. Results go back only through the listener passed to each call, through
 * sticky EventBus refresh events, and through the preference writes in getUserRecList. None of the
 * methods returns a value.
 */
public class ArticleModel implements IArticleModel {
    private static final String TAG = MeModel.class.getName();
    /**
     * Used only by the private overloads of getUserInfo, getUserRecList and getAttnStatus, the
     * three methods that retry on 402. The other networked methods each get their own instance
     * from CheckToken.getCheckToken() in a local variable that shadows this field.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    //获取用户信息
    @Override
    public void getUserInfo(String show_uid, OnArticleFinishedListener listener) {
        // Starts with retried set to false, so one retry after a 402 is still allowed. The public
        // signature has no flag, so a caller outside the class always gets a first attempt that
        // may be repeated once.
        getUserInfo(show_uid, listener, false);
    }

    /**
     * Fetches the profile of show_uid with a GET to user/getInfo on the user_url base. The
     * response goes to succGetUserInfo exactly as it arrives, without an error_code check, so the
     * listener has to read error_code itself.
     */
    private void getUserInfo(String show_uid, OnArticleFinishedListener listener, boolean retried) {
        Map<String, String> params = new HashMap<>();
        params.put("show_uid", show_uid);
        // The base URL is read from preferences on every call, so a newly stored user_url takes
        // effect on the next request without rebuilding this object.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getInfo", null, params, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every callback in this class calls the JsonCallback super method first and only
                // then reaches the listener, so the base class's handling always runs before the
                // screen's.
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:" + e.toString() + ",id:" + id);
                // The listener hears about every failure, including a 402 that is about to be
                // retried. For one user action it may therefore see an error followed by a
                // success.
                listener.errorDealWith(e);
                try {
                    // The code is the text between the first and second colon of the exception
                    // message, with spaces removed. For a message such as "Unexpected code: 402",
                    // split gives "Unexpected code" and " 402", and the result is "402".
                    String code = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                    // Only codes containing a 4 are looked at further, and of those only a first
                    // 402 reissues the request. So "404" ends with nothing more done and "500" is
                    // logged. A non-numeric code makes Integer.valueOf throw into the catch.
                    if (code.contains("4")) {
                        if (Integer.valueOf(code) == 402 && !retried) {
                            // The retry repeats the call once with the same arguments; a 402 to
                            // it is not repeated. The listener has already received the
                            // error above before the retry starts.
                            getUserInfo(show_uid, listener, true);
                        }
                    } else {
                        LogUtil.e("失败:" + e.toString());
                    }
                } catch (Exception e1) {
                    // Reached for a null message, a message with no colon, or a code that
                    // Integer.valueOf cannot parse. The failure is only logged, and the listener
                    // has already received errorDealWith.
                    LogUtil.e("失败:" + e.toString());
                }


            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserInfo:" + response.toString());
                listener.succGetUserInfo(response);

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                // Without a network only noNetDealWith runs; errorDealWith is not called for this
                // case.
                listener.noNetDealWith();
            }
        });
    }

    //获取用户的朋友圈列表
    @Override
    public void getUserRecList(final boolean isInitState, String uid, String aid, OnArticleFinishedListener listener) {
        // Like getUserInfo, starts with retried set to false so that one 402 retry can follow.
        getUserRecList(isInitState, uid, aid, listener, false);
    }

    /**
     * Loads one page of a user's posts. The page is chosen by the stored user_last_time cursor,
     * which reads as 0 until a response has been stored and is then replaced by the last_time from
     * each successful response. isInitState is only echoed to succGetUserRecList.
     */
    private void getUserRecList(final boolean isInitState, String uid, String aid, OnArticleFinishedListener listener, boolean retried) {
        // All parameters are concatenated into the URL query instead of going through a map. count
        // comes from Constants.getCount(0), last_time from preferences and show_uid is the uid
        // string as given.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/userRecList" + "?count=" + Constants.getCount(0) + "&last_time=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_last_time", 0L) + "&show_uid=" + uid, null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getUserRecList:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                        try {
                            String localizedMessage = e.getLocalizedMessage();
                            String errCode = localizedMessage.split(":")[1].replaceAll(" ", "");
                            if (errCode.contains("4")) {
                                if (Integer.valueOf(errCode) == 402 && !retried) {
                                    // A first 402 reissues the list request once with the same
                                    // arguments. The stored last_time is read again, so an
                                    // unchanged cursor means the same page is requested.
                                    getUserRecList(isInitState, uid, aid, listener, true);
                                }
                            } else {
                                // For codes without a 4, both the bare code and the full exception
                                // are logged.
                                LogUtil.e("失败1:code:" + errCode);
                                LogUtil.e("失败:" + e.toString());
                            }

                        } catch (Exception ea) {
                            LogUtil.e("失败:" + e.toString());
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);

                        LogUtil.e("getUserRecList:" + response.toString());
                        // optInt returns 0 when error_code is absent, so a body without that key
                        // takes the success branch.
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            int blackStatus = data.optInt("black_status");
                            String contents = data.optString("black_content");
                            // optLong gives 0 when last_time is missing, and that 0 is stored. The
                            // next call then sends last_time=0 again, as a call does before any
                            // cursor has been stored.
                            long last_time = data.optLong("last_time");
                            int is_filter = data.optInt("is_filter");
                            // The cursor is written before the list is parsed and before the
                            // listener runs. Even a page whose items all fail to parse therefore
                            // changes the stored cursor.
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time",last_time);
                            JSONArray list = data.optJSONArray("list");
                            List<ArticleInfo> beans = new ArrayList<>();
                            // Each element is turned back into text and parsed by Gson into
                            // ArticleInfo. An element that throws JSONException is printed and
                            // skipped, so beans can be shorter than list.
                            for (int i = 0; i < list.length(); i++) {
                                try {
                                    JSONObject json = (JSONObject) list.get(i);
                                    ArticleInfo articleInfo = QunApplication.getGson().fromJson(json.toString(), ArticleInfo.class);
                                    // Every item parsed here is flagged with setUserList(true); no
                                    // other method in this class sets that flag.
                                    articleInfo.setUserList(true);
                                    LogUtil.e("articleInfo:" + articleInfo.toString());
                                    beans.add(articleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // black_status, black_content and is_filter come from data, with the
                            // org.json defaults of 0 or an empty string when absent. They are
                            // passed along with the parsed list.
                            listener.succGetUserRecList(isInitState, beans, blackStatus, contents, is_filter);

                        } else {
                            // A nonzero code goes to errorDealCode with the server's error_msg.
                            // The stored cursor is written only on code 0, so it is left unchanged
                            // here.
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );

    }

    //获取关注状态接口
    @Override
    public void getAttnStatus(String attn_uid, OnArticleFinishedListener listener) {
        getAttnStatus(attn_uid, listener, false);
    }

    /**
     * Requests the attention status between the stored uid, sent as base_uid, and attn_uid.
     * base_uid is read from preferences on each call and is an empty string when no uid is stored.
     */
    private void getAttnStatus(String attn_uid, OnArticleFinishedListener listener, boolean retried) {
        Map<String, String> params = new HashMap<>();
        params.put("base_uid", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
        params.put("attn_uid", attn_uid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/status", null, params, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getAttnStatus:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
                try {
                    // Same code parsing as in getUserInfo. Only a first 402 triggers one more
                    // identical status request.
                    String code = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                    if (code.contains("4")) {
                        if (Integer.valueOf(code) == 402 && !retried) {
                            getAttnStatus(attn_uid, listener, true);
                        }
                    } else {
                        LogUtil.e("失败:" + e.toString());
                    }
                } catch (Exception e1) {
                    LogUtil.e("失败:" + e.toString());
                }


            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getAttnStatus:" + response.toString());
                // The raw response is passed on without an error_code check, as in getUserInfo.
                listener.succGetAttnStatus(response);

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

    //评论
    @Override
    public void commitcommentsInter(ArticleInfo articleInfo, int aidPos, String
            content, int puid, int childpuid, String
                                            old_comment, String nickname, String pic, OnArticleFinishedListener listener) {
        // Posts a comment on an article with aid from articleInfo, puid as pid and content as
        // contents. childpuid, nickname, pic and old_comment are not sent. They only fill in the
        // local comment entry built after success.
        CheckToken checkToken = CheckToken.getCheckToken();
        // Raw-typed map; every value put into it is a String, with numbers turned into text by
        // concatenation with an empty string.
        HashMap t = new HashMap<>();
        t.put("aid", "" + articleInfo.getAid());
        t.put("pid", "" + puid);
        t.put("contents", content);

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/add",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("commitcommentsInter:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("commitcommentsInter:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // The id returned in data becomes the id of the local entry; optInt
                            // gives 0 if data has no id.
                            int circleCommentId = data.optInt("id");
                            long create_time = System.currentTimeMillis();
                            // The new comment is built on the device instead of reloading the
                            // article. The entry takes the server id, content, the stored uid,
                            // nickname and pic, and childpuid and the nickname and pic arguments.
                            // Integer.valueOf requires the stored uid to be a decimal integer.
                            CmtlistInfo cmtlistInfo = new CmtlistInfo(circleCommentId, content, 0, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), 0,
                                    SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""),
                                    SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),
                                    childpuid, nickname, pic, null, 1, 0);
                            // The fresh entry is marked with is_attn 1 and carries the replied-to
                            // text old_comment in f_contents.
                            cmtlistInfo.setIs_attn(1);
                            cmtlistInfo.setF_contents(old_comment);

                            // When the article already has a list, the entry is appended to it, so
                            // the caller's ArticleInfo changes in place. Otherwise a new
                            // one-element list is made. setCmt_list runs in both cases, so the new
                            // list is always attached.
                            List<CmtlistInfo> cmt_list = articleInfo.getCmt_list();
                            if (cmt_list != null) {
                                cmt_list.add(cmtlistInfo);
                            } else {
                                cmt_list = new ArrayList<>();
                                cmt_list.add(cmtlistInfo);
                            }
                            articleInfo.setCmt_list(cmt_list);
                            // aidPos is only echoed. The listener gets back the same articleInfo
                            // instance it passed in, now holding the new comment.
                            listener.succCommitcommentsInter(aidPos, articleInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );

    }

    //取消推荐
    @Override
    public void cancleRecommend(ArticleInfo articleInfo, int pos, String rec_status, OnArticleFinishedListener listener) {
        // Withdraws the current user's recommendation of an article; rec_status is sent under the
        // key source.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", "" + articleInfo.getAid());
        t.put("source", rec_status);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/cancelRec",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("取推推荐失败:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("取推推荐成功:" + response.toString());
                        // The sticky refresh event carrying the aid is posted before error_code is
                        // checked, so subscribers receive it even when the server rejects the
                        // cancel. Because it is sticky, EventBus also delivers it to subscribers
                        // that register later.
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshMessageList(articleInfo.getAid()));
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            List<RecArticle> rec_list = articleInfo.getRec_list();
                            List<RecArticle> rec_lists = new ArrayList<>();
                            // Keeps every recommender except the current user. The stored uid
                            // string is compared with String.valueOf of each entry's int uid, so a
                            // stored "42" removes the entry with uid 42. The filtered copy then
                            // replaces rec_list.
                            for (int i = 0; i < rec_list.size(); i++) {
                                RecArticle recArticle = rec_list.get(i);
                                String uid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");
                                if (!uid.equals(String.valueOf(recArticle.getUid()))) {
                                    rec_lists.add(recArticle);
                                }
                            }
                            articleInfo.setRec_list(rec_lists);
                            // The recommendation count drops by one with no lower bound, so 3
                            // becomes 2 and 0 would become -1. own_is_rec is then cleared to 0.
                            int s = articleInfo.getRec_d_times() - 1;
                            articleInfo.setRec_d_times(s);
                            articleInfo.setOwn_is_rec(0);
                            listener.succCancleRecommend(pos, articleInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //推荐
    @Override
    public void pushReCommend(ArticleInfo articleInfo, String source, String
            rec_reason, int channel, int pos, OnArticleFinishedListener listener) {
        // Recommends an article to a channel. relay_uid carries the article's rec_uid as read
        // here, before the local copy built below replaces that field with the current user.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", "" + articleInfo.getAid());
        t.put("source", "" + source);
        t.put("circle_id", "" + articleInfo.getCircle_id());
        t.put("relay_uid", "" + articleInfo.getRec_uid());
        t.put("channel", "" + channel);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/rec",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("推荐失败:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("推荐成功:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            // Only channel 5 leads to a success callback; for any other channel a
                            // zero error_code produces no listener call at all.
                            if (channel == 5) {
                                JSONObject data = response.optJSONObject("data");
                                // circleId defaults to an empty string when the response omits it.
                                // The copy's circle id is the one returned by the server, not the
                                // source article's.
                                String circleId = data.optString("circleId", "");
                                // The new feed item is a converted copy, and the setters below act
                                // on a, while articleInfo is only read from.
                                ArticleInfo a = (ArticleInfo) CommonUtils.modelAconvertoB(articleInfo, ArticleInfo.class);
                                a.setCircle_id(circleId);
                                // rec_time is the device clock in milliseconds and show_time is a
                                // fixed display string, so the item can be shown before any
                                // refresh. Reward data starts at 0 with an empty list.
                                a.setRec_time(System.currentTimeMillis());
                                a.setShow_time("刚刚");
                                a.setReward(0);
                                a.setReward_user_list(new ArrayList<>());
                                // Types 1 and 4 only take the reason as their title. Types 5 to 8
                                // also become relays with relay data. Any other type keeps
                                // whatever title the conversion carried over.
                                if (articleInfo.getType() == 1 || articleInfo.getType() == 4) {
                                    a.setCircle_title(rec_reason);
                                } else if (articleInfo.getType() == 5 || articleInfo.getType() == 6 || articleInfo.getType() == 7 || articleInfo.getType() == 8) {
                                    a.setCircle_title(rec_reason);
                                    a.setIs_relay(1);
                                    RelaydataInfo relaydataInfo = new RelaydataInfo();
                                    // If the source is itself a relay, its relay_data is copied
                                    // field by field. Otherwise relay data is built from the
                                    // source's recommender name, t_content, en_code, rec_uid and
                                    // circle id. Reposting a repost therefore keeps the earlier
                                    // relay data instead of nesting a new level.
                                    if (articleInfo.getIs_relay() == 1) {//转发的文章
                                        relaydataInfo.setNickname(articleInfo.getRelay_data().getNickname());
                                        relaydataInfo.setCircle_title(articleInfo.getRelay_data().getCircle_title());
                                        relaydataInfo.setEn_code(articleInfo.getRelay_data().getEn_code());
                                        relaydataInfo.setUid(articleInfo.getRelay_data().getUid());
                                        relaydataInfo.setCircle_id(articleInfo.getRelay_data().getCircle_id());
                                    } else {
                                        relaydataInfo.setNickname(articleInfo.getRec_name());
                                        relaydataInfo.setCircle_title(articleInfo.getT_content());
                                        relaydataInfo.setEn_code(articleInfo.getEn_code());
                                        relaydataInfo.setUid(articleInfo.getRec_uid());
                                        relaydataInfo.setCircle_id(articleInfo.getCircle_id());
                                    }
                                    a.setRelay_data(relaydataInfo);
                                }
                                // The copy starts with an empty comment list and is marked as
                                // recommended by the current user.
                                a.setCmt_list(new ArrayList<CmtlistInfo>());
                                a.setOwn_is_rec(1);
                                // rec_uid is replaced only when a uid is stored, and
                                // Integer.parseInt needs that uid to be numeric. With no stored
                                // uid the copy keeps the rec_uid it was converted with.
                                if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""))) {
                                    a.setRec_uid(Integer.parseInt(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")));
                                }

                                // The recommender picture comes from the stored big_pic key,
                                // whereas the comment entries built in this class use the pic key.
                                a.setRec_pic(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
                                a.setRec_name(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
                                listener.succPushReCommend(a, rec_reason, pos);
                            }
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);

                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //拉黑接口
    @Override
    public void blackUser(final int black_status, String attn_uid, OnArticleFinishedListener listener) {
        // Sends black_status as type and attn_uid as pid. error_msg is read before the branch, so
        // on success succBlackUser gets the same black_status together with whatever message text
        // came with the response.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("type", "" + black_status);
        t.put("pid", attn_uid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/black",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("blackUser:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("blackUser:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succBlackUser(black_status,error_msg);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //删除评论
    @Override
    public void delComment(int aid, int child_id, int pos, ArticleInfo articleInfo, int position, OnArticleFinishedListener listener) {
        // Deletes comment child_id from article aid. articleInfo is not changed here; pos,
        // articleInfo and position are passed back so the listener can remove the entry itself.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", "" + aid);
        t.put("id", "" + child_id);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/del",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("delComment:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delComment:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            listener.succDelComment(pos, articleInfo, position);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);

                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //删除评论
    @Override
    public void delCircleComments(String circle_id, int rec_uid, int child_id, int pos, ArticleInfo articleInfo, int position, OnArticleFinishedListener listener) {
        // Works like delComment but is addressed by circleId, rec_uid and commentId on
        // comments/delCircleComments. It reports success through the same succDelComment, so the
        // listener cannot tell which of the two deletions finished.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("circleId", "" + circle_id);
        t.put("rec_uid", "" + rec_uid);
        t.put("commentId", "" + child_id);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/delCircleComments",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("delCircleComments:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delCircleComments:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            listener.succDelComment(pos, articleInfo, position);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);

                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //获取点赞状态
    @Override
    public void getIsZan(int position, int type, CmtlistInfo cmtlistInfo, View cba, ArticleInfo articleInfo, int i, int position1, OnArticleFinishedListener listener) {
        // Answers locally, with no request. A null cmtlistInfo gives false, is_zan 1 gives true,
        // and any other value, such as 0 or 2, gives false. The result, cmtlistInfo, the view,
        // articleInfo and the two indexes go to succGetIsZan on the calling thread before this
        // method returns.
        boolean is_zan = false;
        if (cmtlistInfo != null) {
            if (cmtlistInfo.getIs_zan() == 1) {
                is_zan = true;
            } else {
                is_zan = false;
            }

        }

        listener.succGetIsZan(is_zan, cmtlistInfo, cba, articleInfo, i, position1);
    }

    //感兴趣的人确定接口
    @Override
    public void beInterestedCommit(String attn_uid, JSONArray contact_list, int like_status, OnArticleFinishedListener listener) {
        // Returns without calling the listener when attn_uid is null or empty or contact_list is
        // null, so the caller gets no callback in those cases.
        if (StringUtils.isNullOrEmpty(attn_uid) || contact_list == null) {
            return;
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        // Unlike the form-map calls, this one sends a JSONObject body as the fifth checkHttp
        // argument. type is fixed at 0, and like_status is not sent; it is only echoed to
        // succbeInterestedCommit.
        JSONObject t = new JSONObject();
        try {
            t.put("attn_uid", attn_uid);
            t.put("type", 0);

            // An empty contact_list leaves the data key out, so [] sends only attn_uid and type.
            if (contact_list != null && contact_list.length() > 0) {
                t.put("data", contact_list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/beInterestedCommit",
                null, null, t, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("beInterestedCommit:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("beInterestedCommit:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            Log.e("感兴趣", "onResponse: 感兴趣操作成功");
                            listener.succbeInterestedCommit(like_status);
                        } else {

                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //删除朋友圈
    @Override
    public void delOneCircle(int pos, String circle_id, String rec_uid, OnArticleFinishedListener listener) {
        // rec_uid is already a String, so the concatenation only changes a null into the text
        // "null". On success, error_msg is passed to succdelOneCircle along with pos.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("circle_id", circle_id);
        t.put("rec_uid", "" + rec_uid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/delOneCircle",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("delOneCircle:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delOneCircle:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succdelOneCircle(pos, error_msg);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void delCircle(int pos, ArticleInfo articleInfo, OnArticleFinishedListener listener) {
        // Deletes by circleId alone. Here the sticky refresh event is posted only after a zero
        // error_code, unlike cancleRecommend, which posts it before checking.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("circleId", "" + articleInfo.getCircle_id());
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/delCircle",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("delCircle:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delCircle:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            EventBus.getDefault().postSticky(new RefreshEvent.RefreshMessageList(articleInfo.getAid()));
                            listener.succDelCircle(pos, articleInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }
                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    //分享渠道服务端
    public void getShareChannel(final int share_type, final ArticleInfo articleInfo, final CmtlistInfo cmtlistInfo, final int pos, final OnArticleFinishedListener
            listener) {
        // type is always sent. aid is added only when articleInfo is non-null, and circle_id and
        // rec_uid only when that article is present and share_type is 8. source 2 is added for
        // share_type 8 even without an article, so share_type 8 with a null articleInfo sends only
        // type=8 and source=2.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("type", "" + share_type);
        if (articleInfo != null) {
            t.put("aid", "" + articleInfo.getAid());
            if (share_type == 8) {
                t.put("circle_id", articleInfo.getCircle_id());
                t.put("rec_uid", "" + articleInfo.getRec_uid());
            }
        }
        if (share_type == 8) {
            t.put("source", "2");
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getShareChannel",
                null, t, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getShareChannel:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getShareChannel:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            // The whole response goes to the listener with every argument, so the
                            // share channels are read out on the listener side.
                            listener.succGetShareChannel(share_type, response, articleInfo, cmtlistInfo, pos);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void getArticleStatus(String aid, OnArticleFinishedListener listener) {
        // Only data.shareInfo reaches the listener. optJSONObject yields null when shareInfo is
        // missing or is not an object, so succGetArticleStatus can receive null.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", aid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleStatus",
                null, t, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getArticleStatus:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getArticleStatus:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {

                            JSONObject data = response.optJSONObject("data");
                            JSONObject shareInfo = data.optJSONObject("shareInfo");
                            listener.succGetArticleStatus(shareInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void shareStatistics(String aid, String rec_uid, String circle_id, int channel, int type, OnArticleFinishedListener listener) {

        // Reports a share for statistics, with rec_uid sent under relay_uid and aid turned into
        // text, so a null aid becomes "null". A successful response calls nothing on the listener;
        // only server error codes, transport failures and the no-network case are reported.
        CheckToken
                checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", "" + aid);
        t.put("relay_uid", rec_uid);
        t.put("circle_id", circle_id);//圈子id
        t.put("channel", "" + channel);
        t.put("type", "" + type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/shareStatistics",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("shareStatistics:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("shareStatistics:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code != 0) {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //添加评论
    @Override
    public void addCircleComments(ArticleInfo articleInfo, int pos, String
            contents, int pid, int puid, String
                                          old_comment, String nickname, String pic, int type, OnArticleFinishedListener listener) {

        // Posts a circle comment, or with type 3 new text for the post; aid, circle_id and rec_uid
        // are taken from articleInfo.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("aid", "" + articleInfo.getAid());
        t.put("circle_id", "" + articleInfo.getCircle_id());
        t.put("rec_uid", "" + articleInfo.getRec_uid());
        // pid and puid are each sent only when positive, so 0 or a negative value leaves the key
        // out. For example, pid 0 and puid 7 send only puid=7.
        if (pid > 0) {
            t.put("pid", "" + pid);
        }
        if (puid > 0) {
            t.put("puid", "" + puid);
        }
        t.put("contents", contents);
        t.put("type", "" + type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addCircleComments:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {

                            JSONObject data = response.optJSONObject("data");
                            int circleCommentId = data.optInt("id");
                            long create_time = System.currentTimeMillis();
                            // type 1 adds a local comment entry built as in commitcommentsInter
                            // but also marked as type 1. Here the reply target passed to the
                            // constructor is puid, not pid.
                            if (type == 1) {//评论
                                CmtlistInfo cmtlistInfo = new CmtlistInfo(circleCommentId, contents, 0, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), 0,
                                        SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""),
                                        SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),
                                        puid, nickname, pic, null, 1, 0);
                                cmtlistInfo.setIs_attn(1);
                                cmtlistInfo.setType(1);
                                cmtlistInfo.setF_contents(old_comment);
                                List<CmtlistInfo> cmt_list = articleInfo.getCmt_list();
                                if (cmt_list == null) {
                                    cmt_list = new ArrayList<>();
                                }
                                cmt_list.add(cmtlistInfo);
                                articleInfo.setCmt_list(cmt_list);
                            } else if (type == 3) {
                                if (articleInfo.getType() == 1 || articleInfo.getType() == 4) {
                                    articleInfo.setCircle_title(contents);
                                } else if (articleInfo.getType() == 5 || articleInfo.getType() == 6 || articleInfo.getType() == 7 || articleInfo.getType() == 8) {
                                    articleInfo.setT_content(contents);
                                }
                                articleInfo.setCmt_list(new ArrayList<CmtlistInfo>());
                            }

                            // Any other type leaves articleInfo unchanged but still reaches
                            // succAddCircleComments with the same instance and pos.
                            listener.succAddCircleComments(pos, articleInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }


    @Override
    public void beInterestedAdd(String attn_uid, int like_status, OnArticleFinishedListener listener) {

        // like_status is sent as type and is not echoed; on success the listener only gets
        // error_msg.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("attn_uid", attn_uid);
        t.put("type", "" + like_status);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/beInterestedAdd",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("beInterestedAdd:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("beInterestedAdd:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succbeInterestedAdd(error_msg);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }

                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //打赏
    @Override
    public void rewardCoin(String circle_id, String circle_uid, int position, final int coin, OnArticleFinishedListener listener) {
        // Sends circle_id, circle_uid and the coin amount to user/rewardCoin.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("circle_id", circle_id);
        t.put("circle_uid", circle_uid);
        t.put("coin", "" + coin);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/rewardCoin",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("rewardCoin:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("rewardCoin:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // On success data.coin, 0 if missing, is passed to the listener with
                            // position; the requested coin is not.
                            int new_coin = data.optInt("coin");
                            listener.succRewardCoin(new_coin, position);
                        } else if (error_code == -2) {
                            listener.coinsnotenough(coin, error_msg);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    //屏蔽好友和取消屏蔽
    @Override
    public void blackFans(String pid, final int type, OnArticleFinishedListener listener) {
        // type is echoed to succblackFans together with error_msg, so the listener learns which
        // type the finished request used.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("pid", pid);
        t.put("type", "" + type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/blackFans",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("blackFans:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("blackFans:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succblackFans(error_msg, type);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void getUserChannelNum(ArticleInfo articleInfo, int pos, OnArticleFinishedListener listener) {
        // Sends no parameters. articleInfo and pos only ride through to succgetUserChannelNum,
        // next to channel_content and is_channel, which are an empty string and 0 when absent.
        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getUserChannelNum",
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getUserChannelNum:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getUserChannelNum:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            String channel_content = data.optString("channel_content");
                            int is_channel = data.optInt("is_channel");
                            listener.succgetUserChannelNum(channel_content, is_channel, articleInfo, pos);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }


    @Override
    public void redpacketStatus(ArticleInfo articleInfo, int pos, String red_id, OnArticleFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();

        // red_id is appended directly into the query string. status and desc default to 0 and an
        // empty string when data lacks them.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/redpacketStatus?red_id=" + red_id,
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("redpacketStatus:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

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
                            listener.succgetredpacketStatus(articleInfo, pos, status, desc);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void openRedpacket(ArticleInfo articleInfo, int pos, String red_id, String groupId, OnArticleFinishedListener listener) {
        // type is fixed at 2. red_id and groupId are turned into text, so a null becomes "null".
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("red_id", "" + red_id);
        t.put("group_id", "" + groupId);
        t.put("type", "2");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/openRedpacket",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("openRedpacket:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("openRedpacket:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");

                        // Codes 0, -2, -3, -4 and -8 all go to succopenRedpacket with the whole
                        // response, leaving the listener to tell them apart. Only other codes
                        // reach errorDealCode, so -3 takes the success path and -5 the error path.
                        if (error_code == 0 || error_code == -2 || error_code == -3 || error_code == -4 || error_code == -8) {

                            listener.succopenRedpacket(articleInfo, pos, response);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );

    }

    @Override
    public void lookEasterEgg(int egg_id, int egg_coupons,final int relayUid, final int pos, OnArticleFinishedListener listener) {
        // Sends the egg id, the coupon count and relayUid. Success reports only pos, and relayUid
        // is not echoed.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("egg_id", "" + egg_id);
        t.put("egg_coupons", "" + egg_coupons);//奖券
        t.put("relay_uid", "" + relayUid);//转发uid
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/lookEasterEgg",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("lookEasterEgg:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("lookEasterEgg:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succlookEasterEgg(pos);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void getEggCoupons(ArticleInfo articleInfo, int pos, OnArticleFinishedListener listener) {
        // Sends no parameters. coupons_num defaults to 0 when absent and goes back with the echoed
        // articleInfo and pos.
        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getEggCoupons",
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getEggCoupons:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getEggCoupons:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            int coupons_num = data.optInt("coupons_num");
                            listener.succgetEggCoupons(coupons_num, articleInfo, pos);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void  saveStarFriend(int pid, final int type, OnArticleFinishedListener listener) {
        // pid and type are sent as text. On success type is echoed to succsaveStarFriend so the
        // listener knows which state was saved.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("pid", "" + pid);
        t.put("type", "" + type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/saveStarFriend",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("saveStarFriend:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("saveStarFriend:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succsaveStarFriend(type);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void joinChatRoom(String chatrid, OnArticleFinishedListener listener) {
        // pid and type are fixed at "0"; only the room id changes from call to call.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("crid", "" + chatrid);//聊天室id
        t.put("pid", "0");

        t.put("type", "0");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/addChatRoom",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("joinChatRoom:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("joinChatRoom:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // The room id reported is data.crid when data exists, and otherwise
                            // the id that was passed in. If data exists but has no crid, optString
                            // gives an empty string instead of the passed id.
                            String crid1 = chatrid;
                            if (data != null) {
                                crid1 = data.optString("crid");//返回聊天室id
                            }
                            listener.succAddChatRoom(error_msg, crid1);

                        } else if (error_code == -2) {

                            // -2 goes to hasingroup with the requested id, not one from the
                            // response.
                            listener.hasingroup(chatrid);

                        } else if (error_code == -7 || error_code == -3 || error_code == -4 || error_code == -5) {
                            // Codes -7, -3, -4 and -5 share groupfull with the server message.
                            // Every remaining nonzero code falls through to errorDealCode.
                            listener.groupfull(error_msg);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void getRedBagDetail(ArticleInfo articleInfo, int pos, OnArticleFinishedListener listener) {
        // coin, min and max each default to 0 when missing; articleInfo and pos are only echoed.
        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getRedBagDetail",
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getRedBagDetail:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getRedBagDetail:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {

                            JSONObject data = response.optJSONObject("data");
                            int coin = data.optInt("coin");
                            int min = data.optInt("min");
                            int max = data.optInt("max");
                            listener.succgetRedBagDetail(articleInfo, pos, coin, min, max);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void zan(final ArticleInfo articleInfo, final int pos, final int type, final ImageView images_up, OnArticleFinishedListener listener) {
        // circle_uid is the article's rec_uid. The ImageView is not touched here; it is passed
        // back with articleInfo, pos and type so the listener can update it after success.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("circle_id", "" + articleInfo.getCircle_id());
        t.put("circle_uid", "" + articleInfo.getRec_uid());
        t.put("type", "" + type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/zan",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("zan:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("zan:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {

                            listener.succzan(articleInfo, pos, type, images_up);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void giftList(int is_show_coin, int is_list, OnArticleFinishedListener listener) {
        // is_show_coin goes into the query as type, with is_list beside it.
        CheckToken checkToken = CheckToken.getCheckToken();

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/gift?type=" + is_show_coin + "&is_list=" + is_list,
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("giftList:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("giftList:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {

                            JSONObject data = response.optJSONObject("data");
                            // A zero error_code with no data object ends with no listener call at
                            // all.
                            if (data != null) {

                                // balance_coin is read as a string, an empty one when absent, and
                                // passed on as text.
                                String balance_coin = data.optString("balance_coin");
                                JSONArray list = data.optJSONArray("list");
                                List<GiftInfo> beans = new ArrayList<>();
                                // Each element is parsed by Gson into GiftInfo; elements that
                                // throw JSONException are printed and skipped.
                                for (int i = 0; i < list.length(); i++) {
                                    try {
                                        JSONObject json = (JSONObject) list.get(i);
                                        GiftInfo giftInfo = QunApplication.getGson().fromJson(json.toString(), GiftInfo.class);
                                        LogUtil.e("giftInfo:" + giftInfo.toString());
                                        beans.add(giftInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                listener.succGetGiftList(beans, balance_coin);
                            }

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void giveGifts(String
                                  pid, String docId, int gid, int type, GiftInfo giftInfo, OnArticleFinishedListener listener) {
        // docId is sent as circle_id and gid as gift_id. The passed giftInfo is not sent but is
        // handed back on success. As in giftList, success without data calls nothing.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("pid", "" + pid);
        t.put("circle_id", "" + docId);
        t.put("type", "" + type);
        t.put("gift_id", "" + gid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/giveGifts",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("giveGifts:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("giveGifts:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                String balance_coin = data.optString("balance_coin");
                                String gift_name = data.optString("gift_name");
                                String gift_coin = data.optString("gift_coin");
                                String gift_img = data.optString("gift_img");
                                // The four gift fields are strings from data, each empty when
                                // absent. error_msg is passed along even on success.
                                listener.succGiveGifts(balance_coin, gift_name, gift_coin, gift_img, error_msg, giftInfo);
                            }

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void friendIncomeDetail(String attn_uid, OnArticleFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();

        // attn_uid goes into the query string; on success the whole response goes to
        // succfriendIncomeDetail.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("task_url", "") + "task/friendIncomeDetail?attn_uid=" + attn_uid,
                null, null, null, "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("friendIncomeDetail:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("friendIncomeDetail:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {

                            listener.succfriendIncomeDetail(response);

                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void helpDoubleReward(String attn_uid, OnArticleFinishedListener listener) {
        // attn_uid is sent as master_uid.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("master_uid", "" + attn_uid);

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("task_url", "") + "task/helpDoubleReward",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("helpDoubleReward:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("helpDoubleReward:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        // Codes 0 and -1 both reach succhelpDoubleReward with the raw response, so
                        // the listener has to inspect error_code to tell them apart.
                        if (error_code == 0 || error_code == -1) {
                            listener.succhelpDoubleReward(response);
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }


    @Override
    public void createGift(String url, int coin, OnArticleFinishedListener listener) {
        // Sends the image url as img together with the coin price. A successful response passes no
        // data to the listener.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("img", "" + url);
        t.put("coin", "" + coin);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/createGift",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("createGift:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("createGift:" + response.toString());
                        int error_code = response.optInt("error_code");
                        String error_msg = response.optString("error_msg");
                        if (error_code == 0) {
                            listener.succCreateGift();
                        } else {
                            listener.errorDealCode(error_code, error_msg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void getQiNiuToken(OnArticleFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();


        // POST with no parameters or body.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + "uploads/getImgUpLoadsAuth",
                null, null, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("getQiNiuToken:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        // the response carries the upload token, so only the code is logged
                        LogUtil.e("getQiNiuToken:error_code:" + response.optInt("error_code"));
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // Success without data calls nothing. Otherwise the token, empty if
                            // absent, goes to succgetQiNiuToken.
                            if (data != null) {
                                String token = data.optString("token");
                                listener.succgetQiNiuToken(token);
                            }
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void delAndOrderGift(int
                                        is_valid, JSONArray data, OnArticleFinishedListener listener) {
        String path = "";
        // is_valid 1 selects user/orderGift; any other value, such as 0 or 2, selects
        // user/delGift. Both paths share one success callback.
        if (is_valid == 1) {
            path = "user/orderGift";
        } else {
            path = "user/delGift";
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        // The ids travel as a JSON body holding gift_ids. A JSONException while putting them is
        // only printed, and the request still goes out.
        JSONObject json = new JSONObject();
        try {
            json.put("gift_ids", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + path,
                null, null, json, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        LogUtil.e("delAndOrderGift:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delAndOrderGift:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            listener.succDelAndOrderGift();
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                }

        );
    }

    @Override
    public void addGift(final TextView tv_report, final View vertical_line, final TextView tv_add_gift, final int pos, final ArticleInfo articleInfo, final int item_Type, final int
            child_Pos, OnArticleFinishedListener listener) {

        // The pos argument is what is sent as gift_id. The three views, articleInfo, item_Type and
        // child_Pos are passed back unchanged on success.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("gift_id", "" + pos);

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/addGift",
                null, t, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        // Transport failures are only logged; errorDealWith is not called, and the
                        // no-network handler below is empty. In both cases the caller gets no
                        // callback.
                        LogUtil.e("addGift:" + e.toString() + ",id:" + id);


                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addGift:" + response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            listener.succaddGift(tv_report, vertical_line, tv_add_gift, articleInfo, item_Type, child_Pos);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }

        );
    }

    @Override
    public void advClickStatistics(int type, int advert_id, OnArticleFinishedListener listener) {
        // Sends a click count for advert_id with type. Success, transport errors and a missing
        // network are all silent towards the listener; only a nonzero error_code is reported
        // through errorDealCode.
        CheckToken checkToken = CheckToken.getCheckToken();
        HashMap t = new HashMap<>();
        t.put("type", "" + type);
        t.put("advert_id", "" + advert_id);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                        + "article/advClickStatistics",
                null, t, null, "post", new JsonCallback() {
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
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(error_code, errorMsg);
                        }


                    }
                }

                , new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }

        );
    }


}
