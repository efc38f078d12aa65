/*
 * Loading dialog built in code. Builder collects the message and the two cancel options, and
 * create() makes the dialog, applies the shared look through setPanel, then sets the cancel
 * options. setPanel is static so any Dialog can get the same look. It must run before the dialog
 * is shown, because requestWindowFeature is only accepted before content is set.
 */
package com.belrara.tuitui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above a message on a dark panel, made through Builder.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both options default to true, so unless they are changed, the back key and outside taps
         * close the dialog.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            setPanel(dialog, message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }

    /** The loading look of a dialog: no title, a spinner above the message (if any) on a dark panel. */
    public static void setPanel(Dialog dialog, String message) {
        Context context = dialog.getContext();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        panel.setBackgroundColor(0xCC000000);
        panel.addView(new ProgressBar(context));
        // With a null or empty message only the spinner is shown.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            panel.addView(text);
        }
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            // A transparent window background removes the default dialog frame, so only the dark
            // panel shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
