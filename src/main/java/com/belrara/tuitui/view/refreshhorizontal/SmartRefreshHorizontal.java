package com.belrara.tuitui.view.refreshhorizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Refresh layout around the horizontal hot strip of the headline list. It is a plain
 * SmartRefreshLayout: the strip's RecyclerView scrolls sideways inside it, and its pulls stay
 * those of the layout.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
