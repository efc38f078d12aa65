/*
 * Builds a titleless download progress dialog in code. It holds a title line that names the
 * version when one is given, a horizontal bar with a range of 0 to 100, and a percentage label
 * that starts at 0%. Callers push updates through setProgress, which changes the bar and the label
 * together.
 */
package com.belrara.tuitui.util.apkupdate.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载新版本进度框: the version being downloaded, a progress bar and the percentage.
 */
public class AppUpdateProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percentText;

    public AppUpdateProgressDialog(Context context) {
        this(context, "");
    }

    public AppUpdateProgressDialog(Context context, String version) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp converted to pixels; on a screen with density 2.0 this gives 40px of padding.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(TextUtils.isEmpty(version) ? "正在下载新版本" : "正在下载新版本 " + version);
        panel.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        panel.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        percentText = new TextView(context);
        percentText.setText("0%");
        panel.addView(percentText);
        setContentView(panel);
        // Outside taps do not close it, but the back key still can, because cancelable keeps the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Progress in percent (0-100).
     */
    public void setProgress(int progress) {
        // The bar clamps the value to 0..100, but the label shows the raw number, so 120 shows a
        // full bar and "120%".
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }
}
