/*
 * Shows the signed-in user's liked articles in a two-column staggered grid with pull-to-refresh
 * and load-more, acting as the view for the shared me presenter. init wires the refresh layout,
 * builds the grid and adapter, registers for events, then asks the presenter for the first page;
 * refresh and load-more gestures issue further requests after a short delay. Results come back
 * through succGetZanList, which replaces or appends data, and the error callbacks unwind the
 * loading state. The http flag is the one piece of shared state: it blocks load-more requests
 * while one is in flight or once an empty page has arrived. A sticky refresh event can also
 * replace the whole list and scroll to a given position.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.adapter.MineZanListAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineZanListActivity extends NewBaseActivity<MeView, MePresenter> implements MeView  {
    private Activity activity;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private MineZanListAdapter adapter;
    /**
     * True while a list request is pending or after an empty page has arrived; load-more only
     * fires while it is false, and the error callbacks and non-empty pages set it back to false.
     */
    private boolean http = false;
    private TextView tv_empty;
    private RefreshLayout refreshLayout;
    @Override
    protected boolean isShowTitleView() {
        return true;
    }
    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("赞过");
    }
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_minezan;
    }
    @Override
    protected void init() {
        super.init();
        activity = this;

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_zan);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        initPullListView();

        adapter = new MineZanListAdapter(activity);
        // Two columns laid out top to bottom, so items of different heights pack into the shorter
        // column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, an item change rebinds in place
        // instead of cross-fading between old and new views.
        recyclerView.getItemAnimator().setChangeDuration(0);

        recyclerView.setAdapter(adapter);
        // Registration comes after the adapter and layout manager are set up because a sticky
        // event already posted is delivered as soon as this subscriber registers, and onEvent uses
        // both.
        EventBus.getDefault().register(this);

        // The flag is raised before the first request, so a load-more gesture during the initial
        // load is ignored. The stored key is reset to 0 before every refresh request, but
        // load-more never touches it.
        http = true;
        SpUtils.getInstance(activity).putKeyLong("zanList_lasttime", 0);
        presenter.getZanList(true);
    }

    private void initPullListView() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request waits 800 ms after the gesture. The flag is set to true
                // unconditionally here, so a refresh always goes out even if a load-more is
                // pending.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        SpUtils.getInstance(activity).putKeyLong("zanList_lasttime", 0);
                        presenter.getZanList(true);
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
                        // This skips the request while another one is running or after the last
                        // page came back empty; the footer animation is then left to the earlier
                        // call's callback.
                        if (!http) {
                            http = true;
                            presenter.getZanList(false);
                        }

                    }
                }, 800);
            }
        });
    }


    //刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshUserList event) {
        if (event == null) {
            return;
        }
        // Only type 2 events are handled; other types, and a type 2 event with no payload, leave
        // the list unchanged.
        if (event.getType() == 2) {
            String adapter_data = event.getAdapter_data();
            if (!StringUtils.isNullOrEmpty(adapter_data)) {
                List<ArticleInfo> list = new ArrayList<>();
                // The JSON payload is parsed as a list of ArticleInfo and replaces the adapter's
                // data outright, without touching the title, the empty view or the paging flag.
                list = new Gson().fromJson(adapter_data, new TypeToken<List<ArticleInfo>>() {
                }.getType());
                adapter.setNewData(list);

                int current_pos = event.getCurrent_pos();
                // The scroll happens only when the position is inside the new data. With 10 items,
                // position 9 scrolls to the last card, while position 10 or more is ignored.
                if (adapter.getData().size() > current_pos && layoutManager != null) {
                    layoutManager.scrollToPosition(current_pos);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void onError(int errCode) {
        // Each failure callback clears the flag so that the next load-more can retry, and it stops
        // both the header and footer animations so neither spinner stays visible.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        // The exception is handed to the shared handler before the local loading state is cleared.
        CodeUtil.dealErrcode(this, e);
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealCode(int code, String msg) {
        // The server code and message go to the shared handler, and then the loading state is
        // cleared as for any other failure.
        CodeUtil.dealCode(this, code, msg);
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void dealNoNet() {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void succGetZanList(boolean isRefresh, List<ArticleInfo> list, int size) {
        // A refresh replaces the list and updates the title and empty view; a load-more only
        // appends, so those views keep the state from the last refresh.
        if (isRefresh) {
            // The title shows the total only when the reported count is above zero; otherwise it
            // shows the plain title.
            if (size > 0) {
                commonTitleView.setTitle("赞过 " + size);
            } else {
                commonTitleView.setTitle("赞过");
            }

            // The empty view follows the page just received, not the reported total, so a total
            // above zero with an empty first page still shows it.
            if (list.size() == 0) {
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                tv_empty.setVisibility(View.GONE);
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The no-more-data state is cleared first and then set again below only when this page is
        // empty.
        refreshLayout.setNoMoreData(false);

        // An empty page, whether from a refresh or a load-more, marks the end: the flag stays true
        // so later gestures send nothing until a refresh clears it. For example, pages of 20, 20
        // and then 0 items stop paging after the third request.
        if (list.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }

    }

    /**
     * This screen uses only the liked-list result and the error callbacks; the remaining view
     * callbacks from the shared interface are left empty here.
     */
    @Override
    public void succUpdateNickName(JSONObject object) {

    }

    @Override
    public void succGetWalletFlowList(boolean isRefresh, List<ParticularsInfo> list) {

    }

    @Override
    public void succLogout(JSONObject object) {

    }

    @Override
    public void succUploadImage(JSONObject object, String imgUrl) {

    }

    @Override
    public void succReport(JSONObject object) {

    }
    @Override
    public void succGetUserWallet(String bitamount, String address, String str3, String str4, String str5, String out, int verified, String is_withdraw_pwd) {

    }

    @Override
    public void succGetShareInfo( String desc, String icon, String link, String title ) {

    }

    @Override
    public void succWithDraw(String status, JSONObject object) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject object) {

    }

    @Override
    public void SuccBindId(JSONObject object) {

    }

    @Override
    public void succPushStatusUpdate(int status) {

    }

    @Override
    public void succPushReCommend(String account_id, int relation_status, String nickname, String icon_url) {

    }

    @Override
    public void succGetUserInfo(JSONObject object) {

    }

    @Override
    public void succgetInvite(int invitenum, String invitecode) {

    }

    @Override
    public void succgetUserChannelNum(String followNum, int publishnum) {

    }

    @Override
    public void succGetVersion(JSONObject object) {

    }

    @Override
    public void succGetBlackList(boolean isClear, List<UserInfo> list) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {

    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succHandleInvitation(JSONObject object) {

    }

    @Override
    public void succGetCode(JSONObject object) {

    }

    @Override
    public void succwithDrawCheckSms(String code) {

    }

    @Override
    public void succBindWx(String str, String str2) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {

    }

    @Override
    public void succNewBitTaskUpdate(int i, int i2, String str, int i3) {

    }

    @Override
    public void succGetInviteNickname(String inviteCode, int i, String nickname) {

    }

    @Override
    public void succAddCircleComments(String id, CmtlistInfo replyInfo) {

    }

    @Override
    public void succGetShareChannel(JSONObject object, int type) {

    }

}
