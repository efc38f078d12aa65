/*
 * Drives the group chat screens against the test server and the IM, and checks each step's effect
 * on the server's room record, the started intent or the shown dialog. Each test logs a user in
 * and opens an activity. It then lets asynchronous work finish with waitFor and settle before it
 * asserts. nextStarted and dialog pick up the screen or dialog that the last click produced. Both
 * creation tests go through createGroupFrom. Messages reach a room through arrives or a direct
 * insertMessage. The message-tap helpers build a row's view from the list adapter and then click
 * inside it.
 */
package com.belrara.tuitui.chat;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.AddFriendsActivity;
import com.belrara.tuitui.modules.main.activity.ChatSettingActivity;
import com.belrara.tuitui.modules.main.activity.ChatUserListActivity;
import com.belrara.tuitui.modules.main.activity.RenameRoomNameActivity;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.rong.RedPacketMessage;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group chat rooms, their members and settings, red packets. */
public class GroupChatTest extends ChatTestCase {

    /**
     * Creating a group from the friends tab must add exactly one room for XIAOTUI and put a
     * creation notice first in that group conversation.
     */
    @Test
    public void createGroupFromFriendsTab() {
        login(XIAOTUI);
        // The count is taken before the tap, so the check below is for one more room than there
        // was.
        int before = server.chatRoomsOf(XIAOTUI).size();
        MainActivity main = open(MainActivity.class, new Intent().putExtra("index", "2"));
        // The menu is used only after the IM reports CONNECTED, so the notice can be read back
        // from the local group conversation.
        waitFor("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus()
                == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        waitFor("the friends tab", () -> main.findViewById(R.id.top_right) != null && main.findViewById(R.id.top_right).isShown());
        main.findViewById(R.id.top_right).performClick();
        // The top-right tap opens a dialog that holds the add menu, and its recycler is what
        // createGroupFrom scans.
        waitFor("the add menu", () -> dialog() != null && dialog().findViewById(R.id.recycler_userconfig) != null);
        String crid = createGroupFrom(dialog().findViewById(R.id.recycler_userconfig));
        assertEquals(before + 1, server.chatRoomsOf(XIAOTUI).size());
        // Message 0 of the new group's conversation must be the creation notice.
        assertEquals("创建群成功", ((InformationNotificationMessage) RongIM.getInstance()
                .getConversationMessages(ConversationType.GROUP, crid).get(0).getContent()).getMessage());
    }

    /**
     * Same creation path, but the IM is never connected: the group screen must still start on the
     * new room.
     */
    @Test
    public void aGroupCreatedWhileTheImIsDownStillOpens() {
        login(XIAOTUI);                                            // the IM has not connected
        AddFriendsActivity add = open(AddFriendsActivity.class);
        RecyclerView rows = add.findViewById(R.id.recycler_add);
        // The rows load asynchronously, so the scan waits for a non-empty adapter.
        waitFor("the add rows", () -> rows.getAdapter().getItemCount() > 0);
        createGroupFrom(rows);
    }

    /** Taps 发起群聊 in an add menu; the group chat must open on 小推's newest room, which is returned. */
    private String createGroupFrom(RecyclerView menu) {
        // The adapter's data holds AddUserConfig items, and the menu entry is found by its id
        // rather than its position.
        List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        // Every row with that id is clicked, and exactly one started intent is expected
        // afterwards.
        for (int i = 0; i < items.size(); i++) {
            if (((com.belrara.tuitui.bean.AddUserConfig) items.get(i)).getId() == 6) clickRow(menu, i);   // 发起群聊
        }
        Intent group = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
        List<String> rooms = server.chatRoomsOf(XIAOTUI);
        // The newest room is the last of XIAOTUI's rooms on the server; with rooms [a, b, c] this
        // is c, and the intent must carry the same id.
        String crid = rooms.get(rooms.size() - 1);
        assertEquals(crid, group.getStringExtra("targetGroupId"));
        return crid;
    }

    /**
     * A new member of one room sees only that room in the list, not LUREN's unrelated room, and
     * tapping it opens the group chat.
     */
    @Test
    public void roomListOfTheMessagesTabOpensARoom() {
        long uid = newUser("聊天室新人");
        String crid = server.addChatRoom(XIAOTUI, "周末爬山群", uid);
        server.addChatRoom(LUREN, "别人的聊天室");
        login(uid);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("index", "3"));
        // Exactly one row is expected, because the uid is a member of 周末爬山群 only.
        waitFor("my room listed", () -> ((RecyclerView) main.findViewById(R.id.recycler_chats)).getAdapter().getItemCount() == 1);
        RecyclerView rooms = main.findViewById(R.id.recycler_chats);
        clickRow(rooms, 0);
        // The name is read from the view holder of row 0 after the click.
        assertEquals("周末爬山群", ((android.widget.TextView) rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chatroom_name)).getText().toString());
        Intent room = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(crid, room.getStringExtra("targetGroupId"));
    }

    /**
     * Opens the group chat straight from an intent holding the room id, the same extra the room
     * list and group creation use.
     */
    private GroupChatActivity openRoom(String crid) {
        return open(GroupChatActivity.class, new Intent().putExtra("targetGroupId", crid));
    }

    /** A member's message arrives in the room (the IM delivers it). */
    private void arrives(String crid, long from, String text) {
        // The sender uid is passed as a string, and settle lets the list redraw with the new row.
        RongIM.getInstance().insertMessage(ConversationType.GROUP, crid, "" + from, TextMessage.obtain(text));
        settle();
    }

    /** Taps the sender of the row-th message. */
    private void tapSender(GroupChatActivity chat, int row) {
        // getView builds the row's item view straight from the IM list adapter, so the tap works
        // without the row being laid out on screen.
        android.widget.ListView list = chat.findViewById(io.rong.imkit.R.id.rc_list);
        list.getAdapter().getView(row, null, list).findViewById(io.rong.imkit.R.id.rc_sender).performClick();
        settle();
    }

    @Test
    public void talkInAChatRoom() {
        // The room is owned by XIAOTUI with AXING and LUREN as members; AXING logs in, so the chat
        // is seen as a non-owner.
        String crid = server.addChatRoom(XIAOTUI, "周末爬山群", AXING, LUREN);
        login(AXING);
        imConnect(AXING);
        GroupChatActivity chat = openRoom(crid);
        // The title counts the owner plus both members: 1 + 2 = 3.
        waitFor("the room's name", () -> "周末爬山群（3人）".equals(text(chat, R.id.tv_lefttitle)));
        type(chat, "大家好");
        // The server keeps each reported message as uid:text, and waiting for exactly one entry
        // checks the text was sent once.
        waitFor("the text reported", () -> server.chatRoomContents(crid).equals(Collections.singletonList(AXING + ":大家好")));
        arrives(crid, LUREN, "欢迎");
        // Messages are shown in arrival order: the user's own text first, then LUREN's.
        assertEquals(Arrays.asList("大家好", "欢迎"), shown(chat));
        // Not the owner: a tap on a portrait opens the profile at once.
        tapSender(chat, 1);
        // Row 1 is LUREN's message, so the profile opened is LUREN's.
        Intent profile = nextStarted();
        assertEquals(UserRecActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + LUREN, profile.getStringExtra("userUid"));
    }

    /**
     * The owner lists members from the strip, then mutes one sender and removes another through
     * the member menu reached by tapping a portrait.
     */
    @Test
    public void ownerModeratesMembers() {
        String crid = server.addChatRoom(XIAOTUI, "管理群", AXING, LUREN);
        login(XIAOTUI);
        imConnect(XIAOTUI);
        GroupChatActivity chat = openRoom(crid);
        // The member strip turns visible only after the room data loads, so the click waits for
        // it.
        waitFor("the member strip", () -> chat.findViewById(R.id.ll_friends).getVisibility() == android.view.View.VISIBLE);
        chat.findViewById(R.id.ll_friends).performClick();
        Intent members = nextStarted();
        assertEquals(ChatUserListActivity.class.getName(), members.getComponent().getClassName());
        ChatUserListActivity list = open(ChatUserListActivity.class, members);
        RecyclerView rows = list.findViewById(R.id.recycler_user_list);
        // LUREN is also a member but is not expected among the rows.
        waitFor("the owner and my friend 阿星", () -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 1);
        // Row 1 opens AXING's profile, with the uid carried as a string extra.
        assertEquals("" + AXING, nextStarted().getStringExtra("userUid"));

        arrives(crid, AXING, "我先说两句");
        arrives(crid, LUREN, "广告广告");
        // Row 0 is AXING's message; for the owner the tap opens a member menu instead of a
        // profile.
        tapSender(chat, 0);
        waitFor("the member menu", () -> dialog() != null && dialog().findViewById(R.id.btn_no_talk) != null);
        // Each menu action asks for confirmation: settle lets the confirm dialog appear before
        // btn_sure is pressed.
        dialog().findViewById(R.id.btn_no_talk).performClick();
        settle();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor("阿星 muted", () -> server.isMutedInChatRoom(crid, AXING));
        // Row 1 is LUREN's message.
        tapSender(chat, 1);
        waitFor("the member menu", () -> dialog() != null && dialog().findViewById(R.id.btn_removeuser) != null);
        dialog().findViewById(R.id.btn_removeuser).performClick();
        settle();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor("路人甲 removed", () -> !server.chatRoom(crid).contains("" + LUREN));
        // Removing LUREN leaves AXING in the room, and the room record is matched as text holding
        // each member's uid.
        assertTrue(server.chatRoom(crid).contains("" + AXING));
    }

    /**
     * As owner, the test renames the room, mutes its notifications and closes it, then checks that
     * a member's later visit is refused.
     */
    @Test
    public void roomSettings() {
        String crid = server.addChatRoom(XIAOTUI, "旧名字", AXING);
        login(XIAOTUI);
        imConnect(XIAOTUI);
        GroupChatActivity chat = openRoom(crid);
        // One owner plus one member gives the count 2.
        waitFor("the room's name", () -> "旧名字（2人）".equals(text(chat, R.id.tv_lefttitle)));
        chat.findViewById(R.id.iv_setting).performClick();
        ChatSettingActivity settings = open(ChatSettingActivity.class, nextStarted());
        // The owner's quit label differs from the member's 退出聊天室, which memberLeavesRoom checks.
        assertEquals("关闭并退出", text(settings, R.id.tv_quit));
        settle();
        settings.findViewById(R.id.rl_room_name).performClick();
        // The rename screen is started for a result, so its intent comes from the for-result queue
        // and not from nextStarted.
        org.robolectric.shadows.ShadowActivity.IntentForResult rename = shadowOf(settings).getNextStartedActivityForResult();
        RenameRoomNameActivity edit = open(RenameRoomNameActivity.class, rename.intent);
        android.widget.EditText name = edit.findViewById(R.id.et_name);
        assertEquals("旧名字", name.getText().toString());
        name.setText("  ");
        edit.findViewById(R.id.tv_rename).performClick();   // blank: nothing is sent
        name.setText("新名字");
        edit.findViewById(R.id.tv_rename).performClick();
        waitFor("the new name", () -> edit.isFinishing());
        // The server's room record starts with the name followed by its state word, here open.
        assertTrue(server.chatRoom(crid).startsWith("新名字 open"));
        // The result is handed back to the settings screen by hand: its code and intent from the
        // rename screen update the room-name label.
        shadowOf(settings).receiveResult(rename.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新名字", text(settings, R.id.tv_room_name));
        settings.findViewById(R.id.rl_room_name).performClick();   // the next rename starts from the new name
        RenameRoomNameActivity again = open(RenameRoomNameActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        assertEquals("新名字", ((android.widget.EditText) again.findViewById(R.id.et_name)).getText().toString());

        settings.findViewById(R.id.isnotice_sw).performClick();
        // The switch puts the group conversation into do-not-disturb in the IM.
        assertEquals(ConversationNotificationStatus.DO_NOT_DISTURB, notification(ConversationType.GROUP, crid));

        settle();
        // Quitting as owner needs a confirm, after which the room is marked closed on the server
        // and both the settings and chat screens finish.
        settings.findViewById(R.id.tv_quit).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor("the room closed", () -> server.chatRoom(crid).contains(" closed "));
        waitFor("both screens to close", () -> settings.isFinishing() && chat.isFinishing());

        // a member's next visit is refused, and the room screen closes
        login(AXING);
        GroupChatActivity late = openRoom(crid);
        waitFor("the notice", () -> dialog() != null && dialog().findViewById(R.id.tv_content) != null
                && "该聊天室已关闭".equals(((android.widget.TextView) dialog().findViewById(R.id.tv_content)).getText().toString()));
        // The refusal comes as a dialog, and its confirm button is what finishes the screen.
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor("the room screen to close", late::isFinishing);
    }

    /**
     * A member uses the same quit button, but only that member's uid leaves the room and the room
     * stays open.
     */
    @Test
    public void memberLeavesRoom() {
        String crid = server.addChatRoom(XIAOTUI, "随便聊聊", AXING);
        login(AXING);
        // The settings screen is opened directly with masterUid as an int; with XIAOTUI as master,
        // the logged-in AXING counts as a member.
        Intent intent = new Intent(app, ChatSettingActivity.class).putExtra("targetGroupId", crid).putExtra("masterUid", (int) XIAOTUI);
        ChatSettingActivity settings = open(ChatSettingActivity.class, intent);
        assertEquals("退出聊天室", text(settings, R.id.tv_quit));
        // Members cannot rename, so the room-name row is hidden.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.rl_room_name).getVisibility());
        settle();
        settings.findViewById(R.id.tv_quit).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        // Success shows as a toast, and the server checks follow.
        waitFor("the leave confirmed", () -> ShadowToast.showedToast("已退出聊天室"));
        assertFalse(server.chatRoom(crid).contains("" + AXING));
        assertTrue(server.chatRoom(crid).contains(" open "));
    }

    /** Taps the row-th message's body, as the IM's list does. */
    private void tapMessage(GroupChatActivity chat, int row) {
        android.widget.ListView list = chat.findViewById(io.rong.imkit.R.id.rc_list);
        // rc_content frames the message's own view, and its first child takes the click the way a
        // tap on the bubble would.
        android.widget.FrameLayout body = list.getAdapter().getView(row, null, list).findViewById(io.rong.imkit.R.id.rc_content);
        body.getChildAt(0).performClick();
        settle();
    }

    @Test
    public void openRedPacket() {
        // The packet holds 100 coins in 2 shares, and AXING's share is expected to be 50.
        String crid = server.addChatRoom(XIAOTUI, "红包群", AXING, LUREN);
        String red = server.addRedPacket(XIAOTUI, crid, 100, 2, "恭喜发财");
        login(AXING);
        // The balance before opening lets the gain be checked as a difference.
        int coins = server.coins(AXING);
        imConnect(AXING);
        GroupChatActivity chat = openRoom(crid);
        // The packet message carries the packet id and XIAOTUI as sender, and it becomes row 0 of
        // the room.
        RongIM.getInstance().insertMessage(ConversationType.GROUP, crid, "" + XIAOTUI, RedPacketMessage.obtain(red, "" + XIAOTUI, "", "小推", "恭喜发财"));
        settle();
        tapMessage(chat, 0);
        waitFor("the open dialog", () -> dialog() != null && dialog().findViewById(R.id.btn_open) != null);
        dialog().findViewById(R.id.btn_open).performClick();
        Intent result = nextStarted();
        assertEquals(SuccGetUserRedPacketActivity.class.getName(), result.getComponent().getClassName());
        // Opening credits the share at once: balance + 50.
        assertEquals(coins + 50, server.coins(AXING));
        SuccGetUserRedPacketActivity detail = open(SuccGetUserRedPacketActivity.class, result);
        waitFor("my share", () -> "50金币".equals(text(detail, R.id.tv_red_coin)));
        assertEquals("恭喜发财", text(detail, R.id.tv_red_content));
        // opened once: the next tap shows the result at once
        tapMessage(chat, 0);
        // The second tap starts the result screen for the same packet id, and the unchanged
        // balance shows the share is not paid twice.
        assertEquals(red, nextStarted().getStringExtra("red_id"));
        assertEquals(coins + 50, server.coins(AXING));
    }
}
