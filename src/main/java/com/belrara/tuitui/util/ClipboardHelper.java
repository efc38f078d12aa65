/*
 * Keeps one process-wide wrapper around the system clipboard service and clears the clipboard with
 * the call that fits the OS version.
 */
package com.belrara.tuitui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * 剪贴板操作
 */
public class ClipboardHelper {
    private static ClipboardHelper instance;
    private final ClipboardManager clipboardManager;

    private ClipboardHelper(Context context) {
        // The application context is used, so the shared instance never keeps an activity alive.
        // Whichever context is passed first decides the instance.
        clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    /**
     * 清空剪贴板
     */
    public void clearClip() {
        if (clipboardManager == null) {
            return;
        }
        // From API 28 the clip can be removed outright. Older versions can only overwrite it, here
        // with an empty plain-text clip.
        if (Build.VERSION.SDK_INT >= 28) {
            clipboardManager.clearPrimaryClip();
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
