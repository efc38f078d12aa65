package com.belrara.tuitui.start;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Start-up and login screens as the app opens them, from the intents it builds. */
abstract class StartCase extends AppTestCase {
    /** This test's device id (the server outlives a test). */
    final String DEVICE = Long.toHexString(System.nanoTime());
    private final List<ActivityController<?>> opened = new ArrayList<>();
    static final String[] URLS = {"user_url", "article_url", "group_url", "comment_url", "attn_url", "msg_url",
            "my_url", "task_url", "push_url", "upload_url", "version_url", "recommend_url", "report_url", "banner_url"};

    /** Screens left open, and sticky events, would reach later tests through the app-wide event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Before
    public void userAllows() {
        // What the user allows when the launcher and the login screens ask.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's id; the platform also answers Settings.System's android_id from Settings.Secure.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The service bases and pages api/servers would have stored. */
    void bases() {
        for (String k : URLS) sp().putKeyString(k, server.baseUrl());
        for (String k : new String[]{"agreement_url", "privacy_url", "cash_out_url", "feedback_url"}) {
            sp().putKeyString(k, server.baseUrl() + "h5/" + k.replace("_url", ""));
        }
        sp().putKeyBoolean("is_clear_login", true);
    }

    /** bases(), and a stored login of uid. */
    void login(long uid) {
        bases();
        storeLogin(uid);
    }

    /** Opens the screen an intent names, on top of the device's front task (Robolectric keeps none). */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = intent.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
            opened.add(controller);
            T screen = controller.get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    <T extends Activity> T open(Class<T> c) {
        return open(new Intent(app, c));
    }

    /** The user leaves a screen and comes back to it. */
    void comeBack(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) c.pause().resume();
        }
        settle();
    }

    /** Lets the given time pass on the main looper (delayed work runs). */
    void pass(long millis) {
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The text of the dialog on top, waiting for it. */
    String dialogText() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.belrara.tuitui.R.id.tv_content)).getText().toString();
    }

    /** Taps a button of the dialog on top. */
    void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }
}
