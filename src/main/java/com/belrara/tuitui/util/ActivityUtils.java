/*
 * Starts activities from any context and checks which activity class is at the top of the front
 * task. The check compares full class names of the running task's top activity.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 页面跳转与栈顶判断
 */
public class ActivityUtils {

    public static void switchTo(Context context, Intent intent) {
        // The platform requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
        // non-activity context such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void switchTo(Context context, Class<? extends Activity> target) {
        switchTo(context, new Intent(context, target));
    }

    /**
     * Whether the given activity class is on top of this app's front task.
     */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first, frontmost task is asked for. An empty result or a missing top activity
        // counts as not on top.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return tasks.get(0).topActivity.getClassName().equals(cls.getName());
    }
}
