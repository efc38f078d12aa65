/*
 * Shows a paged list of message entries fetched through the presenter, and sends a tapped entry to
 * a comment dialog or a detail screen depending on its type. init binds the views, installs the
 * adapter and the refresh header and footer, then requests the first page. Pull-to-refresh and
 * load-more each post a delayed request, and succGetcircleCommentTips either replaces or appends
 * the adapter data. The http flag is shared by load-more and every callback: it is true while a
 * request is pending or after an empty page, and false after a non-empty page or any error.
 * Because of this, load-more only asks for another page when one may exist.
 */
package com.belrara.tuitui.modules.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.article.activity.FailPassDetailActivity;
import com.belrara.tuitui.modules.article.activity.GiftFailPassDetailActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.home.Adapter.MessageAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class MessageActivity extends NewBaseActivity<ReadView, ReadFragmentPresent> implements ReadView {

    private Activity activity;


    @BindView(R.id.recycler_msg)
    RecyclerView recycler_msg;


    MessageAdapter messageAdapter;


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    @BindView(R.id.tv_messageempty)
    TextView tv_messageempty;

    /**
     * True while a page request is pending or after the last page came back empty; load-more
     * requests nothing while it is set.
     */
    boolean http = false;


    @Override
    protected void init() {
        super.init();
        activity = this;
        // Must run before any bound field is touched, because recycler_msg, refreshLayout and
        // tv_messageempty stay null until then.
        ButterKnife.bind(this);
        recycler_msg.setLayoutManager(new LinearLayoutManager(activity));
        messageAdapter = new MessageAdapter(activity);
        recycler_msg.setAdapter(messageAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();

        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);

        // Set before the first request so that a load-more fired before the first page arrives
        // does not start a second request.
        http = true;
        presenter.getcircleCommentTips(true);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageInfo item = (MessageInfo) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // Types 1 and 2 open a reply dialog; 5 and 6, then 9, open their detail screens;
                // every other type goes to UserRecDetailActivity.
                if (item.getType() == 1 || item.getType() == 2) {
                    DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, true,
                            item.getNickname(), item.getAid() + "", new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    // The dialog callback carries no text, so the reply is read
                                    // from the "comments" preference; an empty value shows a toast
                                    // and sends nothing.
                                    String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                    if (StringUtils.isEmpty(comments)) {
                                        ToastUtils.show("留言不能为空");
                                        return;
                                    }
                                    // Cleared before sending so that a later reply cannot pick up
                                    // the same text again.
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    // Replies to the entry's own pid and puid, always with type 1.
                                    commitcomments(item, comments, item.getPid(), item.getPuid(), 1);
                                }
                            });
                } else if (item.getType() == 5 || item.getType() == 6) {

                    Intent intent = new Intent(activity, FailPassDetailActivity.class);
                    // The aid is passed as a String here, while type 9 below passes it as an int
                    // under "gift_id", so each receiver must read the matching extra type.
                    intent.putExtra("aid", item.getAid() + "");
                    startActivity(intent);
                } else if (item.getType() == 9) {

                    Intent intent = new Intent(activity, GiftFailPassDetailActivity.class);
                    intent.putExtra("gift_id", item.getAid());
                    startActivity(intent);

                } else {
                    // A circle_exists of 0 shows a reminder dialog instead of opening a detail
                    // screen for content that no longer exists.
                    if (item.getCircle_exists() == 0) {
                        DialogHelper.showRemindDialog(activity, "", "该内容已删除", "知道了", null);
                        return;
                    }
                    Intent intent = new Intent(activity, UserRecDetailActivity.class);
                    intent.putExtra("recUid", item.getRec_uid() + "");
                    intent.putExtra("circleId", item.getCircle_id() + "");
                    intent.putExtra("en_code", item.getEn_code());
                    intent.putExtra("t_aid", item.getAid() + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Logs a "say" analytics event tagged say_interested before handing the reply to the
     * presenter; on success, succAddCircleComments shows the toast.
     */
    private void commitcomments(MessageInfo item, String comments, int pid, int puid, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", params);
        presenter.addCircleComments(item, comments, pid, puid, type);
    }

    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After an 800 ms delay, always requests the first page without checking http,
                // since a refresh replaces the whole list.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getcircleCommentTips(true);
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
                        // Only requests the next page when nothing is pending and the previous
                        // page was not empty; setting http first blocks repeat triggers until a
                        // callback clears it.
                        if (!http) {
                            http = true;
                            presenter.getcircleCommentTips(false);
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("消息");
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }


    @Override
    protected boolean isShowDivider() {
        return false;
    }


    @Override
    protected int setLayoutRes() {

        return R.layout.activity_message;
    }


    /**
     * These ReadView callbacks have empty bodies, so results delivered through them leave this
     * screen unchanged.
     */
    @Override
    public void succGetAllChannel(List<CateArticleInfo> list) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> list, String cateName) {

    }


    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> list, boolean isRefresh) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succSearchArticleList(boolean isRefresh, List<ArticleInfo> list) {

    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    public void succGetcmtReplyDetail(boolean isRefresh, String commentNickname, String interestNickname, String aid, List<RecArticle> recArticleList, List<ReplyMsgDetailInfo> replyMsgDetailInfoList, String comment, int total) {

    }


    @Override
    public void succGetcircleCommentTips(boolean isRe, List<MessageInfo> infos) {
        // isRe true replaces the list and toggles the empty text; false appends. For example, a
        // refresh returning 0 entries shows tv_messageempty, while a load-more returning 3 entries
        // adds them below the current ones.
        if (isRe) {
            if (infos.size() > 0) {
                tv_messageempty.setVisibility(View.GONE);
            } else {
                tv_messageempty.setVisibility(View.VISIBLE);
            }
            messageAdapter.setNewData(infos);
        } else {
            messageAdapter.addData(infos);
        }
        // Both indicators are stopped whichever kind of request this was, since only one of them
        // is running.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        refreshLayout.setNoMoreData(false);
        // An empty page marks the end of the list: http stays true so load-more stops requesting,
        // and the footer shows its no-more-data state. A non-empty page clears http so the next
        // load-more can fetch.
        if (infos.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }




    @Override
    public void succAddCircleComments() {
        ToastUtils.show("留言成功");
    }

    @Override
    public void succbeInterestedCommit(int code, String intId) {

    }




    @Override
    public void onError(int code) {
        // Every failure path clears http so that a later load-more can retry, and stops both
        // indicators so that neither keeps spinning.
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
    public void errorDealCode(int code, String message) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity, code, message);
    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false marks this load-more as failed rather than successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }
}
