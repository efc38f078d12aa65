/*
 * Lets the user submit an external article link and then waits for the server to finish importing
 * it. The title bar's right button and the keyboard Enter key both send the trimmed, URL-encoded
 * text through presenter.addUrlToArticle. Both paths share one three-second click throttle. When
 * the presenter reports success in succaddUrlToArticle, a blocking loading dialog opens and
 * loopSequence polls presenter.getTransferUrlStatus every two seconds. Each answer lands in
 * succGetTransferUrlStatus and is stored in current_status; the next poll tick acts on it by
 * opening the editor, showing an error and closing, or polling again until the attempt limit.
 */
package com.belrara.tuitui.modules.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.LoadingDailog;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostUrlActivity
        extends NewBaseActivity<PostView, PostPresenter>
        implements PostView, View.OnClickListener {

    private EditText et_url;
    private TextView tv_geturl;
    /**
     * Time in milliseconds of the last accepted submit. Only isFastClick reads and writes it, and
     * its starting value of 0 lets the first submit through.
     */
    private long lastClickTime;
    private Activity activity;
    private LoadingDailog loadingDailog;
    /**
     * Last transfer status stored by succGetTransferUrlStatus: 2 is in progress, 1 is done and -1
     * is failed. It starts at 2 so that the first poll tick sends a query instead of acting on a
     * result.
     */
    private int current_status = 2;

    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("转载外部链接");
        // isbut enables this button only while the trimmed text is non-blank. The handler still
        // throttles the tap and checks the text again before sending it.
        commonTitleView.setRightString("完成", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                if (!StringUtils.isNullOrEmpty(et_url.getText().toString())) {
                    // The trimmed text is URL-encoded before the presenter sends it. The dialog
                    // and polling start only when the presenter reports success through
                    // succaddUrlToArticle.
                    presenter.addUrlToArticle(URLEncoder.encode(et_url.getText().toString().trim()));
                } else {
                    ToastUtils.show("链接不能为空");
                }
            }
        });

    }

    @Override
    protected void init() {
        super.init();
        activity = PostUrlActivity.this;
        et_url = findViewById(R.id.et_url);
        tv_geturl = findViewById(R.id.tv_geturl);
        tv_geturl.setOnClickListener(this);

        // Every edit re-evaluates the title button, so clearing the field disables the button
        // again.
        et_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isbut();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下完成后的操作
                if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (isFastClick()) return true;

                    if (!StringUtils.isNullOrEmpty(et_url.getText().toString())) {
                        presenter.addUrlToArticle(URLEncoder.encode(et_url.getText().toString().trim()));
                    } else {
                        ToastUtils.show("链接不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
        // Sets the initial button state, because the watcher fires only after the text changes.
        isbut();
    }

    /**
     * Disables and greys out the title bar's right text when the trimmed input is empty, for
     * example a field holding only spaces. Otherwise it enables the text and colours it with the
     * navigation colour.
     */
    private void isbut() {
        if (StringUtils.isNullOrEmpty(et_url.getText().toString().trim())) {
            commonTitleView.rightText.setEnabled(false);
            commonTitleView.rightText.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            commonTitleView.rightText.setEnabled(true);
            commonTitleView.rightText.setTextColor(getResources().getColor(R.color.nav_bg_color));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_geturl:
                Intent intent = new Intent(activity, NewWebActivity.class);
                // Opens the in-app web page whose address is stored in preferences under
                // task_explain_detail. An empty string is passed when nothing is stored.
                intent.putExtra("urlString", SpUtils.getInstance(activity).getKeyString("task_explain_detail", ""));
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true, leaving lastClickTime unchanged, for any call within 3000 ms of the last
     * accepted one. Example: after a call accepted at 10000 ms, a call at 11500 ms is rejected,
     * and a call at 13000 ms is accepted and becomes the new reference.
     */
    public synchronized boolean isFastClick() {//禁止快速点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Neither the back key nor an outside tap closes this dialog. Only the closing branches of
     * loopSequence dismiss it.
     */
    private void showloading() {
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage("文章正在下载，耗时可能较长，\n请耐心等待…")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        loadingDailog.show();
    }

    /**
     * Emits 0 to doQueryCount-1, the first value at once and then one every two seconds, and the
     * map shifts them to 1..doQueryCount. Each tick below min(doQueryCount, 10) acts on
     * current_status, and the first tick that reaches that limit gives up. Example: with
     * doQueryCount 5, ticks 1 to 4 poll and tick 5 shows fail_toast eight seconds in; with
     * doQueryCount 30, the loop gives up at tick 10, after 18 seconds.
     */
    private void loopSequence(int doQueryCount, String aid, String fail_toast, String error_msg) {
        addDisposable(Observable.intervalRange(0, doQueryCount, 0, 2, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return aLong + 1;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong < Math.min(doQueryCount, 10)) {
                            // Status 2 sends another query. Its answer only updates
                            // current_status, so the result is acted on at the following tick, up
                            // to two seconds later. A status other than 2, 1 or -1 does nothing at
                            // that tick.
                            if (current_status == 2) {
                                LogUtil.e("请求了一次------" + aLong);
                                presenter.getTransferUrlStatus(aid);
                            } else if (current_status == 1) {
                                // Success and failure both clear the registered disposables and
                                // dismiss the dialog before leaving. The editor receives the
                                // article id as the extra named id.
                                clearDisposable();
                                if (loadingDailog != null) loadingDailog.dismiss();
                                Intent intent = new Intent(activity, EditPostActivity.class);
                                intent.putExtra("id", aid);
                                startActivity(intent);
                                finish();
                            } else if (current_status == -1) {
                                clearDisposable();
                                if (loadingDailog != null) loadingDailog.dismiss();
                                ToastUtils.show(error_msg);
                                finish();
                            }
                        } else {
                            // The limit was reached without status 1 or -1, so the loop gives up
                            // with the caller-supplied fail_toast and closes this screen.
                            clearDisposable();
                            if (loadingDailog != null) loadingDailog.dismiss();
                            ToastUtils.show(fail_toast);
                            finish();
                        }
                    }
                })
        );
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_posturl;
    }

    @Override
    public void succaddUrlToArticle(String error_msg, String redirect_url, int doQueryCount, String aid, String fail_toast) {
        showloading();
        loopSequence(doQueryCount, aid, fail_toast, error_msg);
    }

    @Override
    public void succGetTransferUrlStatus(int status) {
        // Only stores the status; loopSequence reads it on its next tick.
        current_status = status;
    }

    /**
     * This callback and the later callbacks with empty bodies have no work on this screen. Only
     * the two error handlers forward to CodeUtil.
     */
    @Override
    public void succAddTuitui() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions and server error codes go to CodeUtil with this activity as the context.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succPushArticle(String key, String extra) {

    }

    @Override
    public void failSavearticle(String aid, int status, String msg, JSONArray e_array) {

    }
    @Override
    public void succgetUserChannelNum(String channel_json, int status, String msg) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succGetArticleHandleInfo(int articleId, int wxId) {

    }

    @Override
    public void succUploadPic(String PicUrl, String pic_key, String qiniu_url, String callback_data, int status_code, int file_mb) {

    }

    @Override
    public void succAddUserArticle(String articleId, int articleStatus, String remind) {

    }

    @Override
    public void succaddVideoMd5Encode(int article_status) {

    }

    @Override
    public void succmatchWhiteListUrl(int is_white_url, String timesUr) {

    }

    @Override
    public void succAddUserUrl(int urlStatus, String urlUrl) {

    }

    @Override
    public void succDelUserArticle(int article_id, long articleStatus) {

    }

    @Override
    public void succGetUserArticleList(boolean is_has, List<ManagerInfo> allInfo) {

    }

    @Override
    public void succGetUserArticle(JSONObject data) {

    }

    @Override
    public void succAddCircleComments(String key, String extra) {

    }

    @Override
    public void succGetQiNiuToken(int child_h, int child_w, String picUrl, String key, int id, JSONObject json_data, String callback_data) {

    }
}
