/*
 * Binds a list of ArticleInfo posts into cover-image cards and doubles as the ArticleView of its
 * own ArticlePresenter, so each presenter request made here reports back through the succ*
 * callbacks on this same object. Those callbacks change the matching list item or its nested lists
 * and then refresh the list. A card tap serializes the whole current list to JSON and opens
 * UserVideoDetailActivity at the tapped index. succGetShareChannel stores share data in fields and
 * builds a share dialog whose choices start further presenter calls. Login state, the current uid
 * and a few other values are read from SpUtils on each use rather than cached.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RewardUserInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserVideoDetailActivity;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.view.TouchEventRelativeLayout;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout id passed to super is the only item layout, so every row is bound by convert;
 * presenter comes from initPresenter through the base class.
 */
public class UserRecAdapter extends BaseMVPQuickAdapter<ArticleView, ArticlePresenter, ArticleInfo> implements ArticleView {
    /**
     * Context used for sizing, images and starting the detail screen; mActivity below is a typed
     * view of the same object.
     */
    Context mContext;
    /**
     * Set only when the context is a UserRecActivity, otherwise it stays null; the dialog, report,
     * red-packet and share paths all use it, so they depend on the adapter being built with that
     * activity.
     */
    UserRecActivity mActivity;
    /**
     * Uid of the user whose posts are listed; passed to the detail screen and compared with the
     * logged-in uid before a deleted post is removed.
     */
    private String userId = "";
    /**
     * Display name forwarded to UserVideoDetailActivity on card tap; empty until setUser_name is
     * called.
     */
    private String user_name = "";
    private String user_pic = "";
    /**
     * The six share fields below are overwritten by each share-channel response and read later,
     * when the user picks an option in the dialog.
     */
    private String h5_url = "";//h5分享链接
    private String share_code = "";//分享码
    private String share_title = "";//微信分享卡片标题
    private String share_desc = "";//微信分享卡片描述
    private String share_url = "";//微信分享跳转链接
    private String share_img_url = "";//微信分享卡片图标
    private int share_img_type = 0;//微信分享卡片图标类型
    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int screen_w = 0;
    /**
     * Card width in pixels, the same for every card; convert derives each card's height from it.
     */
    private int show_w = 0;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    /**
     * userId may be any string; it is compared with the stored uid in succDelCircle and sent to
     * the detail screen.
     */
    public UserRecAdapter(Context context, String userId) {
        super(R.layout.item_user_article_type1);
        this.mContext = context;
        if (context instanceof UserRecActivity) {
            this.mActivity = (UserRecActivity) context;
        }
        this.userId = userId;
        // Sizing is computed once, so a later change of screen width is not picked up by this
        // adapter.
        screen_w = ScreenUtils.getScreenWidth(mContext);
        // Half the width left after 35dp; e.g. a 1080px screen at density 3 gives (1080 - 105) / 2
        // = 487px per card.
        show_w = (screen_w - ImageUtil.dip2px(mContext, 35)) / 2;
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArticleInfo item) {
        TouchEventRelativeLayout reItem = helper.getView(R.id.re_item);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvContent = helper.getView(R.id.tv_content);
        RoundedImagView roundedImagView = helper.getView(R.id.video_cover);


        roundedImagView.setCornerSize(ImageUtil.dip2px(mContext, 4));
        // Empty or null text hides the caption so it takes no space; its text is cleared as well,
        // so a stale caption cannot reappear.
        if (!StringUtils.isNullOrEmpty(item.getT_content())) {
            tvContent.setText(item.getT_content());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        // Width is always show_w; only the height depends on the cover size reported in
        // Video_img_info.
        ViewGroup.LayoutParams layoutParams = roundedImagView.getLayoutParams();
        layoutParams.width = show_w;
        if (item.getVideo_img_info() != null) {
            Video_img_info video_img_info = item.getVideo_img_info();
            int video_h = video_img_info.getH();
            int video_w = video_img_info.getW();
            // A missing size falls back to a fixed 200dp cropped box, with the duration label
            // 179dp down, so it sits 21dp above the cover's bottom edge.
            if (video_h == 0 || video_w == 0) {
                roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.height = ImageUtil.dip2px(mContext, 200);
                StringUtils.setMargins(tvDuration, ImageUtil.dip2px(mContext, 5), ImageUtil.dip2px(mContext, 179), 0, 0);
            } else {
                // Integer math keeps the cover's aspect ratio; with show_w 487, a 1920x1080 cover
                // gives 487*1080/1920 = 273px.
                int show_h = show_w * video_h / video_w;
                // Cap for tall covers at a 170:240 width-to-height ratio; with show_w 487 this is
                // 487*240/170 = 687px.
                int show_max_h = show_w * 240 / 170;
                // Taller-than-wide covers use the smaller of show_h and the cap and are cropped;
                // e.g. 1080x1920 gives show_h 865, so the height becomes 687.
                if (video_h > video_w) {//竖图，按最大值来
                    if (show_h < show_max_h) {
                        layoutParams.height = show_h;
                    } else {
                        layoutParams.height = show_max_h;
                    }
                    roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {//横图或方图
                    layoutParams.height = show_h;
                    roundedImagView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    LogUtil.e("roundedImagView---------   宽  " + layoutParams.width + "     高  " + layoutParams.height + "      " + roundedImagView.getScaleType() + "   w  " + item.getVideo_img_info().getW() + "    h  " + item.getVideo_img_info().getH() + "    url  " + item.getVideo_img_show_url() + "     video_w:  " + (item.getVideo_info() != null ? "" + item.getVideo_info().getW() : "") + "   video_h:   " + (item.getVideo_info() != null ? "" + item.getVideo_info().getH() : ""));
                }

                // Places the duration label 26dp above the box's bottom edge, whatever height was
                // chosen; e.g. 687px minus 78px (26dp at density 3) puts its top at 609px.
                StringUtils.setMargins(tvDuration, ImageUtil.dip2px(mContext, 5), layoutParams.height - ImageUtil.dip2px(mContext, 26), 0, 0);
            }
        } else {
            layoutParams.height = ImageUtil.dip2px(mContext, 200);
            roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            StringUtils.setMargins(tvDuration, ImageUtil.dip2px(mContext, 5), ImageUtil.dip2px(mContext, 179), 0, 0);
        }
        // The params object is reused from the view, so it must be reapplied for the new width and
        // height to take effect.
        roundedImagView.setLayoutParams(layoutParams);

        // Only type 7 items with a cover URL load an image; every other item shows the placeholder
        // drawable and no duration label.
        if (item.getType() == 7 && !StringUtils.isNullOrEmpty(item.getVideo_img_show_url())) {
            GlideUtil.setImage(mContext, item.getVideo_img_show_url(), roundedImagView);
            // Duration shows only when video info carries a non-empty time string.
            if (item.getVideo_info() != null && !StringUtils.isNullOrEmpty(item.getVideo_info().getT())) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(item.getVideo_info().getT());
            } else {
                tvDuration.setVisibility(View.GONE);
            }
        } else {
            tvDuration.setVisibility(View.GONE);
            roundedImagView.setImageResource(R.drawable.empty_url);
        }


        // The custom listener passes the tap coordinates, which the detail screen receives as
        // raw_x and raw_y.
        reItem.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                // Taps within two seconds of the last accepted tap are dropped, so repeated taps
                // cannot open several detail screens.
                if (isFastClick()) {
                    return;
                }
                LogUtil.e("setOnCusClickListener     " + x + "     " + y+"     "+user_name+"    "+user_pic);
                Intent intent = new Intent(mContext, UserVideoDetailActivity.class);
                intent.putExtra("userUid", userId);
                // Subtracts header rows so the index points into getData(), the same list that is
                // serialized on the next line.
                intent.putExtra("current_pos", helper.getAdapterPosition() - getHeaderLayoutCount());
                // The full list is sent as JSON, so the detail screen gets every loaded post, not
                // just the tapped one.
                intent.putExtra("current_data", new Gson().toJson(getData()));
                intent.putExtra("user_name",user_name);
                intent.putExtra("user_pic",user_pic);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void succCommitcommentsInter(int pos, ArticleInfo data) {
        data.setCmt_num(data.getCmt_num() + 1);
        notifyItemChanged(pos, data);
    }

    @Override
    public View getEmptyView() {
        View emptyLayout = View.inflate(mActivity, R.layout.view_image_empty_match, null);
        ImageView iv_empty = emptyLayout.findViewById(R.id.image_empty);
        ImageView view_split = emptyLayout.findViewById(R.id.view_split);
        TextView tv_title = emptyLayout.findViewById(R.id.tv_title);
        iv_empty.setImageResource(R.drawable.empty_img);
        view_split.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        iv_empty.setVisibility(View.VISIBLE);
        tv_title.setText("暂无内容");
        return emptyLayout;
    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String content, int pos) {
        ToastUtils.show("推文成功");
        if (getData() != null && getData().size() > pos) {
            ArticleInfo mArticleInfo = getData().get(pos);
            if (mArticleInfo != null) {
                mArticleInfo.setRelay_num(mArticleInfo.getRelay_num() + 1);
                notifyItemChanged(pos, mArticleInfo);
            }
        }
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // Text typed with the push is also posted as a comment of type 3, so a push with text
        // triggers a second request.
        if (!StringUtils.isNullOrEmpty(content)) {
            commitcomments(articleInfo, 0, content, 0, 0, "", "", "", 3);//3:推荐评论
        }

    }


    /**
     * @param replaay_id   评论者id
     * @param to_uid       被评论动态者id
     * @param nickname     评论者名称
     * @param comment_type 评论类型：3-推文内容
     */
    private void commitcomments(ArticleInfo articleInfo, int pos, String content, int replaay_id, int to_uid, String contents, String nickname, String pic, int comment_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.addCircleComments(articleInfo, pos, content, replaay_id, to_uid, contents, nickname, pic, comment_type);
    }

    @Override
    public void succDelComment(int circlePos, ArticleInfo articleInfo, int commentPos) {
        List<CmtlistInfo> cmt_list = articleInfo.getCmt_list();
        if (cmt_list != null && cmt_list.size() > commentPos) {
            cmt_list.remove(commentPos);
            articleInfo.setCmt_list(cmt_list);
            articleInfo.setCmt_num(articleInfo.getCmt_num() - 1);
            notifyItemChanged(circlePos, articleInfo);
        }
    }


    @Override
    public void succGetIsZan(boolean isDelete, CmtlistInfo data, View view, ArticleInfo articleInfo, int pos, int commentPos) {
        String uid = SpUtils.getInstance(mActivity).getKeyString("uid", "");
        if (uid.equals("" + data.getUid())) {
            DialogHelper.showDel(mActivity.getSupportFragmentManager(), mActivity, new DialogListener() {
                @Override
                public void handleMessage() {
                    // Login is checked when the delete is confirmed, not when the dialog opens;
                    // when logged out, code 601 is passed to CodeUtil.dealCode.
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        presenter.delCircleComments(articleInfo.getCircle_id(), articleInfo.getRec_uid(), data.getId(), pos, articleInfo, commentPos);
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });

        } else {
            // Replying needs a login before the reply box opens; when logged out, code 601 goes to
            // CodeUtil.dealCode and no dialog is shown.
            if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                CodeUtil.dealCode(mActivity, 601, "");
                return;
            }
            // The two ids are joined as text, not added; e.g. aid 12 and comment id 345 give
            // "12345".
            String replyId = "" + articleInfo.getAid() + data.getId();
            DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, data.getNickname(), replyId, new DialogListener() {
                @Override
                public void handleMessage() {
                    // The reply dialog hands over its text through the SpUtils key "comments"; it
                    // is cleared here before submitting so the same text is not sent again.
                    String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                    if (StringUtils.isEmpty(comments)) {
                        ToastUtils.show("留言不能为空");
                    } else {
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                        // Comment type 1 with the target comment's id, uid, text, name and
                        // picture, so the new comment is stored as a reply to that comment.
                        commitcomments(articleInfo, pos, comments, data.getId(), data.getUid(), data.getContents(), data.getNickname(), data.getPic(), 1);
                    }
                }
            });
        }
    }

    @Override
    public void succDelCircle(int pos, ArticleInfo articleInfo) {
        if (pos < 0) {
            return;
        }
        String userUid = SpUtils.getInstance(mActivity).getKeyString("uid", "");
        // Removes the post only when the listed user is the logged-in user; if it was the last
        // post, the footers are swapped for the empty view.
        if (userId.equals(userUid)) {
            remove(pos);
            if (getData().size() == 0) {
                removeAllFooterView();
                addFooterView(getEmptyView());
            }
        }
    }

    @Override
    public void succdelOneCircle(int pos, String tips) {
        if (pos < 0) {
            return;
        }
        ToastUtils.show(tips);
        remove(pos);
    }

    @Override
    public void succGetShareChannel(int visitor_share_type, JSONObject response, ArticleInfo articleInfo, CmtlistInfo info, int pos) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                JSONObject share_info = data.optJSONObject("share_info");
                JSONObject shareCahnnel = data.optJSONObject("share_channel");
                if (share_info != null) {
                    // optString gives an empty string for missing keys, so the isNullOrEmpty
                    // checks below treat a missing h5_url as absent.
                    h5_url = share_info.optString("h5_url");
                    share_code = share_info.optString("share_code");
                    share_title = share_info.optString("share_title");
                    share_desc = share_info.optString("share_desc");
                    share_url = share_info.optString("share_url");
                    share_img_url = share_info.optString("share_img");
                    share_img_type = share_info.optInt("share_img_type");

                }
                if (shareCahnnel != null) {
                    //分享渠道
                    JSONArray shareChannelJsonArry = shareCahnnel.optJSONArray("list");
                    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    // Each entry is read as a JSONObject and mapped to ShareChannelBean with the
                    // app's Gson; an entry that throws JSONException is logged and skipped, and
                    // the loop goes on.
                    for (int i = 0; i < shareChannelJsonArry.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) shareChannelJsonArry.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    //推推码分享渠道
                    JSONArray tuiCodeShareJsonArray = shareCahnnel.optJSONArray("tui_code_share_list");
                    List<ShareChannelBean> tuiCodeShareChannelBeans = new ArrayList<>();
                    // The null check in the loop condition lets a response without
                    // tui_code_share_list yield an empty list, which case 11 then passes to its
                    // dialog.
                    for (int i = 0; tuiCodeShareJsonArray != null && i < tuiCodeShareJsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) tuiCodeShareJsonArray.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            tuiCodeShareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    String userUid = SpUtils.getInstance(mActivity).getKeyString("uid", "");
                    boolean showDel = false;
                    // The delete option is offered only when the logged-in uid equals the post's
                    // rec_uid, compared as strings.
                    if (userUid.equals("" + articleInfo.getRec_uid())) {
                        showDel = true;
                    } else {
                        showDel = false;
                    }

                    DialogHelper.showListShareNew(mActivity.getSupportFragmentManager(), mActivity, shareChannelBeans, false, showDel, true, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int i, ShareChannelBean bean) {
                            // i is the action chosen in the dialog and bean the channel entry
                            // passed with it; cases 1 to 4 first record the push with i as the
                            // channel number, then share according to bean's share_type.
                            switch (i) {
                                case 0:
                                    // Case 0 only shows the daily-limit reminder and sends no
                                    // request.
                                    DialogHelper.showRemindDialog(mActivity, "", "今日转发推推次数已达上限", "知道了", null);
                                    break;
                                case 1:
                                    presenter.pushRecommend(articleInfo, "3", "", 1, pos);
                                    // Share types as handled in cases 1 to 4: 1 shows the share
                                    // code and sends it as text on confirm, 2 opens the H5 share
                                    // dialog, 3 also copies the share code to the clipboard first,
                                    // and 4 sends the card built from the share_* fields if logged
                                    // in, otherwise opens LoginActivityNew.
                                    if (bean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, bean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                // The second argument, 0 here and 1 in case 2, is
                                                // the only thing that tells cases 1 and 2 apart in
                                                // ShareWxText and shareWx.
                                                ShareUtils.ShareWxText(mActivity, 0, share_code, bean.getShare_type_auto());
                                            }
                                        });
                                    } else if (bean.getShare_type() == 2) {
                                        // Types 2 and 3 do nothing when the response had no
                                        // h5_url.
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", bean.getButton_tips(), 1, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 1, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);//分享到微信好友（0）
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                case 2:
                                    presenter.pushRecommend(articleInfo, "3", "", 2, pos);
                                    if (bean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, bean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.ShareWxText(mActivity, 1, share_code, bean.getShare_type_auto());
                                            }
                                        });
                                    } else if (bean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", bean.getButton_tips(), 2, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 2, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                case 3:
                                    // Cases 3 and 4 mirror cases 1 and 2 but go through
                                    // shareQQText and shareToQQ, which are told apart by the 0 or
                                    // 1 passed to shareToQQ.
                                    presenter.pushRecommend(articleInfo, "3", "", 3, pos);
                                    if (bean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, bean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity, share_code, bean.getShare_type_auto());//分享文案
                                            }
                                        });
                                    } else if (bean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", bean.getButton_tips(), 3, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 3, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }

                                    }
                                    break;
                                case 4:
                                    presenter.pushRecommend(articleInfo, "3", "", 4, pos);
                                    if (bean.getShare_type() == 1) {
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, bean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity, share_code, bean.getShare_type_auto());//分享文案
                                            }
                                        });
                                    } else if (bean.getShare_type() == 2) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", bean.getButton_tips(), 4, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 3) {
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, bean.getShare_code_tips(), bean.getButton_tips(), 4, bean.getShare_type_auto());
                                        }
                                    } else if (bean.getShare_type() == 4) {
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                case 7:
                                    // Case 7 needs a login; a null bean falls back to empty tips,
                                    // and the text typed in PushAndComm is sent with push type 5
                                    // after an analytics event.
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                        String status_tips = "";
                                        if (bean != null) {
                                            status_tips = bean.getStatus_tips();
                                        }
                                        DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, status_tips, 1, new DialogListenerWithStr() {
                                            @Override
                                            public void DialogListenerWithStr(String str) {
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("type", "push_it_web");
                                                MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                                                presenter.pushRecommend(articleInfo, "3", str, 5, pos);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }

                                    break;
                                case 8:
                                    // Case 8 sends the delete request at once with no
                                    // confirmation; its result arrives in succdelOneCircle.
                                    presenter.delOneCircle(pos, articleInfo.getCircle_id(), "" + articleInfo.getRec_uid());
                                    break;
                                case 5:
                                case 9:
                                    // Cases 5 and 9 both open the report screen for this post with
                                    // report type "4", once logged in.
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                        Intent intent = new Intent(mActivity, ReportActivity.class);
                                        intent.putExtra("oid", "" + articleInfo.getRec_uid());
                                        intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
                                        intent.putExtra("type", "4");//举报类型
                                        ActivityUtils.switchTo(mActivity, intent);
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }

                                    break;
                                case 10:
                                    // Case 10 uses HomeUtil's click timer, not this adapter's,
                                    // before showing the delete confirmation; a confirmed delete
                                    // reaches succDelCircle.
                                    if (HomeUtil.getHomeUtil().isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        DialogHelper.showTwoChoiceDialog(mActivity, "删除动态", "确认删除该动态？", "取消", "确定", null, new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                presenter.delCircle(pos, articleInfo);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }

                                    break;
                                case 11:
                                    // Case 11 opens the code-share dialog with the tui_code list,
                                    // provided an h5_url was received.
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowTuiCodeShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, tuiCodeShareChannelBeans);
                                    }
                                    break;
                                default:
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

    @Override
    public void succbeInterestedAdd(String str) {

    }

    @Override
    public void succbeInterestedCommit(int pos) {

    }

    @Override
    public void succAddCircleComments(int pos, ArticleInfo data) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (getData() != null && getData().size() > pos) {
            data.setCmt_num(data.getCmt_num() + 1);
            notifyDataSetChanged();
        }

    }


    @Override
    public void succCancleRecommend(int pos, ArticleInfo data) {

    }

    @Override
    public void succaddGift(TextView tvAddGift, View iconHas, TextView tvHas, ArticleInfo data, int dataPos, int pos) {
        if (data != null && data.getGift_list().size() > pos) {
            ListGiftInfo listGiftInfo = data.getGift_list().get(pos);
            listGiftInfo.setIs_add(1);
            data.getGift_list().set(pos, listGiftInfo);
            notifyDataSetChanged();
            tvHas.setText("已添加至我的礼物");
            tvHas.setTextSize(14);
            tvHas.setTextColor(mActivity.getResources().getColor(R.color.color_969697));
            tvAddGift.setVisibility(View.GONE);
            iconHas.setVisibility(View.GONE);
        }
    }


    @Override
    public void succfriendIncomeDetail(JSONObject response) {

    }

    @Override
    public void succGiveGifts(String gift_code, String tip, String resource, String img_url, String video_url, GiftInfo giftInfo) {

    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    @Override
    public void succRewardCoin(int reward, int pos) {
        if (getData() != null && getData().size() > pos) {
            ArticleInfo mArticleInfo = getData().get(pos);
            if (mArticleInfo != null) {
                mArticleInfo.setReward(reward);
                List<RewardUserInfo> rewardUserInfos = mArticleInfo.getReward_user_list();
                if (rewardUserInfos.size() > 0) {
                    List<String> uids = new ArrayList<>();
                    for (int i = 0; i < rewardUserInfos.size(); i++) {
                        // Uids are collected as strings to match the stored uid string; e.g. a
                        // list with uids 5 and 9 and a stored uid "9" adds nothing, while "7"
                        // would be appended.
                        String uid = "" + rewardUserInfos.get(i).getUid();
                        uids.add(uid);
                    }
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        int uidInt = Integer.parseInt(uid);
                        if (!uids.contains(uid)) {
                            RewardUserInfo rewardUserInfo = new RewardUserInfo(uidInt, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", ""));
                            rewardUserInfos.add(rewardUserInfo);
                        }
                    }
                } else {
                    // With no rewarders yet, the current user is added without the duplicate
                    // check, built from the stored uid, nickname and pic.
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        int uidInt = Integer.parseInt(uid);
                        RewardUserInfo rewardUserInfo = new RewardUserInfo(uidInt, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", ""));
                        rewardUserInfos.add(rewardUserInfo);
                    }

                }
                mArticleInfo.setReward_user_list(rewardUserInfos);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void succgetQiNiuToken(String data) {

    }

    @Override
    public void succDelAndOrderGift() {

    }


    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succsaveStarFriend(int giftId) {

    }

    @Override
    public void succblackFans(String uid, int allow_talk) {

    }

    @Override
    public void succGetAttnStatus(JSONObject response) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject response) {

    }

    @Override
    public void coinsnotenough(int coinBalance, String str) {
        DialogHelper.showTwoChoiceDialog(mActivity, "金币不足", "你的账户余额不足" + coinBalance + "金币\n快去赚钱吧", "取消", "看攻略", null, new DialogListener() {
            @Override
            public void handleMessage() {
                String get_help = SpUtils.getInstance(mActivity).getKeyString("get_help", "");
                if (!StringUtils.isNullOrEmpty(get_help)) {
                    Intent intent = new Intent(mActivity, NewWebActivity.class);
                    intent.putExtra("urlString", get_help);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void succGetUserRecList(boolean isRefresh, List<ArticleInfo> value, int page, String userId, int totalCount) {

    }


    @Override
    public void succGetGiftList(List<GiftInfo> newMyBeans, String str) {

    }

    @Override
    public void errorDealWith(Exception v) {
        CodeUtil.dealErrcode(mActivity, v);
    }

    @Override
    public void errorDealCode(int code, String str) {
        CodeUtil.dealCode(mActivity, code, str);
    }

    @Override
    public void hasingroup(String str) {

    }

    @Override
    public void groupfull(String str) {

    }

    @Override
    public void succAddChatRoom(String name, String str) {

    }

    @Override
    public void succgetUserChannelNum(String tips, int operate, ArticleInfo data, int pos) {
        if (operate == 1) {
            DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, tips, 1, new DialogListenerWithStr() {
                @Override
                public void DialogListenerWithStr(String str) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "push_it_web");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                    presenter.pushRecommend(data, "3", str, 5, pos);
                }
            });
        } else {
            DialogHelper.showRemindDialog(mActivity, "", "今日转发推推次数已达上限", "知道了", null);
        }
    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int pos, int status, String desc) {
        if (status == 4) {
            presenter.getRedBagDetail(articleInfo, pos);
        } else {
            articleInfo.setRed_bag_status(status);
            articleInfo.setRec_bag_status_desc(desc);
            notifyDataSetChanged();
            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
            intent.putExtra("red_id", "" + articleInfo.getRed_id());
            intent.putExtra("pic", "" + articleInfo.getRed_bag_owner_pic());
            intent.putExtra("nickname", "" + articleInfo.getRed_bag_owner());
            intent.putExtra("content", "" + articleInfo.getRed_bag_desc());
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int pos, JSONObject response) {
        if (response != null) {
            int error_code = response.optInt("error_code");
            String error_msg = response.optString("error_msg");
            if (error_code == 0) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int coin = data.optInt("coin");
                    String desc = data.optString("desc");
                    articleInfo.setRed_bag_status(3);
                    articleInfo.setRec_bag_status_desc(desc);
                    DialogHelper.showSuccOpenTuiRedPacket(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), coin, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
                            intent.putExtra("red_id", "" + articleInfo.getRed_id());
                            intent.putExtra("pic", "" + articleInfo.getRed_bag_owner_pic());
                            intent.putExtra("nickname", "" + articleInfo.getRed_bag_owner());
                            intent.putExtra("content", "" + articleInfo.getRed_bag_desc());
                            mActivity.startActivity(intent);
                        }
                    });
                }
            } else if (error_code == -2) {
                articleInfo.setRed_bag_status(1);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -3) {
                articleInfo.setRed_bag_status(3);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -4) {
                articleInfo.setRed_bag_status(2);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -8) {
                DialogHelper.showRemindDialog(mActivity, "", error_msg, "知道了", null);
            }
            // Runs for every non-null response, including codes not listed above, which change
            // nothing but still refresh.
            notifyDataSetChanged();
        }
    }

    @Override
    public void succlookEasterEgg(int pos) {
        if (getData() != null && getData().size() > pos) {
            ArticleInfo articleInfo = getData().get(pos);
            if (articleInfo != null) {
                articleInfo.setIs_look(1);//看完彩蛋
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void succgetEggCoupons(int able_coin, ArticleInfo articleInfo, int pos) {
        DialogHelper.showOpenEgg(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getEgg_list().getEgg_coin(), able_coin, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 0, articleInfo.getRec_uid(), pos);
            }
        }, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 1, articleInfo.getRec_uid(), pos);
            }
        });
    }

    @Override
    public void succgetRedBagDetail(ArticleInfo data, int pos, int gold_bean, int min_coin, int max_coin) {
        int is_send_red_bag = SpUtils.getInstance(mActivity).getKeyInt("is_send_red_bag", 0);
        boolean flag = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
        if (is_send_red_bag == 1 && flag) {
            // A balance at or above min_coin leads to the send-your-own prompt, which posts an
            // OpenRedPacketDialog event; e.g. gold_bean 50 with min_coin 100 skips it and shows
            // the confirm-open dialog, which calls openRedpacket.
            if (gold_bean >= min_coin) {
                DialogHelper.showTwoChoiceDialog(mActivity, "", "你有一个红包，发放后再抢好友红包", "取消", "发红包", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        EventBus.getDefault().post(new RefreshEvent.OpenRedPacketDialog(1, gold_bean, min_coin, max_coin));
                    }
                });
            } else {
                DialogHelper.showSureOpenRedPacket(mActivity.getSupportFragmentManager(), mActivity, data.getRed_bag_owner_pic(), data.getRed_bag_owner(), data.getRed_bag_desc(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.openRedpacket(data, pos, data.getRed_id(), data.getAuthor_circle_id());
                    }
                });
            }
        }
    }

    @Override
    public void dealNoNet() {

    }


    @Override
    public void succzan(ArticleInfo data, int pos, int isZan, ImageView btnZan) {
        if (data != null) {
            int like = data.getZan_num();
            if (isZan == 1) {//已经点赞
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(data.getCircle_id(), 3, 1));//赞成功，刷新
                data.setZan_num(like + 1);
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(data.getCircle_id(), 3, 0));
                data.setZan_num(like - 1);
            }
            data.setIs_zan(isZan);
            notifyDataSetChanged();
        }
    }

    @Override
    public void succBlackUser(int pos, String userId) {

    }

    @Override
    public void onError(int errorType) {

    }


    /**
     * Starts at 0, so the first tap is always accepted.
     */
    private long lastClickTime;

    /**
     * Returns true for taps within 2000 ms of the last accepted tap; only accepted taps move
     * lastClickTime, so constant tapping stays blocked until two seconds pass after the last
     * accepted one.
     */
    public synchronized boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 2000) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }


    /**
     * Reads the current year from a Calendar in the default time zone and locale.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
