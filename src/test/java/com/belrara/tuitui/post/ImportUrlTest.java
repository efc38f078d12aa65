/*
 * Tests article import from a URL in PostUrlActivity and link articles in EditUrlActivity.
 * `importing` checks that the done button is enabled only once a URL is typed, then taps it. A
 * fetched page starts EditPostActivity with a new article id and closes the import screen; a
 * failed fetch closes it with a toast and creates no article. `editUrl` opens the link editor with
 * the title, url and show_url extras and taps done. Missing fields give toasts, and success starts
 * PreviewActivity.
 */
package com.belrara.tuitui.post;

import android.content.Intent;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.modules.post.activity.EditUrlActivity;
import com.belrara.tuitui.modules.post.activity.PostUrlActivity;
import com.belrara.tuitui.modules.post.activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Import an article from a URL (PostUrlActivity) and post a link article (EditUrlActivity). */
public class ImportUrlTest extends PostCase {

    private PostUrlActivity importing(String url) {
        PostUrlActivity a = open(PostUrlActivity.class);
        TextView done = a.findViewById(R.id.common_title_right_text);
        // Done stays disabled while the URL field is empty.
        assertFalse(done.isEnabled());
        ((TextView) a.findViewById(R.id.et_url)).setText(url);
        assertTrue(done.isEnabled());
        done.performClick();
        return a;
    }

    @Test
    public void anImportedPageOpensInTheEditor() throws Exception {
        long uid = newUser("转载者");
        login(uid);
        // The page is served by the test server, so the fetch succeeds.
        PostUrlActivity a = importing(server.baseUrl() + "h5/travel");
        String id = started(EditPostActivity.class).getStringExtra("id");
        // the import's poll starts the editor and closes on a timer thread
        waitFor("the import screen to close", a::isFinishing);
        // The imported article is titled "推推" and holds one paragraph, "travel".
        assertEquals(Collections.singletonList(id + ":推推:0"), server.articles(uid));
        assertEquals(Collections.singletonList("travel"), server.articleTexts(id));
    }

    @Test
    public void aPageThatCannotBeFetchedEndsTheImport() throws Exception {
        long uid = newUser("转载者二");
        login(uid);
        // This host cannot be reached, so the fetch fails and the import ends.
        PostUrlActivity a = importing("http://unreachable.example.org/x");
        waitFor("the import to fail", a::isFinishing);
        settle();
        assertEquals("文章转载失败，请检查链接是否有效", ShadowToast.getTextOfLatestToast());
        assertTrue(server.articles(uid).isEmpty());
    }

    private EditUrlActivity editUrl(String title, String url) {
        // The same URL is passed as both "url" and "show_url"; a null URL leaves both extras null.
        Intent intent = new Intent(app, EditUrlActivity.class).putExtra("title", title).putExtra("url", url).putExtra("show_url", url);
        EditUrlActivity a = open(EditUrlActivity.class, intent);
        a.findViewById(R.id.common_title_right_text).performClick();
        settle();
        return a;
    }

    @Test
    public void aLinkArticleNeedsATitleAndALink() throws Exception {
        long uid = newUser("链接者");
        login(uid);
        editUrl("", server.baseUrl() + "h5/news");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // A null link gives the link-empty toast, even though a title is present.
        editUrl("新闻", null);
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt created an article.
        assertTrue(server.articles(uid).isEmpty());
        editUrl("新闻", server.baseUrl() + "h5/news");
        Intent preview = started(PreviewActivity.class);
        assertEquals(Collections.singletonList(preview.getStringExtra("id") + ":新闻:0"), server.articles(uid));
    }
}
