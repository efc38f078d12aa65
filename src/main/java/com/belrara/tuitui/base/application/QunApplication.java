package com.belrara.tuitui.base.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.greendao.greendao.ArticlesDao;
import com.belrara.tuitui.greendao.greendao.DaoMaster;
import com.belrara.tuitui.greendao.greendao.DaoSession;
import com.belrara.tuitui.greendao.greendao.HasSendAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.TouchEventInfoDao;
import com.belrara.tuitui.greendao.greendao.UnSendAwardInfoDao;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.rong.ReadPacketMessageProvider;
import com.belrara.tuitui.rong.RedPacketMessage;
import com.belrara.tuitui.util.XActivityManager;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.toolutil.LogUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * The real application, started by SophixStubApplication. It opens the local database and sets up
 * the IM, push, share, statistics and X5 web SDKs.
 */
public class QunApplication extends Application {

    public static final String WX_APP_ID = "WX_APP_ID";
    /** WeChat app of the older registration, used when the server asks for it (error -6). */
    public static final String OLD_WX_APP_ID = "OLD_WX_APP_ID";
    /** Which of the two WeChat apps weChatApi is registered with; compared by reference. */
    public static String CURRENT_WX_APP_ID = WX_APP_ID;
    private static final String QQ_APP_ID = "QQ_APP_ID";
    private static final String UMENG_APP_KEY = "UMENG_APP_KEY";
    private static final String DB_NAME = "tuitui-db";

    public static IWXAPI weChatApi;
    public static Tencent mTencent;
    /** The WeChat auth under way is a login (not a withdrawal binding). */
    public static boolean isWXLogin;
    /** The WeChat auth under way binds the withdrawal account. */
    public static boolean isWXShowQuan;
    /** A login-expired dialog is showing or the user chose to leave; reset at login. */
    public static boolean cancelState;
    /** Set at login: the feeds pull fresh data. */
    public static boolean recPull;
    /** Set when the X5 core has loaded. */
    public static boolean x5Success;
    /** Latest version name and code the server reports (api/token). */
    public static String version;
    public static int versionInt;

    private static QunApplication instance;
    private static final Gson gson = new Gson();

    private DaoSession daoSession;
    /** Request retries counted per URL. */
    private Map<String, Integer> mapCount = new HashMap<>();
    private UserInfo userInfo;

    public static QunApplication getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XActivityManager.addActivityListener(this);
        ToastUtils.init(this);

        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();

        RongIM.init(this, Constants.RONGAPPKEY);
        RongIM.registerMessageType(RedPacketMessage.class);
        RongIM.registerMessageTemplate(new ReadPacketMessageProvider());

        JPushInterface.setDebugMode(Constants.DEBUG_MODE);
        JPushInterface.init(this);

        String channel = RequestAtom.getAppMetaData(this, "UMENG_CHANNEL");
        UMConfigure.preInit(this, UMENG_APP_KEY, channel);
        UMConfigure.init(this, UMENG_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");

        weChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        weChatApi.registerApp(WX_APP_ID);
        CURRENT_WX_APP_ID = WX_APP_ID;
        mTencent = Tencent.createInstance(QQ_APP_ID, this);

        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean success) {
                x5Success = success;
                LogUtil.e("X5 内核加载 " + success);
            }
        });
    }

    /** Name of the process that runs this code, or null when it cannot be found. */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** The activity resumed last, or null. */
    public Activity getCurrentActivity() {
        return XActivityManager.getInstance().getCurrentActivity();
    }

    public Map<String, Integer> getMapCount() {
        return mapCount;
    }

    public void setMapCount(Map<String, Integer> mapCount) {
        this.mapCount = mapCount;
    }

    /** Keeps the signed-in user's profile. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ArticlesDao getArticlesDao() {
        return daoSession.getArticlesDao();
    }

    public TemporaryAwardInfoDao getTemporaryRewardDao() {
        return daoSession.getTemporaryAwardInfoDao();
    }

    public UnSendAwardInfoDao getUnSendRewardDao() {
        return daoSession.getUnSendAwardInfoDao();
    }

    public HasSendAwardInfoDao getHasSendRewardDao() {
        return daoSession.getHasSendAwardInfoDao();
    }

    public TouchEventInfoDao getTouchEventInfoDao() {
        return daoSession.getTouchEventInfoDao();
    }
}
