package com.belrara.tuitui.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread, for work that must run on the UI thread.
 */
public class ThreadManager {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
