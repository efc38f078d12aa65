/*
 * Stands in the video-edit step by logging the given path and always returning RESULT_CANCELED.
 * Its only control is a back button that closes it.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.toolutil.LogUtil;

/**
 * 视频剪辑（"video_path"）。这里不做剪辑：页面说明原因后以 RESULT_CANCELED 返回，
 * 调用方因此不添加该视频（剪辑结果本应以 "output_videopath"/"output_picpath" 返回）。
 */
public class VideoEditActivity extends NewBaseActivity {

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_videoedit;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("视频剪辑");
    }

    @Override
    protected void init() {
        super.init();
        // The path is only logged, never opened.
        LogUtil.e("VideoEditActivity:" + getIntent().getStringExtra("video_path"));
        // The result is set in init, before anything else can happen, so every way of leaving the
        // screen (the back button here or the system back) reports a cancel.
        setResult(RESULT_CANCELED);
        findViewById(R.id.tv_videoedit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
