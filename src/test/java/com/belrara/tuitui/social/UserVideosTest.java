/*
 * Opens the video pager from the ninth cell of a profile with twelve posts and checks how it
 * pages. The pager starts with the grid's first page of ten and plays the cell that was tapped.
 * Reaching the last loaded page fetches the remaining two. Moving on from a playing page also
 * writes one reward row to the local table, with raw_p 9.
 */
package com.belrara.tuitui.social;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserVideoDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Swipe through a user's videos; the last page loads the next ones. */
public class UserVideosTest extends AppTestCase {
    @Test
    public void swipesAndLoadsMore() {
        long uid = newUser("视频达人");
        for (int i = 1; i <= 12; i++) server.addPost(uid, "视频" + i);
        login(XIAOTUI);
        UserRecActivity profile = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        RecyclerView grid = profile.findViewById(R.id.recycler_user_list);
        // The profile loads by pages, so only ten or more of the twelve posts are awaited; the
        // pager check below expects exactly ten.
        waitFor("the first page", () -> grid.getAdapter().getItemCount() >= 10);
        // Scrolling first makes the RecyclerView bind position 8, so its view holder is not null
        // when tapped.
        grid.scrollToPosition(8);
        settle();
        tap(grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.re_item));
        Intent start = nextStarted();
        UserVideoDetailActivity a = open(UserVideoDetailActivity.class, start);
        RecyclerView pages = a.findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) pages.getAdapter();
        // The pager receives the ten posts loaded so far, not all twelve.
        assertEquals(10, adapter.getData().size());
        GSYVideoPlayer eighth = (GSYVideoPlayer) adapter.getViewByPosition(pages, 8, R.id.videoplayer);
        waitFor("page 8 to play", () -> eighth.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        // The row count is taken as a baseline so that only the row added by the swipe is checked.
        int before = QunApplication.getInstance().getTemporaryRewardDao().loadAll().size();
        pages.smoothScrollToPosition(9);
        // Position 9 is the last of ten loaded, and reaching it fetches the next page: 10 + 2 =
        // 12.
        waitFor("the next page of videos", () -> adapter.getData().size() == 12);
        List<TemporaryAwardInfo> rows = QunApplication.getInstance().getTemporaryRewardDao().loadAll();
        assertEquals(before + 1, rows.size());
        // The newest row carries raw_p 9, the position the swipe reached.
        assertEquals(9, rows.get(rows.size() - 1).getRaw_p());
    }
}
