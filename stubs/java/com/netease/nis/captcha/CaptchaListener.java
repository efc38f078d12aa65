// Stand-in for the NetEase Yidun captcha SDK (not served): the captcha's outcome.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String message);

    void onCancel();

    void onClose();
}
