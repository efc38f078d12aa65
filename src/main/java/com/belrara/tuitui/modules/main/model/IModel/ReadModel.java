/*
 * Wraps the app's read-side network calls: articles, channels, recommendations, comment replies
 * and interest submissions. Each method builds a URL from a base stored in SpUtils preferences and
 * sends the request through CheckToken.checkHttp with a JsonCallback. The callback checks
 * error_code, turns the data list into beans with the application's Gson, and reports to the
 * OnReadFinsihedListener it was given. Paged calls keep their cursor in preferences between calls:
 * isInit sends 0, and the server's reply overwrites the stored value. Every method returns at
 * once, and results arrive only through the listener.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import android.net.Uri;
import android.util.Log;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnReadFinsihedListener;
import com.belrara.tuitui.modules.main.model.IReadModel;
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
 * Implements IReadModel with no state of its own besides the CheckToken reference; paging cursors
 * live in shared preferences, so they persist across instances of this class.
 */
public class ReadModel implements IReadModel {

    /**
     * Used by searchArticleList, getAllChannel, getChannelRecUserList and getcircleCommentTips;
     * the other methods fetch CheckToken again, and commitComment, beInterestedCommit and
     * addCircleComments shadow this field with a local of the same name.
     */
    CheckToken checkToken=CheckToken.getCheckToken();
    @Override
    public void getArticleCateList(final String type, final OnReadFinsihedListener onReadFinsihedListener) {
        // Passed in the fourth argument of checkHttp but never filled, so the request goes out
        // without entries here.
        final Map<String,String> header=new HashMap<>();
        // The base must already be stored under article_url; the endpoint path and query are
        // appended to it.
        String url= SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","");
        // The type value is appended unencoded, unlike the search keyword, which goes through
        // Uri.encode.
        url+="article/articleCateList?type="+type;
        // The arguments are the context, the URL, a null slot, a string map (empty here; form
        // fields in the posting methods), a JSONObject body (null here), and the HTTP method name.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), url, null, header, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The base JsonCallback handler runs first; the listener is told afterwards with
                // the raw exception.
                super.onError(call, e, id);
                LogUtil.e("getArticleCateList:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getArticleCateList:" + response.toString());
                // optInt yields 0 when error_code is missing, so a reply without that field takes
                // the success branch.
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // When data is absent, neither a success nor an error callback reaches the
                    // listener.
                    if (data != null) {
                        JSONArray list = data.optJSONArray("list");
                        List<CateArticleInfo> cateArticleInfoList =new ArrayList<>();
                        // A missing list also produces no callback. An empty list is reported as
                        // an empty result.
                        if (list != null) {
                            for (int i = 0; i < list.length(); i++) {
                                // A JSONException from reading one entry skips only that entry;
                                // the loop goes on with the rest.
                                try {
                                    JSONObject object = (JSONObject) list.get(i);
                                    CateArticleInfo cateArticleInfo = QunApplication.getGson().fromJson(object.toString(), CateArticleInfo.class);
                                    LogUtil.e("CateArticleInfo:" + cateArticleInfo.toString());
                                    cateArticleInfoList.add(cateArticleInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The requested type is echoed back so the listener can match the
                            // result to the category it asked for.
                            onReadFinsihedListener.succGetArticleCateList(cateArticleInfoList,type);
                        }
                    }
                } else{
                    // optString gives an empty string when error_msg is missing; the code is still
                    // forwarded.
                    String error_msg=response.optString("error_msg");
                    LogUtil.e(error_msg);
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            // The no-network signal from checkHttp is passed on to the listener unchanged.
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getCmtReplyDetail(String aid, String circleId, String rec_uid, final boolean isInit, final OnReadFinsihedListener onReadFinsihedListener) {
        final Map<String,String> header=new HashMap<>();
        // The first page always sends last_time=0. Later pages send the cursor saved by the
        // previous reply.
        long lastTime=0;
        if(!isInit){
            lastTime=SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("cmtReplyDetail_last_time",0);
        }
        // count comes from Constants.getCount(0). circleId, rec_uid and aid are appended
        // unencoded.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/cmtReplyDetail?count=" + Constants.getCount(0) + "&last_time=" + lastTime+"&circleId="+circleId+"&rec_uid="+rec_uid+"&aid="+aid, null, header, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getCmtReplyDetail:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getCmtReplyDetail:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if(data!=null){
                        long last_time=data.optLong("last_time");
                        // The cursor is saved only when it is positive, so a missing or zero value
                        // keeps the old one. For example, with 1500 stored and a reply of 0, the
                        // next non-initial request still sends 1500.
                        if(last_time>0){
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("cmtReplyDetail_last_time",last_time);
                        }
                        // Missing header fields arrive as empty strings, and a missing
                        // article_type arrives as 0, because of the opt accessors.
                        String article_title=data.optString("article_title");
                        String article_pic=data.optString("article_pic");
                        String to_url=data.optString("to_url");
                        String en_code=data.optString("en_code");
                        int article_type=data.optInt("article_type");
                        // Filled from relation_user_list as RecArticle beans. It stays empty, not
                        // null, when the array is missing.
                        List<RecArticle> relationUserList=new ArrayList<>();
                        JSONArray relationUserArr=data.optJSONArray("relation_user_list");
                        if (relationUserArr != null) {
                            for (int i = 0; i < relationUserArr.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) relationUserArr.get(i);
                                    RecArticle relationUser=QunApplication.getGson().fromJson(object.toString(), RecArticle.class);
                                    LogUtil.e("RecArticle:"+relationUser.toString());
                                    relationUserList.add(relationUser);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Parsed the same way as the first list. Unreadable entries are skipped,
                        // and a missing array gives an empty list.
                        List<ReplyMsgDetailInfo> replyMsgDetailInfoList=new ArrayList<>();
                        JSONArray list = data.optJSONArray("list");
                        if(list!=null){
                            for (int i = 0; i < list.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) list.get(i);
                                    ReplyMsgDetailInfo replyMsgDetailInfo=QunApplication.getGson().fromJson(object.toString(), ReplyMsgDetailInfo.class);
                                    LogUtil.e("ReplyMsgDetailInfo:"+replyMsgDetailInfo.toString());
                                    replyMsgDetailInfoList.add(replyMsgDetailInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Both lists and the article header go to the listener in one callback,
                        // with isInit echoed back unchanged.
                        onReadFinsihedListener.succGetcmtReplyDetail(isInit,article_title,article_pic,to_url,relationUserList,replyMsgDetailInfoList,en_code,article_type);
                    }

                } else {
                    String error_msg=response.optString("error_msg");
                    LogUtil.e(error_msg);
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void commitComment(String aid, String circleId, String rec_uid, String commitConents, int pid, int puid, String pnickname,String pcontents, final OnReadFinsihedListener onReadFinsihedListener) {
        CheckToken checkToken=CheckToken.getCheckToken();
        // Sent as form fields. pid and puid are always included, even when 0, unlike
        // addCircleComments, which drops non-positive values. type is fixed at 1.
        Map<String,String> body=new HashMap<>();
        body.put("aid",aid);
        body.put("circle_id",circleId);
        body.put("rec_uid",rec_uid);
        body.put("puid",""+puid);
        body.put("pid",""+pid);
        body.put("contents",commitConents);
        body.put("type","1");

        // Posts to the same endpoint as addCircleComments, with the map in the fourth argument and
        // no JSON body.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "")+"comments/addCircleComments", null, body, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("commitComment:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("commitComment:" + response.toString());
                int error_code = response.optInt("error_code");
                if(error_code==0){
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Only the new comment's id is read from the reply. Every other field of
                        // the result is filled locally.
                        int commentid=data.optInt("id");
                        // Builds the new reply from the server id, the current user's stored uid,
                        // nickname and picture, and the text just submitted, so the listener
                        // receives a full entry without another request.
                        ReplyMsgDetailInfo replyMsgDetailInfo=new ReplyMsgDetailInfo();
                        replyMsgDetailInfo.setId(commentid);
                        replyMsgDetailInfo.setUid(Integer.parseInt(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid","")));
                        // The time comes from the device clock in milliseconds, not from the
                        // server. show_time is formatted from the same value.
                        long addTime= System.currentTimeMillis();
                        replyMsgDetailInfo.setAdd_time(addTime);
                        replyMsgDetailInfo.setShow_time(StringUtils.longTimeToDate2(addTime));
                        replyMsgDetailInfo.setPid(pid);
                        replyMsgDetailInfo.setNickname(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname",""));
                        replyMsgDetailInfo.setPic(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic",""));
                        replyMsgDetailInfo.setContents(commitConents);
                        replyMsgDetailInfo.setP_contents(pcontents);
                        replyMsgDetailInfo.setP_nickname(pnickname);
                        replyMsgDetailInfo.setPuid(puid);
                        onReadFinsihedListener.succCommitComment(replyMsgDetailInfo);
                    }

                }else{
                    // Unlike the read methods, this branch forwards the error without logging it.
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    @Override
    public void searchArticleList(final boolean isInit, String key_word,final OnReadFinsihedListener onReadFinsihedListener) {
        // The keyword is percent-encoded; for example "a b&c" becomes "a%20b%26c", so it cannot
        // split the query. No header map or body is sent.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/searchArticleList?key_word="+Uri.encode(key_word)
                +"&last_time="+(isInit ? 0 : SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("searchArticleList_lasttime",0)), null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("searchArticleList:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("searchArticleList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if(data!=null){
                        long last_time=data.optLong("last_time");
                        // The cursor is stored without a check, so a response missing last_time
                        // resets it to 0. A first search (isInit) sends 0, and later pages send
                        // the stored cursor.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("searchArticleList_lasttime",last_time);
                        JSONArray list=data.optJSONArray("list");
                        List<ArticleInfo> articleInfoList=new ArrayList<>();
                        // Every readable entry is parsed into ArticleInfo.
                        for(int i=0;i<list.length();i++){
                            try {
                                JSONObject object = (JSONObject) list.get(i);
                                ArticleInfo articleInfo = QunApplication.getGson().fromJson(object.toString(), ArticleInfo.class);
                                // Each item is flagged as a search result before it is added.
                                articleInfo.setSearchList(true);
                                LogUtil.e("articleInfo:" + articleInfo.toString());
                                articleInfoList.add(articleInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // isInit is passed back so the listener can tell a fresh search from a
                        // further page.
                        onReadFinsihedListener.succSearchArticleList(isInit,articleInfoList);
                    }

                } else {
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }


    /**
     * 获取渠道列表
     * @param onReadFinsihedListener
     */
    @Override
    public void getAllChannel(final OnReadFinsihedListener onReadFinsihedListener) {
        // Takes no parameters and no cursor, so each call asks for the full channel list.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("recommend_url", "") + "recommend/getAllChannel", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getAllChannel:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getAllChannel:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if(data!=null){
                        JSONArray list=data.optJSONArray("list");
                        // Channels are parsed into the same CateArticleInfo bean that
                        // getArticleCateList uses.
                        List<CateArticleInfo> cateArticleInfoList=new ArrayList<>();
                        for(int i=0;i<list.length();i++){
                            try {
                                JSONObject object = (JSONObject) list.get(i);
                                CateArticleInfo cateArticleInfo=QunApplication.getGson().fromJson(object.toString(), CateArticleInfo.class);
                                // Logs the raw JSON entry rather than the parsed bean.
                                LogUtil.e("cateArticleInfo:"+object.toString());
                                cateArticleInfoList.add(cateArticleInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The whole list is delivered in one callback, with no paging flag.
                        onReadFinsihedListener.succGetAllChannel(cateArticleInfoList);
                    }

                } else {
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }


    @Override
    public void getChannelRecUserList(String type, String category_id, boolean isInit, final OnReadFinsihedListener onReadFinsihedListener) {
        // Only type "3" pages. Any other type always sends last_time=0, whatever isInit is. For
        // example, type "1" with isInit false sends 0, while type "3" with isInit false sends the
        // stored recommendMoreList_last_time.
        long lastTime=0;
        // type must not be null, since equals is called on it directly.
        if(type.equals("3")){
            if(!isInit)
                lastTime=SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("recommendMoreList_last_time",0);
        }

        // category_id is appended unencoded.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("recommend_url", "") + "recommend/recommendMoreList?type="+type+"&category_id="+category_id
        +"&last_time="+lastTime, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getChannelRecUserList:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getChannelRecUserList:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The cursor is written only for type "3", and without a positive check, so a
                    // missing last_time stores 0.
                    if(type.equals("3")){
                        long last_time=data.optLong("last_time");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("recommendMoreList_last_time",last_time);
                    }
                    JSONArray list=data.optJSONArray("list");
                    List<ChannelRecUserInfo> channelRecUserInfoList=new ArrayList<>();
                    for(int i=0;i<list.length();i++){
                        try {
                            JSONObject object = (JSONObject) list.get(i);
                            ChannelRecUserInfo channelRecUserInfo=QunApplication.getGson().fromJson(object.toString(), ChannelRecUserInfo.class);
                            LogUtil.e("channelRecUserInfo:"+object.toString());
                            channelRecUserInfoList.add(channelRecUserInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Results go out as ChannelRecUserInfo beans, with isInit echoed back.
                    onReadFinsihedListener.succGetRecommendMoreList(channelRecUserInfoList,isInit);
                } else {
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    /**
     * 感兴趣提交
     *
     * @param attn_uid             被关注用户id
     * @param categoryIdSelectJson 关注分类
     */

    @Override
    public void beInterestedCommit(String attn_uid, JSONArray categoryIdSelectJson, final int position, final String pageName, final OnReadFinsihedListener onReadFinsihedListener) {
        // Returns with no request and no listener callback when attn_uid is null or empty or the
        // category array is null.
        if (StringUtils.isNullOrEmpty(attn_uid)||categoryIdSelectJson==null)
            return;
        CheckToken checkToken=CheckToken.getCheckToken();
        // Sent as a JSON body: attn_uid as a string and type as the number 1. data is added only
        // for a non-empty array; for example, an empty array yields a body with just attn_uid and
        // type.
        JSONObject body=new JSONObject();
        try {
            body.put("attn_uid",attn_uid);
            body.put("type",1);
            if(categoryIdSelectJson!=null&&categoryIdSelectJson.length()>0)
                body.put("data",categoryIdSelectJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body goes in the fifth argument and the string-map slot is null, unlike the
        // form posts.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "")+"attn/beInterestedCommit", null, null, body, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("beInterestedCommit:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("beInterestedCommit:" + response.toString());
                int error_code = response.optInt("error_code");
                // A success reply needs no data. position and pageName are returned unchanged so
                // the caller can find the item that was acted on.
                if(error_code==0){
                    Log.e("感兴趣", "onResponse: 感兴趣操作成功" );
                    onReadFinsihedListener.succbeInterestedCommit(position,pageName);
                }else{
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }


    @Override
    public void getcircleCommentTips(boolean isInit, final OnReadFinsihedListener onReadFinsihedListener) {
        // This cursor is an int id stored under circleCommentTips_lastId, not a timestamp like the
        // other paged calls use.
        int lastId = 0;
        if (!isInit)
            lastId = SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("circleCommentTips_lastId", 0);
        // Paging sends the count from Constants.getCount(0) and the stored lastId.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/circleCommentTips?count=" + Constants.getCount(0) + "&lastId=" + lastId, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getcircleCommentTips:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getcircleCommentTips:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // This local shadows the outer lastId and holds the server's new cursor.
                    int lastId = data.optInt("lastId");
                    int lastReadId = data.optInt("lastReadId");
                    // Both values are stored without a positive check, so missing fields reset
                    // them to 0. This class writes circleCommentTips_lastReadId but never reads
                    // it.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("circleCommentTips_lastReadId", lastReadId);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("circleCommentTips_lastId", lastId);

                    JSONArray list = data.optJSONArray("list");
                    List<MessageInfo> messageInfoList = new ArrayList<>();
                    // Entries become MessageInfo beans; unreadable entries are skipped.
                    for (int i = 0; i < list.length(); i++) {
                        try {
                            JSONObject object = (JSONObject) list.get(i);
                            MessageInfo messageInfo = QunApplication.getGson().fromJson(object.toString(), MessageInfo.class);
                            LogUtil.e("messageInfo:" + object.toString());
                            messageInfoList.add(messageInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // isInit is returned so the listener can tell the first page from later ones.
                    onReadFinsihedListener.succGetcircleCommentTips(isInit, messageInfoList);
                } else {
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }

    /**
     * 添加一级评论、楼中楼二级回复
     *
     * @param pid      父级表id，大于0时才提交
     * @param puid     被评论uid，大于0时才提交
     * @param type     类型
     */

    @Override
    public void addCircleComments(MessageInfo messageInfo, String contents, int pid, int puid, int type, final OnReadFinsihedListener onReadFinsihedListener) {
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> body=new HashMap<>();
        // aid, circle_id and rec_uid come from the message being answered and are turned into
        // strings by concatenation.
        body.put("aid",messageInfo.getAid()+"");
        body.put("circle_id",messageInfo.getCircle_id()+"");
        body.put("rec_uid",messageInfo.getRec_uid()+"");
        // For example, pid=12 with puid=0 sends pid=12 and leaves the puid field out.
        if(pid>0)
            body.put("pid",pid+"");
        if (puid>0)
            body.put("puid",puid+"");
        body.put("contents",contents);
        // type is supplied by the caller, whereas commitComment always sends 1 to the same
        // endpoint.
        body.put("type",type+"");

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "")+"comments/addCircleComments", null, body, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                onReadFinsihedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addCircleComments:" + response.toString());
                int error_code = response.optInt("error_code");
                if(error_code==0){
                    // Success carries no data back; the listener is only told that the post went
                    // through.
                    onReadFinsihedListener.succAddCircleComments();
                }else{
                    String error_msg=response.optString("error_msg");
                    onReadFinsihedListener.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onReadFinsihedListener.noNetDealWith();
            }
        });
    }
}
