/*
 * Runs one screen that either binds a new phone number or verifies a known one with an SMS code,
 * and the integer extra "type" (0 to 3) picks the mode. init sets the texts and field state for
 * the mode, wires the two throttled buttons to the MePresenter and builds a 59-second resend
 * countdown. That countdown only starts once a code request succeeds in succGetCode. The presenter
 * reports back through the MeView callbacks. succwithDrawCheckSms shows a success dialog, then
 * either returns to the caller with a refresh event or, for types 2 and 3 that carry a login
 * reply, finishes the sign-in and opens MainActivity. Two text watchers keep the button
 * backgrounds in step with what has been typed.
 */
package com.belrara.tuitui.modules.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.ClipboardHelper;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.UploadUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @描述:手机号验证
 *
 */
public class PhoneBindAndVerificationActivity extends NewBaseActivity<MeView, MePresenter> implements MeView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_ver)
    EditText et_code;
    @BindView(R.id.tv_showandget_code)
    TextView tv_showandget_code;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_notice_msg)
    TextView tv_notice_msg;
    @BindView(R.id.bind_now)
    TextView bind_now;
    @BindView(R.id.tv_showtitle)
    TextView tv_showtitle;
    /**
     * Kept so the anonymous listeners below can pass this activity as a Context without qualifying
     * it.
     */
    private Activity activity;
    /**
     * Screen mode from the intent. 0 and 2 bind a typed number, while 1 and 3 verify the number
     * passed in "phone". Any other value matches no setup branch and sends code type 0.
     */
    private int type = 0;
    /**
     * Unmasked number from the intent. For types 1 and 3 this is what gets sent, because the field
     * only shows the masked form. It is null when the extra is absent.
     */
    private String phone = "";
    /**
     * Countdown pipeline and its handler, built once in init and subscribed to again each time a
     * code is sent.
     */
    private Consumer<Long> mConsumerCountTime;
    private Observable<Long> mObservableCountTime;
    /**
     * Number of countdown ticks. Together with the "59" shown at once on success, it gives a wait
     * of about 59 seconds before a resend.
     */
    private static final long MAX_COUNT_TIME = 59;

    /**
     * Raw JSON of a login reply handed in by the caller. When it is non-empty, a type 2 or 3
     * success signs the user in from its "data" object.
     */
    private String login_response = "";

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        activity = this;
        // A missing "type" extra gives 0, the withdrawal bind mode.
        type = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("phone");
        login_response = getIntent().getStringExtra("login_response");
        // The verify modes lock the field on the masked number and give the code button its active
        // look at once, since nothing needs typing. Type 1 with an empty phone matches no branch
        // here and keeps the layout defaults.
        if(type==1&&!StringUtils.isNullOrEmpty(phone)){
            tv_showtitle.setText("手机号验证");
            tv_hint.setText("为了您的资金安全，请验证手机号后提现");
            bind_now.setText("确定");
            String textphone = StringUtils.hidephone(phone);
            et_phone.setText(textphone);
            et_phone.setFocusable(false);
            et_phone.setFocusableInTouchMode(false);
            tv_notice_msg.setVisibility(View.GONE);
            tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
            tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.navbg_23dp));
        }else if(type==0){
            tv_showtitle.setText("手机号绑定");
            tv_hint.setText("为了您的资金安全，请绑定手机号后提现");
            bind_now.setText("立即绑定");
            et_phone.addTextChangedListener(watcher2);
            tv_notice_msg.setVisibility(View.VISIBLE);
        }else if(type==2){
            tv_showtitle.setText("手机号绑定");
            tv_hint.setText("为了账号安全，请绑定手机号");
            bind_now.setText("立即绑定");
            et_phone.addTextChangedListener(watcher2);
            tv_notice_msg.setVisibility(View.VISIBLE);
        }else if(type==3){
            tv_showtitle.setText("手机号验证");
            tv_hint.setText("为了账号安全，请验证手机号");
            bind_now.setText("确定");
            String textphone = StringUtils.hidephone(phone);
            et_phone.setText(textphone);
            et_phone.setFocusable(false);
            et_phone.setFocusableInTouchMode(false);
            tv_notice_msg.setVisibility(View.GONE);
            tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
            tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.navbg_23dp));
        }
        // The code watcher is added in every mode. Its rule depends on whether a phone came in
        // through the intent.
        et_code.addTextChangedListener(watcher);
        /**
         * 获取验证码button
         */
        RxView.clicks(tv_showandget_code).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                int etype = 0;
                String trimPhone = "";
                // For types 1 and 3 the field holds the masked text, so the stored unmasked number
                // must be sent instead.
                if((type==1||type==3)&&!StringUtils.isNullOrEmpty(phone)) { // 修改手机号验证时
                    trimPhone = phone;
                } else {
                    trimPhone = et_phone.getText().toString().trim();
                }
                // Maps the screen type to the server code type: 0 to 3, 1 to 4, 2 to 5 and 3 to 6.
                // Any other type sends 0.
                if(type==1){  // 收入提现 - 手机号验证
                    etype = 4;
                } else {
                    if(type==0){
                        etype = 3;
                    }else if(type==2){  // 登录
                        etype = 5;
                    }else if(type==3){  // 修改提现手机号 校验旧手机号
                        etype = 6;
                    }
                }
                // etype goes as a string, so type 2 sends "5".
                presenter.getCode(trimPhone,etype+"");
            }
        });
        /**
         * 立即绑定button
         */
        RxView.clicks(bind_now).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String trimPhone = "";
                // Same phone source as the code button, so the check uses the number the code was
                // sent to.
                if((type==1||type==3)&&!StringUtils.isNullOrEmpty(phone)) { // 修改手机号验证时
                    trimPhone = phone;
                } else {
                    trimPhone = et_phone.getText().toString().trim();
                }
                // An empty phone or code drops the click without a message. The background from
                // the watchers only changes the look and does not block the click.
                if(StringUtils.isNullOrEmpty(trimPhone)){
                    return;
                }
                String veritycode = et_code.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(veritycode)){
                    return;
                }
                int etype = 0;
                // Same type-to-etype mapping as the code button, so the check is tagged with the
                // type the code was requested under.
                if(type==1){
                    etype = 4;
                } else {
                    if(type==0){
                        etype = 3;
                    }else if(type==2){  // 登录
                        etype = 5;
                    }else if(type==3){  // 修改提现手机号
                        etype = 6;
                    }
                }
                presenter.withDrawCheckSms(trimPhone,veritycode,etype+"");
            }
        });
        /**
         * 倒计时 59秒
         */
        mObservableCountTime = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(MAX_COUNT_TIME)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // Turns tick n into the seconds left. The first tick, 0, gives 58 and the
                        // last, 58, gives 0, which follows straight on from the "59" set in
                        // succGetCode.
                        return MAX_COUNT_TIME - (aLong + 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                // The final value 0 re-enables the button with the resend text and its active
                // background. Every other value keeps it disabled and grey with the seconds left.
                if (aLong == 0) {
                    RxView.enabled(tv_showandget_code).accept(true);
                    RxTextView.text(tv_showandget_code).accept("重新发送验证码");
                    tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.navbg_23dp));
                } else {
                    RxView.enabled(tv_showandget_code).accept(false);
                    RxTextView.text(tv_showandget_code).accept(aLong + " 秒后重新获取");
                    tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
                }
            }
        };
    }

    /**
     *  动态获取手机号
     */
    private void getPhoneNumber(){
        // Asks for READ_PHONE_STATE at runtime. Once it is granted, it may read the SIM line
        // number and, if that is non-empty, store it in phone and show it in the field. Below API
        // 23 nothing is read. From API 23 up, the read also depends on the three permission checks
        // in the inner condition.
        AndPermission.with(activity).runtime().permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        String phoneNumber = "";
                        if (tm != null) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                                        checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                                        checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                                    phoneNumber = tm.getLine1Number();
                                    if(!StringUtils.isNullOrEmpty(phoneNumber)){
                                        phone = phoneNumber;
                                        et_phone.setText(phone);
                                    }
                                }
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // A denial changes nothing, so the field keeps whatever was typed.
                    @Override
                    public void onAction(List<String> data) {

                    }
                }).start();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Leaving from the title bar in the withdrawal modes (0 and 1) posts ReloadWithDrawPage(2)
        // so the withdrawal page reloads. Types 2 and 3 just close.
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0||type==1){
                    EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the title-bar back button before finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(type==0||type==1){
                EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_phonebindandverification;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }
    @Override
    protected boolean isShowDivider() {
        return true;
    }

    /**
     * Each instance gets its own MePresenter, which the base class links to this view.
     */
    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    /**
     * On error_code 0 the button is disabled and turned grey with "59" shown at once. One second
     * later the countdown takes over and counts 58 down to 0. Any other code goes to CodeUtil with
     * the server's error_msg.
     */
    @Override
    public void succGetCode(JSONObject jobCode) {
        int errorCode = jobCode.optInt("error_code");
        if (errorCode == 0) {
            JSONObject json = jobCode.optJSONObject("data");
            json.optInt("statusCode");
            try {
                RxView.enabled(tv_showandget_code).accept(false);
                tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
                RxTextView.text(tv_showandget_code).accept("59" + " 秒后重新获取");
                // The subscription is registered through addDisposable, and each successful
                // request starts a new countdown.
                addDisposable(mObservableCountTime.subscribe(mConsumerCountTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CodeUtil.dealCode(this, errorCode, jobCode.optString("error_msg"));
        }
    }

    /**
     * MeView callbacks this screen does not react to are left with empty bodies.
     */
    @Override
    public void succGetUserInfo(JSONObject json) {

    }

    @Override
    public void succUploadImage(JSONObject json, String path) {
    }

    @Override
    public void succLogout(JSONObject json) {

    }

    @Override
    public void succHandleInvitation(JSONObject json) {

    }

    @Override
    public void succReport(JSONObject json) {
    }

    @Override
    public void succgetInvite(int payRate, String inviteCode) {

    }

    /**
     * 保存融云token并连接
     * @param jobCode
     */
    @Override
    public void SuccBindId(JSONObject jobCode) {
        int errorCode = jobCode.optInt("error_code");
        if (errorCode == 0) {
            JSONObject json = jobCode.optJSONObject("data");
            String rongtoken = json.optString("ry_token");
            if(!StringUtils.isNullOrEmpty(rongtoken)){
                SpUtils.getInstance(activity).putKeyString("rongtoken", rongtoken);
                RongYunConnectUtils.connect(rongtoken);
            }
        } else {
            CodeUtil.dealCode(this, errorCode, jobCode.optString("error_msg"));
        }

    }

    @Override
    public void succUpdateNickName(JSONObject json) {

    }

    @Override
    public void succWithDraw(String moneystr, JSONObject json) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject json) {

    }

    /**
     * Runs when the presenter reports a passed code check. It picks the dialog text by mode, and
     * the dialog's callback decides where the user goes next.
     */
    @Override
    public void succwithDrawCheckSms(String data) {

        String msgstr = "";
        // Types 1 and 3 say verified and types 0 and 2 say bound. Any other type shows an empty
        // message.
        if(type==1||type==3){
            msgstr = "验证成功";
        }else  if(type==0||type==2){
            msgstr = "绑定成功";
        }
        DialogHelper.showSuccBind(getSupportFragmentManager(), activity,msgstr , new DialogListener() {
            @Override
            public void handleMessage() {
                // The withdrawal modes post ReloadWithDrawPage(1) and close. The back paths post 2
                // instead, so the receiver can tell a success from a cancel.
                if(type==1||type==0){
                      EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(1));
                      finish();
                }else if(type==2||type==3){
                    // 需要登录
                    if(!StringUtils.isNullOrEmpty(login_response)){
                        try {
                            JSONObject json = new JSONObject(login_response);
                            JSONObject data = json.optJSONObject("data");
                            // A reply with no "data" object does nothing, and the screen stays
                            // open behind the closed dialog.
                            if(data != null){
                                // 清除一键登录临时变量
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("current_copy_logincode", "");
                                ClipboardHelper.getInstance(activity).clearClip();  // 删除掉本地剪切板内的数据
                                // Builds UserInfo from the "data" JSON text with the shared Gson,
                                // then makes it the current user and runs the shared login setup.
                                UserInfo userInfo = QunApplication.getGson().fromJson(data + "", UserInfo.class);
                                LogUtil.e("userInfo:"+userInfo.toString());
                                QunApplication.getInstance().setUserInfo(userInfo);
                                InitUtils.initLoginData(userInfo);
                                String uidstr = userInfo.getUid()+"";
                                if(!StringUtils.isNullOrEmpty(uidstr)){
                                    // Asks for the messaging binding for this uid. Its reply comes
                                    // back through SuccBindId, which stores and connects the
                                    // token.
                                    presenter.bindId(uidstr);
                                }
                                QunApplication.cancelState = false;
                                // A sticky post stays with EventBus, so a subscriber that
                                // registers after this point, such as a screen opened next, still
                                // gets RefreshEvent("2").
                                EventBus.getDefault().postSticky(new RefreshEvent("2"));
                                // This device query runs only when the stored flag
                                // "is_use_shuzilm" is 1. It sends the manifest "UMENG_CHANNEL"
                                // value and the stored "uid", and any exception is caught so
                                // navigation still goes ahead.
                                if(SpUtils.getInstance(activity).getKeyInt("is_use_shuzilm", 0)==1){
                                    try {
                                        final String channel = RequestAtom.getAppMetaData(QunApplication.getInstance(), "UMENG_CHANNEL");  // 渠道信息
                                        final String uid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");
                                        Main.getQueryID(activity, channel, uid,1, new Listener() {
                                            @Override
                                            public void handler(String s) {
                                                LogUtil.e("Main.getQueryID    " + s);
                                                // Only a non-empty query result is passed on to
                                                // UploadUtils for the device status report.
                                                if(!StringUtils.isNullOrEmpty(s)){
                                                    // 获取用设备状态
                                                    UploadUtils.getDeviceStatus(activity, s, 1);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The optional "check" object saves the is_other and is_app flags
                                // and marks is_need_upload as true. If it is absent, the earlier
                                // stored values stay as they were.
                                JSONObject check = data.optJSONObject("check");
                                if(check != null){
                                    int is_other = check.optInt("is_other");
                                    int is_app = check.optInt("is_app");
                                    SpUtils.getInstance(activity).putKeyInt("is_other", is_other);
                                    SpUtils.getInstance(activity).putKeyInt("is_app", is_app);
                                    SpUtils.getInstance(activity).putKeyBoolean("is_need_upload", true);
                                }
                                // Opens MainActivity and then closes the other activities through
                                // ActivityManager, so back does not return to the login screens.
                                ActivityUtils.switchTo(activity, MainActivity.class);
                                ActivityManager.getInstance().finishAllExceptActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        finish();
                    }
                }

            }
        });
    }

    @Override
    public void succAddCircleComments(String p, CmtlistInfo commentsInfos) {
    }

    @Override
    public void succgetUserChannelNum(String data, int type) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfoList) {

    }

    @Override
    public void succPushReCommend(String uid, int status, String nowuid, String userno) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> bitTaskInfoList) {

    }

    @Override
    public void succGetShareInfo(String title, String desc, String imgUrl, String shareLink) {

    }

    @Override
    public void succNewBitTaskUpdate(int bittype, int jobType, String progress, int comlevel) {

    }

    @Override
    public void succGetZanList(boolean type, List<ArticleInfo> articleInfoList, int flag) {

    }

    @Override
    public void succGetWalletFlowList(boolean type, List<ParticularsInfo> particularsInfoList) {

    }

    @Override
    public void succGetUserWallet(String withDrawNum, String totalIncome, String canDrawNum, String havaUsed, String titlebank, String bankCodeAccount, int approveStatus, String confirmTime) {

    }

    @Override
    public void succGetBlackList(boolean type, List<UserInfo> followInfoList) {

    }

    @Override
    public void succPushStatusUpdate(int type) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int id, String inviteUid) {

    }

    @Override
    public void succGetVersion(JSONObject json) {

    }

    @Override
    public void succBindWx(String wxNo,String x) {

    }

    @Override
    public void succGetArticleStatus(JSONObject json) {

    }

    @Override
    public void succGetShareChannel(JSONObject json, int shareType) {

    }

    @Override
    public void dealNoNet() {
    }

    @Override
    public void errorDealWith(Exception e) {
        // Request exceptions and server error codes both go to CodeUtil, which handles the
        // user-facing reaction.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void onError(int type) {

    }

    /**
     * 手机号绑定时候，需要监听手机号的EditText
     */
    TextWatcher watcher2 = new TextWatcher() {
        // Before and during each edit both buttons drop to their grey look. afterTextChanged then
        // works out the real state, so the grey only lasts for the edit itself.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * 获取验证码 文字颜色、文字背景
             * */
            tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
            tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
            /**
             * 立即绑定button背景
             * */
            bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * 获取验证码 文字颜色、文字背景
             * */
            tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
            tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
            /**
             * 立即绑定button背景
             * */
            bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
        }

        @Override
        public void afterTextChanged(Editable s) {
            /**
             * 立即绑定button背景
             * */
            if(!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(),"")
                && !StringUtils.isNullOrEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().length()>3){
                bind_now.setBackgroundResource(R.drawable.color_494d5a_6dp);
            }else{
                bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
            }

            /**
             * 获取验证码 文字颜色、文字背景
             * */
            if(!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(),"")){
                tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
                tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.navbg_23dp));
            }else{
                tv_showandget_code.setTextColor(getResources().getColor(R.color.white));
                tv_showandget_code.setBackground(getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
            }
        }
    };

    TextWatcher watcher = new TextWatcher() {
        // Watches the code field in every mode and only sets the bind button's background.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * 立即绑定button背景
             * */
            bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * 立即绑定button背景
             * */
            bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With a stored phone in types 1 and 3, the field holds masked text, so only the code
            // length is checked. Checking the masked phone with isMobileNO would not reflect the
            // real number.
            if((type==1||type==3) && !StringUtils.isNullOrEmpty(phone)) {  // 修改手机号验证时
                if(!StringUtils.isNullOrEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().length()>3){
                    bind_now.setBackgroundResource(R.drawable.color_494d5a_6dp);
                }else{
                    bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
                }
            } else {
                /**
                 * 立即绑定button背景
                 * */
                if(!StringUtils.isNullOrEmpty(et_phone.getText().toString().trim()) && StringUtils.isMobileNO(et_phone.getText().toString().trim(),"")
                        && !StringUtils.isNullOrEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().length()>3){
                    bind_now.setBackgroundResource(R.drawable.color_494d5a_6dp);
                }else{
                    bind_now.setBackgroundResource(R.drawable.color_c3c4c7_6dp);
                }
            }
        }
    };
}
