/*
 * Plays one video article in a GSYVideoPlayer view and turns what the viewer does on it into
 * share, report and push requests sent through CommentPresenter. onCreate reads the article id and
 * list context from the intent. initData then asks the presenter for handle info and video info,
 * and the CommentView callbacks (succGetVideoInfo, succGetShareChannel, succgetUserChannelNum and
 * others) size and start the player or open dialogs. Stop and resume clicks on the player are
 * summed into stop_time, so that onPause can store the time spent on the screen, minus paused
 * time, as a TemporaryAwardInfo row and post it on EventBus. Share outcomes from the QQ SDK come
 * back as a sticky ShareResult event, which can close the screen.
 */
package com.belrara.tuitui.modules.comment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.modules.user.activity.RecUserListActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.belrara.tuitui.web.NewWebActivity;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.hjq.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * The activity is both the view and the owner of its CommentPresenter. Every presenter request
 * started here is answered by one of the succ*, error* or onError methods below on this same
 * instance.
 */
public class VideoDetailActivity extends NewBaseActivity<CommentView, CommentPresenter> implements View.OnClickListener, CommentView {
    private Activity activity;
    private CustomGSYVideoPlayer jzvdStd;
    /**
     * aid, circle_id and rec_uid come from the intent. onCreate turns a null circle_id or rec_uid
     * into an empty string, so later code only tests for emptiness and never passes null on to the
     * presenter.
     */
    private String aid;
    private String circle_id;
    private LinearLayout ll_videoplayer;
    private String rec_uid;
    /**
     * start_time is set once in onCreate. end_time is set in onPause. Their difference is the read
     * time before paused time is taken off.
     */
    private long start_time;
    private long end_time;
    /**
     * This is the clock time of a stop click that has not yet been closed, or 0 when none is open.
     * onClickResume and onPause close the interval by adding its length to stop_time and resetting
     * this field to 0.
     */
    private long last_stop_time;
    /**
     * This is the list position passed as the "position" extra, or -1 when it is absent. A
     * non-negative value selects the positioned push request and the list refresh events, and
     * onPause stores it one-based as raw_p.
     */
    private int item_position;
    /**
     * en_code is overwritten in onCreate by the intent extra and can become null there. onPause
     * writes a read record only when it is non-empty.
     */
    private String en_code = "";
    /**
     * The default 2 applies when the intent has no db_type extra. The value is copied unchanged
     * into the type of the read record.
     */
    private int db_type = 2;
    private float raw_x;
    private float raw_y;
    private String source;
    /**
     * This code is derived from source in onCreate and stored as info_from in the read record.
     */
    private int from;

    private RelativeLayout rl_tui;
    private TextView tv_tui;

    /**
     * "1" makes onKeyDown return to MainActivity instead of only closing. onCreate replaces a
     * missing extra with "0", so onKeyDown can call equals on it without a null check.
     */
    private String type = "0";

    private TemporaryAwardInfoDao temporaryAwardInfoDao;

    /**
     * h5_url and the share_* fields below are filled from share_info in succGetShareChannel. They
     * keep their previous values when a response has no share_info.
     */
    private String h5_url = "";
    private String share_code = "";
    private String share_title = "";
    private String share_desc = "";
    private String share_url = "";
    private String share_img_url = "";
    private int share_img_type = 0;

    /**
     * 默认是微信普通分享 2 微信朋友圈 3 QQ 4 QQ空间
     */
    private ArrayList<ShareChannelBean> shareChannelBeans = new ArrayList<>();

    /**
     * These are the channels from tui_code_share_list. Only action 11 of the share dialog uses
     * them.
     */
    private ArrayList<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();


    /**
     * stop_time is the total milliseconds the player spent stopped, summed over closed stop
     * intervals. onPause clamps it to between 0 and the read time before subtracting it.
     */
    private long stop_time=0;

    /**
     * isPause is true between onPause and onResume. onConfigurationChanged reads it to skip the
     * rotation-driven fullscreen while the screen is paused.
     */
    private boolean isPause;
    /**
     * isPlay becomes true only in onStartPrepared, and that callback is registered only for a
     * logged-in user. It therefore gates both the fullscreen rotation and the player release in
     * onDestroy.
     */
    private boolean isPlay;

