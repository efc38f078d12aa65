/*
 * Popup placed next to a tapped view. The builder-style setters store the content, the anchor view
 * and the placement mode, and show() works out the window position from them just before
 * displaying. Positioning only happens when the window, anchor and content all exist; otherwise
 * the dialog shows at its default place.
 */
package com.belrara.tuitui.view.BubbleDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small popup shown next to the view that was tapped (setClickedView): centred on it
 * horizontally, below it, or above it when Auto.AROUND finds no room below. Taps outside close it.
 */
public class BubbleDialog extends Dialog {
    private final Activity activity;
    private View contentView;
    private View clickedView;
    private Auto auto;

    public BubbleDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        setContentView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && clickedView != null && contentView != null) {
            int[] loc = new int[2];
            clickedView.getLocationOnScreen(loc);
            // Measured with UNSPECIFIED so the not-yet-attached content reports its natural size,
            // which the offsets below use.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            WindowManager.LayoutParams lp = window.getAttributes();
            // TOP|START makes x and y offsets from the top-left, matching the screen coordinates
            // from getLocationOnScreen.
            lp.gravity = Gravity.TOP | Gravity.START;
            // Example: an anchor at x=100 that is 200 wide, with content 120 wide, gives x = 100 +
            // 100 - 60 = 140, centred over the anchor.
            lp.x = loc[0] + clickedView.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            lp.y = loc[1] + clickedView.getHeight();
            // The popup only flips above the anchor with Auto.AROUND and only when its bottom edge
            // would pass the screen height. Otherwise it stays below the anchor.
            if (auto == Auto.AROUND && lp.y + contentView.getMeasuredHeight() > screenHeight) {
                lp.y = loc[1] - contentView.getMeasuredHeight();
            }
            window.setAttributes(lp);
        }
        super.show();
    }
}
