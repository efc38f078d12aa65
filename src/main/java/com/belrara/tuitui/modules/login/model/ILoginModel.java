/*
 * Contract for the login requests: each method sends one request and reports its outcome to the
 * listener passed in, instead of returning it.
 */
package com.belrara.tuitui.modules.login.model;

import com.belrara.tuitui.modules.login.listener.OnLoginFinishedListener;

public interface ILoginModel {

    /**
     * 获取验证码
     */
    void getCode(String mobile, OnLoginFinishedListener loginListener);

    /**
     *登录
     */
    void loginCode(String mobile,String code ,String token, String from, String unionid,OnLoginFinishedListener loginListener);

    void bindRegisedId(String uid, OnLoginFinishedListener listener);
}
