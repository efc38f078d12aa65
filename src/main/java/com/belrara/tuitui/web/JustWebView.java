/*
 * Shows one URL from the launching Intent in one of two stacked web views: an X5 ScrollX5WebView
 * when "is_ads" is 0, or a platform WebView when it is 1, with the other hidden. After a page
 * finishes, each view's client posts a delayed message to the shared handler, which hides the
 * loading overlay two seconds later. On the X5 path the URL is decoded before it loads, and the
 * raw URL is reported to a server record endpoint. Reading time runs from each onResume, or from
 * init, to the next onPause. When a circle id and an encode are both present and more than 2000 ms
 * have passed, a TemporaryAwardInfo row is stored and posted as a sticky event.
 */
package com.belrara.tuitui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.view.LinearLayoutforTouch;
import com.belrara.tuitui.web.utils.ScrollX5WebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 展示原生webView
 */
public class JustWebView extends NewBaseActivity {


    private String titleUrl = "";
    private ScrollX5WebView web;
    private Activity activity;
    private ImageView gif_iv;
    private LinearLayoutforTouch viewloader_load;
    private WebView web_ads;
    /**
     * Chooses the view: 0 loads in the X5 view and 1 in the platform view. Any other value loads
     * nothing.
     */
    private int is_ads = 0;

    private String circle_id;
    /**
     * Set in init and reset in every onResume, so each foreground stretch is timed on its own.
     */
    private long start_time;
    private long end_time;
    /**
     * Overwritten in init with the raw extra, which may be null. It is not normalized like
     * circle_id, so onPause's null-or-empty check is what decides whether a record is written.
     */
    private String en_code = "";
    private String rec_uid;
    /**
     * Defaults to 4 when the Intent does not carry "from". The value is copied into the stored
     * record as its info source.
     */
    private int from;
    private int article_type;
    private int is_egg = 0;
    private TemporaryAwardInfoDao temporaryAwardInfoDao;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_justweb;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        temporaryAwardInfoDao = QunApplication.getInstance().getTemporaryRewardDao();
        is_ads = getIntent().getIntExtra("is_ads", 0);
        titleUrl = getIntent().getStringExtra("urlString");
        circle_id = getIntent().getStringExtra("circle_id");
        rec_uid = getIntent().getStringExtra("rec_uid");
        from = getIntent().getIntExtra("from", 4);
        article_type = getIntent().getIntExtra("article_type", 0);
        is_egg = getIntent().getIntExtra("is_egg", 0);
        // Turns missing ids into empty strings, so onPause's check and the record setters never
        // see null for these two.
        if (StringUtils.isNullOrEmpty(circle_id)) circle_id = "";
        if (StringUtils.isNullOrEmpty(rec_uid)) rec_uid = "";
        start_time = System.currentTimeMillis();
        en_code = getIntent().getStringExtra("en_code");
        viewloader_load = (LinearLayoutforTouch) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);

        web = (ScrollX5WebView) findViewById(R.id.web);
        web_ads = (WebView) findViewById(R.id.web_ads);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs after every finished page, redirects included. It hides the first element
                // with class lite-page-top and, in the next call, zeroes the top margin of the
                // first "main" element.
                web.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementsByClassName('lite-page-top')[0].style.display='none';"
                                + "})()");
                web.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementsByClassName('main')[0].style.marginTop='0px';"
                                + "})()");
                // Each finish queues its own message. Later ones only set the overlay to GONE
                // again.
                handler.sendEmptyMessageDelayed(0, 2000);
                // Only a non-empty page title replaces the title bar text, so the previous title
                // stays for pages without one.
                if (!StringUtils.isNullOrEmpty(webView.getTitle()))
                    commonTitleView.setTitle(webView.getTitle());

            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        // The mixed-content setting is only applied on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {//5.0以上
            web.getSettings().setMixedContentMode(0);
        }


        web_ads.getSettings().setJavaScriptEnabled(true);
        web_ads.getSettings().setDomStorageEnabled(true);

        web_ads.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
