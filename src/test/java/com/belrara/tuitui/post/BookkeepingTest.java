/*
 * Robolectric tests that open MainActivity and related pages against the test `server` and the
 * app's local DAOs, and check how reading time, touch and page logs, and device reports reach the
 * server. `read` inserts a reading-time row into the temporary-reward table, and a sticky
 * `UploadReadTask` posted on EventBus starts an upload. The tests then poll with `waitFor` until
 * local tables drain or server state changes. `main` waits for a non-empty "encrypt" preference,
 * so any test that compares that value must call it first. The captcha test reaches the captcha
 * listener through reflection on private fields.
 */
package com.belrara.tuitui.post;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.db.UnSendAwardInfo;
import com.belrara.tuitui.modules.post.activity.PostLinkActivity;
import com.belrara.tuitui.util.CommonUtils;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading rewards, behaviour logging and device checks, as MainActivity runs them. */
public class BookkeepingTest extends PostCase {

    /**
     * Opens MainActivity and blocks until a non-empty "encrypt" preference is stored, so a caller
     * can read the value right afterwards and later detect that an upload replaced it.
     */
    private MainActivity main() {
        MainActivity a = open(MainActivity.class);
        waitFor("the token secret", () -> !sp().getKeyString("encrypt", "").isEmpty());
        return a;
    }

    /** A page records reading time the way the feed and detail pages do. */
    private TemporaryAwardInfo read(long uid, String circleId, long ms) {
        TemporaryAwardInfo info = new TemporaryAwardInfo();
        info.setUid("" + uid);
        info.setCircle_id(circleId);
        // The encode value is the circle id with a "c" prefix; for example, circle "7" gives "c7".
        info.setEncode("c" + circleId);
        info.setTime(ms);
        info.setType(4);
        info.setDate(System.currentTimeMillis());
        // The row goes straight into the temporary-reward table, so the returned object is the
        // same data the app later moves and uploads.
        QunApplication.getInstance().getTemporaryRewardDao().insert(info);
        return info;
    }

