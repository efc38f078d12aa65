/*
 * Shows a pull-to-refresh list of users whose kind comes from the intent extra "type": 1 and 2
 * load star-friend lists, and 3 loads nearby users from a stored or freshly obtained location.
 * init wires the refresh layout, the adapter and item clicks, reads cached coordinates, resets the
 * stored paging markers and fires the first presenter request. The presenter answers through the
 * FriendsFragmentView callbacks, which fill the adapter and clear the shared http flag that gates
 * load-more. Tapping the location prompt runs initLocation, which either starts the location
 * client or asks for permission or the location service. onActivityResult rechecks after settings
 * screens, and the location listener saves the fix and reloads nearby users.
 */
package com.belrara.tuitui.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.Adapter.MineStarsAdapter;
import com.belrara.tuitui.modules.main.presenter.FriendsFragmentPresenter;
import com.belrara.tuitui.modules.main.view.FriendsFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.LocationUtils;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineStarsActivity extends NewBaseActivity<FriendsFragmentView, FriendsFragmentPresenter> implements FriendsFragmentView, View.OnClickListener {

    /**
     * Holds this so the anonymous listeners and permission lambdas can reach the activity.
     */
    Activity activity;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MineStarsAdapter adapter;
    /**
     * Set true before every presenter list request and cleared by the success and error callbacks;
     * load-more makes no request while it is set. Refresh ignores it.
     */
    private boolean http = false;
    /**
     * Stays 0 when the extra is missing; then no title is set, and neither init nor the refresh
     * listeners make a request.
     */
    private int type = 0;//加载的数据类型  // 1 我的星标   2 星标我的    3 离我最近

    /**
     * Time of the last click accepted by isFastClick, in milliseconds.
     */
    private long lastClickTime;


    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_minestars;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Read before initPullListView and the adapter are set up, because both branch on it.
        type = getIntent().getIntExtra("type", 0);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_user_list);
        rc_empty_tv = (TextView) findViewById(R.id.rc_empty_tv);
        rl_no_loccation = (RelativeLayout) findViewById(R.id.rl_no_loccation);
        tv_open_per = (TextView) findViewById(R.id.tv_open_per);
        tv_open_per.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        initPullListView();
        if (type == 1) {
            commonTitleView.setTitle("我的星标");
        } else if (type == 2) {
            commonTitleView.setTitle("星标我的");
        } else if (type == 3) {
            commonTitleView.setTitle("离我最近");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports a star toggle with the row position; that position comes back in
        // succsaveStarFriend so the same row can be updated.
        adapter = new MineStarsAdapter(new MineStarsAdapter.AddAttnStar() {
            @Override
            public void star(String uid, int starType, int position) {
                if (StringUtils.isNullOrEmpty(uid) || position < 0) {
                    return;
                }
               presenter.saveStarFriend(uid,starType,position);
            }
        },type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same 3-second window as the location button, because both share
                // lastClickTime.
                if (isFastClick()) {
                    return;
                }
                UserInfo userInfo = (UserInfo) adapter.getData().get(position);
                if (userInfo == null || StringUtils.isNullOrEmpty(userInfo.getUid() + "")) {
                    return;
                }
                // Opens the user's page, passing the uid as a string extra "userUid".
                Intent intent2 = new Intent(activity, UserRecActivity.class);
                intent2.putExtra("userUid", userInfo.getUid() + "");
                startActivity(intent2);
            }
        });
        // The listener writes the last location fix here as JSON; if it is absent or unparsable,
        // lon and lat stay empty and the nearby request is sent with empty coordinates.
        String current_loc = SpUtils.getInstance(activity).getKeyString("current_loc", "");
        if (!StringUtils.isNullOrEmpty(current_loc)) {
            JSONObject object = null;
            try {
                object = new JSONObject(current_loc);
                lon = object.optString("lon");
                lat = object.optString("lat");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Zeroes the stored paging markers, as the refresh listener does, so this first request
        // starts from the beginning.
        SpUtils.getInstance(activity).putKeyLong("starFriendList_last_time",0);
        SpUtils.getInstance(activity).putKeyInt("nearByUserList_from",0);
        // http is raised before the request so a load-more during the initial load is skipped.
        if (type > 0) {
            if (type == 1 || type == 2) {
                http = true;
                presenter.getStarFriendList(true, type);
            } else if (type == 3) {
                http = true;
                presenter.getnearbyUser(true, lon, lat);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only tv_open_per is handled here; other views fall through to the base class.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_open_per:
                if (isFastClick()) {
                    return;
                }
                initLocation();
                break;
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String lon = "";
    private String lat = "";

    private void initLocation() {
        // The client is created once and reused; onDestroy destroys it and sets it back to null.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }
        boolean is_open_location = LocationUtils.isLocationEnabled(activity);
        boolean isPermissions = false;
        // On devices below API 23 whose app also targets below 23, permissions are granted at
        // install time and are taken as held; otherwise both location permissions are checked at
        // runtime.
        if (Build.VERSION.SDK_INT < 23 && getApplicationInfo().targetSdkVersion < 23) {
            isPermissions = true;
        } else {
            isPermissions = AndPermission.hasPermissions(activity, loc_per);
        }
        // Four cases. With service and permission, locate now. With neither, request permission
        // and show the service dialog afterwards. With the service off only, open location
        // settings and return with code 800. With permission missing only, request it with no
        // dialog.
        if (is_open_location && isPermissions) {
            startLocation();
        } else if (!is_open_location && !isPermissions) {
            open_location(true);
        } else if (!is_open_location) {
            Intent locationIntent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(locationIntent, 800);
        } else if (!isPermissions) {
            open_location(false);
        }

    }

    /**
     * Coarse and fine location are always requested and checked together.
     */
    private String[] loc_per = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * @param isOpen 为true时，若授权后定位服务仍未开启，弹框引导开启定位服务
     */
    public void open_location(boolean isOpen) {
        // Captures this so the permission lambdas can reach the activity field.
        MineStarsActivity curactivity = this;
        AndPermission.with(activity)
                .runtime()
                .permission(loc_per)
                .onGranted(permissions -> {
                    // Both checks are repeated because granting permission does not turn on the
                    // location service.
                    boolean is_open_location = LocationUtils.isLocationEnabled(curactivity.activity);
                    boolean isPermissions = AndPermission.hasPermissions(curactivity.activity, loc_per);
                    if (is_open_location && isPermissions) {
                        startLocation();
                    } else if (isOpen) {
                        // "去开启" opens system location settings; the return is handled as code 900
                        // in onActivityResult.
                        DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                Intent locationIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(locationIntent, 900);
                            }
                        });
                    }
                })
                .onDenied(permissions -> {
                    // Acts only when the permission is permanently denied: it sends the user to
                    // the app details settings and returns with code 700. An ordinary denial does
                    // nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(curactivity.activity, loc_per)) {
                        LogUtil.e("hasAlwaysDeniedPermission");
                        // 打开应用设置
                        Intent intent = new Intent();
                        // The second branch applies only to API 8 or lower; on later devices the
                        // standard app-details action is used.
                        if (Build.VERSION.SDK_INT >= 9) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", curactivity.activity.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", curactivity.activity.getPackageName());
                        }
                        curactivity.activity.startActivityForResult(intent, 700);
                    }

                })
                .start();

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // Requires locationClient to have been created by initLocation. Setting the listener again
        // restores it after stopLocation cleared it.
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();

    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        // Clearing the listener keeps late fixes from reaching the activity once location has
        // stopped.
        locationClient.setLocationListener(null);
    }

    @Override
    protected void onDestroy() {
        // Frees the location client; a later initLocation would build a new one.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }


    /**
     * Handles a single callback: after any result, success or failure, it stops the client and
     * unregisters itself, even though the options request repeated fixes.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // An error code of 0 is a successful fix; on failure the list and the prompt stay as
            // they were.
            if (null != loc && loc.getErrorCode() == 0) {
                rl_no_loccation.setVisibility(View.GONE);
                // Saving the fix lets a later init reuse the coordinates and lets
                // succgetnearByUser tell "no users" apart from "no location".
                SpUtils.getInstance(activity).putKeyString("current_loc", loc.toJson(1).toString());
                // A sticky post is still delivered to subscribers that register after this moment.
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("4", null));
                lon = loc.getLongitude() + "";
                lat = loc.getLatitude() + "";
                // Reloads nearby users from the first page with the new coordinates.
                http = true;
                presenter.getnearbyUser(true, lon, lat);
                //解析定位结果
                String result = LocationUtils.getLocationStr(loc);
                LogUtil.e("onLocationChanged   " + result);
            } else {
                LogUtil.e("onLocationChanged   定位失败，loc is null");
            }
            stopLocation();
            locationClient.unRegisterLocationListener(this);
        }

    };


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Repeated fixes every 2000 ms with a 30000 ms network timeout; in practice the listener
        // stops after the first callback.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置不单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so it affects every location client in the process, not
        // just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean is_open_location = LocationUtils.isLocationEnabled(activity);
        boolean isPermissions = false;
        if (Build.VERSION.SDK_INT < 23 && getApplicationInfo().targetSdkVersion < 23) {
            isPermissions = true;
        } else {
            isPermissions = AndPermission.hasPermissions(activity, loc_per);
        }
        switch (requestCode) {
            case 700:
                // After the app details screen, having permission but no service leads to the
                // service dialog, which returns through 900.
                if (isPermissions) {
                    if (is_open_location) {
                        startLocation();
                    } else {//未开启定位服务弹框引导 开启
                        DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                Intent locationIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(locationIntent, 900);
                            }
                        });
                    }
                }
                break;
            case 800:
            case 900://定位 开启 且 有权限 开启定位
                if (is_open_location && isPermissions) {
                    startLocation();
                }
                break;

        }
    }

    private void initPullListView() {
        // Both listeners wait 800 ms before acting. Refresh always resets its paging marker and
        // requests the first page, even while http is set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1 || type == 2) {
                            http = true;
                            SpUtils.getInstance(activity).putKeyLong("starFriendList_last_time",0);
                            presenter.getStarFriendList(true, type);
                        } else if (type == 3) {
                            http = true;
                            SpUtils.getInstance(activity).putKeyInt("nearByUserList_from",0);
                            presenter.getnearbyUser(true, lon, lat);
                        }
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A request is already running, or paging was blocked after an empty page,
                        // so the footer is closed without fetching.
                        if (!http) {
                            if (type == 1 || type == 2) {
                                http = true;
                                presenter.getStarFriendList(false, type);
                            } else if (type == 3) {
                                http = true;
                                presenter.getnearbyUser(false, lon, lat);
                            }
                        } else {
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 800);
            }
        });
    }


    private TextView rc_empty_tv;
    private RelativeLayout rl_no_loccation;
    private TextView tv_open_per;

    @Override
    public FriendsFragmentPresenter initPresenter() {
        return new FriendsFragmentPresenter(this);
    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succGetShareChannel(JSONObject data) {

    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succCreateGroup(JSONObject data) {

    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succHandleInvitation(JSONObject data) {

    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succInterestCircleList(List<UserInfo> list, int totaltimes, int page, List<TabTopBean> circleList) {

    }

    @Override
    public void succGetStarFriendsList(List<UserInfo> userInfoList, boolean isRefresh, int from) {
        if (isRefresh) {
            if (userInfoList != null && userInfoList.size() > 0) {
                rc_empty_tv.setVisibility(View.GONE);
                adapter.setNewData(userInfoList);
            } else {
                adapter.setNewData(new ArrayList<>());
                rc_empty_tv.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addData(userInfoList);

        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page marks the footer as having no more data. When from is 1, http is cleared
        // so pull-up may try again; otherwise http stays true. For example, an empty load-more
        // with from 2 leaves http true, so the next pull-up only closes the footer until a refresh
        // succeeds with rows.
        if (userInfoList.size() < 1) {
            if (from == 1) {
                http = false;
            } else {
                http = true;
            }
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();   //完成并且显示没有更多数据

        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }


    }

    @Override
    public void succsaveStarFriend(int star_type,int position) {
        // The position check keeps a list that shrank after a refresh from being indexed out of
        // range; the whole list is redrawn to show the new star_type.
        if(adapter!=null&&adapter.getData().size()>position){
            UserInfo userInfo=adapter.getData().get(position);
            if(userInfo!=null){
                userInfo.setStar_type(star_type);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void succgetnearByUser(List<UserInfo> userInfoList, boolean isRefresh, int from) {
        if (isRefresh) {
           if (userInfoList != null && userInfoList.size() > 0) {
                rc_empty_tv.setVisibility(View.GONE);
                rl_no_loccation.setVisibility(View.GONE);
                adapter.setNewData(userInfoList);
            } else {
                // With a saved location, an empty result means no nearby users; without one, the
                // prompt to enable location is shown instead.
                if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(activity).getKeyString("current_loc", ""))) {
                    rc_empty_tv.setVisibility(View.VISIBLE);
                } else {
                    rl_no_loccation.setVisibility(View.VISIBLE);
                }
            }
        } else {
            adapter.addData(userInfoList);

        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // Empty pages follow the same from and http rule as the star list: only from 1 clears
        // http.
        if (userInfoList.size() < 1) {
            if(from==1){
                http = false;
            }else{
                http = true;
            }

            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();   //完成并且显示没有更多数据

        } else {
            http = false;
            refreshLayout.setNoMoreData(false);
        }

    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succGetUserNews(int count, String titlename) {

    }

    /**
     * Left empty; this screen takes no action on it.
     */
    @Override
    public void succGetAddUserConfigs(List<AddUserConfig> tags) {

    }

    @Override
    public void onError(int code) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(this, code, msg);
    }

    @Override
    public void dealNoNet() {

    }


    /**
     * Rejects clicks within 3000 ms of the last accepted one, and a rejected click does not move
     * the window. For example, clicks at 10000, 12000 and 13000 ms are accepted, rejected and
     * accepted, because 12000 − 10000 = 2000 < 3000 while 13000 − 10000 = 3000.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
