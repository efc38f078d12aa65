/*
 * Receives the home screen's version check and new-message check answers as raw JSON.
 */
package com.belrara.tuitui.modules.home.view;

import com.belrara.tuitui.base.activity.BaseView;

import org.json.JSONObject;

public interface HomeView extends BaseView {
    void succGetVersion(JSONObject jsonObj);

    void succGetIsNewMsg(JSONObject jsonObj);
}
