/*
 * Shows one article's reply thread: a header with the article's title, image and related-article
 * grid, and a reply list that grows toward older entries as the user pulls down. init reads the
 * article id from the intent and asks ReadFragmentPresent for the first page, and the answer comes
 * back through succGetcmtReplyDetail. Each page's list is reversed first. A first page then
 * replaces the rows and scrolls to the end, while an older page is inserted before the existing
 * rows. The http flag, shared by the pull handler and every callback, blocks new pull requests
 * while one is pending or after an empty page. New comments are typed in a dialog, read back from
 * SpUtils under "comments", and appended once the presenter confirms them, while a sticky EventBus
 * event for the same article reloads everything.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.bean.UnknownMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.bean.ZanInfo;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.home.Adapter.GridViewAdapter;
import com.belrara.tuitui.modules.main.Adapter.ReplyMsgDetailAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogShowReplyCommentHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithData;
import com.belrara.tuitui.view.ClassicsHeader;
import com.belrara.tuitui.view.ExpandGridView;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own ReadView, so the presenter built by initPresenter reports results straight to
 * the overrides below; those unrelated to this screen are left empty.
 */
public class ReplyMsgDetailActivity extends BaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {


    private Activity activity;
    private ImageView setback;

    /**
     * Article id from the intent extra "aid"; sent with every detail request and comment, and
     * matched against refresh events.
     */
    private String aid;
    private ExpandGridView avatar_grid;
    private RelativeLayout rl_article;
    private TextView tv_article_title;
    private ImageView img_article;
    private TextView tv_empty;


