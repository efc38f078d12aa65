package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrara.tuitui.bean.Video_img_info;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Video player of the full-screen video lists, with a cover image as its thumb.
 */
public class SampleCoverVideo extends GSYVideoPlayer {
    private final ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
    }

    /**
     * Loads the cover from url into the thumb; res shows while it loads and if it fails. A landscape
     * video (by its cover's size) is fitted whole, anything else fills the player.
     */
    public void loadCoverImage(String url, int res, Video_img_info info) {
        if (mCoverImage.getParent() == null) {
            setThumbImageView(mCoverImage);
        }
        boolean landscape = info != null && info.getW() > info.getH();
        mCoverImage.setScaleType(landscape ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(res).error(res))
                .into(mCoverImage);
    }

    /** Lifts the bottom control bar by bottomMargin px, above what the list lays over the player. */
    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomContainer.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mBottomContainer.setLayoutParams(params);
    }
}
