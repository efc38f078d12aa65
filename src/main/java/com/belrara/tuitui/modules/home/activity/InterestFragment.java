/*
 * Shows one home-feed tab either as a recommended-article list or as a web page, depending on the
 * cate_type and to_url passed to getInstance. Nothing is set up until the fragment is first
 * visible. Then FragmentPresenter is asked for pages, and its callbacks (succGetRecList, the error
 * handlers, the taste-category callbacks) fill the shared articleInfos list and drive the refresh
 * layout. The http flag is shared by every request trigger so that only one list request runs at a
 * time. Sticky EventBus events from elsewhere in the app can reload the tab, update one article's
 * recommender list or scroll back to the top. SharedPreferences keys such as aid, is_set_id and
 * is_cate carry state between these steps.
 */
package com.belrara.tuitui.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.home.Adapter.GuideTasteCateAdapter;
import com.belrara.tuitui.modules.home.Adapter.InterestListAdapter;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.login.activity.ChooseClassActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.web.utils.X5WebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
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

/**
 * Acts as the FragmentView the presenter reports to; several of the callbacks are left empty
 * because this tab only requests the recommendation list and taste categories.
 */
public class InterestFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView {
    /**
     * Backing list for the list adapter, shared by reference; a refresh replaces its contents and
     * a load-more appends to it.
     */
    List<ArticleInfo> articleInfos;

    InterestListAdapter interestListAdapter;

    AbsListView listView;

    RefreshLayout refreshLayout;

    /**
     * Request gate: set true just before every getRecList call and after an empty page; load-more
     * and scroll triggers do nothing while it is true. It is cleared by a non-empty page and by
     * the error handlers.
     */
    boolean http = false;

    FragmentPresenter presenter;

    LinearLayout line_inter;

    LinearLayout ll_class;

    RecyclerView recycler_class;

    GuideTasteCateAdapter tasteCateAdapter;

    private View class_headview, class_footerview;

    private TextView img_btn;

    MainActivity activity;

    RelativeLayout article_pull_msg_re;

    TextView pull_msg;

    /**
     * Category ids picked in the taste grid, stored as strings so that remove(String) matches by
     * value instead of treating the id as a list index.
     */
    private List<String> Ids = new ArrayList<>();

    private X5WebView webView;

    private LinearLayout viewloaderload;

    private ImageView empty_iv;

    /**
     * "1" selects the article list and "2" the web page at to_url; both are set only through
     * getInstance.
     */
    private String cate_type;

    private String to_url;

    LinearLayout ll_type_web;

    LinearLayout ll_type_list;

    private ImageView gif_iv;

    /**
     * Becomes true after the first refresh result arrives; scroll-triggered loads wait for it so
     * no extra page is requested before the first one is shown.
     */
    private boolean ishasfinishfirstquit = false;

    /**
     * Message codes: 0 shows the pull-message banner, 1 hides it, 2 returns from the category
     * picker to the list and reloads it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                article_pull_msg_re.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                article_pull_msg_re.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                line_inter.setVisibility(View.VISIBLE);
                ll_class.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                // No branch of this fragment's onEvent handles type "1", so this reaches only
                // other subscribers.
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("1", null));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here, before any view is looked up, means sticky events can be delivered
        // before onFragmentFirstVisible has run; that is why the onEvent handlers check views and
        // the presenter for null.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_interest, container, false);
    }

    /**
     * The two values are kept in plain fields and read later in onFragmentFirstVisible.
     */
    public static InterestFragment getInstance(String cate_type, String to_url) {
        InterestFragment interestFragment = new InterestFragment();
        interestFragment.setCate_typeAndUrl(cate_type, to_url);
        return interestFragment;
    }

