/*
 * Opens the logged-in user's own profile, waits until the name matches the server, and taps the
 * more button, which on one's own page opens a share sheet for the profile card with four
 * channels. Tapping the first channel while its app is not installed must show a not-installed
 * toast.
 */
package com.belrara.tuitui.social;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share my profile card from my page; WeChat needs the WeChat app. */
public class ProfileCardTest extends AppTestCase {
    @Test
    public void cardChannelsAndNoWechat() {
        login(XIAOTUI);
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + XIAOTUI));
        waitFor("my page", () -> server.nickname(XIAOTUI).equals(text(a, R.id.user_name)));
        a.findViewById(R.id.user_more).performClick();
        waitFor("the share sheet", () -> dialog() != null && dialog().findViewById(R.id.recycler_share) != null);
        Dialog d = dialog();
        assertEquals("分享名片", ((TextView) d.findViewById(R.id.share_header)).getText().toString());
        RecyclerView channels = d.findViewById(R.id.recycler_share);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) channels.getAdapter();
        assertEquals(4, adapter.getData().size());
        assertEquals("微信", ((ShareChannelBean) adapter.getData().get(0)).getChannel_name());
        // A measure spec of 0 means UNSPECIFIED with size 0 for both sides; the layout call then
        // gives the list bounds so the first view holder exists.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 300);
        pass(1000); // the page's tap guard
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowToast.showedToast("未安装微信"));
    }
}
