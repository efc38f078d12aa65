/*
 * Hosts a single content fragment picked by the category id passed in the launch intent. init
 * reads four string extras and sets the screen title from cate_name. initFragment then adds
 * HotSpotFragment, HeadLineFragment or FindFragment to the container and hands the extras on. The
 * activity implements FragmentView, but its result callbacks are empty and initPresenter returns
 * null. dealCode handles an expired login by clearing local login state, posting sticky refresh
 * events and offering a route to the login screen.
 */
package com.belrara.tuitui.modules.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.InitUtils;
import com.hjq.toast.ToastUtils;
import com.toolutil.ActivityManager;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FindActivity extends NewBaseActivity<FragmentView, FragmentPresenter> implements FragmentView {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FrameLayout yeContentContainer;
    private Activity activity;
    /**
     * init replaces these empty defaults with getStringExtra, which yields null for an absent
     * extra. initFragment calls cate_id.equals, so the intent must carry cate_id.
     */
    private String cate_id = "";
    private String cate_name = "";
    private String cate_type = "";
    private String to_url = "";
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_find;
    }
    @Override
    protected void init() {
        super.init();
        activity = this;
        cate_id = getIntent().getStringExtra("cate_id");
        cate_name = getIntent().getStringExtra("cate_name");
        cate_type = getIntent().getStringExtra("cate_type");
        to_url = getIntent().getStringExtra("to_url");
        commonTitleView.setTitle(cate_name);

//发现
        fragmentManager = getSupportFragmentManager();
        yeContentContainer = findViewById(R.id.ye_contentContainer);
        // Must run after fragmentManager is assigned, because initFragment begins its transaction
        // on it.
        initFragment();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; other clicks are left to the base class.
        if (v.getId() == R.id.set_back) {
            finish();
        }
    }

    /**
     * Picks the fragment by cate_id. "10002" gives HotSpotFragment and "10004" gives
     * HeadLineFragment, each receiving only cate_type and to_url. Any other id, for example "7",
     * gives a FindFragment that receives all four extras. Each call adds another fragment to the
     * same container in one committed transaction.
     */
    public void initFragment() {
        // 开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        if(cate_id.equals("10002")){
            HotSpotFragment messageFragment = HotSpotFragment.getInstance(cate_type,to_url);
            // 按布局容器添加fragment
            fragmentTransaction.add(R.id.ye_contentContainer, messageFragment);
        }else if(cate_id.equals("10004")){
            HeadLineFragment messageFragment = HeadLineFragment.getInstance(cate_type,to_url);
            // 按布局容器添加fragment
            fragmentTransaction.add(R.id.ye_contentContainer, messageFragment);
        }else {
            FindFragment messageFragment = FindFragment.getInstance(cate_id,cate_name,cate_type,to_url);
            // 按布局容器添加fragment
            fragmentTransaction.add(R.id.ye_contentContainer, messageFragment);
        }
        // 提交事务
        fragmentTransaction.commit();
    }

    @Override
    public FragmentPresenter initPresenter() {
        // Returns no presenter, so the activity makes no list requests of its own. FindFragment
        // builds its own FragmentPresenter and receives its own results.
        return null;
    }


    @Override
    public void dealNoNet() {

    }

    /**
     * Runs in a fixed order: toast the message, log out of chat if a uid is stored, clear login
     * data, post sticky RefreshEvent "2" events, log out of QQ, and only then show the dialog.
     * Either dialog choice finishes the activities tracked by ActivityManager; "登录" also starts
     * LoginActivityNew.
     */
    public void dealCode(String msg) {
        ToastUtils.show(msg);
        RefreshEvent refreshEvent;
        // An empty default means no stored uid, and in that case the chat logout is skipped.
        String loginuid = SpUtils.getInstance(activity).getKeyString("uid", "");
        //登录信息清空
        if(!StringUtils.isNullOrEmpty(loginuid)) {
            RongYunConnectUtils.RongLogout(loginuid);
        }
        InitUtils.initExitLoginData();
        refreshEvent = new RefreshEvent("2");
        // postSticky keeps the latest event of each type, so subscribers that register later still
        // receive the logged-out state.
        EventBus.getDefault().postSticky(refreshEvent);
        EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
        //清楚qq
        QunApplication.mTencent.logout(activity);
        //清理页面  跳转到登录页
        DialogHelper.showTwoChoiceDialog(activity, "登录过期", msg, "取消", "登录", new DialogListener() {
            @Override
            public void handleMessage() {
                ActivityManager.getInstance().finishActivitys();
            }
        }, new DialogListener() {
            @Override
            public void handleMessage() {
                ActivityManager.getInstance().finishActivitys();
                // The Intent still uses this activity as its context even though finishActivitys
                // has just been asked to close it.
                Intent intent = new Intent(activity, LoginActivityNew.class);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * The FragmentView callbacks below are intentionally empty because this activity issues no
     * requests. The hosted fragment receives its own presenter results.
     */
    @Override
    public void succGetFindList(List<ArticleInfo> articleBeanList, boolean isClean) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> articleList, boolean isClean, String cateId, String cateName, int round, String keyword, int adType, int begin, List<AdLocationInfo> adLocation, int secTotal) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> articleList, boolean isClean, String cateId, String cateName, int round, String keyword, int adType, int begin, List<AdLocationInfo> adLocation) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articleList, boolean isClean) {

    }

    @Override
    public void succopenRedpacket(String guid, String money, JSONObject data, String msg  ) {

    }

    @Override
    public void succgetredpacketStatus(int status, String guid,String title,String msg) {

    }
    @Override
    public void succaddTuiTuiRedPacket(String _url, String _id, String _guid, String msg) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject data, boolean hasgeted) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleList, boolean isClean) {

    }

    @Override
    public void onError(int flag) {

    }

    @Override
    public void succReadReward(int totalReward, int extraReward, TaskCard cardInfo, TaskRedBag taskRedBag, String tasktips) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    @Override
    public void hasingroup(String guid) {

    }

    @Override
    public void groupfull(String guid) {

    }

    @Override
    public void succAddChatRoom(String guid, String name) {

    }
}
