/*
 * Connects the reading fragment's view to its model, but only forwards the three error callbacks,
 * each of which is passed to the view while it is non-null.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.modules.main.listener.OnReadFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IModel.ReadFragmentModel;
import com.belrara.tuitui.modules.main.model.IReadFragmentModel;
import com.belrara.tuitui.modules.main.view.ReadFragmentView;

/**
 * ReadFragment的presnter
 */

public class ReadFragmentPresenter extends BasePresenter<ReadFragmentView> implements OnReadFragmentFinsihedListener {
    /**
     * Assigned only in the constructor. This class does not override onDestroy, so the null checks
     * skip forwarding only when the constructor was given null.
     */
    private ReadFragmentView mView;
    private IReadFragmentModel mReadModel = new ReadFragmentModel();

    public ReadFragmentPresenter(ReadFragmentView mView) {
        this.mView = mView;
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
}
