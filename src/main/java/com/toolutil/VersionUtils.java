package com.toolutil;

import android.content.Context;

public class VersionUtils {

    /** versionName of this app, or "" when it cannot be read. */
    public static String getCurrentVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
