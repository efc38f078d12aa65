/*
 * Holds the view passed to attach until onDestroy clears it to null.
 */
package com.belrara.tuitui.base.activity;

public class BasePresenter<T> {
    public T mView;

    public void attach(T mv) {
        mView = mv;
    }

    //让view和presenter解绑
    public void onDestroy() {
        mView = null;
    }
}
