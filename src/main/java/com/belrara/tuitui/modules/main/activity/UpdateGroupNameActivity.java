/*
 * Lets the user rename a group. The group id arrives in the launching intent, the new name is
 * typed into one bound EditText, and the title bar's right-hand button sends the trimmed name to
 * the presenter's saveGroupName. The presenter reports back through the MessageFragmentView
 * callbacks. Only succSaveGroupName and the two error handlers do anything here: on success the
 * returned code is shown as a toast and the screen closes. Every other callback of the shared view
 * interface has an empty body.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class UpdateGroupNameActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    /**
     * Group to rename; init replaces the empty default with the intent extra, which is null when
     * the extra is missing, hence the null-or-empty check before saving.
     */
    private String targetGroupId = "";
    /**
     * Set when ButterKnife.bind runs in init, and null until then.
     */
    @BindView(R.id.update_groupname)
    EditText editText;
    Activity activity;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_updategroupname;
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
    protected void init() {
        super.init();
        activity = this;
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        // Binds editText to the view with id update_groupname; the title button handler reads
        // editText, so this must have run before a click arrives.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("修改群名称");
        // The handler rejects a name that is empty after trimming, such as three spaces, with a
        // toast. It returns silently when no group id was passed, so only a non-blank name for a
        // known group reaches the presenter.
        commonTitleView.setRightString("完成", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNullOrEmpty(editText.getText().toString().trim())) {
                    ToastUtils.show("内容不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(targetGroupId)) return;
                // The outcome comes back through succSaveGroupName or the error callbacks below,
                // and the screen stays open until then.
                presenter.saveGroupName(targetGroupId, editText.getText().toString().trim());
            }
        });
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        // Gives the presenter this activity as its view, which is how saveGroupName results reach
        // the callbacks in this class.
        return new MessageFragmentPresenter(this);
    }
    @Override
    public void succAddGroup(String code, String errMsg, String totalAmount, String dailyRedPacketCount) {

    }
    @Override
    public void succCreateGroup(JSONObject jsonObject) {

    }
    @Override
    public void succGetGroupList(List<GroupInfo> list) {

    }
    @Override
    public void succGetGroupUserList(String errmsg, String errcode, int pageNumber, int totalPages, List<GroupUserInfo> list, JSONObject object) {

    }
    /**
     * The code string passed in by the presenter becomes the toast text, then finish() closes the
     * screen.
     */
    @Override
    public void succSaveGroupName(String code, String errMsg) {
        ToastUtils.show(code);
        finish();
    }
    @Override
    public void succGetAttnStatus(JSONObject jsonObject) {

    }
    @Override
    public void succInviteGroupUser(String code) {

    }
    @Override
    public void succInviteCode(String code) {

    }
    @Override
    public void succHandleInvitation(JSONObject jsonObject) {

    }
    @Override
    public void succFindUserList(List<GroupUserInfo> list) {

    }
    @Override
    public void succGetShareChannel(JSONObject jsonObject) {

    }
    @Override
    public void succAddChatRoom(String code, String errMsg, String targetGroupId, ChatInfo bean) {

    }
    @Override
    public void succCloseChatRoom(String code) {

    }
    @Override
    public void succgetchatRoomDetail(JSONObject jsonObject) {

    }
    @Override
    public void succmuteStatus(int index, String code) {

    }
    @Override
    public void groupfull(String errMsg) {

    }
    @Override
    public void succMuteUser(int index, String code) {

    }
    @Override
    public void succQuitGroup(String code, ChatInfo bean) {

    }
    @Override
    public void succgetConfigChat(List<CommunicationInfo> list) {

    }
    @Override
    public void succsaveChatRoomName(String code, String errMsg) {

    }
    @Override
    public void succgetChatRoomFriendList(boolean more, List<ChatUserInfo> list) {

    }
    @Override
    public void succchatRoomUserStatus(JSONObject jsonObject, boolean more, UserInfo userInfo) {

    }
    @Override
    public void succsendRedpacket(String from, JSONObject jsonObject) {

    }
    @Override
    public void succRemoveMsg() {

    }
    @Override
    public void succBlackUser(int index, String code) {

    }
    @Override
    public void succGetReplyList(int index, List<ReplyMessageInfo> list) {

    }
    @Override
    public void succgetRedBagDetail(JSONObject jsonObject, boolean more) {

    }
    @Override
    public void succgetChatRoomList(boolean more, List<ChatInfo> list, int from, String roomid) {

    }
    @Override
    public void succGetGroupNewMsg(String roomid, String code, String errMsg, String friendName, int reqnum, int cnum, List<QyFindPeople.PeopleInfo> list, String datatime) {

    }
    @Override
    public void hasingroup(String targetGroupId, ChatInfo bean) {

    }
    @Override
    public void succopenSysRedpacket(String errMsg, JSONObject jsonObject) {

    }
    @Override
    public void succGetGroupInfo(String code, List<GroupUserInfo> list, String name, int cnum, int totalPages) {

    }
    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> list) {

    }
    @Override
    public void succGettimeTrameRedpacket(JSONObject jsonObject) {

    }
    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }
    @Override
    public void succGetAddUserConfig(List<AddUserConfig> list) {

    }
    @Override
    public void succGetredpacketList(int index, int reqnum, List<RedPacketRecordInfo> list) {

    }
    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean more) {

    }
    /**
     * Exceptions are handed to CodeUtil.dealErrcode with this activity as context, and nothing
     * here closes the screen.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errcode, String errMsg) {
        // Error codes and their message go to CodeUtil.dealCode; unlike the success path, this one
        // leaves the screen open.
        CodeUtil.dealCode(this, errcode, errMsg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errcode) {

    }

    @Override
    public void errorgetDetail(int errcode, String errmsg) {

    }
}
