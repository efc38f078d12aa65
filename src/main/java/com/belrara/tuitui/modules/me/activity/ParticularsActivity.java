/*
 * Shows wallet totals passed in intent extras above a paged list of wallet flow entries, loaded
 * through MePresenter with pull-to-refresh and load-more. A refresh asks for the first page with
 * getWalletFlow(true), and load-more asks for the next with getWalletFlow(false). The presenter
 * answers in succGetWalletFlowList, which replaces or appends the list and closes the refresh
 * animations. The http flag, shared by the listeners and callbacks, holds back load-more while a
 * first-page request is running or after an empty page. The error and no-network callbacks clear
 * it so loading can be retried.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.adapter.ParticularsAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Of the MeView callbacks, only wallet flow, errors and no-network have a body; the rest are
 * empty.
 */
public class ParticularsActivity extends NewBaseActivity<MeView, MePresenter> implements MeView, View.OnClickListener {
    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 金额相关
     */
    private String total;
    /**
     * Stored as received from the intent and shown as text without parsing.
     */
    private String notwithdraw;
    private String haswithdraw;

    /**
     * view相关
     */
    private TextView tv_empty;
    private RecyclerView recycler_particulars;
    /**
     * Pull-to-refresh and load-more container from the SmartRefreshLayout library.
     */
    private RefreshLayout refreshLayout;
    /**
     * 明细列表适配器
     */
    private ParticularsAdapter particularsAdapter;
    /**
     * tv
     */
    private TextView tv_money_all;
    private TextView tv_money_canwithdraw;
    private TextView tv_money_haswithdraw;

    /**
     * 请求进行中或已无更多数据时为 true，此时不再加载更多
     */
    private boolean http = false;


    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("明细");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // A missing extra gives null, which TextView.setText shows as empty text.
        total = getIntent().getStringExtra("total");
        haswithdraw = getIntent().getStringExtra("haswithdraw");
        notwithdraw = getIntent().getStringExtra("notwithdraw");

        tv_money_all = (TextView) findViewById(R.id.tv_money_all);
        tv_money_canwithdraw = (TextView) findViewById(R.id.tv_money_canwithdraw);
        tv_money_haswithdraw = (TextView) findViewById(R.id.tv_money_haswithdraw);
        tv_money_all.setText(total);
        tv_money_canwithdraw.setText(notwithdraw);
        tv_money_haswithdraw.setText(haswithdraw);

        // Shown or hidden only when a refresh (first page) result arrives.
        tv_empty = (TextView) findViewById(R.id.tv_empty);//空视图

        recycler_particulars = (RecyclerView) findViewById(R.id.recycler_particulars);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more starts by itself when the list is scrolled to the end, without a pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);

        //明细列表适配器
        particularsAdapter = new ParticularsAdapter(activity);
        //设置
        recycler_particulars.setLayoutManager(new LinearLayoutManager(activity));
        recycler_particulars.setAdapter(particularsAdapter);
        // Listeners are in place before the first request is sent below.
        initrefreshLayout();

        // Raised before the first-page request, so a load-more fired before the response comes
        // back is skipped.
        http = true;
        // true asks for the first page; the result comes back through succGetWalletFlowList.
        presenter.getWalletFlow(true);
    }


    private void initrefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request waits 800 ms; posting on the layout view runs it on the UI thread.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Blocks load-more until this refresh result or an error arrives.
                        http = true;
                        //联网获取数据
                        presenter.getWalletFlow(true);
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while http is true, that is, while a first page is loading or
                        // after an empty page.
                        if (!http)
                            presenter.getWalletFlow(false);
                    }
                }, 800);
            }
        });
    }

    @Override
    protected void setView() {
        super.setView();
        // The content view is set here rather than through a layout-id method.
        setContentView(R.layout.activity_particulars);
    }


    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }


    @Override
    public void errorDealWith(Exception E) {
        // Clearing http lets the user retry load-more. Both animations are finished because either
        // a refresh or a load-more may be running.
        http = false;
        CodeUtil.dealErrcode(this, E);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealCode(int errcode, String errmsg) {
        // Same cleanup as errorDealWith, for server error codes.
        http = false;
        CodeUtil.dealCode(this, errcode, errmsg);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void succGetWalletFlowList(boolean isRefresh, List<ParticularsInfo> list) {

        // isRefresh is the flag passed to getWalletFlow: true for the first page.
        if (isRefresh) {
            if (list.size() > 0) {
                //显示list
                tv_empty.setVisibility(View.GONE);
            } else {
                // An empty first page shows the empty view; an empty later page leaves it alone.
                tv_empty.setVisibility(View.VISIBLE);
            }
            particularsAdapter.setNewData(list);
        } else {
            // Later pages are appended after the rows already shown.
            particularsAdapter.addData(list);
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // Resets the no-more-data state first; the branch below sets the final state from this
        // page.
        refreshLayout.setNoMoreData(false);

        // Example: a page of 10 entries sets http to false and keeps load-more open. An empty page
        // (refresh or later) sets http to true and shows the no-more-data footer, so the load-more
        // listener stops requesting until a refresh.
        if (list.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void dealNoNet() {
        //关闭动画
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * The callbacks from here on are for other MeView screens and are left empty.
     */
    @Override
    public void succGetCode(JSONObject obj) {

    }


    @Override
    public void succLogout(JSONObject jsonObject) {

    }

    @Override
    public void succwithDrawCheckSms(String mobile) {

    }


    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succUploadImage(JSONObject jsonObject, String imgType) {

    }

    @Override
    public void succUpdateNickName(JSONObject jsonObject) {

    }

    @Override
    public void succGetUserWallet(String tao, String fen, String usedCash, String cashRate, String status, String failreson, int isverify, String remark) {

    }

    @Override
    public void succWithDraw(String msg, JSONObject jsonObject) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject obj) {

    }

    @Override
    public void succPushReCommend(String title, int is_content, String title_content, String push_id) {

    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void succGetBlackList(boolean isLoadmore, List<UserInfo> list) {

    }

    @Override
    public void succBindWx(String msg, String m) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succGetZanList(boolean isLoadmore, List<ArticleInfo> list, int oper) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {

    }

    @Override
    public void succgetUserChannelNum(String msg, int data) {

    }

    @Override
    public void succAddCircleComments(String pos, CmtlistInfo cmtlistInfo) {

    }

    @Override
    public void succGetInviteNickname(String id, int result, String name) {

    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {

    }

    @Override
    public void succHandleInvitation(JSONObject obj) {

    }

    @Override
    public void succGetVersion(JSONObject obj) {

    }

    @Override
    public void succGetShareInfo(String msg, String imgurl, String title, String subTitle) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject, int shareType) {

    }

    @Override
    public void succgetInvite(int count, String code) {

    }

    @Override
    public void succPushStatusUpdate(int pushStatus) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfo) {

    }

    @Override
    public void onError(int type) {

    }

    @Override
    public void succNewBitTaskUpdate(int taskId, int taskStatus, String toastInfo, int taskStep) {

    }

}
