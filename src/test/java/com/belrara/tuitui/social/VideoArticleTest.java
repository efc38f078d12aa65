/*
 * Plays a video article and checks two behaviours of its detail screen. Going full screen hides
 * the rl_tui bar and coming back shows it again. The watching time recorded after a pause, a stop
 * and a return must cover only the time played since returning.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.view.View;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Watch a video article; full screen and back keeps the 推推 bar. */
public class VideoArticleTest extends AppTestCase {
    @Test
    public void playsAndLeavesFullScreen() {
        login(XIAOTUI);
        String aid = server.addArticle(AXING, "一段视频", 4);
        // en_code is c followed by the aid, the value the reward rows carry as encode elsewhere in
        // these tests.
        VideoDetailActivity a = open(VideoDetailActivity.class, new Intent().putExtra("aid", aid).putExtra("en_code", "c" + aid));
        GSYVideoPlayer player = a.findViewById(R.id.videoplayer);
        waitFor("the video to play", () -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("一段视频", player.getTitleTextView().getText().toString());
        // The full-window player takes over from the inline one, and the bar must hide with it.
        player.getFullscreenButton().performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_tui).getVisibility());
        player.getFullWindowPlayer().getBackButton().performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tui).getVisibility());
    }

    @Test
    public void aStopBeforeLeavingIsNotTakenFromTheWatchingAfterReturn() {
        login(XIAOTUI);
        String aid = server.addArticle(AXING, "一段视频", 4);
        // This open also supplies circle_id and rec_uid, which the first test leaves out.
        VideoDetailActivity a = open(VideoDetailActivity.class, new Intent().putExtra("aid", aid).putExtra("en_code", "c" + aid)
                .putExtra("circle_id", aid).putExtra("rec_uid", "" + AXING));
        GSYVideoPlayer player = a.findViewById(R.id.videoplayer);
        waitFor("the video to play", () -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        pass(2500);
        // Pressing start on a playing video pauses it, and 2.5 s pass paused before the screen is
        // left.
        player.getStartButton().performClick();
        pass(2500);
        // Pause then stop is the lifecycle of leaving the screen.
        controller(a).pause().stop();
        // Back on the screen the video plays on, and that watching counts.
        controller(a).restart().resume();
        // On return, the video must be playing again without any tap.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        pass(2500);
        controller(a).pause();
        List<TemporaryAwardInfo> rows = QunApplication.getInstance().getTemporaryRewardDao().loadAll();
        // One row from leaving and one from the final pause make two.
        assertEquals(2, rows.size());
        // The gap between the two rows' times is the watching after return; with 2.5 s played it
        // must be at least 2000 ms, so the paused spell before leaving is not taken from it.
        long watchedSinceReturn = rows.get(1).getTime() - rows.get(0).getTime();
        assertTrue("counted " + watchedSinceReturn + " ms", watchedSinceReturn >= 2000);
    }
}
