/*
 * Tests of the invite-code screen and of SettingActivity. An invite code can be typed, taken from
 * the clipboard or read from a scanned QR; a valid code of another user shows that user's name and
 * opens the invite web page. The settings page turns push on and off on the server, clears the
 * cache directory and opens the feedback, blacklist and agreement pages.
 */
package com.belrara.tuitui.me;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.BlackListActivity;
import com.belrara.tuitui.modules.me.activity.InputInviteCodeActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The invite code screen and the settings page (sign-out is tested elsewhere). */
public class SettingsTest extends MeTestCase {

    private SettingActivity openSettings() {
        return open(SettingActivity.class);
    }

    @Test
    public void inviteCodeShowsTheInviterThenOpensTheInvitePage() {
        long me = newUser("徒弟", 0);
        // The invite-code screen is reached from the settings page.
        openSettings().findViewById(R.id.input_invitecode_re).performClick();
        Intent open = nextStarted();
        assertEquals(InputInviteCodeActivity.class.getName(), open.getComponent().getClassName());
        InputInviteCodeActivity a = open(InputInviteCodeActivity.class, open);
        EditText code = a.findViewById(R.id.et_input_code);
        // A five-character code gets no inviter lookup, so the name stays empty and confirm starts
        // nothing.
        code.setText("T1000");
        settle();
        assertEquals("five characters look nothing up", "", text(a, R.id.tv_from_name));
        a.findViewById(R.id.tv_sure).performClick();
        // The check reads the application shadow directly to see that no activity was started at
        // all.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // A user's own code is T followed by that user's uid; it must show no inviter.
        code.setText("T" + me);
        settle();
        assertEquals("my own code shows no inviter", "", text(a, R.id.tv_from_name));

        code.setText("T" + AXING);
        waitFor("the inviter", () -> "来自阿星的邀请".equals(text(a, R.id.tv_from_name)));
        a.findViewById(R.id.tv_sure).performClick();
        Intent web = nextStarted();
        assertEquals(NewWebActivity.class.getName(), web.getComponent().getClassName());
        // The invite page URL carries the code as its code query parameter.
        assertEquals(server.baseUrl() + "h5/invite?code=T" + AXING, web.getStringExtra("urlString"));
        // Confirming a valid code also closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void inviteCodeFromTheClipboardOrAScannedQr() {
        newUser("复制党", 0);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("share", "快来推推£T" + LUREN + "£一起玩"));
        InputInviteCodeActivity a = open(InputInviteCodeActivity.class);
        waitFor("the inviter", () -> "来自路人甲的邀请".equals(text(a, R.id.tv_from_name)));
        assertEquals("T" + LUREN, text(a, R.id.et_input_code));

        // A scanned master's QR (tuitui://shifu?code=) sends user/inviteUrl and opens the invite page.
        a.onActivityResult(1, 161, new Intent().putExtra("qr_scan_result", "tuitui://shifu?code=T" + AXING));
        Intent web = nextStarted();
        assertEquals(NewWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/invite?code=T" + AXING, web.getStringExtra("urlString"));
    }

    @Test
    public void settingsSwitchPushClearCacheAndOpenPages() throws Exception {
        long uid = newUser("设置控", 0);
        // Builds a cache directory beside the files directory and puts a 4096-byte file in it, so
        // the cache size shown has something to drop.
        File cacheDir = new File(app.getFilesDir().getParent(), "cache");
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "junk.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity s = openSettings();
        SwitchButton push = s.findViewById(R.id.sign_notice_switchButton);
        // Push starts switched on for a new user.
        assertTrue(push.isChecked());
        push.setChecked(false);
        // Switching push off sets status 1 on both the server and the push_status preference;
        // switching it back on sets 2.
        waitFor("push status 1", () -> server.pushStatus(uid) == 1 && sp().getKeyInt("push_status", 0) == 1);
        push.setChecked(true);
        waitFor("push status 2", () -> server.pushStatus(uid) == 2 && sp().getKeyInt("push_status", 0) == 2);

        String before = text(s, R.id.cache);
        s.findViewById(R.id.cache_re).performClick();
        // Clearing the cache asks for confirmation first.
        Dialog confirm = dialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        assertFalse(new File(cacheDir, "junk.bin").exists());
        // After clearing, the file is gone and the cache size label has changed.
        assertFalse(before.equals(text(s, R.id.cache)));

        s.findViewById(R.id.fankui_re).performClick();
        Intent feedback = nextStarted();
        assertEquals(NewWebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/feedback", feedback.getStringExtra("urlString"));
        s.findViewById(R.id.black_list_re).performClick();
        assertEquals(BlackListActivity.class.getName(), nextStarted().getComponent().getClassName());
        s.findViewById(R.id.re_agree).performClick();
        // The agreement row opens a web page at the server's h5/agreement path.
        assertEquals(server.baseUrl() + "h5/agreement", nextStarted().getStringExtra("urlString"));
    }
}
