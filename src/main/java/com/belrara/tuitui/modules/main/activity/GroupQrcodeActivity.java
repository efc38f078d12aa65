package com.belrara.tuitui.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abbott.mutiimgloader.call.MergeCallBack;
import com.abbott.mutiimgloader.qq.QqMerge;
import com.abbott.mutiimgloader.util.JImageLoader;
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
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.modules.user.google.zxing.encoding.EncodingHandler;
import com.belrara.tuitui.util.CodeUtil;
import com.google.zxing.WriterException;
import com.hjq.toast.ToastUtils;
import com.toolutil.CameraUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupQrcodeActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {
    //扫描二维码返回
    private int REQUEST_CODE = 1;
    /**
     * This field hides the inherited Activity.RESULT_OK (-1), so onActivityResult compares against
     * 0xA1 (161). A scanner that finishes with the platform's standard OK value would not pass the
     * check.
     */
    private int RESULT_OK = 0xA1;
    private ImageView img_scan;

    /**
     * Holds this activity as the Context for the image loader, SpUtils, intents and the dip-to-px
     * conversion.
     */
    private Activity activity;
    private ImageView img_qrcode;
    /**
     * Replaced in init by the "groupData" extra, which may be null if the extra is absent;
     * refreshData skips it when isNullOrEmpty reports it empty.
     */
    private String groupData = "";
    private JImageLoader imageLoader;  //加载合并群头像
    /**
     * The QqMerge strategy handed to displayImages so the member pictures are combined into the
     * single group avatar.
     */
    private MergeCallBack mergeCallBack;
    private ImageView img_group;
    private TextView tv_group_name;
    /**
     * Group id from the intent; it becomes the id query parameter of the QR link.
     */
    private String targetGroupId = "";


    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("群二维码");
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
    protected void init() {
        super.init();
        activity = this;
        imageLoader = new JImageLoader(activity);
        mergeCallBack = new QqMerge();
        // Sets the picture JImageLoader falls back to for members whose image can't be shown.
        imageLoader.configDefaultPic(R.drawable.user_default);
        groupData = getIntent().getStringExtra("groupData");
        targetGroupId = getIntent().getStringExtra("targetGroupId");
        // The views must be looked up before refreshData and setImage run below, because both
        // write into them.
        img_group = (ImageView) findViewById(R.id.circle_img);
        tv_group_name = (TextView) findViewById(R.id.tv_groupname);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        img_scan = (ImageView) findViewById(R.id.img_scan);
        img_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraScan();
            }
        });
        // Fills only the name and avatar; the QR code comes from the id extra, not from this JSON.
        refreshData(groupData);
        String qrcodeContent = "tuitui://group?id=" + targetGroupId + "&pid=" + SpUtils.getInstance(activity).getKeyString("uid", "");
        LogUtil.e("qrcode------" + qrcodeContent);
        setImage(qrcodeContent);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_groupqrcode;
    }

    @Override
    public MessageFragmentPresenter initPresenter() {
        return new MessageFragmentPresenter(this);
    }


    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String errorMsg) {
        CodeUtil.dealCode(this, code, errorMsg);
    }


    //扫描二维码控制
    private void CameraScan() {
        if (CameraUtil.isCameraCanUse()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            // requestPermissions exists only from Android M. On older versions a failed camera
            // check makes the tap do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }

    }

    /**
     * Expects {"error_code":0,"data":{"name":...,"list":[{...},...]}}. A missing error_code reads
     * as 0 via optInt and is treated as success. A missing "data" throws and is caught below, so
     * nothing on screen changes.
     */
    public void refreshData(String groupInfo) {
        if (!StringUtils.isNullOrEmpty(groupInfo)) {
            try {
                JSONObject obj = new JSONObject(groupInfo);
                int error_code = obj.optInt("error_code");
                if (error_code == 0) {
                    JSONObject objectData = obj.getJSONObject("data");
                    String groupName = objectData.optString("name");
                    // optJSONArray returns null when "list" is absent or not an array; the loop
                    // condition then ends at once, and an empty picture list is passed to the
                    // loader.
                    final JSONArray array = objectData.optJSONArray("list");
                    List<String> pics = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        try {
                            JSONObject obj1 = (JSONObject) array.get(i);
                            // Each member object is turned back into a string and parsed by the
                            // shared Gson into GroupUserInfo, only to read its picture.
                            GroupUserInfo friendInfo = QunApplication.getGson().fromJson(obj1.toString(), GroupUserInfo.class);
                            pics.add(friendInfo.getPic());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // optString yields "" when "name" is missing, so the title is cleared rather
                    // than left unchanged.
                    tv_group_name.setText(groupName);
                    imageLoader.displayImages(pics, img_group, mergeCallBack);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Encodes the link into a square QR bitmap 264 dp wide, converted to pixels for this screen.
     * An empty string, a null bitmap or a WriterException all leave img_qrcode as it was.
     */
    private void setImage(String qrcodeString) {
        try {
            if (!StringUtils.isNullOrEmpty(qrcodeString)) {
                Bitmap bitmap = EncodingHandler.createQRCode(qrcodeString, ImageUtil.dip2px(activity, 264));
                if (bitmap != null) {
                    img_qrcode.setImageBitmap(bitmap);
                }

            }


        } catch (WriterException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity that returns 0xA1 is treated as a scan
        // with a "qr_scan_result" extra.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (!StringUtils.isNullOrEmpty(scanResult)) {
                // The share-user prefix saved in SpUtils; it defaults to "", which the condition
                // below treats as having no prefix.
                String recuser = SpUtils.getInstance(activity).getKeyString("share_user_url", "");
                int lenght = recuser.length();
                // The id is everything after the first prefix-length characters. With prefix "P",
                // scan "P42" gives "42". Only a scan that starts with a stored, non-empty prefix
                // lands in this branch.
                if (!recuser.isEmpty() && scanResult.startsWith(recuser) && scanResult.length() > recuser.length()) {
                    String userid = scanResult.substring(lenght, scanResult.length());
                    if (!StringUtils.isNullOrEmpty(userid)) {
                        Intent intent = new Intent(activity, UserRecActivity.class);
                        intent.putExtra("userUid", userid);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                } else if (scanResult.contains("tuitui://")) {
                    Uri parse = Uri.parse(scanResult);
                    if (parse != null) {
                        String host = parse.getHost();
                        // A link with no host ends the method silently, with no failure toast.
                        if (StringUtils.isNullOrEmpty(host)) {
                            return;
                        }
                        if (host.equals("shifu")) {
                            String code = parse.getQueryParameter("code");
                            if (!StringUtils.isNullOrEmpty(code)) {
                                // The invite code is forwarded only when present; an empty or
                                // missing code parameter does nothing.
                                presenter.handleInvitation(code);
                            }
                        } else if (host.equals("group")) {
                            // Scanning another group's link here only shows a "not supported in
                            // this version" message.
                            ToastUtils.show("当前版本不支持此功能");
                        }

                    }
                } else {
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            }
        }
    }

    /**
     * This and every callback after it to the end of the class have empty bodies in this screen.
     */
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

    @Override
    public void succGetGroupInfo(String name, List<GroupUserInfo> list, String izId, int role, int num) {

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

    /**
     * Empty here like the others, so this screen shows nothing after handleInvitation is called.
     */
    @Override
    public void succHandleInvitation(JSONObject jsondata) {

    }
}
