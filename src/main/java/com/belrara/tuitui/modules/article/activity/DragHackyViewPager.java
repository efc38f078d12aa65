package com.belrara.tuitui.modules.article.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Image pager. A pinch on a zoomable page can make ViewPager's touch handling throw
 * IllegalArgumentException (pointer index out of range); such an event is dropped instead.
 */
public class DragHackyViewPager extends ViewPager {

    public DragHackyViewPager(Context context) {
        super(context);
    }

    public DragHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
