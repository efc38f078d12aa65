package com.toolutil;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

    /** Deletes path (a file, or a folder's content); the folder itself too when deleteThisPath. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (StringUtils.isNullOrEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    /** Size in bytes of a file, or of everything under a folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** Bytes as text: under 1 KB "0K", then KB, MB, GB or TB with two decimals. */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /** Duration in milliseconds, or 0 when the video cannot be read. */
    public static long getVideoLength(Context context, String path) {
        String value = readVideo(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return value == null ? 0 : Long.parseLong(value);
    }

    public static int getVideoWidth(Context context, String path) {
        String value = readVideo(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static int getVideoHeight(Context context, String path) {
        String value = readVideo(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Path for a new video file in the app's own Movies folder (no storage permission needed). */
    public static String getAndroidQVideoFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    private static String readVideo(String path, int key) {
        if (StringUtils.isNullOrEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            LogUtil.e("readVideo: " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
