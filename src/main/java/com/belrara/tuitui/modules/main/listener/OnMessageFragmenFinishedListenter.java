/*
 * Callbacks for the message and chat screens: group members, chat room lists and details, red
 * packets, mute and block state, sharing and invitations. Most take parsed bean lists or a raw
 * JSONObject, while hasingroup, groupfull and errorgetDetail report outcomes not named as plain
 * success. UserInfo here is the io.rong.imlib model, not the app's bean of the same name used by
 * the friends listener.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.bean.CommunicationInfo;
import com.belrara.tuitui.bean.FriendMsgInfo;
import com.belrara.tuitui.bean.GroupInfo;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.bean.ReplyMessageInfo;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnMessageFragmenFinishedListenter extends BaseListener{
    void succGetUserList(List<GroupUserInfo> userlist, boolean isload);

    void succGetgroupNewsList(List<FriendMsgInfo> msgList);

    void succGetReplyList(int code, List<ReplyMessageInfo> replylist);

    void succRemoveMsg();

    void succGetGroupList(List<GroupInfo> grouplist);


    void succgetConfigChat(List<CommunicationInfo> configChats);

    void succgetchatRoomDetail(JSONObject object);

    void succgetChatRoomFriendList(boolean isload, List<ChatUserInfo> userlist);

    /**
     * Besides the load flag and list, this passes a page number and a message string.
     */
    void succgetChatRoomList(boolean isload, List<ChatInfo> list,int page,String msg);

    void hasingroup(String groupid,ChatInfo chatInfo);

    void succAddGroup(String groupid,String groupName,String groupPortrait,String content);
    void groupfull(String content);

    void succCloseChatRoom(String roomid);


    void succGetUserInfo(JSONObject object);

    /**
     * Reports a failure as a numeric code with a message, unlike the success callbacks around it.
     */
    void errorgetDetail(int code, String msg);


    /**
     * The ChatInfo parameter has the same type as the one IMessageFragmentModel.joinChatRoom
     * accepts.
     */
    void succAddChatRoom(String roomid, String groupName, String portraitUri, ChatInfo info);
    /**
     * needReturn and currInfo line up with the needInvit flag and UserInfo that
     * IMessageFragmentModel.chatRoomUserStatus accepts.
     */
    void succchatRoomUserStatus(JSONObject object,boolean needReturn,UserInfo currInfo);
    void succsaveChatRoomName(String roomid,String roomName);

    /**
     * Takes a ChatInfo, as do the quitGroup and quitChatRoom requests in IMessageFragmentModel.
     */
    void succQuitGroup(String groupid,ChatInfo info);

    void succInviteGroupUser(String groupid);

    void succGetredpacketList(int page, int is_cert_phone, List<RedPacketRecordInfo> redpacketlist);

    void succsendRedpacket(String userId, JSONObject object);

    void succGettimeTrameRedpacket(JSONObject object);

    void succGetAttnStatus(JSONObject object);

    void succopenSysRedpacket(String code, JSONObject object);

    /**
     * Carries both parsed fields (name, type, member count, member list) and the raw result
     * JSONObject, so data not mapped into parameters stays reachable.
     */
    void succGetGroupUserList(String toId, String groupName, int groupType, int groupMemberCount, List<GroupUserInfo> groupUserList, JSONObject result);

    void succsaveGroupName(String groupid,String name);


    /**
     * Has the same group fields as succGetGroupUserList, but with a result code string and no raw
     * JSON.
     */
    void succGetGroupInfo(String resultCode, List<GroupUserInfo> list, String groupName, int groupType, int groupMemberCount );

    /**
     * Despite its name, count is a list of QyFindPeople.PeopleInfo; the numeric count arrives
     * separately as unreadcount.
     */
    void succGetGroupNewMsg(String groupid,String headImgUrl,String nikeName,String title,int isShowLine, int unreadcount, List<QyFindPeople.PeopleInfo> count,String content);

    void succGetAddUserConfigs(List<AddUserConfig> info);

    void succmuteStatus(int version, String tips);

    void succMuteUser(int is_everyone_muted, String muted);
    void succBlackUser(int in_black_list, String blacked);
    void succGetShareChannel(JSONObject object);

    void succFindUserList(List<GroupUserInfo> userList);
    void succCreateGroup(JSONObject object);

    /**
     * isOpenRb matches the flag of the same name taken by getRedBagDetail in
     * IMessageFragmentModel.
     */
    void succgetRedBagDetail(JSONObject object, boolean isOpenRb);

    void succHandleInvitation(JSONObject object);

    void succInviteCode(String user_id);
}
