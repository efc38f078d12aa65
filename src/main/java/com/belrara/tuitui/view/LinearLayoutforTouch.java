package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes every touch that reaches it, so taps on an overlay (loading or notice
 * panel) never fall through to the views beneath.
 */
public class LinearLayoutforTouch extends LinearLayout {

    public LinearLayoutforTouch(Context context) {
        super(context);
    }

    public LinearLayoutforTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