    private void setCate_typeAndUrl(String cate_type, String to_url) {
        this.cate_type = cate_type;
        this.to_url = to_url;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // All setup is deferred to the first time the tab is visible; the cast requires the host
        // to be MainActivity.
        activity = (MainActivity) getActivity();

        // Created first because the refresh, scroll and click listeners wired below all call into
        // it.
        presenter = new FragmentPresenter(this, activity);

        ll_type_list = getView().findViewById(R.id.ll_type_list);
        ll_type_web = getView().findViewById(R.id.ll_type_web);
        listView = getView().findViewById(R.id.listView);
        empty_iv = getView().findViewById(R.id.empty_iv);

        pull_msg = getView().findViewById(R.id.pull_msg);
        article_pull_msg_re = getView().findViewById(R.id.article_pull_msg_re);

        // Clears the stored article marker so that succGetRecList can pick a new one for this
        // session.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("aid", 0);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_rec_time", 0);

        viewloaderload = getView().findViewById(R.id.viewloaderload);
        gif_iv = getView().findViewById(R.id.gif_iv);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity)
                .load(R.drawable.loading)
                .apply(options)
                .into(gif_iv);

        // The same list instance is later handed back to the adapter through setArticleList, so
        // adapter and fragment always look at one list.
        articleInfos = new ArrayList<>();

        interestListAdapter = new InterestListAdapter(activity, 1, articleInfos, new InterestListAdapter.CommentClick() {
            @Override
            public void makecomment(boolean isuser, String id) {

            }
        });
        listView.setAdapter(interestListAdapter);

        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        line_inter = getView().findViewById(R.id.line_inter);
        ll_class = getView().findViewById(R.id.ll_class);
        recycler_class = getView().findViewById(R.id.recycler_class);
        // Taste categories are laid out in two columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2);
        recycler_class.setLayoutManager(linearLayoutManager);
        // Header and footer are inflated once here and attached to the grid only when
        // succGetTasteCateList receives categories.
        class_headview = View.inflate(activity, R.layout.headview_interesttastecate, null);
        class_footerview = View.inflate(activity, R.layout.footerview_tastecate, null);
        img_btn = (TextView) class_footerview.findViewById(R.id.btnchoosed);
        img_btn.setOnClickListener(this);

        tasteCateAdapter = new GuideTasteCateAdapter(new GuideTasteCateAdapter.ItemClick() {
            @Override
            public void itemClick(int id, boolean isAdd) {
                if (isAdd) {
                    Ids.add(id + "");
                } else {
                    Ids.remove(id + "");
                }
                // The submit button looks active only while at least one category is selected;
                // onClick also refuses an empty selection.
                if (Ids.size() > 0) {
                    img_btn.setTextColor(getResources().getColor(R.color.white));
                    img_btn.setBackgroundResource(R.drawable.has_choosed);
                } else {
                    img_btn.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                    img_btn.setBackgroundResource(R.drawable.notchoosed);
                }
            }
        });
        recycler_class.setAdapter(tasteCateAdapter);

        // The pull-down header is a ball-pulse footer view wrapped as a header; the footer set
        // here may be swapped by succGetRecList depending on how many articles are shown.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(activity)));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);
        //刷新当前时间
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_rec_time", 0);
        // Must run after refreshLayout and listView are found above, because it attaches listeners
        // to both.
        initPullListView();

        webView = getView().findViewById(R.id.x5_webview);
        webView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                webView.setEnabled(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                // The loading overlay is hidden only once a page finishes, so it covers the web
                // view while loading.
                viewloaderload.setVisibility(View.GONE);
                webView.setEnabled(true);
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with the tel: scheme is handed to the dialer as it is.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    //打开拨号界面，由用户确认拨打
                    startActivity(intent);
                } else {
                    view.loadUrl(url);      //自己在webView中处理Url
                }

