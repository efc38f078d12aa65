// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): answers an upload on the main
// thread with the key, the outcome and the storage's response (null on an error).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
