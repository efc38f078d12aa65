package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout that runs every touch event through a GestureDetector and reports confirmed single taps
 * to an optional listener as raw screen coordinates (same pattern as TouchEventRelativeLayout).
 */
public class TouchEventFrameLayout extends FrameLayout {
    private OnCusClickListener onCusClickListener;

    private final GestureDetector mGestureDetector;

    public void setOnCusClickListener(OnCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    public TouchEventFrameLayout(Context context) {
        this(context, null);
    }

    public TouchEventFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onCusClickListener != null) {
                    onCusClickListener.onClick(e.getRawX(), e.getRawY());
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees events before any child; its result is ignored so dispatch is unchanged.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnCusClickListener {
        void onClick(float rawX, float rawY);
    }
}
