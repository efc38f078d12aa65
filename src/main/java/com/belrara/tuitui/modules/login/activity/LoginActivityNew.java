/*
 * Login screen offering phone login, which opens another activity, and WeChat login, which sends
 * an authorization request whose resulting code later arrives through a sticky EventBus event.
 * LoginPresenter sends the code, and its answer reaches succLoginCode, which finishes login,
 * forwards to phone binding or verification, or retries authorization under the older WeChat app
 * id on error -6. The login answer and every error callback call resetwxAppId, restoring the main
 * app id and wiping the cached unionid and code.
 */
package com.belrara.tuitui.modules.login.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.login.presenter.LoginPresenter;
import com.belrara.tuitui.modules.login.view.LoginView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.PhoneBindAndVerificationActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.ClipboardHelper;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.InitUtils;
import com.toolutil.StatusBarUtil;
import com.belrara.tuitui.util.UploadUtils;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *   新登录页面
 */

public class LoginActivityNew extends BaseActivityWithOutTitle<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {
    private RelativeLayout rl_back;
    private TextView tv_agreement, btn_login_phone,tv_hint;
    /**
     * Holds this activity so the anonymous click listeners can build intents without a qualified
     * this.
     */
    private Activity activity;
    /**
     * Time of the last click isFastClick let through, in milliseconds.
     */
    private long lastClickTime;
    /**
     * Set on the first onResume so the storage permission is requested once per activity instance,
     * not on every return to the screen.
     */
    private boolean permissionRequested;
    private RelativeLayout rl_wx_login;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a translucent status bar before the layout is set.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_loginnew);
        activity = this;
        initView();
    }


    private void initView() {
        // Registering here, during onCreate, means any sticky WechatLogin event already posted is
        // delivered to onEvent at once, on the main thread.
        EventBus.getDefault().register(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        btn_login_phone = (TextView) findViewById(R.id.btn_login_phone);
        rl_wx_login = (RelativeLayout) findViewById(R.id.rl_wx_login);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        btn_login_phone.setOnClickListener(this);
        tv_hint.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        rl_wx_login.setOnClickListener(this);


        // The clickable ranges below are character offsets into this exact text. "用户服务协议" spans 8
        // to 14, "及" at 14 stays plain, and "隐私政策" spans 15 to the end, 19. Editing the text means
        // updating these offsets.
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        spanText.append("登录即代表同意 用户服务协议及隐私政策");
        // Opens the in-app web view on the agreement URL saved in preferences. With nothing saved,
        // an empty URL is passed.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, X5WebViewActivity.class);
                String urlString = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("agreement_url", "");
                LogUtil.e("title_urlString:" + urlString);
                intent.putExtra("urlString", urlString);
                startActivity(intent);
            }
        };
        // Same as listener1 but uses the saved privacy_url.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, X5WebViewActivity.class);
                String privacy_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("privacy_url", "");
                LogUtil.e("privacy_url:" + privacy_url);
                intent.putExtra("urlString", privacy_url);
                startActivity(intent);
            }
        };
        spanText.setSpan(new ClickableSpan() {
                             @Override
                             public void updateDrawState(TextPaint ds) {
                                 super.updateDrawState(ds);
                                 ds.setUnderlineText(true);//显示或隐藏下划线
                             }

                             @Override
                             public void onClick(View widget) {
                                 listener1.onClick(widget);
                             }

                         }
                , 8, 14//要设置效果的文本开始位置和结束位置
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#994e5453")), 8, 14,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The end is taken from spanText.length(), so the privacy link always reaches the last
        // character.
        spanText.setSpan(new ClickableSpan() {
                             @Override
                             public void updateDrawState(TextPaint ds) {
                                 super.updateDrawState(ds);
                                 ds.setUnderlineText(true);//显示或隐藏下划线
                             }

                             @Override
                             public void onClick(View widget) {
                                 listener2.onClick(widget);
                             }

                         }
                , 15, spanText.length()//要设置效果的文本开始位置和结束位置
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#994e5453")), 15, spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_agreement.setText(spanText);
        tv_agreement.setHighlightColor(0);//点击 ClickSpan 时不显示背景色
        // Without a movement method the ClickableSpans would never receive taps.
        tv_agreement.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the check, so even a denied request is not asked again on the
        // next resume.
        if (!permissionRequested) {
            permissionRequested = true;
            checkPermission();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.WechatLogin event) {
        // Only type "1" starts a login. The unionid is empty unless a -6 answer stored one, and
        // the code comes from preferences. With no saved code nothing is sent.
        if (event.getType().equals("1")) {
            String unionid = SpUtils.getInstance(activity).getKeyString("unionid", "");
            WX_CODE = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("wx_code", "");
            if (!StringUtils.isNullOrEmpty(WX_CODE))
                presenter.loginCode("", WX_CODE, "", "WECHAT", unionid);
        }
    }

    /**
     * Last WeChat authorization code read in onEvent.
     */
    private String WX_CODE = "";
    private void checkPermission() {
        // Asks for write storage access. Both outcome callbacks are empty, so the login flow
        // continues the same whether the user grants or denies.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {

                })
                .start();
    }

    /**
     * Undoes the -6 retry setup. If the shared WeChat API is on the old app id, it is rebuilt and
     * registered with the main one. In every case unionid and wx_code are cleared, so a later
     * event cannot resend a stale code.
     */
    public void resetwxAppId() {
        if (QunApplication.CURRENT_WX_APP_ID == QunApplication.OLD_WX_APP_ID) {
            QunApplication.weChatApi = WXAPIFactory.createWXAPI(QunApplication.getInstance(), QunApplication.WX_APP_ID, true);
            // 将应用的appId注册到微信
            QunApplication.weChatApi.registerApp(QunApplication.WX_APP_ID);
            QunApplication.CURRENT_WX_APP_ID = QunApplication.WX_APP_ID;
        }
        SpUtils.getInstance(activity).putKeyString("unionid", "");
        SpUtils.getInstance(activity).putKeyString("wx_code", "");


    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The hint text and the phone button both open phone login.
            case R.id.tv_hint:
            case R.id.btn_login_phone:
                Intent intent = new Intent(activity, PhoneLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wx_login:
                // Stops before any state changes if the WeChat package is not installed.
                if(!(StringUtils.isAvilible(this, "com.tencent.mm"))){
                    ToastUtils.show("未安装微信");
                    return;
                }
                // Marks the login as in progress before the request leaves, so whatever handles
                // the WeChat reply can tell it came from a login.
                QunApplication.isWXLogin=true;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";//用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
                QunApplication.weChatApi.sendReq(req);
                break;

            default:
                break;
        }
    }

    /**
     * Reports a click as too fast when under 1000 ms have passed since the last accepted click.
     * Only accepted clicks move lastClickTime. Example: clicks at 0, 600 and 1100 ms give false,
     * true and false, because 1100 − 0 ≥ 1000.
     */
    public synchronized boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @Override
    public void onError(int req_id) {
    }

    @Override
    public void errorDealWith(Exception e) {
        // Each failure path restores the main app id first, so a failed retry does not leave the
        // shared API on the old one.
        resetwxAppId();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        resetwxAppId();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {
        resetwxAppId();
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    @Override
    public void succGetCode(JSONObject jsobj) {
    }


    /**
     * Handles the login answer. The app id is reset before branching, whatever the outcome. An
     * error_code of 0 with no data object falls through to the last branch and is reported with
     * code 0.
     */
    @Override
    public void succLoginCode(JSONObject jsobj) {
        final int error_code = jsobj.optInt("error_code");
        final JSONObject result = jsobj.optJSONObject("data");
        resetwxAppId();
        if (error_code == 0 && result != null) {
            // 0 means fully logged in, 1 means a phone must be bound, 2 means an existing phone
            // must be verified. Any other value does nothing.
            int mobile_bind_status = result.optInt("mobile_bind_status", 0);
            if (mobile_bind_status == 0) {
                // Every success branch clears the saved login code and the clipboard, then stores
                // the parsed user before moving on.
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("current_copy_logincode", "");
                ClipboardHelper.getInstance(activity).clearClip();
                UserInfo userInfo = QunApplication.getGson().fromJson(result.toString(), UserInfo.class);
                LogUtil.e("userInfo:" + userInfo.toString());
                QunApplication.getInstance().setUserInfo(userInfo);
                InitUtils.initLoginData(userInfo);
                if (!StringUtils.isNullOrEmpty("" + userInfo.getUid())) {
                    presenter.bindId("" + userInfo.getUid());
                }
                QunApplication.cancelState = false;
                // A sticky post lets screens that subscribe later still receive the refresh.
                EventBus.getDefault().postSticky(new RefreshEvent("2"));
                // The device query runs only when the saved flag equals 1. Its exceptions are
                // caught so they cannot interrupt the switch to the main screen.
                int is_use_shuzilm = SpUtils.getInstance(activity).getKeyInt("is_use_shuzilm", 0);
                if (is_use_shuzilm == 1) {
                    try {
                        Main.getQueryID(this, RequestAtom.getAppMetaData(QunApplication.getInstance(), "UMENG_CHANNEL"), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""), 1, new Listener() {
                            @Override
                            public void handler(String paramString) {
                                LogUtil.e("Main.getQueryID    " + paramString);
                                if (!StringUtils.isNullOrEmpty(paramString)) {
                                    UploadUtils.getDeviceStatus(activity, paramString, 1);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Without a check object, is_other, is_app and is_need_upload keep whatever values
                // they already had.
                final JSONObject check = result.optJSONObject("check");
                if (check != null) {
                    int is_other = check.optInt("is_other");
                    int is_app = check.optInt("is_app");
                    SpUtils.getInstance(activity).putKeyInt("is_other", is_other);
                    SpUtils.getInstance(activity).putKeyInt("is_app", is_app);
                    SpUtils.getInstance(activity).putKeyBoolean("is_need_upload", true);
                }

                // Opens the main screen and then closes the other activities, so back does not
                // return to login.
                ActivityUtils.switchTo(activity, MainActivity.class);
                ActivityManager.getInstance().finishAllExceptActivity();
            } else if (mobile_bind_status == 1) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("current_copy_logincode", "");
                ClipboardHelper.getInstance(activity).clearClip();
                UserInfo userInfo = QunApplication.getGson().fromJson(result.toString(), UserInfo.class);
                LogUtil.e("userInfo:" + userInfo.toString());
                QunApplication.getInstance().setUserInfo(userInfo);
                InitUtils.initLoginData(userInfo);
                // LoginState is set to false, so the user is not treated as logged in until the
                // binding screen completes.
                SpUtils.getInstance(activity).putKeyBoolean("LoginState", false);
                Intent intent = new Intent(activity, PhoneBindAndVerificationActivity.class);
                intent.putExtra("type", 2);
                // The full response is passed on so the next screen can finish the login with it.
                intent.putExtra("login_response", jsobj.toString());
                startActivity(intent);
            } else if (mobile_bind_status == 2) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("current_copy_logincode", "");
                ClipboardHelper.getInstance(activity).clearClip();
                UserInfo userInfo = QunApplication.getGson().fromJson(result.toString(), UserInfo.class);
                LogUtil.e("userInfo:" + userInfo.toString());
                QunApplication.getInstance().setUserInfo(userInfo);
                InitUtils.initLoginData(userInfo);
                SpUtils.getInstance(activity).putKeyBoolean("LoginState", false);
                // This branch also passes the phone number to verify, under "phone", and uses
                // screen type 3.
                String check_mobile = result.optString("check_mobile");
                Intent intent = new Intent(activity, PhoneBindAndVerificationActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("phone", check_mobile);
                intent.putExtra("login_response", jsobj.toString());
                startActivity(intent);
            }
        } else if (error_code == -6) {
            // On -6 the unionid is kept for onEvent to send with the next code. The shared API
            // then switches to the old app id and authorization is requested again. resetwxAppId
            // later switches it back.
            String unionid = result.optString("unionid");
            if (!StringUtils.isNullOrEmpty(unionid)) {
                SpUtils.getInstance(activity).putKeyString("unionid", unionid);
            }


            QunApplication.weChatApi = WXAPIFactory.createWXAPI(QunApplication.getInstance(), QunApplication.OLD_WX_APP_ID, true);
            // 将应用的appId注册到微信
            QunApplication.weChatApi.registerApp(QunApplication.OLD_WX_APP_ID);
            QunApplication.CURRENT_WX_APP_ID = QunApplication.OLD_WX_APP_ID;

            QunApplication.isWXLogin=true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";//用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
            QunApplication.weChatApi.sendReq(req);
        } else {
            CodeUtil.dealCode(this, error_code, jsobj.optString("error_msg"));
        }
    }


    /**
     * Puts content on the clipboard as plain text through the system clipboard service.
     */
    public static void CopyToClipboard(Context mCtx, String content) {
        ClipboardManager cmb = (ClipboardManager) mCtx.getSystemService(mCtx.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    /**
     * Answer to the bindId call made after a full login. A non-empty ry_token is saved under
     * rongtoken and used to connect the chat service. An empty token is ignored.
     */
    @Override
    public void SuccBindId(JSONObject jsonObj) {
        final int error_code = jsonObj.optInt("error_code");
        if (error_code == 0) {
            String ry_token = jsonObj.optJSONObject("data").optString("ry_token");
            if (!StringUtils.isNullOrEmpty(ry_token)) {
                SpUtils.getInstance(activity).putKeyString("rongtoken", ry_token);
                RongYunConnectUtils.connect(ry_token);
            }
        } else {
            CodeUtil.dealCode(this, error_code, jsonObj.optString("error_msg"));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. The check avoids unregistering an instance that
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
