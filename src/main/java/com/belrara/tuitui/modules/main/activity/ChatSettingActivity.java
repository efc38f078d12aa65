/*
 * Shows the settings screen for one group conversation, built from the group id, name, owner uid
 * and two web URLs carried by the launching Intent. init compares the stored login uid with
 * masterUid to decide whether the user is the owner, and shows or hides the owner-only rows and
 * relabels the quit button to match. Taps either open other screens (rename, report, web pages for
 * muting and removing users) or call MessageFragmentPresenter. The presenter answers through the
 * MessageFragmentView callbacks, of which only succQuitGroup, succCloseChatRoom and
 * succGetShareChannel do any work. A renamed title comes back through onActivityResult, and the
 * notification switch mirrors the RongIM do-not-disturb status of the group.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.rong.OperationRong;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as both the screen and the view that its own presenter reports back to, so
 * every MessageFragmentView method must be implemented here even when this screen ignores it.
 */
public class ChatSettingActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    @BindView(R.id.rl_room_name)
    RelativeLayout rl_room_name;
    @BindView(R.id.rl_share_room)
    RelativeLayout rl_share_room;
    @BindView(R.id.rlreport)
    RelativeLayout rlreport;
    @BindView(R.id.rl_remove_people)
    RelativeLayout rl_remove_people;
    @BindView(R.id.rl_no_speak)
    RelativeLayout rl_no_speak;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.isnotice_sw)
    SwitchButton isnotice_sw;

    @BindView(R.id.tv_quit)
    TextView tv_quit;//退出聊天室
    @BindView(R.id.ll_creater_only)
    LinearLayout ll_creater_only;
    /**
     * Set to this in init and used as the Context inside anonymous listeners and dialog callbacks,
     * where this would refer to the listener.
     */
    Activity activity;
    /**
     * getStringExtra returns null when an extra is absent, so after init these fields can be null
     * rather than the empty-string defaults; changeRoomName, share, mute and black check with
     * isNullOrEmpty before use.
     */
    private String targetGroupId = "";//会话ID
    private String group_name = "";//聊天室名
    /**
     * Owner uid from the Intent, 0 when the extra is missing; init compares it as text with the
     * stored uid.
     */
    private int masterUid = 0;
    private String black_url = "";//黑名单
    private String mute_url = "";//禁言
    /**
     * Request code for the rename screen, matched in onActivityResult to recognise its result.
     */
    public static final int CHANGE_NAME = 102;
    /**
     * Starts false and is only changed in init when LoginState is true; quitClick uses it to
     * choose between closing and quitting.
     */
    private boolean is_creater = false;
    /**
     * Filled from the share_channel list of the latest share response and handed to the share
     * sheet; it is cleared before each refill, so repeated share taps do not pile up entries.
     */
    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
    /**
     * Both share values come from share_info in the last share response, and the channel handlers
     * read them when the user picks a channel. If a later response has no share_info they keep
     * their previous values.
     */
    private String h5_url = "";
    private String share_code = "";

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("聊天室设置");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Binding must happen before the views are touched below; the @BindView fields are null
        // until then.
        ButterKnife.bind(this);
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        group_name = getIntent().getStringExtra("group_name");
        masterUid = getIntent().getIntExtra("masterUid", 0);
        black_url = getIntent().getStringExtra("black_url");
        mute_url = getIntent().getStringExtra("mute_url");
        // An empty or missing name leaves whatever text the layout already shows.
        if (!StringUtils.isNullOrEmpty(group_name)) {
            tv_room_name.setText(group_name);
        }
        //通过是否是创建人，决定是否有修改群名，群禁言等群组独有的权限
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
            // masterUid is an int, so "" + masterUid turns for example 1024 into "1024" for the
            // string comparison. The default 0 becomes "0" and matches only a stored uid of "0".
            // When the user is not logged in neither branch runs, and the rows keep the visibility
            // set in the layout.
            if (!StringUtils.isNullOrEmpty(uid) && uid.equals("" + masterUid)) {
                is_creater = true;//是群主,关闭聊天室
                ll_creater_only.setVisibility(View.VISIBLE);
                tv_quit.setText("关闭并退出");
                rl_room_name.setVisibility(View.VISIBLE);
            } else {
                is_creater = false;//非群主，仅退出聊天室
                ll_creater_only.setVisibility(View.GONE);
                tv_quit.setText("退出聊天室");
                rl_room_name.setVisibility(View.GONE);
            }
        }
        //获取会话消息状态
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Switch on means do-not-disturb: DO_NOT_DISTURB checks it and NOTIFY unchecks it.
                // Any other status leaves the switch as it is.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {//如果未接受
                    isnotice_sw.setChecked(true);
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {//如果已经接受
                    isnotice_sw.setChecked(false);
                }
            }

            // On failure the switch keeps its layout default state.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

        isnotice_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checked state b is passed straight through, so on sends the group to the
                // same state the mapping above reads as checked.
                OperationRong.setConverstionNotif(activity, Conversation.ConversationType.GROUP, targetGroupId, b);
            }
        });
    }

    /**
     * 更改群组名称（仅群主）
     */
    @OnClick(R.id.rl_room_name)
    void changeRoomName() {
        // The rename screen gets the group id as "crid" and the current name as "crname". It
        // reports back under CHANGE_NAME, and onActivityResult reads the new name from the
        // "group_name" extra.
        if (!StringUtils.isNullOrEmpty(targetGroupId)) {
            Intent intent = new Intent(activity, RenameRoomNameActivity.class);
            intent.putExtra("crid", targetGroupId);
            intent.putExtra("crname", group_name);
            startActivityForResult(intent, CHANGE_NAME);
        }
    }

    /**
     * 分享群组
     */
    @OnClick(R.id.rl_share_room)
    void share() {
        if (!StringUtils.isNullOrEmpty(targetGroupId)) {
            // Nothing is shown here; the sheet is built when the presenter answers in
            // succGetShareChannel, so each tap triggers a fresh request.
            presenter.getShareChannel(9, targetGroupId);
        }
    }

    /**
     * 禁言用户（仅群主）
     */
    @OnClick(R.id.rl_no_speak)
    void mute() {
        //jump to web control
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            // Opens the mute management page in NewWebActivity under the "urlString" extra. When
            // logged out or without a URL the tap does nothing.
            if (!StringUtils.isNullOrEmpty(mute_url)) {
                Intent intent = new Intent(activity, NewWebActivity.class);
                intent.putExtra("urlString", mute_url);
                startActivity(intent);

            }
        }
    }

    /**
     * 移除用户（仅群主）
     */
    @OnClick(R.id.rl_remove_people)
    void black() {
        //jump to web control
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            // Same flow as mute, but opens the removal page held in black_url.
            if (!StringUtils.isNullOrEmpty(black_url)) {
                Intent intent = new Intent(activity, NewWebActivity.class);
                intent.putExtra("urlString", black_url);
                startActivity(intent);
            }
        }
    }

    /**
     * 投诉聊天室
     */
    @OnClick(R.id.rlreport)
    void report() {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            // Report screen receives the group id as "oid" and the type as the string "5", and
            // ActivityUtils.switchTo starts it.
            Intent intent = new Intent(activity, ReportActivity.class);
            intent.putExtra("oid", targetGroupId + "");
            intent.putExtra("type", "5");
            ActivityUtils.switchTo(activity, intent);
        }
    }


    /**
     * 退出聊天室
     */
    @OnClick(R.id.tv_quit)
    void quitClick() {
        // Both branches only ask for confirmation; the presenter call runs from the "确认" handler,
        // and "取消" passes null so it just dismisses. The answer returns in succCloseChatRoom for
        // an owner and succQuitGroup for anyone else.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            //如果是创建人，就关闭聊天室，否则就是退出
            if (is_creater) {
                DialogHelper.showTwoChoiceDialog(activity, "", "你确定要关闭并退出聊天室吗?", "取消", "确认", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // Owner path: the close request goes out and succCloseChatRoom finishes
                        // the screen on success.
                        presenter.closeChatRoom(targetGroupId);
                    }
                });
            } else {
                DialogHelper.showTwoChoiceDialog(activity, "", "你确定要退出聊天室吗?", "取消", "确认", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // Non-owner path: the quit request goes out and succQuitGroup finishes the
                        // screen on success.
                        presenter.quitChatRoom(targetGroupId, "0", null);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including a back press on the rename screen, are ignored
        // and the name stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHANGE_NAME) {
            // An empty new name leaves both the label and group_name unchanged.
            String newCrName = data.getStringExtra("group_name");
            if (!StringUtils.isNullOrEmpty(newCrName)) {
                // The label and group_name both change, so the next rename screen receives the
                // new name as "crname".
                group_name = newCrName;
                tv_room_name.setText(newCrName);
            }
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
    protected int setLayoutRes() {
        return R.layout.activity_chatsetting;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }


    @Override
    public void errorDealWith(Exception e) {
        // Exceptions from presenter requests are passed to CodeUtil.dealErrcode with this screen
        // as context.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String message) {
        // Server error codes and their messages go to CodeUtil.dealCode.
        CodeUtil.dealCode(this, code, message);
    }

    /**
     * Loss of network gets no handling on this screen.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        // Creates the presenter with this activity as its view; the click handlers use it through
        // the presenter field.
        return new MessageFragmentPresenter(this);
    }

    /**
     * Left empty, like the other empty callbacks that follow: this screen takes no action on them.
     */
    @Override
    public void succgetConfigChat(List<CommunicationInfo> panning) {

    }

    @Override
    public void succgetChatRoomList(boolean isEndpage, List<ChatInfo> list, int img_count, String img_url) {

    }

    @Override
    public void succInviteCode(String code) {

    }

    @Override
    public void succAddChatRoom(String msg, String chatname, String tid, ChatInfo chatInfo) {

    }

    @Override
    public void groupfull(String msg) {

    }

    @Override
    public void hasingroup(String secRoomId, ChatInfo chatInfo) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject data) {

    }

    @Override
    public void succsaveChatRoomName(String msg, String trim) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isEndpage, List<ChatUserInfo> list) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succsendRedpacket(String roomId, JSONObject data) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject data, boolean isFirstIn) {

    }

    @Override
    public void succopenSysRedpacket(String msg, JSONObject data) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> groupNewsList) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject json) {

    }

    @Override
    public void succGetredpacketList(int page, int page_total, List<RedPacketRecordInfo> redPacketRecordInfos) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject data, boolean isFirstIn, UserInfo userInfo) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfos) {

    }

    @Override
    public void succGetGroupInfo(String group_id, List<GroupUserInfo> groupUserInfoList, String groupName, int currentMemberCount, int count) {

    }

    @Override
    public void succAddGroup(String message, String groupId, String group_name, String group_faceUrl) {

    }

    @Override
    public void succCreateGroup(JSONObject data) {

    }

    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succGetGroupNewMsg(String message, String tid, String group_name, String group_faceUrl, int current_count_member, int count_member, List<QyFindPeople.PeopleInfo> peopleInfos, String local_url) {

    }

    @Override
    public void succInviteGroupUser(String message) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> groupUserInfoList) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> groupUserInfos, boolean isEnd) {

    }

    @Override
    public void succGetGroupUserList(String message, String group_id, int current_count_member, int count_member, List<GroupUserInfo> groupUserInfoList, JSONObject groupInfoObject) {

    }

    @Override
    public void succHandleInvitation(JSONObject data) {

    }

    @Override
    public void succSaveGroupName(String group_id, String group_name) {

    }

    @Override
    public void succMuteUser(int code, String message) {

    }

    @Override
    public void succBlackUser(int code, String message) {

    }

    @Override
    public void succGetReplyList(int code, List<ReplyMessageInfo> replyMsgInfos) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> configs) {

    }

    @Override
    public void succGetAttnStatus(JSONObject data) {

    }

    /**
     * Empty: error codes reported this way are ignored here.
     */
    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void errorgetDetail(int errcode, String errorMsg) {

    }

    /**
     * After a successful quit the stored "current_chat_id" is cleared and three refresh events go
     * out on EventBus (close chat, message count, top text). The group conversation is then
     * removed from the local RongIM list, and the screen closes.
     */
    @Override
    public void succQuitGroup(String msg, ChatInfo chatInfo) {
        ToastUtils.show(msg);
        SpUtils.getInstance(activity).putKeyString("current_chat_id", "");
        EventBus.getDefault().post(new RefreshEvent.closeChat(true));
        EventBus.getDefault().post(new RefreshEvent.RefreshMsgCount(1, 0));
        EventBus.getDefault().post(new RefreshEvent.RefreshTopText(1, null));
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetGroupId, null);
        finish();
    }

    /**
     * Runs the same clean-up as succQuitGroup after the owner closes the room, showing the
     * server's message first.
     */
    @Override
    public void succCloseChatRoom(String msg) {
        ToastUtils.show(msg);
        SpUtils.getInstance(activity).putKeyString("current_chat_id", "");
        EventBus.getDefault().post(new RefreshEvent.closeChat(true));
        EventBus.getDefault().post(new RefreshEvent.RefreshMsgCount(1, 0));
        EventBus.getDefault().post(new RefreshEvent.RefreshTopText(1, null));
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetGroupId, null);
        finish();
    }

    @Override
    public void succmuteStatus(int status, String mute_notice) {

    }

    /**
     * The response is expected as data → data → share_info {h5_url, share_code} and share_channel
     * {title, tips, list}. optJSONObject gives null for a missing object and optString gives ""
     * for a missing key, so partial responses still reach the dialog, with empty title and tips
     * when share_channel is absent.
     */
    @Override
    public void succGetShareChannel(JSONObject data) {
        if (data != null) {
            JSONObject jo_data = data.optJSONObject("data");
            if (jo_data != null) {
                JSONObject jo_share_info = jo_data.optJSONObject("share_info");
                JSONObject jo_share_channel = jo_data.optJSONObject("share_channel");
                if (jo_share_info != null) {
                    h5_url = jo_share_info.optString("h5_url");
                    share_code = jo_share_info.optString("share_code");
                }
                String title = "";
                String tips = "";
                // Cleared before parsing so only channels from this response are shown; with no
                // share_channel the sheet opens with an empty list.
                shareChannelBeans.clear();
                if (jo_share_channel != null) {
                    title = jo_share_channel.optString("title");
                    tips = jo_share_channel.optString("tips");
                    JSONArray list = jo_share_channel.optJSONArray("list");
                    // The null check in the loop condition makes a missing list behave like an
                    // empty one.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        try {
                            // Each element is parsed by Gson from its JSON text into a
                            // ShareChannelBean. A JSONException from get skips only that element.
                            JSONObject json = (JSONObject) list.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(json.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                //将打包好的数据交给分享底部弹窗
                DialogHelper.showShareChannel(getSupportFragmentManager(), activity, false, false, "", shareChannelBeans, title, tips, new DialogListenerWithIntAndObj() {
                    @Override
                    public void handlerMessageWithIntAndObj(int position, ShareChannelBean bean) {
                        // position picks the channel (1 to 4), and any other value does nothing.
                        // share_type picks the flow: 1 shows the share code and shares text when
                        // confirmed, 2 shows the H5 dialog without a code, and 3 copies share_code
                        // to the clipboard and then shows the H5 dialog with the code and its
                        // tips. Types 2 and 3 need a non-empty h5_url. For example, position 2
                        // with type 3 and a URL copies the code and calls ShowShareH5 with channel
                        // 2.
                        switch (position) {
                            case 1:
                                if (bean.getShare_type() == 1) {
                                    DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, bean.getButton_tips(), new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            // Cases 1 and 2 both call ShareWxText: case 1 passes 0
                                            // as the second argument and case 2 passes 1.
                                            ShareUtils.ShareWxText(activity, 0, share_code, bean.getShare_type_auto());
                                        }
                                    });
                                } else if (bean.getShare_type() == 2) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", bean.getButton_tips(), 1, bean.getShare_type_auto());
                                    }
                                } else if (bean.getShare_type() == 3) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        ShareUtils.CopyToClipboard(activity, share_code);
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 1, bean.getShare_type_auto());
                                    }
                                }
                                break;
                            case 2:
                                if (bean.getShare_type() == 1) {
                                    DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, bean.getButton_tips(), new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            ShareUtils.ShareWxText(activity, 1, share_code, bean.getShare_type_auto());
                                        }
                                    });
                                } else if (bean.getShare_type() == 2) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", bean.getButton_tips(), 2, bean.getShare_type_auto());
                                    }
                                } else if (bean.getShare_type() == 3) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        //分享码复制到粘贴板
                                        ShareUtils.CopyToClipboard(activity, share_code);
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 2, bean.getShare_type_auto());
                                    }
                                }
                                break;
                            case 3:

                                // Cases 3 and 4 both share text through shareQQText; they differ
                                // only in the channel number, 3 or 4, passed to ShowShareH5.
                                if (bean.getShare_type() == 1) {
                                    DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, bean.getButton_tips(), new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            ShareUtils.shareQQText(activity, share_code, bean.getShare_type_auto());
                                        }
                                    });
                                } else if (bean.getShare_type() == 2) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", bean.getButton_tips(), 3, bean.getShare_type_auto());
                                    }
                                } else if (bean.getShare_type() == 3) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        //分享码复制到粘贴板
                                        ShareUtils.CopyToClipboard(activity, share_code);
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 3, bean.getShare_type_auto());
                                    }
                                }
                                break;
                            case 4:
                                if (bean.getShare_type() == 1) {
                                    DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, bean.getButton_tips(), new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            // Same call as case 3; only the H5 branches below pass
                                            // 4 instead of 3.
                                            ShareUtils.shareQQText(activity, share_code, bean.getShare_type_auto());
                                        }
                                    });
                                } else if (bean.getShare_type() == 2) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", bean.getButton_tips(), 4, bean.getShare_type_auto());
                                    }
                                } else if (bean.getShare_type() == 3) {
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        ShareUtils.CopyToClipboard(activity, share_code);
                                        DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 4, bean.getShare_type_auto());
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void handlerMessageWithObj(ListGiftInfo obj) {

                    }
                });
            }
        }
    }
}
