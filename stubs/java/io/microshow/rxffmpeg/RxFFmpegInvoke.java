// Stand-in for RxFFmpeg (not served). The native ffmpeg is not available, so every run fails at
// once: the Flowable reports onError.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<Integer> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available: " + String.join(" ", command)));
    }
}
