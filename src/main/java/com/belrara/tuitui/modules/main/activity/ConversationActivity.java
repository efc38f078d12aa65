/*
 * Hosts one of three chat screens chosen by the "chat_type" intent extra: group or private
 * conversation lists, or a chat room. init reads the type, sets the title bar and its right-hand
 * action, then calls initFragment, which adds the matching fragment to fr_contentContainer. For
 * group chats, the title action runs createGroup, which makes its own network call and registers
 * the new group with RongCloud before opening GroupChatActivity. The activity implements
 * MessageFragmentView only because the base class requires it, so every presenter callback here is
 * empty.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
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
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.fragment.ChatFragment;
import com.belrara.tuitui.modules.main.fragment.ConversationListFragment;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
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

import okhttp3.Call;

import org.json.JSONObject;

public class ConversationActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView{

    private FrameLayout fr_contentContainer;
    /**
     * Holds this instance so the anonymous callbacks in createGroup and init can use it as a
     * Context. It is set in init, before any title click can reach createGroup.
     */
    private Activity activity;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Stays 0 when the intent has no "chat_type" extra, which matches no branch in init or
     * initFragment.
     */
    private int type;//1:群聊//2：私聊//3:聊天室

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_conversation;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }


    /**
     * Creates a group on the server, passes its name and avatar to
     * RongYunConnectUtils.setGroupInfo, then sends an "group created" notification into it.
     * GroupChatActivity opens once that send completes, whether or not the message is accepted.
     */
    private void createGroup() {
        // The base URL is read from the stored "group_url" preference on every call, so a changed
        // preference takes effect on the next tap.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","") + "group/createGroup";
        // Sends a POST with null for the three arguments between the URL and the method. The
        // no-network listener is empty, so offline taps give no feedback.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), url, null, null, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("createGroup:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("createGroup:" + response.toString());
                // optInt returns 0 when "error_code" is absent, so a response without that key
                // takes the success branch.
                int error_code = response.optInt("error_code");
                if(error_code == 0){
                    JSONObject jsonObject = response.optJSONObject("data");
                    // If "data" is missing or not an object, nothing further happens: no group
                    // info is set, no message is sent and no error is shown.
                    if( jsonObject != null){
                        // Declared final because the send callback below captures it to pass to
                        // GroupChatActivity.
                        final String targetGroupId = jsonObject.optString("group_id");
                        String group_name = jsonObject.optString("group_name");

                        // The group portrait is built from a one-element list holding the stored
                        // "pic" preference. It uses the same listToString-then-Uri.parse encoding
                        // that FriendMsgActivity.succGetGroupInfo applies to member pictures.
                        List<String> pic_list = new ArrayList<>();
                        String pic = SpUtils.getInstance(activity).getKeyString("pic","");
                        pic_list.add(pic);

                        String pic_json =  StringUtils.listToString(pic_list);
                        RongYunConnectUtils.setGroupInfo(new Group(targetGroupId,group_name, Uri.parse(pic_json)));

                        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("创建群成功");
                        // The notification goes to the group conversation identified by the
                        // server's group_id, so that conversation exists locally before the chat
                        // screen opens.
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetGroupId, informationNotificationMessage, "", "", new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                Intent intent = new Intent(activity, GroupChatActivity.class);
                                intent.putExtra("targetGroupId", targetGroupId);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                LogUtil.e("createGroup sendMessage:" + errorCode);
                                // Reuses the success handler so the error path and the success
                                // path share one navigation step.
                                onSuccess(integer);
                            }
                        });
                    }
                }else{
                    // Non-zero codes go to CodeUtil.dealCode together with the server's message.
                    String error_msg = response.optString("error_msg");
                    CodeUtil.dealCode(activity, error_code, error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    @Override
    protected void init() {
        super.init();
        activity = this;

        // The type must be known before initFragment runs, because both methods branch on it.
        type = getIntent().getIntExtra("chat_type",0);
        if(type == 1){
            //群聊
            commonTitleView.setTitle("群聊");
            // Only the group type gets the action that calls createGroup. The chat room type sets
            // no right icon.
            commonTitleView.setRightIcon(R.drawable.add_friend, new CommonTitleView.OnTitleClickListener() {
                @Override
                public void onClick(View view) {
                    createGroup();
                }
            });
        }else if(type == 2){
            //私聊
            commonTitleView.setTitle("好友消息");
            // For private chats, the right icon opens PrivateChatMoreActivity instead of creating
            // anything.
            commonTitleView.setRightIcon(R.drawable.more, new CommonTitleView.OnTitleClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.switchTo(activity,PrivateChatMoreActivity.class);
                }
            });
        }else if(type == 3){
            //聊天室
            commonTitleView.setTitle("聊天室");
        }

        fragmentManager = getSupportFragmentManager();
        // Looked up for completeness; the fragments are attached by container id, not through this
        // field.
        fr_contentContainer = (FrameLayout) findViewById(R.id.fr_contentContainer);

        initFragment();
    }

    private void initFragment(){
        fragmentTransaction = fragmentManager.beginTransaction();
        if(type == 1){
            //群聊
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .build();
            ConversationListFragment rongListFragment = new ConversationListFragment();
            rongListFragment.setUri(uri);
            rongListFragment.setChat_type(type);
            fragmentTransaction.add(R.id.fr_contentContainer,rongListFragment);
        }else if(type == 2){
            //私聊
            //会话列表
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .build();
            ConversationListFragment rongListFragment = new ConversationListFragment();
            rongListFragment.setUri(uri);
            rongListFragment.setChat_type(type);
            fragmentTransaction.add(R.id.fr_contentContainer,rongListFragment);
        }else if(type == 3){
            //聊天室
            ChatFragment chatFragment = new ChatFragment();
            fragmentTransaction.add(R.id.fr_contentContainer,chatFragment);
        }


        // Commits even when no fragment was added (type 0), which leaves the container empty.
        fragmentTransaction.commit();
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        // The base class calls this to make the presenter, passing this activity as the view that
        // receives its results.
        return new MessageFragmentPresenter(this);
    }

    /**
     * From here to the end, every MessageFragmentView callback is empty. Presenter results,
     * including errors, have no effect on this screen.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealCode(int errCode, String msg) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void succGetGroupNewMsg(String key, String msgType, String time, String groupId, int currentPage, int pageSize, List<QyFindPeople.PeopleInfo> data, String keyword) {

    }

    /**
     * Stays empty because createGroup parses its own response rather than going through the
     * presenter.
     */
    @Override
    public void succCreateGroup(JSONObject response) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> userInfoList) {

    }

    @Override
    public void succGetGroupInfo(String groupName, List<GroupUserInfo> userInfoList, String groupId, int currentPage, int pageSize) {

    }

    @Override
    public void succAddGroup(String msg, String groupId, String groupImg, String groupName) {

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
