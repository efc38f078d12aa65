package com.belrara.tuitui.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base of the MVP pages. Once the view exists (onActivityCreated) the presenter is
 * created and attached, then initView() runs, so initView may use getView() and presenter.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {

    public P presenter;

    /**
     * 初始化Presenter(存在时)
     */
    public abstract P initPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
        initView();
    }

    protected void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
