/*
 * Mediates between a UserModel and an attached UserView for the user list screens. Each request
 * method passes its keyword or id to the model, with this presenter as the callback, and the model
 * answers through the succ and error methods, which forward the result to the view. Every callback
 * first checks mView, inherited from BasePresenter, so a result that arrives while no view is set
 * is dropped.
 */
package com.belrara.tuitui.modules.user.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.user.Model.IModel.UserModel;
import com.belrara.tuitui.modules.user.Model.IUserModel;
import com.belrara.tuitui.modules.user.google.zxing.view.UserView;
import com.belrara.tuitui.modules.user.listener.OnUserFinishedListener;

import java.util.List;

public class UserPresenter extends BasePresenter<UserView> implements OnUserFinishedListener{
    /**
     * Created once in the constructor and shared by every request method.
     */
    private IUserModel mUserModel;
    public UserPresenter() {
        mUserModel = new UserModel();

    }

    @Override
    public void succGetUserList(List<UserInfo> list) {
        if(mView != null){
            mView.succGetUserList( list);
        }
    }

    @Override
    public void succGetUserAttnList(List<UserInfo> list) {
        if(mView != null){
            mView.succGetUserAttnList( list);
        }
    }

    @Override
    public void succInterestCircleList( List<UserInfo> datas, int totalCount, int size) {
        if(mView != null){
            mView.succInterestCircleList( datas, totalCount, size);
        }
    }

    @Override
    public void succFindUserList( boolean isRefresh, List<UserInfo> list) {
        if(mView != null){
            mView.succFindUserList( isRefresh, list);
        }
    }


    //解决数据层异常事件
    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    //解决错误码事件
    @Override
    public void errorDealCode(int errorCode, String msg) {
        if (mView != null) {
            mView.errorDealCode(errorCode,msg);
        }
    }

    //解决没有网络事件
    @Override
    public void noNetDealWith() {
        if(mView !=null){
            // The no-network callback maps onto the view's dealNoNet, the only forward whose
            // method name differs from the callback's.
            mView.dealNoNet();
        }
    }

    public void getUserList(String keyword) {
        mUserModel.getUserList(keyword,this);
    }

    public void getUserAttnList(String userId) {
        mUserModel.getUserAttnList(userId,this);
    }

    public void getInterestCircleList() {
        mUserModel.getInterestCircleList(this);
    }

    public void findUserList( boolean isRefresh,String keyword) {
        mUserModel.findUserList( isRefresh,keyword,this );
    }
}
