/*
 * Runs the login screen, which logs in with a phone number and an SMS code or starts WeChat
 * authorization. The login request goes through the presenter. Its replies come back through the
 * LoginView callbacks: succGetCode, succLoginCode, SuccBindId and the error handlers. On each
 * resume, a non-empty "wx_code" from SpUtils is sent as a login with an empty phone. A successful
 * login stores the user fields, binds the uid, opens MainActivity if no running task starts with
 * it, and finishes. The login button is disabled on tap and re-enabled by failed validation, by
 * every error callback and by any login reply.
 */
package com.belrara.tuitui.modules.login.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.login.presenter.LoginPresenter;
import com.belrara.tuitui.modules.login.view.LoginView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.toolutil.ActivityManager;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {
    ImageView back;
    TextView top_text;
    RelativeLayout wx_re;
    TextView login_btn, get_code, text_agree;
    EditText input_code, phone;
    /**
     * Time in milliseconds of the last login tap that isFastClick accepted. It starts at 0, so the
     * first tap always passes.
     */
    private long lastClickTime;
    /**
     * Read again on every resume from the "wx_code" preference, not only once.
     */
    private String WX_CODE = "";
    /**
     * Created in init with 60000 ms total and 1000 ms ticks, so it drives the 60-second resend
     * countdown.
     */
    TimeCountTimer timeCountTimer;

    @Override
    protected void setView() {
        super.setView();
        this.setContentView(R.layout.activity_login);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on each resume so that a code stored while the activity was paused is picked up
        // when it returns. The empty first argument means no phone number goes with it.
        WX_CODE = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("wx_code", "");
        if (! StringUtils.isNullOrEmpty(WX_CODE)) {
            presenter.loginCode("", WX_CODE);
        }

        // Requested again on each resume with request code 200. The listener ignores both grant
        // and denial, so the outcome changes nothing here.
        checkPermission();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };

    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    @Override
    protected void init() {
        super.init();
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.GONE);
        top_text = (TextView) findViewById(R.id.top_text);
        top_text.setText(R.string.login);
        get_code = (TextView) findViewById(R.id.get_code);
        wx_re = (RelativeLayout) findViewById(R.id.wx_re);
        login_btn = (TextView) findViewById(R.id.loginbtn);
        input_code = (EditText) findViewById(R.id.input_code);
        phone = (EditText) findViewById(R.id.phone);
        text_agree = (TextView) findViewById(R.id.text_agree);
        back.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        wx_re.setOnClickListener(this);
        get_code.setOnClickListener(this);
        text_agree.setOnClickListener(this);
        // The timer is built once here and restarted on each accepted code request.
        timeCountTimer = new TimeCountTimer(60000, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // cancelState is true only while finishActivitys runs, then reset before this
                // activity finishes itself.
                QunApplication.cancelState = true;
                ActivityManager.getInstance().finishActivitys();
                QunApplication.cancelState = false;
                finish();
                break;
        }
        // Every key, including back, still reaches the superclass handler after the branch above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                QunApplication.cancelState = true;
                ActivityManager.getInstance().finishActivitys();
                QunApplication.cancelState = false;
                finish();
                break;
            case R.id.loginbtn: {
                // Taps within 3000 ms of the last accepted tap are dropped. With a tap at 10000
                // ms, one at 12500 is ignored (2500 < 3000) and one at 13000 is accepted.
                if (isFastClick()) {
                    return;
                }
                // Disabled before validation so the request cannot be sent twice. Each empty-input
                // branch below re-enables it at once, and a sent request waits for a presenter
                // callback.
                login_btn.setEnabled(false);
                String phone1 = phone.getText().toString().trim();
                String input_code1 = input_code.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(phone1)) {
                    Toast.makeText(this, "输入的手机号为空", Toast.LENGTH_SHORT).show();
                    login_btn.setEnabled(true);
                } else if (StringUtils.isNullOrEmpty(input_code1)) {
                    Toast.makeText(this, "输入的验证码为空", Toast.LENGTH_SHORT).show();
                    login_btn.setEnabled(true);
                } else {
                    presenter.loginCode(phone1, input_code1);
                }
                break;
            }
            case R.id.wx_re:
                // WeChat login is refused when the package is not installed, so no request reaches
                // the WeChat API.
                if (! StringUtils.isAvilible(this, "com.tencent.mm")) {
                    Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is set before the request is sent. The "snsapi_userinfo" scope asks for
                // user-info authorization.
                QunApplication.isWXLogin = true;
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                QunApplication.weChatApi.sendReq(req);
                break;
            case R.id.get_code: {
                // Unlike the login path, the text is not trimmed before the empty and isMobileNO
                // checks.
                String phone1 = phone.getText().toString();
                if (! StringUtils.isNullOrEmpty(phone1)) {
                    if (StringUtils.isMobileNO(phone1, "")) {
                        get_code.setTextColor(getResources().getColor(R.color.color_969696));
                        // The countdown starts before getCode is called, so the button stays
                        // locked for 60 s whatever the request returns.
                        timeCountTimer.start();
                        presenter.getCode(phone1);
                    } else {
                        Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "输入的手机号为空", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.text_agree:
                Intent intent = new Intent(this, X5WebViewActivity.class);
                // The URL comes from the "agreement_url" preference, with the built-in default
                // when it is absent. It reaches the web view as the "urlString" extra.
                String title_urlString = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("agreement_url", "http://203.0.113.8/feedback");
                LogUtil.e("title_urlString:" + title_urlString);
                intent.putExtra("urlString", title_urlString);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The timestamp changes only when a tap is accepted, so rapid repeated taps do not push the
     * 3-second window forward.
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
    public void onError(int requestCode) {
        // Each error path re-enables the login button that the login tap disabled.
        login_btn.setEnabled(true);
    }

    @Override
    public void errorDealWith(Exception exception) {
        CodeUtil.dealErrcode(this, exception);
        login_btn.setEnabled(true);
    }

    @Override
    public void errorDealCode(int errorCode, String errorMsg) {
        CodeUtil.dealCode(this, errorCode, errorMsg);
        login_btn.setEnabled(true);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void succGetCode(JSONObject jsonObject) {
        // optInt returns 0 when "error_code" is absent, so such a reply counts as success. A
        // non-zero code goes to CodeUtil with "error_msg".
        int errorCode = jsonObject.optInt("error_code");
        if (errorCode == 0) {
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            int statusCode = jsonObject1.optInt("statusCode");
        } else {
            CodeUtil.dealCode(this, errorCode, jsonObject.optString("error_msg"));
        }
    }

    @Override
    public void succLoginCode(JSONObject jsonObject) {
        // Re-enabled before branching, so both success and failure leave the button usable.
        login_btn.setEnabled(true);
        int errorCode = jsonObject.optInt("error_code");
        // data is read before error_code is checked. It is only used on success, where it is
        // parsed into UserInfo; a reply without data goes to CodeUtil like a non-zero code.
        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
        if (errorCode == 0 && jsonObject1 != null) {
            // Gson maps the "data" object onto UserInfo. Fields missing from the JSON keep their
            // defaults.
            UserInfo userInfo = QunApplication.getGson().fromJson(jsonObject1.toString(), UserInfo.class);
            LogUtil.e("userInfo:" + userInfo.toString());
            QunApplication.getInstance().setUserInfo(userInfo);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", userInfo.getSid());
            // Concatenating with "" turns each value into text. For a reference, null becomes the
            // text "null".
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", userInfo.getUid() + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", userInfo.getNickname() + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", userInfo.getPic() + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", userInfo.getBig_pic() + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_sid_time", userInfo.getExpire());
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", userInfo.getMobile() + "");
            // LoginState and recPull are set only after all the user fields above are stored.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", true);
            QunApplication.recPull = true;

            if (! StringUtils.isNullOrEmpty(userInfo.getUid() + "")) {
                // Binding is a separate presenter call. Its reply arrives in SuccBindId, which
                // reports only non-zero error codes.
                presenter.bindId(userInfo.getUid() + "");
            }
            // A new MainActivity starts only when none of the first 10 running tasks has it as its
            // base. In both cases this activity then finishes.
            if (!isExistMainActivity(MainActivity.class)) {
                Intent intent = new Intent(this,
                        MainActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            CodeUtil.dealCode(this, errorCode, jsonObject.optString("error_msg"));
        }
    }

    @Override
    public void SuccBindId(JSONObject jsonObj) {
        // A successful bind needs no action here, so only failures reach CodeUtil.
        int error_code = jsonObj.optInt("error_code");
        if (error_code != 0) {
            CodeUtil.dealCode(this, error_code, jsonObj.optString("error_msg"));
        }
    }

    /**
     * The countdown lives on the get_code view. Each tick locks the view and shows the remaining
     * seconds.
     */
    private class TimeCountTimer extends CountDownTimer {

        public TimeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            get_code.setClickable(false);
            // Integer division truncates, so a tick at 59400 ms shows 59.
            get_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the label, the colour and the clickability that were changed when the code
            // was requested.
            get_code.setText("重新获取验证码");
            get_code.setTextColor(getResources().getColor(R.color.reddish_pink));
            get_code.setClickable(true);
        }
    }

    // 判断MainActivity是否在数据栈中
    private boolean isExistMainActivity(Class<?> cls) {
        // An implicit check first confirms that the class resolves to an installed component. Then
        // the base activity of up to 10 running tasks from getRunningTasks(10) is compared with
        // it. It returns false when the class does not resolve or no compared task matches.
        Intent intent = new Intent(LoginActivity.this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (android.app.ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

}
