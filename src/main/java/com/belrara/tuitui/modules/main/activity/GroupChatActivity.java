/*
 * Shows one group chat: an embedded RongIM conversation for the group id passed in the launch
 * intent, a title bar, and a row of member avatars. On each resume it asks the presenter for the
 * room details, and succgetchatRoomDetail fills the title, the avatar row, the owner and URL
 * fields used by the settings screen, and the SDK's user info. In init it registers process-wide
 * RongIM listeners for portrait and message clicks, @-mentions and sent messages, and onDestroy
 * clears them again. When the current user is the room owner, tapping another member's portrait
 * calls chatRoomUserStatus, and its reply opens a dialog for viewing, muting or removing that
 * member. Opening and closing run scale animations, and on Android 8.0 a reflective workaround
 * clears a fixed orientation for translucent or floating themes.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import io.rong.imkit.fragment.ConversationFragment;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.rong.RedPacketMessage;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.AbsAnimationListener;
import com.belrara.tuitui.util.ActivityAnimationHelper;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithInt;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ScaleCircleImageView;
import com.belrara.tuitui.view.floatingview.EnMsgFloatingView;
import com.hjq.toast.ToastUtils;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊内容界面
 */
public class GroupChatActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    /**
     * Group id read from the launch extras in init. getStringExtra can leave it null, so onResume
     * tests it with isNullOrEmpty before asking for details.
     */
    private String targetGroupId = "";
    private String title = "";
    private Activity activity;
    private ImageView img_back, iv_setting;
    private LinearLayout ll_friends;
    private TextView tv_title;
    /**
     * Owner uid from the room detail reply. It stays 0 until the first succgetchatRoomDetail
     * arrives, and the portrait click handler compares it with the stored "uid" to decide whether
     * the current user is the owner.
     */
    private int masterUid = 0;
    /**
     * Filled from the room detail reply and passed unchanged to ChatSettingActivity. If settings
     * is opened before the reply arrives, it receives the empty defaults.
     */
    private String masterPic = "", black_url = "", mute_url = "", name = "";
     private ScaleCircleImageView myImageView;
     /**
      * Set on the first onStart so the scale-up animation runs once per instance and not again
      * each time the screen returns from settings or a profile.
      */
     boolean isRunAnim;
    private FrameLayout parent;
    private LinearLayout ll_content;

    @Override
    protected boolean isShowTitleView() {
        return false;
    }


    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_groupchat;
    }

    /**
     * The intent that launched this screen is handed to the scale-up helper on the first start
     * only. Later onStart calls skip it because isRunAnim is already true.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isRunAnim) {
            isRunAnim = true;
            ActivityAnimationHelper.animScaleUp(this, getIntent(), null);
        }
    }
    /**
     * Every close path goes through here, including the back arrow, the event bus and the error
     * dialog. The real super.finish runs only from the scale-down animation's end callback, so the
     * activity closes only once that callback fires.
     */
    @Override
    public void finish() {
        LogUtil.e("ActivityAnimationHelper --------");
        ActivityAnimationHelper.animScaleDown(this, null, new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                GroupChatActivity.super.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the cleared orientation is already in place when the
        // platform creates the window. It applies only on API 26 and only when the theme reports
        // translucent or floating, because that release rejects a fixed orientation for such
        // windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        activity = GroupChatActivity.this;
        EventBus.getDefault().register(activity);
        // Extras are read before the fragment is built because the conversation URI needs the
        // group id.
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        title = getIntent().getStringExtra("title");
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath("group")
                .appendQueryParameter("targetId", targetGroupId)
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is placed in the rong_content container. It is added on every init with no
        // check for an existing fragment.
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();

        myImageView = findViewById(R.id.image_view);
        parent = findViewById(R.id.frame_layout);
        ll_content = findViewById(R.id.ll_content);

        img_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_lefttitle);
        iv_setting = findViewById(R.id.iv_setting);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // Sends the owner, URL and name values from the latest detail reply, so settings sees
        // whatever succgetchatRoomDetail last stored.
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChatSettingActivity.class);
                intent.putExtra("targetGroupId", targetGroupId);
                intent.putExtra("masterUid", masterUid);
                intent.putExtra("black_url", black_url);
                intent.putExtra("mute_url", mute_url);
                intent.putExtra("group_name", name);
                startActivity(intent);
            }
        });
        ll_friends = findViewById(R.id.ll_friends);
        ll_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChatUserListActivity.class);
                intent.putExtra("targetGroupId", targetGroupId);
                startActivity(intent);
            }
        });

        // Shows the caller-supplied title at once. succgetchatRoomDetail replaces it later with
        // the server name and member count when a name comes back.
        if (!StringUtils.isNullOrEmpty(title)) {
            tv_title.setText(title);
        }

        // RongIM holds these listeners globally rather than per fragment, so they stay active
        // until onDestroy sets them back to null.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                LogUtil.e("setConversationClickListener    onUserPortraitClick");
                boolean isMaster = false;
                // Owner status comes from comparing the stored login "uid" with masterUid as
                // strings. For example, stored "123" and masterUid 123 gives true.
                if (!StringUtils.isNullOrEmpty(masterUid + "") && SpUtils.getInstance(activity).getKeyString("uid", "").equals(masterUid + "")) {
                    isMaster = true;
                } else {
                    isMaster = false;
                }
                // Only an owner tapping someone other than themself gets the management dialog,
                // and the status query returns in succchatRoomUserStatus. Every other tap opens
                // UserRecActivity, provided the tapped user id is not empty.
                if (!SpUtils.getInstance(activity).getKeyString("uid", "").equals(userInfo.getUserId() + "") && isMaster) {
                    presenter.chatRoomUserStatus(targetGroupId, userInfo.getUserId(), isMaster, userInfo);
                } else if (!StringUtils.isNullOrEmpty(userInfo.getUserId())) {
                    Intent intent = new Intent(activity, UserRecActivity.class);
                    intent.putExtra("userUid", userInfo.getUserId());
                    startActivity(intent);
                }

                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                LogUtil.e("setConversationClickListener    onUserPortraitLongClick");
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {

                LogUtil.e("setConversationClickListener    onMessageClick");
                // Returns false for red-packet messages and true for every other message type.
                return !(message.getContent() instanceof RedPacketMessage);
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                LogUtil.e("setConversationClickListener    onMessageLinkClick");
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                LogUtil.e("setConversationClickListener    onMessageLongClick");
                return false;
            }
        });
        //监听@
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                return true;
            }
        });

        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // After a message is sent, only text messages are reported to the business server.
                // The content is trimmed, blank text is dropped, and the RongIM UID and send time
                // (as a string) are sent along with it.
                if (message != null && message.getContent() instanceof TextMessage) {
                    String msgContent = ((TextMessage) message.getContent()).getContent().trim();
                    String msgId = message.getUId();
                    String time = message.getSentTime() + "";
                    LogUtil.e("setSendMessageListener    onSent   " + msgContent + "   " + message.getMessageId() + "    " + message.getSentTime() + "    " + message.getUId());
                    if (!StringUtils.isNullOrEmpty(msgContent)) {
                        //发送内容给业务端
                        presenter.addChatRoomContent(targetGroupId, msgContent, msgId, time);
                    }

                }
                return false;
            }
        });
    }

    /**
     * For request code 1004, a missing or denied first grant shows a toast saying the recording
     * permission was not granted. Every result, matched or not, still goes on to super for normal
     * dispatch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults == null) {
            return;
        }
        if (requestCode == 1004) {
            if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("没有获取到录音权限，请手动设置");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 飘屏播放的动画
     */
    private void startAnimation(EnMsgFloatingView mEnMsgFloatingView) {

        LogUtil.e("startAnimation---------" + mEnMsgFloatingView.getWidth() + "      " +
                mEnMsgFloatingView.getHeight() + "    " + mEnMsgFloatingView.getxOffset() + "     " + mEnMsgFloatingView.getYOffset());

        // Draws the current parent layout into a full-size ARGB bitmap and then hides the real
        // content, so only the snapshot in myImageView is seen while it shrinks.
        Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        parent.draw(canvas);
        ll_content.setVisibility(View.GONE);
        // The snapshot's left and right edges both converge on the floating view's horizontal
        // centre, and its top and bottom both converge on its yOffset, while the corner radius
        // grows to 530dp. For example, xOffset 100 and width 60 give a target x of 130 for both
        // edges.
        myImageView.createAnmiationParam()
                .setFromLeftX(0)
                .setToLeftX(mEnMsgFloatingView.getxOffset() + (mEnMsgFloatingView.getWidth() / 2))
                .setFromRightX(parent.getWidth())
                .setToRightX(mEnMsgFloatingView.getxOffset() + (mEnMsgFloatingView.getWidth() / 2))
                .setFromTopY(0)
                .setToTopY(mEnMsgFloatingView.getYOffset())
                .setFromBottomY(parent.getHeight())
                .setFromRadius(0)
                .setToRadius(ImageUtil.dip2px(activity, 530))
                .setToBottomY(mEnMsgFloatingView.getYOffset());
        myImageView.startAnimation(bitmap, mEnMsgFloatingView.getWidth());
        // The screen closes when the shrink animation ends, so the closing path also runs finish's
        // scale-down.
        myImageView.setScaleCircleListener(new ScaleCircleImageView.ScaleCircleListener() {
            @Override
            public void onAnimationEnd() {
                activity.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail is requested again on every resume, so changes made in settings show here on
        // return. Nothing is requested while "LoginState" is false or the group id is missing.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false) && !StringUtils.isNullOrEmpty(targetGroupId)) {
            presenter.getchatRoomDetail(targetGroupId);
        }
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    public void succQuitGroup(String msg, ChatInfo info) {
        ToastUtils.show(msg);
    }

    /**
     * Empty callbacks like this one receive presenter results this screen does not act on. Only
     * the detail, user-status, mute, quit and error callbacks change anything here.
     */
    @Override
    public void groupfull(String msg) {

    }

    /**
     * Because the subscription is sticky, EventBus delivers the latest posted closeChat event as
     * soon as init registers. A stored event with isClose true therefore closes the screen right
     * after it opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.closeChat event) {
        //关闭当前活动
        if (event.isClose()) {
            finish();
        }
    }


    @Override
    public void hasingroup(String msg, ChatInfo info) {

    }

    @Override
    public void succgetChatRoomList(boolean ishot, List<ChatInfo> list, int current, String searchTxt) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject object, boolean isgetRedBagDetail) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> contentList) {

    }

    @Override
    public void succInviteCode(String code) {

    }

    @Override
    public void succHandleInvitation(JSONObject object) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> friendMsgList) {

    }

    @Override
    public void succGetUserInfo(JSONObject object) {

    }

    @Override
    public void succCreateGroup(JSONObject object) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> object) {

    }

    @Override
    public void succInviteGroupUser(String msg) {

    }

    @Override
    public void succAddChatRoom(String code, String invite_code, String shot_code, ChatInfo pInfo) {

    }

    @Override
    public void succsaveChatRoomName(String name, String desc) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> object, boolean ishand) {

    }

    @Override
    public void succAddGroup(String code, String invite_code, String shot_code, String group_id) {

    }

    @Override
    public void succGetAttnStatus(JSONObject object) {

    }

    @Override
    public void succGetShareChannel(JSONObject object) {

    }

    @Override
    public void succGetredpacketList(int currentPage, int totalPage, List<RedPacketRecordInfo> redPacketlist) {

    }

    /**
     * Fills the screen from the room detail reply. Any missing field falls back to optInt's 0 or
     * optString's empty string, and nothing happens when the object or its "data" is null.
     */
    @Override
    public void succgetchatRoomDetail(JSONObject object) {
        if (object != null) {
            int error_code = object.optInt("error_code");
            String error_msg = object.optString("error_msg");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                int user_total = data.optInt("total");
                int total_num = data.optInt("total_num");
                // name, masterUid, black_url and mute_url are kept in fields for the settings
                // intent and the owner check. masterPic is also written to preferences, but only
                // when it is not empty.
                name = data.optString("name");
                masterUid = data.optInt("masterUid");
                masterPic = data.optString("masterPic");
                if (!StringUtils.isNullOrEmpty(masterPic)) {
                    SpUtils.getInstance(activity).putKeyString("current_chat_masterpic", masterPic);
                }
                black_url = data.optString("black_url");
                mute_url = data.optString("mute_url");

                if (!StringUtils.isNullOrEmpty(name)) {
                    // The title uses total_num, while the avatar row's count text below uses
                    // "total". With name "Chat" and total_num 8 the title reads Chat（8人）.
                    tv_title.setText(name + "（" + total_num + "人）");
                }

                JSONArray datalist = data.optJSONArray("friend_list");
                List<ChatUserInfo> userList = new ArrayList<>();
                // Array entries are converted to ChatUserInfo with Gson. A JSONException skips
                // only that entry, and a null result is not added.
                if (datalist != null && datalist.length() > 0) {
                    for (int i = 0; i < datalist.length(); i++) {
                        try {
                            JSONObject messageObject = (JSONObject) datalist.get(i);
                            ChatUserInfo info = QunApplication.getGson().fromJson(messageObject.toString(), ChatUserInfo.class);
                            if (info != null) {
                                userList.add(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (userList.size() > 0) {
                    ll_friends.setVisibility(View.VISIBLE);
                    // The row is cleared before it is rebuilt, so repeated detail replies on each
                    // resume do not stack avatars.
                    ll_friends.removeAllViews();
                    for (int i = 0; i < userList.size(); i++) {
                        CircleImageView imageView = new CircleImageView(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImageUtil.dip2px(activity, 22), ImageUtil.dip2px(activity, 22));
                        imageView.setLayoutParams(params);
                        StringUtils.setMargins(imageView, ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1));
                        GlideUtil.setImage(activity, userList.get(i).getPic(), imageView, "");
                        ll_friends.addView(imageView);
                        // After the last avatar, a count label and an arrow image are appended.
                        // For example, three friends and total 120 give three 22dp avatars
                        // followed by text showing 120.
                        if (i == userList.size() - 1) {
                            //最后一个增加文本
                            TextView tv_count = new TextView(activity);
                            LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv_count.setLayoutParams(tv_params);
                            tv_count.setText("等" + user_total + "人");
                            tv_count.setTextSize(10);
                            tv_count.setGravity(Gravity.CENTER_VERTICAL);
                            tv_count.setTextColor(getResources().getColor(R.color.color_4E5453));
                            StringUtils.setMargins(tv_count, ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1));
                            ll_friends.addView(tv_count);

                            ImageView imgContent = new ImageView(activity);
                            LinearLayout.LayoutParams iv_parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imgContent.setLayoutParams(iv_parmas);
                            imgContent.setImageResource(R.drawable.float_top_right);
                            StringUtils.setMargins(imgContent, ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1), ImageUtil.dip2px(activity, 1));
                            ll_friends.addView(imgContent);
                        }
                    }

                } else {
                    ll_friends.setVisibility(View.GONE);
                }
                // Each user_list entry is registered with RongYunConnectUtils as a RongIM
                // UserInfo, using the uid as a string id, the nickname, and the parsed pic URI.
                JSONArray userArray = data.optJSONArray("user_list");
                if (userArray != null && userArray.length() > 0) {
                    for (int i = 0; i < userArray.length(); i++) {
                        try {
                            JSONObject messageObject = (JSONObject) userArray.get(i);
                            ChatUserInfo info = QunApplication.getGson().fromJson(messageObject.toString(), ChatUserInfo.class);
                            if (info != null) {
                                RongYunConnectUtils.setUserInfo(new UserInfo(info.getUid() + "", info.getNickname(), Uri.parse(info.getPic())));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void succgetChatRoomFriendList(boolean ishand, List<ChatUserInfo> user_list) {

    }

    @Override
    public void succmuteStatus(int is_mute, String mute_desc) {

    }

    @Override
    public void succMuteUser(int is_mute, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void succBlackUser(int is_black, String msg) {

    }

    @Override
    public void succCloseChatRoom(String msg) {

    }

    @Override
    public void succsendRedpacket(String code, JSONObject data) {

    }

    @Override
    public void succopenSysRedpacket(String code, JSONObject data) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groups) {

    }

    @Override
    public void succGetGroupInfo(String groupuid, List<GroupUserInfo> groupuserinfo, String name, int totalnum, int total) {

    }

    @Override
    public void succSaveGroupName(String name, String groupuid) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject object) {

    }

    @Override
    public void succGetGroupUserList(String groupuid, String friend_uid, int total, int totalnum, List<GroupUserInfo> user_list, JSONObject friend_news) {

    }

    @Override
    public void succGetGroupNewMsg(String home_master_url, String invite_code, String len, String group_uid, int freq, int chatFreq, List<QyFindPeople.PeopleInfo> optList, String news_url) {

    }

    @Override
    public void succGetReplyList(int maxpage, List<ReplyMessageInfo> user_list) {

    }

    /**
     * Code -2 is ignored. Codes -3, -4, -5 and -7 clear the stored "current_chat_id" and show the
     * server message in a dialog that closes this screen when acknowledged. Any other code goes to
     * CodeUtil.dealCode.
     */
    @Override
    public void errorgetDetail(int code, String msg) {
        switch (code){
            case -2:
                break;
            case -7:
            case -3:
            case -4:
            case -5:
                SpUtils.getInstance(activity).putKeyString("current_chat_id", "");
                DialogHelper.showRemindDialog(activity, "", msg, "知道了", new DialogListener() {
                    @Override
                    public void handleMessage() {
                        finish();
                    }
                });
                break;
            default:
                CodeUtil.dealCode(activity,code,msg);
                break;
        }
    }

    @Override
    public void succchatRoomUserStatus(JSONObject object, boolean isMaster, UserInfo userInfo) {

        // Shows the member dialog with the is_out and is_mute flags and their descriptions.
        // Nothing is shown when the reply is null.
        if (object != null) {
            int is_out = object.optInt("is_out");
            int is_mute = object.optInt("is_mute");
            String out_desc = object.optString("out_desc");
            String mute_desc = object.optString("mute_desc");
            DialogHelper.showChatUserSetDialog(getSupportFragmentManager(), activity, isMaster, userInfo.getName(), is_out, is_mute, out_desc, mute_desc, new DialogListenerWithInt() {
                @Override
                public void DialogListenerWithInt(int postion) {
                    // Position 1 opens the member's profile, 2 asks for confirmation and then
                    // mutes with flag 1, and 3 asks for confirmation and then calls quitChatRoom
                    // for that member. Any other position does nothing.
                    switch (postion) {
                        case 1:
                            if (!StringUtils.isNullOrEmpty(userInfo.getUserId())) {
                                Intent intent = new Intent(activity, UserRecActivity.class);
                                intent.putExtra("userUid", userInfo.getUserId());
                                startActivity(intent);

                            }
                            break;
                        case 2:
                            DialogHelper.showTwoChoiceDialog(activity, "禁言", "该用户2小时不能发表言论", "取消", "确定", null, new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    presenter.chatRoomMute(targetGroupId, userInfo.getUserId(), 1);

                                }
                            });

                            break;
                        case 3:
                            DialogHelper.showTwoChoiceDialog(activity, "踢出聊天室", "该用户将移出聊天室，将不能再加入该群聊", "取消", "确定", null, new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    // The presenter reports the result through succQuitGroup,
                                    // which shows the message as a toast.
                                    presenter.quitChatRoom(targetGroupId, userInfo.getUserId(), null);

                                }
                            });

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> addUserConfigList) {

    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(activity,e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(activity,code,msg);
    }

    @Override
    public void onError(int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global RongIM listeners that init set. Without this they would keep a
        // reference to this destroyed activity and keep calling its presenter.
        RongIM.setConversationClickListener(null);
        RongMentionManager.getInstance().setMentionedInputListener(null);
        RongIM.getInstance().setSendMessageListener(null);
        // The isRegistered check keeps unregister from running when registration in init never
        // happened.
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }

    }

    /**
     * Reflectively sets the Activity's private mActivityInfo.screenOrientation to -1, which is
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. It returns true on success and false when the
     * field cannot be reached, and any exception is only printed.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and resolves it against this activity's
            // theme. It then calls ActivityInfo's hidden static isTranslucentOrFloating on the
            // result. Any reflection failure returns false, which skips the orientation fix in
            // onCreate.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get((Object) null);
            TypedArray ta = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (Boolean) m.invoke((Object) null, ta);
            ta.recycle();
            m.setAccessible(false);
            return isTranslucentOrFloating;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
