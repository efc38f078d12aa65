/*
 * Tests video posting in PostCircleActivity. `fix` reads the private locationListener by
 * reflection and feeds it a location at 30.5, 114.3. `shoot` taps grid position 1, picks the
 * camera in the sheet and returns a video result for a temporary file with unique contents, giving
 * back that file's md5. After a post, the server stores "title|key|longitude,latitude", and the
 * file named by the key must match the shot's md5. Next needs a video and a location fix and
 * ignores taps within 3 s of the last one. Going back with a video saves a draft in preferences,
 * which the next visit restores once.
 */
package com.belrara.tuitui.post;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.post.activity.CameraActivity;
import com.belrara.tuitui.modules.post.activity.PostCircleActivity;
import com.belrara.tuitui.modules.post.adapter.GridImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a video (推推) from PostCircleActivity. */
public class PostVideoTest extends PostCase {

    private PostCircleActivity open() {
        return open(PostCircleActivity.class);
    }

    /** The AMap client reports a fix to the screen's listener, as the location service would. */
    private void fix(PostCircleActivity a) throws Exception {
        java.lang.reflect.Field f = PostCircleActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(30.5);
        loc.setLongitude(114.3);
        ((AMapLocationListener) f.get(a)).onLocationChanged(loc);
    }

    /** Shoots a video through CameraActivity (the add slot, then 拍摄); returns the file's md5. */
    private String shoot(PostCircleActivity a) throws Exception {
        tap(a.findViewById(R.id.recycler), 1);
        sheetClick(a, R.id.camera_photographic);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File video = File.createTempFile("shot", ".mp4");
        // nanoTime makes each file's bytes, and so its md5, different.
        Files.write(video.toPath(), ("video " + System.nanoTime()).getBytes());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("output_type", "1")
                .putExtra("output_videopath", video.getPath()).putExtra("output_picpath", video.getPath()));
        settle();
        return md5(video);
    }

    private static String md5(File f) throws Exception {
        // Signum 1 keeps the digest positive, and "%032x" pads it to 32 hex digits, so leading
        // zero bytes are not lost.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))));
    }

    @Test
    public void postsAShotVideoWithItsLocation() throws Exception {
        login(XIAOTUI);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PostCircleActivity a = open();
        // The remaining-posts line comes from the server for this user.
        assertEquals("今日还可推推10次  查看规则", ((TextView) a.findViewById(R.id.tv_timesleft)).getText().toString());
        int before = server.posts(XIAOTUI).size();
        fix(a);
        // A new file: uploaded to Qiniu under the key the server names, then posted with that key.
        String md5 = shoot(a);
        assertTrue(a.findViewById(R.id.tv_next).isEnabled());
        ((TextView) a.findViewById(R.id.et_posttitle)).setText("今天的晚霞");
        a.findViewById(R.id.tv_next).performClick();
        waitFor("the post", () -> server.posts(XIAOTUI).size() == before + 1);
        settle();
        // The media string splits on "|" into title, storage key and location.
        String[] post = server.postMedia(server.posts(XIAOTUI).get(0)).split("\\|");
        assertEquals("今天的晚霞", post[0]);
        assertTrue(post[1], post[1].matches("media/video/\\d+\\.mp4"));
        // Longitude comes before latitude.
        assertEquals("114.3,30.5", post[2]);
        // The key names the shot's bytes in the storage (the bucket folder of the Qiniu stand-in).
        assertEquals(md5, md5(new File(new File(System.getProperty("java.io.tmpdir"), "qiniu-bucket"), post[1].substring(6))));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextNeedsALocationFixAndWaitsThreeSeconds() throws Exception {
        login(XIAOTUI);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PostCircleActivity a = open();
        int before = server.posts(XIAOTUI).size();
        // The server learns this shot's md5 under the key "video/k2.mp4" before Next is tapped.
        server.addKnownVideo(shoot(a), "video/k2.mp4");
        // No location fix yet: the location dialog instead of a post.
        a.findViewById(R.id.tv_next).performClick();
        waitFor("the location dialog", () -> dialog() != null && dialog().isShowing());
        assertEquals("定位服务未开启", text(dialog(), R.id.tv_title));
        // The loading view stays hidden, so no post was started.
        assertEquals(View.GONE, a.findViewById(R.id.viewloaderload).getVisibility());
        assertEquals(before, server.posts(XIAOTUI).size());
        // With a fix, a tap within 3 s of the last one is still ignored; a later one posts.
        fix(a);
        // The tap without a fix counts as the last tap, so this tap, made within 3 s of it, is
        // ignored.
        a.findViewById(R.id.tv_next).performClick();
        settle();
        assertEquals(before, server.posts(XIAOTUI).size());
        // After 3000 ms the next tap is outside the window and posts.
        pass(3000);
        a.findViewById(R.id.tv_next).performClick();
        waitFor("the post", () -> server.posts(XIAOTUI).size() == before + 1);
    }

    @Test
    public void backWithAVideoSavesADraftThatTheNextVisitRestores() throws Exception {
        login(XIAOTUI);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PostCircleActivity a = open();
        // Without a video Next is off and a click sends nothing.
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        a.findViewById(R.id.tv_next).performClick();
        settle();
        // A click on the disabled Next leaves the loading view hidden.
        assertEquals(View.GONE, a.findViewById(R.id.viewloaderload).getVisibility());
        String md5 = shoot(a);
        ((TextView) a.findViewById(R.id.et_posttitle)).setText("草稿标题");
        a.onBackPressed();
        settle();
        // The back key opens a sheet, and choosing save there stores the draft and closes the
        // screen.
        sheetClick(a, R.id.rl_save);
        assertEquals("已为您保存", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A saved video draft sets "posttui_type" to 2.
        assertEquals(2, sp().getKeyInt("posttui_type", 0));
        PostCircleActivity b = open();
        assertEquals("草稿标题", ((TextView) b.findViewById(R.id.et_posttitle)).getText().toString());
        assertTrue(b.findViewById(R.id.tv_next).isEnabled());
        RecyclerView rv = b.findViewById(R.id.recycler);
        // The restored grid holds two entries, and the next line checks that the video's md5 came
        // back with them.
        assertEquals(2, ((GridImageAdapter) rv.getAdapter()).getData().size());
        assertEquals(md5, ((GridImageAdapter) rv.getAdapter()).getVideo_md5());
        // The draft is read once.
        assertEquals("", sp().getKeyString("posttui_title", ""));
    }
}
