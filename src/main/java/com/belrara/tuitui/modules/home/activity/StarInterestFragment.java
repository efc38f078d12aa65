/*
 * A vertically paged feed of friends' shared articles and native video ads, playing the video of
 * whichever page is on screen and logging how long each was watched. Data flows from
 * FragmentPresenter: getStarRecList results arrive in succGetRecList, and when that list runs dry
 * the fragment switches to paging getStarReadRecList with a circle_id/rec_uid cursor, handled in
 * succGetReadRecList. The shared flag http blocks overlapping requests, start_read_list picks
 * which list to page, mCurrent tracks the playing page, and start_time times playback. Each
 * release of a page writes a TemporaryAwardInfo row. EventBus events refresh the list, patch like
 * and comment counts, or remove items. Nothing loads until onFragmentFirstVisible runs initView
 * and then initdata.
 */
package com.belrara.tuitui.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.NativeAdInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.Adapter.NewStarInterestAdapter;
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
import com.toolutil.LogUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * 关注Fragment
 */

public class StarInterestFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView, NativeADUnifiedListener {

    /**
     * Host activity, cast once in onCreateView; used as the Context throughout and checked with
     * ActivityUtils.isActivityTop before any playback.
     */
    private MainActivity activity;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private RecyclerView listView;
    private NewStarInterestAdapter interestListAdapter;
    private RefreshLayout refreshLayout;

    private FragmentPresenter presenter;

    private RelativeLayout rl_not_login;
    private TextView tv_no_login;
    private TextView tv_login;

    /**
     * In-flight guard for list requests: set true before every presenter call, and cleared by a
     * successful page or by an error callback. The paging listeners only ask for more while it is
     * false, so leaving it true (as the end-of-list branch of succGetReadRecList does) stops
     * further paging.
     */
    private boolean http = false;
    /**
     * Adapter position of the page last started by playVideo; reset to 0 on every refreshed rec
     * list and used by the ShowCodeStop handler to pause or resume the right page.
     */
    public int mCurrent = 0;
    private LinearLayout line_inter;//上次阅读  推荐更新

    private RotateAnimation animation_rotate;
    private RelativeLayout rl_loading;
    private ImageView img_loading;

    /**
     * Wall-clock start of the current watch period in milliseconds; 0 means nothing is being
     * timed. Set when a video is prepared, resumed or an ad starts, and zeroed on stop, pause or a
     * new setUp.
     */
    private long start_time = 0;
    private long end_time = 0;
    /**
     * False while pages come from getStarRecList; true once that list is exhausted and paging
     * continues from getStarReadRecList.
     */
    private boolean start_read_list;//是否开始上次阅读列表了
    /**
     * Paging cursor for getStarReadRecList, copied from the last item of each read-list page and
     * reset to "0" whenever that list starts over.
     */
    private String circle_id = "0";
    private String rec_uid = "0";

    private TouchEventFrameLayout item_touch_layout;

    /**
     * Local greenDAO table that receives one watch-time row per released article or ad page.
     */
    private TemporaryAwardInfoDao temporaryRewardDao;

