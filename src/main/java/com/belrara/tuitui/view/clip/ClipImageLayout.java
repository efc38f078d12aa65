/*
 * Shows the bitmap in a full-size ImageView in MATRIX scale mode, driven by one shared Matrix that
 * gestures and layout both edit. Each layout recomputes the square frame from the current size,
 * and the first layout after setImageBitmap also fits the image to the frame. Pinches scale the
 * matrix around the gesture focus, one-finger moves translate it, and dispatchDraw paints the
 * dimmed surround and a white border over the child. clip() draws only the ImageView, matrix
 * included, into a bitmap shifted so the frame's top-left lands at the origin.
 */
package com.belrara.tuitui.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crop view: the image can be moved and pinch-zoomed under a square frame centred in the view
 * (20dp from the sides); the area outside the frame is dimmed. clip() returns the part of the
 * image inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mShade = new Path();
    private final RectF mFrame = new RectF();
    private final int mHorizontalPadding;
    private Bitmap mBitmap;
    private float mLastX, mLastY;
    private boolean mFitted;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShadePaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                mImageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing mFitted and requesting layout makes the next onLayout refit the new image.
        // Later layouts keep the user's pan and zoom.
        mFitted = false;
        mImageView.setImageBitmap(bitmap);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float side = getWidth() - 2f * mHorizontalPadding;
        // The frame side is the width minus 20dp on each side, centred vertically. For example,
        // 1080px at density 3 gives a padding of 60, a side of 960, and left and right edges at 60
        // and 1020.
        mFrame.set(mHorizontalPadding, (getHeight() - side) / 2, mHorizontalPadding + side, (getHeight() + side) / 2);
        // Fitting waits until the frame has a positive side, so if it can't run yet, it is tried
        // again on a later layout.
        if (!mFitted && mBitmap != null && side > 0) {
            // The image starts covering the frame, centred on it.
            float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2, mFrame.centerY() - mBitmap.getHeight() * scale / 2);
            mImageView.setImageMatrix(mMatrix);
            mFitted = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first and changes the matrix itself during a pinch.
        mScaleDetector.onTouchEvent(event);
        // On a down, or while two or more pointers are down, the reference point is only reset,
        // not used to move the image. This keeps the image from jumping when fingers are added or
        // lifted. If pointer 0 is the one going up, pointer 1's position is taken because that
        // finger remains.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            int index = (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) ? 1 : 0;
            mLastX = event.getX(index);
            mLastY = event.getY(index);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            mImageView.setImageMatrix(mMatrix);
            mLastX = event.getX();
            mLastY = event.getY();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mShade.reset();
        // Even-odd filling of the whole view plus the frame leaves the frame as a hole, so only
        // the area outside it is dimmed.
        mShade.setFillType(Path.FillType.EVEN_ODD);
        mShade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mShade.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mShade, mShadePaint);
        canvas.drawRect(mFrame, mBorderPaint);
    }

    /**
     * 裁切图片: the image as shown inside the frame, at the frame's pixel size.
     */
    public Bitmap clip() {
        // Each side is at least 1px, because createBitmap rejects zero sizes, for example before
        // the first layout has set the frame. Only the ImageView is drawn, so the shade and border
        // are not in the result.
        Bitmap out = Bitmap.createBitmap(Math.max(1, (int) mFrame.width()), Math.max(1, (int) mFrame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-mFrame.left, -mFrame.top);
        mImageView.draw(canvas);
        return out;
    }
}
