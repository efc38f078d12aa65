/*
 * Exercises the paid easter egg on a post's detail page. A viewer with enough coins taps the open
 * button, confirms in the pay dialog and sees the hidden text. The server then deducts the price,
 * and the author's 互动消息 list shows an egg row naming that viewer. A viewer with too few coins gets
 * a refusal toast and keeps both the closed egg and the balance. A last test checks the image
 * pager intent that a tap on the egg_pic_nine_four view starts.
 */
package com.belrara.tuitui.feed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.home.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Crack a post's easter egg (彩蛋) with coins. */
public class EggTest extends FeedCase {
    @Test
    public void payToOpenEgg() {
        long uid = newUser("开蛋人");
        server.setCoins(uid, 8);
        String post = server.addEggPost(AXING, "有彩蛋哦", "彩蛋：谢谢你看到这里", 5);
        login(uid);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the egg button", () -> detail.findViewById(R.id.tv_open_egg).getVisibility() == View.VISIBLE);
        // The button label carries the price of 5 set in addEggPost.
        assertEquals("5金币开彩蛋", text(detail, R.id.tv_open_egg));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_egg).getVisibility());
        detail.findViewById(R.id.tv_open_egg).performClick();
        waitFor("the pay dialog", () -> dialogView(R.id.btn_icon_open) != null);
        dialogView(R.id.btn_icon_open).performClick();
        waitFor("the egg", () -> detail.findViewById(R.id.ll_egg).getVisibility() == View.VISIBLE);
        assertEquals("彩蛋：谢谢你看到这里", text(detail, R.id.tv_egg_content));
        // 8 coins minus the egg price of 5 leaves 3.
        assertEquals(3, server.coins(uid));
        // Once the egg is open, its open button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_open_egg).getVisibility());
        // the author's 互动消息 has the egg row
        login(AXING);
        RecyclerView msgs = open(MessageActivity.class).findViewById(R.id.recycler_msg);
        waitFor("the egg row", () -> "开蛋人".equals(((TextView) msgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name)).getText().toString()));
        View row = msgs.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.img_egg).isShown());
        assertEquals("打开了你的彩蛋", ((TextView) row.findViewById(R.id.msg_content)).getText().toString());
    }

    @Test
    public void notEnoughCoinsKeepsEggClosed() {
        long uid = newUser("穷开蛋人");
        server.setCoins(uid, 2);
        String post = server.addEggPost(AXING, "贵的彩蛋", "秘密", 5);
        login(uid);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the egg button", () -> detail.findViewById(R.id.tv_open_egg).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_open_egg).performClick();
        waitFor("the pay dialog", () -> dialogView(R.id.btn_icon_open) != null);
        dialogView(R.id.btn_icon_open).performClick();
        // The price is 5 and the balance only 2, so the pay request is refused.
        waitFor("the refusal", () -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_egg).getVisibility());
        // The balance stays at 2, so nothing was charged for the refused attempt.
        assertEquals(2, server.coins(uid));
    }

    @Test
    public void fourthOfFourEggPicturesOpensThatPicture() {
        String post = server.addEggPost(AXING, "四张图的彩蛋", "看图", 5);
        server.setEggPictures(post, 4);
        login(AXING);
        UserRecDetailActivity detail = open(UserRecDetailActivity.class, detailIntent(post, AXING));
        waitFor("the egg pictures", () -> detail.findViewById(R.id.egg_pic_nine_four).isShown());
        tap(detail.findViewById(R.id.egg_pic_nine_four));
        Intent intent = nextStarted();
        assertEquals(MoneyImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("image_index", -1));
        assertTrue(intent.getStringArrayListExtra("image_urls").get(2).endsWith("_3.png"));
    }
}
