/*
 * Queues each URL with the system DownloadManager into a public directory, shows a completion
 * notification, and toasts once all requests are queued.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Saves files through the system DownloadManager. Type "2" is a picture, saved to Pictures;
 * anything else goes to Download.
 */
public class DownManagerUtil {
    private final Activity activity;

    public DownManagerUtil(Activity activity) {
        this.activity = activity;
    }

    public void downLoad(List<String> urls, String type) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // A missing download service or a null list does nothing. An empty list still shows the
        // toast.
        if (manager == null || urls == null) {
            return;
        }
        String dir = "2".equals(type) ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS;
        for (String url : urls) {
            Uri uri = Uri.parse(url);
            // The last path segment names the file. A URL without one is named after the current
            // time instead.
            String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : System.currentTimeMillis() + "";
            // Pictures need an extension to be recognised. For example, type "2" with the segment
            // "abc" gives "abc.jpg".
            if ("2".equals(type) && !name.contains(".")) {
                name = name + ".jpg";
            }
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The tuitui_ prefix and current time keep repeated saves of the same name from
            // colliding.
            request.setDestinationInExternalPublicDir(dir, "tuitui_" + System.currentTimeMillis() + "_" + name);
            manager.enqueue(request);
        }
        ToastUtils.show("2".equals(type) ? "图片已开始保存到相册" : "已开始下载");
    }
}
