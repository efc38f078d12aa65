/*
 * Relays data requests from a main-screen fragment to an IFragmentModel and sends the model's
 * results back to the fragment's FragmentView. Each public request method passes this presenter as
 * the OnFragmenFinishedListenter, so the model reports back through the succ..., errorDealWith,
 * errorDealCode and noNetDealWith callbacks below. Each of those callbacks that reaches the view
 * checks the view reference first. The reference is set in the constructor and cleared in
 * onDestroy, so a request still in flight when the screen closes finishes without touching the
 * view.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.main.listener.OnFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IFragmentModel;
import com.belrara.tuitui.modules.main.model.IModel.FragmentModel;
import com.belrara.tuitui.modules.main.view.FragmentView;

import java.util.List;

import org.json.JSONObject;

public class FragmentPresenter extends BasePresenter<FragmentView> implements OnFragmenFinishedListenter {
    /**
     * Kept apart from BasePresenter and cleared in onDestroy. Every callback checks it for null, so
     * results arriving without a view, or after the screen is destroyed, are dropped.
     */
    private FragmentView mView;
    /**
     * Created with the presenter. Every request method hands it this presenter as its listener, so
     * one model serves all the calls and routes all results back here.
     */
    private IFragmentModel mFragmentModel=new FragmentModel();

    public FragmentPresenter(FragmentView view)
    {mView=view;}

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the local reference is cleared, which turns every
        // later callback into a no-op.
        super.onDestroy();
        mView = null;
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView!=null)
        mView.errorDealWith(e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        if(mView!=null)
        mView.errorDealCode(code,msg);
    }

    @Override
    public void noNetDealWith() {
        if(mView!=null)
        mView.dealNoNet();
    }

    public void getInterestCircleList()
    {
        mFragmentModel.getInterestCircleList(this);
    }

    public void getMessageList()
    {
        mFragmentModel.getMessageList(this);
    }

    public void getReplyList(boolean flag)
    {
        // The flag is handed to the model unchanged; what it selects is decided inside the model.
        mFragmentModel.getReplyList(flag,this);
    }

    public void getGroupNewMsg()
    {
        mFragmentModel.getGroupNewMsg(this);
    }

    public void getSysMsgList(boolean refresh,String pageContext)
    {
        // refresh and the page cursor go to the model as given; the matching succGetSysMsgList
        // callback carries a refresh flag that is passed to the view with the list, so the view
        // can tell whether to replace or append.
        mFragmentModel.getSysMsgList(refresh,pageContext,this);
    }

    @Override
    public void succInterestCircleList(List<UserInfo> list, int pageToken) {
        if (mView!=null)
        {
            mView.succInterestCircleList(list,pageToken);
        }
    }

    @Override
    public void succMessageList(List<UserInfo> list) {
        if (mView!=null)
        {
            mView.succMessageList(list);
        }
    }

    @Override
    public void succGetSysMsgList(boolean refresh, List<SysMsgInfo> list) {
        // Forwarded to the view's succGetSysmsgList, which is spelled with a lower-case "m" on the
        // view side.
        if(mView!=null)
        {mView.succGetSysmsgList(refresh,list);}
    }

    @Override
    public void succGetReplyList(boolean refresh, List<ReplyMessageInfo> list) {
        if (mView!=null)
        {mView.succGetReplyList(refresh,list);}
    }

    @Override
    public void succGetGroupNewMsg(int newMsgCount, int newReplyCount, int newFollowCount) {
        if (mView!=null)
        {
            mView.succGetGroupNewMsg(newMsgCount,newReplyCount,newFollowCount);
        }
    }

    public void succLogout(JSONObject object) {

    }

    @Override
    public void succGetVersion(JSONObject object) {
        if (mView!=null)
        {
            mView.succGetVersion(object);
        }
    }

    @Override
    public void succReport(JSONObject object){
        if (mView!=null)
        {
            mView.succReport(object);
        }
    }

    @Override
    public void succGetUserInfo(JSONObject object) {
        if (mView!=null)
        {
            mView.succGetUserInfo(object);
        }
    }

    @Override
    public void succAddAttn(JSONObject object,int position) {
        if (mView!=null)
        {mView.succAddAttn(object,position);}
    }

    @Override
    public void succCancelAttn(JSONObject object,int position) {
        if (mView!=null)
        {mView.succCancelAttn(object,position);}
    }

    @Override
    public void succGetShareInfo(String shareTitle, String shareImg, String shareContext, String shareUrl) {

        if (mView!=null)
        {
            mView.succGetShareInfo(shareTitle,shareImg,shareContext,shareUrl);
        }
    }

    public void logout()
    {
        mFragmentModel.logout(this);
    }

    public void getVersion()
    {
        mFragmentModel.getVersion(this);
    }

    /**
     * Unlike getUserInfo, addAttn and cancelAttn, which take the user id as a String, report takes
     * it as an int.
     */
    public void report(int type,int uid)
    {
        mFragmentModel.report(type,uid,this);
    }

    public void getUserInfo(String uid) {
        mFragmentModel.getUserInfo(uid,this);
    }

    public void addAttn(String uid,int position) {
        mFragmentModel.addAttn(uid,position,this);
    }

    public void cancelAttn(String uid,int position) {
        mFragmentModel.cancelAttn(uid,position,this);
    }

    public void shareApp() {
        mFragmentModel.shareApp(this);
    }
}
