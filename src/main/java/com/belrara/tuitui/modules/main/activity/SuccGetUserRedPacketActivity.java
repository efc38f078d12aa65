package com.belrara.tuitui.modules.main.activity;

import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belrara.tuitui.modules.main.Adapter.RedPacketRecordsAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.toolutil.GlideUtil;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 红包详情：发红包的人（"pic"、"nickname"）和祝福语（"content"），
 * 以及 group/redpacketList?red_id 返回的我抢到的金币和领取记录。
 */
public class SuccGetUserRedPacketActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    /**
     * Only ever made visible here, so when no coins were won the visibility set in the layout
     * stays.
     */
    private TextView tv_red_coin;
    /**
     * Created in init before the request goes out, so it exists by the time the records arrive.
     */
    private RedPacketRecordsAdapter adapter;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_succgetuserredpacket;
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        // The presenter is given this activity as the view it calls back.
        return new MessageFragmentPresenter(this);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Runs after the base class has set up commonTitleView, which it then titles.
        commonTitleView.setTitle("红包详情");
    }

    @Override
    protected void init() {
        super.init();
        CircleImageView img_red_owner = findViewById(R.id.img_red_owner);
        // Sender details are not fetched again; they come only from the extras of the opening
        // intent.
        GlideUtil.setImage(this, getIntent().getStringExtra("pic"), img_red_owner, "");
        ((TextView) findViewById(R.id.tv_red_owner)).setText(getIntent().getStringExtra("nickname"));
        ((TextView) findViewById(R.id.tv_red_content)).setText(getIntent().getStringExtra("content"));
        tv_red_coin = findViewById(R.id.tv_red_coin);
        RecyclerView recycler_red_records = findViewById(R.id.recycler_red_records);
        recycler_red_records.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedPacketRecordsAdapter();
        recycler_red_records.setAdapter(adapter);
        // Runs last, once the views and the adapter exist; without a red_id extra the presenter is
        // handed null.
        presenter.getRedpacketList(getIntent().getStringExtra("red_id"));
    }

    /**
     * The model passes the packet's status, the coins I got from it and the records.
     */
    @Override
    public void succGetredpacketList(int status, int coin, List<RedPacketRecordInfo> infos) {
        // For example, coin 12 shows "12金币", while zero or a negative value leaves the view as it
        // was.
        if (coin > 0) {
            tv_red_coin.setVisibility(View.VISIBLE);
            tv_red_coin.setText(coin + "金币");
        }
        // setNewData replaces the whole record list instead of appending, so a repeated call shows
        // only the latest records.
        adapter.setNewData(infos);
    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions from the request go to CodeUtil's shared handling.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String exception) {
        // Server error codes and their messages go to CodeUtil.dealCode, the same path
        // MineUserInfoActivity uses.
        CodeUtil.dealCode(this, errorCode, exception);
    }

    @Override
    public void onError(int apiCode) {
    }

    @Override
    public void dealNoNet() {
    }

    @Override
    public void succopenSysRedpacket(String money, JSONObject data) {
    }

    @Override
    public void succsendRedpacket(String group_id, JSONObject data) {
    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> infos) {
    }

    @Override
    public void succgetchatRoomDetail(JSONObject jsonData) {
    }

    @Override
    public void succchatRoomUserStatus(JSONObject jsonData, boolean is_reject, UserInfo info) {
    }

    @Override
    public void succsaveChatRoomName(String name, String newName) {
    }

    @Override
    public void succmuteStatus(int is_mute, String groupId) {
    }

    @Override
    public void succBlackUser(int mType, String rongToken) {
    }

    @Override
    public void succMuteUser(int mType, String rongToken) {
    }

    @Override
    public void errorgetDetail(int status,String msg) {
    }

    @Override
    public void succGetShareChannel(JSONObject data) {
    }

    @Override
    public void succCloseChatRoom(String groupId) {
    }

    @Override
    public void succgetChatRoomList(boolean isRefresh, List<ChatInfo> infos, int page, String name) {
    }

    @Override
    public void succSaveGroupName(String name, String name1) {
    }

    @Override
    public void hasingroup(String text, ChatInfo info) {
    }

    @Override
    public void groupfull(String url) {
    }

    @Override
    public void succAddChatRoom(String groupId, String groupName, String url, ChatInfo info) {
    }

    @Override
    public void succGetAttnStatus(JSONObject data) {
    }

    @Override
    public void succAddGroup(String groupId, String groupName, String url, String desc) {
    }

    @Override
    public void succgetChatRoomFriendList(boolean refresh, List<ChatUserInfo> infos) {
    }

    @Override
    public void succQuitGroup(String quit, ChatInfo id) {
    }

    @Override
    public void succInviteGroupUser(String groupId) {
    }

    @Override
    public void succInviteCode(String code) {
    }

    @Override
    public void succGetGroupList(List<GroupInfo> infos) {
    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> infos) {
    }

    @Override
    public void succGetGroupNewMsg(String msg, String group_id, String position, String nickname, int type, int total, List<QyFindPeople.PeopleInfo> head_img_urls, String mobile) {
    }

    @Override
    public void succGetGroupInfo(String group_id, List<GroupUserInfo> infos, String group_name, int type, int total) {
    }

    @Override
    public void succGetGroupUserList(String group_id, String nickname, int page, int type, List<GroupUserInfo> infos, JSONObject data) {
    }

    @Override
    public void succGetUserInfo(JSONObject data) {
    }

    @Override
    public void succCreateGroup(JSONObject data) {
    }

    @Override
    public void succGetUserList(List<GroupUserInfo> lists, boolean isRefresh) {
    }

    @Override
    public void succFindUserList(List<GroupUserInfo> lists) {
    }

    @Override
    public void succGetReplyList(int type, List<ReplyMessageInfo> lists) {
    }

    @Override
    public void succRemoveMsg() {
    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> infos) {
    }

    @Override
    public void succgetRedBagDetail(JSONObject data, boolean isShowPage) {
    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject data) {
    }

    @Override
    public void succHandleInvitation(JSONObject data) {
    }
}
