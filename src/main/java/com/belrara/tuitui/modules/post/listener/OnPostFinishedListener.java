/*
 * Callback contract through which a post model reports each finished request: one success method
 * per operation, plus failSaveArticle for a failed save, on top of whatever BaseListener declares.
 * PostPresenter implements it and passes itself to every IPostModel call, so results travel from
 * model to presenter to view.
 */
package com.belrara.tuitui.modules.post.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ManagerInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnPostFinishedListener extends BaseListener {
    void succAddUserArticle(String id ,int type,String url);

    void succAddUserUrl(int type, String url);

    void succPushArticle(String id, String url);

    void succGetUserArticleList(boolean e, List<ManagerInfo> dataList);

    void succGetUserArticle(JSONObject res);

    void succDelUserArticle(int type, long articleId);

    /**
     * The only callback here named for failure; it carries content, an int id, a title and a
     * JSONArray back to the listener.
     */
    void failSaveArticle(String content, int articleId,String title, JSONArray articles);

    void succGetArticleStatus(JSONObject res);

    void succaddUrlToArticle(String articleId, String url,int count, String curl, String content);

    void succAddCircleComments(String result, String files);

    void succGetQiNiuToken(int code, int expires, String key, String url, int channel, JSONObject data, String domain);

    void succAddTuiTui();

    void succGetTransferUrlStatus(int discover);

    void succGetArticleHandleInfo(int pictures, int signature);

    void succgetUserChannelNum(String s, int count, String title);

    void succmatchWhiteListUrl(int rst, String content);

    void succaddVideoMd5Encode(int code);
}
