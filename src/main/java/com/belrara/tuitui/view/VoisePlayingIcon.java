/*
 * Draws four equal-width bars with equal gaps between them, each filling the view from the bottom
 * up. start() records a start time and draws. While playing, each onDraw sets every bar's height
 * from a sine of elapsed time, shifted per bar, and asks for the next frame 60 ms later. The loop
 * runs until stop() clears the flag and the bars redraw at a fixed 30% height.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Playing" indicator: four vertical bars that bounce while started and rest low when stopped.
 */
public class VoisePlayingIcon extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private long startTime;

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        if (!playing) {
            playing = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bars and three gaps make seven equal slots. For example, a 70px view gives 10px
        // bars starting at 0, 20, 40 and 60.
        float barWidth = getWidth() / (BARS * 2f - 1);
        long t = System.currentTimeMillis() - startTime;
        for (int i = 0; i < BARS; i++) {
            float level = playing ? (float) (0.55 + 0.45 * Math.sin(t / 120.0 + i * 1.3)) : 0.3f;
            float left = i * barWidth * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (playing) {
            postInvalidateDelayed(60);
        }
    }
}
