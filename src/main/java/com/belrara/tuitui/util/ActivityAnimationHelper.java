package com.belrara.tuitui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opening and closing animation of a page shown as a floating window: its content grows from the
 * centre when it opens and shrinks back when it closes. The listener hears the steps; on closing
 * the caller finishes the page in onAnimationEnd.
 */
public class ActivityAnimationHelper {
    private static final long DURATION = 300;

    public static void animScaleUp(Activity activity, Intent intent, OnAnimationListener listener) {
        run(activity, 0f, 1f, listener);
    }

    public static void animScaleDown(Activity activity, Intent intent, OnAnimationListener listener) {
        run(activity, 1f, 0f, listener);
    }

    private static void run(Activity activity, float from, float to, final OnAnimationListener listener) {
        if (listener != null) {
            listener.onAnimationPrepare();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        final View target = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (target == null || activity.isFinishing()) {
            // Nothing on screen to animate: report the end at once.
            if (listener != null) {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
            return;
        }
        target.setScaleX(from);
        target.setScaleY(from);
        target.setAlpha(from);
        target.animate().scaleX(to).scaleY(to).alpha(to).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.animate().setListener(null);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }).start();
    }
}
