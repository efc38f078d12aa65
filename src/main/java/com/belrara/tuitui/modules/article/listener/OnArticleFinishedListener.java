/*
 * Declares the callbacks a model uses to report results for the article list screen, including
 * feeds, comments, recommendations, red packets, gifts and chat-room joins. It extends
 * BaseListener, so implementers also take that interface's shared error and no-network hooks. In
 * this document ArticlePresenter implements it and passes every callback on to its view, with the
 * same arguments in the same order. Many callbacks return the ArticleInfo, list position or widget
 * that the request was made with, so the receiver can update that row without searching for it.
 */
package com.belrara.tuitui.modules.article.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnArticleFinishedListener extends BaseListener {
    void succGetUserInfo(JSONObject ob);
    /**
     * isRef and page come back with the list, so the receiver can tell whether to replace the list
     * or append a page; code and info travel beside the list rather than through errorDealCode.
     */
    void succGetUserRecList(boolean isRef,List<ArticleInfo> list, int code,String info,int page);
    void succGetAttnStatus(JSONObject ob);
    void succCommitcommentsInter(int p, ArticleInfo item);
    void succAddCircleComments(int p, ArticleInfo item);
    void succCancleRecommend(int p, ArticleInfo item);
    void succPushReCommend(ArticleInfo item, String postCommentId, int commentPosition);
    void succBlackUser(int p, String info);
    void succDelComment(int p, ArticleInfo item, int commentPosition);
    /**
     * Returns the comment item, the tapped View and the article together with the like flag, so
     * the view can update that exact widget.
     */
    void succGetIsZan(boolean isZan, CmtlistInfo item, View view, ArticleInfo item2, int p,int commentPosition);
    void succbeInterestedCommit(int p);
    void succDelCircle(int p, ArticleInfo item);
    void succdelOneCircle(int p, String info);
    void succGetShareChannel(int flag, JSONObject ob, ArticleInfo item,CmtlistInfo item1,int p);
    void succGetArticleStatus(JSONObject ob);
    void succbeInterestedAdd(String inter);
    void succRewardCoin(int code,int blackView);
    /**
     * Keeps the insufficient-coins outcome separate from BaseListener's general error-code path,
     * with its own status and description.
     */
    void coinsnotenough(int status, String statusDes);
    void succblackFans(String s,int blackView);
    void succgetUserChannelNum(String s1, int position, ArticleInfo s2, int p);
    void succgetredpacketStatus(ArticleInfo item, int code, int index, String info);
    void succopenRedpacket(ArticleInfo item, int flag, JSONObject ob);
    void succlookEasterEgg(int p);
    void succgetEggCoupons(int price, ArticleInfo item, int p);
    void succsaveStarFriend(int rec);
    void succAddChatRoom(String id, String naem);
    /**
     * hasingroup and groupfull carry only the group id; ArticlePresenter passes them on beside
     * succAddChatRoom as separate outcomes.
     */
    void hasingroup(String gId);
    void groupfull(String gId);
    void succgetRedBagDetail(ArticleInfo item, int p, int recid, int status,int blackView);
    void succzan(ArticleInfo item, int p, int type,ImageView view);
    void succGetGiftList(List<GiftInfo> list,String des);
    void succGiveGifts(String sessionId, String giftsNum, String uid, String imageUrl, String type, GiftInfo item);
    void succfriendIncomeDetail(JSONObject ob);
    void succhelpDoubleReward(JSONObject ob);
    void succCreateGift();
    void succgetQiNiuToken(String s);
    void succDelAndOrderGift();
    /**
     * Hands back the widgets that were given to the request, so the receiver can update those same
     * TextViews and View.
     */
    void succaddGift(TextView s, View s1, TextView s2, ArticleInfo item, int p, int flag);

}
