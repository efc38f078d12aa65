/*
 * Opens MainActivity on the friends tab with one friend added on the server and checks the three
 * header entries. It then opens the friend's profile from his row, deletes him in
 * RecSettingActivity and expects the tab's list to lose exactly that row. Finally the first header
 * entry must open MineStarsActivity with type 1.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.RecSettingActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.MineStarsActivity;
import com.belrara.tuitui.modules.main.fragment.FriendsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The friends tab (T1): header tabs, rows; a friend removed in his settings leaves the list. */
public class FriendsListTest extends AppTestCase {
    @Test
    public void friendsTabAndRemoval() {
        long uid = newUser("老朋友");
        server.befriend(XIAOTUI, uid);
        login(XIAOTUI);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("index", "2"));
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FriendsFragment) tab = f;
        RecyclerView list = tab.getView().findViewById(R.id.recycler_friends);
        BaseQuickAdapter<?, ?> friends = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("the friends", () -> friends.getData().size() > 1);
        ViewGroup heads = tab.getView().findViewById(R.id.ll_heads);
        assertEquals(3, heads.getChildCount());
        assertEquals("离我最近", ((TextView) heads.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());

        int row = 0;
        while (((UserInfo) friends.getData().get(row)).getUid() != uid) row++;
        int count = friends.getData().size();
        // BaseQuickAdapter puts its header view at adapter position 0, so data entry row sits at
        // adapter position row + 1.
        list.scrollToPosition(row + 1);
        settle();
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        Intent profile = nextStarted();
        assertEquals(UserRecActivity.class.getName(), profile.getComponent().getClassName());
        UserRecActivity user = open(UserRecActivity.class, profile);
        user.findViewById(R.id.user_more).performClick();
        RecSettingActivity settings = open(RecSettingActivity.class, nextStarted());
        settings.findViewById(R.id.tv_delete).performClick();
        // The count is taken before the deletion, so the wait passes only once the tab's adapter
        // holds exactly one row fewer.
        waitFor("the row to leave the list", () -> friends.getData().size() == count - 1);
        // None of the remaining rows may carry the deleted uid.
        for (Object o : friends.getData()) assertEquals(false, ((UserInfo) o).getUid() == uid);

        pass(2000); // the tab's tap guard
        heads.getChildAt(0).performClick();
        Intent stars = nextStarted();
        assertEquals(MineStarsActivity.class.getName(), stars.getComponent().getClassName());
        // The first header entry opens the list with type 1; NearbyTest uses type 3 for the nearby
        // list.
        assertEquals(1, stars.getIntExtra("type", 0));
    }
}
