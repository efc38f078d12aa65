/*
 * Runs the launcher screen TempPageActivity from a cold start. Logged out, it saves the device id
 * and base URL and goes to login. With a stored login it goes to a main screen with four tabs and
 * binds the push id. The failure paths cover a denied phone-state permission, a second launch
 * brought to front, a maintenance notice from the server, and a generic error that retries once
 * and then offers a retry button.
 */
package com.belrara.tuitui.start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cold start from the launcher, TempPageActivity's bootstrap and its error paths. */
public class ColdStartTest extends StartCase {

    @Test
    public void loggedOutFirstStartReachesLogin() {
        open(TempPageActivity.class);
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        // The device id and the server's base URL are saved by the time login opens.
        assertEquals(DEVICE, sp().getKeyString("imei", ""));
        assertEquals(server.baseUrl(), sp().getKeyString("user_url", ""));
        // Activation reaches the server after login has started, so it is awaited.
        waitFor("device activation", () -> server.activated(DEVICE));
    }

    @Test
    public void storedLoginReachesMainWithFourTabs() {
        storeLogin(XIAOTUI);
        open(TempPageActivity.class);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The push registration id stored locally is the key under which the server must hold the
        // uid.
        String jid = sp().getKeyString("RegistrationId", "");
        waitFor("push/bind", () -> ("" + XIAOTUI).equals(server.pushUid(jid)));
        MainActivity main = open(next);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.home_viewpager)).getAdapter().getCount());
        settle();
        // No toast may show during start-up; pending work runs first so a late toast would be
        // caught.
        assertNull("a toast at start", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneStateDeniedClosesTheApp() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TempPageActivity splash = open(TempPageActivity.class);
        // The screen stays open while the permission request is pending.
        assertFalse(splash.isFinishing());
        // The denied result is delivered by hand, with request code 0, as the system would deliver
        // it.
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertTrue(splash.isFinishing());
        // Denial comes before any token request, so the server counted none.
        assertEquals(0, server.tokenRequests(DEVICE));
        // Every started intent is drained; one with a component would be a screen of the app,
        // while implicit intents pass.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull("no screen of the app opens", i.getComponent());
        }
    }

    @Test
    public void splashBroughtToFrontJustCloses() {
        Intent again = new Intent(app, TempPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT is finishing after create alone, before
        // start or resume.
        assertTrue(build(TempPageActivity.class, again).create().get().isFinishing());
    }

    @Test
    public void serviceClosedShowsTheNoticeAndFinishes() {
        // Maintenance is switched back off in finally, so the next test starts normally even when
        // an assert fails.
        server.setMaintenance("系统维护中，请稍后再来");
        try {
            TempPageActivity splash = open(TempPageActivity.class);
            assertEquals("系统维护中，请稍后再来", dialogText());
            tapDialog(R.id.btn_sure);
            assertTrue(splash.isFinishing());
            // After the notice, no further screen is started.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.setMaintenance(null);
        }
    }

    @Test
    public void otherErrorRetriesOnceThenOffersRetry() {
        server.banDevice(DEVICE);
        TempPageActivity splash = open(TempPageActivity.class);
        assertEquals("初始化失败，请重试", dialogText());
        // Two token requests come before the dialog: the first try and one automatic retry.
        assertEquals(2, server.tokenRequests(DEVICE));
        tapDialog(R.id.btn_sure);
        // The dialog's button makes a third request, and the splash stays open for it.
        waitFor("a third try", () -> server.tokenRequests(DEVICE) == 3);
        assertFalse(splash.isFinishing());
    }
}
