/*
 * Reports the active network from ConnectivityManager, either as a connected flag or as a short
 * type label. Both public methods treat a missing service, no active network and a network that is
 * not yet connected alike.
 */
package com.toolutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The connection type sent with requests: "wifi", "mobile" or "none". */
    public static String getNetWrokState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as ethernet, is labelled "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service can be null, so this guard returns no network instead of failing.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
