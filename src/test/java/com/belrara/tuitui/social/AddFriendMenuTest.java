/*
 * Exercises the friends tab's top-right menu inside MainActivity. friendsTab logs in, opens the
 * main screen with index "2" and stores the FriendsFragment in tab, so it must run before menu or
 * the permission callback. menu opens the dialog that holds the item list, and choose taps the
 * item whose AddUserConfig id matches, laying the list out by hand so a view holder exists. Item 2
 * opens a share sheet for the card, item 3 an H5 page and item 1 the scanner; scanned feeds a
 * scanner result back to MainActivity, and the scan test checks how each kind of code is handled.
 */
package com.belrara.tuitui.social;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.fragment.FriendsFragment;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The friends tab's "+" menu: my card (share type 6) and a configured H5 entry. */
public class AddFriendMenuTest extends AppTestCase {
    /**
     * Set by friendsTab and null until then.
     */
    FriendsFragment tab;

    RecyclerView menu() {
        tab.getView().findViewById(R.id.top_right).performClick();
        // The wait needs a dialog that also contains the menu list, so a different dialog being
        // shown does not end it.
        waitFor("the menu", () -> dialog() != null && dialog().findViewById(R.id.recycler_userconfig) != null);
        RecyclerView items = dialog().findViewById(R.id.recycler_userconfig);
        return items;
    }

    void choose(RecyclerView items, int id) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        int i = 0;
        while (((AddUserConfig) adapter.getData().get(i)).getId() != id) i++;
        items.scrollToPosition(i);
        // Measuring and laying out at 1080 by 300 pixels gives the RecyclerView bounds so it binds
        // view holders; without this, findViewHolderForAdapterPosition can return null.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 300);
        items.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    MainActivity friendsTab() {
        login(XIAOTUI);
        // Index "2" makes MainActivity show the friends tab; if several FriendsFragments were
        // attached, the loop would keep the last one.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("index", "2"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FriendsFragment) tab = (FriendsFragment) f;
        return main;
    }

    @Test
    public void myCardAndWebEntry() {
        friendsTab();
        // Waits until rec_times has been stored in preferences before the menu is used.
        waitFor("my profile values", () -> !sp().getKeyString("rec_times", "").isEmpty());

        RecyclerView items = menu();
        choose(items, 2);
        waitFor("the card's share sheet", () -> dialog().findViewById(R.id.share_header) != null);
        Dialog sheet = dialog();
        assertEquals("分享名片", ((TextView) sheet.findViewById(R.id.share_header)).getText().toString());
        // Dismissing the sheet keeps it from being the current dialog when the second menu call
        // waits on dialog().
        sheet.dismiss();

        items = menu();
        choose(items, 3);
        Intent web = nextStarted();
        assertEquals(NewWebActivity.class.getName(), web.getComponent().getClassName());
        // Item 3 opens NewWebActivity on the server's invite_code page.
        assertEquals(server.baseUrl() + "h5/invite_code", web.getStringExtra("urlString"));
    }

    /** Scan a QR code from the "+" menu: a user card, an invitation, a group, anything else. */
    @Test
    public void scanResults() {
        MainActivity main = friendsTab();
        // The scanner is opened with the exact intent MainActivity started for a result; its text
        // box and OK button then produce that result.
        CaptureActivity capture = open(CaptureActivity.class, scan(main).intent);
        ((EditText) capture.findViewById(R.id.et_capture_text)).setText(server.baseUrl() + "h5/user?uid=" + AXING);
        capture.findViewById(R.id.tv_capture_ok).performClick();
        // receiveResult passes the capture activity's result code and data to MainActivity as the
        // result of the request it started.
        shadowOf(main).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent user = nextStarted();
        assertEquals(UserRecActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("" + AXING, user.getStringExtra("userUid"));

        scanned(main, "tuitui://shifu?code=T" + AXING);
        Intent web = nextStarted();
        assertEquals(NewWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/invite?code=T" + AXING, web.getStringExtra("urlString"));
        scanned(main, "tuitui://group?id=1");
        assertEquals("当前版本不支持此功能", ShadowToast.getTextOfLatestToast());
        scanned(main, "hello");
        assertEquals("扫描失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        // The camera permission asked when the camera can't be opened, refused:
        tab.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps 扫一扫: the scanner the app starts for a result. */
    ShadowActivity.IntentForResult scan(MainActivity main) {
        choose(menu(), 1);
        // The app's started-activity queue is cleared after reading the scanner intent, so later
        // nextStarted calls return only the screens opened in response to the result.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        return scan;
    }

    /** Scans a code: the scanner's result as CaptureActivity returns it. */
    void scanned(MainActivity main, String text) {
        // Each call opens the scanner again from the menu and answers with RESULT_OK and the text
        // under qr_scan_result.
        shadowOf(main).receiveResult(scan(main).intent, CaptureActivity.RESULT_OK, new Intent().putExtra("qr_scan_result", text));
        settle();
    }
}
