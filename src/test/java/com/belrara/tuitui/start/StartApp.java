package com.belrara.tuitui.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The start command (not one of the tests: its name matches no surefire pattern):
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Runs the manifest's launcher against the replacement server, logged out, and prints the screen
 * it reaches; then signs in there by phone and SMS code and prints the main screen and its tabs.
 */
public class StartApp extends StartCase {

    @Test
    public void start() {
        System.out.println("server: " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        System.out.println("launcher: " + launcher.activityInfo.name);
        open(launch);
        Activity screen = show(nextStarted());

        screen.findViewById(R.id.btn_login_phone).performClick();
        screen = show(nextStarted());
        String phone = "13912345678";
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_showandget_code).performClick();
        waitFor("an SMS code", () -> server.lastSmsCode(phone) != null);
        System.out.println("SMS code for " + phone + ": " + server.lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.et_ver)).setText(server.lastSmsCode(phone));
        screen.findViewById(R.id.tv_btn).performClick();
        screen = show(nextStarted());
        assertEquals(MainActivity.class, screen.getClass());
    }

    /** Opens the screen and prints what the user now sees. */
    private Activity show(Intent intent) {
        Activity screen = open(intent);
        if (screen instanceof MainActivity) {
            ViewPager pager = screen.findViewById(R.id.home_viewpager);
            System.out.println("screen: " + screen.getClass().getName() + ", tabs: " + pager.getAdapter().getCount()
                    + ", user: " + sp().getKeyString("nickname", ""));
        } else {
            System.out.println("screen: " + screen.getClass().getName());
        }
        return screen;
    }
}
