/*
 * Hosts the app's four-tab home screen and runs its background chores for as long as it lives.
 * Bottom-bar clicks, intent extras and EventBus events all funnel into getBut, which switches the
 * ViewPager, restyles the tab icons and asks the chosen fragment to refresh. A timer ticks through
 * mHandler into doIt, which moves reading-reward rows from a temporary greenDAO table into a
 * pending table and hands them to the presenter. The presenter answers through the MainView
 * callbacks, which delete the rows that were sent and clear the ishttp and isUoloading busy flags.
 * Location, IM unread counts, version checks, device reports and a captcha prompt work the same
 * way and share state through SpUtils keys such as LoginState, uid, encrypt and is_finish_loc. The
 * DAOs must be fetched in onCreate before setTimer starts ticking, and the EventBus registration
 * made in onStart is undone only in onDestroy.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.db.TouchEventInfo;
import com.belrara.tuitui.db.UnSendAwardInfo;
import com.belrara.tuitui.greendao.greendao.ArticlesDao;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.TouchEventInfoDao;
import com.belrara.tuitui.greendao.greendao.UnSendAwardInfoDao;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.home.activity.ReadFragment;
import com.belrara.tuitui.modules.home.activity.ViewPagerAdapter;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.fragment.CommunicationFragment;
import com.belrara.tuitui.modules.main.fragment.FriendsFragment;
import com.belrara.tuitui.modules.main.fragment.InComeFragment;
import com.belrara.tuitui.modules.main.presenter.MainPresent;
import com.belrara.tuitui.modules.main.view.MainView;
import com.belrara.tuitui.modules.me.activity.OnlineWithDrawActivity;
import com.belrara.tuitui.modules.post.activity.PostCircleActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CheckUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CommonUtils;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.DownloadTaskWithOutTitle;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.LocationUtils;
import com.belrara.tuitui.util.MyTimeTask;
import com.belrara.tuitui.util.UploadUtils;
import com.belrara.tuitui.util.Utils;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.belrara.tuitui.web.NewWebActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.toast.ToastUtils;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.toolutil.ActivityManager;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.OSUtil;
import com.toolutil.RootCheck;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the MVP view for MainPresent and the sensor listener for the gyroscope. Presenter
 * callbacks and EventBus subscribers all run on the main thread, so the busy flags and snapshot
 * lists below are only touched from that thread.
 */
public class MainActivity extends BaseActivityWithOutTitle<MainView, MainPresent> implements View.OnClickListener, MainView, SensorEventListener {

    private ViewPager viewPager;
    private RelativeLayout rl_fun, rl_read, rl_chat, rl_mine;
    private TextView tv_fun, tv_read, tv_chat, tv_mine;
    private ImageView img_fun, img_read, img_chat, img_mine;
    private TextView message;
    private ImageView read_red_point, mine_red_point, chat_red_point;
    /**
     * Index of the selected tab: 0 read, 1 fun, 2 chat, 3 mine. Only getBut writes it, and getBut
     * also saves it under the "mCurrentPos" preference.
     */
    private int mCurrentPos = 0;
    /**
     * Used only by isFastClick; it holds the time of the last click that was allowed through.
     */
    private long lastClickTime;
    private TouchEventInfoDao touchEventInfoDao;
    private ArticlesDao articlesDao;
    private TemporaryAwardInfoDao temporaryRewardDao;
    private UnSendAwardInfoDao unSendRewardDao;
    /**
     * First half of the double-tap check on the read tab. It is set on the first tap and cleared
     * once a second tap arrives within 1000 ms of mLastPressTime.
     */
    private boolean isClickOnce = false;
    /**
     * Set by uploadData. Cleared by succArticleShareRewardNew, outDateTokenSrcret and every error
     * callback, so doIt never starts a second reward request while one is outstanding.
     */
    private boolean ishttp = false; //是否正在上传阅读奖励数据
    /**
     * Snapshot of the pending rows included in the current reward request. After a successful
     * request exactly these rows are deleted, so rows added while the request is in flight stay
     * queued.
     */
    private List<UnSendAwardInfo> uploadingList = new ArrayList<>();
    /**
     * Busy flag for the touch-event upload. The UpLoadTouchEvent handler sets it, and
     * succuploadTouchEvents and the error callbacks clear it.
     */
    private boolean isUoloading = false; //是否在上传点击

    /**
     * Snapshot of the touch-event rows in the current upload, deleted from the table only when the
     * server answers with error_code 0.
     */
    private List<TouchEventInfo> touchEventInfouploadingList = new ArrayList<>();

    /**
     * Message code the timer thread posts to mHandler so that doIt runs on the main thread.
     */
    private static final int DATACOMMIT_TIMER = 999;

    /**
     * Time of the last back press that only showed the exit toast. A second press within 2000 ms
     * of it closes all activities.
     */
    private long nowTime;
    /**
     * Tab request from the "index" extra. Values "1" to "4" map to tabs 0 to 3, and null or empty
     * maps to tab 0.
     */
    private String index = "";
    /**
     * Invitation code from the "shifucode" extra. When it is non-empty, onCreate sends it to
     * presenter.handleInvitation.
     */
    private String shifucode = "";
    private ArrayList<Fragment> fragments;
    private ReadFragment readFragment;
    private SensorManager sensorManager = null;
    private Sensor gyroSensor = null;
    /**
     * Latest x, y and z values from the gyroscope, written by onSensorChanged. They stay at 0
     * until a first gyroscope event arrives, or for good if the device has no gyroscope.
     */
    private float[] angle = new float[3];
    Activity activity;
    private MyTimeTask datacommit_task;
    private MyTimeTask redpacket_task;
    /**
     * Server flags loaded from preferences or from succgetUserStatus. A value of 1 makes
     * checkdevice include the installed-app list (is_app) or the full device fields (is_other).
     */
    private int is_app = 0;
    private int is_other = 0;
    /**
     * Static, so that only one captcha is shown at a time across every instance of this activity.
     * showDunDialog sets it and the captcha callbacks clear it.
     */
    public static boolean isDuringShowDunDialog = false;

    /**
     * Lets fragments read which tab is selected without going through preferences.
     */
    public int getCurrent_pos() {
        return mCurrentPos;
    }

