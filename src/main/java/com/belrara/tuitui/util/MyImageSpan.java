package com.belrara.tuitui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Image span of a drawable resource at its own size, centred on the text line.
 */
public class MyImageSpan extends CenterAlignImageSpan {

    public MyImageSpan(Context context, int resourceId) {
        super(sized(ContextCompat.getDrawable(context, resourceId)));
    }

    private static Drawable sized(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
