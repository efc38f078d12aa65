/*
 * Shows one tab of the main screen either as a paged list of ranked comments or as a web page,
 * chosen by cate_type. All views are looked up lazily in onFragmentFirstVisible, so nothing works
 * before the fragment is first shown. Pull-to-refresh, the load-more footer and scrolling to the
 * end all call presenter.getgodCommentList. The http flag keeps those calls from overlapping. The
 * presenter answers through the FragmentView callbacks; succGetgodCommentList fills the adapter
 * and stores the last item's rank in SpUtils, and the error callbacks clear the flag and stop the
 * refresh animations.
 */
package com.belrara.tuitui.modules.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.home.Adapter.NbCommentsAdapter;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.belrara.tuitui.web.utils.X5WebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

/**
 * Acts as the FragmentView for FragmentPresenter, but only the god-comment-list, error and
 * no-network callbacks do any work here.
 */
public class NBCommentsFragment extends BaseLazyFragment implements View.OnClickListener,FragmentView{

    private static final int REQUEST_CALL = 1;
    private MainActivity activity = null;
    private FragmentPresenter presenter;
    private RecyclerView recycler_nb;
    private RefreshLayout refreshLayout;
    private NbCommentsAdapter adapter;
    /**
     * True while a list request is pending, or after a page came back empty. Load-more and
     * scroll-to-end only request when it is false, and refresh ignores it.
     */
    private boolean http = false;
    /**
     * "1" selects the comment-list layout and "2" the web layout; any other value, or null, leaves
     * both layouts as inflated and starts no request.
     */
    private String cate_type;
    private View footerView;

    private View headView;
    private RelativeLayout rl_banner;
    private TextView tv_date;
    private TextView tv_seemore;
    private LinearLayout viewloaderload;
    private ImageView gif_iv;

    /**
     * Adapter positions of the last and first laid-out child, overwritten on every onScrolled
     * call.
     */
    private int last_position;
    private int first_position;

    private X5WebView webView;
    private String to_url;
    /**
     * Becomes true after the first refresh result arrives, so scroll-to-end loading cannot fire
     * before the first page has been set.
     */
    private boolean ishasfinishfirstquit = false;

    LinearLayout ll_type_list,ll_type_web;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nb_comments, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * The arguments are kept in plain fields and are read only in onFragmentFirstVisible and
     * setListViewPos.
     */
    public static NBCommentsFragment getInstance(String cate_type,String toUrl) {
        NBCommentsFragment fragment = new NBCommentsFragment();
        fragment.setCate_typeAndUrl(cate_type,toUrl);
        return fragment;
    }

    private void setCate_typeAndUrl(String cate_type,String toUrl) {
        this.cate_type = cate_type;
        this.to_url = toUrl;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        activity = (MainActivity) getActivity();
        ll_type_list = (LinearLayout) getView().findViewById(R.id.ll_type_list);
        ll_type_web = (LinearLayout) getView().findViewById(R.id.ll_type_web);
        presenter = new FragmentPresenter(this,activity);
        headView = View.inflate(activity, R.layout.headview_nb_comments,null);
        rl_banner = (RelativeLayout)headView.findViewById(R.id.rl_bbbbanner);
        tv_date = (TextView)headView.findViewById(R.id.tv_date);
        tv_seemore = (TextView)headView.findViewById(R.id.tv_seemore);
        tv_seemore.setOnClickListener(this);

        recycler_nb = (RecyclerView)getView().findViewById(R.id.recycler_nb);
        refreshLayout = (RefreshLayout)getView().findViewById(R.id.refreshLayout);

        //刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(activity)));
        refreshLayout.setHeaderHeight(50);
        // 设置我们自定义的FooterView
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);

        adapter = new NbCommentsAdapter(activity);
        recycler_nb.setLayoutManager(new LinearLayoutManager(activity));
        recycler_nb.setAdapter(adapter);
        // Default footer with empty text, shown under an empty first page; succGetgodCommentList
        // replaces it when the server sends a notice.
        footerView = getEmptyView("");
        adapter.addHeaderView(headView);

