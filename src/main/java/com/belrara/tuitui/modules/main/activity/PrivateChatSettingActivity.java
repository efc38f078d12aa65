/*
 * Shows per-contact settings for a private conversation: a do-not-disturb switch backed by the
 * RongIM notification status, a block switch backed by server calls through the presenter, and a
 * report row. init reads the target id and the initial block flag from the launching intent, fills
 * both switches, then attaches their listeners. The block switch and the is_friend_black field are
 * kept in step by succBlackUser and the two error callbacks. Only the block result and the error
 * paths do work here; the other MessageFragmentView callbacks are left empty.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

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
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.rong.OperationRong;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.toolutil.SpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class PrivateChatSettingActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    /**
     * Same instance as this, assigned in init and used as the Context for binding, preference
     * lookup and starting the report screen.
     */
    Activity activity;

    @BindView(R.id.isnotice_sw)
    SwitchButton isnotice_sw;

    @BindView(R.id.black_sw)
    SwitchButton black_sw;
    @BindView(R.id.rlreport)
    RelativeLayout rlreport;

    /**
     * Id of the other user in the private conversation, read from the "targetId" intent extra; it
     * becomes null if that extra is missing.
     */
    private String targetId = "";
    /**
     * Last block state the server confirmed: 1 means blocked, 0 not blocked. The switch listener
     * compares against it so that only a real change sends a request.
     */
    private int is_friend_black = 0;


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_privatechatsetting;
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
        commonTitleView.setTitle("设置");
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        activity = PrivateChatSettingActivity.this;
        // Binding has to happen before any switch is touched below, otherwise the annotated fields
        // are still null.
        ButterKnife.bind(activity);

        targetId = getIntent().getStringExtra("targetId");
        is_friend_black = getIntent().getIntExtra("is_friend_black",0);
        //消息免打扰
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The status arrives asynchronously; only DO_NOT_DISTURB and NOTIFY change the
                // switch, so any other value or an error leaves it at its layout default.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    isnotice_sw.setChecked(true);
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    isnotice_sw.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        // Checked means muted; every change of the switch is passed to OperationRong for this
        // private conversation with the new checked value.
        isnotice_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OperationRong.setConverstionNotif(activity, Conversation.ConversationType.PRIVATE, targetId, isChecked);
            }
        });
        // The initial state is set before the listener below is attached, so filling in the switch
        // here sends no block request. Values other than 0 or 1 leave the switch at its layout
        // default.
        if (is_friend_black == 0) {
            black_sw.setChecked(false);

        } else if (is_friend_black == 1) {
            black_sw.setChecked(true);

        }
        black_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A request goes out only when the switch disagrees with is_friend_black: 1 asks
                // the presenter to block, 2 to unblock. When succBlackUser or an error handler
                // sets the switch to match the stored state, these guards stop a second request.
                if(isChecked){
                    if (is_friend_black == 0) {
                        presenter.blackUser(1, targetId);
                    }
                }else{
                    if (is_friend_black == 1) {
                        presenter.blackUser(2, targetId);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rlreport)
    void report() {
        // The report screen opens only when the stored LoginState flag is true; otherwise the tap
        // does nothing. Appending an empty string turns a null targetId into the text "null" for
        // the oid extra.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            Intent intent = new Intent(activity, ReportActivity.class);
            intent.putExtra("oid", targetId + "");
            intent.putExtra("type", "2");
            ActivityUtils.switchTo(activity, intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int type) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject object) {

    }

    @Override
    public void succopenSysRedpacket(String code, JSONObject BODY) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean isLastPager) {
    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void groupfull(String code) {

    }

    @Override
    public void hasingroup(String message, ChatInfo data) {

    }

    @Override
    public void succHandleInvitation(JSONObject BODY) {

    }

    @Override
    public void succGetGroupInfo(String code, List<GroupUserInfo> friendlist, String message, int mastercount, int membercount) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> config) {

    }

    @Override
    public void succInviteGroupUser(String code) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> users) {

    }

    @Override
    public void succQuitGroup(String code, ChatInfo data) {

    }

    @Override
    public void succgetChatRoomList(boolean isLastPager, List<ChatInfo> list, int total, String code) {

    }

    @Override
    public void succsaveChatRoomName(String code, String groupName) {

    }

    @Override
    public void succmuteStatus(int mutestatus, String code) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject BODY, boolean isLastPager, UserInfo usersdetail) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean islast, List<ChatUserInfo> chatfriends) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject BODY) {

    }

    @Override
    public void succMuteUser(int gag_status, String code) {

    }

    @Override
    public void succBlackUser(int isblackfriend, String code) {
        // Any value other than 1 counts as not blocked. Example: with is_friend_black 0 the user
        // turns the switch on, blackUser(1, id) runs, the server answers 1, the field becomes 1,
        // the switch stays checked and RongAddBlack is called with the target id.
        if (isblackfriend == 1) {
            is_friend_black = 1;
        } else {
            is_friend_black = 0;
        }
        // The field is updated before setChecked so that, if the listener fires, its guard already
        // sees the new state and sends nothing.
        if (is_friend_black == 0) {
            black_sw.setChecked(false);
            RongYunConnectUtils.RongRemoveBlack(targetId);
        } else if (is_friend_black == 1) {
            black_sw.setChecked(true);
            RongYunConnectUtils.RongAddBlack(targetId);
        }
    }

    @Override
    public void succAddGroup(String code, String message, String friendname, String friendid) {

    }

    @Override
    public void succCloseChatRoom(String code) {

    }

    @Override
    public void succAddChatRoom(String code, String message, String closetips, ChatInfo chatroomstatus) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> group) {

    }

    @Override
    public void succSaveGroupName(String code, String groupName) {

    }

    @Override
    public void succCreateGroup(JSONObject BODY) {

    }

    @Override
    public void succGetUserInfo(JSONObject BODY) {

    }

    @Override
    public void succGetGroupUserList(String code, String charmscore, int memcanjoin, int memcanedinfo, List<GroupUserInfo> frinedlist, JSONObject groupinfo) {

    }

    @Override
    public void succGetAttnStatus(JSONObject status) {

    }

    @Override
    public void succInviteCode(String code) {

    }

    @Override
    public void succGetReplyList(int total, List<ReplyMessageInfo> list) {

    }

    @Override
    public void succGetShareChannel(JSONObject BODY) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> config_chat) {

    }

    @Override
    public void succGetGroupNewMsg(String time, String type, String code, String msg, int total, int numsperpage, List<QyFindPeople.PeopleInfo> newplist, String updatetime) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject BODY, boolean isLastPager) {

    }

    @Override
    public void succsendRedpacket(String code, JSONObject BODY) {

    }


    @Override
    public void succGetredpacketList(int total, int mutestatus, List<RedPacketRecordInfo> gaglist) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> grouppoplist) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // After the error is reported, the switch goes back to the last confirmed block state,
        // undoing the unconfirmed toggle; the listener guard keeps this rollback from sending a
        // new request.
        CodeUtil.dealErrcode(this, e);
        black_sw.setChecked(is_friend_black == 1);
    }

    @Override
    public void errorDealCode(int code, String message) {
        CodeUtil.dealCode(this, code, message);
        // Same rollback as for exceptions, applied to coded errors.
        black_sw.setChecked(is_friend_black == 1);
    }

    @Override
    public void errorgetDetail(int age, String message) {

    }


    @Override
    public void dealNoNet() {

    }
}
