/*
 * Runs the signed-in user's settings screen. It fills profile fields, cache size, the installed
 * version against QunApplication.versionInt, and a new-message dot from SpUtils preferences, then
 * sends each row click to another screen, a confirm dialog or a MePresenter request. Each onResume
 * re-reads those preferences and requests user info. succGetUserInfo writes the reply back under
 * the same keys, so the next refresh shows it. Changing the avatar is a chain: a storage
 * permission check, a gallery pick, path lookup, rotation correction, then UpdateAvatarActivity
 * for cropping and upload, whose result brings back the image URL shown here.
 */
package com.belrara.tuitui.modules.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivity;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.modules.user.activity.InterestCircleActivity;
import com.belrara.tuitui.modules.user.activity.MessageActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.toolutil.ActivityManager;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.FileUtil;
import com.toolutil.FileUtils;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.belrara.tuitui.util.SystemUpdate;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.web.X5WebViewActivity;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SetActivity extends BaseActivity<MeView, MePresenter> implements View.OnClickListener, MeView {

    /**
     * Ties the permission request made in onClick to its branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0;
    RelativeLayout avatar_re;
    RelativeLayout nickname_re, home_re, interest_re, message_re, cache_re, re_agree;
    RelativeLayout suggest_re, versions_re, exit_login_re, phone_re;
    ImageView back, btn_next_versions, red_point;
    TextView top_text, interest, phone;
    TextView nickname, versions, text_agree, cache;
    CircleImageView avatar_next;
    /**
     * Parent directory of getFilesDir(), the app's data root. getFileData and the clear-cache
     * dialog build the app_webview and cache paths under it, so it must be set before getFileData
     * first runs in init.
     */
    String path;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; only the
     * album and crop codes have a branch there.
     */
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;
    /**
     * File name at the external storage root that startCapture uses as camera output;
     * UpdateAvatarActivity saves its clipped image under the same name.
     */
    public static final String TMP_PATH = "clip_xiaoqun.jpg";
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long nowTime;

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_set_me);
    }

    @Override
    protected void init() {
        super.init();
        // red_point is looked up before the EventBus registration below. A stored sticky
        // RefreshEvent can be handed to onEvent during register(), and onEvent uses this view.
        red_point = findViewById(R.id.message);

        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        back.setVisibility(View.GONE);
        top_text = findViewById(R.id.top_text);

        avatar_re = findViewById(R.id.avatar_set_re);
        nickname_re = findViewById(R.id.nickname_re);
        suggest_re = findViewById(R.id.suggest_re);
        versions_re = findViewById(R.id.versions_re);
        exit_login_re = findViewById(R.id.exit_login_re);
        btn_next_versions = findViewById(R.id.btn_next_versions);

        interest = findViewById(R.id.interest);
        phone = findViewById(R.id.phone);
        phone_re = findViewById(R.id.phone_re);

        home_re = findViewById(R.id.home_re);
        interest_re = findViewById(R.id.interest_re);
        message_re = findViewById(R.id.message_re);
        cache_re = findViewById(R.id.cache_re);

        avatar_next = findViewById(R.id.avatar_next);
        nickname = findViewById(R.id.nickname);
        versions = findViewById(R.id.versions);

        text_agree = findViewById(R.id.text_agree);
        re_agree = findViewById(R.id.re_agree);


        top_text.setText(R.string.me);
        cache = findViewById(R.id.cache);

        back.setOnClickListener(this);
        re_agree.setOnClickListener(this);
        avatar_re.setOnClickListener(this);
        phone_re.setOnClickListener(this);
        home_re.setOnClickListener(this);
        interest_re.setOnClickListener(this);
        message_re.setOnClickListener(this);
        cache_re.setOnClickListener(this);

        // When the installed version code is below QunApplication.versionInt, the versions row
        // shows the current version plus a red update hint and stays clickable. Otherwise the row
        // is disabled, so presenter.getVersion cannot be triggered from it.
        int nowVerCode = RequestAtom.getLocalVersion(this);
        path = this.getFilesDir().getParent();
        String str = getFileData();

        cache.setText("总缓存大小:" + str);
        if (nowVerCode < QunApplication.versionInt) {
            btn_next_versions.setVisibility(View.VISIBLE);
            String text1 = RequestAtom.getVer(this) + "&nbsp;&nbsp;<font color='#ff3833'>(点击更新至" + QunApplication.version + ")</font>";
            versions.setText(Html.fromHtml(text1));
            versions_re.setEnabled(true);
        } else {
            btn_next_versions.setVisibility(View.GONE);
            versions.setText(RequestAtom.getVer(this));
            versions_re.setEnabled(false);
        }
        nickname_re.setOnClickListener(this);
        suggest_re.setOnClickListener(this);
        versions_re.setOnClickListener(this);
        exit_login_re.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Shows cached preference values first, so fields are filled before any network reply, then
     * requests fresh user info by uid; the reply lands in succGetUserInfo. An empty stored
     * nickname or phone leaves the current text as it is. The avatar loads only when big_pic
     * contains "http", so an empty or local value keeps the current image.
     */
    private void refreshData() {

        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""))) {
            nickname.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
        }
        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("phone", ""))) {
            phone.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("phone", ""));
        }
        LogUtil.e("pic:" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""))) {
            if (SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", "").contains("http")) {
                GlideUtil.setImage(this, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""), avatar_next);
            }
        }
        // The stored uid; after logout it is the empty string that doConfirm wrote.
        String sid = "" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");

        presenter.getUserInfo(sid);
        // The isHasNewMsg preference sets the dot here; onEvent can change it later, and tapping
        // the message row clears the flag.
        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("isHasNewMsg", false)) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.getRefreshtype().equals("1")) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }
    }

    /**
     * Exit needs two back presses. A press more than 2000 ms after the recorded time shows a toast
     * and records now; a press within 2000 ms finishes every activity ActivityManager tracks.
     * Example: presses at 10000 and 11500 ms: the first toasts (10000 - 0 > 2000), the second
     * exits (1500 <= 2000). Both branches return true, so default back handling never runs for
     * this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - nowTime > 2000) {
                Toast.makeText(SetActivity.this, SetActivity.this.getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                nowTime = System.currentTimeMillis();
                return true;
            } else {
                ActivityManager.getInstance().finishActivitys();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from keeping this destroyed activity and calling onEvent on
        // its views.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    FileUtils fileUtil;
    File file_app_cache;
    File file_app_webview;

    /**
     * Adds the sizes of the app_webview and cache folders under path and formats the total with
     * FileUtils.getFormatSize. Any exception yields the empty string, so the label then shows only
     * its prefix. The two File fields are reassigned on every call.
     */
    private String getFileData() {
        String str = "";
        try {
            file_app_webview = new File(path + "/app_webview");
            file_app_cache = new File(path + "/cache");
            long total = FileUtils.getFolderSize(file_app_webview) + FileUtils.getFolderSize(file_app_cache);
            str = FileUtils.getFormatSize(total);
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.avatar_set_re:
                // Only WRITE_EXTERNAL_STORAGE is checked, but READ_PHONE_STATE is requested first,
                // which puts the storage result at index 1 for the callback. When permission is
                // already granted, the album opens only if LoginState is true. After a grant, the
                // callback opens the album without that login check.
                if (ActivityCompat.checkSelfPermission(SetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SetActivity.this, new String[]{
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);

                    return;
                } else {
                    LogUtil.e("已授权");
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        startAlbum();
                    }
                }
                break;
            case R.id.suggest_re:
                Intent suggetIntent = new Intent(SetActivity.this, X5WebViewActivity.class);
                // The feedback_url preference, with a built-in default, reaches X5WebViewActivity
                // through the urlString extra.
                String title_suggetUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("feedback_url", "http://203.0.113.8/feedback");
                LogUtil.e("title_urlString:" + title_suggetUrl);
                suggetIntent.putExtra("urlString", title_suggetUrl);
                startActivity(suggetIntent);

                break;
            case R.id.re_agree:
                Intent agreeIntent = new Intent(SetActivity.this, X5WebViewActivity.class);
                // Same pattern as feedback, using the agreement_url preference.
                String title_agreeUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("agreement_url", "http://203.0.113.8/feedback");
                LogUtil.e("title_urlString:" + title_agreeUrl);
                agreeIntent.putExtra("urlString", title_agreeUrl);
                startActivity(agreeIntent);
                break;
            case R.id.versions_re:
                // The reply goes to succGetVersion, which shows an update dialog only when the
                // server reports a newer version.
                presenter.getVersion();

                break;
            case R.id.nickname_re:
                Intent intent9 = new Intent(SetActivity.this, UpdateNickNameActivity.class);
                startActivity(intent9);
                break;
            case R.id.exit_login_re:
                // The final local lets the anonymous listener dismiss this same dialog.
                final PopUpDialog appDialog = new PopUpDialog(SetActivity.this, "", "确认退出", DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "1");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        // The logout request is sent, and local session data is cleared at once
                        // without waiting for the reply (succLogout does nothing). The cleared
                        // keys are login state, uid, sid, access_token, wx_code, image URLs,
                        // expires_time and first_rec_time. All tracked activities are then
                        // finished and LoginActivity is started from this context.
                        presenter.logout();
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_rec_time", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
                        ActivityManager.getInstance().finishActivitys();
                        Intent intent2 = new Intent(SetActivity.this, LoginActivity.class);
                        startActivity(intent2);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        appDialog.dismiss();
                    }
                });
                break;
            case R.id.home_re:
                Intent intent2 = new Intent(SetActivity.this, UserRecActivity.class);
                // The stored uid goes to UserRecActivity as the userUid extra.
                intent2.putExtra("userUid", "" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
                startActivity(intent2);
                break;
            case R.id.interest_re:

                Intent intent3 = new Intent(SetActivity.this, InterestCircleActivity.class);
                intent3.putExtra("flag", "1");
                startActivity(intent3);

                break;
            case R.id.message_re:
                // Clearing both the dot and isHasNewMsg before leaving means refreshData keeps the
                // dot hidden on return, unless a new RefreshEvent arrives.
                red_point.setVisibility(View.GONE);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("isHasNewMsg", false);
                Intent intent4 = new Intent(SetActivity.this, MessageActivity.class);
                intent4.putExtra("flag", "1");
                startActivity(intent4);
                break;
            case R.id.cache_re:
                final PopUpDialog appDialog2 = new PopUpDialog(SetActivity.this, "温馨提示", "你确定删除所有缓存?", DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog2.show();
                appDialog2.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog2.dismiss();
                        // After deleting both folders, the size is read from disk again instead of
                        // being set to zero, so anything left behind still counts.
                        FileUtils.deleteFolderFile(SetActivity.this.path + "/app_webview", true);
                        FileUtils.deleteFolderFile(SetActivity.this.path + "/cache", true);
                        String str = getFileData();
                        cache.setText("总缓存大小:" + str);
                    }

                    @Override
                    public void doCancel() {
                        appDialog2.dismiss();
                    }
                });
                break;
            default:
                break;
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // grantResults[1] belongs to WRITE_EXTERNAL_STORAGE, the second requested permission. An
                // empty array, as from an interrupted request, counts as refusal, and refusal
                // closes this screen.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//同意权限申请
                    LogUtil.e("已授权");
                    startAlbum();
                } else {//拒绝权限申请
                    LogUtil.e("权限拒绝");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled pick or crop, returns before data is
     * read. An album result turns the picked Uri into a file path for cropping. A crop result
     * carries, under RESULT_PATH, the thumbnail URL that UpdateAvatarActivity got from the upload,
     * and that URL is loaded into the avatar view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case START_ALBUM_REQUESTCODE:
                // 从相册选择后返回
                final String filePath = getFilePath(data.getData());
                startCropImageActivity(filePath);
                break;
            case CROP_RESULT_CODE:
                // 从裁切图片界面返回
                GlideUtil.setImage(this, data.getStringExtra(UpdateAvatarActivity.RESULT_PATH), avatar_next);
                break;
        }
    }


    /**
     * Reads the picture's rotation with FileUtil.readPictureDegree and asks FileUtil.toturn for a
     * rotated bitmap. When one comes back, it is saved to a new file and that path goes to the
     * cropper. Otherwise the original path is passed unchanged. Both branches start
     * UpdateAvatarActivity for CROP_RESULT_CODE.
     */
    private void startCropImageActivity(final String path) {
        int degree = FileUtil.readPictureDegree(path);
        Bitmap photo = FileUtil.toturn(path, degree);
        if (photo != null) {
            String tem_path = null;
            tem_path = FileUtil.saveBitmap(this, photo);
            UpdateAvatarActivity.startActivity(this, tem_path, CROP_RESULT_CODE);
        } else {
            UpdateAvatarActivity.startActivity(this, path, CROP_RESULT_CODE);
        }
    }

    private void startAlbum() {
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK, null);

            intent.setType("image/*");
            startActivityForResult(intent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, START_ALBUM_REQUESTCODE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The camera writes its photo to TMP_PATH at the external storage root; the result comes back
     * under CAMERA_WITH_DATA.
     */
    private void startCapture() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PATH)));
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * file: URIs already hold the path. Other schemes are resolved through the content resolver,
     * and a FileNotFoundException from that lookup returns null, which startCropImageActivity then
     * receives.
     */
    public String getFilePath(Uri contentUri) {
        try {
            if (contentUri.getScheme().equals("file")) {
                return contentUri.getPath();
            } else {
                return getFilePathByUri(contentUri);
            }
        } catch (FileNotFoundException e) {
            return null;
        }

    }

    /**
     * 通过Uri返回文件的绝对路径
     *
     * @return 文件的绝对路径
     */
    private String getFilePathByUri(Uri contentUri) throws FileNotFoundException {
        // The query asks for the data column and returns its value from the first row.
        final Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            cursor.moveToFirst();
            String imgNo = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            return imgNo;
        } finally {
            // finally closes the cursor even when the column lookup throws.
            cursor.close();
        }
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    /**
     * Request exceptions and server error codes both go to CodeUtil, which handles what the user
     * sees.
     */
    @Override
    public void errorDealWith(Exception error) {
        CodeUtil.dealErrcode(this, error);
    }

    @Override
    public void onError(int errorType) {

    }

    @Override
    public void errorDealCode(int onError, String msg) {
        CodeUtil.dealCode(this, onError, msg);
    }

    /**
     * Compares the server's data.versionInt with the installed versionCode. versionCode stays 0 if
     * the package lookup fails, so any positive server version then counts as newer. Example:
     * installed 12, server 13 shows the confirm dialog; 13 against 13 does nothing. Confirming
     * passes the content text and url to SystemUpdate.showNotification. A non-zero error_code is
     * ignored here.
     */
    @Override
    public void succGetVersion(JSONObject object) {
        LogUtil.e("succGetVersion:" + object.toString());
        int erroCode = object.optInt("error_code");
        if (erroCode == 0) {
            final JSONObject jsonObject = object.optJSONObject("data");
            int versionInt = jsonObject.optInt("versionInt");
            int versionCode = 0;
            try {
                versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionCode < versionInt) {
                final PopUpDialog appDialog = new PopUpDialog(SetActivity.this, "更新确认", SetActivity.this.getResources().getString(R.string.warm_prompt) + SetActivity.this.getResources().getString(R.string.version_inst_update), DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        SystemUpdate.showNotification(SetActivity.this, jsonObject.optString("content"), jsonObject.optString("url"), false);

                    }

                    @Override
                    public void doCancel() {
                        appDialog.dismiss();

                    }
                });


            }
        }
    }

    @Override
    public void succUpdateNickName(JSONObject object) {

    }

    @Override
    public void succUploadImage(JSONObject object, String mPath) {

    }

    /**
     * On error_code 0, stores nickname, pic, big_pic and mobile (as "phone") under the keys
     * refreshData reads. Each value is concatenated with "" so a string is stored. The local
     * nickname and phone shadow the TextView fields, so those views are not changed here; they
     * take the new values on the next refreshData. type 1 hides the phone row and any other type
     * shows it. The interest count shows attn_times. Other error codes go to CodeUtil with
     * error_msg.
     */
    @Override
    public void succGetUserInfo(JSONObject object) {
        int erroCode = object.optInt("error_code");
        if (erroCode == 0) {
            JSONObject data = object.optJSONObject("data");
            String privateSid = data.optString("uid");
            String nickname = data.optString("nickname");
            String pic = data.optString("pic");
            String cover_pic = data.optString("bg_pic");
            String big_pic = data.optString("big_pic");
            int rec_times = data.optInt("rec_times");
            int attn_times = data.optInt("attn_times");
            int attn_d_times = data.optInt("attn_d_times");
            String phone = data.optString("mobile");
            int isbindPhone = data.optInt("status");
            int type = data.optInt("type");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "" + nickname);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "" + pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "" + big_pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "" + phone);
            if (type == 1) {
                phone_re.setVisibility(View.GONE);
            } else {
                phone_re.setVisibility(View.VISIBLE);
            }
            interest.setText(String.valueOf(attn_times));
        } else {
            String errMsg = object.optString("error_msg");
            CodeUtil.dealCode(this, erroCode, errMsg);
        }
    }

    @Override
    public void succLogout(JSONObject object) {

    }

    @Override
    public void succReport(JSONObject object) {

    }
}
