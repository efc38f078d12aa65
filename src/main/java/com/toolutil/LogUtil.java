/*
 * Thin wrapper over android.util.Log at debug, info, warning and error level. Each message passes
 * through String.valueOf, so a null message is logged as the text "null" instead of being handed
 * to Log as null.
 */
package com.toolutil;

import android.util.Log;

/**
 * Log wrapper; the one-argument forms log under TAG.
 */
public class LogUtil {

    private static final String TAG = "tuitui";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Warnings have only the tagged form, so a caller must supply its own tag.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
