/*
 * Covers the feed pages of the main screen. The recent feed must load a first page and then a
 * further page without repeats. A logged-out start must show a login prompt in front on the first
 * two pages. The refresh header must show its refreshing text during an automatic refresh.
 */
package com.belrara.tuitui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.view.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The 最近 feed. */
public class BrowseFeedTest extends FeedCase {
    @Test
    public void recentFeedPagesOnWithoutRepeats() {
        long uid = newUser("翻页人");
        // Posts 第0条 to 第11条 are added; with at least 10 on the first page, a second page is needed
        // to see all 12.
        for (int i = 0; i < 12; i++) server.addPost(uid, "第" + i + "条");
        startMain(newUser("看推推的人"), 0);
        waitFor("the first page", () -> adapter(0).getData().size() >= 10);
        // The newest post, 第11条, heads the list.
        assertEquals("第11条", ((ArticleInfo) adapter(0).getData().get(0)).getT_content());
        RecyclerView list = list(0);
        // Scrolling to the last loaded item should bring in a further page, which the wait detects
        // as more than 10 items.
        list.smoothScrollToPosition(adapter(0).getData().size() - 1);
        waitFor("the next page", () -> adapter(0).getData().size() > 10);
        List<String> ids = new ArrayList<>(), mine = new ArrayList<>();
        for (Object o : adapter(0).getData()) {
            ArticleInfo a = (ArticleInfo) o;
            ids.add(a.getCircle_id());
            if (a.getRec_uid() == uid) mine.add(a.getT_content());
        }
        // Circle ids must all be distinct, since any duplicate would make the set smaller than the
        // list.
        assertEquals(ids.size(), new HashSet<>(ids).size());
        // All 12 of uid's posts appear across the loaded pages.
        assertEquals(12, mine.size());
    }

    @Test
    public void loggedOutShowsLoginPrompt() {
        // The prompt text is stored as a JSON array, and its items are shown joined by a newline.
        sp().putKeyString("no_login_msg", "[\"你还没有登录\",\"登录后查看更多精彩内容\"]");
        startMain(0, 0);
        View page = page(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals("你还没有登录\n登录后查看更多精彩内容", ((android.widget.TextView) page.findViewById(R.id.tv_not_login)).getText().toString());
        ((ViewPager) main.findViewById(R.id.read_viewpager)).setCurrentItem(1);
        settle();
        // On both pages the prompt is in the front layer: the loader they start with lies below it.
        for (int p = 0; p < 2; p++) {
            ViewGroup frame = (ViewGroup) page(p).getView();
            // The last visible child of the page frame is taken as the front layer.
            View front = null;
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i).getVisibility() == View.VISIBLE) front = frame.getChildAt(i);
            }
            assertNotNull(front.findViewById(R.id.tv_login));
        }
        page.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pullingDownShowsTheRefreshPrompt() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // A bare activity hosts the refresh layout, so the header is tested apart from the app's
        // screens.
        SmartRefreshLayout refresh = new SmartRefreshLayout(a);
        refresh.addView(new RecyclerView(a));
        ClassicsHeader header = new ClassicsHeader(a);
        refresh.setRefreshHeader(header);   // as the reply detail screen sets it
        refresh.setHeaderHeight(70);
        a.setContentView(refresh);
        refresh.autoRefresh();
        // Time is advanced so the automatic refresh reaches its refreshing state.
        pass(1000);
        // The header's last child is the text view that shows the state.
        View text = header.getChildAt(header.getChildCount() - 1);
        assertEquals("刷新中", ((android.widget.TextView) text).getText().toString());
        assertEquals(true, text.isShown());
    }
}
