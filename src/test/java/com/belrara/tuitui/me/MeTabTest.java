/*
 * Tests the me tab of MainActivity, opened with the index extra "4", on a 360 by 1800 dp screen.
 * openMeTab waits until the server-configured menu has a 设置 row, and menuRow climbs from a row's
 * text to its home_re container. The tests cover several cases: the header, income, banner and
 * wallet balance with a pull-to-refresh reload; a profile call answered with 402; tearing the
 * activity down mid-load; a menu row under a shared tap guard; and a checkIn push reopening the
 * tab.
 */
package com.belrara.tuitui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.receiver.JpushReceiver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The me tab (T3) with its header, banner and server-configured menu. */
@Config(qualifiers = "w360dp-h1800dp")
public class MeTabTest extends MeTestCase {

    private MainActivity openMeTab() {
        MainActivity a = open(MainActivity.class, new Intent().putExtra("index", "4"));
        waitFor("the menu", () -> menuRow(a, "设置") != null);
        return a;
    }

    /** The tappable row (home_re) of the menu item with this name. */
    private static View menuRow(MainActivity a, String name) {
        // Returns null when no row shows this name, and the loop stops on null, so callers can use
        // it to test for absence.
        View v = viewWithText(a.findViewById(R.id.recycler_income), name);
        while (v != null && v.getId() != R.id.home_re) v = (View) v.getParent();
        return v;
    }

    @Test
    public void meTabShowsProfileIncomeBannerAndMenu() {
        // The balance is kept in fen, 100 to a yuan, so 2000 shows as 20.00元 here and 3550 later
        // shows as 35.50元.
        long uid = newUser("萌新", 2000);
        MainActivity a = openMeTab();
        waitFor("the nickname", () -> "萌新".equals(text(a, R.id.user_name)));
        assertEquals("+0.00", text(a, R.id.today_income));
        assertEquals("今日收益(元)", text(a, R.id.today_income_title));
        assertTrue(a.findViewById(R.id.bannerContainer).isShown());
        View wallet = menuRow(a, "我的钱包");
        assertEquals("20.00元", ((TextView) wallet.findViewById(R.id.income_number)).getText().toString());
        // A pull reloads the menu with the server's new balance.
        server.setBalanceFen(uid, 3550);
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        // The balance is set on the server and a refresh is forced above; the row is looked up
        // again each poll because the reloaded menu may bind new views.
        waitFor("the new balance", () -> "35.50元".equals(((TextView) menuRow(a, "我的钱包").findViewById(R.id.income_number)).getText().toString()));

        a.findViewById(R.id.user_name).performClick();
        assertEquals("com.belrara.tuitui.modules.me.activity.MineUserInfoActivity", nextStarted().getComponent().getClassName());
        assertEquals("我的主页", text(a, R.id.user_rec));
        a.findViewById(R.id.user_rec).performClick();
        Intent rec = nextStarted();
        assertEquals("com.belrara.tuitui.modules.article.activity.UserRecActivity", rec.getComponent().getClassName());
        // The user's own uid is passed as a string extra to open their own page.
        assertEquals("" + uid, rec.getStringExtra("userUid"));
        // A tap on the first banner opens the page it links to.
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.bannerContainer)).getChildAt(0);
        pages.setCurrentItem(0, false);
        pages.getChildAt(0).findViewById(R.id.banner_image).performClick();
        assertEquals(server.baseUrl() + "h5/how_share", nextStarted().getStringExtra("urlString"));
    }

    @Test
    public void meTabAsksOnceMoreWhenTheProfileAnswers402ThenStops() {
        newUser("付费用户", 0);
        // Every user/getInfo call answers 402 until the finally block resets it, which keeps the
        // other tests unaffected.
        server.answer402("user/getInfo");
        try {
            open(MainActivity.class, new Intent().putExtra("index", "4"));
            pass(1000);
            // Two 402 answers within the first second mean one request plus one repeat; the same
            // count a second later shows no further repeat.
            assertEquals(2, server.answered402());
            pass(1000);
            assertEquals(2, server.answered402());
        } finally {
            server.answer402(null);
        }
    }

    @Test
    public void closingTheAppWhileTheProfileLoadsDoesNotCrash() {
        newUser("早走", 0);
        MainActivity a = openMeTab();
        controller(a).pause().resume().pause().stop().destroy();     // the resume asks for the profile again
        settle();
    }

    @Test
    public void serverConfiguredItemOpensItsPageAndCheckInPushOpensMeTab() {
        newUser("任务达人", 0);
        MainActivity a = openMeTab();
        menuRow(a, "每日任务").performClick();
        Intent web = nextStarted();
        assertEquals("com.belrara.tuitui.web.NewWebActivity", web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/task", web.getStringExtra("urlString"));
        // The rows share a 3 s tap guard.
        menuRow(a, "收益规则").performClick();
        settle();
        // Nothing is started, because the second tap falls within the 3 s guard left by the first.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());

        Bundle extras = new Bundle();
        // The push extras carry JSON of type checkIn, and the receiver is driven directly with a
        // notification-opened intent.
        extras.putString("cn.jpush.android.EXTRA", "{\"type\":\"checkIn\"}");
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(extras));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The push must reopen MainActivity with the same index "4" that openMeTab uses, so it
        // lands on the me tab.
        assertEquals("4", main.getStringExtra("index"));
    }
}
