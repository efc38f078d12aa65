/*
 * Plays one video full screen with a drag-to-close gesture, and measures how long the video was
 * actually watched so the time can be stored as a reward record. onCreate reads the video path,
 * thumbnail and the article fields from the Intent, then configures and starts the player. The
 * player's stop and resume click callbacks and the activity's onResume and onPause share the
 * start_time, last_stop_time and stop_time fields. onPause turns those fields into a watched
 * duration, saves it through the DAO and posts a sticky EventBus event. Touch events go to the
 * drag helper first, and back navigation, finish and the drag-out callback all close without an
 * animation.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.util.DragCloseHelper;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.belrara.tuitui.view.DragVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Implementing DragVideoView.Callback supplies onVideoDisappear, which closes the screen once the
 * dragged video has left the view.
 */
public class GSYDragVideoActivity extends Activity implements DragVideoView.Callback{


    private CustomGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;

    private DragCloseHelper dragCloseHelper;

    private View parent_view,child_view;

    /**
     * Set in onCreate and again in every onResume, so each onPause measures only the stretch since
     * the most recent resume.
     */
    private long start_time;
    /**
     * A value of 0 means the video is not paused by a click, and any value above 0 is the moment
     * that pause began.
     */
    private long last_stop_time;//记录最后一次的暂停时间
    /**
     * Pause time that has built up inside the current resume-to-pause stretch; onPause caps it and
     * then sets it back to 0.
     */
    private long stop_time = 0;//记录一共暂停的时间

    private long end_time;

    private TemporaryAwardInfoDao temporaryAwardInfoDao;

    private Activity activity;

    /**
     * Watch time is tracked only when circle_id and en_code are both non-empty, and a non-empty
     * nomoney also stops the record from being saved.
     */
    private String circle_id = "";
    private String en_code = "";
    private String nomoney = "";
    private int from;
    private int is_egg = 0;

    private int article_type;
    /**
     * Copied unchanged into the record's type field, and used as the default when the Intent has
     * no db_type extra.
     */
    private int db_type = 2;

