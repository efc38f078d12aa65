package com.belrara.tuitui.web.util;

import android.app.Dialog;
import android.content.Context;

import com.belrara.tuitui.view.LoadingDailog;

/**
 * Small modal loading box: a spinner and an optional message on a dark panel, as LoadingDailog shows it.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, String message) {
        super(context);
        LoadingDailog.setPanel(this, message);
        setCancelable(false);
    }
}
