/*
 * Runs the Alipay withdraw form. The amount comes in through the intent, and the submit button is
 * enabled only while both the account field and the name field hold text. A click that passes the
 * three-second guard sends the amount, account and name to MePresenter.withDraw. The result
 * arrives in succWithDraw. A non-empty code string is shown as a toast, and the handler closes the
 * page 800 ms later. Otherwise a dialog built from the response is shown. Every exit after a
 * result posts ReloadWithDrawPage(2) on EventBus before finish(), so the withdraw page that is
 * listening can reload. Only succWithDraw and the error callbacks act; the other MeView results
 * are ignored.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.NotificationsUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 支付宝绑定体现
 */
public class AliBindActivity extends NewBaseActivity<MeView, MePresenter> implements MeView {
    /**
     * These view fields are filled by ButterKnife.bind in init and cleared by unbind, so they are
     * null before binding and after unbinding.
     */
    @BindView(R.id.tv_withdraw_num)
    TextView tv_withdraw_num;
    @BindView(R.id.et_account_num)
    EditText et_account_num;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.withdraw_now)
    TextView withdraw_now;

    /**
     * Amount read from the intent in init, shown with the 元 suffix and sent unchanged as the
     * second argument of withDraw.
     */
    private int withdraw_num;
    /**
     * Starts at 0, so the first click always passes isFastClick because its gap from 0 is far
     * above 3000 ms.
     */
    private long lastClickTime;
    /**
     * Holds this activity so the anonymous dialog listeners and NotificationsUtils calls in
     * succWithDraw can reach it.
     */
    Activity activity;
    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_alibind;
    }

    @Override
    protected void init() {
        // super.init runs first, then bind; the bound fields are used on the lines after bind, so
        // calling them earlier would hit null fields.
        super.init();
        activity=this;
        ButterKnife.bind(this);//一般在最开始的第一步调用
        // If the extra is missing the default 0 applies, so the label reads "0元" and a click would
        // submit 0.
        withdraw_num=getIntent().getIntExtra("withdraw_num",0);
        tv_withdraw_num.setText(withdraw_num+"元");
    }

    @OnTouch({R.id.et_account_num, R.id.et_name})//页面有input输入控件也可以使用
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_account_num:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    et_account_num.setCursorVisible(true);
                }
                break;
            case R.id.et_name:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    et_name.setCursorVisible(true);
                }
                break;
        }
        return false;
    }

    @OnTextChanged(value = {R.id.et_account_num, R.id.et_name},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        resetView();
    }
    @OnClick({R.id.withdraw_now})
    void withdraw_now() {
        // Repeated clicks inside the three-second window are dropped before any field is read or a
        // request is sent.
        if (isFastClick()) {
            return;
        }
        // The inputs are trimmed but not checked here; an empty value can only be sent if the
        // button is enabled, and resetView keeps it disabled in that case.
        String account_num = et_account_num.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        presenter.withDraw(2,withdraw_num, account_num, name);
    }
    /**
     * Example: a click at 10000 ms passes and stores 10000; a click at 12000 ms (gap 2000) returns
     * true; a click at 13500 ms (gap 3500) passes. A blocked click does not update lastClickTime,
     * so it does not extend the window.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
    /**
     * Example: account "abc" with name "  " trims to an empty name, so the button turns the grey
     * drawable and is disabled; once both fields hold non-blank text it switches to the dark
     * drawable and is enabled.
     */
    public void resetView() {
        String account = et_account_num.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        if (!StringUtils.isNullOrEmpty(account) && !StringUtils.isNullOrEmpty(name)) {
            withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_494d5a_6dp));
            withdraw_now.setEnabled(true);
        } else {
            withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_c3c4c7_6dp));
            withdraw_now.setEnabled(false);
        }
    }

    //      自带属性titleView
    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The title bar's left button closes the page without posting any reload event.
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //      点击手机物理上取消加载当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls finish, and the key event is still passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }
    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this,code,msg);
    }
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this,e);
    }



    /**
     * No network and the generic error callbacks do nothing here, so on those paths the page stays
     * as it was.
     */
    @Override
    public void dealNoNet() {
    }

    @Override
    public void onError(int i) {
    }



    /**
     * From here on, every MeView callback except succWithDraw has an empty body; this screen
     * reacts only to the withdraw result and the errors above.
     */
    @Override
    public void succAddCircleComments(String content, CmtlistInfo info) {

    }

    @Override
    public void succPushReCommend(String code, int page, String recommend_reject_tips, String share_desc) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succGetShareInfo(String msg_desc, String detail, String img_url, String img_url_square) {

    }
    @Override
    public void succReport(JSONObject data) {

    }

    @Override
    public void succUpdateNickName(JSONObject data) {

    }

    @Override
    public void SuccBindId(JSONObject data) {

    }

    @Override
    public void succwithDrawCheckSms(String code) {

    }
    @Override
    public void succWithDraw(String code, JSONObject data) {
        // A non-empty code is treated as a message for the user: it is toasted, and handler
        // message 0 closes the page after 800 ms so the toast is visible first.
        if(!StringUtils.isNullOrEmpty(code)){
            ToastUtils.show(code);
            handler.sendEmptyMessageDelayed(0,800);
        }else{
            // If data or its "data" object is null, nothing happens: no dialog, no reload event,
            // and the page stays open.
            if(data!=null){
                JSONObject dataObj=data.optJSONObject("data");
                if(dataObj!=null){
                    // optString returns an empty string for a missing key, so an absent title or
                    // content gives a blank dialog text and no exception.
                    String tips=dataObj.optString("msg_title");//检测未开启系统通知时弹框弹框文案
                    String msg=dataObj.optString("msg_content");
                    //要判断该用户是否开启系统通知了 未开启 则弹框提示
                    if(NotificationsUtils.isNotificationEnabled(activity)){
                        //弹框1
                        DialogHelper.showRemindDialog(activity, tips, msg, "我知道了", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                // The reload event is posted before finish so the withdraw page
                                // receives it even though this activity is closing.
                                EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
                                finish();
                            }
                        });
                    }else{
                        //弹框2
                        DialogHelper.showTwoChoiceDialog(activity, tips, msg,
                                "不开启",
                                "开启提醒通知",
                                getResources().getColor(R.color.color_969697),
                                new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        // The first choice closes the page without touching
                                        // notification settings, posting the same reload event.
                                        EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
                                        finish();
                                    }
                                }, new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        //打开推送
                                        NotificationsUtils.openPush(activity);
                                        // This choice opens the notification settings first, then
                                        // posts the reload and closes, matching the other exits.
                                        EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
                                        finish();
                                    }
                                });
                    }
                }
            }

        }

    }


    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succGetBlackList(boolean is_refresh, List<UserInfo> infos) {

    }

    @Override
    public void succGetCode(JSONObject data) {

    }

    @Override
    public void succGetUserWallet(String unwithdraw, String token, String token_total, String token_lock, String engel_balance, String engle_today_coin, int have_alipay, String herf) {

    }

    @Override
    public void succLogout(JSONObject data) {

    }

    @Override
    public void succBindWx(String code,  String wechat_bind_tips) {

    }

    @Override
    public void succHandleInvitation(JSONObject data) {

    }

    @Override
    public void succGetWalletFlowList(boolean is_refresh, List<ParticularsInfo> infos) {

    }

    @Override
    public void succgetInvite(int is_invited, String from_msg) {

    }

    @Override
    public void succUploadImage(JSONObject data, String img_url) {

    }

    @Override
    public void succgetUserChannelNum(String ways, int codeId) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject data) {

    }
    @Override
    public void succGetInviteNickname(String msg, int is_able, String tips) {
    }
    @Override
    public void succGetreportReasonList(List<ReportInfo> infos) {

    }




    @Override
    public void succGetZanList(boolean is_refresh, List<ArticleInfo> infos, int total) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> infos) {

    }

    @Override
    public void succNewBitTaskUpdate(int task_id, int type, String url, int is_done) {

    }

    @Override
    public void succPushStatusUpdate(int type) {

    }

    /**
     * The version and share-channel results are also ignored on this screen.
     */
    @Override
    public void succGetVersion(JSONObject data) {
    }
    @Override
    public void succGetShareChannel(JSONObject data, int type) {

    }

    //提示后延时刷新提现页并关闭当前页
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0, sent with an 800 ms delay from succWithDraw, posts the reload event
            // and finishes; any other message code does nothing.
            if(msg.what==0){
                EventBus.getDefault().post(new RefreshEvent.ReloadWithDrawPage(2));
                finish();
            }
        }
    };



}
