package com.belrara.tuitui.feed;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's detail page, opened from a saved link by the home tab; comment and delete it there. */
public class DetailTest extends FeedCase {
    @Test
    public void detailFromSavedLink() {
        String post = server.addPost(AXING, "详情页的推推");
        sp().putKeyString("needJumpUrl", "tuitui://web?aid=" + post + "&type=5&circleId=" + post + "&recUid=" + AXING + "&en_code=c" + post);
        startMain(XIAOTUI, 0);
        Intent intent = nextStarted();
        assertEquals(UserRecDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The stored link must be cleared once the jump has been made, leaving the empty default.
        assertEquals("", sp().getKeyString("needJumpUrl", ""));
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, intent);
        waitFor("the header", () -> "阿星".equals(text(detail, R.id.user_name)));
        assertEquals("详情页的推推", text(detail, R.id.article_comment));

        detail.findViewById(R.id.ll_priase).performClick();
        waitFor("the like", () -> server.likes(XIAOTUI, post));

        detail.findViewById(R.id.et_comments).performClick();
        ((EditText) dialogView(R.id.et_comments)).setText("第一条留言");
        dialogView(R.id.tv_send).performClick();
        waitFor("the comment", () -> server.comments(post).size() == 1);
        RecyclerView list = detail.findViewById(R.id.recycler_circle_cmt);
        // One item is still left after the delete below, so the new comment is the second item, at
        // adapter position 1.
        waitFor("the comment row", () -> list.getAdapter().getItemCount() == 2);
        // Scrolling first makes a view holder exist for position 1;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_parent).performClick();
        dialogView(R.id.tv_del).performClick();
        waitFor("the delete", () -> server.comments(post).isEmpty());
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void repostFromDetailKeepsTheRemark() {
        long uid = newUser("详情页转发人");
        String post = server.addPost(AXING, "详情页里推一下");
        login(uid);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the more icon", () -> detail.findViewById(R.id.common_title_right_icon).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.common_title_right_icon).performClick();
        waitFor("the share sheet", () -> dialogView(R.id.recycler_share) != null);
        tapChannel(1);
        ((EditText) dialogView(R.id.et_comm)).setText("好内容大家看看");
        dialogView(R.id.btn_sure).performClick();
        waitFor("the repost", () -> server.posts(uid).size() == 1);
        waitFor("the remark", () -> "好内容大家看看".equals(server.postText(server.posts(uid).get(0))));
        // The remark must not also show up as a comment on the new repost.
        assertTrue(server.comments(server.posts(uid).get(0)).isEmpty());
    }
}
