// Stand-in for RongCloud IMKit 2.x (not served): the conversation list. setUri picks the conversation
// types by its query parameter names (rong://<pkg>/conversationlist?private=false&group=...); every
// conversation gets its own row (the parameter's value, aggregation, is not used). It lists those
// conversations newest first with title, latest message summary and unread count, refreshed as
// messages are stored, and a tap goes to onConversationClick.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> mTypes = new ArrayList<>();
    private List<Conversation> mConversations = new ArrayList<>();
    private final ConversationAdapter mAdapter = new ConversationAdapter();
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        mTypes.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) {
                mTypes.add(type);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
        ListView list = view.findViewById(R.id.rc_list);
        list.setEmptyView(view.findViewById(R.id.rc_empty));
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation conversation = mAdapter.getItem(position);
                onConversationClick(conversation.getConversationType(), conversation.getTargetId(), title(conversation));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addMessageObserver(mRefresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeMessageObserver(mRefresh);
    }

    /** A tap on a conversation row; the app's subclass opens the conversation. */
    protected void onConversationClick(Conversation.ConversationType type, String targetId, String title) {
    }

    private void refresh() {
        if (mTypes.isEmpty()) {
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mConversations = conversations;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, mTypes.toArray(new Conversation.ConversationType[0]));
    }

    /** The user's or group's name, else the target id. */
    private static String title(Conversation conversation) {
        return TextUtils.isEmpty(conversation.getConversationTitle())
                ? conversation.getTargetId() : conversation.getConversationTitle();
    }

    /** The one-line text of the latest message: its text, or its provider's summary. */
    private static CharSequence summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        IContainerItemProvider.MessageProvider<MessageContent> provider =
                content == null ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        return provider == null ? "" : provider.getContentSummary(content);
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_conversation, parent, false);
            Conversation conversation = getItem(position);
            ((TextView) row.findViewById(R.id.rc_conversation_title)).setText(title(conversation));
            ((TextView) row.findViewById(R.id.rc_conversation_content)).setText(summary(conversation.getLatestMessage()));
            TextView unread = row.findViewById(R.id.rc_unread_message);
            int count = conversation.getUnreadMessageCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            return row;
        }
    }
}
