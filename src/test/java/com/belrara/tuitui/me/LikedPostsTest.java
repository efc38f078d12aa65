package com.belrara.tuitui.me;

import android.content.Intent;
import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.MineZanListActivity;
import com.belrara.tuitui.modules.me.activity.MineZanListDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The posts I liked, and unliking one from its swipe page. */
public class LikedPostsTest extends MeTestCase {

    @Test
    public void likedPostsListOpensTheSwipePageWhereALikeIsUndone() {
        long uid = newUser("点赞狂", 0);
        String older = server.addPost(LUREN, "老照片"), newer = server.addPost(AXING, "新照片");
        server.like(uid, older);
        server.like(uid, newer);
        MineZanListActivity list = open(MineZanListActivity.class);
        waitFor("the liked posts", () -> viewWithText(list.findViewById(R.id.recycler_zan), "老照片") != null);
        assertEquals("赞过 2", text(list, R.id.common_title_text));

        // A single tap on the newest card opens the swipe page at that card.
        View card = viewWithText(list.findViewById(R.id.recycler_zan), "新照片");
        while (card.getId() != R.id.re_item) card = (View) card.getParent();
        // The loop above climbs from the matched text to the card's re_item root, so the tap lands
        // on the card and not on its text.
        tap(card);
        Intent detail = nextStarted();
        assertEquals(MineZanListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 0 for the newer post means the cards are ordered newest first.
        assertEquals(0, detail.getIntExtra("current_pos", -1));

        MineZanListDetailActivity d = open(MineZanListDetailActivity.class, detail);
        d.findViewById(R.id.icon_priase).performClick();
        waitFor("the unlike", () -> !server.likes(uid, newer));
        // The older post keeps its like, so the unlike hit only the card on screen.
        assertTrue(server.likes(uid, older));
    }
}
