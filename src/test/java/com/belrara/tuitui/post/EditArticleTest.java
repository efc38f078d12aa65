/*
 * Tests article writing in EditPostActivity: paragraphs are added through `addWords`
 * (InputWordActivity's result is fed back to the editor), and the title is typed into
 * et_post_title. The preview button or the back key then saves the article. The server's article
 * list is read as "id:title:0" strings, and `articleTexts` gives paragraph texts in order. A saved
 * article is reopened with the extras "id" and "article_type" "0", and each test waits until the
 * title has loaded before going on.
 */
package com.belrara.tuitui.post;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.modules.post.activity.InputWordActivity;
import com.belrara.tuitui.modules.post.activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write / edit an article (EditPostActivity with InputWordActivity paragraphs). */
public class EditArticleTest extends PostCase {

    @Test
    public void previewSavesTheArticleAndOpensItsPage() {
        login(XIAOTUI);
        EditPostActivity a = open(EditPostActivity.class);
        ((TextView) a.findViewById(R.id.et_post_title)).setText("春游记");
        // Paragraphs are added in reverse order; the saved order asserted below puts the paragraph
        // added last first.
        addWords(a, "第二段");
        addWords(a, "第一段");
        a.findViewById(R.id.common_title_right_text).performClick();
        Intent preview = started(PreviewActivity.class);
        List<String> mine = server.articles(XIAOTUI);
        // Each server entry has the form "id:title:0", and the id matches the one passed to
        // PreviewActivity.
        assertEquals(preview.getStringExtra("id") + ":春游记:0", mine.get(0));
        assertEquals(Arrays.asList("第一段", "第二段"), server.articleTexts(preview.getStringExtra("id")));
        assertEquals("1", preview.getStringExtra("isshowbtn"));
        // The preview URL ends with "h5/article?id=" followed by the saved article's id.
        assertTrue(preview.getStringExtra("urlString").endsWith("h5/article?id=" + preview.getStringExtra("id")));
    }

