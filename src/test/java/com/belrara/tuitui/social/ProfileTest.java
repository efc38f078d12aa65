/*
 * Checks a user's profile screen as seen by another signed-in user. It covers the nickname, the
 * post grid with the newest post first, which buttons show, and a grid cell that starts the video
 * pager at that cell's position with the owner's name. A second test opens a uid the server does
 * not know.
 */
package com.belrara.tuitui.social;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserVideoDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user's profile and posts; a post opens the swipe-through videos. */
public class ProfileTest extends AppTestCase {
    @Test
    public void showsUserAndPosts() {
        long uid = newUser("小美");
        server.addPost(uid, "第一条");
        server.addPost(uid, "第二条");
        login(XIAOTUI);
        // The uid travels as a string extra, so the number is joined onto an empty string.
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        RecyclerView grid = a.findViewById(R.id.recycler_user_list);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        waitFor("the posts", () -> posts.getData().size() == 2);
        assertEquals("小美", text(a, R.id.user_name));
        // The two posts were added in order and the second is expected at index 0, so the grid
        // lists newest first.
        assertEquals("第二条", ((ArticleInfo) posts.getData().get(0)).getT_content());
        // No befriend call was made, so the viewer sees the add-friend button while the ll_btns
        // row stays hidden.
        assertTrue(a.findViewById(R.id.tv_add_friend).isShown());
        assertFalse(a.findViewById(R.id.ll_btns).isShown());
        // Child 1 is the older post, and its position 1 must reach the pager, as checked through
        // current_pos below.
        tap(grid.getChildAt(1).findViewById(R.id.re_item));
        Intent next = nextStarted();
        assertEquals(UserVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("current_pos", -1));
        assertEquals("小美", next.getStringExtra("user_name"));
    }

    @Test
    public void unknownUser() {
        login(XIAOTUI);
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "99999"));
        waitFor("the answer", () -> "用户不存在".equals(text(a, R.id.user_name)));
        // For an unknown user, the name field carries the not-found text and the user_more button
        // stays hidden.
        assertFalse(a.findViewById(R.id.user_more).isShown());
    }
}
