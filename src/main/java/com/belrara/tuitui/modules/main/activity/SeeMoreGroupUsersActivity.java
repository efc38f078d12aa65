/*
 * Shows the members of one chat group in a five-column grid, followed by action cells that open
 * ChooseGroupUserActivity to add or remove members. The group id arrives in the "targetGroupId"
 * intent extra. On every resume, if the stored login state is true and the id is non-empty, the
 * MessageFragmentPresenter is asked for the member list and answers through succGetGroupUserList.
 * That callback keeps the raw response JSON in groupData, which the remove action forwards to the
 * chooser. Only that callback and the two error callbacks do anything; the other
 * MessageFragmentView methods have empty bodies.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.belrara.tuitui.modules.main.Adapter.GroupUsersAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class SeeMoreGroupUsersActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    /**
     * Filled by ButterKnife.bind in init from the view with id recycler_group_user.
     */
    @BindView(R.id.recycler_group_user)
    RecyclerView recycler_group_users;
    /**
     * Created in init; its data is replaced wholesale each time a member list loads.
     */
    GroupUsersAdapter groupUsersAdapter;
    Activity activity;
    private String targetGroupId = "";
    /**
     * Raw JSON of the latest member-list response; it stays empty until the first response, so a
     * remove click before then forwards an empty string.
     */
    String groupData = "";

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(SeeMoreGroupUsersActivity.this);
    }


    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // May be null if the extra is missing; onResume then skips loading.
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        // Binding must come before the next lines use recycler_group_users, which is null until
        // then.
        ButterKnife.bind(this);
        groupUsersAdapter = new GroupUsersAdapter();
        recycler_group_users.setLayoutManager(new GridLayoutManager(this, 5));
        recycler_group_users.setAdapter(groupUsersAdapter);
        groupUsersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked cell from the adapter's data; a null entry is ignored, and a
                // cell whose type is neither 1 nor 2 does nothing.
                GroupUserInfo item = (GroupUserInfo) adapter.getData().get(position);
                if (item == null) return;
                // type 1: add members, type 2: remove members
                if (item.getType() == 1) {
                    Intent intent = new Intent(activity, ChooseGroupUserActivity.class);
                    intent.putExtra("group_id", targetGroupId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (item.getType() == 2) {
                    Intent intent = new Intent(activity, ChooseGroupUserActivity.class);
                    intent.putExtra("group_id", targetGroupId);
                    // Only the remove action forwards groupData, the JSON of the last loaded list,
                    // along with the group id.
                    intent.putExtra("group_data", groupData);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_seemoregroupusers;
    }


    @Override
    public void onError(int errorCode) {

    }


    @Override
    public void errorDealWith(Exception exception) {
        // Error handling is left to CodeUtil with this activity as context; the grid keeps its
        // previous contents.
        CodeUtil.dealErrcode(SeeMoreGroupUsersActivity.this, exception);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int responseCode, String responseInfo) {
        CodeUtil.dealCode(SeeMoreGroupUsersActivity.this, responseCode, responseInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from ChooseGroupUserActivity reloads the
        // list, so added or removed members show up.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false) && !StringUtils.isNullOrEmpty(targetGroupId)) {
            presenter.getgroupUserList(targetGroupId);
        }
    }

    @Override
    public void succGetGroupUserList(String targetName, String targetGroupId, int isSend, int page, List<GroupUserInfo> userList, JSONObject jsonObject) {

        // Keeps the whole response JSON for the remove action's intent.
        groupData = jsonObject.toString();
        // The title counts the members as received, before the action cells are appended.
        commonTitleView.setTitle("群成员(" + userList.size() + ")");
        // isInGroup becomes true only when the first listed member has a positive uid equal to the
        // uid stored in preferences; no other member is checked.
        boolean isInGroup = false;
        if (userList != null && userList.size() > 0) {
            GroupUserInfo groupUserInfo0 = userList.get(0);
            if (groupUserInfo0 != null && groupUserInfo0.getUid() > 0) {
                if (SpUtils.getInstance(activity).getKeyString("uid", "").equals(groupUserInfo0.getUid() + "")) {
                    isInGroup = true;
                }
            }
        }

        // An add cell of type 1 is always appended after the members.
        GroupUserInfo groupUser = new GroupUserInfo();
        groupUser.setType(1);
        userList.add(groupUser);

        // A remove cell of type 2 follows only when isInGroup holds. Example: three members with
        // the current user first give a title count of 3 and five cells (three members, add,
        // remove); with someone else first there are four cells and no remove.
        if (isInGroup && userList.size() > 1) {
            GroupUserInfo groupUser1 = new GroupUserInfo();
            groupUser1.setType(2);
            userList.add(groupUser1);
        }

        // The received list itself, now ending with the action cells, becomes the adapter's data.
        groupUsersAdapter.setNewData(userList);

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> groupUserInfoList) {

    }

    @Override
    public void succGetAttnStatus(JSONObject jsonObject) {

    }

    @Override
    public void succSaveGroupName(String group_id, String chat_name) {

    }

    @Override
    public void succmuteStatus(int state, String group_id) {

    }

    @Override
    public void succMuteUser(int state, String group_id) {

    }

    @Override
    public void succCreateGroup(JSONObject jsonObject) {

    }

    @Override
    public void succInviteGroupUser(String group_id) {

    }

    @Override
    public void succQuitGroup(String groupName, ChatInfo friendMsgInfo) {

    }

    @Override
    public void succRemoveMsg() {

    }


    @Override
    public void succgetChatRoomFriendList(boolean isAll, List<ChatUserInfo> userInfoList) {


    }

    @Override
    public void succAddChatRoom(String chat_room_cover, String chat_name, String chat_room_id, ChatInfo chatInfo) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject json, boolean isUp, UserInfo userInfo) {

    }

    @Override
    public void succBlackUser(int isInBlack, String relation) {

    }

    @Override
    public void groupfull(String chat_room_id) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject jsonObject) {

    }

    @Override
    public void succCloseChatRoom(String chat_room_id) {

    }

    @Override
    public void succsaveChatRoomName(String chat_name, String chat_room_id) {

    }

    @Override
    public void errorgetDetail(int roomId, String message) {

    }

    @Override
    public void succGetReplyList(int type, List<ReplyMessageInfo> replyMessageInfoList) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> friendMsgInfoList) {

    }

    @Override
    public void succgetChatRoomList(boolean isAll, List<ChatInfo> chatInfoList, int code, String msg) {

    }

    @Override
    public void succsendRedpacket(String redpacketId, JSONObject jsonObject) {

    }

    @Override
    public void succopenSysRedpacket(String redpacketId, JSONObject jsonObject) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject jsonObject) {

    }

    @Override
    public void hasingroup(String groupId, ChatInfo chatInfo) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> configList) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupList) {

    }

    @Override
    public void succGetGroupNewMsg(String next, String prev, String pre_has_more, String next_has_more, int code, int num, List<QyFindPeople.PeopleInfo> mMessageList, String msg) {

    }

    @Override
    public void succAddGroup(String targetGroupId, String targetName, String targetHead, String isGroup) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject jsonObject, boolean isOpen) {

    }

    @Override
    public void succInviteCode(String inviteCode) {

    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {

    }

    @Override
    public void succGetredpacketList(int all_count, int send_count, List<RedPacketRecordInfo> redPacketRecordInfoList) {

    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject) {

    }

    @Override
    public void succGetGroupInfo(String targetGroup, List<GroupUserInfo> userList, String inviteCode, int code, int adminUid) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> userList, boolean isSearch) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> addUserConfigList) {

    }
}
