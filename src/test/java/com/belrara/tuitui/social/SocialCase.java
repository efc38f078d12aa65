package com.belrara.tuitui.social;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Social screens as the app opens them, logged in, with the service bases api/servers stores. */
abstract class SocialCase extends AppTestCase {
    static final String[] URLS = {"user_url", "article_url", "group_url", "comment_url", "attn_url", "msg_url",
            "my_url", "task_url", "push_url", "upload_url", "version_url", "recommend_url", "report_url", "banner_url"};

    void login(long uid) {
        for (String k : URLS) sp().putKeyString(k, server.baseUrl());
        sp().putKeyString("share_user_url", server.baseUrl() + "h5/user?uid=");
        storeLogin(uid);
    }

    /** The device's front task, which Robolectric leaves empty, shows c on top. */
    void onTop(Class<?> c) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, c);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    ActivityController<?> controller;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private static int users;

    /** A new user with its own phone number. */
    long newUser(String nickname) {
        return server.addUser(String.format("1390000%04d", ++users), nickname);
    }

    /** A finger tap on v, confirmed as a single tap once the double-tap time has passed. */
    void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    <T extends Activity> T open(Class<T> c, Intent intent) {
        onTop(c);
        ActivityController<T> ac = Robolectric.buildActivity(c, intent.setClass(app, c)).create().start().postCreate(null).resume();
        if (ac.get() instanceof AppBarLayout.OnOffsetChangedListener) {
            // The profile header resizes itself on every layout pass (onOffsetChanged), so the
            // layout never settles and Robolectric's idle would never end.
            AppBarLayout bar = ac.get().findViewById(R.id.appbar_layout);
            bar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) ac.get());
        }
        ac.visible();
        controller = ac;
        opened.add(ac);
        settle();
        return ac.get();
    }

    /** The screens go away with the test, and so do their EventBus subscriptions and sticky events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> ac : opened) {
            try {
                ac.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }
}
