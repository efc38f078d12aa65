/*
 * Runs a full-screen vertical feed that moves one page at a time through recommended video posts,
 * native ad cards and marker pages (empty, location and location-fail). When the server asks for
 * it, the fragment shows an embedded web page instead of the feed. Pages arrive through the
 * presenter callbacks succGetRecList and succGetReadRecList. When the recommended list runs out,
 * the fragment switches to a read list and pages through it with the circle_id and rec_uid cursor.
 * Page callbacks from the layout manager start the selected item and release the one being left,
 * and a release writes a timed record to the local award table. The http flag gates the paging
 * triggers, start_time times the item on screen, and sticky EventBus events either edit items in
 * place or force a full refresh.
 */
package com.belrara.tuitui.modules.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.NativeAdInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.Adapter.NewInterestListAdapter;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.OnViewPagerListener;
import com.belrara.tuitui.view.SampleCoverVideo;
import com.belrara.tuitui.view.TouchEventFrameLayout;
import com.belrara.tuitui.view.TuiAndStarHeader;
import com.belrara.tuitui.view.ViewPagerLayoutManager;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.hjq.toast.ToastUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Implements the presenter's view callbacks and the native ad listener, so list responses and
 * loaded ads both come back into this fragment's shared fields.
 */
public class NewInterestFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView, NativeADUnifiedListener {
    /**
     * Busy flag for paging. It is set before a list request, or left set when paging must stop. It
     * is cleared when a recommended page succeeds, when a read page returns items, and by each
     * error callback. Every page-end trigger (onInitComplete, onPageSelected, onLoadMore) checks
     * it before requesting.
     */
    private boolean http = false;
    private MainActivity activity;
    private FragmentPresenter presenter;
    private RefreshLayout refreshLayout;
    private RecyclerView listView;
    private TouchEventFrameLayout touch_layout;
    private NewInterestListAdapter interestListAdapter;
    private X5WebView webView;
    private ImageView img_loading;

