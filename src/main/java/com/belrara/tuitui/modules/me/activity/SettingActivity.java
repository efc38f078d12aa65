/*
 * Builds the settings screen: it shows the current server environment, push-notification switch,
 * cache size, app version and agreement links, and sends each row's tap to a dialog, web page,
 * activity or presenter call. init() binds every view and wires the listeners. It also reads
 * stored preferences (push_status and the agreement, privacy, introduce and feedback URLs).
 * Replies from MePresenter come back through the MeView callbacks, and only the version,
 * push-status and invite callbacks change anything here. Both logout paths run the same teardown
 * in the same order: presenter logout, clearing local login data, Tencent logout, sticky refresh
 * events, finishing all activities, then starting a fresh screen.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithInt;
import com.belrara.tuitui.util.DownloadTask;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.belrara.tuitui.web.NewWebActivity;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.toolutil.ActivityManager;
import com.toolutil.FileUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as both the click listener for its rows and the MeView for its own MePresenter, so each
 * presenter request started here reports back to the callbacks below.
 */
public class SettingActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener, MeView {

    private RelativeLayout rl_input_invitecode;
    private RelativeLayout rl_black_list;

    private Activity activity;
    private RelativeLayout exit_login_re;
    private RelativeLayout versions_re;

    private TextView versions;
    RelativeLayout re_agree;
    TextView text_agree;
    RelativeLayout cache_re;
    TextView cache;
    TextView current_net;
    TextView input_invitecode_text;
    ImageView img_newversion;
    ImageView btn_next_versions;
    private RelativeLayout fankui_re, rl_change_net, rl_versionnote;
    private SwitchButton sign_notice_switchButton;
    private TextView view_change_net;
    FileUtils fileUtil;
    /**
     * Set by getFileData() each time the cache size is measured; they point at the app_webview and
     * cache folders under path.
     */
    File file_app_webview, file_app_cache;
    /**
     * Parent directory of getFilesDir(), i.e. the app's data directory. It is set in init() before
     * the first getFileData() call, because the folder paths are built from it.
     */
    String path;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("设置");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        versions_re = findViewById(R.id.versions_re);
        exit_login_re = findViewById(R.id.exit_login_re);


        rl_black_list = findViewById(R.id.black_list_re);
        rl_input_invitecode = findViewById(R.id.input_invitecode_re);
        rl_versionnote = findViewById(R.id.versions_note);
        rl_change_net = findViewById(R.id.rl_change_net);
        fankui_re = findViewById(R.id.fankui_re);
        view_change_net = findViewById(R.id.view_change_net);
        btn_next_versions = findViewById(R.id.btn_next_versions);
        img_newversion = findViewById(R.id.img_newversion);
        cache_re = findViewById(R.id.cache_re);
        versions = (TextView) findViewById(R.id.versions);
        text_agree = findViewById(R.id.text_agree);
        re_agree = findViewById(R.id.re_agree);
        current_net = findViewById(R.id.current_net);
        cache = (TextView) findViewById(R.id.cache);
        input_invitecode_text = findViewById(R.id.input_invitecode_text);
        sign_notice_switchButton = findViewById(R.id.sign_notice_switchButton);
        // Labels the environment held in Constants.CURRENT_NET, the same value the change-network
        // dialog below assigns (1 to 4). Any other value leaves the label with its layout text.
        if (Constants.CURRENT_NET == 1) {
            current_net.setText("开发环境");
        } else if (Constants.CURRENT_NET == 2) {
            current_net.setText("测试环境");
        } else if (Constants.CURRENT_NET == 3) {
            current_net.setText("预上线环境");
        } else if (Constants.CURRENT_NET == 4) {
            current_net.setText("正式环境");
        }

