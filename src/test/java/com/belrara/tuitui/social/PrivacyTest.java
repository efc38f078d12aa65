/*
 * Uses RecSettingActivity to turn on hide-feed and then blacklist for a friend, checking the
 * server state and the toast. It then reopens the page to see both switches restored, and finally
 * opens the friend's profile to check that starring him is refused.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.widget.CompoundButton;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.RecSettingActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Per-friend privacy: 不看Ta推推 and 拖入黑名单; a blacklisted friend can't be starred. */
public class PrivacyTest extends AppTestCase {
    @Test
    public void hideAndBlacklist() {
        long uid = newUser("讨厌鬼");
        server.befriend(XIAOTUI, uid);
        login(XIAOTUI);
        // pos -1 is passed only on this first opening; the reopened page gets no pos at all.
        RecSettingActivity a = open(RecSettingActivity.class, new Intent().putExtra("userUid", "" + uid).putExtra("pos", -1));
        CompoundButton nosee = a.findViewById(R.id.nosee_switchButton), black = a.findViewById(R.id.putblack_switchButton);
        assertFalse(nosee.isChecked());
        nosee.performClick();
        waitFor("不看Ta推推", () -> server.hidesFeedOf(XIAOTUI, uid));
        // settle lets the toast be shown after the server call returns.
        settle();
        assertEquals("已设置不看Ta的推推", ShadowToast.getTextOfLatestToast());
        black.performClick();
        waitFor("the blacklist", () -> server.isBlacklisted(XIAOTUI, uid));

        // A fresh instance has to read both switches back, so finding them checked shows the
        // settings were kept.
        RecSettingActivity again = open(RecSettingActivity.class, new Intent().putExtra("userUid", "" + uid));
        assertTrue(((CompoundButton) again.findViewById(R.id.nosee_switchButton)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.putblack_switchButton)).isChecked());

        UserRecActivity profile = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        profile.findViewById(R.id.tv_star_friend).performClick();
        settle();
        assertFalse(server.isStarred(XIAOTUI, uid));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast()); // no request was sent
    }
}
