/*
 * Shows one type of system message in a list with pull-to-refresh and paged load-more. Setup is
 * deferred to onFragmentFirstVisible, which restores the type, creates the presenter and views,
 * configures the refresh layout and starts the first refresh. Refresh calls the presenter with
 * true and its result replaces the adapter data; load-more calls it with false and its result is
 * appended. The http flag links the parts: set before each request, cleared by any error or by a
 * non-empty page, and checked so load-more starts only when no request is pending.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.modules.main.Adapter.SystemMsgAdapter;
import com.belrara.tuitui.modules.main.presenter.SystemMsgFragmentPresenter;
import com.belrara.tuitui.modules.main.view.SystemMsgFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.SpUtils;

import java.util.List;

public class SystemMsgFragment extends BaseLazyFragment implements View.OnClickListener, SystemMsgFragmentView {


    private Activity activity;
    private SystemMsgFragmentPresenter presenter;
    private RecyclerView recycler_msg;
    private SystemMsgAdapter adapter;
    private TextView tv_empty;
    private RefreshLayout refreshLayout;
    /**
     * True while a request is pending or after an empty page; load-more runs only when it is
     * false, while refresh ignores it.
     */
    private boolean http;
    private String type;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_systemmsg, container, false);
    }

    /**
     * type is kept in a field and also in fragment arguments, so a recreated instance restores it
     * from the arguments.
     */
    public static SystemMsgFragment getInstance(String type){
        SystemMsgFragment fragment=new SystemMsgFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.setType(type);
        return fragment;
    }

    private void setType(String type) {
        this.type = type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter is only created on first visibility, so it can be null here.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // A recreated instance has no type field, so it is read back from the arguments
        // getInstance stored.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        activity = getActivity();
        presenter = new SystemMsgFragmentPresenter(this);
        tv_empty = (TextView) getView().findViewById(R.id.tv_messageempty);
        recycler_msg = (RecyclerView) getView().findViewById(R.id.recycler_msg);
        recycler_msg.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SystemMsgAdapter();
        recycler_msg.setAdapter(adapter);
        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(getActivity()));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);

        // This type's cursor, "sysMsgList_last_time_" plus the type, is reset to 0 before every
        // refresh request: on first load here and on pull-to-refresh.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("sysMsgList_last_time_" + type, 0);
        // Marked busy before the request so load-more waits for this result.
        http = true;

        presenter.getSysMsgList(true,type);
    }

    private void initPullListView(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//刷新加载数据
                // Both listeners wait 800 ms before acting.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh resets the cursor and sends its request even while another
                        // request is pending.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("sysMsgList_last_time_" + type, 0);
                        http = true;

                        presenter.getSysMsgList(true,type);

                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多数据
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while a request is pending or after an empty page, so a
                        // load-more gesture then sends nothing.
                        if (!http) {//上个http已经请求完毕
                            http = true;
                            presenter.getSysMsgList(false,type);
                        }
                    }
                }, 800);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
    @Override
    public void succGetSysmsgList(boolean refresh, List<SysMsgInfo> sysMsgInfoList) {
        // Only a refresh changes the empty view; an empty refresh shows it and clears the list,
        // while appended pages leave it alone.
        if (refresh) {
            if (sysMsgInfoList.size() > 0) {
                tv_empty.setVisibility(View.GONE);

            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(sysMsgInfoList);
        } else {

            adapter.addData(sysMsgInfoList);
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page leaves http true and marks no more data, so load-more stays blocked until
        // a refresh or error clears the flag.
        if (sysMsgInfoList.size() < 1) {//请求没数据了
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);

        }

    }

    @Override
    public void onError(int errorId) {
        // Every failure callback clears http so a later load-more can retry.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }


    @Override
    public void errorDealWith(Exception exception) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(activity, exception);
    }


    @Override
    public void errorDealCode(int err_code, String err_msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity, err_code, err_msg);

    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false marks the load-more as failed rather than finished.
        refreshLayout.finishLoadMore(false);//传入false表示加载失败
        refreshLayout.finishRefresh();
    }
}
