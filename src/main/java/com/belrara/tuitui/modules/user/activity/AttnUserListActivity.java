/*
 * Lists the users tied to the "aid" string from the launching intent, fetched through
 * UserPresenter.getUserAttnList and shown by AttnUserListAdapter inside a pull-to-refresh layout.
 * Two flags steer the flow: state decides whether the next result replaces the rows (first load,
 * pull-to-refresh) or is appended (load more), and http records that the last page was short, so
 * later load-more gestures end without a request. Results arrive in succGetUserAttnList, while the
 * error callbacks stop the animations and clear http. Tapping a row opens UserRecActivity for that
 * user.
 */
package com.belrara.tuitui.modules.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.user.Adapter.AttnUserListAdapter;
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

public class AttnUserListActivity extends NewBaseActivity<UserView, UserPresenter> implements View.OnClickListener, UserView {
    AbsListView list_user;
    RefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter at construction and again through
     * setUserList, so it is cleared and filled in place rather than replaced.
     */
    List<UserInfo> userInfoList;
    AttnUserListAdapter attnUserListAdapter;
    /**
     * True when the next response should replace the rows, false when it should be appended; each
     * request path sets it just before asking.
     */
    boolean state;
    /**
     * Becomes true once a page with fewer than 8 users arrives; while it is true, load-more
     * finishes without a request. The error callbacks set it back to false so a later load-more
     * asks again.
     */
    boolean http = false;
    String aid;

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("推的人");
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_attn_user_list;
    }

    @Override
    protected void init() {
        super.init();
        // The stored value is zeroed before the first request, the same reset pull-to-refresh
        // performs before its own request.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_attn_list_last_time", 0l);
        list_user = findViewById(R.id.list);
        aid = getIntent().getStringExtra("aid");

        userInfoList = new ArrayList<>();
        attnUserListAdapter = new AttnUserListAdapter(AttnUserListActivity.this,1,userInfoList);
        list_user.setAdapter(attnUserListAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(AttnUserListActivity.this));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(AttnUserListActivity.this));
        refreshLayout.setFooterHeight(50);

        state = true;
        presenter.getUserAttnList(aid);

        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap whose position is not below the list size is ignored instead of reading
                // past the end.
                if (position < userInfoList.size()) {
                    UserInfo userInfo = userInfoList.get(position);
                    Intent intent = new Intent(AttnUserListActivity.this, UserRecActivity.class);
                    // The uid is turned into a string and passed under the "userUid" extra.
                    intent.putExtra("userUid",""+userInfo.getUid());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    public void initPullListView( ) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request starts 800 ms after the gesture, so the header animation runs at
                // least that long.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_attn_list_last_time", 0l);
                        presenter.getUserAttnList(aid);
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
                        // Load-more appends, so state is false; when http says the last page was
                        // short, no request is made and the footer switches to no-more-data
                        // straight away.
                        state = false;
                        if(!http){
                            presenter.getUserAttnList(aid);
                        }else {
                            refreshLayout.finishLoadMore(); //关闭动画
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);//设置为没有数据了
                        }
                    }
                }, 800);
            }
        });
    }

    @Override
    public void succGetUserList(List<UserInfo> infoList) {

    }

    @Override
    public void succGetUserAttnList(List<UserInfo> infoList) {
        refreshLayout.finishLoadMore(); //关闭动画
        refreshLayout.finishRefresh();
        // Clearing only when state is true lets a refresh replace the rows while load-more keeps
        // them.
        if (state) {
            userInfoList.clear();
        }
        // A page of fewer than 8 users is taken as the last one: for example, 5 users set http and
        // show the no-more-data footer, while 8 or more keep load-more enabled.
        if (infoList.size() < 8) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);//设置为没有数据了
        } else {
            refreshLayout.setNoMoreData(false);//设置为未没有数据了
            http = false;
        }
        userInfoList.addAll(infoList);
        attnUserListAdapter.setUserList(userInfoList);
        attnUserListAdapter.notifyDataSetChanged();
    }

    @Override
    public void succInterestCircleList(List<UserInfo> userInfoList, int start, int page) {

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

    }

    @Override
    public void dealNoNet() {
        http = false;
        // finishLoadMore(false) ends the footer animation as a failed load.
        refreshLayout.finishLoadMore(false); //关闭动画
        refreshLayout.finishRefresh();
    }
}
