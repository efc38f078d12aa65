/*
 * Binds each ArticleInfo of one publisher's video list into a row with a cover-video player, text,
 * like icon and comment field. The adapter is also its own ArticleView, so the ArticlePresenter
 * built in initPresenter reports results straight back to it. Row taps call the presenter for
 * likes, share-channel lookup and comment submission. The share-channel response fills the
 * adapter-wide share_* fields and opens a channel dialog, and the choice made there drives
 * sharing, reporting, deleting or commenting. Row indices sent to the presenter are adapter
 * positions minus the header count, and succzan and succDelCircle use such items and indices to
 * update the model or remove the row.
 */
package com.belrara.tuitui.modules.article.Adapter;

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
import com.belrara.tuitui.modules.article.activity.UserVideoDetailActivity;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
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
 * Because it implements ArticleView itself, most callbacks below are empty; only
 * succAddCircleComments, succGetShareChannel, succzan and succDelCircle do any work.
 */
public class UserVideoDetailAdapter extends BaseMVPQuickAdapter<ArticleView, ArticlePresenter, ArticleInfo> implements ArticleView {
    /**
     * Hosting screen: its support FragmentManager hosts every dialog opened here, and it is the
     * context for the shared-preference reads in the share flow.
     */
    private UserVideoDetailActivity activity;
    /**
     * Time in milliseconds of the last click accepted by isFastClick. It starts at 0, so the first
     * click passes. Rejected clicks leave it unchanged, and it is shared by the more and like
     * buttons of every row.
     */
    private long lastClickTime;

    /**
     * These share fields are overwritten from share_info on each share-channel response and read
     * later inside dialog callbacks, so they hold whichever article's share data arrived last. A
     * response without share_info leaves the previous values in place.
     */
    private String h5_url = "";//转发h5 链接，携带sharecode
    private String share_code = "";//转发码
    private String share_title = "";//文章标题
    private String share_desc = "";//文章摘要
    private String share_url = "";//文章链接
    private String share_img_url = "";//文章封面图
    /**
     * Read with optInt, so it is 0 when the key is missing. It is passed unchanged to
     * ShareUtils.shareWx and shareToQQ.
     */
    private int share_img_type = 0;
    /**
     * rec_name and rec_pic are set once in the constructor and used in every bind and in the
     * more-content dialog, so every row shows the same publisher name and avatar.
     */
    private String rec_name = "";
    private String rec_pic = "";

    /**
     * Optional listener. succDelCircle calls it with the data index before removing the row, and
     * skips it when it is null.
     */
    public Del_Video del_video;

