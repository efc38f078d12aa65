/*
 * Tests of the post manager screen, which lists local drafts first and then the user's server
 * articles, the unpublished one before the published one. The shared setup seeds one published and
 * one unpublished article on the test server and makes a local draft by backing out of the editor
 * with an untitled article. The tests then delete rows, open them in the editor or the preview,
 * and check that a reopened draft is kept when it is left again.
 */
package com.belrara.tuitui.post;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.modules.post.activity.ArticleManagerActivity;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.modules.post.activity.PreviewActivity;
import com.belrara.tuitui.modules.post.adapter.ArticleManagerAdapter;
import com.belrara.tuitui.modules.post.adapter.EditPostAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My posts and local drafts (ArticleManagerActivity, ArticlesDao). */
public class ArticleManagerTest extends PostCase {

    /**
     * Set by open() and read by the tests after it returns.
     */
    private long uid;
    private String published, saved;

    private ArticleManagerActivity open() throws Exception {
        uid = newUser("发表者");
        login(uid);
        published = server.addUserArticle(uid, "已发文章", "正文一", true);
        saved = server.addUserArticle(uid, "未发文章", "正文二", false);
        // The draft is the app's own: back on an untitled article, which the server refuses.
        EditPostActivity e = open(EditPostActivity.class);
        // The two paragraphs added here are checked later, by content and order, when the draft is
        // reopened.
        addWords(e, "第二段");
        addWords(e, "第一段");
        // The back key event is handed straight to onKeyDown rather than sent through the view
        // tree.
        e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one row in the local table is the draft made from the untitled article.
        waitFor("the local draft", () -> QunApplication.getInstance().getArticlesDao().loadAll().size() == 1);
        pass(500);
        ArticleManagerActivity a = open(ArticleManagerActivity.class);
        // Three rows: the local draft plus the two server articles.
        waitFor("the list", () -> rows(a).size() == 3);
        return a;
    }

    private static ArticleManagerAdapter adapter(ArticleManagerActivity a) {
        return (ArticleManagerAdapter) ((RecyclerView) a.findViewById(R.id.recycler_post)).getAdapter();
    }

    /** The post list, measured and laid out so that its rows can be tapped. */
    private static RecyclerView laidOut(ArticleManagerActivity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_post);
        // measure(0, 0) passes unspecified size specs, then a fixed 480x2000 layout gives every
        // row a view holder, so findViewHolderForAdapterPosition returns non-null for positions 0
        // to 2.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /**
     * Titles in adapter order; the draft has no title and shows as an empty string.
     */
    private static List<String> rows(ArticleManagerActivity a) {
        List<String> titles = new ArrayList<>();
        for (ManagerInfo m : adapter(a).getData()) titles.add(m.getTitle());
        return titles;
    }

    private void delete(ArticleManagerActivity a, int position) {
        RecyclerView rv = laidOut(a);
        // Taps the row's delete button, then confirms in the dialog that follows.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void draftsComeFirstThenMyArticlesAndEitherCanBeDeleted() throws Exception {
        ArticleManagerActivity a = open();
        // The untitled draft comes first, then the unpublished article, then the published one.
        assertEquals(Arrays.asList("", "未发文章", "已发文章"), rows(a));
        delete(a, 1);
        waitFor("the delete", () -> rows(a).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the published article is left on the server; each entry joins its id, title and a
        // number with colons.
        assertEquals(Collections.singletonList(published + ":已发文章:2"), server.articles(uid));
        // A draft that never reached the server goes from the local table.
        delete(a, 0);
        waitFor("the draft delete", () -> rows(a).size() == 1);
        assertEquals(0, QunApplication.getInstance().getArticlesDao().loadAll().size());
    }

    @Test
    public void aDraftOpensInTheEditorAndAPublishedArticleInThePreview() throws Exception {
        ArticleManagerActivity a = open();
        RecyclerView rv = laidOut(a);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = started(EditPostActivity.class);
        // A draft row passes its local database id, as a string, in dbId.
        assertEquals("" + adapter(a).getData().get(0).getDb_id(), edit.getStringExtra("dbId"));
        // The draft reopens with its paragraphs; its row goes until the editor saves again.
        EditPostActivity e = open(EditPostActivity.class, edit);
        List<String> texts = new ArrayList<>();
        for (PostInfo p : ((EditPostAdapter) ((RecyclerView) e.findViewById(R.id.recycler_post)).getAdapter()).getData()) texts.add(p.getContent());
        assertEquals(Arrays.asList("第一段", "第二段"), texts);
        assertEquals("", ((TextView) e.findViewById(R.id.et_post_title)).getText().toString());
        // No rows are left in the local table while the draft is open in the editor.
        assertEquals(0, QunApplication.getInstance().getArticlesDao().loadAll().size());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The unpublished article reopens in the editor by its server id, passed as id.
        assertEquals(saved, started(EditPostActivity.class).getStringExtra("id"));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent preview = started(PreviewActivity.class);
        assertEquals(published, preview.getStringExtra("aid"));
        // A published article opens in the preview with isshowbtn set to 0 and a URL ending in its
        // h5/article id.
        assertEquals("0", preview.getStringExtra("isshowbtn"));
        assertTrue(preview.getStringExtra("urlString").endsWith("h5/article?id=" + published));
    }

    @Test
    public void aReopenedDraftLeftByTheTitleBarBackIsKept() throws Exception {
        ArticleManagerActivity a = open();
        RecyclerView rv = laidOut(a);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditPostActivity e = open(EditPostActivity.class, started(EditPostActivity.class));
        // This test leaves the editor through the title-bar back button, not the back key.
        e.findViewById(R.id.common_title_left).performClick();
        waitFor("the draft kept again", () -> QunApplication.getInstance().getArticlesDao().loadAll().size() == 1);
        // The saved draft still holds the first paragraph, so its content was kept along with the
        // row.
        assertTrue(QunApplication.getInstance().getArticlesDao().loadAll().get(0).getJsoncontent().contains("第一段"));
    }
}
