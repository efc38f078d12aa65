/*
 * Edits one block of text and hands it back to the caller as the activity result. The starting
 * text and a position tag arrive as intent extras. The title-bar 完成 action hides the keyboard and
 * rejects empty text. It then returns the unchanged position with the new text as "word" under
 * RESULT_OK and finishes. Touches outside the focused input close the keyboard.
 */
package com.belrara.tuitui.modules.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑文字
 */
public class InputWordActivity extends NewBaseActivity<PostView, PostPresenter> implements PostView, View.OnClickListener {
    private Activity activity;
    private EditText et_post_content;

    /**
     * Tag from the caller, passed back untouched so the caller can match the result to the block
     * it opened; null when the extra is absent.
     */
    private String position = "";
    /**
     * Starting text from the caller; it stays as received and is used only to prefill the box.
     */
    private String content = "";

    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_inputword;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        position = getIntent().getStringExtra("position");
        content = getIntent().getStringExtra("content");
        et_post_content = findViewById(R.id.et_post_content);
        // Only a non-empty starting text prefills the box, so the layout's own initial state is
        // kept otherwise.
        if (!StringUtils.isNullOrEmpty(content)) {
            et_post_content.setText(content);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("编辑文字");
        commonTitleView.setRightString("完成", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is asked to close before validation, so it also closes when the
                // text is rejected.
                hideSoftKeyboard();
                // The text is not trimmed here, so text made only of spaces counts as content and
                // is returned.
                if (StringUtils.isNullOrEmpty(et_post_content.getText().toString())) {
                    ToastUtils.show("文字不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The caller reads the result under these exact keys, "position" and "word"; the
                // position keeps the string form it arrived in.
                intent.putExtra("word", et_post_content.getText().toString());
                // The result is set before finish so it is delivered when the activity closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void errorDealWith(Exception exception) {
        // Both error paths delegate to CodeUtil with this activity as the context.
        CodeUtil.dealErrcode(this, exception);
    }

    @Override
    public void errorDealCode(int code, String faileMessage) {
        CodeUtil.dealCode(this, code, faileMessage);
    }

    /**
     * 按下时若点击位置在当前输入框以外，则收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is inspected; every other event goes to the window's views first, then to
        // onTouchEvent if none consumed it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();//得到当前页面的焦点
            if (isShouldHideInput(v, ev)) {//判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//收起键盘
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断点击的区域是否在当前获得焦点的输入框以外
     *
     * @param v     当前的焦点
     * @param event 点击事件
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: a focused EditText at (0,300), sized 720x200, treats a press at (360,400) as
        // inside (false) and one at (360,600) as outside (true). Points on the border count as
        // outside because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {//判断得到的焦点控件是否为输入框，是就会在这个条件内
            int[] leftTop = {0, 0};    //输入框左上角的坐标（x,y）
            v.getLocationInWindow(leftTop);//从窗口中取得xy坐标放入leftTop数组中
            int left = leftTop[0];
            //得到输入框的宽高，这样子也知道了输入框右下角的坐标（x2,y2）
            int bottom = leftTop[1] + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > leftTop[1] && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The PostView callbacks with empty bodies do nothing on this screen, and the presenter is not
     * called from here.
     */
    @Override
    public void onError(int flag) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succAddUserUrl(int id, String url) {

    }

    @Override
    public void succDelUserArticle(int id, long article_id) {

    }

    @Override
    public void succGetUserArticleList(boolean hasMore, List<ManagerInfo> datas) {

    }

    @Override
    public void succAddUserArticle(String title, int result, String description) {

    }

    @Override
    public void succGetUserArticle(JSONObject data) {


    }

    @Override
    public void succGetArticleHandleInfo(int code, int charge) {

    }

    @Override
    public void succPushArticle(String challenge, String article_encrypt_id) {

    }

    @Override
    public void succGetQiNiuToken(int id, int status, String extra, String key, int conf, JSONObject url, String articleId) {

    }

    @Override
    public void succUploadPic(String url, String filename, String origin, String PortaitId, int filetype, int width) {

    }

    @Override
    public void failSavearticle(String msg, int status, String type, JSONArray jsonArray) {

    }

    @Override
    public void succAddTuitui() {

    }

    @Override
    public void succaddUrlToArticle(String articleencryptid, String shorturl, int urltype, String challenge, String source_url) {

    }

    @Override
    public void succAddCircleComments(String userid, String type) {

    }

    @Override
    public void succgetUserChannelNum(String articlenum, int channelnum, String criclenum) {

    }

    @Override
    public void succGetTransferUrlStatus(int status) {

    }

    @Override
    public void succmatchWhiteListUrl(int status, String sourceur) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succaddVideoMd5Encode(int code) {

    }


}
