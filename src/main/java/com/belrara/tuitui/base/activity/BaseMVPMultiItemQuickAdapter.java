/*
 * Multi-item quick-adapter base that builds its presenter in the constructor through initPresenter
 * and attaches itself as the view. This requires the subclass to implement V, and initPresenter
 * runs before the subclass's fields are initialized.
 */
package com.belrara.tuitui.base.activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public abstract class BaseMVPMultiItemQuickAdapter<V, T extends BasePresenter<V>, M> extends BaseMultiItemQuickAdapter {
    public T presenter;

    public BaseMVPMultiItemQuickAdapter(List data) {
        super(data);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) BaseMVPMultiItemQuickAdapter.this);
        }
    }

    public abstract T initPresenter();
}
