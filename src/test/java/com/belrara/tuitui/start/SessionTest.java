/*
 * Tests renewal of the session and access token around requests. One test gives a logged-in user a
 * sid that the server does not know. It opens the main screen and checks that exactly one "登录过期"
 * dialog appears, the login state and sid are cleared, and confirming opens the login screen.
 * Another test sets the session to expire within the hour and checks that saving a setting first
 * pushes the expiry past a day. The last test gives a token the server rejects and checks that the
 * code request still succeeds with a new token.
 */
package com.belrara.tuitui.start;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.login.activity.PhoneLoginActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The access token and the session are renewed before requests; an expired session asks to log in once. */
public class SessionTest extends StartCase {

    @Test
    public void expiredSessionAsksOnceToLogInAgain() {
        login(XIAOTUI);
        sp().putKeyString("sid", "sid-the-server-dropped");
        open(MainActivity.class);                                  // the start sends several requests
        assertEquals("登录已过期，请重新登录", dialogText());
        // The requests fail together, so this counts every shown dialog by its title to prove only
        // one asked.
        int asked = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_title);
            if (title != null && "登录过期".contentEquals(title.getText())) asked++;
        }
        assertEquals(1, asked);
        assertFalse(sp().getKeyBoolean("LoginState", true));
        // The "?" default tells an empty stored sid apart from a missing one.
        assertEquals("", sp().getKeyString("sid", "?"));
        tapDialog(R.id.btn_sure);
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tokenAndSessionAreRenewedBeforeTheRequest() {
        login(XIAOTUI);
        // Now in epoch seconds plus 3600, one hour ahead.
        long soon = System.currentTimeMillis() / 1000 + 3600;
        sp().putKeyLong("expires_sid_time", soon);                 // less than a day left
        SettingActivity settings = open(SettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.sign_notice_switchButton)).setChecked(false);
        // Unchecking the switch sends the push setting, and push_status becoming 1 shows the
        // request went through.
        waitFor("the push setting saved", () -> sp().getKeyInt("push_status", 0) == 1);
        // The renewed expiry must be more than a day beyond the old one.
        assertTrue(sp().getKeyLong("expires_sid_time", 0) > soon + 86400);
        assertTrue(sp().getKeyBoolean("LoginState", false));
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestRetried() {
        bases();
        // The token looks valid locally, since it expires two hours ahead, so only the server's
        // rejection can cause renewal.
        sp().putKeyString("access_token", "token-the-server-dropped");
        sp().putKeyLong("expires_time", System.currentTimeMillis() / 1000 + 7200);
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900003333");
        screen.findViewById(R.id.tv_showandget_code).performClick();
        waitFor("the code", () -> server.lastSmsCode("13900003333") != null);
        waitFor("the countdown", () -> !screen.findViewById(R.id.tv_showandget_code).isEnabled());
        // The rejected token was replaced and the code request was then sent again.
        assertNotEquals("token-the-server-dropped", sp().getKeyString("access_token", ""));
    }
}
