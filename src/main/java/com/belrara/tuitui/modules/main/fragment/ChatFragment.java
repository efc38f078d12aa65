/*
 * Shows the chat room list with pull-to-refresh and paging, and sends a tapped room either
 * straight to GroupChatActivity or through a join request. Every list load goes through
 * presenter.getChatRoomList and comes back in succgetChatRoomList. That callback stores the
 * current room id under "current_chat_id", fills the adapter and sets the http flag that gates
 * load-more. A successful join stores the returned id, reloads the list and opens the group
 * screen. Sticky EventBus events and a delayed Handler message also trigger reloads; registration
 * in onCreateView is undone, along with pending messages, in onDestroyView.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.bean.CommunicationInfo;
import com.belrara.tuitui.bean.FriendMsgInfo;
import com.belrara.tuitui.bean.GroupInfo;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.modules.main.Adapter.ChatAdapter;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能描述：聊天信息
 */
public class ChatFragment extends BaseFragment<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView, View.OnClickListener {

    private RecyclerView recycler_chat;
    private ChatAdapter chatAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Set true when a pull-refresh starts or a page comes back empty, and false after a non-empty
     * page or any error; while it is true, load-more requests are skipped.
     */
    private boolean http = false;
    /**
     * Millisecond timestamp of the last accepted tap; only isFastClick reads or writes it.
     */
    private long lastClickTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        // Registering the same subscriber twice makes EventBus throw, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        // getView() returns the root inflated in onCreateView, so these lookups rely on initView
        // running after that.
        recycler_chat = getView().findViewById(R.id.recycler_chats);
        chatAdapter = new ChatAdapter(new ChatAdapter.ItemHeadClick() {
            @Override
            public void itemClick(ChatInfo data) {
                // Ignores taps within 1500 ms of the last accepted one, so a double tap cannot
                // send two join requests.
                if (isFastClick()) return;
                if (null == data) {
                    return;
                }

                // An empty stored id means the user is in no room yet, so the tapped room must be
                // joined first.
                if (StringUtils.isNullOrEmpty(SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", ""))) {
                    joinChatRoom(data);
                } else {
                    // The crid is turned into a string before comparing; for example, crid 12
                    // becomes "12" and matches a stored "12", which opens that room directly
                    // without joining again.
                    if (SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", "").equals("" + data.getCrid())) {
                        //群组界面
                        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                        intent.putExtra("targetGroupId", SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", ""));
                        startActivity(intent);
                    } else {
                        // Tapping a room other than the stored one sends a join request; the
                        // stored id changes only when succAddChatRoom or hasingroup runs.
                        joinChatRoom(data);
                    }
                }
            }
        });
        recycler_chat.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_chat.setAdapter(chatAdapter);
        refreshLayout = getView().findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setHeaderHeight(70);  // ”dp“ 设置高度
        refreshLayout.setFooterHeight(50);
        initPullListView();
        // The first load runs only when logged in. Every refresh in this class resets
        // "last_chatroomlist_time" to 0 before calling getChatRoomList with true, and
        // succgetChatRoomList replaces the rows when its refresh flag is true.
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            SpUtils.getInstance(getActivity()).putKeyLong("last_chatroomlist_time", 0);
            presenter.getChatRoomList(true, 0);
        }
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) return;
                // Row taps repeat the head-click routing. Both paths share lastClickTime, so a
                // head tap followed by a row tap within 1500 ms is also ignored.
                ChatInfo data = (ChatInfo) adapter.getData().get(position);
                if (null == data) {
                    return;
                }

