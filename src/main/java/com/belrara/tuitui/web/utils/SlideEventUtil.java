package com.belrara.tuitui.web.utils;

import android.content.res.Resources;
import android.view.MotionEvent;

/**
 * Recognises the swipe-back gesture of the web pages: a finger put down near the left edge that
 * moves right by a quarter of the screen width, more sideways than up or down. dealEvenet returns
 * true on the lift that completes it.
 */
public class SlideEventUtil {
    private static SlideEventUtil instance;
    private float downX, downY;
    private boolean fromEdge;

    public static synchronized SlideEventUtil getInstance() {
        if (instance == null) {
            instance = new SlideEventUtil();
        }
        return instance;
    }

    public boolean dealEvenet(MotionEvent event) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                fromEdge = downX < width / 10f;
                return false;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                float dy = Math.abs(event.getRawY() - downY);
                boolean slide = fromEdge && dx > width / 4f && dx > dy * 2;
                fromEdge = false;
                return slide;
            default:
                return false;
        }
    }
}
