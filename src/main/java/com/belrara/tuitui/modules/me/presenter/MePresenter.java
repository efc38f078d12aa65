/*
 * Mediates between a MeView and the IMeModel: request methods pass their arguments unchanged to
 * the model with the presenter itself as the listener, and each OnSetFinishedListener callback
 * hands its data to the view. The presenter holds no field besides the model, so results are
 * neither cached nor transformed. Every callback first checks mView, which comes from
 * BasePresenter, and drops the result when it is null, so a reply that arrives with no view
 * attached is lost rather than failing. Error and no-network callbacks follow the same path.
 */
package com.belrara.tuitui.modules.me.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.listener.OnSetFinishedListener;
import com.belrara.tuitui.modules.me.model.IMeModel;
import com.belrara.tuitui.modules.me.model.IModel.MeModel;
import com.belrara.tuitui.modules.me.view.MeView;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as both the caller of the model and its listener, which is why every model call passes
 * this.
 */
public class MePresenter extends BasePresenter<MeView> implements OnSetFinishedListener {

    /**
     * Assigned once in the constructor and never replaced, so all requests of one presenter share
     * the same model.
     */
    private IMeModel mMeModel;

    /**
     * Creates the concrete MeModel directly, so a different model cannot be supplied through the
     * constructor.
     */
    public MePresenter() {
        mMeModel = new MeModel();
    }

    /**
     * 更换昵称
     */
    public void updateNickName(String nickname) {
        mMeModel.updateNickName(nickname, this);
    }

    /**
     * Callback pattern used throughout: a null mView means no view is attached, and the result is
     * discarded instead of raising a NullPointerException.
     */
    @Override
    public void succUpdateNickName(JSONObject response) {
        if (null != mView) {
            mView.succUpdateNickName(response);
        }
    }

    @Override
    public void succUploadImage(JSONObject data, String url) {
        if (null != mView) {
            mView.succUploadImage(data, url);
        }
    }

    @Override
    public void succHandleInvitation(JSONObject response) {
        if (null != mView) {
            mView.succHandleInvitation(response);
        }
    }

    @Override
    public void succLogout(JSONObject response) {
        if (null != mView) {
            mView.succLogout(response);
        }
    }

    @Override
    public void succGetVersion(JSONObject response) {
        if (null != mView) {
            mView.succGetVersion(response);
        }
    }

    @Override
    public void succReport(JSONObject response) {
        if (null != mView) {
            mView.succReport(response);
        }
    }

    @Override
    public void succGetUserInfo(JSONObject response) {
        if (null != mView) {
            mView.succGetUserInfo(response);
        }
    }

    /**
     * The listener name and the view name differ here (BlackListInfo versus BlackList); isRefresh
     * and the list pass through untouched.
     */
    @Override
    public void succGetBlackListInfo(boolean isRefresh, List<UserInfo> userinfo) {
        if (null != mView) {
            mView.succGetBlackList(isRefresh, userinfo);
        }
    }

    @Override
    public void succGetWalletFlowListInfo(boolean isRefresh, List<ParticularsInfo> userinfo) {
        if (null != mView) {
            mView.succGetWalletFlowList(isRefresh, userinfo);
        }
    }

    /**
     * Parameter names differ from the interface's, but values move by position, so the view gets
     * them in the order the model supplied.
     */
    @Override
    public void succGetUserwallet(String balance, String yesterday, String today, String canWithDraw, String frozen, String totalWithDraw, int isNew, String name) {
        if (null != mView) {
            mView.succGetUserWallet(balance, yesterday, today, canWithDraw, frozen, totalWithDraw, isNew, name);
        }
    }

    @Override
    public void succwithDraw(String type, JSONObject response) {
        if (null != mView) {
            mView.succWithDraw(type, response);
        }
    }

    @Override
    public void succwalletWithDrawPage(JSONObject response) {
        if (null != mView) {
            mView.succwalletWithDrawPage(response);
        }
    }

