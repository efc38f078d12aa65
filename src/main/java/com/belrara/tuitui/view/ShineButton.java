/*
 * Draws a heart scaled to the view's size, filled in one of two colors chosen by the checked flag.
 * setChecked redraws; nothing here reacts to touch. showAnim scales the whole view up to 1.4 times
 * and back over 300 ms without changing the state.
 */
package com.belrara.tuitui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Like button drawn as a heart: filled red when checked, grey when not. The owner sets the state
 * (a tap does not toggle it); showAnim() plays a short pop.
 */
public class ShineButton extends View {
    private static final int CHECKED_COLOR = Color.parseColor("#F35753");
    private static final int NORMAL_COLOR = Color.parseColor("#BABBCC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void showAnim() {
        AnimatorSet set = new AnimatorSet();
        // Animating the view's own scale properties leaves onDraw unchanged; the pop grows around
        // the view's pivot, by default its center.
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f, 1f));
        set.setDuration(300);
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        heart.reset();
        // Two cubic curves start and end at the bottom tip (half width, 90% height) and meet at
        // the notch at 28% height; control points beyond the edges, such as -0.1w and 1.1w, round
        // out the lobes.
        heart.moveTo(w / 2, h * 0.9f);
        heart.cubicTo(-w * 0.1f, h * 0.45f, w * 0.2f, -h * 0.05f, w / 2, h * 0.28f);
        heart.cubicTo(w * 0.8f, -h * 0.05f, w * 1.1f, h * 0.45f, w / 2, h * 0.9f);
        heart.close();
        paint.setColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
        canvas.drawPath(heart, paint);
    }
}