    @Test
    public void aRecordedVideoParagraphIsStillThereWhenTheArticleReopens() {
        login(XIAOTUI);
        // The permissions are granted before opening, so the camera choice in the sheet starts the
        // camera screen.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        EditPostActivity a = open(EditPostActivity.class);
        ((TextView) a.findViewById(R.id.et_post_title)).setText("看海");
        a.findViewById(R.id.btn_icon).performClick();
        settle();
        sheetClick(a, R.id.camera_photographic);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result uses output_type "1" and gives both a video path and a picture path.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("output_type", "1")
                .putExtra("output_videopath", "/sdcard/sea.mp4").putExtra("output_picpath", "/sdcard/sea.jpg"));
        settle();
        a.findViewById(R.id.common_title_right_text).performClick();
        String id = started(PreviewActivity.class).getStringExtra("id");
        // Reopens the saved article by its id so the paragraphs are loaded back from the server.
        EditPostActivity b = open(EditPostActivity.class, new Intent().putExtra("id", id).putExtra("article_type", "0"));
        waitFor("the article", () -> "看海".equals(((TextView) b.findViewById(R.id.et_post_title)).getText().toString()));
        settle();
        RecyclerView rv = b.findViewById(R.id.recycler_post);
        // Adapter position 1 holds the recorded paragraph; its video icon shows only if the video
        // survived the save and reload.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_icon).getVisibility());
    }

    @Test
    public void emptyWordsAreRefusedAndPreviewNeedsATitleAndAParagraph() {
        login(XIAOTUI);
        EditPostActivity a = open(EditPostActivity.class);
        TextView preview = a.findViewById(R.id.common_title_right_text);
        // With no title and no paragraph, preview is disabled.
        assertFalse(preview.isEnabled());
        ((TextView) a.findViewById(R.id.et_post_title)).setText("标题");
        // A title alone is not enough.
        assertFalse(preview.isEnabled());
        a.findViewById(R.id.btn_word).performClick();
        InputWordActivity w = open(InputWordActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        // Confirming with empty text shows a toast, and the input screen stays open.
        w.findViewById(R.id.common_title_right_text).performClick();
        assertEquals("文字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        addWords(a, "正文");
        assertTrue(preview.isEnabled());
        ((TextView) a.findViewById(R.id.et_post_title)).setText("  ");
        assertFalse(preview.isEnabled());
    }

    @Test
    public void backSavesToTheServerOrElseKeepsALocalDraft() {
        login(XIAOTUI);
        EditPostActivity a = open(EditPostActivity.class);
        ((TextView) a.findViewById(R.id.et_post_title)).setText("周末");
        addWords(a, "去爬山");
        // Only the back key is sent; saving happens on that key.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the save", () -> server.articles(XIAOTUI).size() > 0 && server.articles(XIAOTUI).get(0).endsWith(":周末:0"));
        settle();
        // The success toast appears after settling, once the server save has finished.
        assertEquals("文章已为您保存到“发表”", ShadowToast.getTextOfLatestToast());
        // The server refuses an untitled article: the paragraphs stay as a local draft.
        EditPostActivity b = open(EditPostActivity.class);
        addWords(b, "没写标题");
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The untitled article is kept as one row in the local articles table instead.
        waitFor("the local draft", () -> QunApplication.getInstance().getArticlesDao().loadAll().size() == 1);
        Articles draft = QunApplication.getInstance().getArticlesDao().loadAll().get(0);
        assertEquals("" + XIAOTUI, draft.getUserId());
        assertTrue(draft.getJsoncontent().contains("没写标题"));
        settle();
        assertEquals("文章保存失败，请到发表查看", ShadowToast.getTextOfLatestToast());
        // The screen closes only after a short delay following the failure toast.
        pass(500);
        assertTrue(b.isFinishing());
    }

    @Test
    public void anEditedArticleIsSavedUnderItsOwnId() throws Exception {
        long uid = newUser("改稿者");
        login(uid);
        String id = server.addUserArticle(uid, "旧文", "旧段落", false);
        EditPostActivity a = open(EditPostActivity.class, new Intent().putExtra("id", id).putExtra("article_type", "0"));
        TextView title = a.findViewById(R.id.et_post_title);
        waitFor("the article", () -> "旧文".equals(title.getText().toString()));
        title.setText("新文");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The wait ends once the old title is gone from the list.
        waitFor("the save", () -> !server.articles(uid).contains(id + ":旧文:0"));
        // Exactly one entry remains, with the same id and the new title, so the edit replaced the
        // article instead of adding one.
        assertEquals(Arrays.asList(id + ":新文:0"), server.articles(uid));
    }

    @Test
    public void anArticleOpensForEditingAndEmptyingItDeletesIt() {
        login(XIAOTUI);
        EditPostActivity a = open(EditPostActivity.class);
        ((TextView) a.findViewById(R.id.et_post_title)).setText("旧文");
        addWords(a, "旧段落");
        a.findViewById(R.id.common_title_right_text).performClick();
        String id = started(PreviewActivity.class).getStringExtra("id");
        EditPostActivity b = open(EditPostActivity.class, new Intent().putExtra("id", id).putExtra("article_type", "0"));
        waitFor("the article", () -> "旧文".equals(((TextView) b.findViewById(R.id.et_post_title)).getText().toString()));
        androidx.recyclerview.widget.RecyclerView rv = b.findViewById(R.id.recycler_post);
        // The adapter reports one more item than the count asserted here.
        assertEquals(2, rv.getAdapter().getItemCount() - 1);
        ((TextView) b.findViewById(R.id.et_post_title)).setText("");
        ((com.belrara.tuitui.modules.post.adapter.EditPostAdapter) rv.getAdapter()).remove(0);
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the delete", () -> !server.articles(XIAOTUI).contains(id + ":旧文:0"));
        waitFor("the screen to close", b::isFinishing);
        // The deletion is also recorded in the "ishasDeleteArticle" preference.
        assertTrue(sp().getKeyBoolean("ishasDeleteArticle", false));
    }
}
