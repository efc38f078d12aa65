/*
 * Callbacks the list adapters call when a row action finishes: gifting, likes, interest commits,
 * circle and comment deletion, red packets, share channels and easter eggs. Many methods hand back
 * the ArticleInfo and list position they were started for, and some hand back views, so the
 * implementer can update that exact row without searching for it.
 */
package com.belrara.tuitui.modules.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;

import org.json.JSONObject;

/****
 * adapter 接口回调类，activity 直接实现就好
 *
 * ****/


public interface HomeAdapterView extends BaseView {
    void succRewardCoin(int coin, int num);
    void succaddGift(TextView giftview,View coinview,TextView coinnumView,ArticleInfo article,int coin,int num);
    void succbeInterestedCommit(int req_id,int articlePosition,String articleid);
    void succGetArticleStatus(JSONObject obj);
    void succgetEggCoupons(int req_id,ArticleInfo article,int num);
    void succgetUserChannelNum(String field,int type,ArticleInfo article,int position);
    void succgetRedBagDetail(ArticleInfo article,int position,int status,int acknum,int ack_num);
    void succopenRedpacket(ArticleInfo article,int position,JSONObject obj);
    void succgetredpacketStatus(ArticleInfo article,int req_id,int status,String message);
    void succPushReCommend(ArticleInfo article,String articleid,int position);
    void succDelCircle(int req_id,ArticleInfo article);
    void succCommitcommentsInter(int req_id,ArticleInfo article);
    void succAddCircleComments(int req_id,ArticleInfo article);
    void succDelCircleComment(int req_id,ArticleInfo article,int position);
    /**
     * Go by the types, not the names: req_id is a boolean, article is a CmtlistInfo and obj is the
     * ArticleInfo.
     */
    void succGetIsZan(boolean req_id,CmtlistInfo article,View view,ArticleInfo obj,int type,int num);
    /**
     * Here share_type is the ArticleInfo and channel is the CmtlistInfo.
     */
    void succGetShareChannel(int req_id,JSONObject obj,ArticleInfo share_type,CmtlistInfo channel,int position);
    void delOneCircle(int req_id,String title);
    void coinnotenough(int req_id,String msg);
    void succlookEasterEgg(int position);
    void succzan(ArticleInfo article,int position,int type,ImageView zanImage);
}
