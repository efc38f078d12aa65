/*
 * Shows the user's group chats in a RecyclerView, reloading them through the presenter each time
 * the screen resumes. A group count footer appears only when the list is non-empty; otherwise an
 * empty layout is shown. Tapping a row opens GroupChatActivity with the group id and the type and
 * coin values this screen was started with. When type is 1, groups with fewer than two members are
 * blocked. The create button asks the presenter to create a group. A successful reply saves the
 * group's info, posts a notification message into it, then opens that chat and closes this list.
 * Of the many view callbacks the shared presenter interface requires, this screen acts only on the
 * group-list, group-creation and error-code ones.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.belrara.tuitui.modules.main.Adapter.GroupListAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupListActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    Activity activity;
    GroupListAdapter adapter;
    @BindView(R.id.recycler_groups)
    RecyclerView recycler_groups;
    @BindView(R.id.tv_create_chat)
    TextView tv_create_chat;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    FooterViewHolder footerViewHolder;
    View footerview;
    private int type;
    private int coin;

    @Override
    protected void init() {
        super.init();
        // Kept so the anonymous listeners below can pass the activity as a Context, since `this`
        // inside them is the listener.
        activity = this;
        // Must run before recycler_groups is touched on the next lines; without it the bound
        // fields are still null and setLayoutManager throws.
        ButterKnife.bind(this);
        // Both extras default to 0 when the caller omits them; they are only forwarded to the
        // group chat screen.
        type = getIntent().getIntExtra("type", 0);
        coin = getIntent().getIntExtra("coin", 0);
        recycler_groups.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdapter(activity);
        recycler_groups.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped row's position indexes straight into the adapter's current data list.
                GroupInfo info = (GroupInfo) baseQuickAdapter.getData().get(i);
                if (info == null) {
                    return;
                }
                //红包人数限制
                if (type == 1){
                    // Applies only when type is 1: a group with user_num 1 gets a toast and no
                    // navigation, while user_num 2 goes on to open the chat.
                    if (info.getUser_num() < 2){
                        ToastUtils.show("群聊超过1人方可开启发红包功能");
                        return;
                    }
                }

                Intent intent = new Intent(activity, GroupChatActivity.class);
                // Appending "" turns the group id into a String for the extra.
                intent.putExtra("targetGroupId", info.getGroup_id() + "");
                intent.putExtra("type", type);
                intent.putExtra("coin", coin);
                startActivity(intent);

            }
        });

        // The footer is inflated and bound once here, with no parent. succGetGroupList attaches it
        // only when there are groups.
        footerview = View.inflate(activity, R.layout.footer_grouplist, null);
        footerViewHolder = new FooterViewHolder(footerview);
    }


    @OnClick({R.id.tv_create_chat})
    void createChat() {
        // The activity reacts to a created group in succCreateGroup.
        presenter.createGroup();
    }


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_grouplist;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list also refreshes after coming back from a
        // group chat.
        presenter.getGroupList();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("全部群聊");
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    /**
     * On a reply containing "data", caches the new group's info, sends a notification message into
     * it, and opens its chat once that send completes, whether or not the message is accepted.
     */
    @Override
    public void succCreateGroup(JSONObject data) {
        if (data != null) {
            JSONObject body = data.optJSONObject("data");
            if (body != null) {
                // optString yields an empty string rather than null when the key is absent.
                final String targetGroupId = body.optString("group_id");//群聊
                final String groupName = body.optString("group_name");//群聊
                List<String> urllist = new ArrayList<>();
                // The single URL comes from the "pic" preference and defaults to an empty string
                // when unset.
                urllist.add(SpUtils.getInstance(activity).getKeyString("pic", ""));
                String netPath = StringUtils.listToString(urllist);
                // The group's name and portrait are stored before the first message is sent into
                // it.
                RongYunConnectUtils.setGroupInfo(new Group(targetGroupId, groupName, Uri.parse(netPath)));//创建即保存群
                InformationNotificationMessage message = InformationNotificationMessage.obtain("创建群成功");
                RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetGroupId, message, "", "", new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Only the group id is passed here; the type and coin extras are not
                        // forwarded.
                        Intent intent = new Intent(activity, GroupChatActivity.class);
                        intent.putExtra("targetGroupId", targetGroupId);
                        startActivity(intent);
                        // Closing this activity means the user returns past the list from the new
                        // chat.
                        finish();
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        LogUtil.e("createGroup sendMessage:" + errorCode);
                        // After logging, the failure reuses the success path, whose code ignores
                        // the integer argument.
                        onSuccess(integer);
                    }
                });
            }
        }
    }

    @Override
    public void succGetGroupList(List<GroupInfo> lists) {
        // A null list and an empty list both fall through to the empty-state branch.
        if (lists != null && lists.size() > 0) {
            empty_layout.setVisibility(View.GONE);
            adapter.setNewData(lists);
            // The footer is removed before being added again, because this runs on every resume.
            // Without the removal, each refresh would stack another footer. For example, three
            // groups give one footer reading "3个群聊".
            adapter.removeAllFooterView();
            adapter.addFooterView(footerview);
            footerViewHolder.group_counts.setText(lists.size() + "个群聊");
        } else {
            // The footer is dropped and the data is replaced with an empty list so that stale rows
            // from an earlier load disappear behind the empty layout.
            adapter.removeAllFooterView();
            adapter.setNewData(new ArrayList<GroupInfo>());
            empty_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Like most callbacks below, this one is left empty because this screen does not use that
     * result.
     */
    @Override
    public void onError(int methodtag) {

    }


    @Override
    public void succGetUserInfo(JSONObject data) {

    }


    @Override
    public void succmuteStatus(int mute, String groupId) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject message, boolean success, UserInfo userInfo) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> groupinfolist, boolean isLoadMore) {

    }

    @Override
    public void succsendRedpacket(String message, JSONObject data) {

    }

    @Override
    public void succopenSysRedpacket(String message, JSONObject data) {

    }

    @Override
    public void succGetGroupNewMsg(String groupId, String account_id, String minusminTime, String minusmaxTime, int nextcursor, int totalpage, List<QyFindPeople.PeopleInfo> neMsgList, String message) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> newUserList) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject data, boolean isloadMore) {

    }

    @Override
    public void dealNoNet() {
    }


    @Override
    public void succgetConfigChat(List<CommunicationInfo> lists) {


    }

    @Override
    public void succgetchatRoomDetail(JSONObject data) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isLoadMore, List<ChatUserInfo> lists) {

    }

    @Override
    public void succsaveChatRoomName(String chatRoomid, String name) {

    }

    @Override
    public void succCloseChatRoom(String chatRoomid) {

    }

    @Override
    public void succMuteUser(int mute, String userid) {

    }

    @Override
    public void succgetChatRoomList(boolean isLoadMore, List<ChatInfo> lists, int total, String message) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succAddChatRoom(String id, String mess, String cmdMessage, ChatInfo info) {

    }

    @Override
    public void succQuitGroup(String mess, ChatInfo info) {

    }


    @Override
    public void errorDealWith(Exception e) {
        // Exceptions and error codes are both handed to CodeUtil together with this activity.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String message) {
        CodeUtil.dealCode(this, code, message);
    }

    @Override
    public void succBlackUser(int status, String userId) {

    }

    @Override
    public void succSaveGroupName(String groupid, String name) {

    }

    @Override
    public void succInviteGroupUser(String groupid) {

    }

    @Override
    public void succAddGroup(String message, String account_id, String nick_name, String extraMessage) {

    }

    @Override
    public void errorgetDetail(int code, String errorMsg) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> lists) {

    }

    @Override
    public void succGetGroupUserList(String groupid, String mywxid, int type, int keytype, List<GroupUserInfo> groupinfolist, JSONObject obj) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> infoList) {

    }

    @Override
    public void groupfull(String groupid) {
    }

    @Override
    public void succGetAttnStatus(JSONObject data) {

    }

    @Override
    public void hasingroup(String message, ChatInfo adapterData) {

    }

    @Override
    public void succGetReplyList(int total, List<ReplyMessageInfo> infoList) {

    }

    @Override
    public void succGetGroupInfo(String message, List<GroupUserInfo> user_info, String accountId, int total, int offset) {

    }

    @Override
    public void succHandleInvitation(JSONObject obj) {

    }


    @Override
    public void succGetredpacketList(int totalCount, int nextcursor, List<RedPacketRecordInfo> strings) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject data) {

    }

    @Override
    public void succGetShareChannel(JSONObject data) {

    }

    @Override
    public void succInviteCode(String code) {

    }

    /**
     * Holds the footer's count label. It is bound by ButterKnife to the inflated footer view, not
     * to the activity layout.
     */
    class FooterViewHolder {
        @BindView(R.id.group_counts)
        TextView group_counts;

        public FooterViewHolder(View v) {
            //将view注入ViewHolder
            ButterKnife.bind(this, v);
        }
    }
}
