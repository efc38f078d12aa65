/*
 * Screen-side contract that PostPresenter drives: each callback matches one OnPostFinishedListener
 * method with the same argument order and types. Error and no-network handling are inherited
 * through BaseView; the presenter reaches them as errorDealWith, errorDealCode and dealNoNet.
 */
package com.belrara.tuitui.modules.post.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ManagerInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface PostView extends BaseView {

    void succUploadPic(String s,String s1, String s2, String articleId, int width, int height);

    void succAddUserArticle(String tweetId, int id, String content);

    void succAddUserUrl(int content, String title);

    void succPushArticle(String tweet_id, String content);

    void succGetUserArticleList(boolean isOnce, List<ManagerInfo> dataList);

    void succGetUserArticle(JSONObject result);

    void succDelUserArticle(int type, long articleId);

    /**
     * Named failSavearticle here but failSaveArticle on the listener; PostPresenter links the two.
     */
    void failSavearticle(String content, int articleId,String msg, JSONArray array);

    void succGetArticleStatus(JSONObject title);

    void succaddUrlToArticle(String articleId, String basFormurl,int type, String title, String content);

    void succAddCircleComments(String result, String files);

    void succGetQiNiuToken(int resultCode, int box, String result, String v2003, int mSheCircleCode, JSONObject data, String v2009);

    void succAddTuitui();

    void succGetTransferUrlStatus(int code);

    void succGetArticleHandleInfo(int type, int signature);

    void succgetUserChannelNum(String s, int count, String mContent);

    void succmatchWhiteListUrl(int rst, String content);

    void succaddVideoMd5Encode(int getCurrentPos);
}
