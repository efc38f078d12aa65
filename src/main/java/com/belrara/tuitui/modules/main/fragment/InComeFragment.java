/*
 * Drives the income tab: a header with the user's avatar and name, a banner carousel, today's
 * income figures, and a list of income entries. Data comes from a presenter whose results arrive
 * in the succ* methods and whose failures arrive in the four error callbacks. Loading starts in
 * onStart and on a sticky type-3 refresh event, both only when "LoginState" is true, and also on
 * pull-to-refresh after an 800 ms delay. onResume fills the header from cached preferences and
 * then asks for fresh user info; the reply is written back to preferences and the header is
 * redrawn. initView inflates the header and adds it to the list, so it must run before any
 * lifecycle step or callback that reaches headerViewHolder.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.BannerInfo;
import com.belrara.tuitui.bean.InComeInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.main.Adapter.InComeAdapter;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.presenter.InComeFragmentPresenter;
import com.belrara.tuitui.modules.main.view.InComeFragmentView;
import com.belrara.tuitui.modules.me.activity.MineQrCodeActivity;
import com.belrara.tuitui.modules.me.activity.MineUserInfoActivity;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ClassicsTuiHeaderWithColor;
import com.belrara.tuitui.view.banner.MZBannerView;
import com.belrara.tuitui.view.banner.holder.MZHolderCreator;
import com.belrara.tuitui.view.banner.holder.MZViewHolder;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.CameraUtil;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter built in initPresenter reports back through the InComeFragmentView callbacks
 * implemented below.
 */
public class InComeFragment extends BaseFragment<InComeFragmentView, InComeFragmentPresenter> implements InComeFragmentView {

