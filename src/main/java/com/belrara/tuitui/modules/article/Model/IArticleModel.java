/*
 * Declares the data operations behind the article detail screens: likes, comments and their
 * deletion, follow status, blocking, gifts, recommendations, red packets, egg coupons, sharing and
 * click statistics. Every method returns void and takes an OnArticleFinishedListener as its final
 * argument, so each outcome reaches the caller only through that listener. Several methods also
 * take UI views, an ArticleInfo or a list position whose types reappear in the matching success
 * callbacks of ArticleView.
 */
package com.belrara.tuitui.modules.article.Model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.modules.article.listener.OnArticleFinishedListener;

import org.json.JSONArray;

/**
 * 类描述：文章详情业务接口
 */

public interface IArticleModel {
    /**
     * ArticleView's succGetIsZan declares the same CmtlistInfo, View and ArticleInfo types,
     * matching the context passed in here.
     */
    void getIsZan(int circleId, int type, CmtlistInfo cmtlist, View view, ArticleInfo article, int buyuid, int position, OnArticleFinishedListener listener);

    /**
     * ArticleView's succzan also receives an ArticleInfo and an ImageView, the same pair of types
     * passed here.
     */
    void zan(ArticleInfo article, int position, int id, ImageView iv_anonymous_zan, OnArticleFinishedListener listener);

    void commitcommentsInter(ArticleInfo article, int replyid, String name, int cid, int did, String iptAddComment, String baseImg, String baseImg1, OnArticleFinishedListener listener);

    void delCircleComments(String id, int uid, int sayid, int cid, ArticleInfo article, int did, OnArticleFinishedListener listener);

    void delComment(int id, int uid, int sayid, ArticleInfo article, int did, OnArticleFinishedListener listener);

    void addCircleComments(ArticleInfo article, int id, String videoId, int adduid, int cid, String iptAddComment, String imgPath, String imgUrl, int anonymity, OnArticleFinishedListener listener);

    void getAttnStatus(String touid, OnArticleFinishedListener listener);

    void getUserInfo(String touid, OnArticleFinishedListener listener);

    /**
     * tagArray is an org.json array, so callers build the tag list as JSON before calling.
     */
    void beInterestedCommit(String userid, JSONArray tagArray, int tag, OnArticleFinishedListener listener);

    void beInterestedAdd(String where, int myid, OnArticleFinishedListener listener);

    void getArticleStatus(String videoId, OnArticleFinishedListener listener);

    void blackFans(String blackuser, int myuid, OnArticleFinishedListener listener);

    void delCircle(int myid, ArticleInfo article, OnArticleFinishedListener listener);

    void delOneCircle(int position, String circleId, String type, OnArticleFinishedListener listener);

    void getQiNiuToken(OnArticleFinishedListener listener);

    /**
     * Marking interface parameters final has no effect on implementing classes; the three views
     * are the same types that ArticleView's succaddGift receives.
     */
    void addGift(final TextView giftNameTV, final View giftMSG, final TextView giftValueTV,
                 int giftId, ArticleInfo article, final int fromuid, final int touid, OnArticleFinishedListener listener);

    void pushReCommend(ArticleInfo article, String userid, String source, int source_id, int ispushmy, OnArticleFinishedListener listener);

    /**
     * isRefersh is also the first parameter of ArticleView's succGetUserRecList, so the flag given
     * here has a matching slot when the list arrives.
     */
    void getUserRecList(boolean isRefersh, String variable, String touid, OnArticleFinishedListener listener);

    void cancleRecommend(ArticleInfo article, int vid, String source, OnArticleFinishedListener listener);

    void giveGifts(String s, String source, int sourceID, int videoId, GiftInfo giftInfo, OnArticleFinishedListener listener);

    void giftList(int page, int pagesize, OnArticleFinishedListener listener);

    /**
     * Takes a single id plus the whole jsonArray as org.json data in one call.
     */
    void delAndOrderGift(int id, JSONArray jsonArray, OnArticleFinishedListener listener);

    void createGift(String imageUrl, int position, OnArticleFinishedListener listener);

    void friendIncomeDetail(String touid, OnArticleFinishedListener listener);

    void rewardCoin(String coins, String userid, int coins1, int historyId, OnArticleFinishedListener listener);

    void joinChatRoom(String grouid, OnArticleFinishedListener listener);

    /**
     * appType, articleInfo, cmtlistInfo and position all reappear in ArticleView's
     * succGetShareChannel, next to the JSONObject result.
     */
    void getShareChannel(int appType, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, int position, OnArticleFinishedListener listener);

    void getUserChannelNum(ArticleInfo articleInfo, int which, OnArticleFinishedListener listener);

    void shareStatistics(String uid, String code, String channel, int type, int position, OnArticleFinishedListener listener);

    /**
     * ArticleView's succgetEggCoupons carries the same articleInfo and position types alongside
     * the coin count it reports.
     */
    void getEggCoupons(ArticleInfo articleInfo, int position, OnArticleFinishedListener listener);

    /**
     * ArticleView's succopenRedpacket receives an ArticleInfo together with a JSONObject result.
     */
    void openRedpacket(ArticleInfo articleInfo, int position, String toUid, String pid, OnArticleFinishedListener listener);

    void redpacketStatus(ArticleInfo articleInfo, int position, String photoImg, final OnArticleFinishedListener listener);

    void getRedBagDetail(ArticleInfo articleInfo, int type, OnArticleFinishedListener listener);

    void saveStarFriend(int rewardmoney, int touid, OnArticleFinishedListener listener);

    void blackUser(int uid, String touid, OnArticleFinishedListener listener);

    void lookEasterEgg(int totalMoney, int  id, int fromuid, int position, OnArticleFinishedListener listener);

    void helpDoubleReward(String source, OnArticleFinishedListener listener);

    void advClickStatistics(int sid, int id, OnArticleFinishedListener listener);
}
