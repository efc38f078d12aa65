/*
 * Connects the article view to an IArticleModel. Each request method passes its arguments to the
 * model along with this presenter as the OnArticleFinishedListener. The model then reports through
 * the listener methods, and each one passes its arguments unchanged to mView, the view held by
 * BasePresenter. Every callback checks mView for null first, so a result that arrives while no
 * view is set is dropped instead of throwing. The presenter keeps no state of its own beyond the
 * model reference.
 */
package com.belrara.tuitui.modules.article.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.modules.article.Model.IArticleModel;
import com.belrara.tuitui.modules.article.Model.IModel.ArticleModel;
import com.belrara.tuitui.modules.article.listener.OnArticleFinishedListener;
import com.belrara.tuitui.modules.article.view.ArticleView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlePresenter extends BasePresenter<ArticleView> implements OnArticleFinishedListener {

    /**
     * Created once in the constructor and never reassigned, so every request goes to the same
     * model instance.
     */
    private IArticleModel mMeModel;

    public ArticlePresenter() {
        mMeModel = new ArticleModel();
    }

    public void getUserInfo(String uid) {
        mMeModel.getUserInfo(uid, ArticlePresenter.this);
    }

    /**
     * This null check is the pattern for every callback below: without it, a result delivered when
     * no view is set would throw a NullPointerException.
     */
    public void succGetUserInfo(JSONObject ob) {
        if(mView != null) {
            mView.succGetUserInfo(ob);
        }
    }

    public void succGetUserRecList(boolean isRef,List<ArticleInfo> list, int code, String info, int page) {
        if(mView != null) {
            mView.succGetUserRecList(isRef,list,code,info,page);
        }
    }

    /**
     * isFirst and first go to the model unchanged; the paging result comes back through
     * succGetUserRecList as isRef and page.
     */
    public void getUserRecList(boolean isFirst,String uid, String first) {
        mMeModel.getUserRecList(isFirst,uid,first, ArticlePresenter.this);
    }

    public void succGetAttnStatus(JSONObject ob) {
        if(mView != null) {
            mView.succGetAttnStatus(ob);
        }
    }

    public void getAttnStatus(String uid) {
        mMeModel.getAttnStatus(uid, ArticlePresenter.this);
    }

    public void succCommitcommentsInter(int p, ArticleInfo item) {
        if(mView != null) {
            mView.succCommitcommentsInter(p,item);
        }
    }

    /**
     * Eight values go to the model, but the callback returns only the position and item, so the
     * view must read any new comment state from the item.
     */
    public void commitcommentsInter(ArticleInfo item, int p,String recommendid,int pos, int status,String  uid,String name, String info) {
        mMeModel.commitcommentsInter(item, p,recommendid,pos,status,uid,name,info,ArticlePresenter.this);
    }

    public void succAddCircleComments(int p, ArticleInfo item) {
        if(mView != null) {
            mView.succAddCircleComments(p,item);
        }
    }

    public void addCircleComments(ArticleInfo item, int p,String commentFid,int commentUid,int content,String imgurl,String sendUid,String name, int isfriend) {
        mMeModel.addCircleComments(item, p,commentFid,commentUid,content,imgurl,sendUid,name,isfriend,ArticlePresenter.this);
    }

    public void succCancleRecommend(int p, ArticleInfo item) {
        if(mView != null) {
            mView.succCancleRecommend(p,item);
        }
    }
    public void cancleRecommend(ArticleInfo item, int p,String rmdid) {
        mMeModel.cancleRecommend(item, p,rmdid, ArticlePresenter.this);
    }

    /**
     * The parameter names differ from the interface, but values pass by position: as is the
     * interface's postCommentId and status is its commentPosition.
     */
    public void succPushReCommend(ArticleInfo item, String as, int status) {
        if(mView != null) {
            mView.succPushReCommend(item,as,status);
        }
    }
    public void pushRecommend(ArticleInfo item, String inter,String uid,int pos, int status) {
        mMeModel.pushReCommend(item, inter,uid,pos,status, ArticlePresenter.this);
    }

    public void succBlackUser(int p, String info) {
        if(mView != null) {
            mView.succBlackUser(p,info);
        }
    }
    public void blackUser(int fid, String status) {
        mMeModel.blackUser(fid,status, ArticlePresenter.this);
    }

    public void succDelComment(int p, ArticleInfo item, int commentPosition) {
        if(mView != null) {
            mView.succDelComment(p,item,commentPosition);
        }
    }
    /**
     * Passes arguments in the order p, commentId, pos, i, commentPosition; succDelComment returns
     * p, the item and commentPosition.
     */
    public void delcomment(int p, int commentId,int pos, ArticleInfo i,int commentPosition) {
        mMeModel.delComment(p,commentId, pos,i,commentPosition,ArticlePresenter.this);
    }
    public void delCircleComments(String pid,int p, int del, int delch, ArticleInfo i, int position) {
        mMeModel.delCircleComments(pid,p,del,delch,i,position,ArticlePresenter.this);
    }

    public void succGetIsZan(boolean isZan, CmtlistInfo item, View view, ArticleInfo item2, int p,int commentPosition) {
        if(mView != null) {
            mView.succGetIsZan(isZan,item,view,item2,p,commentPosition);
        }
    }
    /**
     * flag and position go only to the model; the result returns item, view, item2, p and
     * commentPosition, plus the like flag.
     */
    public void getIsZan(int p, int commentPosition,CmtlistInfo item, View view, ArticleInfo item2, int flag,int position) {
        mMeModel.getIsZan(p, commentPosition,item,view,item2,flag,position,this);
    }

    public void succbeInterestedCommit(int p) {
        if(mView != null) {
            mView.succbeInterestedCommit(p);
        }
    }
    /**
     * The JSONArray and price go to the model, and the matching callback returns only the position
     * p.
     */
    public void beInterestedCommit(String uid, JSONArray list,int price) {
        mMeModel.beInterestedCommit(uid,list,price, ArticlePresenter.this);
    }

    public void succDelCircle(int p, ArticleInfo item) {
        if(mView != null) {
            mView.succDelCircle(p,item);
        }
    }

    public void succdelOneCircle(int p, String uid) {
        if(mView != null) {
            mView.succdelOneCircle(p,uid);
        }
    }

    public void delCircle(int p, ArticleInfo item) {
        mMeModel.delCircle(p,item,ArticlePresenter.this);
    }
    public void delOneCircle(int p, String uid,String dId) {
        mMeModel.delOneCircle(p,uid,dId,ArticlePresenter.this);
    }

    public void succGetShareChannel(int flag, JSONObject ob, ArticleInfo item,CmtlistInfo item1,int p) {
        if(mView != null) {
            mView.succGetShareChannel(flag,ob,item,item1,p);
        }
    }

    public void getShareChannel(int  flag, ArticleInfo item,CmtlistInfo item1,int p) {
        mMeModel.getShareChannel(flag,item,item1,p,this);
    }

    public void succGetArticleStatus(JSONObject ob) {
        if(mView != null) {
            mView.succGetArticleStatus(ob);
        }
    }

    public void getArticleStatus(String dynamicid) {
        mMeModel.getArticleStatus(dynamicid,ArticlePresenter.this);
    }
    /**
     * Passes this as the listener, so any reply or failure comes back through this presenter's
     * callbacks and error hooks.
     */
    public void shareStatistics(String uid, String dynamicId, String info, int p,int status) {
        mMeModel.shareStatistics(uid,dynamicId,info,p,status,this);
    }

    public void succbeInterestedAdd(String inter) {
        if(mView != null) {
            mView.succbeInterestedAdd(inter);
        }
    }

    public void beInterestedAdd(String s, int page) {
        mMeModel.beInterestedAdd(s,page,ArticlePresenter.this);
    }

    public void succRewardCoin(int code,int blackView) {
        if(mView != null) {
            mView.succRewardCoin(code,blackView);
        }
    }

    /**
     * Forwarded on its own path, not through errorDealCode, so the view can handle a coin shortage
     * separately from other status errors.
     */
    public void coinsnotenough(int status, String statusDes) {
        if(mView != null) {
            mView.coinsnotenough(status,statusDes);
        }
    }

    /**
     * The result can arrive through succRewardCoin, which carries the code and blackView values,
     * or through coinsnotenough.
     */
    public void rewardCoin(String uid, String s,int code,int isRed) {
        mMeModel.rewardCoin(uid,s,code,isRed,ArticlePresenter.this);
    }

    public void succblackFans(String s,int blackView) {
        if(mView != null) {
            mView.succblackFans(s,blackView);
        }
    }

    public void blackFans(String s, int page) {
        mMeModel.blackFans(s,page,ArticlePresenter.this);
    }

    public void succgetUserChannelNum(String s1,int position,ArticleInfo s2,int p) {
        if(mView != null) {
            mView.succgetUserChannelNum(s1,position,s2,p);
        }
    }

    public void getUserChannelNum(ArticleInfo item,int  flag) {
        mMeModel.getUserChannelNum(item,flag,ArticlePresenter.this);
    }

    public void succgetredpacketStatus(ArticleInfo item, int code, int index, String info) {
        if(mView != null) {
            mView.succgetredpacketStatus(item,code,index,info);
        }
    }

    public void redpacketStatus(ArticleInfo item,int  p,String id) {
        mMeModel.redpacketStatus(item,p,id,ArticlePresenter.this);
    }

    public void succopenRedpacket(ArticleInfo item, int flag, JSONObject ob) {
        if(mView != null) {
            mView.succopenRedpacket(item,flag,ob);
        }
    }

    public void openRedpacket(ArticleInfo item,int  p,String num,String id) {
        mMeModel.openRedpacket(item,p,num,id,ArticlePresenter.this);
    }

    public void succlookEasterEgg(int p) {
        if(mView != null) {
            mView.succlookEasterEgg(p);
        }
    }

    public void lookEasterEgg(int  p, int gold, int sixrmb, int flagpan) {
        mMeModel.lookEasterEgg(p,gold,sixrmb,flagpan,ArticlePresenter.this);
    }

    public void succgetEggCoupons(int price, ArticleInfo item, int p) {
        if(mView != null) {
            mView.succgetEggCoupons(price,item,p);
        }
    }

    public void getEggCoupons(ArticleInfo item,int  p) {
        mMeModel.getEggCoupons(item,p,ArticlePresenter.this);
    }

    public void succsaveStarFriend(int rec) {
        if(mView != null) {
            mView.succsaveStarFriend(rec);
        }
    }

    public void saveStarFriend(int  p, int pos) {
        mMeModel.saveStarFriend(p,pos,ArticlePresenter.this);
    }

    public void succAddChatRoom(String id, String naem) {
        if(mView != null) {
            mView.succAddChatRoom(id,naem);
        }
    }

    /**
     * The model may report this through succAddChatRoom, hasingroup or groupfull; all three are
     * forwarded below.
     */
    public void joinChatRoom(String id) {
        mMeModel.joinChatRoom(id,ArticlePresenter.this);
    }

    public void hasingroup(String gId) {
        if(mView != null) {
            mView.hasingroup(gId);
        }
    }
    public void groupfull(String gId) {
        if(mView != null) {
            mView.groupfull(gId);
        }
    }

    public void succgetRedBagDetail(ArticleInfo item, int p, int recid, int status,int blackView) {
        if(mView != null) {
            mView.succgetRedBagDetail(item,p,recid,status,blackView);
        }
    }

    public void getRedBagDetail(ArticleInfo item,int  p) {
        mMeModel.getRedBagDetail(item,p,ArticlePresenter.this);
    }

    public void succzan(ArticleInfo item, int p, int type,ImageView view) {
        if(mView != null) {
            mView.succzan(item,p,type,view);
        }
    }

    public void zan(ArticleInfo item, int position, int type,ImageView view) {
        mMeModel.zan(item,position,type,view,ArticlePresenter.this);
    }

    public void succGetGiftList(List<GiftInfo> list, String des) {
        if(mView != null) {
            mView.succGetGiftList(list,des);
        }
    }

    /**
     * Calls the model method named giftList; the result returns a list of GiftInfo plus a
     * description string.
     */
    public void getGiftList(int type, int position) {
        mMeModel.giftList(type,position,ArticlePresenter.this);
    }

    /**
     * s to s4 match the interface's sessionId, giftsNum, uid, imageUrl and type, by position.
     */
    public void succGiveGifts(String s, String s1, String s2, String s3, String s4, GiftInfo item) {
       if(mView != null) {
           mView.succGiveGifts(s,s1,s2,s3,s4,item);
       }
    }
    /**
     * The GiftInfo passed here goes to the model, and succGiveGifts returns a GiftInfo with the
     * session and image values.
     */
    public void giveGifts(String s, String s1, int position, int uId, GiftInfo item) {
        mMeModel.giveGifts(s,s1,position,uId,item,ArticlePresenter.this);
    }

    public void succfriendIncomeDetail(JSONObject ob) {
       if(mView != null) {
           mView.succfriendIncomeDetail(ob);
       }
    }

    public void friendIncomeDetail(String id) {
        mMeModel.friendIncomeDetail(id,ArticlePresenter.this);
    }

    public void succhelpDoubleReward(JSONObject ob) {
       if(mView != null) {
           mView.succhelpDoubleReward(ob);
       }
    }

    public void helpDoubleReward(String uId) {
       mMeModel.helpDoubleReward(uId,ArticlePresenter.this);
    }

    public void succCreateGift() {
        if(mView != null) {
            mView.succCreateGift();
        }
    }

    public void createGift(String uId, int position) {
        mMeModel.createGift(uId,position,ArticlePresenter.this);
    }

    public void succgetQiNiuToken(String s) {
        if(mView != null) {
            mView.succgetQiNiuToken(s);
        }
    }

    /**
     * Takes no arguments; the token comes back as a single string through succgetQiNiuToken.
     */
    public void getQiNiuToken() {
        mMeModel.getQiNiuToken(this);
    }

    public void succDelAndOrderGift() {
        if(mView != null) {
            mView.succDelAndOrderGift();
        }
    }

    /**
     * The callback carries no data, so after success the view must rely on its own copy of the
     * reordered gift array.
     */
    public void delAndOrderGift(int position, JSONArray array) {
        mMeModel.delAndOrderGift(position,array,this);
    }

    public void succaddGift(TextView s, View s1, TextView s2, ArticleInfo item, int p, int flag) {
        if(mView != null) {
            mView.succaddGift(s,s1,s2,item,p,flag);
        }
    }

    /**
     * Arguments go in the order s, s1, s2, p, item, type, flag. succaddGift returns s, s1, s2,
     * item, p, flag, so type is not echoed and item comes before p.
     */
    public void addGift(TextView s, View s1, TextView s2, int p, ArticleInfo item, int type, int  flag) {
        mMeModel.addGift(s,s1,s2,p,item,type,flag,this);
    }

    /**
     * Passes this as the listener, so any failure reaches errorDealWith, errorDealCode or
     * noNetDealWith below.
     */
    public void advClickStatistics(int talkId, int p) {
        mMeModel.advClickStatistics(talkId, p, this);
    }


    /**
     * Passes the model's exception to the view under the same method name, using the same null
     * guard as the success callbacks.
     */
    @Override
    public void errorDealWith(Exception error) {
        if(mView != null) {
            mView.errorDealWith(error);
        }
    }

    /**
     * Forwards the server status and its description, so the view decides how to show them.
     */
    @Override
    public void errorDealCode(int status, String errorCodeDes) {
        if(mView != null) {
            mView.errorDealCode(status, errorCodeDes);
        }
    }

    /**
     * The listener hook is named noNetDealWith, but the view method it calls is dealNoNet.
     */
    @Override
    public void noNetDealWith() {
        if(mView != null) {
            mView.dealNoNet();
        }
    }

}
