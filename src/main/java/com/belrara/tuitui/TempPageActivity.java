/*
 * Launch screen that resets some per-launch state, fetches an access token and the server
 * configuration, and then opens the right screen. init sizes the logo and footer images from the
 * screen width and clears a retry map, two reward tables and two stored keys; setView copies
 * deep-link query values into fields. Each onResume runs getImei, which stores a device identifier
 * (asking for READ_PHONE_STATE when needed) and then calls initHttp while ishasinit is false.
 * initHttp gets a token and, on success, calls getSrevers, which applies the server data, may stop
 * on an update dialog, binds the push ID, and routes using the deep-link fields and the stored
 * LoginState. Failed calls are retried once through the mapCount map shared in QunApplication
 * before a retry dialog is shown.
 */
package com.belrara.tuitui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.greendao.greendao.HasSendAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.UnSendAwardInfoDao;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.DownloadTaskWithOutTitle;
import com.belrara.tuitui.util.InitUrlUtils;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.NetUtil;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;
import com.toolutil.VersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TempPageActivity extends BaseActivityWithOutTitle {
    private ImageView img_logo;
    private ImageView img_botom;
    private Activity activity;
    /**
     * Deep-link fields start as "" but are overwritten with getQueryParameter results, which can
     * be null; routing tests them only through StringUtils.isNullOrEmpty, so null and "" count as
     * absent.
     */
    private String web = "";
    private String user = "";
    private String aid = "";
    private String circleId = "";
    private String recUid = "";

    /**
     * en_code, cid and type come only from a "web" host link; type selects the detail screen in
     * getSrevers.
     */
    private String en_code = "";
    private String cid = "";
    private String type = "";
    private String index = "";
    /**
     * Filled from a "shifu" link and passed to MainActivity as the "shifucode" extra.
     */
    private String code = "";
    /**
     * Set from the stored cash_out_url for a "withdrawal" link; it only needs to be non-empty to
     * pick that route.
     */
    private String withdrawal_url = "";
    /**
     * Guards getImei so repeated onResume calls do not start a second token request; it is set in
     * initHttp only once the network check passes.
     */
    private boolean ishasinit=false;
    /**
     * Must stay equal to the literal 0 passed to requestPermissions in getImei, or
     * onRequestPermissionsResult falls through to default and the page stays open without
     * initializing.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
        // 已有任务被带到前台时直接关闭本页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    protected void init() {
        super.init();
        LogUtil.e("TempPageActivity------开始创建");
        activity = this;
        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_botom = (ImageView) findViewById(R.id.img_botom);
        int screenWidth = StringUtils.getScreenWidth(activity);
        StringUtils.getScreenHeight(activity);


        // Scales the logo from a 375-wide layout, multiplying before dividing so the integers do
        // not truncate early. For a 1080-pixel screen the width is 270*1080/375 = 777 and the
        // height 27*777/270 = 77.
        int logoWidth = 270 * screenWidth / 375;
        int logoHeight = 27 * logoWidth / 270;

        ViewGroup.LayoutParams params = img_logo.getLayoutParams();
        params.width = logoWidth;
        params.height = logoHeight;
        img_logo.setLayoutParams(params);

        // Same scaling for the footer image: on a 1080-pixel screen the width is 201*1080/375 =
        // 578 and the height 49*578/201 = 140.
        int BottomWidth = 201 * screenWidth / 375;
        int BottomHeight = 49 * BottomWidth / 201;

        ViewGroup.LayoutParams param = img_botom.getLayoutParams();
        param.width = BottomWidth;
        param.height = BottomHeight;
        img_botom.setLayoutParams(param);

        // Clearing the map gives every launch a fresh retry budget; initHttp and getSrevers use it
        // to tell a first failure from a repeat.
        Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();
        if (mapCount != null) {
            mapCount.clear();
            QunApplication.getInstance().setMapCount(mapCount);
        }


        // The has-sent DAO is fetched, but only the unsent and temporary reward tables are emptied
        // on each start.
        hasSendAwardInfoDao = QunApplication.getInstance().getHasSendRewardDao();
        unSendRewardDao = QunApplication.getInstance().getUnSendRewardDao();
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        unSendRewardDao.deleteAll();
        temporaryRewardDao.deleteAll();
        // Both keys are blanked on each start, so nothing later in this flow sees the values left
        // from the previous session.
        SpUtils.getInstance(activity).putKeyString("encrypt", "");
        SpUtils.getInstance(activity).putKeyString("sign_secret", "");
        LogUtil.e("数据库操作  初始化数据   删除表数据");

    }

    /**
     * Hook overriding the base activity; it reads the launching Intent before inflating the
     * layout, so the deep-link fields are set before the network callbacks read them.
     */
    protected void setView() {
        super.setView();
        Intent intent = getIntent();
        String action = intent.getAction();

        // Only ACTION_VIEW intents with data are parsed; a plain launcher start leaves every
        // deep-link field at "", and the flow ends in checkingIsFirstLauncher.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                LogUtil.e("xxxxxx     " + host + "    " + scheme);

                // Each host fills its own fields; the later checks in getSrevers use a fixed
                // priority (web, user, index, code, withdrawal), so a link only ever takes one
                // route.
                if (host.equals("user")) {
                    user = uri.getQueryParameter("uid");
                } else if (host.equals("web")) {
                    web = uri.getQueryParameter("url");
                    // The url parameter arrives encoded and is URL-decoded via
                    // Md5Utils.toURLDecoder before being passed to a web screen.
                    web = Md5Utils.toURLDecoder(web);
                    aid = uri.getQueryParameter("aid");
                    circleId = uri.getQueryParameter("circleId");
                    recUid = uri.getQueryParameter("recUid");

                    en_code = uri.getQueryParameter("en_code");
                    cid = uri.getQueryParameter("cid");
                    type = uri.getQueryParameter("type");
                } else if (host.equals("main")) {
                    index = uri.getQueryParameter("index");
                } else if (host.equals("shifu")) {
                    code = uri.getQueryParameter("code");
                } else if (host.equals("withdrawal")) {
                    // For this host the address comes from preferences, not from the link; the
                    // query string is ignored.
                    withdrawal_url = SpUtils.getInstance(activity).getKeyString("cash_out_url", "");
                }

            }
        }
        setContentView(R.layout.activity_temppage);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // getImei runs on every resume, so returning from the permission prompt or from a state
        // without network gets another chance to start initialization.
        getImei();
    }

    /**
     * Stores a device identifier under "imei" only when none is saved yet, then starts initHttp
     * unless it already ran. It returns early while READ_PHONE_STATE is missing;
     * onRequestPermissionsResult calls it again after a grant.
     */
    public void getImei() {

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("imei", ""))) {
            // The permission is required before either branch below, even on API 29 and above
            // where only ANDROID_ID is read.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is what onRequestPermissionsResult matches as REQUEST_CODE.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        0);
                return;
            }

            // Below API 29 the subscriber ID is also stored under "imsi"; from 29 on that call is
            // skipped and nothing is written to "imsi".
            if (Build.VERSION.SDK_INT < 29) {
                String imsi = tm.getSubscriberId();
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("imsi", imsi);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                String androidID = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                // An empty ANDROID_ID is not stored, so the "imei" key stays empty and this whole
                // branch repeats on the next resume.
                if(!StringUtils.isNullOrEmpty(androidID)) {
                    LogUtil.e("android 10    " + androidID);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("imei", androidID);
                }
            } else {
                // Below API 29 the telephony device ID is stored as the imei without an emptiness
                // check.
                String deviceId = tm.getDeviceId();
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("imei", deviceId);
            }

        }

        // Reached whether or not an identifier was just saved, but not after the early return for
        // a pending permission request.
        if(!ishasinit) {
            initHttp();
        }
    }
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty grantResults array (an interrupted request) counts as a denial and
                // closes the page.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    //用户同意读取手机状态权限
                    getImei();
                } else {
                    //用户拒绝则关闭页面
                    finish();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Requests an access token signed by RequestAtom and, on success, saves it and chains into
     * getSrevers. It is also the restart point for the first failure of either request.
     */
    protected void initHttp() {
        super.init();
        // Without network it returns before setting ishasinit, so the next onResume tries again;
        // callers inside the callbacks get no other notice.
        if(!NetUtil.isNetConnected(this)) return;
        // Set before the request is sent, so a resume while the request is in flight does not send
        // a duplicate.
        ishasinit=true;
        String url = Constants.SERVERIP + "api/token?";
        String params = RequestAtom.getRequestAtomString();
        // The signature is computed over the same parameter string appended to the URL, so both
        // must come from this one getRequestAtomString call.
        String signatureUrl = url + params + "&signature=" + RequestAtom.getSignature(params);
        OkHttpUtils.get()
                .url(signatureUrl)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("api/token:" + e.toString() + ",id:" + id);
                        CodeUtil.dealErrcode(TempPageActivity.this, e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("api/token:" + response.optInt("error_code"));
                        int error_code = response.optInt("error_code");
                        // On success the data object is expected to hold access_token,
                        // expires_time and a client object; the app-wide QunApplication.version
                        // fields are filled from that client object.
                        if (response.optInt("error_code") == 0) {
                            JSONObject dataObj = response.optJSONObject("data");
                            String access_token=dataObj.optString("access_token");
                            long expires_time = dataObj.optLong("expires_time");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token",access_token);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time",expires_time);

                            JSONObject clientObj = dataObj.optJSONObject("client");
                            QunApplication.version = clientObj.optString("version");
                            QunApplication.versionInt = clientObj.optInt("versionInt");

                            getSrevers();
                        }else if(error_code == 410){
                            String errordes = response.optString("error_msg");
                            DialogHelper.showRemindDialog(activity, "", errordes, "知道了", new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    finish();
                                }
                            });
                        }
                        else {
                            // Any other error code retries once: the first failure records the URL
                            // with count 1 and calls initHttp again; a second failure on the same
                            // URL logs a "seversInfor_Error" event and shows a cancel/retry
                            // dialog. If the map is null, nothing happens and the page waits.
                            Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();

                            if (mapCount != null) {

                                Integer integer = mapCount.get(url);

                                if (integer == null) {

                                    mapCount.put(url, 1);

                                    QunApplication.getInstance().setMapCount(mapCount);
                                    initHttp();

                                } else {
                                    HashMap<String, String> mapNews = new HashMap<>();
                                    //key为string类型
                                    mapNews.put("type", "seversInfor_Error");
                                    MobclickAgent.onEvent(QunApplication.getInstance(), "seversInfor_Error",mapNews);
                                    QunApplication.getInstance().setMapCount(mapCount);
                                    DialogHelper.showTwoChoiceDialog(activity, "", "初始化失败，请重试", "取消", "确定", new DialogListener() {
                                                @Override
                                                public void handleMessage() {
                                                    finish();
                                                }
                                            }, new DialogListener() {
                                                @Override
                                                public void handleMessage() {
                                                    // Retry from the dialog calls initHttp without
                                                    // touching the map, so every later failure shows the
                                                    // dialog again instead of retrying silently.
                                                    initHttp();

                                                }
                                            }
                                    );
                                }
                            }

                        }


                    }

                });


    }


    private TemporaryAwardInfoDao temporaryRewardDao;
    private UnSendAwardInfoDao unSendRewardDao;
    private HasSendAwardInfoDao hasSendAwardInfoDao;
    private String localVersionName;

    /**
     * Posts the push registration ID to push_url + "push/bind" for logged-in users only. On
     * success it stores the returned ry_token as "rongtoken" and connects with it; errors are only
     * logged and the no-network listener does nothing.
     */
    private void bindId(String jid) {
        boolean loginStatus = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (!loginStatus) {
            return;
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("jid", jid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url", "") + "push/bind", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("bindId:" + e.toString() + ",id:" + id);


            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("bindId:" + response.optInt("error_code"));

                int error = response.optInt("error_code");

                if (error == 0) {
                    JSONObject data = response.optJSONObject("data");
                    String ry_token = data.optString("ry_token");
                    // An empty ry_token leaves the stored "rongtoken" and the connection
                    // unchanged.
                    if (!StringUtils.isNullOrEmpty(ry_token)) {
                        SpUtils.getInstance(activity).putKeyString("rongtoken", ry_token);
                        RongYunConnectUtils.connect(ry_token);

                    }
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
            }
        });
    }

    /**
     * Loads the server configuration after the token is saved, then handles a forced update, push
     * binding, a one-time login reset and routing. Every successful path without an update prompt
     * ends by opening another screen and finishing this one.
     */
    public void getSrevers() {
        CheckToken checkToken = CheckToken.getCheckToken();

        String url = Constants.SERVERIP + "api/servers";
        checkToken.checkHttpwithoutexp_sid_time(this, url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                CodeUtil.dealErrcode(TempPageActivity.this, e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("api/v1/servers:" + response.toString());
                int error_code = response.optInt("error_code");
                if(error_code == 0) {
                    // Server URLs are applied before the push_url and user_url preference keys are
                    // read further down by bindId and dowork.
                    InitUrlUtils.initUrl(activity, response);

                    // Assumes the response has a data object; is_use_shuzilm is stored as
                    // received.
                    int is_use_shuzilm = response.optJSONObject("data").optInt("is_use_shuzilm");
                    SpUtils.getInstance(activity).putKeyInt("is_use_shuzilm", is_use_shuzilm);


                    JSONObject jsonObject = response.optJSONObject("data").optJSONObject("version");


                    if (jsonObject != null) {
                        int force = jsonObject.optInt("force");
                        // Only force value 2 compares versions; any other value, or no version
                        // object, skips the update check and keeps going.
                        if (force == 2) {
                            int versionInt = jsonObject.optInt("versionInt");
                            String version = jsonObject.optString("version");
                            final String content = jsonObject.optString("content");
                            String name = jsonObject.optString("name");
                            final String updateUrl = jsonObject.optString("url");
                            StringUtils.isNullOrEmpty(name);

                            // Falls back to a fixed message when the server sends no update text.
                            final String content1 = StringUtils.isNullOrEmpty(content) ? "有新的版本,为了您更好的体验，请更新最新版本" : content;

                            // If the package lookup fails, the local code stays 0 and any positive
                            // server versionInt counts as newer.
                            int localVersionCode = 0;
                            try {
                                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                localVersionCode = packageInfo.versionCode;


                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Example: installed versionCode 35 and server versionInt 36 sets
                            // "ishasnewversion" to true, shows the dialog and returns, so no push
                            // binding or routing happens; equal codes store false and continue.
                            if (localVersionCode < versionInt) {
                                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", true);
                                DialogHelper.showNewVersion(getSupportFragmentManager(), activity, version, content1, force, new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        // With an empty update URL the confirm button does nothing
                                        // and the page stays on the dialog.
                                        if (!StringUtils.isNullOrEmpty(updateUrl)) {
                                            onUpdateClick(updateUrl, version);
                                        }

                                    }
                                });
                                return;
                            } else {
                                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", false);
                            }
                        }
                    }


                    // The registration ID is fetched once and stored; if the SDK returns an empty
                    // value it is fetched again on the next launch. Either way, binding happens
                    // only when push_url is set.
                    if (StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("RegistrationId", ""))) {
                        String registrationID = JPushInterface.getRegistrationID(QunApplication.getInstance());
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("RegistrationId", registrationID);
                        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url", ""))) {
                            bindId(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("RegistrationId", ""));

                        }
                    } else {
                        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("push_url", ""))) {
                            bindId(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("RegistrationId", ""));

                        }
                    }

                    // Runs once per install: existing login data is cleared and the mTencent
                    // session logged out the first time, then "is_clear_login" stops it from
                    // repeating.
                    boolean is_clear_login = SpUtils.getInstance(activity).getKeyBoolean("is_clear_login", false);
                    if (!is_clear_login) {
                        InitUtils.initExitLoginData();
                        QunApplication.mTencent.logout(getApplicationContext()); //清除qq链接
                        SpUtils.getInstance(activity).putKeyBoolean("is_clear_login", true);
                    }

                    boolean loginState = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);

                    // Deep links are honoured only for a logged-in user; otherwise they are
                    // dropped and checkingIsFirstLauncher sends the user to login.
                    if (loginState) {
                        if (!StringUtils.isNullOrEmpty(web)) {
                            // A web link without aid opens the URL in NewWebActivity; with aid,
                            // type picks the screen: "4" video detail, "1" web detail, "5", "6",
                            // "7" or "9" user-recommendation detail, and anything else the plain
                            // web view.
                            if (StringUtils.isNullOrEmpty(aid)) {
                                Intent intent = new Intent(TempPageActivity.this, NewWebActivity.class);
                                LogUtil.e("title_urlString:" + web + "-----" + aid);
                                intent.putExtra("urlString", web);
                                intent.putExtra("type", "1");
                                ActivityUtils.switchTo(activity, intent);
                            } else {
                                if (!StringUtils.isNullOrEmpty(type) && type.equals("4")) {
                                    Intent videoIntent = new Intent(activity, VideoDetailActivity.class);
                                    videoIntent.putExtra("aid", aid);
                                    videoIntent.putExtra("en_code", en_code);
                                    videoIntent.putExtra("circle_id", circleId);
                                    videoIntent.putExtra("rec_uid", recUid);
                                    videoIntent.putExtra("type", "1");
                                    ActivityUtils.switchTo(activity, videoIntent);
                                } else if (!StringUtils.isNullOrEmpty(type) && type.equals("1")) {
                                    Intent intent = new Intent(activity, WebDetailActivity.class);
                                    LogUtil.e("title_urlString:" + web + "-----" + aid);
                                    intent.putExtra("urlString", web);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("circle_id", circleId);
                                    intent.putExtra("rec_uid", recUid);
                                    intent.putExtra("en_code", en_code);
                                    intent.putExtra("aid", aid);
                                    ActivityUtils.switchTo(activity, intent);
                                } else if (!StringUtils.isNullOrEmpty(type) && (type.equals("5") || type.equals("6") || type.equals("7") || type.equals("9"))) {
                                    // This branch starts the activity directly with startActivity
                                    // instead of ActivityUtils.switchTo, and passes aid under the
                                    // "t_aid" key.
                                    Intent intent = new Intent(baseActivity, UserRecDetailActivity.class);
                                    intent.putExtra("t_aid", "" + aid);
                                    intent.putExtra("en_code", en_code);
                                    intent.putExtra("circleId", circleId);
                                    intent.putExtra("recUid", recUid);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(TempPageActivity.this, NewWebActivity.class);
                                    intent.putExtra("urlString", web);
                                    intent.putExtra("type", "1");
                                    ActivityUtils.switchTo(activity, intent);
                                }

                            }
                            // Every web-link case finishes here after its screen is started, so
                            // the launch screen does not stay on the back stack.
                            finish();
                        } else {

                            if (!StringUtils.isNullOrEmpty(user)) {
                                Intent intent = new Intent(TempPageActivity.this, UserRecActivity.class);
                                intent.putExtra("userUid", "" + user);
                                intent.putExtra("type", "1");
                                ActivityUtils.switchTo(activity, intent);
                                finish();
                            } else if (!StringUtils.isNullOrEmpty(index)) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("index", "" + index);
                                startActivity(intent);
                                finish();
                            } else if (!StringUtils.isNullOrEmpty(code)) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("shifucode", "" + code);
                                startActivity(intent);
                                finish();
                            } else if (!StringUtils.isNullOrEmpty(withdrawal_url)) {
                                Intent intent = new Intent(activity, NewWebActivity.class);
                                // The URL passed is read again from the "cash_out_url" preference,
                                // the same source that set withdrawal_url in setView.
                                intent.putExtra("urlString", "" + SpUtils.getInstance(activity).getKeyString("cash_out_url", ""));
                                startActivity(intent);
                                finish();
                            } else {
                                checkingIsFirstLauncher();
                            }


                        }
                    } else {
                        checkingIsFirstLauncher();
                    }
                }else if(error_code == 410){
                    String errordes = response.optString("error_msg");
                    DialogHelper.showRemindDialog(activity, "", errordes, "知道了", new DialogListener() {
                        @Override
                        public void handleMessage() {
                            finish();
                        }
                    });
                }else {
                    // Same one-retry rule as initHttp, keyed by this URL; the first retry restarts
                    // from initHttp, so the token is fetched again before the servers call, while
                    // the dialog's confirm button calls getSrevers directly.
                    Map<String, Integer> mapCount = QunApplication.getInstance().getMapCount();

                    if (mapCount != null) {

                        Integer integer = mapCount.get(url);

                        if (integer == null) {

                            mapCount.put(url, 1);

                            QunApplication.getInstance().setMapCount(mapCount);
                            initHttp();

                        } else {
                            HashMap<String, String> mapNews = new HashMap<>();
                            //key为string类型
                            mapNews.put("type", "seversInfor_Error");
                            MobclickAgent.onEvent(QunApplication.getInstance(), "seversInfor_Error",mapNews);
                            QunApplication.getInstance().setMapCount(mapCount);
                            DialogHelper.showTwoChoiceDialog(activity, "", "初始化失败，请重试", "取消", "确定", new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            finish();
                                        }
                                    }, new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            getSrevers();

                                        }
                                    }
                            );
                        }
                    }

                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
            }
        });
    }

    /**
     * APk更新对话框
     *
     * @param versionName 版本名称
     */

    public void onUpdateClick(String url, String versionName) {

        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }

        if (activity == null) {
            return;
        }
        progressDialog = new AppUpdateProgressDialog(activity, versionName);
        progressDialog.setCancelable(true);

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first Back press is swallowed with a "downloading" toast; repeated key
                // events are passed on, returning false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ToastUtils.show("正在下载请稍后");
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The task gets this activity as its context, and execute starts it before the cancel
        // listener is attached.
        final DownloadTaskWithOutTitle downloadTask = new DownloadTaskWithOutTitle(this);

        downloadTask.execute(url);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                // Cancelling the dialog cancels the download with mayInterruptIfRunning set to
                // true.
                downloadTask.cancel(true);

            }
        });
    }


    /**
     * 判断是否首次启动，首次启动则上报设备激活；
     * 然后按登录状态进入主页或登录页
     */
    private void checkingIsFirstLauncher() {
        // The stored "versionName" is written only when it is empty, so dowork runs on the first
        // launch after install and not on later launches or updates.
        String currentVersionName = VersionUtils.getCurrentVersionName(this);
        //获取上本地的app版本号
        localVersionName = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("versionName", "");
        LogUtil.e("TempPageActivity------准备启动了");
        if (StringUtils.isNullOrEmpty(localVersionName)) {

            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("versionName", currentVersionName);

            dowork();
        }

        // Routing does not wait for dowork; the activation request is sent and this activity
        // finishes straight away.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)){
            ActivityUtils.switchTo(activity, MainActivity.class);
        }else {
            ActivityUtils.switchTo(activity, LoginActivityNew.class);
        }
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Sends the device-activation GET to user_url + "user/deviceActivation". The response is only
     * logged and its error_code is not acted on; request errors go to CodeUtil.dealErrcode.
     */
    private void dowork() {
        LogUtil.e("dowork--首次启动,开始调用");

        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(activity, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/deviceActivation", null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                CodeUtil.dealErrcode(activity, e);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                // The error code is read but never used, so a failed activation is not retried and
                // "versionName" stays set.
                response.optInt("error_code");
                LogUtil.e("dowork--首次启动,调用接口成功");

            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });

    }
}
