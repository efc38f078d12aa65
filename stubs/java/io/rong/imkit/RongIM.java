// Stand-in for RongCloud IMKit 2.x (not served): an IM that keeps its conversations and messages in
// this process. connect(token) signs in the user the token names ("<userId>@..."); sent messages are
// stored in their conversation and seen by the send callback, the OnSendMessageListener and the
// OnReceiveMessageListener; messages inserted from other users stand for received ones and count as
// unread until their conversation screen shows them. Callbacks run on the main thread, as the SDK's do.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private String appKey;
    private ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int lastMessageId;
    /** Messages per conversation key ("private/uid"), oldest first. */
    private final Map<String, List<Message>> messages = new HashMap<>();
    /** The conversation list: key to unread count. removeConversation drops the entry, not the messages. */
    private final Map<String, Integer> conversations = new HashMap<>();
    private final Map<String, ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final List<Runnable> messageObservers = new CopyOnWriteArrayList<>();
    private RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the IM of this process for the app key: empty, signed out, with the built-in message types. */
    public static void init(Context context, String appKey) {
        synchronized (INSTANCE) {
            INSTANCE.appKey = appKey;
            INSTANCE.status = ConnectionStatus.DISCONNECTED;
            INSTANCE.currentUserId = null;
            INSTANCE.messages.clear();
            INSTANCE.conversations.clear();
            INSTANCE.notificationStatus.clear();
            INSTANCE.blacklist.clear();
            INSTANCE.messageTypes.clear();
            INSTANCE.messageObservers.clear();
            INSTANCE.receiveMessageListener = null;
            INSTANCE.connectionStatusListener = null;
            INSTANCE.sendMessageListener = null;
        }
        RongContext.getInstance().reset();
        registerMessageType(TextMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    /**
     * Signs in the user the token names: the text before its first '@'. An empty token fails with
     * PARAMETER_ERROR, one naming no user (or connecting before init) reports onTokenIncorrect.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        int at = token.indexOf('@');
        if (at <= 0 || INSTANCE.appKey == null) {
            post(callback::onTokenIncorrect);
            return;
        }
        final String userId = token.substring(0, at);
        INSTANCE.setStatus(ConnectionStatus.CONNECTING);
        post(() -> {
            synchronized (INSTANCE) {
                INSTANCE.currentUserId = userId;
            }
            INSTANCE.setStatus(ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().userInfoProvider = provider;
        RongContext.getInstance().cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongContext.getInstance().groupInfoProvider = provider;
        RongContext.getInstance().cacheGroupInfo = isCacheGroupInfo;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongContext.getInstance().groupUserInfoProvider = provider;
        RongContext.getInstance().cacheGroupUserInfo = isCacheGroupUserInfo;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.getInstance().conversationClickListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        INSTANCE.receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    /** Makes a message class known by its @MessageTag name, so stored messages are rebuilt as it. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            synchronized (INSTANCE) {
                INSTANCE.messageTypes.put(tag.value(), type);
            }
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerTemplate(provider);
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * Sends content to the conversation as the connected user. The OnSendMessageListener may
     * change the message or stop it (null); without a connection the send fails.
     */
    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final RongIMClient.SendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        final Message sent = message;
        final boolean connected;
        synchronized (this) {
            connected = status == ConnectionStatus.CONNECTED;
            sent.setMessageId(++lastMessageId);
            if (connected) {
                sent.setSenderUserId(currentUserId);
                sent.setMessageDirection(Message.MessageDirection.SEND);
                sent.setSentTime(System.currentTimeMillis());
                sent.setUId(UUID.randomUUID().toString());
                store(sent);
            }
        }
        post(() -> {
            OnSendMessageListener sentListener = sendMessageListener;
            if (!connected) {
                if (callback != null) {
                    callback.onError(sent.getMessageId(), ErrorCode.RC_NET_CHANNEL_INVALID);
                }
                if (sentListener != null) {
                    sentListener.onSent(sent, SentMessageErrorCode.UNKNOWN);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(sent.getMessageId());
            }
            if (sentListener != null) {
                sentListener.onSent(sent, null);
            }
            RongIMClient.OnReceiveMessageListener receiver = receiveMessageListener;
            if (receiver != null) {
                receiver.onReceived(sent, 0);
            }
            notifyMessageObservers();
        });
    }

    /**
     * Puts a message into the local conversation without sending it. A message from another user
     * is a received one: dropped if that user is blacklisted, else it goes to the
     * OnReceiveMessageListener and adds to the conversation's unread count if its type counts.
     */
    public void insertMessage(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            boolean mine = senderUserId != null && senderUserId.equals(currentUserId);
            if (!mine && blacklist.contains(senderUserId)) {
                return;
            }
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            message.setSentTime(System.currentTimeMillis());
            store(message);
        }
        post(() -> {
            RongIMClient.OnReceiveMessageListener receiver = receiveMessageListener;
            if (receiver != null && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                receiver.onReceived(message, 0);
            }
            notifyMessageObservers();
        });
    }

    /** Adds the message, rebuilt from its encoded bytes as a receiver would, to its conversation. */
    private void store(Message message) {
        MessageContent content = message.getContent();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : messageTypes.get(tag.value());
        if (type != null) {
            try {
                message.setContent(type.getConstructor(byte[].class).newInstance((Object) content.encode()));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        int flag = tag == null ? 3 : tag.flag();
        if ((flag & 1) == 0) {
            return;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        Integer unread = conversations.get(key);
        boolean counted = (flag & 2) != 0 && message.getMessageDirection() == Message.MessageDirection.RECEIVE;
        conversations.put(key, (unread == null ? 0 : unread) + (counted ? 1 : 0));
    }

    /** The stored messages of a conversation, oldest first (used by the conversation screen). */
    public synchronized List<Message> getConversationMessages(ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Marks the conversation's messages as read. */
    public synchronized void clearMessagesUnreadStatus(ConversationType type, String targetId) {
        String key = key(type, targetId);
        if (conversations.containsKey(key)) {
            conversations.put(key, 0);
        }
    }

    /** Unread messages over the conversations of the given types. */
    public void getUnreadCount(final RongIMClient.ResultCallback<Integer> callback, ConversationType... types) {
        int count = 0;
        synchronized (this) {
            for (Map.Entry<String, Integer> entry : conversations.entrySet()) {
                for (ConversationType type : types) {
                    if (entry.getKey().startsWith(type.getName() + "/")) {
                        count += entry.getValue();
                    }
                }
            }
        }
        final int unread = count;
        post(() -> callback.onSuccess(unread));
    }

    /**
     * The listed conversations of the given types, newest latest message first, each with its
     * unread count, latest message and the user's or group's name from the kit's info caches.
     */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        List<Message> latest = new ArrayList<>();
        Map<Message, Integer> unread = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, Integer> entry : conversations.entrySet()) {
                for (ConversationType type : types) {
                    if (entry.getKey().startsWith(type.getName() + "/")) {
                        List<Message> stored = messages.get(entry.getKey());
                        Message message = stored.get(stored.size() - 1);
                        latest.add(message);
                        unread.put(message, entry.getValue());
                    }
                }
            }
        }
        // Message ids grow with every stored message, so the highest is the newest.
        Collections.sort(latest, (a, b) -> b.getMessageId() - a.getMessageId());
        final List<Conversation> result = new ArrayList<>();
        for (Message message : latest) {
            String title;
            if (message.getConversationType() == ConversationType.GROUP) {
                Group group = RongContext.getInstance().getGroupInfoFromCache(message.getTargetId());
                title = group == null ? null : group.getName();
            } else {
                UserInfo user = RongContext.getInstance().getUserInfoFromCache(message.getTargetId());
                title = user == null ? null : user.getName();
            }
            Conversation conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), title);
            conversation.setUnreadMessageCount(unread.get(message));
            conversation.setLatestMessage(message.getContent());
            result.add(conversation);
        }
        post(() -> callback.onSuccess(result));
    }

    /** NOTIFY unless the conversation was set to DO_NOT_DISTURB. */
    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  final RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        ConversationNotificationStatus value;
        synchronized (this) {
            value = notificationStatus.get(key(type, targetId));
        }
        final ConversationNotificationStatus result = value == null ? ConversationNotificationStatus.NOTIFY : value;
        post(() -> callback.onSuccess(result));
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId,
                                                  final ConversationNotificationStatus status,
                                                  final RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        if (callback != null) {
            post(() -> callback.onSuccess(status));
        }
    }

    public void addToBlacklist(String userId, final RongIMClient.OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void removeFromBlacklist(String userId, final RongIMClient.OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void removeConversation(ConversationType type, String targetId) {
        removeConversation(type, targetId, null);
    }

    /** Drops the conversation from the list (and its unread count); its messages stay. */
    public void removeConversation(ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        if (callback != null) {
            post(() -> callback.onSuccess(removed));
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            RongContext.getInstance().userCache.put(userInfo.getUserId(), userInfo);
            post(this::notifyMessageObservers);
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null && group.getId() != null) {
            RongContext.getInstance().groupCache.put(group.getId(), group);
        }
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info != null) {
            RongContext.getInstance().groupUserCache.put(info.getGroupId() + "/" + info.getUserId(), info);
            post(this::notifyMessageObservers);
        }
    }

    /** Closes the connection; the user stays known until logout. */
    public void disconnect() {
        setStatus(ConnectionStatus.DISCONNECTED);
    }

    /** Closes the connection and signs the user out. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatus.DISCONNECTED);
    }

    /** Runs the observer on the main thread whenever stored messages or shown user names change. */
    public void addMessageObserver(Runnable observer) {
        messageObservers.add(observer);
    }

    public void removeMessageObserver(Runnable observer) {
        messageObservers.remove(observer);
    }

    private void notifyMessageObservers() {
        for (Runnable observer : messageObservers) {
            observer.run();
        }
    }

    private void setStatus(final ConnectionStatus newStatus) {
        synchronized (this) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
        }
        post(() -> {
            RongIMClient.ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(newStatus);
            }
        });
    }

    private static String key(ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Called before sending: return the message to send, or null to send nothing. */
        Message onSend(Message message);

        /** Called after sending; the error code is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
