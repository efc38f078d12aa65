/*
 * Shows like messages in a RecyclerView inside a refresh layout that supports pull-to-refresh and
 * automatic load-more. ReadFragmentPresent supplies the data: getZanMsgList(true) asks for the
 * first page, getZanMsgList(false) asks for the next one, and results come back through the
 * ReadView callbacks. The http flag links the two paths. It is set before each first-page request
 * and after an empty page, and load-more fetches only while it is false. Each error or no-network
 * callback clears the flag and stops both the refresh and the load-more animations.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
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
import com.belrara.tuitui.modules.main.Adapter.PriasesAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriasesActivity extends BaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {
    private Activity activity;
    private RecyclerView recycler_zan_msg;
    private PriasesAdapter priasesAdapter;
    private ImageView setback;
    private RefreshLayout refreshLayout;
    private TextView tv_empty;
    /**
     * True while a first-page request is pending or after a page came back empty. It is false
     * after a non-empty page or any error, and only then does load-more ask for another page.
     */
    private boolean http;

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_priases);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        setback = (ImageView) findViewById(R.id.set_back);
        setback.setOnClickListener(this);
        tv_empty = (TextView) findViewById(R.id.tv_messageempty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recycler_zan_msg = (RecyclerView) findViewById(R.id.recycler_zan_msg);
        recycler_zan_msg.setLayoutManager(new LinearLayoutManager(activity));
        priasesAdapter = new PriasesAdapter();
        recycler_zan_msg.setAdapter(priasesAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        // The ball-pulse footer view is wrapped so it can act as the pull-to-refresh header, and
        // the ClassicsFooter serves as the load-more footer.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(activity)));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);
        // Writes 0 under this key before the first request, overwriting whatever value an earlier
        // visit left.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("zanMsgList_last_time", 0);
        // Setting the flag before the request keeps an auto load-more, fired while the first page
        // is still loading, from asking for a second page.
        http = true;
        presenter.getZanMsgList(true);
    }

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Both listeners wait 800 ms on the layout before calling the presenter. The
                // refresh path sets http first, so a load-more that fires inside that window does
                // not fetch.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getZanMsgList(true);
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
                        // While http is true this callback requests nothing, so no next page is
                        // asked for after an empty page or during a first-page load.
                        if (!http)
                            presenter.getZanMsgList(false);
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
            default:
                break;
        }
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    /**
     * The ReadView callbacks with empty bodies are not used by this screen. It reacts only to the
     * like list and to the four error callbacks.
     */
    @Override
    public void succGetNewMsgNum(int dataNum) {

    }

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
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity, code, msg);
    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false ends the load-more animation as unsuccessful, whereas the other error
        // callbacks end it as successful.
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
        // A first page replaces the adapter's data and shows the empty view only when it has no
        // items; later pages are appended to the existing rows.
        if (isFirstPage) {
            if (list.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            priasesAdapter.setNewData(list);
        } else {
            priasesAdapter.addData(list);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // No-more-data is cleared first and then set again only for an empty page. Example: if a
        // second page returns 0 items, the footer shows no-more-data and http stays true, so
        // load-more does nothing until a refresh brings back a non-empty first page.
        refreshLayout.setNoMoreData(false);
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
    public void succGetZanListUserDetail(boolean isFirstPage, List<UserInfo> msgs, int zanNum) {

    }
}
