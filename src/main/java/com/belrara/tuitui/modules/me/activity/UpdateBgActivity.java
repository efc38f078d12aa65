/*
 * Lets the user crop a picture into a new background and uploads the crop, returning the server
 * URL to the caller. A caller starts it through startActivity with a local image path; init loads
 * that image into the crop view and closes at once if it cannot be decoded. The title's confirm
 * button clips the image, saves a copy to external storage, Base64-encodes it and hands it to
 * MePresenter.uploadImage. The presenter answers through succUploadImage or one of the two error
 * callbacks, and each of those re-enables the button and dismisses the loading view. The other
 * MeView callbacks are empty here.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.clip.ClipImageLayout;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;

import java.util.List;

import org.json.JSONObject;

public class UpdateBgActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener, MeView {
    /**
     * Intent extra key under which the uploaded image URL is handed back to the caller on
     * RESULT_OK.
     */
    public static final String RESULT_PATH = "crop_image";
    /**
     * Intent extra key for the source image path passed in by startActivity and read in init.
     */
    private static final String KEY = "path";
    /**
     * File name under the external storage root; the fixed name means every confirm overwrites the
     * same file.
     */
    public static final String TMP_PATH = "clip_xiaoqun.jpg";
    /**
     * Crop view found in init; its clip() result is what gets saved and uploaded on confirm.
     */
    private ClipImageLayout mClipImageLayout;

    @Override
    public void succGetWalletFlowList(boolean isFresh, List<ParticularsInfo> walletFlowList) {

    }

    @Override
    public void succGetInviteNickname(String code, int status, String nickname) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> resultList) {

    }

    @Override
    public void succReport(JSONObject response) {

    }

    @Override
    public void succWithDraw(String channel_code, JSONObject response) {

    }

    @Override
    public void succwithDrawCheckSms(String msg) {

    }

    @Override
    public void succUpdateNickName(JSONObject response) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject response) {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_update_bg;
    }

    /**
     * The caller should read the URL from the RESULT_PATH extra in its onActivityResult for this
     * requestCode; if the activity closes without a successful upload, no RESULT_OK result is set.
     */
    public static void startActivity(Activity context, String path, int requestCode) {
        Intent intent = new Intent(context, UpdateBgActivity.class);
        intent.putExtra(KEY, path);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("修改背景");
        commonTitleView.setRightString("确定", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the confirm button stops a second tap from starting another upload
                // while one is running. The upload result enables it again.
                commonTitleView.rightText.setEnabled(false);
                showLoading();
                // Built fresh on each tap from the external storage directory plus TMP_PATH.
                String path = Environment.getExternalStorageDirectory() + "/" + TMP_PATH;
                // The clipped bitmap is used twice, once for the local file and once for the
                // Base64 payload.
                Bitmap bitmap = mClipImageLayout.clip();
                ImageUtil.saveBitmap(bitmap,path);
                String str = ImageUtil.bitmapToBase64(bitmap);
                // The prefix turns the Base64 text into a JPEG data URI before it goes to the
                // presenter with type 1.
                presenter.uploadImage("data:image/jpeg;base64," + str, 1);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        mClipImageLayout = findViewById(R.id.clipImageLayout);
        // A null bitmap (unreadable or missing path) ends the activity without a result, so the
        // crop view is never shown empty.
        Bitmap bitmap = ImageUtil.createBitmap(getIntent().getStringExtra(KEY));
        System.out.println(""+bitmap);
        if (bitmap != null) {
            mClipImageLayout.setImageBitmap(bitmap);
        } else {
            finish();
        }
    }

    @Override
    public void SuccBindId(JSONObject response) {

    }

    @Override
    public void succGetUserWallet(String totalIncome, String extractIncome, String consumeIncome, String weChatAccount, String aliPayAccount, String withdrawIncome, int isWithdraw, String explain) {

    }

    @Override
    public void succLogout(JSONObject response) {

    }

    @Override
    public void succUploadImage(JSONObject response, String type) {

        // The button and loading view are restored before the error code is checked, so both
        // success and failure release the UI.
        commonTitleView.rightText.setEnabled(true);
        onDismiss();
        // optInt yields 0 when error_code is absent, so a response without that field takes the
        // success branch.
        int errorCode = response.optInt("error_code");
        if (errorCode == 0) {
            JSONObject dataJo = response.optJSONObject("data");
            String str = dataJo.optString("url");
            LogUtil.e("str:" + str);
            Intent intent = new Intent();
            intent.putExtra(RESULT_PATH, str);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            CodeUtil.dealCode(this, errorCode, response.optString("error_msg"));
        }
    }

    @Override
    public void succGetCode(JSONObject response) {

    }

    @Override
    public void succGetShareInfo(String url, String share_title, String share_desc, String share_ico) {

    }

    @Override
    public void succGetShareChannel(JSONObject response, int type) {

    }

    @Override
    public void succGetBlackList(boolean hasMore, List<UserInfo> list) {

    }

    @Override
    public void succGetZanList(boolean hasMore, List<ArticleInfo> list, int total) {

    }

    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succPushReCommend(String item_mark, int be_rec_type, String msg, String recent_nikename_imgs) {

    }

    @Override
    public void succAddCircleComments(String article_mark, CmtlistInfo cmtlistInfo) {

    }

    @Override
    public void dealNoNet() {

    }

    /**
     * Network or parsing failure: releases the confirm button and loading view like the success
     * path, then lets CodeUtil report the exception.
     */
    @Override
    public void errorDealWith(Exception e) {
        commonTitleView.rightText.setEnabled(true);
        onDismiss();
        CodeUtil.dealErrcode(this, e);
    }

    /**
     * Server-side error code: releases the UI the same way before CodeUtil handles the code and
     * message.
     */
    @Override
    public void errorDealCode(int code, String msg) {
        commonTitleView.rightText.setEnabled(true);
        onDismiss();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    @Override
    public void onError(int requestId) {

    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void succPushStatusUpdate(int item_status) {

    }

    @Override
    public void succgetInvite(int status, String invite) {

    }

    @Override
    public void succHandleInvitation(JSONObject response) {

    }

    @Override
    public void succgetUserChannelNum(String type, int needCode) {

    }

    @Override
    public void succBindWx(String status, String invite) {

    }

    @Override
    public void succGetVersion(JSONObject response) {

    }

    @Override
    public void succNewBitTaskUpdate(int code, int task_id, String msg, int needBtc) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfoList) {

    }
}
