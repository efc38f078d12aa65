/*
 * Shows one tab of the find screen, either as a paged list of hot articles or as a web page,
 * depending on the category type given to getInstance. On first visibility it builds the views,
 * wires the refresh layout and the list scroll listener to FragmentPresenter.getHotList, and
 * starts the first load. Results come back through the FragmentView callbacks, where
 * succGetHotList fills the shared articleInfos list. The http flag and ishasfinishfirstquit are
 * shared by the listeners and callbacks to decide when another page may be requested. A sticky
 * EventBus event of type "5" repeats the initial load.
 */
package com.belrara.tuitui.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.modules.home.Adapter.NewHotListAdapter;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.web.utils.X5WebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Of the FragmentView callbacks, only succGetHotList and the error callbacks do work here; the
 * other callbacks have empty bodies.
 */
public class HotSpotFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView {
    public static final int GET_BET_DATA = 0xabc0001;
    RefreshLayout refreshLayout;
    List<ArticleInfo> articleInfos;
    ListView listView;
    NewHotListAdapter hotListAdapter;
    TextView tv_empty;
    LinearLayout ll_type_list;
    LinearLayout ll_type_web;
    /**
     * Set to true just before each hot-list request. It is cleared when a page with items arrives,
     * or on errorDealWith, errorDealCode and dealNoNet. The load-more and scroll triggers skip
     * requesting while it is true. After an empty page it stays true, so scrolling stops asking
     * for more until a refresh runs.
     */
    boolean http = false;
    private LinearLayout viewloaderload;//加载页面
    private ImageView gif_iv;
    private View view_split;

    FragmentPresenter presenter;
    FindActivity activity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Registration happens on every view creation and is undone in onDestroyView, so each view
        // lifetime holds one subscription.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_hot, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The type and URL are only stored on fields here, because no view exists yet;
     * onFragmentFirstVisible reads them later to choose list mode or web mode.
     */
    public static HotSpotFragment getInstance(String cate_type, String to_url) {
        HotSpotFragment hotFragment = new HotSpotFragment();
        hotFragment.setCate_typeAndUrl(cate_type, to_url);
        return hotFragment;
    }

    private void setCate_typeAndUrl(String type, String url) {
        cate_type = type;
        this.to_url = url;
    }

    /**
     * The order matters here: the presenter, list and adapter are created before initPullListView,
     * because the listeners it installs call presenter and read listView. The refresh layout must
     * also be ready before autoRefresh fires at the end.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        activity = (FindActivity) getActivity();
        presenter = new FragmentPresenter(this, activity);
        /** 列表页面 */
        ll_type_list = (LinearLayout) getView().findViewById(R.id.ll_type_list);
        /** 网页列表 */
        ll_type_web = (LinearLayout) getView().findViewById(R.id.ll_type_web);

        listView = (ListView) getView().findViewById(R.id.listView);
        tv_empty = (TextView) getView().findViewById(R.id.tv_hotmpty);
        view_split = View.inflate(activity, R.layout.view_split_footer, null);

        articleInfos = new ArrayList<>();
        hotListAdapter = new NewHotListAdapter(activity, 0, articleInfos);
        listView.setAdapter(hotListAdapter);

        // Stores 0 under "last_hot_time" in the shared preferences each time this fragment is
        // first shown.
        SpUtils.getInstance(QunApplication.getInstance())
                .putKeyLong("last_hot_time", 0);

        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initPullListView();

