// Stand-in for RongCloud IMKit 2.x (not served): told when "@" is typed in a conversation's input.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** @return true when the listener handles the mention itself */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
