/*
 * Serves images for HTML text. Each getDrawable call returns a size-by-size placeholder at once
 * and starts a Glide bitmap load for it. When the bitmap arrives it is wrapped, given the same
 * square bounds, and the TextView's text is set again so the span is laid out and drawn with the
 * image. No load starts while the activity is finishing.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image getter for text: returns a drawable at once and fills it with the image from the url
 * when Glide has loaded it (size x size pixels), then redraws the TextView.
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final Activity activity;
    private final int size;

    public URLImageParser(TextView textView, Activity activity, int size) {
        this.textView = textView;
        this.activity = activity;
        this.size = size;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // Bounds must be set before returning, because the text layout sizes the image span from
        // them. The loaded bitmap is later forced into this same square.
        urlDrawable.setBounds(0, 0, size, size);
        if (activity.isFinishing()) {
            return urlDrawable;
        }
        Glide.with(activity).asBitmap().load(source).into(new CustomTarget<android.graphics.Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull android.graphics.Bitmap resource, @Nullable Transition<? super android.graphics.Bitmap> transition) {
                urlDrawable.drawable = new BitmapDrawable(activity.getResources(), resource);
                urlDrawable.drawable.setBounds(0, 0, size, size);
                // Setting the same text again makes the TextView redo layout and drawing. This is
                // how the placeholder's new inner drawable becomes visible.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
