/*
 * Callbacks for an exception, no network, or an error code with its message.
 */
package com.belrara.tuitui.base.activity;

public interface BaseListener {
    void errorDealWith(Exception e);

    void noNetDealWith();

    void errorDealCode(int errorCode, String exception);
}
