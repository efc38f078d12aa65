/*
 * Follows one star from both sides. The signed-in user stars a friend on the friend's profile, and
 * the friend's list of who starred him shows that user. The user's own star list then unstars him
 * with the row's button. Storing one uid's login and then the other lets one test act as both
 * users, and the type extra 2 or 1 picks the list.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.MineStarsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Star a friend on his profile, see the star lists, unstar him from the list. */
public class StarTest extends AppTestCase {
    @Test
    public void starListAndUnstar() {
        long uid = newUser("星标好友");
        server.befriend(XIAOTUI, uid);
        login(XIAOTUI);
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        a.findViewById(R.id.tv_star_friend).performClick();
        // The star must reach the server before the dialog's text, which explains where starred
        // friends' posts appear, is checked.
        waitFor("the star", () -> server.isStarred(XIAOTUI, uid));
        assertEquals("点亮星标,在推推-星标页看星标好友发布的内容",
                ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());

        // Storing the friend's login before opening the next screen makes that screen run as him.
        storeLogin(uid);
        MineStarsActivity starredMe = open(MineStarsActivity.class, new Intent().putExtra("type", 2));
        BaseQuickAdapter<?, ?> them = (BaseQuickAdapter<?, ?>) ((RecyclerView) starredMe.findViewById(R.id.recycler_user_list)).getAdapter();
        waitFor("who starred me", () -> them.getData().size() == 1);
        assertEquals(server.nickname(XIAOTUI), ((UserInfo) them.getData().get(0)).getNickname());

        storeLogin(XIAOTUI);
        MineStarsActivity mine = open(MineStarsActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = mine.findViewById(R.id.recycler_user_list);
        BaseQuickAdapter<?, ?> stars = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list may hold other starred users, so the loop below scans rows until the friend's
        // uid turns up.
        waitFor("my stars", () -> stars.getData().size() > 0);
        int row = 0;
        while (((UserInfo) stars.getData().get(row)).getUid() != uid) row++;
        assertEquals("我的星标", text(mine, R.id.common_title_text));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_star_btn).performClick();
        waitFor("the unstar", () -> !server.isStarred(XIAOTUI, uid));
        // The row index is copied to an effectively final local so the lambda can capture it.
        int r = row;
        // After unstarring, the row stays in the list and only its star_type drops to 0.
        waitFor("the row", () -> ((UserInfo) stars.getData().get(r)).getStar_type() == 0);
    }
}
