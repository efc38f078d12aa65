/*
 * Variant of the pull-to-refresh header whose palette follows a colour string. The constructor and
 * setColor both branch on whether setcolor is null or empty. If it is, they use the color_f5f6f6
 * background, CIRCLE_BG_LIGHT and color_969697 for the spinner and text, and the refresh_pull and
 * refresh_release images. Otherwise they paint the background and spinner backdrop with the parsed
 * colour and use white for the text and spinner, plus the _white arrow images. onStateChanged
 * reads setcolor on every call to pick the arrow image, so a colour given through setColor reaches
 * the arrow from the next state change onward.
 */
package com.belrara.tuitui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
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
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

public class ClassicsTuiHeaderWithColor extends LinearLayout implements RefreshHeader {
    private ImageView mArrowView;
    private TextView mHeaderText;
    private MaterialProgressDrawable mProgressDrawable;
    private ImageView mProgressView;
    private Context context;
    private int[] colors = new int[]{R.color.red,R.color.black,R.color.blue,R.color.tick_yellow, R.color.white};
    private final int CIRCLE_BG_LIGHT = 0xfffafafa;
    private ValueAnimator valueAnimator;
    /**
     * Every branch below tests this string. Null or empty selects the default palette, and any
     * other value must be accepted by Color.parseColor.
     */
    private String setcolor ="";

    @Override
    public void onHorizontalDrag(float v, int i, int i1) {

    }

    /**
     * Passes null attributes, so no XML attributes reach the LinearLayout superclass.
     */
    public ClassicsTuiHeaderWithColor(Context context,String color) {
        this(context, null,color);
    }

    public ClassicsTuiHeaderWithColor(Context context, AttributeSet attrs,String setcolor) {
        super(context, attrs, 0);
        LogUtil.e("ClassicsTuiHeader    "+setcolor);
        // Stored before any drawing setup, because each colour branch that follows reads
        // this.setcolor.
        this.setcolor=setcolor;
        this.context=context;
        setGravity(Gravity.CENTER);
        if (StringUtils.isNullOrEmpty(this.setcolor)){
            setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
        }else {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything it can't parse, which fails construction. For
            // example, "#3366FF" is parsed with full alpha because it has no alpha pair.
            setBackgroundColor(Color.parseColor(this.setcolor));
        }

        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);

        mProgressDrawable =new MaterialProgressDrawable(context, mProgressView);
        if (StringUtils.isNullOrEmpty(this.setcolor)){
            mProgressDrawable.setBackgroundColor(CIRCLE_BG_LIGHT);
        }else {
            // The spinner's backdrop gets the same parsed colour as the header background.
            mProgressDrawable.setBackgroundColor(Color.parseColor(this.setcolor));
        }
        if (StringUtils.isNullOrEmpty(this.setcolor)){
            mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_969697));
        }else {
            // With a custom colour set, both the arc and the text colour switch to white.
            mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.white));
        }
        if (StringUtils.isNullOrEmpty(this.setcolor)){
            mHeaderText.setTextColor(getResources().getColor(R.color.color_969697));
        }else {
            mHeaderText.setTextColor(getResources().getColor(R.color.white));
        }

        mProgressDrawable.updateSizes(0);
        mProgressView.setImageDrawable(mProgressDrawable);

        if (StringUtils.isNullOrEmpty(this.setcolor)){
            mArrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.refresh_pull));
        }else {
            // refresh_pull_white is the image chosen whenever a colour is set, and onStateChanged
            // repeats the same pairing for both arrow images.
            mArrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.refresh_pull_white));
        }
        addView(mProgressView,SmartUtil.dp2px(20),SmartUtil.dp2px(20));
        addView(mArrowView,SmartUtil.dp2px(20),SmartUtil.dp2px(20));
        addView(new Space(context),SmartUtil.dp2px(5),SmartUtil.dp2px(5));
        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setMinimumHeight(SmartUtil.dp2px(60));

        //增加动画
        if (valueAnimator==null){
            valueAnimator=null;
            // One-off 600ms decelerating intro. For example, at value 0.25 the drawable gets
            // rotation 0.125, end trim 0.2, arrow scale 0.25 and alpha (int)63.75 = 63.
            valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mProgressDrawable.setProgressRotation(value*.5f);
                    mProgressDrawable.setStartEndTrim(0f,value*.8f);
                    mProgressDrawable.setArrowScale(value);
                    mProgressDrawable.setAlpha((int) (value*255));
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
        mProgressDrawable.stop();
        // Only the spinner is hidden, so the arrow stays as the last state left it, which after
        // Refreshing is gone.
        mProgressView.setVisibility(GONE);
        if (success){
            mHeaderText.setText("刷新完成");
        }else {
            mHeaderText.setText("没有更多数据");
        }
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Because the enum name is matched, the cancel text appears only when the user
                // drags back from ReleaseToRefresh.
                if (oldState.name().equals("ReleaseToRefresh")){
                    mHeaderText.setText("刷新取消");
                }else {
                    mHeaderText.setText("下拉刷新");
                }
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                if (StringUtils.isNullOrEmpty(setcolor)){
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                }else {
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull_white));
                }

                break;
            case PullUpToLoad:
            case PullUpCanceled:
                mHeaderText.setText("刷新取消");

                // These pull-up states change the text and the arrow image but leave both views'
                // visibility as the previous state set it.
                if (StringUtils.isNullOrEmpty(setcolor)){
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull));
                }else {
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_pull_white));
                }
                break;

            case Refreshing:
                mHeaderText.setText("努力加载中...");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;

            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                // Past the threshold the release image replaces the pull image. Visibility is not
                // touched here, so it carries over from the previous state.
                if (StringUtils.isNullOrEmpty(setcolor)){
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_release));
                }else {
                    mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_release_white));
                }
                break;
            default:
                break;
        }
    }
    /**
     * Recolours a live header: the background, text colour, spinner backdrop and arc all change at
     * once. The arrow image changes only on the next onStateChanged call, which reads the new
     * setcolor. Passing null or empty restores the default palette. An unparsable string makes
     * Color.parseColor throw after setcolor has already been stored.
     */
    public void setColor(String color){
        setcolor = color;
        if (!StringUtils.isNullOrEmpty(setcolor)){
            setBackgroundColor(Color.parseColor(setcolor));
            mHeaderText.setTextColor(getResources().getColor(R.color.white));
            mProgressDrawable.setBackgroundColor(Color.parseColor(setcolor));
            mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.white));
        }else {
            setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
            mHeaderText.setTextColor(getResources().getColor(R.color.color_969697));
            mProgressDrawable.setBackgroundColor(CIRCLE_BG_LIGHT);
            mProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_969697));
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
