/*
 * Connects a post detail screen to its data layer. The screen calls request methods here, and each
 * one hands its arguments unchanged to a UserRecDetailModel, with this presenter as the
 * OnUserRecDetailListener. The model answers later through the listener callbacks. Each callback
 * checks mView for null and then forwards its arguments to the view, so a result that arrives with
 * no view set is dropped instead of throwing. The presenter keeps no request state, so a reply is
 * matched to its request only by the ids, positions and objects carried through.
 */
package com.belrara.tuitui.modules.article.presenter;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.article.Model.IModel.UserRecDetailModel;
import com.belrara.tuitui.modules.article.Model.IUserRecDatailModel;
import com.belrara.tuitui.modules.article.listener.OnUserRecDetailListener;
import com.belrara.tuitui.modules.article.view.UserRecDetailView;

import java.util.List;

import org.json.JSONObject;

/**
 * Serves both as the API the view calls and as the model's result listener, so one object handles
 * both directions of each round trip.
 */
public class UserRecDetailPresenter extends BasePresenter<UserRecDetailView> implements OnUserRecDetailListener {
    /**
     * Created once in the constructor and never reassigned, so every request from this presenter
     * goes to the same model instance.
     */
    private IUserRecDatailModel mUserRecDatailModel ;
    public UserRecDetailPresenter(){
        mUserRecDatailModel = new UserRecDetailModel();
    }
    /**
     * Like every request method below, this returns nothing; the outcome arrives later as
     * succGetCircleDetail or as one of the error callbacks.
     */
    public void getCircleDetail(String id,String circleId,String articleId){
        mUserRecDatailModel.getCircleDetail(id,circleId,articleId,this);
    }
    /**
     * The success callback gives the view only a CmtlistInfo, so the articleInfo and position sent
     * here do not come back through this presenter.
     */
    public void addCircleComments(ArticleInfo articleInfo, String circleId,String type1, String f_type, String f_uid, int f_level,
                                  int id, String uid, String f_id, String content, int position){
        mUserRecDatailModel.addCircleComments(articleInfo,circleId,type1,f_type,f_uid,f_level,id,uid,f_id,content,position,this);
    }
    /**
     * succGetShareChannel delivers a key, an ArticleInfo and a CmtlistInfo of the same types as
     * sent here, together with the JSON channel data.
     */
    public void getShareChannel(int key, ArticleInfo info, CmtlistInfo cmtlistInfo){
        mUserRecDatailModel.getShareChannel(key,info,cmtlistInfo,this);
    }
    /**
     * Sends five values, but succDelCircleComment hands the view only an ArticleInfo and a single
     * position.
     */
    public void delCircleComments(String id,int key,int position, ArticleInfo articleInfo, int articlePosition){
        mUserRecDatailModel.delCircleComments(id,key,position,articleInfo,articlePosition,this);
    }
    public void delCircle(ArticleInfo info){
        mUserRecDatailModel.delCircle(info,this);
    }
    public void pushReCommend(String id,String recomContent,String recomImages,String classify_id,String type2,int key){
        mUserRecDatailModel.pushReCommend(id,recomContent,recomImages,classify_id,type2,key,this);
    }
    public void getArticleStatus(String id){
        mUserRecDatailModel.getArticleStatus(id,this);
    }
    public void shareStatistics(String id,String uid,String alias,int shareType,int totalShares){
        mUserRecDatailModel.shareStatistics(id,uid,alias,shareType,totalShares,this);
    }
    /**
     * Has two outcomes. Success arrives as succRewardCoin with a position. A shortage arrives
     * instead as coinsnotenough, with a price and a link.
     */
    public void rewardCoin(String id,String bindId,int Coins){
        mUserRecDatailModel.rewardCoin(id,bindId,Coins,this);
    }
    /**
     * Sends only the listener, yet succgetUserChannelNum returns an articlePosition along with the
     * JSON text.
     */
    public void getUserChannelNum()
    {
        mUserRecDatailModel.getUserChannelNum(this) ;
    }
    public void redpacketStatus(ArticleInfo articleInfo,String id){
        mUserRecDatailModel.redpacketStatus(articleInfo,id,this);
    }
    public void openRedpacket(ArticleInfo articleInfo){
        mUserRecDatailModel.openRedpacket(articleInfo,this);
    }
    public void lookEasterEgg(int id,int type,int position){
        mUserRecDatailModel.lookEasterEgg(id,type,position,this);
    }
    public void getEggCoupons(ArticleInfo articleInfo){
        mUserRecDatailModel.getEggCoupons(articleInfo,this);
    }
    public void getEditArticle(String myId){
        mUserRecDatailModel.getEditArticle(myId,this);
    }
    public void getRedBagDetail(){
        mUserRecDatailModel.getRedBagDetail(this);
    }
    /**
     * isrefresh comes back in succgetCircleList with a page number, so the view gets both values
     * with each batch of CmtlistInfo.
     */
    public void getCircleList(String circleId,String articleId,boolean isrefresh){
        mUserRecDatailModel.getCircleList(circleId,articleId,isrefresh,this);
    }
    public void zan(ArticleInfo info,int articlePosition){
        mUserRecDatailModel.zan(info,articlePosition,this);
    }
    /**
     * The three widgets go down to the model and come back in succAddGift with articlePosition;
     * articleId is not returned.
     */
    public void addGift(TextView GiftNum, View lay_send_type_pop, TextView mTvSendGiftType,int articleId,int articlePosition){
        mUserRecDatailModel.addGift(GiftNum,lay_send_type_pop,mTvSendGiftType,articleId,articlePosition,this);
    }
    public void giftDetail(int id){
        mUserRecDatailModel.giftDetail(id,this);
    }
    /**
     * Shared error path for every request. Exceptions, numeric error codes and a missing network
     * each go to their own view method, and each checks for a null view.
     */
    @Override
    public void errorDealWith(Exception e){
        if (mView!=null)
        mView.errorDealWith(e);
    }
    @Override
    public void errorDealCode(int code, String msg){
        if (mView!=null)
        mView.errorDealCode(code,msg);
    }
    /**
     * Forwards to the view's dealNoNet, whose name differs from this listener method.
     */
    @Override
    public void noNetDealWith(){
        if (mView!=null)
        mView.dealNoNet();
    }
    /**
     * The view method is spelled SuccGetCircleDatail; an implementation of UserRecDetailView must
     * keep that spelling.
     */
    @Override
    public void succGetCircleDetail(ArticleInfo info){
        if (mView!=null)
            mView.SuccGetCircleDatail(info);
    }
    @Override
    public void succAddCircleComments(CmtlistInfo cmtlistInfo){
        if (mView!=null)
        mView.succAddCircleComments(cmtlistInfo);
    }
    @Override
    public void succDelCircleComment(ArticleInfo result, int position){
        if (mView!=null)
        mView.succDelCircleComment(result,position);
    }
    @Override
    public void succGetShareChannel(int key, JSONObject jsonObject, ArticleInfo info,CmtlistInfo cmtlistInfo){
        if (mView!=null)
        mView.succGetShareChannel(key,jsonObject,info,cmtlistInfo);
    }
    @Override
    public void succDelCircle(ArticleInfo articleInfo){
        if (mView!=null)
        mView.succDelCircle(articleInfo);
    }
    @Override
    public void succPushReCommend(String content,String name,String iamge){
        if (mView!=null)
        mView.succPushReCommend(content,name,iamge);
    }
    @Override
    public void succGetArticleStatus(JSONObject jsonObject){
        if (mView!=null)
        mView.succGetArticleStatus(jsonObject);
    }
    @Override
    public void succRewardCoin(int position){
        if (mView!=null)
        mView.succRewardCoin(position);
    }
    /**
     * Forwards to the view's coinnotenough, which is spelled without the s used here.
     */
    @Override
    public void coinsnotenough(int price,String coinnotenoughlink)  {
        if (mView != null) {
            mView.coinnotenough(price, coinnotenoughlink);
        }
    }
    @Override
    public void succgetUserChannelNum(String jsondata,int articlePosition)
    {
        if (mView != null) {
            mView.succgetUserChannelNum(jsondata,articlePosition);
        }
    }
    @Override
    public void succgetredpacketStatus(ArticleInfo info, int id, String data){
        if (mView != null) {
            mView.succgetredpacketStatus(info,id,data);
        }
    }
    @Override
    public void succopenRedpacket(ArticleInfo info, JSONObject jsonObject){
        if (mView != null) {
            mView.succopenRedpacket(info,jsonObject);
        }
    }
    @Override
    public void succlookEasterEgg(){
        if (mView != null) {
            mView.succlookEasterEgg();
        }
    }
    @Override
    public void succgetEggCoupons(int collectionType,ArticleInfo info){
        if (mView != null) {
            mView.succgetEggCoupons(collectionType,info);
        }
    }
    @Override
    public void succgetEditArticle(JSONObject jsonObject){
        if (mView != null) {
            mView.succgetEditArticle(jsonObject);
        }
    }
    @Override
    public void succgetRedBagDetail(int id,int amount,int remainMonkey){
        if (mView != null) {
            mView.succgetRedBagDetail(id,amount,remainMonkey);
        }
    }
    @Override
    public void succgetCircleList(List<CmtlistInfo> data,boolean isrefresh,int page){
        if (mView != null) {
            mView.succgetCircleList(data,isrefresh,page);
        }
    }
    @Override
    public void succzan(ArticleInfo info, int isZan){
        if (mView != null) {
            mView.succzan(info,isZan);
        }
    }
    @Override
    public void succAddGift(TextView GiftNum, View lay_send_type_pop, TextView mTvSendGiftType, int articlePosition){
        if (mView != null) {
            mView.succAddGift(GiftNum,lay_send_type_pop,mTvSendGiftType,articlePosition);
        }
    }
    /**
     * The JSON passes straight through; the presenter does no parsing.
     */
    @Override
    public void succgiftDetail(JSONObject data){

        if (mView != null) {
            mView.succgiftDetail(data);
        }
    }

}
