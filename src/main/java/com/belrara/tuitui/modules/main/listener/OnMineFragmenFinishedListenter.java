/*
 * Callbacks for the profile screen, delivering user info as raw JSON, a ConfigureInfo list, share
 * details and wallet figures.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ConfigureInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnMineFragmenFinishedListenter extends BaseListener{
    void succGetUserInfo(JSONObject object);


    void succGetMySelfConfigureList(List<ConfigureInfo> list);


    /**
     * Takes no arguments; the two int settings sent to pushStatusUpdate are not passed back, so
     * the caller must keep what it sent.
     */
    void succPushStatusUpdate();

    void succGetShareInfo(String shareUrl, String logo, String shareTitle, String shareContext);
    /**
     * Wallet amounts and task counts arrive as strings and only libao is an int, so any arithmetic
     * needs the receiver to parse them first.
     */
    void succGetUserwallet(String balance, String big_cash_amount,String income,String common_task_num,String big_task_num,String small_task_num,int libao,String libao_notify);

    void succHandleInvitation(JSONObject object);
}
