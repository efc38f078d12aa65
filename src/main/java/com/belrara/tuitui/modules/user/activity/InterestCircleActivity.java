/*
 * Shows a friend list under a search header, filled page by page through
 * UserPresenter.getInterestCircleList once the stored "LoginState" flag is true. Pages are
 * requested by pull-to-refresh, by the load-more footer and by two scroll checks. The http flag
 * holds back the footer and both scroll checks while a request is pending or after an empty page,
 * and the scroll checks also wait for ishasfinishfirstquit. succInterestCircleList replaces rows
 * for page 1 or when state is true, and appends otherwise. Sticky RefreshEvents of type "3" append
 * a user, and the EventBus registration made in init is dropped in onDestroy.
 */
package com.belrara.tuitui.modules.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.user.Adapter.InterestCircleAdapter;
import com.belrara.tuitui.modules.user.google.zxing.view.UserView;
import com.belrara.tuitui.modules.user.presenter.UserPresenter;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterestCircleActivity extends NewBaseActivity<UserView, UserPresenter> implements View.OnClickListener, UserView {
    /**
     * A header view sits at position 0, so list positions run one ahead of userInfoList indices.
     */
    ListView list_user;
    Activity activity;
    RefreshLayout refreshLayout;
    List<UserInfo> userInfoList;
    InterestCircleAdapter interestCircleAdapter;
    /**
     * True when the next page should replace the rows, false when it should be appended.
     */
    boolean state;
    /**
     * True while a request is pending or after an empty page ends the list; the error and
     * no-network callbacks reset it to false.
     */
    boolean http = false;
    private View view_head,view_split;
    private LinearLayout rl_search;
    TextView tv_empty;
    /**
     * Time in milliseconds of the last click accepted by isFastClick.
     */
    private long lastClickTime;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_interest_circle_list;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Both stored values are zeroed before the first request, the same reset pull-to-refresh
        // performs.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0l);
        list_user = findViewById(R.id.list);
        tv_empty = findViewById(R.id.tv_empty);

        view_head = View.inflate(activity, R.layout.fun_viewhead, null);
        rl_search = view_head.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        view_split = View.inflate(activity, R.layout.view_split_footer, null);

        // The header takes list position 0, which the click handler skips.
        list_user.addHeaderView(view_head);
        commonTitleView.setTitle("推推好友");

        userInfoList = new ArrayList<>();
        interestCircleAdapter = new InterestCircleAdapter(activity,1,userInfoList);
        list_user.setAdapter(interestCircleAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);

        // Nothing is requested when the stored login flag is false or missing. http is set before
        // the request so the scroll checks cannot start a second one while it is pending.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            http = true;
            state = true;
            presenter.getInterestCircleList();
        }

        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the search header; row n maps to userInfoList index n-1, so
                // position 3 opens the user at index 2.
                if(position != 0){
                    if (position-1 < userInfoList.size()) {
                        UserInfo userInfo = userInfoList.get(position-1);
                        Intent intent = new Intent(activity, UserRecActivity.class);
                        intent.putExtra("userUid",""+userInfo.getUid());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, the latest event of this type posted before registration
     * is still delivered when init registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(RefreshEvent.RefreshReadAndFunList event) {
        // Only type "3" events are handled; the user is appended at the end and the adapter is
        // redrawn.
        if (event.getType().equals("3")){
            UserInfo userInfo = event.getUserInfo();
            if(userInfo != null && !StringUtils.isNullOrEmpty(userInfo.getUid()+"") && userInfoList != null){
                userInfoList.add(userInfo);
                interestCircleAdapter.setUserList(userInfoList);
                interestCircleAdapter.notifyDataSetChanged();
            }
        }
    }
    
    public void initPullListView( ) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh replaces the rows and zeroes the same stored values init resets,
                        // after the same 800 ms delay load-more uses.
                        state = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0l);
                        presenter.getInterestCircleList();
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
                        // When a request is pending or the list has ended, the footer path only
                        // stops the animations and shows no more data.
                        state = false;
                        if(!http){
                            presenter.getInterestCircleList();
                        }else {
                            refreshLayout.finishLoadMore(); //关闭动画
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);//设置为没有数据了
                        }
                    }
                }, 800);
            }
        });

        list_user.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 滚动过程监听
             * @param view
             * @param scrollState
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last item visible (the count includes the
                // header), provided no request is pending and the first page has arrived.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !http && (view.getLastVisiblePosition() == view.getCount() - 1)) {
                    if(ishasfinishfirstquit){
                        //表示可以加载更多数据了，加载下一页数据。
                        //item的下标跟数据的序号是从0开始的。
                        // getCount返回的是适配器里数据的条目数。
                        http = true;
                        state = false;
                        presenter.getInterestCircleList();
                    }
                }
            }

            /**
             * 滚动监听
             * @param view
             * @param firstVisibleItem    第一个可见item的下标
             * @param visibleItemCount    可见item数量
             * @param totalItemCount      总的item数量
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When every item fits on screen, scrolling can never reach an end, so the next
                // page is requested as long as the stored start value is not 0.
                if (visibleItemCount == totalItemCount && !http && ishasfinishfirstquit && SpUtils.getInstance(activity).getKeyInt("user_interest_circle_last_start", 0) != 0) {
                    http = true;
                    state = false;
                    presenter.getInterestCircleList();
                } else {
                    // Otherwise this loads ahead once the visible window comes within two items of
                    // the end: with 22 items, first visible 12 and 8 visible, 20 >= 20 triggers a
                    // request. The totalItemCount != 0 test skips an empty list.
                    if (!http && ishasfinishfirstquit && firstVisibleItem + visibleItemCount >= totalItemCount - 2 && totalItemCount != 0) {
                        //加载下一页数据
                        http = true;
                        state = false;
                        presenter.getInterestCircleList();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_search) {
            startActivity(new Intent(activity, SearchUserActivity.class));
        }
    }

    /**
     * Returns true for a call within 3000 ms of the last accepted one; only accepted calls move
     * lastClickTime, so repeated fast calls do not extend the window.
     */
    public synchronized boolean isFastClick() { //同步方法判定是否小于3秒
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }


    /**
     * False until the first page arrives; the scroll checks request nothing before that.
     */
    private boolean ishasfinishfirstquit = false;
    @Override
    public void succInterestCircleList(List<UserInfo> infoList, int per_page, int nowPage) {
        refreshLayout.finishLoadMore(); //关闭动画
        refreshLayout.finishRefresh();
        // Page 1 always replaces the rows and re-enables load-more, whatever state says; tv_empty
        // is left untouched on this branch.
        if(nowPage == 1){ //首页初始化数据
            ishasfinishfirstquit = true;
            userInfoList.clear();
            userInfoList.addAll(infoList);
            refreshLayout.setNoMoreData(false);//设置为未没有数据了
            http = false;
        }else{
            // A later page requested by refresh also replaces the rows; tv_empty shows only when
            // that page is empty, and the split footer is removed then.
            if(state){
                ishasfinishfirstquit = true;
                userInfoList.clear();
                if(infoList.size() > 0){
                    tv_empty.setVisibility(View.GONE);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    list_user.removeFooterView(view_split);
                }
            }
            userInfoList.addAll(infoList);
            // An empty page ends the list: http stays true, so the footer and scroll paths send
            // nothing more until a refresh or an error resets it, and in append mode the split
            // footer marks the end.
            if(infoList.size() < 1){
                if(!state){
                    list_user.addFooterView(view_split);
                }
                http = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setNoMoreData(true);//设置为没有数据了
            }else{
                refreshLayout.setNoMoreData(false);//设置为未没有数据了
                http = false;
            }
        }
        interestCircleAdapter.setUserList(userInfoList);
        interestCircleAdapter.notifyDataSetChanged();

    }

    @Override
    public void succGetUserList(List<UserInfo> infoList) {

    }

    @Override
    public void succGetUserAttnList(List<UserInfo> infoList) {

    }

    @Override
    public void succFindUserList(boolean isFresh, List<UserInfo> infoList) {

    }


    @Override
    public void errorDealWith(Exception exception) {
        http = false;
        refreshLayout.finishLoadMore(); //关闭动画
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, exception);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore(); //关闭动画
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void onError(int code) {
        // Every failure path clears http so the next gesture or scroll can request again.
        http = false;
        refreshLayout.finishLoadMore(); //关闭动画
        refreshLayout.finishRefresh();
    }

    @Override
    public void dealNoNet() {
        http = false;
        // finishLoadMore(false) ends the footer animation as a failed load.
        refreshLayout.finishLoadMore(false); //关闭动画
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
