/*
 * Starts the camera through PictureSelector as soon as the activity is created, then turns the
 * captured media into a result intent for the caller. The activity has no layout of its own; it
 * only connects the caller to the selector. onCreate opens the camera in photo or video mode, and
 * onActivityResult inspects the first captured item and finishes with the result.
 */
package com.belrara.tuitui.modules.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrara.tuitui.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.toolutil.LogUtil;

import java.util.List;

/**
 * 拍摄：通过 PictureSelector 打开系统相机。"bottun_State" 257 拍照、258 录像。
 * 返回 RESULT_OK 及 "output_type"（"1" 视频，"2" 照片）、"output_videopath"、"output_picpath"；
 * 取消时返回 RESULT_CANCELED。
 */
public class CameraActivity extends Activity {

    private int bottun_State;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to 257 when it is missing, and any value other than 258 opens photo
        // mode.
        bottun_State = getIntent().getIntExtra("bottun_State", 257);
        // After the activity is recreated, the camera screen is still open, so launching it again
        // would stack a second camera.
        if (savedInstanceState == null) {
            PictureSelector.create(this)
                    .openCamera(bottun_State == 258 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                    .imageEngine(new GlideEngine(160, 160))
                    .forResult(PictureConfig.REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, because the camera is the only request this activity
        // starts. Any result other than RESULT_OK, or a result with no first item, ends as
        // RESULT_CANCELED.
        List<LocalMedia> result = resultCode == RESULT_OK ? PictureSelector.obtainMultipleResult(data) : null;
        if (result == null || result.isEmpty() || result.get(0) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String path = result.get(0).getPath();
        LogUtil.e("CameraActivity:" + path);
        Intent intent = new Intent();
        // Video is detected from the item's MIME type, not from the mode that was requested.
        if (PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
            intent.putExtra("output_type", "1");
            intent.putExtra("output_videopath", path);
            // The recorded file also stands as its own frame.
            intent.putExtra("output_picpath", path);
        } else {
            intent.putExtra("output_type", "2");
            intent.putExtra("output_picpath", path);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
