/*
 * Wraps a ViewPager that fills the view, plus a centred row of dots pinned 8dp above the bottom.
 * setPages copies the data and rebuilds one dot per item, with the first dot highlighted. It then
 * installs a fresh adapter whose pages come from holders made by the creator, and a page-change
 * listener moves the highlight. Auto-turning is a single Runnable posted on this view. start()
 * cancels any pending run before posting, and pause() and detaching remove it. Each run reposts
 * itself only while running with more than one page.
 */
package com.belrara.tuitui.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.view.banner.holder.MZHolderCreator;
import com.belrara.tuitui.view.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner: one page per data item, each built by a holder from the creator. start() turns
 * the pages every delayedTime ms (wrapping to the first), pause() stops that. A row of dots at the
 * bottom shows the current page unless hidden with setIndicatorVisible(false).
 */
public class MZBannerView<T> extends RelativeLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private int mDelayedTime = 3000;
    private boolean mIsRunning;

    /**
     * The modulo wraps the last page back to the first: with 3 pages, item 2 goes to (2 + 1) % 3 =
     * 0. When the condition fails, the runnable does not repost, so the loop stays ended until
     * start() is called again.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning && mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    // Dot indices match page positions because setPages adds exactly one dot per
                    // item, in order.
                    mIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas.clear();
        // A null list is treated as empty, giving no dots and an adapter with a count of 0.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = mzHolderCreator;
        mIndicator.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // A new adapter on each call makes the ViewPager rebuild its pages from the new data and
        // creator.
        mViewPager.setAdapter(new BannerAdapter());
    }

    public void setDelayedTime(int delayedTime) {
        // The runnable reads mDelayedTime each time it posts, so a new value applies from the next
        // post.
        mDelayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void start() {
        // Removing any pending callback first means repeated start() calls never run two loops at
        // once. The first turn comes a full mDelayedTime after this call.
        pause();
        mIsRunning = true;
        postDelayed(mLoopRunnable, mDelayedTime);
    }

    public void pause() {
        mIsRunning = false;
        removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it no longer posts turns once the view has left the window.
        pause();
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's view is itself the key object returned by instantiateItem, which lets
            // destroyItem remove it directly.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets its own holder, whose view is added to the container and then bound
            // with the position and item. When there is data, a creator must already have been
            // passed to setPages, since it is used here without a check.
            MZViewHolder<T> holder = (MZViewHolder<T>) mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            container.addView(view);
            holder.onBind(container.getContext(), position, mDatas.get(position));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
