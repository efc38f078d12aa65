/*
 * Checks MainActivity's tab pager. The index extra and the bottom tab buttons choose the page, and
 * back twice exits. The chat tab sends a logged-out user to login. A private message puts a mark
 * on the chat tab and one inside the communication page, and the inner mark goes after unread
 * status is cleared and the tab is entered again.
 */
package com.belrara.tuitui.start;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.fragment.CommunicationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's four tabs, and the communication tab's unread mark. */
public class MainTabsTest extends StartCase {

    private static int tab(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem();
    }

    private static KeyEvent back() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    @Test
    public void tabsFollowTheIndexAndTheTabBarAndBackTwiceExits() {
        login(XIAOTUI);
        MainActivity main = open(new Intent(app, MainActivity.class).putExtra("index", "3"));
        // Index 3 from the intent lands on page 2, so the extra is not the page number itself.
        assertEquals(2, tab(main));
        // rl_mine selects page 3, rl_fun page 1 and rl_read page 0.
        main.findViewById(R.id.rl_mine).performClick();
        assertEquals(3, tab(main));
        main.findViewById(R.id.rl_fun).performClick();
        assertEquals(1, tab(main));
        main.findViewById(R.id.rl_read).performClick();
        assertEquals(0, tab(main));

        // The first back only shows the exit toast; the second one finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutTabsAskForALogin() {
        bases();
        MainActivity main = open(MainActivity.class);
        // Tapping the chat tab while logged out starts login and leaves the pager on page 0.
        main.findViewById(R.id.rl_chat).performClick();
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, tab(main));
    }

    @Test
    public void communicationTabMarksUnreadPrivateMessages() {
        login(XIAOTUI);
        MainActivity main = open(new Intent(app, MainActivity.class).putExtra("index", "3"));
        ViewPager pager = main.findViewById(R.id.home_viewpager);
        // The fragment for page 2 is fetched from the pager's adapter to reach the mark inside it.
        Fragment t2 = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertTrue(t2 instanceof CommunicationFragment);
        // Two marks are checked: one on the tab bar and one inside the communication page.
        View tabMark = main.findViewById(R.id.chat_red_point), friendsMark = t2.getView().findViewById(R.id.comm_friend_msg_point);
        assertEquals(View.GONE, friendsMark.getVisibility());

        // A private message from AXING, inserted locally through RongIM, is what raises both
        // marks.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, "" + AXING, "" + AXING, TextMessage.obtain("在吗？"));
        waitFor("the unread marks", () -> tabMark.getVisibility() == View.VISIBLE && friendsMark.getVisibility() == View.VISIBLE);

        // Clearing unread status alone is not expected to hide the mark; the tab is left and
        // entered again before the inner mark is awaited.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "" + AXING);
        main.findViewById(R.id.rl_mine).performClick();
        main.findViewById(R.id.rl_chat).performClick();             // coming back to the tab recounts
        waitFor("the marks to go", () -> friendsMark.getVisibility() == View.GONE);
    }
}
