/*
 * Drives the gift screens against the test server and checks both what they show and what the
 * server then holds: coin balances and each user's custom-gift ids. Each test stores a login,
 * opens a screen, acts on it with clicks, touches or a picker result, and waits in steps for the
 * server's answers to land. giftDialog is the shared path to a profile's gift grid. Tests read
 * balances or gift counts before acting, so every check is relative. The server lives for the
 * whole run, so a test that changes a seeded balance puts it back.
 */
package com.belrara.tuitui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.modules.article.activity.CustomGiftsActivity;
import com.belrara.tuitui.modules.article.activity.GiftFragment;
import com.belrara.tuitui.modules.article.activity.ManagerGiftActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.activity.MessageActivity;
import com.belrara.tuitui.modules.home.activity.ViewPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send a gift, manage and create custom gifts. */
public class GiftTest extends ChatTestCase {

    /** Opens a profile's gift dialog and returns the gift grid of the tab (0 system, 1 personal). */
    private RecyclerView giftDialog(long uid, int tab) {
        // The profile takes the uid as a string extra; open lets it settle before the tap.
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        a.findViewById(R.id.tv_give_back).performClick();
        // dialog() is the latest dialog shown, so this waits for the one the tap opens.
        waitFor("the gift dialog", () -> dialog() != null);
        Dialog d = dialog();
        // Tab 0 clicks the system header and any other value the personal one; the pager page
        // index is the tab itself.
        d.findViewById(tab == 0 ? R.id.rl_sys_gift : R.id.rl_personal_gift).performClick();
        ViewPager pager = d.findViewById(R.id.gift_viewpager);
        // A pager page's view exists only once the pager has added the fragment, so the wait is on
        // getView and not just the adapter.
        waitFor("the gift pages", () -> ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        RecyclerView grid = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_gift);
        // The gifts come from a server answer; an empty grid means it has not landed yet.
        waitFor("the gifts", () -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    @Test
    public void sendGift() {
        login(XIAOTUI);
        int mine = server.coins(XIAOTUI), his = server.coins(AXING);
        RecyclerView gifts = giftDialog(AXING, 0);
        // The system tab lists four gifts here.
        assertEquals(4, gifts.getAdapter().getItemCount());
        assertEquals("" + mine, ((TextView) dialog().findViewById(R.id.tv_balance_coin)).getText().toString());
        clickRow(gifts, 2);   // 蛋糕, 10 coins
        // Both sides must move by the same 10 coins: the sender down, the receiver up.
        waitFor("the coins to move", () -> server.coins(XIAOTUI) == mine - 10 && server.coins(AXING) == his + 10);
        waitFor("the success dialog", () -> "赠送成功".equals(((TextView) dialog().findViewById(R.id.tv_succ_send)).getText().toString()));
        // 阿星's 互动消息: the gift's picture in 小推's row
        login(AXING);
        RecyclerView msgs = open(MessageActivity.class).findViewById(R.id.recycler_msg);
        // The view holder is null until the row is laid out; waitFor swallows the resulting
        // exception and tries again.
        waitFor("the gift row", () -> "小推".equals(((TextView) msgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name)).getText().toString()));
        ImageView gift = msgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_gift);
        waitFor("the gift's picture", () -> gift.isShown() && gift.getDrawable() != null);
    }

    @Test
    public void holdingAGiftShowsItWithoutSendingIt() {
        login(XIAOTUI);
        int mine = server.coins(XIAOTUI), his = server.coins(AXING);
        RecyclerView gifts = giftDialog(AXING, 0);
        Dialog d = dialog();
        View cake = gifts.findViewHolderForAdapterPosition(2).itemView;
        long t = SystemClock.uptimeMillis();
        cake.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A hold longer than tap timeout plus long-press timeout, with 200 ms to spare, turns the
        // down into a long press; pass moves the clock in steps so the view's timers fire.
        pass(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 200);
        // The up keeps down time t, so it ends the same gesture after the whole hold.
        cake.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        pass(1000);
        settle();
        // The dialog still shows and neither balance moved.
        assertTrue(d.isShowing());
        assertEquals(mine, server.coins(XIAOTUI));
        assertEquals(his, server.coins(AXING));
    }