                // Returning true stops the web view from handling the URL by itself; every non-tel
                // link is loaded explicitly by the loadUrl call above, so navigation stays inside
                // this view.
                return true;
            }
        });

        // Starts with the list area shown, the picker hidden and the loading overlay visible until
        // the first result or page finishes.
        line_inter.setVisibility(View.VISIBLE);
        ll_class.setVisibility(View.GONE);
        viewloaderload.setVisibility(View.VISIBLE);

        // Routing: "1" shows the list and requests the first page; "2" shows the web page only
        // when to_url is non-empty. For any other value, or "2" with no URL, neither container is
        // switched and the overlay stays up.
        if (!StringUtils.isNullOrEmpty(cate_type)) {
            if (cate_type.equals("1")) {
                ll_type_web.setVisibility(View.GONE);
                ll_type_list.setVisibility(View.VISIBLE);
                LogUtil.e("网络请求来自初始化");
                // The flag is raised before the request so that the scroll listener cannot start a
                // second request meanwhile.
                http = true;
                presenter.getRecList(true);
            } else if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("2")) {
                if (!StringUtils.isNullOrEmpty(to_url)) {
                    ll_type_web.setVisibility(View.VISIBLE);
                    ll_type_list.setVisibility(View.GONE);
                    webView.loadUrl(to_url);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnchoosed) {
            // Submitting categories requires the stored login flag; otherwise code 601 is passed
            // to CodeUtil.
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (Ids.size() > 0) {
                    // The selected ids are joined into one string for the presenter call.
                    String cates = StringUtils.listToString(Ids);
                    if (!StringUtils.isNullOrEmpty(cates)) {
                        // The selection is kept until the request succeeds, so a failed submit
                        // can be retried.
                        presenter.addTasteCate(cates);
                    }
                } else {
                    ToastUtils.show("还没有选择标签哦");
                }
            } else {
                CodeUtil.dealCode(activity, 601, "");
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList event) {
        // Types "2" and "7" touch the web and list containers, which exist only after
        // onFragmentFirstVisible. A sticky event delivered at registration is dropped here instead
        // of failing.
        if ((ll_type_web == null || ll_type_list == null || webView == null)
                && (event.getType().equals("2") || event.getType().equals("7"))) {
            return;
        }
        // Reloads the tab in its own mode: list mode forces a fresh first page, while web mode
        // reloads to_url.
        if (event.getType().equals("2")) {
            if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
                ll_type_web.setVisibility(View.GONE);
                ll_type_list.setVisibility(View.VISIBLE);
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (ll_class != null) {
                    ll_class.setVisibility(View.GONE);
                }
                http = true;
                if (presenter != null) {
                    LogUtil.e("网络请求来自eventbus");
                    presenter.getRecList(true);
                }
            } else if (!StringUtils.isNullOrEmpty(to_url)) {
                ll_type_web.setVisibility(View.VISIBLE);
                ll_type_list.setVisibility(View.GONE);
                webView.loadUrl(to_url);
            }
        } else if (event.getType().equals("6")) {
            //去选择分类
            Intent intent = new Intent(activity, ChooseClassActivity.class);
            // The flag extra is read by ChooseClassActivity.
            intent.putExtra("flag", "1");
            startActivity(intent);
        } else if (event.getType().equals("7")) {
            if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
                ll_type_web.setVisibility(View.GONE);
                ll_type_list.setVisibility(View.VISIBLE);
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (ll_class != null) {
                    ll_class.setVisibility(View.GONE);
                }
                http = true;
                if (presenter != null) {
                    LogUtil.e("网络请求来自eventbus");
                    presenter.getRecList(true);
                }
            } else if (!StringUtils.isNullOrEmpty(to_url)) {
                ll_type_web.setVisibility(View.VISIBLE);
                ll_type_list.setVisibility(View.GONE);
                webView.loadUrl(to_url);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReCommend reCommend) {
        int position = reCommend.getPosition();
        String type = reCommend.getSource();
        // Only list-mode tabs react, and only to events whose source is "1"; position indexes into
        // the adapter's current list.
        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1") && type.equals("1") && interestListAdapter != null) {
            ArticleInfo articleInfo = interestListAdapter.getItem(position);
            if (reCommend.isown_rec()) {//点推荐
                List<RecArticle> rec_list = articleInfo.getRec_list();
                boolean is_hasown = false;
                // Looks for the user's own uid (from preferences) among the recommenders; a match
                // counts only within the first nine entries.
                for (int i = 0; rec_list != null && i < rec_list.size(); i++) {//判断库里是否有自己推荐
                    RecArticle recArticle = rec_list.get(i);
                    String id = String.valueOf(recArticle.getUid());
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "").equals(id) && i < 9) {
                        is_hasown = true;
                    }
                }
                if (!is_hasown) {
                    // The user's own entry is built from the stored uid, avatar and nickname;
                    // Long.valueOf requires the stored uid to be numeric.
                    RecArticle recArticle = new RecArticle(
                            Long.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")),
                            SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),
                            SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""),
                            0L, 0, 0);
                    if (rec_list != null) {
                        List<RecArticle> tempList = new ArrayList<>();
                        // With more than eight recommenders the user's entry goes into slot 8. For
                        // example, a list of 10 becomes 11 entries: the original 0–7, then the
                        // user, then the original 8 and 9.
                        if (rec_list.size() > 8) {
                            for (int i = 0; i < rec_list.size(); i++) {
                                if (i == 8) {
                                    tempList.add(8, recArticle);
                                    tempList.add(rec_list.get(i));
                                } else {
                                    tempList.add(rec_list.get(i));
                                }
                            }
                        } else {
                            // With eight or fewer, the user's entry is simply appended.
                            tempList.addAll(rec_list);
                            tempList.add(recArticle);
                        }
                        rec_list.clear();
                        rec_list.addAll(tempList);
                    } else {
                        // An article with no recommender list gets a new list holding only the
                        // user.
                        rec_list = new ArrayList<>();
                        rec_list.add(recArticle);
                    }
                }
                int times = articleInfo.getRec_d_times();
                articleInfo.setRec_d_times(times + 1);
                articleInfo.setOwn_is_rec(1);
                articleInfo.setRec_list(rec_list);
            } else {
                // Un-recommending drops every entry carrying the user's uid and lowers the count
                // by one.
                List<RecArticle> rec_list1 = articleInfo.getRec_list();
                List<RecArticle> tempList = new ArrayList<>();
                for (int i = 0; i < rec_list1.size(); i++) {
                    RecArticle recArticle = rec_list1.get(i);
                    String id = String.valueOf(recArticle.getUid());
                    if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "").equals(id)) {
                        tempList.add(recArticle);
                    }
                }
                articleInfo.setRec_list(tempList);
                int times = articleInfo.getRec_d_times();
                articleInfo.setRec_d_times(times - 1);
                articleInfo.setOwn_is_rec(0);
            }
            // The edited article is written back at the same position and the whole list is
            // redrawn.
            articleInfos.set(position, articleInfo);
            interestListAdapter.setArticleList(articleInfos);
            interestListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshOrScroll refreshOrScroll) {
        if (refreshOrScroll.getType().equals("10001")) {
            // Only type "10001" scrolls back to the top and refreshes.
            setListViewPos();
        }
    }

    /**
     * 将ListView定位到顶部
     */
    public void setListViewPos() {
        if (!StringUtils.isNullOrEmpty(cate_type) && cate_type.equals("1")) {
            if (interestListAdapter != null && articleInfos != null) {
                // Setting the adapter again redraws the list from articleInfos before scrolling.
                interestListAdapter.setArticleList(articleInfos);
                listView.setAdapter(interestListAdapter);
            }
            if (Build.VERSION.SDK_INT >= 8) {
                listView.smoothScrollToPosition(0);
            } else {
                listView.setSelection(0);
            }
            // Starts the pull-down animation, which fires the refresh listener set in
            // initPullListView.
            refreshLayout.autoRefresh();
        }
    }

    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request starts 800 ms after the gesture.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-down always requests a fresh first page, even while a load-more is
                        // pending.
                        http = true;
                        presenter.getRecList(true);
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
                        // Load-more runs only when no request is pending.
                        if (!http) {
                            http = true;
                            presenter.getRecList(false);
                        }
                    }
                }, 800);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // When scrolling stops with the last row visible, the next page is requested.
                if (state == SCROLL_STATE_IDLE) {
                    if (ishasfinishfirstquit) {
                        if (!http && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                            http = true;
                            presenter.getRecList(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // If every row fits on screen there is nothing to scroll, so the next page is
                // requested as soon as this fires.
                if (visibleItemCount == totalItemCount) {
                    if (!http && ishasfinishfirstquit) {
                        http = true;
                        presenter.getRecList(false);
                    }
                } else {
                    if (ishasfinishfirstquit) {
                        if (!http) {
                            // Prefetches near the end. For example, 20 rows with the first visible
                            // at 15 and 4 visible gives 19 >= 18, which requests the next page.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount - 2 && totalItemCount != 0) {
                                http = true;
                                presenter.getRecList(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void succGetRecList(int order, List<ArticleInfo> articleBeanList, boolean isrefresh, String msg) {
        LogUtil.e("succGetRecList articleBeanList:" + articleBeanList.size());
        LogUtil.e("succGetRecList articleBeanList:" + msg);
        // Any result ends the initial loading overlay.
        viewloaderload.setVisibility(View.GONE);
        if (isrefresh) {
            //记录下拉刷新数据第一次完成
            ishasfinishfirstquit = true;
            // The marker is re-chosen on every refresh, so the stale flag is cleared first.
            SpUtils.getInstance(activity).putKeyBoolean("is_set_id", false);
            if (articleBeanList != null && articleBeanList.size() > 0) {
                empty_iv.setVisibility(View.GONE);
                //判断是否为上次文章
                int part = articleBeanList.get(0).getData_part();
                // If the first article is not part 1, the marker becomes the first article with
                // data_part 1. Otherwise it becomes the first article whose rec_time is at or
                // before the stored loc_frist_time.
                if (part != 1) {//首页无上次文章
                    for (int i = 0; i < articleBeanList.size(); i++) {
                        ArticleInfo articleBean = articleBeanList.get(i);
                        if (articleBean != null) {
                            int data_part = articleBean.getData_part();
                            if (data_part == 1) {
                                SpUtils.getInstance(activity).putKeyInt("aid", articleBean.getAid());
                                SpUtils.getInstance(activity).putKeyBoolean("is_set_id", true);
                                break;
                            }
                        }
                    }
                } else {//首页有上次文章
                    for (int i = 0; i < articleBeanList.size(); i++) {
                        ArticleInfo articleBean = articleBeanList.get(i);
                        // Example: with loc_frist_time 1000 and rec_times 1500, 1200, 900, the
                        // third article's aid is stored.
                        long rec_time = articleBean.getRec_time();
                        long loc_frist_time = SpUtils.getInstance(activity).getKeyLong("loc_frist_time", 0);
                        boolean is_set_id = SpUtils.getInstance(activity).getKeyBoolean("is_set_id", false);
                        if (rec_time <= loc_frist_time && !is_set_id) {
                            SpUtils.getInstance(activity).putKeyInt("aid", articleBean.getAid());
                            SpUtils.getInstance(activity).putKeyBoolean("is_set_id", true);
                            break;
                        }
                    }
                }
            } else {
                empty_iv.setVisibility(View.VISIBLE);
            }
            // A refresh replaces the list; an empty result leaves it empty with the empty image
            // shown.
            articleInfos.clear();
            articleInfos.addAll(articleBeanList);
        } else {
            // On load-more the marker is searched for only if no earlier page has set it, using
            // the same rec_time rule.
            boolean is_set_id = SpUtils.getInstance(activity).getKeyBoolean("is_set_id", false);
            if (!is_set_id) {
                if (articleBeanList != null && articleBeanList.size() > 0) {
                    for (int i = 0; i < articleBeanList.size(); i++) {
                        ArticleInfo articleBean = articleBeanList.get(i);
                        long rec_time = articleBean.getRec_time();
                        long loc_frist_time = SpUtils.getInstance(activity).getKeyLong("loc_frist_time", 0);
                        if (rec_time <= loc_frist_time && !is_set_id) {
                            SpUtils.getInstance(activity).putKeyInt("aid", articleBean.getAid());
                            SpUtils.getInstance(activity).putKeyBoolean("is_set_id", true);
                            break;
                        }
                    }
                }
            }
            // A load-more page is appended after the current articles.
            articleInfos.addAll(articleBeanList);
        }
        // An empty page keeps http true, so scroll triggers stay off until a refresh or an error
        // handler clears it.
        if (articleBeanList.size() < 1) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }
        interestListAdapter.setArticleList(articleInfos);
        // Footer choice: no articles, or a single article without a title, gets the ball-pulse
        // footer; two or more get the classic footer. A single titled article keeps whatever
        // footer is set.
        if (articleInfos.size() < 1) {
            refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.BallPulseFooter(activity));
        } else {
            interestListAdapter.notifyDataSetChanged();
            if (articleInfos.size() == 1) {
                ArticleInfo articleInfo = articleInfos.get(0);
                if (articleInfo != null) {
                    if (TextUtils.isEmpty(articleInfo.getTitle())) {
                        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.BallPulseFooter(activity));
                    }
                }
            } else {
                refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
            }
        }
        // Both branches finish refresh and load-more. No-more-data stays set after an empty page
        // and is reset otherwise.
        if (isrefresh) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(articleBeanList.size() < 1);//恢复上拉状态
            if (!TextUtils.isEmpty(msg)) {
                // The banner color depends on order: 1 uses the nav color, any other value the
                // blue one; the text is white in both cases.
                if (order == 1) {
                    article_pull_msg_re.setBackgroundColor(getResources().getColor(R.color.nav_bg_color));
                    pull_msg.setTextColor(getResources().getColor(R.color.white));
                } else {
                    article_pull_msg_re.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
                    pull_msg.setTextColor(getResources().getColor(R.color.white));
                }
                pull_msg.setText(msg);
                // The banner appears 500 ms after the result and hides at 1500 ms, so it stays up
                // for about one second.
                handler.sendEmptyMessageDelayed(0, 500);
                handler.sendEmptyMessageDelayed(1, 1500);
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(articleBeanList.size() < 1);//恢复上拉状态
        }
    }

    @Override
    public void succGetTasteCateList(List<TasteCateInfo> tasteCateInfoList) {
        // Marks in preferences that the category list has been fetched, and starts a fresh
        // selection.
        SpUtils.getInstance(activity).putKeyBoolean("ishasquit", true);
        if (Ids != null) {
            Ids.clear();
        }
        // An empty or null list leaves the picker hidden and the list area as it was.
        if (tasteCateInfoList != null && tasteCateInfoList.size() > 0) {
            ll_class.setVisibility(View.VISIBLE);
            line_inter.setVisibility(View.GONE);
            tasteCateAdapter.setHeaderView(class_headview);
            tasteCateAdapter.setFooterView(class_footerview);
            tasteCateAdapter.setNewData(tasteCateInfoList);
            img_btn.setTextColor(getResources().getColor(R.color.color_C4C4C4));
            img_btn.setBackgroundResource(R.drawable.notchoosed);
        }

    }

    @Override
    public void succAddTasteCate() {
        // After a successful submit the selection is dropped and the list area returns.
        Ids.clear();
        viewloaderload.setVisibility(View.GONE);
        ll_class.setVisibility(View.GONE);
        line_inter.setVisibility(View.VISIBLE);
        SpUtils.getInstance(activity).putKeyInt("is_cate", 1);//选过分类
        // 1500 ms later, message 2 shows the list again and triggers a refresh.
        handler.sendEmptyMessageDelayed(2, 1500);
    }

    @Override
    public void hasAddTasteCate() {
        // Same outcome as succAddTasteCate: categories already on record are treated like a
        // successful submit.
        Ids.clear();
        viewloaderload.setVisibility(View.GONE);
        ll_class.setVisibility(View.GONE);
        line_inter.setVisibility(View.VISIBLE);
        SpUtils.getInstance(activity).putKeyInt("is_cate", 1);//选过分类
        handler.sendEmptyMessageDelayed(2, 1500);
    }

    @Override
    public void succInterestCircleList(List<UserInfo> circleInfoList) {

    }

    @Override
    public void locNumSizeNotEnough(boolean is_next_user) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> list) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> findList, boolean isRefresh) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articleBeanList, boolean isFresh) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> hotList, boolean isFresh) {

    }

    @Override
    public void succGetCateArticleNum(boolean isfresh, List<CateArticleInfo> cateArticleInfoList) {

    }

    @Override
    public void succGetgodCommentList(List<NbCommInfo> commList, boolean user, String nickname, String uic, String aid) {
    }

    @Override
    public void onError(int returnCode) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Clearing the flag re-enables load-more triggers after a failed request; the refresh
        // animations are stopped so the user can retry.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // 401 is handled by the hosting MainActivity; all other codes go to CodeUtil.
        if (code == 401) {
            activity.dealCode(msg);
        } else {
            CodeUtil.dealCode(getActivity(), code, msg);
        }
    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false ends load-more as a failure rather than a success.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment; it is null if the tab was never visible.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happened in onCreateView, so it is undone with the view; the check avoids
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
