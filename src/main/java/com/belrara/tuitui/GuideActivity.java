/*
 * Runs a three-page swipe guide in a ViewPager whose last page has a start button that opens
 * MainActivity and closes the guide. A separately inflated login view routes phone login, the
 * agreement page and WeChat sign-in through this activity's onClick. The WeChat branch sets a flag
 * in QunApplication and sends an authorization request. When LoginPresenter reports a login result
 * through succLoginCode, a success stores the user's data in QunApplication and SpUtils, asks the
 * presenter to bind the uid and then opens MainActivity if needed; errors go to CodeUtil.
 */
package com.belrara.tuitui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.login.presenter.LoginPresenter;
import com.belrara.tuitui.modules.login.view.LoginView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;
import com.toolutil.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuideActivity extends NewBaseActivity<LoginView, LoginPresenter> implements ViewPager.OnPageChangeListener,
        LoginView {
    private ViewPager vp;
    private View view, view1, view2, view3;
    private ImageView ib_start, iv_point;
    private ImageView[] ivPointArray;
    private int[] imageIdArray;//图片的数组
    private List<View> viewList;//图片的list
    private ViewGroup vg;//底部的小圆点
    private RelativeLayout rl_phone, rl_wx, rl_xy;
    /**
     * Set to this activity in onCreate so the anonymous start-button listener and the
     * ActivityUtils.switchTo calls share one context reference.
     */
    private Activity activity;
    private String WX_CODE = "";

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GuideActivity.this;

        view1 = View.inflate(activity, R.layout.guide_view1, null);
        view2 = View.inflate(activity, R.layout.guide_view2, null);
        view3 = View.inflate(activity, R.layout.guide_view3, null);

        // The start button is looked up in the third page, so the user can only reach it after
        // swiping to the last guide page.
        ib_start = view3.findViewById(R.id.guide_ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                ActivityUtils.switchTo(activity, intent);
                // Finishing here means Back from MainActivity does not return to the guide.
                finish();
            }
        });

        view = View.inflate(this, R.layout.view_guidelogin, null);
        rl_phone = view.findViewById(R.id.rl_phone);
        rl_wx = view.findViewById(R.id.wx_re);
        rl_xy = view.findViewById(R.id.rl_xy);
        // All three rows use this activity as their click listener, so their ids must match the
        // cases in onClick.
        rl_phone.setOnClickListener(this);
        rl_xy.setOnClickListener(this);
        rl_wx.setOnClickListener(this);

        //设置状态栏背景色
        StatusBarUtil.setStatusBarColor(this, R.color.color_f6f6f6);

        // Must run after the three pages are inflated, because it puts view1, view2 and view3 into
        // the adapter list; called earlier it would add null pages.
        initViewPager();

        updateConfigInfo();
    }

    /**
     * Writes the current version name every time the guide is created, overwriting any value
     * stored earlier.
     */
    private void updateConfigInfo() {
        //当前版本号
        SpUtils.getInstance(QunApplication.getInstance())
                .putKeyString("versionName", VersionUtils.getCurrentVersionName(this));
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * Calls the base handler first, then branches on the clicked view id. Only the phone-login
     * branch finishes the guide, so returning from the agreement page lands back here, and the
     * WeChat branch leaves the guide open while it waits for the reply.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_phone:
                intent = new Intent(this, LoginActivityNew.class);
                ActivityUtils.switchTo(activity, intent);
                finish();
                break;
            case R.id.rl_xy:
                intent = new Intent(this, X5WebViewActivity.class);
                // Reads the agreement address saved under agreement_url, with the empty default
                // when none was stored, and passes it to the web view as the urlString extra.
                String urlString = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("agreement_url", "");
                LogUtil.e("title_urlString:" + urlString);
                intent.putExtra("urlString", urlString);
                ActivityUtils.switchTo(activity, intent);
                break;
            case R.id.wx_re:
                //判断是否安装微信，未安装直接返回
                boolean isTure = StringUtils.isAvilible(this, "com.tencent.mm");
                // Without the WeChat package the method returns after the toast, so the flag is
                // not set and no request is sent.
                if (!isTure) {
                    ToastUtils.show("未安装微信");
                    return;
                }
                //请求微信授权获取code
                QunApplication.isWXLogin = true;
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for permission to read the user's profile, and WeChat
                // returns the state string unchanged with the reply so it can be matched to this
                // request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                QunApplication.weChatApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        // 实例化ViewPager
        vp = findViewById(R.id.guide_vp);

        // 加载切换ViewPager中View对象的图片
        imageIdArray = new int[]{R.drawable.page_1, R.drawable.page_2, R.drawable.page_3};
        // List order sets page order, so view3, which holds the start button, is the last page.
        viewList = new ArrayList<View>();

        // 将要分页显示的View装入数组中
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        // 设置数据适配器
        vp.setAdapter(new GuidePageAdapter(viewList));
        // 添加页卡切换监听
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onError(int apiCode) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void succGetCode(JSONObject object) {
    }

    @Override
    public void succLoginCode(JSONObject object) {
        // optInt yields 0 when error_code is absent, so a reply that has a data object but no
        // error_code is handled as a success.
        int errno = object.optInt("error_code");
        JSONObject jsonObject = object.optJSONObject("data");
        if (errno == 0 && jsonObject != null) {
            //保存相关用户信息用于刷新 sid 和自动登录
            UserInfo userInfo = QunApplication.getGson().fromJson(jsonObject.toString(), UserInfo.class);
            LogUtil.e("userInfo:" + userInfo.toString());
            QunApplication.getInstance().setUserInfo(userInfo);//保存用户数据

            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", userInfo.getSid());
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid", "" + userInfo.getUid());
            // 昵称
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "" + userInfo.getNickname());
            // 头像
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "" + userInfo.getPic());
            // 大头像pic
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "" + userInfo.getBig_pic());
            // sid的有效期限 时间戳
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_sid_time", userInfo.getExpire());
            //手机号
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "" + userInfo.getMobile());
            SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", true);
            QunApplication.recPull = true;
            //uid不为空时绑定推送 id
            if (!StringUtils.isNullOrEmpty(userInfo.getUid() + "")) {
                presenter.bindId(userInfo.getUid() + "");
            }
            // MainActivity is started only when no running task already has it as its base
            // activity, but the guide finishes in both cases, so in the first case the guide
            // simply closes.
            if (!isExistMainActivity(MainActivity.class)) {
                Intent in = new Intent(this, MainActivity.class);
                ActivityUtils.switchTo(activity, in);
            }
            finish();
        } else {
            // Non-zero codes, or a reply without data, go to CodeUtil with the server message, and
            // the screen stays open.
            CodeUtil.dealCode(this, errno, object.optString("error_msg"));
        }

    }

    @Override
    public void SuccBindId(JSONObject object) {

    }

    /**
     * Resolves the class to a component, then scans at most 10 running tasks and returns true on
     * the first whose base activity matches. An unresolvable class or no match gives false.
     */
    private boolean isExistMainActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Both error callbacks hand off to CodeUtil with this activity as context, as succLoginCode
     * does for failed replies.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String exception) {
        CodeUtil.dealCode(this, errorCode, exception);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 滑动状态改变时调用
     * 0 — 空闲
     * 1 — 拖动中
     * 2 — 正在自动滑动到目标页面
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 滑动过程中多次触发 参数1：页面标号 参数2：页面偏移百分比 参数3：页面偏移像素位置
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 当选中一个页面的时候该函数会被调用：arg0表示当前选中项的索引号
     */
    @Override
    public void onPageSelected(int arg0) {
    }
}
