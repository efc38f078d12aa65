// Stand-in for RongCloud IMKit 2.x (not served): the kit's registry: user/group info caches and the
// providers that fill them, the row providers of custom messages, and the conversation click listener.
package io.rong.imkit;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    final Map<String, UserInfo> userCache = new ConcurrentHashMap<>();
    final Map<String, Group> groupCache = new ConcurrentHashMap<>();
    final Map<String, GroupUserInfo> groupUserCache = new ConcurrentHashMap<>();
    final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new ConcurrentHashMap<>();
    RongIM.UserInfoProvider userInfoProvider;
    boolean cacheUserInfo;
    RongIM.GroupInfoProvider groupInfoProvider;
    boolean cacheGroupInfo;
    RongIM.GroupUserInfoProvider groupUserInfoProvider;
    boolean cacheGroupUserInfo;
    RongIM.ConversationClickListener conversationClickListener;

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** Forgets everything the previous init registered. */
    void reset() {
        userCache.clear();
        groupCache.clear();
        groupUserCache.clear();
        templates.clear();
        userInfoProvider = null;
        groupInfoProvider = null;
        groupUserInfoProvider = null;
        conversationClickListener = null;
    }

    /** The cached user, else what the user info provider answers (cached if it was set so). */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = userId == null ? null : userCache.get(userId);
        if (info == null && userId != null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo && info.getUserId() != null) {
                userCache.put(info.getUserId(), info);
            }
        }
        return info;
    }

    /** The cached group, else what the group info provider answers (cached if it was set so). */
    public Group getGroupInfoFromCache(String groupId) {
        Group group = groupId == null ? null : groupCache.get(groupId);
        if (group == null && groupId != null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo && group.getId() != null) {
                groupCache.put(group.getId(), group);
            }
        }
        return group;
    }

    /** The user's nickname inside the group, cached or from the group user info provider. */
    public GroupUserInfo getGroupUserInfoFromCache(String groupId, String userId) {
        GroupUserInfo info = groupUserCache.get(groupId + "/" + userId);
        if (info == null && groupUserInfoProvider != null) {
            info = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null && cacheGroupUserInfo) {
                groupUserCache.put(info.getGroupId() + "/" + info.getUserId(), info);
            }
        }
        return info;
    }

    void registerTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            templates.put(tag.messageContent(), provider);
        }
    }

    /** The row provider registered for this message class, or null for the built-in types. */
    @SuppressWarnings("unchecked")
    public IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<? extends MessageContent> type) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) templates.get(type);
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
