/*
 * Hosts a one-to-one RongIM conversation with the user named by the "targetId" extra, by embedding
 * a ConversationFragment and registering send, click and mention listeners on the shared RongIM
 * objects. Two presenter requests feed the send listener: muteStatus (only when logged in) is
 * called from init, and getUserInfo is called from every onResume. Their callbacks, succmuteStatus
 * and succGetUserInfo, update is_mute, toast_msg, is_chat and is_star, and the send listener reads
 * these fields when each message is sent to decide whether to let it through. The listeners are
 * global, so onDestroy clears them.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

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
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.rong.RedPacketMessage;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

import org.json.JSONObject;

public class PrivateChatActivity extends NewBaseActivity<MessageFragmentView,MessageFragmentPresenter> implements MessageFragmentView{

    private Activity activity;
    private String targetId = "";
    private String title = "";
    /**
     * Holds the last value from succGetUserInfo, and 0 until then; it is only passed on to the
     * settings screen.
     */
    private int is_friend_black = 0;
    private int is_mute = 0;//0正常 1禁言
    /**
     * Replaced only when the server sends a non-empty message.
     */
    private String toast_msg = "你已被禁言";//禁言提示
    /**
     * Starts at 1, so sending is allowed until succGetUserInfo reports otherwise.
     */
    private int is_chat = 1;//是否能发送   0不能发送   1能发送
    /**
     * Read only when is_chat is 0, to choose which notice to insert.
     */
    private int is_star;//星标状态

    @Override
    protected void init() {
        super.init();
        activity = this;
        commonTitleView.setTextSize(17);
        // Can be null if the extra is absent; the isNullOrEmpty check in onResume then skips the
        // profile request.
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        LogUtil.e("PrivateChatActivityinit    "+targetId+"    "+title);
        // The settings screen receives targetId and whatever is_friend_black holds when the icon
        // is tapped.
        commonTitleView.setRightIcon(R.drawable.more, new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PrivateChatSettingActivity.class);
                intent.putExtra("targetId",targetId);
                intent.putExtra("is_friend_black",is_friend_black);
                startActivity(intent);
            }
        });
        commonTitleView.setTitle(title);

        //禁言状态检查
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            // The result arrives in succmuteStatus; when the user is not logged in, is_mute stays
            // 0.
            presenter.muteStatus();
        }
        //加载会话页面 ConversationFragment
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();

        //设置会话页面发送消息监听器
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //发送消息之前调用。
                LogUtil.e("setSendMessageListener    点击了发送");
                //返回 null 则不发送此消息
                if (is_mute == 1){
                    ToastUtils.show(toast_msg);
                    return null;
                }else{

                    // Checked only when the user is not muted. Example: with is_mute 0, is_chat 0
                    // and is_star 1, the notice says the sender is not yet the other side's
                    // starred friend; any other is_star value gives the notice asking the sender
                    // to star the other side first.
                    if(is_chat == 0){

                        //不能发送，插入提示消息
                        InformationNotificationMessage infoMessage = InformationNotificationMessage.obtain(is_star == 1 ? "你还不是他（她）的星标好友，对方将不能收到你的消息" : "对方还不是你的星标好友，添加星标后才能聊天");
                        // Inserted locally into this conversation with the stored uid as sender;
                        // returning null drops the message that was typed.
                        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, SpUtils.getInstance(activity).getKeyString("uid", ""), infoMessage);
                        return null;

                    }
                }
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                //消息发送之后调用。
                return false;
            }
        });

        //用户头像点击事件
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                //用户头像的点击事件
                LogUtil.e("setConversationClickListener    onUserPortraitClick");
                // Opens the profile only for a non-empty user id, but returns true either way, so
                // every avatar tap counts as handled.
                if (userInfo !=null && !StringUtils.isNullOrEmpty(userInfo.getUserId()) ){
                    Intent intent = new Intent(activity, UserRecActivity.class);
                    intent.putExtra("userUid",userInfo.getUserId());
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                //用户头像长按事件
                LogUtil.e("setConversationClickListener    onUserPortraitLongClick");

                // By the convention stated for message clicks below, false leaves long presses on
                // avatars to the SDK.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                //消息的点击事件。
                LogUtil.e("setConversationClickListener    onMessageClick");

                //红包消息返回 false 交由融云sdk处理，其余消息返回 true 不再由sdk处理点击事件
                return !(message.getContent() instanceof RedPacketMessage);
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                //消息中URL超链接的点击事件。
                LogUtil.e("setConversationClickListener    onMessageLinkClick");

                // Returns true, so link taps are claimed, and this code does nothing further with
                // them.
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                LogUtil.e("setConversationClickListener    onMessageLongClick");
                return false;
            }
        });

        //点击@事件  监听
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            // Returns true for every @ input without acting on it.
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                return true;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A null array returns before super, so the base class never receives that result.
        if (grantResults == null){
            return;
        }
        //录音权限
        if (requestCode == 1004){
            // A value of 0 in grantResults[0] is PERMISSION_GRANTED; anything else, or an empty
            // array, shows the manual-settings toast.
            if (grantResults == null || grantResults.length == 0 || grantResults[0] != 0){
                ToastUtils.show("没有获取到录音权限，请手动设置");
            }
        }
        // Called for every request code, so other permission results still reach the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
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
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_privatechat;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取此用户信息
        if (!StringUtils.isNullOrEmpty(targetId)){
            presenter.getUserInfo(targetId);
        }
    }

    /**
     * Callbacks with empty bodies leave these presenter results unused on this screen.
     */
    @Override
    public void succGetAttnStatus(JSONObject data) {
    }

    @Override
    public void succgetchatRoomDetail(JSONObject data) {

    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {
        // Fields update only when error_code is 0. The optX defaults matter here: a reply without
        // "is_chat" sets it to 0, which blocks sending.
        if (jsonObject.optInt("error_code")==0){
            JSONObject data = jsonObject.optJSONObject("data");
            String uid = data.optString("uid");
            String nick = data.optString("nickname");
            String pic = data.optString("pic");
            is_friend_black = data.optInt("is_friend_black");
            is_chat = data.optInt("is_chat");
            is_star = data.optInt("is_star");
            // An empty pic string parses to an empty Uri rather than null.
            RongYunConnectUtils.setUserInfo(new UserInfo(uid,nick,Uri.parse(pic)));
            // With an empty nickname, the title from the intent stays.
            if (!StringUtils.isNullOrEmpty(nick)){
                commonTitleView.setTitle(nick);
            }
        }

    }

    @Override
    public void succmuteStatus(int data,String toast_message) {
        // Stored as received; the send listener blocks only when the value is 1.
        is_mute = data;
        if (!StringUtils.isNullOrEmpty(toast_message)){
            toast_msg = toast_message;
        }
    }

    /**
     * No-network and error-code callbacks here are empty, so a failed muteStatus leaves is_mute at
     * 0 and sending allowed.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorgetDetail(int code, String msg) {

    }

    @Override
    public void hasingroup(String msg, ChatInfo info) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> list,boolean isBlackmember) {

    }

    @Override
    public void succGetGroupInfo(String groupMessage, List<GroupUserInfo> list,String nick_name, int member_num, int manager_status) {

    }

    @Override
    public void succGetGroupNewMsg(String new_msg, String group_name, String group_head_portrait, String user_nickname, int manager_status, int rm_status, List<QyFindPeople.PeopleInfo> list, String mute) {

    }

    @Override
    public void succGetGroupUserList(String groupMessage, String group_name, int manager_status, int rm_status, List<GroupUserInfo> list, JSONObject data) {

    }

    @Override
    public void succSaveGroupName(String data, String groupName){

    }

    @Override
    public void groupfull(String msg) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Both error paths hand off to CodeUtil with this activity.
        CodeUtil.dealErrcode(activity,e);
    }

    @Override
    public void errorDealCode(int errcode, String message) {
        CodeUtil.dealCode(activity,errcode,message);
    }

    @Override
    public void succCloseChatRoom(String desc) {

    }

    @Override
    public void succgetChatRoomList(boolean isEmpty, List<ChatInfo> list,int myAttention,String toRoom) {

    }

    @Override
    public void succAddChatRoom(String name, String person, String total, ChatInfo chatInfo) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isSuccess, List<ChatUserInfo> list) {

    }

    @Override
    public void succInviteCode(String groupUrl) {

    }

    @Override
    public void succAddGroup(String group_id, String group_name, String url, String invite_code) {

    }

    @Override
    public void succInviteGroupUser(String msg) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfos) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> list) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> groupUserInfos) {

    }

    @Override
    public void succCreateGroup(JSONObject json) {

    }

    @Override
    public void succRemoveMsg() {

    }

    /**
     * Red-packet, group and chat-room results are not acted on in a private chat.
     */
    @Override
    public void succopenSysRedpacket(String money, JSONObject jsonObject) {

    }

    @Override
    public void succsendRedpacket(String cipher, JSONObject json) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject json,boolean isAdmin,UserInfo userInfo) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject json, boolean isVisibal) {

    }

    @Override
    public void succsaveChatRoomName(String name, String content) {

    }

    @Override
    protected void onDestroy() {
        // Cleared before super, because the anonymous listeners hold this activity and its fields
        // and would otherwise keep running against them after it closes.
        RongIM.getInstance().setSendMessageListener(null);
        RongIM.setConversationClickListener(null);
        RongMentionManager.getInstance().setMentionedInputListener(null);
        super.onDestroy();
    }

    @Override
    public void succBlackUser(int codeType, String mess) {

    }

    @Override
    public void succMuteUser(int codeType, String mess) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> list) {

    }

    @Override
    public void succHandleInvitation(JSONObject data) {

    }

    @Override
    public void succGetShareChannel(JSONObject data) {

    }

    @Override
    public void succGetredpacketList(int infolistcount, int totalmoney, List<RedPacketRecordInfo> list) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> list) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject data) {

    }

    @Override
    public void succQuitGroup(String text, ChatInfo info) {

    }

    @Override
    public void succGetReplyList(int total,List<ReplyMessageInfo> replyMessageInfos) {

    }


}
