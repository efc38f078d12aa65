/*
 * Lets the user edit their profile. Each resume shows the cached profile and asks MePresenter for
 * the server copy, which succGetUserInfo writes back to SpUtils. The three rows open the image
 * picker or the nickname screen, and results come back through onActivityResult keyed by
 * CHOOSE_AVATAR, CHOOSE_BG or CROP_BG. An avatar is compressed and sent as a base64 data URL, then
 * stored from succUploadImage; a background goes to UpdateBgActivity, whose returned path is
 * cached and shown directly.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.GlideEngine;
import com.belrara.tuitui.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 个人资料：头像（选图裁剪后上传，uploads/uploadImgBase64 + user/savePic type 0）、
 * 昵称（UpdateNickNameActivity）、背景图（选图后 UpdateBgActivity 裁剪上传）。
 * 资料来自 user/getInfo，并写回本地缓存。
 */
public class MineUserInfoActivity extends NewBaseActivity<MeView, MePresenter> implements MeView, View.OnClickListener {

    /**
     * Request codes shared by chooseImage, UpdateBgActivity and onActivityResult; they must stay
     * distinct.
     */
    private static final int CHOOSE_AVATAR = 1;
    private static final int CHOOSE_BG = 2;
    private static final int CROP_BG = 3;

    /**
     * The activity itself, used for the picker, Glide and intents inside callbacks.
     */
    private Activity activity;
    private CircleImageView img_userinfo_avatar;
    private TextView tv_userinfo_nickname;
    private ImageView img_userinfo_bg;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_mineuserinfo;
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("个人资料");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        img_userinfo_avatar = findViewById(R.id.img_userinfo_avatar);
        tv_userinfo_nickname = findViewById(R.id.tv_userinfo_nickname);
        img_userinfo_bg = findViewById(R.id.img_userinfo_bg);
        findViewById(R.id.rl_userinfo_avatar).setOnClickListener(this);
        findViewById(R.id.rl_userinfo_nickname).setOnClickListener(this);
        findViewById(R.id.rl_userinfo_bg).setOnClickListener(this);
    }

    /**
     * Shows the cached profile at once, then asks the server for the current one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SpUtils sp = SpUtils.getInstance(QunApplication.getInstance());
        // Runs on every return to this screen, so changes made on the screens opened from here
        // show as soon as they are in the cache or the server's answer.
        tv_userinfo_nickname.setText(sp.getKeyString("nickname", ""));
        GlideUtil.setImage(activity, sp.getKeyString("pic", ""), img_userinfo_avatar, "");
        GlideUtil.setImage(activity, sp.getKeyString("bg_pic", ""), img_userinfo_bg, "");
        // The answer lands in succGetUserInfo, which overwrites the cache and the views.
        presenter.getUserInfo(sp.getKeyString("uid", ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_userinfo_avatar:
                chooseImage(CHOOSE_AVATAR);
                break;
            case R.id.rl_userinfo_nickname:
                startActivity(new Intent(activity, UpdateNickNameActivity.class));
                break;
            case R.id.rl_userinfo_bg:
                chooseImage(CHOOSE_BG);
                break;
        }
    }

    /**
     * The avatar is cropped square in the picker; the background is cropped by UpdateBgActivity.
     */
    private void chooseImage(int requestCode) {
        // The request code doubles as the picker's result code, so onActivityResult can tell the
        // avatar from the background. Cropping is on only for the avatar, so the 1:1 ratio and the
        // circular dim take effect only then. One image is picked, and the camera is offered.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(requestCode == CHOOSE_AVATAR)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .imageEngine(new GlideEngine(160, 160))
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops return here, and nothing changes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_AVATAR:
            case CHOOSE_BG:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // An empty or null pick result is ignored.
                if (result == null || result.isEmpty() || result.get(0) == null) {
                    return;
                }
                LocalMedia media = result.get(0);
                if (requestCode == CHOOSE_AVATAR) {
                    // When the picker cropped the image, the cut path holds the square version;
                    // otherwise the original is used.
                    String path = media.isCut() ? media.getCutPath() : media.getPath();
                    String imgBase64 = ImageUtil.bitmapToStringWithCompress(path);
                    // When compression yields nothing, no upload starts and no loading indicator
                    // shows.
                    if (!StringUtils.isNullOrEmpty(imgBase64)) {
                        // The indicator is dismissed in succUploadImage or errorDealWith.
                        showLoading();
                        // The prefix marks the base64 payload as JPEG, and 0 is the avatar type
                        // from the class header.
                        presenter.uploadImage("data:image/jpeg;base64," + imgBase64, 0);
                    }
                } else {
                    // The uncropped original goes to UpdateBgActivity, which crops it and returns
                    // under CROP_BG.
                    UpdateBgActivity.startActivity(activity, media.getPath(), CROP_BG);
                }
                break;
            case CROP_BG:
                // The path is cached first, so the next onResume shows it before the server's
                // profile arrives.
                String bg_pic = data.getStringExtra(UpdateBgActivity.RESULT_PATH);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "" + bg_pic);
                GlideUtil.setImage(activity, bg_pic, img_userinfo_bg, "");
                break;
        }
    }

    /**
     * The avatar upload ends here with the saved thumbnails (user/savePic).
     */
    @Override
    public void succUploadImage(JSONObject response, String url) {
        onDismiss();
        // optInt gives 0 when error_code is missing, so a reply without it counts as success if
        // data is present.
        int error_code = response.optInt("error_code");
        JSONObject data = response.optJSONObject("data");
        if (error_code == 0 && data != null) {
            String pic = data.optString("thumb_url");
            SpUtils sp = SpUtils.getInstance(QunApplication.getInstance());
            sp.putKeyString("pic", "" + pic);
            // The large version goes only to the cache, under big_pic.
            sp.putKeyString("big_pic", "" + data.optString("thumb_big_url"));
            GlideUtil.setImage(activity, pic, img_userinfo_avatar, "");
        } else {
            // Nonzero codes, and a zero code without data, go to CodeUtil.dealCode with error_msg.
            CodeUtil.dealCode(activity, error_code, response.optString("error_msg"));
        }
    }

    @Override
    public void succGetUserInfo(JSONObject response) {
        int error_code = response.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = response.optJSONObject("data");
            // A successful reply without data leaves the cache and the views as they are.
            if (data == null) {
                return;
            }
            String nickname = data.optString("nickname");
            String pic = data.optString("pic");
            String bg_pic = data.optString("bg_pic");
            SpUtils sp = SpUtils.getInstance(QunApplication.getInstance());
            // The cache is written before the views, so the next onResume starts from the server's
            // values.
            sp.putKeyString("nickname", "" + nickname);
            sp.putKeyString("pic", "" + pic);
            sp.putKeyString("big_pic", "" + data.optString("big_pic"));
            sp.putKeyString("bg_pic", "" + bg_pic);
            tv_userinfo_nickname.setText(nickname);
            GlideUtil.setImage(activity, pic, img_userinfo_avatar, "");
            GlideUtil.setImage(activity, bg_pic, img_userinfo_bg, "");
        } else {
            CodeUtil.dealCode(activity, error_code, response.optString("error_msg"));
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Also ends the loading indicator started for an avatar upload.
        onDismiss();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String exception) {
        CodeUtil.dealCode(this, errorCode, exception);
    }

    @Override
    public void succWithDraw(String msg, JSONObject data) {
    }

    @Override
    public void succwalletWithDrawPage(JSONObject data) {
    }

    @Override
    public void succwithDrawCheckSms(String msg) {
    }

    @Override
    public void succLogout(JSONObject data) {
    }

    @Override
    public void succReport(JSONObject data) {
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {
    }

    @Override
    public void succNewBitTaskUpdate(int actionId, int code, String msg, int userCredit) {
    }

    @Override
    public void succGetUserWallet(String balance, String total_income, String is_can_withdraw_amount, String freeze_amount, String alipay, String wechat, int id, String opennick_name) {
    }

    @Override
    public void succGetWalletFlowList(boolean isClean, List<ParticularsInfo> list) {
    }

    @Override
    public void succgetInvite(int invite_bitNum, String invite_code) {
    }

    @Override
    public void succPushReCommend(String topicoffsetid, int topicoffset, String category_name, String share_categoryid) {
    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {
    }

    @Override
    public void succPushStatusUpdate(int push_status) {
    }

    @Override
    public void succHandleInvitation(JSONObject data) {
    }

    @Override
    public void SuccBindId(JSONObject data) {
    }

    @Override
    public void succGetInviteNickname(String invite_code, int is_first_invite, String nickname) {
    }

    @Override
    public void succUpdateNickName(JSONObject data) {
    }

    @Override
    public void succBindWx(String nickname, String openid) {
    }

    @Override
    public void succgetUserChannelNum(String channel_app, int num) {
    }

    @Override
    public void succGetZanList(boolean isClean, List<ArticleInfo> list, int total) {
    }

    @Override
    public void succGetBlackList(boolean isClean, List<UserInfo> list) {
    }

    @Override
    public void succGetCode(JSONObject data) {
    }

    @Override
    public void succAddCircleComments(String msg, CmtlistInfo data) {
    }

    @Override
    public void succGetArticleStatus(JSONObject data) {
    }

    @Override
    public void succGetVersion(JSONObject data) {
    }

    @Override
    public void succGetShareInfo(String category_name, String content, String share_title, String avatar_jpg) {
    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {
    }

    @Override
    public void onError(int apiCode) {
    }

    @Override
    public void dealNoNet() {
    }
}
