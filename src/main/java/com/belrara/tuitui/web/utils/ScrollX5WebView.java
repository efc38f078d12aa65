package com.belrara.tuitui.web.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * X5 web view placed inside a scrolling page: while a finger is down the parent does not take
 * the touch, so the page inside the web view scrolls first.
 */
public class ScrollX5WebView extends X5WebViewWithOutProgressbar {

    public ScrollX5WebView(Context context) {
        this(context, null);
    }

    public ScrollX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
