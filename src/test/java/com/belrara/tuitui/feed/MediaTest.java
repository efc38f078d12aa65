/*
 * Covers media inside posts: a video watched full screen, pictures opened in the viewer, long feed
 * text opened as a full-text dialog, and a link inside a post. Detail pages are reached either
 * through a saved needJumpUrl link that MainActivity picks up, or by opening detailIntent
 * directly. The video test reads the viewing record from the sticky UploadReadTask event and waits
 * for the reward coin. The link test scans the TemporaryAwardInfo rows stored through the
 * application's DAO.
 */
package com.belrara.tuitui.feed;

import android.content.Intent;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.modules.article.activity.GSYDragVideoActivity;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.web.JustWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's video full screen, its long text, and a link inside a post. */
public class MediaTest extends FeedCase {
    /**
     * Scans every stored record and keeps the last one whose circle id matches, so a later record
     * for the same post wins. It returns null when none match.
     */
    private TemporaryAwardInfo lastRecord(String circleId) {
        List<TemporaryAwardInfo> all = QunApplication.getInstance().getTemporaryRewardDao().loadAll();
        TemporaryAwardInfo found = null;
        for (TemporaryAwardInfo i : all) if (circleId.equals(i.getCircle_id())) found = i;
        return found;
    }

    @Test
    public void videoFullScreenRecordsViewTime() {
        // The 7 passed here comes back below as the record's article type, and it matches type=7
        // in the saved link.
        String post = server.addArticle(AXING, "全屏看视频", 7);
        sp().putKeyString("needJumpUrl", "tuitui://web?aid=" + post + "&type=7&circleId=" + post + "&recUid=" + AXING + "&en_code=c" + post);
        long uid = newUser("看视频的人");
        startMain(uid, 0);
        // MainActivity consumes the saved link on start, so the next started intent is the detail
        // page that gets opened here.
        UserRecDetailActivity detail = open(nextStarted());
        waitFor("the header", () -> "阿星".equals(text(detail, R.id.user_name)));
        assertTrue(detail.findViewById(R.id.ll_videoplayer).isShown());
        tap(detail.findViewById(R.id.videoplayer));
        Intent intent = nextStarted();
        assertEquals(GSYDragVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The player is handed the post's video under media/ on the fake server, named by post id.
        assertEquals(server.baseUrl() + "media/" + post + ".mp4", intent.getStringExtra("path"));
        ActivityController<?> video = build(GSYDragVideoActivity.class, intent).setup();
        pass(2100);
        video.pause();
        // The running main screen takes the record from the event and uploads it at once.
        TemporaryAwardInfo record = EventBus.getDefault().getStickyEvent(RefreshEvent.UploadReadTask.class).getTemporaryAwardInfo();
        assertEquals(post, record.getCircle_id());
        assertEquals(3, record.getLook_type());
        assertEquals(7, record.getArticle_type());
        // One reward coin is expected for the recorded viewing.
        waitFor("the reward", () -> server.coins(uid) == 1);
    }

    @Test
    public void picturesInDetailOpenTheViewer() {
        // The post is looked up by its seeded text instead of being created here, so the picture
        // set comes from the seed data; if no text matches, post stays null.
        String post = null;
        for (String id : server.posts(AXING)) {
            if ("周末去爬山，山顶的风景太美了".equals(server.postText(id))) post = id; // seeded with three pictures
        }
        sp().putKeyString("needJumpUrl", "tuitui://web?aid=" + post + "&type=5&circleId=" + post + "&recUid=" + AXING + "&en_code=c" + post);
        startMain(newUser("看图片的人"), 0);
        UserRecDetailActivity detail = open(nextStarted());
        waitFor("the header", () -> "阿星".equals(text(detail, R.id.user_name)));
        assertTrue(detail.findViewById(R.id.article_pic_nine_grid).isShown());
        assertTrue(detail.findViewById(R.id.article_pic_nine_three).isShown());
        tap(detail.findViewById(R.id.article_pic_nine_two));
        Intent intent = nextStarted();
        assertEquals(MoneyImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the second picture gives index 1, since indexes count from 0.
        assertEquals(1, intent.getIntExtra("image_index", -1));
        String pic = server.baseUrl() + "img/pic/" + post + "_";
        // Picture URLs follow img/pic/<post>_<n>.png with n counting from 1, in grid order.
        assertEquals(Arrays.asList(pic + "1.png", pic + "2.png", pic + "3.png"), intent.getStringArrayListExtra("image_urls"));
    }

    @Test
    public void longTextOpensFullText() {
        // The text is long enough that a tap on the row's text is expected to open the full-text
        // dialog.
        String text = "这是一段很长很长的推推文字，用来测试全文弹窗是否能够正常打开并完整显示所有的内容，超过四十个字。";
        server.addPost(AXING, text);
        startMain(newUser("看推推的人"), 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        tap(row(0, 0).findViewById(R.id.tv_video_content));
        waitFor("the full text", () -> dialogView(R.id.tv_content) != null);
        assertEquals(text, ((TextView) dialogView(R.id.tv_content)).getText().toString());
    }

    @Test
    public void linkInPostOpensWebAndIsRecorded() {
        String url = server.baseUrl() + "h5/outside";
        String post = server.addLinkPost(AXING, "推荐一篇好文", url, "去看看这篇文章");
        login(XIAOTUI);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the link", () -> "去看看这篇文章".equals(text(detail, R.id.tv_link)));
        detail.findViewById(R.id.tv_link).performClick();
        Intent intent = nextStarted();
        assertEquals(JustWebView.class.getName(), intent.getComponent().getClassName());
        ActivityController<?> web = build(JustWebView.class, intent).setup();
        // The opened link must be recorded on the server for the viewer before the 2100 ms below
        // pass.
        waitFor("the record", () -> server.openedLinks(XIAOTUI).contains(url));
        pass(2100);
        web.pause();
        // A link view is recorded with look type 0, while the video view above carries 3.
        assertEquals(0, lastRecord(post).getLook_type());
    }
}
