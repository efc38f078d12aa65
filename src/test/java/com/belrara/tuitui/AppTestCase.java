package com.belrara.tuitui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.server.TestServer;
import com.toolutil.SpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: one replacement server for the run, the app pointed at it, and the
 * waits a test needs while the app's requests run on okhttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Seeded users of the replacement server. */
    protected static final long XIAOTUI = 10001, AXING = 10002, LUREN = 10003;

    protected static final TestServer server = TestServer.start();

    static {
        System.setProperty("tuitui.server", server.baseUrl());
    }

    protected Application app;

    @Before
    public void pointAtServer() {
        // The application (and Constants with it) may be set up before this class is initialised.
        Constants.SERVERIP = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
    }

    protected SpUtils sp() {
        return SpUtils.getInstance(app);
    }

    /** Stores a login of a seeded or added user as a phone login leaves it. */
    protected void storeLogin(long uid) {
        String sid = server.login(uid);
        sp().putKeyString("sid", sid);
        sp().putKeyString("uid", "" + uid);
        sp().putKeyString("nickname", server.nickname(uid));
        sp().putKeyLong("expires_sid_time", System.currentTimeMillis() / 1000 + 30 * 86400);
        sp().putKeyBoolean("LoginState", true);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), or fails. */
    protected void waitFor(String what, Check check) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                if (check.ok()) return;
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app's pending requests and posted work finish. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started, waiting for it. */
    protected Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor("an activity to start", () -> (found[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public interface Check {
        boolean ok() throws Exception;
    }
}
