/*
 * Checks that the main screen connects the IM and shows its chat red point for an unread private
 * message only, not a group one, and that the point goes away after the private chat is opened.
 */
package com.belrara.tuitui.chat;

import android.content.Intent;
import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;

/** The IM connection and the unread red point of private chats. */
public class ImTest extends ChatTestCase {

    @Test
    public void connectsAndCountsPrivateUnread() {
        login(XIAOTUI);
        // The screen is built through a controller so the test can pause, stop and later restart
        // the same main screen.
        ActivityController<MainActivity> controller = build(MainActivity.class, new Intent());
        MainActivity main = controller.setup().get();
        waitFor("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        View point = main.findViewById(R.id.chat_red_point);
        settle();
        assertEquals(View.GONE, point.getVisibility());
        // A group message leaves the point hidden.
        RongIM.getInstance().insertMessage(ConversationType.GROUP, "42", "" + AXING, TextMessage.obtain("群里的消息"));
        settle();
        assertEquals(View.GONE, point.getVisibility());
        RongIM.getInstance().insertMessage(ConversationType.PRIVATE, "" + AXING, "" + AXING, TextMessage.obtain("在吗"));
        waitFor("the red point", () -> point.getVisibility() == View.VISIBLE);
        // reading the chat clears it once the main screen is back
        controller.pause().stop();
        open(PrivateChatActivity.class, new Intent().putExtra("targetId", "" + AXING));
        // Restarting and resuming through the controller is what makes the main screen check
        // unread messages again after the chat was opened.
        controller.restart().resume();
        waitFor("no red point", () -> point.getVisibility() == View.GONE);
    }
}
