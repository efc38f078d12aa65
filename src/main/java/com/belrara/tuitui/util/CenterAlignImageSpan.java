package com.belrara.tuitui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan that draws its drawable vertically centered on the text line.
 */
public class CenterAlignImageSpan extends ImageSpan{
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // Ascent is negative. With y=100, ascent=-40, descent=10 and drawable bottom 30, transY is
        // 85-15=70, centring the drawable on 85.
        Paint.FontMetricsInt f = paint.getFontMetricsInt();
        // Middle of the glyph area relative to the baseline, minus half the drawable height
        int transY = ((y + +f.descent + y + f.ascent) / 2 - b.getBounds().bottom/2 );

        // Save and restore keep the translate from shifting later drawing on this canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
