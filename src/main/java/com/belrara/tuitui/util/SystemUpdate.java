/*
 * Posts a single update notification built from the given release notes. On API 26 and up it first
 * registers the app_update channel, then builds a notification whose tap fires an ACTION_VIEW
 * intent for the url, and posts it under a fixed id. The id and the PendingIntent request code
 * never change, so a second call replaces the shown notification and its stored intent instead of
 * adding another.
 */
package com.belrara.tuitui.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 版本更新通知: a notification with the release notes; tapping it opens the download url.
 */
public class SystemUpdate {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * @param ongoing true keeps the notification until it is tapped
     */
    public static void showNotification(Context context, String content, String url, boolean ongoing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not add a second one, so this can run on
            // every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_UPDATE_CURRENT makes the existing PendingIntent take this call's url;
        // FLAG_IMMUTABLE is only added from API 23, where the constant exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("发现新版本")
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setOngoing(ongoing);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
