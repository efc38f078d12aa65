// Stand-in for GSYVideoPlayer 8.x (not served): remembers which player kernel the app chose; the
// stand-in player decodes nothing, so no kernel is ever made from it.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayerManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayerManager = playManager;
    }
}