    private RelativeLayout rl_loading;
    private RotateAnimation animation_rotate;
    private LinearLayout ll_type_list;
    private LinearLayout ll_type_web;
    private TemporaryAwardInfoDao temporaryRewardDao;
    private RelativeLayout rl_not_login;
    private TextView tv_login;
    private TextView tv_no_login;
    private LinearLayout line_inter;
    /**
     * Index of the page treated as current. A refresh resets it to 0, playVideo updates it, and
     * the pause/resume event acts on it.
     */
    public int mCurrent = 0;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Time in milliseconds at which watching of the current item began. A value of 0 means nothing
     * is being timed. Both insert methods subtract this value from the end time to get the
     * recorded duration.
     */
    private long start_time = 0;
    private long end_time = 0;
    private NativeUnifiedAD mAdManager;
    /**
     * Cursor for the read list, taken from the last item of each read page. Sending "0" for both
     * circle_id and rec_uid requests the first page.
     */
    private String circle_id = "0";
    private String rec_uid = "0";
    /**
     * True while an ad request is pending, which stops a second page response from starting
     * another one. Cleared in onADLoaded and onNoAD.
     */
    private boolean IS_LOAD_ADS = false;
    /**
     * Every ad object delivered by the loader, kept so that onDestroyView can destroy them all.
     */
    private List<NativeUnifiedADData> mAds = new ArrayList<>();
    /**
     * Slots from the page that started the current ad request. onADLoaded pairs the i-th delivered
     * ad with the i-th slot.
     */
    private List<AdLocationInfo> mCurrent_adLocationInfos = new ArrayList<>();
    /**
     * Adapter size before the latest page was appended. It is the base offset for that page's ad
     * slots and is 0 after a refresh.
     */
    private int before_counts = 0;
    /**
     * When true, the paging triggers call getReadRecList with the cursor instead of getRecList.
     */
    private boolean start_read_list;
    /**
     * The URI of the page last loaded through loadWebPage. isWebPageOrigin compares callback URLs
     * against its scheme, host and port.
     */
    private Uri webPageOrigin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here, before the lazy initView, so sticky events can arrive while
        // the views, adapter and presenter are still null. That is why the event handlers
        // null-check those fields.
        EventBus.getDefault().register(this);
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_new_interest, container, false);
        return view;
    }

    /**
     * Creates the fragment without arguments; all of its state is built later in
     * onFragmentFirstVisible.
     */
    public static NewInterestFragment getInstance() {
        NewInterestFragment fragment = new NewInterestFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Setup waits until the fragment is first visible. initView must run before initdata because
     * initdata uses the presenter and the layouts that initView looks up.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        initdata();
    }

    /**
     * Does nothing until the is_finish_loc preference is true. After that it shows the list
     * layout. A logged-in user gets both rec time preferences cleared and a fresh recommended
     * list; otherwise the login panel is shown. The JavaScript getRecList callback sets the flag
     * and calls this method again.
     */
    private void initdata() {
        InitUtils.initFragment(getActivity());
        if (SpUtils.getInstance(activity).getKeyBoolean("is_finish_loc", false)) {
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                LogUtil.e("网络请求来自初始化");
                SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                // Marking the request busy before it starts stops the page callbacks from firing a
                // second request while the first is pending.
                http = true;
                presenter.getRecList(true);
                line_inter.setVisibility(View.VISIBLE);
                rl_not_login.setVisibility(View.GONE);
            } else {
                line_inter.setVisibility(View.GONE);
                rl_not_login.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        // Builds the presenter and adapter and wires the page callbacks, pull-to-refresh, the web
        // view and the ad loader. It runs after onCreateView, so getView() returns the inflated
        // layout.
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        presenter = new FragmentPresenter(this, activity);
        touch_layout = getView().findViewById(R.id.touch_layout);
        ll_type_list = getView().findViewById(R.id.ll_type_list);
        ll_type_web = getView().findViewById(R.id.ll_type_web);
        rl_loading = getView().findViewById(R.id.rl_loading);
        img_loading = getView().findViewById(R.id.img_loading);
        // The spinner starts only when both loading views exist in the layout, and it keeps
        // turning until a response or error calls hideloading.
        if (rl_loading != null && img_loading != null) {
            showloading(img_loading);
        }

        listView = getView().findViewById(R.id.listView);
        rl_not_login = getView().findViewById(R.id.rl_not_login);
        tv_no_login = getView().findViewById(R.id.tv_not_login);
        tv_login = getView().findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        // The login-panel text comes from a stored JSON array of strings joined with newlines, so
        // a two-element array becomes two lines. An empty array or no stored value falls back to
        // the built-in text. A parse failure leaves the layout's own text in place.
        String nologin_msg = SpUtils.getInstance(activity).getKeyString("no_login_msg", "");
        SpUtils.getInstance(activity).getKeyString("no_cate_msg", "");
        String nologin_content = "";

        if (!StringUtils.isNullOrEmpty(nologin_msg)) {
            try {
                JSONArray jsonArray = new JSONArray(nologin_msg);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            nologin_content = nologin_content + jsonArray.getString(i);
                        } else {
                            nologin_content = nologin_content + "\n" + jsonArray.getString(i);
                        }
                    }
                    LogUtil.e("nologin_content----" + nologin_content);
                    tv_no_login.setText(nologin_content);
                } else {
                    tv_no_login.setText("你还没有登录\n登录后才可以查看圈友哦");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tv_no_login.setText("你还没有登录\n登录后才可以查看圈友哦");
        }
        // Vertical, non-reversed paging layout. Its callbacks below drive playback and paging, and
        // it also holds the coordinates of the last tap.
        viewPagerLayoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL, false);

        interestListAdapter = new NewInterestListAdapter(activity, new NewInterestListAdapter.Ads_play_listener() {
            @Override
            public void ad_play(int type, NativeAdInfo info, int current_position) {
                if (type == 1) {
                    start_time = System.currentTimeMillis();
                } else if (type == 2) {
                    insertAdsData(info, 0f, 0f, current_position);
                    start_time = 0;
                }
            }
        }, new ArrayList<>(), new NewInterestListAdapter.Del_Circle() {
            @Override
            public void del_circle(int position) {
                releaseVideo(position, 0f, 0f, false);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                if (interestListAdapter != null && interestListAdapter.getData().size() == 0) {
                    SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                    SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                    http = true;
                    presenter.getRecList(true);
                }
            }
        }, new NewInterestListAdapter.OpenPer() {
            @Override
            public void openper() {
                // Posted sticky so that a subscriber registering later still receives the location
                // request.
                EventBus.getDefault().postSticky(new RefreshEvent.InitLocation(1));
            }
        });
        listView.setLayoutManager(viewPagerLayoutManager);
        // Each tap's raw coordinates are stored on the layout manager so that onPageRelease can
        // attach them to the record of the page being left.
        touch_layout.setOnCusClickListener(new TouchEventFrameLayout.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (viewPagerLayoutManager != null) {
                    viewPagerLayoutManager.setRaw_x(x);
                    viewPagerLayoutManager.setRaw_y(y);
                }
            }
        });
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtil.e("douYinLayoutManager-----onInitComplete");
                interestListAdapter.setmCurrent_pos(mCurrent);
                playVideo(mCurrent);
                // With a single item and mCurrent 0, the index is already the last one, so a
                // second page is requested straight away unless http is set.
                if (mCurrent == interestListAdapter.getData().size() - 1) {
                    if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > mCurrent && interestListAdapter.getData().get(mCurrent) != null) {
                        if (interestListAdapter.getData().get(mCurrent) instanceof ArticleInfo) {
                            ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(mCurrent);
                            if (!articleInfo.is_Empty_Page() && !articleInfo.isLocationFail_Page() && !articleInfo.is_Location_Page()) {
                                if (!http) {
                                    http = true;
                                    if (!start_read_list) {
                                        presenter.getRecList(false);
                                    } else {
                                        presenter.getReadRecList(false, circle_id, rec_uid);
                                    }
                                }
                            }
                        } else if (interestListAdapter.getData().get(mCurrent) instanceof NativeAdInfo) {
                            if (!http) {
                                http = true;
                                if (!start_read_list) {
                                    presenter.getRecList(false);
                                } else {
                                    presenter.getReadRecList(false, circle_id, rec_uid);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                int index = position;
                float raw_x = viewPagerLayoutManager.getRaw_x();
                float raw_y = viewPagerLayoutManager.getRaw_y();
                viewPagerLayoutManager.setRaw_x(0);
                viewPagerLayoutManager.setRaw_y(0);
                releaseVideo(index, raw_x, raw_y, true);
                LogUtil.e("douYinLayoutManager-----onPageRelease       " + index + "    " + mCurrent + "     " + isNext + "    " + raw_x + "    " + raw_y);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                interestListAdapter.setmCurrent_pos(position);
                playVideo(position);
                if (isBottom) {
                    if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > position && interestListAdapter.getData().get(position) != null) {
                        if (interestListAdapter.getData().get(position) instanceof ArticleInfo) {
                            ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(position);
                            if (!articleInfo.is_Empty_Page() && !articleInfo.isLocationFail_Page() && !articleInfo.is_Location_Page()) {
                                if (!http) {
                                    http = true;
                                    if (!start_read_list) {
                                        presenter.getRecList(false);
                                    } else {
                                        presenter.getReadRecList(false, circle_id, rec_uid);
                                    }
                                }
                            }
                        } else if (interestListAdapter.getData().get(position) instanceof NativeAdInfo) {
                            if (!http) {
                                http = true;
                                if (!start_read_list) {
                                    presenter.getRecList(false);
                                } else {
                                    presenter.getReadRecList(false, circle_id, rec_uid);
                                }
                            }
                        }
                    }
                }
                LogUtil.e("douYinLayoutManager-----onPageSelected       " + position + "    " + isBottom);
            }
        });
        // Turning off nested scrolling keeps the vertical pager from passing scroll to the
        // surrounding refresh layout.
        listView.setNestedScrollingEnabled(false);
        // 设置适配器
        listView.setAdapter(interestListAdapter);

        refreshLayout = getView().findViewById(R.id.refreshLayout);
        // The footer cannot pull to load more. Further pages come from the page callbacks above,
        // while finishLoadMore still closes the footer.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        line_inter = getView().findViewById(R.id.line_inter);
        refreshLayout.setRefreshHeader(new TuiAndStarHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setHeaderHeight(70f);
        refreshLayout.setFooterHeight(50f);
        // The first rec time preference is cleared when the view is set up, before any list
        // request is made.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_rec_time", 0);
        initPullListView();
        webView = getView().findViewById(R.id.x5_webview);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The same bridge class is bound under three names, and each bound object exposes all
        // three of its methods to the page.
        webView.addJavascriptInterface(new JavaScriptinterface(), "getRecList");
        webView.addJavascriptInterface(new JavaScriptinterface(), "getToken");
        webView.addJavascriptInterface(new JavaScriptinterface(), "IntentToUserRec");
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        webView.setEnabled(true);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        LogUtil.e("------消失了一次");
                        webView.setEnabled(true);
                        if (!isWebPageOrigin(url)) {
                            return;
                        }
                        JSONObject atom_and_baseurl = new JSONObject();
                        try {
                            Map<String, String> map = RequestAtom.getRequestAtom();
                            // A null atom map is replaced with an empty one, so the token can
                            // still be added and serialised.
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                            atom_and_baseurl.put("atom", RequestAtom.getRequestAtomStringWithOtherParams(map));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtil.e("atom_and_baseurl.toString():---" + atom_and_baseurl.toString());
                        // The JSON text is wrapped in single quotes inside a javascript: URL, so
                        // getData receives it as one string argument.
                        webView.loadUrl("javascript:getData('" + atom_and_baseurl.toString() + "')");
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //处理拨打电话 tel:
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = WebLinkUtil.telUri(url);
                            intent.setData(data);
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                                return true;
                            } else {
                                //申请权限
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);

                                return true;
                            }


                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                }
        );

        // Ads are requested later in batches that match a page's slot count, and the results come
        // back to onADLoaded or onNoAD.
        mAdManager = new NativeUnifiedAD(activity, "YOUR_NATIVE_AD_POS_ID", this);
