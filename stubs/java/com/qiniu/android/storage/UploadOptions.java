// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): upload options, only as the type
// of put's last parameter (the app passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
}
