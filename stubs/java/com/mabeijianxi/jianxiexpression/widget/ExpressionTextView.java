// Stand-in for jianxiexpression (com.mabeijianxi.jianxiexpression, not served): a text view for
// text with expressions (emoji text here), which reports a confirmed single tap, with the raw
// screen coordinates, to its OnCusClickListener.
package com.mabeijianxi.jianxiexpression.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpressionTextView extends AppCompatTextView {

    public interface OnCusClickListener {
        void onClick(float x, float y);
    }

    private OnCusClickListener onCusClickListener;
    private GestureDetector gestureDetector;

    public ExpressionTextView(Context context) {
        super(context);
    }

    public ExpressionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCusClickListener(OnCusClickListener listener) {
        this.onCusClickListener = listener;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (onCusClickListener != null) {
                        onCusClickListener.onClick(e.getRawX(), e.getRawY());
                    }
                    return true;
                }
            });
        }
    }

    /** Expressions are emoji text here and take the text size: there is no other size to apply. */
    public void setExpressionSize(int expressionSize) {
    }

    /** With a listener the view takes the whole gesture, so that the tap can be seen. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (onCusClickListener == null) return handled;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
