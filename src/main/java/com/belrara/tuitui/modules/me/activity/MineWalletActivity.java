/*
 * Shows the user's wallet figures and links to the detail and withdrawal screens. Each resume asks
 * MePresenter for the wallet, and the presenter answers through the MeView callback
 * succGetUserWallet. That callback fills the labels and keeps three amounts that the "明细" button
 * later passes on as extras. All other MeView callbacks are left empty because this screen shows
 * none of that data. Errors are handed to CodeUtil.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的钱包：余额来自 user/userWallet；"明细" 打开 ParticularsActivity，"提现" 打开 OnlineWithDrawActivity。
 * Reloaded on every resume, so a withdrawal shows on return.
 */
public class MineWalletActivity extends NewBaseActivity<MeView, MePresenter> implements MeView {

    /**
     * Held so the anonymous click listeners can build intents without writing
     * MineWalletActivity.this. It is set in init(), before any click can happen.
     */
    private Activity activity;
    private TextView tv_wallet_balance;
    private TextView tv_wallet_rate;
    private TextView tv_wallet_coin;
    private TextView tv_wallet_today_coin;
    private TextView tv_wallet_total_coin;
    private TextView tv_wallet_total;
    private TextView tv_wallet_withdraw;
    /**
     * 累计收益、已提现、可提现，传给明细页
     */
    private String total = "";
    private String haswithdraw = "";
    private String notwithdraw = "";

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_minewallet;
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("我的钱包");
        commonTitleView.setRightString("明细", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ParticularsActivity.class);
                // The extras are read when the button is tapped, not when the listener is built,
                // so the detail page always gets the figures from the latest reply.
                intent.putExtra("total", total);
                intent.putExtra("haswithdraw", haswithdraw);
                intent.putExtra("notwithdraw", notwithdraw);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        // super.init() comes first, before the views are looked up and the listeners attached.
        super.init();
        activity = this;
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);
        tv_wallet_rate = findViewById(R.id.tv_wallet_rate);
        tv_wallet_coin = findViewById(R.id.tv_wallet_coin);
        tv_wallet_today_coin = findViewById(R.id.tv_wallet_today_coin);
        tv_wallet_total_coin = findViewById(R.id.tv_wallet_total_coin);
        tv_wallet_total = findViewById(R.id.tv_wallet_total);
        tv_wallet_withdraw = findViewById(R.id.tv_wallet_withdraw);
        findViewById(R.id.tv_wallet_go_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent; the withdrawal screen loads its own data.
                startActivity(new Intent(activity, OnlineWithDrawActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made on every resume, including the first one after init, so a withdrawal
        // made on another screen shows as soon as the user comes back.
        presenter.getuser_wallet();
    }

    /**
     * Values arrive in the order MeModel reads them from user/userWallet.
     */
    @Override
    public void succGetUserWallet(String balance_coin, String today_coin, String total_coin, String total, String balance, String withdraw, int is_withdraw, String exchange_rate) {
        // "notwithdraw" takes the balance argument and "haswithdraw" takes the withdraw argument,
        // so the detail page sees the spendable balance as the amount not yet withdrawn. The
        // is_withdraw argument is not used here.
        this.total = total;
        notwithdraw = balance;
        haswithdraw = withdraw;
        // The balance and exchange rate are shown bare, while the other labels get a Chinese
        // prefix with the number appended. For example, a withdraw of "12.50" shows as
        // "已提现(元)：12.50".
        tv_wallet_balance.setText(balance);
        tv_wallet_rate.setText(exchange_rate);
        tv_wallet_coin.setText("金币余额：" + balance_coin);
        tv_wallet_today_coin.setText("今日金币：" + today_coin);
        tv_wallet_total_coin.setText("累计金币：" + total_coin);
        tv_wallet_total.setText("累计收益(元)：" + total);
        tv_wallet_withdraw.setText("已提现(元)：" + withdraw);
    }

    @Override
    public void errorDealWith(Exception e) {
        // Both error callbacks pass the whole case to CodeUtil with this activity as context, so
        // any message or follow-up action comes from that shared helper.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String exception) {
        CodeUtil.dealCode(this, errorCode, exception);
    }

    /**
     * MeView is shared by every "me" screen, so each screen must implement every callback. This
     * screen never triggers these requests, so the bodies are empty.
     */
    @Override
    public void succWithDraw(String msg, JSONObject data) {
    }

    @Override
    public void succwalletWithDrawPage(JSONObject data) {
    }

    @Override
    public void succwithDrawCheckSms(String msg) {
    }

    @Override
    public void succLogout(JSONObject data) {
    }

    @Override
    public void succReport(JSONObject data) {
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {
    }

    @Override
    public void succNewBitTaskUpdate(int actionId, int code, String msg, int userCredit) {
    }

    @Override
    public void succGetWalletFlowList(boolean isClean, List<ParticularsInfo> list) {
    }

    @Override
    public void succgetInvite(int invite_bitNum, String invite_code) {
    }

    @Override
    public void succPushReCommend(String topicoffsetid, int topicoffset, String category_name, String share_categoryid) {
    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {
    }

    @Override
    public void succPushStatusUpdate(int push_status) {
    }

    @Override
    public void succHandleInvitation(JSONObject data) {
    }

    @Override
    public void SuccBindId(JSONObject data) {
    }

    @Override
    public void succGetInviteNickname(String invite_code, int is_first_invite, String nickname) {
    }

    @Override
    public void succGetUserInfo(JSONObject data) {
    }

    @Override
    public void succUpdateNickName(JSONObject data) {
    }

    @Override
    public void succBindWx(String nickname, String openid) {
    }

    @Override
    public void succgetUserChannelNum(String channel_app, int num) {
    }

    @Override
    public void succGetZanList(boolean isClean, List<ArticleInfo> list, int total) {
    }

    @Override
    public void succGetBlackList(boolean isClean, List<UserInfo> list) {
    }

    @Override
    public void succGetCode(JSONObject data) {
    }

    @Override
    public void succAddCircleComments(String msg, CmtlistInfo data) {
    }

    @Override
    public void succGetArticleStatus(JSONObject data) {
    }

    @Override
    public void succUploadImage(JSONObject data, String result) {
    }

    @Override
    public void succGetVersion(JSONObject data) {
    }

    @Override
    public void succGetShareInfo(String category_name, String content, String share_title, String avatar_jpg) {
    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {
    }

    @Override
    public void onError(int apiCode) {
    }

    @Override
    public void dealNoNet() {
    }
}
