/*
 * Shows one article page in a Tencent X5 web view placed as the header of a comment RecyclerView,
 * with a footer button for pushing the article, and records how long the page stayed in the
 * foreground. init reads the intent extras, builds the views and loads the page, and the presenter
 * answers through the CommentView callbacks: article status shows or hides the more icon, share
 * channel data fills the share fields and opens the share sheet, and push results lead to a
 * comment or a refresh event. Pages call native code through JavaScriptinterface, whose get method
 * hands requests to mHandler on the main thread; mHandler can return a request string carrying the
 * access token or close the screen. onPause stores the reading time in the greenDAO table and
 * posts it on EventBus, and onResume restarts the timer. Share outcomes from the Tencent SDK come
 * back as sticky ShareResult events, which can finish the screen.
 */
package com.belrara.tuitui.modules.comment.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.comment.Adapter.NewCommentListAdapter;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.modules.user.activity.RecUserListActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.LinearLayoutforTouch;
import com.belrara.tuitui.web.NewWebActivity;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.belrara.tuitui.web.utils.SlideEventUtil;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebDetailActivity extends NewBaseActivity<CommentView, CommentPresenter> implements View.OnClickListener, CommentView {

    /**
     * Time in milliseconds of the last click that isFastClick accepted; it starts at 0, so the
     * first click is never treated as fast.
     */
    private long lastClickTime;

    /**
     * Page address from the urlString extra; initData loads it, and mHandler compares the web
     * view's current host against it before handing the page an access token.
     */
    private String titleUrl = "";
    private LinearLayoutforTouch viewloader_load;
    private RecyclerView recycler_web;
    private TextView tv_tui;
    private Activity activity;
    /**
     * The share_* fields and h5_url start empty and are filled by succGetShareChannel; aid,
     * circle_id and rec_uid come from the intent, and init turns a missing circle_id or rec_uid
     * into an empty string.
     */
    private String aid, h5_url = "", circle_id, rec_uid, share_code = "", share_title = "", share_desc = "", share_url = "", share_img_url = "",
            source;
    /**
     * from is derived from source in init and saved as info_from in the reading record;
     * item_position is -1 when the extra is absent, which the push paths treat as having no list
     * item; share_img_type comes from the share response.
     */
    private int item_position, share_img_type = 0, from;

    /**
     * Navigation mode from the intent; "1" means leaving the screen should first open MainActivity
     * when it is not the base of a running task.
     */
    private String type = "0";
    private View headview;
    private View footerview;
    private X5WebView webView;
    private ImageView gif_iv;

    /**
     * Set once onPause has paused the web view, so onResume only resumes a view that it paused.
     */
    boolean isOnPause = false;
    /**
     * Channels shown in the share sheet; the list is cleared and rebuilt on each share channel
     * response.
     */
    private ArrayList<ShareChannelBean> shareChannelBeans = new ArrayList<>();
    /**
     * Channels for the promotion code dialog opened by case 11 of the share sheet, filled from
     * tui_code_share_list.
     */
    private ArrayList<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();

    /**
     * 阅读文章拼装code
     */
    private String en_code = "";

    /**
     * 阅读文章计时 相关参数
     */
    private long start_time, end_time;


    private NewCommentListAdapter adapter;
    /**
     * Screen coordinates passed in by the caller, stored as text in each reading record.
     */
    private float raw_x, raw_y;
    /**
     * 阅读记录类型
     */
    private int db_type = 2;

    /**
     * Returns true when the task list shows cls as the base activity of a running task, which lets
     * back navigation avoid starting a second MainActivity.
     */
    private boolean isExistMainActivity(Class<?> cls) {

        Intent intent = new Intent(this, cls);
        // resolveActivity returns null when no component handles the intent, and then the method
        // answers false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());

        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Only the ten most recent tasks are inspected, so a match further down the list is
            // not found.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) return true;
            }
        }
        return false;
    }

    /**
     * Reads every intent extra before initView and initData run, because both use titleUrl, aid,
     * circle_id and rec_uid.
     */
    @Override
    protected void init() {
        super.init();
        activity = this;
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when it is not registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleUrl = getIntent().getStringExtra("urlString");
        LogUtil.e("webdetailurl---     " + titleUrl);
        type = getIntent().getStringExtra("type");
        aid = getIntent().getStringExtra("aid");
        circle_id = getIntent().getStringExtra("circle_id");
        rec_uid = getIntent().getStringExtra("rec_uid");
        // -1 marks "not opened from a list position"; onPause, case 7 of the share sheet and the
        // push callbacks all test for item_position >= 0.
        item_position = getIntent().getIntExtra("position", -1);
        source = getIntent().getStringExtra("source");

        // Reading record type, 2 when the caller gives none.
        db_type = getIntent().getIntExtra("db_type", 2);

        raw_x = getIntent().getFloatExtra("raw_x", 0);
        raw_y = getIntent().getFloatExtra("raw_y", 0);

        if (StringUtils.isNullOrEmpty(circle_id)) circle_id = "";
        if (StringUtils.isNullOrEmpty(rec_uid)) rec_uid = "";

        // The DAO is fetched here and used in onPause, so onPause must not run before init.
        temporaryAwardInfoDao = QunApplication.getInstance().getTemporaryRewardDao();
        // First timer start; onResume sets it again, so each foreground period is measured on its
        // own.
        start_time = System.currentTimeMillis();
        en_code = getIntent().getStringExtra("en_code");

        // Maps source to the from code kept with the reading record: "1" gives 1, "5" gives 2, "8"
        // gives 3, "2", "3", "6", "7" or any value containing "4_" gives 5, and anything else,
        // including null or empty, gives 4; for example "4_12" gives 5 and "9" gives 4.
        if (!StringUtils.isNullOrEmpty(source)) {
            if (source.equals("1")) {
                from = 1;
            } else if (source.equals("5")) {
                from = 2;
            } else if (source.equals("8")) {
                from = 3;
            } else if (source.equals("2") || source.equals("3") || source.equals("6") || source.equals("7") || source.contains("4_")) {
                from = 5;
            } else {
                from = 4;
            }
        } else {
            from = 4;
        }
        // getStringExtra can return null, which would break the type.equals("1") tests in the
        // title bar and in onKeyDown, so a missing type falls back to "0".
        if (type == null) type = "0";
        initView();
        initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The left button mirrors the back key when the web view has no history: in mode "1" it
        // reopens MainActivity when needed and closes without a transition animation.
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")) {
                    if (!isExistMainActivity(MainActivity.class)) {
                        Intent intent = new Intent(WebDetailActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // The more icon first asks the server for share channels; the sheet opens only later, from
        // succGetShareChannel.
        commonTitleView.setRightIcon(R.drawable.more, new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // Channel request 8 needs both circle_id and rec_uid, and request 10 is used for
                // everything else, with empty ids.
                if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(rec_uid))
                    presenter.getShareChannel(8, aid, circle_id, rec_uid);
                else presenter.getShareChannel(10, aid, "", "");
            }
        });
    }

    /**
     * Asks for the article's handling status only when aid is known, then starts loading the page
     * whether or not it is.
     */
    private void initData() {
        if (!StringUtils.isNullOrEmpty(aid)) {
            presenter.getArticleHandleInfo(aid, rec_uid, circle_id);
        }

        webView.loadUrl(titleUrl);
        LogUtil.e("webview----" + titleUrl);
    }

    /**
     * Builds the loading overlay, puts the web view in the list header and the push button in the
     * footer, registers the JavaScript bridges and then wires the listeners.
     */
    private void initView() {
        viewloader_load = (LinearLayoutforTouch) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);
        headview = View.inflate(activity, R.layout.headview, null);
        footerview = View.inflate(activity, R.layout.web_footer, null);
        tv_tui = (TextView) footerview.findViewById(R.id.tv_tui);

        // The web view lives inside the header layout, so it scrolls together with the comment
        // rows below it.
        webView = (X5WebView) headview.findViewById(R.id.x5_webview);
        recycler_web = (RecyclerView) findViewById(R.id.recycler_web);
        recycler_web.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewCommentListAdapter(activity);
        recycler_web.setAdapter(adapter);
        // An empty data list is set before the header and footer are added, so only those two
        // views show.
        adapter.setNewData(new ArrayList<CommentInfo>());
        adapter.addHeaderView(headview);//设置头布局
        adapter.addFooterView(footerview);

        // 先加载阻塞网络图片
        webView.getSettings().setBlockNetworkImage(true);
        // Network images stay blocked until onPageFinished clears the block, so the text appears
        // first.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The same bridge class is exposed under six names; every method annotated with
        // JavascriptInterface is reachable from the page under each of these names.
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "ShareFriend");
        webView.addJavascriptInterface(new JavaScriptinterface(), "ToRecUserListActivity");
        webView.addJavascriptInterface(new JavaScriptinterface(), "JumpToWeb");
        webView.addJavascriptInterface(new JavaScriptinterface(), "JumpToWebDetail");
        webView.addJavascriptInterface(new JavaScriptinterface(), "JumpToVideoDetail");

        // Turns on hardware acceleration for the whole window.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initListener();
    }

    private void initListener() {
        // Returning false lets long presses reach the web view's default handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 不拦截长按
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                // The view is enabled again on each page start and page finish.
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String s) {

                // 最后放开网络图片
                webView.getSettings().setBlockNetworkImage(false);
                // Images are unblocked first; auto loading is then switched on only if it had been
                // turned off, so the page can show its images.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                webView.setEnabled(true);
                // The loading overlay is hidden here on success and in each error callback on
                // failure.
                viewloader_load.setVisibility(View.GONE);

                // Runs the page's shareInfo function; the returned value is only logged.
                webView.evaluateJavascript("javascript:shareInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("zzp", "--s--=" + s);
                    }
                });
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            // Keeps every navigation inside this web view, except tel: links, which go to the
            // dialer.
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // WebLinkUtil.telUri builds the dial address from the link.
                    Uri data = WebLinkUtil.telUri(url);
                    intent.setData(data);
                    // Without CALL_PHONE the permission is requested with request code 1 and the
                    // dial intent is dropped; the user must tap the link again after granting it.
                    if (ActivityCompat.checkSelfPermission(WebDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限
                        ActivityCompat.requestPermissions(WebDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        // 有权限，直接拨
                        startActivity(intent);
                    }
                    // Returning true stops the web view from trying to load the tel: address
                    // itself.
                    return true;
                }
                LogUtil.e("shouldOverrideUrlLoading----" + url);
                // Other links load in place, so back key navigation can walk through them with
                // goBack.
                webView.loadUrl(url);
                return true;
            }
        });
        tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users can push; the presenter reply arrives in
                // succgetUserChannelNum, and otherwise code 601 is handed to CodeUtil.dealCode.
                if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false))
                    presenter.getUserChannelNum();
                else CodeUtil.dealCode(activity, 601, "");
            }
        });

    }

    /**
     * Sticky, so a ShareResult posted by TaskShareListener before this screen registered is still
     * delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.ShareResult event) {
        // The screen closes only when the isduringtaskshare flag is set; the flag is cleared
        // first, so a later share result does not close another screen.
        if (SpUtils.getInstance(activity).getKeyBoolean("isduringtaskshare", false)) {
            SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("isduringtaskshare", false);
            // 任务分享完成
            finish();
        }
    }

    /**
     * 分享
     */
    public void showshare() {
        // Opens the share sheet with the last loaded channels; the position the sheet reports
        // decides the action, and shareChannelBean describes that channel.
        DialogHelper.showWebDetailShare(getSupportFragmentManager(), activity, shareChannelBeans, new DialogListenerWithIntAndObj() {
            @Override
            public void handlerMessageWithIntAndObj(int position, ShareChannelBean shareChannelBean) {
                switch (position) {
                    // Position 0 only shows the daily limit dialog.
                    case 0:
                        DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                        break;
                    // Positions 1 to 4 follow the same pattern: 1 and 2 use the Wx share helpers
                    // with target 0 and 1, and 3 and 4 use the QQ helpers, with target 0 and 1 for
                    // link shares.
                    case 1:
                        // A second tap within 2000 ms of the last accepted tap is ignored, which
                        // prevents a double push record.
                        if (isFastClick()) return;
                        // Records the push with an empty comment and the position as the last
                        // argument before any sharing UI opens, so the record is made even if the
                        // user cancels later.
                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", "", false, 1);
                        // Share type 1 shows the share code and sends it as text when confirmed, 2
                        // opens the H5 dialog, 3 copies the code to the clipboard and opens the H5
                        // dialog with it, and 4 sends a link card but needs login.
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.ShareWxText(activity, 0, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            // Types 2 and 3 do nothing when the response gave no h5_url.
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                // A type 4 share from a logged-out user goes to the login screen
                                // instead.
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    // Same as position 1, but with target 1 for the Wx helpers and channel 2 in
                    // the H5 dialog and push record.
                    case 2:
                        if (isFastClick()) return;
                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", "", false, 2);
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.ShareWxText(activity, 1, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    // QQ channel: the code text goes through shareQQText, and link shares use
                    // shareToQQ with target 0.
                    case 3:
                        if (isFastClick()) return;
                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", "", false, 3);
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareToQQ(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    // Same as position 3, except that link shares use shareToQQ with target 1 and
                    // the push record and H5 dialog get 4.
                    case 4:
                        if (isFastClick()) return;
                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", "", false, 4);
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareToQQ(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    // Report entry for logged-in users; the report is of type "1" without a circle
                    // and of type "4" inside a circle.
                    case 5:
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            Intent intent = new Intent(activity, ReportActivity.class);
                            intent.putExtra("oid", "" + aid);
                            intent.putExtra("circle_id", "" + circle_id);
                            if (StringUtils.isNullOrEmpty(circle_id)) intent.putExtra("type", "1");
                            else intent.putExtra("type", "4");
                            ActivityUtils.switchTo(activity, intent);
                        } else
                            CodeUtil.dealCode(activity, 601, "");
                        break;
                    // Opens the promotion code dialog with its own channel list, and only when
                    // h5_url is known.
                    case 11://推广码
                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                            DialogHelper.ShowTuiCodeShareH5(getSupportFragmentManager(), activity, h5_url, tuicode_shareChannelBeans);
                        }
                        break;
                    // Push with comment: the status tips from the channel are shown in the input
                    // dialog, and the text entered is sent with the push.
                    case 7:
                        String status_tips = "";
                        if (shareChannelBean != null) {
                            status_tips = shareChannelBean.getStatus_tips();
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            // The string test never fails for an int, so only item_position >= 0
                            // decides whether the list position goes with the push, flagged by
                            // "1".
                            if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0) {
                                int pos = item_position;
                                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {

                                    @Override
                                    public void DialogListenerWithStr(String input) {
                                        // Each confirmed push also logs a push_it analytics event
                                        // with type push_it_web.
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                        presenter.pushRecommend("1", aid, rec_uid, circle_id, pos, "4", input, true, 5);
                                    }
                                });
                            } else {
                                // Without a list position the push is sent as "0" with position 0.
                                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {

                                    @Override
                                    public void DialogListenerWithStr(String input) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", input, true, 5);
                                    }
                                });
                            }
                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void handlerMessageWithObj(ListGiftInfo shoppinginfo) {

            }


        });
    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    @Override
    public void succGetVideoInfo(JSONObject response) {

    }

    /**
     * Status 2 hides the more icon so the share sheet cannot be opened; any other status shows it.
     */
    @Override
    public void succGetArticleHandlerInfo(int status, int review_status) {
        if (status == 2)
            commonTitleView.rightIcon.setVisibility(View.GONE);
        else commonTitleView.rightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void succAddCircleComments(String key, String cid, CommentInfo commentInfo, int giftNumbet) {

    }

    @Override
    public void succDelCircleComments(int num) {

    }

    @Override
    public void succDelComment(int cid, int type, int num) {

    }

    @Override
    public void succGetDetailCircleList(List<CommentInfo> listComment) {

    }

    /**
     * Receives the outcome of pushRecommend; tag and position pass through to the follow-up
     * action.
     */
    @Override
    public void succPushReCommend(String key, int position, String tag, String comment, boolean isfromCircle) {
        // A push that carried text also posts that text as a comment under the article, using the
        // stored uid.
        if (!StringUtils.isNullOrEmpty(comment)) {
            presenter.addCircleComments(aid, comment, tag, SpUtils.getInstance(activity).getKeyString("uid", ""), 3, 0, 0, "", "");
        } else if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0) {
            if (!StringUtils.isNullOrEmpty(source) && source.equals("1"))
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReCommend(source, item_position, tag, ""));
        }
        // The success toast shows in both branches.
        ToastUtils.show("推文成功");
    }

    /**
     * Parses data.share_info into the share fields and data.share_channel into the two channel
     * lists, then opens the sheet.
     */
    @Override
    public void succGetShareChannel(JSONObject response) {
        // A missing response or data object leaves the fields as they were and opens no sheet.
        if (response == null) return;
        JSONObject obj2 = response.optJSONObject("data");
        if (obj2 == null) return;
        JSONObject obj_share = obj2.optJSONObject("share_info");
        JSONObject obj_channel = obj2.optJSONObject("share_channel");
        if (obj_share != null) {
            // optString returns an empty string for a missing key, so absent values become empty
            // rather than null.
            h5_url = obj_share.optString("h5_url");
            share_code = obj_share.optString("share_code");
            share_title = obj_share.optString("share_title");
            share_desc = obj_share.optString("share_desc");
            share_url = obj_share.optString("share_url");
            share_img_url = obj_share.optString("share_img");
            // optInt gives 0 when share_img_type is missing.
            share_img_type = obj_share.optInt("share_img_type");
        }
        if (obj_channel != null) {
            ShareChannelBean shareChannelBean;
            JSONArray list = obj_channel.optJSONArray("list");
            // Cleared before parsing, so channels from an earlier request do not stack up.
            shareChannelBeans.clear();
            for (int i = 0; i < list.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) list.get(i);
                    Gson gson = QunApplication.getGson();
                    // Each channel object is turned into a ShareChannelBean with the shared Gson
                    // instance; an element that is not an object is skipped by the JSONException
                    // handler.
                    shareChannelBean = gson.fromJson(jsonObject.toString(), ShareChannelBean.class);
                    LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                    shareChannelBeans.add(shareChannelBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONArray list2 = obj_channel.optJSONArray("tui_code_share_list");
            tuicode_shareChannelBeans.clear();
            // The promotion code list is optional, so its loop also stops when the array is
            // absent.
            for (int i = 0; list2 != null && i < list2.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) list2.get(i);
                    Gson gson = QunApplication.getGson();
                    shareChannelBean = gson.fromJson(jsonObject.toString(), ShareChannelBean.class);
                    LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                    tuicode_shareChannelBeans.add(shareChannelBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whenever data is present, even when share_channel is missing and the channel list
        // still holds the last values.
        showshare();

    }

    /**
     * Reply to the footer push button: status 1 opens the push input dialog and any other status
     * shows the daily limit dialog.
     */
    @Override
    public void succgetUserChannelNum(String share_txt, int result_status) {
        if (result_status == 1) {
            if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0) {
                int pos = item_position;
                // As in case 7 of the share sheet, a list position sends "1" with that position,
                // and otherwise "0" with position 0.
                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, share_txt, 1, new DialogListenerWithStr() {

                    @Override
                    public void DialogListenerWithStr(String input) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                        presenter.pushRecommend("1", aid, rec_uid, circle_id, pos, "4", input, true, 5);
                    }
                });
            } else {
                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, share_txt, 1, new DialogListenerWithStr() {

                    @Override
                    public void DialogListenerWithStr(String input) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                        presenter.pushRecommend("0", aid, rec_uid, circle_id, 0, "4", input, true, 5);
                    }
                });
            }
        } else {
            DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued bridge messages so a pending atom or close message is not handled after the
        // screen is gone.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The web view is destroyed last, after EventBus stops sending events here.
        if (webView != null) webView.destroy();
    }

    // 给h5用
    public class JavaScriptinterface {

        /**
         * Called from the page on a bridge thread, so the layout change is posted to the UI
         * thread.
         */
        @JavascriptInterface
        public void resize(final float height) {
            WebDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("resize-----" + height);
                    // 重置WebView大小
                    android.widget.LinearLayout.LayoutParams layoutParams;
                    // Height arrives in CSS pixels and is scaled by screen density; for example a
                    // height of 500 with density 3.0 gives 1500 pixels, while the width fills the
                    // screen.
                    layoutParams = new android.widget.LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                            (int) (height * getResources().getDisplayMetrics().density));
                    // These margins are raw pixels, not scaled by density.
                    layoutParams.setMargins(15, 0, 10, 0);
                    webView.setLayoutParams(layoutParams);
                }
            });
        }

        /**
         * 打开内容链接
         *
         * @param title_urlString
         */
        @JavascriptInterface
        public void JumpToWeb(final String title_urlString) {
            Intent intent = new Intent(activity, NewWebActivity.class);
            LogUtil.e("title_urlString:" + Md5Utils.toURLDecoder(title_urlString));
            // The link is URL-decoded before it is passed on.
            intent.putExtra("urlString", Md5Utils.toURLDecoder(title_urlString));
            startActivity(intent);
        }

        /**
         * 打开详情链接
         *
         * @param urlString
         */
        @JavascriptInterface
        public void JumpToWebDetail(final String urlString, final String Aid) {
            // No type extra is set, so the new detail screen falls back to mode "0" and simply
            // finishes on back.
            Intent intent = new Intent(activity, WebDetailActivity.class);
            LogUtil.e("urlString:" + Md5Utils.toURLDecoder(urlString));
            intent.putExtra("urlString", Md5Utils.toURLDecoder(urlString));
            intent.putExtra("aid", Aid);
            startActivity(intent);
        }

        /**
         * 打开视频详情链接
         *
         * @param Aid
         */
        @JavascriptInterface
        public void JumpToVideoDetail(final String Aid) {
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("aid", Aid);
            startActivity(intent);
        }

        /**
         * 打开不显示标题的网页
         *
         * @param urlString
         */
        @JavascriptInterface
        public void Checkyw(final String urlString) {

            // The web_title extra carries a fixed text that marks the page as having no visible
            // title.
            Intent intent = new Intent(activity, X5WebViewActivity.class);
            intent.putExtra("urlString", Md5Utils.toURLDecoder(urlString));
            intent.putExtra("web_title", "不显示标题");
            ActivityUtils.switchTo(activity, intent);
        }

        /**
         * 跳转到推荐人列表
         *
         * @param recnum
         */
        @JavascriptInterface
        public void ToRecUserListActivity(int recnum) {
            LogUtil.e("ToRecUserListActivity:  " + recnum);
            Intent intent = new Intent(activity, RecUserListActivity.class);
            // The title is the count followed by a fixed suffix, for example 12 gives "12推".
            intent.putExtra("title", recnum + "推");
            intent.putExtra("aid", "" + aid);
            ActivityUtils.switchTo(activity, intent);
        }


        /**
         * Expects JSON with an index and an arr of objects holding url, show_url and a size
         * string; it opens the image pager at that index.
         */
        @JavascriptInterface
        public void showBigImg(final String json) {
            LogUtil.e("查看大图：-----" + json);
            if (!StringUtils.isNullOrEmpty(json)) {
                JSONObject object = null;
                try {
                    object = new JSONObject(json);

                    int index = object.optInt("index");
                    JSONArray jsonArray = object.getJSONArray("arr");

                    final ArrayList<String> imgs = new ArrayList<String>();
                    final ArrayList<String> imgsmall = new ArrayList<String>();
                    final ArrayList<SizeInfo> thirdSizes = new ArrayList<SizeInfo>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            JSONObject tempobj = (JSONObject) jsonArray.get(j);
                            String url = tempobj.optString("url");
                            String show_url = tempobj.optString("show_url");
                            String size = tempobj.optString("size");
                            // Entries without a size are skipped as a whole, so the url, preview
                            // and size lists stay the same length; for example three entries with
                            // one size missing give two images.
                            if (!StringUtils.isNullOrEmpty(size)) {
                                JSONObject sizeobj = new JSONObject(size);
                                int h = sizeobj.optInt("h");
                                int w = sizeobj.optInt("w");
                                String f = sizeobj.optString("f");
                                thirdSizes.add(new SizeInfo(h, w, f));
                                imgs.add(url);
                                imgsmall.add(show_url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Passed empty, so the pager starts with no images chosen.
                    final ArrayList<String> choosedImgs = new ArrayList<String>();
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("image_index", index);
                    intent.putStringArrayListExtra("image_urls", imgs);
                    intent.putStringArrayListExtra("s_image_urls", imgsmall);
                    intent.putParcelableArrayListExtra("image_sizes", thirdSizes);
                    intent.putStringArrayListExtra("has_choosed_imgs", choosedImgs);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Entry point for page requests: dataName selects the action and funName names the page
         * callback; the work is handed to mHandler on the main thread.
         */
        @JavascriptInterface
        public void get(String dataName, String funName) {
            LogUtil.e("dataName:" + dataName + ",funName:" + funName);
            JSONObject obj = new JSONObject();
            try {
                obj.put("dataName", dataName);
                obj.put("funName", funName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Message.obtain reuses a pooled message; a dataName other than atom or close leaves
            // it unsent.
            Message message = Message.obtain();
            // "atom" asks for request data to be returned to funName, and "close" closes the
            // screen.
            if (dataName.equals("atom")) {
                message.obj = obj.toString();
                message.what = 0;
                mHandler.sendMessage(message);
            } else if (dataName.equals("close")) {
                message.obj = obj.toString();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Set in init and used only in onPause to store reading records.
     */
    private TemporaryAwardInfoDao temporaryAwardInfoDao;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so messages
     * from the bridge are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The token is sent only when the web view's current page has the same host as
                    // the page this screen was opened with.
                    if (!WebLinkUtil.isSameHost(webView.getUrl(), titleUrl)) break;
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String funName = jsonObject.getString("funName");
                        String dataName = jsonObject.getString("dataName");
                        // funName must look like a plain or dotted identifier; for example
                        // "app.onAtom" passes and "alert(1)" is rejected, since it ends up as code
                        // in a javascript: URL.
                        if (!funName.matches("[A-Za-z_$][\\w$.]*")) break;
                        JSONObject atomobj = new JSONObject();
                        String atomString = RequestAtom.getRequestAtomString();
                        // The value is the request atom string with the access token appended as
                        // another query parameter.
                        String str = atomString + "&access_token=" + access_token;
                        atomobj.put("name", dataName);
                        atomobj.put("value", str);
                        // Calls the page function with a JSON object holding name and value; for
                        // example funName "cb" and dataName "atom" run
                        // cb({"name":"atom","value":...}).
                        webView.loadUrl("javascript:" + funName + "(" + atomobj + ")");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 1:
                    // Close requests from the page simply finish the screen.
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Each failure path hides the loading overlay; errorDealWith and errorDealCode also pass the
     * error to CodeUtil.
     */
    @Override
    public void onError(int errorId) {
        viewloader_load.setVisibility(View.GONE);
    }

    @Override
    public void errorDealWith(Exception e) {
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errCode, String msg) {
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealCode(this, errCode, msg);
    }

    @Override
    public void dealNoNet() {
        viewloader_load.setVisibility(View.GONE);
    }

    /**
     * Emoji taps from the comment input are passed to DialogShowCommentHelper.
     */
    @Override
    public void expressionClick(String content) {
        DialogShowCommentHelper.Dialog_expressionClick(content);
    }

    @Override
    public void expressionDeleteClick(View cv) {
        DialogShowCommentHelper.Dialog_expressionDeleteClick(cv);
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web view history first and is consumed there; only with no
        // history does it leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK && type.equals("1")) {
            if (!isExistMainActivity(MainActivity.class)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            overridePendingTransition(0, 0);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The key also reaches the base class after the finish calls above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("QQ分享回调", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);

        // Forwards results to the Tencent SDK with a TaskShareListener, whose callbacks post
        // ShareResult events that onEvent may act on.
        Tencent.onActivityResultData(requestCode, resultCode, data, new TaskShareListener());
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 判断是否是快速点击，防止多次触发
     */
    public synchronized boolean isFastClick() {
        // A tap within 2000 ms of the last accepted tap counts as fast and does not move
        // lastClickTime; for example taps at 10000, 11500 and 12100 ms give false, true and false,
        // because 12100 is compared with 10000.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_webdetail;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the slide helper reports a finishing gesture the screen closes, but the event is
        // still dispatched normally.
        if (SlideEventUtil.getInstance().dealEvenet(ev))
            finish();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("web------pause");
        // The web view is paused through reflection by its public onPause method; any failure is
        // only printed, and the reading record below is still written.
        try {
            if (webView != null) {
                Class<?> class1 = webView.getClass();
                //得到用反射调onPause()这个方法
                Method method = class1.getMethod("onPause");
                //因为没返回值所以传null
                method.invoke(webView, (Object[]) null);

                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 记录阅读时长
        if (!StringUtils.isNullOrEmpty(en_code)) {
            // A reading record is kept only when the caller supplied en_code.
            end_time = System.currentTimeMillis();
            TemporaryAwardInfo search = new TemporaryAwardInfo();
            search.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            search.setArticle_type(1);
            search.setArticle_from(2);
            search.setCircle_id(circle_id);
            search.setDate(System.currentTimeMillis());
            // Time read in this foreground period; for example a start at 10000 ms and a pause at
            // 14500 ms give 4500.
            search.setTime(end_time - start_time);
            search.setEncode(en_code);
            search.setInfo_from(from);
            search.setType(db_type);
            search.setIs_egg(0);
            search.setLook_type(0);
            search.setRaw_x("" + raw_x);
            search.setRaw_y("" + raw_y);
            // raw_p is one-based, so list position 0 is stored as 1; without a position it is not
            // set.
            if (item_position >= 0) search.setRaw_p(item_position + 1);
            // Periods of 2000 ms or less are dropped; longer ones are inserted and posted as a
            // sticky UploadReadTask event.
            if (search.getTime() > 2000) {
                temporaryAwardInfoDao.insert(search);// 执行数据添加操作
                LogUtil.e("onPause-----插入完毕");
                EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(search));
            }
        } else {
            LogUtil.e("onPause-----插入数据失败   circle_id " + circle_id + "     en_code   " + en_code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 监控阅读文章时长
        start_time = System.currentTimeMillis();
        try {
            // The web view is resumed only if onPause paused it, and the flag is cleared even when
            // the view is gone.
            if (isOnPause) {
                if (webView != null) {
                    Class<?> class1 = webView.getClass();
                    //得到用反射调onResume()这个方法
                    Method method = class1.getMethod("onResume");
                    //因为没返回值所以传null
                    method.invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tencent share callback that reports each outcome as the same sticky ShareResult(1) event, so
     * success, error and cancel are treated alike by onEvent.
     */
    public static class TaskShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object ends the callback without posting any event.
            if (response == null) {
                return;
            }
            // The response is cast to JSONObject, so the SDK is expected to pass JSON here.
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }


        protected void doComplete(JSONObject jsonResponse) {

            LogUtil.e("TaskShareListener---doComplete");
            // Posted sticky so a screen that registers later still receives the result.
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));

        }

        @Override
        public void onError(UiError e) {

            LogUtil.e("TaskShareListener---onError");
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));

        }

        @Override
        public void onCancel() {

            LogUtil.e("TaskShareListener----onCancel");
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));

        }
    }
}
