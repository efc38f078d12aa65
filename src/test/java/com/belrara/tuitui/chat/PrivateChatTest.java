/*
 * Exercises the private chat screen with a friend, a muted sender and a non-friend, and its
 * settings screen for do-not-disturb and blacklist. Each test logs XIAOTUI in and connects the IM,
 * then opens the chat through the local open overload, which puts the target uid and a title in
 * the intent. Results are checked in the shown messages, the stored IM conversation, toasts, and
 * the server's mute and blacklist state.
 */
package com.belrara.tuitui.chat;

import android.content.Intent;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.TextMessage;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Private chat and its settings. */
public class PrivateChatTest extends ChatTestCase {

    /**
     * The uid goes in as a string targetId; when the title is empty, chatWithAFriend expects the
     * screen to show the friend's name anyway.
     */
    private PrivateChatActivity open(long uid, String title) {
        return open(PrivateChatActivity.class, new Intent().putExtra("targetId", "" + uid).putExtra("title", title));
    }

    @Test
    public void chatWithAFriend() {
        login(XIAOTUI);
        imConnect(XIAOTUI);
        PrivateChatActivity chat = open(AXING, "");
        waitFor("the friend's name as title", () -> "阿星".equals(text(chat, R.id.common_title_text)));
        type(chat, "周末一起爬山吗");
        RongIM.getInstance().insertMessage(ConversationType.PRIVATE, "" + AXING, "" + AXING, TextMessage.obtain("好啊"));
        waitFor("both messages", () -> shown(chat).equals(Arrays.asList("周末一起爬山吗", "好啊")));
        // The IM conversation stores both the sent message and the inserted one.
        assertEquals(2, RongIM.getInstance().getConversationMessages(ConversationType.PRIVATE, "" + AXING).size());
        android.widget.ListView list = chat.findViewById(io.rong.imkit.R.id.rc_list);
        // Row 1 is AXING's reply, so tapping its sender opens AXING's profile.
        list.getAdapter().getView(1, null, list).findViewById(io.rong.imkit.R.id.rc_sender).performClick();
        Intent profile = nextStarted();
        assertEquals(UserRecActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + AXING, profile.getStringExtra("userUid"));
    }

    @Test
    public void sendingIsBlockedWhenMutedOrNotAllowed() {
        login(XIAOTUI);
        imConnect(XIAOTUI);
        // XIAOTUI is muted on the server with 60, and the finally block resets it with 0 so the
        // rest of the test runs unmuted.
        server.muteUser(XIAOTUI, 60);
        try {
            PrivateChatActivity chat = open(AXING, "阿星");
            // Typing waits until the screen has loaded is_mute as 1, so the refusal is not missed
            // by a race.
            waitFor("the mute status", () -> field(chat, "is_mute").equals(1));
            type(chat, "在吗");
            assertEquals(true, ShadowToast.showedToast("你已被禁言，暂时不能发言"));
            // A refused send adds nothing to the list.
            assertEquals(Collections.emptyList(), shown(chat));
        } finally {
            server.muteUser(XIAOTUI, 0);
        }
        // 路人甲 is no friend of mine: is_chat 0 puts a notice in place of the message.
        PrivateChatActivity chat = open(LUREN, "路人甲");
        waitFor("the user info", () -> field(chat, "is_chat").equals(0));
        type(chat, "你好");
        // The notice takes the place of the typed text, so the list holds only the notice.
        waitFor("the notice", () -> shown(chat).equals(Collections.singletonList("对方还不是你的星标好友，添加星标后才能聊天")));
    }

    @Test
    public void settingsMuteAndBlock() {
        login(XIAOTUI);
        imConnect(XIAOTUI);
        PrivateChatActivity chat = open(AXING, "阿星");
        waitFor("the friend's info", () -> "阿星".equals(text(chat, R.id.common_title_text)));
        chat.findViewById(R.id.common_title_right_icon).performClick();
        Intent intent = nextStarted();
        assertEquals("" + AXING, intent.getStringExtra("targetId"));
        // The settings intent carries the blacklist flag, 0 for a friend who is not blocked.
        assertEquals(0, intent.getIntExtra("is_friend_black", -1));
        PrivateChatSettingActivity settings = open(PrivateChatSettingActivity.class, intent);
        settings.findViewById(R.id.isnotice_sw).performClick();
        assertEquals(ConversationNotificationStatus.DO_NOT_DISTURB, notification(ConversationType.PRIVATE, "" + AXING));

        settings.findViewById(R.id.black_sw).performClick();
        // The test waits for the screen's is_friend_black to become 1 before checking the server.
        waitFor("the block confirmed", () -> field(settings, "is_friend_black").equals(1));
        assertTrue(server.isBlacklisted(XIAOTUI, AXING));
        RongIM.getInstance().insertMessage(ConversationType.PRIVATE, "" + AXING, "" + AXING, TextMessage.obtain("在吗"));
        settings.findViewById(R.id.black_sw).performClick();
        waitFor("the unblock confirmed", () -> field(settings, "is_friend_black").equals(0));
        assertFalse(server.isBlacklisted(XIAOTUI, AXING));
        RongIM.getInstance().insertMessage(ConversationType.PRIVATE, "" + AXING, "" + AXING, TextMessage.obtain("你好"));
        settle();
        // Two messages were inserted, one while blocked and one after unblocking, yet only one is
        // expected in the stored conversation.
        assertEquals(1, RongIM.getInstance().getConversationMessages(ConversationType.PRIVATE, "" + AXING).size());
    }
}