    private NativeUnifiedAD mAdManager;
    /**
     * Set just before mAdManager.loadData and cleared in onADLoaded or onNoAD, so a second page
     * arriving mid-request does not start another ad load.
     */
    private boolean IS_LOAD_ADS = false;//防止重复加载广告
    /**
     * Every ad object ever delivered, kept so onDestroyView can destroy each one; set to null
     * there, after which onADLoaded stops collecting.
     */
    private List<NativeUnifiedADData> mAds = new ArrayList<>();
    /**
     * Slot list for the ad request in flight; onADLoaded pairs the i-th returned ad with the i-th
     * entry here.
     */
    private List<AdLocationInfo> mCurrent_adLocationInfos = new ArrayList<>();
    /**
     * Adapter size before the newest page was appended (0 after a refresh); onADLoaded adds it to
     * each slot's in-page location to get an absolute list index.
     */
    private int before_counts = 0; //之前的数量


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime; since every handler is sticky, events posted earlier are delivered right away,
        // possibly before initView has built the views, hence the null checks in the handlers.
        EventBus.getDefault().register(this);
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_starinterest, container, false);
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static StarInterestFragment getInstance() {

        StarInterestFragment fragment = new StarInterestFragment();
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
     * Lazy initialisation on first visibility. initView must run first because initdata uses
     * presenter, line_inter and rl_not_login, which initView creates.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        initdata();
    }

    /**
     * Chooses between the logged-in feed and the login prompt from the stored "LoginState" flag.
     * It is also reached from the JavaScript bridge to reload the feed.
     */
    private void initdata() {
        InitUtils.initFragment(getActivity());

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            LogUtil.e("网络请求来自初始化");
            // Both stored time markers are cleared before every getStarRecList(true) call in this
            // class, so a refreshed request never carries markers from an earlier session.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", 0);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);
            http = true;
            presenter.getStarRecList(true);
            line_inter.setVisibility(View.VISIBLE);
            rl_not_login.setVisibility(View.GONE);
        } else {
            line_inter.setVisibility(View.GONE);
            rl_not_login.setVisibility(View.VISIBLE);
        }

    }


    private void initView() {
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        item_touch_layout = getView().findViewById(R.id.item_touch_layout);
        presenter = new FragmentPresenter(this, activity);

        listView = (RecyclerView) getView().findViewById(R.id.listView);
        rl_not_login = (RelativeLayout) getView().findViewById(R.id.rl_not_login);
        rl_loading = (RelativeLayout) getView().findViewById(R.id.rl_loading);
        img_loading = (ImageView) getView().findViewById(R.id.img_loading);
        // The spinner stays up until hideloading, which runs at the end of succGetRecList and in
        // each of the three error callbacks.
        if (null != rl_loading && null != img_loading) {
            showloading(img_loading);
        }
        tv_no_login = (TextView) getView().findViewById(R.id.tv_not_login);

        tv_login = (TextView) getView().findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        // The not-logged-in message is stored as a JSON array of strings and shown one element per
        // line; for ["a","b"] the text becomes "a\nb". An empty array or empty preference falls
        // back to the default prompt, while unparsable JSON only prints the stack trace and leaves
        // the layout's text.
        String no_login_msg = SpUtils.getInstance(activity).getKeyString("no_login_msg", "");
        if (!StringUtils.isNullOrEmpty(no_login_msg)) {
            try {
                JSONArray jsonArray = new JSONArray(no_login_msg);
                if (jsonArray.length() > 0) {
                    String nologin_content = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            nologin_content += jsonArray.getString(i);
                        } else {
                            nologin_content += "\n" + jsonArray.getString(i);
                        }
                    }
                    LogUtil.e("nologin_content----" + nologin_content);
                    tv_no_login.setText(nologin_content);
                } else {
                    tv_no_login.setText("登录查看好友内容");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tv_no_login.setText("登录查看好友内容");
        }


        // ViewPagerLayoutManager makes the RecyclerView show one full-screen item per page and
        // reports page changes through the listener set below.
        viewPagerLayoutManager = new ViewPagerLayoutManager(activity, RecyclerView.VERTICAL, false);

        // The adapter reports ad playback through ad_play: type 1 starts the ad timer, and type 2
        // logs the elapsed ad time with zero touch coordinates and then stops the timer.
        interestListAdapter = new NewStarInterestAdapter(activity, new NewStarInterestAdapter.Ads_play_listener() {
            @Override
            public void ad_play(int type, NativeAdInfo nativeADSData,int pos) {
                if (type == 1) {
                    start_time = System.currentTimeMillis();

                } else if (type == 2) {
                    insertAdsData(nativeADSData, 0, 0,pos);
                    start_time = 0;
                }
            }
        }, new ArrayList<>(), new NewStarInterestAdapter.Del_circle() {
            @Override
            public void del_circle(int pos) {
                // Releases the removed page's player without a watch-time record (is_page_scroll
                // false), then after one second the handler starts whatever page is first visible.
                // If nothing is left, the rec list is fetched again from scratch.
                releaseVideo(pos, 0, 0, false);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                if (interestListAdapter != null && interestListAdapter.getData().size() == 0) {
                    SpUtils.getInstance(activity).putKeyLong("first_starrec_time", 0);
                    SpUtils.getInstance(activity).putKeyLong("last_starrec_time", 0);
                    http = true;
                    presenter.getStarRecList(true);
                }
            }
        },new NewStarInterestAdapter.OpenPer() {
            @Override
            public void openper() {
                // Posted sticky so a subscriber that registers later still receives the
                // location-permission request.
                EventBus.getDefault().postSticky(new RefreshEvent.InitLocation(1));
            }
        });
        listView.setLayoutManager(viewPagerLayoutManager);
        listView.setNestedScrollingEnabled(false);
        // Each tap's raw screen position is stored in the layout manager so the next page release
        // can include where the user touched.
        item_touch_layout.setOnCusClickListener(new TouchEventFrameLayout.OnCusClickListener() {
            @Override
            public void onClick(float pos_x, float pos_y) {
                if (null != viewPagerLayoutManager) {
                    viewPagerLayoutManager.setRaw_x(pos_x);
                    viewPagerLayoutManager.setRaw_y(pos_y);

                }
            }
        });


        // onInitComplete and onPageSelected play the page now on screen and, on the last page,
        // fetch the next page from whichever list is active. For example, with 5 items and
        // mCurrent 4, onInitComplete triggers a load if no request is pending.
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                interestListAdapter.setmCurrent_pos(mCurrent);
                playVideo(mCurrent);
                if (mCurrent == interestListAdapter.getData().size() - 1) {
                    if (!http) {
                        http = true;
                        if (!start_read_list) {
                            presenter.getStarRecList(false);
                        } else {
                            presenter.getStarReadRecList(false, circle_id, rec_uid);
                        }
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Reading and then zeroing the coordinates means a later release with no new tap
                // records 0,0 instead of a stale position.
                float pos_x = viewPagerLayoutManager.getRaw_x();
                float pos_y = viewPagerLayoutManager.getRaw_y();
                viewPagerLayoutManager.setRaw_x(0);
                viewPagerLayoutManager.setRaw_y(0);
                releaseVideo(position, pos_x, pos_y, true);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The adapter is told the current position before playback so it can tell which
                // row is active.
                interestListAdapter.setmCurrent_pos(position);
                playVideo(position);
                if (isBottom) {
                    if (!http) {
                        http = true;
                        if (!start_read_list) {
                            presenter.getStarRecList(false);
                        } else {
                            presenter.getStarReadRecList(false, circle_id, rec_uid);
                        }
                    }
                }
            }
        });

        // The adapter is attached after the layout manager and its listener are in place, so the
        // first layout pass already reports onInitComplete.
        listView.setAdapter(interestListAdapter);

        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        line_inter = (LinearLayout) getView().findViewById(R.id.line_inter);

        //设置 Header
        refreshLayout.setRefreshHeader(new TuiAndStarHeader(activity));
        //设置 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more on the layout is switched off here; further pages come from the page
        // listener's last-page checks.
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableLoadMore(false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);

        // Must follow the refreshLayout lookup above, since initPullListView installs listeners on
        // it and on listView.
        initPullListView();

        // The fragment itself is the NativeADUnifiedListener, so loaded ads arrive in onADLoaded
        // and failures in onNoAD.
        mAdManager = new NativeUnifiedAD(activity, "YOUR_NATIVE_AD_POS_ID", this);
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);

    }


    //隐藏加载动画
    public void hideloading() {
        // Cancelling the rotation is needed because it repeats forever; hiding the container alone
        // would leave it scheduled.
        if (animation_rotate != null) {
            animation_rotate.cancel();
        }
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    //展示加载动画
    private void showloading(ImageView imagemview) {
        if (rl_loading != null) {
            rl_loading.setVisibility(View.VISIBLE);
        }

        // Rotates from 0 to 359 degrees about the image's centre, 500 ms per turn with a linear
        // interpolator and infinite repeats, giving a steady spin.
        animation_rotate = new RotateAnimation(0F, 359F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation_rotate.setRepeatCount(Animation.INFINITE);
        animation_rotate.setStartOffset(0L);
        animation_rotate.setDuration(500);
        animation_rotate.setInterpolator(new LinearInterpolator());
        animation_rotate.startNow();
        imagemview.startAnimation(animation_rotate);
        imagemview.invalidate();

    }

    /**
     * Delayed plays only come from del_circle; on each message the first visible page is started,
     * since positions may have shifted after a removal.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (null != viewPagerLayoutManager) {
                int index = viewPagerLayoutManager.findFirstVisibleItemPosition();
                playVideo(index);
            }


        }
    };

    /**
     * Starts playback on one page, but only when logged in, the stored "mCurrentPos" is 0,
     * MainActivity is on top and the position is inside the data. Ad pages start through the ad
     * SDK; article pages go through the shared GSY player, and a play tag records what is already
     * running so repeat calls do nothing.
     */
    public void playVideo(int mCurrentPos) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        // Playback is allowed only when the value stored under "mCurrentPos" is exactly 0; the
        // default -1 when nothing is stored also blocks it.
        int main_pos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        LogUtil.e("playVideo----------" + mCurrentPos);
        if (main_pos != 0 || !ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            return;
        }

        if (null == interestListAdapter || mCurrentPos < 0) {
            return;
        }
        if (interestListAdapter.getData() == null || interestListAdapter.getData().size() <= mCurrentPos) {
            return;
        }

        // Ad pages return early and do not touch the play tag or start_time; their timing comes
        // from the adapter's ad_play callback.
        if (interestListAdapter.getData().get(mCurrentPos) instanceof NativeAdInfo) {
            mCurrent = mCurrentPos;
            interestListAdapter.setmCurrent_pos(mCurrentPos);
            NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(mCurrentPos);
            if (null != nativeAdInfo && null != nativeAdInfo.getNativeUnifiedADData()) {
                nativeAdInfo.getNativeUnifiedADData().startVideo();
            }
            return;
        }
        ArticleInfo item = (ArticleInfo) interestListAdapter.getData().get(mCurrentPos);
        if (null == item) {
            return;
        }
        // A video with known positive width and height uses show type -5 with a scale ratio of
        // screen height over width, e.g. 2340/1080 ≈ 2.17. Without dimensions the default type 0
        // is used.
        if (null != item.getVideo_info() && item.getVideo_info().getW() > 0 && item.getVideo_info().getH() > 0) {
            GSYVideoType.setShowType(-5);
            GSYVideoType.setScreenScaleRatio((float) ScreenUtils.getScreenHeight(activity) / ScreenUtils.getScreenWidth(activity));
        } else {
            GSYVideoType.setShowType(0);
        }
        // getViewByPosition finds nothing when the row is not laid out yet; playback is then
        // skipped until a later call such as the handler's.
        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, mCurrentPos, R.id.videoplayer);
        if (null == gsyVideoPlayer) {
            return;
        }
        // Because && binds tighter than ||, the method returns if the tag already equals
        // "2_<pos>_<url>" for this page, or if the player is in state 2.
        String play_tag = GSYVideoManager.instance().getPlayTag();
        //已在播放该视频，或正在播放中
        if (!StringUtils.isNullOrEmpty(play_tag) && play_tag.equals("2_" + mCurrentPos + "_" + item.getVideo_m3u8_url())
                || gsyVideoPlayer.getCurrentState() == 2) {
            return;
        }

        LogUtil.e("xxxxcccccc-------ssss    StarInterestFragment playVideo " + mCurrentPos);

        // setUp binds the URL (the second argument enables caching) and must come before the
        // player settings and startPlayLogic.
        gsyVideoPlayer.setUp(item.getVideo_m3u8_url(), true, "");

        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setDismissControlTime(1500);//设置控制条显示的时间，0-不消失。
        gsyVideoPlayer.setThumbPlay(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setIsTouchWigetFull(false);
        gsyVideoPlayer.startPlayLogic();
        // Clears the timer when the new video starts; the real start time is taken in onPrepared
        // once the video is ready.
        start_time = 0;

        // These are static, library-wide settings of GSYVideoPlayer, so they apply to every player
        // instance, not only this one.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//exo缓存模式，支持m3u8，只支持exo
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // Among the callbacks, only onPrepared, onClickStop and onClickResume affect state: they
        // set or clear start_time so that releaseVideo and PauseVideo see whether a watch period
        // is running.
        gsyVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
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
        // The tag is what makes a second playVideo for the same page and URL a no-op, and what
        // lets ResumeVideo resume instead of restarting.
        GSYVideoManager.instance().setPlayTag("2_" + mCurrentPos + "_" + item.getVideo_m3u8_url());
        this.mCurrent = mCurrentPos;
    }

    /**
     * Ends playback on a page that is leaving the screen or being removed. Ad pages always get an
     * ad watch-time record. Article pages get a read record only when is_page_scroll is set,
     * timing is running and the player is in state 2, 3 or 6. The player is released afterwards
     * and the global play tag cleared.
     */
    public void releaseVideo(int index, float pos_x, float pos_y, boolean is_page_scroll) {

        if (null == interestListAdapter || index < 0) {
            return;
        }
        if (interestListAdapter.getData() == null || interestListAdapter.getData().size() <= index) {
            return;
        }

        // Any item that is not an ArticleInfo is treated as an ad here; the touch coordinates and
        // index go into its record.
        if (!(interestListAdapter.getData().get(index) instanceof ArticleInfo)) {
            NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(index);
            insertAdsData(nativeAdInfo, pos_x, pos_y, index);
            return;
        }

        ArticleInfo item = (ArticleInfo) interestListAdapter.getData().get(index);
        // Placeholder pages (empty, location and location-failed) carry no video, so nothing is
        // released or recorded for them.
        if (null == item || item.is_Empty_Page() || item.is_Location_Page() || item.isLocationFail_Page()) {
            return;
        }

        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, index, R.id.videoplayer);

        if (null == gsyVideoPlayer) {
            return;
        }

        /**是页面滑动而不是关注状态改变，才记录相关状态**/
        if (is_page_scroll) {
            if (start_time > 0 && (gsyVideoPlayer.getCurrentState() == 2 || gsyVideoPlayer.getCurrentState() == 3 || gsyVideoPlayer.getCurrentState() == 6)) {
                insertReadData(item, pos_x, pos_y, index);
            }
        }

        // Clearing the tag after release lets playVideo start this page again when the user
        // scrolls back to it.
        gsyVideoPlayer.release();
        GSYVideoManager.instance().setPlayTag("");


    }

    /**
     * Restarts playback of a page after an interruption, with the same login, tab and top-activity
     * checks as playVideo. Ads call resume when is_resume is true and startVideo otherwise. For
     * articles, a tag matching this page resumes the shared player in place; anything else falls
     * back to a full playVideo.
     */
    public void ResumeVideo(int pos, boolean is_resume) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        int main_pos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        if (main_pos != 0 || !ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            return;
        }

        if (null == interestListAdapter || pos < 0) {
            return;
        }
        if (interestListAdapter.getData() == null || interestListAdapter.getData().size() <= pos) {
            return;
        }
        if (!(interestListAdapter.getData().get(pos) instanceof ArticleInfo)) {
            if (interestListAdapter.getData().get(pos) instanceof NativeAdInfo) {
                NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(pos);
                if (null != nativeAdInfo && null != nativeAdInfo.getNativeUnifiedADData()) {
                    start_time = System.currentTimeMillis();
                    if (is_resume) {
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
        ArticleInfo item = (ArticleInfo) interestListAdapter.getData().get(pos);
        if (null == item) {
            return;
        }
        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, pos, R.id.videoplayer);
        if (null == gsyVideoPlayer) {
            return;
        }
        // A player already in state 2 (playing) is left alone, so start_time keeps the earlier
        // start.
        if (gsyVideoPlayer.getCurrentState() == 2) {//正在播放中
            return;
        }
        if (!StringUtils.isNullOrEmpty(GSYVideoManager.instance().getPlayTag()) && GSYVideoManager.instance().getPlayTag().equals("2_" + pos + "_" + item.getVideo_m3u8_url())) {
            GSYVideoManager.onResume(false);
            start_time = System.currentTimeMillis();
        } else {
            playVideo(pos);
        }
        // Runs after either branch, so start_time is set to now even after playVideo has cleared
        // it to 0 during setup.
        start_time = System.currentTimeMillis();
    }

    /**
     * Pauses a page and stops the watch timer. When is_manul is true, ad pages are skipped
     * entirely and keep playing and timing.
     */
    public void PauseVideo(int pos, boolean is_manul) {
        if (null == interestListAdapter || pos < 0) {
            return;
        }
        if (interestListAdapter.getData() == null || interestListAdapter.getData().size() <= pos) {
            return;
        }
        if (!(interestListAdapter.getData().get(pos) instanceof ArticleInfo)) {
            if (!is_manul && interestListAdapter.getData().get(pos) instanceof NativeAdInfo) {
                NativeAdInfo nativeAdInfo = (NativeAdInfo) interestListAdapter.getData().get(pos);
                if (null != nativeAdInfo && null != nativeAdInfo.getNativeUnifiedADData()) {
                    start_time = 0;
                    nativeAdInfo.getNativeUnifiedADData().pauseVideo();
                }
            }
            return;
        }
        ArticleInfo item = (ArticleInfo) interestListAdapter.getData().get(pos);
        if (null == item || item.is_Empty_Page() || item.is_Location_Page() || item.isLocationFail_Page()) {
            return;
        }
        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) interestListAdapter.getViewByPosition(listView, pos, R.id.videoplayer);
        if (null == gsyVideoPlayer) {
            return;
        }
        // State 5 means the player is already paused (see the inline note), so start_time is not
        // cleared a second time.
        if (gsyVideoPlayer.getCurrentState() == 5) {//已暂停
            return;
        }
        LogUtil.e("xxxxcccccc-------ssss   StarInterestFragment  PauseVideo " + pos);

        gsyVideoPlayer.onVideoPause();
        start_time = 0;

    }


    /**
     * 记录广告观看时长
     */
    public void insertAdsData(NativeAdInfo nativeAdInfo, float pos_x, float pos_y, int index) {

        // Writes nothing unless the user is logged in, the ad has an advert code and a period is
        // running with end_time not before start_time. The duration is end_time - start_time; for
        // example, start 10000 and end 25500 give 15500 ms. The position stored is 1-based, so
        // index 4 becomes 5.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (null != nativeAdInfo && !StringUtils.isNullOrEmpty(nativeAdInfo.getAdvert_code())) {

            // This method does not reset start_time; the ad_play callback zeroes it right after
            // calling here, while releaseVideo leaves it as is.
            end_time = System.currentTimeMillis();
            if (start_time != 0 && end_time >= start_time) {
                LogUtil.e("onPause-----开始插入");
                TemporaryAwardInfo temporaryAwardInfo = new TemporaryAwardInfo();
                temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
                temporaryAwardInfo.setArticle_type(0);
                temporaryAwardInfo.setArticle_from(0);
                temporaryAwardInfo.setCircle_id("0");
                temporaryAwardInfo.setDate(System.currentTimeMillis());
                temporaryAwardInfo.setTime(end_time - start_time);
                temporaryAwardInfo.setEncode(nativeAdInfo.getAdvert_code());
                temporaryAwardInfo.setInfo_from(7);
                temporaryAwardInfo.setIs_egg(0);
                temporaryAwardInfo.setLook_type(0);
                temporaryAwardInfo.setType(6);
                temporaryAwardInfo.setRaw_x(pos_x + "");
                temporaryAwardInfo.setRaw_y(pos_y + "");
                temporaryAwardInfo.setRaw_p(index + 1);
                temporaryAwardInfo.setVideo_length("0");
                temporaryRewardDao.insert(temporaryAwardInfo);
                LogUtil.e("onPause-----插入完毕");

            }
        }
    }

    /**
     * 记录内容观看时长
     */
    public void insertReadData(ArticleInfo item, float pos_x, float pos_y, int index) {
        // Unlike insertAdsData, this method does not check start_time itself; releaseVideo calls
        // it only while start_time is above 0. Both the circle id and the encode value must be
        // non-empty for a row to be written.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (null != item && !item.is_Empty_Page() && !item.is_Location_Page() && !item.isLocationFail_Page()) {

            if (!StringUtils.isNullOrEmpty(item.getCircle_id()) && !StringUtils.isNullOrEmpty(item.getEn_code())) {
                LogUtil.e("onPause-----开始插入");
                end_time = System.currentTimeMillis();
                TemporaryAwardInfo temporaryAwardInfo = new TemporaryAwardInfo();
                temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
                temporaryAwardInfo.setArticle_type(7);
                temporaryAwardInfo.setArticle_from(1);
                temporaryAwardInfo.setCircle_id(item.getCircle_id());
                temporaryAwardInfo.setDate(System.currentTimeMillis());
                temporaryAwardInfo.setTime(end_time - start_time);
                temporaryAwardInfo.setEncode(item.getEn_code());
                temporaryAwardInfo.setInfo_from(7);
                temporaryAwardInfo.setIs_egg(0);
                temporaryAwardInfo.setLook_type(3);
                temporaryAwardInfo.setType(2);
                temporaryAwardInfo.setRaw_x(pos_x + "");
                temporaryAwardInfo.setRaw_y(pos_y + "");
                temporaryAwardInfo.setRaw_p(index + 1);
                // Without video_info the row keeps TemporaryAwardInfo's default video length.
                if (null != item.getVideo_info()) {
                    temporaryAwardInfo.setVideo_length(item.getVideo_info().getT() + "");
                }
                temporaryRewardDao.insert(temporaryAwardInfo);
                LogUtil.e("onPause-----插入完毕");
            }
        }
    }

    /**
     * Ad i goes to list index location + before_counts + i - 1, where location is 1-based within
     * the page. For example, with before_counts 10 and locations [3, 8], the first ad goes to 12
     * and the second to 18; the +i makes up for the earlier ad in this batch shifting later items
     * down by one. Ads without a matching location are skipped, and an index past the end appends
     * the ad.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (null != list && list.size() > 0) {

            if (null != mAds) {
                mAds.addAll(list);
            }
            for (int i = 0; i < list.size(); i++) {
                if (null == mCurrent_adLocationInfos || mCurrent_adLocationInfos.size() <= i) {
                    continue;
                }
                int index = mCurrent_adLocationInfos.get(i).getLocation() + before_counts + i - 1;
                NativeAdInfo nativeAdInfo = new NativeAdInfo();
                nativeAdInfo.setAdvert_code(mCurrent_adLocationInfos.get(i).getPass_code());
                nativeAdInfo.setNativeUnifiedADData(list.get(i));
                if (interestListAdapter.getData().size() > index) {
                    interestListAdapter.addData(index, nativeAdInfo);
                } else {
                    interestListAdapter.addData(nativeAdInfo);
                }


            }
        }
        // Cleared even when the list is empty, so the next page may request ads again.
        IS_LOAD_ADS = false;
    }

    @Override
    public void onNoAD(AdError adError) {
        IS_LOAD_ADS = false;
        LogUtil.e("onNoAD   " + adError.getErrorCode() + "    " + adError.getErrorMsg());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-view tracking; paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * Time of the last click accepted by isFastClick, 0 until the first one.
     */
    private long lastClickTime;

    /**
     * 是否快速点击
     *
     * @return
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
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onClick(View v) {
        // Only the login button is wired to this listener; it opens the login screen.
        switch (v.getId()) {
            case R.id.tv_login:
                Intent intent1 = new Intent(activity, LoginActivityNew.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Pauses or resumes the current page when another part of the app asks, but only under the
     * same login, tab and top-activity conditions as playback and when the stored
     * "last_read_position" is 1. Type 1 pauses with is_manul false, so ads pause too; type 2
     * restarts with is_resume false, so ads start over via startVideo.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.ShowCodeStop showCodeStop) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        int main_pos = SpUtils.getInstance(activity).getKeyInt("mCurrentPos", -1);
        if (main_pos != 0 || !ActivityUtils.isActivityTop(MainActivity.class, activity)) {
            return;
        }

        int pos = SpUtils.getInstance(activity).getKeyInt("last_read_position", -1);
        if (pos == 1) {
            if (showCodeStop.getType() == 1) {
                PauseVideo(mCurrent, false);
            } else if (showCodeStop.getType() == 2) {
                ResumeVideo(mCurrent, false);
            }
        }


    }


    /* 刷新推推列表 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList refreshReadAndFunList) {
        // Types "2" and "7" both refresh the rec list from scratch when logged in, and otherwise
        // show the login prompt. Type "1" refreshes only when paging has already switched to the
        // read list. Other types, such as the "11" that onRefresh posts, cause no change here.
        if (refreshReadAndFunList.getType().equals("2")) {
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (null != line_inter) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                http = true;
                if (null != presenter) {
                    LogUtil.e("网络请求来自eventbus");
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", 0);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);
                    presenter.getStarRecList(true);
                }
                if (null != rl_not_login) {
                    rl_not_login.setVisibility(View.GONE);
                }
            } else {
                if (null != line_inter) {
                    line_inter.setVisibility(View.GONE);
                }
                if (null != rl_not_login) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        } else if (refreshReadAndFunList.getType().equals("7")) {
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (null != line_inter) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (null != presenter) {
                    http = true;
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", 0);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);
                    presenter.getStarRecList(true);
                }

                if (null != line_inter) line_inter.setVisibility(View.VISIBLE);
                if (null != rl_not_login) rl_not_login.setVisibility(View.GONE);
            } else {
                if (null != line_inter) line_inter.setVisibility(View.GONE);
                if (null != rl_not_login) rl_not_login.setVisibility(View.VISIBLE);
            }
        } else if (refreshReadAndFunList.getType().equals("1")) {
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                if (null != line_inter) {
                    line_inter.setVisibility(View.VISIBLE);
                }
                if (null != rl_not_login) {
                    rl_not_login.setVisibility(View.GONE);
                }
                if (start_read_list) {
                    http = true;
                    if (null != presenter) {
                        SpUtils.getInstance(activity).putKeyLong("first_starrec_time", 0);
                        SpUtils.getInstance(activity).putKeyLong("last_starrec_time", 0);
                        presenter.getStarRecList(true);
                    }
                }

            } else {
                if (null != line_inter) {
                    line_inter.setVisibility(View.GONE);
                }
                if (null != rl_not_login) {
                    rl_not_login.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /* 更改圈子点赞状态 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshLikeState refreshLikeState) {
        LogUtil.e("接收到事件refreshLikeState  " + refreshLikeState.getType() + "   " + refreshLikeState.getCircleId() + "   ");
        // Only types 1, 3 and 4 with a non-empty circle id update anything; every article of that
        // circle is patched, since one circle can appear on several pages.
        if (refreshLikeState.getType() == 1 || refreshLikeState.getType() == 3 || refreshLikeState.getType() == 4) {
            if (StringUtils.isNullOrEmpty(refreshLikeState.getCircleId())) {
                return;
            }
        } else {
            return;
        }

        if (null == interestListAdapter || null == interestListAdapter.getData() || interestListAdapter.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < interestListAdapter.getData().size(); i++) {
            if (interestListAdapter.getItem(i) instanceof ArticleInfo) {
                ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getItem(i);
                if (articleInfo != null && articleInfo.getCircle_id().equals("" + refreshLikeState.getCircleId())) {
                    int is_like = refreshLikeState.getIs_like();
                    if (is_like == 1) {
                        // The count never goes below 0: a like on -5 gives 0 because -4 is not
                        // above 0, and an unlike on 0 gives 0 instead of -1.
                        int num = articleInfo.getZan_num() + 1 > 0 ? articleInfo.getZan_num() + 1 : 0;
                        articleInfo.setIs_zan(1);
                        articleInfo.setZan_num(num);
                    } else {
                        int num = articleInfo.getZan_num() - 1 > 0 ? articleInfo.getZan_num() - 1 : 0;
                        articleInfo.setIs_zan(0);
                        articleInfo.setZan_num(num);
                    }

                    // Passing the article as payload lets the adapter rebind only the changed
                    // parts of that row.
                    interestListAdapter.notifyItemChanged(i, articleInfo);
                }
            }
        }


    }

    /* 更改评论数量 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshCommentCount refreshCommentCount) {
        LogUtil.e("接收到事件refreshLikeState  " + refreshCommentCount.getType() + "   " + refreshCommentCount.getCircleId() + "   ");
        // Types 1 to 4 with a non-empty circle id are accepted. The event carries the total
        // comment count, which replaces the stored one instead of being added to it.
        if (refreshCommentCount.getType() == 1 || refreshCommentCount.getType() == 2 || refreshCommentCount.getType() == 3 || refreshCommentCount.getType() == 4) {
            if (StringUtils.isNullOrEmpty(refreshCommentCount.getCircleId())) {
                return;
            }
        } else {
            return;
        }

        if (null == interestListAdapter || null == interestListAdapter.getData() || interestListAdapter.getData().size() <= 0) {
            return;
        }

        for (int i = 0; i < interestListAdapter.getData().size(); i++) {
            if (interestListAdapter.getItem(i) instanceof ArticleInfo) {
                ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getItem(i);
                if (articleInfo != null && articleInfo.getCircle_id().equals("" + refreshCommentCount.getCircleId())) {
                    int cmt_num = refreshCommentCount.getCmt_num();
                    articleInfo.setCmt_num(cmt_num);
                    interestListAdapter.notifyDataSetChanged();
                }
            }
        }

    }


    /* 移除指定用户推荐的内容 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.DelCircles delCircles) {
        // Removes every article recommended by the given user id, comparing the id as a string and
        // ignoring articles whose rec_uid is 0 or below. Removal goes through the iterator, so the
        // loop can delete while walking the list. If anything is left it is handed back with
        // setNewData; an emptied list triggers a fresh rec-list request instead.
        String uid = delCircles.getUser_id();
        if (StringUtils.isNullOrEmpty(uid)) {
            return;
        } else if (interestListAdapter != null && interestListAdapter.getData() != null && interestListAdapter.getData().size() > 0) {

            List list = interestListAdapter.getData();
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                Object item = iterator.next();
                if (item instanceof ArticleInfo) {
                    ArticleInfo articleInfo = (ArticleInfo) item;
                    if (articleInfo != null && articleInfo.getRec_uid() > 0 && uid.equals(articleInfo.getRec_uid() + "")) {
                        iterator.remove();
                        LogUtil.e("DelCircles    删除了一个");
                    }
                }

            }
            if (list != null && list.size() > 0) {
                interestListAdapter.setNewData(list);
            } else {
                http = true;
                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", 0);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);
                presenter.getStarRecList(true);
            }
        }
    }


    /* 刷新推荐更新列表 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReCommend refreshReCommend) {
        // Only source "1" is handled: the article at the given position is rewritten as the
        // current user's own new recommendation, using uid, avatar and nickname from preferences,
        // with an emptied comment and reward list, and that same object is inserted at the top.
        // The uid preference must hold a number, since Integer.parseInt reads it.
        int position = refreshReCommend.getPosition();
        String source = refreshReCommend.getSource();
        String circle_title = refreshReCommend.getCircle_title();
        if (source.equals("1") && null != interestListAdapter) {
            if (interestListAdapter.getItem(position) instanceof ArticleInfo) {
                ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getItem(position);
                articleInfo.setCircle_id(refreshReCommend.getCircleid());
                articleInfo.setRec_time(System.currentTimeMillis());
                articleInfo.setShow_time("刚刚");
                articleInfo.setOwn_is_rec(1);
                articleInfo.setRec_uid(Integer.parseInt(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")));
                articleInfo.setRec_pic(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
                articleInfo.setRec_name(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
                articleInfo.setCircle_title(circle_title);
                articleInfo.setCmt_list(new ArrayList<>());
                articleInfo.setReward_user_list(new ArrayList<>());
                articleInfo.setReward(0);
                interestListAdapter.add(0, articleInfo);
            }

        }


    }

    /**
     * Jumps to the first page and starts the layout's refresh animation, which in turn calls the
     * onRefresh listener set in initPullListView.
     */
    public void setListViewPos() {
        if (null != listView && null != refreshLayout) {
            listView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Both pull handlers wait 800 ms before acting. A refresh always restarts the rec list and
     * tells other screens through a sticky "11" event. A load-more only fetches when no request is
     * pending, using the list named by start_read_list.
     */
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        http = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_starrec_time", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("first_starrec_time", 0);
                        presenter.getStarRecList(true);
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("11", null));
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!http) {
                            http = true;
                            if (!start_read_list) {
                                presenter.getStarRecList(false);
                            } else {
                                presenter.getStarReadRecList(false, circle_id, rec_uid);
                            }
                        }

                    }
                }, 800);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Of the values read here, only the first visible position is persisted, under
                // "star_last_postion", after each scroll-state change.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取 item 总数
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 获取 最后一个可见item的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // 获取 当前显示的子 View 个数
                int visibleItemCount = recyclerView.getChildCount();
                // 获取 第一个可见item的位置
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                SpUtils.getInstance(activity).putKeyInt("star_last_postion", firstVisibleItemPosition);
                LogUtil.e("onScrollStateChanged    " + firstVisibleItemPosition);
            }
        });

    }

    /**
     * FragmentView callbacks for lists this screen does not show have no effect here.
     */
    @Override
    public void succGetHotList(List<ArticleInfo> listToday, boolean isRefresh) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> findList, boolean isRefresh) {

    }


    /**
     * Handles a rec-list page. A refresh replaces everything and resets the position, and an empty
     * refresh switches straight to the read list. An append records before_counts for ad
     * placement. A short first page (fewer than 10 items) or an empty first page immediately asks
     * for the next page; an empty later page switches to the read list from its start. Non-empty
     * pages with ad slots start one ad load if none is running.
     */
    @Override
    public void succGetRecList(List<ArticleInfo> list, boolean isRefresh, String last_rectime, String last_info_time, int ad_type, String source, int page, int page_size, List<AdLocationInfo> adLocationInfos, int type) {

        line_inter.setVisibility(View.VISIBLE);
        // Cleared first so that any further paging goes to the rec list unless a branch below
        // switches over.
        start_read_list = false;
        http = false;
        if (isRefresh) {
            before_counts = 0;
            interestListAdapter.setNewData(new ArrayList<>());
            mCurrent = 0;
            interestListAdapter.setmCurrent_pos(0);
            if (list != null && list.size() > 0) {

                // Setting the data before loading ads matters: onADLoaded inserts ads at positions
                // counted from this list, with before_counts 0.
                interestListAdapter.setNewData(list);

                if (null != adLocationInfos && adLocationInfos.size() > 0 && null != mAdManager && !IS_LOAD_ADS) {
                    IS_LOAD_ADS = true;
                    mCurrent_adLocationInfos.clear();
                    mCurrent_adLocationInfos.addAll(adLocationInfos);
                    mAdManager.loadData(mCurrent_adLocationInfos.size());
                }
            } else {

                http = true;
                start_read_list = true;
                if (interestListAdapter.getData().size() == 0) {
                    circle_id = "0";
                    rec_uid = "0";
                }
                presenter.getStarReadRecList(true, circle_id, rec_uid);
            }

        } else {
            if (list != null && list.size() > 0) {
                // Taken before addData so that onADLoaded offsets the slot locations from the
                // first item of the new page; e.g. 20 existing items and slot 2 place the ad at
                // index 21.
                before_counts = interestListAdapter.getData().size();
                interestListAdapter.addData(list);
                if (null != adLocationInfos && adLocationInfos.size() > 0 && null != mAdManager && !IS_LOAD_ADS) {
                    IS_LOAD_ADS = true;
                    mCurrent_adLocationInfos.clear();
                    mCurrent_adLocationInfos.addAll(adLocationInfos);
                    mAdManager.loadData(mCurrent_adLocationInfos.size());
                }

                // When a first page has fewer than 10 items, more is fetched right away so the
                // list fills up without the user reaching the bottom.
                if (list.size() < 10 && page == 1) {
                    refreshLayout.setNoMoreData(false);
                    http = true;
                    presenter.getStarRecList(false);
                }
            } else {
                if (page == 1) {
                    refreshLayout.setNoMoreData(false);
                    http = true;
                    presenter.getStarRecList(false);
                } else {
                    http = true;
                    start_read_list = true;
                    circle_id = "0";
                    rec_uid = "0";
                    presenter.getStarReadRecList(true, circle_id, rec_uid);
                }
            }
        }
        // Runs on every path, ending both the pull and load indicators, re-enabling paging in the
        // footer and removing the initial spinner.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        hideloading();

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> list, boolean isRefresh, String last_rectime, String readTime, int ad_type, String source, int page, int page_size, List<AdLocationInfo> adLocationInfos) {
        line_inter.setVisibility(View.VISIBLE);
        if (isRefresh) {
            circle_id = "0";
            rec_uid = "0";
        }

        if (list != null && list.size() > 0) {

            if (isRefresh) {
                // When rec-list items are already on screen, the first read item is flagged to
                // show the last-read marker between the two parts of the feed.
                if (interestListAdapter.getData().size() > 0) {
                    ArticleInfo articleInfo = list.get(0);
                    if (articleInfo != null) {
                        articleInfo.setShow_last_read(true);
                    }
                }
            }

            // A null last item leaves the cursor unchanged, which after a refresh means "0".
            if (list.get(list.size() - 1) != null) {
                circle_id = list.get(list.size() - 1).getCircle_id();
                rec_uid = list.get(list.size() - 1).getRec_uid() + "";
            }

            before_counts = interestListAdapter.getData().size();
            interestListAdapter.addData(list);
            http = false;
            refreshLayout.setNoMoreData(false);

            if (null != adLocationInfos && adLocationInfos.size() > 0 && null != mAdManager && !IS_LOAD_ADS) {
                IS_LOAD_ADS = true;
                mCurrent_adLocationInfos.clear();
                mCurrent_adLocationInfos.addAll(adLocationInfos);
                mAdManager.loadData(mCurrent_adLocationInfos.size());
            }

        } else if (!isRefresh && list.size() == 0 && page == 1) {
            http = true;
            presenter.getStarReadRecList(false, circle_id, rec_uid);
        } else {
            // Only an ArticleInfo at the end can carry the no-more-data flag; an ad in the last
            // slot gets no marker.
            if (interestListAdapter.getData().size() > 0) {
                if (interestListAdapter.getData().get(interestListAdapter.getData().size() - 1) instanceof ArticleInfo) {
                    ArticleInfo articleInfo = (ArticleInfo) interestListAdapter.getData().get(interestListAdapter.getData().size() - 1);
                    if (articleInfo != null) {
                        articleInfo.setShow_nomore_data(true);
                        interestListAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setIs_Empty_Page(true);
                interestListAdapter.addData(articleInfo);
            }
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // After a refresh the first page is started directly, since no page-selected event may
        // follow the new data.
        if (isRefresh && mCurrent == 0) {
            playVideo(mCurrent);
        }
        // The final setNoMoreData(false) runs on every path, including the end-of-feed branch, so
        // the footer's no-more state is cleared again here.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);

    }


    @Override
    public void succgetredpacketStatus(int isopen, String uid, String rp_uid, String rp_id) {

    }

    @Override
    public void succopenRedpacket(String uid, String rp_id, JSONObject jsonObject, String rp_type) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject jsonObject, boolean is_invite) {

    }

    @Override
    public void onError(int position_click) {

    }

    @Override
    public void succReadReward(int coins, int is_use, TaskCard taskCard, TaskRedBag taskRedBag, String button_text) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String tuituiuid, String rp_id, String tap_id, String count) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> toUpholdArticleInfos, boolean isRefresh) {

    }

    @Override
    public void succAddChatRoom(String circle_id, String rong_circle_id) {

    }

    @Override
    public void groupfull(String s) {

    }

    @Override
    public void hasingroup(String s) {

    }

    /**
     * Every error path clears http so that the next scroll or pull can retry, stops both
     * indicators and removes the spinner before the shared error handling.
     */
    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        hideloading();
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int errcode, String errmesg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        hideloading();
        CodeUtil.dealCode(getActivity(), errcode, errmesg);
    }

    /**
     * finishLoadMore(false) shows the footer as failed rather than finished; no error message is
     * passed on.
     */
    @Override
    public void dealNoNet() {
        http = false;
        refreshLayout.finishLoadMore(false);//传入false表示加载失败
        refreshLayout.finishRefresh();
        hideloading();
    }

    /**
     * The presenter is released with the fragment itself, not with its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Unregistering here matches the registration in onCreateView. Each ad is destroyed and mAds
     * is set to null, so ads that arrive later are no longer collected.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mAds) {
            for (NativeUnifiedADData ad : mAds) {
                ad.destroy(); //释放相应广告的资源
            }
            mAds = null;
        }
    }


    //供 JS 调用的接口
    public class JavaScriptinterface {

        @JavascriptInterface
        public void getRecList() {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initdata();
                }
            });

        }

        /**
         * Opens the profile of the user named by the page, skipping empty or null ids.
         */
        @JavascriptInterface
        public void IntentToUserRec(String rec_uid) {
            if (!StringUtils.isNullOrEmpty(rec_uid)) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", "" + rec_uid);
                startActivity(intent);
            }

        }

        /**
         * Exposed to JavaScript but performs no action.
         */
        @JavascriptInterface
        public void getToken() {

        }
    }
}
