/*
 * Likes and then unlikes a starred friend's post from the 最近 page, and checks that the state
 * reaches the server and shows on both feed pages. The activity starts on 星标 so that page's
 * adapter holds the post before the test switches to 最近.
 */
package com.belrara.tuitui.feed;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Like and unlike a post in the feed. */
public class LikeTest extends FeedCase {
    @Test
    public void likeThenUnlikeFromTheFeed() {
        long me = newUser("点赞的人"), friend = newUser("被赞的人");
        server.star(me, friend);
        String post = server.addPost(friend, "点赞我吧");
        startMain(me, 1);
        waitFor("the star feed", () -> adapter(1).getData().size() > 0);
        ((CommonTabLayout) main.findViewById(R.id.tl_read)).setCurrentTab(0);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.read_viewpager)).setCurrentItem(0, false);
        // The tab strip and the pager are both switched above, so the 最近 page becomes current
        // without an animation.
        waitFor("the recent feed", () -> adapter(0).getData().size() > 0);
        ArticleInfo recent = (ArticleInfo) adapter(0).getData().get(0);
        assertEquals(post, recent.getCircle_id());
        row(0, 0).findViewById(R.id.icon_priase).performClick();
        waitFor("the like", () -> server.likes(me, post));
        settle();
        // recent is the adapter's own item object, so is_zan turning to 1 shows the row data was
        // updated in place; the 星标 copy is checked as well.
        assertEquals(1, recent.getIs_zan());
        assertEquals(1, ((ArticleInfo) adapter(1).getData().get(0)).getIs_zan());
        // a second tap within 1.5 s is dropped
        row(0, 0).findViewById(R.id.icon_priase).performClick();
        settle();
        assertTrue(server.likes(me, post));
        // 1600 ms is past the 1.5 s guard, so the next tap is accepted and undoes the like.
        pass(1600);
        row(0, 0).findViewById(R.id.icon_priase).performClick();
        waitFor("the unlike", () -> !server.likes(me, post));
        settle();
        assertEquals(0, recent.getIs_zan());
        // The like count falls back to 0 because this was the only like.
        assertEquals(0, recent.getZan_num());
        assertEquals(0, ((ArticleInfo) adapter(1).getData().get(0)).getIs_zan());
    }
}
