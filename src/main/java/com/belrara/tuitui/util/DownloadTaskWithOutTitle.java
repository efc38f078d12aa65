/*
 * Fits DownloadTask to activities without a title bar by handing it that activity's own progress
 * dialog.
 */
package com.belrara.tuitui.util;

import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;

/**
 * DownloadTask for pages built on BaseActivityWithOutTitle.
 */
public class DownloadTaskWithOutTitle extends DownloadTask {
    private final BaseActivityWithOutTitle activity;

    public DownloadTaskWithOutTitle(BaseActivityWithOutTitle activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected AppUpdateProgressDialog getProgressDialog() {
        // The field is read on every call, so a dialog assigned after construction is still found.
        return activity.progressDialog;
    }
}
