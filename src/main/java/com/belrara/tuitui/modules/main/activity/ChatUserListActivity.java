/*
 * Shows the users of one chat room, identified by the "targetGroupId" intent extra, in a
 * pull-to-refresh list, and opens a user's profile screen when a row is tapped. Requests go
 * through the presenter's getChatRoomFriendList with a boolean that is true for a full reload and
 * false for the next batch. The answer comes back through succgetChatRoomFriendList, which
 * replaces or appends the adapter data and settles the refresh layout. The http flag is shared by
 * the load-more listener, the success callback and the error callbacks, and it holds off load-more
 * during a reload and after an empty batch. Of the MessageFragmentView callbacks, only the
 * friend-list success and the three error handlers do any work.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.Adapter.ChatUserListAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class ChatUserListActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    @BindView(R.id.recycler_user_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Activity activity;
    ChatUserListAdapter adapter;
    /**
     * True while a full reload is pending or after a batch came back empty, and load-more requests
     * are skipped while it is set. A success that carries data clears it, and so does any error.
     */
    private boolean http = false;

    /**
     * Room id from the intent. It is null if the extra is missing, and in that case the first load
     * is skipped.
     */
    private String targetGroupId="";

    @Override
    protected void init() {
        super.init();
        activity = this;
        ButterKnife.bind(this);
        targetGroupId=getIntent().getStringExtra("targetGroupId");
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));

        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        initPullListView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ChatUserListAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds the list as built
                // up by every replace and append so far.
                ChatUserInfo chatUserInfo=(ChatUserInfo)adapter.getData().get(position);
                // Rows with no item or an empty uid open nothing.
                if (chatUserInfo==null|| StringUtils.isNullOrEmpty(""+chatUserInfo.getUid())){
                    return;
                }
                Intent intent=new Intent(activity,UserRecActivity.class);
                intent.putExtra("userUid",""+chatUserInfo.getUid());
                startActivity(intent);

            }
        });

        if (!StringUtils.isNullOrEmpty(targetGroupId)) {
            // The first load only runs for a logged-in user, as read from the "LoginState"
            // preference. Otherwise the list stays empty until a manual refresh, which does not
            // check this.
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) { //是否已登录
                // The stored last-fetch time for this list is zeroed before every full reload,
                // here and on pull-to-refresh. The true argument makes the response replace the
                // adapter data.
                SpUtils.getInstance(activity).putKeyLong("last_chatRoomFriendList_time", 0);
                presenter.getChatRoomFriendList(true,targetGroupId);
            }
        }

    }

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request is posted 800 ms later on the layout's view, and the header stays
                // visible until a callback calls finishRefresh().
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the request, so a load-more that fires during the reload is
                        // skipped instead of appending to a list that is about to be replaced.
                        http = true;
                        SpUtils.getInstance(activity).putKeyLong("last_chatRoomFriendList_time", 0);
                        presenter.getChatRoomFriendList(true,targetGroupId);
                    }
                }, 800);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the delayed task runs, not when the gesture
                        // starts.
                        if (!http){
                            presenter.getChatRoomFriendList(false,targetGroupId);
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_chatuserlist;
    }


    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("聊天室好友");
    }


    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    /**
     * The callbacks below that have empty bodies are MessageFragmentView methods this screen does
     * not use.
     */
    @Override
    public void succsaveChatRoomName(String msgId, String roomName) {

    }

    @Override
    public void succopenSysRedpacket(String redPacketId, JSONObject result) {

    }

    @Override
    public void succHandleInvitation(JSONObject result) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject jsonObject, boolean show, UserInfo userInfo) {

    }

    @Override
    public void succGetredpacketList(int pageSize, int nowPage, List<RedPacketRecordInfo> list) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> groupUserInfos) {

    }

    @Override
    public void succCreateGroup(JSONObject result) {

    }

    @Override
    public void succQuitGroup(String dialogTips, ChatInfo chatInfo) {

    }

    @Override
    public void succInviteGroupUser(String userJsonStr) {

    }

    @Override
    public void succSaveGroupName(String roomId, String roomName) {

    }

    @Override
    public void hasingroup(String content, ChatInfo chatInfo) {

    }

    @Override
    public void groupfull(String content) {

    }

    @Override
    public void succGetGroupInfo(String groupId, List<GroupUserInfo> admin, String company, int uid, int num) {

    }

    @Override
    public void succGetGroupUserList(String groupId, String company, int uid, int num, List<GroupUserInfo> userList, JSONObject joinJson) {

    }

    @Override
    public void succGetUserInfo(JSONObject result) {

    }

    @Override
    public void succInviteCode(String inputCode) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject redPacketInfo, boolean isGrade) {

    }

    @Override
    public void succMuteUser(int uid, String nickName) {

    }

    @Override
    public void succgetChatRoomList(boolean isGetMore, List<ChatInfo> chatList, int pageSize, String nowpostion) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> userList, boolean isGetMore) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isGetMore, List<ChatUserInfo> userList) {
        // A true flag replaces the list and false appends to it. For example, a refresh returning
        // 20 users shows exactly those 20, and a later load-more returning 15 grows the list to
        // 35.
        if (isGetMore) {
            adapter.setNewData(userList);
        } else {
            adapter.addData(userList);
        }
        // Both indicators are stopped because this one callback answers both refresh and
        // load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty batch marks the end: http becomes true so further load-more requests are
        // skipped, and the footer shows its no-more-data state until a refresh returns users
        // again.
        if (userList.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succGetShareChannel(JSONObject result) {

    }

    @Override
    public void succCloseChatRoom(String roomId) {

    }

    @Override
    public void succsendRedpacket(String flag, JSONObject result) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject result) {

    }

    @Override
    public void succGetReplyList(int postion, List<ReplyMessageInfo> infoList) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> ChatRoomNews) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfoList) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> chatConfigList) {

    }

    @Override
    public void succBlackUser(int uid, String nickName) {

    }

    @Override
    public void succAddGroup(String name, String uid, String groupId, String inviteCode) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject response) {

    }

    @Override
    public void succGetAttnStatus(JSONObject response) {

    }

    @Override
    public void succAddChatRoom(String inviteUserJsonStr, String groupAdmin, String topic, ChatInfo item) {

    }

    /**
     * Every failure path clears http and stops both indicators so the user can retry. The two
     * handlers below also pass the exception or code to CodeUtil.
     */
    @Override
    public void onError(int statusCode) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succmuteStatus(int uid, String nickName) {

    }

    @Override
    public void succGetGroupNewMsg(String reDotNews, String platForm, String type, String useTime, int unReadGroup,
                                   int alreadyPayNum, List<QyFindPeople.PeopleInfo> lastUseGroup, String reGroupPay) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> configList) {

    }

    @Override
    public void errorgetDetail(int code, String msg) {

    }
}
