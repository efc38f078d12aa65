/*
 * Checks the 星标 page of the home feed. It lists only posts by friends the user starred, newest
 * first, and loads a second page when scrolled down.
 */
package com.belrara.tuitui.feed;

import com.belrara.tuitui.bean.ArticleInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The 星标 feed holds the posts of starred friends only. */
public class StarFeedTest extends FeedCase {
    @Test
    public void starFeedShowsStarredFriendsOnly() {
        long me = newUser("星标用户"), friend = newUser("星标好友");
        server.star(me, friend);
        String post = server.addPost(friend, "星标好友的新推推");
        server.addPost(LUREN, "路人的新推推");
        startMain(me, 1);
        waitFor("the star feed", () -> adapter(1).getData().size() > 0);
        settle();
        assertEquals(post, ((ArticleInfo) adapter(1).getData().get(0)).getCircle_id());
        // Every row, not just the first, must come from the starred friend, so the stranger's post
        // is never mixed in.
        for (Object o : adapter(1).getData()) assertEquals(friend, ((ArticleInfo) o).getRec_uid());
    }

    @Test
    public void starFeedPagesOn() {
        long me = newUser("翻星标的人"), friend = newUser("多产好友");
        server.star(me, friend);
        for (int i = 0; i < 12; i++) server.addPost(friend, "星标第" + i + "条");
        startMain(me, 1);
        // Twelve posts arrive as a first page of 10; scrolling to the last loaded row brings in
        // the other 2.
        waitFor("the first page", () -> adapter(1).getData().size() == 10);
        list(1).smoothScrollToPosition(9);
        waitFor("the next page", () -> adapter(1).getData().size() == 12);
        // Index 11 holds the first post created, 星标第0条, because the list runs newest first.
        assertEquals("星标第0条", ((ArticleInfo) adapter(1).getData().get(11)).getT_content());
    }
}
