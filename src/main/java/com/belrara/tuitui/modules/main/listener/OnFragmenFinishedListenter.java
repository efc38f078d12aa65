/*
 * Callback contract through which the fragment model reports results: one success method per
 * request kind, with the raw JSON reply or values parsed from it, while error and no-network cases
 * use methods inherited from BaseListener.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnFragmenFinishedListenter extends BaseListener {
    void succGetVersion(JSONObject jsonObject);

    void succReport(JSONObject jsonObject);

    void succGetUserInfo(JSONObject jsonObject);

    /**
     * The int is the server's total_count, not a list position.
     */
    void succInterestCircleList(List<UserInfo> list, int i);

    void succMessageList(List<UserInfo> list);

    void succAddAttn(JSONObject jsonObject, int i);

    void succCancelAttn(JSONObject jsonObject, int i);

    void succGetShareInfo(String title, String description, String imgUrl, String shareUrl);

    void succGetSysMsgList(boolean initState, List<SysMsgInfo> sysMsgInfoList);

    void succGetReplyList(boolean initState, List<ReplyMessageInfo> replyInfoList);

    void succGetGroupNewMsg(int unSNum, int unZNum, int unIns);
}
