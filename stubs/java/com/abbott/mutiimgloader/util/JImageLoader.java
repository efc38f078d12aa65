// Stand-in for mutiimgloader (com.abbott.mutiimgloader, not served): loads several pictures with
// Glide (the default picture for each one that fails) and shows them merged into one picture by
// a MergeCallBack, as the avatar of a group.
package com.abbott.mutiimgloader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.abbott.mutiimgloader.call.MergeCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JImageLoader {
    private static final int MAX_PICTURES = 9;

    private final Context context;
    private int defaultPic;
    /** What each ImageView is to show last, so that a late result of an older call is dropped. */
    private final Map<ImageView, List<String>> showing = new WeakHashMap<>();

    public JImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void configDefaultPic(int defaultPic) {
        this.defaultPic = defaultPic;
    }

    public void displayImages(List<String> urls, final ImageView imageView, final MergeCallBack mergeCallBack) {
        final List<String> pictures = urls == null ? new ArrayList<String>()
                : new ArrayList<>(urls.subList(0, Math.min(urls.size(), MAX_PICTURES)));
        showing.put(imageView, pictures);
        int width = imageView.getWidth();
        final int size = width > 0 ? width : (int) (100 * context.getResources().getDisplayMetrics().density);
        if (pictures.isEmpty()) {
            imageView.setImageBitmap(mergeCallBack.merge(Arrays.asList(defaultBitmap(size)), size));
            return;
        }
        final Bitmap[] loaded = new Bitmap[pictures.size()];
        for (int i = 0; i < pictures.size(); i++) {
            final int index = i;
            Glide.with(context).asBitmap().load(pictures.get(i)).into(new CustomTarget<Bitmap>(size, size) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    arrived(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    arrived(defaultBitmap(size));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                private void arrived(Bitmap bitmap) {
                    loaded[index] = bitmap;
                    for (Bitmap each : loaded) {
                        if (each == null) return;
                    }
                    if (showing.get(imageView) == pictures) {
                        imageView.setImageBitmap(mergeCallBack.merge(Arrays.asList(loaded), size));
                    }
                }
            });
        }
    }

    private Bitmap defaultBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = defaultPic == 0 ? null : ContextCompat.getDrawable(context, defaultPic);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
