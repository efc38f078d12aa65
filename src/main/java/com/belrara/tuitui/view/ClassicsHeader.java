/*
 * Pull-to-refresh header that switches between a rotating arrow and a spinner and sets a prompt
 * for each layout state. onStateChanged picks the text and decides which of the two icons is
 * visible. onStartAnimator starts the spinner drawable, and onFinish stops it, hides it and writes
 * the result text. The arrow is a single DrawerArrowDrawable whose direction is changed by
 * animating the view's rotation between 0 and 180 degrees.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Pull-down header with a spinning ProgressDrawable. The spinner, the arrow and the prompt text
 * are laid out in a row, and the text and arrow are updated on every state change.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;
    private ImageView mArrowView;

    private TextView mHeaderText;
    private ProgressDrawable mProgressDrawable;


    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(context);
        // At progress 1 the DrawerArrowDrawable is drawn fully in its arrow shape rather than as
        // three bars.
        arrowDrawable.setProgress(1f);
        mArrowView.setImageDrawable(arrowDrawable);
        // The spinner and arrow slots are a fixed 20x20dp; the 60dp minimum height keeps the
        // header tall enough around them.
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mArrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(SmartUtil.dp2px(60));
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
        // The layout calls this once its refresh animation begins after release, and the spinner
        // keeps running until onFinish stops it.
        mProgressDrawable.start();

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();
        // Only the spinner is hidden here. The arrow, gone since Refreshing, stays hidden until
        // the next None or PullDownToRefresh state makes it visible again.
        mProgressView.setVisibility(GONE);
        if (success){
            mHeaderText.setText("刷新完成");
        }else {
            mHeaderText.setText("没有更多数据");
        }
        // The layout keeps the finish text on screen for this many milliseconds before it closes
        // the header.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Comparing the enum name matches the ReleaseToRefresh constant. Pulling past the
                // threshold and then dragging back gives ReleaseToRefresh to PullDownToRefresh and
                // shows the cancel text. A plain pull that starts from None shows the pull prompt
                // instead.
                if (oldState.name().equals("ReleaseToRefresh")){
                    mHeaderText.setText("刷新取消");
                }else {
                    mHeaderText.setText("下拉刷新");
                }
                // Restores the arrow and hides the spinner. This also matters on first use,
                // because both image views are visible after construction.
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // animate() turns the arrow back to 0 smoothly, undoing the 180-degree turn made
                // on ReleaseToRefresh or the pull-up states.
                mArrowView.animate().rotation(0);
                break;
            case PullUpToLoad:
            case PullUpCanceled:
                mHeaderText.setText("刷新取消");
                mArrowView.animate().rotation(180);
                break;

            case Refreshing:
                mHeaderText.setText("刷新中");
                // The spinner and arrow swap places, so only one of them occupies the row while
                // refreshing.
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;

            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                mArrowView.animate().rotation(180);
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
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