        // A stored push_status of 1 means pushes are off, so the switch shows unchecked. Any other
        // value, including the default 0 when nothing is stored, shows it checked.
        if (SpUtils.getInstance(activity).getKeyInt("push_status", 0) == 1) {
            sign_notice_switchButton.setChecked(false);
        } else {
            sign_notice_switchButton.setChecked(true);
        }
        // Checking the switch sends pushStatusUpdate(1, 2) and unchecking sends (1, 1). The switch
        // is set before this listener is attached, so the initial setChecked above does not fire a
        // request.
        sign_notice_switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    presenter.pushStatusUpdate(1, 2);
                } else {
                    presenter.pushStatusUpdate(1, 1);
                }
            }
        });
        re_agree.setOnClickListener(this);

        rl_input_invitecode.setOnClickListener(this);
        rl_black_list.setOnClickListener(this);
        cache_re.setOnClickListener(this);
        rl_versionnote.setOnClickListener(this);
        rl_change_net.setOnClickListener(this);
        fankui_re.setOnClickListener(this);
        // The installed version is compared with QunApplication.versionInt. If it is lower, the
        // new-version markers are shown and the version row stays tappable. Otherwise the row is
        // disabled, so a tap there never reaches presenter.getVersion().
        int versionNow = RequestAtom.getLocalVersion(this);
        path = getFilesDir().getParent();
        // Measures the cache once at startup. After clearing, the cache dialog measures it again
        // so the label stays current.
        String size = getFileData();
        cache.setText(size);
        if (versionNow < QunApplication.versionInt) {
            img_newversion.setVisibility(View.VISIBLE);
            btn_next_versions.setVisibility(View.VISIBLE);
            String ver = RequestAtom.getVer(this);
            versions.setText(Html.fromHtml(ver));
            versions_re.setEnabled(true);
        } else {
            img_newversion.setVisibility(View.GONE);
            btn_next_versions.setVisibility(View.GONE);
            versions.setText(RequestAtom.getVer(this));
            versions_re.setEnabled(false);
        }
        versions_re.setOnClickListener(this);

        exit_login_re.setOnClickListener(this);
        // The text is 14 characters. The first title 《推推用户协议》 occupies indices 0 to 7, so the
        // first span 0..8 covers it whole. The second span runs from 9 to 14, covering the privacy
        // title's text and closing bracket.
        SpannableString a = new SpannableString("《推推用户协议》《隐私协议》");
        a.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline that ClickableSpan draws, so the links look like
                // plain grey text.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View v) {
                Intent intent = new Intent(activity, X5WebViewActivity.class);
                SpUtils spUtils = SpUtils.getInstance(QunApplication.getInstance());
                // Opens the same agreement page as tapping the re_agree row. With no stored
                // agreement_url, an empty URL is passed on.
                String urlString = spUtils.getKeyString("agreement_url", "");
                LogUtil.e("title_urlString:" + urlString);
                intent.putExtra("urlString", urlString);
                startActivity(intent);
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        a.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View v) {
                Intent intent = new Intent(activity, X5WebViewActivity.class);
                SpUtils spUtils = SpUtils.getInstance(QunApplication.getInstance());
                String urlString = spUtils.getKeyString("privacy_url", "");
                LogUtil.e("privacy_url:" + urlString);
                intent.putExtra("urlString", urlString);
                startActivity(intent);
            }
        }, 9, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied after the clickable spans and over the whole string, so both links are drawn
        // grey.
        a.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_agree.setText(a);
        // A transparent highlight color hides the box the TextView would otherwise draw behind a
        // pressed link.
        text_agree.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method the ClickableSpans would not receive taps.
        text_agree.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns the combined size of the app_webview and cache folders as formatted text. Any
     * exception is swallowed and the method returns an empty string, so the label then shows
     * nothing instead of crashing.
     */
    private String getFileData() {
        String size = "";
        try {

            file_app_webview = new File(path + "/app_webview");
            file_app_cache = new File(path + "/cache");
            size = FileUtils.getFormatSize(FileUtils.getFolderSize(file_app_webview) + FileUtils.getFolderSize(file_app_cache));
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and consumes the event. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // The base class handles the click first, then the switch routes the ids this screen
        // registered.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.black_list_re:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.cache_re:
                // Only after the user confirms does it delete both cache folders, the same two
                // that getFileData() measures, and re-measure them. Cancelling passes null, so
                // nothing happens.
                DialogHelper.showTwoChoiceDialog(activity, "温馨提示", "你确定清除缓存吗?", "取消", "确定", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        FileUtils.deleteFolderFile(path + "/app_webview", true);
                        FileUtils.deleteFolderFile(path + "/cache", true);
                        String size = getFileData();
                        cache.setText(size);
                    }
                });

                break;

            case R.id.exit_login_re:
                // On confirm, the teardown order matters. The server and local login state are
                // cleared first, then the events are posted sticky so screens registered later
                // still see refresh "2". All tracked activities are finished, and only then is the
                // login screen started and this one finished.
                DialogHelper.showTwoChoiceDialog(activity, "", "退出推推登录", "取消", "确定", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.logout();
                        InitUtils.initExitLoginData();
                        QunApplication.mTencent.logout(getApplicationContext());
                        EventBus.getDefault().postSticky(new RefreshEvent("2"));
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
                        ActivityManager.getInstance().finishActivitys();
                        Intent intent = new Intent(SettingActivity.this, LoginActivityNew.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.input_invitecode_re:
                startActivity(new Intent(activity, InputInviteCodeActivity.class));
                break;

            case R.id.re_agree:
                Intent intent = new Intent(this, X5WebViewActivity.class);
                SpUtils spUtils = SpUtils.getInstance(QunApplication.getInstance());
                String urlString = spUtils.getKeyString("agreement_url", "");
                LogUtil.e("title_urlString:" + urlString);
                intent.putExtra("urlString", urlString);
                startActivity(intent);
                break;

            // Reached only when the row is enabled, that is when init() found a newer version; the
            // result arrives in succGetVersion.
            case R.id.versions_re:
                presenter.getVersion();
                break;
            case R.id.versions_note:
                Intent intentNote = new Intent(this, X5WebViewActivity.class);
                SpUtils spUtils1 = SpUtils.getInstance(QunApplication.getInstance());
                // Unlike the agreement rows, this one falls back to a built-in default when
                // introduce_url is not stored.
                String versionUrl = spUtils1.getKeyString("introduce_url", "http://203.0.113.8/feedback");
                LogUtil.e("title_urlString:" + versionUrl);
                intentNote.putExtra("urlString", versionUrl);
                startActivity(intentNote);
                break;

            case R.id.fankui_re:
                // Feedback opens in NewWebActivity, and only when a feedback_url is stored. An
                // empty or missing value makes the tap do nothing.
                String url = SpUtils.getInstance(activity).getKeyString("feedback_url", "");
                if (!StringUtils.isNullOrEmpty(url)) {
                    Intent in = new Intent(activity, NewWebActivity.class);
                    in.putExtra("urlString", url);
                    startActivity(in);
                }
                break;
            case R.id.rl_change_net:
                // Each choice rewrites the shared static settings in Constants: server address,
                // debug flag, environment number and RONGAPPKEY. It then logs out so the app
                // restarts against the new server. Choices 1 and 2 share one RONGAPPKEY and 3 and
                // 4 share another. Any value outside 1 to 4 changes nothing.
                DialogHelper.ChangeNet(getSupportFragmentManager(), activity, new DialogListenerWithInt() {
                    @Override
                    public void DialogListenerWithInt(int which) {
                        switch (which) {
                            case 1:
                                Constants.SERVERIP = "http://devapi.app.example/";
                                Constants.DEBUG_MODE_USER = true;
                                Constants.CURRENT_NET = 1;
                                Constants.RONGAPPKEY = "RONG_DEV_APP_KEY";
                                exitlogin();
                                break;
                            case 2:
                                Constants.SERVERIP = "https://testapi.app.example/";
                                Constants.DEBUG_MODE_USER = true;
                                Constants.CURRENT_NET = 2;
                                Constants.RONGAPPKEY = "RONG_DEV_APP_KEY";
                                exitlogin();
                                break;
                            case 3:
                                Constants.SERVERIP = "https://preapi.app.example/";
                                Constants.DEBUG_MODE_USER = true;
                                Constants.CURRENT_NET = 3;
                                Constants.RONGAPPKEY = "RONG_PROD_APP_KEY";
                                exitlogin();
                                break;
                            case 4:
                                Constants.SERVERIP = "https://api.app.example/";
                                Constants.DEBUG_MODE_USER = true;
                                Constants.CURRENT_NET = 4;
                                Constants.RONGAPPKEY = "RONG_PROD_APP_KEY";
                                exitlogin();
                                break;
                        }
                    }
                });
                break;


        }
    }

    /**
     * Runs the same teardown as the logout dialog, but starts TempPageActivity instead of the
     * login screen. NEW_TASK together with CLEAR_TASK drops every activity left in the task, so
     * this screen needs no finish() call. It is called after the Constants have been switched, so
     * the restart picks up the new environment and the log line prints the new key.
     */
    public void exitlogin() {
        presenter.logout();
        InitUtils.initExitLoginData();
        QunApplication.mTencent.logout(getApplicationContext());
        EventBus.getDefault().postSticky(new RefreshEvent("2"));
        EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
        ActivityManager.getInstance().finishActivitys();
        Intent rtn = new Intent(baseActivity, TempPageActivity.class);
        rtn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(rtn);
        LogUtil.e("RongIM 初始化  exitlogin     " + Constants.RONGAPPKEY);
    }

    /**
     * Most MeView callbacks are left empty, because this screen never makes the presenter requests
     * behind them.
     */
    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void SuccBindId(JSONObject response) {
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions and error codes from presenter requests are passed to CodeUtil for shared
        // handling.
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
    public void succGetUserWallet(String balance, String totalIncome, String withdrawalAmount, String freezeAmount, String usdBalance, String goldCoin, int payoutWay, String wxAccount) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject response) {
    }

    @Override
    public void succWithDraw(String einoney, JSONObject response) {

    }

    @Override
    public void succgetUserChannelNum(String sumleve, int channelnum) {

    }

    @Override
    public void succGetZanList(boolean isLastPage, List<ArticleInfo> articlelist, int praisecount) {

    }

    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succGetBlackList(boolean isLastPage, List<UserInfo> blacklist) {

    }

    //退出登录
    @Override
    public void succLogout(JSONObject response) {
        //登出
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {
    }

    @Override
    public void succGetWalletFlowList(boolean isLastPage, List<ParticularsInfo> myIncomeRecordList) {

    }

    @Override
    public void succGetShareChannel(JSONObject response, int type) {

    }

    @Override
    public void succGetInviteNickname(String shareUserId, int userId, String nickName) {
    }

    @Override
    public void succNewBitTaskUpdate(int taskType, int userId, String exterId, int userStatus) {
    }

    @Override
    public void succPushReCommend(String ended, int timeStamp, String list, String catids) {
    }

    @Override
    public void succUpdateNickName(JSONObject response) {
    }

    @Override
    public void succUploadImage(JSONObject response, String type) {
    }

    @Override
    public void succGetShareInfo(String title, String content, String link, String desc) {
    }

    @Override
    public void succHandleInvitation(JSONObject response) {
    }

    @Override
    public void succReport(JSONObject object) {
    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {

    }

    @Override
    public void succGetCode(JSONObject object) {
    }

    @Override
    public void succwithDrawCheckSms(String msg) {
    }

    @Override
    public void succGetArticleStatus(JSONObject response) {
    }

    /**
     * optInt returns 0 when error_code is missing, so a reply without it is treated as success.
     * For example, if the installed versionCode is 120 and versionInt is 121, the code stores
     * ishasnewversion true, posts sticky refresh "1" and shows the update dialog with its force
     * value. If the two are equal, it stores false and shows nothing.
     */
    @Override
    public void succGetVersion(JSONObject response) {
        LogUtil.e("succGetVersion:" + response.toString());
        int error_code = response.optInt("error_code");
        if (error_code == 0) {
            JSONObject jsonObject = response.optJSONObject("data");
            int serverVersionInt = jsonObject.optInt("versionInt");
            String version_str = jsonObject.optString("version");
            String content = jsonObject.optString("content");
            String name = jsonObject.optString("name");
            StringUtils.isNullOrEmpty(name);
            // Falls back to a generic update message when the server sends no description.
            if (StringUtils.isNullOrEmpty(content)) {
                content = "有新的版本,为了您更好的体验，请更新最新版本";
            }
            int code;
            try {
                // If the package lookup fails, code becomes 0, so any positive server version
                // counts as newer.
                code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                code = 0;
            }
            if (code < serverVersionInt) {
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", true);
                EventBus.getDefault().postSticky(new RefreshEvent("1"));
                int force = jsonObject.optInt("force");

                DialogHelper.showNewVersion(getSupportFragmentManager(), activity, version_str, content, force, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // The download URL is read only when the user accepts the dialog, from the
                        // same data object captured by this listener.
                        onUpdateClick(jsonObject.optString("url"), version_str);
                    }
                });
            } else {
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", false);
            }
        }
    }

    /**
     * 更新按钮
     */
    public void onUpdateClick(String url, String version) {
        // Sets up the progress dialog, then starts the download. Cancelling the dialog cancels the
        // download task.
        progressDialog = new AppUpdateProgressDialog(this, version);
        progressDialog.setCancelable(true);

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The first Back press shows a "downloading, please wait" toast and is consumed.
                // Repeated Back events with a repeat count above 0 return false and fall through
                // to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    ToastUtils.show("正在下载请稍后");
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The task is final so the cancel listener below can reach it. The listener is attached
        // after execute(), so a cancel before that point would not stop the download.
        final DownloadTask downloadTask = new DownloadTask(this);
        downloadTask.execute(url);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });
    }


    /**
     * Stores 1 for a status of 1 and 2 for any other status. init() reads this key and shows the
     * switch off only for 1.
     */
    @Override
    public void succPushStatusUpdate(int status) {
        if (status == 1) {
            SpUtils.getInstance(activity).putKeyInt("push_status", 1);
        } else {
            SpUtils.getInstance(activity).putKeyInt("push_status", 2);
        }
    }

    @Override
    public void succgetInvite(int status, String inviteCode) {
        if (status == 1) {
            rl_input_invitecode.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrEmpty(inviteCode)) {
                input_invitecode_text.setText(inviteCode);
            }
        } else {
            rl_input_invitecode.setVisibility(View.GONE);
        }
    }

    @Override
    public void succAddCircleComments(String jsonArray, CmtlistInfo info) {

    }

    @Override
    public void succBindWx(String jsonArray, String code) {

    }
}
