/*
 * Flow layout: visible children are placed in rows from the top-left of the padded area. Each row
 * is as tall as its tallest child, and a fixed 4dp gap separates children and rows, in addition to
 * child margins. onMeasure and onLayout run the same wrapping walk over the children, so their row
 * breaks must stay in step. onMeasure also records the widest row to size the view, and onLayout
 * places children at their measured sizes. Children must carry MarginLayoutParams, which the
 * layout-params overrides provide.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a row is full (4dp apart,
 * plus any child margins).
 */
public class WarpLinearLayout extends ViewGroup {
    private final int space;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the size part carries no limit, so measuring never wraps and
        // every child sits on one row. onLayout has no such case and wraps against its actual
        // width.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child);
            int h = childHeight(child);
            // A child wraps only when its row already holds something (x > 0), so a child wider
            // than the row gets a row to itself. With maxWidth 100 and 60px children, the first
            // sits at x 0 and x becomes 64. The second fails 64 + 60 <= 100 and starts a new row
            // at y = rowHeight + 4dp.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += w + space;
            // x already includes the trailing gap after this child, so the gap is subtracted when
            // recording the row's width.
            usedWidth = Math.max(usedWidth, x - space);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // y is the top of the last row, so adding rowHeight gives the content height. With no
        // visible children, both are 0 and only padding remains.
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = childWidth(child);
            int h = childHeight(child);
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot. w already includes both margins, so the
            // next x clears this child's right margin plus the gap.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
