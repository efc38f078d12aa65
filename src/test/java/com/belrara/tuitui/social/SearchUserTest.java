/*
 * Drives the user search screen through its text box. Typing a name fills the result list and a
 * row opens that user's profile. Blank text clears the list and shows the empty view, while an
 * empty search action brings a toast. Two more tests cover a slow reply to an older query and a
 * pull-to-refresh on blank text.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.user.activity.SearchUserActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search users by name; a row opens the profile; empty input is refused. */
public class SearchUserTest extends AppTestCase {
    @Test
    public void findsAndOpensUser() {
        long uid = newUser("搜索目标");
        login(XIAOTUI);
        SearchUserActivity a = open(SearchUserActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_search_user);
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ((EditText) a.findViewById(R.id.ed_search)).setText("搜索目标");
        // Only the text is set and no search action is sent, so the search must start on the text
        // change.
        waitFor("the result", () -> found.getData().size() == 1);
        assertEquals(uid, ((UserInfo) found.getData().get(0)).getUid());
        // Rows are laid out first, because findViewHolderForAdapterPosition gives null for a
        // position with no bound view.
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(UserRecActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + uid, next.getStringExtra("userUid"));

        ((EditText) a.findViewById(R.id.ed_search)).setText("  ");
        // Whitespace-only text counts as blank: the list is empty at once, with no wait, and the
        // empty view shows.
        assertEquals(0, found.getData().size());
        assertTrue(a.findViewById(R.id.tv_empty).isShown());
        ((EditText) a.findViewById(R.id.ed_search)).setText("");
        // With empty text, the IME search action is refused with a toast rather than a query.
        a.<EditText>findViewById(R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLateReplyForEarlierTextLeavesTheNewerResults() {
        long uid = newUser("晚到目标");
        newUser("晚到别人");
        login(XIAOTUI);
        SearchUserActivity a = open(SearchUserActivity.class, new Intent());
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) a.<RecyclerView>findViewById(R.id.recycler_search_user).getAdapter();
        // The server delays its answer for the shorter query, so that reply arrives after the one
        // for the full name.
        server.answerSearchLate("晚到");
        ((EditText) a.findViewById(R.id.ed_search)).setText("晚到");
        ((EditText) a.findViewById(R.id.ed_search)).setText("晚到目标");
        waitFor("the result", () -> found.getData().size() == 1);
        // After the first answer, 1.5 s more gives the delayed reply time to land; the list must
        // still hold only the full-name match, not both users that the older query matches.
        pass(1500);
        settle();
        assertEquals(1, found.getData().size());
        assertEquals(uid, ((UserInfo) found.getData().get(0)).getUid());
    }

    @Test
    public void aPullOnABlankSearchEnds() {
        login(XIAOTUI);
        SearchUserActivity a = open(SearchUserActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.ed_search)).setText("  ");
        RefreshLayout pull = a.findViewById(R.id.refreshLayout);
        // Pulling with blank text must still end the refresh: after 3 s the layout may not be
        // refreshing.
        pull.autoRefresh();
        pass(3000);
        settle();
        assertFalse(pull.isRefreshing());
    }
}
