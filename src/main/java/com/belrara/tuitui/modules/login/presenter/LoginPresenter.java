/*
 * Sits between the login screen and LoginModel: the public request methods start a call with the
 * presenter itself as listener, and each callback forwards the response to mView, the view
 * reference inherited from BasePresenter.
 */
package com.belrara.tuitui.modules.login.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.modules.login.listener.OnLoginFinishedListener;
import com.belrara.tuitui.modules.login.model.ILoginModel;
import com.belrara.tuitui.modules.login.model.impl.LoginModel;
import com.belrara.tuitui.modules.login.view.LoginView;

import org.json.JSONObject;

/**
 * Relays LoginModel results to the attached LoginView. Every result is dropped while no view
 * is attached.
 */
public class LoginPresenter extends BasePresenter<LoginView> implements OnLoginFinishedListener {

    /**
     * Each presenter creates its own LoginModel in the constructor, so a model exists before any
     * request method can run.
     */
    private ILoginModel mLoginModel;

    public LoginPresenter() {
        mLoginModel = new LoginModel();
    }

    @Override
    public void succGetCode(JSONObject object) {
        if (mView != null) {
            mView.succGetCode(object);
        }
    }
    @Override
    public void succLoginCode(JSONObject object) {
        if (mView != null) {
            mView.succLoginCode(object);
        }
    }
    @Override
    public void SuccBindId(JSONObject object) {
        if (mView != null) {
            mView.SuccBindId(object);
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int code, String msg) {
        if (mView != null) {
            mView.errorDealCode(code, msg);
        }


    }

    /**
     * The listener-side name noNetDealWith maps to the view's dealNoNet.
     */
    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    /**
     * 获取验证码
     */
    public void getCode(String mobile) {
        // Passing this routes the result back into succGetCode or the error hooks above.
        mLoginModel.getCode(mobile,this);
    }

    /**
     * 登录
     */
    public void loginCode(String mobile, String code, String token, String from, String unionid) {
        mLoginModel.loginCode(mobile,code,token,from, unionid,this);

    }

    /**
     * Binds the push registration id to uid; the result arrives in SuccBindId.
     */
    public void bindId(String uid) {
        mLoginModel.bindRegisedId(uid,this);
    }
}
