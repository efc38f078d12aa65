/*
 * Connects the income fragment view to InComeFragmentModel. Its four request methods pass this
 * presenter to the model as the listener. The listener methods hand each result to the same-named
 * view method while mView is set, except noNetDealWith, which goes to dealNoNet. onDestroy clears
 * mView, so later results are ignored.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.modules.main.listener.OnInComeFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IInComeFragmentModel;
import com.belrara.tuitui.modules.main.model.IModel.InComeFragmentModel;
import com.belrara.tuitui.modules.main.view.InComeFragmentView;

import org.json.JSONObject;

public class InComeFragmentPresenter extends BasePresenter<InComeFragmentView> implements OnInComeFragmentFinsihedListener {
    /**
     * Checked for null in every callback, so a result that arrives while it is null (a null view
     * passed in, or after onDestroy) is dropped without notice.
     */
    private InComeFragmentView mView;

    /**
     * Created with the presenter and used for every request it makes.
     */
    private IInComeFragmentModel mInComeFragmentModel = new InComeFragmentModel();

    public InComeFragmentPresenter(InComeFragmentView mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every callback below returns without touching the view.
        mView = null;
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
            mView.dealNoNet();
        }
    }


    @Override
    public void succgetIncomePageConfig(JSONObject data) {
        if (mView != null) {
            mView.succgetIncomePageConfig(data);
        }
    }

    @Override
    public void succGetBannerList(JSONObject data) {
        if (mView != null) {
            mView.succGetBannerList(data);
        }
    }

    @Override
    public void succGetUserInfo(JSONObject data) {
        if (mView != null) {
            mView.succGetUserInfo(data);
        }
    }

    @Override
    public void succHandleInvitation(JSONObject data) {
        if (mView != null) {
            mView.succHandleInvitation(data);
        }
    }

    public void getBannerList() {
        mInComeFragmentModel.getBannerList(this);
    }

    public void getUserInfo(String user_id) {
        // user_id is handed to the model unchanged; the listener side has succGetUserInfo, which
        // passes a raw JSONObject on to the view.
        mInComeFragmentModel.getUserInfo(user_id, this);
    }

    public void getIncomePageConfig() {
        mInComeFragmentModel.getIncomePageConfig(this);
    }

    public void handleInvitation(String invitation_code) {
        // The invitation code goes to the model as given; succHandleInvitation forwards the data
        // object without parsing it.
        mInComeFragmentModel.handleInvitation(invitation_code, this);
    }


}
