// Stand-in for GSYVideoPlayer 8.x (not served): the global show type and scale ratio of the video
// picture (the stand-in player draws no picture).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static float sScreenScaleRatio;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static void setScreenScaleRatio(float screenScaleRatio) {
        sScreenScaleRatio = screenScaleRatio;
    }
}