        ///<--------------------------设置刷新加载----------------------------->
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(getActivity()));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);
        viewloaderload = (LinearLayout) getView().findViewById(R.id.viewloaderload);
        gif_iv = (ImageView) getView().findViewById(R.id.gif_iv);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(requestOptions).into(gif_iv);
        //<-------------------------------以下为浏览器设置--------------------------------------------->
        webView = (X5WebView) getView().findViewById(R.id.x5_webview);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The client re-enables the web view when a page starts and when it finishes, and hides
        // the loading overlay once the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                /**加载结束隐藏加载页面 */
                viewloaderload.setVisibility(View.GONE);
                /**加载结束启用WebView*/
                webView.setEnabled(true);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && "tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    String phone = url.substring(url.lastIndexOf("/") + 1);
                    //直接开始跳转
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(phone);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        // The overlay is shown for both modes. In list mode it is hidden by succGetHotList or the
        // error callbacks, and in web mode by onPageFinished.
        viewloaderload.setVisibility(View.VISIBLE);
        //<-------------------------------以上为浏览器设置--------------------------------------------->
        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            //这里是加载数据的方法
            LogUtil.e("网络请求来自初始化");
            http = true;
            refreshLayout.autoRefresh();
        } else if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("2")) {
            /**类型为2时打开网页*/
            if (!StringUtils.isNullOrEmpty(to_url)) {
                ll_type_web.setVisibility(View.VISIBLE);
                ll_type_list.setVisibility(View.GONE);
                webView.loadUrl(to_url);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Becomes true after the first refresh result arrives. The scroll listener requests further
     * pages only once it is true, so scrolling before the first page lands triggers nothing.
     */
    private boolean ishasfinishfirstquit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Ends both refresh indicators but leaves http as it is, unlike the other error callbacks.
     */
    @Override
    public void onError(int status) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * A refresh replaces the list contents and marks the first load as done, while a load-more
     * appends to them. Example: a load-more that returns 0 items adds the split footer, sets
     * no-more-data and keeps http true, so no further paging happens until the next refresh clears
     * it.
     */
    @Override
    public void succGetHotList(List<ArticleInfo> articleBeanList, boolean refresh) {
        LogUtil.e("succGethotList articleBeanList:" + articleBeanList.toString());
        viewloaderload.setVisibility(View.GONE);
        if (refresh) {
            ishasfinishfirstquit = true;
            articleInfos.clear();
            articleInfos.addAll(0, articleBeanList);
            // An empty refresh shows the empty text and drops the split footer, so no "end of
            // list" footer appears under an empty list.
            if (articleBeanList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                listView.removeFooterView(view_split);
            }
        } else {
            articleInfos.addAll(articleBeanList);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (articleBeanList.size() < 1) {
            if (!refresh) {
                // Removing before adding keeps the split footer attached at most once, even after
                // repeated empty pages.
                listView.removeFooterView(view_split);
                listView.addFooterView(view_split);
            }
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            // A non-empty page re-enables load-more and clears http, so the next page may be
            // requested.
            refreshLayout.setNoMoreData(false);
            http = false;
        }
        // The adapter receives the same list object it was built with, and notifyDataSetChanged
        // redraws the rows.
        hotListAdapter.setArticleList(articleInfos);
        hotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void succGetFindList(List<ArticleInfo> articleBeanList, boolean refresh) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> articleBeanList, boolean refresh, String action, String id, int position, String time, int categroy_id, int num, List<AdLocationInfo> adLocationInfoBeans, int recommend_ratio) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleBeanList, boolean refresh) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> articleBeanList, boolean refresh, String rec_reason, String action, int content_type, String id, int head_position, int category_id, List<AdLocationInfo> adLocationInfoBeans) {
        //非推荐列表
    }

    @Override
    public void succaddTuiTuiRedPacket(String str, String str2, String str3, String str4) {

    }

    @Override
    public void hasingroup(String str) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed and nulled with the view. The null checks in onEvent rely on
        // this when an event arrives after the view is gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky events are delivered as soon as registration happens in onCreateView, which is before
     * onFragmentFirstVisible creates the layouts, presenter and web view. That is why each use
     * below is null-checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.RefreshReadAndFunList refreshFuncAndDis) {
        if (refreshFuncAndDis.getType().equals("5")) {
            if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
                if (ll_type_web != null) {
                    ll_type_web.setVisibility(View.GONE);
                }
                if (ll_type_list != null) {
                    ll_type_list.setVisibility(View.VISIBLE);
                }
                //这里是加载数据的方法
                LogUtil.e("网络请求来自初始化");
                // This request bypasses refreshLayout, so no refresh animation runs; the result
                // still goes through succGetHotList with refresh set to true.
                http = true;
                if (presenter != null) {
                    presenter.getHotList(true);
                }
            } else if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("2")) {
                if (!StringUtils.isNullOrEmpty(to_url)) {
                    if (ll_type_web != null) {
                        ll_type_web.setVisibility(View.VISIBLE);
                    }
                    if (ll_type_list != null) {
                        ll_type_list.setVisibility(View.GONE);
                    }
                    if (webView != null) {
                        webView.loadUrl(to_url);
                    }
                }
            }
        }
    }

    private X5WebView webView;
    private String to_url;
    private String cate_type;

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the class name, and each start in onResume is paired with the
        // end in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void succAddChatRoom(String str, String str2) {

    }

    @Override
    public void succReadReward(int i, int i2, TaskCard taskCard, TaskRedBag taskRedBag, String str) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject jsonObject, boolean b) {

    }

    @Override
    public void succgetredpacketStatus(int i, String s, String s1, String str) {

    }

    @Override
    public void succopenRedpacket(String s, String s1, JSONObject jsonObject, String str) {

    }

    @Override
    public void errorDealWith(Exception e) {
        viewloaderload.setVisibility(View.GONE);
        // Clearing http lets the next scroll or load-more try again after a failed request.
        // CodeUtil then handles the exception against the hosting activity.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        viewloaderload.setVisibility(View.GONE);
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(getActivity(), code, msg);
    }

    @Override
    public void dealNoNet() {
        viewloaderload.setVisibility(View.GONE);
        http = false;
        // Passing false ends the load-more as unsuccessful, rather than as a normal finish.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void groupfull(String str) {

    }

    /**
     * Only acts in list mode, and needs onFragmentFirstVisible to have run first, since it uses
     * hotListAdapter and listView. Setting the adapter again, scrolling to the top and then
     * refreshing reloads the list from its start.
     */
    public void setListViewPos() {
        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
            hotListAdapter.setArticleList(articleInfos);
            listView.setAdapter(hotListAdapter);
            // Smooth scrolling is used from API level 8 up; below that it jumps straight to the
            // first row.
            if (Build.VERSION.SDK_INT >= 8) {
                listView.smoothScrollToPosition(0);
            } else {
                listView.setSelection(0);
            }
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Must run after refreshLayout and listView are assigned, since it installs listeners on both.
     */
    public void initPullListView() {
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always requests page one after an 800 ms delay, whatever http
                // holds, then sets http so paging waits for the result.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              //调用获取数据的操作
                                                              http = true;
                                                              presenter.getHotList(true);
                                                          }
                                                      }
                        , 800);

            }
        });
        //设置上拉加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests the next page only when no request is in flight. When http is
                // already true, this call requests nothing.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              if (!http) {
                                                                  http = true;
                                                                  presenter.getHotList(false);
                                                              }


                                                          }
                                                      }
                        , 800);

            }
        });
        //listView监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 当不滚动时
                        // 判断滚动到底部
                        if (ishasfinishfirstquit) {
                            // When scrolling stops, the next page is requested if the last visible
                            // position is the final one. The count includes any footer view, so
                            // with the split footer attached the footer must be visible.
                            if (!http && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                                http = true;
                                presenter.getHotList(false);
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // If every item fits on screen, the next page is requested at once. An empty list
                // also matches this branch, since 0 equals 0. Otherwise a request fires within two
                // rows of the end: with total 20, first 15 and visible 4, 19 is at least 18, so
                // the next page loads.
                if (visibleItemCount == totalItemCount && !http && ishasfinishfirstquit) {
                    http = true;
                    presenter.getHotList(false);
                } else if (ishasfinishfirstquit) {
                    if (!http && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 2) && totalItemCount != 0) {
                        http = true;
                        presenter.getHotList(false);
                    }
                }
            }
        });

    }
}
