/*
 * Shows one group and lets the user join it. On start it binds views with ButterKnife, reads the
 * group id, pid and type from the intent, and asks the presenter for the group's info.
 * succGetGroupInfo fills in the name, member count and merged avatar, registers the group with
 * RongYunConnectUtils, and shows or hides the join button by role. Tapping join sends the id,
 * type, an empty string and pid to presenter.addGroup; succAddGroup shows the returned message and
 * closes the screen. The back view just finishes the screen.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abbott.mutiimgloader.call.MergeCallBack;
import com.abbott.mutiimgloader.qq.QqMerge;
import com.abbott.mutiimgloader.util.JImageLoader;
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
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JoinGroupActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    /**
     * Both the info request in init and the join request read this id.
     */
    private String targetGroupId;
    private Activity activity;
    /**
     * Bound to the set_back view; the generated binding also routes its clicks to back().
     */
    @BindView(R.id.set_back)
    TextView tv_cancle;
    @BindView(R.id.group_pic)
    ImageView group_pic;
    @BindView(R.id.btn_join)
    TextView btn_join;

    @BindView(R.id.tv_group_name)
    TextView group_name;
    @BindView(R.id.groupuser_nums)
    TextView group_nums;
    @BindView(R.id.tv_current_status)
    TextView tv_current_status;
    /**
     * JImageLoader composes the member pictures into one group image.
     */
    private JImageLoader imageLoader;  //加载合并群头像
    private MergeCallBack mergeCallBack;
    /**
     * Passed through unchanged as the last argument of addGroup.
     */
    private String pid;
    /**
     * Defaults to 0 when the intent has no "type" extra.
     */
    private int type;

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Binding must come before the presenter request so the bound views exist when
        // succGetGroupInfo writes to them.
        ButterKnife.bind(this);
        imageLoader = new JImageLoader(activity);
        mergeCallBack = new QqMerge();
        imageLoader.configDefaultPic(R.drawable.user_default);
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        pid = getIntent().getStringExtra("pid");
        type = getIntent().getIntExtra("type", 0);
        // Fires at once without checking the id; the screen's group fields are filled only when
        // succGetGroupInfo is called.
        presenter.getGroupInfo(targetGroupId);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_joingroup;
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @OnClick(R.id.set_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_join)
    void join_click() {
        // Sends no join request when the id is null or empty, so the tap does nothing.
        if (!StringUtils.isNullOrEmpty(targetGroupId)) {
            presenter.addGroup(targetGroupId, type, "", pid);
        }
    }

    @Override
    public void onError(int act) {

    }

    @Override
    public void succInviteCode(String shareInfo) {

    }

    @Override
    public void succGetUserInfo(JSONObject result) {

    }

    @Override
    public void succGetAttnStatus(JSONObject result) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean mIsDrag) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> list) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> list) {

    }

    @Override
    public void succGetReplyList(int code, List<ReplyMessageInfo> list) {

    }

    @Override
    public void succInviteGroupUser(String msg) {

    }

    /**
     * Reads groupUserList.size() directly, so it expects a non-null list; an empty list gives an
     * empty picture list and avatar input.
     */
    @Override
    public void succGetGroupInfo(String izName, List<GroupUserInfo> groupUserList, String izId, int role, int groupNum) {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < groupUserList.size(); i++) {
            GroupUserInfo groupUserInfo = groupUserList.get(i);
            pics.add(groupUserInfo.getPic());
        }
        // The count is shown in parentheses, e.g. groupNum 12 displays "(12)".
        group_nums.setText("(" + groupNum + ")");
        group_name.setText(izName);
        imageLoader.displayImages(pics, group_pic, mergeCallBack);
        // The picture list, flattened to one string, is used as the Rong group portrait Uri.
        String img = StringUtils.listToString(pics);
        RongYunConnectUtils.setGroupInfo(new Group(izId, izName, Uri.parse(img)));
        // Role 1 hides the join button and shows "already joined"; role 0 shows it with "confirm
        // joining". Any other role leaves both views as the layout set them.
        if (role == 1) {
            btn_join.setVisibility(View.GONE);
            tv_current_status.setText("已加入群聊");
        } else if (role == 0) {
            tv_current_status.setText("确认加入群聊");
            btn_join.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void succGetGroupNewMsg(String codea, String owner, String zname, String note, int gnum, int role, List<QyFindPeople.PeopleInfo> classLabels, String descx) {

    }

    @Override
    public void succGetGroupUserList(String pations, String groupId, int start, int totalCount, List<GroupUserInfo> list, JSONObject result) {

    }

    @Override
    public void succMuteUser(int staCode, String msg) {

    }

    @Override
    public void succBlackUser(int staCode, String msg) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> mBgroupMsgList) {

    }

    @Override
    public void succSaveGroupName(String msg, String name) {

    }

    @Override
    public void succAddGroup(String message, String name, String note, String operMember) {
        // Shows the message from the join result and closes the screen.
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void succQuitGroup(String code, ChatInfo mChatInfo) {

    }

    @Override
    public void succCreateGroup(JSONObject jsondata) {

    }

    @Override
    public void hasingroup(String mQyId, ChatInfo mDelGroupInfo) {

    }

    @Override
    public void groupfull(String instructionsUrl) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> list) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> mShareChannelList) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succgetChatRoomList(boolean isRefresh, List<ChatInfo> classChatRoomList, int mlastId, String msg) {

    }

    @Override
    public void succsaveChatRoomName(String msg, String name) {

    }

    @Override
    public void errorgetDetail(int code, String msg) {

    }

    @Override
    public void succAddChatRoom(String msg, String name, String note, ChatInfo addChatInfo) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject jsondata) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject result, boolean isBuild, UserInfo serverUser) {

    }

    @Override
    public void succmuteStatus(int status, String muteMsg) {

    }

    @Override
    public void succsendRedpacket(String message, JSONObject jsondata) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject jsondata, boolean isRefresh) {

    }

    @Override
    public void succCloseChatRoom(String noteMsg) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isRefresh, List<ChatUserInfo> mUserList) {

    }

    @Override
    public void succGetShareChannel(JSONObject result) {

    }

    @Override
    public void succopenSysRedpacket(String code, JSONObject jsondata) {

    }

    @Override
    public void succGetredpacketList(int lastid, int redpacketNum, List<RedPacketRecordInfo> redpacketlist) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject jsondata) {

    }

    @Override
    public void succHandleInvitation(JSONObject jsondata) {

    }

    /**
     * Exceptions and server error codes are passed to CodeUtil.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String errorMsg) {
        CodeUtil.dealCode(this, code, errorMsg);
    }
}
