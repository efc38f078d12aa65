// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk, its cloud can't be reached here):
// the outcome of an upload; error is null when it went through.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final String error;

    public ResponseInfo(String error) {
        this.error = error;
    }

    public boolean isOK() {
        return error == null;
    }
}
