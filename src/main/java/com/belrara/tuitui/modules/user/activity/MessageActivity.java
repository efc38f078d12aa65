/*
 * Shows a paged list of message entries with pull-to-refresh and load-more, fetching each page
 * through presenter.getMessageList() and rendering it with MessageAdapter. init wires up the
 * views, the refresh listeners and the first fetch. The refresh and load-more callbacks set the
 * state flag before calling the presenter. succMessageList reads state to decide between replacing
 * and appending, and sets http when a page comes back short. Error callbacks clear http and stop
 * the refresh and load animations, and EventBus registration in init is undone in onDestroy.
 */
package com.belrara.tuitui.modules.user.activity;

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
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.Adapter.MessageAdapter;
import com.belrara.tuitui.modules.user.google.zxing.view.UserView;
import com.belrara.tuitui.modules.user.presenter.UserPresenter;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity<UserView, UserPresenter> implements View.OnClickListener, UserView {

    ImageView back;

    AbsListView list_user;
    RefreshLayout refreshLayout;//刷新加载

    TextView top_text, tv_empty;
    /**
     * True after a page returned fewer than 8 items; load-more then ends without a request until
     * an error callback or a full page resets it to false.
     */
    boolean http = false;

    MessageAdapter messageAdapter;


    List<UserInfo> userInfoList;
    private long nowTime;
    /**
     * True means the next result replaces the list (first load and pull-to-refresh); false means
     * it is appended (load-more).
     */
    boolean state;//是否是刷新
    private String flag = "";

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_message_list);
        // Stores 0 under this key when the activity is created; the refresh handler writes the
        // same value before refetching, so the first load and each refresh begin from the same
        // stored value.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_message_last_time", 0);
    }

    protected void init() {
        super.init();
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        back = (ImageView) findViewById(R.id.back);
        flag = getIntent().getStringExtra("flag");
        // The back button is shown only when the launching intent passes flag "1"; a missing or
        // different value hides it.
        if (StringUtils.isNullOrEmpty(flag) || !flag.equals("1")){
            back.setVisibility(View.GONE);
        }else {
            back.setVisibility(View.VISIBLE);
        }
        list_user = (AbsListView) findViewById(R.id.list);
        top_text = (TextView) findViewById(R.id.top_text);
        back.setOnClickListener(this);
        top_text.setText("消息");
        tv_empty = (TextView) findViewById(R.id.tv_messageempty);

        // The adapter, the item click handler and succMessageList all work on this one list, which
        // is changed in place rather than replaced.
        userInfoList = new ArrayList();
        messageAdapter = new MessageAdapter(this, 1, userInfoList);
        list_user.setAdapter(messageAdapter);
        back.setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        // The header is a footer-style ball animation wrapped so it can serve as a refresh header.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(this)));
        refreshLayout.setHeaderHeight(70);
         refreshLayout.setRefreshFooter(new ClassicsFooter(this));
         refreshLayout.setFooterHeight(50);
        // Set before the first fetch so its result clears the list and decides whether the empty
        // text is shown.
        state=true;
        presenter.getMessageList();
        //点击条目进入该用户的推荐页
        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only positions inside userInfoList open a page; any other position is ignored,
                // and the uid is passed as a string extra.
                if (position < userInfoList.size()) {
                    UserInfo userInfo = userInfoList.get(position);
                    Intent intent = new Intent(MessageActivity.this, UserRecActivity.class);
                    intent.putExtra("userUid", "" + userInfo.getUid());
                    startActivity(intent);
                }
            }
        });
    }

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
    public void onError(int type) {
    }

    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    //初始化下拉刷新
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Runs after an 800 ms delay, then resets the stored key and sets state so the
                // result replaces the current list.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state=true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_message_last_time", 0);
                        presenter.getMessageList();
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
                        state=false;
                        // When http is true the last page was short, so no request is made; the
                        // animations are ended and the footer is marked as having no more data.
                        if (!http) {

                            presenter.getMessageList();
                        } else {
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
    public void succGetUserList(List<UserInfo> userList) {

    }

    @Override
    public void succFindUserList(boolean isRefresh, List<UserInfo> userList) {

    }

    @Override
    public void succGetUserAttnList(List<UserInfo> userList) {

    }

    @Override
    public void succAddAttn(JSONObject result, int position) {

    }

    @Override
    public void succCancelAttn(JSONObject result, int position) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> userList) {

    }

    @Override
    public void succMessageList(List<UserInfo> userList) {

        // Both are finished because this one callback serves refresh and load-more alike.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // For example, a refresh that returns 3 items clears the list and hides the empty text;
        // since 3 < 8, http becomes true and a later load-more sends no request.
        if (state) {
            userInfoList.clear();
            if (userList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // A page of 8 or more items is taken to mean more data may follow, so load-more stays
        // enabled.
        if (userList.size() < 8) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            http = false;
        }
        // Items are appended to the shared list in both cases, and the adapter is handed the same
        // list before it is notified.
        userInfoList.addAll(userList);
        messageAdapter.setUserList(userInfoList);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorDealWith(Exception e) {
        // Clearing http lets the next load-more call the presenter again after a failure.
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
        // Passing false marks the load-more as unsuccessful instead of completed.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    /**
     * A sticky subscriber on the main thread; its empty body means a RefreshEvent is received and
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the guarded registration in init, so the activity is not left registered
        // after destruction.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }
}