    @Test
    public void readingTimeIsMovedUploadedAndRewarded() throws Exception {
        long uid = newUser("读者");
        login(uid);
        main();
        // Captured before the upload; the wait below passes only once the stored value differs
        // from this one.
        String encrypt = sp().getKeyString("encrypt", "");
        String post = server.addPost(XIAOTUI, "好看的");
        // Two rows are recorded, but only the second rides on the event; the later assertion that
        // the temporary table is empty shows both rows are moved, yet the server grants one coin.
        read(uid, post, 1500);
        // Posted sticky, so a subscriber that registers after this call still receives the event.
        EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(read(uid, post, 4000)));
        // Both conditions must hold: the unsent-reward table is empty and the token secret has
        // changed.
        waitFor("the upload", () -> QunApplication.getInstance().getUnSendRewardDao().loadAll().isEmpty()
                && !encrypt.equals(sp().getKeyString("encrypt", "")));
        assertEquals(0, QunApplication.getInstance().getTemporaryRewardDao().loadAll().size());
        assertEquals(1, server.coins(uid));
    }

    /** The listener of the captcha the app opened last, or null. */
    private static CaptchaListener captcha() throws Exception {
        // Both fields are private: `configuration` on the Captcha singleton and `listener` on its
        // configuration object, so reflection with `setAccessible` is needed.
        java.lang.reflect.Field f = Captcha.class.getDeclaredField("configuration"), l = CaptchaConfiguration.class.getDeclaredField("listener");
        f.setAccessible(true);
        l.setAccessible(true);
        Object config = f.get(Captcha.getInstance());
        // Returns null while no configuration exists, which lets `waitFor` keep polling until the
        // app opens a captcha.
        return config == null ? null : (CaptchaListener) l.get(config);
    }

    @Test
    public void aFlaggedUserGetsNoRewardUntilTheCaptchaIsPassed() throws Exception {
        long uid = newUser("读者二");
        login(uid);
        // The server marks this user as due for a captcha before the screen opens, so the upload
        // that follows is held back.
        server.setCaptchaDue(uid, true);
        Captcha.getInstance().destroy();
        main();
        EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(read(uid, server.addPost(XIAOTUI, "视频"), 5000)));
        waitFor("the captcha", () -> captcha() != null);
        // While the captcha is pending, the upload earns no coin.
        assertEquals(0, server.coins(uid));
        // The user passes it: the captcha service reports a validate token.
        captcha().onValidate("true", "validate-token", "");
        // The server clears the due flag only after the validate token reaches it.
        waitFor("uploads/isCheck", () -> !server.captchaDue(uid));
    }

    @Test
    public void theSplashClearsUnsentReadingTime() {
        long uid = newUser("读者三");
        login(uid);
        read(uid, "1", 3000);
        // The second reading ends up in two places: it is inserted into the temporary table by
        // `read`, and a copy converted to UnSendAwardInfo goes into the unsent table. The
        // temporary table therefore holds 2 rows.
        QunApplication.getInstance().getUnSendRewardDao().insert(CommonUtils.modelAconvertoB(read(uid, "2", 3000), UnSendAwardInfo.class));
        assertEquals(2, QunApplication.getInstance().getTemporaryRewardDao().loadAll().size());
        // `create()` runs only the splash page's onCreate; that alone empties both tables.
        build(TempPageActivity.class, new Intent()).create();
        assertEquals(0, QunApplication.getInstance().getTemporaryRewardDao().loadAll().size());
        assertEquals(0, QunApplication.getInstance().getUnSendRewardDao().loadAll().size());
    }

    @Test
    public void pagesAndGesturesAreLoggedAndSentBeyondTwentyRows() throws Exception {
        long uid = newUser("行为");
        login(uid);
        main();
        PostLinkActivity page = open(PostLinkActivity.class);
        // 20 taps, each a down and an up 40 ms apart at y 200, with x stepping from 10 to 29; 400
        // ms passes between taps.
        for (int i = 0; i < 20; i++) {
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10 + i, 200, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10 + i, 200, 0));
            pass(400);
        }
        // More than 20 rows are needed because page-entry rows are saved alongside the 20 tap
        // rows.
        waitFor("uploads/saveAction", () -> server.actions(uid).size() > 20);
        List<String> pages = new java.util.ArrayList<>();
        int taps = 0;
        for (JSONObject row : server.actions(uid)) {
            // Rows of type 2 carry the entered page's name; rows of type 1 with touch_type 1 and
            // touch_y 200 are counted as this loop's taps.
            if (row.optInt("type") == 2) pages.add(row.optString("class_name"));
            if (row.optInt("type") == 1 && row.optInt("touch_type") == 1 && row.optInt("touch_y") == 200) taps++;
        }
        assertTrue(pages.contains("进入了modules.main.activity.MainActivity"));
        assertTrue(pages.contains("进入了modules.post.activity.PostLinkActivity"));
        // Passes if at least 19 of the 20 taps arrive.
        assertTrue(taps >= 19);
        // Once sent, rows leave the local touch table, so its size drops below 20.
        waitFor("the sent rows to go", () -> QunApplication.getInstance().getTouchEventInfoDao().loadAll().size() < 20);
    }

    @Test
    public void theServerDecidesWhatTheDeviceReports() throws Exception {
        long uid = newUser("设备");
        login(uid);
        // Per the assertions below, the setting (1, 0) yields a report with gyro and emulator
        // fields and no app_list, while (0, 1) yields an empty isEmulator and an app_list.
        server.setDeviceCheck(uid, 1, 0);
        main();
        waitFor("uploads/saveClientCheckInfo", () -> server.deviceReport(uid) != null);
        JSONObject report = server.deviceReport(uid);
        assertEquals("3", report.optString("from"));
        assertTrue(report.optString("gyro_info").startsWith("陀螺仪数据"));
        // The emulator flag is a single digit, either 0 or 1.
        assertTrue(report.optString("isEmulator").matches("[01]"));
        assertTrue(!report.has("app_list"));
        long other = newUser("设备二");
        login(other);
        server.setDeviceCheck(other, 0, 1);
        main();
        waitFor("uploads/saveClientCheckInfo", () -> server.deviceReport(other) != null);
        assertEquals("", server.deviceReport(other).optString("isEmulator"));
        assertTrue(server.deviceReport(other).has("app_list"));
        // After the report that includes the app list, the "is_app" preference holds 1.
        assertEquals(1, sp().getKeyInt("is_app", 0));
    }
}
