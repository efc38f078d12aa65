/*
 * Requests for the message and chat screens: user and group lists, group and chat room membership
 * and naming, red packets, mute and block actions, sharing and invitations. Every method returns
 * void and takes an OnMessageFragmenFinishedListenter last. Several accept a ChatInfo or the
 * io.rong.imlib UserInfo, and the listener declares callbacks with those same types.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.modules.main.listener.OnMessageFragmenFinishedListenter;

import io.rong.imlib.model.UserInfo;

import org.json.JSONArray;

public interface IMessageFragmentModel{
    /**
     * isLoad has a counterpart isload in succGetUserList; sourceName also appears in addGroup and
     * findUserList.
     */
    void getUserList(boolean isLoad, String sourceName, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getgroupUserList(String groupId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void groupNewsList(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getReplyList(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * firstUnreadId is a long, unlike the String ids used elsewhere here; succRemoveMsg declares
     * no arguments.
     */
    void removeMsg(long firstUnreadId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getGroupInfo(String groupId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getConfigChat(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void chatRoomDetail(String groupId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getChatRoomFriendList(boolean isLoad, String groupId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * Passes an unread count along with the load flag, while succgetChatRoomList declares a page
     * and a message with its list.
     */
    void getChatRoomList(boolean isLoad, int unreadCount, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getGroupNewMsg(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * jump is an int and type a String; the listener declares succAddGroup, groupfull and
     * hasingroup for group joining.
     */
    void addGroup(String groupId, int jump, String sourceName, String type, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void groupList(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void closeChatRoom(String room_id, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getUserInfo(String sign, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * chatInfo has the same type as the ChatInfo that succAddChatRoom and hasingroup declare.
     */
    void joinChatRoom(String roomid, String url, String nikename, ChatInfo chatInfo, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * Both quitChatRoom and quitGroup take a ChatInfo, and succQuitGroup declares one alongside
     * the group id.
     */
    void quitChatRoom(String roomid, String userid, ChatInfo chatInfo, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void saveChatRoomName(String roomid, String name, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void timeTrameRedpacket(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getAttnStatus(String num, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * User ids go out as a JSONArray rather than a Java list, as in inviteGroupUser.
     */
    void quitGroup(String tagid, JSONArray useridJsonArray, ChatInfo info, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void inviteGroupUser(String inviteid, JSONArray copy, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getRedpacketList(String toUserId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);



    /**
     * needInvit and currUserInfo correspond to needReturn and currInfo in succchatRoomUserStatus;
     * currUserInfo is the io.rong.imlib type.
     */
    void chatRoomUserStatus(String tagid, String chatroomid, boolean needInvit,UserInfo currUserInfo, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void saveGroupName(String groupid, String groupname, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * redpacketId is an int here, while most other ids in this interface are strings.
     */
    void openSysRedpacket(int redpacketId, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * Takes only a province string; succsendRedpacket declares a userId with a JSONObject.
     */
    void sendRedpacket(String province, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void getAddUserConfig(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void muteStatus(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * black is an int; succBlackUser declares in_black_list and a blacked string.
     */
    void blackUser(int black, String tagid, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * An int version is sent with groupName; succGetShareChannel declares raw JSON.
     */
    void getShareChannel(int version, String groupName, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * searchType is an int passed with the search text; succFindUserList declares a GroupUserInfo
     * list.
     */
    void findUserList(String sourceName, String searchContent, int searchType, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * zone_no and is_muted are sent with tagid; succMuteUser declares is_everyone_muted and muted.
     */
    void chatRoomMute(String tagid, String zone_no, int is_muted, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void createGroup(OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * isOpenRb has a parameter of the same name in succgetRedBagDetail.
     */
    void getRedBagDetail(boolean isOpenRb, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    void handleInvitation(String invite, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * Takes a ryToken string; succInviteCode declares a user_id.
     */
    void InviteCode(String ryToken, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);

    /**
     * Sends the room id, name and portrait URI with the message text; the first three match the
     * leading fields of succAddChatRoom.
     */
    void addChatRoomContent(String roomid, String groupName, String portraitUri, String message, OnMessageFragmenFinishedListenter onMessageFragmenFinishedListenter);
}
