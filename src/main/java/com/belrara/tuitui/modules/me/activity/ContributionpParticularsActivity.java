/*
 * Hosts a web page in an X5WebView opened with a URL and an optional title from the intent, and
 * bridges that page to the app's request parameters and access token. When a page finishes loading
 * and shares host and scheme with the starting URL, a JSON object holding the request atom, the
 * stored access token and the user URL is pushed into the page's getData function. The page calls
 * back through JavaScriptinterface. get posts a message to mHandler, which either answers a named
 * JavaScript function with the atom string or closes the screen. getToken fetches a fresh token
 * from the server and passes it to getAccessToken, and a failed fetch clears the stored login
 * state and opens the login screen.
 */
package com.belrara.tuitui.modules.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.web.utils.SlideEventUtil;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContributionpParticularsActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener,MeView {
    private Activity activity;
    private LinearLayout viewloader_load;
    private X5WebView webView;
    private ImageView gif_iv;
    /**
     * Comes from the "web_title" extra. When it is empty the loaded page's own title is used, and
     * the value "不显示标题" clears the title bar instead.
     */
    private String web_title = "";
    /**
     * The starting URL from the "urlString" extra. isTrustedUrl compares every later page against
     * its host and scheme, and returns false while it is null.
     */
    private String titleUrl = "";


    @Override
    public MePresenter initPresenter() {
        return new MePresenter();

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_tx_webview;
    }

    @Override
    protected void initTitleView() {
        // The title is left unset here; onPageFinished fills it once a page has loaded.
        super.initTitleView();

    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Resets the stored "last_cmtList_time" value to 0 each time this screen opens.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_cmtList_time", 0);
        titleUrl = getIntent().getStringExtra("urlString");
        LogUtil.e("ContributionpParticularsActivity-----"+titleUrl);
        web_title = getIntent().getStringExtra("web_title");
        webView = (X5WebView) findViewById(R.id.x5_webview);
        viewloader_load = (LinearLayout) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        // The loading GIF stays visible over the web view until onPageFinished hides it. Glide
        // caches only the decoded resource on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The same bridge class is registered under the names WEappBradge, ShareFriend and
        // getToken, so each of those page objects exposes Checkyw, getToken and get.
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "WEappBradge");
        webView.addJavascriptInterface(new JavaScriptinterface(), "ShareFriend");
        webView.addJavascriptInterface(new JavaScriptinterface(), "getToken");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                viewloader_load.setVisibility(View.GONE);
                webView.setEnabled(true);
                if (!StringUtils.isNullOrEmpty(web_title)) {
                    if (web_title.equals("不显示标题")) {
                        commonTitleView.setTitle("");
                    } else {
                        commonTitleView.setTitle(web_title);
                    }
                } else {
                    commonTitleView.setTitle(view.getTitle());
                }
                // The title is set for any page, but the token data is pushed only when the
                // finished page has the starting URL's host and scheme.
                if (!isTrustedUrl(s)) {
                    return;
                }
                JSONObject atom_param = new JSONObject();
                try {
                    Map<String, String> params = new HashMap<>();

                    Map<String, String> atom = RequestAtom.getRequestAtom();

                    // A null atom map falls back to an empty one, so access_token is still added
                    // before the parameters are serialized.
                    if (null == atom) {
                        params = new HashMap<String, String>();
                    } else {
                        params = atom;
                    }
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    params.put("access_token", access_token);

                    atom_param.put("atom", RequestAtom.getRequestAtomStringWithOtherParams(params));
                    // The url value comes from the "user_url" preference and is an empty string
                    // when unset. A JSONException leaves atom_param partly filled, and getData is
                    // still called with it.
                    atom_param.put("url", SpUtils.getInstance(activity).getKeyString("user_url", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // the atom string carries the access token, so only the url is logged
                LogUtil.e("atom_and_baseurl.toString():---" + atom_param.optString("url"));
                // The JSON text is wrapped in single quotes so that getData receives it as one
                // string argument.
                webView.loadUrl("javascript:getData(" + "'" + atom_param.toString() + "'" + ")");
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number from WebLinkUtil.telUri. Without
                // CALL_PHONE, the permission is requested with request code 1 and the link is
                // consumed without dialing, so it has to be tapped again after granting. Every
                // other URL loads in this same web view, and returning true keeps the system from
                // handling it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(WebLinkUtil.telUri(url));
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        webView.loadUrl(titleUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the web view's history. On the first page it finishes the activity and
        // still passes the key on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavascriptInterface methods are called from page script off the main thread. For that reason
     * get does not touch the web view itself; it hands dataName and funName to mHandler as a JSON
     * string.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void Checkyw(String src) {

        }

        /**
         * Starts the token request. The result reaches the page only through the getAccessToken
         * call in getTokens.
         */
        @JavascriptInterface
        public void getToken() {
            getTokens();
        }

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

            Message msg = Message.obtain();
            // what 0 answers a request for "atom" data and what 1 closes the page. Any other
            // dataName is ignored.
            if (dataName.equals("atom")) {//请求Token,传到Html的方法中
                msg.obj = obj.toString();
                msg.what = 0;
                mHandler.sendMessage(msg);

            } else if (dataName.equals("close")) {//关闭当前页面
                msg.obj = obj.toString();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String access_token = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    try {
                        JSONObject obj1 = new JSONObject(msg.obj.toString());
                        String funName = obj1.getString("funName");
                        // The current page is checked again when the message is handled, and
                        // funName must look like a dotted JavaScript identifier. For example,
                        // "app.onAtom" passes while "f(1)" or "a;b" fail, and either failure drops
                        // the request without a reply.
                        if (!isTrustedUrl(webView.getUrl()) || !funName.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                            break;
                        }
                        String dataName = obj1.getString("dataName");
                        JSONObject obj = new JSONObject();
                        // value is the atom query string with "&access_token=" and the stored
                        // token appended. obj prints as a JSON literal, so the page runs
                        // funName({"name":...,"value":...}).
                        String atomString = RequestAtom.getRequestAtomString() + "&access_token=" + access_token;
                        obj.put("name", dataName);

                        obj.put("value", atomString);

                        webView.loadUrl("javascript:" + funName + "(" + obj + ")");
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

    private void getTokens() {
        String url = Constants.SERVERIP + "api/token?";
        String atomString = RequestAtom.getRequestAtomString();
        // The signature is computed from the same atom string that is sent in the query.
        String s = RequestAtom.getSignature(atomString);
        OkHttpUtils
                .get()
                .url(url + atomString + "&signature=" + s)
                .build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int op) {
                super.onError(call, e, op);
                LogUtil.e(e.toString() + ",id:" + op);
            }


            @Override
            public void onResponse(JSONObject response, int op) {
                super.onResponse(response, op);
                // the response carries the access token, so only the error code is logged
                LogUtil.e("error_code:" + response.optInt("error_code"));
                // On error_code 0, the new token and its expiry are stored, then the atom
                // parameters are rebuilt with the token. They are handed to the page's
                // getAccessToken only if the web view still shows a page on the starting host and
                // scheme.
                if (response.optInt("error_code") == 0) {
                    JSONObject data = response.optJSONObject("data");
                    String access_token = data.optString("access_token");
                    long expires_time = data.optLong("expires_time");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", access_token);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expires_time);
                    Map<String, String> params = new HashMap<>();
                    Map<String, String> atom = RequestAtom.getRequestAtom();
                    if (null == atom) {
                        params = new HashMap<String, String>();
                    } else {
                        params = atom;
                    }
                    String access_token1 = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", "");
                    params.put("access_token", access_token1);
                    String otherParams = RequestAtom.getRequestAtomStringWithOtherParams(params);
                    if (webView != null && isTrustedUrl(webView.getUrl())) {
                        webView.loadUrl("javascript:getAccessToken(\"" + otherParams + "\")");
                    }
                } else {
                    // Any other code shows error_msg, wipes the stored login fields and
                    // comment_map, and opens LoginActivityNew without finishing this activity.
                    ToastUtils.show(response.optString("error_msg"));
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0L);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
                    // The map is cleared and written back, so the emptied map replaces the stored
                    // one.
                    FixedSizeLinkedHashMap comment_map = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
                    if (comment_map != null) {
                        comment_map.clear();
                        SpUtils.putMap(QunApplication.getInstance(), "comment_map", comment_map);
                    }
                    Intent intent = new Intent(activity, LoginActivityNew.class);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * A page matches when both its host and its scheme equal those of titleUrl; path, query and
     * port are not compared. For example, a page on the same host reached over http while titleUrl
     * uses https returns false, and a null url or titleUrl also returns false.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null || titleUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri start = Uri.parse(titleUrl);
        return page.getHost() != null && page.getHost().equals(start.getHost())
                && page.getScheme() != null && page.getScheme().equals(start.getScheme());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // SlideEventUtil decides from the event stream whether a swipe gesture has completed. The
        // event is still dispatched after finish is called.
        if (SlideEventUtil.getInstance().dealEvenet(event)) {
            finish();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending atom reply or close request from running after
        // the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * This screen gets its data through the page bridge rather than MePresenter, so every MeView
     * callback from here on is left empty.
     */
    @Override
    public void onError(int op) {

    }

    @Override
    public void errorDealWith(Exception ex) {

    }

    @Override
    public void errorDealCode(int errorCode,String errorMsg) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succLogout(JSONObject data) {

    }

    @Override
    public void succGetVersion(JSONObject data) {

    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {

    }

    @Override
    public void succGetZanList(boolean isLoadMore, List<ArticleInfo> list, int page_size) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfos) {

    }

    @Override
    public void succNewBitTaskUpdate(int id, int code, String txt, int type) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfos) {

    }

    @Override
    public void succReport(JSONObject data) {

    }

    @Override
    public void succUploadImage(JSONObject data, String url) {

    }

    @Override
    public void SuccBindId(JSONObject data) {

    }

    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succUpdateNickName(JSONObject data) {

    }

    @Override
    public void succGetWalletFlowList(boolean isLoadMore, List<ParticularsInfo> list) {

    }

    @Override
    public void succGetUserWallet(String minId, String address, String balance, String frozen, String priceCNY, String priceUSD, int currencyType, String addressType) {

    }

    @Override
    public void succwithDrawCheckSms(String nextType) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject object) {

    }

    @Override
    public void succWithDraw(String id, JSONObject object) {

    }

    @Override
    public void succBindWx(String wxNickname, String nickName) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int state, String code) {

    }

    @Override
    public void succHandleInvitation(JSONObject object) {

    }

    @Override
    public void succgetUserChannelNum(String id, int channel) {

    }

    @Override
    public void succPushReCommend(String id, int channel, String title, String img) {

    }

    @Override
    public void succPushStatusUpdate(int status) {

    }

    @Override
    public void succGetShareInfo(String content, String title, String iconUrl, String defaultContent) {

    }

    @Override
    public void succGetBlackList(boolean isLoadMore, List<UserInfo> list) {

    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succGetCode(JSONObject object) {

    }

    @Override
    public void succgetInvite(int succNum, String type) {

    }

    @Override
    public void succAddCircleComments(String routerType, CmtlistInfo info) {

    }
}
