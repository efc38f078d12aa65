package com.belrara.tuitui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.server.TestServer;
import com.toolutil.SpUtils;
import com.zhy.http.okhttp.request.RequestCall;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one replacement server for the run; each test starts the app as a new
 * process would, keeps the device's task in step with the screens it opens, and closes them at its
 * end. The app's clock moves only in short steps (waitFor, pass, settle) while its requests run on
 * okhttp's threads: frames are drawn only as it moves, so a layout that never settles (a screen that
 * asks for a new layout from every layout pass) costs a frame a step instead of an endless idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Seeded users of the replacement server. */
    protected static final long XIAOTUI = 10001, AXING = 10002, LUREN = 10003;
    /** A step of the app's clock, ms. */
    private static final long STEP = 20;

    protected static final TestServer server = TestServer.start();
    private static int users;

    static {
        System.setProperty("tuitui.server", server.baseUrl());
    }

    protected Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The screens created and not yet destroyed, the last resumed last. */
    private final List<Activity> task = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        // The application (and Constants with it) may be set up before this class is initialised.
        Constants.SERVERIP = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        QunApplication.cancelState = QunApplication.isWXLogin = QunApplication.isWXShowQuan = QunApplication.recPull = false;
        QunApplication.versionInt = 0;
        QunApplication.CURRENT_WX_APP_ID = QunApplication.WX_APP_ID;
        staticField(EventBus.class, "defaultInstance").set(null, null);
        // ButterKnife drops taps until a posted runnable re-enables them; a test's end drops it.
        staticField(DebouncingOnClickListener.class, "enabled").set(null, true);
        ShadowChoreographer.setPaused(true);
        // The clock starts near 0, inside the fast-tap windows of the screens.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        app.registerActivityLifecycleCallbacks(new Task());
        showTask();
        // AndPermission asks through its bridge service, which Robolectric binds only when told to.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.belrara.tuitui.andpermission.bridge").setPackage(app.getPackageName()),
                new ComponentName(app, BridgeService.class), Robolectric.setupService(BridgeService.class).onBind(null));
    }

    /**
     * The screens go with the test (their subscriptions, timers and players would reach the next one),
     * and so do the app's requests: an answer that came later would run in the next test.
     */
    @After
    public void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).close();
            } catch (RuntimeException e) {
                // the screen's own end failed; the next test has a new process all the same
            }
        }
        for (long end = System.currentTimeMillis() + 5000; requests() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    /** The app's requests under way (the stand-in of okhttputils sends them all on one client). */
    private static int requests() throws Exception {
        Dispatcher d = ((OkHttpClient) staticField(RequestCall.class, "CLIENT").get(null)).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    private static java.lang.reflect.Field staticField(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected SpUtils sp() {
        return SpUtils.getInstance(app);
    }

    /** A new user with a phone number of its own. */
    protected long newUser(String nickname) {
        return server.addUser(String.format("136%08d", ++users), nickname);
    }

    /** Stores the service bases and pages api/servers hands out, as the start does. */
    protected void bases() {
        for (String k : new String[]{"user", "article", "group", "comment", "attn", "msg", "my", "task", "push", "upload",
                "version", "recommend", "report", "banner"}) {
            sp().putKeyString(k + "_url", server.baseUrl());
        }
        for (String k : new String[]{"agreement", "privacy", "cash_out", "feedback", "invite_code", "introduce"}) {
            sp().putKeyString(k + "_url", server.baseUrl() + "h5/" + k);
        }
        sp().putKeyString("share_user_url", server.baseUrl() + "h5/user?uid=");
        sp().putKeyInt("is_send_red_bag", 1);
    }

    /** Stores a login of a seeded or added user as a phone login leaves it. */
    protected void storeLogin(long uid) {
        String sid = server.login(uid);
        sp().putKeyString("sid", sid);
        sp().putKeyString("uid", "" + uid);
        sp().putKeyString("nickname", server.nickname(uid));
        sp().putKeyLong("expires_sid_time", System.currentTimeMillis() / 1000 + 30 * 86400);
        sp().putKeyBoolean("LoginState", true);
        sp().putKeyBoolean("is_clear_login", true);
    }

    /** bases(), and a stored login of uid. */
    protected void login(long uid) {
        bases();
        storeLogin(uid);
    }

    /** Opens the screen the intent names, as the app's front screen, and lets it settle. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent());
    }

    protected <T extends Activity> T open(Class<T> c, Intent intent) {
        T screen = build(c, intent).setup().get();
        settle();
        return screen;
    }

    /** The controller of a screen the test takes through its lifecycle itself. */
    protected <T extends Activity> ActivityController<T> build(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent.setClass(app, c));
        opened.add(controller);
        return controller;
    }

    protected ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) return c;
        }
        throw new AssertionError("not opened: " + screen);
    }

    /** The device's front task shows the screens (Robolectric keeps none); with none open, the main screen. */
    private void showTask() {
        ComponentName base = null, top = new ComponentName(app, MainActivity.class);
        for (Activity a : task) {
            if (a.isFinishing()) continue;
            top = a.getComponentName();
            if (base == null) base = top;
        }
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.baseActivity = base == null ? top : base;
        info.topActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(info));
    }

    private class Task implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity a, Bundle state) {
            task.add(a);
            showTask();
        }

        @Override
        public void onActivityResumed(Activity a) {
            task.remove(a);
            task.add(a);
            showTask();
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            task.remove(a);
            showTask();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }
    }

    /**
     * A step of the app's time on both its clocks: the main looper runs what falls due (posted and
     * delayed work, a frame, and the frames the layouts then ask for, a few at most), the requests
     * run on okhttp's threads, and the wall clock (the screens' tap guards) moves as much.
     */
    private void step() {
        showTask();
        ShadowLooper.idleMainLooper(STEP, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 3 && ShadowChoreographer.getNextVsyncTime() != 0; i++) {
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        }
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the app's clock on in steps until the condition holds (requests answer on other threads), or fails. */
    protected void waitFor(String what, Check check) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            step();
            try {
                if (check.ok()) return;
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the given time pass. */
    protected void pass(long millis) {
        for (long t = 0; t < millis; t += STEP) step();
    }

    /** Lets the app's pending requests and posted work finish (at most half a second of its time). */
    protected void settle() {
        try {
            for (int i = 0; i < 25; i++) {
                step();
                if (i > 1 && requests() == 0 && ShadowChoreographer.getNextVsyncTime() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger tap on v, confirmed as a single tap once the double-tap time has passed. */
    protected void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        pass(500);
        settle();
    }

    /** The next activity the app started, waiting for it. */
    protected Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor("an activity to start", () -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public interface Check {
        boolean ok() throws Exception;
    }
}
