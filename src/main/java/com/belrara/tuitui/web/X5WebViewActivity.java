/*
 * Hosts a page in an X5WebView and registers JavaScriptinterface under three JS names, so page
 * scripts can share to WeChat, ask for request parameters plus the access token, or close the
 * screen. JS calls to get are turned into messages for mHandler, which checks the current host and
 * the callback name before injecting a javascript: call. URL loading keeps http and https inside
 * the view, dials tel: links once permission is held, and hands other schemes to external apps.
 * Back steps through web history first, and a touch gesture recognized by SlideEventUtil finishes
 * the activity.
 */
package com.belrara.tuitui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.me.activity.ContributionpParticularsActivity;
import com.belrara.tuitui.util.BitMapUtil;
import com.belrara.tuitui.util.ShareImageUtils;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.web.utils.SlideEventUtil;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TBS腾讯浏览服务
 */

public class X5WebViewActivity extends NewBaseActivity implements View.OnClickListener {


    private String web_title = "";
    private String titleUrl = "";
    private X5WebView webView;
    private Activity activity;
    private LinearLayout viewloader_load;
    private ImageView gif_iv;
    private String aid;
    //VelocityTracker 测量运动的速度
    private VelocityTracker mVelocityTracker;
    private String title = "";
    private String description = "";
    /**
     * Share fields are taken from the Intent extras and used by ShareToFriends. They may be null
     * when the extra is absent.
     */
    private String imgUrl = "";//分享图片地址
    private String shareUrl = "";//分享地址

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_tx_webview;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    /**
     * Resolves cls to a component and scans up to 10 running tasks for one whose base activity
     * matches. It returns false when cls does not resolve or no task matches. Newer platforms
     * limit getRunningTasks to the caller's own tasks.
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_cmtList_time", 0L);
        titleUrl = getIntent().getStringExtra("urlString");
        LogUtil.e("X5WebViewActivity:-------" + titleUrl);
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        imgUrl = getIntent().getStringExtra("imgUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // The contribution-detail button appears only when both shareUrl and title are present.
        if (!StringUtils.isNullOrEmpty(shareUrl) && !StringUtils.isNullOrEmpty(title)) {
            commonTitleView.setRightString("贡献分明细", new CommonTitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    String contribution_list_url = SpUtils.getInstance(activity).getKeyString("contribution_list_url", "");

                    Intent intent = new Intent(activity, ContributionpParticularsActivity.class);
                    // Starts from the shared request-atom map, or an empty one if it is null, and
                    // adds the access token. The new screen's URL is the stored base, "?", and
                    // that map as a query string.
                    Map<String, String> map = RequestAtom.getRequestAtom();
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                    intent.putExtra("urlString", contribution_list_url + "?" + RequestAtom.getRequestAtomStringWithOtherParams(map));
                    startActivity(intent);
                }
            });
        }
        aid = getIntent().getStringExtra("aid");
        web_title = getIntent().getStringExtra("web_title");
        webView = (X5WebView) findViewById(R.id.x5_webview);
        viewloader_load = (LinearLayout) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);

        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        //使用JavascriptInterface建立原生点击的中介。第一个参数就是被暴露给WebView的对象。第二个参数就是对于js来语的名字，也就是js里对于的对象的名字。
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "ShareFriend");
        webView.addJavascriptInterface(new JavaScriptinterface(), "shareBase64Bitmap");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Re-enables the view at page start without calling super.
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                viewloader_load.setVisibility(View.GONE);
                webView.setEnabled(true);
                // A web_title of "不显示标题" blanks the title bar, any other non-empty web_title is
                // shown as is, and otherwise the page's own title is used.
                if (!StringUtils.isNullOrEmpty(web_title)) {
                    if (web_title.equals("不显示标题")) {
                        commonTitleView.setTitle("");
                    } else {
                        commonTitleView.setTitle(web_title);
                    }
                } else {
                    commonTitleView.setTitle(view.getTitle());
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                if (url.startsWith("tel:")) { //如果是拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    //开启系统拨号器
                    //判断权限
                    if (ActivityCompat.checkSelfPermission(X5WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(X5WebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        startActivity(intent);
                    }
                    return true;
                } else if (!"http".equalsIgnoreCase(Uri.parse(url).getScheme())
                        && !"https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // http and https links load in this same view. Returning true stops the engine
                    // from loading them a second time.
                    view.loadUrl(url);
                    return true;
                }
            }

        });
        webView.loadUrl(titleUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through web history first. With no history, the activity finishes and the key
        // is still passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending atom and close messages so none are handled after the activity is
        // destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Does nothing unless WebLinkUtil.isSameHost accepts the current page URL
                    // against the URL the screen opened with.
                    if (!WebLinkUtil.isSameHost(webView.getUrl(), titleUrl)) break;
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    try {
                        // msg.obj is the JSON string built in get, carrying funName and dataName.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String funName = jsonObject.getString("funName");
                        String dataName = jsonObject.getString("dataName");
                        // The callback name must start with a letter, "_" or "$" and continue with
                        // word characters, "$" or dots. "app.onAtom" passes, while "f()" or "a;b"
                        // stop here.
                        if (!funName.matches("[A-Za-z_$][\\w$.]*")) break;

                        JSONObject json = new JSONObject();
                        String atom = RequestAtom.getRequestAtomString()+"&access_token=" + access_token;
                        json.put("name", dataName);
                        json.put("value", atom);
                        // Example: funName "cb" and dataName "atom" run
                        // cb({"name":"atom","value":"<atom>&access_token=<token>"}) in the page.
                        webView.loadUrl("javascript:" + funName + "(" + json + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    };

    //供网页JS调用的原生接口
    public class JavaScriptinterface {


        @JavascriptInterface
        public void Checkyw(String phone) {
        }

        @JavascriptInterface
        public void ShareToFriends(String openV) {
            // Each share needs the WeChat package installed. Otherwise a toast is shown and
            // nothing is shared.
            if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                ToastUtils.show("未安装微信");
                return;
            }
            // Maps "1" to scene 0 and "2" to scene 1 in ShareUtils.shareWx, and ignores any other
            // value.
            if (openV.equals("1")) {
                //分享到微信会话
                ShareUtils.shareWx(activity, 0, shareUrl, imgUrl,
                        title, description);
            } else if (openV.equals("2")) {
                //分享到朋友圈
                ShareUtils.shareWx(activity, 1, shareUrl, imgUrl,
                        title, description);
            }

        }

        @JavascriptInterface
        public void shareBase64Bitmap(int openV, String bimp) {
            LogUtil.e("shareBase64Bitmap    " + openV + "     " + bimp);
            // An empty string, or a Base64 that BitMapUtil cannot decode, shares nothing. openV 1
            // passes true and 2 passes false, and other values are ignored.
            if (!StringUtils.isNullOrEmpty(bimp)) {
                Bitmap mWxbitmap = BitMapUtil.base64ToBitmap(bimp);
                if (mWxbitmap != null) {
                    if (openV == 1) {
                        ShareImageUtils.shareBitmapToWX(activity, mWxbitmap, true);
                    } else if (openV == 2) {
                        ShareImageUtils.shareBitmapToWX(activity, mWxbitmap, false);
                    }
                }
            }

        }

        @JavascriptInterface
        public void get(String dataName, String funName) {
            LogUtil.e("dataName:" + dataName + ",funName:" + funName);
            JSONObject j = new JSONObject();
            try {
                j.put("dataName", dataName);
                j.put("funName", funName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = Message.obtain();
            if (dataName.equals("atom")) {
                msg.obj = j.toString();
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else if (dataName.equals("close")) {
                msg.obj = j.toString();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }

    }

    private long lastClickTime;

    /**
     * Rejects clicks within 3000 ms of the last accepted one. lastClickTime moves only on accepted
     * clicks, so with an accepted click at t, one at t+1000 is rejected and one at t+3500 is
     * accepted.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    @Override
    public void onClick(View v) {
        // The wechat and friend buttons share a single throttle window.
        switch (v.getId()) {
            case R.id.wechat:
                if (isFastClick()) return;
                break;
            case R.id.friend:
                if (isFastClick()) return;
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A gesture that SlideEventUtil reports finishes the activity, but the event is still
        // passed on to super.
        if (SlideEventUtil.getInstance().dealEvenet(ev)) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

}
