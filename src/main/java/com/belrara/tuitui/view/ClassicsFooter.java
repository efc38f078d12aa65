/*
 * Footer for the refresh layout's load-more gesture. It is a centred horizontal row of a fixed
 * spacer and one TextView whose text follows the layout's state. The layout drives it through
 * onStateChanged, onFinish and setNoMoreData, and all three write that same TextView. The shared
 * mNoMoreData flag gates the first two. Once it is set, they stop touching the text, so
 * REFRESH_FOOTER_NOTHING stays until setNoMoreData(false) restores the pull prompt.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /**
     * The prompts are public static and not final, so other code can reassign them for every
     * footer. A new value only appears on the next setText call, not in a footer already showing
     * the old one.
     */
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "";

    private TextView mFooterText;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        mFooterText = new TextView(context);
        Space space = new Space(context);
        // LinearLayout defaults to horizontal, so this 20x20dp Space sits left of the text, and
        // the gravity set above centres the pair.
        addView(space, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mFooterText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // While no-more-data is set, the finish result is not written, so REFRESH_FOOTER_NOTHING
        // stays in place.
        if (!mNoMoreData) {
            mFooterText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
        // The refresh layout waits this many milliseconds, with the finish text visible, before it
        // retracts the footer.
        return 500;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // A repeat call with the same value is ignored. For example, true followed by true again
        // leaves whatever the first call wrote, so the text changes only when the flag flips.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mFooterText.setText(REFRESH_FOOTER_NOTHING);
            } else {
                mFooterText.setText(REFRESH_FOOTER_PULLING);
            }
        }
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData) {
            // Example: dragging up sends PullUpToLoad, which shows the pull prompt, and passing
            // the threshold sends ReleaseToLoad. Letting go sends LoadReleased and then Loading,
            // both of which show the loading prompt. Any state not listed leaves the text as it
            // was.
            switch (newState) {
                case None:
                case PullUpToLoad:
                    mFooterText.setText(REFRESH_FOOTER_PULLING);
                    break;
                case Loading:
                case LoadReleased:
                    mFooterText.setText(REFRESH_FOOTER_LOADING);
                    break;
                case ReleaseToLoad:
                    mFooterText.setText(REFRESH_FOOTER_RELEASE);
                    break;
                case Refreshing:
                    mFooterText.setText(REFRESH_FOOTER_REFRESHING);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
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
