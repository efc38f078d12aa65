/*
 * Quick-adapter base that builds its presenter in the constructor through initPresenter and
 * attaches itself as the view. This requires the subclass to implement V, and initPresenter runs
 * before the subclass's own fields are set.
 */
package com.belrara.tuitui.base.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMVPQuickAdapter<V, T extends BasePresenter<V>, M> extends BaseQuickAdapter<M, BaseViewHolder> {
    public T presenter;

    public BaseMVPQuickAdapter(int layoutId) {
        super(layoutId);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) BaseMVPQuickAdapter.this);
        }
    }

    public abstract T initPresenter();
}
