// Stand-in for AndroidAutoSize (not served): its error log, written to android.util.Log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
