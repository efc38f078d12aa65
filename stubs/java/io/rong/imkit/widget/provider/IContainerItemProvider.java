// Stand-in for RongCloud IMKit 2.x (not served): the row provider that a conversation screen uses
// for a custom message type (registered with RongIM.registerMessageTemplate, matched by @ProviderTag).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** The one-line text that stands for the message outside the conversation. */
        public abstract Spannable getContentSummary(T data);

        /** A tap on the row that the ConversationClickListener did not consume. */
        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
