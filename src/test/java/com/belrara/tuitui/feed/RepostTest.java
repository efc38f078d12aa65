/*
 * Reposts a post through the share sheet's 推推 channel, id 1. The first test types a remark and
 * confirms. It then expects the repost on the server, a 推文成功 toast, and the new post at the top of
 * 最近 wrapping the original through its relay data. The second test seeds ten reposts and expects
 * the channel tap to show the daily-limit notice, leaving the count at ten.
 */
package com.belrara.tuitui.feed;

import android.widget.EditText;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 推推 — repost a post to my friends. */
public class RepostTest extends FeedCase {
    @Test
    public void repostFromTheFeed() {
        long uid = newUser("转发人");
        String post = server.addPost(AXING, "值得一推");
        startMain(uid, 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        tapChannel(1);
        ((EditText) dialogView(R.id.et_comm)).setText("推荐给大家");
        dialogView(R.id.btn_sure).performClick();
        waitFor("the repost", () -> server.posts(uid).size() == 1);
        settle();
        assertEquals("推文成功", ShadowToast.getTextOfLatestToast());
        ArticleInfo top = (ArticleInfo) adapter(0).getData().get(0);
        assertEquals(server.posts(uid).get(0), top.getCircle_id());
        // The top row is the repost itself; the original post is reached through its relay data.
        assertEquals(post, top.getRelay_data().getCircle_id());
        assertEquals("推荐给大家", server.postText(server.posts(uid).get(0)));
    }

    @Test
    public void dailyLimitStopsTheRepost() {
        long uid = newUser("转发达人");
        String post = server.addPost(AXING, "再推一次");
        // Ten reposts are seeded before the app starts, the count at which this test expects the
        // limit notice.
        for (int i = 0; i < 10; i++) server.repost(uid, post);
        startMain(uid, 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        tapChannel(1);
        assertEquals("今日转发推推次数已达上限", ((TextView) dialogView(R.id.tv_content)).getText().toString());
        assertEquals(10, server.posts(uid).size());
    }
}
