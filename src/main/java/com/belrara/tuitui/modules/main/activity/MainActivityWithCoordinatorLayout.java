package com.belrara.tuitui.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.Channel;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.greendao.greendao.ArticlesDao;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.home.activity.ViewPagerAdapter;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.Adapter.NewAdapter;
import com.belrara.tuitui.modules.main.fragment.FunFragment;
import com.belrara.tuitui.modules.main.fragment.MineFragment;
import com.belrara.tuitui.modules.main.fragment.NewMessageFragment;
import com.belrara.tuitui.modules.main.fragment.NewReadFragment;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.DownloadTask;
import com.belrara.tuitui.util.ItemDragHelperCall;
import com.belrara.tuitui.util.LockableBottomSheetBehavior;
import com.belrara.tuitui.util.OnChannelListener;
import com.belrara.tuitui.util.apkupdate.view.AppUpdateProgressDialog;
import com.hjq.toast.ToastUtils;
import com.toolutil.ActivityManager;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MainActivity  with  CoordinatorLayout
 */
public class MainActivityWithCoordinatorLayout extends BaseActivity<ReadView, ReadFragmentPresent> implements
        View.OnClickListener, ReadView,OnChannelListener {

    private ViewPager viewPager;
    private RelativeLayout rl_fun, rl_read, rl_msg, rl_mine;
    private TextView tv_fun, tv_read, tv_msg, tv_mine,message;
    private ImageView img_fun, img_read, img_msg, img_mine;
    private ArrayList<Fragment> fragments;
    private Activity activity;

    private LocalActivityManager manager;
    private ArrayList<View> list = new ArrayList<>();

    private TimerTask mTimerTask;
    private Timer mTimer;

    public final int CODE_REFRESH = 1;
    private Handler mHandeler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_REFRESH:
                    presenter.getIsNewMsg();
                    break;
            }
        }
    };

    private long nowTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_withcoordinator);
        checkPermission();
        activity = this;

        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        rl_fun = (RelativeLayout) findViewById(R.id.rl_fun);
        rl_read = (RelativeLayout) findViewById(R.id.rl_read);
        rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
        rl_mine = (RelativeLayout) findViewById(R.id.rl_mine);
        tv_fun = (TextView) findViewById(R.id.tv_fun);
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_mine = (TextView) findViewById(R.id.tv_mine);
        img_fun = (ImageView) findViewById(R.id.img_fun);
        img_read = (ImageView) findViewById(R.id.img_read);
        img_msg = (ImageView) findViewById(R.id.img_msg);
        img_mine = (ImageView) findViewById(R.id.img_mine);

        rl_fun.setOnClickListener(this);
        rl_read.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        rl_mine.setOnClickListener(this);

        message = (TextView) findViewById(R.id.message);

        fragments = new ArrayList<>();
        fragments.add(new NewReadFragment());
        fragments.add(new FunFragment());
        fragments.add(new NewMessageFragment());
        fragments.add(new MineFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        getBut(0);

//		新版本更新检测
        if (RequestAtom.getLocalVersion(this) < QunApplication.versionInt) {
            presenter.getVersion();
        }


        FixedSizeLinkedHashMap commentMap = SpUtils.getMap(activity, "comment_map");
        if (commentMap != null) {
            commentMap.clear();
            SpUtils.putMap(activity, "comment_map", commentMap);
        }

        FixedSizeLinkedHashMap read_map = SpUtils.getMap(activity, "article_map");
        if (read_map != null) {
            read_map.clear();
            SpUtils.putMap(activity, "article_map", read_map);
        }

        mImageView = (ImageView) findViewById(R.id.close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recy);

        behavior = BottomSheetBehavior.from(findViewById(R.id.bottomsheet));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        //recyclerView 分类选择的数据
        // 条目类型：1 已选栏目标题，2 选择栏目标题，3 已选栏目，4 未选栏目
        initData();
        Channel titleChannel = new Channel();
        titleChannel.setItemtype(1);
        titleChannel.setChannelName("已选栏目");
        mDatas.add(titleChannel);
        setDataType(mSelectedDatas, 3);
        setDataType(mUnSelectedDatas, 4);
        mDatas.addAll(mSelectedDatas);

        titleChannel = new Channel();
        titleChannel.setItemtype(2);
        titleChannel.setChannelName("选择栏目");
        mDatas.add(titleChannel);
        mDatas.addAll(mUnSelectedDatas);

        ItemDragHelperCall itemDragHelperCall = new ItemDragHelperCall(this);
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragHelperCall);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter2 = new NewAdapter(mDatas, mItemTouchHelper);
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(adapter2);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 栏目占一格，其余（标题）占满一行
                int itemViewType = adapter2.getItemViewType(position);
                return itemViewType == 3 || itemViewType == 4 ? 1 : 4;
            }
        });

        adapter2.OnChannelListener(this);
    }

    List<Channel> mUnSelectedDatas;
    List<Channel> mSelectedDatas;
    NewAdapter adapter2;
    private BottomSheetBehavior behavior;
    private ImageView mImageView;
    private RecyclerView mRecyclerView;
    private ArticlesDao articlesDao;
    private OnChannelListener onChannelListener;
    private List<Channel> mDatas = new ArrayList<>();
    private boolean isUpdate = false;
    private String firstAddChannelName = "";

    /**
     * recyclerView 分类选择的数据
     */
    private void initData() {
        //先填充 已选栏目
        mSelectedDatas = new ArrayList<>();
        Channel channel = new Channel();
        channel.setChannelName("推荐");
        channel.setChannelType(1);//第一个栏目：推荐
        mSelectedDatas.add(channel);

        for (int i = 0; i < 5; i++) {
            Channel channel1 = new Channel();
            channel1.setChannelName("已选" + i);
            channel1.setChannelType(0);
            mSelectedDatas.add(channel1);
        }

        //填充 未选栏目
        mUnSelectedDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Channel channel1 = new Channel();
            channel1.setChannelName("未选" + i);
            channel1.setChannelType(0);
            mUnSelectedDatas.add(channel1);
        }

    }
    //recyclerView 分类选择的数据
    private void setDataType(List<Channel> mDatas, int type) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setItemtype(type);
        }
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        if (starPos < 0 || endPos < 0) {
            return;
        }

        //联动排序
        if (mDatas.get(endPos).getChannelName().equals("推荐")) {
            return;
        }
        if (onChannelListener != null) {
            onChannelListener.onItemMove(starPos - 1, endPos - 1);
        }
        onMove(starPos, endPos, false);
    }

    private void onMove(int starPos, int endPos, boolean addToMy) {
        isUpdate = true;
        Channel channelEntity = mDatas.get(starPos);
        mDatas.remove(starPos);
        mDatas.add(endPos, channelEntity);
        adapter2.notifyItemMoved(starPos, endPos);

        if (addToMy) {
            if (TextUtils.isEmpty(firstAddChannelName)) {
                firstAddChannelName = channelEntity.getChannelName();
            }
        } else {
            if (channelEntity.getChannelName().equals(firstAddChannelName)) {
                firstAddChannelName = "";
            }
        }
    }

    /**
     * 移动到我的频道
     * @param starPos
     * @param endPos
     */
    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        //联动
        onMove(starPos, endPos, true);
    }

    /**
     * 移动到其它频道
     * @param starPos
     * @param endPos
     */
    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {

        //联动
        onMove(starPos, endPos,  false);
    }

    /**
     * 编辑状态
     */
    @Override
    public void onEditing(boolean editing) {
        if (editing) {
            //锁定状态
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (behavior instanceof LockableBottomSheetBehavior)
                    ((LockableBottomSheetBehavior) behavior).setLocked(true);//锁定防止无法上下滑动
            }
        } else {
            //放开状态，支持收起、展示和拖拽
            ((LockableBottomSheetBehavior) behavior).setLocked(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            LogUtil.e("MainActivity -----注册:");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            // 这里的requestCode就是申请时设置的requestCode。
        }
    };

    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {

        if (event.getRefreshtype().equals("1")) {

            message.setVisibility(View.VISIBLE);
            int newMsgNum = SpUtils.getInstance(activity).getKeyInt("NewMsgNum", 0);
            if (newMsgNum>99) {
                message.setText("99");
            }else {
                message.setText("" + newMsgNum);
            }
        } else if (event.getRefreshtype().equals("2")) {
            if(message!=null){
                message.setVisibility(View.GONE);

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.MainSaveArticle event) {
        Log.e("onEvent", "onEvent: MainActivity:" + event.toString());

        int type = event.getType();
        int articlesId = event.getId();
        String articlesTitleName = event.getTitle();
        JSONArray jsoncontent = event.getJson();

        if (type == 0) {
            presenter.savearticle(type, articlesId, articlesTitleName, jsoncontent);
        }

    }

    public void dealCode(String msg) {

        ToastUtils.show(msg);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");

        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0L);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "");
        final PopUpDialog appDialog = new PopUpDialog(MainActivityWithCoordinatorLayout.this, "登录确认", msg, DialogType.NO_IMG_TWO.getCode(), "登录", "取消", "0");
        appDialog.show();
        appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                appDialog.dismiss();
                QunApplication.cancelState = true;
                Intent intent = new Intent(MainActivityWithCoordinatorLayout.this, LoginActivityNew.class);
                startActivity(intent);
            }

            @Override
            public void doCancel() {
                appDialog.dismiss();
                ActivityManager.getInstance().finishAllExceptActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            presenter.getNewMsgNum();

            if (SpUtils.getInstance(activity).getKeyBoolean("isneedshowfirst", false)) {
                getBut(0);
                SpUtils.getInstance(activity).putKeyBoolean("isneedshowfirst", false);
            }
        } else {
            getBut(0);
        }

    }

    private void getBut(int type) {

        viewPager.setCurrentItem(type);
        switch (type) {
            case 0:
                getTuPian(img_read, tv_read, R.mipmap.read_sel, R.color.nav_bg_color);
                getTuPian(img_fun, tv_fun, R.mipmap.fun_unsel, R.color.color_333333);
                getTuPian(img_msg, tv_msg, R.mipmap.message_unsel, R.color.color_333333);
                getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_333333);
                break;
            case 1:
                getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_333333);
                getTuPian(img_fun, tv_fun, R.mipmap.fun_sel, R.color.nav_bg_color);
                getTuPian(img_msg, tv_msg, R.mipmap.message_unsel, R.color.color_333333);
                getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_333333);
                break;
            case 2:
                getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_333333);
                getTuPian(img_fun, tv_fun, R.mipmap.fun_unsel, R.color.color_333333);
                getTuPian(img_msg, tv_msg, R.mipmap.message_sel, R.color.nav_bg_color);
                getTuPian(img_mine, tv_mine, R.mipmap.mine_unsel, R.color.color_333333);
                break;
            case 3:
                getTuPian(img_read, tv_read, R.mipmap.read_unsel, R.color.color_333333);
                getTuPian(img_fun, tv_fun, R.mipmap.fun_unsel, R.color.color_333333);
                getTuPian(img_msg, tv_msg, R.mipmap.message_unsel, R.color.color_333333);
                getTuPian(img_mine, tv_mine, R.mipmap.mine_sel, R.color.nav_bg_color);
                break;
        }

    }

    private void getTuPian(ImageView img, TextView tv, int img_id, int color_id) {
        img.setImageResource(img_id);
        tv.setTextColor(getResources().getColor(color_id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fun:
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    getBut(1);
                } else {
                    CodeUtil.dealCode(activity, 601, "");
                }
                break;
            case R.id.rl_read:
                getBut(0);
                break;
            case R.id.rl_msg:
                if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                    message.setVisibility(View.GONE);
                    int num = SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("NewMsgNum", 0);
                    if (num > 0) {
                        SpUtils.getInstance(activity).putKeyInt("NewMsgNum", 0);
                        EventBus.getDefault().postSticky(new RefreshEvent("3"));
                    }
                    getBut(2);
                } else {
                    CodeUtil.dealCode(activity, 601, "");
                }

                break;
            case R.id.rl_mine:
                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If time between back presses is 2 secs or more, ask the user to
            // press back button one more time to exit
            if ((System.currentTimeMillis() - nowTime) > 2000) {
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.exit_app));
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
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtil.e("MainActivity -----杀死:");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    public class MyPagerAdapter extends PagerAdapter {

        List<View> list = new ArrayList<View>();// 保存视图的集合

        public MyPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {// 销毁childView
            container.removeView(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {// 创建childView
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

    public void onUpdateClick(String url) {
        DownloadTask task;

        progressDialog = new AppUpdateProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ToastUtils.show("正在下载请稍后");
                    return true;
                } else {
                    return false;
                }
            }
        });
        task = new DownloadTask(this);
        //执行异步任务，开始下载数据
        task.execute(url);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                task.cancel(true);
            }
        });
    }

    @Override
    public void succGetVersion(JSONObject object) {
        LogUtil.e("succGetVersion:" + object.toString());
        if (object.optInt("error_code") == 0) {
            final JSONObject jsonObject = object.optJSONObject("data");
            int version = jsonObject.optInt("versionInt");
            String content = jsonObject.optString("content");
            String name = jsonObject.optString("name");
            name = StringUtils.isNullOrEmpty(name) ? "版本更新" : name;
            content = StringUtils.isNullOrEmpty(content) ? "有新的版本,为了您更好的体验，请更新最新版本" : content;
            int versionInt = 0;
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                versionInt = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionInt < version) {
                if (jsonObject.optInt("force") == 0) {//非强制更新
                    DialogHelper.showTwoChoiceDialog(activity, name, content, "以后再说", "立即更新", new DialogListener() {
                        @Override
                        public void handleMessage() {
                        }
                    }, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            onUpdateClick(jsonObject.optString("url"));

                        }
                    });
                } else {//强制更新
                    DialogHelper.showRemindDialog(activity, name, content, "立即更新", new DialogListener() {
                        @Override
                        public void handleMessage() {
                            onUpdateClick(jsonObject.optString("url"));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> rows) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> beanList, JSONArray jsonArray) {

    }

    @Override
    public void onFinish(String where, String msg) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void succSaveArticle(int type, String title) {
        ToastUtils.show("文章已为您保存到“我的文章”");
        SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
    }

    @Override
    public void failSavearticle(int type, int articlesId, String articlesTitleName, JSONArray jsoncontent) {
        ToastUtils.show("文章保存失败，请到我的文章查看");
        if (type == 0) {
            articlesDao = QunApplication.getInstance().getArticlesDao();
            if (!StringUtils.isNullOrEmpty(articlesId + "") && articlesId != 0) {
                if (isEcho(articlesId + "") && articlesId != 0) {
                    List<Articles> list1 = articlesDao.queryBuilder().where(ArticlesDao.Properties.ArticlesId.eq(articlesId + "")).list();
                    Articles articles1 = list1.get(0);
                    articles1.setType(type);
                    articles1.setArticlesId(articlesId);
                    articles1.setArticlesTitleName(articlesTitleName);
                    articles1.setJsoncontent(jsoncontent.toString());
                    articles1.setRec_time(System.currentTimeMillis());
                    articlesDao.update(articles1);
                    SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                } else {
                    Articles articles = new Articles();
                    articles.setType(type);
                    articles.setArticlesId(articlesId);
                    articles.setArticlesTitleName(articlesTitleName);
                    articles.setJsoncontent(jsoncontent.toString());
                    articles.setRec_time(System.currentTimeMillis());
                    articlesDao.insert(articles);
                    SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                }
            } else {
                Articles articles = new Articles();
                articles.setType(type);
                articles.setArticlesId(articlesId);
                articles.setArticlesTitleName(articlesTitleName);
                articles.setJsoncontent(jsoncontent.toString());
                articles.setRec_time(System.currentTimeMillis());
                articlesDao.insert(articles);
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
            }
        }
    }

    private boolean isEcho(String articlesId) {
        List<Articles> list = articlesDao.queryBuilder().where(ArticlesDao.Properties.ArticlesId.eq(articlesId)).list();
        return list.size() > 0;
    }

    @Override
    public void succGetIsNewMsg(JSONObject object) {

    }

    @Override
    public void succGetNewMsgNum(int num) {
        SpUtils.getInstance(activity).putKeyInt("NewMsgNum", num);
        if (num > 0) {
            message.setVisibility(View.VISIBLE);
            if (num>99) {
                message.setText("99");
            }else {
                message.setText("" + num);
            }
        } else {
            message.setVisibility(View.GONE);
        }
    }
}
