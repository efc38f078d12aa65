/*
 * Extends Rong IM's conversation list so a tap opens this app's own chat screens. The screen is
 * chosen by the chat_type given through setChat_type, not by the conversation type the click
 * passes in, so the default 0, or any other value, opens nothing.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.content.Intent;

import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;

import io.rong.imlib.model.Conversation;

/**
 * 会话列表。setUri 选出要列的会话类型；chat_type（1 群聊、2 私聊）决定点开会话时进入的聊天页。
 */
public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {

    private int chat_type;

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    @Override
    protected void onConversationClick(Conversation.ConversationType type, String targetId, String title) {
        if (chat_type == 1) {
            Intent intent = new Intent(getActivity(), GroupChatActivity.class);
            // Group chats pass the id as targetGroupId and private chats as targetId; both pass
            // the title.
            intent.putExtra("targetGroupId", targetId);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (chat_type == 2) {
            Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
            intent.putExtra("targetId", targetId);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
