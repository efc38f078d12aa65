/*
 * Base activity for screens without a title bar. It attaches a presenter, runs the setView, init
 * and getData hooks from onCreate in a fixed order, and registers itself with a shared activity
 * manager. For logged-in users it stores screen entries and exits, and tap, double-tap, fling and
 * long-press gestures, as rows in a local touch-event table, and posts an upload event once that
 * user has more than 20 rows. On each resume it schedules a clipboard read; a code found between
 * two "£" marks is sent to the server, and the reply either routes an app URL through JumpByUrl or
 * shows an H5 dialog.
 */
package com.belrara.tuitui.base.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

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
import com.belrara.tuitui.modules.login.activity.PhoneLoginActivity;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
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

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Activity的基类
 */
public abstract class BaseActivityWithOutTitle<V, T extends BasePresenter<V>> extends AppCompatActivity
        implements View.OnClickListener, ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener {
    /**
     * Built by initPresenter in onCreate and attached before the hooks run; onDestroy calls its
     * onDestroy. It may be null, and each use checks for that.
     */
    public T presenter;
    /**
     * Set to this at the very start of onCreate; the gesture listener, handler, dialogs and HTTP
     * callbacks all use it as their context, so none of them may run before onCreate.
     */
    public BaseActivityWithOutTitle baseActivity;

    private ProgressHUD mProgressHUD;
    /**
     * Fetched only after the launcher check in onCreate, so it stays null when a duplicate
     * launcher start finishes early.
     */
    protected InputMethodManager inputMethodManager;//软键盘管理类
    public AppUpdateProgressDialog progressDialog;
    /**
     * Both DAOs come from the application object in onCreate; every insert checks for null, so a
     * missing DAO silently skips recording instead of failing.
     */
    private TouchEventInfoDao touchEventInfoDao;
    private TemporaryAwardInfoDao temporaryRewardDao;
    /**
     * Created once in onCreate and reused in onDestroy, so the same activity object that was added
     * to the activity manager is the one removed.
     */
    private WeakReference<Activity> weakReference = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        touchEventInfoDao = QunApplication.getInstance().getTouchEventInfoDao();
        temporaryRewardDao = QunApplication.getInstance().getTemporaryRewardDao();
        // Enter animation for every new screen; finish applies the matching exit pair
        // right_in/right_out.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // A non-null saved state means the system is recreating this activity. Every tracked
        // activity is finished and TempPageActivity starts in a fresh, cleared task. The rest of
        // onCreate still runs for this instance afterwards.
        if (savedInstanceState != null) {
            ActivityManager.getInstance().finishActivitys();
            Intent intent = new Intent(baseActivity, TempPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.switchTo(baseActivity, intent);
        }
        // The presenter is built before the launcher check, so a duplicate launch still creates
        // one; only attach is skipped when onCreate returns early.
        presenter = initPresenter();
        // An activity started with ACTION_MAIN and CATEGORY_LAUNCHER while it is not the root of
        // its task is finished immediately, and the rest of onCreate is skipped. The existing task
        // is then shown instead of a second copy.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (presenter != null) {
            // The unchecked cast assumes each subclass implements the view type V that its
            // presenter expects.
            presenter.attach((V) this);
        }
        // Hook order that subclasses can rely on: setView builds the layout, then the status bar
        // is made immersive, then init, then getData. All three hooks are empty here and are meant
        // to be overridden.
        setView();
        StatusBarUtil.immersive(this);
        init();
        getData();
        if (weakReference == null)weakReference = new WeakReference<>((Activity) this);
        // The activity is registered after the hooks, so the manager lists it only once its
        // content is set up.
        ActivityManager.getInstance().addActivity(weakReference.get());
        LogUtil.e("ActivityManager统计进入了       " + baseActivity.getLocalClassName());
        // The screen-entry row (type 2) is written only when LoginState is true and the local
        // class name does not contain NewWebActivity. Its class_name is the entry prefix followed
        // by the local class name.
        if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
            if(!baseActivity.getLocalClassName().contains("NewWebActivity")){
                if(touchEventInfoDao!=null){
                    TouchEventInfo entity = new TouchEventInfo();
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setType(2);
                    entity.setClass_name("进入了"+baseActivity.getLocalClassName());
                    entity.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(entity);
                    // The count covers every stored row for the current uid, from all screens and
                    // gestures, not only this one. Example: 20 rows stored, this insert makes 21,
                    // 21 > 20, so UpLoadTouchEvent(1) is posted. Nothing here deletes rows, so
                    // each later insert posts again while the count stays above 20.
                    List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                    if(tList!=null){
                        if(tList.size()>20){
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }

            }

        }
        // Built last in onCreate, after the listener field initialiser has run, because
        // dispatchTouchEvent feeds every touch to this detector.
        mGestureDetector=new GestureDetector(this, listener);
    }
    /**
     * 手势感知器
     */
    private GestureDetector mGestureDetector;

    /**
     * Every touch goes to the gesture detector first and is then dispatched normally. The
     * detector's return value is ignored, so gesture recording never consumes an event or changes
     * how views receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //将屏幕上对触摸事件让具有自定义手势识别器的对象进行处理
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 手势监听器对象
     * 构造器：
     * public GestureDetector(Context context, OnGestureListener listener)
     * public GestureDetector(Context context, OnGestureListener listener, Handler handler)
     * OnGestureListener：手势抽象接口
     * SimpleOnGestureListener:手势适配器
     */
    private final GestureDetector.SimpleOnGestureListener listener=new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----按下 x: "+e.getX()+"     Y:"+e.getY());
            return super.onDown(e);
        }

        // Fires only after the double-tap timeout passes with no second tap, so the first tap of a
        // double tap is not also stored as a single tap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----单击!  x: "+e.getX()+"     Y:"+e.getY());
            if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                if(touchEventInfoDao!=null){
                    TouchEventInfo entity = new TouchEventInfo();
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setType(1);
                    entity.setTouch_type(1);
                    // Coordinates come from the event as the activity receives it, so they are
                    // relative to the window, not to any child view.
                    entity.setTouch_X(e.getX());
                    entity.setTouch_Y(e.getY());
                    entity.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(entity);
                    List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                    if(tList!=null){
                        //将缓存的数据发送给服务器
                        if(tList.size()>20){
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----onShowPress x: "+e.getX()+"     Y:"+e.getY());
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Logs only; it fires on the release of every tap, including the first tap of a double
            // tap, while single taps are recorded in onSingleTapConfirmed.
            LogUtil.e("SimpleOnGestureListener-----onSingleTapUp x: "+e.getX()+"     Y:"+e.getY());
            LogUtil.e("hhahahhhahhahhhahahhhhahahhh   onSingleTapUp   "+e.getX()+"     Y:"+e.getY());
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.e("SimpleOnGestureListener-----双击按下  x: "+e.getX()+"     Y:"+e.getY());
            return super.onDoubleTap(e);
        }

        // This callback receives every event of the second tap (down, any moves, up). Filtering on
        // ACTION_UP writes exactly one row per double tap, using the release position.
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if(e.getActionMasked()== MotionEvent.ACTION_UP){//双击松开
                LogUtil.e("SimpleOnGestureListener-----双击抬起  x: "+e.getX()+"     Y:"+e.getY());
                if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                    if(touchEventInfoDao!=null){
                        TouchEventInfo entity = new TouchEventInfo();
                        entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                        entity.setType(1);
                        entity.setTouch_type(2);
                        entity.setTouch_X(e.getX());
                        entity.setTouch_Y(e.getY());
                        entity.setDate(System.currentTimeMillis());
                        touchEventInfoDao.insert(entity);
                        List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                        if(tList!=null){
                            //将缓存的数据发送给服务器
                            if(tList.size()>20){
                                EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                            }
                        }
                    }
                }
            }

            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // e1 is the down event and e2 the release. The row keeps both points plus the x and y
        // velocities as reported by the detector, in pixels per second.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


            LogUtil.e("SimpleOnGestureListener-----onFling拖、拽、扔    手指按下时的 MotionEvent x: "+e1.getX()+"    y:"+e1.getY()+"   " +
                    "手指抬起时的 MotionEvent x:"+e2.getX()+"   y:"+e2.getY()+"     速度"+velocityX+"     "+velocityY);

            if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                if(touchEventInfoDao!=null){
                    TouchEventInfo entity = new TouchEventInfo();
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setType(1);
                    entity.setTouch_type(3);
                    // The down point goes into touch_X/touch_Y and the release point into
                    // touch_up_X/touch_up_Y; only fling rows fill the up and speed fields.
                    entity.setTouch_X(e1.getX());
                    entity.setTouch_Y(e1.getY());
                    entity.setTouch_up_X(e2.getX());
                    entity.setTouch_up_Y(e2.getY());
                    entity.setSpeed_X(velocityX);
                    entity.setSpeed_Y(velocityY);
                    entity.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(entity);
                    List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                    if(tList!=null){
                        //将缓存的数据发送给服务器
                        if(tList.size()>20){
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The long-press row stores only the press point, because the callback fires while the
            // finger is still down.
            LogUtil.e("SimpleOnGestureListener-----长按 x: "+e.getX()+"     Y:"+e.getY());
            if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                if(touchEventInfoDao!=null){
                    TouchEventInfo entity = new TouchEventInfo();
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setType(1);
                    entity.setTouch_type(4);
                    entity.setTouch_X(e.getX());
                    entity.setTouch_Y(e.getY());
                    entity.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(entity);
                    List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                    if(tList!=null){
                        //将缓存的数据发送给服务器
                        if(tList.size()>20){
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }
            }
            super.onLongPress(e);
        }
    };
    /**
     * Empty hook, called first of the three from onCreate, before the status bar is made
     * immersive.
     */
    protected void setView() {
    }

    /**
     * Empty hook, called last from onCreate, after init.
     */
    protected void getData() {
    }


    protected void init() {
    }


    /**
     * A subclass may return null when it needs no presenter; attach and onDestroy are then
     * skipped.
     */
    public abstract T initPresenter();


    /**
     * Empty default, so subclasses override it only when they register this activity as a click
     * listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume is paired with the pause call in onPause, so each visible period is
        // counted.
        MobclickAgent.onResume(this);
        // The screen name is matched as a substring of the local class name, so any class whose
        // name contains TempPageActivity is excluded too.
        if(!baseActivity.getLocalClassName().contains("TempPageActivity")){
            if (this.handler != null) {
                // Each resume, except on TempPageActivity, schedules one clipboard check a second
                // later. A pause removes a check that has not run yet.
                this.handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Only logs a fixed marker; onStart adds no other behaviour.
        LogUtil.e("xxxxxxxxx2222222222");
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows a remind dialog with an empty title, the given text and a fixed button label. When
     * is_finish is true, the button's listener finishes this activity; otherwise no listener is
     * set, and the button only closes the dialog.
     */
    public void ShowPop(String text,boolean is_finish){
        if(is_finish){
            DialogHelper.showRemindDialog(baseActivity,"",text,"知道了", new DialogListener() {
                @Override
                public void handleMessage() {
                    finish();
                }
            });
        }else {
            DialogHelper.showRemindDialog(baseActivity,"",text,"知道了",null);
        }
    }
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread. Any
     * message, whatever its what value, triggers one clipboard read. onResume sends what 0 and
     * onPause removes what 0.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getStrFromClipboard();
        }
    };

    /**
     * Reads only the first item of the primary clip. The method returns quietly when there is no
     * clipboard service, no item or no text. With no clip at all, searchContent stays null and the
     * length check below ends the method.
     */
    private void getStrFromClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        ClipData popContent = cm.getPrimaryClip();
        String searchContent = null;
        if (popContent != null) {
            ClipData.Item item = popContent.getItemAt(0);
            if (item == null) return;
            if (item.getText() == null) return;
            searchContent = item.getText().toString();
        }
        // Text must have more than 2 characters. The stored current_copy_code is read and then
        // cleared at once, so it is compared against only this one read.
        if (!StringUtils.isNullOrEmpty(searchContent) && searchContent.length() > 2) {
            String currentKey=SpUtils.getInstance(baseActivity).getKeyString("current_copy_code","");
            SpUtils.getInstance(baseActivity).putKeyString("current_copy_code","");
            // The code is the text between the first and the last "£". Example: "ab£XYZ£cd" gives
            // index1 = 2 and index2 = 6, so the code is "XYZ". A single "£" gives index1 ==
            // index2, and "££" gives adjacent marks with nothing between them; both return.
            int index1 = searchContent.indexOf("£");
            int index2 = searchContent.lastIndexOf("£");
            LogUtil.e("Baseeeeeee    "+index1+"     "+index2);
            if (index1 < 0 || index2 < 0) return;
            if (index1 + 1 > index2 || (index1 + 1) == index2) return;
            String str = searchContent.substring(searchContent.indexOf("£") + 1, searchContent.lastIndexOf("£"));
            // The clipboard is cleared as soon as a marked code is found, before the duplicate
            // check, so the same copy is not read again on the next resume.
            ClipboardHelper.getInstance(baseActivity).clearClip();
            // The whole clipboard text, not the extracted code, is compared with the stored key; a
            // match ends processing after the clipboard has already been cleared.
            if (searchContent.equals(currentKey)) {
                return;
            }
            if (!StringUtils.isNullOrEmpty(str)) {
                // For a logged-out user the code is also saved under current_copy_logincode. The
                // server lookup still runs in both cases.
                if(!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                    SpUtils.getInstance(baseActivity).putKeyString("current_copy_logincode",str);
                }

                getUrl(str);
            }
        }
    }

    /**
     * Posts word_code to the stored article_url base plus "article/getToUrl" through CheckToken.
     * On error_code 0, to_flag 1 jumps straight to to_url with flag 2, and to_flag 2 with an
     * h5_url shows a dialog. Any other to_flag does nothing. A non-zero error_code is only logged,
     * and the no-network listener is empty.
     */
    public void getUrl(String str){
        Map<String, String> map = new HashMap<>();
        map.put("word_code",""+str);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","") + "article/getToUrl", null, map, null,"post",new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getToUrl:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getToUrl:" + object.toString());
                int errorCode = object.optInt("error_code");//0,请求成功
                if (errorCode == 0) {
                    JSONObject data=object.optJSONObject("data");
                    if(data!=null){
                        String to_url=data.optString("to_url");
                        int to_flag=data.optInt("to_flag");
                        if(to_flag==1){
                            if(!StringUtils.isNullOrEmpty(to_url)){
                                // Flag 2 marks a direct jump; JumpByUrl forwards it as db_type to
                                // detail screens.
                                JumpByUrl(to_url,2,0);
                            }
                        }else if(to_flag==2){
                            String h5_url=data.optString("h5_url");
                            String button_tips=data.optString("button_tips");
                            int produce_code_uid=data.optInt("produce_code_uid",0);
                            if(!StringUtils.isNullOrEmpty(h5_url)){
                                //弹窗结构：弹窗中图片、按钮，点击按钮后跳转url
                                AddShareDb(to_url,produce_code_uid);
                                // The dialog is skipped only when type is 7 and the producer uid
                                // is positive. Example: type 7 with uid 15 shows nothing; type 7
                                // with uid 0, or any other type, shows the dialog.
                                if(data.optInt("type")!=7||produce_code_uid<=0){
                                    DialogHelper.ShowH5Pop(getSupportFragmentManager(),baseActivity,h5_url,"",button_tips, new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            // On the dialog button, a logged-in user jumps with
                                            // flag 3 and the producer uid. A logged-out user has
                                            // produce_code_uid and needJumpUrl stored for later
                                            // use. The login screen is started, and all tracked
                                            // activities finished, only when neither login screen
                                            // is already on top.
                                            if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                                                if(!StringUtils.isNullOrEmpty(to_url)){
                                                    JumpByUrl(to_url,3,produce_code_uid);
                                                }
                                            }else {
                                                if (!ActivityManager.getInstance().isActivityTop(LoginActivityNew.class, baseActivity)&&!ActivityManager.getInstance().isActivityTop(PhoneLoginActivity.class, baseActivity)) {
                                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("produce_code_uid",produce_code_uid);
                                                    Intent intent = new Intent(baseActivity, LoginActivityNew.class);
                                                    baseActivity.startActivity(intent);
                                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("needJumpUrl",to_url);
                                                    ActivityManager.getInstance().finishActivitys();
                                                } else {
                                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("produce_code_uid",produce_code_uid);
                                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("needJumpUrl",to_url);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    LogUtil.e(object.optString("error_msg"));
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }

    /**
     * Turns an app URL into a pending award row for logged-in users. A "web" host with aid and
     * type gives a type-4 row with info_from 3. A "chatRoom" host with a positive sharer uid gives
     * a type-5 row. Other hosts and URLs with no host write nothing.
     */
    private void AddShareDb(String url,int shareUid){
        if(!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
            return;
        }
        if(StringUtils.isNullOrEmpty(url)){
            return;
        }
        Uri data=Uri.parse(url);
        if(data!=null){
            String host=data.getHost();
            if(StringUtils.isNullOrEmpty(host)){
                return;
            }
            if(host.equals("web")){
                String url1= Md5Utils.toURLDecoder(data.getQueryParameter("url"));
                String aid = data.getQueryParameter("aid");
                String cid=data.getQueryParameter("cid");
                String type = data.getQueryParameter("type");
                String circleId=data.getQueryParameter("circleId");
                String recUid=data.getQueryParameter("recUid");
                String code=data.getQueryParameter("en_code");
                if(!StringUtils.isNullOrEmpty(aid)&&!StringUtils.isNullOrEmpty(type)){
                    TemporaryAwardInfo entity = new TemporaryAwardInfo();
                    entity.setCircle_id(circleId);
                    entity.setEncode(code);
                    entity.setType(4);
                    entity.setIs_egg(0);
                    entity.setLook_type(0);
                    entity.setInfo_from(3);
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setDate(System.currentTimeMillis());
                    // article_from is 2 for types 1 and 4 and 1 for types 5 to 8; for any other
                    // type it is left unset. article_type is the parsed type, so type must be
                    // numeric.
                    if(type.equals("1")||type.equals("4")){
                        entity.setArticle_from(2);
                    }else if(type.equals("5")||type.equals("6")||type.equals("7")||type.equals("8")){
                        entity.setArticle_from(1);
                    }
                    entity.setArticle_type(Integer.parseInt(type));
                    //保存到数据库
                    if(temporaryRewardDao!=null){
                        temporaryRewardDao.insert(entity);
                    }
                }
            }else if(host.equals("chatRoom")){//加群
                // A chat-room row is written only when the server sent a positive sharer uid.
                // room_id is optional, but when present it must be numeric because it is parsed as
                // an int.
                if(shareUid>0){
                    String roomId = data.getQueryParameter("room_id");
                    TemporaryAwardInfo entity = new TemporaryAwardInfo();
                    entity.setType(5);
                    entity.setEncode("");
                    entity.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity.setDate(System.currentTimeMillis());
                    entity.setChat_room_uid(shareUid);
                    if(!StringUtils.isNullOrEmpty(roomId)){
                        entity.setChat_room_id(Integer.parseInt(roomId));
                    }
                    if(temporaryRewardDao!=null){
                        temporaryRewardDao.insert(entity);
                    }
                }
            }
        }
    }
    /**
     * Routes an app URL by its host. Logged-out users are sent to login instead, after all tracked
     * activities are finished. flag becomes db_type on detail screens: 2 for a direct jump and 3
     * for a jump from the H5 dialog. A URL with no host, or an unknown host, does nothing.
     */
    private void JumpByUrl(String url,int flag,int produce_code_uid){
        if(!SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
            ActivityManager.getInstance().finishActivitys();
            ActivityUtils.switchTo(baseActivity, LoginActivityNew.class);
            return;
        }
        Uri data=Uri.parse(url);
        if(data!=null){
            String host=data.getHost();
            if(StringUtils.isNullOrEmpty(host)){
                return;
            }
            // Opens the user recommendation screen for the uid query value, passed as userUid,
            // with type "0".
            if(host.equals("user")){
                String uid = data.getQueryParameter("uid");
                Intent intent = new Intent(baseActivity,UserRecActivity.class);
                intent.putExtra("userUid",uid);
                intent.putExtra("type","0");
                startActivity(intent);
            }else if(host.equals("web")){
                String url1= Md5Utils.toURLDecoder(data.getQueryParameter("url"));
                String aid = data.getQueryParameter("aid");
                String cid=data.getQueryParameter("cid");
                String type = data.getQueryParameter("type");
                String circleId=data.getQueryParameter("circleId");
                String recUid=data.getQueryParameter("recUid");
                String code=data.getQueryParameter("en_code");
                // The "web" host chooses by aid and type. With no aid it opens the decoded url in
                // NewWebActivity. Type 4 opens the video detail screen, type 1 the web detail
                // screen, and types 5, 6, 7 and 9 the user-recommendation detail screen. Any other
                // type opens nothing.
                if(StringUtils.isNullOrEmpty(aid)){
                    Intent intent = new Intent(baseActivity,NewWebActivity.class);
                    intent.putExtra("urlString",url1);
                    intent.putExtra("type","0");
                    ActivityUtils.switchTo(baseActivity,intent);
                }else if(!StringUtils.isNullOrEmpty(type)&&type.equals("4")){
                    Intent intent = new Intent(baseActivity,VideoDetailActivity.class);
                    intent.putExtra("aid",aid);
                    intent.putExtra("en_code",code);
                    intent.putExtra("circle_id",circleId);
                    intent.putExtra("rec_uid",recUid);
                    intent.putExtra("db_type",flag);
                    ActivityUtils.switchTo(baseActivity,intent);
                }else if(!StringUtils.isNullOrEmpty(type)&&type.equals("1")){
                    Intent intent = new Intent(baseActivity,WebDetailActivity.class);
                    intent.putExtra("urlString",url1);
                    intent.putExtra("type","0");
                    intent.putExtra("aid",aid);
                    intent.putExtra("circle_id",circleId);
                    intent.putExtra("rec_uid",recUid);
                    intent.putExtra("en_code",code);
                    intent.putExtra("db_type",flag);
                    ActivityUtils.switchTo(baseActivity,intent);
                }else if(!StringUtils.isNullOrEmpty(type)&&(type.equals("5")||type.equals("6")||type.equals("7")||type.equals("9"))){
                    Intent intent = new Intent(baseActivity, UserRecDetailActivity.class);
                    intent.putExtra("t_aid",""+aid);
                    intent.putExtra("circleId",circleId);
                    intent.putExtra("recUid",recUid);
                    intent.putExtra("en_code",code);
                    intent.putExtra("db_type",flag);
                    startActivity(intent);
                }
            }else if(host.equals("my")){//个人中心
                // The "my", "recList" and "task" hosts post a sticky SetCurrentPos with tab 3, 0
                // and 2, then call finishAllExceptActivity. A sticky post stays available to a
                // subscriber that registers after the screens close.
                if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(3));
                    ActivityManager.getInstance().finishAllExceptActivity();
                }
            }else if(host.equals("recList")){//推荐列表
                EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                ActivityManager.getInstance().finishAllExceptActivity();
            }else if(host.equals("task")){//任务
                EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(2));
                ActivityManager.getInstance().finishAllExceptActivity();
            }else if(host.equals("main")){//tab切换
                // index 1 to 4 maps to tab positions 0 to 3 (example: index=3 gives 2). A missing
                // index picks 0, and any other value posts nothing. Activities are finished in
                // every case.
                String index=data.getQueryParameter("index");
                if(!StringUtils.isNullOrEmpty(index)){
                    if(index.equals("1")){
                        EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                    }else if(index.equals("2")){
                        EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(1));
                    }else if(index.equals("3")){
                        EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(2));
                    }else if(index.equals("4")){
                        EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(3));
                    }
                }else {
                    EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                }
                ActivityManager.getInstance().finishAllExceptActivity();
            }else if(host.equals("shifu")){//师徒邀请
                // An invitation code is handled only when the code query value is present.
                String code=data.getQueryParameter("code");
                if(!StringUtils.isNullOrEmpty(code)){
                    HandleInvitation(code);
                }
            }else if(host.equals("withdrawal")){//提现
                Intent intent = new Intent(baseActivity,NewWebActivity.class);
                // The withdrawal page opens the stored cash_out_url; an empty stored value is
                // passed through unchanged.
                String cash_out_url = SpUtils.getInstance(baseActivity).getKeyString("cash_out_url","");
                intent.putExtra("urlString",cash_out_url);
                startActivity(intent);
            }else if(host.equals("group")){


            }else if(host.equals("chatRoom")){
            }
        }
    }
    /**
     * 加入聊天室
     */
    private void joinChatRoom(String re,int pid) {
        if(StringUtils.isNullOrEmpty(SpUtils.getInstance(baseActivity).getKeyString("current_chat_id",""))){
            joinRoom(re,pid);
        }else {
            if(SpUtils.getInstance(baseActivity).getKeyString("current_chat_id","").equals(""+re)){
                Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                intent.putExtra("targetGroupId", SpUtils.getInstance(baseActivity).getKeyString("current_chat_id",""));
                this.startActivity(intent);
            }else {
                joinRoom(re,pid);
            }
        }

    }

    /**
     * Posts crid, pid and type 1 to the stored group_url plus "group/addChatRoom". error_code 0
     * stores data.crid as current_chat_id (roomId when data is absent; an empty string when data
     * lacks crid) and opens the chat with roomId. Code -2 stores roomId and opens the chat too.
     * Codes -7, -3, -4 and -5 show the server message in a dialog. Other codes go to
     * CodeUtil.dealCode.
     */
    public void joinRoom(String roomId,int pid) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("crid", "" + roomId);
        map.put("pid", "" + pid);
        map.put("type", "" + 1);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","") + "group/addChatRoom",null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("joinChatRoom:" + e.toString() + ",id:" + id);
            }
            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("joinChatRoom:" + object.toString());
                int errorCode = object.optInt("error_code");
                String errorMsg = object.optString("error_msg");
                if (errorCode == 0) {
                    JSONObject data=object.optJSONObject("data");
                    String crid=roomId;
                    if(data!=null){
                        crid=data.optString("crid");
                    }
                    SpUtils.getInstance(baseActivity).putKeyString("current_chat_id",crid);
                    Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                    intent.putExtra("targetGroupId", roomId);
                    startActivity(intent);
                } else if(errorCode==-2){
                    SpUtils.getInstance(baseActivity).putKeyString("current_chat_id",roomId);
                    Intent intent = new Intent(baseActivity, GroupChatActivity.class);
                    intent.putExtra("targetGroupId", roomId);
                    startActivity(intent);
                } else if (errorCode == -7||errorCode == -3||errorCode == -4||errorCode==-5) {
                    DialogHelper.showRemindDialog(baseActivity,"",errorMsg,"知道了",null);
                }else {
                    CodeUtil.dealCode(baseActivity,errorCode,errorMsg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }
    /**
     * Posts p_code to the stored user_url plus "user/inviteUrl". On error_code 0 the returned url
     * is decoded and opened in NewWebActivity, and an empty url opens nothing. Any other code
     * shows the server's error_msg as a toast.
     */
    private void HandleInvitation(String code){
        Map<String, String> map = new HashMap<>();
        map.put("p_code", code);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url","") + "user/inviteUrl", null, map, null,"post",new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:" + e.toString() + ",id:" + id);
            }
            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("handleInvitation:" + object.toString());
                if (object.optInt("error_code") == 0) {
                    JSONObject data=object.optJSONObject("data");
                    if(data!=null){
                        String url=data.optString("url");
                        if(!StringUtils.isNullOrEmpty(url)){
                            String url1= Md5Utils.toURLDecoder(url);
                            Intent intent = new Intent(baseActivity,NewWebActivity.class);
                            intent.putExtra("urlString",url1);
                            startActivity(intent);
                        }
                    }
                    //其余情况toast提示
                } else {
                    ToastUtils.show(object.optString("error_msg"));
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });
    }
    @Override
    protected void onPause() {
        // The analytics pause call pairs with the one in onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        if (this.handler != null) {
            // Removes any clipboard check that onResume scheduled less than a second ago, so the
            // clipboard is never read while this screen is paused.
            this.handler.removeMessages(0);
        }
    }
    @Override
    protected void onDestroy() {
        // Teardown order: the presenter is released first, then the exit row is written, then the
        // activity is removed from the manager.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        LogUtil.e("ActivityManager统计离开了       " + baseActivity.getLocalClassName());
        // The exit row mirrors the entry row from onCreate: type 2, the same NewWebActivity filter
        // and the same upload threshold, but with the leave prefix on the class name.
        if(SpUtils.getInstance(baseActivity).getKeyBoolean("LoginState",false)){
            if(!baseActivity.getLocalClassName().contains("NewWebActivity")){
                if(touchEventInfoDao!=null){
                    TouchEventInfo entity1 = new TouchEventInfo();
                    entity1.setUid(SpUtils.getInstance(baseActivity).getKeyString("uid",""));
                    entity1.setType(2);
                    entity1.setClass_name("离开了"+baseActivity.getLocalClassName());
                    entity1.setDate(System.currentTimeMillis());
                    touchEventInfoDao.insert(entity1);
                    List<TouchEventInfo> tList = touchEventInfoDao.queryBuilder().where(TouchEventInfoDao.Properties.Uid.eq(SpUtils.getInstance(baseActivity).getKeyString("uid",""))).build().list();
                    if(tList!=null){
                        if(tList.size()>20){
                            EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(1));
                        }
                    }
                }
            }
        }
        if (weakReference != null) {
            // Removes the same referent that onCreate registered.
            ActivityManager.getInstance().removeActivity(weakReference.get());
        }
        // The static MainActivity.isDuringShowDunDialog flag is reset when any screen other than
        // TempPageActivity is destroyed, so the flag does not outlive the screen that set it.
        if (!(baseActivity instanceof TempPageActivity)) {
            MainActivity.isDuringShowDunDialog = false;
        }

    }

    @Override
    public void finish() {
        // runOnUiThread runs the block immediately when finish is called on the main thread, so
        // the exit animation replaces the default one right after super.finish; from another
        // thread it is posted to the main thread.
        super.finish();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
    }

    /**
     * Expression-grid taps are only relayed to the static DialogShowCommentHelper method; the
     * activity keeps no expression state of its own.
     */
    @Override
    public void expressionClick(String str) {
        DialogShowCommentHelper.Dialog_expressionClick(str);
    }

    @Override
    public void expressionDeleteClick(View v) {
        DialogShowCommentHelper.Dialog_expressionDeleteClick(v);
    }
}
