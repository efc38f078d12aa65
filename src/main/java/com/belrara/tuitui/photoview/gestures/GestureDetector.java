/*
 * Detector contract: takes MotionEvents, reports whether a scale is in progress, and notifies a
 * listener.
 */
package com.belrara.tuitui.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent event);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
