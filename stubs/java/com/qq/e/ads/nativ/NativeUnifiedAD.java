// Stand-in for the GDT ads SDK (not served). No ad is ever served: every loadData answers the
// listener's onNoAD on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private static final int ERROR_NO_AD = 5004;

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** How ad videos play; no ad video ever plays here. */
    public void setVideoPlayPolicy(int policy) {
    }

    /** Who renders the ad video's container; no ad video ever plays here. */
    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(ERROR_NO_AD, "no ad for " + posId));
            }
        });
    }
}
