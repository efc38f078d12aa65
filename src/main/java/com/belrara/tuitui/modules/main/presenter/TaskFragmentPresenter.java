/*
 * Connects the task fragment's view to its model, but only forwards the three error callbacks,
 * each of which is passed to the view while it is non-null.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.modules.main.listener.OnTaskFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IModel.TaskFragmentModel;
import com.belrara.tuitui.modules.main.model.ITaskFragmentModel;
import com.belrara.tuitui.modules.main.view.TaskFragmentView;

/**
 * TaskFragment的presnter
 */

public class TaskFragmentPresenter extends BasePresenter<TaskFragmentView> implements OnTaskFragmentFinsihedListener {
    /**
     * Assigned only in the constructor. With no onDestroy override in this class, forwarding is
     * skipped only when the constructor was given null.
     */
    private TaskFragmentView mView;
    private ITaskFragmentModel mReadModel = new TaskFragmentModel();

    public TaskFragmentPresenter(TaskFragmentView mView) {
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
