/*
 * Crops and uploads a new avatar. It is started for a result with an image file path, shows that
 * image in ClipImageLayout, and on confirm clips it, saves a copy to external storage, and uploads
 * it as a base64 JPEG data URI through MePresenter. A successful reply stores the returned
 * thumbnail URLs in preferences and hands them back to the caller with RESULT_OK. The success and
 * both error callbacks re-enable the confirm button and hide loading.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.belrara.tuitui.view.clip.ClipImageLayout;

import org.json.JSONObject;

public class UpdateAvatarActivity extends BaseActivity<MeView, MePresenter> implements View.OnClickListener, MeView {

    /**
     * Extra name shared by startActivity, which writes the image path, and init, which reads it.
     */
    private static final String KEY = "path";
    /**
     * Carries the uploaded thumbnail URL back to SetActivity.onActivityResult.
     */
    public static final String RESULT_PATH = "crop_image";
    private ClipImageLayout mClipImageLayout;
    ImageView update_avatar_back;
    TextView avatar_yes;

    /**
     * position becomes the request code, so the caller sees the result under that code.
     */
    public static void startActivity(Activity activity, String path, int position) {
        final Intent intent = new Intent(activity, UpdateAvatarActivity.class);
        intent.putExtra(KEY, path);
        activity.startActivityForResult(intent, position);
    }

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_update_avatar);
    }

    @Override
    protected void init() {
        super.init();
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        update_avatar_back = findViewById(R.id.update_avatar_back);
        avatar_yes = findViewById(R.id.avatar_yes);

        update_avatar_back.setOnClickListener(this);
        avatar_yes.setOnClickListener(this);

        final String path = getIntent().getStringExtra(KEY);
        // A path ImageUtil cannot decode gives null. The screen then shows a toast and closes
        // without setting a result, so the caller gets a non-OK result and does nothing.
        final Bitmap bitmap = ImageUtil.createBitmap(path);
        Log.i("path1", path);
        System.out.println("" + bitmap);
        if (bitmap != null) {
            mClipImageLayout.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "不支持该格式图片", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.update_avatar_back:
                finish();
                break;
            case R.id.avatar_yes:
                // The button stays disabled, with loading shown, until the upload result re-enables
                // it. This prevents duplicate uploads.
                avatar_yes.setEnabled(false);
                showLoading();
                final String path = Environment.getExternalStorageDirectory() + "/clip_xiaoqun.jpg";
                // The clipped bitmap is written to the file above and also encoded separately to
                // base64 for the upload.
                final Bitmap bitmap = mClipImageLayout.clip();
                ImageUtil.saveBitmap(bitmap, path);
                String imgBase64 = ImageUtil.bitmapToBase64(bitmap);
                LogUtil.e("base64:" + imgBase64);
                // The reply arrives in succUploadImage, or in errorDealWith or errorDealCode on
                // failure.
                presenter.uploadImage("data:image/jpeg;base64," + imgBase64, 0);
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_PATH and thumb_url both carry the thumbnail URL. The pic and big_pic preferences get
     * the two thumbnails, which SetActivity.refreshData reads. On a non-zero error_code the screen
     * stays open for another attempt.
     */
    @Override
    public void succUploadImage(JSONObject object, String mPath) {
        avatar_yes.setEnabled(true);
        onDismiss();
        int state = object.optInt("error_code");
        if (state == 0) {
            String str = object.optJSONObject("data").optString("url");
            String str_thum = object.optJSONObject("data").optString("thumb_url");
            String str_thum_big = object.optJSONObject("data").optString("thumb_big_url");
            LogUtil.e("str:" + str);

            Intent intent = new Intent();
            intent.putExtra(RESULT_PATH, str_thum);
            intent.putExtra("thumb_url", str_thum);
            intent.putExtra("thumb_big_url", str_thum_big);
            SpUtils.getInstance(this).putKeyString("pic", str_thum + "");
            SpUtils.getInstance(this).putKeyString("big_pic", str_thum_big + "");
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else {
            CodeUtil.dealCode(this, state, object.optString("error_msg"));
        }


    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void errorDealWith(Exception error) {
        // Undoes the lock and loading set on confirm, so the user can retry after CodeUtil reports
        // the error.
        avatar_yes.setEnabled(true);
        onDismiss();
        CodeUtil.dealErrcode(this, error);
    }


    @Override
    public void onError(int errorType) {

    }

    @Override
    public void errorDealCode(int onError, String msg) {
        // Same unlock as errorDealWith, for a server error code instead of an exception.
        avatar_yes.setEnabled(true);
        onDismiss();
        CodeUtil.dealCode(this, onError, msg);
    }

    @Override
    public void succUpdateNickName(JSONObject object) {

    }


    @Override
    public void succGetVersion(JSONObject object) {

    }

    @Override
    public void succGetUserInfo(JSONObject object) {

    }

    @Override
    public void succLogout(JSONObject object) {

    }

    @Override
    public void succReport(JSONObject object) {

    }
}
