/*
 * Keeps weak references to the most recently resumed activity and to one activity per simple class
 * name, fed by lifecycle callbacks that addActivityListener registers on the Application. Resuming
 * an activity makes it current and stores it under its simple name; destroying it removes that
 * entry only if it still points at the same instance. The finish methods look activities up in
 * this map, so they find nothing until addActivityListener has been called. Weak references let
 * finished activities be collected without explicit cleanup.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有Activity管理类
 */
public class XActivityManager {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static XActivityManager sInstance = new XActivityManager();
    /**
     * Weak, so tracking never keeps an activity alive; getCurrentActivity returns null before any
     * resume or once the activity is collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    /**
     * Keyed by getSimpleName, so two instances of one class share an entry (the later-resumed one
     * wins), as do classes with the same simple name in different packages.
     */
    private Map<String,WeakReference<Activity>> mAllActivity = new HashMap<>();

    private XActivityManager() {
    }

    public static XActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 获取当前Activity
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (null != sCurrentActivityWeakRef) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * 设置当前Activity
     *
     * @param activity 当前Activity
     */
    private void setCurrentActivity(Activity activity) {
        // Runs on every resume, so the current activity follows whichever one came to the
        // foreground last.
        sCurrentActivityWeakRef = new WeakReference<>(activity);
        mAllActivity.put(activity.getClass().getSimpleName(),sCurrentActivityWeakRef);
        for (Map.Entry<String, WeakReference<Activity>> stringWeakReferenceEntry : mAllActivity.entrySet()) {
            stringWeakReferenceEntry.getValue().get();
        }
    }

    /*
     * 移除当前activity
     * */
    private void removeThisActivity(Activity activity) {
        // Removal is by simple name, and only when the entry stored under that name is this
        // instance, so a newer instance of the same class stays tracked.
        String key = activity.getClass().getSimpleName();
        WeakReference<Activity> weakReference = mAllActivity.get(key);
        if (null != weakReference && weakReference.get() == activity) {
            mAllActivity.remove(key);
        }
    }

    /**
     * 根据Class结束指定的Activity
     */
    public void finishActivityByName(Class<? extends Activity> clazz) {
        // Finishes the tracked instance of clazz, skipping it when it is untracked, collected,
        // already finishing or destroyed; isDestroyed exists only from API 17, so older versions
        // skip that check.
        WeakReference<Activity> weakReference = mAllActivity.get(clazz.getSimpleName());
        if (null == weakReference) {
            return;
        }
        Activity activity = weakReference.get();
        if (null == activity) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked, live activity whose simple name differs from that of clazz; finish
     * only schedules destruction, so the map entries are removed later in onActivityDestroyed, not
     * during this loop.
     */
    public void finishAllExceptThisActivity(Class<? extends Activity> clazz) {
        for (Map.Entry<String, WeakReference<Activity>> entry : mAllActivity.entrySet()) {
            WeakReference<Activity> weakReference = entry.getValue();
            if(null == weakReference.get()) {
                continue;
            }

            if (weakReference.get().isFinishing()) {
                continue;
            }

            if (Build.VERSION.SDK_INT < 17 || !weakReference.get().isDestroyed()) {
                if (!entry.getKey().equals(clazz.getSimpleName())) {
                    weakReference.get().finish();
                }
            }
        }
    }

    /**
     * 添加Activity生命周期监听
     */
    public static void addActivityListener(Application application) {
        // Only the resume and destroy callbacks do work; the others are empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                XActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                XActivityManager.getInstance().removeThisActivity(activity);
            }
        });
    }
}
