// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): its cloud storage can't be reached
// here, so put stores the file's bytes under the key in a local bucket folder, the directory named by the
// qiniu.bucket system property, by default qiniu-bucket in java.io.tmpdir. It answers, on the main
// thread, an OK with {"key", "hash" (SHA-1 of the bytes, hex)}, or an error for an empty token or a
// file that can't be read.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class UploadManager {
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject res = null;
                String error;
                File file = new File(filePath == null ? "" : filePath);
                if (token == null || token.isEmpty()) {
                    error = "invalid token: empty";
                } else if (!file.isFile()) {
                    error = "no such file: " + filePath;
                } else {
                    try {
                        File bucket = new File(System.getProperty("qiniu.bucket",
                                new File(System.getProperty("java.io.tmpdir"), "qiniu-bucket").getPath()));
                        File target = new File(bucket, key);
                        target.getParentFile().mkdirs();
                        byte[] bytes = new byte[(int) file.length()];
                        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                            in.readFully(bytes);
                        }
                        try (FileOutputStream out = new FileOutputStream(target)) {
                            out.write(bytes);
                        }
                        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                        res = new JSONObject().put("key", key).put("hash", String.format("%040x", new BigInteger(1, sha1)));
                        error = null;
                    } catch (Exception e) {
                        error = "upload failed: " + e;
                    }
                }
                final ResponseInfo info = new ResponseInfo(error);
                final JSONObject response = res;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, response);
                    }
                });
            }
        }, "qiniu-upload").start();
    }
}
