/*
 * Declares the callbacks through which results for the user's own area are handed back:
 * withdrawals and wallet data, logout, reports, bit tasks, invites, push settings, account
 * binding, profile edits, liked articles, block lists, uploads, version and share info. Success
 * methods receive their data as plain values, typed lists or JSON objects, and failures go through
 * errorDealWith.
 */
package com.belrara.tuitui.modules.me.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface MeView extends BaseView {

    void succWithDraw(String msg, JSONObject data);

    void succwalletWithDrawPage(JSONObject data);

    void succwithDrawCheckSms(String msg);

    void succLogout(JSONObject data);

    void succReport(JSONObject data);

    void succGetnewBitTaskList(List<MineTaskInfo> list);

    void succNewBitTaskUpdate(int actionId, int code, String msg, int userCredit);

    /**
     * Redeclared from BaseView with the same signature, so one implementation satisfies both
     * interfaces.
     */
    @Override
    void errorDealWith(Exception e);

    void succGetUserWallet(String balance, String total_income, String is_can_withdraw_amount, String freeze_amount, String alipay, String wechat, int id, String opennick_name);

    void succGetWalletFlowList(boolean isClean, List<ParticularsInfo> list);

    void succgetInvite(int invite_bitNum, String invite_code);

    void succPushReCommend(String topicoffsetid, int topicoffset, String category_name, String share_categoryid);

    void succGetreportReasonList(List<ReportInfo> list);

    void succPushStatusUpdate(int push_status);

    void succHandleInvitation(JSONObject data);

    void SuccBindId(JSONObject data);

    void succGetInviteNickname(String invite_code, int is_first_invite, String nickname);

    void succGetUserInfo(JSONObject data);

    void succUpdateNickName(JSONObject data);

    void succBindWx(String nickname, String openid);

    void succgetUserChannelNum(String channel_app, int num);

    /**
     * Besides the page of liked articles this callback also passes a total count.
     */
    void succGetZanList(boolean isClean, List<ArticleInfo> list, int total);

    void succGetBlackList(boolean isClean, List<UserInfo> list);

    void succGetCode(JSONObject data);

    void succAddCircleComments(String msg, CmtlistInfo data);

    void succGetArticleStatus(JSONObject data);

    void succUploadImage(JSONObject data, String result);

    void succGetVersion(JSONObject data);

    void succGetShareInfo(String category_name, String content, String share_title, String avatar_jpg);

    void succGetShareChannel(JSONObject data, int type);

}
