package com.belrara.tuitui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag-to-close for a full-screen viewer. The page feeds every touch to handleEvent; a single
 * finger dragging mostly downwards moves and shrinks the content view while the parent's
 * background fades. Released beyond a sixth of the parent's height the page closes: in shared
 * element mode the listener gets dragClose(true) and runs the return transition, otherwise the
 * helper finishes the activity and reports dragClose(false). A shorter drag springs back.
 * Plain taps and long presses on the content go to the click listener.
 */
public class DragCloseHelper {
    private final Context context;
    private final int touchSlop;
    private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private View parentV, childV;
    private DragCloseListener dragCloseListener;
    private ClickListener clickListener;
    private boolean shareElementMode;
    private boolean intercepted, dragging, multiTouch;
    private float downX, downY;
    private long downTime;

    public DragCloseHelper(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragCloseViews(View parentV, View childV) {
        this.parentV = parentV;
        this.childV = childV;
    }

    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseListener(DragCloseListener dragCloseListener) {
        this.dragCloseListener = dragCloseListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * @return true when the event was used by a drag and should not be dispatched further
     */
    public boolean handleEvent(MotionEvent event) {
        if (parentV == null || childV == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                intercepted = dragCloseListener != null && dragCloseListener.intercept();
                dragging = false;
                multiTouch = false;
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = event.getEventTime();
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (intercepted || multiTouch) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    if (dragCloseListener != null) {
                        dragCloseListener.dragStart();
                    }
                }
                if (dragging) {
                    float percent = Math.min(1f, Math.max(0f, dy) / parentV.getHeight());
                    childV.setTranslationX(dx);
                    childV.setTranslationY(dy);
                    childV.setScaleX(1 - percent / 2);
                    childV.setScaleY(1 - percent / 2);
                    setBackgroundAlpha(1 - percent);
                    if (dragCloseListener != null) {
                        dragCloseListener.dragging(percent);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getRawY() - downY > parentV.getHeight() / 6f) {
                        close();
                    } else {
                        reset();
                    }
                    return true;
                }
                float moved = Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !multiTouch && moved < touchSlop && clickListener != null) {
                    clickListener.onClick(childV, event.getEventTime() - downTime >= longPressTimeout);
                }
                return false;
            default:
                return false;
        }
    }

    private void close() {
        if (shareElementMode) {
            if (dragCloseListener != null) {
                dragCloseListener.dragClose(true);
            }
            return;
        }
        childV.animate().translationY(parentV.getHeight()).alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (dragCloseListener != null) {
                    dragCloseListener.dragClose(false);
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }).start();
    }

    private void reset() {
        childV.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
        setBackgroundAlpha(1f);
        if (dragCloseListener != null) {
            dragCloseListener.dragCancel();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        Drawable background = parentV.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (255 * alpha));
        }
    }

    public interface DragCloseListener {
        /**
         * true makes the helper ignore the gesture that starts now (e.g. a long image scrolls).
         */
        boolean intercept();

        void dragStart();

        void dragging(float percent);

        void dragCancel();

        /**
         * @param isShareElementMode true: the page should run its shared-element return itself
         */
        void dragClose(boolean isShareElementMode);
    }

    public interface ClickListener {
        void onClick(View view, boolean isLongClick);
    }
}
