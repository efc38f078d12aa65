/*
 * Pull-to-refresh header on a fixed light background that pairs a MaterialProgressDrawable spinner
 * with an arrow image and a grey prompt. The constructor builds the row, sets the drawable's
 * colours and starts a one-off 600ms animator that grows the spinner's arc, rotation, arrow scale
 * and alpha from zero. After that the refresh layout drives it. onStateChanged swaps the arrow
 * between the pull and release images and toggles which icon is visible. onStartAnimator starts
 * the spinner, and onFinish stops it, hides both icons and leaves only the result text.
 */
package com.belrara.tuitui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ClassicsTuiHeader extends LinearLayout implements RefreshHeader {
    private ImageView mArrowView;
    private TextView mHeaderText;
    /**
     * The drawable is built together with mProgressView, so the two stay paired for the header's
     * lifetime.
     */
    private MaterialProgressDrawable mProgressDrawable;
    private ImageView mProgressView;
    private Context context;
    private int[] colors = new int[]{R.color.red, R.color.black, R.color.blue, R.color.tick_yellow, R.color.white};
    private final int CIRCLE_BG_LIGHT = 0xfffafafa;
    private ValueAnimator valueAnimator;

    @Override
    public void onHorizontalDrag(float v, int i, int i1) {

    }

    public ClassicsTuiHeader(Context context) {
        this(context, null);
    }

    public ClassicsTuiHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);

        mProgressDrawable = new MaterialProgressDrawable(context, mProgressView);
        mProgressDrawable.setBackgroundColor(CIRCLE_BG_LIGHT);
        mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_dfdfdf));
        mHeaderText.setTextColor(getResources().getColor(R.color.color_969697));
        // Sizes are set before the next line attaches the drawable to its view.
        mProgressDrawable.updateSizes(0);
        mProgressView.setImageDrawable(mProgressDrawable);

        // The arrow starts as the pull image. onStateChanged switches it to refresh_release past
        // the threshold and back to the pull image below it.
        mArrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.refresh_pull));
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mArrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        // A 5dp spacer separates the icons from the text.
        addView(new Space(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setMinimumHeight(SmartUtil.dp2px(60));

        //增加动画
        if (valueAnimator == null) {
            valueAnimator = null;
            // The animator runs once, starting at construction, over 600ms with a decelerating
            // curve, and no callback restarts it.
            valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Worked example: at value 0.5 the rotation is 0.25, the arc trims from 0 to
                    // 0.4, the arrow scale is 0.5 and alpha is (int)127.5 = 127. At the final
                    // value 1 they reach 0.5, 0.8, 1 and 255.
                    float value = (float) animation.getAnimatedValue();
                    mProgressDrawable.setProgressRotation(value * .5f);
                    mProgressDrawable.setStartEndTrim(0f, value * .8f);
                    mProgressDrawable.setArrowScale(value);
                    mProgressDrawable.setAlpha((int) (value * 255));
                }
            });
            valueAnimator.start();
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Unlike the pull states, this hides both icons, so only the result text shows during the
        // finish delay. The next None or PullDownToRefresh state brings the arrow back.
        mArrowView.setVisibility(GONE);
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        if (success) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("没有更多数据");
        }
        // The layout holds the finished header for this many milliseconds before closing it.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The name comparison matches the ReleaseToRefresh constant. Dragging back below
                // the threshold after reaching it shows the cancel text, and any other entry shows
                // the pull prompt.
                if (oldState.name().equals("ReleaseToRefresh")) {
                    mHeaderText.setText("刷新取消");
                } else {
                    mHeaderText.setText("下拉刷新");
                }
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // The image is reset every time because ReleaseToRefresh may have replaced it with
                // the release image.
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;
            case PullUpToLoad:
            case PullUpCanceled:
                mHeaderText.setText("刷新取消");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;

            case Refreshing:
                // Each listed branch sets both views' visibility itself, so the visible icon
                // depends only on the newest state.
                mHeaderText.setText("努力加载中...");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;

            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_release));
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
