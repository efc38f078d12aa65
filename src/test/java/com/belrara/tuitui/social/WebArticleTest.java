/*
 * Covers the web article screen and a hot-topic web page. Reposting an article with a remark goes
 * through the dialog, and leaving after more than two seconds writes a reading row keyed by the
 * article's en_code. A volume key must not close an article opened as a type 1 link. A user
 * already at the daily repost limit gets only a notice from the share sheet.
 */
package com.belrara.tuitui.social;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.web.ProjectWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import java.util.List;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Read a web article and 推推 it to friends with a remark. */
public class WebArticleTest extends AppTestCase {
    @Test
    public void repostWithRemark() {
        // A fresh user has no posts, so a size of 1 below means this repost.
        long me = newUser("读者");
        login(me);
        String aid = server.addArticle(AXING, "一篇好文章", 1);
        WebDetailActivity a = open(WebDetailActivity.class, new Intent().putExtra("urlString", server.baseUrl() + "h5/article")
                .putExtra("aid", aid).putExtra("en_code", "c" + aid));
        // The title bar's right icon is visible on an article page.
        assertEquals(View.VISIBLE, a.commonTitleView.rightIcon.getVisibility());
        a.findViewById(R.id.tv_tui).performClick();
        // Pending work runs so the repost dialog is showing before dialog() reads it.
        settle();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_comm)).setText("值得一读");
        d.findViewById(R.id.btn_sure).performClick();
        // The repost shows up first; its text is checked on its own, waiting until the remark is
        // stored.
        waitFor("the repost", () -> server.posts(me).size() == 1);
        String relay = server.posts(me).get(0);
        waitFor("the remark", () -> "值得一读".equals(server.postText(relay)));
        assertEquals("推文成功", ShadowToast.getTextOfLatestToast());
        // Leaving after more than 2 s records the reading time for the reward upload.
        pass(2100);
        controller(a).pause();
        List<TemporaryAwardInfo> rows = QunApplication.getInstance().getTemporaryRewardDao().loadAll();
        // Only the newest row is checked, since it is the one written by this pause.
        assertEquals("c" + aid, rows.get(rows.size() - 1).getEncode());
    }

    @Test
    public void aVolumeKeyKeepsALinkedArticleOpen() {
        login(XIAOTUI);
        String aid = server.addArticle(AXING, "一篇好文章", 1);
        // As a tuitui:// web link of type 1 opens it.
        WebDetailActivity a = open(WebDetailActivity.class, new Intent().putExtra("urlString", server.baseUrl() + "h5/article")
                .putExtra("type", "1").putExtra("aid", aid).putExtra("en_code", "c" + aid));
        // Both halves of a key press go through dispatchKeyEvent, the path a real key takes.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        settle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void atTheDailyLimitAHotPagesTuituiOnlyShowsTheLimit() {
        long me = newUser("转发达人");
        String post = server.addPost(AXING, "再推一次");
        // Ten reposts bring this user to the daily limit before the page opens.
        for (int i = 0; i < 10; i++) server.repost(me, post);
        login(me);
        // As a 热点 cover opens it.
        ProjectWebActivity page = open(ProjectWebActivity.class, new Intent().putExtra("urlString", server.baseUrl() + "h5/hot"));
        ((ProjectWebActivity.JavaScriptinterface) shadowOf((android.webkit.WebView) ((WebView) page.findViewById(R.id.x5_webview)).getView())
                .getJavascriptInterface("ShowShareDialog")).ShowShareDialog();
        // The sheet fills its rows after it shows, so a child is awaited before the first one is
        // tapped.
        waitFor("the share sheet", () -> ((RecyclerView) dialog().findViewById(R.id.recycler_share)).getChildCount() > 0);
        ((RecyclerView) dialog().findViewById(R.id.recycler_share)).getChildAt(0).performClick();   // 推推
        settle();
        // At the limit the tap opens a notice dialog with the limit text rather than the repost
        // dialog.
        assertEquals("今日转发推推次数已达上限", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
