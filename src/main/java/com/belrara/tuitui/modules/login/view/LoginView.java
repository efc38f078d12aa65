/*
 * Screen callbacks that LoginPresenter forwards each login response to unchanged; the error and
 * no-network hooks come from BaseView.
 */
package com.belrara.tuitui.modules.login.view;

import com.belrara.tuitui.base.activity.BaseView;

import org.json.JSONObject;

public interface LoginView extends BaseView {

    void SuccBindId(JSONObject object);

    void succGetCode(JSONObject object);

    void succLoginCode(JSONObject object);
}
