/*
 * Runs the cash-withdrawal screen: it loads wallet data, lets the user pick a payout method and an
 * amount option, and submits a withdrawal. The presenter's walletWithDrawPage reply fills the
 * balance, bind flags, account details and the amount list, then picks the method from
 * last_withdraw_type. RefreshView shows the panels for the chosen method and calls resetView,
 * which enables or greys the submit button from the remaining count, the selection and the
 * balance. The submit button goes to wx_withdraw or alipay_withdraw, which either start a binding
 * step or call presenter.withDraw. EventBus events for WeChat login and page reload re-enter this
 * flow, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AllowWithDrawInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.adapter.OnLineWithDrawAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.NotificationsUtils;
import com.toolutil.StatusBarUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.MyGridView;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class OnlineWithDrawActivity extends BaseActivityWithOutTitle<MeView, MePresenter> implements MeView, View.OnClickListener{
    /**
     * Held for dialogs, intents and adapters created inside anonymous listeners, where "this"
     * would mean the listener.
     */
    private Activity activity;
    private ImageView img_back;
    private LinearLayout ll_withdraw_wx,ll_withdrawbg_zhifub;
    private RelativeLayout rl_about_wx;
    private CircleImageView last_wx_pic;
    private TextView last_wx_name,tv_help_link;
    private LinearLayout viewloader_load;
    private TextView text_current_money,withdraw_record,symbol,withdraw_times;
    private LinearLayout ll_about_alipay;
    private TextView user_balance,et_account_number,et_user_name,withdraw_now,withdraw_note;
    private MyGridView grid_drawwith;
    private OnLineWithDrawAdapter adapter;
    /**
     * The same list object stays shared with the adapter for the activity's lifetime; it is
     * refilled with clear and addAll and never replaced, so the adapter keeps seeing it.
     */
    private List<AllowWithDrawInfo> withDrawInfos;

    private int current_choose_way = 0;//0 微信，1 支付宝
    /**
     * -1 means no amount option is selected; every server reload sets it back to -1.
     */
    private int current_choose = -1;//选择金币的位置

    /**
     * tips_msg becomes the help link text and tips_url is the page opened when that link is
     * tapped; both come from the wallet page response.
     */
    private String tips_msg,tips_url;

    /**
     * Only 0, 1 and 2 are mapped when the page loads: 0 or 1 selects way 0 and 2 selects way 1,
     * while any other value keeps the current way.
     */
    private int last_withdraw_type = 2;//上次提现方式
    private String unit = "";
    /**
     * Kept as the server's text and parsed with Double.parseDouble wherever it is compared, so an
     * empty value counts as zero.
     */
    private String balance = "";
    private String balance_msg = "" ,display_msg;

    private String  aliPay_account ="";//支付宝账号
    private  String aliPay_name = "";//支付宝名字

   private String  wx_name; //微信名字
   private String  wx_pic;//微信头像
    private int aliPay_bind; //1 已经绑定  0  未绑定
    private int wx_bind;//1 已经绑定  0  未绑定
    private int phone_bind;

    private String  phone_num;
    private int alert_phone_flag;
    private String  alert_phone_flag_msg_title;
    private String  alert_phone_flag_msg_content,alert_phone_flag_msg_button;
    /**
     * Today's remaining withdrawal count; at zero or below, resetView disables the submit button
     * whatever else is chosen.
     */
    private int  withdraw_num;
    private String wx_alert_msg;//微信未绑定弹窗提示
    private String alipay_alert_msg;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_onlinedrawwith);
        activity = this;
        // Registered before initView so the WeChat-login and reload events reach this screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Binds the views, wires the click listeners and the grid adapter, draws the default way-0
     * state, and then asks the presenter for the page data, which arrives later in
     * succwalletWithDrawPage.
     */
    private void  initView(){
        img_back               = findViewById(R.id.img_back);
        ll_withdraw_wx         = findViewById(R.id.ll_withdraw_wx);
        ll_withdrawbg_zhifub   = findViewById(R.id.ll_withdrawbg_zhifub);

        img_back.setOnClickListener(this);
        ll_withdraw_wx.setOnClickListener(this);
        ll_withdrawbg_zhifub.setOnClickListener(this);

        rl_about_wx     = findViewById(R.id.rl_about_wx);
        last_wx_pic   = findViewById(R.id.last_wx_pic);
        last_wx_name  = findViewById(R.id.last_wx_name);
        tv_help_link  = findViewById(R.id.tv_help_link);
        tv_help_link.setOnClickListener(this);
        viewloader_load = findViewById(R.id.viewloaderload);//loading

        text_current_money  = findViewById(R.id.text_current_money);
        withdraw_record     = findViewById(R.id.withdraw_record);
        withdraw_record.setOnClickListener(this);

        symbol             = findViewById(R.id.symbol);

        ll_about_alipay     = findViewById(R.id.ll_about_alipay);
        withdraw_times  = findViewById(R.id.withdraw_times);
        user_balance        = findViewById(R.id.user_balance);

        withdraw_note       = findViewById(R.id.withdraw_note);
        withdraw_note.setOnClickListener(this);

        grid_drawwith       = findViewById(R.id.grid_onlinedrawwith);
        withDrawInfos     = new ArrayList<>();
        // The callback passes the tapped grid position so the activity can keep exactly one option
        // selected.
        adapter             = new OnLineWithDrawAdapter(activity,0,withDrawInfos, new OnLineWithDrawAdapter.WithDrawItemClick() {
            @Override
            public void ChooseClick(int position) {
                // Ignores positions that are not in the current list, for example a tap that
                // arrives while a reload has just emptied it.
                if (withDrawInfos != null && withDrawInfos.size() > position) {
                    // Works the same as current_choose >= 0: the old selection is cleared only
                    // when one exists.
                    if (current_choose > 0 || current_choose == 0) {
                        withDrawInfos.get(current_choose).setSelected(false);
                    }
                    withDrawInfos.get(position).setSelected(true);
                    current_choose = position;
                    adapter.notifyDataSetChanged();

                    // Rechecks the submit button, because the new amount may be more or less than
                    // the balance.
                    resetView();
                }
            }
        });

        grid_drawwith.setAdapter(adapter);
        // Html.fromHtml turns the text into a Spanned, so the symbol is shown through the HTML
        // parser.
        symbol.setText(Html.fromHtml(" ¥ "));
        et_account_number  = findViewById(R.id.et_account_number);
        et_user_name            = findViewById(R.id.et_user_name);

        withdraw_now    = findViewById(R.id.withdraw_now);
        withdraw_now.setOnClickListener(this);




        // Draws the way-0 layout with empty data first; the presenter reply later fills the fields
        // and calls RefreshView again.
        RefreshView();
        presenter.walletWithDrawPage();
    }

    //重置提现显示布局
    public void resetView() {
        // Both branches apply the same rule. The button is enabled only if withdraw_num > 0, an
        // option is selected, and the balance is at least that option's money. With balance "12.5"
        // and an option of "10", 12.5 >= 10 enables it, while an option of "20" greys it with
        // color_c3c4c7_6dp.
        if (current_choose_way == 0) {
            double balance_double = StringUtils.isNullOrEmpty(balance) ? 0 : Double.parseDouble(balance);//余额
            // The left side works out to current_choose < 0, so nothing is selected and tem is 0;
            // otherwise the option's money string is parsed, and an empty string also gives 0.
            int tem = current_choose <= 0 && current_choose !=0 || StringUtils.isNullOrEmpty(withDrawInfos.get(current_choose).getMoney()) ? 0 : Integer.parseInt(withDrawInfos.get(current_choose).getMoney());
            int min_money_nedded = tem;//最小是价格
            // Updates the remaining-count text on every call, even when the button ends up
            // disabled for another reason.
            if (withdraw_num > 0) {
                withdraw_times.setText("今日还可提现" + withdraw_num + "次");
                // The current_choose < 0 test is needed because tem is 0 when nothing is selected,
                // so a balance of 0 would otherwise pass the comparison.
                if (current_choose < 0 || balance_double < min_money_nedded) {//当前未选中任何提现金额或余额不足

                    withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_c3c4c7_6dp));

                    withdraw_now.setEnabled(false);
                } else {
                    withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_494d5a_6dp));
                    withdraw_now.setEnabled(true);
                }
            } else {
                withdraw_times.setText("今日已无提现次数");

                withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_c3c4c7_6dp));

                withdraw_now.setEnabled(false);
            }
        }else if (current_choose_way == 1){
            String key_allow_withdraw = aliPay_account;
            String key_allow_torealname = aliPay_name;
            double balance_double = StringUtils.isNullOrEmpty(balance) ? 0 : Double.parseDouble(balance);//余额
            // Same selection-to-amount rule as in the way-0 branch.
            int tem = current_choose <= 0 && current_choose !=0 || StringUtils.isNullOrEmpty(withDrawInfos.get(current_choose).getMoney()) ? 0 : Integer.parseInt(withDrawInfos.get(current_choose).getMoney());
            int min_money_nedded = tem;//最小是价格
            if (withdraw_num > 0) {
                withdraw_times.setText("今日还可提现" + withdraw_num + "次");
                if (current_choose < 0 || balance_double < min_money_nedded) {//当前未选中任何提现金额或余额不足
                    withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_c3c4c7_6dp));

                    withdraw_now.setEnabled(false);
                } else {
                    withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_494d5a_6dp));
                    withdraw_now.setEnabled(true);
                }
            } else {
                withdraw_times.setText("今日已无提现次数");

                withdraw_now.setBackground(getResources().getDrawable(R.drawable.color_c3c4c7_6dp));

                withdraw_now.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v){
       // The base class sees every click first; the switch below handles only this screen's view
       // ids.
       super.onClick(v);
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_withdraw_wx:
                // Changing the method only redraws the panels and the button state; the chosen
                // amount option stays selected.
                current_choose_way = 0;
                RefreshView();
                break;
            case R.id.ll_withdrawbg_zhifub:
                current_choose_way = 1;
                RefreshView();
                break;
            case R.id.tv_help_link:
                // Does nothing until the wallet page response has supplied tips_url.
                if (!StringUtils.isNullOrEmpty(tips_url)) {
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", tips_url);
                    startActivity(intent);
                }
                break;
            case R.id.withdraw_note:
                //提现说明
                if (isFastClick()){
                    return;
                }
                DialogHelper.WithDrawNote(getSupportFragmentManager(),activity);
                break;
            case R.id.withdraw_now ://立即提现

                // Stops a double tap from sending two withdrawal requests.
                if (isFastClick())  return;
                if (current_choose_way == 1) {
                    alipay_withdraw();
                }
                else if (current_choose_way == 0) {
                    wx_withdraw();
                }
                break;
            case R.id.withdraw_record :
                if (isFastClick()) return ;
                //提现记录
                Intent intent = new Intent(activity, NewWebActivity.class);
                // The record page address is read from saved preferences under "cash_out_url",
                // with "" if it has never been saved.
                intent.putExtra("urlString", SpUtils.getInstance(activity).getKeyString("cash_out_url", ""));
                startActivity(intent);
                break;
        }
    }

    //微信登录绑定
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.WechatLogin event) {
        // Only type "2" login events are for this screen; the auth code is taken from preferences,
        // not from the event.
        if (event.getType().equals("2")) {
           String  wxcode = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("wx_code", "");
            // If no code has been saved, nothing is sent and wx_bind stays as it is.
            if (!StringUtils.isNullOrEmpty(wxcode)) {
                presenter.bindWx(wxcode);
            }
        }
    }

    //刷新提现页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.ReloadWithDrawPage refreshEvent) {
        // Type 1 redraws with the current fields and then fetches fresh data; type 2 closes the
        // screen.
        if (refreshEvent.getType() == 1) {//重新刷新数据
            RefreshView();

            // Guards the presenter call, which is the only one in this class that checks presenter
            // for null.
            if(presenter!=null)
                presenter.walletWithDrawPage();
        }else if (refreshEvent.getType() == 2) {
            finish();
        }
    }


    //微信提现
    private void wx_withdraw() {
        // Repeats the checks resetView applies to the button, so a click that gets past a stale
        // button state still cannot submit.
        if (withDrawInfos == null) {
            return;
        }
        // Works the same as current_choose >= size(): an index past the end of the list returns
        // early.
        if (withDrawInfos.size() < current_choose || withDrawInfos.size() == current_choose) {
            return;
        }
        int withdraw_money = 0;
        // With no selection there is no amount to send.
        if (current_choose < 0)
            return;
        else {
            if (!StringUtils.isNullOrEmpty(withDrawInfos.get(current_choose).getMoney())) {
                withdraw_money = Integer.parseInt(withDrawInfos.get(current_choose).getMoney());
            }
        }
        //获取可提现金币

        double allowWithdraw = StringUtils.isNullOrEmpty(balance) ? 0 : Double.parseDouble(balance);
        // Example: balance "5.00" with option "10" gives 5.0 < 10, so the method returns silently
        // with no message.
        if (allowWithdraw < withdraw_money)
            return;
        // An unbound account starts the WeChat binding flow instead of withdrawing. A bind value
        // other than 0 or 1 does neither.
        if (wx_bind == 0) {

            DialogHelper.showWxPayDialog(activity, "", wx_alert_msg, "取消", "立即绑定", null, new DialogListener() {
                @Override
                public void handleMessage() {
                    // Checks that the WeChat app package is installed before calling the SDK, and
                    // shows a toast if it is not.
                    if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                        ToastUtils.show("未安装微信");
                        return;
                    }
                    QunApplication.isWXShowQuan = true;
                    // Sends a WeChat SDK authorization request with the snsapi_userinfo scope.
                    // Binding completes only when a type "2" WechatLogin event arrives and a saved
                    // wx_code is found.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    QunApplication.weChatApi.sendReq(req);
                }
            });
            return;
        } else if (wx_bind == 1) {
            // The presenter's method code is 1 here and 2 for the other way, so it does not follow
            // current_choose_way's 0/1 numbering.
            presenter.withDraw(1, withdraw_money,"","");
        }

    }

