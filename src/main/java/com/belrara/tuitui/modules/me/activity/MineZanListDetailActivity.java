/*
 * Shows a vertically paged list of videos, one full page per item, seeded from a JSON list passed
 * in the Intent and extended page by page through the presenter. The layout manager's page
 * callbacks drive playback: selecting a page plays its video, and releasing a page stops it and
 * may store a watch record in the local TemporaryAwardInfo table. The player callbacks,
 * pause/resume and the insert step share start_time, which is zeroed whenever elapsed time should
 * not be counted. The http flag keeps preload and load-more requests to one at a time. On leaving,
 * the current list and position are posted over EventBus.
 */
package com.belrara.tuitui.modules.me.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.article.activity.UserVideoDetailActivity;
import com.belrara.tuitui.modules.me.adapter.MineZanListDetailAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.OnViewPagerListener;
import com.belrara.tuitui.view.SampleCoverVideo;
import com.belrara.tuitui.view.TouchEventFrameLayout;
import com.belrara.tuitui.view.ViewPagerLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

//我的点赞列表--详情
public class MineZanListDetailActivity extends NewBaseActivity<MeView, MePresenter> implements MeView {
    private RefreshLayout refreshLayout;
    private RecyclerView listView;
    private MineZanListDetailAdapter videoDetailAdapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private MineZanListDetailActivity activity;
    /**
     * True while a getZanList request is pending, or after an empty page ended the list; preload
     * and load-more only request while it is false, and every error callback sets it back to
     * false.
     */
    private boolean http = false;

    private String current_data = ""; //当前列的json数据
    /**
     * Defaults to -1 when the Intent lacks it; playVideo and releaseVideo return on negative
     * positions, so onInitComplete then plays nothing.
     */
    private int current_pos = 0;  //当前列表下标
    /**
     * Zero means no counted playback; releaseVideo only records a watch while this is above zero.
     */
    private long start_time = 0; //视频--开始播放时间 单位:毫秒
    private long end_time = 0; //视频--结束播放时间 单位:毫秒

    /**
     * Coordinates from the Intent, defaulting to 0; they are only used when onPause records the
     * watch of the current page.
     */
    private float raw_x;
    private float raw_y;

    private TouchEventFrameLayout touch_layout;

    //临时插入数据
    private TemporaryAwardInfoDao temporaryRewardDao;

