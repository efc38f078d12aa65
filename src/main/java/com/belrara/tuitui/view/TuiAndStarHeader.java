/*
 * A pull-down refresh header for SmartRefreshLayout, drawn as one centred row: a progress spinner,
 * an arrow icon, a small spacer and a status label. The refresh layout drives it through
 * callbacks. onStateChanged swaps the arrow image and label and shows either the arrow or the
 * spinner. onStartAnimator spins the spinner. onFinish hides both icons, shows a result message
 * and keeps the header up for 500 ms. Separately, the constructor plays a one-off 600 ms intro
 * animation on the progress drawable. Drag progress, horizontal drag, theme colours and auto-open
 * are ignored.
 */
package com.belrara.tuitui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
import com.toolutil.ImageUtil;

public class TuiAndStarHeader extends LinearLayout implements RefreshHeader {
    private MaterialProgressDrawable mProgressDrawable;
    private ImageView mProgressView;
    private ImageView mArrowView;
    private TextView mHeaderText;
    private ValueAnimator valueAnimator;

    /**
     * Opaque ARGB colour used as the background of the progress drawable.
     */
    private final int CIRCLE_BG_LIGHT= 0xFFFAFAFA;

    public TuiAndStarHeader(Context context) {
        // Delegates with null attrs, so both constructors share one setup path.
        this(context,null);
    }

    public TuiAndStarHeader(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means only attrs and the theme style the view.
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        // At least 70 dp tall, converted with ImageUtil, while the child sizes below use
        // SmartUtil.dp2px.
        setMinimumHeight(ImageUtil.dip2px(context,70));
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressDrawable = new MaterialProgressDrawable(context, mProgressView);
        mProgressDrawable.setBackgroundColor(CIRCLE_BG_LIGHT);
        mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_dfdfdf));

        mHeaderText.setTextColor(getResources().getColor(R.color.color_969697));
        mProgressDrawable.updateSizes(0);
        mProgressView.setImageDrawable(mProgressDrawable);
        mArrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.refresh_pull));

        // Children are added in row order: progress, arrow, 5 dp spacer, text. Both icons start
        // visible until the first onStateChanged call hides one of them.
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mArrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new Space(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (valueAnimator == null) {
            // Eases from 0 to 1 over 600 ms, decelerating. Each frame scales the drawable's inputs
            // by the same fraction, e.g. at value 0.5: rotation 0.25, trim end 0.4, arrow scale
            // 0.5, alpha (int) 127.5 = 127.
            valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mProgressDrawable.setProgressRotation(0.5f * value);
                    mProgressDrawable.setStartEndTrim(0, 0.8f * value);
                    mProgressDrawable.setArrowScale(value);
                    mProgressDrawable.setAlpha((int) (255f * value));
                }
            });
            // Starts as soon as the header is constructed, whatever the refresh state.
            valueAnimator.start();
        }

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes SmartRefreshLayout move the header along with the content as it is
        // pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Drag percent and offset are not used, so the visuals change only on state transitions.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Called when refreshing begins. From here the spinner turns until onFinish stops it.
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Both icons are hidden so only the result text remains. The next PullDownToRefresh or
        // None state brings the arrow back.
        mArrowView.setVisibility(GONE);
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        if(success){
            mHeaderText.setText("刷新完成");
        }else {
            // A failed refresh shows "no more data" rather than an error message.
            mHeaderText.setText("没有更多数据");
        }
        // Milliseconds the layout keeps this finished header visible before closing it.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        // States not listed here, such as the finish state, leave the views as they were.
        switch (newState) {
            case PullDownToRefresh:
                // Compares the enum constant's name. Pulling back above the threshold after
                // reaching ReleaseToRefresh shows "refresh cancelled" instead of "pull down to
                // refresh".
                if (oldState.name().equals("ReleaseToRefresh")){
                    mHeaderText.setText("刷新取消");
                }else {
                    mHeaderText.setText("下拉刷新");
                }
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;
            // None gets the same handling, so a release that returns to rest from ReleaseToRefresh
            // also reads "refresh cancelled".
            case None:
                if (oldState.name().equals("ReleaseToRefresh")){
                    mHeaderText.setText("刷新取消");
                }else {
                    mHeaderText.setText("下拉刷新");
                }
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;
            // Past the threshold the arrow image becomes the release icon and the label says
            // "release to refresh".
            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_release));
                break;
            // Pull-up states belong to the footer. The header just shows "refresh cancelled" with
            // the pull arrow.
            case PullUpToLoad:
                mHeaderText.setText("刷新取消");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;
            case PullUpCanceled:
                mHeaderText.setText("刷新取消");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                break;
            // The arrow drawable is left as it was, so the release icon stays set while hidden.
            case Refreshing:
                mHeaderText.setText("努力加载中...");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    /**
     * Returning false tells the layout this header has no horizontal drag behaviour;
     * onHorizontalDrag is empty.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Theme colours are ignored. Colours are fixed from resources in the constructor.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // The arguments are unused and the method returns false without opening the header.
        return false;
    }
}
