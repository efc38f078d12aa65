/*
 * Gives a new user one post, puts him on XIAOTUI's blacklist, then checks that BlackListActivity
 * lists him and that tapping his row starts UserRecActivity for his uid. It then opens that
 * profile and expects the post list to be empty with a message instead, and no add-friend button.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.me.activity.BlackListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The blacklist; a row opens the profile, which hides the user's posts. */
public class BlackListTest extends AppTestCase {
    @Test
    public void listsAndOpensBlacklisted() {
        long uid = newUser("黑名单用户");
        server.addPost(uid, "看不到的推推");
        server.blacklist(XIAOTUI, uid);
        login(XIAOTUI);
        BlackListActivity a = open(BlackListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_black_list);
        BaseQuickAdapter<?, ?> users = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("the blacklist", () -> users.getData().size() > 0);
        int row = 0;
        while (((UserInfo) users.getData().get(row)).getUid() != uid) row++;
        // Scrolling and then settling make sure the row's view holder exists before it is clicked.
        list.scrollToPosition(row);
        settle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = nextStarted();
        assertEquals("" + uid, next.getStringExtra("userUid"));

        UserRecActivity profile = open(UserRecActivity.class, next);
        RecyclerView grid = profile.findViewById(R.id.recycler_user_list);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The message is read from tv_title inside the grid, and the adapter must also be empty
        // even though this user has a post on the server.
        waitFor("the hidden posts", () -> "暂时无法查看Ta的推推".equals(((TextView) grid.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals(0, posts.getData().size());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_add_friend).getVisibility());
    }
}
