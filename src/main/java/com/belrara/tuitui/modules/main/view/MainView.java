/*
 * Declares the results a main screen receives: token and push token strings, version and group
 * data as JSONObject, coin amounts as strings, and one callback with no arguments.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MainView extends BaseView {
    void succGetTokenSecret(String token, String pushToken);

    void succArticleShareRewardNew(String msg, int article_id);

    void succGetVersion(JSONObject data);
    void succuploadTouchEvents(JSONObject data);

    /**
     * The only callback here with no arguments, so the implementer gets no data with it, just the
     * event.
     */
    void outDateTokenSrcret();


    void succAcceptRedBag(String coin);

    void succgetUserStatus(int userId, int is_open);

    void succgetRedBagDetail(JSONObject data);


    void succGetGroupInfo(String groupId, JSONObject data);

    void succHandleInvitation(JSONObject data);

    void succGetTodayCoin(String today_coin, String coin);

    void succSaveArticle(int status, String text);
    /**
     * Failure counterpart of succSaveArticle; unlike it, this one carries the article id and a
     * JSONArray payload besides the status and message.
     */
    void failSavearticle(int articleId,int status,String msg, JSONArray data);

}