/**
 * Runs the same index and balance checks as wx_withdraw. An unbound account opens AliBindActivity
 * with the amount; a bound one submits account and name. The loader is shown only here, and the
 * withdraw result, error and onError callbacks hide it.
 */
private void  alipay_withdraw() {
        String key_allow_withdraw = aliPay_account;//支付宝账号
        String key_allow_torealname = aliPay_name;//支付宝名字

        if (withDrawInfos == null) {
            return;
        }
        // Works the same as current_choose >= size().
        if (withDrawInfos.size() < current_choose || withDrawInfos.size() == current_choose) {//当前的选择项目超出界限
            return;
        }
        //提现金额
    int withdraw_money = 0;
        if (current_choose < 0)//当前无选择
            return;
        else {
            if (!StringUtils.isNullOrEmpty(withDrawInfos.get(current_choose).getMoney())) {
                withdraw_money = Integer.parseInt(withDrawInfos.get(current_choose).getMoney());
            }
        }
        //获取可提现金币

    double allowWithdraw = StringUtils.isNullOrEmpty(balance) ? 0 : Double.parseDouble(balance);

    // Compares the parsed balance with the integer amount, just as wx_withdraw does.
    if (allowWithdraw < withdraw_money) {//可提现金额少于所选金额
        return;
    }
    if (aliPay_bind == 0) {//未设置支付宝
        Intent intent = new Intent(activity, AliBindActivity.class);
        // Passes the chosen amount under the key "withdraw_num", which is a different thing from
        // the withdraw_num field holding today's remaining count.
        intent.putExtra("withdraw_num", withdraw_money);
        startActivity(intent);
        return;
    } else {//已经设置了支付宝
        // If the account is bound but either stored value is empty, the click does nothing and the
        // loader stays hidden.
        if (!StringUtils.isNullOrEmpty(key_allow_withdraw) && !StringUtils.isNullOrEmpty(key_allow_torealname)) {//支付宝账号和名字都不为空
            viewloader_load.setVisibility(View.VISIBLE);
            presenter.withDraw(2, withdraw_money, key_allow_withdraw, key_allow_torealname);
        }
    }
}


    //更新页面显示
    private void  RefreshView(){
        // Highlights the chosen method tile, shows that method's details panel, and ends by
        // calling resetView so the button state always matches the redraw.
        if (current_choose_way == 0) {
            ll_withdraw_wx.setBackground(activity.getResources().getDrawable(R.drawable.selected_bg));
            ll_withdrawbg_zhifub.setBackground(activity.getResources().getDrawable(R.drawable.d8d8d8_4dp));
            ll_about_alipay.setVisibility(View.GONE);

            // The last-account row needs both a name and a picture; if either is empty the whole
            // row is hidden.
            if (StringUtils.isNullOrEmpty(wx_name) || StringUtils.isNullOrEmpty(wx_pic)) {
                rl_about_wx.setVisibility(View.GONE);
            }else {
                rl_about_wx.setVisibility(View.VISIBLE);
                GlideUtil.setImage(activity,wx_pic,last_wx_pic,"");
                last_wx_name.setText(wx_name);
            }

        } else if (current_choose_way == 1) {
            ll_withdraw_wx.setBackground(activity.getResources().getDrawable(R.drawable.d8d8d8_4dp));
            ll_withdrawbg_zhifub.setBackground(activity.getResources().getDrawable(R.drawable.selected_bg));
            // The masked account and name panel is shown only when aliPay_bind is not 0.
            if (aliPay_bind == 0) {//未绑定支付宝
                ll_about_alipay.setVisibility(View.GONE);
            } else {
                ll_about_alipay.setVisibility(View.VISIBLE);
            }

            rl_about_wx.setVisibility(View.GONE);
        }
        resetView();
    }

    private long lastClickTime;

    /**
     * Returns true when under 3000 ms have passed since the last accepted tap. Only accepted taps
     * update lastClickTime. Example: a tap at 10000 ms is accepted, one at 12000 is rejected, and
     * one at 13000 is accepted.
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a second or early unregister cannot fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void succgetInvite(int status, String url) {

    }

    @Override
    public void errorDealWith(Exception exception) {
        // Hides the loader that alipay_withdraw may have shown, then passes the error to CodeUtil.
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealErrcode(this, exception);
    }

    @Override
    public void errorDealCode(int code, String strresult) {
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealCode(this, code, strresult);
    }

    @Override
    public void SuccBindId(JSONObject res) {

    }

    @Override
    public void succWithDraw(String msg, JSONObject res) {
        viewloader_load.setVisibility(View.GONE);
        // A non-empty msg is shown as a toast, and the screen closes itself 800 ms later through
        // the handler. Otherwise the data object's title and content are shown in a dialog.
        if (!StringUtils.isNullOrEmpty(msg)) {
            ToastUtils.show(msg);

            // The delay keeps the toast on screen briefly before finish; message 0 is the only
            // code the handler acts on.
            handler.sendEmptyMessageDelayed(0, 800);
        } else {
            if (res != null) {
                JSONObject dataObj = res.optJSONObject("data");
                if (dataObj != null) {
                    String  msg_title = dataObj.optString("msg_title");
                    String msg_content = dataObj.optString("msg_content");
                    // With notifications on, a single-button dialog closes the screen. With them
                    // off, both choices close it and the second one first opens the notification
                    // settings.
                    if (NotificationsUtils.isNotificationEnabled(activity)) {
                        DialogHelper.showRemindDialog(activity, msg_title, msg_content, "我知道了", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                finish();
                            }
                        });
                    } else {
                        DialogHelper.showTwoChoiceDialog(activity, msg_title, msg_content, "不开启", "开启提醒通知", getResources().getColor(R.color.color_969697), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                finish();
                            }
                        }, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                NotificationsUtils.openPush(activity);
                                finish();
                            }
                        });

                    }
                }
            }
        }
    }

    @Override
    public void succwalletWithDrawPage(JSONObject res) {//获取页面数据信息
        // A null response leaves every field and view as it is.
        if (res == null)
            return;
        JSONObject dataObj = res.optJSONObject("data");
        if (dataObj != null) {
            balance_msg = dataObj.optString("balance_msg");
            balance = dataObj.optString("balance");

            unit = dataObj.optString("unit");

            // optInt returns 0 for a missing key, and 0 maps to way 0 further down.
            last_withdraw_type = dataObj.optInt("last_withdraw_type");//获取支付宝支付还是微信
            aliPay_bind = dataObj.optInt("aliPay_bind");
            aliPay_account = dataObj.optString("aliPay_account");
            aliPay_name = dataObj.optString("aliPay_name");

            wx_bind = dataObj.optInt("wx_bind");
            wx_name = dataObj.optString("wx_name");
            wx_pic = dataObj.optString("wx_pic");

            phone_bind = dataObj.optInt("phone_bind");
            phone_num = dataObj.optString("phone_num");

            alert_phone_flag = dataObj.optInt("alert_phone_flag");//弹出框
            withdraw_num = dataObj.optInt("withdraw_num");//今日剩余提现次数
            alert_phone_flag_msg_title = dataObj.optString("alert_phone_flag_msg_title");//弹窗标题
            alert_phone_flag_msg_content = dataObj.optString("alert_phone_flag_msg_content");//弹窗内容
            alert_phone_flag_msg_button = dataObj.optString("alert_phone_flag_msg_button");//弹窗确认按钮
            wx_alert_msg = dataObj.optString("wx_alert_msg");//微信绑定弹窗提示
            alipay_alert_msg = dataObj.optString("alipay_alert_msg");//支付宝绑定提示

            display_msg = dataObj.optString("display_msg");
            tips_msg = dataObj.optString("tips_msg");//帮助链接文字
            tips_url = dataObj.optString("tips_url");//帮助链接地址


            JSONArray array = dataObj.optJSONArray("allow_withdraw_list");
            List<AllowWithDrawInfo> withDrawInfoList = new ArrayList<>();
            // Items are collected into a separate list so the shared adapter list is changed only
            // once, after parsing.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // An item that is not a JSON object throws and is skipped; the other items are
                    // still added.
                    try {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        AllowWithDrawInfo  withDrawInfo = QunApplication.getGson().fromJson(jsonObject.toString(), AllowWithDrawInfo.class);
                        LogUtil.e("allowWithDrawInfo:"+withDrawInfo.toString());
                        withDrawInfoList.add(withDrawInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Flag 1 opens phone binding with type 0, and flag 2 opens it with type 1 plus the
            // stored phone number. Cancel closes the withdrawal screen.
            if (alert_phone_flag == 1 || alert_phone_flag == 2) {
                DialogHelper.showTwoChoiceDialog(activity, alert_phone_flag_msg_title, alert_phone_flag_msg_content, "取消", alert_phone_flag_msg_button, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        finish();
                    }
                }, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        Intent intent = new Intent(activity, PhoneBindAndVerificationActivity.class);
                        if (alert_phone_flag == 1) {
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("type", 1);
                            intent.putExtra("phone", phone_num);
                        }
                        startActivity(intent);
                    }
                });
        }

            // The balance text keeps its previous value when the response has an empty balance.
            if (!StringUtils.isNullOrEmpty(balance)) {//显示余额
                user_balance.setText(balance + unit);
            }
            text_current_money.setText(balance_msg);

            tv_help_link.setText(tips_msg);
            if (!StringUtils.isNullOrEmpty(aliPay_account)) {
                // The account is shown through StringUtils.hidephone and never in full.
                String   bankCardId = StringUtils.hidephone(aliPay_account);//用户提现账户
                et_account_number.setText(bankCardId);
            }
            if (!StringUtils.isNullOrEmpty(aliPay_name)) {
                // Replaces the first character with "*": "abc" becomes "*bc", and a one-character
                // name becomes just "*".
                String drawname = "*";//用户提现姓名
                if(aliPay_name.length()>1){
                    drawname += aliPay_name.substring(1,aliPay_name.length());
                }
                et_user_name.setText(drawname);
            }



                // Clearing the list and resetting the selection means an old index can never point
                // into the new list.
                withDrawInfos.clear();
                current_choose = -1;
            if (withDrawInfoList.size() > 0) {
                withDrawInfos.addAll(withDrawInfoList);
                adapter.notifyDataSetChanged();
            }


            // The unit is handed to the adapter separately from the list, after the list has been
            // updated.
            adapter.setUnit(unit);


            // The server's last-used method replaces whatever the user had chosen before the
            // reload.
            if (last_withdraw_type == 1 || last_withdraw_type == 0) {
                current_choose_way = 0;
            } else if (last_withdraw_type == 2) {

                current_choose_way = 1;
            }
            // Redraws the panels and the button with the newly loaded fields.
            RefreshView();
        }
    }

    @Override
    public void succBindWx(String wx_pic, String wx_name) {
        // Marks the account as bound here, without reloading the page, so the next submit goes
        // straight to presenter.withDraw.
        wx_bind = 1;
        this.wx_pic  = wx_pic;
        this.wx_name = wx_name;
        RefreshView();
    }
    /**
     * A Handler built with no Looper argument, created as the activity is constructed on the main
     * thread; used only for the delayed finish after a successful withdrawal.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finish();
            }
        }
    };


    @Override
    public void dealNoNet() {

    }
    @Override
    public void onError(int code) {
        // Hides the loader as the other error callbacks do; unlike them, it shows no message.
        viewloader_load.setVisibility(View.GONE);
    }
//--------------------------------以下暂时用不上--------------------------
    @Override
    public void succGetBlackList(boolean isFresh, List<UserInfo> blackInfoList) {
    }

    /**
     * The MeView callbacks from here on are left empty; the screen responds only to the wallet
     * page, withdraw, WeChat-bind and error callbacks above.
     */
    @Override
    public void succGetUserInfo(JSONObject res) {

    }

    @Override
    public void succGetUserWallet(String nickName, String goldCoinNum, String cashNum, String toDayCash, String expiredCash, String headImage, int userID, String inviteCode) {

    }

    @Override
    public void succGetWalletFlowList(boolean isFresh, List<ParticularsInfo> particularsInfoList) {
    }

    @Override
    public void succGetVersion(JSONObject res) {

    }

    @Override
    public void succgetUserChannelNum(String logoutUrl, int min_length) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int userid, String invitation_code) {

    }

    @Override
    public void succGetCode(JSONObject res) {

    }

    @Override
    public void succwithDrawCheckSms(String msg) {

    }

    @Override
    public void succLogout(JSONObject res) {
    }
    @Override
    public void succPushReCommend(String recommend, int status, String content, String click) {

    }
    @Override
    public void succReport(JSONObject obj) {

    }
    @Override
    public void succHandleInvitation(JSONObject res) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfoList) {

    }
    @Override
    public void succGetZanList(boolean isFresh, List<ArticleInfo> articleInfoList, int type) {

    }


    @Override
    public void succAddCircleComments(String msg_count,CmtlistInfo commentInfo) {


    }
    @Override
    public void succPushStatusUpdate(int status) {
    }
    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfos) {
    }
    @Override
    public void succGetArticleStatus(JSONObject objjectmsg) {
    }
    @Override
    public void succGetShareChannel(JSONObject jsonObject,int shareType) {
    }
    @Override
    public void succUpdateNickName(JSONObject jsonObject) {
    }
    @Override
    public void succGetShareInfo(String shareIconUrl, String sharetitle, String sharedescription, String shareUrl) {

    }
    @Override
    public void succUploadImage(JSONObject jsonObject, String imgpath) {
    }
    /**
     * The task-update callback is also left empty; the class must still implement it because it
     * implements MeView.
     */
    @Override
    public void succNewBitTaskUpdate(int current_task_id, int current_task_status, String current_red_point, int silence_task_status) {
    }
}
