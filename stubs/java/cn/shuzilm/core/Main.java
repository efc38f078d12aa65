// Stand-in for the shuzilm device-ID SDK (not served). The device-ID service is not rebuilt: every
// query answers the listener with an empty id, on the main thread.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Main {

    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler("");
            }
        });
    }
}
