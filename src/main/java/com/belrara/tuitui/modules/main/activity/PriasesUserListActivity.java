/*
 * Lists the users returned for the "aid" and "cid" intent extras in an AbsListView backed by
 * RecUserListAdapter, inside a refresh layout. ReadFragmentPresent.getZanListUserDetail loads the
 * first page at start and on pull-to-refresh, and the next page on load-more.
 * succGetZanListUserDetail then clears or extends userInfoList, which the adapter was given, and
 * redraws the list. The http flag decides whether load-more fetches another page or just closes
 * the footer. Tapping a row opens that user's page in UserRecActivity.
 */
package com.belrara.tuitui.modules.main.activity;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.modules.user.Adapter.RecUserListAdapter;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriasesUserListActivity extends BaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {
    AbsListView list_user;
    ImageView back;
    TextView tv_empty;
    /**
     * Both ids come from the starting Intent, are null if the extra is absent, and are passed
     * unchanged to every getZanListUserDetail call.
     */
    String aid;
    String cid;
    /**
     * Handed to the adapter at construction and again after each page. The row-click handler
     * indexes into it, so its order must match the displayed rows.
     */
    List<UserInfo> userInfoList;
    RecUserListAdapter recUserListAdapter;
    TextView top_text;
    RefreshLayout refreshLayout;
    /**
     * True while a first-page request is pending or after an empty page; load-more fetches only
     * while it is false.
     */
    boolean http;

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_rec_user_list);
        // Writes 0 under this long key. init separately writes 0 under a second key as an int,
        // just before the first request.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_list_last_time", 0);
    }

    @Override
    protected void init() {
        super.init();
        back = (ImageView) findViewById(R.id.back);
        list_user = (AbsListView) findViewById(R.id.list);
        top_text = (TextView) findViewById(R.id.top_text);
        back.setOnClickListener(this);
        aid = getIntent().getStringExtra("aid");
        cid = getIntent().getStringExtra("cid");
        userInfoList = new ArrayList<>();
        recUserListAdapter = new RecUserListAdapter(this, 1, userInfoList);
        list_user.setAdapter(recUserListAdapter);
        back.setOnClickListener(this);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        // The ball-pulse footer view is wrapped so it can serve as the refresh header; the
        // ClassicsFooter is used for load-more.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(PriasesUserListActivity.this)));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(PriasesUserListActivity.this));
        refreshLayout.setFooterHeight(50);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("zanListUserDetail_last_time", 0);
        // Set before the first request so that an auto load-more during the initial load does not
        // fetch a second page.
        http = true;
        presenter.getZanListUserDetail(aid, cid, true);
        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check ignores positions that have no matching entry in userInfoList,
                // so get() is only called with a valid index.
                if (i < userInfoList.size()) {
                    UserInfo userInfo = userInfoList.get(i);
                    Intent intent = new Intent(PriasesUserListActivity.this, UserRecActivity.class);
                    intent.putExtra("userUid", userInfo.getUid() + "");
                    startActivity(intent);
                }
            }
        });
    }

    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Both listeners wait 800 ms on the layout before acting. The refresh path sets
                // http before the request, which blocks any load-more that fires in between.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getZanListUserDetail(aid, cid, true);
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
                        // When http is true, load-more still closes both animations and marks no
                        // more data, so the footer does not keep spinning with no request behind
                        // it.
                        if (!http)
                            presenter.getZanListUserDetail(aid, cid, false);
                        else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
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
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    @Override
    public void succGetNewMsgNum(int dataNum) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false ends the load-more animation as failed; errorDealWith and errorDealCode
        // end it as successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void failSavearticle(int errcode, int type, String msg, JSONArray data) {

    }

    @Override
    public void succSaveArticle(int errcode, String msg) {

    }

    @Override
    public void succGetVersion(JSONObject data) {

    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> lists) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> id_name, String collectid) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> userCateLists, JSONArray data) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsg) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject msg) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isFirstPage, String cmtId, String type, String cmt_count, List<RecArticle> msgs, List<ReplyMsgDetailInfo> listCmt) {

    }

    @Override
    public void succGetUnInsMsgList(boolean isFirstPage, List<UnknownMsgInfo> list) {

    }

    @Override
    public void succGetZanMsgList(boolean isFirstPage, List<ZanInfo> list) {

    }

    @Override
    public void succGetZanListUserDetail(boolean isFirstPage, List<UserInfo> msgs, int zanNum) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // On a first page the header shows zanNum followed by "赞", the old users are cleared, and
        // the empty view appears only if the page has no users.
        if (isFirstPage) {
            top_text.setText(zanNum + "赞");
            userInfoList.clear();
            if (msgs.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // Example: if a later page returns 0 users, http becomes true and the footer shows
        // no-more-data, so the next load-more only closes the footer. A page with any users clears
        // the flag and allows the next fetch.
        if (msgs.size() < 1) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            http = false;
        }
        // New users are appended for first and later pages alike; on a first page the clear above
        // turns this into a replacement.
        userInfoList.addAll(msgs);
        // The list is changed in place, so the adapter is handed it again and told to redraw all
        // rows.
        recUserListAdapter.setUserList(userInfoList);
        recUserListAdapter.notifyDataSetChanged();

    }

}
