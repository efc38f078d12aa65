/*
 * Sits between the friends fragment view and FriendsFragmentModel. Each public request method
 * calls the model method of the same name with this presenter as the listener. The model answers
 * through the listener methods, and each of them forwards its arguments unchanged to the matching
 * view method. All forwarding is guarded by a null check on mView, which onDestroy clears, so
 * results that come back after the view is torn down are dropped instead of reaching it.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.main.listener.OnFriendsFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IFriendsFragmentModel;
import com.belrara.tuitui.modules.main.model.IModel.FriendsFragmentModel;
import com.belrara.tuitui.modules.main.view.FriendsFragmentView;

import java.util.List;

import org.json.JSONObject;

public class FriendsFragmentPresenter extends BasePresenter<FriendsFragmentView> implements OnFriendsFragmentFinsihedListener {
    /**
     * Set once in the constructor and cleared in onDestroy. Every callback checks it for null, so
     * results that arrive while it is null are dropped.
     */
    private FriendsFragmentView mView;

    /**
     * One model per presenter, created along with it; the presenter holds no other state.
     */
    private IFriendsFragmentModel friendsFragmentModel = new FriendsFragmentModel();

    public FriendsFragmentPresenter(FriendsFragmentView friendsFragmentView) {
        this.mView = friendsFragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so any request still in flight finds no view to call.
        mView = null;
    }

    public void getInterestCircleList() {
        friendsFragmentModel.getInterestCircleList(this);
    }

    public void getUserNews() {
        friendsFragmentModel.getUserNews(this);
    }


    /**
     * 增加积分
     */
    public void addLoveScore(int value) {
        friendsFragmentModel.addLoveScore(value, this);
    }

    /**
     * 处理邀请码
     */
    public void handleInvitation(String invitation_code) {
        friendsFragmentModel.handleInvitation(invitation_code, this);
    }

    public void getShareChannel(int channel) {
        friendsFragmentModel.getShareChannel(channel, this);
    }

    public void createGroup() {
        friendsFragmentModel.createGroup(this);
    }

    public void getAddUserConfig() {
        friendsFragmentModel.getAddUserConfig(this);
    }

    public void getStarFriendList(boolean isRefresh, int type) {
        // isRefresh goes to the model, and succGetStarFriendsList takes an isRefresh flag as well,
        // so the view can decide whether to replace or extend its list.
        friendsFragmentModel.getStarFriendList(isRefresh, type, this);
    }

    public void saveStarFriend(String friendUserId, int friendType, int type) {
        // friendType and type are also parameters of succsaveStarFriend, which lets the view match
        // the reply to the change it asked for.
        friendsFragmentModel.saveStarFriend(friendUserId, friendType, type, this);
    }

    public void getnearbyUser(boolean isRefresh, String lat, String lng) {
        // The coordinates are passed as strings exactly as given; succgetnearByUser takes a list
        // together with isRefresh and a total count.
        friendsFragmentModel.getnearbyUser(isRefresh, lat, lng, this);
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int errorCode, String error_msg) {
        if (mView != null) {
            mView.errorDealCode(errorCode, error_msg);
        }
    }

    @Override
    public void noNetDealWith() {
        if (mView != null) {
            // The listener method and the view method have different names here: noNetDealWith
            // maps to dealNoNet.
            mView.dealNoNet();
        }
    }

    @Override
    public void succInterestCircleList(List<UserInfo> data, int index, int recommend_num, List<TabTopBean> tab) {
        if (mView != null) {
            // data, index, recommend_num and tab go to the view in the same order, unchanged.
            mView.succInterestCircleList(data, index, recommend_num, tab);
        }
    }

    @Override
    public void succGetUserNews(int follow_unread_num, String follow_unread_text) {
        if (mView != null) {
            mView.succGetUserNews(follow_unread_num, follow_unread_text);
        }
    }


    @Override
    public void succHandleInvitation(JSONObject data) {
        if (mView != null) {
            mView.succHandleInvitation(data);
        }
    }

    @Override
    public void succGetShareChannel(JSONObject data) {
        if (mView != null) {
            mView.succGetShareChannel(data);
        }
    }

    @Override
    public void succGetAddUserConfigs(List<AddUserConfig> addUserConfigs) {
        if (mView != null) {
            mView.succGetAddUserConfigs(addUserConfigs);
        }
    }

    @Override
    public void succCreateGroup(JSONObject data) {
        if (mView != null) {
            mView.succCreateGroup(data);
        }
    }

    @Override
    public void succGetStarFriendsList(List<UserInfo> starList, boolean isRefresh, int total) {
        if (mView != null) {
            mView.succGetStarFriendsList(starList, isRefresh, total);
        }
    }

    @Override
    public void succsaveStarFriend(int friendType, int type) {
        if (mView != null) {
            mView.succsaveStarFriend(friendType, type);
        }
    }

    @Override
    public void succgetnearByUser(List<UserInfo> nearUser, boolean isRefresh, int total) {
        if (mView != null) {
            mView.succgetnearByUser(nearUser, isRefresh, total);
        }
    }
}
