/*
 * Connects the system message list view to its model: getSysMsgList asks the model for one page by
 * cursor with this presenter as listener, and the callbacks pass the page or any error to the
 * view. The view reference is cleared in onDestroy, after which results are dropped.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.modules.main.listener.OnSystemMsgFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IModel.SystemMsgSystemMsgFragmentModel;
import com.belrara.tuitui.modules.main.model.ISystemMsgFragmentModel;
import com.belrara.tuitui.modules.main.view.SystemMsgFragmentView;

import java.util.List;

/**
 * SystemMsgFragment的presnter
 */

public class SystemMsgFragmentPresenter extends BasePresenter<SystemMsgFragmentView> implements OnSystemMsgFragmenFinishedListenter {
    /**
     * View that receives results. It is set in the constructor and cleared in onDestroy, so the
     * null checks drop results that arrive after the screen is destroyed.
     */
    private SystemMsgFragmentView mView;
    /**
     * One model per presenter, used for every page request.
     */
    private ISystemMsgFragmentModel mFragmentModel = new SystemMsgSystemMsgFragmentModel();

    public SystemMsgFragmentPresenter(SystemMsgFragmentView view) {
        mView = view;
    }

    /**
     * Drops the view after base cleanup; later page results are then ignored.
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

    /**
     * The view method is spelled succGetSysmsgList with a lower-case m, so it needs matching if
     * either side is renamed.
     */
    @Override
    public void succGetSysMsgList(boolean isRefresh, List<SysMsgInfo> list) {
        if (mView != null) {
            mView.succGetSysmsgList(isRefresh, list);
        }
    }

    /**
     * The presenter keeps no paging state, so the caller must pass the cursor for the page it
     * wants along with isRefresh.
     */
    public void getSysMsgList(boolean isRefresh, String cursor) {
        mFragmentModel.getSysMsgList(isRefresh, cursor, this);
    }

}
