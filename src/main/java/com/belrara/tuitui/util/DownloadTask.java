/*
 * Downloads an APK on a background thread to a fixed file in app storage and reports percentage
 * progress to a dialog. It then hands the file to the system installer. Every dialog step goes
 * through getProgressDialog. A null result, from an HTTP error, an exception or a cancel, ends in
 * a failure toast instead of an install. Cancelling the task runs onCancelled in place of
 * onPostExecute, which closes the dialog.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from the url given to execute() while the page's progressDialog shows the
 * progress, then opens the installer. Cancelling the task stops the download.
 */
public class DownloadTask extends AsyncTask<String, Integer, File> {
    private final Activity activity;
    private final BaseActivity baseActivity;

    public DownloadTask(BaseActivity activity) {
        this.activity = activity;
        this.baseActivity = activity;
    }

    /**
     * This constructor leaves baseActivity empty, so the dialog comes only from an override of
     * getProgressDialog.
     */
    protected DownloadTask(Activity activity) {
        this.activity = activity;
        this.baseActivity = null;
    }

    /**
     * The page's progress dialog, null when it has none.
     */
    protected AppUpdateProgressDialog getProgressDialog() {
        // This method is protected and non-final, so a subclass can supply a different dialog.
        return baseActivity.progressDialog;
    }

    @Override
    protected void onPreExecute() {
        AppUpdateProgressDialog dialog = getProgressDialog();
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected File doInBackground(String... urls) {
        // The app-specific external directory is preferred, with the cache directory as fallback.
        // Each run overwrites the same update.apk.
        File file = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getCacheDir(), "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            // Any status other than 200 returns null, and onPostExecute turns that into the
            // failure toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e("DownloadTask: server returned " + connection.getResponseCode());
                return null;
            }
            // The length is -1 when the server does not send it. Progress is then never published,
            // but the download still completes.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Cancellation is checked once per 8 KB chunk, so a cancel takes effect at the
                    // next read.
                    if (isCancelled()) {
                        return null;
                    }
                    done += count;
                    out.write(buffer, 0, count);
                    if (total > 0) {
                        // The long arithmetic keeps done*100 from overflowing on large files. For
                        // example, 4,194,304 of 8,388,608 bytes publishes 50.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return file;
        } catch (Exception e) {
            LogUtil.e("DownloadTask: " + e);
            return null;
        } finally {
            // The connection is closed on every path, including early returns and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        AppUpdateProgressDialog dialog = getProgressDialog();
        if (dialog != null) {
            dialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onCancelled(File file) {
        AppUpdateProgressDialog dialog = getProgressDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(File file) {
        AppUpdateProgressDialog dialog = getProgressDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (file == null) {
            ToastUtils.show("下载失败，请稍后重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer open in its own task, outside the updating app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
