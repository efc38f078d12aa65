/*
 * Implements PictureSelector's ImageEngine on Glide. Grid cells and folder covers are resized to
 * the constructor's width and height and centre-cropped, while plain and preview loads keep the
 * source size. The preview load decodes to a Bitmap through a CustomTarget. Once the bitmap is
 * ready, it chooses between the normal ImageView and the long-image view, and drives the picker's
 * loading indicator through the optional callback.
 */
package com.belrara.tuitui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads PictureSelector's pictures with Glide. The grid and folder thumbnails are loaded at
 * width x height (the picker's old glideOverride size); previews at full size.
 */
public class GlideEngine implements ImageEngine {
    private final int width;
    private final int height;

    public GlideEngine(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A preview: a long picture goes into longImageView when the picker shows that one. */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The indicator shown here is hidden again on success and on failure, but not when the
        // request is cleared before it finishes.
        if (callback != null) callback.onShowLoading();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) callback.onHideLoading();
                // The choice depends on whether the long view is visible at the moment the bitmap
                // arrives, so the picker must set that visibility before the load completes.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) callback.onHideLoading();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes an animated source as one still frame, so a folder cover never
        // animates.
        Glide.with(context).asBitmap().load(url).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap an animated source stays animated in the grid cell, unlike the folder
        // cover above.
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }
}
