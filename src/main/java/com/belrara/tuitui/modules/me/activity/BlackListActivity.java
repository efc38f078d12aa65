/*
 * Shows the current user's blacklist as a paged, pull-to-refresh list and opens a user's page when
 * a row is tapped. init wires the RecyclerView, adapter and refresh layout, then asks MePresenter
 * for the first page. Pull-to-refresh and load-more gestures ask again after an 800 ms delay.
 * Results come back through the MeView callbacks: succGetBlackList replaces or appends rows, and
 * the error hooks close the refresh animations. The http flag, shared by the gesture listeners and
 * the callbacks, keeps load-more from firing while a refresh is pending or after an empty page.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.me.adapter.BlackListAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.LogUtil;

import java.util.List;

import org.json.JSONObject;

public class BlackListActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener,MeView {
    private Activity activity;
    private BlackListAdapter adapter;
    private RecyclerView recycler;
    private RefreshLayout refreshLayout;
    /**
     * True while a refresh request is outstanding or after a page came back empty. Load-more sends
     * a request only while it is false. Every error callback and any non-empty page set it back to
     * false.
     */
    private boolean http=false;
    private TextView tv_empty;

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The title is fixed here, unlike web screens that take it from the loaded page.
        commonTitleView.setTitle("黑名单");
    }

    @Override
    protected void init() {
        super.init();
        activity =this;
        tv_empty=(TextView)findViewById(R.id.tv_empty);
        recycler=(RecyclerView)findViewById(R.id.recycler_black_list);
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new BlackListAdapter();
        recycler.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);
        initrefreshLayout();
        // Set before the first request so that a load-more gesture during the initial fetch does
        // not ask for a further page at the same time.
        http=true;
        presenter.getBlackList(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is read from the adapter passed into the callback. Its uid is
                // turned into a String with + "" and sent under the "userUid" extra.
                UserInfo infos=(UserInfo)adapter.getData().get(position);
                Intent i=new Intent(activity, UserRecActivity.class);
                i.putExtra("userUid",infos.getUid()+"");
                startActivity(i);
            }
        });
    }
    private void initrefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The request is posted 800 ms later on the layout's handler. http is set inside
                // the runnable, so a load-more whose delayed run falls after it and before the
                // reply skips its request.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http=true;
                        presenter.getBlackList(true);
                    }
                },800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more only requests the next page when no refresh is in flight and
                        // the last page was not empty; getBlackList(false) is the paging call,
                        // while getBlackList(true) is used for the first load and for refresh.
                        if (!http) {
                            presenter.getBlackList(false);
                        }
                    }
                },800);
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_blacklist;
    }

    /**
     * Each error hook clears http so the next gesture can request again, and closes both header
     * and footer because the failed request may have been either one. errorDealWith and
     * errorDealCode also pass the exception or server code to CodeUtil.
     */
    @Override
    public void onError(int op) {
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception ex) {
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(activity,ex);
    }

    @Override
    public void errorDealCode(int errorCode,String errorMsg) {
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity,errorCode,errorMsg);
    }

    @Override
    public void dealNoNet() {
        http=false;
        // Passing false finishes the load-more as failed rather than successful, so the footer
        // shows its failure state.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    /**
     * This screen requests only the blacklist, so this and the other MeView callbacks, apart from
     * the error hooks and succGetBlackList, are left empty.
     */
    @Override
    public void succLogout(JSONObject data) {

    }

    @Override
    public void succGetVersion(JSONObject data) {

    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {

    }

    @Override
    public void succGetZanList(boolean isLoadMore, List<ArticleInfo> list, int page_size) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfos) {

    }

    @Override
    public void succNewBitTaskUpdate(int id, int code, String txt, int type) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfos) {

    }

    @Override
    public void succReport(JSONObject data) {

    }

    @Override
    public void succUploadImage(JSONObject data, String url) {

    }

    @Override
    public void SuccBindId(JSONObject data) {

    }

    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succUpdateNickName(JSONObject data) {

    }

    @Override
    public void succGetWalletFlowList(boolean isLoadMore, List<ParticularsInfo> list) {

    }

    @Override
    public void succGetUserWallet(String minId, String address, String balance, String frozen, String priceCNY, String priceUSD, int currencyType, String addressType) {

    }

    @Override
    public void succwithDrawCheckSms(String nextType) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject object) {

    }

    @Override
    public void succWithDraw(String id, JSONObject object) {

    }

    @Override
    public void succBindWx(String wxNickname, String nickName) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int state, String code) {

    }

    @Override
    public void succHandleInvitation(JSONObject object) {

    }

    @Override
    public void succgetUserChannelNum(String id, int channel) {

    }

    @Override
    public void succPushReCommend(String id, int channel, String title, String img) {

    }

    @Override
    public void succPushStatusUpdate(int status) {

    }

    @Override
    public void succGetShareInfo(String content, String title, String iconUrl, String defaultContent) {

    }

    /**
     * A refresh replaces the rows and shows tv_empty only when the page is empty, while a
     * load-more appends. For example, a refresh returning 10 users shows 10 rows, hides tv_empty
     * and sets http to false. A following load-more returning 0 appends nothing, sets http to true
     * and marks the footer as having no more data, so only a pull-to-refresh fetches again.
     */
    @Override
    public void succGetBlackList(boolean isRefresh, List<UserInfo> list) {
        LogUtil.e("succGetUserArticle managerInfos:"+list.toString());
        if (isRefresh) {
            if (list.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        if (list.size()<1){
            http=true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            http=false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succGetCode(JSONObject object) {

    }

    @Override
    public void succgetInvite(int num, String schedule) {

    }

    @Override
    public void succAddCircleComments(String routerType, CmtlistInfo info) {

    }
}
