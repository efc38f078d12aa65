/*
 * Runs an article search screen: the user types a keyword and triggers a search from the keyboard,
 * pull-to-refresh repeats it as a first-page request, and scrolling to the end asks for the next
 * page. Every request goes through the ReadFragmentPresent presenter, which answers through the
 * ReadView callbacks; only succSearchArticleList and the three error callbacks do work here. The
 * http flag is shared by these paths: it is set when a request starts and cleared on errors or
 * when a full page arrives. Load-more sends a request only while it is false, so a page request
 * never overlaps another or follows the last page.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.belrara.tuitui.modules.main.Adapter.NewSearchArticleAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.view.ClearEditText;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends NewBaseActivity<ReadView, ReadFragmentPresent>
        implements View.OnClickListener, ReadView {
    /**
     * Request guard that only load-more reads; refresh and editor searches send their request
     * whatever its value.
     */
    private boolean http = false;
    private SearchArticleActivity activity;
    private ClearEditText ed_search;
    private String search_key;
    private TextView tv_cancel,tv_empty;
    private RecyclerView recycler_search_article;
    private RefreshLayout refreshLayout;
    private NewSearchArticleAdapter adapter;
    private View view_split;
    /**
     * Results gathered across pages: cleared and refilled on a first-page result, extended on
     * later pages, and handed to the adapter after each result.
     */
    private List<ArticleInfo> articleInfoList = new ArrayList<>();

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        ed_search = findViewById(R.id.ed_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_empty = findViewById(R.id.tv_empty);
        recycler_search_article = findViewById(R.id.recycler_search_article);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);
        initrefreshLayout();
        // Footer shown under the list once the last page has arrived with at least one item.
        view_split = View.inflate(activity, R.layout.view_split_footer, null);

        // Stores 0 under the search-list timestamp key before any search; the editor and refresh
        // paths do the same before each first-page request, while load-more does not touch it.
        SpUtils.getInstance(activity).putKeyLong("searchArticleList_lasttime",0L);
        recycler_search_article.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewSearchArticleAdapter(activity, articleInfoList);
        recycler_search_article.setAdapter(adapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for any editor action, before the empty-text check, so it
                // also closes when the search is refused.
                hideSoftKeyboard();
                // Blank input shows a prompt and returns false, leaving the action unhandled, and
                // no request is sent.
                if(StringUtils.isNullOrEmpty(v.getText().toString())){
                    ToastUtils.show("请输入要搜索的内容");
                    return false;
                }
                //判断是否是“回车键”
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For a hardware Enter key only the ACTION_UP event searches; the down event
                    // is consumed with true, so one key press sends a single request rather than
                    // two.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // A first-page request: the key is trimmed before it is stored and sent, and
                    // the adapter gets the same key.
                    SpUtils.getInstance(activity).putKeyLong("searchArticleList_lasttime",0L);
                    http = true;
                    search_key = v.getText().toString().trim();
                    presenter.searchArticleList(true, search_key.trim());
                    adapter.setSearch_key(search_key);
                    return true;
                }
                return false;
            }});
    }

    /**
     * Both listeners wait 800 ms before reading the editor, so the request uses whatever text is
     * typed at that moment, not necessarily the key of the last search.
     */
    private void initrefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.getInstance(activity).putKeyLong("searchArticleList_lasttime",0L);
                        http = true;
                        search_key = ed_search.getText().toString().trim();
                        presenter.searchArticleList(true, search_key.trim());
                        adapter.setSearch_key(search_key);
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
                        // Skipped while http is true, that is while an earlier request is
                        // unanswered or after a page shorter than 10 items has marked the end.
                        if (!http) {
                            http = true;
                            search_key = ed_search.getText().toString().trim();
                            presenter.searchArticleList(false, search_key.trim());
                            adapter.setSearch_key(search_key);
                        }
                    }
                }, 800);
            }
        });
    }


    private View getView() {
        View view = View.inflate(activity, R.layout.view_image_empty, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("没有找到你搜索的用户");
        return view;
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_searcharticle;
    }

    @Override
    public void errorDealWith(Exception e) {
        // Errors clear http so a later load-more can try again, and stop both spinners because
        // either kind of request may have failed.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int responseCode, String message) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity, responseCode, message);
    }

    @Override
    public void dealNoNet() {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succbeInterestedCommit(int msgType, String data) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateArticleInexistList, String date) {

    }

    @Override
    public void succSearchArticleList(boolean isRefresh, List<ArticleInfo> articleList) {
        // A first-page result replaces the list and scrolls to the top; the empty text shows only
        // when the result has no items.
        if (isRefresh) {
            if(articleList.size()>0){
                tv_empty.setVisibility(View.GONE);
            }else{
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(articleList);
            articleInfoList.clear();
            articleInfoList.addAll(articleList);
            recycler_search_article.scrollToPosition(0);
        } else {
            // Later pages are appended both to articleInfoList and to the adapter.
            articleInfoList.addAll(articleList);
            adapter.addData(articleList);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        adapter.setArticleList(articleInfoList);
        refreshLayout.setNoMoreData(false);
        // Fewer than 10 items marks the last page. Example: a search returning 7 items hides the
        // empty text, adds the split footer and sets no-more-data; one returning 0 shows the empty
        // text with no footer; a load-more returning 3 appends them with the footer. Setting http
        // to true keeps load-more from sending further requests.
        if (articleList.size() < 10) {
            if (isRefresh) {
                if (articleList.size() == 0) {
                    adapter.removeAllFooterView();
                } else {
                    adapter.removeAllFooterView();
                    adapter.addFooterView(view_split);
                }
            } else {
                adapter.removeAllFooterView();
                adapter.addFooterView(view_split);
            }
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A page of 10 or more items leaves more to load, so http is cleared to let the next
            // load-more through.
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> userInfoList, boolean isRefresh) {

    }

    @Override
    public void succGetcircleCommentTips(boolean isRefresh, List<MessageInfo> messageInfoList) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isRefresh, String comment_id, String reply_id, String nick_name, List<RecArticle> commentList, List<ReplyMsgDetailInfo> replyList, String next_offset, int has_more) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> getchannelList) {

    }
}
