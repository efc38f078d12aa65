/*
 * Two tests of the friend controls in UserRecActivity. addThenRemove taps add, waits until the
 * server records the friendship and the friend buttons show, then goes through the more button to
 * RecSettingActivity and deletes the friend, expecting the server to drop the friendship and the
 * settings page to finish. ownProfileOffersNoAdd opens the user's own profile and checks that the
 * hidden add button does nothing: no toast and no friendship with oneself.
 */
package com.belrara.tuitui.social;

import android.content.Intent;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.RecSettingActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Add a friend (感兴趣) on a profile, remove him in the friend settings. */
public class FriendTest extends AppTestCase {
    @Test
    public void addThenRemove() {
        long uid = newUser("新朋友");
        login(XIAOTUI);
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        a.findViewById(R.id.tv_add_friend).performClick();
        waitFor("the friend", () -> server.isFriend(XIAOTUI, uid));
        waitFor("the friend buttons", () -> a.findViewById(R.id.ll_btns).isShown());
        assertFalse(a.findViewById(R.id.tv_add_friend).isShown());

        pass(1000); // the page's tap guard
        a.findViewById(R.id.user_more).performClick();
        Intent settings = nextStarted();
        assertEquals(RecSettingActivity.class.getName(), settings.getComponent().getClassName());
        RecSettingActivity s = open(RecSettingActivity.class, settings);
        assertEquals("好友设置", text(s, R.id.common_title_text));
        s.findViewById(R.id.tv_delete).performClick();
        waitFor("the removal", () -> !server.isFriend(XIAOTUI, uid));
        waitFor("the settings to close", s::isFinishing);
    }

    @Test
    public void ownProfileOffersNoAdd() {
        login(XIAOTUI);
        // Toasts are reset first so the null check below proves the click showed none.
        ShadowToast.reset();
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + XIAOTUI));
        assertFalse(a.findViewById(R.id.tv_add_friend).isShown());
        a.findViewById(R.id.tv_add_friend).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(server.isFriend(XIAOTUI, XIAOTUI));
    }
}
