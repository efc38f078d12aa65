package com.belrara.tuitui.post;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.timmy.tdialog.TDialog;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Base of the posting tests: a logged-in user with the service urls api/servers hands out. */
public abstract class PostCase extends AppTestCase {

    @Before
    public void runningTask() throws Exception {
        // A fresh app gets a fresh event bus: activities of earlier tests stay subscribed otherwise.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The base activities read the front task's top activity; Robolectric reports no task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.belrara.tuitui.modules.main.activity.MainActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // AndPermission asks through its bridge service, which Robolectric binds only when told to.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.belrara.tuitui.andpermission.bridge").setPackage(app.getPackageName()),
                new ComponentName(app, BridgeService.class), Robolectric.setupService(BridgeService.class).onBind(null));
    }

    protected void login(long uid) {
        storeLogin(uid);
        for (String k : new String[]{"article_url", "user_url", "group_url", "comment_url", "attn_url", "msg_url", "upload_url",
                "push_url", "my_url", "version_url", "task_url", "report_url", "recommend_url", "banner_url"}) {
            sp().putKeyString(k, server.baseUrl());
        }
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Clicks a view of the bottom sheet (TDialog) the activity shows last. */
    protected void sheetClick(FragmentActivity a, int id) {
        TDialog sheet = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) sheet = (TDialog) f;
        }
        sheet.getView().findViewById(id).performClick();
        settle();
    }

    /** A finger tap on the item at an adapter position, as the item-touch listeners see it. */
    protected void tap(RecyclerView rv, int position) {
        View item = rv.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The next started activity of this class, skipping others the app started before it. */
    protected Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        waitFor(c.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lets the main looper's clock run on (the app's delayed messages). */
    protected void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected static String text(android.app.Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