//       设置可以下载
        web_ads.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            }
        });
        // Hides the loader two seconds after an ad page finishes, and leaves URL decisions to the
        // default client behaviour.
        web_ads.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                handler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        LogUtil.e("titleUrl    " + titleUrl);
        // There are no braces, so the whole is_ads branch is skipped when the URL is null or empty
        // and neither view loads.
        if (!StringUtils.isNullOrEmpty(titleUrl))
            if (is_ads == 0) {//0.原生webview，1.广告联盟webview
                web.setVisibility(View.VISIBLE);
                web_ads.setVisibility(View.GONE);
                // Only the X5 path URL-decodes the extra. The ad path passes it to loadUrl
                // unchanged.
                String s1 = Md5Utils.toURLDecoder(titleUrl);
                web.loadUrl(s1);
                // Reports the raw, undecoded URL, not the decoded one that was loaded.
                recordUrl(titleUrl);
            } else if (is_ads == 1) {
                web.setVisibility(View.GONE);
                web_ads.setVisibility(View.VISIBLE);
                web_ads.loadUrl(titleUrl);
            }
    }


    /**
     * Posts the URL as form field "url" to the stored "article_url" base plus
     * "article/outLineRecord". Both the response and any error are only logged, and the no-network
     * callback does nothing.
     */
    public void recordUrl(String url) {//记录
        CheckToken c = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("url", url + "");
        c.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/outLineRecord",
                null, params, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("outLineRecord:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);

                        LogUtil.e("outLineRecord:" + response.toString());
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                });
    }

    /**
     * Handles the delayed messages from both page-finished callbacks and ignores msg.what. The
     * null check skips hiding when the overlay was never found.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewloader_load != null)
                viewloader_load.setVisibility(View.GONE);
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("web------pause");
        // Both values must be non-empty before anything is recorded.
        if (!StringUtils.isNullOrEmpty(circle_id) &&
                !StringUtils.isNullOrEmpty(en_code)) {
            end_time = System.currentTimeMillis();
            TemporaryAwardInfo temporaryAwardInfo = new TemporaryAwardInfo();
            temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            temporaryAwardInfo.setArticle_type(article_type);
            temporaryAwardInfo.setArticle_from(3);
            temporaryAwardInfo.setCircle_id(circle_id);
            temporaryAwardInfo.setDate(System.currentTimeMillis());
            // Elapsed reading time since the last resume. Example: start 10,000 and end 12,500
            // give 2,500, which passes the 2000 ms check below; 1,800 would be dropped.
            temporaryAwardInfo.setTime(end_time - start_time);
            temporaryAwardInfo.setEncode(en_code);
            temporaryAwardInfo.setInfo_from(from);
            temporaryAwardInfo.setType(2);
            temporaryAwardInfo.setLook_type(0);
            temporaryAwardInfo.setIs_egg(is_egg);
            // Visits of 2000 ms or less are neither stored nor announced.
            if (temporaryAwardInfo.getTime() > 2000) {
                temporaryAwardInfoDao.insert(temporaryAwardInfo);
                LogUtil.e("onPause-----插入完毕");
                // Posting it sticky lets a subscriber that registers later still receive the last
                // upload request.
                EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(temporaryAwardInfo));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = System.currentTimeMillis();
        // Calls the web view's public onResume by reflection. Any lookup or invoke failure is
        // caught and only printed.
        try {
            if (isOnPause) {
                if (web != null) {
                    Class<?> webViewClass = web.getClass();
                    Method onResume = webViewClass.getMethod("onResume");
                    onResume.invoke(web);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true only in onDestroy, after the web view has been paused and destroyed.
     */
    boolean isOnPause = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (web != null) {
                LogUtil.e("web------pause执行");
                Class<?> webViewClass = web.getClass();
                // Pauses the web view by reflection before destroy. An exception from either call
                // skips the rest of the block and is printed.
                Method onPause = webViewClass.getMethod("onPause");
                onPause.invoke(web);
                web.destroy();
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
