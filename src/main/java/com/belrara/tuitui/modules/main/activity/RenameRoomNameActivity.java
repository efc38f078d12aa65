/*
 * Lets the user rename a chat room: the room id and current name come from the launching intent,
 * the text field is prefilled, and the rename button's background tracks whether the trimmed input
 * is non-empty. A tap sends the trimmed name through the presenter's saveChatRoomName; on success
 * the new name goes back to the caller as the "group_name" result extra and the screen closes.
 * Errors are handed to CodeUtil; every other MessageFragmentView callback is empty.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class RenameRoomNameActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    private Activity activity;
    /**
     * Room id from the "crid" extra; it becomes null if absent, which blocks the save in onClick.
     */
    private String crid = "";
    /**
     * Current room name from the "crname" extra, used only to prefill the input.
     */
    private String crname = "";
    private EditText et_name;
    private TextView tv_rename;


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_renameroomname;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }


    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        activity = RenameRoomNameActivity.this;
        crid = getIntent().getStringExtra("crid");
        crname = getIntent().getStringExtra("crname");
        et_name = (EditText) findViewById(R.id.et_name);
        tv_rename = (TextView) findViewById(R.id.tv_rename);
        // The activity itself handles this click; onClick filters by view id.
        tv_rename.setOnClickListener(this);
        // A null or empty name leaves the field at its layout default.
        if (!StringUtils.isNullOrEmpty(crname)) {
            et_name.setText(crname);
        }
        // Called once here so the button matches the prefilled text before any typing; the watcher
        // then repeats it after every edit.
        initBut();
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                initBut();

            }
        });
    }

    /**
     * Picks the button background from the trimmed input: "  ab " counts as filled, while "   "
     * counts as empty and gets the other drawable. Only the look changes; the button stays
     * clickable either way.
     */
    public void initBut() {
        if (!StringUtils.isNullOrEmpty(et_name.getText().toString().trim())) {
            tv_rename.setBackground(getResources().getDrawable(R.drawable.color_4e5453bg_6dp));
        } else {
            tv_rename.setBackground(getResources().getDrawable(R.drawable.color_4d4e5453bg_6dp));
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, so any views it handles keep working.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_rename:
                // Blank input or a missing room id ends the click without a request.
                if (StringUtils.isNullOrEmpty(et_name.getText().toString().trim())){
                    return;
                }
                if (StringUtils.isNullOrEmpty(crid)) {
                    return;
                }
                // The text is trimmed again here, so the saved name matches what initBut judged,
                // e.g. " Team " is sent as "Team".
                presenter.saveChatRoomName(crid, et_name.getText().toString().trim());
                break;
        }
    }

    @Override
    public void succsaveChatRoomName(String code, String groupName) {
        // The toast shows the code string from the response as it is.
        ToastUtils.show(code);
        Intent intent = new Intent();
        // The caller receives the name passed back by the presenter, not the local text, under
        // "group_name" with RESULT_OK.
        intent.putExtra("group_name", groupName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void succSaveGroupName(String code, String groupName) {

    }

    @Override
    public void succBlackUser(int isblackfriend, String code) {

    }

    @Override
    public void succMuteUser(int gag_status, String code) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Only reports the error; finish is not called, so the screen stays open and the user can
        // tap again.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String message) {
        CodeUtil.dealCode(this, code, message);
    }

    @Override
    public void errorgetDetail(int age, String message) {

    }

    @Override
    public void groupfull(String code) {

    }

    @Override
    public void hasingroup(String message, ChatInfo data) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean isLastPager) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> users) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> config_chat) {

    }

    @Override
    public void succsendRedpacket(String code, JSONObject BODY) {

    }

    @Override
    public void succGetGroupNewMsg(String time, String type, String code, String msg, int total, int numsperpage, List<QyFindPeople.PeopleInfo> newplist, String updatetime) {

    }

    @Override
    public void succGetredpacketList(int total, int mutestatus, List<RedPacketRecordInfo> gaglist) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject BODY, boolean isLastPager) {

    }

    @Override
    public void succGetReplyList(int total, List<ReplyMessageInfo> list) {

    }

    @Override
    public void succopenSysRedpacket(String code, JSONObject BODY) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject object) {

    }

    @Override
    public void succHandleInvitation(JSONObject BODY) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> group) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> grouppoplist) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int type) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> config) {

    }

    @Override
    public void succAddGroup(String code, String message, String friendname, String friendid) {

    }

    @Override
    public void succGetUserInfo(JSONObject BODY) {

    }

    @Override
    public void succGetGroupUserList(String code, String charmscore, int memcanjoin, int memcanedinfo, List<GroupUserInfo> frinedlist, JSONObject groupinfo) {

    }

    @Override
    public void succQuitGroup(String code, ChatInfo data) {

    }

    @Override
    public void succInviteGroupUser(String code) {

    }

    @Override
    public void succGetAttnStatus(JSONObject status) {

    }

    @Override
    public void succGetShareChannel(JSONObject BODY) {

    }

    @Override
    public void succInviteCode(String code) {

    }

    @Override
    public void succGetGroupInfo(String code, List<GroupUserInfo> friendlist, String message, int mastercount, int membercount) {

    }

    @Override
    public void succCreateGroup(JSONObject BODY) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject BODY, boolean isLastPager, UserInfo usersdetail) {

    }

    @Override
    public void succmuteStatus(int mutestatus, String code) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean islast, List<ChatUserInfo> chatfriends) {

    }

    @Override
    public void succAddChatRoom(String code, String message, String closetips, ChatInfo chatroomstatus) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject BODY) {

    }

    @Override
    public void succgetChatRoomList(boolean isLastPager, List<ChatInfo> list, int total, String code) {

    }

    @Override
    public void succCloseChatRoom(String code) {

    }
}
