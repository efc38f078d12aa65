package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Video player of the feed rows and the video screens. Like TouchEventRelativeLayout, it runs every
 * touch event through a GestureDetector and reports confirmed single taps to an optional listener
 * as raw screen coordinates; the player's own controls still get the events.
 */
public class CustomGSYVideoPlayer extends GSYVideoPlayer {
    private OnCusClickListener onCusClickListener;
    private GestureDetector mGestureDetector;

    public void setOnCusClickListener(OnCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    public CustomGSYVideoPlayer(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, listener);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, listener);
    }

    private final GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onCusClickListener != null) {
                onCusClickListener.onClick(e.getRawX(), e.getRawY());
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the view (thumb layer, start button, ...) or hides it. */
    public void ShowState(View view, boolean show) {
        setViewShowState(view, show ? VISIBLE : INVISIBLE);
    }

    public interface OnCusClickListener {
        void onClick(float rawX, float rawY);
    }
}