    /**
     * Header link, set only by a first-page result; until then a tap on the header opens nothing.
     */
    private String article_tourl;
    private ReplyMsgDetailAdapter adapter;
    private RecyclerView recycler_reply_detail_msg;
    private RefreshLayout refreshLayout;
    /**
     * True while a detail request is pending or after an empty page; the pull-down handler only
     * sends a request when it is false, and every success or error callback sets it again.
     */
    private boolean http;
    private LinearLayout ll_comms;
    private LinearLayout avatar_line;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart runs on every return
        // to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            LogUtil.e("ReplyMsgDetailActivity -----注册:");
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_replymsgdetail);

    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        aid = getIntent().getStringExtra("aid");
        setback = (ImageView) findViewById(R.id.set_back);
        setback.setOnClickListener(this);
        tv_empty = (TextView) findViewById(R.id.tv_messageempty);
        rl_article = (RelativeLayout) findViewById(R.id.rl_article);
        rl_article.setOnClickListener(this);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recycler_reply_detail_msg = (RecyclerView) findViewById(R.id.recycler_reply_detail_msg);
        recycler_reply_detail_msg.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given itemOnClick, the handler that opens the reply dialog for a row.
        adapter = new ReplyMsgDetailAdapter(itemOnClick);
        recycler_reply_detail_msg.setAdapter(adapter);
        // 初始化控件
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//设置自动加载更多
        // Bottom load-more stays off; older replies are fetched only by pulling down, and they are
        // inserted above the current rows.
        refreshLayout.setEnableLoadMore(false);
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(70);
        //表示上次下拉刷新的时间戳，0表示没下拉过
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("cmtReplyDetail_last_time", 0);
        avatar_line = (LinearLayout) findViewById(R.id.avatar_line);

        avatar_grid = (ExpandGridView) findViewById(R.id.avatar_grid);

        img_article = (ImageView) findViewById(R.id.img_article);

        tv_article_title = (TextView) findViewById(R.id.article_title);

        ll_comms = (LinearLayout) findViewById(R.id.ll_comms);
        ll_comms.setOnClickListener(this);

        // Raised before the first request so a pull during the initial load closes the header
        // instead of sending a second request.
        http = true;
        presenter.getCmtReplyDetail(aid, true);

    }

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 800 ms so the header animation shows, then requests an older page only
                // when no request is pending and the last page was not empty; otherwise the header
                // is simply closed.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 下拉加载更早的回复
                        if (!http) {
                            presenter.getCmtReplyDetail(aid, false);
                        } else {
                            refreshLayout.finishRefresh();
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
            // Opens the article in WebDetailActivity with the URL passed through
            // Md5Utils.toURLDecoder; does nothing until a first page has supplied a non-empty
            // link.
            case R.id.rl_article:
                if (!StringUtils.isNullOrEmpty(article_tourl)) {
                    Intent intent = new Intent(activity, WebDetailActivity.class);
                    intent.putExtra("urlString", Md5Utils.toURLDecoder(article_tourl));
                    intent.putExtra("aid", aid);
                    startActivity(intent);
                }
                break;
            case R.id.ll_comms:
                // Reply dialog for a new top-level comment: the third argument is false and no
                // nickname is given, unlike the long-press handler, which passes true and the
                // row's nickname.
                DialogShowReplyCommentHelper.showReply(getSupportFragmentManager(), activity, false, "", aid, new DialogListenerWithData() {
                    @Override
                    public void handleMessagewithdate(boolean isRootComment) {
                        // The dialog's text is not handed to the callback; it is read from SpUtils
                        // under "comments", and empty text only shows a toast.
                        String content = SpUtils.getInstance(QunApplication.getInstance()).
                                getKeyString("comments", "");
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        // The stored text is cleared before committing so a later callback cannot
                        // pick it up again; the comment then goes out with zero ids and empty
                        // strings for the reply target.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        //回复一级评论
                        presenter.commitComment(aid, content, 0, 0, "", "");
                    }
                });
                break;

        }
    }

    /**
     * Long-press handler for a reply row: opens the dialog addressed to that row's author, then
     * commits either a top-level comment or a reply to the row, depending on the flag the dialog
     * reports.
     */
    private ReplyMsgDetailAdapter.LongClick itemOnClick = new ReplyMsgDetailAdapter.LongClick() {
        @Override

        public void Itemlongclick(ReplyMsgDetailInfo onitem) {
            if (onitem == null) return;

            DialogShowReplyCommentHelper.showReply(getSupportFragmentManager(), activity, true, onitem.getNickname(), aid, new DialogListenerWithData() {
                @Override
                public void handleMessagewithdate(boolean isRootComment) {
                    String content = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.show("留言不能为空");
                        return;
                    }
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                    if (isRootComment) {
                        //回复一级评论
                        presenter.commitComment(aid, content, 0, 0, "", "");
                    } else {
                        //回复二级/多级评论
                        //跳掉前面"回复user_name："
                        content = content.substring(("回复" + onitem.getNickname() + "：").length(), content.length());
                        // The line above drops as many leading characters as "回复" + nickname + "："
                        // has; for nickname "Tom" that is 2 + 3 + 1 = 6, so "回复Tom：hi" becomes
                        // "hi". If nothing is left, the reply is not sent.
                        if (StringUtils.isNullOrEmpty(content)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        // The reply carries the target row's id, user id, nickname and text along
                        // with the article id.
                        presenter.commitComment(aid, content, onitem.getId(), onitem.getUid(), onitem.getNickname(), onitem.getContents());
                    }
                }

            });

        }
    };


    /**
     * Sticky, so an event posted before onStart registers this activity is still delivered at
     * registration; it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.MessageRefresh refreshMessage) {

        // Reloads only when the stored login state is true, the event type equals the checked code
        // and the event is for this article; the stored timestamp is reset to 0 and http raised
        // before the first page is requested again.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false) &&
                refreshMessage.getType().equals("3001031") && refreshMessage.getAid().equals(aid) && presenter != null) {
            //表示上次下拉刷新的时间戳，0表示没下拉过
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("cmtReplyDetail_last_time", 0);
            http = true;
            presenter.getCmtReplyDetail(aid, true);

        }
    }

    @Override
    public void succGetcmtReplyDetail(boolean isRefresh, String title, String imgsrc, String start_url, List<RecArticle> recArticleList, List<ReplyMsgDetailInfo> replyMsgDetailInfoList) {
        if (replyMsgDetailInfoList != null && replyMsgDetailInfoList.size() > 0) {
            // Reversed in place, so the caller's list changes too; a page [r3, r2, r1] reaches the
            // adapter as [r1, r2, r3].
            Collections.reverse(replyMsgDetailInfoList); //进行倒序
        }
        if (isRefresh) {
            // Header fields are set only on the first page; older pages leave them as they are.
            article_tourl = start_url;
            tv_article_title.setText(title);
            GlideUtil.setImage(activity, imgsrc, img_article);
            // The related-article grid is replaced only when the list is non-empty, so an empty
            // list keeps any earlier grid.
            if (recArticleList != null && recArticleList.size() > 0) {
                GridViewAdapter gridViewAdapter = new GridViewAdapter(activity, (ArrayList<RecArticle>) recArticleList);
                avatar_grid.setAdapter(gridViewAdapter);
                avatar_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                avatar_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                    }
                });
            }
            if (replyMsgDetailInfoList != null && replyMsgDetailInfoList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(replyMsgDetailInfoList);
            recycler_reply_detail_msg.scrollToPosition(adapter.getData().size() - 1);
        } else {
            // Older rows go before the current ones: rows [r4, r5] plus a reversed page [r1, r2,
            // r3] become [r1, r2, r3, r4, r5].
            adapter.addData(0, replyMsgDetailInfoList);//方法的第一个参数定义了要将数据插入到哪个索引位置
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page marks the start of the thread: http stays true so later pulls only close
        // the header; a non-empty page clears http so the next pull fetches further back.
        if (replyMsgDetailInfoList.size() < 1) {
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


    /**
     * A confirmed comment or reply from the presenter is appended as the last row and scrolled
     * into view; null adds nothing.
     */
    @Override
    public void succCommitComment(ReplyMsgDetailInfo info) {
        if (info != null) {
            adapter.addData(info);
            recycler_reply_detail_msg.scrollToPosition(adapter.getData().size() - 1);
        }


    }

    @Override
    public void succGetNewMsgNum(int num) {
    }

    @Override
    public void failSavearticle(int Code, int AgainCode, String AgainCode_url, JSONArray AgainCode_url_log) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> kranklist, JSONArray yurikeafter) {

    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> cateList) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateList, String aid) {

    }

    @Override
    public void succGetZanMsgList(boolean isRefresh, List<ZanInfo> zanInfoList) {

    }

    @Override
    public void succGetZanListUserDetail(boolean isRefresh, List<UserInfo> userInfoList, int count) {

    }

    @Override
    public void succGetUnInsMsgList(boolean isRefresh, List<UnknownMsgInfo> unknownMsgInfoList) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject jsObj) {

    }


    @Override
    public void succGetVersion(JSONObject jsObj) {

    }

    /**
     * Each error hook clears http so the user can pull again, and closes both indicators so
     * neither keeps spinning.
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

    /**
     * Registration from onStart is undone only here, so the bus holds the activity until it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注意要取消注册，否则内存泄漏
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtil.e("ReplyMsgDetailActivity -----杀死:");
            EventBus.getDefault().unregister(this);
        }

    }
}
