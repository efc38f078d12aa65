package com.toolutil;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities; the base activities add themselves on create and remove
 * themselves on destroy.
 */
public class ActivityManager {

    /** The main page, which finishAllExceptActivity keeps. */
    private static final String MAIN_ACTIVITY = "com.belrara.tuitui.modules.main.activity.MainActivity";

    private static ActivityManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /** Finishes every tracked activity. */
    public void finishActivitys() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
    }

    /** Finishes every tracked activity except the main page. */
    public void finishAllExceptActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().getName().equals(MAIN_ACTIVITY)) {
                finish(activity);
            }
        }
    }

    /** Whether the most recently opened activity that is still running is of class cls. */
    public boolean isActivityTop(Class<?> cls, Context context) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity.getClass().equals(cls);
            }
        }
        return false;
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