                if (StringUtils.isNullOrEmpty(SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", ""))) {
                    joinChatRoom(data);
                } else {
                    if (SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", "").equals("" + data.getCrid())) {
                        //群组界面
                        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                        intent.putExtra("targetGroupId", SpUtils.getInstance(getActivity()).getKeyString("current_chat_id", ""));
                        startActivity(intent);
                    } else {
                        joinChatRoom(data);
                    }
                }
            }
        });

    }

    /**
     * Sticky, so a RefreshTopText posted before this fragment registered is still delivered on
     * registration. Type 1 queues Handler message 0 one second later, which runs initTopText;
     * other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshTopText data) {
        switch (data.getType()) {
            case 1://更新TopText标题
                if (null != handler) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }

    /**
     * Type 2 reloads the list at once, with the same steps as initTopText but no delay; other
     * types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshMsgCount data) {
        switch (data.getType()) {
            case 2://群组数据更新
                if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                    SpUtils.getInstance(getActivity()).putKeyLong("last_chatroomlist_time", 0);
                    presenter.getChatRoomList(true, 0);
                }
                break;
        }
    }

    /**
     * Reloads the first page of rooms, but only when logged in; it is called after joins, quits
     * and from the Handler.
     */
    private void initTopText() {
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            SpUtils.getInstance(getActivity()).putKeyLong("last_chatroomlist_time", 0);
            presenter.getChatRoomList(true, 0);
        }
    }

    private void joinChatRoom(ChatInfo data) {
        // The tapped ChatInfo is passed along with its crid as a string.
        presenter.joinChatRoom("" + data.getCrid(), "0", "0", data);
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * fragment. Only what == 0 is handled, and onDestroyView removes pending 0 messages so no
     * reload runs after the view is gone.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initTopText();
            }
        }
    };

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 800 ms and then asks for a fresh list. Setting http here keeps load-more
                // from firing until succgetChatRoomList or an error handler clears it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        SpUtils.getInstance(getActivity()).putKeyLong("last_chatroomlist_time", 0);
                        presenter.getChatRoomList(true, 0);
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Paging is skipped while http is true, which means either a refresh is
                        // pending or the last page was empty.
                        if (!http) {
                            presenter.getChatRoomList(false, 0);
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    /**
     * MessageFragmentView requires all of these callbacks; this screen acts only on those for room
     * lists, joining, quitting and errors, so the rest have empty bodies.
     */
    @Override
    public void succGetAddUserConfig(List<AddUserConfig> response) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> response) {

    }

    @Override
    public void succGetAttnStatus(JSONObject response) {

    }

    @Override
    public void succAddChatRoom(String message, String chatId, String masterPic, ChatInfo data) {
        // The joined id is stored first, so a later tap on the same room opens it directly;
        // initTopText then reloads the list.
        SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", chatId);
        initTopText();
        //群组界面
        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
        intent.putExtra("targetGroupId", chatId);
        startActivity(intent);
    }

    @Override
    public void succCloseChatRoom(String message) {

    }

    @Override
    public void hasingroup(String chatId, ChatInfo data) {
        // Treated like a successful join: store the id, reload, and open the room.
        SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", chatId);
        initTopText();
        //群组界面
        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
        intent.putExtra("targetGroupId", chatId);
        startActivity(intent);
    }

    @Override
    public void groupfull(String message) {
        // Shows the server's message in a reminder dialog with a single "知道了" button and no
        // listener; the stored room id is left unchanged.
        DialogHelper.showRemindDialog(getActivity(), "", message,
                "知道了", null);
    }

    @Override
    public void succGetUserList(List<GroupUserInfo> groupUserInfoList, boolean refresh) {

    }

    @Override
    public void succQuitGroup(String message, ChatInfo data) {
        // A non-null room after leaving means the user is switching rooms, so that room is joined
        // now; otherwise the message is shown. The list reloads in both cases.
        if (null != data) {
            joinChatRoom(data);
        } else {
            ToastUtils.show(message);
        }
        initTopText();
    }

    @Override
    public void succgetChatRoomList(boolean refresh, List<ChatInfo> groupInfoList, int crid, String master_pic) {
        // The server's crid overrides any stored id. A crid of 0 or less clears it, so the next
        // tap on any room sends a join request.
        if (crid > 0) {
            SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", "" + crid);
        } else {
            SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", "");
        }

        // An empty master_pic keeps the previously stored value.
        if (!StringUtils.isNullOrEmpty(master_pic)) {
            SpUtils.getInstance(getActivity()).putKeyString("current_chat_masterpic", "" + master_pic);
        }

        // A refresh replaces all rows, while a load-more appends the page after the existing ones.
        if (refresh) {
            chatAdapter.setNewData(groupInfoList);
        } else {
            chatAdapter.addData(groupInfoList);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page sets http and marks the footer as having no more data, so paging stops
        // until the next refresh. For example, a refresh that returns 0 rooms clears the adapter
        // and also blocks load-more.
        if (groupInfoList.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();// 完成加载并标记没有更多数据 true
        } else {
            // A non-empty page enables paging again.
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void succgetChatRoomFriendList(boolean refresh, List<ChatUserInfo> chatUserInfos) {

    }

    @Override
    public void succsendRedpacket(String message, JSONObject response) {

    }

    @Override
    public void succsaveChatRoomName(String message, String type) {

    }

    @Override
    public void succSaveGroupName(String chatName, String type) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject list, boolean fristtime) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> message) {

    }

    @Override
    public void succopenSysRedpacket(String params, JSONObject response) {

    }

    @Override
    public void succGetGroupNewMsg(String avata, String nickname, String content, String createtime, int msg_num, int group_id, List<QyFindPeople.PeopleInfo> moreInfoList, String group_avata) {

    }

    @Override
    public void errorgetDetail(int code, String msg) {

    }

    @Override
    public void succGetReplyList(int counts, List<ReplyMessageInfo> infoList) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> dataList) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfoList) {

    }

    @Override
    public void succmuteStatus(int status, String msg) {

    }

    @Override
    public void succGetredpacketList(int counts, int page, List<RedPacketRecordInfo> list) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject response) {

    }

    @Override
    public void succInviteCode(String msg) {

    }

    @Override
    public void succGetGroupInfo(String leaderid, List<GroupUserInfo> groupUserInfoList, String master_pic, int group_status, int invite_status) {

    }

    @Override
    public void succInviteGroupUser(String result) {

    }

    @Override
    public void succCreateGroup(JSONObject jsonObject) {

    }

    @Override
    public void succAddGroup(String group_id, String show_group_id, String tips_top, String tips_bottom) {

    }

    @Override
    public void succGetGroupUserList(String is_share, String tips_top, int group_status, int invite_status, List<GroupUserInfo> groupUserInfoList, JSONObject jsonObject) {

    }

    @Override
    public void succHandleInvitation(JSONObject response) {

    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }

    @Override
    public void succBlackUser(int status, String msg) {

    }

    @Override
    public void succMuteUser(int status, String msg) {

    }

    @Override
    public void succGetShareChannel(JSONObject response) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject response, boolean isAdmin, UserInfo userInfo) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject response) {

    }

    @Override
    public void onError(int code) {
        // Any error clears http so paging can resume, and stops both spinners; this handler shows
        // nothing, while the two below also pass the error to CodeUtil.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Hands the exception to CodeUtil after the list state is reset.
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int code, String errmsg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Hands the server code and message to CodeUtil after the same reset.
        CodeUtil.dealCode(getActivity(), code, errmsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events posted after the view is destroyed
        // do not reach this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Returns true when fewer than 1500 ms have passed since the last accepted tap. Rejected taps
     * do not update the time: with taps at 0, 1000 and 2000 ms, the first and third are accepted.
     * Synchronized so that concurrent checks read and write lastClickTime one at a time.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
