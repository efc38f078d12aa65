/*
 * Shows one category in one of two modes chosen by cate_type. "1" is a paged article list loaded
 * through FragmentPresenter.getFindList, and "2" is a web page loaded from to_url into an
 * X5WebView. Setup is deferred to onFragmentFirstVisible, which binds the views, builds the
 * adapter over articleInfos and starts the first request. Results return through the FragmentView
 * callbacks, and succGetFindList merges each page into articleInfos. The http flag, shared by the
 * listeners and callbacks, holds back further paging while a request is pending or after an empty
 * page. EventBus handlers let other screens mark recommended people as followed or scroll the list
 * to the top and refresh it.
 */
package com.belrara.tuitui.modules.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.modules.home.Adapter.FindListAdapter;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView {
    RefreshLayout refreshLayout;
    ListView listView;
    TextView tv_empty,find_page;
    private View view_split;
    FindActivity activity;
    FragmentPresenter presenter;
    private LinearLayout viewloaderload;
    private ImageView gif_iv;
    List<ArticleInfo> articleInfos;
    FindListAdapter findListAdapter;
    LinearLayout ll_type_list;
    LinearLayout ll_type_web;
    /**
     * Set to true when a list request starts or when a page comes back empty. Set to false after a
     * non-empty page or any error, which lets load-more and scroll paging run again.
     */
    boolean http = false;
    private X5WebView webView;
    /**
     * Filled through getInstance before the fragment is added. onFragmentFirstVisible reads them
     * to choose list or web mode and to tag requests.
     */
    private String cate_ids = "",cate_name="",cate_type = "",to_url="";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView. Sticky events are delivered
        // immediately on registration, before onFragmentFirstVisible binds any views, which is why
        // the handlers check for a null adapter or list.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    public static FindFragment getInstance(String cate_ids,String cate_name,String cate_type,String to_url) {
        FindFragment content = new FindFragment();
        content.setCate_ids(cate_ids,cate_name,cate_type,to_url);
        return content;
    }

    //    分类id
    public void setCate_ids(String cate_ids,String cate_name,String cate_type,String to_url) {
        this.cate_ids = cate_ids;
        this.cate_name = cate_name;
        this.cate_type  =cate_type;
        this.to_url = to_url;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The cast requires the host to be a FindActivity; any other host throws
        // ClassCastException.
        activity = (FindActivity) getActivity();
        presenter = new FragmentPresenter(this, activity);
        ll_type_list =  getView().findViewById(R.id.ll_type_list);
        ll_type_web =  getView().findViewById(R.id.ll_type_web);
        listView = getView().findViewById(R.id.listView);
        tv_empty = getView().findViewById(R.id.tv_findempty);
        // A footer inflated once. It is attached under the list when a page comes back empty and
        // detached on an empty refresh.
        view_split = View.inflate(activity, R.layout.view_split_footer, null);
        //列表
        articleInfos = new ArrayList<>();
        // The adapter is built over articleInfos. Later calls to setArticleList pass this same
        // list back in after it has been changed.
        findListAdapter = new FindListAdapter(activity,0,articleInfos,cate_ids,cate_name);
        listView.setAdapter(findListAdapter);
//        最后发现刷新时间
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_find_time", 0);

        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Must come after listView and refreshLayout are bound, because it attaches listeners to
        // both.
        initPullListView();
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(getActivity()));
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50f);

        viewloaderload = getView().findViewById(R.id.viewloaderload);
        gif_iv = getView().findViewById(R.id.gif_iv);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The loading animation stays visible until a list result or error arrives, or until the
        // web page finishes loading.
        Glide.with(activity).load(R.drawable.loading).apply(requestOptions).into(gif_iv);
        viewloaderload.setVisibility(View.VISIBLE);

//        X5网页
        webView = getView().findViewById(R.id.x5_webview);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                webView.setEnabled(true);
            }
            @Override
            public void onPageFinished(WebView view, String s) {
                viewloaderload.setVisibility(View.GONE);
                webView.setEnabled(true);
            }
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL with "tel:" anywhere in it is sent to the dialer. The part after the last
                // '/' or ':' is the number, e.g. ".../call/tel:123" and "tel://123" both dial 123.
                if (url.contains("tel:")) {
                    String telStr = url.substring(Math.max(url.lastIndexOf("/"), url.lastIndexOf(":")) + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + telStr);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                } else {
                    // Returning true after loading the URL here keeps every followed link inside
                    // this WebView.
                    view.loadUrl(url);
                }
                return true;
            }
        });
