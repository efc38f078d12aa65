package com.belrara.tuitui.me;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.MineZanListActivity;
import com.belrara.tuitui.modules.me.activity.MineZanListDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 59: the posts I liked, and unliking one from its swipe page. */
public class LikedPostsTest extends MeTestCase {

    @Test
    public void likedPostsListOpensTheSwipePageWhereALikeIsUndone() {
        long uid = newUser("点赞狂", 0);
        String older = server.addPost(LUREN, "老照片"), newer = server.addPost(AXING, "新照片");
        server.like(uid, older);
        server.like(uid, newer);
        MineZanListActivity list = Robolectric.buildActivity(MineZanListActivity.class, new Intent(app, MineZanListActivity.class)).setup().get();
        waitFor("the liked posts", () -> viewWithText(list.findViewById(R.id.recycler_zan), "老照片") != null);
        assertEquals("赞过 2", text(list, R.id.common_title_text));

        // A single tap on the newest card opens the swipe page at that card.
        View card = viewWithText(list.findViewById(R.id.recycler_zan), "新照片");
        while (card.getId() != R.id.re_item) card = (View) card.getParent();
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent detail = nextStarted();
        assertEquals(MineZanListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("current_pos", -1));

        MineZanListDetailActivity d = Robolectric.buildActivity(MineZanListDetailActivity.class, detail).setup().get();
        settle();
        d.findViewById(R.id.icon_priase).performClick();
        waitFor("the unlike", () -> !server.likes(uid, newer));
        assertTrue(server.likes(uid, older));
    }
}