//        设置视频播放策略
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);

    }

    /**
     * The origin is recorded before loading begins, so the check in onPageFinished already
     * compares against the new page.
     */
    private void loadWebPage(String pageUrl) {
        webPageOrigin = Uri.parse(pageUrl);
        webView.loadUrl(pageUrl);
    }

    /**
     * Hosts compare case-insensitively, the scheme must be present on the origin and must match,
     * and ports compare as Uri returns them, with -1 meaning no port. An explicit default port
     * therefore does not equal an omitted one. A null URL, origin or origin host gives false.
     */
    private boolean isWebPageOrigin(String pageUrl) {
        if (pageUrl == null || webPageOrigin == null || webPageOrigin.getHost() == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        return webPageOrigin.getHost().equalsIgnoreCase(uri.getHost())
                && webPageOrigin.getScheme() != null
                && webPageOrigin.getScheme().equalsIgnoreCase(uri.getScheme())
                && webPageOrigin.getPort() == uri.getPort();
    }

    /**
     * Both steps are null-checked, so this can be called before showloading or initView has run.
     */
    public void hideloading() {
        if (animation_rotate != null) {
            animation_rotate.cancel();
        }
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the image from 0 to 359 degrees about its centre every 500 ms at constant speed. It
     * repeats until hideloading cancels the animation.
     */
    private void showloading(ImageView img_loading) {
        if (rl_loading != null) {
            rl_loading.setVisibility(View.VISIBLE);
        }
        animation_rotate = new RotateAnimation(0f, 359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate.setRepeatCount(RotateAnimation.INFINITE);
        animation_rotate.setStartOffset(0);
        animation_rotate.setDuration(500);
        LinearInterpolator li = new LinearInterpolator();
        animation_rotate.setInterpolator(li);
        animation_rotate.startNow();
        img_loading.startAnimation(animation_rotate);
        img_loading.invalidate();
    }

    /**
     * Any message replays the first visible item. del_circle is the only sender, and it sends with
     * a one-second delay after a deletion.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewPagerLayoutManager != null) {

                int index = viewPagerLayoutManager.findFirstVisibleItemPosition();
                playVideo(index);
            }
        }
    };

    /**
     * Does nothing unless the user is logged in, the mCurrentPos preference reads 0 and
     * MainActivity is on top. An ad item starts its video and timing right away. Any other item is
     * handled as an article: the call returns if the play tag already names this index and URL or
     * if the player is in state 2. Otherwise the player is set up, started and tagged, and
     * mCurrent is updated.
     */
    public void playVideo(int index) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        int mCurrentPos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        LogUtil.e("playVideo----------" + index);
        if (mCurrentPos == 0 && ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            if (interestListAdapter != null && index >= 0) {
                if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > index) {
                    if (interestListAdapter.getData().get(index) instanceof NativeAdInfo) {
                        mCurrent = index;
                        interestListAdapter.setmCurrent_pos(index);
                        NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(index);
                        if (nativeAdInfo != null && nativeAdInfo.getNativeUnifiedADData() != null) {
                            nativeAdInfo.getNativeUnifiedADData().startVideo();
                            start_time = System.currentTimeMillis();
                        }
                        return;
                    }
                    // Any item that is not an ad is cast to ArticleInfo, which includes the marker
                    // pages.
                    ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(index);
                    if (articleInfo == null) {
                        return;
                    }
                    // A video with a positive width and height uses the special show type with the
                    // screen's height-to-width ratio, e.g. 2340 by 1080 gives about 2.17. Videos
                    // without known dimensions use the default type.
                    if (articleInfo.getVideo_info() != null && articleInfo.getVideo_info().getW() > 0 && articleInfo.getVideo_info().getH() > 0) {
                        GSYVideoType.setShowType(-5);
                        GSYVideoType.setScreenScaleRatio((float) ScreenUtils.getScreenHeight(activity) / ScreenUtils.getScreenWidth(activity));
                    } else {
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    }
                    // If no player view is found for this position, the call ends without playing.
                    // Later page callbacks or the handler call this method again.
                    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, index, R.id.videoplayer);
                    if (sampleCoverVideo == null) {
                        return;
                    }
                    //小屏正在播放 (2: 播放中)
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    // The tag has the form "1_", then the index, then "_", then the stream URL, so
                    // index 4 gives "1_4_" followed by the URL. A match means this exact item is
                    // already loaded in the shared manager.
                    if (!StringUtils.isNullOrEmpty(playTag) && playTag.equals("1_" + index + "_" + articleInfo.getVideo_m3u8_url())) {
                        return;
                    } else if (sampleCoverVideo.getCurrentState() == 2) {
                        return;
                    } else {
                        LogUtil.e("xxxxcccccc-------ssss    " + "NewInterestFragment" + "   playVideo " + index);
                        //设置视频路径
                        sampleCoverVideo.setUp(articleInfo.getVideo_m3u8_url(), true, "");
                        sampleCoverVideo.getBackButton().setVisibility(View.GONE);
                        sampleCoverVideo.setLooping(true);
                        sampleCoverVideo.setDismissControlTime(1500);
                        sampleCoverVideo.setThumbPlay(true);
                        sampleCoverVideo.setIsTouchWiget(false);
                        sampleCoverVideo.setIsTouchWigetFull(false);
                        //播放器开始播放视频
                        sampleCoverVideo.startPlayLogic();
                        // Timing is reset when playback starts and begins again in onPrepared, so
                        // buffering time is not counted. A stop clears it and a resume restarts
                        // it.
                        start_time = 0;
                        sampleCoverVideo.setVideoAllCallBack(new VideoAllCallBack() {
                            @Override
                            public void onStartPrepared(String url, Object... objects) {

                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {
                                LogUtil.e("setVideoAllCallBack     缓冲完成");
                                start_time = System.currentTimeMillis();
                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStop(String url, Object... objects) {
                                start_time = 0;
                            }

                            @Override
                            public void onClickStopFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {
                                start_time = System.currentTimeMillis();
                            }

                            @Override
                            public void onClickResumeFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbar(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbarFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {

                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onEnterSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekVolume(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekPosition(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekLight(String url, Object... objects) {

                            }

                            @Override
                            public void onPlayError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartThumb(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlankFullscreen(String url, Object... objects) {

                            }
                        });
                        // The tag is written after starting, so later calls to playVideo or
                        // ResumeVideo for the same index and URL find it and skip setup.
                        GSYVideoManager.instance().setPlayTag("1_" + index + "_" + articleInfo.getVideo_m3u8_url());
                        // The Exo player and cache managers are set globally each time an article
                        // starts, and the full-screen button is hidden.
                        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
                        sampleCoverVideo.getFullscreenButton().setVisibility(View.GONE);
                        mCurrent = index;
                    }

                }
            }
        }
    }

    /**
     * For an article that is not a marker page, it records the watch when insert is true and
     * timing is running, then releases the player and clears the play tag. For an ad, it always
     * calls insertAdsData, which checks start_time itself. Indexes out of range and items with no
     * player view are ignored.
     */
    public void releaseVideo(int index, float raw_x, float raw_y, boolean insert) {
        if (interestListAdapter != null && index >= 0) {
            if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > index) {
                if (interestListAdapter.getData().get(index) instanceof ArticleInfo) {
                    ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(index);
                    if (articleInfo == null ||
                            articleInfo.is_Empty_Page() || articleInfo.is_Location_Page() || articleInfo.isLocationFail_Page()) {
                        return;
                    }
                    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, index, R.id.videoplayer);
                    if (sampleCoverVideo == null) {
                        return;
                    }
                    LogUtil.e("xxxxcccccc-------ssss   " + "releaseVideo    " + "NewInterestFragment" + "  " + index + "   " + raw_x + "    " + raw_y);
                    // 状态 2、3、6 时记录阅读数据
                    if (insert && start_time > 0 && (sampleCoverVideo.getCurrentState() == 2 || sampleCoverVideo.getCurrentState() == 3 || sampleCoverVideo.getCurrentState() == 6)) {
                        insertReadData(articleInfo, raw_x, raw_y, index);
                        LogUtil.e("insertReadData    " + raw_x + "    " + raw_y + "     " + start_time);
                    }
                    sampleCoverVideo.release();
                    GSYVideoManager.instance().setPlayTag("");
                } else if (interestListAdapter.getData().get(index) instanceof NativeAdInfo) {
                    NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(index);
                    insertAdsData(nativeAdInfo, raw_x, raw_y, index);
                }
            }
        }
    }

    /**
     * Uses the same login and screen checks as playVideo. For an ad, timing restarts, and insert
     * chooses resume (true) or startVideo (false). For an article already in state 2, nothing
     * happens. If the play tag matches this index and URL, the shared manager resumes; otherwise
     * playVideo sets the item up from scratch.
     */
    public void ResumeVideo(int index, boolean insert) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        int mCurrentPos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        if (mCurrentPos == 0 && ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            if (interestListAdapter != null && index >= 0) {
                if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > index) {
                    if (!(interestListAdapter.getData().get(index) instanceof ArticleInfo)) {
                        if (interestListAdapter.getData().get(index) instanceof NativeAdInfo) {
                            NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(index);
                            if (nativeAdInfo != null && nativeAdInfo.getNativeUnifiedADData() != null) {
                                start_time = System.currentTimeMillis();
                                if (insert) {
                                    LogUtil.d("onVideo       resume");
                                    nativeAdInfo.getNativeUnifiedADData().resume();
                                } else {
                                    LogUtil.d("onVideo       startVideo");
                                    nativeAdInfo.getNativeUnifiedADData().startVideo();
                                }
                            }
                        }
                        return;
                    }
                    ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(index);
                    if (articleInfo == null) {
                        return;
                    }
                    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, index, R.id.videoplayer);
                    if (sampleCoverVideo == null) {
                        return;
                    }
                    //小屏正在播放
                    if (sampleCoverVideo.getCurrentState() == 2) {
                        return;
                    } else {
                        LogUtil.e("xxxxcccccc-------ssss    " + "NewInterestFragment" + "     " + "ResumeVideo " + index);
                        if (!StringUtils.isNullOrEmpty(GSYVideoManager.instance().getPlayTag()) && GSYVideoManager.instance().getPlayTag().equals("1_" + index + "_" + articleInfo.getVideo_m3u8_url())) {
                            GSYVideoManager.onResume(false);
                            start_time = System.currentTimeMillis();
                            LogUtil.e("ccc--------11111111");
                        } else {
                            playVideo(index);
                            LogUtil.e("ccc--------222222222");
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses an article that is not a marker page, unless it is already in state 5, and clears
     * timing. Ads are paused only when insert is false. Unlike playVideo, this method has no login
     * or screen check.
     */
    public void PauseVideo(int index, boolean insert) {
        if (interestListAdapter != null && index >= 0) {
            if (interestListAdapter.getData() != null && interestListAdapter.getData().size() > index) {
                if (interestListAdapter.getData().get(index) instanceof ArticleInfo) {
                    ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(index);
                    if (articleInfo == null
                            || articleInfo.is_Empty_Page() || articleInfo.is_Location_Page() || articleInfo.isLocationFail_Page()) {
                        return;
                    }
                    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, index, R.id.videoplayer);
                    if (sampleCoverVideo == null) {
                        return;
                    }
                    // 已暂停
                    if (sampleCoverVideo.getCurrentState() == 5) {
                        return;
                    }
                    LogUtil.e("xxxxcccccc-------ssss     " + "NewInterestFragment" + "   " + "PauseVideo " + index);
                    sampleCoverVideo.onVideoPause();
                    start_time = 0;
                } else if (!insert && interestListAdapter.getData().get(index) instanceof NativeAdInfo) {
                    NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(index);
                    if (nativeAdInfo != null && nativeAdInfo.getNativeUnifiedADData() != null) {
                        start_time = 0;
                        nativeAdInfo.getNativeUnifiedADData().pauseVideo();
                    }
                }
            }
        }
    }

    /**
     * Writes one award row for an ad when the user is logged in, the ad has an advert code, and
     * timing is running with an end time not earlier than the start. The duration is end minus
     * start, e.g. a start of 10000 and an end of 13500 store 3500 ms. The position is stored
     * one-based, so index 0 is saved as 1. start_time is not reset here.
     */
    public void insertAdsData(NativeAdInfo nativeAdInfo, float raw_x, float raw_y, int raw_p) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (nativeAdInfo == null || StringUtils.isNullOrEmpty(nativeAdInfo.getAdvert_code())) {
            return;
        }
        end_time = System.currentTimeMillis();
        if (start_time != 0 && end_time >= start_time) {
            LogUtil.e("onPause-----开始插入");
            TemporaryAwardInfo articleInfos = new TemporaryAwardInfo();
            articleInfos.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            articleInfos.setArticle_type(0);
            articleInfos.setArticle_from(0);
            articleInfos.setCircle_id("0");
            articleInfos.setDate(System.currentTimeMillis());
            articleInfos.setTime(end_time - start_time);
            articleInfos.setEncode(nativeAdInfo.getAdvert_code());
            articleInfos.setInfo_from(1);
            articleInfos.setIs_egg(0);
            articleInfos.setLook_type(0);
            articleInfos.setType(6);
            articleInfos.setRaw_x("" + raw_x);
            articleInfos.setRaw_y("" + raw_y);
            articleInfos.setRaw_p(raw_p + 1);
            articleInfos.setVideo_length("0");
            temporaryRewardDao.insert(articleInfos);
            LogUtil.e("onPause-----插入完毕");
        }
    }

    /**
     * Needs a logged-in user and a real article that has both a circle id and an encode. Unlike
     * insertAdsData, it does not check start_time; releaseVideo calls it only when start_time is
     * above 0. The video length is filled only when video info exists, and the position is stored
     * one-based as in insertAdsData.
     */
    public void insertReadData(ArticleInfo articleInfo, float raw_x, float raw_y, int raw_p) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (articleInfo == null || articleInfo.is_Empty_Page() || articleInfo.is_Location_Page() || articleInfo.isLocationFail_Page()) {
            return;
        } else if (StringUtils.isNullOrEmpty(articleInfo.getCircle_id()) || StringUtils.isNullOrEmpty(articleInfo.getEn_code())) {
            return;
        }
        LogUtil.e("onPause-----开始插入");
        end_time = System.currentTimeMillis();
        TemporaryAwardInfo articleInfos = new TemporaryAwardInfo();
        articleInfos.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
        articleInfos.setArticle_type(7);
        articleInfos.setArticle_from(1);
        articleInfos.setCircle_id(articleInfo.getCircle_id());
        articleInfos.setDate(System.currentTimeMillis());
        articleInfos.setTime(end_time - start_time);
        articleInfos.setEncode(articleInfo.getEn_code());
        articleInfos.setInfo_from(1);
        articleInfos.setIs_egg(0);
        articleInfos.setLook_type(3);
        articleInfos.setType(2);
        articleInfos.setRaw_x("" + raw_x);
        articleInfos.setRaw_y("" + raw_y);
        articleInfos.setRaw_p(raw_p + 1);
        if (articleInfo.getVideo_info() != null) {
            articleInfos.setVideo_length("" + articleInfo.getVideo_info().getT());
        }
        temporaryRewardDao.insert(articleInfos);
        LogUtil.e("onPause-----插入完毕");
    }

    /**
     * Signs the request atom and fetches a token. On error_code 0, it stores access_token and
     * expires_time, then passes the atom with the new token to the page's getAccessToken, but only
     * if the web view still shows a page from the recorded origin. Any other code shows the
     * message, clears the login data and opens the login screen. A network failure is only logged.
     */
    private void getTokens() {
        String url = Constants.SERVERIP + "api/token?";
        String params = RequestAtom.getRequestAtomString();
        String signature = RequestAtom.getSignature(params);
        OkHttpUtils
                .get()
                .url(url + params + "&signature=" + signature)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e(e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e(response.toString());
                        int error_code = response.optInt("error_code");
                        if (error_code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            String access_token = data.optString("access_token");
                            long expires_time = data.optLong("expires_time");
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", access_token);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expires_time);
                            Map<String, String> map = RequestAtom.getRequestAtom();
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                            String atom_and_baseurl = RequestAtom.getRequestAtomStringWithOtherParams(map);
                            if (webView != null && isWebPageOrigin(webView.getUrl())) {
                                // Here the argument is wrapped in double quotes, unlike the single
                                // quotes used for getData in onPageFinished.
                                webView.loadUrl("javascript:getAccessToken(\"" + atom_and_baseurl + "\")");
                            }
                        } else {
                            ToastUtils.show(response.optString("error_msg"));
                            InitUtils.initExitLoginData();
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    private long lastClickTime;

    @Override
    public void onResume() {
        super.onResume();
        //统计每个模块在前台打开多少次
        MobclickAgent.onPageStart(getClass().getName());
        LogUtil.e("------------" + "NativeUnifiedADData   onResume ");
    }

    /**
     * Returns true for any call within 3000 ms of the last accepted one, without moving the
     * window. For example, after a call accepted at time t, a call at t+1000 is rejected and a
     * call at t+3200 is accepted and becomes the new start.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {

            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:

                Intent intent = new Intent(activity, LoginActivityNew.class);
                startActivity(intent);

                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.ShowCodeStop list) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        int mCurrentPos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        if (mCurrentPos == 0 && ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            int last_read_position = SpUtils.getInstance(activity).getKeyInt("last_read_position", -1);
            if (last_read_position == 0) {
                if (list.getType() == 1) {
                    PauseVideo(mCurrent, false);
                } else if (list.getType() == 2) {
                    ResumeVideo(mCurrent, false);
                }
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList list) {
        if (list.getType().equals("2") || list.getType().equals("4")) {
            if (ll_type_web != null) {
                ll_type_web.setVisibility(View.GONE);
            }
            if (ll_type_list != null) {
                ll_type_list.setVisibility(View.VISIBLE);
            }
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                http = true;
                if (presenter != null) {
                    LogUtil.e("网络请求来自eventbus");
                    SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                    SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                    presenter.getRecList(true);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.GONE);
                }
            } else {
                if (line_inter != null) {
                    line_inter.setVisibility(View.GONE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        } else if (list.getType().equals("7")) {
            if (ll_type_web != null) {
                ll_type_web.setVisibility(View.GONE);
            }
            if (ll_type_list != null) {
                ll_type_list.setVisibility(View.VISIBLE);
            }
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (presenter != null) {
                    http = true;
                    SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                    SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                    presenter.getRecList(true);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.GONE);
                }
            } else {
                if (line_inter != null) {
                    line_inter.setVisibility(View.GONE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        } else if (list.getType().equals("1")) {
            if (ll_type_web != null) {
                ll_type_web.setVisibility(View.GONE);
            }
            if (ll_type_list != null) {
                ll_type_list.setVisibility(View.VISIBLE);
            }
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.GONE);
                }
                if (start_read_list) {
                    http = true;
                    if (presenter != null) {
                        LogUtil.e("网络请求来自eventbus" + "  当前所在位置为已阅");
                        SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                        SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                        presenter.getRecList(true);
                    }
                }
            } else {
                if (line_inter != null) {
                    line_inter.setVisibility(View.GONE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        } else if (list.getType().equals("5")) {
            if (ll_type_web != null) {
                ll_type_web.setVisibility(View.GONE);
            }
            if (ll_type_list != null) {
                ll_type_list.setVisibility(View.VISIBLE);
            }
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (line_inter != null) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.GONE);
                }
                // The location-fail page replaces all data. Its marker flag keeps it out of paging
                // and recording.
                List<ArticleInfo> list_data = new ArrayList<>();
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setLocationFail_Page(true);
                list_data.add(articleInfo);
                if (interestListAdapter != null) {
                    interestListAdapter.setNewData(list_data);
                }

                hideloading();
            } else {
                if (line_inter != null) {
                    line_inter.setVisibility(View.GONE);
                }
                if (rl_not_login != null) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshLikeState refreshLikeState) {
        LogUtil.e("接收到事件refreshLikeState  " + refreshLikeState.getType() + "   " + refreshLikeState.getCircleId() + "   ");
        if (refreshLikeState.getType() == 2 || refreshLikeState.getType() == 3 || refreshLikeState.getType() == 4) {
            if (StringUtils.isNullOrEmpty(refreshLikeState.getCircleId())) {
                return;
            } else {
                if (interestListAdapter != null && interestListAdapter.getData() != null && interestListAdapter.getData().size() > 0) {
                    for (int i = 0; i < interestListAdapter.getData().size(); i++) {
                        if (interestListAdapter.getItem(i) instanceof ArticleInfo) {
                            ArticleInfo info = (ArticleInfo) interestListAdapter.getItem(i);
                            if (info == null) {
                                continue;
                            } else if (info.getCircle_id().equals("" + refreshLikeState.getCircleId())) {
                                if (refreshLikeState.getIs_like() == 1) {
                                    int like_num = (info.getZan_num() + 1) > 0 ? (info.getZan_num() + 1) : 0;
                                    info.setIs_zan(1);
                                    info.setZan_num(like_num);
                                } else {
                                    int like_num = (info.getZan_num() - 1) > 0 ? (info.getZan_num() - 1) : 0;
                                    info.setIs_zan(0);
                                    info.setZan_num(like_num);
                                }
                                interestListAdapter.notifyItemChanged(i, info);
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshCommentCount refreshCommentCount) {
        LogUtil.e("接收到事件refreshLikeState  " + refreshCommentCount.getType() + "   " + refreshCommentCount.getCircleId() + "   ");
        if (refreshCommentCount.getType() == 1 || refreshCommentCount.getType() == 2 || refreshCommentCount.getType() == 3 || refreshCommentCount.getType() == 4) {
            if (StringUtils.isNullOrEmpty(refreshCommentCount.getCircleId())) {
                return;
            } else {
                if (interestListAdapter != null && interestListAdapter.getData() != null && interestListAdapter.getData().size() > 0) {
                    for (int i = 0; i < interestListAdapter.getData().size(); i++) {
                        if (interestListAdapter.getItem(i) instanceof ArticleInfo) {
                            ArticleInfo info = (ArticleInfo) interestListAdapter.getItem(i);
                            if (info == null) {
                                continue;
                            } else if (info.getCircle_id().equals("" + refreshCommentCount.getCircleId())) {
                                info.setCmt_num(refreshCommentCount.getCmt_num());
                                interestListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.DelCircles delCircles) {
        String source = delCircles.getUser_id();
        if (!StringUtils.isNullOrEmpty(source)) {
            if (interestListAdapter != null && interestListAdapter.getData() != null && interestListAdapter.getData().size() > 0) {
                List new_datas = interestListAdapter.getData();
                Iterator deleteIterator = new_datas.iterator();
                while (deleteIterator.hasNext()) {
                    Object temp = deleteIterator.next();
                    if (temp instanceof ArticleInfo) {
                        ArticleInfo item = (ArticleInfo) temp;
                        if (item != null && item.getRec_uid() > 0) {
                            if (source.equals("" + item.getRec_uid())) {
                                deleteIterator.remove();
                                LogUtil.e("DelCircles    删除了一个");
                            } else {
                                LogUtil.e("DelCircles    333333333");
                            }
                        } else {
                            LogUtil.e("DelCircles    222222222");
                        }
                    } else {
                        LogUtil.e("DelCircles    1111111111");
                    }

                }
                if (new_datas != null && new_datas.size() > 0) {
                    interestListAdapter.setNewData(new_datas);
                } else {
                    SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                    SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                    http = true;
                    presenter.getRecList(true);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReCommend refreshReCommend) {
        int position = refreshReCommend.getPosition();
        String type_title_img = refreshReCommend.getSource();
        String circle_type_title = refreshReCommend.getCircle_title();
        if (type_title_img.equals("1") && interestListAdapter != null && interestListAdapter.getItem(position) instanceof ArticleInfo) {
            ArticleInfo item = (ArticleInfo) interestListAdapter.getItem(position);
            item.setCircle_id(refreshReCommend.getCircleid());
            item.setRec_time(System.currentTimeMillis());
            item.setShow_time("刚刚");
            item.setOwn_is_rec(1);
            // The stored uid goes through Integer.parseInt, so it must hold a decimal number.
            item.setRec_uid(Integer.parseInt(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")));
            item.setRec_pic(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
            item.setRec_name(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
            item.setCircle_title(circle_type_title);
            item.setCmt_list(new ArrayList<>());
            item.setReward_user_list(new ArrayList<>());
            item.setReward(0);
            interestListAdapter.add(0, item);
        }
    }


    /**
     * Jumps to the first page without animation and starts the header refresh, which leads to
     * onRefresh below.
     */
    public void setListViewPos() {
        if (listView != null && refreshLayout != null) {
            listView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }

    }


    /**
     * Both listeners wait 800 ms before acting. Once location is finished, pull-to-refresh clears
     * the rec time preferences and reloads the recommended list regardless of http, while load
     * more respects http and the active list. Before location is finished, both just close the
     * indicators and post a sticky InitLocation(1).
     */
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpUtils.getInstance(activity).getKeyBoolean("is_finish_loc", false)) {

                            http = true;
                            SpUtils.getInstance(activity).putKeyLong("first_rec_time", 0);
                            SpUtils.getInstance(activity).putKeyLong("last_rec_time", 0);
                            presenter.getRecList(true);
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            EventBus.getDefault().postSticky(new RefreshEvent.InitLocation(1));
                        }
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
                        if (SpUtils.getInstance(activity).getKeyBoolean("is_finish_loc", false)) {
                            if (!http) {
                                http = true;
                                if (!start_read_list) {
                                    presenter.getRecList(false);
                                } else {
                                    presenter.getReadRecList(false, circle_id, rec_uid);
                                }
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            EventBus.getDefault().postSticky(new RefreshEvent.InitLocation(1));
                        }
                    }
                }, 800);
            }
        });
        // The scroll listener only logs the first visible position; playback and paging are driven
        // by the page callbacks instead.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                         @Override
                                         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                             super.onScrollStateChanged(recyclerView, newState);
                                             LogUtil.e("onScrollStateChanged    " + ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                                         }


                                         @Override
                                         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                             super.onScrolled(recyclerView, dx, dy);
                                         }
                                     }

        );

    }

    /**
     * Handles a recommended page. It clears start_read_list and http and posts the red point state
     * (type 4, with 1 when shown and 2 otherwise). It then either loads the decoded web page, when
     * showw is 1 and a URL is present, or updates the list. The refresh indicators are closed only
     * in the list branch, and the spinner is hidden in both.
     */
    @Override
    public void succGetRecList(List<ArticleInfo> lists_inter, boolean isRefresh, String first_s, String last_s, int showw, String url, int is_show_red_point, int is_auto_load_more, List<AdLocationInfo> ads_info, int show_location_page) {
        start_read_list = false;
        http = false;
        if (is_show_red_point == 1) {
            LogUtil.e("showRedPoint       11111111111");
            EventBus.getDefault().postSticky(new RefreshEvent.showRedPoint(4, 1));
        } else {
            EventBus.getDefault().postSticky(new RefreshEvent.showRedPoint(4, 2));
        }

        if (showw == 1 && !StringUtils.isNullOrEmpty(url)) {
            ll_type_web.setVisibility(View.VISIBLE);
            ll_type_list.setVisibility(View.GONE);
            loadWebPage(Md5Utils.toURLDecoder(url));
        } else {
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            line_inter.setVisibility(View.VISIBLE);
            // A refresh resets before_counts, clears the adapter and returns to page 0 before the
            // new items are set.
            if (isRefresh) {
                before_counts = 0;
                interestListAdapter.setNewData(new ArrayList<>());
                mCurrent = 0;
                interestListAdapter.setmCurrent_pos(mCurrent);
                if (lists_inter != null && lists_inter.size() > 0) {
                    // show_location_page 1 appends a location page and leaves http true, so the
                    // page callbacks request nothing further.
                    if (show_location_page == 1) {
                        http = true;
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setIs_Location_Page(true);
                        lists_inter.add(articleInfo);
                    }


                    interestListAdapter.setNewData(lists_inter);
                    // Ads are requested only when the page has slots and no ad request is pending.
                    // The slots are copied first, so onADLoaded uses this page's positions.
                    if (ads_info != null && ads_info.size() > 0 && mAdManager != null && !IS_LOAD_ADS) {
                        IS_LOAD_ADS = true;
                        mCurrent_adLocationInfos.clear();
                        mCurrent_adLocationInfos.addAll(ads_info);
                        mAdManager.loadData(mCurrent_adLocationInfos.size());
                    }
                } else {
                    if (show_location_page == 1) {
                        http = true;
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setIs_Location_Page(true);
                        lists_inter.add(articleInfo);
                        interestListAdapter.setNewData(lists_inter);
                    } else {
                        // An empty refresh without a location page switches to the read list. The
                        // cursor is reset when the adapter is empty, and then the first read page
                        // is requested.
                        start_read_list = true;
                        if (interestListAdapter.getData().size() == 0) {
                            circle_id = "0";
                            rec_uid = "0";
                        }
                        presenter.getReadRecList(true, circle_id, rec_uid);
                    }
                }

            } else {
                if (lists_inter != null && lists_inter.size() > 0) {


                    // before_counts takes the size before appending, e.g. 10 items followed by a
                    // page of 8 gives 10, the offset for this page's ad slots.
                    before_counts = interestListAdapter.getData().size();
                    interestListAdapter.addData(lists_inter);

                    if (ads_info != null && ads_info.size() > 0 && mAdManager != null && !IS_LOAD_ADS) {
                        IS_LOAD_ADS = true;
                        mCurrent_adLocationInfos.clear();
                        mCurrent_adLocationInfos.addAll(ads_info);
                        mAdManager.loadData(mCurrent_adLocationInfos.size());
                    }

                    // With auto load more set to 1, a page shorter than 10 items immediately
                    // fetches the next page; for example, 6 items trigger another
                    // getRecList(false).
                    if (lists_inter.size() < 10 && is_auto_load_more == 1) {
                        http = true;
                        refreshLayout.setNoMoreData(false);
                        presenter.getRecList(false);
                    }
                } else {
                    // For an empty later page, auto load more 0 switches to the read list from its
                    // first page, and 1 asks for another recommended page. Any other value
                    // requests nothing.
                    if (is_auto_load_more == 0) {
                        start_read_list = true;
                        circle_id = "0";
                        rec_uid = "0";
                        presenter.getReadRecList(true, circle_id, rec_uid);
                    } else if (is_auto_load_more == 1) {
                        http = true;
                        refreshLayout.setNoMoreData(false);
                        presenter.getRecList(false);
                    }
                }
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);


        }
        hideloading();
    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> lists_inter, boolean isRefresh, String first_s, String last_s, int show1, String url1, int show_mc, int next, List<AdLocationInfo> ads_info) {
        if (show1 == 1 && !StringUtils.isNullOrEmpty(url1)) {
            ll_type_web.setVisibility(View.VISIBLE);
            ll_type_list.setVisibility(View.GONE);
            loadWebPage(Md5Utils.toURLDecoder(url1));
        } else {
            ll_type_web.setVisibility(View.GONE);
            ll_type_list.setVisibility(View.VISIBLE);
            line_inter.setVisibility(View.VISIBLE);

            if (isRefresh) {
                circle_id = "0";
                rec_uid = "0";
            }
            if (lists_inter != null && lists_inter.size() > 0) {


                // On a refresh that follows existing recommended items, the first read item gets
                // the show_last_read flag.
                if (isRefresh && interestListAdapter.getData().size() > 0) {
                    ArticleInfo articleInfo = lists_inter.get(0);
                    if (articleInfo != null) {
                        articleInfo.setShow_last_read(true);
                    }
                }
                // The cursor comes from the page's last item; a last item with rec_uid 42 makes
                // the next call send rec_uid "42" along with that item's circle id.
                if (lists_inter.get(lists_inter.size() - 1) != null) {
                    circle_id = lists_inter.get(lists_inter.size() - 1).getCircle_id();
                    rec_uid = "" + lists_inter.get(lists_inter.size() - 1).getRec_uid();
                }
                before_counts = interestListAdapter.getData().size();
                interestListAdapter.addData(lists_inter);
                http = false;
                refreshLayout.setNoMoreData(false);
                if (ads_info != null && ads_info.size() > 0 && mAdManager != null && !IS_LOAD_ADS) {
                    IS_LOAD_ADS = true;
                    mCurrent_adLocationInfos.clear();
                    mCurrent_adLocationInfos.addAll(ads_info);
                    mAdManager.loadData(mCurrent_adLocationInfos.size());
                }

            } else {


                if (!isRefresh && lists_inter.size() == 0 && next == 1) {
                    http = true;
                    presenter.getReadRecList(false, circle_id, rec_uid);
                } else {


                    if (interestListAdapter.getData().size() > 0) {
                        if (interestListAdapter.getData().get(interestListAdapter.getData().size() - 1) instanceof ArticleInfo) {
                            ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(interestListAdapter.getData().size() - 1);
                            if (articleInfo != null) {
                                articleInfo.setShow_nomore_data(true);
                                interestListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // With nothing in the adapter, a single empty marker page is added; marker
                        // pages never trigger further paging.
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setIs_Empty_Page(true);
                        interestListAdapter.addData(articleInfo);
                    }
                    http = true;
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // After a refresh while still on page 0, the first item is played directly.
            if (isRefresh && mCurrent == 0) {
                playVideo(mCurrent);
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);

        }
    }

    /**
     * The remaining presenter callbacks from here to the bridge class have no effect in this feed.
     */
    @Override
    public void succGetHeadLineList(List<ArticleInfo> lists_head, boolean isRefresh) {

    }

    @Override
    public void succAddChatRoom(String token, String roomId) {
    }

    @Override
    public void succGetFindList(List<ArticleInfo> lists, boolean isRefresh) {
    }

    @Override
    public void succGetHotList(List<ArticleInfo> lists, boolean isRefresh) {
    }

    @Override
    public void succReadReward(int virtual_money, int reward, TaskCard taskCard, TaskRedBag taskRedBag, String action_time) {
    }

    /**
     * Every error path clears http so paging can try again, closes both indicators and hides the
     * spinner. This one passes the exception to CodeUtil.
     */
    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(), e);
        hideloading();
    }

    @Override
    public void errorDealCode(int error_code, String error_msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Code 401 goes to the hosting MainActivity's dealCode; every other code goes to CodeUtil.
        if (error_code == 401) {
            activity.dealCode(error_msg);
        } else {
            CodeUtil.dealCode(getActivity(), error_code, error_msg);
        }
        hideloading();
    }

    @Override
    public void dealNoNet() {
        http = false;
        // Passing false closes the footer in its failed state rather than as a successful load.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
        hideloading();
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void hasingroup(String roomId) {
    }

    @Override
    public void groupfull(String roomId) {
    }

    @Override
    public void succgetRedBagDetail(JSONObject jsonObject, boolean isRefresh) {
    }

    @Override
    public void succgetredpacketStatus(int type, String tui_tui_id, String amount, String last_reward_time) {
    }

    @Override
    public void succopenRedpacket(String opentype, String open_time, JSONObject jsonObject, String resultMessage) {
    }

    @Override
    public void succaddTuiTuiRedPacket(String circle_id, String tui_code, String reward, String valid_time) {

    }

    /**
     * Methods called from the page's JavaScript. Bridge calls do not arrive on the main thread, so
     * UI work is posted with runOnUiThread.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void getRecList() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                    initdata();
                }
            });

        }

        @JavascriptInterface
        public void getToken() {
            getTokens();
        }

        @JavascriptInterface
        public void IntentToUserRec(String uid) {
            if (!StringUtils.isNullOrEmpty(uid)) {
                Intent UserRecIntent = new Intent(activity, UserRecActivity.class);
                UserRecIntent.putExtra("userUid", "" + uid);
                startActivity(UserRecIntent);
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            if (mAds != null) {
                mAds.addAll(list);
            }
            for (int i = 0; i < list.size(); i++) {
                if (mCurrent_adLocationInfos != null && mCurrent_adLocationInfos.size() > i) {
                    int insert_position = mCurrent_adLocationInfos.get(i).getLocation() + before_counts + i - 1;
                    NativeAdInfo nativeAdInfo = new NativeAdInfo();
                    nativeAdInfo.setAdvert_code(mCurrent_adLocationInfos.get(i).getPass_code());
                    nativeAdInfo.setNativeUnifiedADData(list.get(i));
                    if (interestListAdapter.getData().size() > insert_position) {
                        interestListAdapter.addData(insert_position, nativeAdInfo);
                    } else {
                        interestListAdapter.addData(nativeAdInfo);
                    }
                }
            }
        }
        IS_LOAD_ADS = false;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Clearing the flag lets the next page with slots request ads again.
        IS_LOAD_ADS = false;
        LogUtil.e("onNoAD   " + adError.getErrorCode() + "    " + adError.getErrorMsg());
    }

    @Override
    public void onDestroy() {
        // The presenter is told when the fragment is destroyed, after the view teardown below.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus, because the next onCreateView registers again. It then
        // destroys every delivered ad and drops the list; after that, onADLoaded still inserts ads
        // but no longer keeps them.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAds != null) {
            // 销毁广告
            for (NativeUnifiedADData ad : mAds) {
                ad.destroy();
            }
        }
        mAds = null;
        LogUtil.e("------------" + "NativeUnifiedADData   onDestroyView ");
    }
}
