/*
 * Makes a linear list behave like a pager and reports page events. Attaching to a RecyclerView
 * also attaches a PagerSnapHelper and a child attach listener. The scroll overrides record the
 * direction of the latest step, which the listener uses to tell which way a page left. When
 * scrolling stops, the view the snap helper picks is reported as the selected page. The tap
 * position fields are only stored and returned here.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose items snap one page at a time, reporting page events to an
 * OnViewPagerListener. raw_x / raw_y hold the last tap position set by the host.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Sign of the last scroll step: positive while moving on to later pages.
     */
    private int mDrift;
    private float raw_x;
    private float raw_y;

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Fires whenever a child attaches while the layout manager counts exactly one child,
            // as when the first page is laid out.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener != null) {
                // A drift of zero, as before any scroll, counts as moving on; getPosition gives
                // the detached view's item position.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // Only settling counts: a drag or fling reports nothing until the list is idle, and a
            // null snap view, as with an empty list, reports nothing.
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // isBottom compares with the last index, e.g. position 9 of 10 items gives true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign matters to onPageRelease: dy 35 while moving toward later items marks the
        // next release as forward.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    public float getRaw_x() {
        return raw_x;
    }

    public void setRaw_x(float raw_x) {
        this.raw_x = raw_x;
    }

    public float getRaw_y() {
        return raw_y;
    }

    public void setRaw_y(float raw_y) {
        this.raw_y = raw_y;
    }
}
