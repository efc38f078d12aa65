/*
 * Drives PreviewActivity against the test server: open builds the intent the preview reads, loaded
 * tells the activity its page has finished, and each test then taps the publish button. The first
 * test publishes with a note to friends and checks the server record, the toast, that the activity
 * finishes and the stored flag. The second fills the daily quota with reposts first and expects a
 * limit dialog, with no sheet opened and the article still unpublished. The publish button stays
 * disabled until loaded runs, so the first test must call open, then loaded, then click.
 */
package com.belrara.tuitui.post;

import android.content.Intent;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.post.activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Preview & publish an article (PreviewActivity, getUserChannelNum, confirmUserArticle). */
public class PreviewPublishTest extends PostCase {

    /** The preview EditPostActivity opens after a save. */
    private PreviewActivity open(String id) {
        // The page URL is built from the same id that goes in the id extra, and isshowbtn is
        // passed as the string "1", not a number.
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("urlString", server.baseUrl() + "h5/article?id=" + id)
                .putExtra("id", id).putExtra("isshowbtn", "1");
        return open(PreviewActivity.class, intent);
    }

    /** The system web view under the X5 one reports the page loaded (no web engine runs here). */
    private void loaded(PreviewActivity a) {
        // find searches the tree under x5_webview because the platform WebView sits somewhere
        // inside that view rather than being the view itself.
        android.webkit.WebView web = find(a.findViewById(R.id.x5_webview));
        // No web engine loads the page here, so the test calls onPageFinished itself on the client
        // the activity registered, passing the view's current URL; settle then runs the work this
        // queues.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        settle();
    }

    /**
     * Depth-first search that returns the view itself when it is a WebView, otherwise the first
     * WebView among its descendants, or null when the subtree holds none.
     */
    private static android.webkit.WebView find(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void publishingWithAWordToFriends() throws Exception {
        long uid = newUser("作者甲");
        login(uid);
        String id = server.addUserArticle(uid, "游记", "第一天", false);
        PreviewActivity a = open(id);
        // The publish button starts disabled and is enabled only after the page reports that it
        // has finished.
        assertFalse(a.findViewById(R.id.tv_push).isEnabled());
        loaded(a);
        assertTrue(a.findViewById(R.id.tv_push).isEnabled());
        a.findViewById(R.id.tv_push).performClick();
        waitFor("the publish sheet", () -> a.getSupportFragmentManager().getFragments().size() > 0);
        settle();
        com.timmy.tdialog.TDialog sheet = (com.timmy.tdialog.TDialog) a.getSupportFragmentManager().getFragments().get(0);
        ((TextView) sheet.getView().findViewById(R.id.et_comm)).setText("推荐一读");
        sheetClick(a, R.id.btn_sure);
        // server.articles lists entries as id:title:status; publishing moves this article to
        // status 2, while the refused article in the other test keeps status 0.
        waitFor("the publish", () -> server.articles(uid).contains(id + ":游记:2"));
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The activity closes after a delay, so pass(500) lets time run before isFinishing is
        // checked.
        pass(500);
        assertTrue(a.isFinishing());
        assertTrue(sp().getKeyBoolean("ishasnewarticle", false));
    }

    @Test
    public void noPublishBeyondTheDailyLimit() throws Exception {
        long uid = newUser("作者乙");
        login(uid);
        String post = server.addPost(XIAOTUI, "好内容");
        // Ten reposts by the same user fill the daily quota this test depends on, so the publish
        // tap that follows is refused.
        for (int i = 0; i < 10; i++) server.repost(uid, post);
        String id = server.addUserArticle(uid, "游记二", "第一天", false);
        PreviewActivity a = open(id);
        a.findViewById(R.id.tv_push).performClick();
        waitFor("the limit dialog", () -> dialog() != null);
        assertEquals("今日发布推推次数已达上限", text(dialog(), R.id.tv_content));
        // An empty fragment list shows the publish sheet never opened, and status 0 shows the
        // article was not published.
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(server.articles(uid).contains(id + ":游记二:0"));
        assertFalse(a.isFinishing());
    }
}
