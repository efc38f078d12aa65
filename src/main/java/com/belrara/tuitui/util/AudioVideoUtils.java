/*
 * Reads a video's width, height and rotation from its metadata to decide whether it plays in
 * landscape. Any missing or unparsable value is read as 0, and any runtime failure gives false.
 */
package com.belrara.tuitui.util;

import android.media.MediaMetadataRetriever;

/**
 * 音视频信息
 */
public class AudioVideoUtils {

    /**
     * Whether the video at path is shown wider than tall, taking its rotation into account.
     */
    public static boolean isHorizontalVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A rotation of 90 or 270 swaps the axes. For example, 1920x1080 rotated 90 is shown
            // 1080 wide by 1920 tall, so the result is false. With all values 0 the result is
            // false too.
            return rotation == 90 || rotation == 270 ? height > width : width > height;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // The retriever is released on every path, and errors while releasing are ignored so
            // that they cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
