package com.belrara.tuitui.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid that does not scroll by itself, for a list inside a scrolling page.
 */
public class StaggerGrdLayoutManagerNoScroll extends StaggeredGridLayoutManager {

    public StaggerGrdLayoutManagerNoScroll(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
