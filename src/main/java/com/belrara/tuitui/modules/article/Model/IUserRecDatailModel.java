/*
 * Declares the operations behind the recommended-user detail screen: loading a user's circle list
 * or a single circle, likes, comments and their deletion, gifts, red packets, egg coupons, sharing
 * and recommendation. Every method returns void and reports only through the
 * OnUserRecDetailListener passed last. Several share names with IArticleModel methods but take
 * different parameter lists, so the two interfaces are not interchangeable.
 */
package com.belrara.tuitui.modules.article.Model;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.article.listener.OnUserRecDetailListener;

/**
 * 类描述：推荐用户详情业务接口
 */

public interface IUserRecDatailModel {

    void getCircleList(String uid, String type, boolean isRefresh, OnUserRecDetailListener listener);

    void zan(ArticleInfo article, int position,OnUserRecDetailListener listener);

    void getCircleDetail(String circleId,String type,String did,OnUserRecDetailListener listener);

    /**
     * Unlike IArticleModel.addCircleComments, most identifiers here are Strings, so callers
     * convert numeric ids first; only level, isreply and replyanonyid stay ints.
     */
    void addCircleComments(ArticleInfo article, String uid, String circleId, String adduid, String aduname, int level,int isreply, String replysayid, String replycommentid, String adduname, int replyanonyid,OnUserRecDetailListener listener);

    void getEditArticle(String videoId,OnUserRecDetailListener listener);

    void delCircle(ArticleInfo article, OnUserRecDetailListener listener);

    void giftDetail(int giftId,OnUserRecDetailListener listener);

    /**
     * final on these parameters binds no implementation; unlike the IArticleModel version there is
     * no ArticleInfo or user pair, only giftId and level.
     */
    void addGift(final TextView giftNameTV, final View giftMSG, final TextView giftValueTV, int giftId, int level, OnUserRecDetailListener listener);

    void getArticleStatus(String articleId, OnUserRecDetailListener listener);

    void delCircleComments(String uid, int userid, int sayid, ArticleInfo article, int did, OnUserRecDetailListener listener);

    void redpacketStatus(ArticleInfo articleInfo, String toUid,OnUserRecDetailListener listener);

    void openRedpacket(ArticleInfo articleInfo, OnUserRecDetailListener listener);

    void rewardCoin(String coins, String userid, int coins1,OnUserRecDetailListener listener);

    void getEggCoupons(ArticleInfo articleInfo,OnUserRecDetailListener listener);

    void getShareChannel(int appType, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo,OnUserRecDetailListener listener);

    void getUserChannelNum(OnUserRecDetailListener listener);

    void shareStatistics(String uid, String code, String channel, int type, int position,OnUserRecDetailListener listener);

    /**
     * This pushReCommend takes string ids, a name and a pushcounts total instead of the
     * ArticleInfo and source fields of IArticleModel.pushReCommend.
     */
    void pushReCommend(String where, String userid, String video_id, String tag_id, String name,int pushcounts,OnUserRecDetailListener listener);

    void getRedBagDetail(OnUserRecDetailListener listener);

    void lookEasterEgg(int totalMoney, int fromuid,int id,OnUserRecDetailListener listener);


}
