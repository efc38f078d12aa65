/*
 * Callback contract for the results of actions taken on single items of a home list: likes, share
 * channels, gifts, red packets, easter eggs, comments, deletions and interest submissions. It
 * extends BaseListener. Most methods hand back the ArticleInfo and the list position that started
 * the request, so the implementer can update that row.
 */
package com.belrara.tuitui.modules.home.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;

import org.json.JSONObject;

public interface OnHomeAdapterFinishedListener extends BaseListener {
    /**
     * The icon to update is passed along with the article, position and type, so the implementer
     * can change it without looking up the row.
     */
    void succzan(ArticleInfo articleInfo, int pos, int type, ImageView icon);

    void succGetShareChannel(int position, JSONObject jo, ArticleInfo articleInfo,
                             CmtlistInfo cmtlistInfo, int shareChannel);

    void succGetIsZan(boolean flag, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int pos, int type);

    void succlookEasterEgg(int cardStatus);

    /**
     * The gift views come back with the call, so the result can be written straight into the item
     * that sent the gift.
     */
    void succaddGift(TextView success, View layoutGiftBg, TextView giftNum, ArticleInfo articleInfo, int position, int gift_num);

    void succopenRedpacket(ArticleInfo articleInfo, int position, JSONObject data);

    /**
     * Called instead of a success method when a coin-paid action cannot go ahead; it carries a
     * code and an id.
     */
    void coinsnotenough(int code, String id);

    void succgetEggCoupons(int sign, ArticleInfo articleInfo, int cardStatus);

    void succRewardCoin(int code, int coin);

    void succdelOneCircle(int code, String msg);

    void succgetRedBagDetail(ArticleInfo articleInfo, int status, int sign, int pay_status, int sum);

    void succgetredpacketStatus(ArticleInfo articleInfo, int pos, int status, String msg);

    void succGetArticleStatus(JSONObject data);

    void succAddCircleComments(int position, ArticleInfo articleInfo);

    void succPushReCommend(ArticleInfo articleInfo, String content, int position);

    void succDelCircle(int position, ArticleInfo articleInfo);

    void succDelCircleComment(int i, ArticleInfo articleInfo, int circleZan);

    void succbeInterestedCommit(int pos, int code, String content);

    void succgetUserChannelNum(String info, int pos, ArticleInfo articleInfo, int type);

    void succCommitcommentsInter(int pos, ArticleInfo articleInfo);
}