    /**
     * hasplayedOnce is set to true when the looping player reports onAutoComplete.
     */
    private boolean hasplayedOnce = false;




    /**
     * lastClickTime is the time of the last click that isFastClick accepted. It starts at 0, so
     * the first share click is always accepted.
     */
    private long lastClickTime;


    /**
     * This method reports whether cls is the base activity of one of the running tasks. If the
     * intent resolves to no component, the activity is not declared, and the method returns false
     * without querying tasks.
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager)  getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 10 running tasks are inspected. A match by base activity stops the loop
            // early.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The "more" icon first asks the server for share channels. The dialog itself opens later,
        // in succGetShareChannel, once that response arrives.
        commonTitleView.setRightIcon(R.drawable.more, new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // Request type 8 with the circle and recommender ids is used only when both are
                // non-empty. Otherwise type 10 is sent with empty strings in their place.
                if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(rec_uid)) {
                    presenter.getShareChannel(8, aid, circle_id, rec_uid);
                } else {
                    presenter.getShareChannel(10, aid, "", "");
                }
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. Registering here also delivers any pending sticky ShareResult straight away.
        if (!EventBus.getDefault().isRegistered(VideoDetailActivity.this)) {
            EventBus.getDefault().register(VideoDetailActivity.this);
        }
        activity = this;
        type = getIntent().getStringExtra("type");

        aid = getIntent().getStringExtra("aid");
        circle_id = getIntent().getStringExtra("circle_id");
        rec_uid = getIntent().getStringExtra("rec_uid");
        // -1 is the sentinel for "opened without a list position". Later code compares
        // item_position against 0 to tell the two cases apart.
        item_position = getIntent().getIntExtra("position", -1);
        source = getIntent().getStringExtra("source");
        db_type = getIntent().getIntExtra("db_type", 2);
        raw_x = getIntent().getFloatExtra("raw_x", 0);
        raw_y = getIntent().getFloatExtra("raw_y", 0);

        // Null or empty ids become "" here. initTitleView and the report action can then rely on
        // isNullOrEmpty alone.
        if (StringUtils.isNullOrEmpty(circle_id)) {
            circle_id = "";
        }
        if (StringUtils.isNullOrEmpty(rec_uid)) {
            rec_uid = "";
        }
        temporaryAwardInfoDao = QunApplication.getInstance().getTemporaryRewardDao();

        start_time = System.currentTimeMillis();
        en_code = getIntent().getStringExtra("en_code");
        // This maps source to the from code. "1" gives 1, "5" gives 2, "8" gives 3, and "2", "3",
        // "6", "7" or any value containing "4_" give 5. For example "4_12" gives 5, while "9",
        // null or an empty source give 4.
        if (!StringUtils.isNullOrEmpty(source)) {
            if (source.equals("1")) {
                from = 1;
            } else if (source.equals("5")) {
                from = 2;
            } else if (source.equals("8")) {
                from = 3;
            } else if (source.equals("2") || source.equals("3")
                    || source.equals("6") || source.equals("7")
                    || source.contains("4_")) {
                from = 5;
            } else {
                from = 4;
            }
        } else {
            from = 4;
        }

        if (type == null) {
            type = "0";
        }
        // Views are looked up before any request is sent, because the presenter callbacks write to
        // jzvdStd, ll_videoplayer and rl_tui.
        initView();
        initData();
    }


    private void initData() {
        // Without an aid, no request is sent at all. The player then stays unset, and the title
        // icon keeps whatever visibility the base class gives it.
        if (!StringUtils.isNullOrEmpty(aid)) {
            presenter.getArticleHandleInfo(aid, rec_uid, circle_id);

            presenter.getVideoInfo(aid);
        }

    }

    private void initView() {
        jzvdStd = (CustomGSYVideoPlayer) findViewById(R.id.videoplayer);
        ll_videoplayer = (LinearLayout) findViewById(R.id.ll_videoplayer);

        rl_tui = (RelativeLayout) findViewById(R.id.rl_tui);
        tv_tui = (TextView) findViewById(R.id.tv_tui);
        // The push button first asks for the user's remaining push count. succgetUserChannelNum
        // then decides whether to show the push dialog or the limit reminder.
        tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginState in SpUtils is the login test used throughout this activity. Code 601
                // is handed to CodeUtil.dealCode when the user is not logged in.
                if(SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)){
                    presenter.getUserChannelNum();
                }else{
                    CodeUtil.dealCode(activity, 601, "");
                }

            }
        });

    }

    /**
     * 分享返回处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.ShareResult event) {
        // The screen closes only when a share was started with isduringtaskshare set. The flag is
        // cleared first, so a later ShareResult alone does not close the screen again.
        if(SpUtils.getInstance(activity).getKeyBoolean("isduringtaskshare", false)){
            SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("isduringtaskshare", false);
            finish();
        }
    }

    public void showshare() {

        // The dialog is built from shareChannelBeans and the share_* fields, which
        // succGetShareChannel filled just before calling this. Each tap comes back as an action
        // code and the bean of the tapped channel.
        DialogHelper.showWebDetailShare(getSupportFragmentManager(), activity, shareChannelBeans, new DialogListenerWithIntAndObj() {
            @Override
            public void handlerMessageWithIntAndObj(int action, ShareChannelBean shareChannelBean) {
                // The handled actions are 0 (limit reached), 1 to 4 (share channels), 5 (report),
                // 7 (push with a comment) and 11 (tui-code share). Any other action code does
                // nothing.
                switch (action) {
                    case 0:
                        DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                        break;
                    case 1:
                        // A tap within 2 seconds of the last accepted one returns here before
                        // anything else runs. Both the push request and the share are skipped.
                        if (isFastClick()) {
                            return;
                        }
                        String circle_id = "0";
                        // A push request is sent for every share tap, before the share itself. Its
                        // last argument is the action number, here 1, and the first argument is
                        // "0" because no list position is passed.
                        presenter.pushRecommend(circle_id, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", "", true, 1);

                        // The bean's share_type selects how the content leaves the app. 1 shows
                        // the share code, then shares it as text. 2 shows the H5 dialog without a
                        // code. 3 copies the code to the clipboard, then shows the H5 dialog with
                        // it. 4 shares the link card directly.
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.ShareWxText(activity, 0, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                // The code is placed on the clipboard before the H5 dialog opens,
                                // so it is already available when the user leaves the app.
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            // A link-card share needs a logged-in user. Otherwise the login screen
                            // is opened instead, and no share takes place.
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    case 2:
                        if (isFastClick()) {
                            return;
                        }
                        String circle_id2 = "0";
                        // This matches action 1, except that 1 instead of 0 is passed to
                        // ShareWxText, ShareH5 and shareWx, and 2 goes to pushRecommend.
                        presenter.pushRecommend(circle_id2, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", "", true, 2);

                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.ShareWxText(activity, 1, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareWx(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }


                        break;
                    case 3:
                        if (isFastClick()) {
                            return;
                        }
                        String circle_id3 = "0";
                        // Actions 3 and 4 use the QQ helpers. For share type 1 both call
                        // shareQQText in the same way, and for share type 4 they differ only in
                        // the 0 or 1 passed to shareToQQ.
                        presenter.pushRecommend(circle_id3, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", "", true, 3);


                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareToQQ(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }

                        }
                        break;
                    case 4:
                        if (isFastClick()) {
                            return;
                        }
                        String circle_id4 = "0";
                        presenter.pushRecommend(circle_id4, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", "", true, 4);
                        if (shareChannelBean.getShare_type() == 1) {
                            DialogHelper.ShowShareCode(getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                }
                            });
                        } else if (shareChannelBean.getShare_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 3) {
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                ShareUtils.CopyToClipboard(activity, share_code);
                                DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                            }
                        } else if (shareChannelBean.getShare_type() == 4) {
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                ShareUtils.shareToQQ(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                            } else {
                                Intent intent = new Intent(activity, LoginActivityNew.class);
                                ActivityUtils.switchTo(activity, intent);
                            }
                        }
                        break;
                    case 5:
                        // Reporting needs a login. The report screen gets the article id as oid,
                        // along with the circle id, which is empty when the article was not opened
                        // from a circle.
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            Intent intent = new Intent(activity, ReportActivity.class);
                            intent.putExtra("oid", "" + aid);
                            intent.putExtra("circle_id", "" + VideoDetailActivity.this.circle_id);
                            // The report type is "1" for an article opened without a circle and
                            // "4" for one opened with a circle.
                            if (StringUtils.isNullOrEmpty(VideoDetailActivity.this.circle_id)) {
                                intent.putExtra("type", "1");
                            } else {
                                intent.putExtra("type", "4");
                            }
                            ActivityUtils.switchTo(activity, intent);
                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }
                        break;
                    // Action 7 opens the push-and-comment dialog. The text the user types is sent
                    // with the push, and succPushReCommend later posts it as a comment.
                    case 7:
                        String content = "";
                        if (shareChannelBean != null) {
                            content = shareChannelBean.getStatus_tips();
                        }
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {

                            // With a known list position, the position and "1" are sent as the
                            // first arguments. Without one, "0" and position 0 are sent.
                            if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0) {
                                int pos = item_position;

                                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, content, 1, new DialogListenerWithStr() {
                                    @Override
                                    public void DialogListenerWithStr(String text) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", hashMap);
                                        String circle_id = "1";
                                        presenter.pushRecommend(circle_id, aid, rec_uid, VideoDetailActivity.this.circle_id, pos, "4", text, true, 5);
                                    }
                                });
                            } else {
                                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, content, 1, new DialogListenerWithStr() {
                                    @Override
                                    public void DialogListenerWithStr(String text) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", hashMap);
                                        String circle_id = "0";
                                        presenter.pushRecommend(circle_id, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", text, true, 5);
                                    }
                                });
                            }


                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }
                        break;
                    // The tui-code share dialog opens only once succGetShareChannel has supplied a
                    // non-empty h5_url. Otherwise the tap does nothing.
                    case 11:
                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                            DialogHelper.ShowTuiCodeShareH5(getSupportFragmentManager(), activity, h5_url, tuicode_shareChannelBeans);
                        }
                        break;
                }

            }

            @Override
            public void handlerMessageWithObj(ListGiftInfo giftInfo) {

            }
        });


    }


    @Override
    public void succGetArticleHandlerInfo(int status, int is_change_user) {
        // Status 2 hides the share/more icon. Any other status shows it, and is_change_user is not
        // read.
        if (status == 2) {
            commonTitleView.rightIcon.setVisibility(View.GONE);
        } else {
            commonTitleView.rightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject object) {

    }


    @Override
    public void succGetDetailCircleList(List<CommentInfo> commentInfos) {

    }

    @Override
    public void succGetVideoInfo(JSONObject object) {
        // All fields are read with opt* calls, so a missing key gives "" or 0 instead of an
        // exception.
        if (object != null) {
            String video_img_show_url = object.optString("video_img_show_url");
            String video_m3u8_url = object.optString("video_m3u8_url");
            String video_title = object.optString("title");
            JSONObject video_info = object.optJSONObject("video_info");
            if (video_info != null) {
                int w = video_info.optInt("w");
                int h = video_info.optInt("h");
                // A width or height of 0 leaves the whole method at this point. No URL, thumbnail,
                // fullscreen handling or playback is set up, and ll_videoplayer keeps its layout
                // visibility.
                if (w == 0 || h == 0) {
                    return;
                }

                ViewGroup.LayoutParams videoparams = jzvdStd.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(VideoDetailActivity.this);
                //竖屏
                if (w < h) {
                    int width = screenWidth;
                    // A portrait video gets a fixed box at 60% of the screen width. For example, a
                    // screen 1080 wide gives a height of 1080 * 6 / 10 = 648, whatever the video's
                    // own height.
                    int height = screenWidth * 6 / 10;
                    videoparams.width = width;
                    videoparams.height = height;
                } else {//横屏
                    // A landscape or square video keeps its aspect ratio at full width. For
                    // example, w=1920 and h=1080 on a 1080-wide screen gives 1080 * 1080 / 1920 =
                    // 607 after integer division.
                    int height = h * screenWidth / w;
                    int width = screenWidth;
                    videoparams.width = width;
                    videoparams.height = height;
                }
                jzvdStd.setLayoutParams(videoparams);
                ll_videoplayer.setVisibility(View.VISIBLE);
            }
            // setUp is skipped for an empty m3u8 URL. The thumbnail and controls below are still
            // configured, and startPlayLogic still runs.
            if (!StringUtils.isNullOrEmpty(video_m3u8_url)) {
                jzvdStd.setUp(video_m3u8_url, true, video_title);
            }


            // A fresh ImageView serves as the cover. Glide loads the show image into it, or the
            // empty_url drawable is used when no URL is given.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!StringUtils.isNullOrEmpty(video_img_show_url)) {
                GlideUtil.setImage(this, video_img_show_url, imageView, "");
            } else {
                imageView.setImageResource(R.drawable.empty_url);
            }
            jzvdStd.setThumbImageView(imageView);
            jzvdStd.getTitleTextView().setVisibility(View.GONE);

            jzvdStd.getBackButton().setVisibility(View.GONE);
            //外部辅助的旋转，帮助全屏
            orientationUtils = new OrientationUtils(this, jzvdStd);
            // The fullscreen button first lets OrientationUtils rotate the screen, then opens the
            // player's fullscreen window.
            jzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    //直接横屏
                    jzvdStd.startWindowFullscreen(activity, true, true);
                }
            });
            jzvdStd.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GSYVideoManager.isFullState(activity)) {
                        GSYVideoManager.backFromWindowFull(activity);
                    }
                }
            });

            // Fullscreen opens without a transition, the video loops, and the controls hide after
            // 1500 ms. Touch gestures are turned off both inline and in fullscreen.
            jzvdStd.setShowFullAnimation(false);//全屏时不使用动画过渡
            jzvdStd.setLooping(true);

            jzvdStd.setDismissControlTime(1500);

            jzvdStd.setIsTouchWiget(false);
            jzvdStd.setIsTouchWigetFull(false);

            jzvdStd.startPlayLogic();
            // The Exo2 player manager and the Exo cache manager are selected through the library's
            // static factories.
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            // 设置缓存模型
            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
            // The callback that tracks playback and pauses is registered only for a logged-in
            // user. For other users isPlay stays false, and stop_time stays 0.
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                jzvdStd.setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        // This is the only place where isPlay becomes true.
                        isPlay = true;
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        LogUtil.e("GSYGSYGSYGSY     onClickStop");
                        // A stop interval is opened only when both circle_id and en_code are
                        // non-empty. onPause, by contrast, needs only en_code to write a record.
                        if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(en_code)) {
                            last_stop_time = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        LogUtil.e("GSYGSYGSYGSY     onClickResume");
                        if (!StringUtils.isNullOrEmpty(circle_id) && !StringUtils.isNullOrEmpty(en_code)) {
                            // The open interval is added to stop_time and then closed. For
                            // example, a stop at 10000 ms and a resume at 14000 ms add 4000 ms and
                            // reset last_stop_time to 0.
                            long stop_gap_time = System.currentTimeMillis() - last_stop_time;
                            stop_time = stop_time + stop_gap_time;
                            last_stop_time = 0;
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // Because looping is on, this can fire on every pass. The flag only ever
                        // moves from false to true.
                        hasplayedOnce = true;
                        LogUtil.e("GSYGSYGSYGSY     onAutoCompletion");
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // The title bar and the push bar are hidden while fullscreen and shown
                        // again in onQuitFullscreen.
                        commonTitleView.setVisibility(View.GONE);
                        rl_tui.setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving fullscreen also restores portrait orientation through
                        // OrientationUtils, when it has been created.
                        commonTitleView.setVisibility(View.VISIBLE);
                        rl_tui.setVisibility(View.VISIBLE);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }
                });
            }


        }

    }


    /**
     * The aid parameter shadows the field. The field this.aid is passed as the first argument, and
     * the aid from the response as the third.
     */
    @Override
    public void succPushReCommend(String content, int click_type, String aid, String comment, boolean hasplayedOnce) {
        // A non-empty comment from the push dialog is posted as a circle comment, and the list
        // refresh waits for succAddCircleComments. Without a comment, the refresh is posted here
        // directly.
        if (!StringUtils.isNullOrEmpty(comment)) {
            presenter.addCircleComments(this.aid, comment, aid, SpUtils.getInstance(activity).getKeyString("uid", ""), 3, 0, 0, "", "");

        } else {
            // The sticky RefreshReCommend event is posted only when the screen was opened from
            // source "1" at a known list position.
            if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0 && !StringUtils.isNullOrEmpty(source) && source.equals("1")) {
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReCommend(source, item_position, aid, ""));
            }
        }

        // The success toast is shown in both branches, before the comment request finishes.
        ToastUtils.show("推文成功");
    }

    @Override
    public void succAddCircleComments(String req, String aid, CommentInfo commentInfo, int action) {
        // The request result and the returned aid are forwarded for the list item at
        // item_position, under the same source "1" condition as in succPushReCommend.
        if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0 && !StringUtils.isNullOrEmpty(source) && source.equals("1")) {
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReCommend(source, item_position, req, aid));
        }
    }

    @Override
    public void succDelCircleComments(int commentPosition) {

    }

    @Override
    public void succDelComment(int action, int commentPosition, int secondCommentPosition) {

    }

    @Override
    public void succGetShareChannel(JSONObject object) {
        if (object != null) {
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                JSONObject share_info = data.optJSONObject("share_info");
                JSONObject share_channel = data.optJSONObject("share_channel");
                // The share fields are overwritten only when share_info is present. Otherwise the
                // previous values remain.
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
                    JSONArray array = share_channel.optJSONArray("list");
                    // The list is cleared before it is filled, so the dialog never shows channels
                    // from an earlier response twice.
                    shareChannelBeans.clear();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // Each list entry is read as a JSONObject and mapped onto
                            // ShareChannelBean by Gson. An entry that throws JSONException is
                            // logged and skipped.
                            JSONObject channel = (JSONObject) array.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(channel.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());

                            shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    JSONArray array1 = share_channel.optJSONArray("tui_code_share_list");
                    tuicode_shareChannelBeans.clear();
                    // A missing tui_code_share_list leaves tuicode_shareChannelBeans empty,
                    // because the loop condition checks array1 for null.
                    for (int i = 0; array1 != null && i < array1.length(); i++) {
                        try {
                            JSONObject channel = (JSONObject) array1.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(channel.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());

                            tuicode_shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The dialog opens whenever data is present, even if share_info or share_channel
                // is missing.
                showshare();
            }
        }
    }

    @Override
    public void succgetUserChannelNum(String dialog_msg, int remained) {

        // Only remained == 1 opens the push dialog, with the server's dialog_msg as its content.
        // Any other value shows the daily-limit reminder.
        if (remained == 1) {
            String content = dialog_msg;


            if (!StringUtils.isNullOrEmpty("" + item_position) && item_position >= 0) {
                int pos = item_position;

                // This is the same push flow as share-dialog action 7, except that the dialog text
                // comes from this response instead of the channel's status_tips.
                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, content, 1, new DialogListenerWithStr() {
                    @Override
                    public void DialogListenerWithStr(String text) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", hashMap);
                        String circle_id = "1";
                        presenter.pushRecommend(circle_id, aid, rec_uid, VideoDetailActivity.this.circle_id, pos, "4", text, true, 5);
                    }
                });
            } else {
                DialogHelper.PushAndComm(getSupportFragmentManager(), activity, content, 1, new DialogListenerWithStr() {
                    @Override
                    public void DialogListenerWithStr(String text) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "push_it_web");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", hashMap);
                        String circle_id = "0";
                        presenter.pushRecommend(circle_id, aid, rec_uid, VideoDetailActivity.this.circle_id,  0, "4", text, true, 5);
                    }
                });
            }

        } else {
            DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
        }
    }

    @Override
    public void onError(int action) {

    }


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_videodetail;
    }


    /**
     * orientationUtils stays null until succGetVideoInfo runs. That is why onBackPressed,
     * onDestroy and onQuitFullscreen all check it for null.
     */
    OrientationUtils orientationUtils;


    /**
     * When fullscreen is open, the library plays in a separate full-window player. Pause, resume
     * and release must therefore go to that player and not to jzvdStd.
     */
    private GSYVideoPlayer getCurPlay() {
        if (jzvdStd.getFullWindowPlayer() != null) {
            return jzvdStd.getFullWindowPlayer();
        }
        return jzvdStd;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every player the manager holds is released first. The handler is then drained, and the
        // EventBus registration is removed.
        GSYVideoManager.releaseAllVideos();
        if (mHandler != null) {
            // Pending close messages are dropped, so none is handled after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(VideoDetailActivity.this)) {
            EventBus.getDefault().unregister(VideoDetailActivity.this);
        }
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                VideoDetailActivity.this.finish();
            }
        }
    };

    /**
     * These methods are meant to be called from page JavaScript. Each one either opens another
     * screen or, through get, sends a message to mHandler.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void JumpToWeb(String title_urlString) {
            Intent intent = new Intent(activity, NewWebActivity.class);
            // The argument arrives URL-encoded and is decoded before it becomes the urlString
            // extra of NewWebActivity.
            LogUtil.e("title_urlString:" + Md5Utils.toURLDecoder(title_urlString));
            intent.putExtra("urlString", Md5Utils.toURLDecoder(title_urlString));
            startActivity(intent);
        }


        @JavascriptInterface
        public void Checkyw(String title_urlString) {
            Intent intent = new Intent(activity, X5WebViewActivity.class);
            intent.putExtra("urlString", Md5Utils.toURLDecoder(title_urlString));
            intent.putExtra("web_title", "不显示标题");
            ActivityUtils.switchTo(activity, intent);
        }

        @JavascriptInterface
        public void ToRecUserListActivity(int viewpointrecnum) {
            LogUtil.e("ToRecUserListActivity:  " + viewpointrecnum);
            Intent intent = new Intent(activity, RecUserListActivity.class);
            // The count becomes part of the title of the recommender list, and the list is opened
            // for this article's aid.
            intent.putExtra("title", viewpointrecnum + "推");
            intent.putExtra("aid", "" + aid);
            ActivityUtils.switchTo(activity, intent);
        }


        @JavascriptInterface
        public void get(String dataName, String funName) {
            LogUtil.e("dataName:" + dataName + ",funName:" + funName);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dataName", dataName);
                jsonObject.put("funName", funName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = Message.obtain();
            if (dataName.equals("atom")) {
                msg.obj = jsonObject.toString();
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else if (dataName.equals("close")) {
                msg.obj = jsonObject.toString();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int action, String errorMsg) {
        CodeUtil.dealCode(this, action, errorMsg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With type "1", the activity closes without an animation. Before that, MainActivity is
        // started when no running task has it as its base, so the user still lands on a screen.
        if (type.equals("1")) {
            boolean existMain = isExistMainActivity(MainActivity.class);
            if (!existMain) {
                Intent intent = new Intent(this, MainActivity.class);
                activity.startActivity(intent);
            }
            overridePendingTransition(0, 0);
            finish();
        } else {
            // Otherwise only the back key closes the activity here. super.onKeyDown still runs
            // afterwards in every case.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("QQ分享回调", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // The QQ SDK reads its own result codes from this result. It reports to a new
        // TaskShareListener, which turns the outcome into a ShareResult event.
        Tencent.onActivityResultData(requestCode, resultCode, data, new TaskShareListener());

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All three outcomes post the same sticky ShareResult(1), so onEvent cannot tell success,
     * error and cancel apart.
     */
    public static class TaskShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // A null or empty JSON response to onComplete posts nothing. Only error, cancel or a
            // non-empty response reach onEvent.
            if (o == null) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) o;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }
            doComplete((JSONObject) o);
        }

        protected void doComplete(JSONObject values) {
            LogUtil.e("TaskShareListener---doComplete");
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.e("TaskShareListener---onError");
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));
        }

        @Override
        public void onCancel() {
            LogUtil.e("TaskShareListener----onCancel");
            EventBus.getDefault().postSticky(new RefreshEvent.ShareResult(1));
        }

    }


    /**
     * The window is measured from the last accepted click. For example, clicks at 1000, 2500 and
     * 3100 ms: the second is rejected (1500 < 2000) without moving lastClickTime, and the third is
     * accepted (2100 >= 2000).
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void dealNoNet() {

    }


    @Override
    protected void onPause() {
        // The current player is paused before super.onPause. In fullscreen this is the full-window
        // player.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;




        // A record is built only when en_code is non-empty. Its read time runs from start_time,
        // which is set once in onCreate.
        if (!StringUtils.isNullOrEmpty(en_code)) {
            end_time = System.currentTimeMillis();

            TemporaryAwardInfo temporaryAwardInfo = new TemporaryAwardInfo();
            temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
            // Article type 4 and article_from 2 are fixed for this screen. Date is the time of the
            // pause, and the uid is read from SpUtils.
            temporaryAwardInfo.setArticle_type(4);
            temporaryAwardInfo.setArticle_from(2);
            temporaryAwardInfo.setCircle_id(circle_id);
            temporaryAwardInfo.setDate(System.currentTimeMillis());

            // For example, start_time 0 and end_time 60000 give 60000 ms. With 10000 ms of closed
            // stops and a stop still open since 50000, stop_time becomes 20000 and the stored time
            // is 40000.
            long current_gap_read_time = end_time - start_time;
            // If the player is still stopped when the activity pauses, the open stop interval is
            // added here and closed, as onClickResume closes it, because onResume plays the video
            // on. So an interval that has already been closed is never counted twice.
            if(last_stop_time>0){
                long current_gap_stop_time = end_time - last_stop_time;
                stop_time = stop_time + current_gap_stop_time;
                last_stop_time = 0;
            }
            // The clamps keep the stored time between 0 and current_gap_read_time. If stop_time
            // came to 70000 against 60000 of reading, it is cut to 60000 and the stored time is 0.
            if (stop_time < 0) {
                stop_time = 0;
            }
            if (stop_time > current_gap_read_time) {
                stop_time = current_gap_read_time;
            }

            LogUtil.e("onPause-----插入数据  当前一共" + current_gap_read_time + "     暂停了" + stop_time + "   上传时间为" + (current_gap_read_time - stop_time));

            temporaryAwardInfo.setTime(current_gap_read_time - stop_time);
            temporaryAwardInfo.setEncode(en_code);
            temporaryAwardInfo.setInfo_from(from);
            temporaryAwardInfo.setType(db_type);
            temporaryAwardInfo.setIs_egg(0);
            temporaryAwardInfo.setLook_type(0);
            temporaryAwardInfo.setRaw_x("" + raw_x);
            temporaryAwardInfo.setRaw_y("" + raw_y);

            // raw_p is one-based and stays unset without a list position. For example, position 0
            // is stored as 1.
            if (item_position >= 0) {
                temporaryAwardInfo.setRaw_p(item_position + 1);
            }

            // Only more than 2000 ms of watched time is stored. A record of exactly 2000 ms is
            // neither inserted nor posted as UploadReadTask.
            if (temporaryAwardInfo.getTime() > 2 * 1000) {
                temporaryAwardInfoDao.insert(temporaryAwardInfo);
                LogUtil.e("onPause-----插入完毕");
                EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(temporaryAwardInfo));
            }
        } else {
            // This branch is taken only because en_code is empty. circle_id is logged for context
            // alone.
            LogUtil.e("onPause-----插入数据失败   circle_id " + circle_id + "     en_code   " + en_code);
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();
        // backFromWindowFull returns true when it has closed a fullscreen window. The back press
        // is then used up, and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The current player resumes before super.onResume, and isPause is then cleared.
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The rotation is passed to the player only while a prepared video is playing on a screen
        // that is not paused.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            jzvdStd.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }


}