        // Zeroes the stored paging values each time the fragment is first shown. last_rank is
        // later overwritten with the rank of the last item of every non-empty page.
        SpUtils.getInstance(activity).putKeyLong("last_godCommentList_time", 0);
        SpUtils.getInstance(activity).putKeyLong("last_rank",0);


        viewloaderload = (LinearLayout)getView().findViewById(R.id.viewloaderload);
        gif_iv = (ImageView)getView().findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(options).into(gif_iv);
        // The loading overlay stays up until the web page finishes loading or a presenter callback
        // hides it.
        viewloaderload.setVisibility(View.VISIBLE);


        webView = (X5WebView)getView().findViewById(R.id.x5_webview);
        webView.setLayerType(View.LAYER_TYPE_NONE,null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewloaderload.setVisibility(View.GONE);
                webView.setEnabled(true);
            }

            @Override
            @SuppressLint("MissingPermission")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // For a tel link, the text after the last '/' is used as the dial data. For
                // "tel:123" there is no '/', so lastIndexOf gives -1, substring(0) keeps the whole
                // "tel:123", and ACTION_DIAL opens the dialer with it.
                if (url != null && "tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    //判断上一步拿到的是不是tel:********
                    String phone = url.substring(url.lastIndexOf("/") + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(phone);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                }
                //直接加载
                view.loadUrl(url);

                // Every non-tel URL is loaded into this same WebView, and returning true keeps the
                // navigation here rather than handing it to another app.
                return true;
            }
        });


        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")){
            ll_type_list.setVisibility(View.VISIBLE);
            ll_type_web.setVisibility(View.GONE);
            LogUtil.e("网络请求来自初始化");
            // Setting the flag before autoRefresh keeps a load-more from being requested while the
            // first page is loading.
            http = true;
            refreshLayout.autoRefresh();
        }else if(!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("2")){
            if (!StringUtils.isNullOrEmpty(to_url)){
                ll_type_list.setVisibility(View.GONE);
                ll_type_web.setVisibility(View.VISIBLE);
                webView.loadUrl(to_url);
            }
        }


        initPullListView();
    }

    /**
     * In list mode, scrolls back to the top and starts a refresh. Before first visibility
     * recycler_nb is still null, so the call does nothing then.
     */
    public void setListViewPos(){
        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")){
            if (recycler_nb!=null){
                recycler_nb.smoothScrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Inflates the empty-state layout with str as its title; the image view is left as the layout
     * defines it.
     */
    public View getEmptyView(String str){
        View view = View.inflate(activity, R.layout.view_image_empty,null);
        ImageView imageView = (ImageView)view.findViewById(R.id.image_empty);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_title.setText(str);
        return view;
    }

    private void initPullListView() {
        //刷新、加载实现
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 800 ms, then always requests page one. Refresh does not check http, so it
                // works even after an empty page has blocked load-more.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        presenter.getgodCommentList(true);
                    }
                }, 800);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more request is skipped while http is true, so a pending request or an
                // earlier empty page stops further paging.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!http) {
                            http = true;
                            presenter.getgodCommentList(false);
                        }
                    }
                }, 800);
            }
        });
        // Loads the next page when scrolling stops on the last adapter position. That count
        // includes the header view: with a header and 20 comments, itemCount is 21, so stopping
        // with position 20 visible triggers a load.
        recycler_nb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastItem = manager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                //向下滑动，而且没在刷新页面才请求
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem == itemCount - 1 && childCount > 0) {
                    // Waits for the first refresh result and for no request to be pending, which
                    // keeps this path from duplicating the footer's load-more.
                    if (!http && ishasfinishfirstquit) {
                        http = true;
                        presenter.getgodCommentList(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the last and first children the layout manager currently holds and records
                // their adapter positions.
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                last_position = recyclerView.getLayoutManager().getPosition(lastChild);

                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                first_position = recyclerView.getLayoutManager().getPosition(firstChild);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Opens the ranking-rules page in X5WebViewActivity, using the URL stored under
        // god_comment_rule_url or the default given here when nothing is stored.
        if (v.getId() == R.id.tv_seemore){
            Intent intent = new Intent(activity, X5WebViewActivity.class);
            String urlString = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("god_comment_rule_url","http://203.0.113.8/feedback");
            LogUtil.e("title_urlString:"+urlString);
            intent.putExtra("urlString",urlString);
            intent.putExtra("web_title","上榜规则");
            startActivity(intent);
        }
    }

    /**
     * This and the other empty FragmentView callbacks below belong to other screens that share the
     * presenter; they leave this fragment unchanged.
     */
    @Override
    public void hasAddTasteCate() {

    }

    @Override
    public void onError(int err_code) {

    }
    @Override
    public void succAddTasteCate() {

    }


    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleInfoList, boolean isRefresh) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> cateArticleInfoList) {

    }

    @Override
    public void succGetCateArticleNum(boolean isRefresh, List<CateArticleInfo> cateArticleInfoList) {

    }

    @Override
    public void succGetTasteCateList(List<TasteCateInfo> tasteCateInfoList) {

    }

    @Override
    public void locNumSizeNotEnough(boolean isNotEnough) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articleInfoList, boolean isRefresh) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> articleInfoList, boolean isRefresh) {

    }


    @Override
    public void succGetRecList(int type, List<ArticleInfo> articleInfoList, boolean isRefresh,String baidu_notice) {

    }

    /**
     * Handles each page from the presenter. It hides the loader, updates the footer and banner,
     * then replaces or appends the list according to isRefresh. After that it saves the last rank,
     * ends both spinners and sets the http flag and no-more-data state from the page size.
     */
    @Override
    public void succGetgodCommentList(List<NbCommInfo> articleInfoList, boolean isRefresh, String date,String recommend_url,String notice) {
        viewloaderload.setVisibility(View.GONE);
        if (!StringUtils.isNullOrEmpty(notice)){
            // A non-empty notice replaces the footer text; the new footer is only attached when a
            // refresh returns no items.
            footerView = getEmptyView(notice);
        }
        if (!StringUtils.isNullOrEmpty(recommend_url)){
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    rl_banner.setBackground(resource);
                }
            };
            // The banner image is loaded as a Drawable and set as the background of the header's
            // banner layout.
            Glide.with(this).load(recommend_url).into(target);
        }
        if (isRefresh) {
            ishasfinishfirstquit = true;
            // On an empty refresh the list is cleared and the footer shown; a non-empty refresh
            // removes any earlier footer before setting the data.
            if (articleInfoList.size() == 0) {
                adapter.setNewData(articleInfoList);
                adapter.removeAllFooterView();
                adapter.addFooterView(footerView);
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(articleInfoList);
            }

        } else {
                // Empty load-more pages leave the current list as it is.
                if (articleInfoList.size() > 0) {
                    adapter.addData(articleInfoList);
                }
        }

        if (articleInfoList.size() > 0) {
            NbCommInfo articleInfo = articleInfoList.get(articleInfoList.size() - 1);
            if (articleInfo != null) {
                // Stores the rank of the last item so paging state follows the newest page; null
                // items at the end are skipped.
                SpUtils.getInstance(activity).putKeyLong("last_rank",articleInfo.getRank());
            }
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        refreshLayout.setNoMoreData(false);
        // An empty page marks the end: http stays true, which blocks load-more and scroll loading
        // until a refresh succeeds with items. For example, after 3 full pages, a 4th page with 0
        // items shows no-more-data.
        if (articleInfoList.size() < 1) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
        if (!StringUtils.isNullOrEmpty(date)){
            tv_date.setText("日榜："+date);
        }
    }

    @Override
    public void succInterestCircleList(List<UserInfo> infoList) {

    }

    /**
     * Failed requests clear http so the user can retry by scrolling or load-more, then pass the
     * exception to CodeUtil for display.
     */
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
        // Same recovery as errorDealWith, but the server's code and message go to
        // CodeUtil.dealCode instead.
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
        // Unlike the other failure paths, finishLoadMore(false) marks the load-more as
        // unsuccessful in the refresh footer.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }
}
