/*
 * Declares the results an article feed screen receives, one method per completed request, on top
 * of the handlers inherited from BaseView. Most methods carry a position, a key or an ArticleInfo
 * with the payload, so the implementation has what it needs to find the row a result applies to.
 * JSONObject and JSON-string payloads arrive as they are, and parsing is left to the
 * implementation.
 */
package com.belrara.tuitui.modules.article.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;

import java.util.List;

import org.json.JSONObject;

public interface ArticleView extends BaseView{
    void succGetUserRecList(boolean isRefresh, List<ArticleInfo> morelist ,int newListCount,String newTime ,int scrolldy);
    void succGetIsZan(boolean isZan, CmtlistInfo cmtlistInfo, View tv_like,ArticleInfo info,int key,int position);
    void succCommitcommentsInter(int position,ArticleInfo articleInfo);
    void succgetQiNiuToken(String token);
    void succPushReCommend(ArticleInfo info, String recomContent, int key);
    void succCreateGift();
    void succDelAndOrderGift();
    void succBlackUser(int key,String userId);
    void succDelComment(int position,ArticleInfo info,int articlePosition);
    void succDelCircle(int position,ArticleInfo info);
    void succbeInterestedCommit(int key);
    void succbeInterestedAdd(String key);
    void succAddCircleComments(int key,ArticleInfo info);
    void succCancleRecommend(int key,ArticleInfo info);
    /**
     * Passes the ImageView itself, so the implementation can change that exact widget without
     * looking it up by position.
     */
    void succzan(ArticleInfo info,int articlePosition,int key,ImageView imageView);
    void succGetShareChannel(int key,JSONObject jsonObject,ArticleInfo info,CmtlistInfo cmtlistInfo,int position);
    void succsaveStarFriend(int key);
    void succGetArticleStatus(JSONObject jsonObject);
    /**
     * key is a String here, as in succbeInterestedAdd and succGiveGifts, unlike the int key of
     * most other methods.
     */
    void succAddChatRoom(String key,String id);
    void hasingroup(String id);
    void groupfull(String id);
    void succRewardCoin(int coinMonkey,int position);
    void succgetUserChannelNum(String jsondata,int articlePosition,ArticleInfo info,int key);
    /**
     * Spelled coinsnotenough here but coinnotenough in UserRecDetailView, so a class implementing
     * both interfaces needs both methods.
     */
    void coinsnotenough(int price,String coinnotenoughlink);
    void succgetredpacketStatus(ArticleInfo info,int position,int key,String data);
    void succopenRedpacket(ArticleInfo info,int position, JSONObject data);
    void succlookEasterEgg(int position);
    void succgetEggCoupons(int key,ArticleInfo info,int codePosition);
    void succGetGiftList(List<GiftInfo> infoList,String data);
    void succGiveGifts(String key,String data,String fromId,String giftData,String bindid,GiftInfo info);
    /**
     * The ArticleInfo parameter is named articlePosition; the two ints position and optPosition
     * follow it.
     */
    void succaddGift(TextView GiftNum, View lay_send_type_pop, TextView mTvSendGiftType,ArticleInfo articlePosition,int position ,int optPosition);
    void succGetAttnStatus(JSONObject data);
    void succblackFans(String d,int position);
    void succdelOneCircle(int price,String umcomeId);
    void succhelpDoubleReward(JSONObject data);
    void succfriendIncomeDetail(JSONObject jsonObject);
    void succGetUserInfo(JSONObject jsonObject);
    /**
     * Takes five values, and the last is an int despite the name dialogStatusString.
     */
    void succgetRedBagDetail(ArticleInfo info,int totalAmount,int hasThrowedMonkey,int getredbagnum,int dialogStatusString);

}
