/*
 * A LinearLayoutManager that turns down every request to scroll a child rectangle into view, so
 * focus moving between RecyclerView items leaves the scroll position as it is. Both overloads of
 * requestChildRectangleOnScreen end in the same refusal.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FocusNoLayoutManager extends LinearLayoutManager {

    private final static String TAG = "com.belrara.tuitui.view.FocusNoLayoutManager";
    public FocusNoLayoutManager(Context context) {
        super(context);
    }
    public FocusNoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public FocusNoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * The four-argument form forwards with focusedChildVisible set to false, so both entry points
     * give the same answer from one place.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return requestChildRectangleOnScreen(parent, child, rect, immediate, false);
    }
    // Never scroll to bring a focused child into view
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false tells RecyclerView that no scroll was done for this request, whatever
        // the immediate or focus flags are.
        return false;
    }

}
