/*
 * Tests PostLinkActivity, which builds a link card from a title, a camera cover and a URL and
 * returns it to its caller. `open` grants storage, audio and camera permissions before opening, so
 * tapping the cover goes straight to the source sheet. `cover` picks the camera, checks that the
 * CameraActivity intent is correct, writes a temporary file and feeds it back as a photo result.
 * Completing validates in a fixed order: title, cover, link, then whether the site is supported. A
 * valid card finishes the screen with RESULT_OK and a PostInfo under "link_data".
 */
package com.belrara.tuitui.post;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.modules.post.activity.CameraActivity;
import com.belrara.tuitui.modules.post.activity.PostLinkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attach a link card (PostLinkActivity, article/matchWhiteListUrl). */
public class PostLinkTest extends PostCase {

    private PostLinkActivity open() {
        login(XIAOTUI);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return open(PostLinkActivity.class);
    }

    /** Takes the cover with the camera (CameraActivity, photo mode); returns the picture's path. */
    private String cover(PostLinkActivity a) throws Exception {
        a.findViewById(R.id.img_link_cover).performClick();
        settle();
        sheetClick(a, R.id.camera_photographic);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is started with this value in "bottun_State", and the assertion fixes it.
        assertEquals(257, camera.getIntExtra("bottun_State", 0));
        File pic = File.createTempFile("cover", ".png");
        // The decoded bytes are written so that the returned path names an existing file.
        Files.write(pic.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // output_type "2" marks a picture result; only a picture path is given.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("output_type", "2").putExtra("output_picpath", pic.getPath()));
        settle();
        return pic.getPath();
    }

    private void complete(PostLinkActivity a) {
        a.findViewById(R.id.tv_complete).performClick();
        settle();
    }

    @Test
    public void aSupportedLinkGoesBackAsACard() throws Exception {
        PostLinkActivity a = open();
        ((TextView) a.findViewById(R.id.et_link_title)).setText("  好文分享 ");
        // The counter counts only 4 of the field's 7 characters, so spaces are not counted; the
        // limit is 30.
        assertEquals("4/30", ((TextView) a.findViewById(R.id.tv_limit_num)).getText().toString());
        String pic = cover(a);
        String url = server.baseUrl() + "h5/story";
        ((TextView) a.findViewById(R.id.et_link_content)).setText(url);
        a.findViewById(R.id.tv_complete).performClick();
        // The card is returned only after the link check, so the test waits for the screen to
        // finish.
        waitFor("the result", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PostInfo card = (PostInfo) shadowOf(a).getResultIntent().getSerializableExtra("link_data");
        // The returned title is trimmed.
        assertEquals("好文分享", card.getLink_title());
        assertEquals(url, card.getLink_url());
        assertEquals(pic, card.getImg_show());
    }

    @Test
    public void titleCoverAndLinkAreRequiredAndTheSiteMustBeSupported() throws Exception {
        PostLinkActivity a = open();
        // With nothing filled in, the title is checked first.
        complete(a);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_link_title)).setText("好文");
        complete(a);
        // With a title but no cover, the cover is reported next.
        assertEquals("封面图不能为空", ShadowToast.getTextOfLatestToast());
        cover(a);
        complete(a);
        // The link is checked last among the empty fields.
        assertEquals("链接地址不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_link_content)).setText("http://elsewhere.example.org/a");
        a.findViewById(R.id.tv_complete).performClick();
        // A host the server does not support opens a dialog instead of returning a card.
        waitFor("the unsupported-link dialog", () -> dialog().findViewById(R.id.tv_content) != null);
        assertTrue(text(dialog(), R.id.tv_content).startsWith("当前不支持你发布的链接"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aDeniedCameraEndsTheCoverPick() {
        login(XIAOTUI);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PostLinkActivity a = open(PostLinkActivity.class);
        a.findViewById(R.id.img_link_cover).performClick();
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;   // the permission request
        // The result lists the three permissions with codes 0 for granted and -1 for denied, so
        // audio and camera are refused.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, -1, -1}));
        // A refusal shows a toast and does not start the camera.
        assertTrue(ShadowToast.showedToast("获取权限失败"));
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());   // not asked again
    }
}
