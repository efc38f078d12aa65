package com.belrara.tuitui.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.web.util.ProgressHUD;

/**
 * Activity base with a title bar. Start-up, clipboard check, touch logging, disposables and the
 * expression listeners come from BaseActivity; this class adds the page frame: a CommonTitleView
 * (isShowTitleView), a divider under it (isShowDivider) and the page's own layout (setLayoutRes(),
 * or a later setContentView(int)) below them.
 */
public abstract class NewBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    public CommonTitleView commonTitleView;

    private ProgressHUD mProgressHUD;

    private ViewGroup contentFrame;

    /**
     * 页面内容布局，0 表示子类自己设置
     */
    protected int setLayoutRes() {
        return 0;
    }

    protected boolean isShowTitleView() {
        return true;
    }

    protected boolean isShowDivider() {
        return true;
    }

    /**
     * Runs right after the frame is built, before init(), so titles set here show at once.
     */
    protected void initTitleView() {
    }

    @Override
    protected void setView() {
        super.setView();
        super.setContentView(R.layout.activity_new_base);
        commonTitleView = findViewById(R.id.new_base_title);
        contentFrame = findViewById(R.id.new_base_content);
        commonTitleView.setVisibility(isShowTitleView() ? View.VISIBLE : View.GONE);
        findViewById(R.id.new_base_divider).setVisibility(isShowDivider() ? View.VISIBLE : View.GONE);
        if (setLayoutRes() != 0) {
            setContentView(setLayoutRes());
        }
        initTitleView();
    }

    /**
     * A page layout goes below the title bar, replacing the previous one.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showLoading() {
        if (mProgressHUD == null) {
            mProgressHUD = new ProgressHUD(this, "");
        }
        if (!isFinishing() && !mProgressHUD.isShowing()) {
            mProgressHUD.show();
        }
    }

    public void onDismiss() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        onDismiss();
        super.onDestroy();
    }
}
