/*
 * Shows one user's profile page, which can be the viewer's own: a collapsing header with avatar,
 * name and relationship buttons sits over a two-column staggered list of that user's posts. init
 * reads the intent extras and asks the presenter for the profile. succGetUserInfo fills the header
 * from the JSON, picks which buttons show from the relationship fields, then requests the first
 * page of posts, which succGetUserRecList loads into the adapter. The http flag, shared by the
 * load-more listener, the scroll listener and the result and error callbacks, lets a page request
 * start from those listeners only while no other one is pending. EventBus events patch like and
 * comment counts in place or replace the whole list, and the app bar offset listener shrinks the
 * avatar and voice icon as the header collapses.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RewardInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.Adapter.UserRecAdapter;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.VoisePlayingIcon;
import com.belrara.tuitui.web.NewWebActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the ArticleView that ArticlePresenter reports back to and as the app bar's offset
 * listener. Callbacks with empty bodies do nothing on this screen; the ones with bodies keep the
 * relationship fields below in step with the server and redraw the header from them.
 */
public class UserRecActivity extends NewBaseActivity<ArticleView, ArticlePresenter> implements ArticleView, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.fr_layout)
    FrameLayout fr_layout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    /**
     * Not bound by ButterKnife; init looks it up by id before initrefreshLayout runs, so the
     * listeners attached there and every finishRefresh or finishLoadMore call rely on init having
     * run first.
     */
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_user_list)
    RecyclerView recycler_user_list;
    @BindView(R.id.user_back)
    ImageView img_back;
    @BindView(R.id.user_head_small)
    CircleImageView user_head_small;
    @BindView(R.id.user_head)
    CircleImageView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_more)
    ImageView more;

    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    @BindView(R.id.ll_reward_list)
    LinearLayout ll_reward_list;

    @BindView(R.id.tv_add_friend)
    TextView tv_add_friend;
    @BindView(R.id.tv_give_back)
    TextView tv_give_back;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.tv_assit)
    TextView tv_assit;
    @BindView(R.id.tv_star_friend)
    TextView tv_star_friend;
    @BindView(R.id.btn_tips)
    TextView btn_tips;
    /**
     * Created in init with the profile uid and set on the list before EventBus registration, so
     * sticky events delivered at registration already find an adapter to patch.
     */
    UserRecAdapter userArticleAdapter;
    @BindView(R.id.rl_reward)
    RelativeLayout rl_reward;
    @BindView(R.id.rl_assit)
    RelativeLayout rl_assit;
    @BindView(R.id.rl_chat)
    RelativeLayout rl_chat;
    @BindView(R.id.ll_level_reward)
    LinearLayout ll_level_reward;

    @BindView(R.id.tv_reward_sum)
    TextView tv_reward_sum;

    @BindView(R.id.tv_reward_sum_desc)
    TextView tv_reward_sum_desc;

    private Activity activity;
    /**
     * True while a post page request is pending, and left true once the server reports no more
     * pages. succGetUserInfo sets it before the first page. succGetUserRecList clears it when more
     * pages may follow, and each error callback clears it so paging can be tried again.
     */
    private boolean http = false;
    /**
     * Uid of the profile shown, taken from the "userUid" extra in init; comparing it with the
     * stored "uid" string decides whether this is the viewer's own profile.
     */
    private String userUid = "";
    /**
     * The share title, description and image are filled from the profile in succGetUserInfo, and
     * shareUrl is built in init; all four are read only by the share options in
     * succGetShareChannel.
     */
    private String title = "";
    private String description = "";
    private String imgUrl = "";
    private String shareUrl = "";

    /**
     * "1" makes back navigation start MainActivity when no running task has it at the base; any
     * other value just finishes. init turns a missing extra into "0" so the equals calls never see
     * null.
     */
    private String type = "0";
    /**
     * Cleared before each scroll-triggered page request and set when the server reports that the
     * user does not exist.
     */
    boolean state = false;
    @BindView(R.id.tv_friend_describe)
    TextView tv_friend_describe;

    View view_split;

    /**
     * Avatar URL from the last profile load, opened by the image viewer and passed to the adapter;
     * it is empty until the first profile response arrives.
     */
    private String head_url = "";

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Stays false until the first post page has arrived, so reaching the end of the list by
     * scrolling cannot start a second request while the first page is still pending.
     */
    private boolean ishasfinishfirstquit = false;

    private UserInfo userInfo;

    /**
     * Relationship and reward state copied from the profile JSON. is_attn 1 means the user is
     * already added and 0 shows the add button; black_status 1 hides all action buttons and is
     * also overwritten by the post list response and by block results.
     */
    private int reward_sum;
    private String reward_sum_desc;
    private String strategy_url;
    private int is_attn;
    private int is_star;
    private int is_assist;
    private int black_status;
    private String black_content;

    @BindView(R.id.voise_playing_icon)
    VoisePlayingIcon voise_playing_icon;
    @BindView(R.id.voise_playing_icon_refresh)
    VoisePlayingIcon voise_playing_icon_refresh;
    /**
     * The voice icons are shown only when chat_room_id is above zero and chat_room_name is
     * non-empty; the header drag listener, the profile callback and the offset listener all repeat
     * that same test.
     */
    private int is_chat = 0;
    private int chat_room_id = 0;
    private String chat_room_name = "";
    /**
     * List position from the intent, -1 when absent; star changes are posted back with it only
     * when it is zero or more.
     */
    private int pos = -1;

    @BindView(R.id.user_head_refresh)
    CircleImageView user_head_refresh;

    private boolean isCodeingFrom = false;

    /**
     * The layout brings its own toolbar and back button, so the base title bar stays hidden.
     */
    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.new_activity_user_rec;
    }

    /**
     * Order matters here: views are bound before any is touched, the refresh layout is found
     * before its listeners are attached, and the adapter is set before EventBus registration. The
     * profile request goes out last, and everything else on the page follows from its result.
     */
    @Override
    protected void init() {
        super.init();
        activity = this;
        StatusBarUtil.setStatusBarMode(activity, true, R.color.white);
        ButterKnife.bind(this);
        userUid = getIntent().getStringExtra("userUid");
        type = getIntent().getStringExtra("type");
        pos = getIntent().getIntExtra("pos", -1);
        isCodeingFrom = getIntent().getBooleanExtra("isCodeingFrom", false);
        // Guarantees type is non-null, since back() and onKeyDown call type.equals on it.
        if (type == null) {
            type = "0";
        }
        // The stored share prefix with the uid appended: a prefix "P" and uid "42" give "P42". If
        // no prefix was ever stored, the URL is just the uid.
        shareUrl = SpUtils.getInstance(activity).getKeyString("share_user_url", "") + userUid;
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        initrefreshLayout();
        mAppbarLayout.addOnOffsetChangedListener(this);
        // Pads the toolbar under the status bar only on API 21 and later, where the status bar
        // call above can draw behind content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上修改状态栏
            StatusBarUtil.setPaddingSmart(this, mToolbar);
        }


        view_split = View.inflate(activity, R.layout.view_split_footer_white_bg, null);
        userArticleAdapter = new UserRecAdapter(activity, userUid);
        // Two columns, laid out vertically; the scroll listener reads the span count back from
        // this manager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_user_list.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recycler_user_list.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recycler_user_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, the notifyDataSetChanged calls
        // made by the like and comment events redraw items in place without a cross-fade.
        RecyclerView.ItemAnimator animator = recycler_user_list.getItemAnimator();
        animator.setChangeDuration(0);
        recycler_user_list.setAdapter(userArticleAdapter);
        // Registering here delivers any pending sticky events at once, after the adapter above is
        // created.
        EventBus.getDefault().register(this);
        // Each profile reload in this class first writes 0 to "user_last_time" in shared
        // preferences and then calls getUserInfo; the same pair recurs in the refresh, event,
        // block and add-friend paths.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
        presenter.getUserInfo(userUid);

        if (isCodeingFrom) {
            btn_tips.setVisibility(View.GONE);
        } else {
            btn_tips.setVisibility(View.GONE);
        }


    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * Opens the image viewer on a one-item list holding the current avatar URL; before the profile
     * has loaded, that entry is the empty string.
     */
    @OnClick(R.id.user_head)
    void SeeHead() {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, ImageActivity.class);
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(head_url);
        intent.putExtra("currentIndex", 0);
        intent.putExtra("imageList", imageList);
        startActivity(intent);
    }

    /**
     * Opens private chat only when logged in, already added (is_attn 1) and not blocked
     * (black_status 0); in any other state the tap does nothing. The fast-click check runs after
     * the login check, so taps while logged out do not move lastClickTime.
     */
    @OnClick(R.id.tv_chat)
    void PrivateChat() {
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            if (isFastClick()) {
                return;
            }
            if (is_attn == 1 && black_status == 0) {
                Intent intent = new Intent(activity, PrivateChatActivity.class);
                intent.putExtra("targetId", userUid);
                if (userInfo != null) {
                    intent.putExtra("title", userInfo.getNickname());
                }
                startActivity(intent);
            }
        }

    }

    /**
     * Toggles the star on an added, unblocked friend: is_star 1 sends mode 2 (remove) and 0 sends
     * mode 1 (add), while any other value sends nothing. userUid must parse as an int here. The
     * one-time hint dialog is shown while the request is still pending, and the result arrives in
     * succsaveStarFriend.
     */
    @OnClick(R.id.tv_star_friend)
    void saveStarFriend() {
        if (isFastClick()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(userUid)) {
            return;
        }
        if (is_attn == 1 && black_status == 0) {
            int uid = 0;
            uid = Integer.parseInt(userUid);
            // Parsing happens before this check, so a non-numeric uid fails even on the viewer's
            // own profile.
            if (userUid.equals(SpUtils.getInstance(activity).getKeyString("uid", ""))) {
                return;
            }
            if (is_star == 1) {
                //取消星标朋友
                presenter.saveStarFriend(uid, 2);
            } else if (is_star == 0) {
                presenter.saveStarFriend(uid, 1);
            }
            // The preference flag starts out true and is turned false the first time, so the hint
            // appears only once per install.
            if (SpUtils.getInstance(activity).getKeyBoolean("is_first_click_star", true)) {
                SpUtils.getInstance(activity).putKeyBoolean("is_first_click_star", false);
                DialogHelper.showRemindDialog(activity, "", "点亮星标,在推推-星标页看星标好友发布的内容", "知道了", null);
            }
        }
    }

    /**
     * Hides the tips label first, then sends the assist request only when logged in;
     * succhelpDoubleReward shows the outcome.
     */
    @OnClick(R.id.tv_assit)
    void assit() {
        if (isFastClick()) {
            return;
        }
        btn_tips.setVisibility(View.GONE);
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            //助力对方
            presenter.helpDoubleReward(userUid);
        }
    }

    /**
     * Opens the gift dialog for this user when logged in; the three log lines trace how far the
     * tap got past the fast-click and login checks.
     */
    @OnClick(R.id.tv_give_back)
    void giveback() {
        LogUtil.e("giveback------11111");
        if (isFastClick()) {
            return;
        }
        LogUtil.e("giveback------222222");
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            LogUtil.e("giveback------3333333");
            DialogHelper.showSendGiftDialogNew(getSupportFragmentManager(), activity, userUid, "", null);
        }

    }

    /**
     * Sends the add request only when the user is not yet added and is not the viewer;
     * succbeInterestedAdd then reloads the profile.
     */
    @OnClick(R.id.tv_add_friend)
    void addFriend() {
        if (isFastClick()) {
            return;
        }
        if (is_attn == 0 && !userUid.equals(SpUtils.getInstance(activity).getKeyString("uid", ""))) {
            //添加好友
            presenter.beInterestedAdd(userUid, 1);
        }
    }

    /**
     * For type "1" the page may have been opened with nothing beneath it, so MainActivity is
     * started when no task has it at the base, and the exit transition is skipped. onKeyDown
     * repeats the same branch for the hardware back key.
     */
    @OnClick(R.id.user_back)
    void back() {
        if (type.equals("1")) {
            if (!isExistMainActivity(MainActivity.class)) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
            overridePendingTransition(0, 0);
            finish();
        } else {
            finish();
        }

    }

    /**
     * On the viewer's own profile the menu asks the server for share channels, with source 3; for
     * anyone else it opens the settings screen with the uid and list position.
     */
    @OnClick(R.id.user_more)
    void more() {
        if (isFastClick()) {
            return;
        }
        if (userUid.equals(SpUtils.getInstance(activity).getKeyString("uid", ""))) {
            presenter.getShareChannel(3, null, null, 0);
        } else {
            Intent intent = new Intent(activity, RecSettingActivity.class);
            intent.putExtra("userUid", userUid);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }


    }

    /**
     * Not sticky, so it only arrives while this screen is registered. Type 1 reloads the profile,
     * and the event is ignored when there is no uid or nobody is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshUserRec rec) {
        if (StringUtils.isNullOrEmpty(userUid)) {
            return;
        }
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (rec != null) {
            if (rec.getType() == 1) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
                presenter.getUserInfo(userUid);
            }
        }

    }

    /**
     * Sticky, so an event posted before this screen registered is delivered at registration. Only
     * type 4 with a circle id is handled: every ArticleInfo whose circle id matches gets its like
     * flag and count updated, and the adapter is redrawn once per match.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshLikeState event) {
        LogUtil.e("接收到事件refreshLikeState  " + event.getType() + "   " + event.getCircleId() + "   ");
        if (event.getType() == 4) {
            if (!StringUtils.isNullOrEmpty(event.getCircleId())) {
                if (userArticleAdapter != null) {
                    if (userArticleAdapter.getData() != null && userArticleAdapter.getData().size() > 0) {
                        for (int i = 0; i < userArticleAdapter.getData().size(); i++) {
                            if (userArticleAdapter.getItem(i) instanceof ArticleInfo) {
                                ArticleInfo articleInfo = (ArticleInfo) userArticleAdapter.getItem(i);
                                if (articleInfo != null) {
                                    // The empty-string concatenation turns the event's circle id
                                    // into a String so it can be compared with the article's.
                                    if (articleInfo.getCircle_id().equals("" + event.getCircleId())) {
                                        // is_like 1 adds a like; any other value removes one. The
                                        // count never drops below zero: 5 becomes 6 on a like, and
                                        // 0 on an unlike gives -1, which is clamped to 0.
                                        if (event.getIs_like() == 1) {
                                            //点赞
                                            int num = articleInfo.getZan_num() + 1;
                                            if (num > 0) {
                                            } else {
                                                num = 0;
                                            }
                                            articleInfo.setIs_zan(1);
                                            articleInfo.setZan_num(num);
                                        } else {
                                            int num = articleInfo.getZan_num() - 1;
                                            if (num > 0) {

                                            } else {
                                                num = 0;
                                            }
                                            articleInfo.setIs_zan(0);
                                            articleInfo.setZan_num(num);
                                        }
                                        userArticleAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }


    /**
     * Sticky like the like handler; types 3 and 4 both copy the event's comment count onto every
     * article with a matching circle id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshCommentCount event) {
        LogUtil.e("接收到事件refreshLikeState  " + event.getType() + "   " + event.getCircleId() + "   ");
        if (event.getType() == 3 || event.getType() == 4) {
            if (!StringUtils.isNullOrEmpty(event.getCircleId())) {
                if (userArticleAdapter != null) {
                    if (userArticleAdapter.getData() != null && userArticleAdapter.getData().size() > 0) {
                        for (int i = 0; i < userArticleAdapter.getData().size(); i++) {
                            if (userArticleAdapter.getItem(i) instanceof ArticleInfo) {
                                ArticleInfo articleInfo = (ArticleInfo) userArticleAdapter.getItem(i);
                                if (articleInfo != null) {
                                    if (articleInfo.getCircle_id().equals("" + event.getCircleId())) {
                                        articleInfo.setCmt_num(event.getCmt_num());
                                        userArticleAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sticky. Type 1 carries the whole list as a JSON array of ArticleInfo; it replaces the
     * adapter data and then scrolls to current_pos when that index exists. With 12 items, position
     * 11 scrolls and position 12 is skipped. The paging flags are not touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshUserList userList) {
        if (userList != null) {
            if (userList.getType() == 1) {
                String adapter_data = userList.getAdapter_data();
                int current_pos = userList.getCurrent_pos();
                if (!StringUtils.isNullOrEmpty(adapter_data)) {

                    List<ArticleInfo> data = new ArrayList<>();
                    Gson gson = new Gson();
                    data = gson.fromJson(adapter_data, new TypeToken<List<ArticleInfo>>() {
                    }.getType());
                    userArticleAdapter.setNewData(data);

                    if (userArticleAdapter.getData().size() > current_pos) {
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(current_pos);
                        }

                    }
                }
            }
        }
    }

    /**
     * Attaches the header drag listener, the refresh and load-more listeners and the list scroll
     * listener. All of them end up calling the presenter, and all share the http and
     * ishasfinishfirstquit flags.
     */
    private void initrefreshLayout() {

        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                LogUtil.e("setOnMultiPurposeListener    onHeaderMoving    " + percent + "    " + offset + "    " + headerHeight + "     " + extendHeight + "    " + isDragging);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fr_layout.getLayoutParams();
                // Offsets from 1 to 49 pixels stretch fr_layout and move the main avatar down with
                // the drag; from 50 pixels on, or at zero, the frame goes back to wrap content.
                // While dragging past 50, the separate refresh avatar takes over and the main
                // avatar and voice icon are hidden; back at zero, the main one returns.
                if (offset <= 0 || offset >= 50) {
                    //当小于等于0 或者offset大于等于50的时候  将底部的高度设置成-2
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (isDragging) {
                        if (offset > 0) {
                            // 超出了头像的容纳值
                            user_head_refresh.setVisibility(View.VISIBLE);
                            if (voise_playing_icon_refresh != null) {
                                if (chat_room_id > 0 && !StringUtils.isNullOrEmpty(chat_room_name)) {
                                    voise_playing_icon_refresh.setVisibility(View.VISIBLE);
                                } else {
                                    voise_playing_icon_refresh.setVisibility(View.GONE);
                                }
                            }
                            user_head.setVisibility(View.GONE);
                            voise_playing_icon.setVisibility(View.GONE);
                            LogUtil.e("gggggggg     222222222隐藏");
                        } else {
                            user_head_refresh.setVisibility(View.GONE);
                            voise_playing_icon_refresh.setVisibility(View.GONE);
                            user_head.setVisibility(View.VISIBLE);
                            if (voise_playing_icon != null) {
                                if (chat_room_id > 0 && !StringUtils.isNullOrEmpty(chat_room_name)) {
                                    LogUtil.e("gggggggg     11111111显示");
                                    voise_playing_icon.setVisibility(View.VISIBLE);
                                } else {
                                    LogUtil.e("gggggggg     11111111隐藏");
                                    voise_playing_icon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    user_head.setVisibility(View.VISIBLE);
                    user_head_refresh.setVisibility(View.GONE);
                    voise_playing_icon_refresh.setVisibility(View.GONE);
                    // The frame grows by exactly the drag distance: at an offset of 30 pixels it
                    // is 104dp converted to pixels, plus 30.
                    layoutParams.height = ImageUtil.dip2px(activity, 104) + offset;
                    user_head.setTranslationY(offset);
                    if (voise_playing_icon != null) {
                        if (chat_room_id > 0 && !StringUtils.isNullOrEmpty(chat_room_name)) {
                            voise_playing_icon.setVisibility(View.VISIBLE);
                            voise_playing_icon.setTranslationY(offset);
                            LogUtil.e("gggggggg     11111111显示");
                        } else {
                            voise_playing_icon.setVisibility(View.GONE);
                            LogUtil.e("gggggggg     11111111隐藏");
                        }
                    }
                }
                // The edited params are reapplied on every call, including the wrap-content case,
                // so the frame snaps back once the drag leaves the 1 to 49 range.
                fr_layout.setLayoutParams(layoutParams);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                LogUtil.e("setOnMultiPurposeListener    onHeaderStartAnimator");
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                LogUtil.e("setOnMultiPurposeListener    onHeaderFinish");

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                LogUtil.e("setOnMultiPurposeListener    onHeaderReleased");
            }
        });

        // Pull-to-refresh reloads the profile after an 800 ms delay and does not check http; the
        // profile callback then requests the first page, and the indicator is stopped by the page
        // result or by an error callback.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
                        presenter.getUserInfo(userUid);
                    }
                }, 800);
            }
        });


        // After 800 ms a page is requested only when no request is pending; in that case the
        // load-more indicator is stopped by the page result or by an error callback.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!http) {
                            http = true;
                            presenter.getUserRecList(false, userUid, "");
                        }
                    }
                }, 800);
            }
        });

        // Span assignments are recomputed on each scroll so the staggered columns can rebalance
        // when items above change size.
        recycler_user_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, a page is requested if any column's last visible item
                // falls within the last spanCount positions. With 20 items and 2 columns the
                // threshold is 18, so last positions [17, 19] trigger a request, but only once the
                // first page has arrived and no request is pending. The break keeps it to one
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int spanCount = staggeredGridLayoutManager.getSpanCount();
                        int[] lastPositions = new int[spanCount];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        for (int i = 0; i < lastPositions.length; i++) {
                            if (lastPositions[i] >= staggeredGridLayoutManager.getItemCount() - spanCount) {
                                if (!http && ishasfinishfirstquit) {
                                    http = true;

                                    state = false;
                                    presenter.getUserRecList(false, userUid, "");
                                    break;
                                }
                            }
                        }

                    }

                }
            }
        });

    }

    /**
     * Builds a footer that shows only the given text; the image is hidden. It is used for an empty
     * first page and for the blocked message.
     */
    private View getEmptyView(String title) {
        View inflate = View.inflate(activity, R.layout.view_image_empty_match_white, null);
        ImageView image_empty = (ImageView) inflate.findViewById(R.id.image_empty);
        ImageView view_split = (ImageView) inflate.findViewById(R.id.view_split);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        image_empty.setImageResource(R.drawable.empty_img);
        if (black_status == 0) {
            view_split.setVisibility(View.GONE);
        } else {
            view_split.setVisibility(View.GONE);
        }
        tv_title.setVisibility(View.VISIBLE);
        image_empty.setVisibility(View.GONE);
        tv_title.setText(title);
        return inflate;
    }

    /**
     * The back key first leaves fullscreen video if one is showing; otherwise it follows the same
     * type "1" branch as the back button. After finishing, the event is still handed to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            if (type.equals("1")) {
                if (!isExistMainActivity(MainActivity.class)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                }
                overridePendingTransition(0, 0);
                finish();
            } else {
                finish();
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Time of the last accepted tap, shared by every button and share option, so a tap on one
     * button also blocks a different one within the same second.
     */
    private long lastClickTime;

    /**
     * 是否是快速点击
     *
     * @return true 是快速
     */
    public synchronized boolean isFastClick() {
        /* ＊ １秒钟内不能重复提交 ＊*/

        long currentTime = System.currentTimeMillis();

        // At 1000 ms apart a tap is accepted: with the last accepted tap at 10,000, a tap at
        // 10,600 is rejected and leaves the stamp unchanged, while one at 11,000 is accepted and
        // becomes the new stamp.
        if ((currentTime - lastClickTime) < 1000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Sends the same share-channel request, with source 3, that the menu sends on the viewer's own
     * profile.
     */
    public void show() {
        presenter.getShareChannel(3, null, null, 0);
    }

    /**
     * Stops the voice icon's animation and unregisters from EventBus; the isRegistered check keeps
     * unregister from running when registration did not happen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voise_playing_icon != null) {
            voise_playing_icon.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the profile envelope. Code 0 fills the page and then starts the first post page; -1
     * marks the user as missing; any other code goes to CodeUtil. With code 0 a "data" object must
     * be present, since it is read without a null check.
     */
    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

        int error_code = jsonObject.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            String uid = data.optString("uid");
            String nickname = data.optString("nickname");
            String pic = data.optString("pic");
            String bg_pic = data.optString("bg_pic");
            String big_pic = data.optString("big_pic");
            int rec_times = data.optInt("rec_times");
            int attn_d_times = data.optInt("attn_d_times");
            String mobile = data.optString("mobile");
            int status = data.optInt("status");
            String rec_num = data.optString("rec_num");
            is_attn = data.optInt("is_attn");
            String is_attn_desc = data.optString("is_attn_desc");
            black_status = data.optInt("black_status");
            is_star = data.optInt("is_star");
            is_assist = data.optInt("is_assist");
            is_chat = data.optInt("is_chat");
            // The chat room button appears only when is_chat is 1.
            if (is_chat == 1) {
                rl_chat.setVisibility(View.VISIBLE);
            } else {
                rl_chat.setVisibility(View.GONE);
            }
            reward_sum = data.optInt("reward_sum");
            reward_sum_desc = data.optString("reward_sum_desc");
            strategy_url = data.optString("strategy_url");
            String friend_num = data.optString("friend_num");
            String wallet = data.optString("wallet");
            String tuitui_num = data.optString("tuitui_num");
            JSONArray reward_list = data.optJSONArray("reward_list");

            // Friend count, post count and wallet text are joined with three spaces each into one
            // line.
            tv_friend_describe.setText(friend_num + "   " + tuitui_num + "   " + wallet);
            int is_show_assist = data.optInt("is_show_assist");
            if (is_show_assist == 1) {
                rl_assit.setVisibility(View.GONE);
            } else {
                rl_assit.setVisibility(View.GONE);
            }

            chat_room_id = data.optInt("chat_room_id");
            chat_room_name = data.optString("chat_room_name");
            // When the refresh copy of the icon is visible, the main icon is left as it is, so the
            // two copies never show at once; the animation starts whenever the room test passes.
            if (voise_playing_icon != null) {
                if (chat_room_id > 0 && !StringUtils.isNullOrEmpty(chat_room_name)) {
                    if (voise_playing_icon_refresh.getVisibility() == View.GONE) {
                        voise_playing_icon.setVisibility(View.VISIBLE);
                        LogUtil.e("gggggggg     33333333显示");
                    }

                    voise_playing_icon.start();
                } else {
                    voise_playing_icon.setVisibility(View.GONE);
                    LogUtil.e("gggggggg     33333333隐藏");
                }
            }
            LogUtil.e("succGetUserInfo     " + chat_room_id + "     " + chat_room_name);

            // Header layout by case. On the viewer's own profile, and for a blocked user, only the
            // menu shows. An added friend gets the action row, the reward block and the reward
            // list. A user not yet added gets the add button.
            if (userUid.equals(SpUtils.getInstance(activity).getKeyString("uid", ""))) {
                more.setVisibility(View.VISIBLE);
                ll_btns.setVisibility(View.GONE);
                ll_level_reward.setVisibility(View.GONE);
                tv_add_friend.setVisibility(View.GONE);
                ll_reward_list.setVisibility(View.GONE);
            } else {
                if (black_status == 1) {
                    more.setVisibility(View.VISIBLE);
                    tv_add_friend.setVisibility(View.GONE);
                    ll_btns.setVisibility(View.GONE);
                    ll_level_reward.setVisibility(View.GONE);
                    ll_reward_list.setVisibility(View.GONE);
                } else {
                    if (is_attn == 1) {
                        //已添加
                        more.setVisibility(View.VISIBLE);
                        tv_add_friend.setVisibility(View.GONE);
                        ll_btns.setVisibility(View.VISIBLE);

                        //设置奖励
                        setLevelAndRewardLl();
                        //设置按钮状态
                        initBtns();
                        setRewardList(reward_list);

                    } else if (is_attn == 0) {
                        //添加好友
                        more.setVisibility(View.VISIBLE);
                        tv_add_friend.setVisibility(View.VISIBLE);
                        ll_btns.setVisibility(View.GONE);
                        ll_level_reward.setVisibility(View.GONE);
                        ll_reward_list.setVisibility(View.GONE);

                    }
                }
            }
            imgUrl = pic;
            title = nickname + "的推推";
            // Only on the viewer's own profile are the nickname, avatar, large avatar and phone
            // copied into preferences, so other screens can read the latest values.
            if (userUid.equals(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""))) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "" + nickname);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "" + pic);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "" + big_pic);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "" + mobile);
            }
            head_url = pic;
            GlideUtil.setImage(activity, pic, user_head, "");
            user_head.setBorderWidth(ImageUtil.dip2px(activity, 2));
            user_head.setBorderColor(getResources().getColor(R.color.white));
            GlideUtil.setImage(activity, pic, user_head_refresh, "");
            user_head_refresh.setBorderWidth(ImageUtil.dip2px(activity, 2));
            user_head_refresh.setBorderColor(getResources().getColor(R.color.white));
            // The debug constant appends the uid to the shown name.
            if (Constants.DEBUG_MODE_USER) {
                user_name.setText(nickname + "    " + uid);
            } else {
                user_name.setText(nickname);
            }

            title = nickname + "的推推";
            description = rec_times + "推  " + attn_d_times + "人感兴趣";
            // uid must be numeric when present, since Integer.valueOf throws otherwise. Its pic is
            // set to big_pic, and succGetUserRecList later hands that value to the adapter,
            // replacing the small pic passed just below.
            userInfo = new UserInfo();
            if (!StringUtils.isNullOrEmpty(uid)) {
                userInfo.setUid(Integer.valueOf(uid));
            }
            userInfo.setStatus(status);
            userInfo.setPic(big_pic);
            userInfo.setNickname(nickname);
            userInfo.setRec_times(rec_times);
            userInfo.setAttn_d_times(attn_d_times);
            userInfo.setTitle(title);
            if (userArticleAdapter != null) {
                userArticleAdapter.setUser_name(nickname);
                userArticleAdapter.setUser_pic(head_url);
            }
            // http is raised before the first page request so the load-more and scroll listeners
            // cannot start a second one; isFirst true makes the result replace the list.
            http = true;
            presenter.getUserRecList(true, userUid, "");
        } else if (error_code == -1) {
            final String msg = "用户不存在";
            user_name.setText(msg);
            state = true;
            more.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        } else {
            String error_msg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(this, jsonObject.optInt("error_code"), error_msg);
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The reward block shows only when reward_sum is above zero. The click listener is replaced on
     * each profile load and opens the strategy page only when its URL is non-empty.
     */
    private void setLevelAndRewardLl() {
        if (reward_sum > 0) {
            ll_level_reward.setVisibility(View.VISIBLE);
            rl_reward.setVisibility(View.VISIBLE);
            tv_reward_sum.setText("" + reward_sum);
            tv_reward_sum_desc.setText(reward_sum_desc);

        } else {
            ll_level_reward.setVisibility(View.GONE);
            rl_reward.setVisibility(View.GONE);
        }
        rl_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(strategy_url)) {
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", strategy_url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the reward rows from scratch; removeAllViews keeps repeated profile loads from
     * stacking duplicates. Each row is 40dp tall, and the last row has no divider. An element that
     * throws JSONException is logged and skipped, and the loop goes on.
     */
    private void setRewardList(JSONArray reward_list) {
        if (reward_list != null && reward_list.length() > 0) {
            ll_reward_list.setVisibility(View.VISIBLE);
            ll_reward_list.removeAllViews();
            for (int i = 0; i < reward_list.length(); i++) {
                JSONObject obj = null;
                try {
                    obj = (JSONObject) reward_list.get(i);
                    RewardInfo rewardInfo = QunApplication.getGson().fromJson(obj.toString(), RewardInfo.class);
                    LogUtil.e("rewardInfo:" + rewardInfo.toString());
                    if (rewardInfo != null) {
                        View view = View.inflate(activity, R.layout.item_reward_view_layout, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtil.dip2px(activity, 40));
                        view.setLayoutParams(params);
                        ImageView item_reward_icon = (ImageView) view.findViewById(R.id.item_reward_icon);
                        TextView item_reward_key = (TextView) view.findViewById(R.id.item_reward_key);
                        TextView item_reward_describle = (TextView) view.findViewById(R.id.item_reward_describle);
                        TextView item_reward_value = (TextView) view.findViewById(R.id.item_reward_value);
                        View view_bottom_line = view.findViewById(R.id.view_bottom_line);
                        if (i == reward_list.length() - 1) {
                            //最后一个
                            view_bottom_line.setVisibility(View.GONE);
                        } else {
                            view_bottom_line.setVisibility(View.VISIBLE);
                        }
                        item_reward_key.setText(rewardInfo.getName());
                        item_reward_describle.setText(rewardInfo.getDesc());
                        // Zero or negative coin values leave the value text empty.
                        if(rewardInfo.getCoin() >0){
                            item_reward_value.setText("" + rewardInfo.getCoin());
                        }else{
                            item_reward_value.setText("");
                        }
                        // Ids 1 to 10 each get their own icon; any other id falls back to the
                        // eleventh.
                        if (rewardInfo.getId() == 1) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_1);
                        } else if (rewardInfo.getId() == 2) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_2);
                        } else if (rewardInfo.getId() == 3) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_3);
                        } else if (rewardInfo.getId() == 4) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_4);
                        } else if (rewardInfo.getId() == 5) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_5);
                        } else if (rewardInfo.getId() == 6) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_6);
                        } else if (rewardInfo.getId() == 7) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_7);
                        } else if (rewardInfo.getId() == 8) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_8);
                        } else if (rewardInfo.getId() == 9) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_9);
                        } else if (rewardInfo.getId() == 10) {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_10);
                        } else {
                            item_reward_icon.setImageResource(R.drawable.item_friend_icon_100_11);
                        }
                        ll_reward_list.addView(view);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            ll_reward_list.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the star and assist icons from is_star and is_assist; 1 means lit and any other value
     * dark.
     */
    private void initBtns() {
        if (is_star == 1) {
            tv_star_friend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shine_star, 0, 0);
        } else {
            tv_star_friend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dark_star, 0, 0);
        }
        if (is_assist == 1) {
            tv_assit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_assit_shine_icon, 0, 0);
        } else {
            tv_assit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_assit_dark_icon, 0, 0);
        }
    }

    /**
     * Stores the block state first, because a blocked user gets an empty list and the block
     * message instead of posts. Otherwise a page of 10 or more items means more may follow. A
     * shorter page still allows more when has_more is 1, and an empty page with has_more 1
     * requests the next page straight away. Any other has_more ends paging and leaves http true.
     */
    @Override
    public void succGetUserRecList(boolean isFirst, List<ArticleInfo> articleInfos, int black_status, String black_content, int has_more) {
        this.black_status = black_status;
        this.black_content = black_content;
        ishasfinishfirstquit = true;
        if (black_status == 0) {
            if (isFirst) {
                userArticleAdapter.setNewData(articleInfos);
            } else {
                userArticleAdapter.addData(articleInfos);
            }
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            // Example: a first page of 7 items with has_more 0 fills the list, removes footers,
            // keeps http true and shows the no-more-data state; with 0 items instead, the
            // empty-state footer is added.
            if (articleInfos.size() < 10) {
                if (has_more == 1) {
                    //还有更多数据
                    http = false;
                    mRefreshLayout.setNoMoreData(false);
                    if (articleInfos.size() == 0) {
                        //请求下一页
                        http = true;
                        presenter.getUserRecList(false, userUid, "");
                    }

                } else {
                    if (isFirst) {
                        if (articleInfos.size() == 0) {
                            userArticleAdapter.removeAllFooterView();
                            userArticleAdapter.addFooterView(getEmptyView("暂无内容"));
                        } else {
                            userArticleAdapter.removeAllFooterView();
                        }
                    } else {
                        userArticleAdapter.removeAllFooterView();
                    }
                    http = true;

                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                http = false;
                mRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A blocked result clears the list and shows the server's message as the footer, and
            // further loading shows as finished.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.finishRefresh();
            userArticleAdapter.setNewData(new ArrayList<ArticleInfo>());
            userArticleAdapter.removeAllFooterView();
            userArticleAdapter.addFooterView(getEmptyView(black_content));
        }

        // Reapplies the name and large picture from the last profile to the adapter after each
        // page.
        if (userArticleAdapter != null) {
            if (userInfo != null) {
                userArticleAdapter.setUser_name(userInfo.getNickname());
                userArticleAdapter.setUser_pic(userInfo.getPic());
            }

        }
    }

    @Override
    public void succGiveGifts(String userId, String userName, String uidStr, String giveType, String stateDesc, GiftInfo giftInfo) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    /**
     * Takes the block state from the response and reloads the profile so the header is redrawn;
     * failures go to CodeUtil.
     */
    @Override
    public void succGetAttnStatus(JSONObject jsonObject) {
        int code = jsonObject.optInt("error_code");
        if (code == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            black_status = data.optInt("black_status");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
            presenter.getUserInfo(userUid);
        } else {
            String error_msg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(this, jsonObject.optInt("error_code"), error_msg);
        }
    }

    /**
     * Type 1 means the user is now blocked; any other type means unblocked. The profile reload
     * then redraws the header and, through the next page result, the list.
     */
    @Override
    public void succBlackUser(int type, String pos) {
        if (type == 1) {
            black_status = 1;
        } else {
            black_status = 0;
        }
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
        presenter.getUserInfo(userUid);
    }

    /**
     * Turns the share_channel list into beans and opens the share dialog. The "list" array must be
     * present whenever share_channel is, since it is read without a null check. Options 1 to 4
     * share the profile through two helpers with mode 0 or 1, option 5 opens the report screen and
     * option 6 blocks or unblocks. A logged-out viewer is sent to the login screen instead.
     */
    @Override
    public void succGetShareChannel(int fromWhich, JSONObject jsonObject, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, int pos) {
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                JSONObject share_channel = data.optJSONObject("share_channel");
                if (share_channel != null) {
                    // This local title shadows the field, which is why the share calls below name
                    // UserRecActivity.this.title.
                    String title = share_channel.optString("title");
                    String tips = share_channel.optString("tips");
                    JSONArray serverInfolist = share_channel.optJSONArray("list");
                    List<ShareChannelBean> serverInfolistData = new ArrayList<>();
                    for (int i = 0; i < serverInfolist.length(); i++) {
                        JSONObject obj = null;
                        try {
                            obj = (JSONObject) serverInfolist.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(obj.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            serverInfolistData.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    DialogHelper.showShareChannel(getSupportFragmentManager(), activity, false, false, "", serverInfolistData, title, tips, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int which, ShareChannelBean shareChannelBean) {
                            switch (which) {
                                case 1:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    // Options 1 and 2 check that the app with this package is
                                    // installed and show a toast and stop if it is not.
                                    if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                                        ToastUtils.show("未安装微信");
                                        return;
                                    }

                                    LogUtil.e("url" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url", "") + userUid);
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareWx(activity, 0, shareUrl, imgUrl, UserRecActivity.this.title, description);
                                    } else {
                                        //未登录
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }

                                    break;
                                case 2:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                                        ToastUtils.show("未安装微信");
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareWx(activity, 1, shareUrl, imgUrl, UserRecActivity.this.title, description);
                                    } else {
                                        //未登录
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }

                                    break;
                                case 3:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareToQQ(activity, 0, shareUrl, imgUrl, UserRecActivity.this.title, description);
                                    } else {
                                        //未登录
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }

                                    break;
                                case 4:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareToQQ(activity, 1, shareUrl, imgUrl, UserRecActivity.this.title, description);
                                    } else {
                                        //未登录
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }
                                    break;
                                case 5:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        //举报好友
                                        Intent intent = new Intent(activity, ReportActivity.class);
                                        intent.putExtra("oid", "" + userUid);
                                        intent.putExtra("type", "2");
                                        ActivityUtils.switchTo(activity, intent);

                                    } else {
                                        //未登陆  去登陆
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }
                                    break;
                                // Unlike the other options, this one has no fast-click check.
                                case 6:
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        // Block states 0 and 2 both count as not blocked: blocking
                                        // needs the confirm dialog, while any other state unblocks
                                        // at once with mode 2.
                                        if (black_status == 0 || black_status == 2) {
                                            //加入黑名单
                                            DialogHelper.showTwoChoiceDialog(activity, "", "拉黑后互相取消感兴趣,双方都不能看到对方推的内容", "取消", "确定", null, new DialogListener() {
                                                @Override
                                                public void handleMessage() {
                                                    //拉黑
                                                    presenter.blackUser(1, userUid);
                                                }
                                            });
                                        } else {
                                            //移除黑名单
                                            presenter.blackUser(2, userUid);
                                        }
                                    } else {
                                        //未登陆  去登陆
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        activity.startActivity(intent);
                                    }

                                    break;
                            }
                        }

                        @Override
                        public void handlerMessageWithObj(ListGiftInfo listGiftInfo) {

                        }
                    });

                }
            }
        }
    }

    @Override
    public void succaddGift(TextView likeCount, View iconGary, TextView tv_gift_count, ArticleInfo articleInfo, int pos, int posCmt) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String stateDesc, final int pos) {

    }

    @Override
    public void succCancleRecommend(int pos, ArticleInfo articleInfo) {

    }

    @Override
    public void succblackFans(String userId, int type) {

    }

    @Override
    public void succAddCircleComments(int type, ArticleInfo articleInfo) {

    }

    @Override
    public void succbeInterestedCommit(int type) {

    }

    @Override
    public void succdelOneCircle(int type, String articleId) {

    }

    /**
     * Marks the user as added with no star and swaps the add button for the menu at once, then
     * reloads the profile, which redraws the rest of the header and restarts the list.
     */
    @Override
    public void succbeInterestedAdd(String uid) {
        is_attn = 1;
        is_star = 0;
        more.setVisibility(View.VISIBLE);
        tv_add_friend.setVisibility(View.GONE);
        if (!StringUtils.isNullOrEmpty(userUid)) {
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_last_time", 0);
            presenter.getUserInfo(userUid);
        }
    }

    /**
     * Updates the star icon from the result type. When a list position came in the intent, it
     * posts RefreshFriendInfo with that position and type so the list can update that row.
     */
    @Override
    public void succsaveStarFriend(int type) {
        if (type == 1) {
            is_star = 1;
        } else if (type == 2) {
            is_star = 0;
        }
        initBtns();
        if (pos >= 0) {
            //列表设置
            if (type == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshFriendInfo(userUid, pos, 1));
            } else if (type == 2) {
                EventBus.getDefault().post(new RefreshEvent.RefreshFriendInfo(userUid, pos, 2));
            }
        }
    }

    /**
     * Both group-chat callbacks store the room id as current_chat_id before opening
     * GroupChatActivity on it.
     */
    @Override
    public void succAddChatRoom(String room_name, String room_uid) {
        SpUtils.getInstance(activity).putKeyString("current_chat_id", room_uid);
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("targetGroupId", room_uid);
        startActivity(intent);
    }

    @Override
    public void hasingroup(String group_id) {
        SpUtils.getInstance(activity).putKeyString("current_chat_id", group_id);
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("targetGroupId", group_id);
        startActivity(intent);
    }

    /**
     * The server's text for a full group is shown in a one-button reminder dialog.
     */
    @Override
    public void groupfull(String toast) {
        DialogHelper.showRemindDialog(activity, "", toast, "知道了", null);
    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succCommitcommentsInter(int type, ArticleInfo articleInfo) {

    }

    @Override
    public void succDelComment(int type, ArticleInfo articleInfo, int posInner) {

    }

    @Override
    public void succGetIsZan(boolean fromHeight, CmtlistInfo cmtlistInfo, View zanBg, ArticleInfo articleInfo, int pos, int posInner) {

    }

    @Override
    public void succDelCircle(int pos, ArticleInfo articleInfo) {

    }

    @Override
    public void succlookEasterEgg(int is_like) {

    }

    /**
     * Both outcomes show the assist dialog with the server's two texts, and only success lights
     * the assist icon. Nothing happens when "data" is missing.
     */
    @Override
    public void succhelpDoubleReward(JSONObject jsonObject) {
        if (jsonObject != null) {
            int code = jsonObject.optInt("error_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                String top_toast = data.optString("top_toast");
                String bottom_toast = data.optString("bottom_toast");
                if (code == 0) {
                    //成功
                    is_assist = 1;
                    initBtns();
                    DialogHelper.showSuccAssitDialog(getSupportFragmentManager(), activity, top_toast, bottom_toast, true);
                } else {
                    //失败
                    DialogHelper.showSuccAssitDialog(getSupportFragmentManager(), activity, top_toast, bottom_toast, false);
                }
            }
        }
    }

    @Override
    public void succfriendIncomeDetail(JSONObject jsonObject) {

    }


    @Override
    public void coinsnotenough(int fromState, String content) {

    }

    @Override
    public void succRewardCoin(int coin, int pos) {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int pos, int tv_like_nubmer, ImageView mImg) {

    }

    /**
     * Each error callback clears http so paging can be retried, and stops both refresh indicators;
     * the last two also report the error through CodeUtil.
     */
    @Override
    public void onError(int code) {
        http = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
        http = false;

        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this, code, msg);
        http = false;

        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void dealNoNet() {
        http = false;

        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void succgetQiNiuToken(String token) {

    }

    /**
     * Leaves fullscreen video first, if one is showing; otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int pos, int is_single, int is_open, int has_coins) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int pos, JSONObject obj) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int pos, int has_coins, String forward_text) {

    }

    @Override
    public void succgetEggCoupons(int coins, ArticleInfo articleInfo, int pos) {

    }

    @Override
    public void succgetUserChannelNum(String channel_name, int num, ArticleInfo articleInfo, int pos) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> giftInfos, String title) {

    }

    @Override
    public void succCreateGift() {

    }

    /**
     * Resolves the class to a component and reports whether any of up to 10 running tasks has it
     * as its base activity. If the class cannot be resolved, the result is false. On newer
     * platforms getRunningTasks lists only the caller's own tasks, which covers this check.
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpNameTemp = intent.resolveActivity(getPackageManager());
        if (cmpNameTemp != null) {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpNameTemp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales the avatar and voice icon as the app bar collapses. A total scroll range of zero goes
     * to the else branch, so the division never runs with a zero divisor.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int endHeight = ImageUtil.dip2px(activity, 24);
        if (Math.abs(verticalOffset) < totalScrollRange) {
            float percent = Math.abs(verticalOffset) / (float) totalScrollRange;
            LogUtil.e("onOffsetChanged     " + totalScrollRange + "   " + verticalOffset + "     " + endHeight + "    " + percent);


            // The scale reaches zero at half collapse. With a 300 px range and an offset of -75,
            // percent is 0.25 and scale is 0.5, so the avatar is 40dp; at -150 the scale is 0.
            final float scale = 1.0f - percent * 2;

            float headWidth = ImageUtil.dip2px(activity, 80) * scale;
            float voiseWidth = ImageUtil.dip2px(activity, 36) * scale;
            float voiseHeight = ImageUtil.dip2px(activity, 26) * scale;

            float marginTop = 0;
            final float heightValue = (Math.abs(verticalOffset));
            // The avatar's top margin starts at 24dp and shrinks pixel for pixel with the offset,
            // never below zero.
            marginTop = (float) endHeight - heightValue;
            if (marginTop < 0) {
                marginTop = 0;
            }
            // The avatar never shrinks below 40dp, even though the scale keeps falling and goes
            // negative past half collapse.
            if (headWidth < ImageUtil.dip2px(activity, 40)) {
                headWidth = ImageUtil.dip2px(activity, 40);
            }

            ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) user_head.getLayoutParams(); //取控件实时布局参数
            linearParams.height = (int) headWidth;
            linearParams.width = (int) headWidth;
            user_head.setLayoutParams(linearParams);
            if (chat_room_id > 0 && !StringUtils.isNullOrEmpty(chat_room_name)) {

                // At 36 by 26dp scaled, the voice icon falls under 16 by 13dp once the scale drops
                // below about 0.5, which is about a quarter of the way to full collapse, and is
                // hidden from then on.
                if (voiseWidth < ImageUtil.dip2px(activity, 16) || voiseHeight < ImageUtil.dip2px(activity, 13)) {
                    voise_playing_icon.setVisibility(View.GONE);
                    LogUtil.e("gggggggg     444444444隐藏");
                } else {
                    if (voise_playing_icon_refresh.getVisibility() == View.GONE) {
                        voise_playing_icon.setVisibility(View.VISIBLE);
                        LogUtil.e("gggggggg     44444444展示");
                    }

                    ViewGroup.LayoutParams linearParams1 = (ViewGroup.LayoutParams) voise_playing_icon.getLayoutParams(); //取控件实时布局参数
                    linearParams1.height = (int) voiseHeight;
                    linearParams1.width = (int) voiseWidth;
                    voise_playing_icon.setLayoutParams(linearParams1);
                }
            } else {
                voise_playing_icon.setVisibility(View.GONE);
                LogUtil.e("gggggggg     5555555隐藏");
            }
            StringUtils.setMargins(user_head, 0, (int) marginTop, 0, 0);
            // Places the voice icon so its bottom edge lines up with the avatar's bottom edge; the
            // margin is set even while the icon is hidden.
            StringUtils.setMargins(voise_playing_icon, 0, (int) (marginTop + headWidth - voiseHeight), 0, 0);
        } else {
            LogUtil.e("onOffsetChanged     " + totalScrollRange + "   " + verticalOffset + "     " + endHeight + "    ");


            // Fully collapsed: the avatar stays at 40dp with no top margin, and the voice icon is
            // hidden.
            ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) user_head.getLayoutParams(); //取控件实时布局参数
            linearParams.width = ImageUtil.dip2px(activity, 40);
            linearParams.height = ImageUtil.dip2px(activity, 40);
            user_head.setLayoutParams(linearParams);
            StringUtils.setMargins(user_head, 0, ImageUtil.dip2px(activity, 0), 0, 0);
            LogUtil.e("gggggggg     66666666隐藏");
            voise_playing_icon.setVisibility(View.GONE);
        }

    }
}
