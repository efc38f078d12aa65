/*
 * Tests MineStarsActivity with type 3, the nearby list. With a stored current_loc the list loads
 * under its title, never includes the logged-in user, does include AXING, and hides the star
 * button on the first row. Without a stored position the location prompt shows and the empty-list
 * text does not.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.main.activity.MineStarsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** People nearby (离我最近) around the stored position; without one, a location prompt. */
public class NearbyTest extends AppTestCase {
    @Test
    public void listsPeopleAroundMe() {
        login(XIAOTUI);
        // current_loc is a JSON string with lon and lat as strings; it is stored before the
        // activity opens so that the first load can read it.
        sp().putKeyString("current_loc", "{\"lon\":\"116.40\",\"lat\":\"39.90\"}");
        MineStarsActivity a = open(MineStarsActivity.class, new Intent().putExtra("type", 3));
        RecyclerView list = a.findViewById(R.id.recycler_user_list);
        BaseQuickAdapter<?, ?> people = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("people nearby", () -> people.getData().size() > 0);
        assertEquals("离我最近", text(a, R.id.common_title_text));
        boolean axing = false;
        for (Object o : people.getData()) {
            assertTrue(((UserInfo) o).getUid() != XIAOTUI);
            axing |= ((UserInfo) o).getUid() == AXING;
        }
        assertTrue(axing);
        // Only adapter position 0 is checked for the hidden star button.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_star_btn).getVisibility());
    }

    @Test
    public void noPositionAsksForLocation() {
        login(XIAOTUI);
        MineStarsActivity a = open(MineStarsActivity.class, new Intent().putExtra("type", 3));
        waitFor("the location prompt", () -> a.findViewById(R.id.rl_no_loccation).isShown());
        assertFalse(a.findViewById(R.id.rc_empty_tv).isShown());
    }
}
