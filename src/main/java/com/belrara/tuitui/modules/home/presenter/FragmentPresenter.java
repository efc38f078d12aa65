/*
 * Each public request method hands its arguments to HomeModel and passes this presenter as the
 * OnHomeFinishedListenter. The model then reports back by calling the listener methods on this
 * same object. Those methods forward each value in the order received and do no parsing or
 * filtering of their own. The only state kept here is the model, which the constructor creates,
 * and the view reference.
 */
package com.belrara.tuitui.modules.home.presenter;

import android.app.Activity;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.modules.home.listener.OnHomeFinishedListenter;
import com.belrara.tuitui.modules.home.model.IHomeModel;
import com.belrara.tuitui.modules.home.model.IModel.HomeModel;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.toolutil.LogUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the home and find fragments. It forwards requests to HomeModel and relays the
 * results to the FragmentView given at construction. Each result is dropped when that view is
 * null, as it is after onDestroy.
 */
public class FragmentPresenter extends BasePresenter<FragmentView> implements OnHomeFinishedListenter {
    /**
     * Package-private and set only by the constructor. Most relay methods test this field, but the
     * chat room callbacks use the inherited mView instead.
     */
    FragmentView findFragmentView;
    /**
     * The presenter creates its own model and uses it only through the IHomeModel interface.
     */
    private IHomeModel mHomeModel;

    public FragmentPresenter(FragmentView findFragmentView, Activity activity) {
        this.findFragmentView = findFragmentView;
        // Because the model is built here, request methods can be called as soon as the
        // constructor returns.
        mHomeModel=new HomeModel();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the view is cleared. After this, request methods still reach
        // the model, because none of them checks the view.
        super.onDestroy();
        findFragmentView = null;
    }

    /*以下为发现页面视图*/
    //通过关键词获取文章数据
    public void getFindList(int page, boolean isReTry, String keyword) {
        // Like every request method below, this checks nothing and passes this presenter as the
        // listener, so the result comes back through the methods of this class.
        mHomeModel.getFindList(page,isReTry,keyword,this);
    }
    public void succGetFindList(List<ArticleInfo> articleList,boolean isReTry) {
        // The list is converted to a string for the log before the view check, so articleList must
        // not be null, even after onDestroy.
        LogUtil.e("succGetFindList:"+articleList.toString());
        if(findFragmentView!=null){
            findFragmentView.succGetFindList(articleList,isReTry);
        }
    }
    /**
     * All ten values reach the view in the same order. The recommendation label, id, position and
     * ad locations are not read here.
     */
    public void succGetRecList(List<ArticleInfo> articleList, boolean isReTry, String recommend_lable, String recommend_id, int recommend_pos, String upid, int page, int refesh_num, List<AdLocationInfo> adlocationList,int pos) {
        if(findFragmentView!=null){
            findFragmentView.succGetRecList(articleList,isReTry,recommend_lable,recommend_id,recommend_pos,upid,page,refesh_num,adlocationList,pos);
        }
    }

    /**
     * Unlike succGetRecList, this takes page before pos and takes no refesh_num, and the view
     * method keeps that same order.
     */
    public void succGetReadRecList(List<ArticleInfo> articleList, boolean isReTry, String recommend_lable, String recommend_id, int recommend_pos, String upid, int page, int pos, List<AdLocationInfo> adlocationList) {
        if(findFragmentView!=null){
            findFragmentView.succGetReadRecList(articleList,isReTry,recommend_lable,recommend_id,recommend_pos,upid,page,pos,adlocationList);
        }
    }
    public void succGetHotList(List<ArticleInfo> articleList, boolean isReTry) {
        // The same null rule as in succGetFindList applies here: the list is logged before the
        // view check.
        LogUtil.e("succGetHotList:"+articleList.toString());
        if(findFragmentView!=null){
            findFragmentView.succGetHotList(articleList,isReTry);
        }
    }

    /**
     * A request goes to the model even when the view has already been cleared; only the result is
     * dropped.
     */
    public void getRecList(boolean isReTry) {
        mHomeModel.getRecList(isReTry,this);
    }
    public void getStarRecList(boolean isReTry) {
        mHomeModel.getStarRecList(isReTry,this);
    }
    public void getReadRecList(final boolean isReTry, final String article_id, final String source_from) {
        mHomeModel.getReadRecList(isReTry,article_id,source_from,this);
    }
    public void getStarReadRecList(final boolean isReTry, final String article_id, final String source_from) {
        mHomeModel.getStarReadRecList(isReTry,article_id,source_from,this);
    }
    public void getHotList(boolean isReTry) {
        mHomeModel.getHotList(isReTry,this);
    }

