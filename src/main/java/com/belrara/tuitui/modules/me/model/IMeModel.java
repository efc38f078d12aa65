/*
 * Lists the requests MePresenter can make, each taking an OnSetFinishedListener as its last
 * argument. MePresenter holds one implementation, MeModel, and passes itself as that listener on
 * every call it makes, so outcomes come back as calls on OnSetFinishedListener rather than as
 * return values.
 */
package com.belrara.tuitui.modules.me.model;

import com.belrara.tuitui.modules.me.listener.OnSetFinishedListener;

/**
 * Every method is void, so callers must supply a listener, as it is the only channel back for a
 * result.
 */
public interface IMeModel {

    /**
     * 更换昵称
     */
    void updateNickName(String nickname, OnSetFinishedListener listener);

    /**
     * 上传图片
     */
    void uploadImage(String filePath, int type, OnSetFinishedListener listener);

    /**
     * 退出登录
     */
    void logout(OnSetFinishedListener listener);

    /**
     * 检查版本更新
     */
    void getVersion(OnSetFinishedListener listener);

    /**
     * 举报
     */
    void report(String nid, String type, String reason, String content, OnSetFinishedListener listener);

    /**
     * 获取个人信息
     */
    void getUserInfo(String userId, OnSetFinishedListener listener);

    /**
     * 获取个人黑名单列表
     */
    void getblackList(boolean isRefresh, OnSetFinishedListener listener);

    /**
     * 获取个人钱包流水列表
     */
    void getWalletFlow(boolean isRefresh, OnSetFinishedListener listener);


    /**
     * 处理邀请
     */
    void handleInvitation(String nid, OnSetFinishedListener listener);

    /**
     * 获取用户钱包
     */
    void getuser_wallet(OnSetFinishedListener listener);

    /**
     * 提现
     */
    void withDraw(int type, int money, String account, String appWxId, OnSetFinishedListener listener);

    /**
     * Takes no input besides the listener; OnSetFinishedListener declares succwalletWithDrawPage,
     * which receives a raw JSONObject.
     */
    void walletWithDrawPage(OnSetFinishedListener listener);

    /**
     * 获取inviteNickname
     */
    void getInviteNickname(String inviteCode, OnSetFinishedListener listener);


    /**
     * 分享app
     */
    void shareApp(OnSetFinishedListener listener);

    /**
     * 分享统计
     */
    void shareStatistics(String id, int type, OnSetFinishedListener listener);

    /**
     * 获取用户绑定的渠道
     */
    void getUserChannelNum(OnSetFinishedListener listener);


    /**
     * MePresenter passes id, flag and from straight through from its own newBitTaskUpdate without
     * checking them.
     */
    void newBitTaskUpdate(int id, int flag, int from, OnSetFinishedListener listener);

    /**
     * Like the other methods here, reports only through the listener; the listener's task-list
     * callback carries a List of MineTaskInfo.
     */
    void getnewBitTaskList(OnSetFinishedListener listener);


    /**
     * 绑定device_id
     */
    void bindRegisedId(String devId, OnSetFinishedListener listener);

    /**
     * 获取点赞列表
     */
    void getZanList(boolean isRefresh, OnSetFinishedListener listener);

    /**
     * 获取帖子状态
     */
    void getArticleStatus(String nid, OnSetFinishedListener listener);

    /**
     * 推送推荐
     */
    void pushReCommend(String id, String score_id, int from, String title, String content, int type, OnSetFinishedListener listener);

    /**
     * from and value are plain ints; MePresenter forwards them unchanged.
     */
    void pushStatusUpdate(int from, int value, OnSetFinishedListener listener);

    /**
     * id is the only int among the comment arguments; uids is passed as a single String.
     */
    void addCircleComments(String score_id, String cmt_id, String cmt_msg, String uids, int id, OnSetFinishedListener listener);

    /**
     * 获取分享渠道
     */
    void getShareChannel(int id, int code, String nodeid, String group_id, String path, OnSetFinishedListener listener);

    /**
     * 绑定微信
     */
    void bindWx(String code, OnSetFinishedListener listener);

    /**
     * 获取验证码
     */
    void getCode(String reg_mobile, String pwd1, OnSetFinishedListener listener);

    /**
     * 获取reportReasonList
     */
    void reportReasonList(String id, OnSetFinishedListener listener);

    /**
     * Takes the same reg_mobile and pwd1 pair as getCode, plus an id.
     */
    void withDrawCheckSms(String reg_mobile, String pwd1, String id, OnSetFinishedListener listener);


    /**
     * 邀请管理
     */
    void getInvite(OnSetFinishedListener listener);
}
