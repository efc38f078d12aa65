/*
 * Builds a JSON array of the installed packages that lack the system flag. Each app's label is
 * resolved through the package manager and stored as text.
 */
package com.toolutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class OSUtil {

    /** The user-installed apps as [{"name": label, "package": package name}, ...]. */
    public static JSONArray getAppList(Context context) {
        JSONArray list = new JSONArray();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // A package with no application info is skipped as well as those that carry
            // FLAG_SYSTEM.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            try {
                JSONObject app = new JSONObject();
                app.put("name", String.valueOf(info.applicationInfo.loadLabel(pm)));
                app.put("package", info.packageName);
                list.put(app);
            } catch (Exception e) {
                LogUtil.e("getAppList: " + e);
            }
        }
        return list;
    }
}
