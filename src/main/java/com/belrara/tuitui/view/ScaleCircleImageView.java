package com.belrara.tuitui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a snapshot bitmap inside a rounded rectangle that moves from one frame to another (set
 * through createAnmiationParam) while its corner radius changes, e.g. a full-screen page
 * shrinking into a floating bubble. The listener hears when the move ends.
 */
public class ScaleCircleImageView extends AppCompatImageView {
    private final AnimationParam param = new AnimationParam();
    private final RectF rect = new RectF();
    private final Path clipPath = new Path();
    private float radius;
    private boolean animating;
    private ScaleCircleListener scaleCircleListener;

    public ScaleCircleImageView(Context context) {
        this(context, null);
    }

    public ScaleCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public AnimationParam createAnmiationParam() {
        return param;
    }

    public void setScaleCircleListener(ScaleCircleListener scaleCircleListener) {
        this.scaleCircleListener = scaleCircleListener;
    }

    /**
     * Runs the move with the given snapshot; the bitmap is drawn scaled into the current frame.
     * The end frame is widened by endSize / 2 on each side, so an end point becomes a square of
     * side endSize around it.
     */
    public void startAnimation(Bitmap bitmap, int endSize) {
        final float half = endSize / 2f;
        setImageBitmap(bitmap);
        setVisibility(VISIBLE);
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                rect.set(lerp(param.fromLeftX, param.toLeftX - half, f), lerp(param.fromTopY, param.toTopY - half, f),
                        lerp(param.fromRightX, param.toRightX + half, f), lerp(param.fromBottomY, param.toBottomY + half, f));
                radius = lerp(param.fromRadius, param.toRadius, f);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scaleCircleListener != null) {
                    scaleCircleListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private static float lerp(float from, float to, float f) {
        return from + (to - from) * f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animating || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        getDrawable().setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    /**
     * Start and end frame (pixels in this view) and corner radius of the move.
     */
    public static class AnimationParam {
        float fromLeftX, toLeftX, fromRightX, toRightX, fromTopY, toTopY, fromBottomY, toBottomY, fromRadius, toRadius;

        public AnimationParam setFromLeftX(float v) { fromLeftX = v; return this; }

        public AnimationParam setToLeftX(float v) { toLeftX = v; return this; }

        public AnimationParam setFromRightX(float v) { fromRightX = v; return this; }

        public AnimationParam setToRightX(float v) { toRightX = v; return this; }

        public AnimationParam setFromTopY(float v) { fromTopY = v; return this; }

        public AnimationParam setToTopY(float v) { toTopY = v; return this; }

        public AnimationParam setFromBottomY(float v) { fromBottomY = v; return this; }

        public AnimationParam setToBottomY(float v) { toBottomY = v; return this; }

        public AnimationParam setFromRadius(float v) { fromRadius = v; return this; }

        public AnimationParam setToRadius(float v) { toRadius = v; return this; }
    }

    public interface ScaleCircleListener {
        void onAnimationEnd();
    }
}
