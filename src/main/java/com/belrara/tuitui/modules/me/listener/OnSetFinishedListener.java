/*
 * Declares the success callbacks through which results of the IMeModel requests are delivered;
 * MePresenter implements it and hands each result to its view. Failure and no-network callbacks
 * are not declared here; MePresenter overrides them separately and routes them to the view as
 * well.
 */
package com.belrara.tuitui.modules.me.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Every method returns void, so a result reaches the presenter only as the arguments of one of
 * these calls.
 */
public interface OnSetFinishedListener extends BaseListener {
    void succUpdateNickName(JSONObject response);

    void succUploadImage(JSONObject data, String url);

    void succHandleInvitation(JSONObject response);

    void succLogout(JSONObject response);

    void succGetVersion(JSONObject response);

    void succReport(JSONObject response);

    void succGetUserInfo(JSONObject response);

    void succGetBlackListInfo(boolean isRefresh, List<UserInfo> userinfo);

    void succGetWalletFlowListInfo(boolean isRefresh, List<ParticularsInfo> userinfo);

    /**
     * The eight arguments are matched by position only; MePresenter's override names them
     * differently (balance, yesterday and so on) but passes them on in the same order.
     */
    void succGetUserwallet(String withdraw, String invite, String custom, String total, String rest, String have, int next, String txt);

    void succwithDraw(String type, JSONObject response);

    void succwalletWithDrawPage(JSONObject response);

    void succgetInviteNickname(String nickname, int code, String txt);

    void succGetShareInfo(String title, String content, String url, String img);

    void succGetnewBitTaskList(List<MineTaskInfo> userinfo);

    void succPushStatusUpdate(int show);

    /**
     * Positional as well: MePresenter names these id, code, txt and type.
     */
    void succNewBitTaskUpdate(int taskId, int status, String message, int rest);

    void succGetArticleStatus(JSONObject response);

    void succPushReCommend(String id, int type, String title, String content);

    void succAddCircleComments(String cmt_id, CmtlistInfo data);

    void succGetShareChannel(JSONObject data, int type);

    void succBindWx(String code, String name);

    void succGetCode(JSONObject response);

    void succGetreportReasonList(List<ReportInfo> bs);

    void succwithDrawCheckSms(String type);

    void succgetUserChannelNum(String last, int num);

    void succgetInvite(int code, String txt);

    void SuccBindId(JSONObject response);

    void succGetZanList(boolean isRefresh, List<ArticleInfo> userinfo, int type);
}
