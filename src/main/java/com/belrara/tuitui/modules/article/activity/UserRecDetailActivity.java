/*
 * Renders the detail of one posted item as a header view above a paged comment list, and sends the
 * reader's actions on it back to a presenter. init picks a data source: when the intent has no
 * recUid, circleId or t_aid it draws the ManagerInfo passed in, and otherwise it asks the
 * presenter for the ArticleInfo and the first comment page. Presenter results arrive through the
 * UserRecDetailView callbacks below, which update articleInfo and redraw the header with setData
 * or change the adapter's data. The http flag and ishasfinishfirstquit gate paging, so only one
 * list request runs at a time and none starts before the first page arrives.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RewardUserInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.Adapter.UserRecCommAdapter;
import com.belrara.tuitui.modules.article.presenter.UserRecDetailPresenter;
import com.belrara.tuitui.modules.article.view.UserRecDetailView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithInt;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.Dialog.DialogListenerWithView;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.belrara.tuitui.web.JustWebView;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own UserRecDetailView, so each succ and error method below is the return path for
 * a presenter call made elsewhere in this class.
 */
public class UserRecDetailActivity extends NewBaseActivity<UserRecDetailView, UserRecDetailPresenter> implements UserRecDetailView {
    /**
     * Holds the comment rows, with head_view attached as the adapter's header so the item detail
     * scrolls together with the comments.
     */
    private RecyclerView recycler_circle_cmt;
    private UserRecCommAdapter recCommAdapter;
    private Activity activity;
    /**
     * Bound header views; created in init before setEventListener runs, because that method
     * registers listeners on its fields.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * ManagerInfo from the managerInfo extra, used when the intent carries no ids; the push
     * callbacks read it from the intent again before using it.
     */
    private ManagerInfo info;
    /**
     * Set only by SuccGetCircleDatail, so it stays null on the ManagerInfo path, and the click
     * handlers that begin with a null check do nothing there.
     */
    private ArticleInfo articleInfo;
    /**
     * Item id from the t_aid extra; unlike recUid and circleId it is not replaced by an empty
     * string, so a missing extra leaves it null and the isNullOrEmpty checks handle that.
     */
    private String t_aid = "";
    /**
     * Copied from intent extras; setData writes en_code into the ArticleInfo so the web-page
     * intents it builds carry the intent's value.
     */
    private String recUid = "", circleId = "", en_code = "";
    private int type = 0;
    /**
     * Position passed by the caller in the item_pos extra, -1 when the extra is absent.
     */
    private int item_pos = -1;
    /**
     * Side of a grid thumbnail in pixels, a third of the screen width less 42dp; setData and
     * setTuiData recompute it together with right and link_right before handing them to HomeUtil.
     */
    private int twoorthird_width = 0;
    private int twoorthird_height = 0;
    private int right = 0;
    /**
     * Width of the link cards, the screen width less 50dp; their height follows a 325:156
     * width-to-height ratio.
     */
    private int link_right = 0;
    /**
     * Paging guard: true while a comment list request is outstanding and after an empty page, so
     * the scroll listener does not start another; a non-empty page or any of the three error
     * callbacks clears it.
     */
    private boolean http = false;
    private TextView et_comments;
    private LinearLayout ll_priase, ll_bottom;
    private ImageView icon_priase;
    private View head_view;
    /**
     * Turns true on the first succgetCircleList call; until then the scroll listener never asks
     * for more pages.
     */
    private boolean ishasfinishfirstquit = false;
    /**
     * Passed through to the HomeUtil image and egg helpers; 2 unless the db_type extra gives
     * another value.
     */
    private int db_type = 2;
    /**
     * Comment count shown in tv_cmt_time; each list page replaces it with the server total, and
     * local adds and deletes move it by one.
     */
    private int total_comm_nums = 0;
    /**
     * Share payload filled by succGetShareChannel from data.share_info and read by the share sheet
     * handlers in showshare.
     */
    private String h5_url = "", share_code = "", share_title = "", share_desc = "",
            share_url = "", share_img_url = "";
    private int share_img_type = 0;


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_user_rec_detail;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Only the title is set here; the more icon on the right is added in SuccGetCircleDatail
        // once the item is known not to be deleted.
        commonTitleView.setTitle("详情");

    }

    /**
     * Builds the list and header, binds the bottom bar, reads the intent extras and only then
     * starts loading; setEventListener has to run after HeaderViewHolder is built because it
     * registers listeners on the header's bound views.
     */
    @Override
    protected void init() {
        super.init();

        activity = this;
        recycler_circle_cmt = findViewById(R.id.recycler_circle_cmt);
        recycler_circle_cmt.setLayoutManager(new LinearLayoutManager(activity));
        // Row taps: the user's own comment offers deletion, anyone else's opens a reply box; both
        // actions need the LoginState preference to be true.
        recCommAdapter = new UserRecCommAdapter(activity, new UserRecCommAdapter.ItemClicklistener() {
            @Override
            public void click(CmtlistInfo info, int position) {
                if (info == null) return;
                // The stored uid is a string, so the row's uid is turned into text with + "" for
                // the equals test.
                if (SpUtils.getInstance(activity).getKeyString("uid", "").equals(info.getUid() + "")) {//自己的评论
                    DialogHelper.showDel(getSupportFragmentManager(), activity, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            // Login is checked when the deletion is confirmed; a logged-out user
                            // is sent to CodeUtil.dealCode with code 601 instead.
                            if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                // The row position travels with the request so
                                // succDelCircleComment can remove the same row.
                                presenter.delCircleComments(articleInfo.getCircle_id(), articleInfo.getRec_uid(), info.getId(), articleInfo, position);
                            } else {
                                CodeUtil.dealCode(activity, 601, "");
                            }

                        }
                    });

                } else {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        // The key argument joins the aid and the comment id as text, for example
                        // aid 12 and comment 34 give "1234", while the top-level comment box
                        // passes the aid alone.
                        DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, true, info.getNickname(), articleInfo.getAid() + "" + info.getId(), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                // The dialog hands the typed text over through the comments
                                // preference; it is cleared before the comment is sent, and an
                                // empty value only shows a toast.
                                String comment = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comment)) {
                                    ToastUtils.show("留言不能为空");
                                } else {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    // A reply: is_reply 1 together with the target comment's id,
                                    // uid, contents, nickname and pic.
                                    commitcomments(articleInfo, articleInfo.getAid() + "", recUid, circleId, comment, info.getId(), info.getUid(), info.getContents(), info.getNickname(), info.getPic(), 1);
                                }
                            }
                        });
                    } else {
                        CodeUtil.dealCode(activity, 601, "");

                    }
                }
            }
        });
        recycler_circle_cmt.setAdapter(recCommAdapter);
        // The header is inflated without a parent; HeaderViewHolder binds its children before the
        // adapter receives it as a header.
        head_view = View.inflate(activity, R.layout.headview_userrec, null);
        headerViewHolder = new HeaderViewHolder(head_view);
        recCommAdapter.addHeaderView(head_view);
        ll_bottom = findViewById(R.id.ll_bottom);
        et_comments = findViewById(R.id.et_comments);
        ll_priase = findViewById(R.id.ll_priase);
        icon_priase = findViewById(R.id.icon_priase);

        // getStringExtra gives null for a missing key; recUid and circleId are turned into "" just
        // below.
        t_aid = getIntent().getStringExtra("t_aid");
        recUid = getIntent().getStringExtra("recUid");
        circleId = getIntent().getStringExtra("circleId");
        en_code = getIntent().getStringExtra("en_code");
        item_pos = getIntent().getIntExtra("item_pos", -1);
        db_type = getIntent().getIntExtra("db_type", 2);
        LogUtil.e("popopopopopos       " + item_pos);

        if (StringUtils.isNullOrEmpty(recUid)) recUid = "";
        if (StringUtils.isNullOrEmpty(circleId)) circleId = "";

        setEventListener();

        // With none of the three ids the screen draws the ManagerInfo passed in and sends no
        // requests; otherwise it fetches the detail and the first comment page.
        if (StringUtils.isNullOrEmpty(recUid) && StringUtils.isNullOrEmpty(circleId) && StringUtils.isNullOrEmpty(t_aid)) {
            info = (ManagerInfo) getIntent().getSerializableExtra("managerInfo");
            if (info != null)
                setTuiData(info);
        } else {
            presenter.getCircleDetail(recUid, circleId, t_aid);
            // http is raised before the first getCircleList so the scroll listener cannot start a
            // second load; true is passed as the third argument here and false for later pages,
            // and succgetCircleList replaces the data when its is_refresh is true and appends
            // otherwise.
            http = true;
            presenter.getCircleList(circleId,recUid, true);
        }

    }

    /**
     * Registers every header, bottom-bar and scroll listener once; the handlers read articleInfo
     * when they fire, so they use whatever the latest callback stored.
     */
    private void setEventListener() {
        // Taps on the header body pass their touch coordinates x and y to WebCheckToken; items of
        // types 5 to 9 do nothing here.
        headerViewHolder.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (articleInfo == null) return;
                if (articleInfo.getType() == 5 || articleInfo.getType() == 6
                        || articleInfo.getType() == 7 || articleInfo.getType() == 8 || articleInfo.getType() == 9) {

                } else {
                    WebCheckToken check = WebCheckToken.getWebCheckToken();
                    String wechat_cover_img = "";
                    // The first article image's thumbnail, if there is one, becomes the cover
                    // passed to checkHttp; with no images it stays "".
                    if (articleInfo.getArticle_imgs().size() > 0) {
                        wechat_cover_img = articleInfo.getArticle_imgs().get(0).getThumb_url();
                    }
                    // Type 4 opens through UrlJumpVideo; every other handled type goes through
                    // checkHttp with to_url and title.
                    if (articleInfo.getType() == 4) {
                        check.UrlJumpVideo(activity, "8", 0, articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), x, y);
                    } else {
                        check.checkHttp(activity, "8", 0, articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), wechat_cover_img, x, y);
                    }
                }
            }
        });
        // throttleFirst keeps the first tap and drops further taps for 3 seconds, so a quick
        // double tap opens UserRecActivity only once; the avatar below behaves the same way.
        RxView.clicks(headerViewHolder.user_name)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (articleInfo == null) return;
                        Intent goto_userrec = new Intent(activity, UserRecActivity.class);
                        goto_userrec.putExtra("userUid", articleInfo.getRec_uid() + "");
                        activity.startActivity(goto_userrec);
                    }
                });
        RxView.clicks(headerViewHolder.user_head)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (articleInfo == null) return;
                        Intent goto_userrec = new Intent(activity, UserRecActivity.class);
                        goto_userrec.putExtra("userUid", articleInfo.getRec_uid() + "");
                        activity.startActivity(goto_userrec);
                    }
                });

        // Same routing as the header body, except that type 9 is not in the ignored set here, so
        // tapping the text of a type 9 item goes to checkHttp.
        headerViewHolder.article_comment.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (articleInfo == null) return;
                if (articleInfo.getType() == 5 || articleInfo.getType() == 6
                        || articleInfo.getType() == 7 || articleInfo.getType() == 8) {

                } else {
                    WebCheckToken check = WebCheckToken.getWebCheckToken();
                    String wechat_cover_img = "";
                    if (articleInfo.getArticle_imgs().size() > 0) {
                        wechat_cover_img = articleInfo.getArticle_imgs().get(0).getThumb_url();
                    }
                    if (articleInfo.getType() == 4) {
                        check.UrlJumpVideo(activity, "8", 0, articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), x, y);
                    } else {
                        check.checkHttp(activity, "8", 0, articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), wechat_cover_img, x, y);
                    }
                }
            }
        });

        // The bottom comment box sends a top-level comment: reply id and reply uid 0, empty reply
        // fields, and the aid alone as the dialog key.
        RxView.clicks(et_comments)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (articleInfo == null) return;
                        if (StringUtils.isNullOrEmpty(recUid)) recUid = "";
                        if (StringUtils.isNullOrEmpty(circleId)) circleId = "";
                        DialogShowCommentHelper.showComments(getSupportFragmentManager(), activity, false, "", articleInfo.getAid() + "", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comment = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comment)) {
                                    ToastUtils.show("留言不能为空");
                                } else {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    commitcomments(articleInfo, articleInfo.getAid() + "", recUid, circleId, comment, 0, 0, "", "", "", 1);
                                }
                            }
                        });
                    }
                });
        // A red packet tap first asks the presenter for its status; succgetredpacketStatus then
        // decides between opening it and showing the record.
        RxView.clicks(headerViewHolder.rl_hb)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (articleInfo == null) return;
                        presenter.redpacketStatus(articleInfo, articleInfo.getRed_id());

                    }
                });
        // The like button toggles: is_zan 1 sends 0 to remove the like, any other value sends 1;
        // the icon and count change only in succzan.
        RxView.clicks(ll_priase)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (articleInfo == null) return;
                        if (articleInfo.getIs_zan() == 1) {
                            presenter.zan(articleInfo, 0);
                        } else {
                            presenter.zan(articleInfo, 1);
                        }

                    }
                });

        // Loads further comment pages, with http preventing overlapping requests.
        recycler_circle_cmt.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init installed a LinearLayoutManager on this
                // RecyclerView.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见的ITEM
                int lastVisibleItem = layout.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                int first_pop = layout.findFirstVisibleItemPosition();
                LogUtil.e("onScrollStateChanged    " + first_pop);


                //当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    if (!http && lastVisibleItem == totalItemCount - 1 && ishasfinishfirstquit) {
                        //加载更多功能的代码
                        http = true;
                        // Reached when scrolling stops with the last adapter item visible, for
                        // example 11 items and last visible index 10, provided no request is
                        // running and the first page has arrived.
                        LogUtil.e("getCircleList-------------1111111111111111");
                        presenter.getCircleList(circleId, recUid, false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见的ITEM
                int lastVisibleItem = layout.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                int first_pop = layout.findFirstVisibleItemPosition();

                // Two triggers load the next page. The first fires when every adapter item is on
                // screen and a positive last_circleList_time is stored for this circle. The second
                // fires when the first visible position plus the visible count reaches two items
                // from the end.
                // For example, first 3 + visible 5 = 8 is at least 10 - 2, so the next page is
                // requested.
                if (visibleItemCount == totalItemCount && !http && ishasfinishfirstquit && SpUtils.getInstance(activity).getKeyLong("last_circleList_time" + circleId, 0L) > 0) {
                    // http goes up before the call because onScrolled fires many times during one
                    // gesture, and each call would otherwise request the same page.
                    http = true;
                    LogUtil.e("getCircleList-------------222222222222222");
                    presenter.getCircleList(circleId, recUid, false);
                } else if (!http && ishasfinishfirstquit && first_pop + visibleItemCount >= totalItemCount - 2 && totalItemCount != 0) {
                    //加载更多功能的代码
                    http = true;
                    LogUtil.e("getCircleList-------------33333333333333");
                    presenter.getCircleList(circleId, recUid, false);
                }
            }
        });

    }


    /**
     * Header for the ManagerInfo path: name and avatar come from the stored nickname and pic
     * preferences, and only the time, text and images come from info.
     */
    private void setTuiData(ManagerInfo info) {
        if (info == null) return;
        headerViewHolder.user_name.setText(SpUtils.getInstance(activity).getKeyString("nickname", ""));
        GlideUtil.setImage(activity, SpUtils.getInstance(activity).getKeyString("pic", ""), headerViewHolder.user_head, "");
        headerViewHolder.article_time.setText(info.getShow_time());
        if (!StringUtils.isNullOrEmpty(info.getT_content())) {
            headerViewHolder.article_comment.setVisibility(View.VISIBLE);
            headerViewHolder.article_comment.setText(info.getT_content());
        } else {
            headerViewHolder.article_comment.setVisibility(View.GONE);
        }

        int screen_width = StringUtils.getScreenWidth(activity);
        int margin = ImageUtil.dip2px(activity, 30);
        link_right = screen_width - ImageUtil.dip2px(activity, 50);

        // Example on a 1080 px wide screen at 3 px per dp: (1080 - 126) / 3 = 318 for each
        // thumbnail side, right = 318 * 5 / 2 + 30 = 825, and link_right = 1080 - 150 = 930.
        twoorthird_width = twoorthird_height = (screen_width - ImageUtil.dip2px(activity, 42)) / 3;
        right = twoorthird_height * 5 / 2 + ImageUtil.dip2px(activity, 10);

        HomeUtil.getHomeUtil().initActivityImgWithManagerInfo(right, twoorthird_width, twoorthird_height, activity, activity, info);
        HomeUtil.getHomeUtil().initAdapterImgClickListenerWithManagerInfo(activity, info);

        // On this path the bottom bar stays hidden unless is_t is 2 and the aid text is non-empty.
        if (info.getIs_t() == 2 && !StringUtils.isNullOrEmpty(info.getAid() + "")) {
            ll_bottom.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds the whole header from listInfo; the like, reward, red packet and gift callbacks
     * call it again after changing the object, so a view shown by one call may have to be hidden
     * by the next.
     */
    private void setData(ArticleInfo listInfo) {
        if (listInfo == null) return;
        // Debug builds print the circle id, the aid and, when an egg is attached, its egg id in
        // the header.
        if (Constants.DEBUG_MODE) {
            headerViewHolder.tv_show_Id.setVisibility(View.VISIBLE);
            if (listInfo.getEgg_exist() == 1 && listInfo.getEgg_list() != null) {
                headerViewHolder.tv_show_Id.setText("CircleId: " + listInfo.getCircle_id()
                        + "\nAid: " + listInfo.getAid() + "\nEggId: " + listInfo.getEgg_list().getEgg_id());
            } else {
                headerViewHolder.tv_show_Id.setText("CircleId: " + listInfo.getCircle_id() + "\nAid: " + listInfo.getAid());
            }

        } else {
            headerViewHolder.tv_show_Id.setVisibility(View.GONE);
        }

        // Shown by default here; the deleted-article branch below hides it again.
        ll_bottom.setVisibility(View.VISIBLE);
        // The intent's en_code replaces whatever the item carried, so the JustWebView intents
        // below pass the intent's value.
        listInfo.setEn_code(en_code);
        headerViewHolder.user_name.setText(listInfo.getRec_name());
        GlideUtil.setImage(activity, listInfo.getRec_pic(), headerViewHolder.user_head, "");

        int screen_width = StringUtils.getScreenWidth(activity);
        int margin = ImageUtil.dip2px(activity, 30);
        link_right = screen_width - ImageUtil.dip2px(activity, 50);

        twoorthird_width = twoorthird_height = (screen_width - ImageUtil.dip2px(activity, 42)) / 3;
        right = twoorthird_height * 5 / 2 + ImageUtil.dip2px(activity, 10);


        ViewGroup.LayoutParams params = headerViewHolder.link_img.getLayoutParams();
        params.width = link_right;
        // Link cards keep a 325:156 width-to-height ratio; with link_right 930 the height is 930 *
        // 156 / 325 = 446 after integer division.
        params.height = link_right * 156 / 325;
        headerViewHolder.link_img.setLayoutParams(params);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) (headerViewHolder.ll_link.getLayoutParams());
        linearParams.width = link_right;
        linearParams.height = link_right * 156 / 325;
        headerViewHolder.ll_link.setLayoutParams(linearParams);

        // A relayed post: article_comment shows this post's circle_title and
        // tv_old_article_comment shows the relayed author's span, each hidden when empty.
        if (listInfo.getIs_relay() == 1 && listInfo.getRelay_data() != null) {

            if (!StringUtils.isNullOrEmpty(listInfo.getCircle_title())) {
                headerViewHolder.article_comment.setVisibility(View.VISIBLE);
                headerViewHolder.article_comment.setText(listInfo.getCircle_title());
            } else {
                headerViewHolder.article_comment.setVisibility(View.GONE);
            }

            SpannableString repost_titleSpan = HomeUtil.getHomeUtil().relay_nickname(activity, listInfo.getRelay_data().getUid() + "", listInfo.getRelay_data().getNickname(), listInfo.getRelay_data().getCircle_title());
            if (repost_titleSpan.length() > 0) {
                headerViewHolder.tv_old_article_comment.setVisibility(View.VISIBLE);
                headerViewHolder.tv_old_article_comment.setText(repost_titleSpan);
            } else {
                headerViewHolder.tv_old_article_comment.setVisibility(View.GONE);
            }
            // The transparent highlight and CustomLinkMovementMethod let the spans in the relayed
            // text take taps without a colored press background.
            headerViewHolder.tv_old_article_comment.setHighlightColor(Color.TRANSPARENT);
            headerViewHolder.tv_old_article_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());

        } else {
            if (!StringUtils.isNullOrEmpty(listInfo.getT_content())) {
                headerViewHolder.article_comment.setVisibility(View.VISIBLE);
                headerViewHolder.article_comment.setText(listInfo.getT_content());
            } else {
                headerViewHolder.article_comment.setVisibility(View.GONE);
            }
            headerViewHolder.tv_old_article_comment.setVisibility(View.GONE);
        }

        // Types 1 and 4 show the article card; a deleted article (is_del 1) drops the picture and
        // the bottom bar and shows its title at 12sp in grey.
        if (listInfo.getType() == 1 || listInfo.getType() == 4) {
            headerViewHolder.rl_article.setVisibility(View.VISIBLE);
            if (listInfo.getIs_del() == 1) {
                ll_bottom.setVisibility(View.GONE);
                headerViewHolder.rl_article_pic.setVisibility(View.GONE);
                headerViewHolder.article_title.setTextSize(12);
                headerViewHolder.article_title.setText(StringUtils.ToDBC(listInfo.getTitle()));
                headerViewHolder.article_title.setTextColor(activity.getResources().getColor(R.color.color_949595));
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                headerViewHolder.rl_article_pic.setVisibility(View.VISIBLE);
                headerViewHolder.article_title.setTextSize(14);
                headerViewHolder.article_title.setText(StringUtils.ToDBC(listInfo.getTitle()));
                headerViewHolder.article_title.setTextColor(activity.getResources().getColor(R.color.color_4E5453));

            }
            // Picture choice: the video image for type 4 with a non-empty video_img_show_url, then
            // the first article image, then a bundled drawable.
            if ((listInfo.getType() == 4) && !StringUtils.isNullOrEmpty(listInfo.getVideo_img_show_url())) {
                headerViewHolder.video_icon.setVisibility(View.VISIBLE);
                GlideUtil.setImage(activity, listInfo.getVideo_img_show_url(), headerViewHolder.article_pic, "");
            } else {
                if (listInfo.getArticle_imgs() != null && listInfo.getArticle_imgs().size() > 0) {
                    headerViewHolder.video_icon.setVisibility(View.GONE);
                    CommentPicInfo url_thumb = listInfo.getArticle_imgs().get(0);
                    GlideUtil.setImage(activity, url_thumb.getThumb_url(), headerViewHolder.article_pic, "");
                } else {
                    headerViewHolder.video_icon.setVisibility(View.GONE);
                    headerViewHolder.article_pic.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_weixin));
                }
            }
        } else {
            headerViewHolder.rl_article.setVisibility(View.GONE);
            if (listInfo.getType() == 8) {
                // Type 8 is a red packet card: status 4 uses the unopened background with
                // red_bag_desc in black, status 3 the opened background, and any other status the
                // out-of-date background.
                headerViewHolder.ll_link.setVisibility(View.GONE);
                headerViewHolder.rl_hb.setVisibility(View.VISIBLE);

                headerViewHolder.article_pic_one_grid.setVisibility(View.GONE);
                headerViewHolder.article_pic_nine_grid.setVisibility(View.GONE);
                headerViewHolder.ll_videoplayer.setVisibility(View.GONE);

                if (listInfo.getRed_bag_status() == 4) {
                    headerViewHolder.rl_hb.setBackgroundResource(R.drawable.tui_hb_unopend);
                    headerViewHolder.tv_hb_status.setText(listInfo.getRed_bag_desc());
                    headerViewHolder.tv_hb_status.setTextColor(getResources().getColor(R.color.color_000000));
                } else if (listInfo.getRed_bag_status() == 3) {
                    headerViewHolder.rl_hb.setBackgroundResource(R.drawable.tui_hb_opened);
                    headerViewHolder.tv_hb_status.setText(listInfo.getRec_bag_status_desc());
                    headerViewHolder.tv_hb_status.setTextColor(getResources().getColor(R.color.color_969696));
                } else {
                    if (listInfo.getRed_bag_status() == 2) {
                        // Only statuses 1 and 2 set the text in this branch; for other values
                        // tv_hb_status keeps whatever it showed before.
                        headerViewHolder.tv_hb_status.setText(listInfo.getRec_bag_status_desc());
                    } else if (listInfo.getRed_bag_status() == 1) {
                        headerViewHolder.tv_hb_status.setText(listInfo.getRec_bag_status_desc());
                    }
                    headerViewHolder.tv_hb_status.setTextColor(getResources().getColor(R.color.color_969696));
                    headerViewHolder.rl_hb.setBackgroundResource(R.drawable.tui_hb_outofdate);
                }

            } else if (listInfo.getType() == 9) {
                // Type 9 shows a link card with its title and first cover image; the card is
                // hidden when link_title is empty.
                headerViewHolder.rl_hb.setVisibility(View.GONE);
                headerViewHolder.article_pic_one_grid.setVisibility(View.GONE);
                headerViewHolder.article_pic_nine_grid.setVisibility(View.GONE);
                headerViewHolder.ll_videoplayer.setVisibility(View.GONE);

                if (!StringUtils.isNullOrEmpty(listInfo.getLink_title())) {
                    headerViewHolder.ll_link.setVisibility(View.VISIBLE);
                    headerViewHolder.link_title.setText(listInfo.getLink_title());
                    CommentPicInfo link_cover = listInfo.getLink_cover_img().size() > 0 ? listInfo.getLink_cover_img().get(0) : null;
                    if (link_cover != null) {
                        GlideUtil.setImage(activity, link_cover.getThumb_url(), headerViewHolder.link_img, link_cover.getSize().getF());
                    }
                    headerViewHolder.ll_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The card opens JustWebView only when link_url is non-empty; is_egg
                            // is 0 here and 1 for the egg links below.
                            if (!StringUtils.isNullOrEmpty(listInfo.getLink_url())) {
                                Intent goto_web = new Intent(activity, JustWebView.class);
                                goto_web.putExtra("urlString", listInfo.getLink_url() + "");
                                goto_web.putExtra("circle_id", listInfo.getCircle_id() + "");
                                goto_web.putExtra("rec_uid", listInfo.getRec_uid() + "");
                                goto_web.putExtra("en_code", listInfo.getEn_code());
                                goto_web.putExtra("from", 3);
                                goto_web.putExtra("is_egg", 0);
                                goto_web.putExtra("article_type", listInfo.getType());
                                activity.startActivity(goto_web);
                            }

                        }
                    });
                } else {
                    headerViewHolder.ll_link.setVisibility(View.GONE);
                }
            } else {
                // The remaining types hand image layout and image clicks to HomeUtil, using the
                // sizes computed above and db_type.
                headerViewHolder.rl_hb.setVisibility(View.GONE);
                headerViewHolder.ll_link.setVisibility(View.GONE);
                HomeUtil.getHomeUtil().initActivityImgWithArticleInfo(right, twoorthird_width, twoorthird_height, activity, head_view, listInfo, true, db_type);
                HomeUtil.getHomeUtil().initActivityImgClickListener(activity, head_view, listInfo, db_type);

            }

        }

        //推蛋-----------------------------------------------------------------------------------------------------------
        if (listInfo.getEgg_exist() == 1 && listInfo.getEgg_list() != null) {
            // Before the egg is opened (is_look 0) only the open button shows; afterwards the egg
            // content block shows instead.
            headerViewHolder.tv_egg_theme.setVisibility(View.VISIBLE);
            headerViewHolder.tv_egg_theme.setText(HomeUtil.getHomeUtil().getEggThemeStr(activity, listInfo.getEgg_list().getEgg_theme()));
            if (listInfo.getIs_look() == 0) {
                headerViewHolder.tv_open_egg.setVisibility(View.VISIBLE);
                headerViewHolder.ll_egg.setVisibility(View.GONE);
            } else {
                headerViewHolder.ll_egg.setVisibility(View.VISIBLE);
                headerViewHolder.tv_open_egg.setVisibility(View.GONE);
            }


            // A free egg gets a fixed label; otherwise the coin cost is put in front, for example
            // a cost of 5 gives "5金币开彩蛋".
            if (listInfo.getEgg_list().getEgg_coin() == 0) {
                headerViewHolder.tv_open_egg.setText("免费开彩蛋");
            } else {
                headerViewHolder.tv_open_egg.setText(listInfo.getEgg_list().getEgg_coin() + "金币开彩蛋");
            }

            HomeUtil.getHomeUtil().initActivityEggImgWithArticleInfo(right, twoorthird_width, twoorthird_height, activity, activity, listInfo, db_type);
            HomeUtil.getHomeUtil().initActivityEggImgClickListener(activity, listInfo, db_type);

            if (StringUtils.isNullOrEmpty(listInfo.getEgg_list().getEgg_content())) {
                headerViewHolder.tv_egg_content.setVisibility(View.GONE);
            } else {
                headerViewHolder.tv_egg_content.setVisibility(View.VISIBLE);
                headerViewHolder.tv_egg_content.setText(listInfo.getEgg_list().getEgg_content());

            }

            // The egg's extra link text is shown when out_url_content is set, but it becomes
            // clickable only when out_url is set as well.
            if (!StringUtils.isNullOrEmpty(listInfo.getEgg_list().getOut_url_content())) {
                headerViewHolder.tv_egg_link.setVisibility(View.VISIBLE);
                headerViewHolder.tv_egg_link.setText(listInfo.getEgg_list().getOut_url_content() + "");
                if (!StringUtils.isNullOrEmpty(listInfo.getEgg_list().getOut_url())) {
                    headerViewHolder.tv_egg_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent goto_web = new Intent(activity, JustWebView.class);
                            goto_web.putExtra("urlString", listInfo.getEgg_list().getOut_url() + "");
                            goto_web.putExtra("circle_id", listInfo.getCircle_id() + "");
                            goto_web.putExtra("rec_uid", listInfo.getRec_uid() + "");
                            goto_web.putExtra("en_code", listInfo.getEn_code());
                            goto_web.putExtra("from", 3);
                            goto_web.putExtra("is_egg", 1);
                            goto_web.putExtra("article_type", listInfo.getType());
                            activity.startActivity(goto_web);
                        }
                    });
                }
            } else {
                headerViewHolder.tv_egg_link.setVisibility(View.GONE);
            }

            // The egg link card uses the same 325:156 ratio as the main link card.
            ViewGroup.LayoutParams eggparams = headerViewHolder.egg_link_img.getLayoutParams();
            eggparams.width = link_right;
            eggparams.height = link_right * 156 / 325;
            headerViewHolder.egg_link_img.setLayoutParams(eggparams);
            LinearLayout.LayoutParams egglinearParams = (LinearLayout.LayoutParams) (headerViewHolder.ll_egg_link.getLayoutParams());
            egglinearParams.width = link_right;
            egglinearParams.height = link_right * 156 / 325;
            headerViewHolder.ll_egg_link.setLayoutParams(egglinearParams);

            if (!StringUtils.isNullOrEmpty(listInfo.getEgg_list().getEgg_link_title())) {

                headerViewHolder.ll_egg_link.setVisibility(View.VISIBLE);
                headerViewHolder.egg_link_title.setText(listInfo.getEgg_list().getEgg_link_title());
                CommentPicInfo link_cover = listInfo.getEgg_list().getEgg_link_cover_img().size() > 0 ? listInfo.getEgg_list().getEgg_link_cover_img().get(0) : null;
                if (link_cover != null) {
                    GlideUtil.setImage(activity, link_cover.getThumb_url(), headerViewHolder.egg_link_img, link_cover.getSize().getF());
                }
                headerViewHolder.ll_egg_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isNullOrEmpty(listInfo.getEgg_list().getEgg_link_url())) {
                            Intent goto_web = new Intent(activity, JustWebView.class);
                            goto_web.putExtra("urlString", listInfo.getEgg_list().getEgg_link_url() + "");
                            goto_web.putExtra("circle_id", listInfo.getCircle_id() + "");
                            goto_web.putExtra("rec_uid", listInfo.getRec_uid() + "");
                            goto_web.putExtra("en_code", listInfo.getEn_code());
                            goto_web.putExtra("from", 3);
                            goto_web.putExtra("is_egg", 1);
                            goto_web.putExtra("article_type", listInfo.getType());
                            activity.startActivity(goto_web);
                        }
                    }
                });
            } else {
                headerViewHolder.ll_egg_link.setVisibility(View.GONE);
            }

        } else {
            headerViewHolder.tv_egg_theme.setVisibility(View.GONE);
            headerViewHolder.tv_open_egg.setVisibility(View.GONE);
            headerViewHolder.ll_egg.setVisibility(View.GONE);
        }

        // A cost of 0 opens the egg at once through lookEasterEgg with 0; a paid egg first fetches
        // coupons, and succgetEggCoupons shows the choice.
        headerViewHolder.tv_open_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listInfo.getEgg_list().getEgg_coin() == 0) {// 免费开彩蛋
                    presenter.lookEasterEgg(listInfo.getEgg_list().getEgg_id(), 0, listInfo.getRec_uid());
                } else {// 付费开彩蛋
                    presenter.getEggCoupons(listInfo);
                }
            }
        });

        // out_content is shown when present and is clickable only when out_url is set; the web
        // page gets is_egg 0.
        if (!StringUtils.isNullOrEmpty(listInfo.getOut_content())) {
            headerViewHolder.tv_link.setVisibility(View.VISIBLE);
            headerViewHolder.tv_link.setText(listInfo.getOut_content() + "");
            if (!StringUtils.isNullOrEmpty(listInfo.getOut_url())) {
                headerViewHolder.tv_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent goto_web = new Intent(activity, JustWebView.class);
                        goto_web.putExtra("urlString", listInfo.getOut_url() + "");
                        goto_web.putExtra("circle_id", listInfo.getCircle_id() + "");
                        goto_web.putExtra("rec_uid", listInfo.getRec_uid() + "");
                        goto_web.putExtra("en_code", listInfo.getEn_code());
                        goto_web.putExtra("from", 3);
                        goto_web.putExtra("is_egg", 0);
                        goto_web.putExtra("article_type", listInfo.getType());
                        startActivity(goto_web);
                    }
                });
            }

        } else {
            headerViewHolder.tv_link.setVisibility(View.GONE);
        }

        // Shot items get an icon with 5dp padding and a text prefix; for other items icon and
        // padding are cleared, since the same TextView is redrawn on every setData call.
        if (listInfo.getIs_shot() == 0) {
            headerViewHolder.article_time.setCompoundDrawablePadding(0);
            headerViewHolder.article_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            headerViewHolder.article_time.setText(listInfo.getShow_time());
        } else {
            headerViewHolder.article_time.setCompoundDrawablePadding(ImageUtil.dip2px(activity, 5));
            headerViewHolder.article_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shot, 0, 0, 0);
            headerViewHolder.article_time.setText("拍摄于·" + listInfo.getShow_time());
        }

        // ll_gifts is emptied first because setData runs repeatedly, then one cell is added per
        // non-null gift.
        if (listInfo.getGift_list() != null && listInfo.getGift_list().size() > 0) {
            headerViewHolder.tv_gift_counts.setVisibility(View.VISIBLE);
            headerViewHolder.ll_gifts.setVisibility(View.VISIBLE);
            headerViewHolder.ll_gifts.removeAllViews();
            // Cell width is a seventh of the screen less 38dp, for example (1080 - 114) / 7 = 138
            // px on a 1080 px, 3 px-per-dp screen.
            int item_width = (screen_width - ImageUtil.dip2px(activity, 38)) / 7;
            //添加礼物
            for (int i = 0; i < listInfo.getGift_list().size(); i++) {
                // Inside this loop info is the gift and hides the ManagerInfo field of the same
                // name.
                ListGiftInfo info = listInfo.getGift_list().get(i);
                if (info != null) {
                    View gift_view = View.inflate(activity, R.layout.item_list_gift_view, null);
                    GridLayout.LayoutParams gift_params = new GridLayout.LayoutParams();
                    gift_params.width = item_width;
                    gift_view.setLayoutParams(gift_params);
                    RoundedImagView img_gift = gift_view.findViewById(R.id.item_img_gift);
                    if (!StringUtils.isNullOrEmpty(info.getImg())) {
                        GlideUtil.setImage(activity, info.getImg(), img_gift);
                    } else {
                        img_gift.setImageResource(R.drawable.ic_launcher_qun);
                    }
                    // The loop index goes to addGift and comes back as count in succAddGift, which
                    // marks that entry of gift_list as added.
                    final int finalI = i;
                    img_gift.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
                        @Override
                        public void onClick(float x, float y) {
                            DialogHelper.showListGiftBigImg(activity, img_gift, info, new DialogListenerWithView() {
                                        @Override
                                        public void handlerMessageWithView(TextView tv_add_gift, View lay, TextView tv_add_status, int count) {
                                            presenter.addGift(tv_add_gift, lay, tv_add_status, count, finalI);
                                        }
                                    }
                                    , new DialogListenerWithInt() {
                                        @Override
                                        public void DialogListenerWithInt(int id) {
                                            Intent gift_report = new Intent(activity, ReportActivity.class);
                                            // The dialog's second listener reports the gift: type
                                            // "6" with the id it hands over as oid.
                                            gift_report.putExtra("type", "6");
                                            gift_report.putExtra("oid", "" + id);
                                            startActivity(gift_report);
                                        }
                                    });
                        }
                    });
                    headerViewHolder.ll_gifts.addView(gift_view);
                }
            }
        } else {
            headerViewHolder.tv_gift_counts.setVisibility(View.GONE);
            headerViewHolder.ll_gifts.setVisibility(View.GONE);
        }

        // The like icon follows is_zan, where 1 means liked.
        if (listInfo.getIs_zan() == 1) {
            icon_priase.setImageResource(R.drawable.item_like_icon);
        } else {
            icon_priase.setImageResource(R.drawable.item_unlike_icon);
        }


    }

    /**
     * Fields bound by ButterKnife to views of head_view; the lookup happens once, in the
     * constructor, on the header inflated in init.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;
        @BindView(R.id.user_head)
        CircleImageView user_head;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.tv_gift_counts)
        TextView tv_gift_counts;
        @BindView(R.id.ll_gifts)
        GridLayout ll_gifts;
        @BindView(R.id.tv_cmt_time)
        TextView tv_cmt_time;
        @BindView(R.id.ll_click)
        TouchEventLinearLayout ll_click;
        @BindView(R.id.rl_article)
        RelativeLayout rl_article;
        @BindView(R.id.rl_article_pic)
        RelativeLayout rl_article_pic;
        @BindView(R.id.article_pic)
        RoundedImagView article_pic;
        @BindView(R.id.video_icon)
        ImageView video_icon;
        @BindView(R.id.article_title)
        TextView article_title;
        @BindView(R.id.article_time)
        TextView article_time;

        @BindView(R.id.article_comment)
        ExpressionTextView article_comment;
        @BindView(R.id.tv_show_Id)
        TextView tv_show_Id;
        @BindView(R.id.rl_hb)
        RelativeLayout rl_hb;
        @BindView(R.id.tv_hb_status)
        TextView tv_hb_status;
        @BindView(R.id.ll_link)
        FrameLayout ll_link;
        @BindView(R.id.link_img)
        ImageView link_img;
        @BindView(R.id.link_title)
        TextView link_title;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.article_pic_nine_grid)
        RelativeLayout article_pic_nine_grid;
        @BindView(R.id.article_pic_one_grid)
        RelativeLayout article_pic_one_grid;

        @BindView(R.id.tv_link)
        TextView tv_link;
        @BindView(R.id.tv_old_article_comment)
        TextView tv_old_article_comment;

        //彩蛋
        @BindView(R.id.tv_egg_theme)
        TextView tv_egg_theme;
        @BindView(R.id.tv_open_egg)
        TextView tv_open_egg;
        @BindView(R.id.ll_egg)
        LinearLayout ll_egg;
        @BindView(R.id.tv_egg_content)
        TextView tv_egg_content;
        @BindView(R.id.tv_egg_link)
        TextView tv_egg_link;

        @BindView(R.id.ll_egg_link)
        FrameLayout ll_egg_link;
        @BindView(R.id.egg_link_img)
        ImageView egg_link_img;
        @BindView(R.id.egg_link_title)
        TextView egg_link_title;


        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Records an analytics event "say" with type say_interested, then sends the comment; is_reply
     * is 1 from the comment dialogs and 3 when succPushReCommend posts a share code.
     */
    private void commitcomments(ArticleInfo listInfo, String aid, String recUid, String circleId, String comment, int reply_id, int reply_uid, String reply_content,
                                String replyname, String reply_img, int is_reply) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.addCircleComments(listInfo, aid, recUid, circleId, comment, reply_id, reply_uid, reply_content, replyname, reply_img, is_reply);
    }

    @Override
    public UserRecDetailPresenter initPresenter() {
        return new UserRecDetailPresenter();
    }

    /**
     * Clearing http lets the scroll listener try again after a failed page.
     */
    @Override
    public void onError(int errcode) {
        http = false;
    }

    /**
     * Clears the paging guard as onError does, then passes the exception to CodeUtil.
     */
    @Override
    public void errorDealWith(Exception e) {
        http = false;
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int error_code, String error_msg) {
        http = false;
        CodeUtil.dealCode(this, error_code, error_msg);
    }

    @Override
    public void dealNoNet() {

    }

    /**
     * Stores the item so later handlers can use it, then draws it.
     */
    @Override
    public void SuccGetCircleDatail(ArticleInfo articleInfo) {
        //设置数据
        this.articleInfo = articleInfo;
        setData(articleInfo);
        // The more icon is added only when is_del is 0; it starts the share sheet with
        // getShareChannel(8, ...), whose answer arrives in succGetShareChannel.
        if (articleInfo.getIs_del() == 0)
            commonTitleView.setRightIcon(R.drawable.more, new CommonTitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    //sheet弹窗
                    presenter.getShareChannel(8, articleInfo, null);

                }
            });
    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }

    @Override
    public void succgetEditArticle(JSONObject jsonObject) {

    }

    /**
     * Removes the deleted comment only if position is still inside the data list; the count never
     * drops below 0, so 1 becomes 0 and 0 stays 0.
     */
    @Override
    public void succDelCircleComment(ArticleInfo articleInfo, int position) {
        //删除评论成功
        if (recCommAdapter.getData().size() > position) {
            recCommAdapter.remove(position);
            if (recCommAdapter.getData().size() == 0) {
                headerViewHolder.tv_cmt_time.setVisibility(View.GONE);
            } else {
                headerViewHolder.tv_cmt_time.setVisibility(View.VISIBLE);
            }
            total_comm_nums = (total_comm_nums - 1 > 0) ? total_comm_nums - 1 : 0;
            headerViewHolder.tv_cmt_time.setText(HomeUtil.getHomeUtil().setCommentTimes("" + total_comm_nums));

            if (articleInfo != null && !StringUtils.isNullOrEmpty(articleInfo.getCircle_id())) {
                // EventBus subscribers receive the new count for this circle_id, with 4 as the
                // second field of RefreshCommentCount.
                EventBus.getDefault().post(new RefreshEvent.RefreshCommentCount(articleInfo.getCircle_id(), 4, total_comm_nums));
            }
        }

    }

    @Override
    public void succgiftDetail(JSONObject object) {

    }

    @Override
    public void succGetShareChannel(int type, JSONObject shareInfo, ArticleInfo listInfo, CmtlistInfo cmtListInfo) {
        //获取分享渠道成功
        if (shareInfo != null) {
            // Reads data.share_info into the share fields and data.share_channel into two channel
            // lists, then opens the sheet; nothing opens when data or share_channel is missing.
            JSONObject data_object = shareInfo.optJSONObject("data");
            if (data_object != null) {
                JSONObject share_info = data_object.optJSONObject("share_info");//内容
                JSONObject share_channel = data_object.optJSONObject("share_channel");//分享渠道
                if (share_info != null) {
                    h5_url = share_info.optString("h5_url");
                    share_code = share_info.optString("share_code");
                    share_title = share_info.optString("share_title");
                    share_desc = share_info.optString("share_desc");
                    share_url = share_info.optString("share_url");
                    share_img_url = share_info.optString("share_img");
                    share_img_type = share_info.optInt("share_img_type");
                }

                if (share_channel != null) {
                    JSONArray channel_array = share_channel.optJSONArray("list");
                    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    // Each entry is converted to ShareChannelBean with the app's Gson; an entry
                    // that throws JSONException is skipped after its stack trace is printed.
                    for (int i = 0; i < channel_array.length(); i++) {
                        try {
                            JSONObject item_channel = (JSONObject) channel_array.get(i);
                            ShareChannelBean bean = QunApplication.getGson().fromJson(item_channel.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + bean.toString());
                            shareChannelBeans.add(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JSONArray array = share_channel.optJSONArray("tui_code_share_list");
                    List<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();
                    // tui_code_share_list is optional; the null check in the loop condition leaves
                    // the list empty when it is absent.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        try {
                            JSONObject item_channel = (JSONObject) array.get(i);
                            ShareChannelBean bean = QunApplication.getGson().fromJson(item_channel.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + bean.toString());
                            tuicode_shareChannelBeans.add(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    showshare(shareChannelBeans, tuicode_shareChannelBeans);
                }
            }
        }
    }

    private long lastClickTime;

    /**
     * Returns true when less than 2000 ms have passed since the last call that returned false, and
     * only a false result moves lastClickTime; after a call accepted at time t, a call at t + 1500
     * gives true and one at t + 2100 gives false. synchronized keeps the read and update together
     * across threads.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Opens the share sheet and acts on the code it returns: 0 means the daily limit is reached, 1
     * to 4 are share targets, 7 pushes, 9 reports, 10 deletes and 11 opens the code-share page;
     * other codes do nothing.
     */
    public void showshare(List<ShareChannelBean> dataList, List<ShareChannelBean> tuicode_ShareChannelBeans) {
        if (StringUtils.isNullOrEmpty(recUid)) recUid = "";
        if (StringUtils.isNullOrEmpty(circleId)) circleId = "";
        // isMyself compares the stored uid with the author's rec_uid as text and is passed to the
        // sheet.
        boolean isMyself = SpUtils.getInstance(activity).getKeyString("uid", "").equals(articleInfo.getRec_uid() + "");
        DialogHelper.showListShareNew(getSupportFragmentManager(), activity, dataList, false, isMyself, false, new DialogListenerWithIntAndObj() {
            @Override
            public void handlerMessageWithIntAndObj(int type, ShareChannelBean channelBean) {
                switch (type) {
                    case 0:
                        DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                        break;
                    case 1:
                        // Each target first records the push with pushReCommend, passing its
                        // target number 1 to 4 as the last argument, then shares by share_type: 1
                        // the code, 2 the link, 3 link plus code, 4 a direct share that requires
                        // login.
                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", "", 1);
                        if (channelBean.getShare_type() == 1) {//分享码
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, channelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    // Targets 1 and 2 differ only in the first argument of
                                    // ShareWxText and shareWx, 0 versus 1, and in the target
                                    // number passed to ShowShareH5.
                                    ShareUtils.ShareWxText(activity, 0, share_code, channelBean.getShare_type_auto());
                                }
                            });
                        } else if (channelBean.getShare_type() == 2) {//链接
                            if (!StringUtils.isNullOrEmpty(h5_url))
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", channelBean.getButton_tips(), 1, channelBean.getShare_type_auto());
                        } else if (channelBean.getShare_type() == 3) {//链接+分享码

                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                // Type 3 copies share_code to the clipboard before showing the
                                // link dialog, and like type 2 it does nothing when h5_url is
                                // empty.
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, channelBean.getShare_code_tips(), channelBean.getButton_tips(), 1, channelBean.getShare_type_auto());
                            }
                        } else if (channelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent goto_login = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, goto_login);
                            }
                        }
                        break;
                    case 2:
                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", "", 2);
                        if (channelBean.getShare_type() == 1) {//分享码
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, channelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.ShareWxText(activity, 1, share_code, channelBean.getShare_type_auto());
                                }
                            });
                        } else if (channelBean.getShare_type() == 2) {//链接
                            if (!StringUtils.isNullOrEmpty(h5_url))
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", channelBean.getButton_tips(), 2, channelBean.getShare_type_auto());
                        } else if (channelBean.getShare_type() == 3) {//链接+分享码
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, channelBean.getShare_code_tips(), channelBean.getButton_tips(), 2, channelBean.getShare_type_auto());
                            }
                        } else if (channelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent goto_login = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, goto_login);
                            }
                        }
                        break;
                    case 3:
                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", "", 3);
                        if (channelBean.getShare_type() == 1) {//分享码
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, channelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, channelBean.getShare_type_auto());
                                }
                            });
                        } else if (channelBean.getShare_type() == 2) {//链接
                            if (!StringUtils.isNullOrEmpty(h5_url))
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", channelBean.getButton_tips(), 3, channelBean.getShare_type_auto());
                        } else if (channelBean.getShare_type() == 3) {//链接+分享码
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, channelBean.getShare_code_tips(), channelBean.getButton_tips(), 3, channelBean.getShare_type_auto());
                            }
                        } else if (channelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                // Targets 3 and 4 both send the code through shareQQText; for a
                                // direct share they differ in the second argument of shareToQQ, 0
                                // versus 1.
                                ShareUtils.shareToQQ(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent goto_login = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, goto_login);
                            }
                        }
                        break;
                    case 4:
                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", "", 4);
                        if (channelBean.getShare_type() == 1) {//分享码
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, channelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, channelBean.getShare_type_auto());
                                }
                            });
                        } else if (channelBean.getShare_type() == 2) {//链接
                            if (!StringUtils.isNullOrEmpty(h5_url))
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", channelBean.getButton_tips(), 4, channelBean.getShare_type_auto());
                        } else if (channelBean.getShare_type() == 3) {//链接+分享码
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, channelBean.getShare_code_tips(), channelBean.getButton_tips(), 4, channelBean.getShare_type_auto());
                            }
                        } else if (channelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareToQQ(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent goto_login = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, goto_login);
                            }
                        }
                        break;
                    case 7:
                        // Push follows the same two paths as init: the ManagerInfo push sends "6"
                        // with empty ids, the article push sends "1" plus the text typed in the
                        // dialog, and both pass 5 last.
                        if (articleInfo == null) return;
                        String status_tips = "";
                        if (channelBean != null) {
                            status_tips = channelBean.getStatus_tips();
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            if (StringUtils.isNullOrEmpty(recUid) && StringUtils.isNullOrEmpty(circleId) && StringUtils.isNullOrEmpty(t_aid)) {
                                DialogHelper.Push(getSupportFragmentManager(), activity, status_tips, new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                        info = (ManagerInfo) getIntent().getSerializableExtra("managerInfo");
                                        if (info != null) {
                                            presenter.pushReCommend(info.getAid() + "", "", "", "6", "", 5);
                                        }
                                    }
                                });
                            } else {
                                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {
                                    @Override
                                    public void DialogListenerWithStr(String comm) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", comm, 5);
                                    }
                                });
                            }
                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }
                        break;
                    case 9:
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            // A report of the post uses type "4" with the author uid as oid and
                            // the circle id.
                            Intent gift_report = new Intent(activity, ReportActivity.class);
                            gift_report.putExtra("oid", "" + articleInfo.getRec_uid());
                            gift_report.putExtra("circle_id", "" + articleInfo.getCircle_id());
                            gift_report.putExtra("type", "4");
                            ActivityUtils.switchTo(activity, gift_report);
                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }

                        break;
                    // HomeUtil's fast-click check, not isFastClick in this class, guards the
                    // delete prompt; confirming calls delCircle, and succDelCircle then closes the
                    // screen.
                    case 10:
                        //删除文章
                        if (HomeUtil.getHomeUtil().isFastClick()) return;
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                            DialogHelper.showTwoChoiceDialog(activity, "删除动态", "确认删除该动态？", "取消", "确定", null, new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    presenter.delCircle(articleInfo);
                                }
                            });
                        } else {
                            CodeUtil.dealCode(activity, 601, "");

                        }
                        break;
                    case 11:
                        if (!StringUtils.isNullOrEmpty(h5_url))
                            DialogHelper.ShowTuiCodeShareH5(getSupportFragmentManager(), activity, h5_url, tuicode_ShareChannelBeans);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void handlerMessageWithObj(ListGiftInfo info) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // Full-screen video is left first; only a back press that GSYVideoManager does not consume
        // closes the activity.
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
    public void succAddCircleComments(CmtlistInfo info) {
        //评论成功
        if (info != null) {
            // The new comment goes to index 0 of the data, so it appears first below the header;
            // the count rises by one, for example 7 to 8, and the total is posted on EventBus as
            // after a deletion.
            recCommAdapter.addData(0, info);
            headerViewHolder.tv_cmt_time.setVisibility(View.VISIBLE);
            total_comm_nums = (total_comm_nums + 1 > 0) ? total_comm_nums + 1 : 0;
            headerViewHolder.tv_cmt_time.setText(HomeUtil.getHomeUtil().setCommentTimes("" + total_comm_nums));

            if (articleInfo != null && !StringUtils.isNullOrEmpty(articleInfo.getCircle_id())) {
                EventBus.getDefault().post(new RefreshEvent.RefreshCommentCount(articleInfo.getCircle_id(), 4, total_comm_nums));
            }
        }
    }

    @Override
    public void succDelCircle(ArticleInfo articleInfo) {
        //删除动态成功
        ToastUtils.show("删除成功");
        finish();
    }

    /**
     * A returned share_code is posted as a comment with is_reply 3. In this method circleId is the
     * parameter, which hides the field, so both the path test and the second commitcomments use
     * the callback's value.
     */
    @Override
    public void succPushReCommend(String pushComment, String circleId, String share_code) {
        ToastUtils.show("推文成功");
        if (!StringUtils.isNullOrEmpty(share_code)) {
            if (StringUtils.isNullOrEmpty(recUid) && StringUtils.isNullOrEmpty(circleId) && StringUtils.isNullOrEmpty(t_aid)) {
                info = (ManagerInfo) getIntent().getSerializableExtra("managerInfo");
                if (info != null) {
                    commitcomments(null, info.getAid() + "", "", "", share_code, 0, 0, "", "", "", 3);
                }
            } else {
                if (articleInfo != null) {
                    commitcomments(articleInfo, articleInfo.getAid() + "", recUid, circleId, share_code, 0, 0, "", "", "", 3);
                }
            }
        }

    }

    /**
     * Records the reward, makes sure the current user appears in reward_user_list, then redraws
     * the header.
     */
    @Override
    public void succRewardCoin(int coinnum) {
        //打赏成功
        if (articleInfo != null) {
            articleInfo.setReward(coinnum);
            List<RewardUserInfo> reward_user_list = articleInfo.getReward_user_list();
            // With existing entries, the stored uid is compared as text with each entry's uid and
            // added only when absent; with an empty list it is added directly. Both branches parse
            // the stored uid with Integer.parseInt and skip adding when it is empty.
            if (reward_user_list.size() > 0) {
                List<String> uids = new ArrayList<>();
                for (int i = 0; i < reward_user_list.size(); i++) {
                    uids.add(reward_user_list.get(i).getUid() + "");
                }

                String selfUid = SpUtils.getInstance(activity).getKeyString("uid", "");
                if (!StringUtils.isNullOrEmpty(selfUid)) {
                    int kami_uid = Integer.parseInt(selfUid);

                    if (!uids.contains(selfUid)) {
                        reward_user_list.add(new RewardUserInfo(kami_uid, SpUtils.getInstance(activity).getKeyString("nickname", ""),
                                SpUtils.getInstance(activity).getKeyString("pic", "")));
                    }
                }
            } else {
                String selfUid = SpUtils.getInstance(activity).getKeyString("uid", "");
                if (!StringUtils.isNullOrEmpty(selfUid)) {
                    int kami_uid = Integer.parseInt(selfUid);
                    reward_user_list.add(new RewardUserInfo(kami_uid, SpUtils.getInstance(activity).getKeyString("nickname", ""),
                            SpUtils.getInstance(activity).getKeyString("pic", "")));
                }
            }
            articleInfo.setReward_user_list(reward_user_list);
            setData(articleInfo);
        }
    }

    /**
     * Shows the missing balance; the second button opens the stored get_help address in
     * NewWebActivity, and nothing happens when none is stored.
     */
    @Override
    public void coinnotenough(int coin, String error_msg) {
        //金币不足
        DialogHelper.showTwoChoiceDialog(activity, "金币不足", "你的账户余额不足" + coin + "金币\n快去赚钱吧", "取消", "看攻略", null, new DialogListener() {
            @Override
            public void handleMessage() {
                String url = SpUtils.getInstance(activity).getKeyString("get_help", "");
                if (!StringUtils.isNullOrEmpty(url)) {
                    Intent goto_web = new Intent(activity, NewWebActivity.class);
                    goto_web.putExtra("urlString", url + "");
                    activity.startActivity(goto_web);
                }
            }
        });
    }

    /**
     * channel_nums 1 opens the push dialog with content as its text, along the same two paths as
     * the push entry of the share sheet; any other value shows the daily-limit reminder.
     */
    @Override
    public void succgetUserChannelNum(String content, int channel_nums) {
        //获取用户的推荐码渠道剩余次数成功
        if (channel_nums == 1) {
            if (StringUtils.isNullOrEmpty(recUid) && StringUtils.isNullOrEmpty(circleId) && StringUtils.isNullOrEmpty(t_aid)) {
                DialogHelper.Push(getSupportFragmentManager(), activity, content, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                        info = (ManagerInfo) getIntent().getSerializableExtra("managerInfo");
                        if (info != null) {
                            presenter.pushReCommend(info.getAid() + "", "", "", "6", "", 5);
                        }

                    }
                });
            } else {
                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, content, 1, new DialogListenerWithStr() {
                    @Override
                    public void DialogListenerWithStr(String comm) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                        presenter.pushReCommend(articleInfo.getAid() + "", recUid, circleId, "1", comm, 5);
                    }
                });
            }
        } else {
            DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
        }


    }

    @Override
    public void succgetCircleList(List<CmtlistInfo> listCmtInfo, boolean is_refresh, int total_comm_nums) {
        // Every page turns on scroll paging and replaces the total count; a refresh replaces the
        // data and hides the count line when the first page is empty, while later pages are
        // appended.
        ishasfinishfirstquit = true;
        this.total_comm_nums = total_comm_nums;
        headerViewHolder.tv_cmt_time.setText(HomeUtil.getHomeUtil().setCommentTimes("" + this.total_comm_nums));
        if (is_refresh) {
            if (listCmtInfo.size() > 0) {
                headerViewHolder.tv_cmt_time.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.tv_cmt_time.setVisibility(View.GONE);
            }
            recCommAdapter.setNewData(listCmtInfo);

        } else {
            recCommAdapter.addData(listCmtInfo);
        }

        // An empty page leaves http true, so the scroll listener stops asking until an error
        // callback clears it; a non-empty page clears it for the next load.
        if (listCmtInfo.size() < 1) {
            http = true;
        } else {
            http = false;
        }
    }

    @Override//点赞成功
    public void succzan(ArticleInfo info, int which) {
        //点赞成功失败  刷新列表item中的数据
        if (info != null) {
            // Applies the like result locally: which 1 adds one, 0 subtracts one (for example 10
            // becomes 9 on removal), is_zan takes which, and the header is redrawn;
            // RefreshLikeState tells EventBus subscribers the circle id and the new state.
            int zan_nums = info.getZan_num();
            if (which == 1) {//点赞成功
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(info.getCircle_id(), 4, 1));

                info.setZan_num(zan_nums + 1);
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(info.getCircle_id(), 4, 0));

                info.setZan_num(zan_nums - 1);
            }
            info.setIs_zan(which);
            setData(info);
        }
    }

    @Override
    public void succgetredpacketStatus(ArticleInfo listInfo, int red_bag_status, String rec_bag_status_desc) {
        // Status 4 goes on to getRedBagDetail; any other status is stored and drawn, and
        // SuccGetUserRedPacketActivity opens with the owner and description.
        if (red_bag_status == 4) {//可抢
            presenter.getRedBagDetail();
        } else {
            listInfo.setRed_bag_status(red_bag_status);
            listInfo.setRec_bag_status_desc(rec_bag_status_desc);
            setData(listInfo);

            Intent red_record = new Intent(activity, SuccGetUserRedPacketActivity.class);
            red_record.putExtra("red_id", listInfo.getRed_id() + "");
            red_record.putExtra("pic", listInfo.getRed_bag_owner_pic() + "");
            red_record.putExtra("nickname", listInfo.getRed_bag_owner() + "");
            red_record.putExtra("content", listInfo.getRed_bag_desc() + "");
            activity.startActivity(red_record);
        }
    }

    @Override
    public void succopenRedpacket(ArticleInfo listInfo, JSONObject object) {
        if (object != null) {
            int error_code = object.optInt("error_code");
            String error_msg = object.optString("error_msg");
            // Maps the open result onto statuses setData draws: 0 becomes 3 with desc and shows
            // the amount dialog, -2 becomes 1, -3 becomes 3, -4 becomes 2, -8 shows the server
            // message; the header is redrawn for every code.
            if (error_code == 0) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    int total_coin = data.optInt("coin");
                    String desc = data.optString("desc");
                    listInfo.setRed_bag_status(3);
                    listInfo.setRec_bag_status_desc(desc);

                    DialogHelper.showSuccOpenTuiRedPacket(getSupportFragmentManager(), activity, listInfo.getRed_bag_owner_pic(), listInfo.getRed_bag_owner(), listInfo.getRed_bag_desc(), total_coin
                            , new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    Intent red_record = new Intent(activity, SuccGetUserRedPacketActivity.class);
                                    red_record.putExtra("red_id", listInfo.getRed_id() + "");
                                    red_record.putExtra("pic", listInfo.getRed_bag_owner_pic() + "");
                                    red_record.putExtra("nickname", listInfo.getRed_bag_owner() + "");
                                    red_record.putExtra("content", listInfo.getRed_bag_desc() + "");
                                    activity.startActivity(red_record);
                                }
                            });
                }
            } else if (error_code == -2) {
                listInfo.setRed_bag_status(1);
                listInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -3) {
                listInfo.setRed_bag_status(3);
                listInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -4) {
                listInfo.setRed_bag_status(2);
                listInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -8) {
                DialogHelper.showRemindDialog(activity, "", error_msg, "知道了", null);
            }
            setData(listInfo);
        }
    }

    @Override
    public void succlookEasterEgg() {
        //开彩蛋成功，刷新局部
        articleInfo.setIs_look(1);
        // Opening an egg only sets is_look and swaps the two egg views, without a full setData.
        headerViewHolder.ll_egg.setVisibility(View.VISIBLE);
        headerViewHolder.tv_open_egg.setVisibility(View.GONE);
    }

    /**
     * The two listeners send 0 and 1 as the second argument of lookEasterEgg for the same egg id.
     */
    @Override
    public void succgetEggCoupons(int coin, ArticleInfo listInfo) {
        // 付费开彩蛋 获取提示框
        DialogHelper.showOpenEgg(getSupportFragmentManager(), UserRecDetailActivity.this, listInfo.getEgg_list().getEgg_coin(), coin, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(listInfo.getEgg_list().getEgg_id(), 0, listInfo.getRec_uid());
            }
        }, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(listInfo.getEgg_list().getEgg_id(), 1, listInfo.getRec_uid());
            }
        });
    }

    /**
     * Acts only when is_send_red_bag is 1 and LoginState is true; otherwise nothing is shown. With
     * current_coin at least send_min, for example 50 against 20, the user is asked to send a
     * packet first through an OpenRedPacketDialog event; below it, confirming calls openRedpacket,
     * answered in succopenRedpacket.
     */
    @Override
    public void succgetRedBagDetail(int current_coin, int send_min, int send_max) {
        int is_send_red_bag = SpUtils.getInstance(activity).getKeyInt("is_send_red_bag", 0);
        boolean isLogin = SpUtils.getInstance(activity).getKeyBoolean("LoginState", false);
        if (is_send_red_bag == 1 && isLogin) {//有推推红包
            if (current_coin >= send_min) {
                DialogHelper.showTwoChoiceDialog(activity, "", "你有一个红包，发放后再抢好友红包", "取消", "发红包", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        EventBus.getDefault().post(new RefreshEvent.OpenRedPacketDialog(1, current_coin, send_min, send_max));

                    }
                });
            } else {
                DialogHelper.showSureOpenRedPacket(getSupportFragmentManager(), activity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.openRedpacket(articleInfo);
                    }
                });
            }
        }
    }

    @Override
    public void succAddGift(TextView prepare_add_gift, View pop_gift_list, TextView tv_add_status, int count) {
        //动态礼物成功 后判断布局
        if (articleInfo != null && articleInfo.getGift_list() != null && articleInfo.getGift_list().size() > count) {
            // count is the gift index given to addGift; an index outside gift_list skips the model
            // update, but the popup views below still change.
            ListGiftInfo info = articleInfo.getGift_list().get(count);
            info.setIs_add(1);
            articleInfo.getGift_list().set(count, info);
            setData(articleInfo);
        }
        tv_add_status.setText("已添加至我的礼物");
        tv_add_status.setTextSize(14);
        tv_add_status.setTextColor(activity.getResources().getColor(R.color.color_969697));
        prepare_add_gift.setVisibility(View.GONE);
        pop_gift_list.setVisibility(View.GONE);
    }


}