    /**
     * The second argument is named code in the interface and id here; it reaches the view
     * unchanged.
     */
    @Override
    public void succgetInviteNickname(String nickname, int id, String txt) {
        if (null != mView) {
            mView.succGetInviteNickname(nickname, id, txt);
        }
    }

    @Override
    public void succGetShareInfo(String title, String content, String url, String img) {
        if (null != mView) {
            mView.succGetShareInfo(title, content, url, img);
        }
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> userinfo) {
        if (null != mView) {
            mView.succGetnewBitTaskList(userinfo);
        }
    }

    @Override
    public void succPushStatusUpdate(int show) {
        if (null != mView) {
            mView.succPushStatusUpdate(show);
        }
    }

    /**
     * Renamed parameters again: the interface calls these taskId, status, message and rest.
     */
    @Override
    public void succNewBitTaskUpdate(int id, int code, String txt, int type) {
        if (null != mView) {
            mView.succNewBitTaskUpdate(id, code, txt, type);
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject response) {
        if (null != mView) {
            mView.succGetArticleStatus(response);
        }
    }

    @Override
    public void succPushReCommend(String id, int type, String title, String content) {
        if (null != mView) {
            mView.succPushReCommend(id, type, title, content);
        }
    }

    @Override
    public void succAddCircleComments(String cmt_id, CmtlistInfo data) {
        if (null != mView) {
            mView.succAddCircleComments(cmt_id, data);
        }
    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {
        if (null != mView) {
            mView.succGetShareChannel(data, type);
        }
    }

    @Override
    public void succBindWx(String code, String name) {
        if (null != mView) {
            mView.succBindWx(code, name);
        }
    }

    @Override
    public void succGetCode(JSONObject response) {
        if (null != mView) {
            mView.succGetCode(response);
        }
    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> bs) {
        if (null != mView) {
            mView.succGetreportReasonList(bs);
        }
    }

    @Override
    public void succwithDrawCheckSms(String type) {
        if (null != mView) {
            mView.succwithDrawCheckSms(type);
        }
    }

    /**
     * The interface names these last and num; here they are msg and type.
     */
    @Override
    public void succgetUserChannelNum(String msg, int type) {
        if (null != mView) {
            mView.succgetUserChannelNum(msg, type);
        }
    }

    /**
     * status corresponds to the interface's code and msg to its txt.
     */
    @Override
    public void succgetInvite(int status, String msg) {
        if (null != mView) {
            mView.succgetInvite(status, msg);
        }
    }

    /**
     * Capitalised differently from the other callbacks, matching both the interface and the view
     * method it calls.
     */
    @Override
    public void SuccBindId(JSONObject response) {
        if (null != mView) {
            mView.SuccBindId(response);
        }
    }

    @Override
    public void succGetZanList(boolean isRefresh, List<ArticleInfo> userinfo, int type) {
        if (null != mView) {
            mView.succGetZanList(isRefresh, userinfo, type);
        }
    }

    /**
     * Exceptions from a request reach the view as they are; the presenter adds no handling of its
     * own.
     */
    @Override
    public void errorDealWith(Exception e) {
        if (null != mView) {
            mView.errorDealWith(e);
        }
    }

    /**
     * Forwards the error code and its message to the view together.
     */
    @Override
    public void errorDealCode(int ecode, String e) {
        if (null != mView) {
            mView.errorDealCode(ecode, e);
        }
    }

    /**
     * The listener name noNetDealWith maps to the view's dealNoNet.
     */
    @Override
    public void noNetDealWith() {
        if (null != mView) {
            mView.dealNoNet();
        }
    }


    /**
     * Passes the file path and type to the model unchanged; the presenter does not check that the
     * path exists.
     */
    public void uploadImage(String mTemFilePath, int type) {
        mMeModel.uploadImage(mTemFilePath, type, this);
    }

    /**
     * 退出登录
     */
    public void logout() {
        mMeModel.logout(this);
    }

    /**
     * 获取Version
     */
    public void getVersion() {
        mMeModel.getVersion(this);
    }

    /**
     * 举报
     */
    public void report(String nid, String type, String reason, String content) {
        mMeModel.report(nid, type, reason, content, this);
    }

    /**
     * 获取userinfo
     */
    public void getUserInfo(String userId) {
        mMeModel.getUserInfo(userId, this);
    }

    /**
     * 获取个人黑名单列表
     */
    public void getBlackList(boolean isRefresh) {
        // isRefresh goes to the model unchanged; the list callback also carries an isRefresh flag,
        // which the presenter forwards as received.
        mMeModel.getblackList(isRefresh, this);
    }

    /**
     * 获取个人钱包流水列表
     */
    public void getWalletFlow(boolean isRefresh) {
        mMeModel.getWalletFlow(isRefresh, this);
    }

    public void handleInvitation(String nid) {
        mMeModel.handleInvitation(nid, this);
    }

    /**
     * 获取用户钱包
     */
    public void getuser_wallet() {
        mMeModel.getuser_wallet(this);
    }

    /**
     * 提现
     */
    public void withDraw(int type, int money, String account, String appWxId) {
        // money is an int and is forwarded without range checks, so a zero or negative value
        // reaches the model as given.
        mMeModel.withDraw(type, money, account, appWxId, this);
    }

    public void walletWithDrawPage() {
        mMeModel.walletWithDrawPage(this);
    }

    public void getInviteNickname(String inviteCode) {
        mMeModel.getInviteNickname(inviteCode, this);
    }

    public void shareApp() {
        mMeModel.shareApp(this);
    }

    public void getnewBitTaskList() {
        mMeModel.getnewBitTaskList(this);
    }

    public void pushStatusUpdate(int from, int value) {
        mMeModel.pushStatusUpdate(from, value, this);
    }

    public void newBitTaskUpdate(int id, int flag, int from) {
        mMeModel.newBitTaskUpdate(id, flag, from, this);
    }

    public void getArticleStatus(String id) {
        mMeModel.getArticleStatus(id, this);
    }

    public void shareStatistics(String id, int type) {
        mMeModel.shareStatistics(id, type, this);
    }

    /**
     * 推送推荐
     */
    public void pushRecommend(String id, String score_id, int from, String title, String content, int type) {
        mMeModel.pushReCommend(id, score_id, from, title, content, type, this);
    }

    public void addCircleComments(String score_id, String cmt_id, String cmt_msg, String uids, int id) {
        mMeModel.addCircleComments(score_id, cmt_id, cmt_msg, uids, id, this);
    }

    /**
     * Arguments map by position onto the model's differently named parameters: reward becomes id,
     * id becomes code, title becomes nodeid, content becomes group_id and url becomes path.
     */
    public void getShareChannel(int reward, int id, String title, String content, String url) {
        mMeModel.getShareChannel(reward, id, title, content, url, this);
    }

    public void bindWx(String code) {
        mMeModel.bindWx(code, this);
    }

    public void getCode(String reg_mobile, String pwd1) {
        mMeModel.getCode(reg_mobile, pwd1, this);
    }

    public void reportReasonList(String id) {
        mMeModel.reportReasonList(id, this);
    }

    /**
     * Same reg_mobile and pwd1 pair as getCode, plus an id, all forwarded as given.
     */
    public void withDrawCheckSms(String reg_mobile, String pwd1, String id) {
        mMeModel.withDrawCheckSms(reg_mobile, pwd1, id, this);
    }

    public void getUserChannelNum() {
        mMeModel.getUserChannelNum(this);
    }

    public void getInvite() {
        mMeModel.getInvite(this);
    }

    /**
     * Named bindId here but calls the model's bindRegisedId with the device id.
     */
    public void bindId(String devId) {
        mMeModel.bindRegisedId(devId, this);
    }

    /**
     * isRefresh is forwarded; the matching callback adds an int type alongside the list.
     */
    public void getZanList(boolean isRefresh) {
        mMeModel.getZanList(isRefresh, this);
    }
}
