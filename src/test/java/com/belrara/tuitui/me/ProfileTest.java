/*
 * Tests of the profile screen: renaming through UpdateNickNameActivity, replacing the background
 * through the UpdateBgActivity crop step, and replacing the avatar through the picture picker.
 * Each change is checked on the test server and in the app's preference store, where the keys
 * nickname, bg_pic and pic hold the saved values.
 */
package com.belrara.tuitui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.MineUserInfoActivity;
import com.belrara.tuitui.modules.me.activity.UpdateBgActivity;
import com.belrara.tuitui.modules.me.activity.UpdateNickNameActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile page, the nickname editor and the background upload. */
public class ProfileTest extends MeTestCase {

    /**
     * Opens the profile and waits until bg_pic in the preferences is non-empty, which the tests
     * take as the sign that the server's profile has been stored. Callers that reopen the page
     * clear bg_pic first, so the wait then needs a fresh load.
     */
    private MineUserInfoActivity openProfile() {
        MineUserInfoActivity p = open(MineUserInfoActivity.class);
        waitFor("the server's profile", () -> !sp().getKeyString("bg_pic", "").isEmpty());
        return p;
    }

    @Test
    public void renameFromProfile() {
        long uid = newUser("旧名字", 0);
        MineUserInfoActivity p = openProfile();
        assertEquals("旧名字", text(p, R.id.tv_userinfo_nickname));
        p.findViewById(R.id.rl_userinfo_nickname).performClick();
        Intent edit = nextStarted();
        assertEquals(UpdateNickNameActivity.class.getName(), edit.getComponent().getClassName());

        UpdateNickNameActivity n = open(UpdateNickNameActivity.class, edit);
        EditText field = n.findViewById(R.id.update_nickname);
        assertEquals("旧名字", field.getText().toString());
        // An empty nickname must raise only a toast and leave the server's name unchanged.
        field.setText("");
        n.findViewById(R.id.submit_nickname).performClick();
        settle();
        assertEquals("输入的昵称为空，请输入", ShadowToast.getTextOfLatestToast());
        assertEquals("旧名字", server.nickname(uid));

        field.setText("新名字");
        n.findViewById(R.id.submit_nickname).performClick();
        waitFor("the rename", () -> "新名字".equals(server.nickname(uid)));
        // After a successful submit the editor closes itself.
        waitFor("the close", n::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", sp().getKeyString("nickname", ""));
    }

    @Test
    public void newBackgroundIsCroppedUploadedAndSaved() throws Exception {
        newUser("换背景", 0);
        MineUserInfoActivity p = openProfile();
        // Kept to prove at the end that the upload replaced the background rather than reloading
        // the old one.
        String oldBg = sp().getKeyString("bg_pic", "");
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 64x48 PNG on disk gives the crop screen an image it can decode.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker hands the chosen picture to UpdateBgActivity for cropping.
        UpdateBgActivity.startActivity(p, picked.getPath(), 3);
        // The crop screen is started for a result from the profile, so its request is taken from
        // the profile activity's shadow.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(p).getNextStartedActivityForResult();
        UpdateBgActivity b = open(UpdateBgActivity.class, crop.intent);
        assertFalse(b.isFinishing());
        // The title bar's right text confirms the crop and starts the upload.
        b.commonTitleView.rightText.performClick();
        waitFor("the upload", b::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(b).getResultCode());
        Intent result = Shadows.shadowOf(b).getResultIntent();
        String url = result.getStringExtra(UpdateBgActivity.RESULT_PATH);
        // The returned path must be a URL under the test server's upload folder.
        assertTrue(url, url.startsWith(server.baseUrl() + "img/upload/"));
        // The test delivers the crop result to the profile itself, which then stores the URL in
        // bg_pic.
        Shadows.shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertEquals(url, sp().getKeyString("bg_pic", ""));

        // The server keeps it: a fresh profile page loads it back.
        sp().putKeyString("bg_pic", "");
        openProfile();
        assertEquals(url, sp().getKeyString("bg_pic", ""));
        assertFalse(url.equals(oldBg));

        // A new avatar comes back from the picker (already cropped) and is uploaded as type 0.
        p.findViewById(R.id.rl_userinfo_avatar).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(p).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // putIntentResult packs the chosen media the way the picker returns it, so the real picker
        // UI is skipped.
        Shadows.shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor("the new avatar", () -> sp().getKeyString("pic", "").startsWith(server.baseUrl() + "img/upload/"));
        // The avatar upload must leave bg_pic unchanged.
        assertEquals(url, sp().getKeyString("bg_pic", ""));
    }
}
