/*
 * Callbacks a presenter's view must handle: API errors, no network, exceptions, coded errors.
 */
package com.belrara.tuitui.base.activity;

public interface BaseView {
    void onError(int apiCode);

    void dealNoNet();

    void errorDealWith(Exception e);

    void errorDealCode(int errorCode, String exception);
}
