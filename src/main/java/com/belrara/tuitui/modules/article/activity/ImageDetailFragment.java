/*
 * Shows one image for a viewer. It uses an ImageView driven by PhotoViewAttacher, or a
 * SubsamplingScaleImageView when the image is much taller than it is wide. newInstance packs the
 * URLs, the size string and the format hint into arguments, and onCreate reads them back.
 * onCreateView wires the views and the tap-to-close handlers. onActivityCreated picks the view and
 * starts the Glide load. Glide only ever loads smallImageUrl; mImageUrl goes only to
 * PhotoViewAttacher.
 */
package com.belrara.tuitui.modules.article.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrara.tuitui.R;
import com.belrara.tuitui.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

/**
 * 描述: 图片详情
 */
public class ImageDetailFragment extends Fragment {
    /**
     * Format hint, compared against gif and GIF. It is never null after onCreate.
     */
    private String f = "";
    private String mImageUrl;
    private String smallImageUrl;
    /**
     * Width and height joined by an underscore, such as 1080_4000. Null or empty skips the
     * long-image check.
     */
    private String w_h;
    private SubsamplingScaleImageView longImg;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;
    private View all_view;
    /**
     * Set in onActivityCreated when the height exceeds three times the width. It picks the bitmap
     * path into longImg.
     */
    private boolean is_long = false;

    public static ImageDetailFragment newInstance(String imageUrl, String smalurl,String w_h, String f) {
        final ImageDetailFragment f1 = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("sUrl", smalurl);
        args.putString("w_h", w_h);
        args.putString("f", f);
        f1.setArguments(args);

        return f1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, except f, which onCreate turns into an empty
        // string.
        mImageUrl =  getArguments() != null ? getArguments().getString("url") : null;
        smallImageUrl = getArguments() != null ? getArguments().getString("sUrl") : null;
        w_h = getArguments() != null ? getArguments().getString("w_h") : null;
        f = getArguments() != null ? getArguments().getString("f") : null;
        if(StringUtils.isNullOrEmpty(f)){
            f ="";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        longImg = (SubsamplingScaleImageView)v.findViewById(R.id.longImg);
        all_view = (View)v.findViewById(R.id.all_view);
        // Tapping all_view closes the viewer without overriding the animation. Every successful
        // load path hides all_view.
        all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("onClick1111111111111111");
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });

        // The attacher gets both URLs and the size string. Its update() is called after each image
        // is set.
        mAttacher = new PhotoViewAttacher(mImageView, mImageUrl, smallImageUrl,w_h, getActivity());
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View arg0, float arg1, float arg2) {
                LogUtil.e("onClick22222222222222");
                if(getActivity()!=null){
                    getActivity().finish();
                    // overridePendingTransition(0,0) right after finish removes the closing
                    // animation.
                    getActivity().overridePendingTransition(0,0);
                }
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!StringUtils.isNullOrEmpty(w_h)){
            // Two numeric parts are expected. For example, 1080_4000 gives w 1080 and h 4000, and
            // since 4000 > 3240 the image counts as long.
            String[] ar = w_h.split("_");
            int w = Integer.valueOf(ar[0]);
            int h = Integer.valueOf(ar[1]);
            if(h>w*3){//是长图
                is_long = true;
                longImg.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        // GIF is detected by gif or GIF appearing after the first character of the small URL, or
        // by the f hint.
        if(smallImageUrl.indexOf("gif")>0||smallImageUrl.indexOf("GIF")>0 ||f.equals("gif") || f.equals("GIF")){
            Glide.with(this)
                    .asGif()
                    .load(smallImageUrl)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                            // Returning false leaves failure handling to Glide, and the progress
                            // bar stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                            // The GIF is set by hand here. Returning false also lets Glide put it
                            // into mImageView.
                            progressBar.setVisibility(View.GONE);
                            all_view.setVisibility(View.GONE);
                            mImageView.setImageDrawable(gifDrawable);
                            mAttacher.update();
                            return false;
                        }
                    })
                    .into(mImageView);
        }else{
            if(is_long){
                // Long images are disk-cached under every strategy and decoded at original size,
                // so longImg receives the full-resolution bitmap.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .asBitmap()
                        .load(smallImageUrl)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                progressBar.setVisibility(View.GONE);
                                all_view.setVisibility(View.GONE);
                                displayLongPic(resource,longImg);
                                mAttacher.update();
                            }
                        });
            }else{
                Glide.with(this)
                        .load(smallImageUrl)
                        .listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                          return false;
                                      }

                                      @Override
                                      public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                          progressBar.setVisibility(View.GONE);
                                          all_view.setVisibility(View.GONE);
                                          return false;
                                      }
                                  }
                        )
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mImageView.setImageDrawable(resource);
                                mAttacher.update();
                            }
                        });
            }
        }
    }

    private void displayLongPic(Bitmap image, SubsamplingScaleImageView imageView) {
        ImageViewState imageViewState = new ImageViewState(0.0f,new PointF(0,0),0);
        imageView.setQuickScaleEnabled(true);
        imageView.setZoomEnabled(true);
        imageView.setPanEnabled(true);
        imageView.setDoubleTapZoomDuration(100);
        imageView.setMinimumScaleType(2);
        imageView.setDoubleTapZoomDpi(2);
        // The decoded bitmap is passed in directly, after the zoom, pan and double-tap settings
        // above are applied.
        imageView.setImage(ImageSource.cachedBitmap(image),imageViewState);
        // A tap on the long image closes the viewer without an animation, the same way as a tap on
        // the photo.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                    getActivity().overridePendingTransition(0,0);
                }
            }
        });
    }

}
