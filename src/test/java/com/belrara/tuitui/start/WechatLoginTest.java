/*
 * Tests WeChat sign-in up to the SDK. The login button either toasts "未安装微信" or, with a WeChat
 * package present, sets QunApplication.isWXLogin. WeChat's answer is simulated by calling
 * WXEntryActivity.onResp directly. A new user is sent to phone binding with type 2, and once the
 * number is bound and verified, to the main screen with the uid stored. A known user answered
 * first under the current app id causes a retry with the older app id. The second answer then asks
 * for phone verification with type 3 and the user's phone, and the app id returns to WX_APP_ID.
 */
package com.belrara.tuitui.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.PhoneBindAndVerificationActivity;
import com.belrara.tuitui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign in with WeChat up to the SDK: the tap asks WeChat, whose answer reaches the app's
 * callback screen (WXEntryActivity.onResp); the app then registers with the code.
 */
public class WechatLoginTest extends StartCase {

    private LoginActivityNew loginScreen(boolean wechatInstalled) {
        bases();
        if (wechatInstalled) {
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            wechat.signatures = new Signature[]{new Signature("0102")};   // not WeChat's: the SDK sends nothing
            // The package is only listed so that the app sees WeChat as installed.
            shadowOf(app.getPackageManager()).installPackage(wechat);
        }
        LoginActivityNew login = open(LoginActivityNew.class);
        login.findViewById(R.id.rl_wx_login).performClick();
        return login;
    }

    /** WeChat answers the sign-in request with an auth code. */
    private void wechatAnswers(String code) {
        // Creates the callback screen with an empty intent and feeds it an answer, bypassing the
        // SDK's delivery.
        WXEntryActivity entry = build(WXEntryActivity.class, new Intent()).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so the app goes on to use the auth code.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // The callback screen closes itself once it has handled the answer.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutWechatTheAppSaysSo() {
        loginScreen(false);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The flag stays false when the tap only warns.
        assertEquals(false, QunApplication.isWXLogin);
    }

    @Test
    public void newWechatUserBindsAPhoneAndReachesMain() {
        loginScreen(true);
        assertTrue(QunApplication.isWXLogin);
        wechatAnswers("c0de1");
        Intent next = nextStarted();
        assertEquals(PhoneBindAndVerificationActivity.class.getName(), next.getComponent().getClassName());
        // Type 2 marks binding a phone for a new WeChat user.
        assertEquals(2, next.getIntExtra("type", 0));

        PhoneBindAndVerificationActivity bind = open(next);
        String phone = "13900004444";
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_showandget_code).performClick();
        waitFor("the code", () -> server.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_ver)).setText(server.lastSmsCode(phone));
        bind.findViewById(R.id.bind_now).performClick();
        // The server knows the number only after the bind succeeds.
        waitFor("the bound number", () -> server.uidOf(phone) != 0);
        pass(1000);                                                 // the success tick plays
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("" + server.uidOf(phone), sp().getKeyString("uid", ""));
        assertTrue(sp().getKeyBoolean("LoginState", false));
    }

    @Test
    public void olderWechatAppIsAskedAgainAndANewDeviceVerifiesThePhone() {
        long uid = server.addWxUser("wx-old1", "13800009999", true);
        loginScreen(true);
        wechatAnswers("old1");
        // The app has switched to the older app id, showing it asked WeChat again.
        waitFor("the retry with the older WeChat app", () -> QunApplication.CURRENT_WX_APP_ID == QunApplication.OLD_WX_APP_ID);
        // The first answer already stored the user's unionid.
        assertEquals("wx-old1", sp().getKeyString("unionid", ""));
        assertTrue(QunApplication.isWXLogin);

        wechatAnswers("old2");
        Intent next = nextStarted();
        assertEquals(PhoneBindAndVerificationActivity.class.getName(), next.getComponent().getClassName());
        // Type 3 asks to verify the phone the server holds for this user.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("13800009999", next.getStringExtra("phone"));
        assertEquals("" + uid, sp().getKeyString("uid", ""));
        // Checks identity, not equality: the current id is the WX_APP_ID object again.
        assertSame(QunApplication.WX_APP_ID, QunApplication.CURRENT_WX_APP_ID);
    }
}
