/*
 * Opens an article's recommender list the way the article page's script bridge does. It checks
 * that the title echoes the count, the newest repost comes first, and a row starts the profile of
 * the user it shows.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.user.activity.RecUserListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Who recommended an article ("N推"), newest first; a row opens that user's page. */
public class RecUserListTest extends AppTestCase {
    @Test
    public void listsRecommendersAndOpensOne() {
        login(XIAOTUI);
        String aid = server.addArticle(XIAOTUI, "推荐理由", 1);
        server.repost(LUREN, aid);
        server.repost(AXING, aid);
        WebDetailActivity web = open(WebDetailActivity.class, new Intent().putExtra("urlString", server.baseUrl() + "h5/article").putExtra("aid", aid));
        // The bridge method is called directly, as the page's link would call it, and its count 2
        // comes back as the list title.
        web.new JavaScriptinterface().ToRecUserListActivity(2); // the page's "2推" link
        RecUserListActivity a = open(RecUserListActivity.class, nextStarted());
        ListView list = a.findViewById(R.id.list);
        waitFor("the recommenders", () -> list.getAdapter().getCount() == 2);
        assertEquals("2推", text(a, R.id.common_title_text));
        // Measuring and laying the list out at 1080 by 1920 makes it build the child rows read
        // below, which getChildAt could not return before a layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The repost by AXING came last, so its row is at the top.
        assertEquals("阿星", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        // Row 1 is the earlier repost, by LUREN, whose uid must arrive as a string extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = nextStarted();
        assertEquals(UserRecActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + LUREN, next.getStringExtra("userUid"));
    }
}
