/*
 * Shows the user's UnknownMsgInfo entries in a list with pull-down refresh and bottom load-more,
 * and opens MsgReplyActivity for a tapped entry. init requests the first page from
 * ReadFragmentPresent, whose answer arrives in succGetUnInsMsgList and either replaces the rows
 * (refresh) or appends them (next page). The http flag, shared by the load-more handler and every
 * callback, is true while a request is pending or after an empty page, and load-more only sends a
 * request when it is false. Pull-down always asks for a fresh first page.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.bean.UnknownMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.bean.ZanInfo;
import com.belrara.tuitui.modules.main.Adapter.UnKnownMsgAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.modules.user.activity.MsgReplyActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.ClassicsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's ReadView; only the list callback and the error hooks do work here.
 */
public class UnknownMsgActivity extends BaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {


    private Activity activity;
    private ImageView setback;
    private TextView tv_empty;
    private UnKnownMsgAdapter unKnownMsgAdapter;
    private RecyclerView recycler_unknown_msg;
    private RefreshLayout refreshLayout;
    /**
     * Gate for load-more: true while a request is pending or after an empty page; pull-down sets
     * it itself before requesting.
     */
    private boolean http;

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_unknownmsg);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        setback = (ImageView) findViewById(R.id.set_back);
        setback.setOnClickListener(this);
        tv_empty = (TextView) findViewById(R.id.tv_messageempty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recycler_unknown_msg = (RecyclerView) findViewById(R.id.recycler_unknown_msg);
        recycler_unknown_msg.setLayoutManager(new LinearLayoutManager(activity));
        unKnownMsgAdapter = new UnKnownMsgAdapter();
        recycler_unknown_msg.setAdapter(unKnownMsgAdapter);
        // 初始化控件
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//设置自动加载更多
        initPullListView();
        // A ball-pulse footer view is wrapped by RefreshHeaderWrapper so it can serve as the
        // pull-down header.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(activity)));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50f);
        //表示上次下拉刷新的时间戳，0表示没下拉过
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("unInsMsgList_last_time", 0);
        // Raised before the first request so a load-more during the initial load sends nothing.
        http = true;
        presenter.getUnInsMsgList(true);
        unKnownMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data by position; the ids are joined to
                // "" so they go in as String extras, whatever their type in UnknownMsgInfo.
                UnknownMsgInfo unknownMsgInfo = (UnknownMsgInfo) adapter.getData().get(position);

                if (unknownMsgInfo != null) {
                    Intent intent = new Intent(activity, MsgReplyActivity.class);
                    intent.putExtra("aid", "" + unknownMsgInfo.getAid());
                    intent.putExtra("com_id", "" + unknownMsgInfo.getComment_id());
                    startActivity(intent);
                }
            }
        });
    }

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 800 ms a pull-down always asks for page one, raising http first so
                // load-more waits for it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 开始请求网络
                        http = true;
                        presenter.getUnInsMsgList(true);
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After 800 ms, asks for the next page only when no request is pending and the
                // last page was not empty.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // 开始请求网络
                        if (!http) {
                            presenter.getUnInsMsgList(false);
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.set_back:
                finish();
                break;
        }
    }

    /**
     * A refresh replaces the rows and shows the empty hint only for an empty list; a later page is
     * appended, e.g. 10 rows plus a page of 5 give 15, and leaves the hint as it is.
     */
    @Override
    public void succGetUnInsMsgList(boolean isRefresh, List<UnknownMsgInfo> unknownMsgInfoList) {
        if (isRefresh) {
            if (unknownMsgInfoList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            unKnownMsgAdapter.setNewData(unknownMsgInfoList);
        } else {
            unKnownMsgAdapter.addData(unknownMsgInfoList);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page ends paging: http stays true and the footer shows no more data, until a
        // pull-down raises http again and a non-empty page clears it.
        if (unknownMsgInfoList.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void succSaveArticle(int selectCate, String content) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isRefresh, String title, String imgsrc, String start_url, List<RecArticle> recArticleList, List<ReplyMsgDetailInfo> reply_list) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo info) {

    }

    @Override
    public void succGetNewMsgNum(int num) {

    }


    @Override
    public void failSavearticle(int Code, int AgainCode, String AgainCode_url, JSONArray AgainCode_url_log) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject jsObj) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> kranklist, JSONArray yurikeafter) {

    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> cateList) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateList, String stop_aid) {

    }

    @Override
    public void succGetZanMsgList(boolean isRefresh, List<ZanInfo> zanInfoList) {

    }

    @Override
    public void succGetZanListUserDetail(boolean isRefresh, List<UserInfo> userInfoList, int count) {

    }


    @Override
    public void succGetVersion(JSONObject jsObj) {

    }

    /**
     * Each error hook clears http so load-more can retry, and closes both indicators.
     */
    @Override
    public void onError(int code) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String Cause) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity, code, Cause);
    }

    @Override
    public void dealNoNet() {
        http = false;
        // finishLoadMore(false) closes the footer as a failed load.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }
}
