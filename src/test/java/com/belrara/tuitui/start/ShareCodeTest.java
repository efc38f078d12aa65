/*
 * Tests the share code read from the clipboard when a screen shows. A post code copied while
 * logged in opens that post with its id and author as extras and empties the clipboard. When
 * logged out, the app's own copied code is ignored but still cleared. A new invite code is stored
 * after the user comes back to the login screen, and it raises an invitation dialog whose button
 * saves a jump URL instead of starting a screen.
 */
package com.belrara.tuitui.start;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.activity.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A share code (口令) copied elsewhere is read from the clipboard when a screen shows. */
public class ShareCodeTest extends StartCase {

    private ClipboardManager copy(String text) {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("share", text));
        return clip;
    }

    /**
     * True when there is no clip or the first item's text is empty.
     */
    private static boolean cleared(ClipboardManager clip) {
        return !clip.hasPrimaryClip() || clip.getPrimaryClip().getItemAt(0).getText().length() == 0;
    }

    @Test
    public void copiedPostCodeOpensThePost() {
        login(XIAOTUI);
        String post = server.addPost(AXING, "春天的樱花");
        ClipboardManager clip = copy("阿星分享了一条推推，复制这段话打开推推查看£T" + post + "£");
        open(SettingActivity.class);
        pass(1000);
        Intent next = nextStarted();
        assertEquals(UserRecDetailActivity.class.getName(), next.getComponent().getClassName());
        // The post id and the author's uid travel as extras to the detail screen.
        assertEquals(post, next.getStringExtra("circleId"));
        assertEquals("" + AXING, next.getStringExtra("recUid"));
        // Double negation: the clipboard must have been cleared.
        assertFalse(!cleared(clip));
    }

    @Test
    public void loggedOutInviteCodeWaitsForTheLogin() {
        bases();
        String mine = "我的推推邀请码£T" + AXING + "£";
        sp().putKeyString("current_copy_code", mine);               // the app copied this itself
        ClipboardManager clip = copy(mine);
        LoginActivityNew login = open(LoginActivityNew.class);
        pass(1000);
        // The code matches current_copy_code, so the app treats it as its own and stores nothing.
        assertEquals("", sp().getKeyString("current_copy_logincode", ""));
        assertFalse(!cleared(clip));

        copy("来推推找我£T" + AXING + "£");
        // Pauses and resumes the screen, so it reads the clipboard again.
        comeBack(login);
        pass(1000);
        // Stores "T" plus the uid, the text between the £ marks.
        assertEquals("T" + AXING, sp().getKeyString("current_copy_logincode", ""));
        // A one-slot array lets the lambda hand back the dialog it finds.
        DialogFragment[] pop = new DialogFragment[1];
        waitFor("the invitation", () -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) pop[0] = (DialogFragment) f;
            }
            return pop[0] != null;
        });
        pop[0].getView().findViewById(R.id.btn_share).performClick();
        settle();
        // After login the user is to be sent to the inviter's profile.
        assertEquals("tuitui://user?uid=" + AXING, sp().getKeyString("needJumpUrl", ""));
        assertNull("the login screen is already up", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }
}
