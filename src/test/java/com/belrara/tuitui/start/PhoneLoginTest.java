/*
 * Checks sign-in by phone number and SMS code, from the login screen's phone button to the main
 * screen. The first test copies an invite text, asks for a code and signs in with the code the
 * server sent. It then checks the login state, uid and sid stored in preferences against the
 * server, the friendship from the invite, the push binding and the emptied clipboard. The second
 * test shows that a tap with no code does nothing, that four characters make the button look
 * active, and that a code never sent is refused.
 */
package com.belrara.tuitui.start;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.login.activity.PhoneLoginActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with a phone number and an SMS code. */
public class PhoneLoginTest extends StartCase {

    /**
     * Calls bases() before the login screen opens, taps its phone button and opens whatever
     * activity that tap started.
     */
    private PhoneLoginActivity phoneScreen() {
        bases();
        LoginActivityNew login = open(LoginActivityNew.class);
        login.findViewById(R.id.btn_login_phone).performClick();
        return open(nextStarted());
    }

    /**
     * Setting the text fires the field's text watchers, so the screen reacts as it would to
     * typing.
     */
    private static void type(PhoneLoginActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Gives the resource id that the login button's background was created from, so a test can
     * tell the active look (wxlogin_btn_bg) from the inactive one (unable_login_bg).
     */
    private static int look(PhoneLoginActivity screen) {
        return shadowOf(screen.findViewById(R.id.tv_btn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void smsCodeSignsInAndOpensMain() {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite is on the clipboard before the phone screen opens, with "T" plus the
        // inviter's uid between the £ marks.
        clip.setPrimaryClip(ClipData.newPlainText("invite", "我在推推等你£T" + AXING + "£"));
        PhoneLoginActivity screen = phoneScreen();
        String phone = "13900001111";
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.tv_showandget_code).performClick();
        // The code button turns disabled once the countdown starts, so this waits for the send to
        // finish.
        waitFor("the code to be sent", () -> !screen.findViewById(R.id.tv_showandget_code).isEnabled());
        assertEquals("剩余 59 秒", ((TextView) screen.findViewById(R.id.tv_showandget_code)).getText().toString());
        // The code is the one the server recorded for this number, as a real user would read it
        // from the SMS.
        type(screen, R.id.et_ver, server.lastSmsCode(phone));
        assertEquals(R.drawable.wxlogin_btn_bg, look(screen));
        screen.findViewById(R.id.tv_btn).performClick();
        screen.findViewById(R.id.tv_btn).performClick();           // a second tap within 1 s is ignored

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Checks that the uid in preferences is the server's uid for this number and that the
        // stored sid maps to that user on the server.
        long uid = server.uidOf(phone);
        assertTrue(sp().getKeyBoolean("LoginState", false));
        assertEquals("" + uid, sp().getKeyString("uid", ""));
        assertEquals(uid, server.sessionUid(sp().getKeyString("sid", "")));
        assertTrue("the copied invite code came along", server.isFriend(uid, AXING));
        String jid = sp().getKeyString("RegistrationId", "");
        // The push registration id comes from preferences, and the server must bind it to the new
        // uid.
        waitFor("push/bind", () -> ("" + uid).equals(server.pushUid(jid)));
        // Passes when there is no clip or its text is empty.
        assertFalse(clip.hasPrimaryClip() && clip.getPrimaryClip().getItemAt(0).getText().length() > 0);
        assertFalse("the used code was not sent again", ShadowToast.showedToast("验证码错误"));
    }

    @Test
    public void loginChecks() {
        PhoneLoginActivity screen = phoneScreen();
        ShadowToast.reset();                                       // the statistics SDK's start-up notice
        String phone = "13900002222";
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.tv_btn).performClick();          // no code typed: nothing happens
        settle();
        // No toast and no server user, since uid 0 means the number is unknown.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, server.uidOf(phone));

        // Three characters leave the inactive look and four give the active one, so the threshold
        // is four.
        type(screen, R.id.et_ver, "123");
        assertEquals(R.drawable.unable_login_bg, look(screen));
        type(screen, R.id.et_ver, "1234");
        assertEquals(R.drawable.wxlogin_btn_bg, look(screen));
        // Lets a second go by, so the tap below is not dropped as a repeat within one second.
        pass(1000);
        screen.findViewById(R.id.tv_btn).performClick();          // no code was sent: refused
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertEquals(0, server.uidOf(phone));
        assertFalse(sp().getKeyBoolean("LoginState", false));
    }
}
