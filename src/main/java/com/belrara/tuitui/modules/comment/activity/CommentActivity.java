/*
 * Shows one top-level comment with its replies, and lets the user reply, praise, report or delete.
 * init reads the intent extras and makes the first list request with ishead true.
 * successGetCommentsList then puts the first item into the header view and lists the rest as
 * replies. Later pages are requested by load-more or by scrolling to the bottom, both gated by the
 * shared http and ishasfinishfirstpost flags. Presenter callbacks update the header and adapter,
 * post sticky RefreshEvent.WevDetailEvent objects through EventBus, and keep praised keys in the
 * "zan_comms" map stored through SpUtils.
 */
package com.belrara.tuitui.modules.comment.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.MsgDetailInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyCommentInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.Adapter.CommentDetailListAdapter;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ShineButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity<CommentView, CommentPresenter> implements View.OnClickListener, CommentView {
    private ImageView img_back;
    private TextView top_text;

    private ImageView gif_iv;
    private LinearLayout viewloader_load;

    /**
     * Id of the top-level comment, from the "cid" extra; sent with every list request and used as
     * the parent id for replies written from the bottom input.
     */
    private String commentId = "";
    /**
     * Taken from the "aid" extra; sent with every presenter call and used as the prefix of
     * "zan_comms" keys such as "12_5".
     */
    private String aid = "";
    private TextView tv_comment;
    private TextView tv_comment_count;
    private TextView tv_share;

    //头部的圆形头像
    private CircleImageView userhead;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_report;
    private TextView tv_delete;
    private TextView tv_praise_count;
    private TextView tv_leave_time;
    private ShineButton shine_button;

    private CommentDetailListAdapter commentDetailListAdapter;
    private RecyclerView recycler_comment;
    private Activity activity;
    private List<ReplyCommentInfo> infos;
    private View headView;
    private View footerView;

    private RefreshLayout refreshLayout;
    private TextView tv_comment_empty;

    /**
     * Busy flag for paging: true while a list request is running, and also kept true once the
     * server reports no more pages, so neither load trigger fires again. Error callbacks reset it
     * to false so loading can be retried.
     */
    private boolean http = false;
    /**
     * Time in milliseconds of the last click that isFastClick accepted; shared by both praise
     * controls.
     */
    private long lastClickTime;
    /**
     * The header comment set by setCurrentData; null until the first page arrives, and read by the
     * praise callbacks to build the "zan_comms" key.
     */
    private ReplyCommentInfo current_data;
    /**
     * "1" when the header comment is shown as praised, otherwise "0"; replaced by the "isred"
     * extra in setCurrentData and sent with every posted event.
     */
    private String isred = "0";
    /**
     * Value of the "position" extra, passed back unchanged in the events so the receiver can match
     * them.
     */
    private String position = "";
    /**
     * Reply count kept as a string; successMakeComment increments it, e.g. "3" becomes "4".
     */
    private String comment_count = "0";
    /**
     * Becomes true after the first page, so that load-more and scroll triggers cannot request page
     * two before the header is filled.
     */
    private boolean ishasfinishfirstpost = false;
    private LinearLayout ll_shinebtn;

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        img_back = (ImageView) findViewById(R.id.back);
        top_text = (TextView) findViewById(R.id.top_text);
        img_back.setOnClickListener(this);
        top_text.setText("评论");

        viewloader_load = (LinearLayout) findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        // Caches the decoded resource on disk so the loading animation doesn't have to be decoded
        // again each time.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);
        aid = getIntent().getStringExtra("aid");
        commentId = getIntent().getStringExtra("cid");
        comment_count = getIntent().getStringExtra("comment_count");
        position = getIntent().getStringExtra("position");

        // The header is inflated without a parent and attached to the adapter later; footerView is
        // the empty-state view from getView.
        headView = View.inflate(activity, R.layout.commentdetail_headview, null);
        footerView = getView();
        userhead = headView.findViewById(R.id.userhead);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_content = headView.findViewById(R.id.tv_leave_content);
        tv_leave_time = headView.findViewById(R.id.tv_leave_time);
        tv_report = headView.findViewById(R.id.tv_report);
        tv_delete = headView.findViewById(R.id.tv_delete);
        shine_button = headView.findViewById(R.id.shine_button);
        ll_shinebtn = headView.findViewById(R.id.ll_shinebtn);
        tv_praise_count = headView.findViewById(R.id.tv_praise_count);
        recycler_comment = (RecyclerView) findViewById(R.id.recycler_comment);
        infos = new ArrayList<>();
        recycler_comment.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only loading more is allowed; there is no pull-to-refresh on this screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Waits 800 ms, then rechecks http and ishasfinishfirstpost. A scroll-triggered
                // request that started in the meantime then blocks this one, so a page is never
                // requested twice at once.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!http) {
                            if (ishasfinishfirstpost) {
                                http = true;
                                presenter.getCommentsList(aid, commentId, false);
                            }
                        }
                    }
                }, 800);
            }
        });
        recycler_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Loads the next page when scrolling stops on the last adapter item. Example:
                // header plus 10 replies is 11 items, so last visible position 10 fires it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && visibleItemCount > 0) {
                    if (!http && ishasfinishfirstpost) {
                        http = true;
                        presenter.getCommentsList(aid, commentId, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping a reply opens the input dialog addressed to that reply's nickname; the fifth
        // argument is aid concatenated with the reply id as text, e.g. "12" and 5 give "125".
        commentDetailListAdapter = new CommentDetailListAdapter(new CommentDetailListAdapter.OnParentClick() {
            @Override
            public void Click(ReplyCommentInfo info, int position) {
                if (info == null) {
                    return;
                }
                DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, true, info.getNickname() , aid + info.getId(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // The typed text is read from the shared "comments" key. An empty value is
                        // rejected with a toast. A valid value is cleared before sending, so a
                        // later dialog cannot send it again.
                        String contents = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(contents)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        //pid 当前评论的id
                        presenter.makeComments(aid, "" + info.getId(), info.getNickname(), contents, info.getContents(), "2");
                    }
                });
            }
        }, new CommentDetailListAdapter.OnDelClick() {
            @Override
            public void DelComm(int aid, int cid, int pos) {
                // Type 1 marks a reply deletion; succDelComment uses it together with pos to
                // remove the row.
                presenter.delComment(aid, cid, pos, 1);
            }
        });
        commentDetailListAdapter.setAid(aid);
        recycler_comment.setAdapter(commentDetailListAdapter);
        // The header must be in place before the first response arrives, because setCurrentData
        // fills it.
        commentDetailListAdapter.addHeaderView(headView);
        // Setting http first keeps both load triggers idle until the first page returns or fails.
        http = true;
        presenter.getCommentsList(aid, commentId, true);

        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_comment.setOnClickListener(this);
        tv_comment_count.setOnClickListener(this);
        tv_share.setOnClickListener(this);

        // Same reply flow as the parent-click callback above, but for taps on the whole list row.
        commentDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击二级评论
                ReplyCommentInfo info = commentDetailListAdapter.getData().get(position);
                if (info == null) {
                    return;
                }
                DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, true, info.getNickname(), aid + info.getId(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        String contents = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(contents)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        //pid 当前评论的id
                        presenter.makeComments(aid, "" + info.getId(), info.getNickname(), contents, info.getContents(), "2");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only back and the bottom comment box are handled; other registered views fall through to
        // default.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_comment:
                // Replies written here go to the top-level comment: commentId is sent as the
                // parent id, with an empty nickname and empty quoted text.
                DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, false,  "", aid, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        String contents = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(contents)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        presenter.makeComments(aid, commentId, "", contents, "", "2");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void errorDealWith(Exception e) {
        // Clears the busy flag so the next load-more can retry, then stops the loader and both
        // refresh animations before handing the exception to CodeUtil.
        http = false;
        viewloader_load.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String errorMsg) {
        http = false;
        viewloader_load.setVisibility(View.GONE);
        // Passing false ends the load-more animation as failed rather than as a success.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, errorMsg);
    }

    @Override
    public void dealNoNet() {
        // Same cleanup as the error callbacks, without any message handling.
        http = false;
        viewloader_load.setVisibility(View.GONE);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void successGetCommentsList(List<ReplyCommentInfo> list, boolean ishead, int flag) {
        viewloader_load.setVisibility(View.GONE);
        // On the first page, item 0 is the top-level comment and the rest are replies. Example:
        // [c, r1, r2] shows c in the header and r1, r2 in the list.
        if (ishead) {
            ishasfinishfirstpost = true;
            //说明是第一次批次加载
            setCurrentData(list.get(0));
            list.remove(0);
            // A flag of 0 on the first page also adds the empty-state footer; any other flag
            // removes footers before setting the data.
            if (flag == 0) {
                commentDetailListAdapter.addFooterView(footerView);
                commentDetailListAdapter.setNewData(list);
            } else {
                commentDetailListAdapter.removeAllFooterView();
                commentDetailListAdapter.setNewData(list);
            }
        } else {
            // Later pages are appended only when flag is positive; a flag of 0 adds nothing.
            if (flag > 0) {
                commentDetailListAdapter.addData(list);
            }
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Clears any earlier no-more state before the flag decides the final state below.
        refreshLayout.setNoMoreData(false);
        // A flag below 1 leaves http true for good and shows the no-more-data state. This stops
        // both load triggers until the activity is recreated.
        if (flag < 1) {
            //0说明没有更多
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Returns true for clicks within 1000 ms of the last accepted one; only accepted clicks move
     * the timestamp. Example: clicks at 0, 600 and 1100 ms are accepted, rejected and accepted.
     */
    public synchronized boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 1000) {
            return true;
        }
        this.lastClickTime = currentTimeMillis;
        return false;
    }

    @Override
    public void successMakeComment(ReplyCommentInfo info) {
        // The count event (type "1") is posted only when a count was passed in. The praise number
        // is read back from the header text, with 0 when that text is empty.
        if (!StringUtils.isNullOrEmpty(comment_count)) {
            comment_count = (Integer.valueOf(comment_count) + 1 + "");
            int praise = tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString().trim()) ? Integer.parseInt(tv_praise_count.getText().toString().trim()) : 0;
            EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent(position, "1", comment_count, isred,praise));
        }
        // Drops the empty-state footer before appending the new reply returned by the server.
        commentDetailListAdapter.removeAllFooterView();
        commentDetailListAdapter.addData(info);
    }

    @Override
    public void successpraise(String aid, String cid) {
        // Reads the shown count and adds one, e.g. "7" becomes 8, and shows it in the praised
        // color. If the text is empty, praise stays 0 and the label is left unchanged.
        shine_button.showAnim();
        shine_button.setChecked(true);
        int praise = 0;
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            praise = Integer.valueOf(tv_praise_count.getText().toString());
            praise++;
            if (praise > 0) {
                tv_praise_count.setText(praise + "");
            } else {
                tv_praise_count.setText("0");
            }
            tv_praise_count.setTextColor(getResources().getColor(R.color.nav_bg_color));
        }
        isred = "1";
        // Event type "0" reports a praise change with the new count and isred.
        EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent(position, "0", comment_count, isred,praise));
        // The key combines the aid parameter (not the field) with the header comment id, e.g.
        // "12_5". A new map is created if none was stored, and the map is written back through
        // SpUtils.
        FixedSizeLinkedHashMap<String, String> fixedSizeLinkedHashMap = SpUtils.getMap(activity, "zan_comms");
        if (fixedSizeLinkedHashMap != null) {
            fixedSizeLinkedHashMap.put(aid + "_" + current_data.getId(), "");
        } else {
            fixedSizeLinkedHashMap = new FixedSizeLinkedHashMap<>();
            fixedSizeLinkedHashMap.put(aid + "_" + current_data.getId(), "");
        }
        SpUtils.putMap(activity, "zan_comms", fixedSizeLinkedHashMap);
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void succCanaleReCommend(String msg, int arg) {

    }

    @Override
    public void successGetDetailCommentsList(int i, List<CommentInfo> list, boolean isHead) {

    }

    @Override
    public void succGetArticleStatus(int i, int intype, int aid, JSONObject json) {

    }

    @Override
    public void succGetDetail(ArticleInfo info, MsgDetailInfo msg) {

    }

    @Override
    public void successMakeDetailComment(CommentInfo info) {

    }

    @Override
    public void succMakeMsgComment(MsgDetailInfo info) {

    }

    @Override
    public void succPushReCommend(String msg, int type) {

    }

    @Override
    public void succcanclezan(String aid, String cid) {
        // Mirror of successpraise: subtracts one from the shown count, shows at least "0",
        // switches to the unpraised color and removes the "zan_comms" key.
        shine_button.setChecked(false);
        int praise = 0;
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            praise = Integer.valueOf(tv_praise_count.getText().toString());
            praise--;
            if (praise > 0) {
                tv_praise_count.setText(praise + "");
            } else {
                tv_praise_count.setText("0");
            }
            tv_praise_count.setTextColor(getResources().getColor(R.color.color_babbcc));
        }
        isred = "0";
        EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent(position, "0", comment_count, isred,praise));
        FixedSizeLinkedHashMap<String, String> fixedSizeLinkedHashMap = SpUtils.getMap(activity, "zan_comms");
        if (fixedSizeLinkedHashMap != null && fixedSizeLinkedHashMap.containsKey(aid + "_" + current_data.getId())) {
            fixedSizeLinkedHashMap.remove(aid + "_" + current_data.getId());
        }
        SpUtils.putMap(activity, "zan_comms", fixedSizeLinkedHashMap);
    }

    @Override
    public void succDelComment(int pos, int type) {
        // Type 1 removes a reply row, but only when pos is inside the data list. When the last
        // reply goes, the empty-state footer is added again.
        if (type == 1) {
            //删除二级评论
            if (commentDetailListAdapter != null && commentDetailListAdapter.getData().size() > pos) {
                commentDetailListAdapter.remove(pos);
                if (commentDetailListAdapter.getData().size() == 0) {
                    commentDetailListAdapter.addFooterView(footerView);
                }
                int praise = tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString()) ? Integer.valueOf(tv_praise_count.getText().toString()) : 0;
                if (praise > 0) {
                    // Event type "3" carries the reply index and the remaining reply count; a
                    // praise value of zero or below is sent as 0.
                    EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent("" + pos, "3", "" + commentDetailListAdapter.getData().size(), isred,praise));
                } else {
                    EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent("" + pos, "3", "" + commentDetailListAdapter.getData().size(), isred,0));
                }
            }
        } else if (type == 0) {
            //删除一级评论
            int praise = tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString()) ? Integer.valueOf(tv_praise_count.getText().toString()) : 0;
            if (praise > 0) {
                // Event type "2" reports that the top-level comment was deleted; the screen then
                // closes, since it has nothing left to show.
                EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent(pos + "", "2", "" + comment_count, isred,praise));
            } else {
                EventBus.getDefault().postSticky(new RefreshEvent.WevDetailEvent(pos + "", "2", "" + comment_count, isred,0));
            }
            finish();
        }
    }

    /**
     * Binds the header to the top-level comment and installs all its click handlers; called once,
     * from the first list page.
     */
    private void setCurrentData(ReplyCommentInfo info) {
        this.current_data = info;
        GlideUtil.setImage(this, info.getPic(), userhead);
        tv_name.setText(info.getNickname());
        tv_content.setText(info.getContents());
        tv_leave_time.setText(StringUtils.formatFriendly2(info.getAdd_time()));
        tv_praise_count.setText(info.getZan_times() + "");
        // The avatar and the name both open the author's profile with their uid.
        userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", info.getUid() + "");
                startActivity(intent);
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", info.getUid() + "");
                startActivity(intent);
            }
        });
        shine_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both praise controls share isFastClick, so taps on the button and its container
                // within one second count only once.
                if (isFastClick()) {
                    return;
                }
                // The checked state decides the request: a checked button asks to cancel the
                // praise, an unchecked one asks to add it. The state itself changes only in the
                // success callbacks.
                if (shine_button.isChecked()) {
                    //因为是按钮点击后的效果,所以需要注意一下
                    presenter.canclezan(aid + "", "" + info.getId());
                } else {
                    presenter.makepriase(aid + "", info.getId() + "");
                }
            }
        });
        ll_shinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (shine_button.isChecked()) {
                    //因为是按钮点击后的效果,所以需要注意一下
                    presenter.canclezan(aid + "", "" + info.getId());
                } else {
                    presenter.makepriase(aid + "", info.getId() + "");
                }
            }
        });

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" is sent with the comment id as "oid" and with aid.
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("oid", info.getId() + "");
                intent.putExtra("aid", aid + "");
                intent.putExtra("type", "3");
                activity.startActivity(intent);
            }
        });

        // The praised state comes first from the "isred" extra. Otherwise it comes from a stored
        // "zan_comms" key for this aid and comment id.
        isred = getIntent().getStringExtra("isred");

        if (isred.equals("1")) {
            shine_button.setChecked(true);
            tv_praise_count.setTextColor(getResources().getColor(R.color.nav_bg_color));
        } else {
            FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(activity, "zan_comms");
            if (map != null && map.containsKey(aid + "_" + info.getId())) {
                shine_button.setChecked(true);
                tv_praise_count.setTextColor(getResources().getColor(R.color.nav_bg_color));
            } else {
                shine_button.setChecked(false);
                tv_praise_count.setTextColor(getResources().getColor(R.color.color_babbcc));
            }
        }
        // The delete option is shown only when the stored "uid" equals the comment author's uid.
        String user_id = SpUtils.getInstance(activity).getKeyString("uid", "");
        if (user_id.equals("" + info.getUid())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除一级评论
                final PopUpDialog appDialog = new PopUpDialog(activity, "提示", "确定删除当前评论?", DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        // The delete request is sent only when aid is present. It uses aid as an
                        // int, position 0 and type 0, so succDelComment closes the screen.
                        if (!StringUtils.isNullOrEmpty(aid)) {
                            int latest_aid = Integer.parseInt(aid);
                            presenter.delComment(latest_aid, info.getId(), 0, 0);
                        }
                    }

                    @Override
                    public void doCancel() {
                        appDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 获取到No comment empty
     */
    private View getView() {
        // Builds the empty-state view with its hint text; init keeps it as footerView and the
        // adapter adds or removes it as replies come and go.
        View view = View.inflate(this, R.layout.view_image_empty, null);
        ImageView emptyImage = (ImageView) view.findViewById(R.id.image_empty);
        TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
        textTitle.setText("还没有评论哦,快来抢沙发吧");
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
