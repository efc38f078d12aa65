/*
 * Drives the feed's comment flow from end to end. A post by AXING is seeded, a new user opens the
 * 最近 page, and the comment sheet is reached through the row's more-sheet. An empty send must be
 * refused with a toast before any text is typed. After that, the typed comment must reach the
 * server and raise the row's comment count.
 */
package com.belrara.tuitui.feed;

import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Leave a comment (留言) on a feed post through its more-sheet. */
public class CommentTest extends FeedCase {
    @Test
    public void commentFromTheFeed() {
        String post = server.addPost(AXING, "欢迎留言");
        startMain(newUser("看推推的人"), 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        dialogView(R.id.tv_msg).performClick();
        dialogView(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(R.id.et_comments)).setText("拍得真好");
        dialogView(R.id.tv_send).performClick();
        waitFor("the comment", () -> server.comments(post).size() == 1);
        assertEquals(Collections.singletonList("拍得真好"), server.comments(post));
        settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The count is read from the ArticleInfo the adapter holds, so it shows the row's data was
        // updated in place after the server accepted the comment.
        assertEquals(1, ((ArticleInfo) adapter(0).getData().get(0)).getCmt_num());
    }
}
