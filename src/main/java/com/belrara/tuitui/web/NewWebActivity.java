/*
 * Reads its intent extras in init(), shows a loading overlay until the first page finishes, then
 * loads the URL into the X5WebView. Every navigation stays in that view, and each finished page
 * sets the screen title. Page scripts reach native code through JavaScriptinterface, registered as
 * "WEappBradge". Its get() hands work to mHandler, which runs on the main thread where the
 * activity was created. mHandler either answers the page through a javascript: URL or closes the
 * screen. Back, from the key or the title's left button, walks the web history first, then goes
 * through back(). onDestroy drops queued handler messages before destroying the web view.
 */
package com.belrara.tuitui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.util.BitMapUtil;
import com.belrara.tuitui.util.ShareImageUtils;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内置H5页面：加载 "urlString"，标题取网页标题。
 * "type" "1" means it was opened from a deep link: leaving it starts MainActivity when the app has
 * none. "title"/"description"/"imgUrl"/"shareUrl" are what the page's ShareToFriends shares.
 */
public class NewWebActivity extends NewBaseActivity {

    private Activity activity;
    private X5WebView webView;
    private LinearLayout viewloader_load;
    private ImageView gif_iv;
    private String titleUrl = "";
    private String type = "0";
    private String title = "";
    private String description = "";
    private String imgUrl = "";//分享图片地址
    private String shareUrl = "";//分享地址

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_newweb;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        super.init();
        activity = this;
        titleUrl = getIntent().getStringExtra("urlString");
        LogUtil.e("NewWebActivity:-------" + titleUrl);
        type = getIntent().getStringExtra("type");
        // A missing type becomes "0", so back() can call type.equals without a null check.
        if (type == null) type = "0";
        // These extras may be absent and are passed as they are to shareWx when the page asks to
        // share.
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        imgUrl = getIntent().getStringExtra("imgUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");

        webView = (X5WebView) findViewById(R.id.x5_webview);
        viewloader_load = (LinearLayout) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);

        // Page scripts call native methods through this exact name.
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                viewloader_load.setVisibility(View.GONE);
                commonTitleView.setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        if (!StringUtils.isNullOrEmpty(titleUrl)) {
            webView.loadUrl(titleUrl);
        } else {
            // With no URL nothing would ever finish loading, so the overlay is hidden at once.
            viewloader_load.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves cls to a component and reports whether it is the base activity of any of up to 10
     * running tasks. It returns false when cls does not resolve.
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) return true;
            }
        }
        return false;
    }

    /**
     * 关闭页面；由外链打开（type "1"）且没有主页面时先打开主页面
     */
    private void back() {
        if (type.equals("1") && !isExistMainActivity(MainActivity.class)) {
            startActivity(new Intent(activity, MainActivity.class));
            // Passing 0 for both transitions opens the relaunched main screen with no animation.
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here: it either steps back in web history or leaves
            // through back().
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages keeps a late message from using webView after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only answers while the current page is on the same host as the starting URL,
                    // as WebLinkUtil.isSameHost judges it. Otherwise the request is dropped
                    // without a reply.
                    if (!WebLinkUtil.isSameHost(webView.getUrl(), titleUrl)) break;
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // funName must be a dotted identifier such as "app.onAtom". A name like
                        // "cb(1)" fails at "(" and gets no reply.
                        if (!jsonObject.getString("funName").matches("[A-Za-z_$][\\w$.]*")) break;
                        JSONObject json = new JSONObject();
                        json.put("name", jsonObject.getString("dataName"));
                        json.put("value", RequestAtom.getRequestAtomString() + "&access_token=" + access_token);
                        // The page's function is called with an object holding name and value. For
                        // example, get("atom", "cb") results in cb({...}), where value is the
                        // RequestAtom string with &access_token= and the stored token appended.
                        webView.loadUrl("javascript:" + jsonObject.getString("funName") + "(" + json + ")");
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
        public void ShareToFriends(String openV) {
            // Sharing needs the app package checked here to be installed; otherwise a toast is
            // shown and nothing is shared.
            if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                ToastUtils.show("未安装微信");
                return;
            }
            if (openV.equals("1")) {
                //分享到微信会话
                ShareUtils.shareWx(activity, 0, shareUrl, imgUrl, title, description);
            } else if (openV.equals("2")) {
                //分享到朋友圈
                ShareUtils.shareWx(activity, 1, shareUrl, imgUrl, title, description);
            }
        }

        @JavascriptInterface
        public void shareBase64Bitmap(int openV, String bimp) {
            // The base64 text is decoded to a bitmap. An empty string, a failed decode, or an
            // openV other than 1 or 2 shares nothing; 1 passes true to shareBitmapToWX and 2
            // passes false.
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
        public void JumpToWeb(String UrlString) {
            // The URL is decoded before being passed on. No type extra is set, so the new screen
            // treats itself as type "0".
            Intent intent = new Intent(activity, NewWebActivity.class);
            intent.putExtra("urlString", Md5Utils.toURLDecoder(UrlString));
            startActivity(intent);
        }

        /**
         * "atom" hands the page, when on the host of "urlString", the signed request params plus access_token; "close" closes it.
         */
        @JavascriptInterface
        public void get(String dataName, String funName) {
            LogUtil.e("dataName:" + dataName + ",funName:" + funName);
            JSONObject j = new JSONObject();
            try {
                // Both arguments are packed into JSON so that mHandler can read them back from
                // msg.obj. Any dataName other than "atom" or "close" sends nothing.
                j.put("dataName", dataName);
                j.put("funName", funName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = Message.obtain();
            msg.obj = j.toString();
            if (dataName.equals("atom")) {
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else if (dataName.equals("close")) {
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }
}
