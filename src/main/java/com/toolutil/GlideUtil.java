package com.toolutil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** format is the image's "f" (e.g. "gif"); a gif is loaded as an animation. */
    public static void setImage(Context context, String url, ImageView imageView, String format) {
        if ("gif".equalsIgnoreCase(format)) {
            Glide.with(context).asGif().load(url).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
