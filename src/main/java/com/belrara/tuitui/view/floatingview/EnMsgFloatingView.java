/*
 * Moves itself with the finger by adding each move's screen-space delta to its current position,
 * and passes other actions to FrameLayout. The offset getters report that position truncated to
 * whole pixels.
 */
package com.belrara.tuitui.view.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Floating message bubble that the user can drag around its parent. getxOffset / getYOffset give
 * its current position in the parent, in pixels.
 */
public class EnMsgFloatingView extends FrameLayout {
    private float lastRawX, lastRawY;

    public EnMsgFloatingView(Context context) {
        super(context);
    }

    public EnMsgFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves during the drag, which
                // would shift coordinates relative to the view. Returning true on down claims the
                // gesture so the moves arrive here.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public int getxOffset() {
        return (int) getX();
    }

    public int getYOffset() {
        return (int) getY();
    }
}
