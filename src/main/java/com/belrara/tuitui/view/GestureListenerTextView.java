/*
 * A text view that passes every touch event it dispatches to a GestureDetector. It logs each
 * gesture the detector recognises and reports confirmed single taps to an optional listener in
 * screen coordinates. The detector's result is ignored and the touch result always comes from the
 * superclass, so gesture detection never changes how the TextView itself handles touches.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.toolutil.LogUtil;

public class GestureListenerTextView extends AppCompatTextView {

    /**
     * The coordinates passed are raw screen coordinates from getRawX and getRawY, not positions
     * relative to this view.
     */
    public interface OnCusClickListener {
        void onClick(float x, float y);
    }

    /**
     * Stays null until it is set; taps made while it is null are only logged.
     */
    private OnCusClickListener onCusClickListener;

    public void setOnCusClickListener(OnCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    /**
     * One listener instance is shared with the detector built in whichever constructor runs. Each
     * callback returns the SimpleOnGestureListener default, so it only logs and does not claim the
     * gesture.
     */
    private final GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        // The detector calls this only after the double-tap timeout passes with no second tap, so
        // a double tap never reaches onCusClickListener.
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   单击!  x: " + e.getX() + "     Y:" + e.getY() + "     " + e.getRawX() + "     " + e.getRawY());
            if (onCusClickListener != null && e != null) {
                onCusClickListener.onClick(e.getRawX(), e.getRawY());
            }
            return super.onSingleTapConfirmed(e);
        }
        //双击
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   双击按下  x: " + e.getX() + "     Y:" + e.getY());
            return super.onDoubleTap(e);
        }

        //抬起
        public boolean onDoubleTapEvent(MotionEvent e) {
            // This callback receives the down, move and up events of the second tap; only the up
            // event is logged.
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView  双击抬起  x: " + e.getX() + "     Y:" + e.getY());
            }
            return super.onDoubleTapEvent(e);
        }

        //按下
        public boolean onDown(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   按下 x: " + e.getX() + "     Y:" + e.getY() +
                    "    " + e.getRawX() + "    " + e.getRawY());
            return super.onDown(e);
        }

        //滑动
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   onFling拖、拽、扔    手指按下时的 MotionEvent x: " + e1.getX() +
                    "    y:" + e1.getY() + "   手指抬起时的 MotionEvent x:" + e2.getX() + "   y:" + e2.getY() +
                    "     速度" + velocityX + "     " + velocityY);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        //长按
        public void onLongPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView  长按 x: " + e.getX() + "     Y:" + e.getY());
            super.onLongPress(e);
        }

        //顺滑
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        //按下时长未达到长按的时间
        public void onShowPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   onShowPress x: " + e.getX() + "     Y:" + e.getY());
            super.onShowPress(e);
        }

        //单击抬起
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----GestureListenerTextView   onSingleTapUp x: " + e.getX() + "     Y:" + e.getY());
            LogUtil.e("hhahahhhahhahhhahahhhhahahhh   onSingleTapUp   " + e.getX() + "     Y:" + e.getY());
            return super.onSingleTapUp(e);
        }

    };

    /**
     * Every constructor assigns this field, so any constructor added later must also create the
     * detector or dispatchTouchEvent will find it null.
     */
    private GestureDetector mGestureDetector;

    public GestureListenerTextView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, listener);
    }

    public GestureListenerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, listener);
    }

    public GestureListenerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, listener);
    }


    /**
     * The detector sees each event before the TextView handles it. It only receives the rest of a
     * gesture when the superclass reports ACTION_DOWN as handled, for example when the view is
     * clickable.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
