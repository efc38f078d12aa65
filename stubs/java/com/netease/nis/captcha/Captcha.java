// Stand-in for the NetEase Yidun captcha SDK (not served). The captcha service cannot be reached
// from here, so validate() answers the listener's onError on the main thread and never passes.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    private static final int ERROR_UNAVAILABLE = 501;
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.listener.onError(ERROR_UNAVAILABLE, "captcha " + config.captchaId + " unavailable");
            }
        });
    }

    public void destroy() {
        configuration = null;
    }
}