    private float raw_x;
    private float raw_y;
    /**
     * A value of -1 means no list position was passed, and in that case raw_p is left unset.
     */
    private int position;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gsydragvideo);

        activity = this;

        parent_view = findViewById(R.id.ll_videoplayer);
        child_view = findViewById(R.id.video_player);

        videoPlayer = findViewById(R.id.video_player);

        String str = "";
        String img_str = "";
        // getStringExtra returns null when the extra is absent, so the empty-string starting
        // values are lost.
        str = getIntent().getStringExtra("path");
        img_str = getIntent().getStringExtra("video_img_show_url");

        temporaryAwardInfoDao = QunApplication.getInstance().getTemporaryRewardDao();
        // Time measurement starts here, so the first watched stretch includes the time the player
        // spends loading.
        start_time = System.currentTimeMillis();
        circle_id = getIntent().getStringExtra("circle_id");
        en_code = getIntent().getStringExtra("en_code");
        nomoney = getIntent().getStringExtra("nomoney");
        from = getIntent().getIntExtra("from",0);
        is_egg = getIntent().getIntExtra("is_egg",0);
        LogUtil.e("PreviewVideoActivity    "+from);
        article_type = getIntent().getIntExtra("article_type",0);
        db_type = getIntent().getIntExtra("db_type",2);
        raw_x = getIntent().getFloatExtra("raw_x",0);
        raw_y = getIntent().getFloatExtra("raw_y",0);
        position = getIntent().getIntExtra("position",-1);

        videoPlayer.setUp(str, true, "");

        ImageView imageview = new ImageView(this);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Shows the remote thumbnail when a URL was passed, and otherwise shows a local
        // placeholder drawable.
        if (!StringUtils.isNullOrEmpty(img_str)){
            GlideUtil.setImage(this,img_str,imageview,"");
        }else {
            imageview.setImageResource(R.drawable.empty_url);
        }

        videoPlayer.setThumbImageView(imageview);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
            }
        });

        videoPlayer.setLooping(true);

        videoPlayer.setDismissControlTime(1500);//设置自动隐藏控制控件时长
        videoPlayer.setThumbPlay(true);//设置是否首帧马上显示

        // Turns off touch gestures on the player surface in both normal and fullscreen mode, so
        // drags reach the drag-close helper instead.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();

        // Process-wide static settings of the player library that choose the ExoPlayer-backed
        // manager and its cache.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//exo缓存模式

        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Only onClickStop and onClickResume change any state, and every other callback is empty
        // or only writes to the log.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onClickStop(String s, Object... objects) {

                LogUtil.e("GSYGSYGSYGSY     onClickStop");

                // Records when a user-initiated pause began, but only when tracking is enabled by
                // a non-empty circle_id and en_code.
                if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(en_code)){
                    last_stop_time = System.currentTimeMillis();
                }

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {
                LogUtil.e("GSYGSYGSYGSY     onClickResume");
                if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(en_code)){
                    // Adds the length of the finished pause to stop_time; for example, a pause at
                    // 10000 ms and a resume at 15000 ms adds 5000 ms, and resetting the field to 0
                    // marks the video as playing again.
                    long time = System.currentTimeMillis() - last_stop_time;
                    stop_time = stop_time + time;
                    last_stop_time = 0;
                }
            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                LogUtil.e("GSYGSYGSYGSY     onAutoCompletion");

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onStartPrepared(String s, Object... objects) {

            }
        });

        //拖动返回
        dragCloseHelper = new DragCloseHelper(this);
        // In shared-element mode, parent_view is treated as the background and child_view, the
        // player, as the view being dragged.
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(parent_view, child_view);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                return false;
            }

            @Override
            public void dragStart() {

            }

            @Override
            public void dragging(float percent) {

            }

            @Override
            public void dragCancel() {

            }

            // Goes back only when the helper reports a click-type close, so any other close it
            // reports does nothing here.
            @Override
            public void dragClose(boolean clickClose) {
                if (clickClose)
                onBackPressed();
            }
        });

        dragCloseHelper.setClickListener((view, clickClose) -> {
            LogUtil.e("点击");
        });


        // Shared element transitions exist only from API 21, and this callback only logs each
        // stage while keeping the default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                public void onSharedElementStart(List<String> sharedElementNames,
                                                 List<View> sharedElements,
                                                 List<View> sharedElementSnapshots
                ) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                    android.util.Log.d("test enter b", "onSharedElementStart");
                }

                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    android.util.Log.d("test enter b", "onSharedElementEnd");
                }

                public void onRejectSharedElements(List<View> rejectedSharedElements) {
                    super.onRejectSharedElements(rejectedSharedElements);
                    android.util.Log.d("test enter b", "onRejectSharedElements");
                }

                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    android.util.Log.d("test enter b", "onMapSharedElements");
                }

                public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                    android.util.Log.d("test enter b", "onCreateSnapshotView");
                    return super.onCreateSnapshotView(context, snapshot);
                }

                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, final OnSharedElementsReadyListener listener) {
                    android.util.Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // In landscape fullscreen, back first leaves fullscreen by clicking the fullscreen button
        // and keeps the activity open.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }

        // Clearing the callback stops any stop or resume clicks during the exit from changing the
        // timing fields.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("mmmmmmmmmmmm       "+videoPlayer.getCurrentState()+"         onResume111111");
        videoPlayer.onVideoResume();
        // A new measured stretch begins on every resume.
        start_time = System.currentTimeMillis();
        // If the user had paused the video before leaving, the pause is treated as starting again
        // now, so time spent in the background is not counted twice.
        if (last_stop_time > 0){
            last_stop_time = start_time;
        }
        LogUtil.e("mmmmmmmmmmmm       "+videoPlayer.getCurrentState()+"         onResume222222");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("mmmmmmmmmmmm       "+videoPlayer.getCurrentState()+"         onPause11111111");
        videoPlayer.onVideoPause();
        LogUtil.e("mmmmmmmmmmmm       "+videoPlayer.getCurrentState()+"         onPause22222222");

        // A record is written only for tracked articles that have no nomoney flag set.
        if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(en_code) && StringUtils.isNullOrEmpty(nomoney)) {

            LogUtil.e("onPause-----开始插入");

            end_time = System.currentTimeMillis();
            TemporaryAwardInfo temporaryAwardInfo = new TemporaryAwardInfo();
            temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            temporaryAwardInfo.setArticle_type(article_type);
            // Article types 1 and 4 map to article_from 2, and types 5, 6 and 7 map to 1; any
            // other type leaves article_from at the record's default.
            if (article_type == 1 || article_type == 4){
                temporaryAwardInfo.setArticle_from(2);
            }else if (article_type == 5 || article_type == 6 || article_type == 7){
                temporaryAwardInfo.setArticle_from(1);
            }

            temporaryAwardInfo.setCircle_id(circle_id);
            temporaryAwardInfo.setDate(System.currentTimeMillis());
            // Example: start 0, a click pause from 10000 to 15000, then a second click pause at
            // 28000 that is still running at onPause 30000; last_time is 30000, stop_time is 5000
            // + 2000 = 7000, and the stored time is 23000 ms.
            long last_time = end_time - start_time;
            if (last_stop_time > 0){
                long time = end_time - last_stop_time;
                stop_time = stop_time + time;
            }

            // Clamping keeps stop_time between 0 and last_time, so the stored duration is never
            // negative.
            if (stop_time < 0 ){
                stop_time = 0;
            }
            if (stop_time > last_time){
                stop_time = last_time;
            }
            LogUtil.e("当前一共" + last_time+"     暂停了"+stop_time+"   上传时间为"+(last_time-stop_time));
            temporaryAwardInfo.setTime(last_time - stop_time);
            // last_stop_time is left unchanged, so onResume can move a pause that is still running
            // up to the new start_time.
            stop_time = 0;
            temporaryAwardInfo.setEncode(en_code);
            temporaryAwardInfo.setInfo_from(from);
            temporaryAwardInfo.setIs_egg(is_egg);
            temporaryAwardInfo.setLook_type(3);
            temporaryAwardInfo.setType(db_type);

            temporaryAwardInfo.setRaw_x(""+raw_x);
            temporaryAwardInfo.setRaw_y(""+raw_y);
            // The stored position is 1-based, so list position 0 is saved as raw_p 1.
            if (position > -1){
            temporaryAwardInfo.setRaw_p(position+1);
            }

            // Stretches of 2000 ms or less are dropped, for example a quick pause and resume, and
            // only longer ones are inserted and announced as a sticky event for upload.
            if (temporaryAwardInfo.getTime() > 2000) {
                temporaryAwardInfoDao.insert(temporaryAwardInfo);
                LogUtil.e("onPause-----插入完毕");
                EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(temporaryAwardInfo));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the player manager, not only this player, and then drops
        // the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onVideoDisappear() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The screen height marks out a bottom band of 300 px, which on a 2000 px screen is every
        // Y of 1700 or more.
        int screenheight = ScreenUtils.getScreenHeight(activity);

        LogUtil.e("dispatchTouchEvent       "+screenheight+"      "+ev.getY());

        // handleEvent is called first, so the helper sees every event; the event is consumed only
        // when the helper handles it above the bottom band, and touches in the band also reach the
        // normal views.
        if (dragCloseHelper.handleEvent(ev) && (ev.getY() < (screenheight - (300)))) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Disables the exit animation for every finish path, including back navigation and drag
        // close.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // API 26 rejects a fixed orientation request from an activity whose theme is translucent
        // or floating, so on that version the request is dropped for such themes.
        if (Build.VERSION.SDK_INT == 26) {// 8.0
            if (isTranslucentOrFloating()) {
                return;// 当前Activity为透明主题时，不去限定方向。
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the platform's internal Window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection; if any step throws, it returns
     * false and the orientation request goes ahead.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int [] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
