/*
 * Binds ArticleInfo posts to video-item rows and sends row taps (comment, like, more menu, avatar,
 * long text) to an ArticlePresenter. The adapter also implements ArticleView, so the presenter's
 * results come back to it; most of those callbacks are empty. The more-menu path goes from
 * getShareChannel(8, …) to succGetShareChannel, which stores share info in fields and opens a
 * channel dialog whose chosen index picks the action. The like path goes from zan to succzan,
 * which updates the count, icon and an EventBus event. The delete path goes from delCircle to
 * succDelCircle, which tells the Del_Video listener and removes the row. The share fields are
 * overwritten on each response, so dialog actions read the latest values.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.activity.MineZanListDetailActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.SampleCoverVideo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter that is also the presenter's view, so every presenter call made here reports back
 * through the ArticleView methods below.
 */
public class MineZanListDetailAdapter extends BaseMVPQuickAdapter<ArticleView, ArticlePresenter, ArticleInfo> implements ArticleView {
    /**
     * Host screen; it supplies the fragment manager for every dialog and acts as the context for
     * intents, preferences and share calls.
     */
    private MineZanListDetailActivity activity;
    /**
     * Told the data index of a post just before that post's row is removed in succDelCircle; may
     * be null.
     */
    public Del_Video del_video;
    /**
     * Time of the last accepted tap for isFastClick; starts at 0, so the first tap is always
     * accepted.
     */
    private long lastClickTime;
    /**
     * Share data copied from the latest getShareChannel response and read later by the dialog
     * callbacks. Fields missing from a response keep their earlier values; each starts as an empty
     * string.
     */
    private String h5_url = "", share_code = "", share_title = "", share_desc = "", share_url = "", share_img_url = "";

    /**
     * Image type from the same response; passed unchanged to ShareUtils.shareWx and shareToQQ.
     */
    private int share_img_type = 0;

    /**
     * Every row uses the item_uservideodetail layout; the host and the delete listener are kept
     * for later callbacks.
     */
    public MineZanListDetailAdapter(MineZanListDetailActivity activity, Del_Video del_video) {
        super(R.layout.item_uservideodetail);
        this.activity = activity;
        this.del_video = del_video;
    }