    @Override
    protected void init() {
        super.init();
        activity = this;

        // Paired with the unregister in onDestroy. A sticky ShowCodeStop already posted is
        // delivered during this call, while videoDetailAdapter is still null, so PauseVideo and
        // ResumeVideo return without effect at that point.
        EventBus.getDefault().register(this);

        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();

        current_data = getIntent().getStringExtra("current_data");
        current_pos = getIntent().getIntExtra("current_pos", -1);

        raw_x = getIntent().getFloatExtra("raw_x", 0);
        raw_y = getIntent().getFloatExtra("raw_y", 0);

        touch_layout = (TouchEventFrameLayout) findViewById(R.id.touch_layout);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listView = (RecyclerView) findViewById(R.id.listView);

        viewPagerLayoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL, false);
        // Deleting a page releases its video with is_page false, so no watch record is written,
        // then plays whichever page is first visible one second later.
        videoDetailAdapter = new MineZanListDetailAdapter(activity, new MineZanListDetailAdapter.Del_Video() {
            @Override
            public void del_video(int pos) {
                //先释放播放
                releaseVideo(pos, 0, 0, false);

                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });

        listView.setLayoutManager(viewPagerLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(videoDetailAdapter);

        //刷新头部尾部
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts disabled; further pages also come from the preload in onPageSelected
        // when the last page is reached.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 800 ms delay runs the request only after the header has been shown for a
                // moment.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Zeroes the stored zanList_lasttime value before asking for the first
                        // page again.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("zanList_lasttime", 0);

                        // Refresh sets the flag and requests without checking it first, so it is
                        // not blocked by a pending load-more or by an earlier empty page.
                        http = true;
                        presenter.getZanList(true);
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
                        // Drops the request if one is already pending or the list has ended.
                        if (!http) {
                            http = true;
                            presenter.getZanList(false);
                        }
                    }
                }, 800);
            }
        });

        // Taps on the overlay store their screen coordinates on the layout manager; onPageRelease
        // reads them for the watch record.
        touch_layout.setOnCusClickListener(new TouchEventFrameLayout.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                if (viewPagerLayoutManager != null) {
                    viewPagerLayoutManager.setRaw_x(raw_x);
                    viewPagerLayoutManager.setRaw_y(raw_y);
                }
            }
        });

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtil.e("douYinLayoutManager-----onInitComplete");
                playVideo(current_pos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Read then zeroed, so one tap's coordinates go with at most one release record; a
                // swipe with no tap since the last release records 0 and 0.
                float temp_raw_x = viewPagerLayoutManager.getRaw_x();
                float temp_raw_y = viewPagerLayoutManager.getRaw_y();

                viewPagerLayoutManager.setRaw_x(0);
                viewPagerLayoutManager.setRaw_y(0);

                releaseVideo(position, temp_raw_x, temp_raw_y, true);
            }

            @Override
            public void onPageSelected(int position, boolean isLast) {
                playVideo(position);

                //判断是否预加载
                if (isLast) {
                    if (!http) {
                        http = true;
                        presenter.getZanList(false);
                    }
                }
            }
        });

        // Example: with five parsed items and current_pos 3 the list scrolls to page 3; with
        // current_pos 5 or -1 it stays on page 0.
        if (!StringUtils.isNullOrEmpty(current_data)) {
            Gson gson = new Gson();
            List<ArticleInfo> list = new ArrayList<>();
            list = gson.fromJson(current_data, new TypeToken<List<ArticleInfo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                videoDetailAdapter.setNewData(list);

                if (current_pos > -1 && videoDetailAdapter.getData().size() > current_pos) {
                    listView.scrollToPosition(current_pos);

                    listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only the delete callback sends to this handler; it plays the first visible page, and
     * onDestroy removes any pending message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (viewPagerLayoutManager != null) {
                int position = viewPagerLayoutManager.findFirstVisibleItemPosition();
                //播放当前可见的视频
                playVideo(position);
            }
        }
    };

    /**
     * 播放
     */
    public void playVideo(int position) {
        // Nothing plays unless the LoginState preference is true, the position is in range, and
        // both the item and its bound player view exist.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }

        if (videoDetailAdapter == null) {
            return;
        }

        if (position < 0) {
            return;
        }

        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo testinfo = videoDetailAdapter.getData().get(position);
            if (testinfo == null) {
                return;
            }

            // Videos with positive width and height use show type -5 with the screen
            // height-to-width ratio, for example 2340 / 1080 ≈ 2.17; all others use show type 0.
            if (testinfo.getVideo_info() != null &&
                    testinfo.getVideo_info().getW() > 0 &&
                    testinfo.getVideo_info().getH() > 0) {
                GSYVideoType.setShowType(-5);

                int height = ScreenUtils.getScreenHeight(activity);
                int width = ScreenUtils.getScreenWidth(activity);

                GSYVideoType.setScreenScaleRatio((float) height / width);
            } else {
                GSYVideoType.setShowType(0);
            }

            // Pages not currently laid out give null here, and playback is then left to a later
            // call from onResume, the handler or a page selection.
            SampleCoverVideo view = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (view == null) {
                return;
            }

            // The tag "3_" + position + "_" + url marks the page already set up on the shared
            // manager; for position 2 with url u it is "3_2_u". A match returns early, so repeated
            // calls do not restart the video, and releaseVideo clears the tag so the next call
            // sets up again.
            String playTag = GSYVideoManager.instance().getPlayTag();
            if (!StringUtils.isNullOrEmpty(playTag) && playTag.equals("3_" + position + "_" + testinfo.getVideo_m3u8_url())) {
                return;
            }

            //2:正在播放
            if (view.getCurrentState() != 2) {
                LogUtil.e("xxxxcccccc-------ssss    UserVideoDetailActivity   playVideo " + position);

                view.setUp(testinfo.getVideo_m3u8_url(), true, "");

                view.getBackButton().setVisibility(View.GONE);
                view.setLooping(true);
                view.setDismissControlTime(1500);

                view.setThumbPlay(true);
                view.setIsTouchWiget(false);
                view.setIsTouchWigetFull(false);

                // Timing stays at zero until onPrepared, so preparation time is not counted.
                start_time = 0;
                view.startPlayLogic();

                // These factory settings are global to the player library and are applied again on
                // each new setup.
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

                view.getFullscreenButton().setVisibility(View.GONE);

                GSYVideoManager.instance().setPlayTag("3_" + position + "_" + testinfo.getVideo_m3u8_url());

                // current_pos changes only when a new setup happens here; onPause and the QR event
                // act on this value.
                current_pos = position;

                //D统计----视频
                view.setVideoAllCallBack(new VideoAllCallBack() {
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
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {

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
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }
                });
            }
        }
    }

    /**
     * 释放
     */
    public void releaseVideo(int position, float raw_x, float raw_y, boolean is_page) {
        // Called with is_page true from page release and onPause, and false from the delete
        // callback; only the former can store a record.
        if (videoDetailAdapter == null) {
            return;
        }

        if (position < 0) {
            return;
        }

        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            SampleCoverVideo view = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (view == null) {
                return;
            }

            //D统计----视频
            if (is_page) {
                // A record is written only if timing is running and the view state is 2, 3 or 6 at
                // release.
                if (start_time > 0) {
                    if (view.getCurrentState() == 2 ||
                            view.getCurrentState() == 3 ||
                            view.getCurrentState() == 6
                    ) {
                        insertReadData((ArticleInfo) videoDetailAdapter.getData().get(position), raw_x, raw_y, position);
                    }
                }
            }

            // Releasing the view and clearing the tag lets a later playVideo on the same position
            // set the video up again rather than return early.
            view.release();

            GSYVideoManager.instance().setPlayTag("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause released the view and cleared the tag, this sets the current page up again
        // from the start.
        playVideo(current_pos);
    }

    /**
     * 再次进入恢复视频播放
     */
    public void ResumeVideo(int position) {
        // Resumes the current page; placeholder pages flagged as empty, location or location-fail
        // are skipped, and a view already in state 2 is left alone.
        if (videoDetailAdapter == null) {
            return;
        }

        if (position < 0) {
            return;
        }

        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo info = videoDetailAdapter.getData().get(position);
            if (info == null ||
                    info.is_Empty_Page() ||
                    info.is_Location_Page() ||
                    info.isLocationFail_Page()) {
                return;
            }

            SampleCoverVideo view = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (view == null) {
                return;
            }

            if (view.getCurrentState() == 2) {
                return;
            }

            LogUtil.e("xxxxcccccc-------ssss    NewInterestFragment     ResumeVideo " + position);
            //前后台切换
            String playTag = GSYVideoManager.instance().getPlayTag();
            // Same tag means the shared manager still holds this video, so it resumes in place and
            // restarts timing; otherwise a full playVideo setup is done.
            if (!StringUtils.isNullOrEmpty(playTag) && playTag.equals("3_" + position + "_" + info.getVideo_m3u8_url())) {
                GSYVideoManager.onResume(false);
                start_time = System.currentTimeMillis();
            } else {
                playVideo(position);
            }
        }
    }

    /**
     * 离开界面暂停视频播放
     */
    public void PauseVideo(int position) {
        // Pauses the current page unless it is a placeholder or already in state 5, and zeroes
        // start_time so a later release writes no record for the paused time.
        if (videoDetailAdapter == null) {
            return;
        }

        if (position < 0) {
            return;
        }

        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo info = videoDetailAdapter.getData().get(position);
            if (info == null ||
                    info.is_Empty_Page() ||
                    info.is_Location_Page() ||
                    info.isLocationFail_Page()) {
                return;
            }

            SampleCoverVideo view = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (view == null) {
                return;
            }

            if (view.getCurrentState() == 5) {
                return;
            }

            LogUtil.e("xxxxcccccc-------ssss     NewInterestFragment   PauseVideo " + position);
            view.onVideoPause();
            start_time = 0;
        }
    }

    /**
     * D统计    插入数据
     */
    public void insertReadData(ArticleInfo info, float raw_x, float raw_y, int pos) {
        // Writes one watch record only when logged in and the item has both a circle id and an
        // en_code; any other case returns without writing.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }

        if (info == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(info.getCircle_id()) || StringUtils.isNullOrEmpty(info.getEn_code())) {
            return;
        }

        LogUtil.e("onPause-----开始插入");
        // end_time is only used here; it is the moment of the insert, not the moment playback
        // stopped.
        end_time = System.currentTimeMillis();
        TemporaryAwardInfo readData = new TemporaryAwardInfo();
        readData.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
        readData.setArticle_type(7);
        readData.setArticle_from(1);
        readData.setCircle_id(info.getCircle_id());
        readData.setDate(System.currentTimeMillis());
        // Example: start_time 10000 and end_time 25500 store 15500 ms; start_time is above zero
        // here because releaseVideo checks it first.
        readData.setTime(end_time - start_time);
        readData.setEncode(info.getEn_code());
        readData.setInfo_from(6);
        readData.setIs_egg(0);
        readData.setLook_type(3);
        readData.setType(2);
        // Coordinates are stored as strings, so 0 becomes "0.0".
        readData.setRaw_x("" + raw_x);
        readData.setRaw_y("" + raw_y);
        readData.setRaw_p(pos + 1);  //开始是0   所以要加1

        if (info.getVideo_info() != null) {
            // The video length is stored as text and is left unset when the item has no video
            // info.
            readData.setVideo_length(info.getVideo_info().getT() + "");
        }

        // The insert runs on the calling thread, which here is the UI thread from page, lifecycle
        // or delete callbacks.
        temporaryRewardDao.insert(readData);

        LogUtil.e("onPause-----插入完毕");
    }

    /**
     * 接收点击切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.ShowCodeStop codeStop) {
        // Sticky and delivered on the main thread; it acts only when logged in and this activity
        // is on top. Type 1 pauses and type 2 resumes the current page, and any other type is
        // ignored.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }

        boolean isCurrentRunningVideo = ActivityUtils.isActivityTop(MineZanListDetailActivity.class, activity);
        if (!isCurrentRunningVideo) {
            return;
        }

        if (codeStop.getType() == 1) { //显示二维码
            PauseVideo(current_pos);
        } else if (codeStop.getType() == 2) { //隐藏二维码
            ResumeVideo(current_pos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Uses the coordinates from the Intent, not the latest tap, so the current page's record
        // carries the values this screen was opened with.
        releaseVideo(current_pos, raw_x, raw_y, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed play from the delete callback so it cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        // The title's left button behaves like back: the current list and position are posted as
        // RefreshUserList type 2 when the list is non-empty, and the screen finishes in every
        // branch.
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                if (videoDetailAdapter != null && videoDetailAdapter.getData().size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(videoDetailAdapter.getData());
                    if (!StringUtils.isNullOrEmpty(json)) {
                        EventBus.getDefault().post(new RefreshEvent.RefreshUserList(2, json, current_pos));

                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posts the list as it is now, including pages added by paging or removed by deletes,
        // along with the position of the last page set up.
        if (videoDetailAdapter != null && videoDetailAdapter.getData().size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(videoDetailAdapter.getData());
            if (!StringUtils.isNullOrEmpty(json)) {
                EventBus.getDefault().post(new RefreshEvent.RefreshUserList(2, json, current_pos));

                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_minezanlistdetail;
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void onError(int errcode) {
        // Each failure path clears http and stops both header and footer animations so another
        // request can be sent later.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Error handling for the exception is left to CodeUtil.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void succGetZanList(boolean isRefresh, List<ArticleInfo> list, int currentpage) {
        if (isRefresh) {
            // A refresh replaces the whole list; any other result is appended after the existing
            // pages.
            videoDetailAdapter.setNewData(list);
        } else {
            videoDetailAdapter.addData(list);
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // An empty page leaves http true, so preload and load-more stop asking until a refresh,
        // which ignores the flag.
        if (list.size() == 0) {
            http = true;
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A non-empty page reopens paging and clears the no-more-data state.
            http = false;
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * The remaining MeView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succUpdateNickName(JSONObject data) {

    }

    @Override
    public void succUploadImage(JSONObject data, String avatar) {

    }

    @Override
    public void succGetUserWallet(String num, String real_num, String withdraw, String withdraw_num, String today_num, String yesterday_num, int pushStatus, String inviteCode) {

    }

    @Override
    public void succWithDraw(String provider, JSONObject data) {

    }

    @Override
    public void succLogout(JSONObject data) {

    }

    @Override
    public void succGetVersion(JSONObject data) {

    }

    @Override
    public void succgetInvite(int is_client, String invite_code) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int articleId, String inviteCode) {

    }

    @Override
    public void SuccBindId(JSONObject data) {

    }

    @Override
    public void succHandleInvitation(JSONObject data) {

    }

    @Override
    public void succPushReCommend(String title, int articleId, String content, String coverUrl) {

    }

    @Override
    public void succPushStatusUpdate(int pushId) {

    }

    @Override
    public void succGetShareInfo(String title, String content, String shareUrl, String coverUrl) {

    }

    @Override
    public void succBindWx(String nickname, String avatar) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfoList) {

    }

    @Override
    public void succReport(JSONObject data) {

    }

    @Override
    public void succGetBlackList(boolean isRefresh, List<UserInfo> resultInfoList) {

    }

    @Override
    public void succGetWalletFlowList(boolean isRefresh, List<ParticularsInfo> resultInfoList) {

    }

    @Override
    public void succGetShareChannel(JSONObject data, int taskId) {

    }

    @Override
    public void succNewBitTaskUpdate(int taskId, int status, String url, int task_type) {

    }

    @Override
    public void succgetUserChannelNum(String channelList, int flag) {

    }

    @Override
    public void succGetCode(JSONObject data) {

    }

    @Override
    public void succwithDrawCheckSms(String msg) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject data) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> lists) {

    }

    @Override
    public void succAddCircleComments(String msg, CmtlistInfo cmtlistInfo) {

    }
}
