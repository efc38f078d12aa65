/*
 * Shows a web preview of an article and lets the user publish it. The page address comes from the
 * URL-decoded urlString extra and loads in an X5 web view behind a loading animation; the publish
 * button becomes usable once the page finishes. Publishing goes through
 * presenter.getUserChannelNum, a channel dialog, presenter.PushArticle and then succPushArticle,
 * whose delayed mHandeler message closes this screen and the posting screens. Page scripts call
 * JavaScriptinterface, which either opens an image viewer or hands messages to mHandler. mHandler
 * returns request parameters with the access token or closes the screen.
 */
package com.belrara.tuitui.modules.post.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivity extends NewBaseActivity<PostView, PostPresenter> implements PostView, View.OnClickListener {

    private X5WebView webView;
    /**
     * Encoded page address from the urlString extra. It is decoded both for loading and inside
     * isPreviewPage, which compares hosts against it.
     */
    private String titleUrl = "";
    /**
     * id is the article passed to PushArticle. aid only triggers the getArticleHandleInfo request
     * in init.
     */
    private String id = "";
    private String aid = "";
    private String title = "";
    private String description = "";
    private String imgUrl = "";
    private String shareUrl = "";
    private String shareUrl_qq = "";
    private String shareUrl_qqfc = "";
    private String shareUrl_wx = "";
    private String shareUrl_wxfc = "";
    /**
     * Set by succGetArticleHandleInfo according to whether wxId equals 1.
     */
    private boolean isshowjubao = false;
    private int imgType = 0;
    /**
     * Image addresses filled by succGetArticleStatus from the imgUrl array.
     */
    private ArrayList<String> share_list = new ArrayList<>();
    private ImageView back;
    private TextView tv_push;
    private String isshowbtn;
    private LinearLayout viewloader_load;
    private ImageView gif_iv;
    /**
     * Time of the last accepted publish tap, used only by isFastClick.
     */
    private long lastClickTime;
    private Activity activity;

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_preview;
    }

    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }

    @Override
    protected void init() {
        super.init();
        activity = PreviewActivity.this;
        // aid is optional: the handling-info request is sent only when aid is non-empty.
        id = getIntent().getStringExtra("id");
        aid = getIntent().getStringExtra("aid");
        if (!StringUtils.isNullOrEmpty(aid)) {
            presenter.getArticleHandleInfo(aid);
        }
        titleUrl = getIntent().getStringExtra("urlString");
        isshowbtn = getIntent().getStringExtra("isshowbtn");

        webView = findViewById(R.id.x5_webview);
        viewloader_load = findViewById(R.id.viewloaderload);
        gif_iv = findViewById(R.id.gif_iv);
        // The loading GIF stays visible until onPageFinished hides its container.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);//仅仅只缓存最终的图像
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);

        tv_push = findViewById(R.id.tv_push);
        // The publish button starts disabled and is enabled in onPageFinished, so nothing can be
        // published before the page has loaded. It is shown only when isshowbtn is exactly "1".
        tv_push.setEnabled(false);
        if (isshowbtn.equals("1")) {
            tv_push.setVisibility(View.VISIBLE);
        } else {
            tv_push.setVisibility(View.GONE);
        }
        back = findViewById(R.id.back);
        tv_push.setOnClickListener(this);
        back.setOnClickListener(this);

        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A separate instance is registered under each of two script names. Both names expose the
        // same get and showBigImg methods to the page.
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "ShareFriend");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //这个地方就是页面开始加载
                PreviewActivity.this.webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                viewloader_load.setVisibility(View.GONE);
                PreviewActivity.this.webView.setEnabled(true);
                tv_push.setEnabled(true);
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("tel:")) {
                    String uri = s;
                    Intent intent;
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = WebLinkUtil.telUri(uri);
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(PreviewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PreviewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    startActivity(intent);
                    return true;

                } else if (s.contains("http") && !s.contains("apk/download?")) {
                    webView.loadUrl(s);
                    PreviewActivity.this.webView.scrollTo(0, 0);
                    return true;
                } else {
                    LogUtil.e("不规则url----" + s);
                    return true;
                }
            }
        });

        // Nothing is loaded when urlString is empty, and the loading animation then stays visible.
        if (!StringUtils.isNullOrEmpty(titleUrl)) {
            String url = Md5Utils.toURLDecoder(titleUrl);
            LogUtil.e("hhhhhhh--------" + url);
            webView.loadUrl(url);

        }
    }

    @Override
    public void succPushArticle(String id, String msg) {
        ToastUtils.show(msg);
        mHandeler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void succGetArticleStatus(JSONObject data) {
        // share_list is emptied first so that a repeated response replaces the list instead of
        // adding to it. The opt getters turn missing keys into empty strings and imgType 0.
        share_list.clear();
        if (data != null) {
            title = data.optString("title");
            description = data.optString("description");
            imgUrl = data.optString("imgUrl");
            shareUrl_qq = data.optString("shareUrl_qq");
            shareUrl_qqfc = data.optString("shareUrl_qqfc");
            shareUrl_wx = data.optString("shareUrl_wx");
            shareUrl_wxfc = data.optString("shareUrl_wxfc");
            imgType = data.optInt("imgType");
            // The key imgUrl is read twice: above as a string and here as an array. Only an array
            // value fills share_list; an absent or non-array value leaves the list empty.
            JSONArray img_json_list = data.optJSONArray("imgUrl");
            if (img_json_list != null) {
                if (img_json_list.length() > 0) {
                    for (int i = 0; i < img_json_list.length(); i++) {
                        try {
                            String img = (String) img_json_list.get(i);
                            share_list.add(img);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void succGetArticleHandleInfo(int articleId, int wxId) {
        if (wxId == 1) {
            isshowjubao = true;
        } else {
            isshowjubao = false;
        }
    }

    @Override
    public void succUploadPic(String PicUrl, String pic_key, String qiniu_url, String callback_data, int status_code, int file_mb) {

    }

    @Override
    public void succGetQiNiuToken(int child_h, int child_w, String picUrl, String key, int id, JSONObject json_data, String callback_data) {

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
    public void succgetUserChannelNum(String channel_json, int status, String msg) {
        // Status 1 lets the user publish. The dialog built from channel_json returns the user's
        // choice as a string, which is pushed together with id, and nothing is sent when id is
        // empty. Any other status shows the notice that today's publishing limit is reached.
        if (status == 1) {
            DialogHelper.PushAndComm(getSupportFragmentManager(), activity, channel_json, 2, new DialogListenerWithStr() {
                @Override
                public void DialogListenerWithStr(String string) {
                    if (!StringUtils.isNullOrEmpty(id)) {
                        presenter.PushArticle(id, string);
                    }
                }
            });
        } else {
            DialogHelper.showRemindDialog(activity, "", "今日发布推推次数已达上限", "知道了", null);
        }
    }

    @Override
    public void onError(int code) {
        // Every failure code shows the same toast, which reports that publishing failed and asks
        // the user to check the network.
        ToastUtils.show("文章发布失败，请检查网络");
    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(activity, code, msg);
    }

    @Override
    public void succGetUserArticleList(boolean is_has, List<ManagerInfo> allInfo) {

    }

    @Override
    public void succGetTransferUrlStatus(int status) {

    }

    @Override
    public void succGetUserArticle(JSONObject data) {

    }

    @Override
    public void succaddUrlToArticle(String error_msg, String redirect_url, int doQueryCount, String aid, String fail_toast) {

    }

    @Override
    public void succAddTuitui() {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void failSavearticle(String aid, int status, String msg, JSONArray e_array) {

    }

    @Override
    public void succAddCircleComments(String key, String extra) {

    }

    @Override
    public void onClick(View view) {
        // Back closes the preview. The publish tap is throttled by isFastClick and first calls
        // presenter.getUserChannelNum, whose answer arrives in succgetUserChannelNum.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_push:
                if (isFastClick()) return;
                presenter.getUserChannelNum();
                break;
        }
    }

    public class JavaScriptinterface {
        //js调用
        @JavascriptInterface
        public void get(String dataName, String funName) {
            // Does no UI work itself: it packs dataName and funName into JSON and hands them to
            // mHandler. atom becomes message 0, close becomes message 1, and any other name is
            // ignored.
            LogUtil.e("dataName:" + dataName + ",funName:" + funName);
            JSONObject json = new JSONObject();
            try {
                json.put("dataName", dataName);
                json.put("funName", funName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = Message.obtain();
            if (dataName.equals("atom")) {
                msg.obj = json.toString();
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else if (dataName.equals("close")) {
                msg.obj = json.toString();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }

        @JavascriptInterface
        public void showBigImg(String position) {
            LogUtil.e("查看大图：-----" + position);
            if (!StringUtils.isNullOrEmpty(position)) {
                try {
                    JSONObject json = new JSONObject(position);
                    int image_index = json.optInt("index");
                    JSONArray arr = json.getJSONArray("arr");
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    ArrayList<String> s_imageUrls = new ArrayList<String>();
                    ArrayList<SizeInfo> sizeInfos = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            JSONObject item = (JSONObject) arr.get(i);
                            String url = item.optString("url");
                            String show_url = item.optString("show_url");
                            String json_str = item.optString("size");
                            if (!StringUtils.isNullOrEmpty(json_str)) {
                                JSONObject size_json = new JSONObject(json_str);
                                int h = size_json.optInt("h");
                                int w = size_json.optInt("w");
                                String f = size_json.optString("f");
                                sizeInfos.add(new SizeInfo(h, w, f));
                                imageUrls.add(url);
                                s_imageUrls.add(show_url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty has_choosed_imgs list is sent along with the start index and the
                    // three parallel lists.
                    ArrayList<String> has_choosed_imgs = new ArrayList<>();
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("image_index", image_index);
                    intent.putStringArrayListExtra("image_urls", imageUrls);
                    intent.putStringArrayListExtra("s_image_urls", s_imageUrls);
                    intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                    intent.putStringArrayListExtra("has_choosed_imgs", has_choosed_imgs);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built on the main thread while the activity is being created, so its messages run on the UI
     * thread, where the web view may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Request parameters and the token are returned only while the loaded page's
                    // host matches the host of the original preview address. A page on another
                    // host, reached through a followed link, gets no reply.
                    if (!isPreviewPage(webView.getUrl())) {
                        break;
                    }
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String funName = json.getString("funName");
                        String dataName = json.getString("dataName");

                        JSONObject jsonObject = new JSONObject();
                        // The reply object has name set to dataName and value set to the request
                        // string plus the access token. It is passed as the argument of the page
                        // function named by funName.
                        String data = RequestAtom.getRequestAtomString() + "&access_token=" + access_token;
                        jsonObject.put("name", dataName);
                        jsonObject.put("value", data);
                        webView.loadUrl("javascript:" + funName + "(" + jsonObject + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles only message 1 from succPushArticle. It records the ishasnewarticle flag in
     * preferences, closes the link, edit, URL-edit and circle posting screens through
     * ActivityManager, and then closes this preview.
     */
    private Handler mHandeler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                ActivityManager.getInstance().finishActivity(PostUrlActivity.class);
                ActivityManager.getInstance().finishActivity(EditPostActivity.class);
                ActivityManager.getInstance().finishActivity(EditUrlActivity.class);

                ActivityManager.getInstance().finishActivity(PostCircleActivity.class);
                PreviewActivity.this.finish();
            }
        }
    };

    /**
     * True only when both addresses are non-empty and their hosts match ignoring case. titleUrl is
     * decoded first because it is stored encoded, and an address without a host never matches.
     */
    private boolean isPreviewPage(String url) {
        if (StringUtils.isNullOrEmpty(titleUrl) || StringUtils.isNullOrEmpty(url)) {
            return false;
        }
        String host = Uri.parse(Md5Utils.toURLDecoder(titleUrl)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so that a delayed close or a queued script reply does not
        // run against a destroyed activity or web view.
        if (mHandeler != null) {
            mHandeler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
    }


    /**
     * Same 3000 ms throttle as the link screen: a call within three seconds of the last accepted
     * one returns true without moving the reference time.
     */
    public synchronized boolean isFastClick() {//禁止快速点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


}
