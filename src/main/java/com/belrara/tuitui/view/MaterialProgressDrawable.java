/*
 * Draws a spinner into its bounds: a filled background circle, then a stroked arc whose ends and
 * turn come from startTrim, endTrim and rotation. While not spinning, it also draws an arrow head
 * at the arc's end, scaled by arrowScale. Each setter stores its value and invalidates, so a
 * caller driving a pull gesture can set trims, rotation and arrow scale frame by frame. start()
 * runs a repeating one-turn animation that feeds setProgressRotation and moves to the next colour
 * on each repeat. stop() cancels it and leaves rotation where it was.
 */
package com.belrara.tuitui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinner of the pull headers: a filled circle with a coloured arc and an arrow head at the arc's
 * end. setStartEndTrim sets the arc's ends and setProgressRotation turns it (both in fractions of a
 * turn); start() spins it, one turn per colour of the scheme.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /** Size given to updateSizes: 0 is the large 56dp circle, anything else the 40dp one. */
    public static final int LARGE = 0;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Path arrow = new Path();
    /**
     * Covers one full turn in 1332 ms and repeats until stop(). start() resets its range from the
     * current rotation.
     */
    private final ValueAnimator spinner = ValueAnimator.ofFloat(0f, 1f);
    private int size;
    private int backgroundColor = Color.TRANSPARENT;
    private int[] colors = {Color.BLACK};
    private int colorIndex;
    /**
     * Kept separately and multiplied into each arc colour's own alpha in draw.
     */
    private int alpha = 255;
    private float startTrim, endTrim, rotation, arrowScale;

    public MaterialProgressDrawable(Context context, View parent) {
        density = context.getResources().getDisplayMetrics().density;
        updateSizes(LARGE);
        spinner.setDuration(1332);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressRotation((float) animation.getAnimatedValue());
            }
        });
        spinner.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Wraps around the scheme; with three colours the index goes 0, 1, 2, 0 on
                // successive turns.
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
    }

    public void updateSizes(int size) {
        // Only the intrinsic size changes; draw uses the bounds, so the owner must set bounds for
        // the new size. At density 3, LARGE gives 168px and any other value gives 120px.
        this.size = Math.round((size == LARGE ? 56 : 40) * density);
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
        // Starts from the first colour of the new scheme.
        colorIndex = 0;
        invalidateSelf();
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        startTrim = startAngle;
        endTrim = endAngle;
        invalidateSelf();
    }

    public void setProgressRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        arrowScale = scale;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY();
        // Everything scales with the radius; bounds of 168px give radius 84, stroke 12.6 and arc
        // radius 50.4.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        float stroke = radius * 0.15f;
        float arcRadius = radius * 0.6f;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        // Fractions of a turn become degrees, minus 90 so that 0 sits at 12 o'clock. For example,
        // startTrim 0.25 with rotation 0 starts at 0°, the 3 o'clock point.
        float startAngle = (startTrim + rotation) * 360f - 90f;
        // When endTrim is below startTrim the sweep is negative and the arc is drawn
        // counter-clockwise.
        float sweep = (endTrim - startTrim) * 360f;
        paint.setColor(colors[colorIndex]);
        // This replaces the alpha that setColor just took from the colour. For example, alpha 128
        // with an opaque colour gives 128*255/255 = 128.
        paint.setAlpha(alpha * Color.alpha(colors[colorIndex]) / 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawArc(arcBounds, startAngle, sweep, false, paint);

        // The arrow head sits on the arc's end, pointing along it; it is not drawn while spinning.
        if (arrowScale > 0 && !isRunning()) {
            double end = Math.toRadians(startAngle + sweep);
            float cos = (float) Math.cos(end), sin = (float) Math.sin(end);
            float px = cx + arcRadius * cos, py = cy + arcRadius * sin;
            float half = stroke * 1.5f * arrowScale;
            arrow.reset();
            // The base runs along the radius through the arc's end, half on each side. The tip is
            // offset along the tangent (-sin, cos), so the triangle points in the direction of
            // increasing angle.
            arrow.moveTo(px - half * cos, py - half * sin);
            arrow.lineTo(px + half * cos, py + half * sin);
            arrow.lineTo(px - half * sin, py + half * cos);
            arrow.close();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrow, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The isStarted guard stops a second start() from restarting the turn and resetting its
        // range.
        if (!spinner.isStarted()) {
            // Animates from the current rotation to one turn further, so spinning continues from
            // where the drag left the arc instead of jumping back to 0.
            spinner.setFloatValues(rotation, rotation + 1f);
            spinner.start();
        }
    }

    @Override
    public void stop() {
        spinner.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return spinner.isRunning();
    }
}
