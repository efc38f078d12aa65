/*
 * Shows a list of recommended users (ChannelRecUserInfo) for one category in a RecyclerView. Pages
 * are requested through ReadFragmentPresent, and the results come back through the ReadView
 * callbacks. init reads type, category_id and cate_name from the launching Intent, sets the title
 * and builds the refresh layout. Only type "3" turns on pull-to-refresh and load-more. The http
 * field is shared between the refresh listeners and the result and error callbacks: it holds back
 * load-more while a refresh is pending or after an empty page. Of the ReadView callbacks, only the
 * result and error methods do work; the rest are empty.
 */
package com.belrara.tuitui.modules.home.activity;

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
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.home.Adapter.RecommendFriendAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.view.CommonTitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.StringUtils;

import java.util.List;

public class RecommendFriendActivity extends NewBaseActivity<ReadView, ReadFragmentPresent> implements ReadView, View.OnClickListener {

    /**
     * Set to this in init, then used as the Context for the Intent, the refresh header and footer,
     * view inflation and the CodeUtil error handlers.
     */
    private Activity activity;
    private TextView tv_empty;

    private RecyclerView recycler;
    private View view_split;
    private RecommendFriendAdapter adapter;

    private RefreshLayout refreshLayout;
    /**
     * The three Intent values replace these "" defaults in init and are passed unchanged to both
     * the adapter and every presenter request.
     */
    private String type = "";
    private String category_id = "";
    private String cate_name = "";
    /**
     * True while a refresh request is pending or after a page came back empty. While it is true, a
     * load-more request is skipped; the success and error callbacks clear it again.
     */
    private boolean http = false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_recommendfriend;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("推荐");
        // The right-hand title action opens FindRecActivity; init hides it again when type is "3".
        commonTitleView.setRightString("全部类别", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FindRecActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        type = getIntent().getStringExtra("type");
        category_id = getIntent().getStringExtra("category_id");
        cate_name = getIntent().getStringExtra("cate_name");

        tv_empty = findViewById(R.id.tv_empty);

        // A non-empty cate_name replaces the title set in initTitleView; otherwise the generic
        // "推荐" title stays.
        if (!StringUtils.isNullOrEmpty(cate_name)) {
            commonTitleView.setTitle(cate_name);
        } else {
            commonTitleView.setTitle("推荐");
        }
        if (type.equals("3")) {
            commonTitleView.rightText.setVisibility(View.GONE);
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);

        // Only type "3" gets refresh and load-more listeners; every other type loads a single list
        // once.
        if (type.equals("3")) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            initrefreshLayout();
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }

        recycler = findViewById(R.id.recycler_recommend_list);
        recycler.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new RecommendFriendAdapter(category_id, cate_name, type);
        recycler.setAdapter(adapter);
        view_split = View.inflate(activity, R.layout.view_split_footer, null);

        // The first request passes true, so its result replaces the adapter data and decides
        // whether tv_empty is shown.
        presenter.getRecommendFriendList(type, category_id, true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initrefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The request runs 800 ms after the pull. Setting http before the call keeps a
                // load-more from firing until this refresh's result or error arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getRecommendFriendList(type, category_id, true);
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while http is true, that is, during a pending refresh or once an
                        // empty page has been received.
                        if (!http) {
                            presenter.getRecommendFriendList(type, category_id, false);
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> channelRecUserInfoList, boolean initOrLoadMore) {
        // Both indicators are closed whatever kind of request returned, since the callback does
        // not know which one is animating.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // true (first load or refresh) replaces the list and updates tv_empty; false (load-more)
        // appends and leaves tv_empty as it is.
        if (initOrLoadMore) {
            if (channelRecUserInfoList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(channelRecUserInfoList);
        } else {
            adapter.addData(channelRecUserInfoList);
        }
        refreshLayout.setNoMoreData(false);
        // Example: a refresh returns 10 users, so the list is replaced, http is cleared and paging
        // continues. A later load-more returns 0, so nothing is appended, http is set, the footer
        // shows no more data and further load-mores are skipped until a refresh succeeds with
        // items.
        if (channelRecUserInfoList.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    public void onError(int errcode) {
        // The error code is not used; only the indicators and the http flag are reset.
        finishOnFailure();
    }

    // Closes both indicators after a failed request and lets load-more run again.
    private void finishOnFailure() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        http = false;
    }

    //异常处理
    @Override
    public void errorDealWith(Exception e) {
        // The indicators are reset first, so a failure shown by CodeUtil never leaves a spinner
        // running.
        finishOnFailure();
        CodeUtil.dealErrcode(activity, e);
    }

    //code码处理
    @Override
    public void errorDealCode(int errcode, String errmsg) {
        finishOnFailure();
        CodeUtil.dealCode(activity, errcode, errmsg);
    }

    //没网处理
    @Override
    public void dealNoNet() {
        finishOnFailure();
    }

    /**
     * The callbacks from here on belong to other ReadView screens and do nothing on this one.
     */
    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateArticleInfoList, String type) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> cateArticleInfoList) {

    }

    @Override
    public void succSearchArticleList(boolean isFirst, List<ArticleInfo> articleInfoList) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succGetcircleCommentTips(boolean scroll, List<MessageInfo> messageInfoList) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isInit, String nickname, String head_pic, String favor_num, List<RecArticle> recArticleList, List<ReplyMsgDetailInfo> replyMsgDetailInfoList, String article_type, int is_favor) {

    }

    @Override
    public void succbeInterestedCommit(int position, String content) {

    }

    @Override
    public void succAddCircleComments() {

    }

}