    /**
     * Receives the data index (adapter position minus headers) of a deleted row while that item is
     * still in the adapter's list.
     */
    public interface Del_Video {
        public void del_video(int position);
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * Hands the row layout to the base adapter and keeps the activity, publisher name, avatar and
     * delete listener for later binds and callbacks.
     */
    public UserVideoDetailAdapter(UserVideoDetailActivity mContext, String rec_name, String rec_pic, Del_Video del_video, List<Object> datasOne) {
        super(R.layout.item_uservideodetail);
        this.activity = mContext;
        this.rec_name = rec_name;
        this.rec_pic = rec_pic;
        this.del_video = del_video;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfo item) {
        SampleCoverVideo videoPlayer = helper.getView(R.id.videoplayer);
        final CircleImageView ivUser = helper.getView(R.id.user_head);
        final TextView tvPublishName = helper.getView(R.id.tv_video_username);
        final ExpressionTextView tvContent = helper.getView(R.id.tv_video_content);

        ImageView iconMore = helper.getView(R.id.icon_more);
        final ImageView icon_priase = helper.getView(R.id.icon_priase);

        ExpressionTextView etComments = helper.getView(R.id.et_comments);//输入评论
        final ImageView imgStar = helper.getView(R.id.img_star);
        final TextView tv_Id = helper.getView(R.id.tv_show_Id);
        final TextView tv_distance = helper.getView(R.id.tv_distance);


        // The distance label appears only when the item has a non-empty distance string; otherwise
        // it is removed from layout with GONE.
        if (!StringUtils.isNullOrEmpty(item.getDistance())) {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(item.getDistance());
        } else {
            tv_distance.setVisibility(View.GONE);
        }

        // Debug builds show the item's aid and circle_id under the row; release builds hide the
        // label.
        if (Constants.DEBUG_MODE) {
            tv_Id.setVisibility(View.VISIBLE);
            tv_Id.setText("   aid :" + item.getAid() + "\n   circle_id :" + item.getCircle_id());
        } else {
            tv_Id.setVisibility(View.GONE);
        }

        // Name and avatar come from the constructor, not the item. The 1dp border width is
        // converted to pixels with dip2px for the current screen density.
        tvPublishName.setText("" + rec_name);
        GlideUtil.setImage(mContext, rec_pic, ivUser, "");
        ivUser.setBorderWidth(ImageUtil.dip2px(mContext, 1));
        ivUser.setBorderColor(mContext.getResources().getColor(R.color.color_E6E6E6));
        if (item.getIs_star() == 1) {
            imgStar.setVisibility(View.VISIBLE);
        } else {
            imgStar.setVisibility(View.GONE);
        }

        // Opens the comment dialog for this item's aid. The listener does not get the text from
        // the dialog; it reads it from the shared-preference key "comments".
        etComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShowCommentHelper.showComments(activity.getSupportFragmentManager(), activity, false, "", "" + item.getAid(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // An empty stored value shows a toast saying the message cannot be empty,
                        // and nothing is submitted.
                        String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(comments)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        } else {
                            // The key is cleared before submitting, so a later dialog close with
                            // no new text hits the empty check instead of resending this text.
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                            // The data index is computed at click time, not bind time, so it
                            // follows later inserts and removals. For example, adapter position 3
                            // with one header gives index 2.
                            commitcomments(item, helper.getAdapterPosition() - getHeaderLayoutCount(), comments, 0, 0, "", "", "", 1);
                        }
                    }
                });
            }
        });
        //点赞
        icon_priase.setTag(R.id.icon_priase, item);
        // The tag set just above ties the icon to this item. succzan compares it by identity and
        // skips the icon image if the view was rebound to another item before the response came
        // back.
        if (item.getIs_zan() == 1) {
            icon_priase.setImageResource(R.drawable.item_like_icon);
        } else {
            icon_priase.setImageResource(R.drawable.item_unlike_icon);
        }

        iconMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 1000 ms of the last accepted one is dropped. This stops repeated
                // share-channel requests from double taps.
                if (isFastClick()) {
                    return;
                }
                // Only the item and its data index go to the presenter here. The channel dialog
                // opens in succGetShareChannel, and only when that response has a share_channel
                // object.
                presenter.getShareChannel(8, item, null, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        icon_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Sends 0 to unlike when is_zan is 1, otherwise 1 to like. is_zan itself changes
                // only in succzan, after the presenter reports success.
                if (item.getIs_zan() == 1) {
                    presenter.zan(item, helper.getAdapterPosition() - getHeaderLayoutCount(), 0, icon_priase);
                } else {
                    presenter.zan(item, helper.getAdapterPosition() - getHeaderLayoutCount(), 1, icon_priase);
                }
            }
        });

        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserRecActivity for the item's author. rec_uid is passed as a string extra
                // under "userUid".
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", "" + item.getRec_uid());
                mContext.startActivity(intent);
            }
        });

        // When the item has no text the view is hidden and also cleared, so a recycled row never
        // keeps the previous item's text.
        if (!StringUtils.isNullOrEmpty(item.getT_content())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getT_content());
        } else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }
        tvContent.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float scaledTouchSlop) {
                // The full-text dialog opens only for text longer than 40 characters. For example,
                // 41 characters opens it and 40 do nothing.
                if (!StringUtils.isNullOrEmpty(item.getT_content()) && item.getT_content().length() > 40) {
                    DialogHelper.showMoreContentDialog(activity.getSupportFragmentManager(), activity, item.getT_content(), rec_name, rec_pic);
                }
            }
        });

        //添加封面
        if (!StringUtils.isNullOrEmpty(item.getVideo_img_show_url())) {
            // The cover loads from video_img_show_url along with the item's image info. Without a
            // URL the thumbnail is cleared, so a recycled player doesn't show another video's
            // cover.
            videoPlayer.loadCoverImage(item.getVideo_img_show_url(), R.color.color_000000, item.getVideo_img_info());
        } else {
            videoPlayer.clearThumbImageView();
        }

        // 133dp is converted to pixels on each bind and applied as the player's bottom margin.
        videoPlayer.setBottomMargin(ImageUtil.dip2px(activity, 133));
        // Logs the video width, height and m3u8 URL for this item on every bind.
        LogUtil.e("EEEEEEEE    video_w  " + item.getVideo_info().getW() + "    video_h   " + item.getVideo_info().getH() + "      " + item.getVideo_m3u8_url());
    }

    /**
     * 提交评论
     *
     * @param articleInfo
     * @param position
     * @param toUid
     */
    private void commitcomments(ArticleInfo articleInfo, int position, String msg, int fromtype, int totype, String toUid, String toName, String toAvatar, int source) {
        // Records an analytics event "say" with type say_interested, then passes every argument
        // unchanged to presenter.addCircleComments. Both comment entry points here use fromtype 0,
        // totype 0, empty target-user fields and source 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.addCircleComments(articleInfo, position, msg, fromtype, totype, toUid, toName, toAvatar, source);
    }

    @Override
    public void succAddCircleComments(int position, ArticleInfo articleInfo) {
        // Only shows a success toast. The item and its row are not changed, so no comment count is
        // updated here.
        ToastUtils.show("留言成功");
    }

    /**
     * ArticleView requires this and the other empty callbacks below. Their results are ignored by
     * this adapter.
     */
    @Override
    public void succbeInterestedAdd(String tips) {

    }

    @Override
    public void succbeInterestedCommit(int position) {

    }

    @Override
    public void succblackFans(String msg, int position) {

    }

    @Override
    public void coinsnotenough(int coinToReward, String code) {

    }

    @Override
    public void succRewardCoin(int reward_coin_num, int position) {

    }

    @Override
    public void succGetShareChannel(int position, JSONObject response, ArticleInfo articleInfo, CmtlistInfo cmtInfo, int position1) {
        // A null response or one without a data object returns silently, and no dialog is shown.
        if (response == null) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return;
        }
        // share_info and share_channel are read independently. Either can be missing without
        // affecting the other.
        JSONObject shareInfo = data.optJSONObject("share_info");
        JSONObject shareChannel = data.optJSONObject("share_channel");

        if (shareInfo != null) {
            h5_url = shareInfo.optString("h5_url");
            share_code = shareInfo.optString("share_code");
            share_title = shareInfo.optString("share_title");
            share_desc = shareInfo.optString("share_desc");
            share_url = shareInfo.optString("share_url");
            share_img_url = shareInfo.optString("share_img");
            share_img_type = shareInfo.optInt("share_img_type");
        }

        // The channel dialog opens only inside this block. Without share_channel the share fields
        // may still update, but nothing is shown.
        if (shareChannel != null) {


            // Each element of "list" is cast to JSONObject and converted by Gson into a
            // ShareChannelBean. A JSONException from get skips only that element; a missing or
            // empty array leaves the list empty.
            JSONArray array = shareChannel.optJSONArray("list");
            List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = null;
                    try {
                        object = (JSONObject) array.get(i);
                        ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(object.toString(), ShareChannelBean.class);
                        LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                        shareChannelBeans.add(shareChannelBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // tui_code_share_list is parsed the same way into a separate list, which only the case
            // 11 choice uses.
            JSONArray array1 = shareChannel.optJSONArray("tui_code_share_list");
            List<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();
            if (array1 != null && array1.length() > 0) {
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject object = null;
                    try {
                        object = (JSONObject) array1.get(i);
                        ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(object.toString(), ShareChannelBean.class);
                        LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                        tuicode_shareChannelBeans.add(shareChannelBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // True when the uid stored under "uid" equals the article author's rec_uid as a
            // string. A missing stored uid gives "" and so false.
            boolean isuser = SpUtils.getInstance(activity).getKeyString("uid", "").equals(articleInfo.getRec_uid() + "") ? true : false;
            //判断是不是本人状态
            DialogHelper.showListShareNew(activity.getSupportFragmentManager(), activity, shareChannelBeans, false, isuser, false, new DialogListenerWithIntAndObj() {
                @Override
                public void handlerMessageWithIntAndObj(int position, ShareChannelBean shareChannelBean) {
                    switch (position) {
                        case 9:
                        // Cases 9 and 5 share one path. If LoginState is true, ReportActivity
                        // opens with the author uid as oid, the circle_id and type "4". Otherwise
                        // CodeUtil.dealCode is called with 601.
                        case 5://登录状态保护
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                Intent intent = new Intent(activity, ReportActivity.class);
                                intent.putExtra("oid", "" + articleInfo.getRec_uid());
                                intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
                                intent.putExtra("type", "4");
                                ActivityUtils.switchTo(activity, intent);
                            } else {
                                CodeUtil.dealCode(activity, 601, "");
                            }

                            break;
                        case 0:
                            // Only shows a reminder dialog; no presenter call is made for this
                            // choice.
                            DialogHelper.showRemindDialog(activity, "", "今日转发推推次数已达上限", "知道了", null);
                            break;
                        case 1:
                            // Cases 1 to 4 first call pushRecommend with the case number, then
                            // branch on the bean's share_type. Share types 2 and 3 need a
                            // non-empty h5_url, and type 3 copies share_code to the clipboard
                            // first. Type 4 needs LoginState, otherwise it opens LoginActivityNew.
                            // Any other share_type does nothing past pushRecommend.
                            presenter.pushRecommend(articleInfo, "3", "", 1, position1);
                            if (shareChannelBean.getShare_type() == 1) {
                                // Share type 1 shows share_code in a dialog. The WeChat text share
                                // runs only from that dialog's listener, not immediately.
                                DialogHelper.ShowShareCode(activity.getSupportFragmentManager(), activity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        ShareUtils.ShareWxText(activity, 0, share_code, shareChannelBean.getShare_type_auto());
                                    }
                                });
                            } else if (shareChannelBean.getShare_type() == 2) {
                                if (!StringUtils.isNullOrEmpty(h5_url)) {
                                    DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                }
                            } else if (shareChannelBean.getShare_type() == 3) {
                                if (!StringUtils.isNullOrEmpty(h5_url)) {
                                    ShareUtils.CopyToClipboard(activity, share_code);
                                    DialogHelper.ShowShareH5(activity.getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                }
                            } else if (shareChannelBean.getShare_type() == 4) {
                                if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                    ShareUtils.shareWx(activity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                } else {
                                    Intent intent = new Intent(activity, LoginActivityNew.class);
                                    ActivityUtils.switchTo(activity, intent);
                                }
                            }
                            break;
                        case 2:
                            // Same flow as case 1. The only differences are 1 instead of 0 for
                            // ShareWxText and shareWx, and 2 instead of 1 for ShowShareH5.
                            presenter.pushRecommend(articleInfo, "3", "", 2, position1);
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
                                    Intent intent = new Intent(activity, LoginActivityNew.class);
                                    ActivityUtils.switchTo(activity, intent);
                                }
                            }
                            break;
                        case 3:
                            // Same structure for QQ. Share type 1 goes through shareQQText, and
                            // share type 4 goes through shareToQQ with 0 here and 1 in case 4.
                            presenter.pushRecommend(articleInfo, "3", "", 3, position1);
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
                                    Intent intent = new Intent(activity, LoginActivityNew.class);
                                    ActivityUtils.switchTo(activity, intent);
                                }
                            }
                            break;
                        case 4:
                            // Same as case 3, except ShowShareH5 gets 4 and shareToQQ gets 1.
                            presenter.pushRecommend(articleInfo, "3", "", 4, position1);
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
                                    Intent intent = new Intent(activity, LoginActivityNew.class);
                                    ActivityUtils.switchTo(activity, intent);
                                }
                            }
                            break;
                        case 7://登录状态保护
                            // Needs LoginState, otherwise dealCode 601. The dialog's tips come
                            // from status_tips, or "" when the bean is null, and the string it
                            // returns is sent to pushRecommend with type 5 after an analytics
                            // "push_it" event.
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                String tips = shareChannelBean != null ? shareChannelBean.getStatus_tips() : "";
                                DialogHelper.PushAndComm(activity.getSupportFragmentManager(), activity, tips, 1, new DialogListenerWithStr() {
                                    @Override
                                    public void DialogListenerWithStr(String str) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("type", "push_it_web");
                                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                        presenter.pushRecommend(articleInfo, "3", str, 5, position1);
                                    }
                                });
                            } else {
                                CodeUtil.dealCode(activity, 601, "");
                            }

                            break;
                        case 8:
                            // Calls delOneCircle with the row index, circle_id and author uid
                            // directly. Unlike case 10, there is no login check or confirmation.
                            presenter.delOneCircle(position1, articleInfo.getCircle_id(), articleInfo.getRec_uid() + "");
                            break;

                        case 10:
                            // Uses HomeUtil's own click throttle, separate from this adapter's
                            // lastClickTime. After the login check, a two-button confirm dialog
                            // must be accepted before delCircle runs.
                            if (HomeUtil.getHomeUtil().isFastClick()) {
                                return;
                            }
                            if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                DialogHelper.showTwoChoiceDialog(activity, "删除动态", "确认删除该动态？", "取消", "确定", null, new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        presenter.delCircle(position1, articleInfo);
                                    }
                                });
                            } else {
                                CodeUtil.dealCode(activity, 601, "");
                            }


                            break;
                        case 11:
                            // Opens the tui-code share dialog with h5_url and the second parsed
                            // list. Nothing happens when h5_url is empty.
                            if (!StringUtils.isNullOrEmpty(h5_url)) {
                                DialogHelper.ShowTuiCodeShareH5(activity.getSupportFragmentManager(), activity, h5_url, tuicode_shareChannelBeans);
                            }
                            break;
                        case 13:
                            // Same comment flow as the row's comment field, read from and cleared
                            // in the "comments" key, but it uses position1 as the row index.
                            DialogShowCommentHelper.showComments(activity.getSupportFragmentManager(), activity, false, "", "" + articleInfo.getAid(), new DialogListener() {
                                @Override
                                public void handleMessage() {
                                    String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                    if (StringUtils.isEmpty(comments)) {
                                        ToastUtils.show("留言不能为空");
                                        return;
                                    } else {
                                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                        commitcomments(articleInfo, position1, comments, 0, 0, "", "", "", 1);
                                    }
                                }
                            });
                            break;
                    }
                }

                @Override
                public void handlerMessageWithObj(ListGiftInfo objGiftInfo) {

                }
            });
        }
    }

    @Override
    public void onError(int msg) {

    }

    //点赞刷新
    @Override
    public void succzan(ArticleInfo info, int position, int zanType, ImageView v) {
        if (info != null) {
            int num = info.getZan_num();
            if (zanType == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(info.getCircle_id(), 4, 1));
                info.setZan_num(num + 1);
                // The identity check against the icon's tag skips the image change when the view
                // now shows another item. The model's count and state still update.
                if (v.getTag(R.id.icon_priase) == info) {
                    v.setImageResource(R.drawable.item_like_icon);
                }
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(info.getCircle_id(), 4, 0));
                info.setZan_num(num - 1);
                if (v.getTag(R.id.icon_priase) == info) {
                    v.setImageResource(R.drawable.item_unlike_icon);
                }
            }
            // Storing zanType makes the next tap on this item send the opposite value.
            info.setIs_zan(zanType);
        }

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void groupfull(String code) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succGetUserRecList(boolean isRefresh, List<ArticleInfo> loadMoredata, int pageType, String nodata, int r_uid) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succlookEasterEgg(int event_type) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject data) {

    }

    @Override
    public void succgetEggCoupons(int event_type, ArticleInfo data, int total_num) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int position, int lastId, int title, int toid) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int position, int status, String msg) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int position, JSONObject data) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String pushType, int position) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succgetQiNiuToken(String qiniuRoomToken) {

    }

    @Override
    public void succgetUserChannelNum(String title, int lastId, ArticleInfo uid, int position) {

    }

    @Override
    public void succGetGiftList(List<GiftInfo> loadMore, String msg) {

    }

    @Override
    public void succaddGift(TextView v, View iconImg, TextView v1, ArticleInfo articleInfo, int lastId, int position) {

    }

    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succGiveGifts(String giftid, String giftpic, String gift_money, String gift_count, String red_points, GiftInfo mScrolls) {

    }

    @Override
    public void succDelComment(int pos, ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject data) {

    }

    @Override
    public void succdelOneCircle(int lastId, String msg) {

    }

    @Override
    public void succGetIsZan(boolean b, CmtlistInfo objList, View iconRight, ArticleInfo articleInfo, int lastId, int e) {

    }

    @Override
    public void hasingroup(String msg) {

    }

    @Override
    public void succGetAttnStatus(JSONObject datas) {

    }

    @Override
    public void succDelCircle(int position, ArticleInfo articleInfo) {
        if (position < 0) {
            return;
        }
        if (del_video != null) {
            del_video.del_video(position);
        }
        remove(position);
        LogUtil.e("xxxxxxxxxx=====succDelCircle----------" + position);
    }

    @Override
    public void succBlackUser(int position, String articleInfo) {

    }


    @Override
    public void errorDealCode(int errorCode, String message) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succsaveStarFriend(int lastId) {

    }

    @Override
    public void succAddChatRoom(String msg, String model) {

    }


    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true, without updating lastClickTime, for a click under 1000 ms after the last
     * accepted one. With the last accepted click at 10000 ms, a click at 10600 is rejected, and
     * one at 11200 passes and sets lastClickTime to 11200. It is synchronized so the read and
     * update happen together.
     */
    public synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

}
