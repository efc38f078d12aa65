// Stand-in for GSYVideoPlayer 8.x (not served): turns the activity between portrait and landscape
// when the player asks for it. It follows no orientation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
    }

    /** Portrait turns to landscape and landscape back to portrait. */
    public void resolveByClick() {
        setScreenType(mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (mScreenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** No sensor listener is held, so there is nothing to release. */
    public void releaseListener() {
    }

    private void setScreenType(int screenType) {
        mScreenType = screenType;
        mActivity.setRequestedOrientation(screenType);
    }
}
