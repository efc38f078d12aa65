/*
 * Runs one of two modes chosen by cate_type. "1" shows a paged headline list with pull-to-refresh,
 * and "2" loads to_url into an X5WebView. Views, the presenter and listeners are only created in
 * onFragmentFirstVisible, so other callbacks can run while those fields are still null. Page loads
 * start from refresh, load-more, scroll-idle and onScroll triggers. All of them go through
 * presenter.getHeadLineList and share the http flag, so only one request runs at a time. Results
 * land in succGetHeadLineList or the error callbacks. A sticky EventBus event of type "5" reloads
 * whichever mode is active.
 */
package com.belrara.tuitui.modules.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.belrara.tuitui.modules.home.Adapter.HeadLineListAdapter;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

public class HeadLineFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView {
    /**
     * "1" selects list mode and "2" selects web mode, but web mode also needs a non-empty to_url.
     * Any other value starts neither the list request nor the web load.
     */
    private String cate_type;
    Activity activity;
    ListView listView;
    HeadLineListAdapter hotListAdapter;
    LinearLayout ll_type_list, ll_type_web;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    List<ArticleInfo> articleInfos;
    RefreshLayout refreshLayout;
    /**
     * True while a page request is in flight, and also after a page comes back empty. While it is
     * true, load-more, scroll-idle and onScroll requests are skipped. A non-empty page or any
     * failure sets it back to false. The refresh runnable ignores it and always requests.
     */
    boolean http = false;
    /**
     * Stays false until the first page arrives. Until then the scroll listener never asks for more
     * pages, even on an empty list.
     */
    private boolean ishasfinishfirstquit;
    TextView tv_empty;
    FragmentPresenter presenter;
    private View footer_view;
    private LinearLayout viewloaderload;
    private ImageView gif_iv;
    private X5WebView webView;
    private String to_url;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    public static HeadLineFragment getInstance(String cate_type, String url) {
        HeadLineFragment hotFragment = new HeadLineFragment();
        // cate_type and url are stored as plain fields, not in the fragment's arguments Bundle.
        hotFragment.setCate_typeAndUrl(cate_type,url);
        return hotFragment;
    }
    private void setCate_typeAndUrl(String cate_type,String to_url) {
        this.cate_type = cate_type;
        this.to_url = to_url;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        activity = getActivity();
        // The presenter only exists from here on. onEvent and onDestroy check it for null because
        // either can run before the fragment is first visible.
        presenter=new FragmentPresenter(this,activity);
        ll_type_list=getView().findViewById(R.id.ll_type_list);
        ll_type_web=getView().findViewById(R.id.ll_type_web);
        listView = getView().findViewById(R.id.listView);
        tv_empty = getView().findViewById(R.id.tv_hotmpty);
        // Inflated once and reused as a list footer. It is removed after an empty first page and
        // re-added after an empty later page.
        footer_view = View.inflate(activity, R.layout.view_split_footer,null);
        articleInfos = new ArrayList<>();
        hotListAdapter = new HeadLineListAdapter(activity, 0, articleInfos);
        listView.setAdapter(hotListAdapter);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_headLine_time", 0);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启列表滚动到底部自动加载更多
        // Must run after refreshLayout and listView are assigned, because it attaches listeners to
        // both.
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);
        viewloaderload=getView().findViewById(R.id.viewloaderload);
        gif_iv = getView().findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Plays the loading animation inside the viewloaderload overlay, and caches the decoded
        // resource on disk.
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        webView=getView().findViewById(R.id.x5_webview);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String s, Bitmap bitmap) {
                webView.setEnabled(true);
            }
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String s) {
                // In web mode this is the only place the loading overlay is hidden.
                viewloaderload.setVisibility(View.GONE);
                webView.setEnabled(true);
            }
            // Returning true means every URL is handled here: tel: links open the dialer, and
            // anything else loads in this same view.
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = WebLinkUtil.telUri(url);
                    intent.setData(data);
                    // 检查权限
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        startActivity(intent);
                    else 	ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The overlay is shown before the mode is picked. It is hidden by the first list result,
        // by any failure callback, or by onPageFinished.
        viewloaderload.setVisibility(View.VISIBLE);
        if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
            //如果是1代表本地
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            LogUtil.e("网络请求来自初始化");
            http = true;
            // autoRefresh fires the onRefresh listener set in initPullListView, which requests the
            // first page after 800 ms.
            refreshLayout.autoRefresh();
        }else if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("2")&&!StringUtils.isNullOrEmpty(to_url)){
            //如果是2代表加载URL
            ll_type_web.setVisibility(View.VISIBLE);
            ll_type_list.setVisibility(View.GONE);
            webView.loadUrl(to_url);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void groupfull(String title) {

    }

    @Override
    public void hasingroup(String title) {

    }

    @Override
    public void onError(int i) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void succgetRedBagDetail(JSONObject info, boolean isShare) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleBeanList, boolean isFirst) {
        LogUtil.e("succGetHeadLineList articleBeanList:" + articleBeanList.toString());
        viewloaderload.setVisibility(View.GONE);
        // A first page replaces the whole list. If that first page is empty, the empty label shows
        // and the footer is removed.
        if (isFirst) {
            ishasfinishfirstquit = true;
            articleInfos.clear();
            articleInfos.addAll(0, articleBeanList);
            if (articleBeanList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                listView.removeFooterView(footer_view);
            }
        } else {
            articleInfos.addAll(articleBeanList);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // An empty page leaves http true and switches on no-more-data, which blocks further paging
        // until a refresh succeeds with items. For example, if page 3 returns 0 items, the footer
        // is removed and then added back so it appears exactly once at the end.
        if (articleBeanList.size() < 1) {
            if(!isFirst){
                listView.removeFooterView(footer_view);
                listView.addFooterView(footer_view);
            }
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);

        } else {
            refreshLayout.setNoMoreData(false);
            http = false;
        }
        // Passes the same articleInfos reference again, then notifies so the ListView redraws.
        hotListAdapter.setArticleList(articleInfos);
        hotListAdapter.notifyDataSetChanged();
    }

    /**
     * Because the event is sticky, the last posted one is also delivered as soon as register()
     * runs, always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList refreshEvent) {
        // Only type "5" reloads anything. In list mode it calls the presenter directly without the
        // refresh animation. In web mode it reloads to_url.
        if (refreshEvent.getType().equals("5")){
            if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
                if(ll_type_web!=null)ll_type_web.setVisibility(View.GONE);
                if(ll_type_list!=null)ll_type_list.setVisibility(View.VISIBLE);
                LogUtil.e("网络请求来自初始化");
                http = true;
                if(presenter!=null)presenter.getHeadLineList(true);
            }else if("2".equals(cate_type)&&!StringUtils.isNullOrEmpty(to_url)){
                if(ll_type_web!=null)ll_type_web.setVisibility(View.VISIBLE);
                if(ll_type_list!=null)ll_type_list.setVisibility(View.GONE);
                if(webView!=null)webView.loadUrl(to_url);
            }
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Every failure path hides the overlay, clears http so a later trigger can retry, and
        // stops both refresh and load-more animations.
        viewloaderload.setVisibility(View.GONE);
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int i, String s) {
        viewloaderload.setVisibility(View.GONE);
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(getActivity(), i, s);
    }
    @Override
    public void dealNoNet() {
        viewloaderload.setVisibility(View.GONE);
        http=false;
        // Passing false ends load-more in its failed state rather than as a success.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void succGetHotList(List<ArticleInfo> list, boolean b) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> list, boolean b, String s, String s1, int i, String s2, int i1, int i2, List<AdLocationInfo> list1) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String s, String s1, String s2, String s3) {

    }

    @Override
    public void succopenRedpacket(String s, String s1, JSONObject jsonObject, String s2) {

    }

    @Override
    public void succAddChatRoom(String s, String s1) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> list, boolean b, String s, String s1, int i, String s2, int i1, int i2, List<AdLocationInfo> list1, int i3) {

    }

    @Override
    public void succReadReward(int i, int i1, TaskCard taskCard, TaskRedBag taskRedBag, String s) {

    }

    @Override
    public void succgetredpacketStatus(int i, String s, String s1, String s2) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> list, boolean b) {

    }
    /**
     * Only acts in list mode. It re-attaches the adapter, scrolls to the top and starts a refresh,
     * which requests the first page again.
     */
    public void setListViewPos() {
        if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
            hotListAdapter.setArticleList(articleInfos);
            listView.setAdapter(hotListAdapter);
            // smoothScrollToPosition exists only from API level 8, so older devices jump with
            // setSelection instead.
            if (Build.VERSION.SDK_INT >= 8) {
                listView.smoothScrollToPosition(0);
            } else {
                listView.setSelection(0);
            }
            refreshLayout.autoRefresh();
        }
    }

    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 800 ms before requesting the first page. This path sets http to true
                // without checking it first.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    public void run() {
                        http=true;
                        presenter.getHeadLineList(true);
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
                        // Load-more skips its request whenever another one is in flight or the
                        // last page was empty.
                        if (!http) {
                            http = true;
                            presenter.getHeadLineList(false);
                        }

                    }
                }, 800);

            }

        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Visible positions are read when the scroll state changes and carried in the
                // delayed message.
                int lastpostion = absListView.getLastVisiblePosition();//最后可见条目的位置
                int firstpostion = absListView.getFirstVisiblePosition();
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { //当滚动停止时的监听
                    // Only when the stored LoginState flag is true, a what=4 message holding the
                    // first and last visible positions is queued for 1000 ms later.
                    if(SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)){
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = firstpostion;
                        message.arg2 = lastpostion;
                        handler.sendMessageDelayed(message, 1000);
                    }

                    // When scrolling stops with the last row visible, the next page is requested,
                    // but only after the first page has loaded and while nothing is in flight.
                    if (ishasfinishfirstquit&&!http &&absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        //如果当前不在请求网络的连接中，并且listview总的数目等于最后可见条目的位置
                        http = true;
                        presenter.getHeadLineList(false);
                    }

                } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) { //当滚动开始时的监听
                    if(SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)){
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = firstpostion;
                        message.arg2 = lastpostion;
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) { //惯性滑动时的监听

                    if(SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)){
                        // A fling cancels any queued what=4 messages, so positions are only
                        // delivered from touch or idle states that last long enough.
                        handler.removeMessages(4);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int visibleItemCount, int totalItemCount) {
                // Asks for the next page either when every row fits on screen or when the view is
                // within two rows of the end. For example, with totalItemCount 20, first visible
                // 14 and 5 visible rows, 19 >= 18 triggers a request. Counts include any footer
                // view.
                if (visibleItemCount == totalItemCount && !http && ishasfinishfirstquit) {
                    http = true;
                    presenter.getHeadLineList(false);
                } else if (ishasfinishfirstquit&&!http && ((i + visibleItemCount >= totalItemCount - 2) && totalItemCount != 0)) {
                    http = true;
                    presenter.getHeadLineList(false);
                }
            }
        });
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and end to Umeng analytics under this class's name, matched across
        // onResume and onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the fragment never became visible.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, and checks first so a fragment that is no longer
        // registered is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
