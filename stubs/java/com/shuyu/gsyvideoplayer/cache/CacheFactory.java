// Stand-in for GSYVideoPlayer 8.x (not served): remembers which cache the app chose; the stand-in
// player loads no media, so nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}
