/*
 * Handles failures whose exception message ends in a colon-separated code. dealErrcode pulls the
 * code out of the message, and any code containing the digit 4 goes to dealCode. dealCode shows
 * the message as a toast and then acts on 401 or 601. A 401 runs a logout sequence that is guarded
 * by the shared QunApplication.cancelState flag, and a 601 opens the login screen directly.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.content.Intent;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.hjq.toast.ToastUtils;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class CodeUtil {

    /**
     * Parses an error message of the form "message:code" and handles codes containing "4".
     */
    public static void dealErrcode(Activity context, Exception e) {
        try {
            String s = e.getLocalizedMessage();
            String[] split = s.split(":");
            // Only the part after the first colon is used, with spaces stripped, so "Token
            // invalid: 401" yields "401".
            String code = split[1].replaceAll(" ", "");

            // This is a text check, so "404" passes and "500" does not. A non-numeric piece such
            // as "4x" makes Integer.valueOf throw, which lands in the catch below.
            if (code.contains("4")) {
                dealCode(context, Integer.valueOf(code), split[0]);
            } else {
                LogUtil.e("\u5931\u8d251:code:"+code);
                LogUtil.e("\u5931\u8d25:"+e.toString());
            }
        } catch (Exception ex) {
            // Reached when the message is null or has no colon, because split[1] then fails.
            LogUtil.e("\u5931\u8d25:"+e.toString());
        }
    }


    public static void dealCode(Activity context, int code, String msg) {

        CheckToken.getCheckToken();
        RequestAtom.getRequestAtomString();
        ToastUtils.show(msg);
        // Codes other than 401 and 601 get only the toast and the two calls above.
        switch (code) {
            case 401:
                // Once this flag is true, later 401s skip the logout and dialog until something
                // else resets it.
                if (!QunApplication.cancelState) {
                    // Log out of the chat service for the stored uid
                    String uid = SpUtils.getInstance(context).getKeyString("uid", "");
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        RongYunConnectUtils.RongLogout(uid);
                    }
                    InitUtils.initExitLoginData();
                    EventBus.getDefault().postSticky(new RefreshEvent("2"));
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
                    QunApplication.mTencent.logout(context);
                    // Both buttons finish the activities, and only the second one then opens the
                    // login screen.
                    DialogHelper.showTwoChoiceDialog(context, "\u767b\u5f55\u8fc7\u671f", msg, "\u53d6\u6d88", "\u767b\u5f55", new DialogListener(){
                        @Override
                        public void handleMessage() {
                            ActivityManager.getInstance().finishActivitys();
                        }
                    }, new DialogListener(){
                        @Override
                        public void handleMessage() {
                            ActivityManager.getInstance().finishActivitys();
                            Intent intent = new Intent(context, LoginActivityNew.class);
                            context.startActivity(intent);
                        }
                    });
                    QunApplication.cancelState = true;
                }
                break;
            case 601:
                Intent intent = new Intent(context, LoginActivityNew.class);
                context.startActivity(intent);
                break;
        }
    }


}
