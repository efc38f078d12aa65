/*
 * Lets a TextView react to taps on clickable spans while passing every other touch on to its
 * parent. A down or up event is mapped to a character offset in the layout. The event is claimed
 * only when a ClickableSpan covers that offset, and the span's click runs on the up event.
 */
package com.belrara.tuitui.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that handles a touch only when it lands on a ClickableSpan, so taps on plain
 * text still reach the row's own click handling.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Move and cancel events are never claimed, so scrolling and long presses stay with the
        // surrounding views.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // The touch point is turned into layout coordinates by removing padding and adding scroll.
        // For example, a tap at x=120 with 20 left padding and no scroll lands at layout x=100.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // Down is claimed as well as up, so the up event is delivered here. Only the first span
        // found at the offset is clicked.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
