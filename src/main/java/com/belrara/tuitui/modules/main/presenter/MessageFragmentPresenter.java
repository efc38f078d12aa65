/*
 * Connects the message screen's view to its model: each public request method passes its
 * arguments, plus this presenter as the completion listener, to one MessageFragmentModel created
 * with the presenter. The model answers by calling the listener methods, and each overridden
 * listener method forwards its arguments unchanged to the view, sometimes under a slightly
 * different view method name. The view reference is the only state the two directions share. Once
 * onDestroy clears it, every callback returns without doing anything, while the request methods
 * still reach the model because they never check the view.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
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
import com.belrara.tuitui.modules.main.listener.OnMessageFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IMessageFragmentModel;
import com.belrara.tuitui.modules.main.model.IModel.MessageFragmentModel;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MessageFragment的presnter
 */

public class MessageFragmentPresenter extends BasePresenter<MessageFragmentView> implements OnMessageFragmenFinishedListenter {
    /**
     * View that receives every result below. It is set by the constructor and cleared in
     * onDestroy, so results that arrive after the screen is destroyed are dropped.
     */
    private MessageFragmentView mView;
    /**
     * Created together with the presenter and never replaced, so every request in this class goes
     * to the same model instance; each call passes this presenter as the listener, which is how
     * results find their way to the callbacks above.
     */
    private IMessageFragmentModel mFragmentModel = new MessageFragmentModel();

    /**
     * Only stores the view; no request starts here, so the screen must call one of the request
     * methods below before any callback can fire.
     */
    public MessageFragmentPresenter(MessageFragmentView view) {
        mView = view;
    }

    /**
     * Runs the base class cleanup first and then drops the view. Request methods can still be
     * called afterwards, but their results are not forwarded to any view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    /**
     * General failure path: the exception from the model is handed to the view as received, so the
     * view decides how to show it.
     */
    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    /**
     * Failure reported as a numeric code plus message rather than an exception; both values are
     * passed through without being inspected.
     */
    @Override
    public void errorDealCode(int code, String errorMessage) {
        if (mView != null) {
            mView.errorDealCode(code, errorMessage);
        }
    }

    /**
     * The listener and view names differ here (noNetDealWith versus dealNoNet), so renaming either
     * side needs the other updated to match.
     */
    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    public void succLogout(JSONObject jsonObject) {

    }

    /**
     * Unread count and reply list reach the view in a single call; the presenter does not compare
     * the count with the list size.
     */
    @Override
    public void succGetReplyList(int unreadMsg, List<ReplyMessageInfo> receivedCommentMsg) {
        if (mView != null) {
            mView.succGetReplyList(unreadMsg, receivedCommentMsg);
        }
    }

    /**
     * All eight summary values go to the view in the order they arrive. Several are Strings, so
     * swapping two of them in either signature would still compile and show the wrong value
     * without any error.
     */
    @Override
    public void succGetGroupNewMsg(String unreadMsg, String pullMsg, String callMsg, String remindMsg, int unreadUserMsg, int unreadChatroomMsg, List<QyFindPeople.PeopleInfo> peopleInfoList, String newFriendApplyMsg) {
        if (mView != null) {
            mView.succGetGroupNewMsg(unreadMsg, pullMsg, callMsg, remindMsg, unreadUserMsg, unreadChatroomMsg, peopleInfoList, newFriendApplyMsg);
        }
    }

    @Override
    public void succRemoveMsg() {
        if (mView != null) {
            mView.succRemoveMsg();
        }
    }

    @Override
    public void succGetShareChannel(JSONObject json) {
        if (mView != null) {
            mView.succGetShareChannel(json);
        }
    }

    @Override
    public void succHandleInvitation(JSONObject json) {
        if (mView != null) {
            mView.succHandleInvitation(json);
        }
    }

    /**
     * Plural on the listener side and singular on the view side (succGetAddUserConfig); the list
     * itself is forwarded as is.
     */
    @Override
    public void succGetAddUserConfigs(List<AddUserConfig> configs) {
        if (mView != null) {
            mView.succGetAddUserConfig(configs);
        }
    }

