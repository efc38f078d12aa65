/*
 * Edits a link post made of a title, a link URL and a cover image, then returns the edited
 * PostInfo to the caller as the "link_data" result extra. init reads an optional incoming PostInfo
 * and fills the fields from it. Tapping the cover asks for permissions and then opens a chooser
 * that leads either to the gallery (request 188) or to CameraActivity (request 100).
 * onActivityResult writes the picked path and a data URL string into current_info, the state
 * shared by every step. Completing first validates, then asks the presenter to match the URL;
 * succmatchWhiteListUrl either finishes through complete or shows a dialog leading to the
 * allowed-links page.
 */
package com.belrara.tuitui.modules.post.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 增加连接
 */
public class PostLinkActivity extends BaseActivityWithOutTitle<PostView, PostPresenter> implements PostView {
    /**
     * Holds this activity so the anonymous listeners below can pass it as a Context and start
     * activities with it.
     */
    private Activity activity; //activity常用
    private ImageView btn_back; //返回
    private EditText et_link_title; //标题
    private TextView tv_limit_num; //标题限制提示文字
    private ImageView img_link_cover; //封面图
    private EditText et_link_content; //链接内容
    private TextView btn_support_link; //支持的链接
    private TextView tv_complete; //完成

    /**
     * The post being edited, and the only place the cover lives. It stays null until incoming data
     * arrives or a cover is picked, so a null value means no cover yet.
     */
    private PostInfo current_info;
    /**
     * The value 100 is used twice: as the permission request code and as the request code for
     * CameraActivity. The two results come through different callbacks, so they never collide.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码


    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_postlink);
    }

    @Override
    protected void init() { //初始化组件
        super.init();

        activity = this;
        StatusBarUtil.setStatusBarMode(activity, true, R.color.white);

        btn_back = findViewById(R.id.btn_back);
        et_link_title = findViewById(R.id.et_link_title);
        tv_limit_num = findViewById(R.id.tv_limit_num);
        img_link_cover = findViewById(R.id.img_link_cover);
        et_link_content = findViewById(R.id.et_link_content);
        btn_support_link = findViewById(R.id.btn_support_link);
        tv_complete = findViewById(R.id.tv_complete);

        btn_back.setOnClickListener(this);
        btn_support_link.setOnClickListener(this);
        img_link_cover.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // One watcher serves both fields, but it only recounts the title, so edits to the link
        // field just refresh the same counter.
        et_link_title.addTextChangedListener(watcher);
        et_link_content.addTextChangedListener(watcher);

        //解析数据
        current_info = (PostInfo) getIntent().getSerializableExtra("link_data");
        // Without an incoming "link_data" extra the screen starts empty, and current_info stays
        // null until a cover is chosen.
        if(current_info!=null)
        {
            setData(current_info);
        }
    }

    /**
     * Only non-empty values are copied into the views, so blank fields in the incoming post keep
     * the layout defaults.
     */
    private void setData(PostInfo current_info) {
        if(!StringUtils.isNullOrEmpty(current_info.getLink_title()))
        {
            et_link_title.setText(current_info.getLink_title());
        }
        if(!StringUtils.isNullOrEmpty(current_info.getLink_url()))
        {
            et_link_content.setText(current_info.getLink_url());
        }
        if(!StringUtils.isNullOrEmpty(current_info.getImg_show()))
        {
            GlideUtil.setImage(activity,current_info.getImg_show(),img_link_cover,"");
        }
    }

