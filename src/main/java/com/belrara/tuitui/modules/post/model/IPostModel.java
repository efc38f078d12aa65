/*
 * Operations the post screens ask of the data layer: saving, publishing and deleting user
 * articles, attaching URLs, querying article and URL status, fetching upload tokens, and posting
 * comments and composite posts. Each method returns void and takes an OnPostFinishedListener as
 * its last argument, so results come back only through that listener's callbacks. PostPresenter
 * holds one implementation and passes itself as the listener.
 */
package com.belrara.tuitui.modules.post.model;

import com.belrara.tuitui.modules.post.listener.OnPostFinishedListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IPostModel {
    /**
     * Parameter order is title, content, type, cover, files; callers bind by position, so that
     * order defines each value's meaning.
     */
    void addUserArticle(String title, String content,int type,String cover ,
                        JSONArray files, OnPostFinishedListener listener);


    void pushArticle(String title, String content, OnPostFinishedListener listener);

    void pushUrl(String title, String curl, String content, OnPostFinishedListener listener);

    void getUserArticleList(boolean isOnce, OnPostFinishedListener listener);

    void getUserArticle(int type, OnPostFinishedListener listener);

    void delUserArticle(int articleId, int type, long caid, OnPostFinishedListener listener);

    void getArticleStatus(String userArticleId, OnPostFinishedListener listener);

    void addUrlToArticle(String url, OnPostFinishedListener listener);

    void addCircleComments(String fid,String type, String title, String content, int images, OnPostFinishedListener listener);

    void getTransferUrlStatus(String url, OnPostFinishedListener listener);

    void getArticleHandleInfo(String clientToken, OnPostFinishedListener listener);

    void shareStatistics(String user_token, int shareid, int bussncode, OnPostFinishedListener listener);

    void getQiNiuToken(int mutiBit, int token_type, int bucket_id, String md5_code, OnPostFinishedListener listener);


    /**
     * Twenty-two values come before the listener and are matched only by position, so callers must
     * keep exactly this order. Several neighbouring parameters share a type (String or JSONArray),
     * so a swapped pair still compiles.
     */
    void addTuitui(String title,JSONArray clips,JSONArray topicls,String content,long topicid,int mentioned,String g_c,
                   int tid,String g_tt,JSONArray ats,JSONArray tps,String g_n,int class_id,String g_m,String g_s,
                   JSONArray mids,String tr,String wxt,JSONArray mf,int source,int type,JSONObject extra,
                   OnPostFinishedListener listener);

    void getUserChannelNum(OnPostFinishedListener listener);

    void matchWhiteListUrl(String content, OnPostFinishedListener listener);

    void addVideoMd5Encode(int userArticleId, String image, JSONArray files, OnPostFinishedListener listener);
}
