/*
 * Container that closes on a downward drag. onInterceptTouchEvent watches each gesture and takes
 * it over once the finger moves down past the touch slop; after that, onTouchEvent moves the view
 * with the finger. Both methods share downY, which is taken from the gesture's ACTION_DOWN.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of a full-screen video that can be dragged down to close. Released beyond a quarter
 * of its height it tells the hosting Callback (the activity) that the video disappeared;
 * otherwise it springs back.
 */
public class DragVideoView extends FrameLayout {
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public DragVideoView(Context context) {
        this(context, null);
    }

    public DragVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped at 0 so dragging back above the start point never moves the view upward.
        float dy = Math.max(0, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: on a 1600px-tall view, a release 450px below the start (more than 400)
                // closes it, while 300px springs back. A context that is not a Callback always
                // springs back.
                if (dy > getHeight() / 4f && getContext() instanceof Callback) {
                    ((Callback) getContext()).onVideoDisappear();
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }

    public interface Callback {
        void onVideoDisappear();
    }
}
