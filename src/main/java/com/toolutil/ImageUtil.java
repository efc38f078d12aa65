/*
 * Converts images between files, bitmaps and Base64 JPEG text, and writes bitmaps to a given path
 * or to a public Pictures folder. Every Base64 result comes from toBase64, which gives an empty
 * string when no bitmap was decoded. Both gallery methods share saveToGallery and differ only in
 * JPEG quality.
 */
package com.toolutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /** Longest side of an image sent by bitmapToStringWithCompress. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap createBitmap(String path) {
        // A null or empty path returns null without touching storage; decodeFile also returns null
        // for a file it cannot decode.
        if (StringUtils.isNullOrEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the bitmap to path as a JPEG. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            // A null bitmap writes nothing and leaves no file behind.
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogUtil.e("saveBitmap: " + e);
        }
    }

    /** The bitmap as JPEG, Base64 without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        return toBase64(bitmap, 100);
    }

    /** The image file at path as JPEG Base64, or "" when it cannot be decoded. */
    public static String bitmapToString(String path) {
        return toBase64(createBitmap(path), 100);
    }

    /** Like bitmapToString, with the image scaled down to at most 1280 px a side, quality 70. */
    public static String bitmapToStringWithCompress(String path) {
        if (StringUtils.isNullOrEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longest side divided by it is at most 1280. For 4000x3000:
        // 4000/1 and 4000/2 are too big, 4000/4 = 1000 fits, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A path that cannot be decoded yields null here, which toBase64 turns into an empty
        // string.
        return toBase64(BitmapFactory.decodeFile(path, options), 70);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return saveToGallery(context, bitmap, 100);
    }

    public static boolean saveImageToGalleryWithComPress(Context context, Bitmap bitmap) {
        return saveToGallery(context, bitmap, 70);
    }

    /** Saves a JPEG under Pictures/tuitui and tells the media scanner about it. */
    private static boolean saveToGallery(Context context, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tuitui");
        // Returns false when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The file name is the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A failed compress also reports false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e("saveImageToGallery: " + e);
            return false;
        }
        // The scan broadcast is sent only after try-with-resources has closed the stream, so the
        // scanner sees the whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    private static String toBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // NO_WRAP keeps the result on a single line with no newline characters.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
