/*
 * Runs the add-friends screen, which shows a server-supplied list of actions through
 * AddFriendAdapter and runs the one whose id is tapped: scan a QR code, share the user's own
 * profile, open a web page or create a group. The activity is its own MessageFragmentView, so each
 * presenter request comes back through one of the succ callbacks, and only the config,
 * share-channel, group-creation and invitation results are acted on. Sharing takes two steps: the
 * item click fills title, description, imgUrl and shareUrl from stored preferences, and then the
 * share-channel result opens a dialog whose callbacks read those same fields. Scan results return
 * through onActivityResult and lead to a profile page, an invitation lookup or a toast.
 */
package com.belrara.tuitui.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.Adapter.AddFriendAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.toolutil.CameraUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendsActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {


    /**
     * Starts empty and receives its rows only when succGetAddUserConfig gets a non-empty list.
     */
    private AddFriendAdapter addFriendAdapter;
    private RecyclerView recyclerView;

    /**
     * Request code passed to startActivityForResult when the scanner is opened.
     */
    private int REQUEST_CODE = 1;
    /**
     * Hides Activity.RESULT_OK inside this class, so onActivityResult treats only a result code of
     * 161 as a finished scan.
     */
    private int RESULT_OK = 161;
    /**
     * Holds this activity so the anonymous listeners and dialog callbacks can use it as their
     * Context.
     */
    private Activity activity;

    /**
     * title, description, imgUrl and shareUrl are filled by the "recommend to friends" item and
     * read later by the share dialog callbacks, so a share always uses the values from the most
     * recent click of that item.
     */
    private String title = "";
    private String description = "";
    private String imgUrl = "";
    private String shareUrl = "";
    /**
     * Time in milliseconds of the last click that isFastClick let through; zero at start, so the
     * first click always passes.
     */
    private long lastClickTime;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_addfriends;
    }


    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }


    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("加好友");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        recyclerView = findViewById(R.id.recycler_add);
        addFriendAdapter = new AddFriendAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addFriendAdapter);
        presenter.getAddUserConfig();
        addFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data object is looked up by adapter position, and its id rather than
                // its position chooses the action, so the server decides both the order and which
                // actions appear.
                AddUserConfig addUserConfig = (AddUserConfig) adapter.getData().get(position);
                if (addUserConfig == null) {
                    return;
                }
                switch (addUserConfig.getId()) {
                    case 1://扫码
                        CameraScan();
                        break;
                    case 2://推荐给朋友
                        // The share card is built from preferences saved elsewhere under the keys
                        // "pic", "nickname", "rec_times", "attn_d_times" and "uid". Missing keys
                        // read as empty strings.
                        imgUrl = SpUtils.getInstance(activity).getKeyString("pic", "");
                        title = SpUtils.getInstance(activity).getKeyString("nickname", "") + "的推推";
                        String rec_times = SpUtils.getInstance(activity).getKeyString("rec_times", "");
                        String attn_d_times = SpUtils.getInstance(activity).getKeyString("attn_d_times", "");
                        // For example, rec_times "5" and attn_d_times "3" give "5推  3人感兴趣".
                        // Because literal text is always appended, description and title are never
                        // empty, and only imgUrl and shareUrl can stop the check below.
                        description = rec_times + "推  " + attn_d_times + "人感兴趣";
                        // The share link is the stored share_user_url prefix with the user's uid
                        // appended. onActivityResult strips that same prefix to get a uid back out
                        // of a scanned code.
                        shareUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url", "") + SpUtils.getInstance(activity).getKeyString("uid", "");
                        // The share dialog is requested only when all four share values are
                        // present. Otherwise the tap does nothing and shows no message.
                        if (!StringUtils.isNullOrEmpty(imgUrl) && !StringUtils.isNullOrEmpty(title)
                                && !StringUtils.isNullOrEmpty(description)
                                && !StringUtils.isNullOrEmpty(shareUrl)) {
                            show();
                        }
                        break;
                    // Ids 3, 4 and 5 all open the entry's to_url in NewWebActivity. Any id not
                    // listed here is ignored.
                    case 3:
                    case 4:
                    case 5:
                        Intent intent = new Intent(activity, NewWebActivity.class);
                        intent.putExtra("urlString",addUserConfig.getTo_url());
                        startActivity(intent);
                        break;
                    case 6://创建群
                        // Group creation is done on the server. The new group is opened in
                        // succCreateGroup once the presenter reports success.
                        presenter.createGroup();
                        break;
                }
            }
        });
    }

    /***显示分享组件*/
    public void show() {
        // Asks the presenter for share channels. The dialog itself is built in
        // succGetShareChannel, which depends on the share fields already being set by the caller.
        presenter.getShareChannel(6, "");
    }


    /**
     * Opens the scanner if CameraUtil reports the camera usable. Otherwise, on Android 6.0 and
     * later, it asks for camera and storage permissions with request code 100 and does not open
     * the scanner on this tap. Below 6.0 nothing happens.
     */
    private void CameraScan() {
        //请求权限或者打开扫码界面
        if (CameraUtil.isCameraCanUse()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (StringUtils.isNullOrEmpty(scanResult)) return;
            String shareUserUrl = SpUtils.getInstance(activity).getKeyString("share_user_url", "");
            int length = shareUserUrl.length();
            // The scan counts as a profile link only if a prefix is stored, the scan starts with
            // it and at least one character follows it. If any of these fails, the scan is checked
            // as an app link instead.
            if (shareUserUrl.isEmpty() || !scanResult.startsWith(shareUserUrl) || scanResult.length() <= shareUserUrl.length()) {
                if (scanResult.contains("tuitui://")) {
                    Uri data1 = Uri.parse(scanResult);
                    if (data1 != null) {
                        String host = data1.getHost();
                        if (StringUtils.isNullOrEmpty(host))
                            return;
                        if (host.equals("shifu")) {
                            String code = data1.getQueryParameter("code");
                            if (!StringUtils.isNullOrEmpty(code)) {
                                presenter.handleInvitation(code);
                            }
                        } else if (host.equals("group")) {
                            ToastUtils.show("当前版本不支持此功能");
                        }
                    }
                } else {
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            } else {

                // Everything after the prefix is taken as the uid. For example, with a
                // 20-character prefix and a scan of that prefix followed by "123", substring(20,
                // 23) gives "123".
                String myUid = scanResult.substring(length, scanResult.length());
                if (!StringUtils.isNullOrEmpty(myUid)) {
                    Intent intent = new Intent(activity, UserRecActivity.class);
                    intent.putExtra("userUid", myUid);
                    startActivity(intent);
                } else {
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            }
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void succmuteStatus(int hasUpdate, String isSelected) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> addUserConfigs) {
        if (addUserConfigs != null && addUserConfigs.size() > 0) {
            addFriendAdapter.setNewData(addUserConfigs);
        }
    }

    @Override
    public void succsendRedpacket(String redPacketId, JSONObject webData1) {

    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String codeStr) {
        CodeUtil.dealCode(this, code, codeStr);
    }
    /**
     * The callbacks from here to succReplyList are part of MessageFragmentView and are left empty
     * on this screen.
     */
    @Override
    public void succopenSysRedpacket(String redPacketId, JSONObject webData1) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject webData1, boolean needShowToast) {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> socketUrlList) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject webData1) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject webData1, boolean isAdd, UserInfo info) {

    }

    @Override
    public void succsaveChatRoomName(String chatRoomId,String chatRoonName) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean isLoadingMore, List<ChatUserInfo> ist) {

    }

    @Override
    public void succCloseChatRoom(String chatRoomId) {

    }

    @Override
    public void succgetChatRoomList(boolean isShowloading, List<ChatInfo> chatList, int type, String chatName) {

    }

    @Override
    public void succAddChatRoom(String chatRoomId, String type, String title, ChatInfo chat) {

    }

    @Override
    public void hasingroup(String chatRoomId, ChatInfo mChat) {

    }

    @Override
    public void groupfull(String type) {

    }

    @Override
    public void succGetUserInfo(JSONObject webData1) {

    }

    @Override
    public void succBlackUser(int isBlack, String statusMsg) {

    }

    @Override
    public void succGetAttnStatus(JSONObject jsonObject) {

    }

    @Override
    public void succQuitGroup(String targetId, ChatInfo mChat) {

    }

    @Override
    public void succGetGroupList(List<GroupInfo> groupInfos) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> friendMsgInfos) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succAddGroup(String groupName, String targetGroupId, String ownerId, String groupPic) {

    }

    @Override
    public void succGetGroupUserList(String groupName, String ownerId, int hasUpdate, int needUpDate, List<GroupUserInfo> groupUserInfos, JSONObject jsonObject) {

    }

    @Override
    public void succInviteGroupUser(String inviteGroupUser) {

    }

    @Override
    public void succSaveGroupName(String groupName, String ownerId) {

    }

    @Override
    public void errorgetDetail(int code, String message) {

    }

    @Override
    public void succMuteUser(int isMute, String statusMsg) {

    }

    @Override
    public void succGetUserList(List<GroupUserInfo> groupUserInfos, boolean type) {

    }

    @Override
    public void succGetGroupNewMsg(String handleAt, String needShowRedPoint, String lastSpeakTime, String targetGroupId, int currentPage, int totalPage, List<QyFindPeople.PeopleInfo> needHandleAttnPeople, String isHanleAllAt) {

    }

    @Override
    public void succGetGroupInfo(String groupNotice, List<GroupUserInfo> groupUserInfos, String targetGroupId, int groupUserCounts, int groupRank) {

    }

    @Override
    public void succFindUserList(List<GroupUserInfo> mFindUsersInfo) {

    }

    @Override
    public void succGetReplyList(int replyTotalCounts, List<ReplyMessageInfo> replyMessageInfos) {

    }

    @Override
    public void succCreateGroup(JSONObject jsonObject) {
        if (jsonObject==null)return;
        JSONObject data = jsonObject.optJSONObject("data");
        if (data==null)return;
        String targetGroupId = data.optString("group_id");
        String group_name = data.optString("group_name");
        // The group picture comes from the user's own stored "pic" value, passed through
        // StringUtils.listToString as a one-item list.
        List<String> list=new ArrayList<>();
        list.add(SpUtils.getInstance(activity).getKeyString("pic", ""));
        String groupPic = StringUtils.listToString(list);
        Group groupInfo=new Group(targetGroupId,group_name, Uri.parse(groupPic));
        // The group's id, name and picture are registered through RongYunConnectUtils before the
        // first message is sent into the group.
        RongYunConnectUtils.setGroupInfo(groupInfo);
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("创建群成功");
        // The notice message is sent into the new group. The chat opens and this screen finishes
        // once the send completes, whether or not the message is accepted.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetGroupId, informationNotificationMessage, "", "", new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                Intent intent = new Intent(activity, GroupChatActivity.class);
                intent.putExtra("targetGroupId", targetGroupId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("createGroup sendMessage:" + errorCode);
                onSuccess(integer);
            }
        });
    }

    /**
     * Blocks taps that come within 2000 ms of the last allowed one. For example, taps at 1000,
     * 2500 and 3100 ms: 2500 is blocked because 1500 is under 2000, and it leaves lastClickTime at
     * 1000, so 3100 passes because 2100 is not under 2000. It is synchronized so the read and
     * update of lastClickTime happen together.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void succInviteCode(String inviteCode) {
    }


    @Override
    public void succGettimeTrameRedpacket(JSONObject jsonObject) {

    }

    @Override
    public void succGetredpacketList(int totalCount, int receiveCount, List<RedPacketRecordInfo> redPacketRecordInfos) {

    }


    @Override
    public void dealNoNet() {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) return;
        JSONObject share_channel = data.optJSONObject("share_channel");
        if (share_channel == null) return;
        String share_title = share_channel.optString("share_title");
        String tips = share_channel.optString("tips");
        JSONArray list = share_channel.optJSONArray("list");
        if (list == null) return;
        List<ShareChannelBean> listd = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject object = (JSONObject) list.get(i);
                ShareChannelBean bean = QunApplication.getGson().fromJson(object.toString(), ShareChannelBean.class);
                LogUtil.e("shareChannelBean:" + bean.toString());
                listd.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The dialog reports the chosen channel as a status number. Each sharing branch first
        // drops repeated taps through isFastClick and then, if the stored LoginState is false,
        // opens the login screen instead of sharing.
        DialogHelper.showShareChannel(getSupportFragmentManager(), activity, false, false, "", listd, share_title, tips, new DialogListenerWithIntAndObj() {
            @Override
            public void handlerMessageWithObj(ListGiftInfo listGiftInfo) {

            }

            @Override
            public void handlerMessageWithIntAndObj(int status, ShareChannelBean shareChannelBean) {
                switch (status) {
                    case 0:
                        // Status 0 only shows the notice that today's forwarding limit has been
                        // reached. Nothing is shared.
                        DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                        break;
                    case 1://微信
                        if (isFastClick()) {
                            return;
                        }
                        // Both the chat and moments branches check that the messaging app's
                        // package is installed before sharing. The QQ branches do not check this.
                        if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                            ToastUtils.show("未安装微信");
                            return;
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            // The second argument chooses the target: 0 for a chat, 1 for moments,
                            // as the case labels show. The same 0/1 choice is passed to shareToQQ
                            // for QQ and QQ Zone.
                            ShareUtils.shareWx(activity, 0, shareUrl, imgUrl, title, description);
                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            activity.startActivity(intent);
                        }

                        break;
                    case 2://朋友圈
                        if (isFastClick()) {
                            return;
                        }
                        if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                            ToastUtils.show("未安装微信");
                            return;
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            ShareUtils.shareWx(activity, 1, shareUrl, imgUrl, title, description);
                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            activity.startActivity(intent);
                        }
                        break;
                    case 3: //qq
                        if (isFastClick()) {
                            return;
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            ShareUtils.shareToQQ(activity, 0, shareUrl, imgUrl, title, description);
                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            activity.startActivity(intent);
                        }
                        break;
                    case 4: //qq空间
                        if (isFastClick()) {
                            return;
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            ShareUtils.shareToQQ(activity, 1, shareUrl, imgUrl, title, description);
                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            activity.startActivity(intent);
                        }
                        break;
                }
            }


        });
    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:" + jsonObject.toString());
        if (jsonObject.optInt("error_code") == 0) {

            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                String url = data.optString("url");
                if (!StringUtils.isNullOrEmpty(url)) {
                    // The returned url is URL-decoded with Md5Utils.toURLDecoder before it is
                    // opened in NewWebActivity. An empty url opens nothing.
                    String decode = Md5Utils.toURLDecoder(url);
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", decode);
                    startActivity(intent);

                }
            }
        } else {
            ToastUtils.show(jsonObject.optString("error_msg"));
        }
    }


}
