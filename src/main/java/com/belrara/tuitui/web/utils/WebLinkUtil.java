package com.belrara.tuitui.web.utils;

import android.net.Uri;

/**
 * Links met in the app's web views.
 */
public class WebLinkUtil {

    /**
     * Whether url is on the host of baseUrl, the address a web screen opened with. Only such a
     * page is handed the signed request params and the access token. Host names are compared
     * without case; a missing url or host is never the same host.
     */
    public static boolean isSameHost(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * The dialer address of a tel: link: the text after its last '/' or its first ':', so
     * "tel:123" and "tel://123" both give tel:123.
     */
    public static Uri telUri(String url) {
        return Uri.parse("tel:" + url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1));
    }
}
