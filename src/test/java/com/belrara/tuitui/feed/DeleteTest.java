/*
 * Checks that the author of a post can delete it from the feed. For one's own post the more-sheet
 * hides the report entry, and the delete entry raises a confirm dialog. Confirming must remove the
 * post both on the server and from the 最近 adapter.
 */
package com.belrara.tuitui.feed;

import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Delete my own post from the feed. */
public class DeleteTest extends FeedCase {
    @Test
    public void deleteOwnPost() {
        long uid = newUser("删帖人");
        String post = server.addPost(uid, "发错了");
        startMain(uid, 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        // The viewer is the author here, so the sheet must not offer a report entry.
        assertEquals(View.GONE, dialogView(R.id.tv_report).getVisibility());
        dialogView(R.id.tv_delete).performClick();
        settle();
        assertEquals("确认删除该动态？", ((android.widget.TextView) dialogView(R.id.tv_content)).getText().toString());
        dialogView(R.id.btn_sure).performClick();
        waitFor("the delete", () -> server.posts(uid).isEmpty());
        // The row counts as gone when the list is empty or its first row is another post. The loop
        // after this still checks that no row anywhere carries the deleted id.
        waitFor("the row to go", () -> adapter(0).getData().isEmpty()
                || !post.equals(((ArticleInfo) adapter(0).getData().get(0)).getCircle_id()));
        for (Object o : adapter(0).getData()) assertFalse(post.equals(((ArticleInfo) o).getCircle_id()));
    }
}
