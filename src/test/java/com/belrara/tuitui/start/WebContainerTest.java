/*
 * Tests the in-app web screen. One test opens a feedback page and checks the loaded URL. It then
 * calls the page's JavaScript bridge directly: "atom" answers by loading a javascript: call to the
 * named callback with the uid and access token, and "close" finishes the screen. Another test
 * shows that back on a type "1" page starts the main screen, while on a type "0" page it only
 * finishes.
 */
package com.belrara.tuitui.start;

import android.content.Intent;
import android.view.KeyEvent;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app H5 container loads its page, hands the page the signed request params, closes on request. */
public class WebContainerTest extends StartCase {

    /**
     * The URL and the page type travel as the extras urlString and type.
     */
    private NewWebActivity page(String url, String type) {
        return open(new Intent(app, NewWebActivity.class).putExtra("urlString", url).putExtra("type", type));
    }

    private static ShadowWebView web(NewWebActivity page) {
        // The x5 view's getView() is cast to the platform WebView to reach Robolectric's shadow of
        // it.
        return shadowOf((android.webkit.WebView) ((WebView) page.findViewById(R.id.x5_webview)).getView());
    }

    @Test
    public void pageLoadsAndItsBridgeGivesTheSignedParamsAndCloses() {
        login(XIAOTUI);
        // A known token, so its presence in the bridge's answer can be matched.
        sp().putKeyString("access_token", "tok-of-this-test");
        String url = server.baseUrl() + "h5/feedback";
        NewWebActivity page = page(url, "0");
        assertEquals(url, web(page).getLastLoadedUrl());

        NewWebActivity.JavaScriptinterface bridge = (NewWebActivity.JavaScriptinterface) web(page).getJavascriptInterface("WEappBradge");
        // The second argument names the page callback that receives the answer, so the last loaded
        // URL becomes a call to onAtom.
        bridge.get("atom", "onAtom");
        settle();
        String js = web(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onAtom({\"name\":\"atom\""));
        assertTrue(js, js.contains("uid=" + XIAOTUI) && js.contains("access_token=tok-of-this-test"));

        bridge.get("close", "");
        settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingALinkedPageOpensTheMainScreenIfNoneIsOpen() {
        login(XIAOTUI);
        NewWebActivity linked = page(server.baseUrl() + "h5/cash_out", "1");
        // Back is delivered through onKeyDown.
        linked.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(linked.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        NewWebActivity inApp = page(server.baseUrl() + "h5/feedback", "0");
        inApp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(inApp.isFinishing());
        // With type "0", no screen is started after back.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
