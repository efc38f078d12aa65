/*
 * Declares what the post detail screen receives from UserRecDetailPresenter, which calls these
 * methods only while its view reference is non-null. Each method mirrors an
 * OnUserRecDetailListener callback with the same arguments. SuccGetCircleDatail and coinnotenough
 * are named differently from their listener counterparts, so implementers follow the spellings
 * here.
 */
package com.belrara.tuitui.modules.article.view;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;

import java.util.List;

import org.json.JSONObject;

public interface UserRecDetailView extends BaseView {
    void SuccGetCircleDatail(ArticleInfo info);
    void succAddCircleComments(CmtlistInfo cmtlistInfo);
    void succDelCircleComment(ArticleInfo result, int position);
    void succGetShareChannel(int key, JSONObject jsonObject,ArticleInfo info,CmtlistInfo cmtlistInfo);
    void succDelCircle(ArticleInfo articleInfo);
    void succPushReCommend(String content,String name,String iamge);
    void succGetArticleStatus(JSONObject jsonObject);
    void succRewardCoin(int position);
    void coinnotenough(int price,String coinnotenoughlink);
    void succgetUserChannelNum(String jsondata,int articlePosition);
    void succgetredpacketStatus(ArticleInfo info, int id, String data);
    void succopenRedpacket(ArticleInfo info, JSONObject jsonObject);
    void succlookEasterEgg();
    void succgetEggCoupons(int collectionType,ArticleInfo info);
    void succgetEditArticle(JSONObject jsonObject);
    void succgetRedBagDetail(int id,int amount,int remainMonkey);
    /**
     * page comes from the model side, because the presenter's getCircleList request sends no page
     * value.
     */
    void succgetCircleList(List<CmtlistInfo> data,boolean isrefresh,int page);
    void succzan(ArticleInfo info, int isZan);
    void succAddGift(TextView GiftNum, View lay_send_type_pop, TextView mTvSendGiftType, int articlePosition);
    void succgiftDetail(JSONObject data);
}