    @Override
    public InComeFragmentPresenter initPresenter() {
        return new InComeFragmentPresenter(this);
    }

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.recycler_income)
    RecyclerView recyclerView;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;

    /**
     * Not bound by annotation; initView looks it up from getView().
     */
    SmartRefreshLayout mRefreshLayout;
    View head_view;
    HeaderViewHolder headerViewHolder;
    String today_income_toast;
    Unbinder unbinder;

    InComeAdapter inComeAdapter;
    /**
     * Set in onCreateView by a cast, so hosting this fragment in any other activity type throws
     * there.
     */
    MainActivity activity;

    /**
     * Passed to startActivityForResult when opening the scanner; onActivityResult does not check
     * it.
     */
    private int REQUEST_CODE =1;
    /**
     * onActivityResult compares resultCode against this field's value of 161.
     */
    private int RESULT_OK = 161;
    /**
     * Time of the last click that isFastClick accepted, in milliseconds.
     */
    private long lastClickTime;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income, container, false);
        // The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        activity = (MainActivity) getActivity();
        // The check avoids registering twice when the view is created again; EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // getView() is only non-null after onCreateView has returned, so initView relies on
        // running after it.
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsTuiHeaderWithColor(getActivity(), ""));
        mRefreshLayout.setHeaderHeight(50);
        // Only pull-down refresh is used, although the callbacks call finishLoadMore as well as
        // finishRefresh.
        mRefreshLayout.setEnableLoadMore(false);
        initrefreshLayout();
        // Inflated with the activity field and no parent, so onCreateView must already have set
        // activity.
        head_view = View.inflate(activity, R.layout.income_viewhead, null);
        headerViewHolder = new HeaderViewHolder(head_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inComeAdapter = new InComeAdapter();
        recyclerView.setAdapter(inComeAdapter);
        // The header sits above the data rows, so setNewData replaces the rows but keeps the
        // header.
        inComeAdapter.addHeaderView(head_view);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only banners and page config load here; user info is requested from onResume through
        // refreshData.
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            presenter.getBannerList();
            presenter.getIncomePageConfig();
        }
    }

    @OnClick(R.id.img_scan)
    void scan() {
        CameraScan(getActivity());
    }

    @OnClick(R.id.img_qrcode)
    void qcrode() {
        startActivity(new Intent(getActivity(), MineQrCodeActivity.class));
    }

    private void CameraScan(Activity context) {
        // If the camera is usable, the scanner opens. Otherwise, on API 23 and later, camera and
        // storage permissions are requested from the activity with code 100, so the answer goes to
        // the activity and the user has to tap again. Below API 23 nothing happens.
        if (CameraUtil.isCameraCanUse()) {
            startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                context.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }


    private void refreshData() {
        // The header is filled from cached preferences first, so it shows something before
        // getUserInfo replies.
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {

            if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""))) {
                headerViewHolder.user_name.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
            }
            LogUtil.e("pic:" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
            // The avatar is loaded only when the cached "pic" contains "http"; otherwise the
            // current image stays.
            if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "")) && SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "").contains("http")) {
                GlideUtil.setImage(getActivity(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), headerViewHolder.user_head, "");
            }

            String user_uid = "" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");
            presenter.getUserInfo(user_uid);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshFragment refreshEvent) {
        // Only type 3 triggers a reload, and only while logged in and attached, because the
        // presenter's replies update this fragment's views.
        if (refreshEvent.getType() == 3) {
            if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                if (isAdded()) {
                    presenter.getBannerList();
                    presenter.getIncomePageConfig();
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.showRedPoint showRedPoint) {
        LogUtil.e("showRedPoint   -----   IncomeFragment   " + showRedPoint.getIndex() + "     " + showRedPoint.getType());
        // Red-point events are ignored while logged out.
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false))
            return;

        // For index 4, each row with id 50006 gets is_new set from the type: type 1 gives 1 and
        // stores the flag true, type 2 gives 0 and stores false, and any other type changes
        // nothing but still refreshes the list. A null row ends the whole scan early, so rows
        // after it are not checked.
        if (showRedPoint.getIndex() == 4) {
            if (null != inComeAdapter && inComeAdapter.getData() != null && inComeAdapter.getData().size() > 0) {
                for (int i = 0; i < inComeAdapter.getData().size(); i++) {
                    InComeInfo inComeInfo = (InComeInfo) inComeAdapter.getData().get(i);
                    if (inComeInfo == null)
                        return;

                    if (inComeInfo.getId() == 50006) {
                        if (showRedPoint.getType() == 1) {
                            SpUtils.getInstance(activity).putKeyBoolean("is_show_msg_red", true);
                            inComeInfo.setIs_new(1);
                        } else if (showRedPoint.getType() == 2) {
                            SpUtils.getInstance(activity).putKeyBoolean("is_show_msg_red", false);
                            inComeInfo.setIs_new(0);
                        }
                        inComeAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    private void initrefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Requests start 800 ms after the pull. The isAdded check skips them if the
                // fragment has been detached in between. The spinner stops in
                // succgetIncomePageConfig or in an error callback, not in the banner reply.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            presenter.getBannerList();
                            presenter.getIncomePageConfig();
                        }
                    }
                }, 800);
            }
        });
    }

    private void initBanner(List<BannerInfo> bannerInfoList) {

        // The 5 s delay and the hidden indicator are applied on every call, even when the banner
        // is then hidden.
        headerViewHolder.banner.setDelayedTime(5000);
        headerViewHolder.banner.setIndicatorVisible(false);
        if (null != bannerInfoList && bannerInfoList.size() > 0) {

            headerViewHolder.banner.setVisibility(View.VISIBLE);
            headerViewHolder.banner.setPages(bannerInfoList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Auto-scroll starts only for two or more pages here, but onResume calls start
            // whatever the page count.
            if (bannerInfoList.size() > 1) {
                headerViewHolder.banner.start();
            }

        } else {
            headerViewHolder.banner.setVisibility(View.GONE);
        }
    }


    @Override
    public void succgetIncomePageConfig(JSONObject jsonObject) {
        // The spinner stops first, for every reply, including a null one.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (jsonObject != null) {
            JSONObject data_obj = jsonObject.optJSONObject("data");
            if (data_obj != null) {
                String today_income = data_obj.optString("today_income");
                String today_income_title = data_obj.optString("today_income_title");
                String today_income_desc = data_obj.optString("today_income_desc");
                today_income_toast = data_obj.optString("today_income_toast");
                String double_desc = data_obj.optString("double_desc");
                int double_status = data_obj.optInt("double_status");
                String double_url = data_obj.optString("double_url");
                String income_url = data_obj.optString("income_url");

                // Both click listeners are replaced on each config reply and capture that reply's
                // URLs; an empty URL makes the click do nothing.
                headerViewHolder.rl_income.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isNullOrEmpty(income_url)) {
                            DialogHelper.showIncomeDialogNew(InComeFragment.this.getChildFragmentManager(), activity, income_url, "", null);
                        }
                    }
                });

                headerViewHolder.income_double.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isNullOrEmpty(double_url)) {
                            Intent intentUrl = new Intent(activity, NewWebActivity.class);
                            intentUrl.putExtra("urlString", double_url);
                            startActivity(intentUrl);
                        }
                    }
                });
                // With an empty double_desc the button is hidden and cleared. With status 1 it
                // gets grey text, a light background and a green dot on the left with 10 dp
                // padding. Any other status gets white text, the other background and no icon.
                // Colours and backgrounds are set only while attached because they need
                // getResources; the compound drawable is set either way.
                if (!StringUtils.isNullOrEmpty(double_desc)) {
                    headerViewHolder.income_double.setVisibility(View.VISIBLE);
                    headerViewHolder.income_double.setText(double_desc);
                    if (double_status == 1) {
                        if (isAdded()) {
                            headerViewHolder.income_double.setTextColor(getResources().getColor(R.color.color_4E5453));
                            headerViewHolder.income_double.setBackground(getResources().getDrawable(R.drawable.f8f9fabg_14dp));
                        }
                        headerViewHolder.income_double.setCompoundDrawablePadding(ImageUtil.dip2px(activity, 10));
                        headerViewHolder.income_double.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_point_icon, 0, 0, 0);
                    } else {
                        if (isAdded()) {
                            headerViewHolder.income_double.setTextColor(getResources().getColor(R.color.white));
                            headerViewHolder.income_double.setBackground(getResources().getDrawable(R.drawable.ed415cbg_14dp));
                        }
                        headerViewHolder.income_double.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    headerViewHolder.income_double.setVisibility(View.GONE);
                    headerViewHolder.income_double.setText("");
                }

                headerViewHolder.today_income_title.setText(today_income_title);
                // The raw today_income string is passed through HomeUtil.SetTodayIncome before it
                // is shown.
                headerViewHolder.today_income.setText(HomeUtil.getHomeUtil().SetTodayIncome(today_income));
                JSONArray bottom_list = data_obj.optJSONArray("bottom_list");
                // Rows are replaced only when bottom_list exists and is non-empty, so a missing or
                // empty list keeps the previous rows. An entry that throws JSONException is
                // skipped, and the rest are parsed with Gson into InComeInfo.
                if (bottom_list != null && bottom_list.length() > 0) {
                    List<InComeInfo> inComeInfoList = new ArrayList<>();
                    for (int i = 0; i < bottom_list.length(); i++) {
                        try {
                            JSONObject bottom_obj = bottom_list.getJSONObject(i);
                            if (bottom_obj != null)
                                inComeInfoList.add(QunApplication.getGson().fromJson(bottom_obj.toString(), InComeInfo.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    inComeAdapter.setNewData(inComeInfoList);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result whose code equals RESULT_OK is handled whatever the request code, and its
        // extras are read without a null check.
        if (resultCode == RESULT_OK) {
            String scanResult = intent.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);

            if (!StringUtils.isNullOrEmpty(scanResult)) {

                String share_user_url = SpUtils.getInstance(getActivity()).getKeyString("share_user_url", "");
                int length = share_user_url.length();
                // A scan counts as a profile link when it starts with the stored, non-empty share
                // prefix and is longer than it. The uid is cut from offset `length`. Example: a
                // 12-char prefix and a 20-char scan leave the last 8 chars as the uid.
                if (length > 0 && scanResult.startsWith(share_user_url) && scanResult.length() > share_user_url.length()){
                    String url = scanResult.substring(length, scanResult.length());
                    if (!StringUtils.isNullOrEmpty(url)){
                        Intent intent3 = new Intent(activity, UserRecActivity.class);
                        intent3.putExtra("userUid", url);
                        startActivity(intent3);
                    }else{
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                }else if (scanResult.contains("tuitui://")) {

                    Uri uri =Uri.parse(scanResult);
                    if (uri == null ) return;
                    String host = uri.getHost();

                    if (StringUtils.isNullOrEmpty(host))
                        return;

                    if (host.equals("shifu")){
                        String code = uri.getQueryParameter("code");
                        if (!StringUtils.isNullOrEmpty(code)){
                            presenter.handleInvitation(code);
                        }
                    }else if (host.equals("group")){
                        ToastUtils.show("当前版本不支持此功能");
                    }
                } else {
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            }
        }
    }

    /**
     * A rejected click does not move lastClickTime. Example: an accepted click at 10000, a call at
     * 12500 returns true and keeps 10000, and a call at 13000 returns false and stores 13000.
     */
    public synchronized boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 3 * 1000) {        //两次点击按钮之间的点击间隔不能少于3000毫秒
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }


    /**
     * The banner creates one holder per page through the MZHolderCreator in initBanner. createView
     * must run before onBind, because onBind uses the image view that createView keeps.
     */
    public class BannerViewHolder implements MZViewHolder<BannerInfo> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerInfo bannerInfo) {
            // 数据绑定
            GlideUtil.setImage(context, bannerInfo.getBanner_imgs(), mImageView, "");
            // throttleFirst lets the first tap through and drops further taps on this image for 3
            // seconds; a banner without a URL opens nothing.
            RxView.clicks(mImageView)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            if (!StringUtils.isNullOrEmpty(bannerInfo.getUrl())) {
                                Intent intent = new Intent(context, NewWebActivity.class);
                                intent.putExtra("urlString", bannerInfo.getUrl());
                                context.startActivity(intent);
                            }
                        }
                    });
        }
    }

    @Override
    public void succGetBannerList(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject data_obj = jsonObject.optJSONObject("data");
            if (data_obj != null) {
                // An empty or missing "small" array hides the banner, but a reply without "data"
                // leaves the banner as it was.
                JSONArray small_list = data_obj.optJSONArray("small");
                if (small_list != null && small_list.length() > 0) {
                    List<BannerInfo> bannerInfoList = new ArrayList<>();
                    JSONObject small_obj;
                    for (int i = 0; i < small_list.length(); i++) {
                        // An entry that throws JSONException is skipped, and the others are still
                        // passed to initBanner.
                        try {
                            small_obj = (JSONObject) small_list.get(i);
                            BannerInfo bannerInfo = QunApplication.getGson().fromJson(small_obj.toString(), BannerInfo.class);
                            LogUtil.e("small_obj:" + bannerInfo.toString());
                            bannerInfoList.add(bannerInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    initBanner(bannerInfoList);
                } else {
                    headerViewHolder.banner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

        // Error code 0, or an absent code, means success. Any other code goes to CodeUtil.dealCode
        // together with error_msg.
        if (jsonObject.optInt("error_code") == 0) {
            JSONObject jsonObject_data = jsonObject.optJSONObject("data");

            String uid = jsonObject_data.optString("uid");
            String nickname = jsonObject_data.optString("nickname");
            String pic = jsonObject_data.optString("pic");
            String bg_pic = jsonObject_data.optString("bg_pic");
            String big_pic = jsonObject_data.optString("big_pic");
            int rec_times = jsonObject_data.optInt("rec_times");
            int attn_d_times = jsonObject_data.optInt("attn_d_times");
            String phone = jsonObject_data.optString("mobile");
            int sign_push = jsonObject_data.optInt("sign_push");
            // push_status is stored as 1 when sign_push is 1 and as 2 otherwise, including when
            // sign_push is missing.
            if (sign_push == 1){
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("push_status", 1);
            }else{
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("push_status", 2);
            }
            String wallet_reward_rule_url = jsonObject_data.optString("wallet_reward_rule_url");

            // Values are cached first and the header is then redrawn from the cache, with the same
            // checks as refreshData.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "" + nickname);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "" + pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "" + big_pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "" + phone);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("rec_times", "" + rec_times);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("attn_d_times", "" + attn_d_times);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wallet_reward_rule_url", wallet_reward_rule_url);

            if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""))) {
                headerViewHolder.user_name.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
            }
            LogUtil.e("pic:" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
            if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "")) && SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "").contains("http")) {
                GlideUtil.setImage(getActivity(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), headerViewHolder.user_head, "");
            }
        } else {
            String error_msg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(getActivity(), jsonObject.optInt("error_code"), error_msg);
        }
    }


    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:"+jsonObject.toString());
        // On success, the returned URL is decoded with Md5Utils.toURLDecoder and opened in the web
        // page. On failure the server's error_msg is shown as a toast, and a missing or empty URL
        // opens nothing.
        if (jsonObject.optInt("error_code") == 0) {
            JSONObject jsonObject_data = jsonObject.optJSONObject("data");
            if (jsonObject_data!=null){
                String url = jsonObject_data.optString("url");
                if (!StringUtils.isNullOrEmpty(url)){
                    String decodeUrl = Md5Utils.toURLDecoder(url);
                    Intent intent = new Intent(getActivity(), NewWebActivity.class);
                    intent.putExtra("urlString", decodeUrl);
                    startActivity(intent);
                }
            }
        }else{
            ToastUtils.show(jsonObject.optString("error_msg"));
        }
    }





    @Override
    public void onResume() {
        super.onResume();
        // The carousel restarts on every resume, and refreshData then fetches user info again
        // while logged in.
        if (headerViewHolder.banner != null) {
            //开始轮播
            headerViewHolder.banner.start();
        }
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerViewHolder.banner != null) {
        //暂停轮播
            headerViewHolder.banner.pause();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Each of the four error callbacks only stops the spinner; none of them shows a message.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void errorDealCode(int errorCode, String errorMsg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void dealNoNet() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        // Unregistering here pairs with the register in onCreateView, so a recreated view
        // registers again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Header views are bound from head_view by the generated binding class. The click handlers use
     * the outer activity field, so the holder must be created after onCreateView has set it.
     */
    class HeaderViewHolder {
        @BindView(R.id.user_head)
        CircleImageView user_head;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.user_rec)
        TextView user_rec;
        @BindView(R.id.income_double)
        TextView income_double;
        @BindView(R.id.ll_display)
        LinearLayout ll_display;
        @BindView(R.id.bannerContainer)
        MZBannerView banner;
        @BindView(R.id.today_income_title)
        TextView today_income_title;
        @BindView(R.id.rl_income)
        RelativeLayout rl_income;
        @BindView(R.id.today_income)
        TextView today_income;

        @OnClick({R.id.user_head, R.id.user_name})
        void mine_info() {
            Intent mine_info = new Intent(activity, MineUserInfoActivity.class);
            startActivity(mine_info);
        }

        @OnClick({R.id.user_rec})
        void JumpUserRec() {
            Intent intent3 = new Intent(activity, UserRecActivity.class);
            // The logged-in uid is read from preferences on each tap, so the screen opened is the
            // current user's own recommendations.
            intent3.putExtra("userUid", "" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            activity.startActivity(intent3);
        }

        /**
         * Binding here fills the fields and attaches the click listeners that call mine_info and
         * JumpUserRec.
         */
        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
