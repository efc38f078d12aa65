// Stand-in for GSYVideoPlayer 8.x (not served): the one shared "media player" of the process. It
// keeps the player view that plays at the moment (starting another one resets the last one to
// normal), its play tag, and the fullscreen copy shown over an activity.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYVideoPlayer listener;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    /** Makes player the playing one; the one playing before is released. */
    public void setListener(GSYVideoPlayer player) {
        GSYVideoPlayer last = listener;
        listener = player;
        if (last != null && last != player && player != null) {
            last.release();
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** Resumes the playing player. */
    public static void onResume(boolean seek) {
        if (instance().listener != null) {
            instance().listener.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        if (instance().listener != null) {
            instance().listener.release();
        }
    }

    /** Leaves the fullscreen copy shown over the activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = fullPlayer(context);
        if (full == null) {
            return false;
        }
        full.quitWindowFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    private static GSYVideoPlayer fullPlayer(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        View full = ((Activity) context).findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }
}