    /**
     * Handles the IM messages forwarded through mHandler code 3. Only PRIVATE conversations
     * refresh the unread badge; group and other conversation types are dropped here.
     */
    public void dealmsg(Message msg) {
        io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) msg.obj;
        if (!message.getConversationType().equals(Conversation.ConversationType.GROUP)
                && message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            setCount(message);
        }
    }

    /**
     * Handler built on the thread that creates the activity, which is the main thread, so
     * worker-thread timers and IM callbacks can post work here. Any code it does not handle falls
     * to the default branch and does nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Code 0 arrives one second after a HandleSignNotice event and posts a sticky
                    // list refresh with type "10".
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("10", null));
                    break;
                case 3:
                    dealmsg(msg);
                    break;
                case DATACOMMIT_TIMER:
                    doIt();
                    break;
                case 4:
                    // Code 4 comes from the IM connection listener when another client takes over
                    // the account. It is handled as a 401 expired-login error on whichever
                    // activity is currently in front.
                    CodeUtil.dealCode(QunApplication.getInstance().getCurrentActivity(), 401, "您的登录信息已过期,请重新登录");
                    break;
                case 6:
                    // Code 6 is scheduled by succuploadTouchEvents when more than 20 touch rows
                    // remain, and it starts the next batch through the UpLoadTouchEvent handler.
                    EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called from onDestroy so that timer ticks stop before mHandler is gone. A task that was
     * never created is skipped.
     */
    private void stopTimer() {
        if (datacommit_task != null) {
            datacommit_task.stop();
        }

        if (redpacket_task != null) {
            redpacket_task.stop();
        }
    }

    /**
     * The interval comes from the "per_submit_time" preference in seconds and falls back to 6000
     * ms when that value is 0 or negative. For example, 10 gives 10000 ms. The product is computed
     * in int before it is widened to long, so it holds for values up to 2147483 seconds.
     */
    private void setTimer() {
        int per_submit_time = SpUtils.getInstance(activity).getKeyInt("per_submit_time", 0);
        long interval = 6 * 1000;
        if (per_submit_time > 0) {
            interval = per_submit_time * 1000;
            LogUtil.e("setTimer   " + interval + "   " + per_submit_time);
        }
        datacommit_task = new MyTimeTask(interval, new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so it only posts a message and
                // doIt does its database work on the main thread.
                mHandler.sendEmptyMessage(DATACOMMIT_TIMER);
            }
        });
        datacommit_task.start();
    }

    /**
     * Sends a device report built from helper checks. With is_other equal to 1, the emulator,
     * Bluetooth, state, battery, gyroscope and root fields are sent. With any other value, those
     * fields go as empty strings. The installed-app list goes only when is_app is 1 and is null
     * otherwise.
     */
    private void checkdevice() {
        int is_emulator = CheckUtils.isEmulator(this);
        int is_deviceremoteusing = CheckUtils.getBlueTooth();
        int device_state = CheckUtils.getState(this);
        int device_battery_level = CheckUtils.getDevice_battery_level(this);
        int surface_is_inspection = RootCheck.isRoot() ? 1 : 0;
        // Reads whatever the gyroscope last reported. The listener is registered only between
        // onResume and onPause, so this can be 0, 0, 0 when called from onCreate.
        String device_data = "陀螺仪数据: x:" + angle[0] + "y:" + angle[1] + "z:" + angle[2];
        JSONArray installed_app_list = null;
        if (is_app == 1) {
            installed_app_list = OSUtil.getAppList(this);
        }
        if (is_other == 1) {
            presenter.uploadDeviceInfo(3, "" + is_emulator, "" + is_deviceremoteusing, "" + device_state, "" + device_battery_level, device_data, "" + surface_is_inspection, installed_app_list);
        } else {
            presenter.uploadDeviceInfo(3, "", "", "", "", "", "", installed_app_list);
        }
    }

    /**
     * Requires a logged-in state and a non-empty uid. It copies the current uid's rows from the
     * temporary table into the pending table and then starts an upload unless one is already in
     * flight. It runs on every timer tick and right away for UploadReadTask events.
     */
    private void doIt() {
        boolean isLogin = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
        if (!isLogin || StringUtils.isNullOrEmpty(uid)) {
            return;
        }

        // Both DAOs are fetched in onCreate. This guard covers a tick that arrives before they are
        // set.
        if (temporaryRewardDao == null || unSendRewardDao == null) {
            return;
        }

        List<TemporaryAwardInfo> adList = temporaryRewardDao
                .queryBuilder()
                .where(TemporaryAwardInfoDao.Properties.Uid.eq(uid)).build().list();
        // Clears the whole temporary table, rows of every uid, right after the read. Only the
        // current uid's rows were carried into adList.
        temporaryRewardDao.deleteAll();
        LogUtil.e("数据库操作   临时表清空");
        if (adList != null && adList.size() > 0) {
            for (int i = 0; i < adList.size(); i++) {
                TemporaryAwardInfo adListinfo = adList.get(i);
                UnSendAwardInfo unSendAwardInfo = CommonUtils.modelAconvertoB(adListinfo, UnSendAwardInfo.class);
                // Clearing the id makes greenDAO assign a new key in the pending table instead of
                // reusing the temporary table's key.
                unSendAwardInfo.setId(null);
                unSendRewardDao.insert(unSendAwardInfo);
                LogUtil.e("数据库操作   "+unSendAwardInfo.getCircle_id()+"插入到待上传表");
            }
            // If a request is already in flight, the new rows simply wait.
            // succArticleShareRewardNew queries the pending table again and sends them once it
            // succeeds.
            if (!ishttp) {
                uploadData();
            }
        } else {
            LogUtil.e("数据库操作   没有可上传的数据");
        }
    }

    /**
     * Builds one JSON object per pending row for the current uid, using the 15 fields below. It
     * then records the rows as the in-flight snapshot and sends them with the stored "encrypt"
     * value. An empty pending table returns before ishttp is set.
     */
    private void uploadData() {
        String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
        List<UnSendAwardInfo> pendingList = unSendRewardDao
                .queryBuilder()
                .where(UnSendAwardInfoDao.Properties.Uid.eq(uid)).build().list();
        if (pendingList == null || pendingList.size() <= 0) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < pendingList.size(); i++) {
            UnSendAwardInfo awardInfo = pendingList.get(i);
            JSONObject info = new JSONObject();
            try {
                info.put("circleId", awardInfo.getCircle_id());
                info.put("encode", awardInfo.getEncode());
                info.put("time", awardInfo.getTime());
                info.put("type", awardInfo.getType());
                info.put("from", awardInfo.getInfo_from());
                info.put("article_from", awardInfo.getArticle_from());
                info.put("article_type", awardInfo.getArticle_type());
                info.put("is_egg", awardInfo.getIs_egg());
                info.put("look_type", awardInfo.getLook_type());
                info.put("chat_room_uid", awardInfo.getChat_room_uid());
                info.put("chat_room_id", awardInfo.getChat_room_id());
                info.put("raw_x", awardInfo.getRaw_x());
                info.put("raw_y", awardInfo.getRaw_y());
                info.put("raw_p", awardInfo.getRaw_p());
                info.put("video_length", awardInfo.getVideo_length());
                jsonArray.put(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The snapshot is replaced, not appended to, so it always matches the rows of this one
        // request.
        uploadingList.clear();
        uploadingList.addAll(pendingList);
        // Set before the request starts, so a tick arriving before the presenter answers skips
        // uploadData.
        ishttp = true;
        String encrypt = SpUtils.getInstance(MainActivity.this).getKeyString("encrypt", "");
        presenter.articleShareRewardNew(encrypt, jsonArray, 0);
    }

    /**
     * Runs when the activity is brought forward again with a new intent. It applies the same
     * index-to-tab mapping as onCreate; for example "3" selects tab 2. An unrecognised value
     * leaves the current tab as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        index = intent.getStringExtra("index");
        LogUtil.e("indexindexindexindex     " + index);
        if (StringUtils.isNullOrEmpty(index)) {
            getBut(0);
        } else if (index.equals("1")) {
            getBut(0);
        } else if (index.equals("2")) {
            getBut(1);
        } else if (index.equals("3")) {
            getBut(2);
        } else if (index.equals("4")) {
            getBut(3);
        }
    }

    private String[] loc_per = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Order matters here. The DAOs are fetched before setTimer, the fragments and adapter exist
     * before getBut touches the pager, and the IM listeners are installed before the first
     * setCount. Several checks read preferences more than once; login is checked each time rather
     * than cached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.getStatusBarHeight(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        unSendRewardDao = QunApplication.getInstance().getUnSendRewardDao();
        touchEventInfoDao = QunApplication.getInstance().getTouchEventInfoDao();
        LogUtil.e("TempPageActivity------已经开始绘制主页");
        Utils.setStatusBar(this, false, false);
        index = getIntent().getStringExtra("index");
        shifucode = getIntent().getStringExtra("shifucode");
        viewPager = findViewById(R.id.home_viewpager);
        rl_fun = findViewById(R.id.rl_fun);
        rl_read = findViewById(R.id.rl_read);
        rl_chat = findViewById(R.id.rl_chat);
        rl_mine = findViewById(R.id.rl_mine);
        tv_fun = findViewById(R.id.tv_fun);
        tv_read = findViewById(R.id.tv_read);
        tv_chat = findViewById(R.id.tv_chat);
        tv_mine = findViewById(R.id.tv_mine);
        img_fun = findViewById(R.id.img_fun);
        img_read = findViewById(R.id.img_read);
        img_chat = findViewById(R.id.img_chat);
        img_mine = findViewById(R.id.img_mine);
        rl_fun.setOnClickListener(this);
        rl_read.setOnClickListener(this);
        rl_chat.setOnClickListener(this);
        rl_mine.setOnClickListener(this);
        message = findViewById(R.id.message);

        read_red_point = findViewById(R.id.read_redpoint);
        mine_red_point = findViewById(R.id.mine_redpoint);
        chat_red_point = findViewById(R.id.chat_red_point);

        readFragment = new ReadFragment();
        fragments = new ArrayList<>();
        fragments.add(readFragment);
        fragments.add(new FriendsFragment());
        fragments.add(new CommunicationFragment());
        fragments.add(new InComeFragment());
        ViewPagerAdapter homePagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(homePagerAdapter);
        // A limit of 4 covers the three pages that are off screen, so all four fragments stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        if (StringUtils.isNullOrEmpty(index)) {
            getBut(0);
        } else if (index.equals("1")) {
            getBut(0);
        } else if (index.equals("2")) {
            getBut(1);
        } else if (index.equals("3")) {
            getBut(2);
        } else if (index.equals("4")) {
            getBut(3);
        }

        /*
         *  判断是否要更新
         */
        int ver = RequestAtom.getLocalVersion(this);
        LogUtil.e("本软件的版本号     " + ver + "    " + QunApplication.versionInt);
        // The server version is requested only when the locally read version is lower than
        // QunApplication.versionInt. succGetVersion then compares against the package's own
        // versionCode.
        if (ver < QunApplication.versionInt) {
            presenter.getVersion();
        }

        /*
         * 清空评论/发布评论 的map
         */
        clearMaps();

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            presenter.getTokenSecret();
        }

        //启动定时器，定时上传收益数据
        setTimer();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // May be null on a device without a gyroscope. In that case onSensorChanged never sees
        // gyroscope events and angle stays at zero.
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        angle[0] = 0;
        angle[1] = 0;
        angle[2] = 0;


        if (!StringUtils.isNullOrEmpty(shifucode)) {
            presenter.handleInvitation(shifucode);
        }

        setMessageReciver();

        RongIM.setConnectionStatusListener(connectionStatusListener);
        setCount(null);


        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            // "is_need_upload" is a one-shot flag, cleared before use, that makes this start use
            // the cached is_other and is_app values. Without it, the flags are fetched from the
            // server and succgetUserStatus decides whether to run checkdevice.
            if (SpUtils.getInstance(activity).getKeyBoolean("is_need_upload", false)) {
                SpUtils.getInstance(activity).putKeyBoolean("is_need_upload", false);
                is_other = SpUtils.getInstance(activity).getKeyInt("is_other", 0);
                is_app = SpUtils.getInstance(activity).getKeyInt("is_app", 0);
                if (is_other != 0 || is_app != 0) {
                    checkdevice();
                }
            } else {
                presenter.getUserStatus();
            }

        }
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            LogUtil.e("uploadTouchEvents------111111111");
            // Calls the presenter in mode 1 with no payload. Batches of stored touch rows go
            // through the UpLoadTouchEvent handler in mode 2.
            presenter.uploadTouchEvents(null, 1);
            mHandler.sendEmptyMessageDelayed(7, 4000);
            int is_use_shuzilm = SpUtils.getInstance(activity).getKeyInt("is_use_shuzilm", 0);
            // Only when the "is_use_shuzilm" preference is 1. It asks the SDK for an id tied to
            // the channel meta-data and uid, and sends a non-empty result to
            // UploadUtils.getDeviceStatus. Any exception is caught so onCreate carries on.
            if (is_use_shuzilm == 1) {
                try {
                    Main.getQueryID(this, RequestAtom.getAppMetaData(QunApplication.getInstance(), "UMENG_CHANNEL"), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""), 1, new Listener() {
                        @Override
                        public void handler(String drId) {
                            LogUtil.e("Main.getQueryID    " + drId);
                            if (!StringUtils.isNullOrEmpty(drId)) {
                                UploadUtils.getDeviceStatus(activity, drId, 0);
                            }
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        }

        int need_go_post = SpUtils.getInstance(activity).getKeyInt("need_go_post", 0);
        // A one-time hop to the posting screen, requested through the "need_go_post" preference;
        // this code does not reset that value.
        if (need_go_post == 1) {
            ActivityUtils.switchTo(activity, PostCircleActivity.class);
        }

        String rong_needjumpId = SpUtils.getInstance(activity).getKeyString("rong_needjumpId", "");
        String rong_needjumptype = SpUtils.getInstance(activity).getKeyString("rong_needjumptype", "");
        // Both jump keys are cleared before they are acted on, so a stored IM jump opens only once
        // even if the activity is created again.
        SpUtils.getInstance(activity).putKeyString("rong_needjumpId", "");
        SpUtils.getInstance(activity).putKeyString("rong_needjumptype", "");
        if (!StringUtils.isNullOrEmpty(rong_needjumpId)) {
            LogUtil.e("nnnnnnnn     " + rong_needjumpId + "    " + rong_needjumptype);
            Intent intent = null;
            // Type "1" opens a group chat and "2" a private chat. Any other type leaves intent
            // null and nothing is started.
            if (rong_needjumptype.equals("1")) {
                intent = new Intent(activity, GroupChatActivity.class);
                intent.putExtra("targetGroupId", rong_needjumpId);
            } else if (rong_needjumptype.equals("2")) {
                intent = new Intent(activity, PrivateChatActivity.class);
                intent.putExtra("targetId", rong_needjumpId);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Passing true means that missing permission or a disabled location service is explained
        // in a dialog before any system screen is opened.
        initLocation(true);
    }

    /**
     * Asks for the phone-state permissions at runtime and, once they are granted, reads the SIM
     * line number and writes it only to the log.
     */
    private void getPhoneNumber() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        TelephonyManager tm = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

                        // checkSelfPermission exists only from API 23, so older systems return
                        // before the calls below.
                        if (tm == null || Build.VERSION.SDK_INT < 23) {
                            return;
                        }

                        // Returns only when both permissions are missing. Holding either one is
                        // enough to go on.
                        if (checkSelfPermission("android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        String Number = tm.getLine1Number();
                        if (!StringUtils.isNullOrEmpty(Number)) {
                            LogUtil.e("getPhoneNumber    " + Number);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                    }
                })
                .start();
    }

    /**
     * Empties four maps stored in preferences and writes each one back. A map that does not exist
     * yet is left absent rather than created empty.
     */
    private void clearMaps() {
        FixedSizeLinkedHashMap sendMap1;
        sendMap1 = SpUtils.getMap(activity, "comment_map");
        if (sendMap1 != null) {
            sendMap1.clear();
            SpUtils.putMap(activity, "comment_map", sendMap1);
        }

        sendMap1 = SpUtils.getMap(activity, "article_map");
        if (sendMap1 != null) {
            sendMap1.clear();
            SpUtils.putMap(activity, "article_map", sendMap1);
        }

        sendMap1 = SpUtils.getMap(activity, "replydetail_comment_map");
        if (sendMap1 != null) {
            sendMap1.clear();
            SpUtils.putMap(activity, "replydetail_comment_map", sendMap1);
        }

        sendMap1 = SpUtils.getMap(activity, "replydetail_nickname_map");
        if (sendMap1 != null) {
            sendMap1.clear();
            SpUtils.putMap(activity, "replydetail_nickname_map", sendMap1);
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Resets "is_finish_loc" to false and "current_loc" to empty so readers wait for a new fix. It
     * then replaces any previous client and starts a fix when both the system location service and
     * the permission are available. Every path that cannot get a fix sets "is_finish_loc" back to
     * true at some point, either directly or after the settings round trip.
     */
    private void initLocation(boolean isToast) {
        SpUtils.getInstance(MainActivity.this).putKeyBoolean("is_finish_loc", false);
        SpUtils.getInstance(MainActivity.this).putKeyString("current_loc", "");

        // The old client is stopped and destroyed before it is replaced, so two clients never run
        // at the same time.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        boolean is_open_location = LocationUtils.isLocationEnabled(activity);
        // Below API 23 with targetSdkVersion below 23, permissions are granted at install time, so
        // the permission is counted as present. Otherwise AndPermission checks both location
        // permissions.
        boolean is_open_per = (Build.VERSION.SDK_INT < 23 && getApplicationInfo().targetSdkVersion < 23) || AndPermission.hasPermissions(activity, loc_per);
        if (is_open_location && is_open_per) {
            startLocation(false);
        } else {
            if (isToast) {
                // Marks location as finished, so content waiting on a fix does not wait forever,
                // and posts refresh type "4" before the dialog is shown.
                SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("4", null));
                DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // Both missing: request the permission, then send the user to the location
                        // settings. Only the service off: open the settings with request code 800.
                        // Only the permission missing: request it and start a fix if it is
                        // granted.
                        if (!is_open_location && !is_open_per) {
                            open_location(true);
                        } else if (!is_open_location) {
                            Intent onGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(onGPSIntent, 800);
                        } else if (!is_open_per) {
                            open_location(false);
                        }
                    }
                });
            } else {
                if (!is_open_location && !is_open_per) {
                    open_location(true);
                } else if (!is_open_location) {
                    Intent onGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(onGPSIntent, 800);
                } else if (!is_open_per) {
                    open_location(false);
                }
            }

        }

    }

    /**
     * Request code 700 returns from the app-details settings page, and 800 and 900 return from the
     * system location settings. Both checks are repeated because the user may have changed either
     * one. Every outcome either starts a fix or sets "is_finish_loc" to true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean is_open_location = LocationUtils.isLocationEnabled(activity);
        boolean is_open_per = (Build.VERSION.SDK_INT < 23 && getApplicationInfo().targetSdkVersion < 23) || AndPermission.hasPermissions(activity, loc_per);
        LogUtil.e("onActivityResult----" + requestCode);
        switch (requestCode) {
            case 700:
                if (is_open_per) {
                    if (is_open_location) {
                        startLocation(false);
                    } else {
                        // The permission is now granted but the service is still off. The user
                        // gets one more prompt, and the settings screen opens with code 900, which
                        // is handled like 800.
                        DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                SpUtils.getInstance(MainActivity.this).putKeyBoolean("is_finish_loc", true);
                            }
                        }, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                Intent onGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(onGPSIntent, 900);
                            }
                        });
                    }
                } else {
                    SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                }
                break;
            case 800:
            case 900:
                if (is_open_per) {
                    if (is_open_location) {
                        startLocation(false);
                    } else {
                        SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                    }
                } else {
                    SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);

                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests both location permissions. With isGobackIntent true, a granted request is followed
     * by a prompt to enable the location service. With false, a fix starts at once if the service
     * is already on. A denial marks location finished.
     */
    public void open_location(boolean isGobackIntent) {
        AndPermission.with(activity)
                .runtime()
                .permission(loc_per)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (isGobackIntent) {
                            DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                                        }
                                    },
                                    new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            Intent onGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            activity.startActivityForResult(onGPSIntent, 900);
                                        }
                                    });
                        } else {
                            boolean is_open_location = LocationUtils.isLocationEnabled(activity);
                            boolean is_open_per = AndPermission.hasPermissions(activity, loc_per);
                            if (is_open_location && is_open_per) {
                                startLocation(false);
                            } else {
                                SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 定位权限被拒绝
                        SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                        // Only when the user chose not to be asked again. The app's settings page
                        // is then opened, and the result comes back to onActivityResult as code
                        // 700.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, loc_per)) {
                            LogUtil.e("hasAlwaysDeniedPermission");
                            // 不再提示权限时跳转到应用设置页。

                            Intent intent = new Intent();
                            // API 9 and later use the standard app-details action. Older systems
                            // open the settings app's installed-app screen by class name.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                            }
                            activity.startActivityForResult(intent, 700);
                        }
                    }
                })
                .start();
    }

    /**
     * isOnlyRefresh picks the quiet listener, which stores the fix without posting events. The
     * option is applied again because justRefreshLoc does not set a listener before calling this.
     */
    private void startLocation(boolean isOnlyRefresh) {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        if (isOnlyRefresh) {
            locationClient.setLocationListener(just_locationListener);
        } else {
            locationClient.setLocationListener(locationListener);
        }
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Assumes locationClient exists. Both listeners call this after their first callback, so each
     * start gives one result.
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * Used by justRefreshLoc. A successful fix is stored as JSON under "current_loc" and marks
     * location finished. A failure stores nothing and leaves "is_finish_loc" unchanged.
     */
    AMapLocationListener just_locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    SpUtils.getInstance(activity).putKeyString("current_loc", aMapLocation.toJson(1).toString());
                    SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                    LogUtil.e("onLocationChanged   " + LocationUtils.getLocationStr(aMapLocation));
                }
            }
            stopLocation();
        }
    };

    /**
     * Used by initLocation. Success stores the fix and posts sticky refresh type "4". A null
     * location or a non-zero error code posts type "5" instead, so lists can fall back to content
     * without location.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    SpUtils.getInstance(activity).putKeyString("current_loc", aMapLocation.toJson(1).toString());
                    SpUtils.getInstance(activity).putKeyBoolean("is_finish_loc", true);
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("4", null));
                    LogUtil.e("onLocationChanged   " + LocationUtils.getLocationStr(aMapLocation));
                } else {
                    LogUtil.e("onLocationChanged   " + "定位失败，loc is null");
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("5", null));
                }
            } else {
                LogUtil.e("onLocationChanged   " + "定位失败，loc is null");
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("5", null));
            }
            stopLocation();
        }
    };

    /**
     * The option asks for continuous updates every 2000 ms, but both listeners stop the client
     * after the first callback, so in practice each start gives one fix. setLocationProtocol is
     * static and applies to every client, not just this option.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        mOption.setGpsFirstTimeout(30000);//可选，设置gps优先只在高精度模式下有效。gps超时时间，默认30s，建议时间大于8s
        return mOption;
    }

    /**
     * Sticky, so an event posted before registration is delivered in onStart. An award whose time
     * is below 2000 is ignored. Otherwise doIt runs at once instead of waiting for the next timer
     * tick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.UploadReadTask event) {
        boolean isLogin = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (!isLogin) {
            return;
        }

        if (event == null || event.getTemporaryAwardInfo() == null) {
            return;
        }

        if (event.getTemporaryAwardInfo().getTime() < 2000) {
            return;
        }
        LogUtil.e("articleShareRewardNew-------来自阅读立即请求");
        doIt();
    }

    /**
     * Ignored when logged out. Type 1 runs the full location flow without the explanatory dialog,
     * and type 2 only refreshes the stored fix. Other types do nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.InitLocation event) {
        boolean isLogin = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (!isLogin) {
            return;
        }

        if (event.getType() == 1) {
            initLocation(false);
        } else if (event.getType() == 2) {
            justRefreshLoc();
        }
    }

    /**
     * Rebuilds the client like initLocation but shows no prompt. It also leaves "is_finish_loc"
     * and "current_loc" untouched when location cannot start, so earlier values stay in place.
     */
    private void justRefreshLoc() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        boolean is_open_location = LocationUtils.isLocationEnabled(activity);
        boolean is_open_per = (Build.VERSION.SDK_INT < 23 && getApplicationInfo().targetSdkVersion < 23) || AndPermission.hasPermissions(activity, loc_per);
        if (is_open_location && is_open_per) {
            startLocation(true);
        }

    }

    /**
     * Type 1 uploads all stored touch rows for the current uid as one batch in mode 2, unless a
     * batch is already in flight. Type 2 calls the presenter in mode 1 with no payload. Other
     * types and a logged-out state do nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.UpLoadTouchEvent event) {
        boolean isLogin = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (!isLogin) {
            return;
        }

        int type = event.getType();
        if (type == 1) {
            if (isUoloading) {
                return;
            }

            isUoloading = true;

            String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
            List<TouchEventInfo> touchEventLists = touchEventInfoDao
                    .queryBuilder()
                    .where(TouchEventInfoDao.Properties.Uid.eq(uid)).build().list();

            if (touchEventLists == null || touchEventLists.size() <= 0) {
                // The flag must be cleared on this early return, or every later batch would be
                // skipped until an error callback happened to reset it.
                isUoloading = false;
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < touchEventLists.size(); j++) {
                TouchEventInfo touchEventInfo = touchEventLists.get(j);
                JSONObject info = new JSONObject();
                try {
                    info.put("type", touchEventInfo.getType());
                    info.put("touch_type", touchEventInfo.getTouch_type());
                    info.put("touch_x", touchEventInfo.getTouch_X());
                    info.put("touch_y", touchEventInfo.getTouch_Y());
                    info.put("touch_up_x", touchEventInfo.getTouch_up_X());
                    info.put("touch_up_y", touchEventInfo.getTouch_up_Y());
                    info.put("speed_x", touchEventInfo.getSpeed_X());
                    info.put("speed_y", touchEventInfo.getSpeed_Y());
                    info.put("class_name", touchEventInfo.getClass_name());
                    info.put("date", touchEventInfo.getDate());
                    jsonArray.put(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            touchEventInfouploadingList.clear();
            // Snapshot of exactly the rows in this batch. Rows stored while it is in flight are
            // kept for the next batch.
            touchEventInfouploadingList.addAll(touchEventLists);
            LogUtil.e("uploadTouchEvents------22222222");
            presenter.uploadTouchEvents(jsonArray, 2);
        } else if (type == 2) {
            LogUtil.e("uploadTouchEvents------3333333");
            presenter.uploadTouchEvents(null, 1);
        }
    }

    /**
     * Hides the message badge, then asks the IM client for the total unread count over PRIVATE
     * conversations. A count above 0 posts RefreshTopText type 2 with the triggering message (null
     * when not called for a message) and shows the chat dot. A count of 0 posts type 3 and hides
     * it. Errors leave both unchanged.
     */
    public void setCount(io.rong.imlib.model.Message message1) {
        if (message != null) {
            message.setVisibility(View.GONE);
        }

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    LogUtil.e("onSuccess   getUnreadCount     " + integer);
                    if (integer > 0) {
                        EventBus.getDefault().post(new RefreshEvent.RefreshTopText(2, message1));
                        if (chat_red_point != null) {
                            chat_red_point.setVisibility(View.VISIBLE);
                        }
                    } else {
                        EventBus.getDefault().post(new RefreshEvent.RefreshTopText(3, null));
                        if (chat_red_point != null) {
                            chat_red_point.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            }, Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * Only type 1 refreshes the unread count. Other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshMsgCount event) {
        if (event.getType() == 1) {
            setCount(null);
        }
    }

    /**
     * Index picks the dot: 1 read, 2 chat, 4 mine. For read and chat, type 1 shows and type 2
     * hides, while other types leave the dot alone. For mine, any type other than 1 hides it. The
     * chat dot stays hidden while the message badge is visible, so the two never show together.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.showRedPoint event) {
        LogUtil.e("showRedPoint   -----   MainActivity   " + event.getIndex() + "     " + event.getType());
        if (event.getIndex() == 1) {
            if (read_red_point != null) {
                if (event.getType() == 1) {
                    read_red_point.setVisibility(View.VISIBLE);
                } else if (event.getType() == 2) {
                    read_red_point.setVisibility(View.GONE);
                }
            }
        } else if (event.getIndex() == 2) {
            if (message != null && chat_red_point != null) {
                if (event.getType() == 1) {
                    if (message.getVisibility() == View.VISIBLE) {
                        chat_red_point.setVisibility(View.GONE);
                    } else {
                        chat_red_point.setVisibility(View.VISIBLE);
                    }
                } else if (event.getType() == 2) {
                    chat_red_point.setVisibility(View.GONE);
                }
            }
        } else if (event.getIndex() == 4) {
            if (mine_red_point != null) {
                if (event.getType() == 1) {
                    mine_red_point.setVisibility(View.VISIBLE);
                } else {
                    mine_red_point.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * CONNECTED refreshes the unread badge. Being kicked offline goes through mHandler code 4, so
     * the expired-login handling runs on the main thread. Other states are only logged or ignored.
     */
    RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            switch (connectionStatus) {
                case CONNECTED:
                    setCount(null);
                    LogUtil.e("RongLog-Push   ConnectionStatusListener     CONNECTED");
                    break;
                case DISCONNECTED:
                    LogUtil.e("RongLog-Push    ConnectionStatusListener     DISCONNECTED");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    mHandler.sendEmptyMessage(4);
                    break;
            }
        }
    };

    /**
     * Each received IM message is wrapped in a Handler message with code 3 and handled later on
     * the main thread by dealmsg.
     */
    private void setMessageReciver() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message, int i) {
                LogUtil.e("setOnReceiveMessageListener     " + message.getContent());
                Message msg = new Message();
                msg.obj = message;
                msg.what = 3;
                mHandler.sendMessage(msg);
                return false;
            }
        });
    }

    /**
     * When logged in, the dots are recomputed from preferences and the unread count. When logged
     * out, every badge and dot is hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            refreshData();
        } else {
            if (message != null) {
                message.setVisibility(View.GONE);
            }

            if (mine_red_point != null) {
                mine_red_point.setVisibility(View.GONE);
            }

            if (chat_red_point != null) {
                chat_red_point.setVisibility(View.GONE);
            }

            if (read_red_point != null) {
                read_red_point.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logged-out users are always sent back to tab 0, whatever position the event asks for.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.SetCurrentPos event) {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            getBut(event.getPos());
        } else {
            getBut(0);
        }
    }

    /**
     * Only type 0 is sent to the presenter. Its failure comes back in failSavearticle, which
     * stores the article locally instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.MainSaveArticle event) {
        Log.e("onEvent", "onEvent: MainActivity:" + event.toString());
        int type = event.getType();
        int articlesId = event.getId();
        String articlesTitleName = event.getTitle();
        JSONArray jsonArray = event.getJson();

        if (type == 0) {
            presenter.savearticle(type, articlesId, articlesTitleName, jsonArray);
        }
    }

    /**
     * Switches to the mine tab and, one second later, has mHandler post refresh type "10" through
     * code 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.HandleSignNotice event) {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            getBut(3);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.getTodayCoin event) {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            if (event.getType() == 1) {
                presenter.getTodayCoin();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.getTokenSecret event) {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            if (event.getType() == 1) {
                presenter.getTokenSecret();
            }
        }
    }

    /**
     * Guarded by QunApplication.cancelState, so the logout and the dialog happen once until that
     * flag is reset elsewhere. It clears the login data, posts sticky logout refreshes and logs
     * out QunApplication.mTencent. Both dialog buttons close every activity, and "登录" also opens
     * the login screen.
     */
    public void dealCode(String msg) {
        if (!QunApplication.cancelState) {
            ToastUtils.show(msg);
            InitUtils.initExitLoginData();
            EventBus.getDefault().postSticky(new RefreshEvent("2"));
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
            QunApplication.mTencent.logout(activity);
            DialogHelper.showTwoChoiceDialog(activity, "登录过期", msg, "取消", "登录", new DialogListener() {
                @Override
                public void handleMessage() {
                    ActivityManager.getInstance().finishActivitys();
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    ActivityManager.getInstance().finishActivitys();
                    Intent intent = new Intent(activity, LoginActivityNew.class);
                    activity.startActivity(intent);
                }
            });
            QunApplication.cancelState = true;
        }
    }

    /**
     * A full-screen video takes the back press first. Only when it is not full screen does the
     * default handling run.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * onStart runs on every return to the foreground, so the check prevents a double registration.
     * Unregistering happens only in onDestroy, so events still arrive while the activity is
     * stopped, and sticky ones are replayed here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            LogUtil.e("MainActivity -----注册:");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each resume reapplies the status bar and, when logged in, refreshes the current tab's
     * fragment, resumes or pauses the read-tab player, and reconnects IM if needed. The gyroscope
     * listener added here is removed in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Utils.getStatusBarHeight(activity);
        Utils.setStatusBar(activity, false, false);

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            LogUtil.e("---------刷新了未读数");
            //如果是来自注册页面的就显示阅读界面
            if (SpUtils.getInstance(activity).getKeyBoolean("isneedshowfirst", false)) {
                getBut(0);
                SpUtils.getInstance(activity).putKeyBoolean("isneedshowfirst", false);
            }
            if (mCurrentPos == 3) {
                EventBus.getDefault().post(new RefreshEvent.RefreshFragment(3, false));
            } else if (mCurrentPos == 2) {
                EventBus.getDefault().post(new RefreshEvent.RefreshFragment(2, false));
            } else if (mCurrentPos == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshFragment(1, true));
            }

            if (mCurrentPos == 0) {
                if (readFragment != null) {
                    readFragment.Deal_Gsy_Player(true, true);
                }
            } else {
                if (readFragment != null) {
                    readFragment.Deal_Gsy_Player(false, true);
                }
            }

            CheckRongConnectStatus();
        } else {
            getBut(0);
        }
        refreshData();
        if (sensorManager != null) {
            sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Only a DISCONNECTED status leads to a new IM token request. States such as connecting are
     * left alone, so there is no second connect attempt.
     */
    private void CheckRongConnectStatus() {
        LogUtil.e("CheckRongConnectStatus    检查");
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            LogUtil.e("CheckRongConnectStatus    没有就请求");
            presenter.getryToken();
        }
    }

    /**
     * Stops gyroscope updates and pauses the read-tab player while the screen is covered. onResume
     * undoes both.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (readFragment != null) {
            readFragment.Deal_Gsy_Player(false, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        RongPushClient.redirected(activity);
    }

    /**
     * Returns until all four badge views exist. When logged in, the mine dot mirrors the
     * "ishasnewversion" preference that succGetVersion sets. The unread count is refreshed in both
     * cases.
     */
    private void refreshData() {
        if (message == null || mine_red_point == null || chat_red_point == null || read_red_point == null) {
            return;
        }

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            if (SpUtils.getInstance(activity).getKeyBoolean("ishasnewversion", false)) {
                mine_red_point.setVisibility(View.VISIBLE);
            } else {
                mine_red_point.setVisibility(View.GONE);
            }

        } else {
            message.setVisibility(View.GONE);
            read_red_point.setVisibility(View.GONE);
            mine_red_point.setVisibility(View.GONE);
            chat_red_point.setVisibility(View.GONE);
        }

        setCount(null);
    }

    /**
     * Central tab switch. It stores the position, pauses the read-tab player unless tab 0 is
     * chosen, and asks a logged-in fragment to refresh. It then moves the pager and restyles all
     * four tabs: the chosen one gets its selected icon at 17 sp in color_000000 and the rest their
     * unselected icons at 16 sp. Positions outside 0 to 3 are still stored but leave the icons
     * unchanged.
     */
    private void getBut(int position) {
        mCurrentPos = position;
        SpUtils.getInstance(activity).putKeyInt("mCurrentPos", mCurrentPos);
        if (mCurrentPos == 0) {
            if (readFragment != null) {
                readFragment.Deal_Gsy_Player(true, false);
            }
        } else {
            if (readFragment != null) {
                readFragment.Deal_Gsy_Player(false, false);
            }
        }

        if (position == 3 && SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            EventBus.getDefault().post(new RefreshEvent.RefreshFragment(3, false));
        } else if (position == 2 && SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            EventBus.getDefault().post(new RefreshEvent.RefreshFragment(2, false));
        } else if (position == 1 && SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            EventBus.getDefault().post(new RefreshEvent.RefreshFragment(1, true));
        }
        viewPager.setCurrentItem(position);
        // A "skin" value of 0 picks the standard icons and any other value picks the "_special"
        // set, with the same layout in both.
        int skin = SpUtils.getInstance(activity).getKeyInt("skin", 0);
        switch (position) {
            case 0:
                if (skin == 0) {
                    getTuPian(img_read, tv_read, R.mipmap.read_sel, R.color.color_000000, 17);//ic_selected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_99969697, 16);
                } else {
                    getTuPian(img_read, tv_read, R.mipmap.read_sel_special, R.color.color_000000, 17);//ic_selected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel_special, R.color.color_99969697, 16);
                }
                break;
            case 1:
                if (skin == 0) {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_sel, R.color.color_000000, 17);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_99969697, 16);
                } else {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel_special, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_sel_special, R.color.color_000000, 17);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel_special, R.color.color_99969697, 16);
                }
                break;
            case 2:
                if (skin == 0) {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_sel, R.color.color_000000, 17);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_99969697, 16);
                } else {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel_special, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_sel_special, R.color.color_000000, 17);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel_special, R.color.color_99969697, 16);
                }
                break;
            case 3:
                if (skin == 0) {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_sel, R.color.color_000000, 17);
                } else {
                    getTuPian(img_read, tv_read, R.mipmap.read_unsel_special, R.color.color_99969697, 16);//ic_unselected_home
                    getTuPian(img_fun, tv_fun, R.mipmap.message_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_chat, tv_chat, R.mipmap.task_unsel_special, R.color.color_99969697, 16);
                    getTuPian(img_mine, tv_mine, R.mipmap.mine_sel_special, R.color.color_000000, 17);
                }
                break;
        }
    }

    /**
     * Applies one tab's icon, text color and text size. setTextSize(float) reads the size in sp.
     */
    private void getTuPian(ImageView image, TextView textView, int type, int color, int text_size) {
        image.setImageResource(type);
        textView.setTextColor(getResources().getColor(color));
        textView.setTextSize(text_size);
    }

    /**
     * The chat, fun and mine tabs need a login; without one, CodeUtil.dealCode gets code 601 and
     * the tab stays. Tapping the already selected tab does nothing, except on the read tab, where
     * a second tap within 1000 ms posts RefreshOrScroll. For example, taps at 0 and 800 ms trigger
     * it, while taps at 0 and 1500 ms make the second tap a new first tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chat:
                if (mCurrentPos != 2) {
                    if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                        CodeUtil.dealCode(activity, 601, "");
                        return;
                    }
                    getBut(2);
                }
                break;
            case R.id.rl_fun:
                if (mCurrentPos != 1) {
                    if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                        CodeUtil.dealCode(activity, 601, "");
                        return;
                    }
                    getBut(1);
                }
                break;
            case R.id.rl_mine:
                if (mCurrentPos != 3) {
                    if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                        CodeUtil.dealCode(activity, 601, "");
                        return;
                    }
                    getBut(3);
                }
                break;
            case R.id.rl_read:
                if (mCurrentPos != 0) {
                    // Leaving another tab for the read tab first posts sticky refresh type "11",
                    // then switches.
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("11", null));
                    getBut(0);
                } else {
                    long mSystemTime = System.currentTimeMillis();
                    if (isClickOnce && (mSystemTime - mLastPressTime) <= 1000) {
                        isClickOnce = false;
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshOrScroll(0, "", 0));
                    } else {
                        isClickOnce = true;
                        mLastPressTime = mSystemTime;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the first read-tab tap in the double-tap check.
     */
    private long mLastPressTime;

    /**
     * The back key is always consumed. It first leaves full-screen video. Otherwise the first
     * press shows the exit toast and a press within 2000 ms of it closes every activity; for
     * example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms only toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            if (System.currentTimeMillis() - nowTime > 2000) {
                ToastUtils.show(getResources().getString(R.string.exit_app));
                nowTime = System.currentTimeMillis();
                return true;
            } else {
                ActivityManager.getInstance().finishActivitys();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MainPresent initPresenter() {
        return new MainPresent(this);
    }

    /**
     * Every failure path clears both busy flags so the next timer tick or event can try again. The
     * rows stay in their tables for the retry.
     */
    @Override
    public void onError(int requestCode) {
        ishttp = false;
        isUoloading = false;
    }

    @Override
    public void errorDealWith(Exception e) {
        ishttp = false;
        isUoloading = false;
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int errcode, String msg) {
        ishttp = false;
        isUoloading = false;
        CodeUtil.dealCode(MainActivity.this, errcode, msg);
    }

    @Override
    public void dealNoNet() {
        ishttp = false;
        isUoloading = false;
    }

    /**
     * Tears down in a set order: stop events, drop queued handler messages and the timer, release
     * the captcha and videos, destroy the location client, then detach the IM listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtil.e("MainActivity -----杀死:");
            EventBus.getDefault().unregister(this);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopTimer();
        Captcha.getInstance().destroy();
        GSYVideoManager.releaseAllVideos();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        RongIM.setOnReceiveMessageListener(null);
        RongIM.setConnectionStatusListener(null);
    }

    /**
     * 下载新版本安装包并显示下载进度对话框
     * 调用该函数时，需要传递apk的下载地址
     */
    public void onUpdateClick(String url, String title) {
        // The dialog stays cancelable, but the back key is swallowed with a "please wait" toast
        // while a download runs. Cancelling the dialog cancels the download task.
        progressDialog = new AppUpdateProgressDialog(this, title);
        progressDialog.setCancelable(true);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is intercepted. Repeated key events fall through to
                // the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ToastUtils.show("正在下载请稍后");
                    return true;
                }
                return false;
            }
        });
        DownloadTaskWithOutTitle downloadTask = new DownloadTaskWithOutTitle(this);
        downloadTask.execute(url);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                downloadTask.cancel(true);
            }
        });
    }

    /**
     * Runs only for error_code 0. The server's versionInt is compared with the installed package's
     * versionCode, which stays 0 if the lookup fails. For example, local 12 and server 13 set
     * "ishasnewversion", post sticky RefreshEvent "1" and show the update dialog with the server's
     * force value. Equal or newer local versions clear the flag.
     */
    @Override
    public void succGetVersion(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:" + jsonObject.toString());
        int error_code = jsonObject.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            int versionInt = data.optInt("versionInt");
            String version = data.optString("version");
            String content = data.optString("content");
            String name = data.optString("name");
            int localVersionCode = 0;
            if (StringUtils.isNullOrEmpty(content)) {
                // Falls back to a fixed update message when the server sends no content.
                content = "有新的版本,为了您更好的体验，请更新最新版本";
            }

            try {
                PackageInfo e = getPackageManager().getPackageInfo(getPackageName(), 0);
                localVersionCode = e.versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            if (localVersionCode < versionInt) {
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", true);
                EventBus.getDefault().postSticky(new RefreshEvent("1"));
                String finalContent = content;
                int force = data.optInt("force");
                DialogHelper.showNewVersion(getSupportFragmentManager(), activity, version, finalContent, force, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        String url = data.optString("url");
                        String title = version;
                        onUpdateClick(url, title);
                    }
                });
            } else {
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewversion", false);
            }
        }
    }

    /**
     * Sets "ishasnewarticle" so another screen can show that a saved article is waiting.
     */
    @Override
    public void succSaveArticle(int typeC, String articlesTitleNameC) {
        ToastUtils.show("文章已为您保存到“发表”");
        SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
    }

    /**
     * Only type 0 is stored. An id of 0 always inserts a new local draft. A non-zero id already
     * present in the table updates the first matching row, and an unknown non-zero id is inserted.
     * For example, id 57 with an existing row replaces that row's title, content and time.
     */
    @Override
    public void failSavearticle(int typeC, int articlesIdC, String articlesTitleNameC, JSONArray jsonArray) {
        ToastUtils.show("文章保存失败，请到发表查看");
        if (typeC == 0) {
            articlesDao = QunApplication.getInstance().getArticlesDao();
            if (StringUtils.isNullOrEmpty(articlesIdC + "") || articlesIdC == 0) {
                Articles articles = new Articles();
                articles.setType(typeC);
                articles.setArticlesId(articlesIdC);
                articles.setArticlesTitleName(articlesTitleNameC);
                articles.setJsoncontent(jsonArray.toString());
                articles.setRec_time(System.currentTimeMillis());
                articlesDao.insert(articles);
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
            } else {
                if (isEcho(articlesIdC + "") && articlesIdC != 0) {
                    List<Articles> lists = articlesDao.queryBuilder().where(ArticlesDao.Properties.ArticlesId.eq(articlesIdC + "")).list();
                    Articles articles = lists.get(0);
                    articles.setType(typeC);
                    articles.setArticlesId(articlesIdC);
                    articles.setArticlesTitleName(articlesTitleNameC);
                    articles.setJsoncontent(jsonArray.toString());
                    articles.setRec_time(System.currentTimeMillis());
                    articlesDao.update(articles);
                    SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                } else {
                    Articles articles = new Articles();
                    articles.setType(typeC);
                    articles.setArticlesId(articlesIdC);
                    articles.setArticlesTitleName(articlesTitleNameC);
                    articles.setJsoncontent(jsonArray.toString());
                    articles.setRec_time(System.currentTimeMillis());
                    articlesDao.insert(articles);
                    SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                }
            }
        }
    }

    /**
     * An empty message means there is nothing to show. Otherwise a packet dialog appears whose
     * button opens the withdrawal screen.
     */
    @Override
    public void succAcceptRedBag(String error_msg) {
        if (!StringUtils.isNullOrEmpty(error_msg)) {
            DialogHelper.openPacket(getSupportFragmentManager(), activity, error_msg, new DialogListener() {
                @Override
                public void handleMessage() {
                    ActivityUtils.switchTo(activity, OnlineWithDrawActivity.class);
                }
            });
        }
    }

    /**
     * The "encrypt" value stored here is what uploadData sends with each reward request.
     */
    @Override
    public void succGetTokenSecret(String encrypt, String sign_secret) {
        SpUtils.getInstance(MainActivity.this).putKeyString("encrypt", encrypt);
        SpUtils.getInstance(MainActivity.this).putKeyString("sign_secret", sign_secret);
    }

    @Override
    public void succGetTodayCoin(String todayCoin, String tips) {
    }

    /**
     * The server may send a new "encrypt" value, which replaces the stored one only when
     * non-empty. The sent rows are deleted, and rows queued while the request was in flight are
     * sent at once. Code 1 also opens the captcha.
     */
    @Override
    public void succArticleShareRewardNew(String encrypt, int code) {
        if (!StringUtils.isNullOrEmpty(encrypt)) {
            SpUtils.getInstance(MainActivity.this).putKeyString("encrypt", encrypt);
        }
        ishttp = false;
        // Deletes by the snapshot's entities, so only the rows that were actually sent leave the
        // pending table.
        unSendRewardDao.deleteInTx(uploadingList);

        uploadingList.clear();
        String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
        List<UnSendAwardInfo> pendingList = unSendRewardDao
                .queryBuilder()
                .where(UnSendAwardInfoDao.Properties.Uid.eq(uid)).build().list();
        if (pendingList != null && pendingList.size() > 0) {
            uploadData();
        }

        if (code == 1) {
            showDunDialog();
        }
    }

    /**
     * token密钥可能出错清空后 获取新密钥
     */
    @Override
    public void outDateTokenSrcret() {
        ishttp = false;
        presenter.getTokenSecret();
    }

    /**
     * On error_code 0, a non-empty URL in data is decoded with Md5Utils.toURLDecoder and opened in
     * the web activity. Any other code shows the server's error_msg.
     */
    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:" + jsonObject.toString());
        int error_code = jsonObject.optInt("error_code");

        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                String url = data.optString("url");
                if (!StringUtils.isNullOrEmpty(url)) {
                    url = Md5Utils.toURLDecoder(url);
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", url);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtils.show(jsonObject.optString("error_msg"));
        }
    }

    /**
     * The two tip strings are saved even when logged out. The RefresRedPacket event with coin, min
     * and max is posted only when logged in.
     */
    @Override
    public void succgetRedBagDetail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            int coin = data.optInt("coin");
            int min = data.optInt("min");
            int max = data.optInt("max");
            String toast_desc_tuitui = data.optString("toast_desc_tuitui");
            String toast_desc_group = data.optString("toast_desc_group");
            String toast_desc_bottom = data.optString("toast_desc_bottom");

            String tuitui_red_bag_num_tips = data.optString("tuitui_red_bag_num_tips");
            String group_red_bag_num_tips = data.optString("group_red_bag_num_tips");

            SpUtils.getInstance(MainActivity.this).putKeyString("tuitui_red_bag_num_tips", tuitui_red_bag_num_tips);
            SpUtils.getInstance(MainActivity.this).putKeyString("group_red_bag_num_tips", group_red_bag_num_tips);

            if (!SpUtils.getInstance(MainActivity.this).getKeyBoolean("LoginState", false)) {
                return;
            }

            EventBus.getDefault().post(new RefreshEvent.RefresRedPacket(coin, min, max));
        }
    }

    /**
     * Only error_code 0 is handled. Members are parsed from data.list with Gson, and an element
     * that fails to parse is skipped. Their pictures are joined with StringUtils.listToString into
     * the group's icon URI and handed to RongYunConnectUtils.setGroupInfo.
     */
    @Override
    public void succGetGroupInfo(String targetGroupId, JSONObject jsonObject) {
        int error_code = jsonObject.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            String name = data.optString("name");
            JSONArray jsonArray = data.optJSONArray("list");

            List<GroupUserInfo> group_members = new ArrayList<GroupUserInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    GroupUserInfo userInfo = QunApplication.getGson().fromJson(jsonObject1.toString(), GroupUserInfo.class);
                    LogUtil.e("groupUserInfo:" + jsonObject1.toString());
                    group_members.add(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List<String> pic_list = new ArrayList<String>();
            if (group_members.size() > 0) {
                for (int i = 0; i < group_members.size(); i++) {
                    pic_list.add(group_members.get(i).getPic());
                }

            }
            String picstr = StringUtils.listToString(pic_list);
            Group group = new Group(targetGroupId, name, Uri.parse(picstr));
            LogUtil.e("setGroupInfo    " + picstr);
            RongYunConnectUtils.setGroupInfo(group);
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (conversationNotificationStatus != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        conversationNotificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * The busy flag is cleared before any check, so even a null or failing reply allows the next
     * batch. A non-zero error_code keeps the rows for a retry.
     */
    @Override
    public void succuploadTouchEvents(JSONObject mJsonObject) {
        isUoloading = false;
        if (mJsonObject == null) {
            return;
        }

        int error_code = mJsonObject.optInt("error_code");

        if (error_code != 0) {
            return;
        }

        touchEventInfoDao.deleteInTx(touchEventInfouploadingList);
        touchEventInfouploadingList.clear();
        String uid = SpUtils.getInstance(activity).getKeyString("uid", "");
        List<TouchEventInfo> touchEventLists = touchEventInfoDao
                .queryBuilder()
                .where(TouchEventInfoDao.Properties.Uid.eq(uid)).build().list();
        // Large backlogs drain in steps. For example, with 35 rows left, another batch starts
        // through code 6 after 5000 ms, while 15 rows wait for the next upload trigger.
        if (touchEventLists != null && touchEventLists.size() > 20) {
            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessageDelayed(msg, 5000);
        }

        JSONObject data = mJsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }

        int is_pop = data.optInt("is_pop");

        // The server can ask for a captcha with is_pop 1 in the data of the reply.
        if (is_pop == 1) {
            showDunDialog();
        }
    }

    /**
     * Stores both flags for later starts that read "is_need_upload", then sends a device report if
     * either flag is non-zero.
     */
    @Override
    public void succgetUserStatus(int is_other, int is_app) {
        SpUtils.getInstance(activity).putKeyInt("is_other", is_other);
        SpUtils.getInstance(activity).putKeyInt("is_app", is_app);
        this.is_other = is_other;
        this.is_app = is_app;
        if (is_other != 0 || is_app != 0) {
            checkdevice();
        }
    }

    /**
     * Shows the captcha at most once at a time through the static guard. It posts ShowCodeStop(1)
     * before showing and ShowCodeStop(2) when it ends. A failed validation keeps the guard set and
     * the captcha open, while success, error, cancel and close all clear the guard. The captcha is
     * built on QunApplication's current activity, which need not be this one.
     */
    private void showDunDialog() {
        LogUtil.e("showDunDialog     进入方法");
        if (isDuringShowDunDialog) {
            return;
        }
        isDuringShowDunDialog = true;

        EventBus.getDefault().post(new RefreshEvent.ShowCodeStop(1));
        CaptchaListener listener = new CaptchaListener() {
            @Override
            public void onReady() {
                // 二次验证SDK数据初始化完成
                LogUtil.e("showDunDialog     onReady");
            }

            // 二次验证结果回调
            @Override
            public void onValidate(String result, String validate, String message) {
                LogUtil.e("showDunDialog   onValidate    " + result + "    " + validate + "    " + message);
                // A non-empty validate token counts as success, and the presenter is told the
                // result either way.
                if (!TextUtils.isEmpty(validate)) {
                    presenter.isCheckSuccess(true);
                    isDuringShowDunDialog = false;
                    ToastUtils.show("验证成功");
                    EventBus.getDefault().post(new RefreshEvent.ShowCodeStop(2));

                } else {
                    presenter.isCheckSuccess(false);
                    ToastUtils.show("验证失败");
                }

            }

            @Override
            public void onError(int errorCode, String message) {
                LogUtil.e("showDunDialog  onError     " + errorCode + "      " + message);
                isDuringShowDunDialog = false;
                EventBus.getDefault().post(new RefreshEvent.ShowCodeStop(2));
            }

            @Override
            public void onCancel() {
                LogUtil.e("showDunDialog  onCancel     ");
                isDuringShowDunDialog = false;
                EventBus.getDefault().post(new RefreshEvent.ShowCodeStop(2));
            }

            @Override
            public void onClose() {
                LogUtil.e("showDunDialog  onClose     ");
                isDuringShowDunDialog = false;
                EventBus.getDefault().post(new RefreshEvent.ShowCodeStop(2));
            }
        };

        // The captcha cannot be dismissed by touching outside or by a close button, and it allows
        // up to 3 failed retries before its fallback.
        CaptchaConfiguration config = new CaptchaConfiguration.Builder() // 二次验证id
                .captchaId("YOUR_CAPTCHA_ID")
                // 异步监听
                .listener(listener)
                .debug(true)
                .touchOutsideDisappear(false)
                .useDefaultFallback(true)
                // 最大重试次数
                .failedMaxRetryCount(3)
                .hideCloseButton(true)
                .build(QunApplication.getInstance().getCurrentActivity());
        Captcha.getInstance().init(config).validate();
    }

    /**
     * True when any stored article has this id. articlesDao must already be set, which
     * failSavearticle does before calling it.
     */
    private boolean isEcho(String articlesId) {
        List<Articles> lists = articlesDao.queryBuilder()
                .where(ArticlesDao.Properties.ArticlesId.eq(articlesId))
                .list();
        if (lists != null && lists.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps only the latest gyroscope reading, overwriting the previous one. Other sensor types
     * are ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            angle[0] = event.values[0];
            angle[1] = event.values[1];
            angle[2] = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 防止快速点击
     *
     * @return boolean true 屏蔽本次点击
     */
    public synchronized boolean isFastClick() {
        // A click is blocked when it comes within 2000 ms of the last accepted click, and blocked
        // clicks do not move that time. For example, clicks at 0, 1500 and 2100 ms are accepted,
        // blocked and accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
