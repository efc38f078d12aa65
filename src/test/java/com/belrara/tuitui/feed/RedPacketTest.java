/*
 * Covers the red packet on a post's detail page. Opening a 30-coin packet split in two credits the
 * viewer 15 coins and switches the status to the claimed amount. It also leads to the records
 * screen, which lists the viewer's share. A viewer who still holds an unsent red bag of their own
 * is told to send it first and gets nothing.
 */
package com.belrara.tuitui.feed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Open a red packet on a post's detail page. */
public class RedPacketTest extends FeedCase {
    @Test
    public void openRedPacket() {
        long uid = newUser("抢红包的人");
        // The packet holds 30 coins in 2 shares, and this viewer is expected to receive 15.
        String post = server.addRedPacketPost(AXING, "恭喜发财", 30, 2);
        login(uid);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the red packet", () -> detail.findViewById(R.id.rl_hb).getVisibility() == View.VISIBLE);
        assertEquals("恭喜发财", text(detail, R.id.tv_hb_status));
        detail.findViewById(R.id.rl_hb).performClick();
        waitFor("the open dialog", () -> dialogView(R.id.btn_open) != null);
        // The open dialog names the post's author, whose packet it is.
        assertEquals("阿星", ((TextView) dialogView(R.id.tv_username)).getText().toString());
        dialogView(R.id.btn_open).performClick();
        waitFor("the coins", () -> server.coins(uid) == 15);
        waitFor("the success dialog", () -> dialogView(R.id.btn_seedetail) != null);
        dialogView(R.id.btn_seedetail).performClick();
        Intent records = nextStarted();
        assertEquals(SuccGetUserRedPacketActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("恭喜发财", records.getStringExtra("content"));
        // After the claim, the status line on the detail page changes from the greeting to the
        // amount received.
        assertEquals("已领取15金币", text(detail, R.id.tv_hb_status));
        SuccGetUserRedPacketActivity list = open(SuccGetUserRedPacketActivity.class, records);
        waitFor("my share", () -> "15金币".equals(text(list, R.id.tv_red_coin)));
    }

    @Test
    public void ownRedPacketFirst() {
        long uid = newUser("有红包的人");
        // Giving this viewer red-bag coins of their own is what should make the page ask them to
        // send first.
        server.setRedBagCoins(uid, 50);
        String post = server.addRedPacketPost(AXING, "大吉大利", 30, 2);
        login(uid);
        int before = server.coins(uid);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the red packet", () -> detail.findViewById(R.id.rl_hb).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.rl_hb).performClick();
        waitFor("the notice", () -> dialogView(R.id.tv_content) != null
                && "你有一个红包，发放后再抢好友红包".equals(((TextView) dialogView(R.id.tv_content)).getText().toString()));
        // The balance is taken before the page opens and must be unchanged, so nothing was
        // claimed.
        assertEquals(before, server.coins(uid));
    }
}
