// Stand-in for RongCloud IMKit 2.x (not served): the conversation screen. setUri picks the
// conversation (rong://<pkg>/conversation/<type>?targetId=...); it lists the conversation's stored
// messages (text and notices as plain rows, custom types through their registered MessageProvider),
// marks them read while shown, and sends what is typed as a TextMessage.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the list from RongIM's in-process store on resume and on each observer call while
 * resumed, and each reload resets the conversation's unread count to zero, so a message that
 * arrives while this screen is shown is marked read as soon as it is listed; pausing removes the
 * observer. Until setUri names a known conversation type, the list stays empty and sending does
 * nothing. A custom row keeps its provider's view only when its frame is tagged with that same
 * provider. Only plain text can be typed and sent, whereas the SDK's conversation screen also
 * offers voice, emoji and plugin inputs.
 */
public class ConversationFragment extends Fragment {
    private ConversationType mType;
    private String mTargetId;
    private List<Message> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String typeName = segments.size() > 1 ? segments.get(1) : null;
        for (ConversationType type : ConversationType.values()) {
            if (type.getName().equals(typeName)) {
                mType = type;
            }
        }
        mTargetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        ((ListView) view.findViewById(R.id.rc_list)).setAdapter(mAdapter);
        final EditText input = view.findViewById(R.id.rc_edit_text);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mType != null) {
                    RongMentionManager.getInstance().onTextChanged(mType, mTargetId, start, count, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.rc_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (mType == null || text.trim().isEmpty()) {
                    return;
                }
                input.setText("");
                RongIM.getInstance().sendMessage(mType, mTargetId, TextMessage.obtain(text), null, null, null);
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

    private void refresh() {
        if (mType == null) {
            return;
        }
        mMessages = RongIM.getInstance().getConversationMessages(mType, mTargetId);
        RongIM.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        mAdapter.notifyDataSetChanged();
    }

    /** The sender's group nickname, else the user's name, else the user id. */
    private String senderName(String userId) {
        if (mType == ConversationType.GROUP) {
            GroupUserInfo member = RongContext.getInstance().getGroupUserInfoFromCache(mTargetId, userId);
            if (member != null && !TextUtils.isEmpty(member.getNickname())) {
                return member.getNickname();
            }
        }
        UserInfo user = RongContext.getInstance().getUserInfoFromCache(userId);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : userId;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getMessageId();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
            final Message message = getItem(position);
            final MessageContent content = message.getContent();
            final IContainerItemProvider.MessageProvider<MessageContent> provider =
                    RongContext.getInstance().getMessageTemplate(content.getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            boolean notice = content instanceof InformationNotificationMessage;
            boolean center = notice || (tag != null && tag.centerInHorizontal());
            ((LinearLayout) row).setGravity(center ? Gravity.CENTER_HORIZONTAL
                    : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);

            TextView sender = row.findViewById(R.id.rc_sender);
            sender.setVisibility(notice || (tag != null && !tag.showPortrait()) ? View.GONE : View.VISIBLE);
            sender.setText(senderName(message.getSenderUserId()));
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), mType, senderInfo(message), mTargetId);
                    }
                }
            });
            sender.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    return listener != null && listener.onUserPortraitLongClick(v.getContext(), mType, senderInfo(message), mTargetId);
                }
            });

            TextView text = row.findViewById(R.id.rc_text);
            FrameLayout frame = row.findViewById(R.id.rc_content);
            View body;
            if (provider != null) {
                text.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                body = frame.getTag() == provider ? frame.getChildAt(0) : null;
                if (body == null) {
                    frame.removeAllViews();
                    body = provider.newView(getActivity(), frame);
                    frame.addView(body);
                    frame.setTag(provider);
                }
                provider.bindView(body, position, content, UIMessage.obtain(message));
            } else {
                frame.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(notice ? ((InformationNotificationMessage) content).getMessage()
                        : content instanceof TextMessage ? ((TextMessage) content).getContent() : "");
                text.setTextColor(notice ? 0xFF999999 : 0xFF333333);
                text.setBackgroundColor(notice ? 0 : 0xFFFFFFFF);
                body = text;
            }
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    if ((listener == null || !listener.onMessageClick(v.getContext(), v, message)) && provider != null) {
                        provider.onItemClick(v, position, content, UIMessage.obtain(message));
                    }
                }
            });
            body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
                }
            });
            return row;
        }

        private UserInfo senderInfo(Message message) {
            UserInfo user = RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
            return user != null ? user : new UserInfo(message.getSenderUserId(), null, null);
        }
    }
}
