/*
 * Checks the links in the agreement text on the login, phone login and settings screens, the X5
 * page those links open, that page's key handling, and sign-out. tapLink reads the text's
 * clickable spans, clicks the nth, and opens the started X5WebViewActivity, so that loaded can
 * read the URL from its web view.
 */
package com.belrara.tuitui.start;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.login.activity.PhoneLoginActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The agreement pages behind the login and settings links; signing out. */
public class AccountTest extends StartCase {

    /** Taps link n of a text view's links and returns the page it opens, opened. */
    private X5WebViewActivity tapLink(Activity screen, int textId, int n) {
        TextView text = screen.findViewById(textId);
        // Spans come back in text order; the URLs expected below show that index 0 is the
        // agreement and 1 the privacy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Clicking the span itself starts the page without a touch on the view.
        links[n].onClick(text);
        Intent page = nextStarted();
        // The check fails here if the link starts any other screen.
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        return open(page);
    }

    private static String loaded(X5WebViewActivity page) {
        return ((WebView) page.findViewById(R.id.x5_webview)).getUrl();
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        bases();
        // No login is made before the two login screens; login(AXING) comes only before Settings.
        String agreement = server.baseUrl() + "h5/agreement", privacy = server.baseUrl() + "h5/privacy";
        assertEquals(agreement, loaded(tapLink(open(LoginActivityNew.class), R.id.tv_agreement, 0)));
        assertEquals(privacy, loaded(tapLink(open(PhoneLoginActivity.class), R.id.tv_agreement, 1)));
        login(AXING);
        assertEquals(privacy, loaded(tapLink(open(SettingActivity.class), R.id.text_agree, 1)));
    }

    @Test
    public void aVolumeKeyLeavesTheAgreementPageOpenAndBackClosesIt() {
        bases();
        X5WebViewActivity page = tapLink(open(LoginActivityNew.class), R.id.tv_agreement, 0);
        // onKeyDown is called directly: a volume key must not close the page, while back must.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() {
        login(AXING);
        // The session id is kept so the server can be asked afterwards whether that session ended.
        String sid = sp().getKeyString("sid", "");
        SettingActivity settings = open(SettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.sign_notice_switchButton)).setChecked(false);
        // The wait until push_status is 1 after the switch goes off makes sure that request has
        // finished before sign-out starts.
        waitFor("an access token", () -> sp().getKeyInt("push_status", 0) == 1);
        settings.findViewById(R.id.exit_login_re).performClick();
        assertEquals("退出推推登录", dialogText());
        tapDialog(R.id.btn_sure);
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Sign-out leaves LoginState false and uid empty; the defaults true and ? make a missing
        // key fail both checks.
        assertFalse(sp().getKeyBoolean("LoginState", true));
        assertEquals("", sp().getKeyString("uid", "?"));
        // The server ends the session after the screen has moved on, so this is awaited; 0 means
        // no uid for that sid.
        waitFor("the server to end the session", () -> server.sessionUid(sid) == 0);
    }
}
