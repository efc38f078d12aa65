/*
 * Attaches pinch, drag and tap handling to an ImageView by driving its image matrix. The drawn
 * matrix is the base matrix, which fits the drawable to the view, followed by the user's zoom and
 * pan matrix. Every change goes through applyMatrix, which clamps the image into the view and then
 * sets the result on the view. Touches go first to a platform tap detector (single and double tap)
 * and then to the inner ScaleDragDetector, which calls back onScale, onDrag and onFling. onTouch
 * and onDrag decide when the parent may intercept a drag.
 */
package com.belrara.tuitui.photoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import com.belrara.tuitui.photoview.gestures.GestureDetector;
import com.belrara.tuitui.photoview.gestures.OnGestureListener;
import com.belrara.tuitui.photoview.log.LogManager;

/**
 * Makes an ImageView zoomable: pinch to zoom (1x to 3x), double tap to switch between 1x and 2x,
 * drag to move a zoomed image. The image is fitted to the view and kept covering it while
 * zoomed; at 1x the parent (the pager) gets horizontal drags. A single tap goes to the
 * OnViewTapListener. The urls and the "w_h" size hint name the picture in the log; the gesture
 * detectors run on the host activity. Call update() whenever the ImageView gets a new drawable.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {
    private static final String LOG_TAG = "PhotoViewAttacher";
    /**
     * Zoom levels are relative to the fitted size, not to the drawable's pixels: 1x means the
     * image just fits the view.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final String mImageUrl;
    private final String mSmallImageUrl;
    private final String mWidthHeight;
    /**
     * The base matrix holds only the fit-to-view transform. The supp matrix holds the user's zoom
     * and pan. The draw matrix is scratch space for their product.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * This rectangle and the values array are reused on every call to avoid allocation, so a
     * rectangle returned by getDisplayRect is overwritten by the next call.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView, String imageUrl, String smallImageUrl, String widthHeight, Activity activity) {
        mImageView = imageView;
        mImageUrl = imageUrl;
        mSmallImageUrl = smallImageUrl;
        mWidthHeight = widthHeight;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // The detectors are built from the activity context and not from the view.
        mScaleDragDetector = new ScaleDragDetector(activity);
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(activity, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Doubling from 1x: the factor is 2 / 1 = 2. From 2.5x, the target is 1 and the
                // factor is 1 / 2.5 = 0.4. The zoom goes through onScale, so its limits and
                // clamping apply.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                onScale(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
        // Before layout, the view has zero size and the base matrix stays identity. onLayoutChange
        // runs update again once a real size is known.
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * Fits the current drawable to the view again and resets the zoom.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // The fit uses the inner area, without padding, while applyMatrix clamps against the full
        // view width and height.
        int viewW = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewH = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // Drawables without an intrinsic size (such as a plain colour) or a view that is not
        // measured yet leave the base matrix as identity, so there is no division by zero in the
        // fit.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewW > 0 && viewH > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        applyMatrix();
        LogManager.getLogger().d(LOG_TAG, "update " + mSmallImageUrl + " / " + mImageUrl + " w_h=" + mWidthHeight);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size refits the image; a move without a resize keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ViewParent parent = v.getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Each new touch stops the pager from stealing it. onDrag gives the drag back when the
            // image cannot move further.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event, and the tap detector goes first. onTouch returns true so
        // the view keeps receiving the whole gesture.
        mTapDetector.onTouchEvent(ev);
        mScaleDragDetector.onTouchEvent(ev);
        // A pinch may shrink the image below 1x for a moment. Lifting the finger resets zoom and
        // pan, which snaps the image back to the fitted size.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && getScale() < MIN_SCALE) {
            mSuppMatrix.reset();
            applyMatrix();
        }
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // During a two-finger pinch, the drag movement is ignored so the focus-based scale is not
        // offset as well.
        if (mScaleDragDetector.isScaling()) {
            return;
        }
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
        ViewParent parent = mImageView.getParent();
        // At 1x, or when the image edge is reached, the pager may take the drag.
        RectF rect = getDisplayRect();
        // Because applyMatrix has already clamped the image, a rightward drag (dx > 0) leaves
        // rect.left at or above 0 exactly when the left edge is showing. A null rectangle (no
        // drawable) counts as being at the edge.
        boolean atEdge = rect == null || (dx > 0 && rect.left >= 0) || (dx < 0 && rect.right <= mImageView.getWidth());
        if (parent != null && (getScale() <= MIN_SCALE || atEdge)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Flings are only logged; the image does not keep moving after the finger lifts.
        LogManager.getLogger().d(LOG_TAG, "onFling: " + velocityX + ", " + velocityY);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in stops once the scale reaches 3x, and zooming out stops once it is at or below
        // 0.5x. A single step can cross a bound; for example, at 2.9x a factor of 1.1 gives 3.19x.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    private float getScale() {
        // Only the X scale is read, which is enough because every scale call here uses the same
        // factor on both axes.
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // This gives the drawable's bounds in view coordinates after both fit and zoom. For
        // example, a 1000×500 image fitted into a 500×500 view maps to 0,125 – 500,375 at 1x.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the image centred when smaller than the view and its edges at the view's edges when
     * larger, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewW = mImageView.getWidth();
            int viewH = mImageView.getHeight();
            float dx = 0, dy = 0;
            // In the example above, the height is 250, which is at most 500, so dy = (500 − 250) /
            // 2 − 125 = 0: the image is already centred. At 2x the height is 500, which no longer
            // fits, so the edge rules apply.
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            // The correction is folded into the supp matrix, so later pans start from the clamped
            // position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // The draw matrix is rebuilt after the correction, so the view gets the clamped transform
        // and never an overshoot.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Turns touches into scale (two fingers) and drag / fling (one finger) calls.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinFlingVelocity;
        private OnGestureListener mListener;
        private android.view.VelocityTracker mVelocityTracker;
        private float mLastX, mLastY;
        private boolean mIsDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration config = ViewConfiguration.get(context);
            mTouchSlop = config.getScaledTouchSlop();
            mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // A pinch can produce a non-finite factor, which would corrupt the matrix for
                    // good, so such a step is dropped.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event before the drag logic, so isScaling() is already
            // up to date when onDrag runs.
            mScaleDetector.onTouchEvent(ev);
            int index = ev.getActionIndex();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh tracker is obtained for each gesture. It is recycled on UP or
                    // CANCEL.
                    mVelocityTracker = android.view.VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Continue the drag from the finger that stays down.
                    int keep = index == 0 ? 1 : 0;
                    mLastX = ev.getX(keep);
                    mLastY = ev.getY(keep);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mLastX;
                    float dy = ev.getY() - mLastY;
                    // Until the slop is passed, mLastX/Y stay at the down point, so the distance
                    // grows over several moves. With a slop of 8, a move of (3,4) gives 5 and no
                    // drag. Reaching (6,8) gives 10, and the drag starts with dx=6, dy=8.
                    if (!mIsDragging) {
                        mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        mListener.onDrag(dx, dy);
                        mLastX = ev.getX();
                        mLastY = ev.getY();
                        if (mVelocityTracker != null) {
                            mVelocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDragging && mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        // Velocities are in pixels per second. They are passed negated, along with
                        // the last touch position.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        float vy = mVelocityTracker.getYVelocity();
                        // Only the faster axis has to reach the system's minimum fling velocity.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinFlingVelocity) {
                            mListener.onFling(mLastX, mLastY, -vx, -vy);
                        }
                    }
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                    // UP falls through to here, so the tracker is released both after a normal
                    // release and after a cancelled gesture.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }
    }
}
