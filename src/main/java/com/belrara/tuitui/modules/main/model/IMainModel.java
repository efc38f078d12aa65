/*
 * Requests for the main screen: tokens, user status, version, article saving and share rewards,
 * coins, touch-event upload, red bag detail, invitations and device info. Every method except
 * getryToken takes an OnMainFinsihedListener last.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnMainFinsihedListener;

import org.json.JSONArray;

public interface IMainModel{
    /**
     * Takes no listener, so no callback is tied to it through this interface.
     */
    void getryToken();
    void firstLoginAcceptRedBag(OnMainFinsihedListener onMainFinsihedListener);
    void getTokenSecret(OnMainFinsihedListener onMainFinsihedListener);

    void getUserInfo(String sign, OnMainFinsihedListener onMainFinsihedListener);

    void getVersion(OnMainFinsihedListener onMainFinsihedListener);

    void getUserStatus(OnMainFinsihedListener onMainFinsihedListener);

    void isCheckSuccess(boolean check, OnMainFinsihedListener onMainFinsihedListener);

    /**
     * images goes out as a JSONArray, and the listener's failSaveArticle declares a JSONArray of
     * images alongside type and status.
     */
    void savearticle(int articleid, int cateid, String content, JSONArray images, OnMainFinsihedListener onMainFinsihedListener);

    void getGroupInfo(String groupid, OnMainFinsihedListener onMainFinsihedListener);

    /**
     * dynamics is a JSONArray, as in uploadDeviceInfo; the listener declares
     * succArticleShareRewardNew with a code and a status.
     */
    void articleShareRewardNew(String articleid, JSONArray dynamics, int sharr_platform, OnMainFinsihedListener onMainFinsihedListener);

    void getTodayCoin(OnMainFinsihedListener onMainFinsihedListener);

    void uploadTouchEvents(JSONArray data, int opentype, OnMainFinsihedListener onMainFinsihedListener);

    void getRedBagDetail(OnMainFinsihedListener onMainFinsihedListener);

    void handleInvitation(String inviteStr, OnMainFinsihedListener onMainFinsihedListener);

    /**
     * Sends the read count, item view type, title, push flag, URL, provider_uid, sign and a
     * dynamics array in one request.
     */
    void uploadDeviceInfo(int readCount, String itemViewType, String title, String isPush, String url, String provider_uid, String sign, JSONArray dynamics, OnMainFinsihedListener onMainFinsihedListener);
}