    @Test
    public void tooFewCoinsSendsNothing() {
        login(XIAOTUI);
        int mine = server.coins(XIAOTUI), his = server.coins(AXING);
        // 3 coins is below the cake's 10.
        server.setCoins(XIAOTUI, 3);
        try {
            clickRow(giftDialog(AXING, 0), 2);
            waitFor("the refusal", () -> ShadowToast.showedToast("金币不足"));
            assertEquals(3, server.coins(XIAOTUI));
            assertEquals(his, server.coins(AXING));
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests with 3 coins.
            server.setCoins(XIAOTUI, mine);
        }
    }

    @Test
    public void personalTabSendsOwnGiftsAndLeadsToManager() {
        login(XIAOTUI);
        server.addCustomGift(XIAOTUI, "小花", 5);   // on top of my gifts
        int mine = server.coins(XIAOTUI), his = server.coins(AXING);
        RecyclerView gifts = giftDialog(AXING, 1);
        // One fixed cell, then each of the sender's custom gifts.
        assertEquals(1 + server.customGifts(XIAOTUI).size(), gifts.getAdapter().getItemCount());   // the "定制礼物" cell first
        // The check below expects a 5-coin move, so position 1 must be the gift just added.
        clickRow(gifts, 1);
        waitFor("the gift to be sent", () -> server.coins(XIAOTUI) == mine - 5 && server.coins(AXING) == his + 5);
        // A new dialog and its first cell, which must start the manager screen; nextStarted takes
        // the app's next started intent.
        clickRow(giftDialog(AXING, 1), 0);
        assertEquals(ManagerGiftActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aGiftPageTheSystemMakesAgainListsItsGifts() {
        login(XIAOTUI);
        giftDialog(AXING, 1);
        Fragment page = ((ViewPagerAdapter) ((ViewPager) dialog().findViewById(R.id.gift_viewpager)).getAdapter()).getItem(1);
        // As the system makes the page again after a rotation: a new one of its class, with the arguments it was given.
        FragmentManager fm = page.getParentFragmentManager();
        // The factory makes the page with no constructor arguments, so whatever it lists must come
        // from its arguments.
        Fragment again = fm.getFragmentFactory().instantiate(app.getClassLoader(), GiftFragment.class.getName());
        again.setArguments(page.getArguments());
        // commitNow runs the swap at once, so the new page has a view on the next line.
        fm.beginTransaction().remove(page).add(R.id.gift_viewpager, again).commitNow();
        RecyclerView grid = again.getView().findViewById(R.id.recycler_gift);
        waitFor("the gifts", () -> grid.getAdapter().getItemCount() == 1 + server.customGifts(XIAOTUI).size());   // the "定制礼物" cell first
    }

    @Test
    public void organiseCustomGifts() {
        login(LUREN);
        // The ids are kept to compare the server's order.
        long a = server.addCustomGift(LUREN, "A", 5), b = server.addCustomGift(LUREN, "B", 10), c = server.addCustomGift(LUREN, "C", 20);
        ManagerGiftActivity act = open(ManagerGiftActivity.class);
        RecyclerView grid = act.findViewById(R.id.recycler_gifts);
        waitFor("the gifts", () -> grid.getAdapter().getItemCount() == 4);   // the add cell, then C, B, A
        assertEquals("定制的礼物(3)", text(act, R.id.common_title_text));
        act.findViewById(R.id.common_title_right_text).performClick();    // 整理: the add cell goes
        // With the add cell gone the grid shows C, B, A, so position 2 selects A.
        clickRow(grid, 2);
        act.findViewById(R.id.btn_set_top).performClick();
        // A moves to the front and the others keep their order.
        waitFor("A on top", () -> server.customGifts(LUREN).equals(Arrays.asList(a, c, b)));
        // The screen reloads from the server; A must be the entry at data index 1.
        waitFor("the list again", () -> ((GiftInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(1)).getId() == a);
        act.findViewById(R.id.common_title_right_text).performClick();
        // Organising again the grid shows A, C, B, so position 1 selects C.
        clickRow(grid, 1);
        act.findViewById(R.id.btn_remove).performClick();
        waitFor("C deleted", () -> server.customGifts(LUREN).equals(Arrays.asList(a, b)));
        // Three cells: the add cell, A and B.
        waitFor("the list again", () -> grid.getAdapter().getItemCount() == 3);
    }

    /** A custom gift with a picture: the picture goes up to Qiniu, the gift is made with its key. */
    @Test
    public void createCustomGift() throws Exception {
        login(XIAOTUI);
        // The prices grid reads its choices from this stored list; the first, 1, is shown before
        // any pick.
        sp().putKeyString("gift_coin_list", "[1,5,10,50,100]");
        // With the permission granted the picker starts without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomGiftsActivity act = open(CustomGiftsActivity.class);
        assertEquals("(1金币)", text(act, R.id.tv_price_gift));
        android.widget.GridView prices = act.findViewById(R.id.grid_prices);
        // Position 2 is the third price, 10.
        prices.performItemClick(null, 2, 2);
        assertEquals("(10金币)", text(act, R.id.tv_price_gift));
        act.findViewById(R.id.btn_add_pic).performClick();
        // The picker is started for a result; its intent is kept to answer it.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // A real 8x8 JPEG on disk, so the upload carries bytes that can be compared below.
        File img = File.createTempFile("gift", ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        // Path and cut path both point at the file, whichever one the screen reads.
        media.setCutPath(img.getPath());
        media.setMimeType("image/jpeg");
        // The selection comes back under the key the picker's results use.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(media))));
        // Counted before confirming, so the checks compare against it.
        int gifts = server.customGifts(XIAOTUI).size();
        settle();
        act.findViewById(R.id.tv_sure).performClick();
        waitFor("the gift", () -> server.customGifts(XIAOTUI).size() == gifts + 1);
        waitFor("the screen to close", act::isFinishing);
        ManagerGiftActivity list = open(ManagerGiftActivity.class);
        RecyclerView grid = list.findViewById(R.id.recycler_gifts);
        // The add cell plus every custom gift, the new one included.
        waitFor("the gifts", () -> grid.getAdapter().getItemCount() == gifts + 2);   // the add cell, then the new gift
        assertEquals("定制的礼物(" + (gifts + 1) + ")", text(list, R.id.common_title_text));
        GiftInfo made = (GiftInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(1);
        assertEquals(10, made.getCoin());
        // The URL must end in /tuitui/pic/, a number and a 36-character key; the message shows the
        // URL on failure.
        assertTrue(made.getImg(), made.getImg().matches(".*/tuitui/pic/\\d+/[-0-9a-f]{36}"));
        // Its picture is served back: the uploaded bytes at the gift's URL, shown in its cell.
        HttpURLConnection get = (HttpURLConnection) new URL(made.getImg()).openConnection();
        assertEquals(200, get.getResponseCode());
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = get.getInputStream()) {
            byte[] buf = new byte[8192];
            // read gives -1 at the end, so the loop stops on anything not positive.
            for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
        }
        // The served bytes must equal the file byte for byte.
        assertArrayEquals(Files.readAllBytes(img.toPath()), got.toByteArray());
        waitFor("the gift's cell", () -> grid.findViewHolderForAdapterPosition(1) != null);
        ImageView pic = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_manager_pic);
        // The picture loads after the cell is bound, hence the wait.
        waitFor("the gift's picture", () -> pic.getDrawable() != null);
    }

    @Test
    public void pickingNeedsStorage() {
        login(XIAOTUI);
        // Denied, so the tap must ask for the permission instead of picking.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomGiftsActivity act = open(CustomGiftsActivity.class);
        act.findViewById(R.id.btn_add_pic).performClick();
        // Robolectric records the permission request as an activity started for result, here with
        // request code 100.
        assertEquals(100, shadowOf(act).getNextStartedActivityForResult().requestCode);   // the permission request
        // -1 is PackageManager.PERMISSION_DENIED.
        act.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(ShadowToast.showedToast("获取权限失败"));
        // Nothing further was started, so the picker never opened.
        assertEquals(null, shadowOf(act).getNextStartedActivityForResult());   // no picker
    }
}
