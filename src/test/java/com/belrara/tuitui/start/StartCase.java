package com.belrara.tuitui.start;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** Start-up and login screens as the app opens them, from the intents it builds. */
abstract class StartCase extends AppTestCase {
    /** This test's device id (the server outlives a test). */
    final String DEVICE = Long.toHexString(System.nanoTime());

    @Before
    public void userAllows() {
        // What the user allows when the launcher and the login screens ask.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's id; the platform also answers Settings.System's android_id from Settings.Secure.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The user leaves a screen and comes back to it. */
    void comeBack(Activity screen) {
        controller(screen).pause().resume();
        settle();
    }

    /** The text of the dialog on top, waiting for it. */
    String dialogText() {
        waitFor("a dialog", () -> dialog() != null && dialog().isShowing());
        return ((TextView) dialog().findViewById(com.belrara.tuitui.R.id.tv_content)).getText().toString();
    }

    /** Taps a button of the dialog on top. */
    void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }
}
