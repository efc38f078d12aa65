/*
 * Shows a settings screen for one user, whose uid arrives in the launching intent. init asks
 * ArticlePresenter for that user's profile, and succGetUserInfo uses the reply to set the title,
 * the two switches and the share text, then attaches the switch listeners. Share, report and
 * delete clicks go to the presenter, and its replies come back through the ArticleView callbacks
 * here; most of those callbacks are empty because this screen drives only a few presenter calls.
 * Results of block, hide and not-interested actions reach other screens as RefreshEvent posts on
 * the default EventBus.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.ShareUtils;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecSettingActivity extends NewBaseActivity<ArticleView,ArticlePresenter> implements ArticleView {
    @BindView(R.id.ll_nosee)
    LinearLayout ll_nosee;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.nosee_switchButton)
    SwitchButton nosee_sw;
    @BindView(R.id.putblack_switchButton)
    SwitchButton putblack_sw;
    @BindView(R.id.rl_report)
    RelativeLayout rl_report;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Holds this activity so the anonymous listeners and dialog callback have a context without
     * qualifying it.
     */
    Activity activity;
    /**
     * Overwritten in init with the "userUid" intent extra, which can be null if the extra is
     * absent; every presenter call and posted event on this screen keys on it.
     */
    private String userUid = "";
    /**
     * title, description and imgUrl stay empty until succGetUserInfo succeeds, so a share started
     * before that sends empty text and image.
     */
    private String title = "";
    private String description = "";
    private String imgUrl = "";
    private String shareUrl = "";
    /**
     * Value 1 from the profile reply selects the friend-settings title; any other value selects
     * the plain settings title.
     */
    private int is_attn;
    /**
     * Shared by succBlackUser and succblackFans, so DelCircles for this user is posted at most
     * once from those two callbacks, whichever succeeds first.
     */
    private boolean handled = false;
    /**
     * Stays -1 when the launcher passes no "pos" extra; succbeInterestedAdd posts
     * RefreshFriendInfo only for a position of 0 or more.
     */
    private int pos = -1;

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Must run before the profile reply arrives, because succGetUserInfo writes to the bound
        // title, layout and switch fields.
        ButterKnife.bind(this);
        userUid = getIntent().getStringExtra("userUid");
        pos = getIntent().getIntExtra("pos", -1);
        // The stored prefix is joined directly to the uid, for example a prefix "p" and uid "42"
        // give "p42"; if the preference is missing, the result is just the uid.
        shareUrl = SpUtils.getInstance(activity).getKeyString("share_user_url", "") + userUid;
        // Asynchronous; the result is delivered to succGetUserInfo, which also attaches the switch
        // listeners.
        presenter.getUserInfo(userUid);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_recsetting;
    }

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @OnClick(R.id.rl_share)
    void shareClick() {
        // Requests share type 3 with no article or comment; the channel list comes back in
        // succGetShareChannel, which builds the dialog.
        presenter.getShareChannel(3, null, null,0);
    }

    @OnClick(R.id.rl_report)
    void reportClick() {
        // Shares the 3-second window in isFastClick with the share-dialog choices, so a recent
        // share choice also blocks this click.
        if (isFastClick()) {
            return;
        }
        // The stored login flag decides between opening the report form and sending the user to
        // login.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            Intent intent = new Intent(activity, ReportActivity.class);
            intent.putExtra("oid", "" + userUid);
            // Same oid and type extras as choice 5 of the share dialog, so both paths open the
            // same report form for this user.
            intent.putExtra("type", "2");
            ActivityUtils.switchTo(activity, intent);
        } else {
            Intent intent = new Intent(activity, LoginActivityNew.class);
            ActivityUtils.switchTo(activity, intent);
        }

    }

    @OnClick(R.id.tv_delete)
    void deleteClick() {
        // On success succbeInterestedAdd posts refresh events and closes this screen.
        presenter.beInterestedAdd(userUid, 2);
    }

    /**
     * This and the following ArticleView callbacks up to succGetGiftList have empty bodies, so
     * network failures and presenter results for other screens have no effect here.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void succAddChatRoom(String msg, String room_id) {

    }

    @Override
    public void succDelCircle(int dealType, ArticleInfo info) {

    }

    @Override
    public void succDelComment(int position, ArticleInfo info, int commentPosition) {

    }

    @Override
    public void succAddCircleComments(int position, ArticleInfo info) {

    }

    @Override
    public void succbeInterestedCommit(int which) {

    }

    @Override
    public void succCommitcommentsInter(int control, ArticleInfo info) {

    }

    @Override
    public void succGetIsZan(boolean flag, CmtlistInfo cmtlistInfo, View itemView, ArticleInfo articleInfo, int dealType,int position) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succGetAttnStatus(JSONObject json) {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int dealType, int position, ImageView imageView) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String groupId, int position) {

    }

    @Override
    public void succgetUserChannelNum(String data, int position, ArticleInfo articleInfo, int control) {

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succdelOneCircle(int position, String circleId) {

    }

    @Override
    public void succlookEasterEgg(int position) {

    }

    @Override
    public void coinsnotenough(int amount, String root_id) {

    }

    @Override
    public void succRewardCoin(int type,int position) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject json) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject json) {

    }

    @Override
    public void succaddGift(TextView giftNumText, View mWishBalloon, TextView gift_num_tv, ArticleInfo giftInfo,int op_pos,int add_gift) {

    }

    @Override
    public void succGetUserRecList(boolean isRefresh, List<ArticleInfo> articleInfos,int isThumb,String admiree_avatar_url,int pos) {

    }

    @Override
    public void succgetEggCoupons(int type, ArticleInfo articleInfo, int pos) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int type, JSONObject json) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int type, int pos, String status) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int type, int pos, int code, int read_postion) {

    }

    @Override
    public void succgetQiNiuToken(String token) {

    }

    @Override
    public void succsaveStarFriend(int type) {

    }

    @Override
    public void hasingroup(String tips) {

    }

    @Override
    public void groupfull(String tips) {

    }

    @Override
    public void succGetArticleStatus(JSONObject json) {

    }
    @Override
    public void succCancleRecommend(int pos, ArticleInfo articleInfo) {

    }
    @Override
    public void onError(int code) {

    }
    @Override
    public void succGiveGifts(String position, String article, String giftnumid, String phone, String userid, GiftInfo info) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> list, String type) {

    }
    @Override
    public void succGetUserInfo(JSONObject json) {
        // Code 0 fills the screen, -1 is ignored silently, and any other code is passed with
        // error_msg to CodeUtil.dealCode.
        int error_code = json.optInt("error_code");
        if (error_code == 0) {
            JSONObject data = json.optJSONObject("data");
            String nickname = data.optString("nickname");
            String path = data.optString("pic");
            int rec_times = data.optInt("rec_times");
            int attn_d_times = data.optInt("attn_d_times");
            int look_tuitui = data.optInt("look_tuitui");
            int black_status = data.optInt("black_status");
            is_attn = data.optInt("is_attn");
            // Both branches hide the hide-posts row and the delete button, so only the title text
            // depends on is_attn.
            if (is_attn == 1) {
                commonTitleView.setTitle("好友设置");
                ll_nosee.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            } else {
                commonTitleView.setTitle("设置");
                ll_nosee.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            }
            // The switches are set from the reply before any listener is attached, so this initial
            // state does not send blackFans or blackUser requests.
            if (look_tuitui == 1) {
                nosee_sw.setChecked(true);
            } else {
                nosee_sw.setChecked(false);
            }
            if (black_status == 1) {
                putblack_sw.setChecked(true);
            } else {
                putblack_sw.setChecked(false);
            }
            //不看Ta推推
            nosee_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked sends blackFans with 0 and unchecked with 1; a success with type 0
                    // makes succblackFans post DelCircles.
                    if (isChecked) {
                        presenter.blackFans(userUid, 0);
                    } else {
                        presenter.blackFans(userUid, 1);
                    }

                }
            });
            //拖入黑名单
            putblack_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked sends blackUser with 1 and unchecked with 2; only a type 1 success
                    // makes succBlackUser post DelCircles.
                    if (isChecked) {
                        presenter.blackUser(1, userUid);
                    } else {
                        presenter.blackUser(2, userUid);
                    }

                }
            });
            // Example: nickname "N", rec_times 5 and attn_d_times 3 give the title "N的推推" and the
            // description "5推  3人感兴趣".
            imgUrl = path;
            title = nickname + "的推推";
            description = rec_times + "推  " + attn_d_times + "人感兴趣";
        } else if (error_code == -1) {
            return;
        } else {
            String msg = json.optString("error_msg");
            CodeUtil.dealCode(this, json.optInt("error_code"), msg);
        }
    }

    @Override
    public void succBlackUser(int type, String msg) {
        // The toast is shown for both block and unblock results; only the first type 1 result, or
        // an earlier type 0 in succblackFans, posts DelCircles.
        if (type == 1 && !handled) {
            EventBus.getDefault().post(new RefreshEvent.DelCircles(userUid));
            handled = true;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void succblackFans(String sttus, int type) {
        ToastUtils.show(sttus);
        // RefreshUserRec(1) is posted for every result, so other lists refresh whether the switch
        // was turned on or off.
        EventBus.getDefault().post(new RefreshEvent.RefreshUserRec(1));
        if (type == 0) {
            if (!handled) {
                EventBus.getDefault().post(new RefreshEvent.DelCircles(userUid));
                handled = true;
            }
        }
    }

    @Override
    public void succGetShareChannel(int share_type, JSONObject json, ArticleInfo info, CmtlistInfo bean, int position) {
        // A missing reply, data object or share_channel object ends here with no dialog and no
        // message.
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // These locals shadow the title field, which is why the dialog callback reads
                // RecSettingActivity.this.title for the share text.
                String title = "";
                String tips = "";
                JSONObject share_channel = data.optJSONObject("share_channel");
                if (share_channel != null) {
                    title = share_channel.optString("title");
                    tips = share_channel.optString("tips");
                    JSONArray channelarray = share_channel.optJSONArray("list");
                    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    // Assumes share_channel carries a "list" array; an item that get fails to read
                    // is skipped, and the rest are still shown.
                    for (int i = 0; i < channelarray.length(); i++) {
                        try {
                            JSONObject channeljson = (JSONObject) channelarray.get(i);
                            // Each item is mapped to a ShareChannelBean through its JSON text with
                            // the application's Gson instance.
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(channeljson.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The callback's which value picks the action: 1 and 2 share through shareWx
                    // with scene 0 or 1, 3 and 4 through shareToQQ with 0 or 1, and 5 opens the
                    // report form; any other value does nothing.
                    DialogHelper.showShareChannel(getSupportFragmentManager(),activity, false, false, "", shareChannelBeans, title, tips, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int which, ShareChannelBean bean) {
                            switch (which) {
                                case 1:
                                    // Each choice first passes the shared 3-second click window,
                                    // so an accepted report click blocks a share choice made
                                    // within 3 seconds, and the reverse.
                                    if (isFastClick()) {
                                        return;
                                    }
                                    // The app-installed check comes before the login check, so a
                                    // logged-out user without the app sees the toast instead of
                                    // the login screen.
                                    if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                                        ToastUtils.show("未安装微信");
                                        return;
                                    }
                                    // Only logs the link; the share itself uses shareUrl as built
                                    // in init.
                                    LogUtil.e("url" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url", "") + userUid);
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareWx(activity, 0, shareUrl, imgUrl, RecSettingActivity.this.title, description);
                                    } else {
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
                                        ShareUtils.shareWx(activity, 1, shareUrl, imgUrl, RecSettingActivity.this.title, description);
                                    } else {
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }
                                    break;
                                case 3:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareToQQ(activity, 0, shareUrl, imgUrl, RecSettingActivity.this.title, description);
                                    } else {
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }
                                    break;
                                case 4:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        ShareUtils.shareToQQ(activity, 1, shareUrl, imgUrl, RecSettingActivity.this.title, description);
                                    } else {
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);
                                    }
                                    break;
                                case 5:
                                    if (isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        Intent intent = new Intent(activity, ReportActivity.class);
                                        intent.putExtra("oid", "" + userUid);
                                        intent.putExtra("type", "2");
                                        ActivityUtils.switchTo(activity, intent);
                                    } else {
                                        Intent intent = new Intent(activity, LoginActivityNew.class);
                                        ActivityUtils.switchTo(activity, intent);

                                    }
                                    break;
                            }
                        }

                        @Override
                        public void handlerMessageWithObj(ListGiftInfo giftInfo) {
                        }
                    });

                }
            }
        }
    }

    /**
     * Posts RefreshUserRec and an unguarded DelCircles for this user, then RefreshFriendInfo with
     * action 3 only when a list position was passed in, and closes the screen.
     */
    @Override
    public void succbeInterestedAdd(String stats) {
        EventBus.getDefault().post(new RefreshEvent.RefreshUserRec(1));
        EventBus.getDefault().post(new RefreshEvent.DelCircles(userUid));
        if (pos >= 0) {
            EventBus.getDefault().post(new RefreshEvent.RefreshFriendInfo(userUid, pos, 3));
        }
        finish();
    }

    /**
     * Starts at 0, so the first call to isFastClick is always accepted.
     */
    private long lastClickTime;

    /**
     * Returns true for a click less than 3000 ms after the last accepted one; rejected clicks do
     * not move the time, for example with an accept at 10000, a click at 12000 is rejected and one
     * at 13000 is accepted.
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
