/*
 * Connects the personal screen's view to its model. Each request method hands its arguments and
 * this presenter, as listener, to one MineFragmentModel, and the listener callbacks pass the
 * results on to the view. The view reference is the only shared state: callbacks forward only
 * while it is set, and request methods run whatever its value.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ConfigureInfo;
import com.belrara.tuitui.modules.main.listener.OnMineFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IMineFragmentModel;
import com.belrara.tuitui.modules.main.model.IModel.MineFragmentModel;
import com.belrara.tuitui.modules.main.view.MineFragmentView;

import java.util.List;

import org.json.JSONObject;

/**
 * MineFragment的presnter
 */

public class MineFragmentPresenter extends BasePresenter<MineFragmentView> implements OnMineFragmenFinishedListenter {
    /**
     * View that receives results. It is set in the constructor and cleared in onDestroy, so the
     * null checks below drop results that arrive after the screen is destroyed.
     */
    private MineFragmentView mView;
    /**
     * One model per presenter; every request below is sent to it with this presenter as the
     * listener.
     */
    private IMineFragmentModel mFragmentModel = new MineFragmentModel();

    public MineFragmentPresenter(MineFragmentView view) {
        mView = view;
    }

    /**
     * Base cleanup runs before the view is cleared, and later callbacks are then dropped by the
     * null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int code, String errorMessage) {
        if (mView != null) {
            mView.errorDealCode(code, errorMessage);
        }
    }

    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    public void succLogout(JSONObject jsonObject) {

    }

    @Override
    public void succGetUserInfo(JSONObject json) {
        if (mView != null) {
            mView.succGetUserInfo(json);
        }
    }

    @Override
    public void succGetShareInfo(String title, String content, String img, String link) {
        if (mView != null) {
            mView.succGetShareInfo(title, content, img, link);
        }
    }

    @Override
    public void succGetMySelfConfigureList(List<ConfigureInfo> configureInfos) {
        if (mView != null) {
            mView.succGetMySelfConfigureList(configureInfos);
        }
    }

    /**
     * The eight wallet values keep their order. Six are Strings, so a swapped parameter in either
     * signature would compile without warning.
     */
    @Override
    public void succGetUserwallet(String remain, String gold, String silver, String bronze, String copper, String dollars, int open_wallet, String wallet_status) {
        if (mView != null) {
            mView.succGetUserwallet(remain, gold, silver, bronze, copper, dollars, open_wallet, wallet_status);
        }
    }

    @Override
    public void succPushStatusUpdate() {
        if (mView != null) {
            mView.succPushStatusUpdate();
        }
    }

    @Override
    public void succHandleInvitation(JSONObject json) {
        if (mView != null) {
            mView.succHandleInvitation(json);
        }
    }

    public void getUserInfo(String userId) {
        mFragmentModel.getUserInfo(userId, this);
    }

    public void shareApp() {
        mFragmentModel.shareApp(this);
    }

    public void getMySelfConfigureList() {
        mFragmentModel.getMySelfConfigureList(this);
    }

    public void getuser_wallet() {
        mFragmentModel.getuser_wallet(this);
    }

    /**
     * Both status and userId are ints here and are forwarded in that order.
     */
    public void pushStatusUpdate(int status, int userId) {
        mFragmentModel.pushStatusUpdate(status, userId, this);
    }

    public void handleInvitation(String handleStatus) {
        mFragmentModel.handleInvitation(handleStatus, this);
    }

}
