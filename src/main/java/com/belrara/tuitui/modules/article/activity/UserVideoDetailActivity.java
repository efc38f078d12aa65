/*
 * Shows one user's videos as a vertical feed that moves one page at a time, starting from a JSON
 * list in the launching intent and growing through paged requests to ArticlePresenter. The
 * ViewPagerLayoutManager callbacks drive playback: selecting a page calls playVideo, and releasing
 * a page calls releaseVideo, which can first save a viewing record through TemporaryAwardInfoDao.
 * start_time is shared by the player callbacks, pause, resume and the record writer. current_pos
 * follows the page last started, so lifecycle and EventBus events act on it. On leaving, the whole
 * list and that position are posted as a RefreshUserList event.
 */
package com.belrara.tuitui.modules.article.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.article.Adapter.UserVideoDetailAdapter;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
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

/**
 * Also serves as the ArticleView for its presenter. Only the user-list callback and the four error
 * or no-network callbacks have bodies; every other view callback is empty.
 */
public class UserVideoDetailActivity extends NewBaseActivity<ArticleView, ArticlePresenter> implements ArticleView, View.OnClickListener {
    /**
     * Alias of this, used as the Context and owner inside the anonymous listeners below.
     */
    private UserVideoDetailActivity activity;
    private TouchEventFrameLayout touch_layout;
    private RefreshLayout refreshLayout;
    private RecyclerView listView;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private UserVideoDetailAdapter videoDetailAdapter;
    /**
     * Comes from the application instance in init; insertReadData is the only place that writes
     * through it.
     */
    private TemporaryAwardInfoDao temporaryRewardDao;
    /**
     * Request guard. It is true while a list request is pending, and also after the last page has
     * arrived, so load-more and bottom-page triggers don't send a second request. A success that
     * allows more data and every error path set it back to false.
     */
    private boolean http = false;
    private String userUid = "";
    /**
     * JSON array of ArticleInfo passed in by the caller. It is parsed once in init to fill the
     * adapter before any network request.
     */
    private String current_data = "";
    /**
     * Index of the page to play. It is -1 when the intent has no extra, and the index checks below
     * then skip it. playVideo overwrites it on each new start.
     */
    private int current_pos = 0;
    private String user_name = "";
    private String user_pic = "";
    /**
     * Wall-clock millis when the current video was prepared or resumed. Zero means no viewing time
     * is being counted, and then releaseVideo writes no record.
     */
    private long start_time = 0;
    private long end_time = 0;
    /**
     * Coordinates taken from the intent. Only onPause passes them to releaseVideo; page swipes use
     * the tap coordinates held on the layout manager instead.
     */
    private float raw_x = 0;
    private float raw_y = 0;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_uservideodetail;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Registered here and unregistered in onDestroy. Because onEvent is sticky, a ShowCodeStop
        // event posted earlier is delivered right after this call.
        EventBus.getDefault().register(this);
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        userUid = getIntent().getStringExtra("userUid");
        current_data = getIntent().getStringExtra("current_data");
        // The default of -1 makes playVideo and the initial scroll do nothing when no position was
        // passed.
        current_pos = getIntent().getIntExtra("current_pos", -1);

        user_name = getIntent().getStringExtra("user_name");
        user_pic = getIntent().getStringExtra("user_pic");
        raw_x = getIntent().getFloatExtra("raw_x", 0);
        raw_y = getIntent().getFloatExtra("raw_y", 0);

