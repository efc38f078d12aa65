/*
 * Lists group-related "friend messages" and lets the user accept one. init binds views, attaches a
 * FriendMsgAdapter and asks the presenter for groupNewsList, whose result arrives in
 * succGetgroupNewsList. Tapping an item's add control records its position and item, then calls
 * presenter.addGroup. The presenter replies through succAddGroup, which marks the row accepted and
 * opens GroupChatActivity, or through groupfull, which marks the row full. Both replies rely on
 * currentPos and current_item set by the last tap. Server and exception errors are routed to
 * CodeUtil.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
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
import com.belrara.tuitui.modules.main.Adapter.FriendMsgAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendMsgActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter>
        implements MessageFragmentView {


    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.recycler_msg)
    RecyclerView recycler_msg;
    /**
     * Owns the row data. setNewData replaces the list and setData updates a single row after an
     * add attempt.
     */
    FriendMsgAdapter msgAdapter;//好友消息

    Activity activity;

    /**
     * Starts at 0 and is only changed by a tap. Together with current_item, it identifies which
     * row the next add result should update.
     */
    int currentPos;//当前点击的条目位置
    /**
     * Null until the first tap, which is what the guards in succAddGroup and groupfull rely on.
     */
    FriendMsgInfo current_item;//当前点击的条目

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_friendmsg;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("好友消息");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        ButterKnife.bind(this);
        //好友消息
        msgAdapter = new FriendMsgAdapter(new FriendMsgAdapter.AddCLick() {
            @Override
            public void addClick(int pos, FriendMsgInfo item) {
                // Saved before the request so the asynchronous reply can update the same row. A
                // second tap before the reply arrives overwrites both values.
                currentPos = pos;
                current_item = item;
                // The numeric gid and pid are turned into strings by appending an empty string;
                // pname is passed through unchanged.
                presenter.addGroup( item.getGid()+"",0, item.getPname(), item.getPid()+"");
            }
        });
        recycler_msg.setLayoutManager(new LinearLayoutManager(activity));
        recycler_msg.setAdapter(msgAdapter);
        // Requested after the adapter is attached, so the result always has an adapter to fill.
        presenter.groupNewsList();
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealCode(int errCode, String msg) {
        // Hands server error codes and messages to the shared handler instead of handling them
        // here.
        CodeUtil.dealCode(this, errCode, msg);
    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void succGetGroupNewMsg(String key, String msgType, String time, String groupId, int currentPage, int pageSize, List<QyFindPeople.PeopleInfo> data, String keyword) {

    }

    @Override
    public void succCreateGroup(JSONObject response) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> userInfoList) {

    }

    @Override
    public void succGetGroupInfo(String groupName, List<GroupUserInfo> userInfoList, String groupId, int currentPage, int pageSize) {
        // A null or empty member list yields an empty picture list, and the group is still
        // registered with that portrait.
        List<String> pic_list = new ArrayList<>();
        if (userInfoList != null && userInfoList.size() > 0) {
            for (int i = 0; i < userInfoList.size(); i++) {
                pic_list.add(userInfoList.get(i).getPic());
            }
        }
        String pic_json = StringUtils.listToString(pic_list);
        // Registers the group's name and portrait with RongCloud; the portrait Uri is the list
        // string produced by listToString, not a single image address.
        RongYunConnectUtils.setGroupInfo(new Group(groupId, groupName, Uri.parse(pic_json)));
    }

    @Override
    public void succAddGroup(String msg, String groupId, String groupImg, String groupName) {
        ToastUtils.show(msg);
        // Only updates a row after a tap has set current_item. The row is changed locally to 1,
        // with no reload from the server.
        if (currentPos > -1 && current_item != null) {
            current_item.setIs_accept(1);
            msgAdapter.setData(currentPos, current_item);
        }
        // Opens the group chat even when no row was updated, using the groupId the presenter
        // returned.
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("targetGroupId", groupId);
        startActivity(intent);


    }

    @Override
    public void succQuitGroup(String msg, ChatInfo chatInfo) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> communicationInfoList) {

    }

    @Override
    public void errorgetDetail(int Code, String error) {

    }

    @Override
    public void succGetAttnStatus(JSONObject response) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succInviteGroupUser(String msg) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean temp, List<ChatUserInfo> data) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject obj, boolean b, UserInfo chatUserInfo) {

    }

    @Override
    public void succmuteStatus(int muteStatus, String to_uid) {

    }

    @Override
    public void succgetChatRoomList(boolean loadMore, List<ChatInfo> chatInfoList, int currentPage, String totalPage) {

    }

    @Override
    public void succAddChatRoom(String errMsg, String roomId, String roomName, ChatInfo data) {

    }

    @Override
    public void succCloseChatRoom(String errMsg) {

    }

    @Override
    public void succSaveGroupName(String msg, String name) {

    }

    @Override
    public void succsaveChatRoomName(String msg, String name) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> data, boolean isAllSelectShow) {

    }

    @Override
    public void hasingroup(String msg, ChatInfo chatInfo) {

    }

    @Override
    public void succMuteUser(int close, String id) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> data) {

    }

    @Override
    public void groupfull(String msg) {
        // Shows the server's message, then marks the tapped row with 3. Unlike succAddGroup, it
        // does not navigate anywhere.
        ToastUtils.show(msg);
        if (currentPos > -1 && current_item != null) {
            current_item.setIs_accept(3);
            msgAdapter.setData(currentPos, current_item);
        }
    }

    @Override
    public void succInviteCode(String inviteCode) {

    }

    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succBlackUser(int status, String uid) {

    }

    @Override
    public void succGetGroupUserList(String msg,String groupId,int currentPage, int pageSize, List<GroupUserInfo> userInfoList, JSONObject response) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfoList) {

    }

    @Override
    public void succHandleInvitation(JSONObject response) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject response, boolean isGroup) {

    }

    @Override
    public void succopenSysRedpacket(String randomAmount, final JSONObject userLogin) {

    }

    @Override
    public void succsendRedpacket(String url, JSONObject params) {

    }

    @Override
    public void succGetReplyList(int currentPage, List<ReplyMessageInfo> data) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> groupNewsList) {
        // A null or empty result only shows the empty label. It does not clear rows the adapter
        // already holds.
        if (groupNewsList != null && groupNewsList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            msgAdapter.setNewData(groupNewsList);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void succGetShareChannel(JSONObject data) {

    }

    @Override
    public void succGetredpacketList(int page, int total, List<RedPacketRecordInfo> recordList) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject data) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject data) {

    }

}
