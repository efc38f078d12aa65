/*
 * Declares the results a personal-profile screen receives: configuration items as ConfigureInfo
 * beans, share fields and wallet figures as strings, and user info as a raw JSONObject.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ConfigureInfo;

import java.util.List;

import org.json.JSONObject;

public interface MineFragmentView extends BaseView {


    void succHandleInvitation(JSONObject data);

    void succGetMySelfConfigureList(List<ConfigureInfo> list);

    void succGetShareInfo(String managem_desc, String desc, String url, String img);

    /**
     * Every wallet amount arrives as a String and only wallet_status is an int, so an implementer
     * that needs numbers must parse them.
     */
    void succGetUserwallet(String coin, String engel_balance, String engel_today_income, String lock_balance, String blance, String withdraw_ratio, int wallet_status, String msg);

    void succPushStatusUpdate();

    void succGetUserInfo(JSONObject data);
}
