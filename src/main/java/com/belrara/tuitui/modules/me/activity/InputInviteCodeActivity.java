/*
 * Lets the user enter an invite code by typing it, by copying it between "£" markers in another
 * app, or by scanning a QR code, and shows whose invitation it is. A typed code longer than five
 * characters, or a clipboard code found in onResume, goes to presenter.getInviteNickname. The
 * answer arrives in succGetInviteNickname, which sets the "from" label and stores the jump_url
 * that tv_sure later opens in NewWebActivity. ishttp allows one typed lookup at a time and is
 * reset by the nickname callback and by every error callback. Scan results open a user page, start
 * presenter.handleInvitation, or show a toast.
 */
package com.belrara.tuitui.modules.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.toolutil.CameraUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class InputInviteCodeActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener , MeView {

    private ImageView img_scan;
    private EditText et_input_code;
    private TextView tv_sure,tv_from_name;
    /**
     * True while a typed lookup is in flight, so onTextChanged starts no other until
     * succGetInviteNickname or an error callback sets it back to false; setText's clipboard lookup
     * neither checks nor sets it.
     */
    private boolean ishttp = false;
    private Activity activity;
    /**
     * Code taken from the clipboard by setText. onTextChanged compares against it so the field
     * being filled with it starts no second lookup, and succGetInviteNickname clears it only after
     * showing an accepted nickname.
     */
    private String inviteCode = "";
    /**
     * Decoded and opened by tv_sure; cleared whenever a new lookup starts, so the button does
     * nothing until a fresh answer is accepted.
     */
    private String jump_url = "";
    /**
     * The code of the last lookup started from typing.
     */
    private String lookupCode = "";
    private TextView web_line;
    /**
     * Finishes the activity on a message whose what is 0; onDestroy removes anything still queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("填写邀请码");
    }

    /**
     * Passed to CaptureActivity; onActivityResult tests only the result code against RESULT_OK
     * (161), never this request code.
     */
    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;

    @Override
    protected void init() {
        super.init();
        activity = this;
        img_scan = findViewById(R.id.img_scan);
        et_input_code = findViewById(R.id.et_input_code);
        tv_sure = findViewById(R.id.tv_sure);
        tv_from_name = findViewById(R.id.tv_from_name);
        img_scan.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        web_line = findViewById(R.id.web_line);
        web_line.setOnClickListener(this);
        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s; both hold the same text here.
                String code = et_input_code.getText().toString();
                if (StringUtils.isNullOrEmpty(code)){
                    return;
                }
                // Example: with ishttp false and no clipboard code, typing "abc123" (6 characters)
                // sends a lookup, "abc12" (5) does not. Edits made while a lookup runs are skipped
                // here, and succGetInviteNickname sends the latest text once the answer comes
                // back.
                if (!code.equals(inviteCode) && et_input_code.getText().toString().length() > 5 && !ishttp){
                    ishttp = true;
                    jump_url = "";
                    lookupCode = code;
                    presenter.getInviteNickname(et_input_code.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, so the icon and button
                // always match the field.
                initIcon();
            }
        });
        initIcon();
    }

    /**
     * A field that is empty after trimming shows the scan icon; any other text shows the delete
     * icon and the other button background. img_scan's click uses the same trimmed test to decide
     * between clearing and scanning.
     */
    public void initIcon(){
        if (StringUtils.isNullOrEmpty(et_input_code.getText().toString().trim())){
            img_scan.setImageResource(R.drawable.scan_invite);
            tv_sure.setBackground(getResources().getDrawable(R.drawable.color_f8a5a4_8dp));
        }else{
            img_scan.setImageResource(R.drawable.invited_del);
            tv_sure.setBackground(getResources().getDrawable(R.drawable.et_bg_radius_8));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the clipboard each time the screen returns to the foreground, so a code copied in
        // another app is picked up without pasting.
        setText();
    }

    private void CameraScan() {
        if (CameraUtil.isCameraCanUse()) {
            startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only asks for permission; the scan is not restarted from here.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        }
    }

    // Takes an invite code wrapped in "£" markers from the clipboard
    private void setText() {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return;
            }
            CharSequence clipText = item.getText();
            if (clipText == null) {
                return;
            }
            String text = clipText.toString();
            // Fewer than three characters cannot hold two markers with a code between them.
            if (StringUtils.isNullOrEmpty(text) || text.length()<3){
                return;
            }
            if (text.indexOf("£") < 0) {
                return;
            }
            // One marker alone makes indexOf equal lastIndexOf, so there is no span to cut.
            if (text.lastIndexOf("£") == text.indexOf("£")) {
                return;
            }
            // Example: "xx£AB12CD£yy" has markers at 2 and 9, so substring(3, 9) gives "AB12CD".
            // With more than two markers, everything between the first and last is kept.
            inviteCode = text.substring(text.indexOf("£") + 1,text.lastIndexOf("£"));
            // Putting back the bare code removes the markers, so the next onResume finds none and
            // does not repeat the lookup.
            CopyToClipboard(activity,inviteCode);
            if (!StringUtils.isNullOrEmpty(inviteCode) && et_input_code != null && presenter != null){
                jump_url = "";
                presenter.getInviteNickname(inviteCode);
            }
        }
    }
    /**
     * Replaces the primary clip with plain text.
     */
    public static void CopyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_inputinvitecode;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.web_line:
                // Page address saved in preferences under invite_code_url; if nothing is saved,
                // the tap does nothing.
                String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("invite_code_url","");
                if (!StringUtils.isNullOrEmpty(url)){
                    Intent intent = new Intent(activity,NewWebActivity.class);
                    intent.putExtra("urlString",url);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sure:
                // Works only after an accepted nickname answer has set jump_url; the URL is
                // decoded before it is opened, and this screen closes.
                if (!StringUtils.isNullOrEmpty(jump_url)){
                    String url1 = Md5Utils.toURLDecoder(jump_url);
                    Intent intent1 = new Intent(activity,NewWebActivity.class);
                    intent1.putExtra("urlString",url1);
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.img_scan:
                // img_scan doubles as a clear button while the field holds text.
                if (!StringUtils.isNullOrEmpty(et_input_code.getText().toString().trim())){
                    et_input_code.setText("");
                    initIcon();
                }else{
                    CameraScan();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects data to carry extras with the scan text whenever the result code matches.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (StringUtils.isNullOrEmpty(scanResult))
                return;
            String uid_url = SpUtils.getInstance(activity).getKeyString("share_user_url","");
            int length = uid_url.length();
            // Example: with a saved prefix P of length 10 and a scan of P followed by "123", the
            // text after index 10 is "123" and opens that user's page. The length > 0 test stops
            // an unset prefix from matching every scan.
            if (length > 0 && scanResult.startsWith(uid_url) && scanResult.length() > uid_url.length()){
                String scanUid = scanResult.substring(length, scanResult.length());
                if (!StringUtils.isNullOrEmpty(scanUid)){
                    Intent intent = new Intent(activity, UserRecActivity.class);
                    intent.putExtra("userUid",scanUid);
                    startActivity(intent);
                }else{
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            }else if (scanResult.contains("tuitui://")){
                Uri uri = Uri.parse(scanResult);
                if (uri == null){
                    return;
                }
                String host = uri.getHost();
                if (StringUtils.isNullOrEmpty(host)){
                    return;
                }
                if (host.equals("shifu")){//邀请
                    String code = uri.getQueryParameter("code");
                    if (!StringUtils.isNullOrEmpty(code)){
                        presenter.handleInvitation(code);
                    }
                }else if (host.equals("group")){
                    ToastUtils.show("当前版本不支持此功能");
                }
            }else{
                ToastUtils.show("扫描失败,请重新尝试");
            }
        }
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:" + jsonObject.toString());
        // optInt returns 0 when error_code is missing, so such a reply counts as success and needs
        // data.url before anything opens.
        if (jsonObject.optInt("error_code") == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null){
                String url = data.optString("url");
                if (!StringUtils.isNullOrEmpty(url)){
                    String urlString = Md5Utils.toURLDecoder(url);
                    Intent intent = new Intent(activity,NewWebActivity.class);
                    intent.putExtra("urlString",urlString);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            ToastUtils.show(jsonObject.optString("error_msg"));
        }
    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {

    }

    @Override
    public void succGetCode(JSONObject jsonObject) {

    }

    @Override
    public void succBindWx(String msg, String isNew) {

    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }

    @Override
    public void succUploadImage(JSONObject jsonObject, String imgUrl) {

    }

    @Override
    public void succUpdateNickName(JSONObject jsonObject) {

    }

    @Override
    public void succLogout(JSONObject jsonObject) {

    }

    @Override
    public void succGetWalletFlowList(boolean isLoadmore, List<ParticularsInfo> list) {

    }

    @Override
    public void succGetVersion(JSONObject jsonObject) {

    }

    @Override
    public void succgetInvite(int num, String stringExtra) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Every error path clears ishttp so that typing can start a new lookup.
        ishttp = false;
    }

    @Override
    public void errorDealWith(Exception throwable) {
        ishttp = false;
        CodeUtil.dealErrcode(activity,throwable);
    }

    @Override
    public void errorDealCode(int error, String msg) {
        ishttp = false;
        CodeUtil.dealCode(activity,error,msg);
    }

    @Override
    public void dealNoNet() {
        ishttp = false;
    }

    @Override
    public void succPushStatusUpdate(int status) {

    }

    @Override
    public void succPushReCommend(String jump_url, int article_id, String isLoadMore, String exp_param) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {

    }

    @Override
    public void succGetBlackList(boolean isLoadMore, List<UserInfo> userInfoList) {

    }

    @Override
    public void succGetZanList(boolean isLoadMore, List<ArticleInfo> list, int total) {

    }

    @Override
    public void succgetUserChannelNum(String num_whichChannel, int currtNum) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> userInfoList) {

    }

    @Override
    public void succNewBitTaskUpdate(int status, int task_id, String msg, int resaultType) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject jsonObject) {

    }

    @Override
    public void succWithDraw(String withdraw_no, JSONObject jsonObject) {

    }

    @Override
    public void succGetUserWallet(String userMoney, String userBit, String bitComment, String coin_exange, String globalCash, String autoCash, int is_new, String withdraw_tips) {

    }

    @Override
    public void succwithDrawCheckSms(String withdraw_no) {

    }

    @Override
    public void succAddCircleComments(String isLoadMore, CmtlistInfo list) {

    }

    // 解析邀请码
    @Override
    public void succGetInviteNickname(String nickname, int uid,String jump_url) {
        // Cleared first, so the resend below is the only way the flag is still true when this
        // returns.
        ishttp = false;
        String current = et_input_code.getText().toString();
        // Applies only to typed lookups, since a pending clipboard code skips this check. Example:
        // "abc123" was sent, the user has typed on to "abc1234", so this answer is dropped and
        // "abc1234" is sent. If the field is now five characters or fewer, nothing is sent.
        if (StringUtils.isNullOrEmpty(inviteCode) && !current.equals(lookupCode)){
            if (current.length() > 5){
                ishttp = true;
                lookupCode = current;
                presenter.getInviteNickname(current);
            }
            return;
        }
        // An empty nickname, or a uid equal to the signed-in user's, returns early. The label and
        // jump_url are left as they were.
        if (StringUtils.isNullOrEmpty(nickname)){
            return;
        }
        // The stored uid is compared as a string with the int uid turned to text.
        String myuid = SpUtils.getInstance(activity).getKeyString("uid","");
        if (myuid.equals(uid + "")){
            return;
        }
        // Example: nickname "Li" gives a 7-character text; [0,2) is black, [2,4) blue, [4,6)
        // black, and the last character keeps the TextView's own color.
        SpannableString spannableString = new SpannableString("来自" + nickname + "的邀请");
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1285ED")), 2, nickname.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#000000")), nickname.length() + 2, spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_from_name.setText(spannableString);
        // Filling the field calls onTextChanged while inviteCode still equals the text, so no
        // second lookup starts; the code is cleared afterwards.
        if (!StringUtils.isNullOrEmpty(inviteCode)){
            et_input_code.setText(inviteCode);
            et_input_code.setSelection(inviteCode.length());
            inviteCode = "";
        }
        initIcon();
        // Set last, which lets tv_sure open the page only once the answer has been shown.
        this.jump_url = jump_url;
    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject, int reqType) {

    }

    @Override
    public void succGetShareInfo(String title, String desc, String imgUrl, String shareUrl) {
        // Opens the page only when all four share values are non-empty, passing them as extras
        // alongside the saved invite_code_url.
        if (!StringUtils.isNullOrEmpty(imgUrl) && !StringUtils.isNullOrEmpty(title) && !StringUtils.isNullOrEmpty(desc) && !StringUtils.isNullOrEmpty(shareUrl)) {
            Intent intent = new Intent(activity, NewWebActivity.class);
            LogUtil.e("webshare_to_url=======" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("invite_code_url",""));
            intent.putExtra("urlString", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("invite_code_url",""));
            intent.putExtra("title",title);
            intent.putExtra("description",desc);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("shareUrl", shareUrl);
            startActivity(intent);
        }
    }
}
