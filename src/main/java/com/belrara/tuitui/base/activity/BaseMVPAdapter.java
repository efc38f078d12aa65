/*
 * ArrayAdapter base that builds its presenter in the constructor through the subclass's
 * initPresenter and attaches itself as the view. This requires the subclass to implement V, and
 * initPresenter runs before the subclass's own fields are set.
 */
package com.belrara.tuitui.base.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseMVPAdapter<V, T extends BasePresenter<V>, M> extends ArrayAdapter<M> {
    public T presenter;

    public BaseMVPAdapter(Context context, int layoutId, List<M> objects) {
        super(context, layoutId, objects);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) BaseMVPAdapter.this);
        }
    }

    public abstract T initPresenter();
}
