// Stand-in for TickView (com.github.ChengangFeng:TickView, not served): a round check mark.
// toggle() checks it with an animation (the circle fills, then the tick is drawn) or unchecks it
// at once; TickAnimatorListeners hear the animation start and end.
package com.github.chengang.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TickView extends View {

    public interface TickAnimatorListener {
        void onAnimationStart(TickView tickView);

        void onAnimationEnd(TickView tickView);
    }

    private static final int CHECKED_COLOR = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int UNCHECKED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TickAnimatorListener> listeners = new ArrayList<>();
    private boolean checked;
    /** 0 to 1: the circle fills in the first half, the tick is drawn in the second. */
    private float progress;

    public TickView(Context context) {
        super(context);
    }

    /**
     * The TickView attributes in attrs are not read here, so colours, size and animation speed
     * stay fixed; the library's TickView takes them from its styleable attributes.
     */
    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAnimatorListener(TickAnimatorListener listener) {
        listeners.add(listener);
    }

    public void toggle() {
        checked = !checked;
        if (!checked) {
            progress = 0;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (TickAnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(TickView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (TickAnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(TickView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        float stroke = radius / 8;
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        if (!checked) return;

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius * Math.min(1f, progress * 2), paint);
        if (progress <= 0.5f) return;

        Path tick = new Path();
        tick.moveTo(cx - radius * 0.45f, cy);
        tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        Path drawn = new Path();
        measure.getSegment(0, measure.getLength() * (progress - 0.5f) * 2, drawn, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(drawn, paint);
    }
}
