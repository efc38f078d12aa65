// Stand-in for RongCloud IMKit 2.x (not served): watches a conversation's input for "@". This
// stand-in has no member picker of its own, so an unhandled "@" stays plain text.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Called by the conversation input when its text changed: count chars were inserted at start. */
    public void onTextChanged(Conversation.ConversationType type, String targetId, int start, int count, String text) {
        if (listener != null && count == 1 && text.charAt(start) == '@') {
            listener.onMentionedInput(type, targetId);
        }
    }
}