    @Override
    public void onClick(View view) { //页面的所有监听
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_back: //返回
                finish();
                break;
            case R.id.img_link_cover: //选择封面图
                getPermissions(1, PictureMimeType.ofImage(), 1);
                break;
            case R.id.tv_complete: //完成
                MatchUrl();
                break;
            case R.id.btn_support_link: //支持的链接
                // The allowed-links page URL is read from preferences. When it is empty or
                // missing, the tap does nothing.
                String url = SpUtils.getInstance(activity).getKeyString("allowed_publish_url", "");
                if(!StringUtils.isNullOrEmpty(url))
                {
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", url);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    private void MatchUrl() {
        // Checks run in the order title, cover, link, and the first one that fails shows its toast
        // and stops.
        if (StringUtils.isNullOrEmpty(et_link_title.getText().toString().trim())) {
            ToastUtils.show("标题不能为空");
            return;
        }
        // A null current_info means no cover was ever set, so that case fails the same way as an
        // empty cover path.
        if (current_info == null || (current_info != null && StringUtils.isNullOrEmpty(current_info.getImg_show()))) {
            ToastUtils.show("封面图不能为空");
            return;
        }
        if (StringUtils.isNullOrEmpty(et_link_content.getText().toString().trim())) {
            ToastUtils.show("链接地址不能为空");
            return;
        }
        if(!StringUtils.isNullOrEmpty(et_link_content.getText().toString().trim()))
        {
            String linkUrl = et_link_content.getText().toString().trim();
            // Nothing is saved here; the page acts on the match code only when
            // succmatchWhiteListUrl is called.
            presenter.matchWhiteListUrl(linkUrl);
        }
    }

    private void initBut() {
        // The counter uses the trimmed title, so " abc " shows "3/30". It only displays the count
        // and does not cut the text.
        tv_limit_num.setText(et_link_title.getText().toString().trim().length() + "/30");
    }

    /**
     * 点击完成
     */
    private void complete() {
        // The checks are repeated because this runs from the presenter callback, after MatchUrl,
        // and the fields may have changed in between. The cover check also makes sure current_info
        // is non-null before the writes below.
        if (StringUtils.isNullOrEmpty(et_link_title.getText().toString().trim())) {
            ToastUtils.show("标题不能为空");
            return;
        }
        if (current_info == null || (current_info != null && StringUtils.isNullOrEmpty(current_info.getImg_show()))) {
            ToastUtils.show("封面图不能为空");
            return;
        }
        if (StringUtils.isNullOrEmpty(et_link_content.getText().toString().trim())) {
            ToastUtils.show("链接地址不能为空");
            return;
        }
        // Title and URL are stored trimmed. The cover fields were already set in onActivityResult.
        current_info.setLink_title(et_link_title.getText().toString().trim());
        current_info.setLink_url(et_link_content.getText().toString().trim());

        Intent intent = new Intent();
        // PostInfo travels as a Serializable extra under the same "link_data" key that init reads.
        intent.putExtra("link_data", current_info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 申请权限
     * @param maxNum
     * @param select_type
     * @param select_mode
     */
    private void getPermissions(final int maxNum, final int select_type, final int select_mode) {
        // Runtime permission checks apply only from API 23. Below that, the chooser dialog opens
        // straight away.
        int api = Build.VERSION.SDK_INT;
        if (api >= 23) {
            int permission_write_result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission_audio_result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int permission_camera_result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // If any of the three is missing, all three are requested together. The dialog then
            // opens from onRequestPermissionsResult, not here.
            if (permission_write_result != PackageManager.PERMISSION_GRANTED || permission_audio_result != PackageManager.PERMISSION_GRANTED || permission_camera_result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            } else {
                DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, false, false, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        choosevideos(maxNum, select_type, select_mode);
                    }
                }, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        // The "bottun_State" extra is passed to CameraActivity exactly as written,
                        // with the value 257.
                        intent.putExtra("bottun_State", 257);
                        startActivityForResult(intent, GET_PERMISSION_REQUEST);
                    }
                }, null);

            }
        } else { //api < 23
            DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, false, false, new DialogListener() {
                @Override
                public void handleMessage() {
                    choosevideos(maxNum, select_type, select_mode);
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("bottun_State", 257);
                    startActivityForResult(intent, GET_PERMISSION_REQUEST);
                }
            }, null);
        }
    }

    /**
     * 选择视频相关
     * @param maxNum
     * @param select_type
     * @param select_mode
     */
    private void choosevideos(int maxNum, int select_type, int select_mode) {
        // Opens the picker for the given media type and count. From this page it is always called
        // for one image. The selection comes back to onActivityResult under request code 188, set
        // by forResult at the end of the chain.
        PictureSelector.create(activity)
                .openGallery(select_type)//选择的媒体类型
                .theme(R.style.picture_tuitui_style)//主题
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(select_mode) //PictureConfig.SINGLE PictureConfig.MULTIPLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new com.belrara.tuitui.util.GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 裁剪框否网格  圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(new ArrayList<>())// 当前已选中的图片
                .videoMaxSecond(1000 * 1000)// 视频最长秒数
                .videoMinSecond(3)// 视频最短秒数
                .minimumCompressSize(100)//压缩大于100kb
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Only afterTextChanged does any work: it refreshes the title counter after every edit to
     * either field.
     */
    TextWatcher watcher = new TextWatcher() {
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
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//页面返回数值处理
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker or camera leaves current_info and the
        // cover unchanged.
        if (resultCode != -1) {//非成功返回不处理
            return;
        }
        switch (requestCode) {

            case 188: //选择封面图片
                // The selection is read back from the result intent. With maxSelectNum(1) the list
                // normally holds at most one item.
                List<LocalMedia> result_medias = PictureSelector.obtainMultipleResult(data);
                if (result_medias != null && result_medias.size() > 0) {
                    for (int i = 0; i < result_medias.size(); i++) {
                        LocalMedia media = result_medias.get(i);
                        // A null entry ends the whole handler, so any later items are not looked
                        // at.
                        if (media == null) {
                            return;
                        }
                        // Entries that are not images, such as videos or audio, are skipped
                        // without a message.
                        if (PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_IMAGE) { //判断是否为图片
                            if (!StringUtils.isNullOrEmpty(media.getPath())) {
                                String coverData = ImageUtil.bitmapToStringWithCompress(media.getPath());
                                // The compressed image string gets a JPEG data URL prefix and is
                                // stored as the post's base64 field next to its local path.
                                String base64Data = "data:image/jpeg;base64," + coverData;
                                if(current_info == null)
                                {
                                    current_info = new PostInfo();
                                }
                                current_info.setImg(media.getPath());
                                current_info.setImg_show(media.getPath());
                                // A gallery pick is marked needupload true, while a camera capture
                                // below sets false. This flag is the only field that differs
                                // between the two paths.
                                current_info.setNeedupload(true);
                                current_info.setBase64(base64Data);
                                GlideUtil.setImage(activity, media.getPath(), img_link_cover,"");
                                initBut();
                            }
                        }
                    }
                }
                break;
            case GET_PERMISSION_REQUEST:  //拍照返回封面图
                // Reads the keys that CameraActivity returns. The video path is only logged, and
                // the cover comes from output_picpath.
                String type = data.getStringExtra("output_type");
                String vidoepath = data.getStringExtra("output_videopath");
                String picpath = data.getStringExtra("output_picpath");
                LogUtil.e("onActivityResult    视频路径" + "  " + vidoepath + "   封面图 " + picpath);
                String coverData = ImageUtil.bitmapToStringWithCompress(picpath);
                String base64Data = "data:image/jpeg;base64," + coverData;
                // As in the gallery case, current_info is created here when the screen was opened
                // without incoming data.
                if(current_info == null)
                {
                    current_info = new PostInfo();
                }
                current_info.setImg(picpath);
                current_info.setImg_show(picpath);
                current_info.setBase64(base64Data);
                current_info.setNeedupload(false);
                GlideUtil.setImage(activity,picpath,img_link_cover,"");
                initBut();
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With request code 100, a grant of all three permissions reopens getPermissions, and this
        // time it goes straight to the chooser dialog.
        if (grantResults == null) {
            return;
        }
        if (requestCode == GET_PERMISSION_REQUEST) {
            // An empty array, which Android gives when the request is interrupted, counts as a
            // failure and shows the toast.
            if (grantResults != null && grantResults.length > 0 && allGranted(grantResults)) {
                // Every result (storage, audio and camera) is checked here, so getPermissions is
                // called again only once all three are granted and the picker dialog opens.
                getPermissions(1, PictureMimeType.ofImage(), 1);
            } else {
                ToastUtils.show("获取权限失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false at the first denied entry. An empty array would return true, which is why the
     * caller checks the length first.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /*接口请求部分*/
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public PostPresenter initPresenter() {
        // Called by the base class to create the presenter that MatchUrl uses through the
        // presenter field.
        return new PostPresenter();
    }

    //0 链接可发布，-2 链接不支持
    @Override
    public void succmatchWhiteListUrl(int code,String descrip) {
        // Only codes 0 and -2 cause anything here; any other code leaves the page as it is.
        if(code == 0)
        {
             complete();
        } else if(code == -2)
        {
             // The first listener is null and the last one opens the same allowed-links page as
             // btn_support_link, with the same empty-URL guard.
             DialogHelper.showTwoChoiceDialog(activity,"","当前不支持你发布的链接\n" +
                     "请修改后再提交","关闭","支持的链接",null,new DialogListener(){

                 @Override
                 public void handleMessage() {
                     String url = SpUtils.getInstance(activity).getKeyString("allowed_publish_url", "");
                     if(!StringUtils.isNullOrEmpty(url))
                     {
                         Intent intent = new Intent(activity, NewWebActivity.class);
                         intent.putExtra("urlString", url);
                         activity.startActivity(intent);
                     }
                 }
             });
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Request exceptions and error codes are passed on to CodeUtil together with this
        // activity.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String message) {
        CodeUtil.dealCode(this, code, message);
    }

    /**
     * These PostView callbacks have empty bodies; this page reacts only to succmatchWhiteListUrl
     * and the two error handlers above.
     */
    @Override
    public void failSavearticle(String s, int i, String s1, JSONArray array) {

    }

    @Override
    public void succAddCircleComments(String s, String s1) {

    }

    @Override
    public void succAddTuitui() {

    }

    @Override
    public void succAddUserArticle(String s, int i, String s1) {

    }

    @Override
    public void succAddUserUrl(int i, String s) {

    }

    @Override
    public void succDelUserArticle(int i, long l) {

    }

    @Override
    public void succGetArticleHandleInfo(int i, int i1) {

    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succGetQiNiuToken(int i, int i1, String s, String s1, int i2, JSONObject object, String s2) {

    }

    @Override
    public void succGetTransferUrlStatus(int i) {

    }

    @Override
    public void succGetUserArticle(JSONObject object) {

    }

    @Override
    public void succGetUserArticleList(boolean z, List<ManagerInfo> list) {

    }

    @Override
    public void succPushArticle(String s, String s1) {

    }

    @Override
    public void succUploadPic(String s, String s1, String s2, String s3, int i, int i1) {

    }

    @Override
    public void succaddUrlToArticle(String s, String s1, int i, String s2, String s3) {

    }

    @Override
    public void succaddVideoMd5Encode(int i) {

    }

    @Override
    public void succgetUserChannelNum(String s, int i, String s1) {

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page leaves the foreground, for example when the
        // picker, camera or web page opens.
        hideKeyboard(this);
    }

    private void hideKeyboard(Activity activity) {
        //拿到InputMethodManager
        if (activity == null) {
            return;
        }
        // peekDecorView returns null instead of creating the decor view, and a null window token
        // means it is not attached, so in both cases there is nothing to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