        touch_layout = findViewById(R.id.touch_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        listView = findViewById(R.id.listView);

        viewPagerLayoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL, false);
        // The adapter starts with an empty list. Its delete callback releases the player at that
        // position with is_click false, so no viewing record is written. A second later the
        // handler plays whatever page is then first visible, which gives the list time to settle
        // after the removal.
        videoDetailAdapter = new UserVideoDetailAdapter(activity, user_name, user_pic, new UserVideoDetailAdapter.Del_Video() {
            @Override
            public void del_video(int position) {
                releaseVideo(position, 0, 0, false);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }, new ArrayList<>());
        listView.setLayoutManager(viewPagerLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(videoDetailAdapter);

        // Load-more is switched off here and is never switched on in this class. Paging is
        // triggered instead from onPageSelected when the bottom page is reached.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After an 800 ms delay, a pull-to-refresh asks for the first page (isFirst true).
                // It does not check http, so a refresh always sends a request, even when an
                // earlier response said there is no more data.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the stored "user_last_time" value to 0 before the first-page
                        // request.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
                        http = true;
                        presenter.getUserRecList(true, userUid, "");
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
                        // Same 800 ms delay as refresh, but skipped while a request is pending or
                        // the list is exhausted.
                        if (!http) {
                            http = true;
                            presenter.getUserRecList(false, userUid, "");
                        }
                    }
                }, 800);
            }
        });

        // Taps are stored on the layout manager. onPageRelease reads them and clears them, so each
        // tap is reported with at most one released page.
        touch_layout.setOnCusClickListener(new TouchEventFrameLayout.OnCusClickListener() {
            @Override
            public void onClick(float rawx, float rawy) {
                if (viewPagerLayoutManager == null) {
                    return;
                }
                viewPagerLayoutManager.setRaw_x(rawx);
                viewPagerLayoutManager.setRaw_y(rawy);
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
                // Takes the last tap coordinates and zeroes them before the release. A swipe with
                // no tap therefore reports 0,0. is_click true lets the release save a viewing
                // record.
                float raw_x = viewPagerLayoutManager.getRaw_x();
                float raw_y = viewPagerLayoutManager.getRaw_y();
                viewPagerLayoutManager.setRaw_x(0);
                viewPagerLayoutManager.setRaw_y(0);
                releaseVideo(position, raw_x, raw_y, true);
                LogUtil.e("douYinLayoutManager-----onPageRelease       " + position);
                LogUtil.e("xxxxxxxxxx=====onPageRelease----------" + position + "    " + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                LogUtil.e("xxxxxxxxxx=====onPageSelected----------" + position);
                // The bottom check comes after starting playback, so the last loaded video plays
                // while the next page is requested with isFirst false.
                playVideo(position);
                if (isBottom) {
                    if (!http) {
                        http = true;
                        presenter.getUserRecList(false, userUid, "");
                    }
                }
                LogUtil.e("douYinLayoutManager-----onPageSelected       " + position + "     " + isBottom);
            }
        });

        // Gson parses the intent JSON into the adapter's list. The scroll happens only when
        // current_pos is a valid index. With 5 items, current_pos 4 scrolls to the last page,
        // while 5 or -1 leaves the list at the top.
        if (!StringUtils.isNullOrEmpty(current_data)) {
            List<ArticleInfo> temp_list = new ArrayList<>();
            temp_list = new Gson().fromJson(current_data, new TypeToken<List<ArticleInfo>>() {
            }.getType());
            if (temp_list != null && temp_list.size() > 0) {
                videoDetailAdapter.setNewData(temp_list);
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
     * Created on the thread that builds the activity, so messages are handled on that thread.
     * Every message, whatever its what value, replays the first visible page. The delete callback
     * is its only sender here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewPagerLayoutManager != null) {
                int firstVisibleItemPosition = viewPagerLayoutManager.findFirstVisibleItemPosition();
                playVideo(firstVisibleItemPosition);
            }
        }
    };

    /**
     * 开始播放
     */
    public void playVideo(int position) {
        // Playback needs the "LoginState" preference to be true. When it is false, no video on
        // this screen ever starts.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (videoDetailAdapter == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        // Out-of-range positions are ignored, as are items whose player view isn't bound yet:
        // getViewByPosition returns null for a page that is off screen or not laid out.
        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo item = videoDetailAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            // Show type -5 is used only when the item reports a positive width and height, with
            // the scale ratio set to screen height over width. For example, a 2340x1080 screen
            // gives about 2.17. Otherwise show type 0 is used. Both settings are global to the
            // player library.
            if (item.getVideo_info() != null && item.getVideo_info().getW() > 0 && item.getVideo_info().getH() > 0) {
                GSYVideoType.setShowType(-5);
                GSYVideoType.setScreenScaleRatio((float) ScreenUtils.getScreenHeight(activity) / (float) ScreenUtils.getScreenWidth(activity));
            } else {
                GSYVideoType.setShowType(0);
            }

            SampleCoverVideo videoplayer = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (videoplayer == null) {
                return;
            }

            // The play tag "3_<position>_<url>" marks the video the manager last started. Since &&
            // binds tighter than ||, the call returns when that tag matches this page or when the
            // player is already in state 2, so repeated onPageSelected or onResume calls don't
            // restart the video.
            String cache_tag = GSYVideoManager.instance().getPlayTag();
            if (!StringUtils.isNullOrEmpty(cache_tag) && cache_tag.equals("3_" + position + "_" + item.getVideo_m3u8_url())
                    || videoplayer.getCurrentState() == 2) {
                return;
            }
            LogUtil.e("xxxxcccccc-------ssss    UserVideoDetailActivity   playVideo " + position);
            // Sets up the stream URL with caching on and an empty title. It loops and hides the
            // back button, fullscreen button and touch gestures.
            videoplayer.setUp(item.getVideo_m3u8_url(), true, "");
            videoplayer.getBackButton().setVisibility(View.GONE);
            videoplayer.setLooping(true);
            videoplayer.setDismissControlTime(1500);
            videoplayer.setThumbPlay(true);
            videoplayer.setIsTouchWiget(false);
            videoplayer.setIsTouchWigetFull(false);

            // Cleared before starting, so a release that comes before onPrepared writes no record.
            start_time = 0;
            videoplayer.startPlayLogic();
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
            videoplayer.getFullscreenButton().setVisibility(View.GONE);
            // Saving the tag lets later playVideo calls return early and lets ResumeVideo tell a
            // paused video from a different one. releaseVideo clears it again.
            GSYVideoManager.instance().setPlayTag("3_" + position + "_" + item.getVideo_m3u8_url());
            // From here on, pause, resume, onPause and onResume act on this page.
            current_pos = position;

            // Only onPrepared, onClickStop and onClickResume change start_time. The other
            // callbacks are left empty.
            videoplayer.setVideoAllCallBack(new VideoAllCallBack() {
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
        }
    }


    /**
     * Saves a viewing record only when is_click is true, start_time is set, and the player is in
     * state 2, 3 or 6. The player is then always released and the play tag cleared, so a later
     * playVideo for the same page starts over rather than returning early. The raw_x and raw_y
     * parameters shadow the fields of the same names.
     */
    public void releaseVideo(int position, float raw_x, float raw_y, boolean is_click) {
        if (videoDetailAdapter == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {

            SampleCoverVideo videoplayer = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (videoplayer == null) {
                return;
            }
            if (is_click) {
                if (start_time > 0) {
                    if (videoplayer.getCurrentState() == 2 || videoplayer.getCurrentState() == 3 || videoplayer.getCurrentState() == 6) {
                        insertReadData(videoDetailAdapter.getData().get(position), raw_x, raw_y, position);
                    }
                }
            }
            videoplayer.release();
            GSYVideoManager.instance().setPlayTag("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause released the player and cleared the tag, so this plays the same page again from
        // the start.
        playVideo(current_pos);
    }

    /**
     * 继续播放
     */
    public void ResumeVideo(int position) {
        if (videoDetailAdapter == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo item = videoDetailAdapter.getData().get(position);
            if (item == null || item.is_Empty_Page() || item.is_Location_Page() || item.isLocationFail_Page()) {
                return;
            }
            SampleCoverVideo videoplayer = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (videoplayer == null) {
                return;
            }
            if (videoplayer.getCurrentState() == 2) {
                return;
            }
            LogUtil.e("xxxxcccccc-------ssss    NewInterestFragment     ResumeVideo " + position);
            if (!StringUtils.isNullOrEmpty(GSYVideoManager.instance().getPlayTag()) && GSYVideoManager.instance().getPlayTag().equals("3_" + position + "_" + item.getVideo_m3u8_url())) {
                GSYVideoManager.onResume(false);
                start_time = System.currentTimeMillis();
            } else {
                playVideo(position);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void PauseVideo(int position) {
        if (videoDetailAdapter == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (videoDetailAdapter.getData() != null && videoDetailAdapter.getData().size() > position) {
            ArticleInfo item = videoDetailAdapter.getData().get(position);
            if (item == null || item.is_Empty_Page() || item.is_Location_Page() || item.isLocationFail_Page()) {
                return;
            }
            SampleCoverVideo videoplayer = (SampleCoverVideo) videoDetailAdapter.getViewByPosition(listView, position, R.id.videoplayer);
            if (videoplayer == null) {
                return;
            }
            if (videoplayer.getCurrentState() == 5) {
                return;
            }
            LogUtil.e("xxxxcccccc-------ssss     NewInterestFragment   PauseVideo " + position);
            videoplayer.onVideoPause();
            start_time = 0;
        }
    }

    /**
     * 插入数据
     */
    public void insertReadData(ArticleInfo info, float rawx, float rawy, int position) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (info == null) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(info.getCircle_id()) && !StringUtils.isNullOrEmpty(info.getEn_code())) {
            LogUtil.e("onPause-----开始插入");
            end_time = System.currentTimeMillis();
            TemporaryAwardInfo message = new TemporaryAwardInfo();
            message.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            message.setArticle_type(7);
            message.setArticle_from(1);
            message.setCircle_id(info.getCircle_id());
            message.setDate(System.currentTimeMillis());
            // releaseVideo calls this only while start_time is positive, so the difference here is
            // measured from a real start.
            message.setTime(end_time - start_time);
            message.setEncode(info.getEn_code());
            message.setInfo_from(2);
            message.setIs_egg(0);
            message.setLook_type(3);
            message.setType(2);
            message.setRaw_x(rawx + "");
            message.setRaw_y(rawy + "");
            message.setRaw_p(position + 1);
            if (info.getVideo_info() != null) {
                message.setVideo_length(info.getVideo_info().getT() + "");
            }
            temporaryRewardDao.insert(message);
            LogUtil.e("onPause-----插入完毕");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.ShowCodeStop event) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (!ActivityUtils.isActivityTop(UserVideoDetailActivity.class, activity)) {
            return;
        }
        if (event.getType() == 1) {
            PauseVideo(current_pos);
        } else if (event.getType() == 2) {
            ResumeVideo(current_pos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the current page with the intent coordinates and is_click
        // true, so time watched so far can be saved before the activity stops.
        releaseVideo(current_pos, raw_x, raw_y, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed replay from the delete callback so it can't run after
        // destroy. The EventBus unregister is guarded so a second call is harmless.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Does the same as onBackPressed. With a non-empty list it posts the whole list as JSON,
        // including pages loaded on this screen, with the last played position, and then finishes.
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                if (videoDetailAdapter == null || videoDetailAdapter.getData().size() <= 0) {
                    finish();
                } else {
                    String temp = new Gson().toJson(videoDetailAdapter.getData());
                    if (!StringUtils.isNullOrEmpty(temp)) {
                        EventBus.getDefault().post(new RefreshEvent.RefreshUserList(1, temp, current_pos));
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (videoDetailAdapter == null || videoDetailAdapter.getData().size() <= 0) {
            finish();
        } else {
            String temp = new Gson().toJson(videoDetailAdapter.getData());
            if (!StringUtils.isNullOrEmpty(temp)) {
                EventBus.getDefault().post(new RefreshEvent.RefreshUserList(1, temp, current_pos));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    public void succGetUserInfo(JSONObject obj) {

    }

    @Override
    public void succGetUserRecList(boolean isFirst, List<ArticleInfo> list, int page, String label_id, int last) {
        if (page == 0) {
            if (isFirst) {
                videoDetailAdapter.setNewData(list);
            } else {
                videoDetailAdapter.addData(list);
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

            // Fewer than 10 items with last == 1 still allows more; with 0 items it asks again
            // right away. Fewer than 10 with any other last value marks the end, and http stays
            // true, so only a refresh can load again. For example, 7 items with last 0 stop
            // paging, and 12 items keep it open.
            if (list.size() < 10) {
                if (last == 1) {
                    http = false;
                    refreshLayout.setNoMoreData(false);
                    if (list.size() == 0) {
                        http = true;
                        presenter.getUserRecList(false, userUid, "");
                    }
                } else {
                    http = true;
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                http = false;
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // Any nonzero page value empties the list rather than adding to it.
            videoDetailAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void succGetIsZan(boolean isFriendVideo, CmtlistInfo cinfo, View view, ArticleInfo info, int position, int type) {

    }

    @Override
    public void succGetShareChannel(int zero_type, JSONObject obj, ArticleInfo info, CmtlistInfo cmtlistInfo, int position) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> temp_list, String msg) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succaddGift(TextView zan_num, View show_view, TextView add_giftnum, ArticleInfo info, int zan_type, int position) {

    }

    @Override
    public void succGiveGifts(String new_udi, String articletype, String userzandelta, String itemId, String itemTitle, GiftInfo giftInfo) {

    }

    @Override
    public void succPushReCommend(ArticleInfo info, String tips, int d) {

    }

    @Override
    public void succdelOneCircle(int code, String msg) {

    }

    @Override
    public void succDelCircle(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succblackFans(String uid, int position) {

    }

    @Override
    public void succbeInterestedAdd(String msg) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo info) {

    }

    @Override
    public void hasingroup(String msg) {

    }

    @Override
    public void groupfull(String msg) {

    }

    @Override
    public void succAddChatRoom(String room_id, String name) {

    }

    @Override
    public void errorDealCode(int code, String msg) {
        // Every failure path resets http so the next bottom-page selection can retry, and stops
        // both spinners. This one also passes the code and message to CodeUtil.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void onError(int code) {
        // Same reset as the other failure paths, with nothing shown for the error code.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        // Resets the guard and the spinners, then lets CodeUtil handle the exception.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void dealNoNet() {
        // With no network, only the guard and the spinners are reset; the loaded list stays as it
        // is.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void coinsnotenough(int code, String msg) {

    }

    @Override
    public void succCommitcommentsInter(int interestType, ArticleInfo info) {

    }

    @Override
    public void succzan(ArticleInfo info, int zan_type, int zan_status, ImageView heart_zan) {

    }

    @Override
    public void succAddCircleComments(int num, ArticleInfo info) {

    }

    @Override
    public void succDelComment(int commentIndex, ArticleInfo article, int articleIndex) {

    }

    @Override
    public void succBlackUser(int black, String phone) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo info, int is_money, int money, int packet_type, int money_egg) {

    }

    @Override
    public void succgetUserChannelNum(String uid, int channelNum, ArticleInfo info, int icon_type) {

    }

    @Override
    public void succsaveStarFriend(int code) {

    }

    @Override
    public void succlookEasterEgg(int money) {

    }

    @Override
    public void succgetEggCoupons(int eggNum, ArticleInfo articleInfo, int userzandelta) {

    }

    @Override
    public void succbeInterestedCommit(int code) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject obj) {

    }

    @Override
    public void succGetArticleStatus(JSONObject obj) {

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succopenRedpacket(ArticleInfo lf_info, int is_money, JSONObject obj) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo lf_info, int code, int money_time, String circle_id) {

    }

    @Override
    public void succgetQiNiuToken(String token) {

    }

    @Override
    public void succRewardCoin(int code, int h_uszan) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject obj) {

    }

    @Override
    public void succGetAttnStatus(JSONObject obj) {

    }
}
