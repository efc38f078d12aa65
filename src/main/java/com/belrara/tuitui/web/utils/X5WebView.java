/*
 * Wraps the X5 web view with a 3 dp horizontal progress bar laid over its top edge, driven by a
 * WebChromeClient that the constructor installs. Load progress from 0 to 100 sets the bar's fill
 * directly; reaching 100 hides it.
 */
package com.belrara.tuitui.web.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5WebViewWithOutProgressbar with a thin loading bar along its top edge, hidden once the page
 * has loaded. Replacing the WebChromeClient stops the bar's updates.
 */
public class X5WebView extends X5WebViewWithOutProgressbar {
    private final ProgressBar progressBar;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style gives a filling bar rather than a spinner, and a max of 100 matches
        // the progress scale passed to onProgressChanged.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The height is 3 dp truncated to pixels; for example, density 2.75 gives 8 px.
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100, such as a fresh 0 when another page starts, makes the bar
                // visible again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                // Hands the progress on to the SDK's own handling as well.
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
