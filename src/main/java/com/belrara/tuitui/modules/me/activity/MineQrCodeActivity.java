/*
 * Shows the signed-in user's avatar, nickname and a QR code made from the saved share_user_url
 * followed by the uid, and has a button that scans other codes. A scan that starts with the same
 * prefix has the prefix removed, and the rest opens UserRecActivity as a uid. This is the form
 * this screen encodes, so scanning another user's code opens their page. A "shifu" link starts
 * presenter.handleInvitation, and a successful reply opens its decoded URL and closes this screen.
 * CameraScan asks for camera permission with autoRequest true, and onRequestPermissionsResult
 * retries with false, so a second failure asks no more.
 */
package com.belrara.tuitui.modules.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.belrara.tuitui.modules.user.google.zxing.encoding.EncodingHandler;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.web.NewWebActivity;
import com.google.zxing.WriterException;
import com.hjq.toast.ToastUtils;
import com.toolutil.CameraUtil;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class MineQrCodeActivity extends NewBaseActivity<MeView, MePresenter> implements MeView, View.OnClickListener {

    private Activity activity;
    private CircleImageView img_user;
    private TextView tv_user_name;
    private ImageView img_qrcode;
    private TextView img_scan;
    /**
     * Sent to CaptureActivity; onActivityResult tests only the result code against RESULT_OK
     * (161).
     */
    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("我的二维码");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        img_user = findViewById(R.id.circle_img);
        tv_user_name = findViewById(R.id.tv_username);
        img_qrcode = findViewById(R.id.img_qrcode);
        img_scan = findViewById(R.id.img_scan);
        img_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraScan(true);
            }
        });
        refreshData();
        // Example: a saved prefix P and uid "42" encode P42. If both are unset the string is
        // empty, and setImage draws nothing.
        String url = SpUtils.getInstance(activity).getKeyString("share_user_url","") + SpUtils.getInstance(activity).getKeyString("uid","");
        LogUtil.e("qrcode------" + url);
        setImage(url);
    }

    private void CameraScan(boolean autoRequest) {
        if (CameraUtil.isCameraCanUse()) {
            startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
        } else {
            // autoRequest false comes from the permission callback, so a camera that still cannot
            // be used does not prompt again.
            if (autoRequest && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With requestCode 100 and the first result granted, the scan is retried once; otherwise a
        // toast is shown. Any other request code passes straight to the superclass.
        if (grantResults == null) {
            return;
        }
        if (requestCode == 100) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraScan(false);
            } else {
                ToastUtils.show("获取权限失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads nickname and pic from preferences; the null checks let it run before the views are
     * bound.
     */
    public void refreshData() {
        String nickname = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname","");
        String head_pic = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic","");
        if (tv_user_name != null)
            tv_user_name.setText(nickname);
        if (img_user != null)
            GlideUtil.setImage(activity, head_pic, img_user, "");
    }

    /**
     * The code is drawn 264dp square, converted to pixels. On a WriterException or an empty string
     * the image view keeps its previous content.
     */
    private void setImage(String string) {
        Bitmap qRcodeBitmap;
        try {
            qRcodeBitmap = null;
            if (!StringUtils.isNullOrEmpty(string)) {
                qRcodeBitmap = EncodingHandler.createQRCode(string, ImageUtil.dip2px(activity, 264f));
            }
            if (qRcodeBitmap != null) {
                img_qrcode.setImageBitmap(qRcodeBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Expects data to carry extras with the scan text whenever the result code matches.
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (StringUtils.isNullOrEmpty(scanResult))
                return;
            String uid_url = SpUtils.getInstance(activity).getKeyString("share_user_url","");
            int length = uid_url.length();
            // Example: prefix P of length 10 and a scan of P followed by "42" open the page for
            // uid "42"; the length > 0 test stops an unset prefix from matching every scan.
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
    protected int setLayoutRes() {
        return R.layout.activity_mineqrcode;
    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        // optInt gives 0 for a missing error_code, so such a reply counts as success and needs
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
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealWith(Exception throwable) {

    }

    @Override
    public void errorDealCode(int error, String msg) {

    }

    @Override
    public void dealNoNet() {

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

    @Override
    public void succGetInviteNickname(String nickname, int uid, String jump_url) {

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

    }
}
