/*
 * A RelativeLayout that passes every touch event dispatched to it through a GestureDetector before
 * normal dispatch, so gestures are seen even when a child handles the touch. The anonymous
 * listener logs each gesture. On a confirmed single tap it also reports the screen coordinates to
 * an optional OnCusClickListener. Gesture detection never changes how touches are consumed. The
 * callback can be set or replaced at any time with the setter.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.toolutil.LogUtil;

public class TouchEventRelativeLayout extends RelativeLayout {
    /**
     * Stays null until setOnCusClickListener is called; while null, confirmed taps are only
     * logged.
     */
    private OnCusClickListener onCusClickListener;

    public void setOnCusClickListener(OnCusClickListener onCusClickListener) {
        this.onCusClickListener = onCusClickListener;
    }

    public TouchEventRelativeLayout(Context context) {
        super(context);
        // The listener field is already assigned here, because field initializers run right after
        // super(...) and before the rest of the constructor body, so the detector never gets a
        // null listener; the other two constructors rely on the same order.
        mGestureDetector=new GestureDetector(context,listener);
    }

    public TouchEventRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector=new GestureDetector(context,listener);
    }

    public TouchEventRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector=new GestureDetector(context,listener);
    }

    /***********SimpleOnGestureListener_start**********************/

    private GestureDetector mGestureDetector;

    /**
     * Because SimpleOnGestureListener also implements OnDoubleTapListener, GestureDetector
     * registers it for double-tap callbacks too, which is what makes onSingleTapConfirmed,
     * onDoubleTap and onDoubleTapEvent fire; every override returns the superclass result, which
     * is false.
     */
    private final GestureDetector.SimpleOnGestureListener listener=new GestureDetector.SimpleOnGestureListener(){

        /*********************OnGestureListener_start**********************/
        @Override
        public boolean onDown(MotionEvent e) {
            // getX and getY are relative to this layout, while getRawX and getRawY are screen
            // coordinates.
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   按下 x: "+e.getX()+"     Y:"+e.getY()+"    "+e.getRawX()+"    "+e.getRawY());
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   onShowPress x: "+e.getX()+"     Y:"+e.getY());
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   onSingleTapUp x: "+e.getX()+"     Y:"+e.getY());
            LogUtil.e("hhahahhhahhahhhahahhhhahahhh   onSingleTapUp   "+e.getX()+"     Y:"+e.getY());
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout  长按 x: "+e.getX()+"     Y:"+e.getY());
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   onFling拖、拽、扔    手指按下时的 MotionEvent x: "+e1.getX()+"    y:"+e1.getY()+"   手指抬起时的 MotionEvent x:"+e2.getX()+"   y:"+e2.getY()+"     速度"+velocityX+"     "+velocityY);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        /*********************OnGestureListener_end**********************/

        /*********************OnDoubleTapListener_start**********************/

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   单击!  x: "+e.getX()+"     Y:"+e.getY()+"     "+e.getRawX()+"     "+e.getRawY());
            // This runs only after the double-tap timeout passes with no second tap, so a double
            // tap never reaches the callback; raw coordinates are passed, e.g. a tap 10 px into a
            // layout whose left edge is at screen x 200 reports rawX 210.
            if (onCusClickListener!=null&&e!=null){
                onCusClickListener.onClick(e.getRawX(),e.getRawY());
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout   双击按下  x: "+e.getX()+"     Y:"+e.getY());
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // The second tap of a double tap delivers its down, move and up events here; only the
            // up is logged.
            if (MotionEvent.ACTION_UP==e.getActionMasked()){
                LogUtil.e("SimpleOnGestureListener-----TouchEventRelativeLayout  双击抬起  x: "+e.getX()+"     Y:"+e.getY());
            }
            return super.onDoubleTapEvent(e);
        }
        /*********************OnDoubleTapListener_end**********************/
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the detector in dispatchTouchEvent rather than onTouchEvent means it sees the
        // whole stream even when a child consumes it; its return value is ignored, so super alone
        // decides whether the event is handled.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /***********SimpleOnGestureListener_end**********************/

    /**************onCusClickListener**********************/
    public interface OnCusClickListener{
        /**
         * rawX and rawY are screen-absolute, not relative to the layout.
         */
        void onClick(float rawX,float rawY);
    }

    /**************onCusClickListener**********************/
}
