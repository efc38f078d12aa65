/*
 * With location permission granted but both providers off, checks the main screen's two tries at
 * location. On opening it shows a dialog and sets is_finish_loc true, and the dialog's button asks
 * for the location settings with request code 800. A sticky InitLocation event asks again and
 * clears the flag. A cancelled result from settings sets the flag back and stores an empty
 * current_loc.
 */
package com.belrara.tuitui.start;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location, up to the device: with the location service off the main screen asks to switch it on in
 * the system settings; coming back with it still off gives up, so the feeds stop waiting for a fix.
 */
public class LocationTest extends StartCase {

    private static ShadowActivity.IntentForResult askedForSettings(MainActivity main) {
        // Reads the latest startActivityForResult call and checks its action and its request code,
        // 800.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(800, settings.requestCode);
        return settings;
    }

    @Test
    public void locationOffIsAskedForAndGivenUpWhenLeftOff() {
        login(XIAOTUI);
        // Permission is granted first, so the only thing missing is the location service itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, no provider can give a fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = open(MainActivity.class);
        assertEquals("请在系统设置中开启定位服务\n推荐离你最近的内容", dialogText());
        // The flag is already set while the dialog is showing.
        assertTrue("the feeds do not wait", sp().getKeyBoolean("is_finish_loc", false));
        tapDialog(R.id.btn_sure);
        askedForSettings(main);

        // Posted sticky, so the screen still receives the event if it registers after the post.
        EventBus.getDefault().postSticky(new RefreshEvent.InitLocation(1));   // the feed's "定位更精彩" asks again
        settle();
        // Asking again clears the flag, so the feeds wait once more.
        assertFalse(sp().getKeyBoolean("is_finish_loc", true));
        ShadowActivity.IntentForResult settings = askedForSettings(main);
        // RESULT_CANCELED with no data is fed back while the service is still off.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(sp().getKeyBoolean("is_finish_loc", false));
        // current_loc is stored as empty; the default ? makes a missing key fail.
        assertEquals("", sp().getKeyString("current_loc", "?"));
    }
}