    @Override
    public void succGetUserInfo(JSONObject json) {
        if (mView != null) {
            mView.succGetUserInfo(json);
        }
    }

    /**
     * isApproval and isTop arrive as plain ints and are passed on without interpretation; their
     * meaning lives in the model and the view.
     */
    @Override
    public void succGetGroupInfo(String groupName, List<GroupUserInfo> list, String avatar, int isApproval, int isTop) {
        if (mView != null) {
            mView.succGetGroupInfo(groupName, list, avatar, isApproval, isTop);
        }
    }

    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean isRefresh) {
        if (mView != null) {
            mView.succGetUserList(list, isRefresh);
        }
    }

    /**
     * The order of all six arguments is kept exactly. userId and nickName are both Strings, so a
     * reordered signature would compile silently.
     */
    @Override
    public void succGetGroupUserList(String userId, String nickName, int userSource, int isInfoApproval, List<GroupUserInfo> groupUserInfoList, JSONObject jsonObject) {
        if (mView != null) {
            mView.succGetGroupUserList(userId, nickName, userSource, isInfoApproval, groupUserInfoList, jsonObject);
        }
    }

    @Override
    public void succInviteGroupUser(String groupId) {
        if (mView != null) {
            mView.succInviteGroupUser(groupId);
        }
    }

    @Override
    public void succFindUserList(List<GroupUserInfo> groupUserInfoList) {
        if (mView != null) {
            mView.succFindUserList(groupUserInfoList);
        }
    }

    /**
     * Lower-case "succsaveGroupName" on the listener maps to "succSaveGroupName" on the view, with
     * both strings forwarded in the same order.
     */
    @Override
    public void succsaveGroupName(String str, String groupName) {
        if (mView != null) {
            mView.succSaveGroupName(str, groupName);
        }
    }

    @Override
    public void succAddGroup(String str, String avatar, String type, String number1) {
        if (mView != null) {
            mView.succAddGroup(str, avatar, type, number1);
        }
    }

    /**
     * Whatever ChatInfo the model reports is forwarded unchanged; the presenter does not match it
     * against the ChatInfo given to joinChatRoom.
     */
    @Override
    public void succAddChatRoom(String str, String chatRoomName, String message, ChatInfo chatInfo) {
        if (mView != null) {
            mView.succAddChatRoom(str, chatRoomName, message, chatInfo);
        }
    }

    /**
     * The presenter has no branching of its own, so any choice between this outcome, groupfull and
     * a success callback is made before this method is called.
     */
    @Override
    public void hasingroup(String str, ChatInfo chatInfo) {
        if (mView != null) {
            mView.hasingroup(str, chatInfo);
        }
    }

    @Override
    public void groupfull(String groupId) {
        if (mView != null) {
            mView.groupfull(groupId);
        }
    }

    @Override
    public void succQuitGroup(String str, ChatInfo chatInfo) {
        if (mView != null) {
            mView.succQuitGroup(str, chatInfo);
        }
    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> list) {
        if (mView != null) {
            mView.succGetgroupNewsList(list);
        }
    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject json) {
        if (mView != null) {
            mView.succGettimeTrameRedpacket(json);
        }
    }

    @Override
    public void succopenSysRedpacket(String name, JSONObject json) {
        if (mView != null) {
            mView.succopenSysRedpacket(name, json);
        }
    }

    @Override
    public void succsendRedpacket(String name, JSONObject json) {
        if (mView != null) {
            mView.succsendRedpacket(name, json);
        }
    }

    /**
     * first and second are forwarded by position only; this class gives them no meaning beyond the
     * int type.
     */
    @Override
    public void succGetredpacketList(int first, int second, List<RedPacketRecordInfo> redPacketListInfos) {
        if (mView != null) {
            mView.succGetredpacketList(first, second, redPacketListInfos);
        }
    }

    @Override
    public void succCreateGroup(JSONObject json) {
        if (mView != null) {
            mView.succCreateGroup(json);
        }
    }

    @Override
    public void succInviteCode(String str) {
        if (mView != null) {
            mView.succInviteCode(str);
        }
    }

    @Override
    public void succGetGroupList(List<GroupInfo> list) {
        if (mView != null) {
            mView.succGetGroupList(list);
        }
    }

    @Override
    public void succgetRedBagDetail(JSONObject json, boolean isAdd) {
        if (mView != null) {
            mView.succgetRedBagDetail(json, isAdd);
        }
    }

    /**
     * The presenter keeps no paging state, so the caller has to remember totalCount and pass it
     * back into getChatRoomList for the next page.
     */
    @Override
    public void succgetChatRoomList(boolean isAdd, List<ChatInfo> list, int totalCount, String str) {
        if (mView != null) {
            mView.succgetChatRoomList(isAdd, list, totalCount, str);
        }
    }

    @Override
    public void succgetChatRoomFriendList(boolean isAdd, List<ChatUserInfo> list) {
        if (mView != null) {
            mView.succgetChatRoomFriendList(isAdd, list);
        }
    }

    @Override
    public void succgetchatRoomDetail(JSONObject json) {
        if (mView != null) {
            mView.succgetchatRoomDetail(json);
        }
    }

    /**
     * A separate error path from errorDealCode; code and message reach the view through
     * errorgetDetail rather than the general handler.
     */
    @Override
    public void errorgetDetail(int code, String message) {
        if (mView != null) {
            mView.errorgetDetail(code, message);
        }
    }

    @Override
    public void succCloseChatRoom(String roomId) {
        if (mView != null) {
            mView.succCloseChatRoom(roomId);
        }
    }

    @Override
    public void succGetAttnStatus(JSONObject json) {
        if (mView != null) {
            mView.succGetAttnStatus(json);
        }
    }

    /**
     * status is paired with userId so the view can tell which user the result belongs to.
     */
    @Override
    public void succBlackUser(int status, String userId) {
        if (mView != null) {
            mView.succBlackUser(status, userId);
        }
    }

    @Override
    public void succMuteUser(int status, String userId) {
        if (mView != null) {
            mView.succMuteUser(status, userId);
        }
    }

    @Override
    public void succmuteStatus(int status, String userId) {
        if (mView != null) {
            mView.succmuteStatus(status, userId);
        }
    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> list) {
        if (mView != null) {
            mView.succgetConfigChat(list);
        }
    }

    /**
     * The UserInfo object comes from the IM library import and is passed through without being
     * read.
     */
    @Override
    public void succchatRoomUserStatus(JSONObject json, boolean isAdd, UserInfo userInfo) {
        if (mView != null) {
            mView.succchatRoomUserStatus(json, isAdd, userInfo);
        }
    }

    @Override
    public void succsaveChatRoomName(String name, String message) {
        if (mView != null) {
            mView.succsaveChatRoomName(name, message);
        }
    }




    /**
     * From here on, each request method delegates straight to the model with this presenter as
     * listener and then returns. None of them checks mView, so calls made after onDestroy still
     * reach the model.
     */
    public void getShareChannel(int target, String articleId) {
        mFragmentModel.getShareChannel(target, articleId, this);
    }

    public void handleInvitation(String handleStatus) {
        mFragmentModel.handleInvitation(handleStatus, this);
    }

    public void getAddUserConfig() {
        mFragmentModel.getAddUserConfig(this);
    }

    public void getGroupInfo(String groupId) {
        mFragmentModel.getGroupInfo(groupId, this);
    }

    public void getUserInfo(String userId) {
        mFragmentModel.getUserInfo(userId, this);
    }

    /**
     * offset is a String cursor that is neither checked nor stored here, so the view has to supply
     * the right offset for each page.
     */
    public void getUserList(boolean isAdd, String offset) {
        mFragmentModel.getUserList(isAdd, offset, this);
    }

    public void getgroupUserList(String groupId) {
        mFragmentModel.getgroupUserList(groupId, this);
    }

    /**
     * The JSONArray reference is handed to the model directly; this presenter makes no copy of it.
     */
    public void inviteGroupUser(String groupId, JSONArray friendIds) {
        mFragmentModel.inviteGroupUser(groupId, friendIds, this);
    }

    public void findUserList(String friendIds, String groupId, int type) {
        mFragmentModel.findUserList(friendIds, groupId, type, this);
    }

    public void saveGroupName(String groupId, String groupName) {
        mFragmentModel.saveGroupName(groupId, groupName, this);
    }

    /**
     * The four values are forwarded in the same order, mixing the String groupId and groupCode
     * with an int id.
     */
    public void addGroup(String groupId, int id, String name, String groupCode) {
        mFragmentModel.addGroup(groupId, id, name, groupCode, this);
    }

    public void joinChatRoom(String groupId, String groupName, String groupAvatar, ChatInfo chatInfo) {
        mFragmentModel.joinChatRoom(groupId, groupName, groupAvatar, chatInfo, this);
    }

    public void quitGroup(String groupId, JSONArray friendIds, ChatInfo chatInfo) {
        mFragmentModel.quitGroup(groupId, friendIds, chatInfo, this);
    }

    public void quitChatRoom(String number, String groupName, ChatInfo chatInfo) {
        mFragmentModel.quitChatRoom(number, groupName, chatInfo, this);
    }

    public void groupNewsList() {
        mFragmentModel.groupNewsList(this);
    }

    public void getRedpacketList(String redbagCode) {
        mFragmentModel.getRedpacketList(redbagCode, this);
    }

    public void createGroup() {
        mFragmentModel.createGroup(this);
    }

    public void InviteCode(String type) {
        mFragmentModel.InviteCode(type, this);
    }

    /**
     * The public name differs from the model method it calls (groupList), so searching for one
     * name will not find the other.
     */
    public void getGroupList() {
        mFragmentModel.groupList(this);
    }

    /**
     * isRefresh and totalCount go straight to the model; see the succgetChatRoomList callback for
     * how totalCount comes back.
     */
    public void getChatRoomList(boolean isRefresh, int totalCount) {
        mFragmentModel.getChatRoomList(isRefresh, totalCount, this);
    }

    /**
     * Calls the model's chatRoomDetail; the "get" prefix exists only on this presenter method.
     */
    public void getchatRoomDetail(String roomId) {
        mFragmentModel.chatRoomDetail(roomId, this);
    }

    public void closeChatRoom(String roomId) {
        mFragmentModel.closeChatRoom(roomId, this);
    }

    public void getChatRoomFriendList(boolean isRefresh, String keyword) {
        mFragmentModel.getChatRoomFriendList(isRefresh, keyword, this);
    }

    public void getAttnStatus(String id) {
        mFragmentModel.getAttnStatus(id, this);
    }

    public void blackUser(int status, String userId) {
        mFragmentModel.blackUser(status, userId, this);
    }

    public void chatRoomMute(String id, String keyword, int status) {
        mFragmentModel.chatRoomMute(id, keyword, status, this);
    }

    /**
     * encrypted_data is forwarded untouched alongside the name, avatar and content; the presenter
     * does no encoding or decoding.
     */
    public void addChatRoomContent(String groupName, String groupAvatar, String content, String encrypted_data) {
        mFragmentModel.addChatRoomContent(groupName, groupAvatar, content, encrypted_data, this);
    }

    public void muteStatus() {
        mFragmentModel.muteStatus(this);
    }

    public void getConfigChat() {
        mFragmentModel.getConfigChat(this);
    }

    /**
     * Sends the caller's UserInfo along with the request; succchatRoomUserStatus also receives a
     * UserInfo, and the presenter itself neither reads nor keeps it.
     */
    public void chatRoomUserStatus(String keyword, String userId, boolean isRefresh, UserInfo userInfo) {
        mFragmentModel.chatRoomUserStatus(keyword, userId, isRefresh, userInfo, this);
    }

    public void saveChatRoomName(String roomId, String roomName) {
        mFragmentModel.saveChatRoomName(roomId, roomName, this);
    }

}
