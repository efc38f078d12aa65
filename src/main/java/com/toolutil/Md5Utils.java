package com.toolutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;

public class Md5Utils {

    /** MD5 of origin's bytes in charsetName, as 32 hex digits, upper case when upperCase. */
    public static String MD5Encode(String origin, String charsetName, boolean upperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = StringUtils.isNullOrEmpty(charsetName) ? origin.getBytes() : origin.getBytes(charsetName);
            String hex = toHex(md.digest(bytes));
            return upperCase ? hex.toUpperCase() : hex;
        } catch (Exception e) {
            LogUtil.e("MD5Encode: " + e);
            return "";
        }
    }

    /** MD5 of the file's content as 32 lower-case hex digits, or "" when it cannot be read. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            LogUtil.e("getFileMD5: " + e);
            return "";
        }
    }

    /** URL-decodes text as UTF-8; null gives "" and malformed text is returned unchanged. */
    public static String toURLDecoder(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
