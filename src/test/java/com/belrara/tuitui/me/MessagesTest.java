/*
 * Robolectric tests for the message screens: interaction messages in MessageActivity, where
 * tapping a comment row opens a reply dialog and the row's picture opens the post, refusal
 * messages that lead to the post or gift failure pages, and the two-tab SystemMsgActivity, whose
 * announcement tab shows a count badge and loads a second page. Each test seeds the test server
 * first, then drives views directly and checks the server state, toasts and started intents. Rows
 * are found from their text and then climbed to the RecyclerView item, so clicks reach the item
 * view itself.
 */
package com.belrara.tuitui.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.FailPassDetailActivity;
import com.belrara.tuitui.modules.article.activity.GiftFailPassDetailActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.home.activity.MessageActivity;
import com.belrara.tuitui.modules.main.Adapter.SystemMsgAdapter;
import com.belrara.tuitui.modules.main.activity.SystemMsgActivity;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.timmy.tdialog.TDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Interaction messages with an inline reply, and the paged system notices. */
public class MessagesTest extends MeTestCase {

    /**
     * Finds the whole list item holding the text. It starts from the first shown TextView with
     * exactly that text and climbs parents until the next parent is the RecyclerView, which gives
     * the item view whose click the test needs. It returns null when no shown view has the text.
     */
    private static View row(View list, String text) {
        View v = viewWithText(list, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void replyToACommentFromTheMessageList() {
        login(XIAOTUI); // 阿星 commented "支持一下" on 小推's post in the seed
        MessageActivity a = open(MessageActivity.class);
        View list = a.findViewById(R.id.recycler_msg);
        // The list fills after a server response, so the test waits for the row before using it.
        waitFor("the comment message", () -> row(list, "支持一下") != null);
        // Finds which of XIAOTUI's posts carries the seeded comment; if several did, the last in
        // server order would win. The reply is later checked against this post's comments.
        String circleId = null;
        for (String id : server.posts(XIAOTUI)) {
            if (server.comments(id).contains("支持一下")) circleId = id;
        }

        row(list, "支持一下").performClick();
        settle();
        // The reply box is a TDialog fragment, not a platform Dialog, so it is found among the
        // activity's fragments; if there were several, the last one wins.
        TDialog dialog = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) dialog = (TDialog) f;
        }
        assertNotNull(dialog);
        View box = dialog.getView();
        assertEquals("回复阿星：", ((EditText) box.findViewById(R.id.et_comments)).getHint().toString());
        // An empty send must raise only the 请输入内容 toast checked next.
        box.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) box.findViewById(R.id.et_comments)).setText("谢谢支持");
        box.findViewById(R.id.tv_send).performClick();
        // The lambda needs an effectively final copy, because circleId is reassigned inside the
        // loop above.
        String id = circleId;
        waitFor("the reply", () -> server.comments(id).contains("谢谢支持"));
        waitFor("the toast", () -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));

        // The post's picture opens the post.
        row(list, "支持一下").findViewById(R.id.msg_img).performClick();
        // The picture tap must open the post detail page with the same post id found above as
        // circleId.
        Intent open = nextStarted();
        assertEquals(UserRecDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(circleId, open.getStringExtra("circleId"));
    }

    @Test
    public void refusalMessagesOpenThePostOrGiftWithTheReason() {
        long uid = newUser("被驳回", 0);
        String post = server.addPost(uid, "我的第一条推推");
        // The refused post and the refused gift each give one message, carrying the reason text
        // that the rows are found by.
        server.refusePost(post, "含有违规信息");
        server.refusedGift(uid, 50, "图片不清晰");
        MessageActivity a = open(MessageActivity.class);
        View list = a.findViewById(R.id.recycler_msg);
        waitFor("the refusals", () -> row(list, "含有违规信息") != null && row(list, "图片不清晰") != null);

        row(list, "含有违规信息").performClick();
        Intent postPage = nextStarted();
        assertEquals(FailPassDetailActivity.class.getName(), postPage.getComponent().getClassName());
        // The started intent is opened for real, so the detail page loads the post from what the
        // intent carries.
        FailPassDetailActivity f = open(FailPassDetailActivity.class, postPage);
        waitFor("the post", () -> "我的第一条推推".equals(text(f, R.id.article_comment)));

        row(list, "图片不清晰").performClick();
        Intent giftPage = nextStarted();
        assertEquals(GiftFailPassDetailActivity.class.getName(), giftPage.getComponent().getClassName());
        GiftFailPassDetailActivity g = open(GiftFailPassDetailActivity.class, giftPage);
        waitFor("the gift", () -> "原因: 图片不清晰".equals(text(g, R.id.fail_reason)));
        // The gift amount of 50 given to refusedGift shows as 50金币.
        assertEquals("50金币", text(g, R.id.tv_gift_price));
    }

    @Test
    public void noticesAndPagedAnnouncements() {
        newUser("看公告", 0);
        // The pos extra 0 opens the notices tab; the same intent is reused below, so the second
        // visit opens on the same tab.
        Intent open = new Intent(app, SystemMsgActivity.class).putExtra("pos", 0);
        ActivityController<SystemMsgActivity> first = build(SystemMsgActivity.class, open).setup();
        waitFor("the notices", () -> viewWithText(first.get().findViewById(R.id.viewpager_sysmsg), "系统通知") != null);
        // The first visit is ended before the announcements are added, so they count as arriving
        // after that visit.
        first.pause().stop().destroy();
        // Announcements that came after the last visit show as a badge on their tab.
        for (int i = 1; i <= 11; i++) server.addSysMsg(2, "公告" + i, "第" + i + "条公告");
        SystemMsgActivity a = open(SystemMsgActivity.class, open);
        SegmentTabLayout tabs = a.findViewById(R.id.tablayout_sysmsg);
        waitFor("the announcement badge", () -> tabs.getMsgView(1).getVisibility() == View.VISIBLE);
        // The badge counts all eleven new announcements.
        assertEquals("11", tabs.getMsgView(1).getText().toString());

        ((ViewPager) a.findViewById(R.id.viewpager_sysmsg)).setCurrentItem(1);
        waitFor("the announcements", () -> viewWithText(a.findViewById(R.id.viewpager_sysmsg), "公告11") != null);
        // Showing the announcement tab hides its badge.
        assertTrue(tabs.getMsgView(1).getVisibility() != View.VISIBLE);
        View page = ((Fragment) ((ViewPager) a.findViewById(R.id.viewpager_sysmsg)).getAdapter()
                .instantiateItem(a.findViewById(R.id.viewpager_sysmsg), 1)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_msg);
        // The first page holds ten of the eleven announcements.
        assertEquals(10, list.getAdapter().getItemCount());
        ((RefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 10);
        // The list is newest first: 公告11 down to 公告2 fill the first page, so the entry at index
        // 10, loaded by the second page, is 公告1.
        assertEquals("公告1", ((SystemMsgAdapter) list.getAdapter()).getData().get(10).getTitle());
    }

    @Test
    public void announcementsPageOnAfterTheNoticesTabLoaded() {
        newUser("翻公告", 0);
        for (int i = 1; i <= 11; i++) server.addSysMsg(2, "换页公告" + i, "第" + i + "条公告");
        // The pos extra 1 opens the announcements tab first.
        SystemMsgActivity a = open(SystemMsgActivity.class, new Intent(app, SystemMsgActivity.class).putExtra("pos", 1));
        ViewPager pager = a.findViewById(R.id.viewpager_sysmsg);
        waitFor("the announcements", () -> viewWithText(pager, "换页公告11") != null);
        pager.setCurrentItem(0);
        RecyclerView notices = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler_msg);
        waitFor("the notices", () -> notices.getAdapter().getItemCount() > 0);
        pager.setCurrentItem(1);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_msg);
        ((RefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 10);
        // As above, the eleventh and oldest announcement arrives with the second page.
        assertEquals("换页公告1", ((SystemMsgAdapter) list.getAdapter()).getData().get(10).getTitle());
    }
}
