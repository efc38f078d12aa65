/*
 * Takes QR code text typed by the user and returns it in the same form a scanner result uses.
 * Confirming with blank input does nothing; otherwise the screen finishes with the text.
 */
package com.belrara.tuitui.modules.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.toolutil.StringUtils;

/**
 * 扫一扫。没有相机时，二维码内容由用户填入；结果与扫码相同：
 * resultCode RESULT_OK (161)，内容在 "qr_scan_result"。
 */
public class CaptureActivity extends NewBaseActivity {

    /** Callers compare the result code with 161, not Activity.RESULT_OK. */
    public static final int RESULT_OK = 161;

    /**
     * The text field read when the confirm button is tapped.
     */
    private EditText et_capture_text;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_capture;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("扫一扫");
    }

    @Override
    protected void init() {
        // The base init has to run before the views are looked up, as in the other NewBaseActivity
        // screens.
        super.init();
        et_capture_text = findViewById(R.id.et_capture_text);
        findViewById(R.id.tv_capture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is removed before the empty check, so input made only of
                // spaces counts as empty and the tap is ignored.
                String result = et_capture_text.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(result)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("qr_scan_result", result);
                // RESULT_OK here is this class's own field, which hides the inherited constant, so
                // 161 is what gets passed to setResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
