/*
 * Searches users by text typed into ed_search and lists the results in a RecyclerView inside a
 * pull-to-refresh layout. A first-page request, presenter.findUserList(true, key), is sent on each
 * text change with non-blank text, on an enter or send key release, and on pull-to-refresh.
 * Load-more asks for the next results with findUserList(false, key) only while http is false.
 * succFindUserList replaces the adapter data for a first-page response and appends for a
 * load-more, then uses an empty page to stop further load-more. Tapping a row opens
 * UserRecActivity with that user's uid, and tv_cancel closes the screen.
 */
package com.belrara.tuitui.modules.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.user.Adapter.SearchUserAdapter;
import com.belrara.tuitui.modules.user.google.zxing.view.UserView;
import com.belrara.tuitui.modules.user.presenter.UserPresenter;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.view.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends NewBaseActivity<UserView, UserPresenter> implements View.OnClickListener, UserView {
    private ClearEditText ed_search;
    private TextView tv_cancel, tv_empty;
    private RefreshLayout refreshLayout;
    private RecyclerView recycler_search_user;
    private SearchUserAdapter adapter;
    private SearchUserActivity activity;
    private String search_key;
    /**
     * true while a request is pending or after an empty page, and load-more only asks when it is
     * false. An error clears it, so load-more can ask again after a failed request.
     */
    private boolean http = false;
    private View view_split;

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        ed_search = (ClearEditText) findViewById(R.id.ed_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载更多
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        initPullListView();

        recycler_search_user = (RecyclerView) findViewById(R.id.recycler_search_user);
        view_split = View.inflate(activity, R.layout.view_split_footer, null);
        recycler_search_user.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SearchUserAdapter();
        recycler_search_user.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data, so it matches what is shown after
                // both replacing and appending.
                UserInfo userInfo = (UserInfo) adapter.getData().get(position);
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", "" + userInfo.getUid());
                startActivity(intent);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit that leaves non-blank text sends a new first-page search with the
                // trimmed text; clearing the field empties the list and shows tv_empty without a
                // request.
                if (!StringUtils.isNullOrEmpty(ed_search.getText().toString().trim())) {
                    http = true;
                    search_key = ed_search.getText().toString();
                    presenter.findUserList(true, search_key.trim());
                } else {
                    adapter.setNewData(new ArrayList<UserInfo>());
                    if (tv_empty != null) {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {     // 输入键盘上的回车键
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard is hidden for every editor action, before the text is checked.
                hideSoftKeyboard();
                // Checks the trimmed text, so whitespace-only input is rejected as in
                // afterTextChanged.
                if (StringUtils.isNullOrEmpty(v.getText().toString().trim())) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u5185\u5bb9");
                    return false;
                }
                // A non-null event is required, so an action that arrives without a key event
                // returns false and is not consumed.
                if ((event != null && actionId == EditorInfo.IME_ACTION_SEND)
                        || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // A hardware enter delivers a DOWN and then an UP event; only the UP sends the
                    // search, so one press gives one request, while returning true consumes both.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        http = true;
                        search_key = v.getText().toString();
                        presenter.findUserList(true, search_key.trim());
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh re-sends the first-page search for the current text; with
                        // blank text it just ends the refresh animation.
                        if (!StringUtils.isNullOrEmpty(ed_search.getText().toString().trim())) {
                            http = true;
                            search_key = ed_search.getText().toString();
                            presenter.findUserList(true, search_key.trim());
                        } else {
                            refreshlayout.finishRefresh();
                        }
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Load-more goes ahead only when no request is pending, the last page was
                        // not empty and the field has non-blank text; otherwise it only ends the
                        // footer animation.
                        if (!http && !StringUtils.isNullOrEmpty(ed_search.getText().toString().trim())) {
                            http = true;
                            search_key = ed_search.getText().toString();
                            presenter.findUserList(false, search_key.trim());
                        } else {
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 800);
            }
        });

    }


    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_searchuser;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void succGetUserList(List<UserInfo> list) {

    }

    @Override
    public void succGetUserAttnList(List<UserInfo> list) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> items, int cate, int type) {
    }

    @Override
    public void succFindUserList(boolean isRefresh, List<UserInfo> userInfos) {
        // A first-page response replaces all rows and decides the empty view; a load-more response
        // only appends.
        if (isRefresh) {
            adapter.setNewData(userInfos);
            if (userInfos.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addData(userInfos);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        //重置原来的状态
        refreshLayout.setNoMoreData(false);//恢复上拉状态
        // An empty page ends paging: for example, a load-more returning 0 users appends nothing,
        // sets http true and shows no more data, and http stays true until a later non-empty page
        // or an error.
        if (userInfos.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Ends the indicators, clears http and reports the error.
        http = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int code, String msg) {
        // Passes the code and message to CodeUtil.dealCode; unlike errorDealWith it leaves http
        // and the refresh indicators unchanged.
        CodeUtil.dealCode(activity, code, msg);
    }

}
