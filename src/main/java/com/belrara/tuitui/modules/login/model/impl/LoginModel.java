/*
 * Sends the login module's HTTP requests: the SMS code, the code login (posted to user/register),
 * and binding a push registration id to a user. Each request method builds a String map of POST
 * fields, prefixes the path with a base URL read from SpUtils (user_url or push_url), and hands
 * everything to CheckToken.checkHttp. Results come back three ways: JsonCallback.onResponse goes
 * to the matching success hook on the listener, onError goes to errorDealWith, and the
 * NoNetListener goes to noNetDealWith. Before sending, loginCode also takes an optional invite
 * code from the clipboard or from a stored value.
 */
package com.belrara.tuitui.modules.login.model.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.login.listener.OnLoginFinishedListener;
import com.belrara.tuitui.modules.login.model.ILoginModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginModel implements ILoginModel {

    private static final String TAG = LoginModel.class.getName();

    /**
     * Instance from CheckToken.getCheckToken(), used by getCode and loginCode; bindRegisedId
     * fetches its own local one.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    @Override
    public void getCode(String mobile, final OnLoginFinishedListener loginListener) {

        // source is sent both in the body map and in the query string of the URL below.
        Map<String, String> parames1 = new HashMap<>();
        parames1.put("mobile", mobile);
        parames1.put("source","1");
            // If no user_url is stored, the default "" leaves only the relative path, e.g.
            // "user/sendMobileCode?source=1".
            String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","");
        checkToken.checkHttp(QunApplication.getInstance(), (url + "user/sendMobileCode?source=1"),null, parames1,null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The super call runs JsonCallback's own handling before the listener is told.
                super.onError(call, e, id);
                LogUtil.e("getCode:" + e.toString() + ",id:" + id);
                loginListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getCode:" + object.toString());
                loginListener.succGetCode(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                loginListener.noNetDealWith();
            }
        });

    }


    /**
     * Static helper that replaces the system clipboard with plain text; it needs no instance and
     * shares no state with the requests.
     */
    public static void CopyToClipboard(Context context, String strText) {
        ClipboardManager manager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(strText);
    }

    @Override
    public void loginCode(String mobile, String code, String token, String from, String unionid,final OnLoginFinishedListener loginListener) {
        Map<String, String> parames1 = new HashMap<>();
        // The invite comes from the clipboard's first item when that text holds a pair of £
        // markers; in every other case it falls back to the stored current_copy_logincode, and an
        // empty result sends no invite field at all.
        ClipboardManager cmb = (ClipboardManager)QunApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip =cmb.getPrimaryClip();
        if(clip!=null){
            ClipData.Item item = clip.getItemAt(0);
            if(item!=null&&item.getText()!=null){
                String invite=item.getText().toString();
                LogUtil.e("loginCode===1==="+invite);
                // Empty clipboard text counts as no text, so the stored code is used.
                if(StringUtils.isNullOrEmpty(invite)){
                    invite =SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_copy_logincode","");
                    if(!StringUtils.isNullOrEmpty(invite)){
                        parames1.put("invite", invite);
                    }
                }else{
                    // Texts of two characters or fewer skip the marker search; "£x£", with length
                    // 3, is the shortest text that can yield a code, giving "x".
                    if(invite.length()>2){
                        LogUtil.e("loginCode===2==="+invite);
                        // Once a marker is present, the stored code is never consulted:
                        // "ab£CODE£cd" gives "CODE", but a single marker, as in "ab£cd", has equal
                        // first and last positions, yields "", and no invite is sent.
                        if(invite.indexOf("£")>=0){
                            // the invite code sits between the first and the last marker
                            invite =invite.lastIndexOf("£")>invite.indexOf("£")
                                    ?invite.substring(invite.indexOf("£")+1,invite.lastIndexOf("£")):"";
                            LogUtil.e("loginCode===3==="+invite);
                            if(!StringUtils.isNullOrEmpty(invite)){
                                LogUtil.e("loginCode===4==="+invite);
                                parames1.put("invite", invite);
                            }
                        }else{
                            // Longer text with no £ marker is ignored in favour of the stored
                            // code.
                            invite =SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_copy_logincode","");
                            if(!StringUtils.isNullOrEmpty(invite)){
                                parames1.put("invite", invite);
                            }
                        }
                    }else{
                        invite =SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_copy_logincode","");
                        if(!StringUtils.isNullOrEmpty(invite)){
                            parames1.put("invite", invite);
                        }
                    }

                }
            }else{
                // A clip item with no text takes the same fallback.
                String invite =SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_copy_logincode","");
                if(!StringUtils.isNullOrEmpty(invite)){
                    parames1.put("invite", invite);
                }
            }
        }else{
            // Reached when the clipboard holds no clip at all.
            String invite =SpUtils.getInstance(QunApplication.getInstance()).getKeyString("current_copy_logincode","");
            if(!StringUtils.isNullOrEmpty(invite)){
                parames1.put("invite", invite);
            }
        }
        // These four fields are put whatever their values; unionid below is sent only when
        // non-empty.
        parames1.put("mobile", mobile);
        parames1.put("code", code);
        parames1.put("token", token);
        parames1.put("from", from);
        if(!StringUtils.isNullOrEmpty(unionid)){
            parames1.put("unionid", unionid);
        }

        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","");
        // Success is reported through succLoginCode with the raw response; no field is checked
        // here.
        checkToken.checkHttp(QunApplication.getInstance(), (url + "user/register"),null, parames1,null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("loginCode:" + e.toString() + ",id:" + id);
                loginListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("loginCode:" + object.toString());
                loginListener.succLoginCode(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                loginListener.noNetDealWith();
            }
        });

    }

    /**
     * Posts the stored RegistrationId as jid, together with the given uid as juid, to push/bind
     * under push_url.
     */
    @Override
    public void bindRegisedId(String uid, final OnLoginFinishedListener listener) {
        // This local CheckToken shadows the field for the rest of the method.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> parames1 = new HashMap<>();
        parames1.put("jid", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("RegistrationId",""));
        parames1.put("juid", uid);

        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url","");
        checkToken.checkHttp(QunApplication.getInstance(), (url + "push/bind"),null, parames1,null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("bindRegisedId:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("bindRegisedId:" + object.toString());
                int error_code = object.optInt("error_code");
                // The whole response object goes to SuccBindId; interpreting it is left to the
                // listener.
                listener.SuccBindId(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

}
