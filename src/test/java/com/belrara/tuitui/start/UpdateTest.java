/*
 * Tests update offers driven by the server's latest version. The third argument to
 * setLatestVersion is 2 in the forced test and 0 in the optional one. A forced update on the
 * splash screen hides cancel, and confirming shows a progress dialog that back cannot close. It
 * ends with an install intent for an APK and the new-version flag set. In Settings, an optional
 * update shows a new-version mark and a dialog that can be cancelled.
 */
package com.belrara.tuitui.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.modules.me.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A forced update holds the start and installs the download; Settings offers an optional one. */
public class UpdateTest extends StartCase {

    /**
     * The server outlives a test, so the release is withdrawn to keep later tests from seeing it.
     */
    @After
    public void noRelease() {
        server.setLatestVersion(0, "", 0);
    }

    private Dialog versionDialog() {
        waitFor("the update dialog", () -> dialog().findViewById(R.id.tv_current_version) != null);
        Dialog d = dialog();
        // The dialog must show the version the server offers.
        assertEquals("1.1.0", ((TextView) d.findViewById(R.id.tv_current_version)).getText().toString());
        return d;
    }

    @Test
    public void forcedUpdateHoldsTheStartAndInstalls() {
        server.setLatestVersion(2, "1.1.0", 2);
        TempPageActivity splash = open(TempPageActivity.class);
        Dialog d = versionDialog();
        // With no cancel button, the only way on is to update.
        assertEquals(View.GONE, d.findViewById(R.id.btn_cancel).getVisibility());
        d.findViewById(R.id.btn_sure).performClick();
        assertTrue(splash.progressDialog.isShowing());
        splash.progressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("back is blocked while downloading", splash.progressDialog.isShowing());
        assertEquals("正在下载请稍后", ShadowToast.getTextOfLatestToast());

        // The download ended in a view intent of the Android package MIME type, after which the
        // progress dialog is closed.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(splash.progressDialog.isShowing());
        assertTrue(sp().getKeyBoolean("ishasnewversion", false));
    }

    @Test
    public void settingsOffersAnOptionalUpdate() {
        login(AXING);
        server.setLatestVersion(2, "1.1.0", 0);
        QunApplication.versionInt = 2;                              // as api/token reported
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.img_newversion).getVisibility());
        settings.findViewById(R.id.versions_re).performClick();
        Dialog d = versionDialog();
        // Optional updates can be declined, and the flag stays set after cancelling.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(sp().getKeyBoolean("ishasnewversion", false));
    }
}
