/*
 * Connects a feed adapter's HomeAdapterView to HomeAdapterModel for the item actions declared in
 * IHomeAdapterModel. The request methods, which come last, pass their arguments on with this
 * presenter as the OnHomeAdapterFinishedListener. The listener overrides, which come first, hand
 * each result to the inherited mView, and only when mView is not null. Requests take items,
 * positions and sometimes widgets, and the callbacks pass values of the same kinds to the view, so
 * a result can be tied to the row it concerns.
 */
package com.belrara.tuitui.modules.home.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.home.listener.OnHomeAdapterFinishedListener;
import com.belrara.tuitui.modules.home.model.IHomeAdapterModel;
import com.belrara.tuitui.modules.home.model.IModel.HomeAdapterModel;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeAdapterPresent extends BasePresenter<HomeAdapterView> implements OnHomeAdapterFinishedListener {
    /**
     * Created once in the constructor and never replaced; every request from this presenter goes
     * through it.
     */
    private IHomeAdapterModel mHomeAdapterModel;
    /**
     * Takes no view, so mView has to be supplied through BasePresenter. While mView is null, every
     * callback below returns without doing anything.
     */
    public HomeAdapterPresent() {
        mHomeAdapterModel=new HomeAdapterModel();
    }

    /************************************公开方法***************************************************/
    /*以下为发现页面数据处理*/
    @Override
    public void errorDealWith(Exception e) {
        // Errors are not retried or recorded here; with no view they are simply dropped.
        if(mView!=null){
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int getCode, String message) {
        if(mView!=null){
            mView.errorDealCode(getCode,message);
        }
    }

    @Override
    public void noNetDealWith() {
        // The no-network case maps to the view's dealNoNet.
        if(mView!=null){
            mView.dealNoNet();
        }
    }

    @Override
    public void succbeInterestedCommit(int tags_id, int position, String url) {
        if(mView!=null){
            mView.succbeInterestedCommit(tags_id,position,url);
        }
    }

    @Override
    public void succGetShareChannel(int position, JSONObject object, ArticleInfo adsItem, CmtlistInfo cmtlistInfo, int positionType) {
        if(mView!=null){
            mView.succGetShareChannel(position,object,adsItem,cmtlistInfo,positionType);
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject object) {
        if(mView!=null){
            mView.succGetArticleStatus(object);
        }
    }

    @Override
    public void succRewardCoin(int type2, int article_id) {
        if(mView!=null){
            mView.succRewardCoin(type2,article_id);
        }
    }

    @Override
    public void coinsnotenough(int type2, String message) {
        if(mView!=null){
            mView.coinnotenough(type2,message);
        }
    }

    @Override
    public void succdelOneCircle(int item_article_id, String user_id) {
        if(mView!=null){
            mView.delOneCircle(item_article_id,user_id);
        }
    }

    @Override
    public void succgetUserChannelNum(String cmtlistInfo, int position , ArticleInfo adsItem , int positionType) {
        if(mView!=null){
            mView.succgetUserChannelNum(cmtlistInfo,position,adsItem,positionType);
        }
    }

    @Override
    public void succgetredpacketStatus(ArticleInfo adsItem, int position, int backIntFlag, String article_id) {
        if(mView!=null){
            mView.succgetredpacketStatus(adsItem,position,backIntFlag,article_id);
        }
    }

    @Override
    public void succopenRedpacket(ArticleInfo adsItem, int position, JSONObject object) {
        if(mView!=null){
            mView.succopenRedpacket(adsItem,position,object);
        }
    }

    @Override
    public void succlookEasterEgg(int position) {
        if(mView!=null){
            mView.succlookEasterEgg(position);
        }
    }

    @Override
    public void succgetEggCoupons(int status, ArticleInfo adsItem, int object) {
        if(mView!=null){
            mView.succgetEggCoupons(status,adsItem,object);
        }
    }

    @Override
    public void succgetRedBagDetail(ArticleInfo adsItem, int cash_desc, int position, int type, int position2) {
        if(mView!=null){
            mView.succgetRedBagDetail(adsItem,cash_desc,position,type,position2);
        }
    }

    /**
     * The ImageView parameter lets the view change a widget directly; the zan request below takes
     * an ImageView as well.
     */
    @Override
    public void succzan(ArticleInfo adsItem, int position, int likes, ImageView thumb_up_num) {
        if(mView!=null){
            mView.succzan(adsItem,position,likes,thumb_up_num);
        }
    }

    @Override
    public void succaddGift(TextView giftText, View coverImage, TextView itemContentGift, ArticleInfo adsItem, int cash_desc, int position) {
        if(mView!=null){
            mView.succaddGift( giftText,  coverImage,  itemContentGift,  adsItem,  cash_desc,  position);
        }
    }

    @Override
    public void succDelCircle(int articleId, ArticleInfo articleInfo) {
        if(mView!=null){
            mView.succDelCircle(articleId,articleInfo);
        }
    }

    @Override
    public void succPushReCommend(ArticleInfo item, String tabid, int isReTry) {
        if(mView!=null){
            mView.succPushReCommend(item,tabid,isReTry);
        }
    }

    @Override
    public void succCommitcommentsInter(int type2, ArticleInfo articleInfo) {
        if(mView!=null){
            mView.succCommitcommentsInter(type2,articleInfo);
        }
    }

    @Override
    public void succAddCircleComments(int typeid, ArticleInfo articleInfo) {
        if(mView!=null){
            mView.succAddCircleComments(typeid,articleInfo);
        }
    }

    @Override
    public void succDelCircleComment(int position, ArticleInfo articleInfo, int cmt_id) {
        if(mView!=null){
            mView.succDelCircleComment(position,articleInfo,cmt_id);
        }
    }

    @Override
    public void succGetIsZan(boolean isZan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int position, int sendId) {
        if(mView!=null){
            mView.succGetIsZan(isZan,cmtlistInfo,view,articleInfo,position,sendId);
        }
    }

    /**
     * Like every request method below, this sends the call even when mView is null; only the
     * result is gated by the view check.
     */
    public void delCircle(final ArticleInfo articleInfo,int position, String user_id) {
        mHomeAdapterModel.delCircle(articleInfo,position,user_id,this);
    }

    public void pushRecommend(final ArticleInfo item,String article_id, String target_id,final int type, int isReTry) {
        mHomeAdapterModel.pushReCommend(item,article_id,target_id,type,isReTry,this);
    }


    /**
     * All eight comment values go to the model unchanged; empty content is not checked for here.
     */
    public void commitcommentsInter(final ArticleInfo articleInfo,final int position, final String content, int user_id, final int comments_id, final String old_comment, final String nick_name, final String avatar_url) {
        mHomeAdapterModel.commitcommentsInter(articleInfo,position,content,user_id,comments_id,old_comment,nick_name,avatar_url,this);
    }

    /**
     * The token and ids are passed exactly as given, and item and position go along with them.
     */
    public void delCircleComments(final String token, final int user_id, final int circle_id,  final int comments_id, final ArticleInfo item, final int position) {
        mHomeAdapterModel.delCircleComments(token,user_id,circle_id,comments_id,item,position,this);
    }

    public void getIsZan( int user, int type , final CmtlistInfo cmtlistInfo,final View view,final ArticleInfo item, int position  , final int positionIcon) {
        mHomeAdapterModel.getIsZan(user,type,cmtlistInfo,view,item,position,positionIcon,this);
    }
    public void beInterestedCommit(int tags_id, String information, JSONArray label, int position, String site) {
        mHomeAdapterModel.beInterestedCommit(tags_id,information,label,position,site,this);
    }

    /**
     * Takes the same values as commitcommentsInter, plus type2, which fills the interface's final
     * type parameter.
     */
    public void addCircleComments(final ArticleInfo articleInfo,final int position,final String content, int user_id, int comments_id, final String old_comment, final String nick_name, final String avatar_url ,final int type2) {
        mHomeAdapterModel.addCircleComments(articleInfo,position,content,user_id,comments_id,old_comment,nick_name,avatar_url, type2,this);
    }

    public void getShareChannel(int type2, ArticleInfo adsItem, CmtlistInfo cmtlistInfo, int position) {
        mHomeAdapterModel.getShareChannel(type2,adsItem,cmtlistInfo,position,this);
    }
    public void shareStatistics(String article_id, String sourcechannel, String user_id, int type, int position) {
        mHomeAdapterModel.shareStatistics(article_id,sourcechannel,user_id,type,position, this);
    }

    /**
     * A single string goes to the model as articleId, and the result comes back as a raw
     * JSONObject in succGetArticleStatus.
     */
    public void getArticleStatus(String info) {
        mHomeAdapterModel.getArticleStatus(info,this);
    }

    public void rewardCoin(String article_id, String article_user, int coinrewardNum, int coinrewardruleId) {
        mHomeAdapterModel.rewardCoin(article_id,article_user,coinrewardNum,coinrewardruleId,this);
    }

    /**
     * The circle id, user id and token are passed as given; succdelOneCircle later returns an id
     * and a user id.
     */
    public void delOneCircle(final int circle_id, String user_id, final String token) {
        mHomeAdapterModel.delOneCircle(circle_id,user_id,token,this);
    }
    public void getUserChannelNum(final ArticleInfo item, final int position) {
        mHomeAdapterModel.getUserChannelNum(item,position,this);
    }

    public void redpacketStatus(final ArticleInfo adsItem, final int position, final String article_id) {
        mHomeAdapterModel.redpacketStatus(adsItem,position,article_id,this);
    }

    /**
     * The token is passed through for the model's call, and adsItem and position go along with the
     * request.
     */
    public void openRedpacket(final ArticleInfo adsItem, final int position, final String article_id, final String token) {
        mHomeAdapterModel.openRedpacket(adsItem,position,article_id,token,this);
    }

    public void lookEasterEgg(int type, final int userId, int egg_id, int position) {
        mHomeAdapterModel.lookEasterEgg(type,userId,egg_id,position,this);
    }

    public void getEggCoupons(ArticleInfo adsItem, int position) {
        mHomeAdapterModel.getEggCoupons(adsItem,position,this);
    }

    /**
     * succgetRedBagDetail above receives the item and position back, alongside three further
     * integers.
     */
    public void getRedBagDetail(final ArticleInfo adsItem, final int position) {
        mHomeAdapterModel.getRedBagDetail(adsItem,position,this);
    }

    public void zan(ArticleInfo adsItem, int type, int position, ImageView thumb_up_num) {
        mHomeAdapterModel.zan(adsItem,type,position,thumb_up_num,this);
    }

    /**
     * Both type values are forwarded in order, with the widgets ahead of them as in
     * IHomeAdapterModel.addGift.
     */
    public void addGift(TextView giftText, View coverImage, TextView itemContentGift, int type, ArticleInfo adsItem, int position, int type2) {
        mHomeAdapterModel.addGift(giftText,coverImage,itemContentGift,type,adsItem,position,type2, this);
    }

    public void advClickStatistics(int id,int type) {
        mHomeAdapterModel.advClickStatistics(id,type,this);
    }
}
