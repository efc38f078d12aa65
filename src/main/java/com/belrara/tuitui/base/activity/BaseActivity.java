/*
 * Base screen for every page of the app: it wires a presenter to the page, sets up the status bar
 * and transition animations, and registers the page with a shared activity list. Once the user is
 * logged in, it records page entries, page exits and tapping, flinging and long-press gestures in
 * a local touch-event table, and posts an upload event once a user has more than 20 rows stored.
 * On each resume it checks the clipboard after a delay for a code wrapped in "£" marks and sends
 * it to the server. The server's answer either opens a target page straight away or shows a popup,
 * and in that case also stores a pending reward row. A shared preferences store supplies the login
 * flag, uid and base URLs for all of these steps.
 */
package com.belrara.tuitui.base.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.belrara.tuitui.R;
import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.db.TouchEventInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.greendao.greendao.TouchEventInfoDao;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.InputInviteCodeActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.ClipboardHelper;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.belrara.tuitui.web.NewWebActivity;
import com.belrara.tuitui.web.util.ProgressHUD;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.ExpressionGridFragment;
import com.toolutil.ActivityManager;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * V is the view interface the presenter drives and T is the presenter; onCreate casts this page to
 * V, so a subclass whose presenter is not null must implement V.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends FragmentActivity
        implements View.OnClickListener, ExpressionGridFragment.ExpressionClickListener,
        ExpressionGridFragment.ExpressionDeleteClickListener {
    /**
     * Obtained from the application in onCreate; every logging path checks it for null before
     * inserting.
     */
    private TouchEventInfoDao touchEventInfoDao;

    /**
     * Table for pending share rewards written by AddShareDb; obtained from the application and
     * null-checked before each insert.
     */
    private TemporaryAwardInfoDao temporaryRewardDao;

    private ProgressHUD mProgressHUD;

    /**
     * Holds this same instance, assigned first thing in onCreate, so anonymous callbacks and
     * static helpers can use the page as a Context.
     */
    public BaseActivity baseActivity;
    /**
     * 输入法管理器
     */
    protected InputMethodManager inputMethodManager;
    /**
     * presenter
     */
    public T presenter;

    /**
     * Created near the end of onCreate and cleared in onDestroy; addDisposable also creates it if
     * it is still null.
     */
    public CompositeDisposable mCompositeDisposable;

    /**
     * 初始化Presenter(存在时)
     *
     * @return 返回null或者初始化后的Presenter
     */
    public abstract T initPresenter();


    /**
     * Setup order matters: the presenter is attached before setView so subclass layout code can
     * use it, init runs before getData, and the page is registered and the gesture detector built
     * only after both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything below that calls SpUtils or builds intents with
        // baseActivity.
        baseActivity = this;

        touchEventInfoDao = QunApplication.getInstance().getTouchEventInfoDao();

        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        // Enter animation; finish() applies the matching right-side exit animation.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        //页面被系统回收后重建时，结束所有页面并跳转到临时页面
        if (savedInstanceState != null) {
            // onCreate does not return after this redirect, so the rest of the setup still runs
            // for this restored instance.
            ActivityManager.getInstance().finishActivitys();
            Intent intent = new Intent(baseActivity, TempPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.switchTo(baseActivity, intent);
        }


        // initPresenter may return null; the attach below and the presenter.onDestroy call in
        // onDestroy both skip a null presenter.
        presenter = initPresenter();
        if (!isTaskRoot()) { //判断当前的activity是否是应用的首页
            Intent intent = getIntent();
            String action = intent.getAction();
            // A launcher intent (ACTION_MAIN plus CATEGORY_LAUNCHER) reaching a page that is not
            // the task root means the app is already running. Returning here skips attach,
            // setView, registration, logging and gesture setup.
            if (!StringUtils.isNullOrEmpty(action)) {  //从桌面图标再次启动且不是任务根时直接结束
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        // Kept for subclasses that show or hide the soft keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (presenter != null) {
            presenter.attach((V) this);
        }
        setView();
        // API 19 and above get a translucent status bar; the StatusBarUtil calls below then make
        // it transparent, switch it to light mode and tint it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_f5f6f6);
        // One vendor needs an extra call for status-bar text colour; the manufacturer string is
        // compared case-insensitively.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {//oppo系统
            StatusBarUtil.setOPPOStatusTextColor(true, this);
        }

        // Subclass hooks; init runs first, so getData can rely on what init prepared.
        init();
        getData();

        // The reference is created once per instance; onDestroy passes the same referent to
        // removeActivity.
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(this);
        }
        ActivityManager.getInstance().addActivity(weakReference.get());
        LogUtil.e("ActivityManager统计进入了       " + baseActivity.getLocalClassName());

        // Type 2 rows record page visits by class name. After each insert all rows for the uid are
        // counted, and the 21st row (more than 20) posts an upload event; each insert after that
        // posts it again until rows are removed elsewhere.
        if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

            if (touchEventInfoDao != null) {
                TouchEventInfo touchEventInfo = new TouchEventInfo();
                String uid = SpUtils.getInstance(baseActivity).getKeyString("uid", "");
                touchEventInfo.setUid(uid);
                touchEventInfo.setType(2);
                touchEventInfo.setClass_name("进入了" + baseActivity.getLocalClassName());
                touchEventInfo.setDate(System.currentTimeMillis());
                touchEventInfoDao.insert(touchEventInfo);
                // The query re-reads the uid from preferences, which matches the uid stored just
                // above unless it changed in between.
                List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                        .where(TouchEventInfoDao.Properties.Uid
                                .eq(SpUtils.getInstance(baseActivity).getKeyString("uid", "")))
                        .build().list();

                if (infoList != null && infoList.size() > 20) {
                    EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                }
            }
        }

        // Created after init and getData, so a subclass that subscribes in those hooks goes
        // through addDisposable, which creates the container if it is null.
        mCompositeDisposable = new CompositeDisposable();

        // Built last; dispatchTouchEvent uses it for every touch event from then on.
        mGestureDetector = new GestureDetector(this, listener);

    }


    private GestureDetector mGestureDetector;

    /**
     * Gesture callbacks that log events and, when logged in, save type 1 touch rows. touch_type is
     * 1 for a confirmed single tap, 2 for a double tap, 3 for a fling and 4 for a long press, each
     * followed by the same more-than-20 upload check.
     */
    private final GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {


        // Fires only after the double-tap timeout shows no second tap, so a double tap is never
        // also saved as a single tap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----单击!  x: " + e.getX() + "     Y:" + e.getY());

            if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

                if (touchEventInfoDao != null) {
                    TouchEventInfo touchEventInfo = new TouchEventInfo();
                    touchEventInfo.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
                    touchEventInfo.setType(1);
                    touchEventInfo.setTouch_type(1);
                    touchEventInfo.setTouch_X(e.getX());
                    touchEventInfo.setTouch_Y(e.getY());
                    touchEventInfo.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(touchEventInfo);
                    List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                            .where(TouchEventInfoDao.Properties.Uid
                                    .eq(SpUtils.getInstance(baseActivity).getKeyString("uid", "")))
                            .build().list();
                    if (infoList != null && infoList.size() > 20) {
                        EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                    }
                }
            }

            return super.onSingleTapConfirmed(e);
        }

        // Only logs; the double tap is saved in onDoubleTapEvent once its finger lifts.
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            LogUtil.e("SimpleOnGestureListener-----双击按下  x: " + e.getX() + "     Y:" + e.getY());
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // The second tap sends its down, move and up events here, so filtering on ACTION_UP
            // saves exactly one row per double tap.
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                LogUtil.e("SimpleOnGestureListener-----双击抬起  x: " + e.getX() + "     Y:" + e.getY());

                if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

                    if (touchEventInfoDao != null) {
                        TouchEventInfo touchEventInfo = new TouchEventInfo();
                        touchEventInfo.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
                        touchEventInfo.setType(1);
                        touchEventInfo.setTouch_type(2);
                        touchEventInfo.setTouch_X(e.getX());
                        touchEventInfo.setTouch_Y(e.getY());
                        touchEventInfo.setDate(System.currentTimeMillis());
                        touchEventInfoDao.insert(touchEventInfo);
                        List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                                .where(TouchEventInfoDao.Properties.Uid
                                        .eq(SpUtils.getInstance(baseActivity).getKeyString("uid", "")))
                                .build().list();

                        if (infoList != null && infoList.size() > 20) {
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }
            }
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {

            LogUtil.e("SimpleOnGestureListener-----按下 x: " + e.getX() + "     Y:" + e.getY());
            return super.onDown(e);
        }

        // e1 is the down event and e2 the up event. The row keeps both points plus velocities in
        // pixels per second, which the detector reports as signed values.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.e("SimpleOnGestureListener-----onFling拖、拽、扔    手指按下时的 MotionEvent x: " + e1.getX()
                    + "    y:" + e1.getY()
                    + "   手指抬起时的 MotionEvent x:" + e2.getX()
                    + "   y:" + e2.getY()
                    + "     速度" + velocityX + "     " + velocityY);

            if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

                if (touchEventInfoDao != null) {
                    TouchEventInfo touchEventInfo = new TouchEventInfo();
                    touchEventInfo.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
                    touchEventInfo.setType(1);
                    // Fling is the only touch type that also fills the touch_up and speed columns.
                    touchEventInfo.setTouch_type(3);
                    touchEventInfo.setTouch_X(e1.getX());
                    touchEventInfo.setTouch_Y(e1.getY());
                    touchEventInfo.setTouch_up_X(e2.getX());
                    touchEventInfo.setTouch_up_Y(e2.getY());
                    touchEventInfo.setSpeed_X(velocityX);
                    touchEventInfo.setSpeed_Y(velocityY);
                    touchEventInfo.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(touchEventInfo);
                    List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                            .where(TouchEventInfoDao.Properties.Uid
                                    .eq(SpUtils.getInstance(baseActivity)
                                            .getKeyString("uid", "")))
                            .build().list();

                    if (infoList != null && infoList.size() > 20) {
                        EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                    }
                }
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // Log-only callbacks; nothing is stored for show-press, tap-up or down.
        @Override
        public void onShowPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----onShowPress x: " + e.getX() + "     Y:" + e.getY());
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            LogUtil.e("SimpleOnGestureListener-----onSingleTapUp x: " + e.getX() + "     Y:" + e.getY());
            return super.onSingleTapUp(e);
        }

        // A long press is saved as touch_type 4 at the press point.
        @Override
        public void onLongPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----长按 x: " + e.getX() + "     Y:" + e.getY());

            if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

                if (touchEventInfoDao != null) {
                    TouchEventInfo touchEventInfo = new TouchEventInfo();
                    touchEventInfo.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
                    touchEventInfo.setType(1);
                    touchEventInfo.setTouch_type(4);
                    touchEventInfo.setTouch_X(e.getX());
                    touchEventInfo.setTouch_Y(e.getY());
                    touchEventInfo.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(touchEventInfo);
                    List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                            .where(TouchEventInfoDao.Properties.Uid
                                    .eq(SpUtils.getInstance(baseActivity).getKeyString("uid", "")))
                            .build().list();

                    if (infoList != null && infoList.size() > 20) {
                        EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                    }
                }
            }

            super.onLongPress(e);
        }

        // Scrolls are passed through without being logged or stored.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    /**
     * 事件最先传递的地方，先交给手势识别
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before normal dispatch, and its return value is ignored,
        // so gesture logging never consumes or blocks touches to the page's views.
        mGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    /**
     * 根据坐标判断是否在该view中
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        // A null view counts as a hit. Bounds use screen coordinates and measured size with
        // inclusive edges: a view at (100,200) sized 50x30 contains x=150, y=230 and also the
        // corner x=100, y=200.
        if (view == null) {
            return true;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * A clipboard check runs one second after each resume unless the top task's top activity is
     * TempPageActivity or InputInviteCodeActivity; onPause cancels the pending check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!isActivityTop(TempPageActivity.class, baseActivity)) {
            if (!isActivityTop(InputInviteCodeActivity.class, baseActivity)) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

    }

    /**
     * Message 0 is the only message used; it triggers the clipboard read on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getStrFromClipboard();
        }
    };

    /**
     * 添加Subscription
     */
    public void addDisposable(Disposable subscription) {
        // Safe to call before onCreate creates the container, because a missing container is
        // created lazily.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * 清除所有Subscription
     */
    public void clearDisposable() {
        // clear() disposes every held subscription but keeps the container usable, so
        // addDisposable can still add to it afterwards.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Compares the class name of the top activity of the most recent task with cls, so it answers
     * for whichever page is in front, not for this instance.
     */
    private boolean isActivityTop(Class cls, Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String cName = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return cName.equals(cls.getName());
    }

    /**
     * Pulls a code out of the first clipboard item, clears the clipboard and sends the code to
     * getUrl. Empty text, text of two or fewer characters, text without two separate "£" marks,
     * and text equal to the last stored copy all stop it earlier.
     */
    private void getStrFromClipboard() {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData clip = cmb.getPrimaryClip();
            if (clip != null) {
                // Only the first clip item is looked at; any others are ignored.
                ClipData.Item item = clip.getItemAt(0);
                if (item == null) {
                    return;
                }
                if (item.getText() == null) {
                    return;
                }
                String text = item.getText().toString();
                if (StringUtils.isNullOrEmpty(text)) {
                    return;
                }
                if (text.length() <= 2) {
                    return;
                }

                // The stored copy is read and then reset to "" at once, so the equality check
                // below can match at most once for each value stored.
                String current_copy_code = SpUtils.getInstance(baseActivity).getKeyString("current_copy_code", "");
                SpUtils.getInstance(baseActivity).putKeyString("current_copy_code", "");

                // 口令码夹在两个"£"之间
                int start_index = text.indexOf("£");
                // With a single "£", indexOf and lastIndexOf are equal, so start+1 > end and the
                // method returns; "££" gives start+1 == end, an empty code, and it returns as
                // well.
                int end_index = text.lastIndexOf("£");
                LogUtil.e("xxxxxxx    " + start_index + "     " + end_index);
                if (start_index < 0) {
                    return;
                }
                if (end_index < 0) {
                    return;
                }
                if (start_index + 1 > end_index) {
                    return;
                }
                if (start_index + 1 == end_index) {
                    return;
                }
                // Example: "ab£XYZ£cd" gives start 2+1=3 and end 6, so substring(3,6) is "XYZ".
                // Only the outermost marks count, so "£a£b£" yields "a£b".
                start_index = text.indexOf("£") + 1;
                end_index = text.lastIndexOf("£");

                String word_code = text.substring(start_index, end_index);
                // The clipboard is cleared before the duplicate check, so a code is processed at
                // most once even if the page resumes again.
                ClipboardHelper.getInstance(baseActivity).clearClip();
                // Compares the whole clipboard text, not the extracted code, with the stored copy.
                if (text.equals(current_copy_code)) {
                    return;
                } else {
                    if (!StringUtils.isNullOrEmpty(word_code)) {
                        // A logged-out user's code is also kept under current_copy_logincode.
                        if (!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {
                            SpUtils.getInstance(baseActivity).putKeyString("current_copy_logincode", word_code);
                        }


                        // The lookup runs whether or not the user is logged in; JumpByUrl and the
                        // popup callback handle the login state later.
                        getUrl(word_code);
                    }
                }

            }
        }

    }

    /**
     * Posts the code to the article base URL plus "article/getToUrl" through CheckToken. A
     * non-zero error_code only logs error_msg, and the no-network listener does nothing.
     */
    public void getUrl(String encode) {
        Map<String, String> params = new HashMap<>();
        params.put("word_code", encode + "");
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getToUrl",
                null, params, null, "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getToUrl:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getToUrl:" + response.toString());
                        // optInt returns 0 when error_code is missing, so a reply without that
                        // field is handled as success.
                        int errorCode = response.optInt("error_code");
                        if (errorCode == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {

                                String to_url = data.optString("to_url");
                                // to_flag 1 jumps straight to to_url and passes from=2 to
                                // JumpByUrl; to_flag 2 uses the popup path; any other value does
                                // nothing.
                                int to_flag = data.optInt("to_flag");
                                if (to_flag == 1) {//直接跳转
                                    if (!StringUtils.isNullOrEmpty(to_url)) {
                                        JumpByUrl(to_url, 2, 0);
                                    }
                                } else if (to_flag == 2) {//弹框提示
                                    // These fields are read only for to_flag 2; produce_code_uid
                                    // defaults to 0 when the server leaves it out.
                                    String button_tips = data.optString("button_tips");
                                    String h5_url = data.optString("h5_url");
                                    int produce_code_uid = data.optInt("produce_code_uid", 0);
                                    // Without an h5_url nothing happens: no reward row and no
                                    // popup.
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        // The reward row is written before the popup decision, so
                                        // it is stored even when type 7 with a positive sharer uid
                                        // skips the popup.
                                        AddShareDb(to_url, produce_code_uid);
                                        int type = data.optInt("type");
                                        //type为7且有分享者uid时不弹框
                                        if (type != 7 || produce_code_uid <= 0) {
                                            // The popup button runs the DialogListener; closing
                                            // the popup any other way is handled by DialogHelper
                                            // and does not reach this code.
                                            DialogHelper.ShowH5Pop(getSupportFragmentManager(), baseActivity,
                                                    h5_url, "",
                                                    button_tips, new DialogListener() {
                                                        @Override
                                                        public void handleMessage() {
                                                            //去领取
                                                            if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {
                                                                // A logged-in user jumps with from=3, and the sharer
                                                                // uid is passed along.
                                                                if (!StringUtils.isNullOrEmpty(to_url)) {
                                                                    JumpByUrl(to_url, 3, produce_code_uid);
                                                                }
                                                            } else {
                                                                // When logged out, the sharer uid and target URL are
                                                                // kept in preferences, presumably so the login flow
                                                                // can resume the jump. The login screen is started
                                                                // before the registered pages are finished.
                                                                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("produce_code_uid", produce_code_uid);

                                                                Intent intent = new Intent(baseActivity, LoginActivityNew.class);
                                                                baseActivity.startActivity(intent);
                                                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("needJumpUrl", to_url);
                                                                ActivityManager.getInstance().finishActivitys();
                                                            }
                                                        }
                                                    });
                                        }

                                    }
                                }
                            }

                        } else {
                            // Failures are only logged here, unlike HandleInvitation, which shows
                            // a toast.
                            LogUtil.e(response.optString("error_msg"));
                        }
                    }
                }, new NoNetListener() {
                    // No-network case is deliberately a no-op for this background lookup.
                    @Override
                    public void handleMessage() {

                    }
                });

    }

    /**
     * 把分享链接记录到临时奖励数据库
     */
    private void AddShareDb(String to_url, int produce_code_uid) {
        // Stores a pending reward only for a logged-in user, a non-empty URL with a host, and one
        // of two hosts. For "web" both aid and type must be present; for "chatRoom"
        // produce_code_uid must be above 0.
        if (!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(to_url)) {
            return;
        }

        Uri uri = Uri.parse(to_url);
        if (uri == null) {
            return;
        }
        String type = "";
        String host = uri.getHost();
        if (StringUtils.isNullOrEmpty(host)) {
            return;
        }
        if (host.equals("web")) {
            String url = uri.getQueryParameter("url");
            String decodedUrl = "";
            decodedUrl = Md5Utils.toURLDecoder(url);

            String aid = uri.getQueryParameter("aid");
            String cid = uri.getQueryParameter("cid");
            type = uri.getQueryParameter("type");
            String circleId = uri.getQueryParameter("circleId");
            String recUid = uri.getQueryParameter("recUid");
            String en_code = uri.getQueryParameter("en_code");

            // An empty aid or empty type writes no row; the empty branches exist only to skip
            // those cases.
            if (StringUtils.isNullOrEmpty(aid)) {

            } else {
                if (StringUtils.isNullOrEmpty(type)) {

                } else {

                    //数据库添加
                    TemporaryAwardInfo temporary_reward_bean = new TemporaryAwardInfo();
                    // Row type 4 marks an article share. circle_id, encode and uid come from the
                    // link and preferences, and is_egg, look_type and info_from are fixed values.
                    temporary_reward_bean.setCircle_id(circleId);
                    temporary_reward_bean.setEncode(en_code);
                    temporary_reward_bean.setType(4);
                    temporary_reward_bean.setIs_egg(0);
                    temporary_reward_bean.setLook_type(0);
                    temporary_reward_bean.setInfo_from(3);
                    temporary_reward_bean.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
                    temporary_reward_bean.setDate(System.currentTimeMillis());

                    // article_from is 2 for types 1 and 4, 1 for types 5 to 8, and left unset for
                    // any other type.
                    if (type.equals("1") || type.equals("4")) {
                        temporary_reward_bean.setArticle_from(2);
                    } else if (type.equals("5") || type.equals("6") || type.equals("7") || type.equals("8")) {
                        temporary_reward_bean.setArticle_from(1);
                    }
                    // type must be a decimal integer string here; parseInt throws
                    // NumberFormatException on anything else, for example "4a".
                    temporary_reward_bean.setArticle_type(Integer.parseInt(type));

                    // A null DAO silently drops the row.
                    if (temporaryRewardDao != null) {
                        temporaryRewardDao.insert(temporary_reward_bean);
                    }
                }
            }
        } else if (host.equals("chatRoom") && produce_code_uid > 0) {
            // Row type 5 marks a chat-room share and records the sharer uid as chat_room_uid.
            String room_id = uri.getQueryParameter("room_id");
            TemporaryAwardInfo temporary_reward_bean = new TemporaryAwardInfo();
            temporary_reward_bean.setType(5);
            temporary_reward_bean.setEncode("");
            temporary_reward_bean.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid", ""));
            temporary_reward_bean.setDate(System.currentTimeMillis());
            temporary_reward_bean.setChat_room_uid(produce_code_uid);

            // chat_room_id is set only when room_id is present, and it must be numeric for
            // parseInt.
            if (!StringUtils.isNullOrEmpty(room_id)) {
                temporary_reward_bean.setChat_room_id(Integer.parseInt(room_id));
            }

            if (temporaryRewardDao != null) {
                temporaryRewardDao.insert(temporary_reward_bean);
            }
        }
    }

    /**
     * 跳转的地方
     *
     * @param url
     */
    private void JumpByUrl(String url, int from, int produce_code_uid) {

        // Routes an app link by host. A logged-out user is always sent to login with every
        // registered page finished, whatever the link. from becomes the db_type extra on article
        // pages: 2 for a direct jump, 3 for a jump from the popup.
        if (!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {
            ActivityManager.getInstance().finishActivitys();
            ActivityUtils.switchTo(baseActivity, LoginActivityNew.class);
            return;
        }


        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if (StringUtils.isNullOrEmpty(host)) {
            return;
        }
        // "user" opens the user's recommendation page; a missing uid parameter is passed on as
        // null.
        if (host.equals("user")) {
            String uid = uri.getQueryParameter("uid");

            Intent intent = new Intent(baseActivity, UserRecActivity.class);
            intent.putExtra("userUid", uid);
            intent.putExtra("type", "0");
            startActivity(intent);
        } else if (host.equals("web")) {
            // Md5Utils.toURLDecoder is used on the url parameter, which may be null when the link
            // has no url parameter.
            String url_String = uri.getQueryParameter("url");
            String decodedUrl = "";
            decodedUrl = Md5Utils.toURLDecoder(url_String);

            String aid = uri.getQueryParameter("aid");
            String cid = uri.getQueryParameter("cid");
            String type = uri.getQueryParameter("type");
            String circleId = uri.getQueryParameter("circleId");
            String recUid = uri.getQueryParameter("recUid");
            String en_code = uri.getQueryParameter("en_code");

            // Without an aid the link is a plain web page; with an aid, type picks the screen: 4
            // video, 1 text article, and 5, 6, 7 or 9 user recommendation detail.
            if (StringUtils.isNullOrEmpty(aid)) {
                Intent intent = new Intent(baseActivity, NewWebActivity.class);
                intent.putExtra("urlString", decodedUrl);
                intent.putExtra("type", "0");
                ActivityUtils.switchTo(baseActivity, intent);
            } else {
                if (!StringUtils.isNullOrEmpty(type) && type.equals("4")) {
                    //视频文章的点击事件
                    Intent intent = new Intent(baseActivity, VideoDetailActivity.class);
                    intent.putExtra("aid", aid);
                    intent.putExtra("en_code", en_code);
                    intent.putExtra("circle_id", circleId);
                    intent.putExtra("rec_uid", recUid);
                    intent.putExtra("db_type", from);

                    ActivityUtils.switchTo(baseActivity, intent);
                } else {

                    if (!StringUtils.isNullOrEmpty(type) && type.equals("1")) {
                        //文字文章的点击事件
                        Intent intent = new Intent(baseActivity, WebDetailActivity.class);
                        intent.putExtra("urlString", decodedUrl);
                        intent.putExtra("type", "0");

                        intent.putExtra("aid", aid);
                        intent.putExtra("circle_id", circleId);
                        intent.putExtra("rec_uid", recUid);
                        intent.putExtra("en_code", en_code);
                        intent.putExtra("db_type", from);

                        ActivityUtils.switchTo(baseActivity, intent);
                    } else if (!StringUtils.isNullOrEmpty(type) &&
                            (type.equals("5") || type.equals("6") || type.equals("7") || type.equals("9"))) {
                        // This branch uses different extra keys (t_aid, circleId, recUid) from the
                        // video and text pages, and calls startActivity directly rather than
                        // ActivityUtils.switchTo.
                        Intent intent = new Intent(baseActivity, UserRecDetailActivity.class);
                        //t_aid
                        intent.putExtra("t_aid", aid + "");
                        intent.putExtra("circleId", circleId);
                        intent.putExtra("recUid", recUid);
                        intent.putExtra("en_code", en_code);
                        intent.putExtra("db_type", from);
                        startActivity(intent);
                    }
                }

            }
        } else if (host.equals("my")) {
            // Tab switches are posted as sticky events, so the main screen receives them even if
            // it subscribes after this post. Registered pages other than the one kept by
            // finishAllExceptActivity are then closed so it shows.
            if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {
                EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(3));
                ActivityManager.getInstance().finishAllExceptActivity();
            }

        } else if (host.equals("recList")) {
            // "recList" selects tab 0 and "task" selects tab 2.
            EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
            ActivityManager.getInstance().finishAllExceptActivity();
        } else if (host.equals("task")) {
            EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(2));
            ActivityManager.getInstance().finishAllExceptActivity();
        } else if (host.equals("main")) {
            String is_tab = uri.getQueryParameter("index");
            // index 1 to 4 maps to tabs 0 to 3 and a missing index maps to tab 0. Any other index
            // posts nothing, but other pages are still finished below.
            if (StringUtils.isNullOrEmpty(is_tab)) {
                EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
            } else {
                if (is_tab.equals("1")) {
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                } else if (is_tab.equals("2")) {
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(1));
                } else if (is_tab.equals("3")) {
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(2));
                } else if (is_tab.equals("4")) {
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(3));
                }

            }
            ActivityManager.getInstance().finishAllExceptActivity();
        } else if (host.equals("shifu")) {
            // "shifu" needs a non-empty code parameter, which is then resolved by
            // HandleInvitation.
            String inviation_Code = uri.getQueryParameter("code");
            if (!StringUtils.isNullOrEmpty(inviation_Code)) {
                HandleInvitation(inviation_Code);
            }
        } else if (host.equals("withdrawal")) {
            // The withdrawal page URL comes from the cash_out_url preference, not from the link.
            Intent intent = new Intent(baseActivity, NewWebActivity.class);
            intent.putExtra("urlString", SpUtils.getInstance(baseActivity).getKeyString("cash_out_url", ""));
            startActivity(intent);
        }
    }


    /**
     * If a chat id is stored and equals crid, the chat opens directly; if none is stored, or a
     * different id is stored, joinRoom asks the server first.
     */
    private void joinChatRoom(String crid, int pid) {
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance(baseActivity).getKeyString("current_chat_id", ""))) {
            joinRoom(crid, pid);
        } else {
            if (SpUtils.getInstance(baseActivity).getKeyString("current_chat_id", "").equals("" + crid)) {
                Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                intent.putExtra("targetGroupId", SpUtils.getInstance(baseActivity).getKeyString("current_chat_id", ""));
                startActivity(intent);
            } else {
                joinRoom(crid, pid);
            }
        }


    }

    /**
     * 加入聊天室
     */
    public void joinRoom(String crid, int pid) {

        // Posts crid, pid and type "1" to the group base URL plus "group/addChatRoom". Success and
        // -2 both store the room id and open the chat; -3, -4, -5 and -7 show error_msg in a
        // reminder dialog; other codes go to CodeUtil.dealCode.
        CheckToken check = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("crid", crid + "");
        params.put("pid", pid + "");
        params.put("type", "1");
        check.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/addChatRoom", null, params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("joinChatRoom:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("joinChatRoom:" + response.toString());
                int errorCode = response.optInt("error_code");
                String error_Msg = response.optString("error_msg");
                if (errorCode == 0) {
                    //进入聊天群

                    JSONObject data = response.optJSONObject("data");
                    // On success the stored id is the server's data.crid when data exists,
                    // otherwise the requested crid; the chat is still opened with the requested
                    // crid.
                    String chat_url = crid;
                    if (data != null) {
                        chat_url = data.optString("crid");
                    }
                    SpUtils.getInstance(baseActivity).putKeyString("current_chat_id", chat_url);

                    Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                    intent.putExtra("targetGroupId", crid);
                    startActivity(intent);

                } else if (errorCode == -2) {
                    // -2 opens the chat the same way as success, but stores the requested crid.
                    SpUtils.getInstance(baseActivity).putKeyString("current_chat_id", crid);

                    Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                    intent.putExtra("targetGroupId", crid);
                    startActivity(intent);
                } else if (errorCode == -7) {
                    DialogHelper.showRemindDialog(baseActivity,
                            "", error_Msg, "知道了", null);
                } else if (errorCode == -3) {
                    DialogHelper.showRemindDialog(baseActivity, "",
                            error_Msg, "知道了", null);
                } else if (errorCode == -4) {
                    DialogHelper.showRemindDialog(baseActivity, "",
                            error_Msg, "知道了", null);
                } else if (errorCode == -5) {
                    DialogHelper.showRemindDialog(baseActivity, "",
                            error_Msg, "知道了", null);
                } else {
                    CodeUtil.dealCode(baseActivity, errorCode, error_Msg);
                }
            }
        }, new NoNetListener() {
            // No-network case does nothing, so the user gets no feedback from this method.
            @Override
            public void handleMessage() {

            }
        });
    }

    /**
     * 根据邀请码就跳转
     */
    private void HandleInvitation(String inviation_Code) {
        // Posts the invite code as p_code to the user base URL plus "user/inviteUrl". On success a
        // non-empty url is URL-decoded and opened in the web page; an empty url does nothing; a
        // non-zero error_code shows error_msg as a toast.
        Map<String, String> params = new HashMap<>();
        params.put("p_code", inviation_Code);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString(
                        "user_url", "") + "user/inviteUrl",
                null,
                params,
                null,
                "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("handleInvitation:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("handleInvitation:" + response.toString());
                        int errorCode = response.optInt("error_code");
                        if (errorCode == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                String url = data.optString("url");

                                if (StringUtils.isNullOrEmpty(url)) {

                                } else {
                                    // The server returns the URL encoded, so it is decoded before
                                    // being passed as urlString.
                                    url = Md5Utils.toURLDecoder(url);
                                    Intent intent = new Intent(baseActivity, NewWebActivity.class);
                                    intent.putExtra("urlString", url);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            ToastUtils.show(response.optString("error_msg"));
                        }
                    }

                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }
        );
    }

    /**
     * Removing message 0 cancels a clipboard check still waiting from onResume when the page
     * leaves the foreground within its one-second delay.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Mirrors onCreate: detaches the presenter, saves a type 2 "left" row (with the same
     * more-than-20 upload check) when logged in, and unregisters the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        LogUtil.e("ActivityManager统计离开了       " + baseActivity.getLocalClassName());


        if (SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState", false)) {

            if (touchEventInfoDao != null) {
                TouchEventInfo touchEventInfo = new TouchEventInfo();
                String uid = SpUtils.getInstance(baseActivity).getKeyString("uid", "");
                touchEventInfo.setUid(uid);
                touchEventInfo.setType(2);
                touchEventInfo.setClass_name("离开了" + baseActivity.getLocalClassName());
                touchEventInfo.setDate(System.currentTimeMillis());
                touchEventInfoDao.insert(touchEventInfo);
                List<TouchEventInfo> infoList = touchEventInfoDao.queryBuilder()
                        .where(TouchEventInfoDao.Properties.Uid
                                .eq(SpUtils.getInstance(baseActivity).getKeyString("uid", "")))
                        .build().list();

                if (infoList != null && infoList.size() > 20) {
                    EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                }
            }
        }

        // The weak reference may already be cleared; removeActivity then receives null.
        if (weakReference != null) {
            ActivityManager.getInstance().removeActivity(weakReference.get());
        }

        // Disposes every subscription added through addDisposable so callbacks do not reach a
        // destroyed page.
        clearDisposable();
        // Resets a static flag on MainActivity each time any page is destroyed, not only
        // MainActivity.
        MainActivity.isDuringShowDunDialog = false;

    }

    /**
     * Set once in onCreate and read in onDestroy to unregister the same page.
     */
    private WeakReference<Activity> weakReference = null;

    /**
     * 初始化
     */
    protected void init() {

    }

    /**
     * 设置layout
     */
    protected void setView() {
    }


    /**
     * Empty default so subclasses that register this page as a click listener override only what
     * they need.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 获取Intent传递的数据
     */
    protected void getData() {
    }

    /**
     * Pass-through lifecycle overrides that subclasses may extend.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Runs super.finish first, then queues the exit animation on the UI thread; when finish is
     * already called on that thread, runOnUiThread runs it immediately.
     */
    @Override
    public void finish() {
        super.finish();

        runOnUiThread(new Runnable() {
            public void run() {
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }
        });
    }

    /**
     * Public slot for an update-progress dialog; nothing here creates or dismisses it.
     */
    public AppUpdateProgressDialog progressDialog;


    /**
     * Emoji grid clicks are forwarded to the static comment-dialog helper, which handles whichever
     * comment input is open.
     */
    @Override
    public void expressionClick(String name) {
        DialogShowCommentHelper.Dialog_expressionClick(name);
    }


    /**
     * Delete presses from the emoji grid are forwarded the same way, with the pressed view.
     */
    @Override
    public void expressionDeleteClick(View v) {
        DialogShowCommentHelper.Dialog_expressionDeleteClick(v);
    }

}
