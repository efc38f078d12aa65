/*
 * Runs a phone-number and SMS-code login screen built on the LoginPresenter and LoginView pair.
 * init wires the views, builds the clickable agreement text, and installs text watchers that only
 * restyle the two buttons. It also prepares a 59-second countdown that does not start yet. A tap
 * on the code button calls presenter.getCode; the presenter answers through succGetCode, which
 * locks the button and subscribes the countdown, so init must run first. The login button calls
 * presenter.loginCode, whose reply in succLoginCode stores the user and calls presenter.bindId,
 * and SuccBindId then saves the chat token and connects.
 */
package com.belrara.tuitui.modules.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.login.presenter.LoginPresenter;
import com.belrara.tuitui.modules.login.view.LoginView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.ClipboardHelper;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.UploadUtils;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PhoneLoginActivity extends NewBaseActivity<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {

    private TextView tv_showandget_code, tv_btn, tv_agreement;
    private EditText et_phone, et_code;
    private RelativeLayout rl_back;
    /**
     * Time in milliseconds of the last click that isFastClick accepted; it starts at 0, so the
     * first click always passes.
     */
    private long lastClickTime;
    /**
     * Same object as this, kept so the anonymous listeners and callbacks below can pass the
     * activity as a Context without qualifying this.
     */
    private Activity activity;
    /**
     * Serves both as the number of countdown ticks and as the first seconds value shown, so the
     * label runs from 59 down to 0.
     */
    private static final long MAX_COUNT_TIME = 59;
    /**
     * Label updater for the countdown; built once in init and subscribed anew each time a code is
     * sent.
     */
    private Consumer<Long> mConsumerCountTime;
    /**
     * Cold timer: nothing ticks until succGetCode subscribes, and each subscription starts its own
     * run of 59 ticks.
     */
    private Observable<Long> mObservableCountTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Issued each time the screen comes to the foreground, not only when it is created.
        checkPermission();
    }

    /**
     * 申请权限
     */
    private void checkPermission(){
        // Both callbacks are empty, so the screen behaves the same whether storage access is
        // granted or denied.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                }).onDenied(permissions -> {
            // Storage permission are not allowed.
        }).start();
    }
    @Override
    protected void init() {
        super.init();
        // Must be set before any listener below fires, since they all use it as the Context.
        activity = this;
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_ver);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        tv_showandget_code = (TextView) findViewById(R.id.tv_showandget_code);
        tv_btn.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // The agreement view has no case in onClick and falls to default; taps on its links are
        // handled by the ClickableSpans through the movement method set below.
        tv_agreement.setOnClickListener(this);
        // Offsets used by the spans: 0–7 is the lead-in phrase, 7 the space, 8–14 the
        // service-agreement words, 14–15 the connector, and 15 to the end (19) the privacy-policy
        // words.
        String agreement = "登录即代表同意 用户服务协议与隐私政策";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreement);
        // The space at offset 7 gets no colour span and keeps the TextView's default colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#B0BEC4")), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#B0BEC4")), 14, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View.OnClickListener onClickListener_service = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_service = new Intent(activity, X5WebViewActivity.class);
                // The address comes from stored preferences with an empty default, so the web
                // screen receives an empty urlString if the key was never saved.
                String agreement_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("agreement_url", "");
                LogUtil.e("title_urlString:" + agreement_url);
                intent_service.putExtra("urlString", agreement_url);
                startActivity(intent_service);
            }
        };
        // Same as the service listener except for the preference key, privacy_url.
        View.OnClickListener onClickListener_privacy = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_service = new Intent(activity, X5WebViewActivity.class);
                String agreement_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("privacy_url", "");
                LogUtil.e("privacy_url:" + agreement_url);
                intent_service.putExtra("urlString", agreement_url);
                startActivity(intent_service);
            }
        };

        // Link for offsets 8–14; updateDrawState keeps the base link styling but drops the
        // underline, and the tap is forwarded to the service listener.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                onClickListener_service.onClick(view);
            }

        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Added after the grey span on 14–15, which it does not overlap, so the connector stays grey.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#234455")), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Runs from 15 to the current text length rather than to a fixed offset.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                onClickListener_privacy.onClick(view);
            }

        }, 15, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#234455")), 15, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableStringBuilder);
        tv_agreement.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // Needed for ClickableSpan taps to be delivered; a plain TextView does not route touches
        // to spans.
        tv_agreement.setMovementMethod(CustomLinkMovementMethod.getInstance());
        //手机监听
        TextWatcher textWatcher_phone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before and during every edit both buttons are forced to their disabled look;
                // afterTextChanged then restores whichever look the final text earns.
                tv_showandget_code.setTextColor(getResources().getColor(R.color.color_c2c4c4));
                tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_c2c4c4bg_13dp));
                tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_showandget_code.setTextColor(getResources().getColor(R.color.color_c2c4c4));
                tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_c2c4c4bg_13dp));
                tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button turns active only when the trimmed phone passes isMobileNO and
                // the code is exactly 4 characters: with a valid number, 123 stays inactive and
                // 1234 activates. The length test uses the untrimmed code, so " 123" with a
                // leading space also counts as 4.
                if (!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(), "")
                        && !StringUtils.isNullOrEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().length() == 4) {
                    tv_btn.setBackgroundResource(R.drawable.wxlogin_btn_bg);
                } else {
                    tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
                }
                // The code button's colour depends on the phone alone and is only a look; clicks
                // go through the RxView stream whatever the colour.
                if (!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(), "")) {
                    tv_showandget_code.setTextColor(getResources().getColor(R.color.color_000000));
                    tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_000000bg_13dp));
                } else {
                    tv_showandget_code.setTextColor(getResources().getColor(R.color.color_c2c4c4));
                    tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_c2c4c4bg_13dp));
                }
            }
        };
        //验证码监听
        TextWatcher textWatcher_code = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unlike the phone watcher, this one leaves the code button styling alone, since
                // the phone field alone decides it.
                tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(), "")
                        && !StringUtils.isNullOrEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().length() == 4) {
                    tv_btn.setBackgroundResource(R.drawable.wxlogin_btn_bg);
                } else {
                    tv_btn.setBackgroundResource(R.drawable.unable_login_bg);
                }
            }
        };
        et_phone.addTextChangedListener(textWatcher_phone);
        et_code.addTextChangedListener(textWatcher_code);
        RxView.clicks(tv_showandget_code)// 3秒钟内只允许点击1次
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        // The trimmed phone text is sent as typed, with no format check on this
                        // path. While the countdown keeps the view disabled, it delivers no
                        // clicks.
                        String phone = et_phone.getText().toString().trim();
                        presenter.getCode(phone);
                    }
                });
        //59秒倒计时
        mObservableCountTime = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(MAX_COUNT_TIME)//设置总的发送次数
                .map(new Function<Long, Long>() {
                    //每次返回  59 - (tick + 1)
                    @Override
                    public Long apply(Long tick) throws Exception {
                        // With take(59) the ticks are 0 to 58, so the values emitted run 58, 57, …
                        // 0, one per second; with the 59 set in succGetCode, the label counts 59
                        // down to 0. Ticks run on the io scheduler, and observeOn moves each value
                        // to the main thread before it touches the view.
                        return MAX_COUNT_TIME - (tick + 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(Long seconds) throws Exception {
                // The last tick maps to 0, which re-enables the button and shows the resend prompt
                // instead of a seconds label.
                if (seconds == 0) {//倒计时结束
                    RxView.enabled(tv_showandget_code).accept(true);
                    RxTextView.text(tv_showandget_code).accept("重新发送验证码");
                } else {
                    RxTextView.text(tv_showandget_code).accept("剩余 " + seconds + " 秒");
                }
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_phonelogin;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_btn:
                // Drops the tap when it comes within one second of the last accepted one.
                if (isFastClick()) return;
                String phone_btn = et_phone.getText().toString().trim();
                String code_btn = et_code.getText().toString().trim();
                // Only emptiness is checked here; the mobile-format and 4-character rules in the
                // watchers change the background but do not block this call. The fixed arguments
                // MOBILE and the empty strings are passed through as they stand.
                if (!StringUtils.isNullOrEmpty(phone_btn) && !StringUtils.isNullOrEmpty(code_btn)) {
                    presenter.loginCode(phone_btn, code_btn, "", "MOBILE", "");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 防止快速点击
     */
    public synchronized boolean isFastClick() {
        boolean isFirClick;
        long time = System.currentTimeMillis();
        // Example: with clicks at 0, 600 and 1100 ms, the second is rejected and lastClickTime
        // does not move, so the third is measured from 0 and accepted. synchronized keeps the
        // read, compare and write of lastClickTime together.
        if (time - lastClickTime < 1000) {
            isFirClick = true;
        } else {
            isFirClick = false;
            lastClickTime = time;
        }
        return isFirClick;
    }


    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Both error paths hand off to CodeUtil with this activity; no screen state is reset here.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String message) {
        CodeUtil.dealCode(this, errorCode, message);
    }

    @Override
    public void onError(int e) {

    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void succGetCode(JSONObject jsonObject) {
        // optInt returns 0 when error_code is absent, so a reply without that key takes the
        // success branch.
        int error_code = jsonObject.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            data.optInt("statusCode");
            try {
                // The button is disabled and shows 59 before subscribing, because the first tick
                // arrives only after one second. accept is declared to throw Exception, hence the
                // try block.
                RxView.enabled(tv_showandget_code).accept(false);
                RxTextView.text(tv_showandget_code).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                //开始倒计时
                addDisposable(mObservableCountTime.subscribe(mConsumerCountTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The server's error_msg is passed to CodeUtil together with the code; the countdown
            // does not start.
            CodeUtil.dealCode(this, error_code, jsonObject.optString("error_msg"));
        }
    }

    @Override
    public void succLoginCode(JSONObject jsonObject) {
        int error_code = jsonObject.optInt("error_code");
        JSONObject data = jsonObject.optJSONObject("data");
        // A missing data object goes to CodeUtil even when error_code is 0.
        if (error_code == 0 && data != null) {
            // Clears the saved copied login code and the clipboard before the user data is
            // applied.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("current_copy_logincode", "");
            ClipboardHelper.getInstance(activity).clearClip();
            // The whole data object is mapped onto UserInfo by Gson, then stored on the
            // application and passed to InitUtils before anything below reads it.
            UserInfo userInfo = QunApplication.getGson().fromJson(data.toString(), UserInfo.class);
            LogUtil.e("userInfo:" + userInfo.toString());
            QunApplication.getInstance().setUserInfo(userInfo);
            InitUtils.initLoginData(userInfo);
            if (!StringUtils.isNullOrEmpty(userInfo.getUid() + "")) {
                // The reply to bindId arrives in SuccBindId, which connects the chat service; the
                // uid is turned into a string by concatenation.
                presenter.bindId(userInfo.getUid() + "");
            }
            QunApplication.recPull = true;
            QunApplication.cancelState = false;
            // Posted sticky, so an EventBus subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new RefreshEvent("2"));

            int is_use_shuzilm = SpUtils.getInstance(activity).getKeyInt("is_use_shuzilm", 0);
            // The device-ID lookup runs only when the stored flag is_use_shuzilm equals 1, and the
            // default 0 skips it. The call passes the UMENG_CHANNEL metadata and the stored uid.
            // The handler uploads device status only for a non-empty id, and any exception is
            // printed so login continues.
            if (is_use_shuzilm == 1) {
                try {
                    Main.getQueryID(this,
                            RequestAtom.getAppMetaData(QunApplication.getInstance(), "UMENG_CHANNEL"),
                            SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""),
                            1,
                            new Listener() {
                                @Override
                                public void handler(String id) {
                                    // id 是刚才getQueryID 返回的id
                                    LogUtil.e("Main.getQueryID    " + id);
                                    if (!StringUtils.isNullOrEmpty(id)) {
                                        UploadUtils.getDeviceStatus(activity, id, 1);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONObject checkObj = data.optJSONObject("check");
            // When check is present, its is_other and is_app flags are stored, as 0 if a key is
            // missing, and is_need_upload is set to true.
            if (checkObj != null) {
                int is_other = checkObj.optInt("is_other");
                int is_app = checkObj.optInt("is_app");
                SpUtils.getInstance(activity).putKeyInt("is_other", is_other);
                SpUtils.getInstance(activity).putKeyInt("is_app", is_app);
                SpUtils.getInstance(activity).putKeyBoolean("is_need_upload", true);
            }
            // Navigation comes last, so all the values stored above are already in place when
            // MainActivity is started.
            ActivityUtils.switchTo(activity, MainActivity.class);
            ActivityManager.getInstance().finishAllExceptActivity();
        } else {
            CodeUtil.dealCode(this, error_code, jsonObject.optString("error_msg"));
        }
    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {
        int error_code = jsonObject.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            // optString gives an empty string for a missing ry_token, and that skips the
            // connection without reporting an error.
            String token = data.optString("ry_token");
            if (!StringUtils.isNullOrEmpty(token)) {
                LogUtil.e("RongIM 初始化  SuccBindId     " + Constants.RONGAPPKEY);
                // The token is saved before connect is called.
                SpUtils.getInstance(activity).putKeyString("rongtoken", token);
                RongYunConnectUtils.connect(token);
            }
        } else {
            CodeUtil.dealCode(this, error_code, jsonObject.optString("error_msg"));
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; the countdown subscription was registered through
        // addDisposable rather than kept in a field.
        super.onDestroy();
    }
}
