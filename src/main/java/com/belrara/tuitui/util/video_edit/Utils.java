package com.belrara.tuitui.util.video_edit;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Locale;

/**
 * Helpers of the video editing step.
 */
public class Utils {

    /**
     * Microseconds as mm:ss, or HH:mm:ss when showHour is set or the time reaches an hour.
     */
    public static String convertUsToTime(long us, boolean showHour) {
        long totalSeconds = us / 1000000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (showHour || hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 是否奇数
     */
    public static boolean isJiShu(int number) {
        return number % 2 != 0;
    }

    /**
     * Shows the outcome of a processing run with the time it took.
     */
    public static void showDialog(Activity activity, String message, String time) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message + "\n耗时：" + time)
                .setPositiveButton("确定", null)
                .show();
    }
}
