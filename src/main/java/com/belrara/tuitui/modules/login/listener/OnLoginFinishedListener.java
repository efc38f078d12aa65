/*
 * Callback set that LoginModel reports to: one success hook per request, while the error and
 * no-network hooks come from BaseListener.
 */
package com.belrara.tuitui.modules.login.listener;

import com.belrara.tuitui.base.activity.BaseListener;

import org.json.JSONObject;

public interface OnLoginFinishedListener extends BaseListener {

    void SuccBindId(JSONObject object);

    void succGetCode(JSONObject object);

    void succLoginCode(JSONObject object);
}
