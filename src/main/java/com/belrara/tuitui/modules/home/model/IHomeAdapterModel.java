/*
 * Declares the requests a home feed adapter can make about a single feed item: deleting posts and
 * comments, posting comments and replies, likes, gifts, red packets, eggs, sharing, rewards and ad
 * click counts. Every method returns void and takes an OnHomeAdapterFinishedListener as its last
 * argument, so each outcome reaches the caller through that listener and not as a return value.
 * Most calls also take the ArticleInfo and list position they concern. HomeAdapterModel implements
 * this interface, and HomeAdapterPresent calls it with itself as the listener.
 */
package com.belrara.tuitui.modules.home.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.home.listener.OnHomeAdapterFinishedListener;

import org.json.JSONArray;

public interface IHomeAdapterModel {
    /**
     * The caller hands over the whole ArticleInfo, not just its id, so the item object is
     * available to the model and its callback.
     */
    void delCircle(ArticleInfo articleInfo, int position, String user_id, OnHomeAdapterFinishedListener listener);

    /**
     * The parameters declared final here and on later methods have no effect on implementers,
     * because modifiers on interface parameters are not part of the contract.
     */
    void pushReCommend(final ArticleInfo item , String article_id, String target_id, final int type, int position,OnHomeAdapterFinishedListener listener);

    void commitcommentsInter(final ArticleInfo articleInfo,final int position,final String content, int user_id, final int comments_id, final String old_comment, final String nick_name, final String avatar_url, OnHomeAdapterFinishedListener listener);

    void delCircleComments(String token, int user_id, int circle_id, int comments_id,ArticleInfo item, int position, OnHomeAdapterFinishedListener listener);
    //网络请求点赞
    void getIsZan(int user, final int type, final CmtlistInfo cmtlistInfo, final View view, final ArticleInfo item, final int position, final int positionIcon, OnHomeAdapterFinishedListener listener);
    //网络请求提交反馈信息1
    void beInterestedCommit(int article, String feedback, JSONArray tags, int tags_id, String user_id, OnHomeAdapterFinishedListener listener);
    //网络请求评论回复
    void addCircleComments(final ArticleInfo articleInfo,final int position,String content, int user_id, int comments_id, String old_comment, String nick_name, String avatar_url, final int type, OnHomeAdapterFinishedListener listener);



    void advClickStatistics(int adId, int from_source, OnHomeAdapterFinishedListener listener);

    /**
     * Together with the next few methods, this takes the ad item and its position, and that pair
     * matches the arguments HomeAdapterPresent passes in from the adapter.
     */
    void getEggCoupons(ArticleInfo adsItem, int position, OnHomeAdapterFinishedListener listener);

    void getRedBagDetail(ArticleInfo adsItem, int position, OnHomeAdapterFinishedListener listener);

    /**
     * Takes the gift TextViews and cover View as arguments, and HomeAdapterPresent's succaddGift
     * has matching view parameters for the update that follows.
     */
    void addGift(TextView giftText, View giftImage, TextView itemContentGift, int type, ArticleInfo adsItem, int position, int type1, OnHomeAdapterFinishedListener listener);

    /**
     * The ImageView argument corresponds to the ImageView parameter of succzan in
     * HomeAdapterPresent.
     */
    void zan(ArticleInfo articleInfo, int position, int type, ImageView imageView, OnHomeAdapterFinishedListener listener);

    void redpacketStatus(ArticleInfo adsItem, int position, String redpacketId, OnHomeAdapterFinishedListener listener);

    void openRedpacket(ArticleInfo adsItem, int position, String redpacketId, String token, OnHomeAdapterFinishedListener listener);

    void delOneCircle(int userId, String userid, String token, OnHomeAdapterFinishedListener listener);

    void lookEasterEgg(int isClick, int userId, int egg_id, int position, OnHomeAdapterFinishedListener listener);

    void shareStatistics(String articleId, String shareChannel, String articleUserId, int share_type, int position, OnHomeAdapterFinishedListener listener);

    void getShareChannel(int position, ArticleInfo adsItem, CmtlistInfo cmtlistInfo, int type, OnHomeAdapterFinishedListener listener);

    void getArticleStatus(String articleId, OnHomeAdapterFinishedListener listener);

    void rewardCoin(String articleId, String userId, int articleUserId, int type, OnHomeAdapterFinishedListener listener);

    void getUserChannelNum(ArticleInfo articleInfo,int position, OnHomeAdapterFinishedListener listener);
}
