/*
 * Callbacks for the main screen's requests, mixing parsed values such as ints and strings with raw
 * JSON payloads. Apart from what BaseListener adds, outDateTokenSrcret and failSaveArticle are the
 * only methods here not named as successes.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnMainFinsihedListener extends BaseListener{
    void succgetUserStatus(int binded_phone, int firstTime);

    void succAcceptRedBag(String resultContent);

    void succGetTokenSecret(String token_secret, String ry_token);
    void outDateTokenSrcret();

    void succGetVersion(JSONObject result);


    void succSaveArticle(int type, String msg);
    /**
     * Carries an images JSONArray, the same type that IMainModel.savearticle takes for its images
     * argument.
     */
    void failSaveArticle(int type,int status,String msg,JSONArray images);

    void succGetGroupInfo(String code, JSONObject object);

    void succArticleShareRewardNew(String code, int status);

    void succGetTodayCoin(String coin, String is_tips);

    void succuploadTouchEvents(JSONObject object);

    void succgetRedBagDetail(JSONObject object);

    void succHandleInvitation(JSONObject object);
}
