/*
 * Wraps BottomSheetBehavior so that setLocked(true) stops both direct touches and nested scrolls
 * from moving the sheet. Each override checks the lock first and only then consults the parent
 * behaviour. Programmatic state changes are not gated.
 */
package com.belrara.tuitui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour that ignores drags while locked, so the sheet stays where it is.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private boolean mLocked = false;

    public LockableBottomSheetBehavior() {
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // While locked the parent never receives the event, so its own touch tracking is not
        // updated.
        return !mLocked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !mLocked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll start keeps the following nested scroll calls of that gesture
        // away from this sheet.
        return !mLocked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        // Returning false while locked leaves the fling unconsumed, so the scrolling child flings
        // normally.
        return !mLocked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
