/*
 * Runs the home screen: three fragments in a ViewPager with tab labels, a sliding underline and an
 * avatar button, plus background checks. setView starts a Timer that posts CODE_REFRESH to
 * mHandeler at once and then every 90 seconds; the handler asks the presenter about new messages.
 * succGetIsNewMsg stores the answer and posts a sticky RefreshEvent. onResume can ask for a
 * version check, and succGetVersion then shows an optional or a forced update dialog.
 * currentTabIndex, set by the page listener, decides whether a tab tap scrolls the current list to
 * the top or switches page, and dealCode clears login data and offers login or exit.
 */
package com.belrara.tuitui.modules.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.home.presenter.HomePresenter;
import com.belrara.tuitui.modules.home.view.HomeView;
import com.belrara.tuitui.modules.login.activity.LoginActivity;
import com.belrara.tuitui.modules.me.activity.SetActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.toolutil.ActivityManager;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.belrara.tuitui.util.SystemUpdate;
import com.belrara.tuitui.view.CircleImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity<HomeView, HomePresenter> implements View.OnClickListener, HomeView {
    private int currentTabIndex;
    private ViewPagerAdapter viewPagerAapter;
    public FindFragment findFragment;
    public InterestFragment interestFragment;
    private HotSpotFragment hotSpotFragment;
    public ViewPager viewPager;
    CircleImageView avatar;
    TextView interest_page, find_page, hotspot_page;
    private ImageView mTabLine;// 动画图片
    private long nowTime = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The only message code mHandeler acts on; other what values are ignored.
     */
    public final int CODE_REFRESH = 1;// 定时刷新消息代码
    /**
     * One third of the screen width in pixels, used both as the underline width and as its step
     * per page.
     */
    private int widthScreen1_3;//屏幕宽度的三分之一

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on that
     * thread's looper. This lets the timer thread hand work over instead of calling the presenter
     * itself.
     */
    private Handler mHandeler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == CODE_REFRESH) {
                presenter.getIsNewMsg();
            }
        }
    };

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_home);
        checkPermission();
        // 每90秒刷新一次消息推送
        mTimer =new Timer();
       mTimerTask = new TimerTask() {// 刷新消息推送

            @Override
            public void run() {
                Message message = mHandeler.obtainMessage();
                message.what = CODE_REFRESH;
                mHandeler.sendMessage(message);
            }
        };

        // The first run is immediate, then one every 90,000 ms. Each run only posts a message,
        // because a TimerTask runs on the Timer's own thread.
        mTimer.schedule(mTimerTask, 0, 90 * 1000);

    }

    @Override
    protected void init() {
        super.init();
        // Views must be looked up first, because initTabLine and setViewPagerOnclick use mTabLine
        // and the tab labels.
        initViewFragment();
        initTabLine();
        setViewPagerOnclick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and timer and clearing queued messages stops getIsNewMsg from
        // running after the activity is gone.
        if (mTimerTask != null){
            mTimerTask.cancel();
        }
        mTimer.cancel();
        if (mHandeler != null) {
            mHandeler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // nowTime starts at 0, so the first press always shows the toast, and a second press
            // within 2000 ms closes every activity through ActivityManager. Presses at 10,000 and
            // 11,500 ms exit; presses at 10,000 and 12,500 ms show the toast twice.
            if (System.currentTimeMillis() - nowTime > 2000) {
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                nowTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().finishActivitys();
            }
            // Back is consumed in both cases, so the default handling never finishes this
            // activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("pic:" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""));
        // The version request is made only while the stored local version is below
        // QunApplication.versionInt.
        if (RequestAtom.getLocalVersion(this) < QunApplication.versionInt) {
            presenter.getVersion();
        }

    }


    public void updateAvatar() {
        // The stored pic is used only when it is non-empty and contains "http"; any other value
        // shows the default head image.
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "")) || !SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "").contains("http")) {
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.head_default));
        } else {
            GlideUtil.setImage(HomeActivity.this, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), avatar);
        }
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    // 动画
    private void initTabLine() {

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // A screen 1080 px wide gives 360 px.
        widthScreen1_3 = outMetrics.widthPixels / 3;
        ViewGroup.LayoutParams lp = mTabLine.getLayoutParams();
        lp.width = widthScreen1_3;
        mTabLine.setLayoutParams(lp);
    }

    /**
     * The order of fragments added below fixes the page indexes: 0 interest, 1 hot spot, 2 find.
     * onPageSelected, onClick and the TabIndex extra all rely on these indexes.
     */
    private void initViewFragment() {
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        interest_page = (TextView) findViewById(R.id.interest_page);
        find_page = (TextView) findViewById(R.id.find_page);
        mTabLine = (ImageView) findViewById(R.id.iv_tabline);
        mTabLine = (ImageView) findViewById(R.id.iv_tabline);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        hotspot_page = (TextView) findViewById(R.id.hotspot_page);

        avatar.setOnClickListener(this);

        List<Fragment> list = new ArrayList<Fragment>();

        findFragment = new FindFragment();
        interestFragment = new InterestFragment();
        hotSpotFragment = new HotSpotFragment();
        list.add(interestFragment);
        list.add(hotSpotFragment);
        list.add(findFragment);

        viewPagerAapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(viewPagerAapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                resetTextViewColor();
                switch (arg0) {
                    case 0:
                        currentTabIndex = 0;
                        interest_page.setTextColor(Color.parseColor("#F35753"));
                        hotspot_page.setTextColor(Color.parseColor("#969696"));
                        hotspot_page.setTextSize(16);
                        find_page.setTextColor(Color.parseColor("#969696"));
                        find_page.setTextSize(16);
                        break;
                    case 1:
                        currentTabIndex = 1;
                        hotspot_page.setTextColor(Color.parseColor("#F35753"));
                        hotspot_page.setTextSize(16);
                        find_page.setTextColor(Color.parseColor("#969696"));
                        find_page.setTextSize(16);
                        interest_page.setTextColor(Color.parseColor("#969696"));
                        interest_page.setTextSize(16);
                        break;
                    case 2:
                        currentTabIndex = 2;
                        find_page.setTextColor(Color.parseColor("#F35753"));
                        interest_page.setTextColor(Color.parseColor("#969696"));
                        interest_page.setTextSize(16);
                        hotspot_page.setTextColor(Color.parseColor("#969696"));
                        hotspot_page.setTextSize(16);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The cast requires mTabLine to sit inside a LinearLayout. The margin follows the
                // scroll: page 0 scrolled halfway on a 1080 px screen gives (0 + 0.5) × 360 = 180
                // px.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
                lp.leftMargin = (int) ((arg0 + arg1) * widthScreen1_3);
                mTabLine.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    /**
     * Puts every label in the unselected colour, so onPageSelected only has to highlight one.
     */
    private void resetTextViewColor() {
        find_page.setTextColor(Color.parseColor("#969696"));
        interest_page.setTextColor(Color.parseColor("#969696"));
        hotspot_page.setTextColor(Color.parseColor("#969696"));
        find_page.getPaint().setFakeBoldText(false); // 取消加粗
        interest_page.getPaint().setFakeBoldText(false);
        hotspot_page.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.interest_page:
                // Tapping the tab already shown scrolls its list back to the top instead of
                // switching pages.
                if (currentTabIndex == 0) {
                    interestFragment.setListViewPos(0);
                } else {
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.find_page:
                if (currentTabIndex == 2) {
                    findFragment.setListViewPos(0);
                } else {
                    viewPager.setCurrentItem(2, true);
                }
                break;
            case R.id.hotspot_page:
                if (currentTabIndex == 1) {
                    hotSpotFragment.setListViewPos(0);
                } else {
                    viewPager.setCurrentItem(1, true);
                }
                break;
            case R.id.avatar:

                // A signed-out user goes to login; a signed-in user opens SetActivity with the
                // stored uid.
                if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(HomeActivity.this, SetActivity.class);
                    intent.putExtra("userUid", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "") + "");
                    startActivity(intent);
                }
                break;

        }

    }

    private void setViewPagerOnclick() {
        find_page.setOnClickListener(this);
        interest_page.setOnClickListener(this);
        hotspot_page.setOnClickListener(this);
        // TabIndex 0 to 2 opens that page; any other value leaves the pager on its first page.
        int index = getIntent().getIntExtra("TabIndex", 0);
        switch (index) {
            case 0:
                viewPager.setCurrentItem(0, true);
                break;
            case 1:
                viewPager.setCurrentItem(1, true);
                break;
            case 2:
                viewPager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the stored session (login flag, sid, access token, pictures, nickname, phone and
     * expiry) before asking the user to sign in again.
     */
    public void dealCode(String msg) {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0L);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "");

        final PopUpDialog appDialog = new PopUpDialog(this, "登录确认", msg, DialogType.NO_IMG_TWO.getCode(), "登录", "取消", "0");
        appDialog.show();
        // Confirm sets QunApplication.cancelState and opens login. Cancel lets interestFragment
        // update its state and then closes every activity.
        appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                appDialog.dismiss();
                QunApplication.cancelState = true;
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void doCancel() {
                appDialog.dismiss();
                if (interestFragment != null) {
                    interestFragment.updateState();
                }
                ActivityManager.getInstance().finishActivitys();
            }
        });

    }

    /**
     * Uses request code 200 for storage write access. The listener below ignores both outcomes, so
     * the screen behaves the same whether or not the permission is granted; being a field
     * initialiser, it is already set when this runs.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    @Override
    public void onError(int errorCode) {

    }

    /**
     * Both error hooks hand the presenter's failure to CodeUtil, with this activity as context.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(HomeActivity.this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(HomeActivity.this, code, msg);
    }

    /**
     * Compares the installed versionCode with data.versionInt. If the package lookup fails, appInt
     * stays 0, so any positive server version prompts an update.
     */
    @Override
    public void succGetVersion(JSONObject response) {
        LogUtil.e("succGetVersion:" + response.toString());
        if (response.optInt("error_code") == 0) {
            final JSONObject jsonObject = response.optJSONObject("data");
            int versionCode = jsonObject.optInt("versionInt");
            int appInt = 0;
            try {
                appInt = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appInt < versionCode) {
                // force 0 gives a two-button dialog the user may decline. Any other value gives a
                // one-button dialog that cannot be cancelled, and whose cancel callback does
                // nothing.
                if (jsonObject.optInt("force") == 0) {
                    final PopUpDialog appDialog = new PopUpDialog(HomeActivity.this, "更新确认", getResources().getString(R.string.warm_prompt) + getResources().getString(R.string.version_inst_update), DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                    appDialog.show();
                    appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            appDialog.dismiss();
                            // Both dialogs pass the server's content and url to
                            // SystemUpdate.showNotification.
                            SystemUpdate.showNotification(HomeActivity.this, jsonObject.optString("content"), jsonObject.optString("url"), false);
                        }

                        @Override
                        public void doCancel() {
                            appDialog.dismiss();
                        }
                    });

                } else {
                    final PopUpDialog appDialog = new PopUpDialog(HomeActivity.this, "更新确认", getResources().getString(R.string.warm_prompt) + getResources().getString(R.string.version_force_update), DialogType.NO_IMG_ONE.getCode(), "确定", "取消", "0");
                    appDialog.show();
                    appDialog.setCancelable(false);
                    appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            appDialog.dismiss();
                            SystemUpdate.showNotification(HomeActivity.this, jsonObject.optString("content"), jsonObject.optString("url"), false);
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
                }

            }
        }
    }

    @Override
    public void succGetIsNewMsg(JSONObject response) {
        // has_new 0 stores false and posts "0"; any other value stores true and posts "1". Because
        // the event is sticky, subscribers that register later still receive the last one.
        if (response.optInt("error_code") == 0) {
            JSONObject jsonObject = response.optJSONObject("data");
            if (jsonObject.optInt("has_new") == 0) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("isHasNewMsg", false);
                EventBus.getDefault().postSticky(new RefreshEvent("0"));
            } else {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("isHasNewMsg", true);
                EventBus.getDefault().postSticky(new RefreshEvent("1"));
            }
        }
    }
}
