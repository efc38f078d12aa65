/*
 * Shows a list of users in a pull-to-refresh RecyclerView, with a header that holds a search entry
 * and a row of tab entries, and runs the add-friend menu opened from the top-right icon. Reloads
 * come from initView, pull-to-refresh and sticky EventBus events. Each one sets state to true and
 * calls the presenter. Its succInterestCircleList callback replaces the rows when state is true
 * and appends them when it is false, while http decides whether load more may call the presenter
 * again. Menu actions go through presenter callbacks: a QR scan ends in onActivityResult, sharing
 * one's own card fills the share fields before show() asks for channels, and creating a group ends
 * in the group chat screen.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.CateInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.Adapter.FriendsAdapter;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.MineStarsActivity;
import com.belrara.tuitui.modules.main.presenter.FriendsFragmentPresenter;
import com.belrara.tuitui.modules.main.view.FriendsFragmentView;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.modules.user.activity.SearchUserActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithData;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.CameraUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, so each succ and error method below is a callback that runs after
 * a request started here or by the presenter. It is also the click listener for the top-right icon
 * and the header search row.
 */
public class FriendsFragment extends BaseFragment<FriendsFragmentView, FriendsFragmentPresenter> implements FriendsFragmentView, View.OnClickListener {
    private FriendsAdapter adapter;
    private MainActivity activity;
    private ImageView top_right;
    private RecyclerView recycler_friend;
    private LinearLayout rl_search, ll_heads;
    private RefreshLayout refreshLayout;
    private TextView rc_empty_tv;
    private View head_view;
    private boolean ishasfinishfirstquit = false;
    /**
     * Request code passed to CaptureActivity. onActivityResult never checks it and reacts to any
     * result whose code equals RESULT_OK.
     */
    private int REQUEST_CODE = 1;
    /**
     * A scan result is handled only when its result code equals this field's 161, not the
     * platform's Activity.RESULT_OK (-1).
     */
    private int RESULT_OK = 161;
    /**
     * Share card text, filled by menu item 2 before show() and read later by the share-channel
     * dialog callback. The values persist between shares until item 2 overwrites them.
     */
    private String title = "", description = "";
    private String imgUrl = "";
    private String shareUrl = "";
    /**
     * state true marks the next list result as a reload (replace the rows, rebuild the header
     * tabs) and false as a load more (append). http true makes load more end with no more data
     * instead of calling the presenter. It is set when a reload starts or when a later page comes
     * back empty, and cleared by page-1 results and by every error path.
     */
    boolean state, http = false;
    /**
     * True while the first visible adapter position is 0, which is the header. A refresh event
     * that asks for the top reloads only while this is true.
     */
    private  boolean showFirstItem = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks its views up through getView(), which returns this view only after
        // onCreateView has returned it.
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        // The cast throws ClassCastException if the host is not a MainActivity. The field is the
        // context for inflating the header and tab views and for the tab click intents.
        activity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public FriendsFragmentPresenter initPresenter() {
        return new FriendsFragmentPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // onDestroyView unregisters, so each view creation registers once and a recreated view can
        // register again.
        EventBus.getDefault().register(this);
        // Both paging preference keys are reset to 0 with every reload request in this class:
        // here, on pull-to-refresh and on type-1 refresh events.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0);
        top_right = (ImageView) getView().findViewById(R.id.top_right);
        top_right.setOnClickListener(this);

        rc_empty_tv = (TextView) getView().findViewById(R.id.rc_empty_tv);
        recycler_friend = (RecyclerView) getView().findViewById(R.id.recycler_friends);
        adapter = new FriendsAdapter();
        recycler_friend.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_friend.setAdapter(adapter);

        head_view = View.inflate(activity, R.layout.headview_friends, null);
        rl_search = head_view.findViewById(R.id.rl_search);
        ll_heads = head_view.findViewById(R.id.ll_heads);

        rl_search.setOnClickListener(this);
        // The header occupies adapter position 0. The click listener reads
        // adapter.getData().get(position), so the clicked position is used as an index into the
        // data list.
        adapter.addHeaderView(head_view);

        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // SmartRefreshLayout takes these heights in dp.
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setFooterHeight(50);
        initPullListView();

        // The first load runs only for a logged-in user. http is raised first, so a load more
        // fired before the result arrives ends with no more data instead of requesting a second
        // page.
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            http = true;
            state = true;
            presenter.getInterestCircleList();
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click within 2000 ms of the last accepted click anywhere in this fragment is
                // dropped.
                if (isFastClick()) {
                    return;
                }
                // Concatenating the uid with "" always gives a non-empty string, so only the null
                // check can stop the launch.
                UserInfo userInfo = (UserInfo) adapter.getData().get(position);
                if (userInfo != null && !StringUtils.isNullOrEmpty("" + userInfo.getUid())) {
                    Intent intent = new Intent(getActivity(), UserRecActivity.class);
                    intent.putExtra("userUid", "" + userInfo.getUid());
                    // pos is the row's data index, the same kind of index a RefreshFriendInfo
                    // event is matched against.
                    intent.putExtra("pos",position);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Only type-1 events reload; other types are ignored. With needTop set, the reload happens
     * only while the header is at the top (showFirstItem). Without it, the reload always happens.
     * Both cases need the LoginState flag, and unlike pull-to-refresh they leave http unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.RefreshFragment refreshFragment) {
        if (refreshFragment.getType() == 1) {
            if (refreshFragment.isNeedTop()){
                if (showFirstItem) {
                    if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                        state = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0);
                        presenter.getInterestCircleList();
                    }
                }
            }else {
                if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                    state = true;
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0);
                    presenter.getInterestCircleList();
                }
            }

        }
    }

    /**
     * Applies a change made on another screen to one row. The event's pos must fall within the
     * data, and the uid at that index must equal the event's uid, so an index that now points at a
     * different user changes nothing. Type 1 marks the row as a star friend, 2 unmarks it and 3
     * removes it; other types do nothing. Example: pos 4, uid "77", type 3, with five rows whose
     * fifth has uid 77, removes that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.RefreshFriendInfo refreshFragment) {
        int position = refreshFragment.getPos();
        int type = refreshFragment.getType();
        String userId = refreshFragment.getUid();
        if (position >= 0) {
            if (adapter.getData().size() > position) {
                UserInfo userInfo = adapter.getData().get(position);
                if (userInfo != null) {
                    if (userId.equals("" + userInfo.getUid())) {
                        if (type == 1) {
                            userInfo.setIs_star_friend(1);
                            adapter.setData(position,userInfo);
                        } else if (type == 2) {
                            userInfo.setIs_star_friend(0);
                            adapter.setData(position,userInfo);

                        } else if (type == 3) {
                            adapter.remove(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the refresh, load-more and scroll listeners. It must run after refreshLayout and
     * recycler_friend are assigned, as it does in initView.
     */
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh and load more both wait 800 ms on the layout before acting. Refresh
                // resets paging, raises http and state, and requests the list without the
                // LoginState check used elsewhere.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http = true;
                        state = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("user_interest_circle_last_start", 0);
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_date", 0);
                        presenter.getInterestCircleList();
                    }
                }, 800);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // state false makes succInterestCircleList append. If http is set (a
                        // reload is pending, or the last later page was empty), the footer closes
                        // and is marked as having no more data without any request.
                        state = false;
                        if (!http) {
                            presenter.getInterestCircleList();
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }, 800);
            }
        });

        recycler_friend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取布局
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑动状态改变时的回调,0是静止状态，1是手指拖动状态，2是惯性滑动状态
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int totalCount = adapter.getItemCount();
                //最后一个可见Item的position.
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                LogUtil.e("addOnScrollListener    onScrollStateChanged    "+manager.findFirstVisibleItemPosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header counts as position 0, so 0 means the header is at least partly on
                // screen.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0){
                    showFirstItem = true;
                }else {
                    showFirstItem = false;
                }
                LogUtil.e("onScrolled    "+showFirstItem);
            }
        });
    }

    /**
     * Every failure path clears http so load more can try again, and closes both refresh
     * animations so the spinners stop. dealNoNet closes load more as failed and shows nothing,
     * while the other two pass the error to CodeUtil.
     */
    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(),e);
    }

    @Override
    public void errorDealCode(int errcode, String errmsg) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(getActivity(), errcode,errmsg);
    }

    @Override
    public void dealNoNet() {
        http = false;
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    /**
     * Handles every list result. When state is true, the header tab row is rebuilt from topList,
     * or hidden when topList is null or empty. When state is false, the header is left as it was.
     */
    @Override
    public void succInterestCircleList(List<UserInfo> userInfoList, int totalPage, int curPage, List<TabTopBean> topList) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (state) {
            if (topList != null && topList.size() > 0) {
                ll_heads.setVisibility(View.VISIBLE);
                ll_heads.removeAllViews();
                // Each non-null entry gets its desc as the title and its num only when positive.
                // Its icon is chosen by type 1, 2 or 3; other types keep the layout's icon. Null
                // entries and a null activity add no view.
                for (int i = 0;i<topList.size();i++){
                    if ( activity != null) {
                        if (topList.get(i) != null) {
                            View top_head = View.inflate(activity, R.layout.item_tab_top_view, null);
                            TextView tv_title = top_head.findViewById(R.id.tv_title);
                            TextView tv_nums_total = top_head.findViewById(R.id.tv_nums_total);
                            ImageView icon_star = top_head.findViewById(R.id.icon_star);
                            tv_title.setText(topList.get(i).getDesc());
                            if (topList.get(i).getNum() > 0){
                                tv_nums_total.setText(topList.get(i).getNum()+"");
                            }
                            if (topList.get(i).getType()== 1){
                                icon_star.setImageResource(R.drawable.mine_star_icon);
                            }else if (topList.get(i).getType() == 2){
                                icon_star.setImageResource(R.drawable.star_mine_icon);
                            }else if (topList.get(i).getType() == 3){
                                icon_star.setImageResource(R.drawable.icon_nearby);
                            }
                            // The index is copied into a final local so the listener can read the
                            // entry from topList when the click happens.
                            final int finalI = i;
                            top_head.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isFastClick()){
                                        return;
                                    }
                                    Intent intent = new Intent(activity, MineStarsActivity.class);
                                    // Every tab opens the same MineStarsActivity, and only the
                                    // passed type tells the tabs apart.
                                    intent.putExtra("type",topList.get(finalI).getType());
                                    startActivity(intent);
                                }
                            });
                            ll_heads.addView(top_head);
                        }
                    }
                }
            } else {
                ll_heads.setVisibility(View.GONE);
            }
        }
        // On page 1 a reload replaces the rows, a load more appends them, and http is cleared.
        // The empty-text toggle and the no-more-data check apply only to other pages.
        if (curPage == 1) {
            ishasfinishfirstquit = true;
            if (state) {
                adapter.setNewData(userInfoList);
            } else {
                adapter.addData(userInfoList);
            }
            refreshLayout.setNoMoreData(false);
            http = false;
        } else {
            // Example: a reload answered with curPage 2 and no rows shows the empty text, clears
            // the list, sets http and marks no more data. A load more that gets page 3 with 10
            // rows appends them and clears http, so the next load more requests again.
            if (state) {
                ishasfinishfirstquit = true;
                if (userInfoList.size() > 0) {
                    rc_empty_tv.setVisibility(View.GONE);
                } else {
                    rc_empty_tv.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(userInfoList);
            } else {
                adapter.addData(userInfoList);
            }

            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            if (userInfoList.size() < 1) {
                http = true;
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                http = false;
                refreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void succGetStarFriendsList(List<UserInfo> starfriendlist, boolean isEnd, int currentPage) {

    }


    @Override
    public void succHandleInvitation(JSONObject response) {
        // optInt reads a missing error_code as 0, so such a response is handled as success.
        LogUtil.e("succGetVersion:" + response.toString());
        int errcode = response.optInt("error_code");
        if (errcode == 0) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // The url is URL-decoded before it is opened. An empty or missing url opens
                // nothing and shows no message.
                String encode = data.optString("url");
                if (!StringUtils.isNullOrEmpty(encode)) {
                    String url = Md5Utils.toURLDecoder(encode);
                    Intent intent = new Intent(getActivity(), NewWebActivity.class);
                    intent.putExtra("urlString", url);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtils.show(response.optString("error_msg"));
        }
    }

    @Override
    public void succgetnearByUser(List<UserInfo> userInfoList, boolean isEnd, int currentPage) {

    }

    /**
     * Reached after show() has requested channels. Each element of data.share_channel.list becomes
     * a ShareChannelBean through Gson, and the dialog offers them with the response's title and
     * tips.
     */
    @Override
    public void succGetShareChannel(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                JSONObject share_channel = data.optJSONObject("share_channel");
                if (share_channel != null) {
                    String share_title = share_channel.optString("share_title");
                    String tips = share_channel.optString("tips");
                    JSONArray jsonArray = share_channel.optJSONArray("list");
                    List<ShareChannelBean> shareChannelBeanList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // A JSONException while reading an element is printed and that element
                            // is left out, so the dialog can offer fewer channels than the
                            // response lists.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            shareChannelBeanList.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    DialogHelper.showShareChannel(getActivity().getSupportFragmentManager(), getActivity(), false,
                            false, "", shareChannelBeanList, share_title, tips, new DialogListenerWithIntAndObj() {
                                @Override
                                public void handlerMessageWithObj(ListGiftInfo msg) {

                                }

                                @Override
                                public void handlerMessageWithIntAndObj(int shareType, ShareChannelBean cateInfo) {
                                    // Types 1 and 2 share to WeChat with scene 0 or 1 and need the
                                    // com.tencent.mm package to be installed. Types 3 and 4 share
                                    // to QQ with 0 or 1. Each of these is click-throttled and
                                    // sends a user without LoginState to the login screen instead;
                                    // other types do nothing. All of them read the share fields
                                    // set before show().
                                    switch (shareType) {
                                        case 1:
                                            if (isFastClick()) {
                                                return;
                                            }
                                            if (!StringUtils.isAvilible(getActivity(), "com.tencent.mm")) {
                                                ToastUtils.show("未安装微信");
                                                return;
                                            }
                                            if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                                                ShareUtils.shareWx(getActivity(), 0, shareUrl
                                                        , imgUrl,
                                                        title, description);
                                            } else {
                                                Intent intent = new Intent(getContext(), LoginActivityNew.class);
                                                getActivity().startActivity(intent);
                                            }

                                            break;
                                        case 2:
                                            if (isFastClick()) {
                                                return;
                                            }
                                            if (!StringUtils.isAvilible(getActivity(), "com.tencent.mm")) {
                                                ToastUtils.show("未安装微信");
                                                return;
                                            }
                                            if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                                                ShareUtils.shareWx(getActivity(), 1, shareUrl
                                                        , imgUrl,
                                                        title, description);
                                            } else {
                                                Intent intent = new Intent(getActivity(), LoginActivityNew.class);
                                                getActivity().startActivity(intent);
                                            }
                                            break;
                                        case 3:
                                            if (isFastClick()) {
                                                return;
                                            }
                                            if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                                                ShareUtils.shareToQQ(getActivity(), 0, shareUrl
                                                        , imgUrl,
                                                        title, description);
                                            } else {
                                                Intent intent = new Intent(getActivity(), LoginActivityNew.class);
                                                getActivity().startActivity(intent);
                                            }
                                            break;
                                        case 4:
                                            if (isFastClick()) {
                                                return;
                                            }
                                            if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                                                ShareUtils.shareToQQ(getActivity(), 1, shareUrl
                                                        , imgUrl,
                                                        title, description);
                                            } else {
                                                Intent intent = new Intent(getActivity(), LoginActivityNew.class);
                                                getActivity().startActivity(intent);
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                }

            }
        }
    }

    @Override
    public void succGetAddUserConfigs(List<AddUserConfig> addUserConfigs) {
        // A null or empty config list shows no dialog. The item id picks the action: 1 opens the
        // scanner, 2 shares the user's own card, 3, 4, 5 and 7 open the item's to_url in the web
        // screen, and 6 asks the presenter to create a group. Other ids do nothing.
        if (addUserConfigs != null && addUserConfigs.size() > 0) {
            DialogHelper.showFriendDialog(getActivity().getSupportFragmentManager(), getActivity(), addUserConfigs, new DialogListenerWithData() {
                @Override
                public void handlerMessageWithMsg(List<CateInfo> selCateList, JSONArray jsonArray) {

                }

                @Override
                public void handlerMessageWithObj(int i, GiftInfo msg, BaseQuickAdapter adapter, TextView rank_tatol_gift_sum) {

                }

                @Override
                public void handlerMessageWithInt(int msg) {

                }

                @Override
                public void handleMessagewithdate(boolean isCreated) {

                }

                @Override
                public void handlerMessageWithBitmap(int type, Bitmap bitmap) {

                }

                @Override
                public void handlerMessageWithObj(AddUserConfig msg) {
                    if (msg == null) {
                        return;
                    }
                    switch (msg.getId()) {
                        case 1:
                            CameraScan(true);
                            break;
                        case 2:
                            // The card is built from stored profile values. title and description
                            // always contain their fixed text, so the share depends on the stored
                            // pic and on share_user_url plus uid being non-empty. For example, an
                            // empty pic ends the action silently.
                            imgUrl = SpUtils.getInstance(getActivity()).getKeyString("pic", "");
                            title = SpUtils.getInstance(getActivity()).getKeyString("nickname", "") + "的推推";
                            String fans = SpUtils.getInstance(getActivity()).getKeyString("rec_times", "");
                            String follow = SpUtils.getInstance(getActivity()).getKeyString("attn_d_times", "");
                            description = fans + "推  " + follow + "人感兴趣";
                            shareUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url", "") + SpUtils.getInstance(getActivity()).getKeyString("uid", "");
                            if (!StringUtils.isNullOrEmpty(imgUrl) && !StringUtils.isNullOrEmpty(title)
                                    && !StringUtils.isNullOrEmpty(description) && !StringUtils.isNullOrEmpty(shareUrl)) {
                                // show() requests channels, and succGetShareChannel later reads
                                // these fields, so they must be set before this call.
                                show();
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                            Intent intent = new Intent(getActivity(), NewWebActivity.class);
                            intent.putExtra("urlString", msg.getTo_url());
                            startActivity(intent);
                            break;
                        case 6:
                            presenter.createGroup();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void succsaveStarFriend(int star_friend_id, int is_star_friend) {

    }

    @Override
    public void succGetUserNews(int totalSize, String newsSections) {

    }

    @Override
    public void succCreateGroup(JSONObject jsonObject) {
        // A response without data does nothing. The group portrait URI comes from a one-element
        // list holding the user's stored pic, and the group info is stored through
        // RongYunConnectUtils before the notice is sent.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            String targetGroupId = data.optString("group_id");
            String name = data.optString("group_name");
            List<String> uris = new ArrayList<>();
            uris.add(SpUtils.getInstance(getActivity()).getKeyString("pic", ""));
            String uris_str = StringUtils.listToString(uris);
            RongYunConnectUtils.setGroupInfo(new Group(targetGroupId, name, Uri.parse(uris_str)));
            final InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("创建群成功");
            // The group chat opens once the notice message send completes, whether or not the
            // message is accepted.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetGroupId, informationNotificationMessage, "", "", new RongIMClient.SendMessageCallback() {
                @Override
                public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                    LogUtil.e("createGroup sendMessage:" + e);
                    // Delegating to onSuccess makes a failed send open the same chat screen; only
                    // the log line differs.
                    onSuccess(messageId);
                }

                @Override
                public void onSuccess(Integer integer) {
                    Intent intent = new Intent(getContext(), GroupChatActivity.class);
                    intent.putExtra("targetGroupId", targetGroupId);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Starts the share flow. The presenter fetches channels with argument 6 and answers in
     * succGetShareChannel.
     */
    public void show() {
        presenter.getShareChannel(6);
    }


    /**
     * Opens the scanner when the camera can be used. Otherwise, if the state parameter (which
     * hides the field of the same name) is true and the device runs API 23 or later, it requests
     * camera and storage permission with code 100. On older devices, or with state false, nothing
     * happens.
     */
    private void CameraScan(boolean state) {
        if (CameraUtil.isCameraCanUse()) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE);
        } else {
            if (state) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 100 is handled, and only its first result, the camera one, is checked. A
        // grant retries the scan with state false, so a camera that is still unusable does not
        // trigger another permission request.
        if (grantResults == null) {
            return;
        }
        if (requestCode == 100) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraScan(false);
            } else {
                ToastUtils.show("获取权限失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with code 161 is treated as a scan. A scan
        // that starts with the stored share_user_url and is longer than it is a user card, and the
        // rest of it is the uid. Example: with a 20-character prefix and a 26-character scan, the
        // last 6 characters open UserRecActivity.
        if (resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String scanResult = b.getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (!StringUtils.isNullOrEmpty(scanResult)) {
                String uid_url = SpUtils.getInstance(getActivity()).getKeyString("share_user_url", "");
                int urillength = uid_url.length();
                if (!StringUtils.isNullOrEmpty(uid_url) && scanResult.startsWith(uid_url) && (scanResult.length() > uid_url.length())) {
                    String useruid = scanResult.substring(urillength, scanResult.length());
                    if (!StringUtils.isNullOrEmpty(useruid)) {
                        Intent intent = new Intent(getActivity(), UserRecActivity.class);
                        intent.putExtra("userUid", useruid);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                } else {
                    if (scanResult.contains("tuitui://")) {
                        Uri uri = Uri.parse(scanResult);
                        if (uri != null) {
                            String host = uri.getHost();
                            if (StringUtils.isNullOrEmpty(host)) {
                                return;
                            }
                            if (host.equals("shifu")) {
                                String code = uri.getQueryParameter("code");
                                if (!StringUtils.isNullOrEmpty(code)) {
                                    presenter.handleInvitation(code);
                                }
                            } else if (host.equals("group")) {
                                ToastUtils.show("当前版本不支持此功能");
                            }

                        }
                    } else {
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The top-right icon asks the presenter for the menu items, which are shown in
        // succGetAddUserConfigs. The header search row opens the user search screen.
        switch (v.getId()) {
            case R.id.top_right:
                presenter.getAddUserConfig();
                break;
            case R.id.rl_search:
                Intent acIntent = new Intent(getActivity(), SearchUserActivity.class);
                startActivity(acIntent);
                break;
        }
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers on every view creation, so unregistering here keeps at most one
        // registration for each view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    private long lastClickTime;
    /**
     * Returns true for a click within 2000 ms of the last accepted one and leaves lastClickTime
     * unchanged. Otherwise it records the time and returns false. Example: after a click accepted
     * at 10000 ms, a click at 11500 is dropped and one at 12100 is accepted. One timestamp is
     * shared by every throttled click in the fragment.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
