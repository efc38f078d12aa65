/*
 * Single-method callback that JsonCallback hands to CheckToken.checkHttp when replaying a request.
 */
package com.belrara.tuitui.http;

public interface NoNetListener {
    void handleMessage();
}
