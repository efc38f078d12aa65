/*
 * Lets the user create a custom gift by choosing a coin price from a grid and a square-cropped
 * image from the gallery, then confirming. The price options come from a JSON array of integers
 * cached in SpUtils under "gift_coin_list". Confirming, after a 3-second click throttle, asks the
 * presenter for an upload token. succgetQiNiuToken then uploads the image held in info through
 * QiNiuUtils and passes the returned image address, with the currently selected coin amount, to
 * presenter.createGift; succCreateGift closes the screen. Of the ArticleView callbacks, only the
 * creation, token and error handlers do anything here.
 */
package com.belrara.tuitui.modules.article.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.EggPricesInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.post.adapter.EggPricesAdapter;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.QiNiuUtils;
import com.belrara.tuitui.view.LinearLayoutforTouch;
import com.belrara.tuitui.view.MyGridView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomGiftsActivity extends BaseActivityWithOutTitle<ArticleView, ArticlePresenter> implements ArticleView {
    /**
     * Holds this activity so that anonymous listeners and the picture selector can use it as their
     * Context.
     */
    private Activity activity;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * request made in getPermissions.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Starts at 0, so the first confirm tap is always more than 3 seconds after it and is
     * accepted.
     */
    private long lastClickTime = 0L;
    /**
     * Carries the picked image from onActivityResult to the upload; the confirm button acts only
     * once its img_show path is non-empty.
     */
    private PostInfo info = new PostInfo();
    @BindView(R.id.set_back)
    TextView set_back;
    @BindView(R.id.btn_add_pic)
    ImageView btn_add_pic;
    @BindView(R.id.grid_prices)
    MyGridView grid_price;
    /**
     * Not bound by ButterKnife; built in init, and its current selection supplies the coin amount
     * for both the label and createGift.
     */
    EggPricesAdapter adapter;
    @BindView(R.id.tv_price_gift)
    TextView tv_price_gift;
    @BindView(R.id.viewloaderload)
    LinearLayoutforTouch viewloaderload;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_customgifts);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Must run before any @BindView field is used; the binding assigns the fields and the
        // click listeners that route to onClick.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarMode(activity, true, R.color.white);
        List<EggPricesInfo> egglist = new ArrayList<>();
        // With the default "" the parse below is skipped and the price grid starts empty.
        String gift_coin_list = SpUtils.getInstance(activity).getKeyString("gift_coin_list", "");
        JSONArray array = null;
        // This if has no braces, so it guards the whole try block that follows.
        if (!StringUtils.isNullOrEmpty(gift_coin_list))
        try {
            array = new JSONArray(gift_coin_list);
            if (array != null && array.length() > 0) {
                for (int a = 0; a < array.length(); a++) {
                    // Each element must be an integer; a non-numeric element throws JSONException
                    // and stops the loop, keeping only the prices read before it, e.g. [10,20,"x"]
                    // yields 10 and 20.
                    EggPricesInfo info = new EggPricesInfo(array.getInt(a));
                    egglist.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new EggPricesAdapter(activity, egglist);
        grid_price.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Preselects the first price so the label and a later createGift have a value before any
        // tap.
        adapter.setmCurrentSel(0);
        // Shows the selected amount in brackets, e.g. 50 coins gives "(50金币)".
        tv_price_gift.setText("(" + adapter.getmCurrentCoins() + "金币)");
        grid_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the selection, redraws the grid to show it, and refreshes the label from
                // the new selection.
                adapter.setmCurrentSel(position);
                adapter.notifyDataSetChanged();
                tv_price_gift.setText("(" + adapter.getmCurrentCoins() + "金币)");
            }
        });

    }

    @OnClick({R.id.set_back, R.id.btn_add_pic, R.id.tv_sure})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_back:
                finish();
                break;
            case R.id.btn_add_pic:
                getPermissions(true);
                break;
            case R.id.tv_sure://创建
                // The throttle is checked before the image check, so a tap with no image chosen
                // still starts a new 3-second window.
                if (isFastClick()) {
                    return;
                }
                if (!StringUtils.isNullOrEmpty(info.getImg_show())) {
                    createGift();
                }
                break;
        }
    }

    /**
     * Returns true when less than 3000 ms have passed since the last accepted tap; only accepted
     * taps move lastClickTime. Example: taps at t, t+1000 and t+3500 ms are accepted, blocked and
     * accepted.
     */
    synchronized public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 3 * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Only requests the upload token; the gift is created later, from succgetQiNiuToken, once the
     * upload succeeds.
     */
    private void createGift() {
        presenter.getQiNiuToken();
    }

    /**
     * description：检查存储权限后选择图片
     */
    private void getPermissions(boolean isToast) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                choosevideos(1, PictureMimeType.ofImage(), PictureConfig.SINGLE);
            } else {
                if (isToast) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            GET_PERMISSION_REQUEST);
                }
            }
        } else {
            choosevideos(1, PictureMimeType.ofImage(), PictureConfig.SINGLE);
        }
    }

    /**
     * description：选择图片或视频
     */
    private void choosevideos(int maxNum, int modelType, int style) {
        PictureSelector.create(activity)
                .openGallery(modelType)
                .theme(R.style.picture_tuitui_style)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(style)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .imageEngine(new com.belrara.tuitui.util.GlideEngine(160, 160))
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(new ArrayList<LocalMedia>())
                .videoMaxSecond(1000000)
                .videoMinSecond(3)
                .minimumCompressSize(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults == null) return;
        if (requestCode == GET_PERMISSION_REQUEST) {
            // Only the first result is checked, because exactly one permission is requested.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPermissions(false);
            } else {
                ToastUtils.show("获取权限失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves info and the button unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String base64 = "";
        switch (requestCode) {
            // Matches the forResult(188) code used in choosevideos.
            case 188://相册选择结果
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia fileInfo = selectList.get(i);
                        // A null entry returns from the whole method, skipping any later entries.
                        if (fileInfo == null) return;
                        if (PictureMimeType.getMimeType(fileInfo.getMimeType()) == PictureConfig.TYPE_IMAGE) {// 图片
                            // Only the cropped path is used; an image without a crop path is
                            // ignored and info stays as before.
                            if (!StringUtils.isNullOrEmpty(fileInfo.getCutPath())) {
                                String path = fileInfo.getCutPath();
                                // Builds a data URL: the JPEG prefix followed by the compressed
                                // image encoded as Base64.
                                base64 = "data:image/jpeg;base64," + ImageUtil.bitmapToStringWithCompress(path);
                                if (info == null) {
                                    info = new PostInfo();
                                }
                                // The same local path is stored as both img and img_show, and
                                // needsupload marks it for QiNiuUtils to send.
                                info.setImg(path);
                                info.setImg_show(path);
                                info.setNeedupload(true);
                                info.setBase64(base64);
                                GlideUtil.setImage(activity, path, btn_add_pic, "");
                                // Refreshes the confirm button so it looks enabled now that an
                                // image is set.
                                initBut();
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Shows the confirm button as enabled when an image path is present and dimmed otherwise; it
     * only changes colours and background, and clicks are still accepted either way.
     */
    private void initBut() {
        if (info!=null && !StringUtils.isNullOrEmpty(info.getImg_show())) {
            tv_sure.setTextColor(getResources().getColor(R.color.color_white));
            tv_sure.setBackground(getResources().getDrawable(R.drawable.color_4e5453bg_6dp));
        } else {
            tv_sure.setTextColor(getResources().getColor(R.color.B3FFFFFF));
            tv_sure.setBackground(getResources().getDrawable(R.drawable.color_4d4e5453bg_6dp));
        }
    }
    @Override
    public void succGetUserRecList(boolean isRefersh, List<ArticleInfo> info, int type, String response, int iszan) {

    }

    @Override
    public void succGetShareChannel(int appType, JSONObject object, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, int position) {

    }

    @Override
    public void succgetUserChannelNum(String code, int type, ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succAddCircleComments(int code, ArticleInfo articleInfo) {

    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int iszan, int type, ImageView imageView) {

    }

    @Override
    public void succGiveGifts(String response, String from, String to, String toUid, String did, GiftInfo mOriginInfo) {

    }

    @Override
    public void succGetIsZan(boolean isRefersh, CmtlistInfo info, View view, ArticleInfo articleInfo, int ispage, int response) {

    }

    @Override
    public void succCommitcommentsInter(int statusCode, ArticleInfo articleInfo) {

    }

    @Override
    public void succDelCircle(int code, ArticleInfo articleInfo) {

    }

    @Override
    public void succaddGift(TextView giftNameTV, View giftMSG, TextView giftValueTV, ArticleInfo info, int giftValueInt, int giftCountInt) {

    }

    @Override
    public void succCancleRecommend(int vid, ArticleInfo articleInfo) {

    }

    @Override
    public void succbeInterestedCommit(int ispage) {

    }

    @Override
    public void succdelOneCircle(int code, String response) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject object) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> giftInfos, String response) {

    }

    @Override
    public void succRewardCoin(int coins, int group_id) {

    }

    @Override
    public void succGetUserInfo(JSONObject object) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String userid, int vid) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo info, int from, int touid, int did, int statusCode) {

    }

    @Override
    public void succsaveStarFriend(int ispage) {

    }

    @Override
    public void succAddChatRoom(String groupId, String axqfrom) {

    }

    @Override
    public void succblackFans(String axqId, int page) {

    }

    @Override
    public void succlookEasterEgg(int coins_now) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int from, JSONObject object) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject object) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int openY, int pid, String img) {

    }

    @Override
    public void succbeInterestedAdd(String videoId) {

    }

    @Override
    public void succBlackUser(int uid, String touid) {

    }

    @Override
    public void succgetEggCoupons(int coins_now, ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succGetAttnStatus(JSONObject object) {

    }

    @Override
    public void succDelComment(int statusCode, ArticleInfo articleInfo, int did) {

    }

    @Override
    public void hasingroup(String groupname) {

    }

    @Override
    public void groupfull(String errdes) {

    }

    @Override
    public void succCreateGift() {
        // Called after the presenter creates the gift; closing the screen is the only feedback
        // given.
        finish();
    }

    @Override
    public void succgetQiNiuToken(String token) {
        // putImgsTuiTui takes a list, so the single PostInfo is wrapped in one.
        ArrayList<PostInfo> trends = new ArrayList<>();
        trends.add(info);
        // An empty token ends the flow silently: the loader is never shown and nothing is
        // uploaded.
        if (!StringUtils.isNullOrEmpty(token)) {
            // The loader stays visible until either upload callback hides it.
            viewloaderload.setVisibility(View.VISIBLE);
            QiNiuUtils.putImgsTuiTui(token,
                    "", trends, new QiNiuUtils.QiNiuCallback() {
                        @Override
                        public void onSuccess(List<PostInfo> response) {
                            viewloaderload.setVisibility(View.GONE);
                            if (response != null && response.size() > 0) {
                                PostInfo ii = response.get(0);
                                // Uses img_show of the first returned entry as the image address,
                                // and reads the coin amount now, so a price changed during the
                                // upload is the one sent.
                                if (ii != null && !StringUtils.isNullOrEmpty(ii.getImg_show())) {
                                    presenter.createGift(ii.getImg_show(), adapter.getmCurrentCoins());
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            // The failure is not shown to the user; after 3 seconds the confirm
                            // button can start a new attempt.
                            viewloaderload.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /** *****************************公共******************************/

    @Override
    public void coinsnotenough(int coins, String coinsEnough) {

    }

    @Override
    public void errorDealCode(int code, String error) {
        // Server error codes and exceptions are handed to CodeUtil with this activity as context.
        CodeUtil.dealCode(CustomGiftsActivity.this, code, error);
    }

    @Override
    public void errorDealWith(Exception error) {
        CodeUtil.dealErrcode(CustomGiftsActivity.this, error);
    }

    @Override
    public void onError(int errStatus) {

    }

    @Override
    public void dealNoNet() {

    }

}
