/*
 * Clips an image view to a rounded rectangle of the view's full size and reports confirmed single
 * taps through an optional listener. onDraw rebuilds the clip path each frame from the current
 * size and corner radius, which starts at 4 dp and can be replaced in pixels. Every touch passes
 * through a GestureDetector before the normal view handling.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners (4dp unless setCornerSize says otherwise). Confirmed single
 * taps are reported to an optional OnCusClickListener as raw screen coordinates.
 */
public class RoundedImagView extends AppCompatImageView {
    private float cornerSize;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private OnCusClickListener onCusClickListener;
    private final GestureDetector mGestureDetector;

    public RoundedImagView(Context context) {
        this(context, null);
    }

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerSize = 4 * context.getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onCusClickListener != null) {
                    onCusClickListener.onClick(e.getRawX(), e.getRawY());
                }
                // Returns true whether or not a listener is set; onTouchEvent does not use the
                // detector's result.
                return true;
            }
        });
    }

    /**
     * Corner radius in pixels.
     */
    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
        invalidate();
    }

    public void setOnCusClickListener(OnCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Claiming the stream when a listener exists keeps later events coming, including the up
        // event, so the detector can confirm the tap even on a view that is not clickable.
        return super.onTouchEvent(event) || onCusClickListener != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it is reset first; without that, each frame would add another
        // rectangle to the clip.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerSize, cornerSize, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    public interface OnCusClickListener {
        void onClick(float rawX, float rawY);
    }
}
