/*
 * Declares the results a message screen receives for red packets, chat rooms, groups, users and
 * replies. Some callbacks carry parsed bean lists and some a raw JSONObject; a few, such as
 * succGetGroupUserList, carry both. The UserInfo imported here is the IM library's model, so it
 * differs from com.belrara.tuitui.bean.UserInfo used by other views in this package. Paged lists
 * come with a refresh flag, a page number or both, so the implementer chooses between replacing
 * and appending its data.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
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

public interface MessageFragmentView extends BaseView {


    /**
     * The type and total come back with the list, so one callback serves every record type and the
     * total is known without counting the list.
     */
    void succGetredpacketList(int type, int total, List<RedPacketRecordInfo> infos);

    void succopenSysRedpacket(String money, JSONObject data);

    void succsendRedpacket(String group_id, JSONObject data);//发红包

    void succgetConfigChat(List<CommunicationInfo> infos);

    void succgetchatRoomDetail(JSONObject jsonData);

    /**
     * The third argument is the IM library's UserInfo, so callers pass an io.rong model rather
     * than com.belrara.tuitui.bean.UserInfo.
     */
    void succchatRoomUserStatus(JSONObject jsonData, boolean is_reject, UserInfo info);

    void succsaveChatRoomName(String name, String newName);

    void succmuteStatus(int is_mute, String groupId);

    /**
     * succBlackUser and succMuteUser share a signature: an int type plus the token string that
     * identifies the user concerned.
     */
    void succBlackUser(int mType, String rongToken);

    void succMuteUser(int mType, String rongToken);

    /**
     * One of the few failure callbacks in this interface; it carries a status int and a message in
     * place of data.
     */
    void errorgetDetail(int status,String msg);

    void succGetShareChannel(JSONObject data);

    void succCloseChatRoom(String groupId);

    /**
     * The page number and name come back with the list, so the implementer can match the results
     * to the query it made.
     */
    void succgetChatRoomList(boolean isRefresh, List<ChatInfo> infos, int page, String name);


    void succSaveGroupName(String name, String name1);

    /**
     * Unlike the succ-prefixed callbacks, these two hand over only a text or url, plus a ChatInfo
     * in the first case.
     */
    void hasingroup(String text, ChatInfo info);

    void groupfull(String url);

    void succAddChatRoom(String groupId, String groupName, String url, ChatInfo info);

    void succGetAttnStatus(JSONObject data);

    void succAddGroup(String groupId, String groupName, String url, String desc);

    void succgetChatRoomFriendList(boolean refresh, List<ChatUserInfo> infos);

    void succQuitGroup(String quit, ChatInfo id);

    void succInviteGroupUser(String groupId);

    void succInviteCode(String code);

    void succGetGroupList(List<GroupInfo> infos);

    void succGetAddUserConfig(List<AddUserConfig> infos);

    /**
     * Eight arguments; the head image list is typed as QyFindPeople.PeopleInfo objects, not
     * strings, so callers read the images from those objects.
     */
    void succGetGroupNewMsg(String msg, String group_id, String position, String nickname, int type, int total, List<QyFindPeople.PeopleInfo> head_img_urls, String mobile);

    void succGetGroupInfo(String group_id, List<GroupUserInfo> infos, String group_name, int type, int total);

    /**
     * Delivers both the parsed GroupUserInfo list and the raw JSONObject, so fields outside the
     * bean stay available to the implementer.
     */
    void succGetGroupUserList(String group_id, String nickname, int page, int type,
                              List<GroupUserInfo> infos,
                              JSONObject data);

    void succGetUserInfo(JSONObject data);

    void succCreateGroup(JSONObject data);


    void succGetUserList(List<GroupUserInfo> lists, boolean isRefresh);

    void succFindUserList(List<GroupUserInfo> lists);

    void succGetReplyList(int type, List<ReplyMessageInfo> lists);

    void succRemoveMsg();

    void succGetgroupNewsList(List<FriendMsgInfo> infos);

    /**
     * The extra boolean comes with the detail data; the other succgetRedBagDetail, in MainView,
     * takes only the JSONObject.
     */
    void succgetRedBagDetail(JSONObject data, boolean isShowPage);


    void succGettimeTrameRedpacket(JSONObject data);

    void succHandleInvitation(JSONObject data);
}