    public void getHeadLineList(boolean isReTry) {
        mHomeModel.getHeadLineList(isReTry,this);
    }
    public void succGetHeadLineList(List<ArticleInfo> list, boolean isReTry) {
        if(findFragmentView!=null){
            findFragmentView.succGetHeadLineList(list,isReTry);
        }
    }

    public void readReward(int articleId, String articleUserId, int tag_id, int articleStatus) {
        mHomeModel.readReward(articleId,articleUserId,tag_id,articleStatus,this);

    }
    /**
     * Five values, including task card and red bag objects, are handed over untouched; the view
     * decides what to do with them.
     */
    @Override
    public void succReadReward(int read_reward, int articleStatus, TaskCard taskCard, TaskRedBag taskRedBag, String article_id) {
        if(findFragmentView!=null){
            findFragmentView.succReadReward(read_reward,articleStatus,taskCard,taskRedBag,article_id);
        }
    }

    @Override
    public void succGetVersion(JSONObject jsonObject) {

    }

    public void getRedBagDetail(boolean isReTry) {
        mHomeModel.getRedBagDetail(isReTry,this);
    }


    /**
     * The raw JSONObject goes to the view unparsed, together with isReTry.
     */
    @Override
    public void succgetRedBagDetail(JSONObject jsonObject,boolean isReTry) {
        if(findFragmentView!=null){
            findFragmentView.succgetRedBagDetail(jsonObject,isReTry);
        }
    }

    public void addTuiTuiRedPacket(String token, int user_id) {
        mHomeModel.addTuiTuiRedPacket(token,user_id,this);
    }
    @Override
    public void succaddTuiTuiRedPacket(String article_id, String redpacket_id,String reward_yimifen,String article_user) {
        if(findFragmentView!=null){
            findFragmentView.succaddTuiTuiRedPacket(article_id,redpacket_id,reward_yimifen,article_user);
        }
    }

    @Override
    public void succgetredpacketStatus(int status, String reward_money, String spent_time, String article_id) {
        if(findFragmentView!=null){
            findFragmentView.succgetredpacketStatus(status,reward_money,spent_time,article_id);
        }
    }

    public void getRedpacketStatus(String article_id, String article_user) {
        mHomeModel.getRedpacketStatus(article_id,article_user,this);
    }

    public void openRedpacket(String redpacketId, String article_id, String token) {
        mHomeModel.openRedpacket(redpacketId,article_id,token,this);
    }

    @Override
    public void succopenRedpacket(String reward_money, String article_id, JSONObject object,String redpacket_id) {
        if(findFragmentView!=null){
            findFragmentView.succopenRedpacket(reward_money,article_id,object,redpacket_id);
        }
    }

    public void redBagNoticeStatus(int type, int status) {
        mHomeModel.redBagNoticeStatus(type,status,this);
    }

    public void joinChatRoom(String token, int user_id,int group_id) {
        mHomeModel.joinChatRoom(token,user_id,group_id,this);
    }
    /**
     * These three chat room callbacks check and call the inherited mView, not findFragmentView, so
     * clearing findFragmentView in onDestroy does not affect them.
     */
    @Override
    public void succAddChatRoom(String information, String group_id) {
        if(mView!=null){
            mView.succAddChatRoom(information,group_id);
        }
    }

    @Override
    public void hasingroup(String reason) {
        if (mView != null) {
            mView.hasingroup(reason);
        }
    }

    @Override
    public void groupfull(String reason) {
        if (mView != null) {
            mView.groupfull(reason);
        }
    }
    public void advClickStatistics(int id,int type) {
        mHomeModel.advClickStatistics(id,type,this);
    }

    /************************************公开方法***************************************************/
    /*以下为发现页面数据处理*/
    @Override
    public void errorDealWith(Exception e) {
        if(findFragmentView!=null){
            findFragmentView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int getCode, String message) {
        // The numeric code and message are passed through as received.
        if(findFragmentView!=null){
            findFragmentView.errorDealCode(getCode,message);
        }
    }

    /**
     * Forwards to the view's dealNoNet, with the same view check as the other relays.
     */
    public void noNetDealWith(){
        if(findFragmentView!=null){
            findFragmentView.dealNoNet();
        }
    }

}
