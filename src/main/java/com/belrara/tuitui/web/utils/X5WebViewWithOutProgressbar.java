package com.belrara.tuitui.web.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view set up for the app's pages: JavaScript (the pages call back into the app through
 * JavaScript interfaces), DOM storage and pages fitted to the view width.
 */
public class X5WebViewWithOutProgressbar extends WebView {

    public X5WebViewWithOutProgressbar(Context context) {
        this(context, null);
    }

    public X5WebViewWithOutProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
