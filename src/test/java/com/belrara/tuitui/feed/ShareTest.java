/*
 * Shares a post to WeChat. Tapping channel 2 records one share on the server and shows the share
 * code, which is the post id wrapped in £T and £. With no WeChat app in the test environment, the
 * share button ends in the 未安装微信 toast.
 */
package com.belrara.tuitui.feed;

import android.widget.TextView;

import com.belrara.tuitui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Share a post to WeChat as a share code, up to the WeChat SDK. */
public class ShareTest extends FeedCase {
    @Test
    public void shareCodeToWechat() {
        String post = server.addPost(AXING, "分享出去");
        startMain(newUser("看推推的人"), 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        tapChannel(2);
        waitFor("the share record", () -> server.shares(post) == 1);
        assertEquals("£T" + post + "£", ((TextView) dialogView(R.id.tv_showcode)).getText().toString());
        dialogView(R.id.btn_share).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
