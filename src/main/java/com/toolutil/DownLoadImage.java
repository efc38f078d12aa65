package com.toolutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads images off the main thread and hands each bitmap (null when it fails) to the callback
 * on the main thread.
 */
public class DownLoadImage {

    public interface BitmapCallBack {
        void getBitmap(Bitmap bitmap);
    }

    private final List<String> urls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownLoadImage(String url) {
        urls.add(url);
    }

    /** type is the share scene the images are for; activity is the screen that asked. */
    public DownLoadImage(int type, List<String> urls, Activity activity) {
        this.urls.addAll(urls);
    }

    /** Loads the first image. */
    public void loadBitmap(final BitmapCallBack callBack) {
        final String url = urls.get(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(callBack, download(url));
            }
        }).start();
    }

    /** Loads every image in order, one callback each. */
    public void loadBitmaps(final BitmapCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    deliver(callBack, download(url));
                }
            }
        }).start();
    }

    private void deliver(final BitmapCallBack callBack, final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.getBitmap(bitmap);
            }
        });
    }

    private static Bitmap download(String url) {
        if (StringUtils.isNullOrEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtil.e("DownLoadImage " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
