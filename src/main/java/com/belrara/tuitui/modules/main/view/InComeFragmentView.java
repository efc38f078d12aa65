/*
 * Declares four callbacks for an income screen, each handing over a raw JSONObject to be read by
 * the implementer.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;

import org.json.JSONObject;

public interface InComeFragmentView extends BaseView {
    void succGetUserInfo(JSONObject data);

    void succGetBannerList(JSONObject data);

    void succHandleInvitation(JSONObject data);

    void succgetIncomePageConfig(JSONObject data);
}
