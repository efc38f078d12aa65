/*
 * Shows a pageable list of users for the id passed in the "aid" extra, inside a pull-to-refresh
 * layout titled by the "title" extra. The initial load in init and each pull-to-refresh set state
 * to true, reset the stored "user_list_last_time" value to 0 and call presenter.getUserList(aid).
 * Load-more sets state to false and calls the same method unless http says no more data is left.
 * The presenter answers through the UserView callbacks: succGetUserList replaces or appends rows
 * according to state, and the error callbacks end the indicators. EventBus events, delivered on
 * the main thread while the activity is registered, flip a row's is_attn value in place.
 */
package com.belrara.tuitui.modules.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.user.Adapter.RecUserListAdapter;
import com.belrara.tuitui.modules.user.google.zxing.view.UserView;
import com.belrara.tuitui.modules.user.presenter.UserPresenter;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecUserListActivity extends NewBaseActivity<UserView, UserPresenter> implements View.OnClickListener, UserView {
    /**
     * Backing list handed to the adapter; it is cleared and filled in place, and each change is
     * followed by setUserList and notifyDataSetChanged.
     */
    List<UserInfo> userInfoList;
    String aid;
    private String title = "";
    RecUserListAdapter recUserListAdapter;
    AbsListView list_user;
    RefreshLayout refreshLayout;
    TextView tv_empty;
    /**
     * Read only by succGetUserList, which clears the list before adding the page when this is true
     * and appends when it is false.
     */
    boolean state;//是否刷新  true刷新 false 加载更多
    /**
     * Set true when a page brings fewer than 8 users, after which load-more ends without a
     * request; a page of 8 or more, or any error callback, sets it back to false.
     */
    boolean http;//没有更多数据

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // init registers this activity on the default bus, so it is removed here to stop events
        // reaching a destroyed activity; the check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        // The stored value is reset before every full load (here and on pull-to-refresh) but left
        // alone for load-more.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_list_last_time", 0L);
        list_user = (AbsListView) findViewById(R.id.list);
        aid = getIntent().getStringExtra("aid");
        title = getIntent().getStringExtra("title");
        userInfoList = new ArrayList<>();
        // The adapter receives the same list instance that the callbacks below modify.
        recUserListAdapter = new RecUserListAdapter(this, 1, userInfoList);
        list_user.setAdapter(recUserListAdapter);
        commonTitleView.setTitle(title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(this));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50);
        // The first request is a full load, so its response replaces the still-empty list and
        // decides whether the empty view shows.
        state = true;
        presenter.getUserList(aid);
        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows backed by an entry in userInfoList open a profile; the clicked
                // position and the uid, as a string, go along in the intent.
                if (i < userInfoList.size()) {
                    UserInfo userInfo = userInfoList.get(i);
                    Intent intent = new Intent(RecUserListActivity.this, UserRecActivity.class);
                    intent.putExtra("position", i);
                    intent.putExtra("userUid", "" + userInfo.getUid());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_rec_user_list;
    }

    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reload runs 800 ms after the pull, posted on the layout's own view.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = true;
                        // A refresh starts over like init: state true makes the response replace
                        // the list rather than extend it.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_list_last_time", 0L);
                        presenter.getUserList(aid);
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
                        state = false;
                        // With http true the last page was short, so no request is made; both
                        // indicators end and the footer is switched to its no-more-data state.
                        if (!http) {
                            presenter.getUserList(aid);
                        } else {
                            refreshlayout.finishLoadMore();
                            refreshlayout.finishRefresh();
                            refreshlayout.setNoMoreData(true);
                        }
                    }
                }, 800);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshRecUserList refreshRecUserList) {
        // Positions outside the list are ignored; for example, with 5 rows a position of 5 or -1
        // changes nothing.
        if (refreshRecUserList.getPosition() >= 0 && userInfoList.size() > refreshRecUserList.getPosition()) {
            // Type "1" sets is_attn to 1, type "2" sets it to 0, and any other type leaves the row
            // untouched.
            if (refreshRecUserList.getType().equals("1")) {
                if (userInfoList != null) {
                    UserInfo userInfo = userInfoList.get(refreshRecUserList.getPosition());
                    userInfo.setIs_attn(1);
                    userInfoList.set(refreshRecUserList.getPosition(), userInfo);
                    recUserListAdapter.setUserList(userInfoList);
                    recUserListAdapter.notifyDataSetChanged();
                }
            } else if (refreshRecUserList.getType().equals("2")) {
                UserInfo userInfo = userInfoList.get(refreshRecUserList.getPosition());
                userInfo.setIs_attn(0);
                userInfoList.set(refreshRecUserList.getPosition(), userInfo);
                recUserListAdapter.setUserList(userInfoList);
                recUserListAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public void succGetUserList(List<UserInfo> users) {
        // Both indicators are ended because the response may answer either a refresh or a
        // load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (state) {
            userInfoList.clear();
            if (users.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // A page of fewer than 8 users is taken as the last one: a refresh returning 5 users
        // empties the list, hides tv_empty, adds the 5 and locks load-more. A load-more returning
        // 8 appends them and keeps load-more enabled.
        if (users.size() < 8) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            http = false;
        }
        userInfoList.addAll(users);
        recUserListAdapter.setUserList(userInfoList);
        recUserListAdapter.notifyDataSetChanged();
    }

    @Override
    public void succGetUserAttnList(List<UserInfo> users) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> users, int mid, int cate) {

    }

    @Override
    public void succFindUserList(boolean isRefresh, List<UserInfo> userList) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Each error path clears http so the next load-more sends a request again.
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
        // Passing false ends the load-more animation as unsuccessful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }


}
