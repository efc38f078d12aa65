/*
 * Callbacks for the income screen, each receiving a raw JSONObject that the implementer parses
 * itself; BaseListener's members are inherited.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;

import org.json.JSONObject;

public interface OnInComeFragmentFinsihedListener extends BaseListener{
    void succgetIncomePageConfig(JSONObject object);

    void succGetUserInfo(JSONObject object);

    void succGetBannerList(JSONObject object);

    void succHandleInvitation(JSONObject object);
}