//         1列表2网页
        if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            LogUtil.e("网络请求来自初始化");
            // Marked busy before the first request so the scroll and load-more listeners cannot
            // start a parallel page.
            http = true;
            presenter.getFindList(1,true,cate_ids);
        }else if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("2")&&!StringUtils.isNullOrEmpty(to_url)){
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
    public void onError(int flag) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A clean result (isClean) puts the new items first and keeps the earlier items after them.
     * Example: old A,B,C and new X,Y become X,Y,A,B,C, with A given pull_state 0 and B,C given 1.
     * If the clean result is empty, the old items stay as they were and the empty text shows. A
     * paging result is simply appended. An empty page then blocks further paging by leaving http
     * true and marking no more data.
     */
    @Override
    public void succGetFindList(List<ArticleInfo> articleBeanList, boolean isClean) {
        // articleBeanList must not be null, because size() is read before any check.
        LogUtil.e("succGetFindList articleBeanList:"+articleBeanList.size());
        viewloaderload.setVisibility(View.GONE);
        if (isClean) {
            // The first clean result enables scroll-triggered paging in initPullListView.
            ishasfinishfirstquit=true;
            List<ArticleInfo> listsplit = new ArrayList<>();
            if (articleBeanList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
                for (int i = 0; i < articleInfos.size(); i++) {
                    // Because the list is already typed, this check only filters out null entries,
                    // since instanceof is false for null.
                    if (articleInfos.get(i) instanceof ArticleInfo) {
                        ArticleInfo temp = articleInfos.get(i);
                        if (i == 0) {
                            temp.setPull_state(0);
                            listsplit.add(temp);
                        } else {
                            temp.setPull_state(1);
                            listsplit.add(temp);
                        }
                    }
                }
            } else {
                tv_empty.setVisibility(View.VISIBLE);
//                删分割线
                listView.removeFooterView(view_split);
                listsplit.addAll(articleInfos);
            }
            articleInfos.clear();
            articleInfos.addAll(articleBeanList);
            articleInfos.addAll(listsplit);
        } else {
            articleInfos.addAll(articleBeanList);
        }
        refreshLayout.finishLoadMore();
        // Clears any earlier no-more-data state, so a non-empty page re-enables load-more. An
        // empty page sets the state again below.
        refreshLayout.setNoMoreData(false);
        if (articleBeanList.size() < 1) {
            if (!isClean) {
                listView.removeFooterView(view_split);
                // Removing before adding keeps exactly one split footer at the end of the list.
                listView.addFooterView(view_split);
            }
            refreshLayout.finishRefresh(false);
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.finishRefresh();
        }
        findListAdapter.setArticleList(articleInfos);
        findListAdapter.notifyDataSetChanged();

    }


    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleBeanList, boolean isClean) {

    }

    @Override
    public void succAddChatRoom(String guid, String name) {

    }

    @Override
    public void succReadReward(int req_id, int coin, TaskCard taskCard, TaskRedBag redpacket, String reward_type) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> articleList, boolean isClean, String cateId, String cateName, int round, String keyword, int adType, int begin, List<AdLocationInfo> adLocation, int secTotal) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> articleList, boolean isClean, String cateId, String cateName, int round, String keyword, int adType, int begin, List<AdLocationInfo> adLocation) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articleList, boolean isClean) {

    }

    @Override
    public void succopenRedpacket(String guid, String money, JSONObject data, String msg) {

    }

    @Override
    public void succgetredpacketStatus(int status, String guid, String title, String msg) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String _url, String _id, String _guid, String msg) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject data, boolean hasgeted) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshFindPeopleState refreshFindPeopleState) {
        if (StringUtils.isNullOrEmpty(cate_ids)) {
            return;
        }
        if (cate_ids.equals("" + refreshFindPeopleState.getCate_id())) {
            if (findListAdapter == null) {
                return;
            }
            if (findListAdapter.getArticleList().size() > 0) {
                List<ArticleInfo> articleBeanList = findListAdapter.getArticleList();
                for (int i = 0; i < findListAdapter.getArticleList().size(); i++) {
                    if (findListAdapter.getItem(i).getType() == 99) {
                        ArticleInfo articleBean = findListAdapter.getItem(i);
                        if (articleBean.getRecommend_list() != null && articleBean.getRecommend_list().size() > 0) {
                            List<QyFindPeople.PeopleInfo> recommend_list = articleBean.getRecommend_list();
                            for (int a = 0; a < articleBean.getRecommend_list().size(); a++) {
                                QyFindPeople.PeopleInfo peopleInfo = articleBean.getRecommend_list().get(a);
                                if (peopleInfo != null) {
                                    if (peopleInfo.getUid() == refreshFindPeopleState.getUid()) {
                                        if (peopleInfo.getIs_attn() == 0) {
                                            peopleInfo.setIs_attn(1);
                                            recommend_list.set(a,peopleInfo);
                                            articleBean.setRecommend_list(recommend_list);
                                            articleBeanList.set(i,articleBean);
                                            findListAdapter.setArticleList(articleBeanList);
                                            findListAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshOrScroll refreshOrScroll) {
        if(refreshOrScroll.getFlag()==1){
            if(refreshOrScroll.getType().equals(cate_ids)){
                if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
                    if (findListAdapter == null) {
                        return;
                    }
                    if (listView == null) {
                        return;
                    }
                    findListAdapter.setArticleList(articleInfos);
                    listView.setAdapter(findListAdapter);
                    // smoothScrollToPosition exists from API level 8; on older versions the code
                    // jumps with setSelection instead.
                    if (Build.VERSION.SDK_INT >= 8) {
                        listView.smoothScrollToPosition(0);
                    } else {
                        listView.setSelection(0);
                    }
//刷新
                    if(refreshOrScroll.getPos()!=1){
                        refreshLayout.autoRefresh();
                    }
                }
            }

        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Stays false until the first clean list result arrives, so scrolling cannot request pages
     * before the initial load completes.
     */
    private boolean ishasfinishfirstquit=false;
    @Override
    public void errorDealWith(Exception e) {
        viewloaderload.setVisibility(View.GONE);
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
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    /**
     * Works like the RefreshOrScroll handler but always starts a refresh. It must be called only
     * after onFragmentFirstVisible has created the adapter and list.
     */
    public void setListViewPos(){
        if(!StringUtils.isNullOrEmpty(cate_type)&&cate_type.equals("1")){
            findListAdapter.setArticleList(articleInfos);
            listView.setAdapter(findListAdapter);
            if (Build.VERSION.SDK_INT >= 8) {
                listView.smoothScrollToPosition(0);
            } else {
                listView.setSelection(0);
            }
//刷新

            refreshLayout.autoRefresh();

        }
    }



    @Override
    public void hasingroup(String guid) {

    }

    @Override
    public void groupfull(String guid) {

    }

    //封装的无感刷新
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getFindList(0, true,cate_ids);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", cate_ids);
                        MobclickAgent.onEvent(QunApplication.getInstance(), "find", map);
                    }
                }, 800); //延长0.8s在加载

            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!http) {
                            http = true;
                            presenter.getFindList(0, false,cate_ids);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", cate_ids);
                            MobclickAgent.onEvent(QunApplication.getInstance(), "find", map);
                        }
                    }
                }, 800); //延长0.8s在加载
            }
        });
//设置滚动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int lastVisiblePosition = view.getLastVisiblePosition();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                if (scrollState == SCROLL_STATE_IDLE) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = firstVisiblePosition;
                    msg.arg2 = lastVisiblePosition;
                    handler.sendMessageDelayed(msg, 1000);
                    //停止滚动时的逻辑
                    if (ishasfinishfirstquit&&!http && view.getLastVisiblePosition() == view.getCount() - 1) {
                        http = true;
                        presenter.getFindList(0, false,cate_ids);
                    }
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = firstVisiblePosition;
                    msg.arg2 = lastVisiblePosition;
                    handler.sendMessageDelayed(msg, 1000);
                } else if (scrollState == SCROLL_STATE_FLING) {
                    handler.removeMessages(4);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests the next page when every item fits on screen (an empty list included),
                // or when the last visible item is within two of the end. Example: with 20 items,
                // first visible 10 and 8 visible, 18 >= 18 triggers a request.
                if (visibleItemCount == totalItemCount && !http&&ishasfinishfirstquit) {
                    http = true;
                    presenter.getFindList(0, false,cate_ids);
                }else if (ishasfinishfirstquit&&!http && (firstVisibleItem + visibleItemCount) >= totalItemCount-2 && totalItemCount != 0) {
                    http = true;
                    presenter.getFindList(0, false,cate_ids);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This call is paired with onPageEnd in onPause under the same class name, so each visible
        // stretch is counted as one page view.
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
        // presenter is null if the fragment was never shown, because it is created only in
        // onFragmentFirstVisible.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The registration check avoids an EventBus error if this fragment was not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
