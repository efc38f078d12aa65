package com.belrara.tuitui.util;

import android.app.Activity;
import android.view.WindowManager;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.SpUtils;

/**
 * Login bookkeeping: what a sign-in stores, what a sign-out clears, and the set-up of the video
 * feed pages.
 */
public class InitUtils {

    /**
     * 保存登录用户信息 (sid and its expiry, uid, nickname, avatars, phone), then the login flag.
     */
    public static void initLoginData(UserInfo userInfo) {
        SpUtils sp = SpUtils.getInstance(QunApplication.getInstance());
        sp.putKeyString("sid", userInfo.getSid());
        sp.putKeyString("uid", "" + userInfo.getUid());
        sp.putKeyString("nickname", "" + userInfo.getNickname());
        sp.putKeyString("pic", "" + userInfo.getPic());
        sp.putKeyString("big_pic", "" + userInfo.getBig_pic());
        sp.putKeyLong("expires_sid_time", userInfo.getExpire());
        sp.putKeyString("phone", "" + userInfo.getMobile());
        sp.putKeyBoolean("LoginState", true);
    }

    /**
     * 清空登录信息: the login flag, session, token, user fields and the cached comment map.
     */
    public static void initExitLoginData() {
        SpUtils sp = SpUtils.getInstance(QunApplication.getInstance());
        sp.putKeyBoolean("LoginState", false);
        sp.putKeyString("uid", "");
        sp.putKeyString("sid", "");
        sp.putKeyString("access_token", "");
        sp.putKeyLong("expires_time", 0L);
        sp.putKeyString("pic", "");
        sp.putKeyString("bg_pic", "");
        sp.putKeyString("big_pic", "");
        sp.putKeyString("nickname", "");
        sp.putKeyString("phone", "");
        sp.putKeyString("wx_code", "");
        FixedSizeLinkedHashMap commentMap = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
        if (commentMap != null) {
            commentMap.clear();
            SpUtils.putMap(QunApplication.getInstance(), "comment_map", commentMap);
        }
    }

    /**
     * Set-up of a full-screen video feed page: the screen stays on while it is shown.
     */
    public static void initFragment(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
