/*
 * Main-screen presenter that relays requests to MainModel and passes results back to MainView.
 * Every request method except getryToken passes this presenter as the listener, so their outcomes
 * return through the callback methods here. Each callback forwards its arguments to the view only
 * while mView is set, and onDestroy clears mView so late results are dropped. Two callbacks map to
 * view methods with different names: noNetDealWith to dealNoNet, and failSaveArticle to
 * failSavearticle.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.modules.main.listener.OnMainFinsihedListener;
import com.belrara.tuitui.modules.main.model.IMainModel;
import com.belrara.tuitui.modules.main.model.IModel.MainModel;
import com.belrara.tuitui.modules.main.view.MainView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresent extends BasePresenter<MainView> implements OnMainFinsihedListener {
    /**
     * Checked for null in every callback; results that arrive while it is null (after onDestroy)
     * are dropped.
     */
    private MainView mView;

    /**
     * One MainModel per presenter; every request here goes through it.
     */
    private IMainModel mainModel = new MainModel();

    public MainPresent(MainView mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after the base teardown, so the null checks below keep any result from
        // reaching a destroyed view.
        mView = null;
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int errorCode, String error_msg) {
        if (mView != null) {
            mView.errorDealCode(errorCode, error_msg);
        }
    }

    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    public void getTokenSecret() {
        mainModel.getTokenSecret(this);
    }

    public void articleShareRewardNew(String article_id, JSONArray share_channels, int share_reward_source) {
        // article_id, the share channels array and share_reward_source reach the model as given;
        // succArticleShareRewardNew also takes an article_id, so replies can be matched to their
        // article.
        mainModel.articleShareRewardNew(article_id, share_channels, share_reward_source, this);
    }

    public void getVersion() {
        mainModel.getVersion(this);
    }


    @Override
    public void succGetVersion(JSONObject data) {
        if (mView != null) {
            mView.succGetVersion(data);
        }
    }

    @Override
    public void succSaveArticle(int articleSouce, String error_msg) {
        if (mView != null) {
            mView.succSaveArticle(articleSouce, error_msg);
        }
    }

    @Override
    public void failSaveArticle(int articleSouce, int error_code, String error_msg, JSONArray imagePaths) {
        if (mView != null) {
            // imagePaths is passed on together with the error code and message.
            mView.failSavearticle(articleSouce, error_code, error_msg, imagePaths);
        }
    }

    @Override
    public void succGetTodayCoin(String incomeFen, String balance) {
        if (mView != null) {
            mView.succGetTodayCoin(incomeFen, balance);
        }
    }

    @Override
    public void succAcceptRedBag(String desc) {
        if (mView != null) {
            mView.succAcceptRedBag(desc);
        }
    }

    @Override
    public void succGetTokenSecret(String tokenSecret, String ct) {
        if (mView != null) {
            mView.succGetTokenSecret(tokenSecret, ct);
        }
    }

    @Override
    public void succArticleShareRewardNew(String article_id, int sn) {
        if (mView != null) {
            mView.succArticleShareRewardNew(article_id, sn);
        }
    }

    @Override
    public void outDateTokenSrcret() {
        if (mView != null) {
            // No arguments come with this callback; the view decides how to react.
            mView.outDateTokenSrcret();
        }
    }


    @Override
    public void succHandleInvitation(JSONObject data) {
        if (mView != null) {
            mView.succHandleInvitation(data);
        }
    }

    @Override
    public void succgetRedBagDetail(JSONObject data) {
        if (mView != null) {
            mView.succgetRedBagDetail(data);
        }
    }

    @Override
    public void succGetGroupInfo(String groupId, JSONObject data) {
        if (mView != null) {
            mView.succGetGroupInfo(groupId, data);
        }
    }

    @Override
    public void succuploadTouchEvents(JSONObject data) {
        if (mView != null) {
            mView.succuploadTouchEvents(data);
        }
    }

    @Override
    public void succgetUserStatus(int new_task_num, int new_msg_num) {
        if (mView != null) {
            mView.succgetUserStatus(new_task_num, new_msg_num);
        }
    }


    public void savearticle(int articleSouce, int articleType, String oldArticleId, JSONArray images) {
        // articleSouce is also the first parameter of succSaveArticle and failSaveArticle, which
        // lets the view tell which source a result belongs to.
        mainModel.savearticle(articleSouce, articleType, oldArticleId, images, this);
    }

    public void getTodayCoin() {
        mainModel.getTodayCoin(this);
    }

    public void firstLoginAcceptRedBag() {
        mainModel.firstLoginAcceptRedBag(this);
    }

    public void uploadDeviceInfo(int plat, String deviceId, String deviceName, String systemVersion,
                                 String versionName, String channel, String imei, JSONArray extras) {
        // The eight device fields are handed on in the order received, followed by this presenter
        // as the listener.
        mainModel.uploadDeviceInfo(plat, deviceId, deviceName, systemVersion, versionName, channel, imei, extras, this);
    }

    public void handleInvitation(String invitation_code) {
        mainModel.handleInvitation(invitation_code, this);
    }

    public void getRedBagDetail() {
        mainModel.getRedBagDetail(this);
    }

    public void getUserInfo(String user_id) {
        mainModel.getUserInfo(user_id, this);
    }

    public void getGroupInfo(String groupId) {
        mainModel.getGroupInfo(groupId, this);
    }

    public void uploadTouchEvents(JSONArray events, int channel) {
        mainModel.uploadTouchEvents(events, channel, this);
    }

    public void isCheckSuccess(boolean flag) {
        // flag is passed straight to the model; nothing here inspects it.
        mainModel.isCheckSuccess(flag, this);
    }

    public void getryToken() {
        // No listener is passed, so nothing about this call comes back through this presenter.
        mainModel.getryToken();
    }

    public void getUserStatus() {
        // The listener side's succgetUserStatus hands new_task_num and new_msg_num to the view as
        // plain ints.
        mainModel.getUserStatus(this);
    }

}