    /**
     * Creates the presenter whose results come back to the callbacks in this class.
     */
    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * Called for each row as it is bound. Rows are recycled, so every visibility and image branch
     * sets both states. Otherwise a row would keep the previous item's distance, star, content or
     * cover.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ArticleInfo articleInfo) {
        final SampleCoverVideo standardGSYVideoPlayer = (SampleCoverVideo) helper.getView(R.id.videoplayer);
        final CircleImageView userHead = (CircleImageView) helper.getView(R.id.user_head);
        TextView tv_video_username = (TextView) helper.getView(R.id.tv_video_username);
        final ExpressionTextView tv_video_content = (ExpressionTextView) helper.getView(R.id.tv_video_content);
        final ImageView icon_more = (ImageView) helper.getView(R.id.icon_more);
        final ImageView icon_priase = (ImageView) helper.getView(R.id.icon_priase);

        ExpressionTextView et_comments = (ExpressionTextView) helper.getView(R.id.et_comments);
        ImageView img_star = (ImageView) helper.getView(R.id.img_star);

        // The id overlay shows only when Constants.DEBUG_MODE is on, and then prints the item's
        // aid and circle_id.
        TextView tv_show_id = (TextView) helper.getView(R.id.tv_show_Id);
        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
        if (!StringUtils.isNullOrEmpty(articleInfo.getDistance())) {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(articleInfo.getDistance());
        } else {
            tv_distance.setVisibility(View.GONE);
        }
        if (Constants.DEBUG_MODE) {
            tv_show_id.setVisibility(View.VISIBLE);
            tv_show_id.setText("   aid :" + articleInfo.getAid() + "\n   circle_id :" + articleInfo.getCircle_id());
        } else {
            tv_show_id.setVisibility(View.GONE);
        }

        tv_video_username.setText(articleInfo.getRec_name() + "");
        GlideUtil.setImage(mContext, articleInfo.getRec_pic(), userHead, "");
        // The 1 dp border is converted to pixels for the current screen density before it is
        // applied to the avatar.
        userHead.setBorderWidth(ImageUtil.dip2px(mContext, 1.0f));
        userHead.setBorderColor(mContext.getResources().getColor(R.color.color_E6E6E6));
        if (articleInfo.getIs_star() == 1) {
            img_star.setVisibility(View.VISIBLE);
        } else {
            img_star.setVisibility(View.GONE);
        }
        // The comment dialog returns its text through the shared-preferences key "comments", not
        // as a parameter. The callback reads the key, rejects an empty value with a toast, and
        // clears the key before submitting, so the same text cannot be posted twice.
        et_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShowCommentHelper.showComments(activity.getSupportFragmentManager(), activity, false, "", articleInfo.getAid() + "", new DialogListener() {
                    @Override
                    public void handleMessage() {

                        String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(comments)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        }
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        // The position is read when the dialog callback runs, not when the tap
                        // happened. If rows moved in the meantime, the current index is used. For
                        // example, adapter position 3 with one header gives data index 2.
                        commitcomments(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), comments, 0, 0, "", "", "", 1);
                    }
                });
            }
        });


        // Binds this item to the like icon so that succzan can later check whether the recycled
        // view still shows this item before it changes the image.
        icon_priase.setTag(R.id.icon_priase, articleInfo);
        if (articleInfo.getIs_zan() == 1) {
            icon_priase.setImageResource(R.drawable.item_like_icon);
        } else {
            icon_priase.setImageResource(R.drawable.item_unlike_icon);
        }

        // The more button opens the share/action menu by requesting share channels with button
        // type 8. The reply arrives in succGetShareChannel along with this row's data index.
        icon_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick is shared by all rows, so any accepted tap blocks taps on every
                // other row for one second.
                if (isFastClick()) {
                    return;
                }

                presenter.getShareChannel(8, articleInfo, null, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        icon_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Sends the opposite of the current state: 0 to unlike a liked item, 1 to like.
                // succzan then stores that value in is_zan, so the next tap toggles back.
                if (articleInfo.getIs_zan() == 1) {
                    presenter.zan(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 0, icon_priase);
                } else {
                    presenter.zan(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 1, icon_priase);
                }
            }
        });
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the poster's page, passing rec_uid as a string extra named "userUid".
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                mContext.startActivity(intent);
            }
        });

        // The text is cleared as well as hidden, so a recycled row cannot show stale content if it
        // is made visible again.
        if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
            tv_video_content.setVisibility(View.VISIBLE);
            tv_video_content.setText(articleInfo.getT_content());
        } else {
            tv_video_content.setVisibility(View.GONE);
            tv_video_content.setText("");
        }
        // Taps on the content open the full-text dialog only when the text is longer than 40
        // characters. For example, 41 characters open it, while 40 or fewer do nothing.
        tv_video_content.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
            @Override
            public void onClick(float v, float y) {
                if (StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
                    return;
                }
                if (articleInfo.getT_content().length() > 40) {
                    DialogHelper.showMoreContentDialog(activity.getSupportFragmentManager(), activity, articleInfo.getT_content(), articleInfo.getRec_name(), articleInfo.getRec_pic());
                }
            }
        });
        // Loads the cover image with a black placeholder when a show URL exists; otherwise it
        // clears the thumbnail, so a recycled player does not show the previous post's cover.
        if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
            standardGSYVideoPlayer.loadCoverImage(articleInfo.getVideo_img_show_url(), R.color.color_000000, articleInfo.getVideo_img_info());
        } else {
            standardGSYVideoPlayer.clearThumbImageView();
        }
        // Bottom margin of 60 + 45 + 28 = 133 dp, converted to pixels for the current density.
        standardGSYVideoPlayer.setBottomMargin(ImageUtil.dip2px(activity, 60f + 45f + 28f));


        LogUtil.e("EEEEEEEE    video_w  " + articleInfo.getVideo_info().getW() + "    video_h   " + articleInfo.getVideo_info().getH() + "      " + articleInfo.getVideo_m3u8_url());
    }

    /**
     * Records the "say" analytics event with type say_interested through MobclickAgent, then asks
     * the presenter to add the comment. Both callers pass 0 for r_uid and c_id, empty strings for
     * nick, text and extra, and 1 for is_pri. A successful call ends in succAddCircleComments.
     */
    private void commitcomments(ArticleInfo articleInfo, int position, String com_content, int r_uid, int c_id, String nick, String
            text, String extra, int is_pri) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.addCircleComments(articleInfo, position, com_content, r_uid, c_id, nick, text, extra, is_pri);
    }

    /**
     * The ArticleView callbacks from here to succdelOneCircle are empty, so those presenter
     * results, including the one for menu case 8, change nothing in this list.
     */
    @Override
    public void succgetQiNiuToken(String token) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String from_page, int position) {

    }

    @Override
    public void succGetUserRecList(boolean isSuc, List<ArticleInfo> articleInfos, int page, String from, int omit_security_user_id) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject response) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject response) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> giftInfos, String uid) {

    }

    @Override
    public void succaddGift(TextView tvgiftCount, View animationView, TextView textView, ArticleInfo articleInfo, int itemid, int count) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succRewardCoin(int id, int position) {

    }

    @Override
    public void succsaveStarFriend(int position) {

    }

    @Override
    public void succgetEggCoupons(int page, ArticleInfo articleInfo, int count) {

    }

    @Override
    public void succlookEasterEgg(int page) {

    }

    @Override
    public void succbeInterestedAdd(String end_share) {

    }

    @Override
    public void succbeInterestedCommit(int position) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int position, int status, String msg) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int position, int id, int type, int status) {

    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succGiveGifts(String authorized_code, String amount, String gift_id, String card_id, String num, GiftInfo giftInfo) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int windowid, JSONObject response) {

    }

    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succGetIsZan(boolean zan, CmtlistInfo item, View view, ArticleInfo articleInfo, int page, int position) {

    }

    @Override
    public void succGetAttnStatus(JSONObject response) {

    }

    @Override
    public void succDelComment(int page, ArticleInfo articleInfo, int groupPosition) {

    }

    @Override
    public void succdelOneCircle(int token, String circle_id) {

    }

    /**
     * Result of delCircle, started from menu case 10 after confirmation. A negative position is
     * ignored; this happens when the row was unbound at tap time, because NO_POSITION (-1) minus
     * the header count stays negative.
     */
    @Override
    public void succDelCircle(int position, ArticleInfo articleInfo) {
        if (position < 0) {
            return;
        }
        // The listener is called before remove, so at that moment the data list still holds the
        // deleted post at this index.
        if (del_video != null) {
            del_video.del_video(position);
        }
        this.remove(position);
        LogUtil.e("xxxxxxxxxx=====succDelCircle----------" + position);
    }

    /**
     * Builds the share/action menu from the server reply. A null response, or one without "data",
     * shows nothing. If "share_channel" is missing, no dialog opens, but any "share_info" values
     * are still stored.
     */
    @Override
    public void succGetShareChannel(int btn_type, JSONObject response, final ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, final int position) {
        if (response != null) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                JSONObject share_info = object.optJSONObject("share_info");
                JSONObject share_channel = object.optJSONObject("share_channel");
                // optString returns an empty string and optInt returns 0 for absent keys. When
                // share_info itself is absent, the fields keep the values from the previous reply.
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
                    // Each entry of "list" becomes a ShareChannelBean through the application's
                    // Gson instance. An entry whose read throws JSONException is logged and
                    // skipped, so the dialog may list fewer channels than the JSON holds.
                    JSONArray list = share_channel.optJSONArray("list");
                    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            try {
                                JSONObject shareChannel = (JSONObject) list.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(shareChannel.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                                shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // The "tui_code_share_list" channels are parsed the same way but are shown
                    // only by menu case 11. The list is final because that dialog callback
                    // captures it.
                    JSONArray tui_code_share_list = share_channel.optJSONArray("tui_code_share_list");
                    final List<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();
                    if (tui_code_share_list != null && tui_code_share_list.length() > 0) {
                        for (int i = 0; i < tui_code_share_list.length(); i++) {
                            try {
                                JSONObject shareChannel = (JSONObject) tui_code_share_list.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(shareChannel.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                                tuicode_shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // The post counts as the user's own when its rec_uid, as text, equals the
                    // "uid" stored in preferences. This flag is passed to the menu dialog.
                    boolean self = false;
                    String uid = "" + articleInfo.getRec_uid();
                    if (SpUtils.getInstance(activity).getKeyString("uid", "").equals(uid)) {
                        self = true;
                    } else {
                        self = false;
                    }

                    DialogHelper.showListShareNew(activity.getSupportFragmentManager(), activity, shareChannelBeans, false, self, false, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int which, final ShareChannelBean shareChannelBean) {
                            switch (which) {
                                // Shows only a reminder dialog saying today's forwarding limit is
                                // reached; nothing is sent to the presenter.
                                case 0:
                                    DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                                    break;

                                // Cases 1 to 4 first call pushRecommend with which as the fourth
                                // argument, whatever the share type or login state. They then
                                // branch on share_type: 1 shows the share code and sends it as
                                // text on confirm, 2 opens the h5 page, 3 copies the code to the
                                // clipboard and opens the h5 page with it, and 4 needs login. Any
                                // other share_type does only the pushRecommend.
                                case 1:
                                    presenter.pushRecommend(articleInfo, "3", "", 1, position);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(activity.getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                // Case 1 uses scene argument 0 here and in shareWx
                                                // below; case 2 does the same with 1.
                                                ShareUtils.ShareWxText(activity, 0, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        // Types 2 and 3 do nothing when the stored h5_url is
                                        // empty. Type 3 also skips the clipboard copy in that
                                        // case.
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(activity, share_code);
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        // Sharing with the stored title, description, URL and
                                        // image needs the "LoginState" preference. Without it, the
                                        // login screen opens instead, and the share is not retried
                                        // afterwards.
                                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            //进行登录
                                            Intent intent = new Intent(activity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(activity, intent);
                                        }
                                    }
                                    break;
                                case 2:
                                    presenter.pushRecommend(articleInfo, "3", "", 2, position);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(activity.getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.ShareWxText(activity, 1, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(activity, share_code);
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            //进行登录
                                            Intent intent = new Intent(activity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(activity, intent);
                                        }
                                    }
                                    break;
                                // Cases 3 and 4 have the same flow as 1 and 2, but use shareQQText
                                // and shareToQQ. Case 3 passes 0 to shareToQQ and case 4 passes 1,
                                // while both send the code text with the same shareQQText call.
                                case 3:
                                    presenter.pushRecommend(articleInfo, "3", "", 3, position);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(activity.getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(activity, share_code);
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            //进行登录
                                            Intent intent = new Intent(activity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(activity, intent);
                                        }
                                    }
                                    break;
                                case 4:
                                    presenter.pushRecommend(articleInfo, "3", "", 4, position);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(activity.getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(activity, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(activity, share_code);
                                            DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(activity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            //进行登录
                                            Intent intent = new Intent(activity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(activity, intent);
                                        }
                                    }
                                    break;
                                // Both values open the report screen with the poster's uid as
                                // "oid", the circle_id, and type "4". When logged out,
                                // CodeUtil.dealCode is called with 601 instead.
                                case 5:
                                case 9:
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        Intent intent = new Intent(activity, ReportActivity.class);
                                        intent.putExtra("oid", articleInfo.getRec_uid() + "");
                                        intent.putExtra("circle_id", articleInfo.getCircle_id() + "");
                                        intent.putExtra("type", "4");
                                        ActivityUtils.switchTo(activity, intent);
                                    } else {
                                        CodeUtil.dealCode(activity, 601, "");
                                    }
                                    break;
                                // Needs login. The channel's status tips are shown in the
                                // PushAndComm dialog; the text typed there is sent with
                                // pushRecommend using 5, after a "push_it" analytics event.
                                case 7:
                                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                        String status_tips = "";
                                        if (shareChannelBean != null) {
                                            status_tips = shareChannelBean.getStatus_tips();
                                        }
                                        DialogHelper.PushAndComm(activity.getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {
                                            @Override
                                            public void DialogListenerWithStr(String msg) {
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("type", "push_it_web");
                                                MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                                presenter.pushRecommend(articleInfo, "3", msg, 5, position);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(activity, 601, "");
                                    }
                                    break;
                                // Runs without a confirmation or login check; its result callback,
                                // succdelOneCircle, is empty in this adapter.
                                case 8:
                                    presenter.delOneCircle(position, articleInfo.getCircle_id(), articleInfo.getRec_uid() + "");
                                    break;
                                // Uses HomeUtil's own fast-click guard, separate from this
                                // adapter's isFastClick. After a login check and a confirm/cancel
                                // dialog, only "确定" calls delCircle, which ends in succDelCircle.
                                case 10:
                                    if (HomeUtil.getHomeUtil().isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        DialogHelper.showTwoChoiceDialog(activity, "删除动态", "确认删除该动态？", "取消", "确定", null, new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                presenter.delCircle(position, articleInfo);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(activity, 601, "");
                                    }
                                    break;

                                // Opens the second channel list parsed above, and only when h5_url
                                // is non-empty.
                                case 11:
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowTuiCodeShareH5(activity.getSupportFragmentManager(), activity, h5_url, tuicode_shareChannelBeans);
                                    }

                                    break;
                                // The same comment flow as the row's comment box, but it uses the
                                // position captured when the menu was requested rather than the
                                // row's current position.
                                case 13:
                                    DialogShowCommentHelper.showComments(activity.getSupportFragmentManager(), activity, false, "", articleInfo.getAid() + "", new DialogListener() {
                                        @Override
                                        public void handleMessage() {

                                            String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                            if (StringUtils.isEmpty(comments)) {
                                                ToastUtils.show("留言不能为空");
                                                return;
                                            }
                                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                            commitcomments(articleInfo, position, comments, 0, 0, "", "", "", 1);
                                        }
                                    });
                                    break;
                            }
                        }

                        @Override
                        public void handlerMessageWithObj(ListGiftInfo list) {

                        }
                    });
                }
            }

        }
    }

    /**
     * The only feedback for a successful comment is a toast; the row is not rebound.
     */
    @Override
    public void succAddCircleComments(int position, ArticleInfo articleInfo) {
        ToastUtils.show("留言成功");
    }

    @Override
    public void succblackFans(String authorized_code, int windowid) {

    }

    @Override
    public void coinsnotenough(int type, String msg) {

    }

    @Override
    public void succBlackUser(int type, String jsonObject) {

    }

    /**
     * The error and no-network callbacks are empty, so a failed request shows nothing from this
     * adapter.
     */
    @Override
    public void errorDealCode(int from, String errorNo) {

    }

    @Override
    public void errorDealWith(Exception exceptionMsg) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succgetUserChannelNum(String authorized_code, int channelnum, ArticleInfo articleInfo, int position) {

    }

    /**
     * Result of zan. type 1 adds one to zan_num and posts a RefreshLikeState event with the
     * circle_id, 4 and 1; any other type subtracts one and posts 0. For example, 10 likes become
     * 11 after a like, and 10 again after the next tap sends 0.
     */
    @Override
    public void succzan(ArticleInfo articleInfo, int userUid, int type, ImageView view) {
        if (articleInfo != null) {
            int num = articleInfo.getZan_num();
            if (type == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(), 4, 1));
                articleInfo.setZan_num(num + 1);
                // Reference comparison with the tag set in convert: the icon changes only if the
                // view is still bound to this item. If it was recycled for another post, only the
                // data is updated.
                if (view.getTag(R.id.icon_priase) == articleInfo) {
                    view.setImageResource(R.drawable.item_like_icon);
                }

            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(), 4, 0));
                articleInfo.setZan_num(num - 1);
                if (view.getTag(R.id.icon_priase) == articleInfo) {
                    view.setImageResource(R.drawable.item_unlike_icon);
                }
            }
            // Stored last, so the next bind and the next tap see the new state.
            articleInfo.setIs_zan(type);
        }
    }

    @Override
    public void succAddChatRoom(String room_id, String realinviter) {

    }

    @Override
    public void onError(int from) {

    }

    @Override
    public void groupfull(String type) {

    }

    @Override
    public void hasingroup(String type) {

    }

    /**
     * Implemented by the host to learn the data index of a deleted post before its row is removed.
     */
    public interface Del_Video {
        public void del_video(int positon);
    }

    /**
     * Returns true for a tap less than 1000 ms after the last accepted one and leaves
     * lastClickTime unchanged then. For example, taps at 5000, 5600 and 6100 ms give false, true
     * and false, because 6100 is measured from 5000.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
