/*
 * Replaces a range of text with a tag. getSize reserves the text width plus three paddings, and
 * draw paints a rounded bgColor rectangle from the font's ascent to descent, then the text in
 * textColor inset by one padding.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text as a tag: text in textColor on a rounded bgColor background with a
 * little padding on both sides.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final float padding;
    private final float radius;

    public RoundBackgroundColorSpan(int bgColor, int textColor, Context context) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        float density = context.getResources().getDisplayMetrics().density;
        // Padding and radius are fixed in dp and converted once; at density 2 they are 8 px and 4
        // px.
        padding = 4 * density;
        radius = 2 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With 8 px padding and text 40 px wide this returns 64, while draw fills 56 px, leaving 8
        // px of space after the tag.
        return (int) (paint.measureText(text, start, end) + padding * 3);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        RectF rect = new RectF(x, y + fm.ascent, x + width + padding * 2, y + fm.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The shared paint's color is put back, so text drawn after this span keeps its own color.
        paint.setColor(color);
    }
}
