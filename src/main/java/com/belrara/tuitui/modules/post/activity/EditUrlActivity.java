/*
 * Lets the user edit the title for a link and send the title and link off to be previewed. The
 * link and a display form of it come in as intent extras. When an id extra is given, the article
 * is also fetched through PostPresenter.getUserArticle, and its reply lands in succGetUserArticle.
 * The title-bar 预览 action checks both values and calls PostPresenter.PushUrl; succAddUserUrl then
 * keeps the returned id and opens PreviewActivity. A custom touch dispatcher closes the keyboard
 * when a press lands outside the focused input.
 */
package com.belrara.tuitui.modules.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.toolutil.Md5Utils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑链接标题并预览
 */
public class EditUrlActivity extends NewBaseActivity<PostView, PostPresenter> implements PostView, View.OnClickListener {
    /**
     * Used as the Context for the preview intent built in succAddUserUrl.
     */
    private Activity activity;
    /**
     * Editable title box; its trimmed text is what gets validated and sent as the title in
     * PushUrl.
     */
    private EditText et_url;
    /**
     * Read-only display of the link: show_url from the intent, or the URL-decoded source_url from
     * a fetched article.
     */
    private TextView tv_url;

    private String title = "";
    /**
     * Raw link that PushUrl receives; the user cannot edit it here, and only tv_url shows a
     * display form of it.
     */
    private String url = "";
    /**
     * Entry id kept as a string. Null or empty means no id yet, and PushUrl is then sent "0". It
     * is replaced by the server's id after a fetch or a successful push.
     */
    private String id = "";
    private String show_url = "";


    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("编辑");
        commonTitleView.setRightString("预览", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 3 seconds of the last accepted tap are dropped, so repeated taps
                // cannot fire several pushes.
                if (isFastClick()) {
                    return;
                }
                // The title is trimmed before the check, so a title of only spaces is rejected.
                if (StringUtils.isNullOrEmpty(et_url.getText().toString().trim())) {
                    ToastUtils.show("标题不能为空");
                    return;
                }
                // The link is checked from the field rather than a view, because it comes only
                // from the intent or the fetched article.
                if (StringUtils.isNullOrEmpty(url)) {
                    ToastUtils.show("链接不能为空");
                    return;
                }

                // Without a known id the push is sent with "0"; once succAddUserUrl has stored an
                // id, later pushes reuse it.
                if (!StringUtils.isNullOrEmpty(id)) {
                    presenter.PushUrl(id, et_url.getText().toString().trim(), url);
                } else {
                    presenter.PushUrl("0", et_url.getText().toString().trim(), url);
                }
            }
        });

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_editurl;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        et_url = findViewById(R.id.et_url);
        tv_url = findViewById(R.id.tv_url);
        // A non-empty id must be a decimal integer, because Integer.valueOf throws
        // NumberFormatException otherwise; it starts the article fetch answered by
        // succGetUserArticle.
        id = getIntent().getStringExtra("id");

        if (!StringUtils.isNullOrEmpty(id)) {
            int idint = Integer.valueOf(id);
            presenter.getUserArticle(idint);
        }
        // These extras are applied to the fields and views right away. When succGetUserArticle
        // runs, it overwrites the same fields and views with the fetched article. A missing extra
        // leaves the field null.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        show_url = getIntent().getStringExtra("show_url");
        et_url.setText(title);
        tv_url.setText(show_url);
    }

    /**
     * Epoch milliseconds of the last accepted preview tap; it starts at 0, so the first tap always
     * passes.
     */
    private long lastClickTime;

    /**
     * Example: lastClickTime is 10000 and a tap comes at 11500; the gap of 1500 is under 3000, so
     * the tap is blocked and lastClickTime stays 10000. A tap at 13200 passes and records 13200,
     * so blocked taps never extend the wait.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Storing the returned id makes a later 预览 on this screen send that id instead of "0". The
     * preview screen gets the server-returned URL, the id as a string and isshowbtn "1".
     */
    @Override
    public void succAddUserUrl(int id, String url) {
        this.id = id + "";
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("urlString", url);
        intent.putExtra("id", id + "");
        intent.putExtra("isshowbtn", "1");
        startActivity(intent);
    }

    @Override
    public void succGetUserArticle(JSONObject data) {
        // A null reply changes nothing. The view shows the URL-decoded link, while the url field
        // keeps the raw source_url that PushUrl later receives. optInt yields 0 for a missing id,
        // which makes this.id "0".
        if (data != null) {
            int id = data.optInt("id");
            String title = data.optString("title");
            data.optInt("is_t");
            data.optInt("type");
            String url = data.optString("source_url");
            tv_url.setText(Md5Utils.toURLDecoder(url));
            et_url.setText(title);
            this.url = url;
            this.id = id + "";
        }
    }

    /**
     * The PostView callbacks with empty bodies take no action on this screen; only the fetch, push
     * and error callbacks do anything.
     */
    @Override
    public void succGetArticleHandleInfo(int code, int charge) {

    }

    @Override
    public void dealNoNet() {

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

    /**
     * 按下时若点击位置在当前输入框以外，则收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on the press itself, so a drag or release never closes the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();//得到当前页面的焦点
            if (isShouldHideInput(v, ev)) {//判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//收起键盘
                }
            }
            // The press is still dispatched normally, so the tapped view receives it after the
            // keyboard is asked to close.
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
        // Example: a focused EditText at window position (40,200), sized 300x80, covers x 41..339
        // and y 201..279 under the strict comparisons. A press at (100,250) returns false, while
        // (100,300) or an edge point such as x=40 returns true. If nothing is focused, or the
        // focus is not an EditText, the result is false.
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

    @Override
    public void onError(int flag) {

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
    public void succaddVideoMd5Encode(int codes) {

    }

    @Override
    public void errorDealWith(Exception exception) {
        // Both error paths hand off to CodeUtil with this activity as the context.
        CodeUtil.dealErrcode(this, exception);
    }

    @Override
    public void errorDealCode(int code, String faileMessage) {
        CodeUtil.dealCode(this, code, faileMessage);
    }
}
