/*
 * Binds a feed of ArticleInfo entries into four row layouts chosen by view type: picture posts
 * that can carry a red packet, link card, easter egg and gifts; title cards that open the article;
 * a placeholder for types the app cannot show; and relayed posts. The adapter is also the
 * HomeAdapterView of its own HomeAdapterPresent. Row taps call presenter methods, and the succ*
 * and error callbacks below change the same ArticleInfo objects and refresh the list. Fold state
 * of long text is measured once per key and kept in two maps, the last share response is kept in
 * fields, and one timestamp throttles taps.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPMultiItemQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RewardUserInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.MoneySeeMoreActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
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
import com.belrara.tuitui.view.GestureListenerTextView;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.view.TouchEventRelativeLayout;
import com.belrara.tuitui.web.JustWebView;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.mcxtzhang.nestlistview.NestFullListView;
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
 * A multi-type adapter whose items are ArticleInfo and which also implements HomeAdapterView, so
 * one object is both the list adapter and the view side of the MVP pair. Every row index it hands
 * to the presenter or to dialogs is the adapter position minus the header count, which makes it an
 * index into getData(). The callbacks below read items back with that index.
 */
public class StarInterestAdapter extends BaseMVPMultiItemQuickAdapter<HomeAdapterView, HomeAdapterPresent, ArticleInfo> implements HomeAdapterView {
    /**
     * Side length in pixels of one cell in a three-across picture grid. It is passed to HomeUtil
     * for both post and egg pictures, and the constructor sets it equal to twoorthird_height, so
     * cells are square. Example: on a 1080 px wide screen where dip2px gives 270 for 90 dp, the
     * side is (1080 - 270) / 3 = 270.
     */
    private int twoorthird_width = 0;

    private int twoorthird_height = 0;

    /**
     * Width in pixels of both link cards (ll_link, ll_egg_link) and of their cover images. The
     * height is always derived as link_right * 156 / 234. Example: on a 1080 px screen where
     * dip2px(140) is 420, the width is 660 and the height is 660 * 156 / 234 = 440.
     */
    private int link_right = 0;

    /**
     * Holds the same value as link_right, the screen width less 140 dp. It is passed as the first
     * size argument to HomeUtil's picture and egg-picture layout calls.
     */
    private int right = 0;



    /**
     * Width of one gift tile in the gift grid: one sixth of the screen width after 88 dp are taken
     * off. Example: 1080 px with dip2px(88) = 264 gives (1080 - 264) / 6 = 136. Tiles are inflated
     * without a parent, so this width reaches them only through the explicit GridLayout params set
     * in convert.
     */
    private int gift_width = 0;

    /**
     * Number of lines a text is clipped to once it is classed as collapsed. Detection uses a
     * different threshold: only text measured at more than 5 lines is folded, and it is then cut
     * to these 3 lines. Text of 4 or 5 lines is therefore always shown whole.
     */
    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    private final int STATE_UNKNOW = -1;
    /**
     * Fold states stored in mTextStateList and mEggTextStateList. NOT_OVERFLOW hides the fold
     * button. COLLAPSED clips the text to MAX_LINE_COUNT and makes taps on the text or button open
     * the full-text screen. EXPANDED lifts the clip and keeps the button visible.
     */
    private final int STATE_NOT_OVERFLOW = 1;   // 文本行数没有超出最大限制
    private final int STATE_COLLAPSED = 2;      // 文本行数超出限制，折叠状态
    private final int STATE_EXPANDED = 3;       // 文本行数超出限制，展开状态
    /**
     * Fold state per text. An entry is written the first time a text is drawn and is never
     * removed, so a row scrolled back into view applies the stored state instead of measuring
     * again. Keys are the circle id for a post's own text, which initT_Content and initCircleTitle
     * share, and circle id + "_" + relayed circle id for relayed text. Example: circle "a1"
     * relaying "b2" uses "a1_b2".
     */
    private HashMap<String, Integer> mTextStateList;

    /**
     * Fold state of egg content, keyed by circle id + "_" + egg id, so an article's egg text is
     * tracked apart from its main text. Only initEggT_Content and its tap handlers read or write
     * this map.
     */
    private HashMap<String, Integer> mEggTextStateList;

    /**
     * Share settings copied from the share_info object of the latest response handled by
     * succGetShareChannel. The channel dialog's callbacks read these fields when the user picks a
     * channel, so they reflect whichever response arrived last, not a copy tied to one article.
     */
    private String h5_url = "";

    private String share_code = "";

    private String share_title = "";

    private String share_desc = "";

    private String share_url = "";

    private String share_img_url = "";

    private int share_img_type = 0;

    /**
     * View type ids. Each one is tied to a layout by addItemType in the constructor and is
     * switched on in convert. A view type outside these four matches no case, so such a row is
     * left unbound.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;

    private static final int TYPE_3 = 3;

    private static final int TYPE_4 = 4;



    /**
     * The same MainActivity is held twice. mActivity is used for its fragment manager and for
     * activity-only calls; mContext is used for inflation, resources and starting screens.
     */
    MainActivity mActivity;
    Context mContext;

    /**
     * Computes every size field once from the screen width, then registers the four layouts and
     * creates the two empty fold-state maps. The sizes are never recomputed, so a later change in
     * screen width does not reach rows bound afterwards.
     */
    public StarInterestAdapter(MainActivity activity, List<ArticleInfo> data) {
        super(data);
        this.mActivity = activity;
        this.mContext = activity;
        int width = StringUtils.getScreenWidth(mContext); //屏幕宽度
        int height = (width / 16) * 9 + ImageUtil.dip2px(mContext,80);
        twoorthird_height = twoorthird_width = (width - ImageUtil.dip2px(mContext,90)) / 3;
        right = width - ImageUtil.dip2px(mContext,140);
        link_right = width - ImageUtil.dip2px(mContext,140);
        gift_width = (width - ImageUtil.dip2px(mContext,88)) / 6;

        addItemType(TYPE_1, R.layout.item_interest_article_type1);
        addItemType(TYPE_2, R.layout.item_interest_article_type2);
        addItemType(TYPE_3, R.layout.item_interest_article_unknown);
        addItemType(TYPE_4, R.layout.item_interest_article_type4);
        mTextStateList = new HashMap<String, Integer>();

        mEggTextStateList = new HashMap<>();

    }


    /**
     * Binds one recycled row. Each branch looks up its views by id, fills them from the
     * ArticleInfo and attaches click listeners. Listeners work out the row index at tap time as
     * getAdapterPosition() - getHeaderLayoutCount() instead of capturing it at bind time, so the
     * index stays correct after rows are inserted or removed above. Because holders are reused,
     * most optional parts are explicitly set VISIBLE or GONE on each bind.
     */
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // The base class passes the item as Object, and every layout here binds from ArticleInfo.
        // The inner listeners capture this same instance, so setters that the callbacks below call
        // on it are seen by the next bind.
        ArticleInfo articleInfo = (ArticleInfo) item;


        switch (helper.getItemViewType()) {
            case TYPE_1:
                /**
                 * 图文类型+红包+链接+彩蛋+礼物
                 */
                CircleImageView user_head = helper.getView(R.id.user_head);
                TextView user_name = helper.getView(R.id.user_name);
                TextView article_time = helper.getView(R.id.article_time);
                ExpressionTextView article_comment = helper.getView(R.id.article_comment);
                GestureListenerTextView tv_expand_or_fold = helper.getView(R.id.tv_expand_or_fold);
                NestFullListView list_comment = helper.getView(R.id.list_comment);
                final TextView tv_show_Id = helper.getView(R.id.tv_show_Id);
                TextView tv_comment = helper.getView(R.id.tv_comment);

                TextView tv_send_gift = helper.getView(R.id.tv_send_gift);

                ImageView item_more = helper.getView(R.id.item_more);
                final RelativeLayout rl_hb = helper.getView(R.id.rl_hb);
                TextView tv_hb_status = helper.getView(R.id.tv_hb_status);
                TextView tv_egg_theme = helper.getView(R.id.tv_egg_theme);
                TextView tv_open_egg = helper.getView(R.id.tv_open_egg);
                ExpressionTextView tv_egg_content = helper.getView(R.id.tv_egg_content);
                GestureListenerTextView tv_egg_expand_or_fold = helper.getView(R.id.tv_egg_expand_or_fold);
                LinearLayout ll_egg = helper.getView(R.id.ll_egg);

                TextView tv_egg_link = helper.getView(R.id.tv_egg_link);

                TextView tv_link = helper.getView(R.id.tv_link);

                GridLayout ll_gifts = helper.getView(R.id.ll_gifts);



                /**
                 * 礼物列表
                 */
                if (articleInfo.getGift_list()!=null&&articleInfo.getGift_list().size()>0){
                    ll_gifts.setVisibility(View.VISIBLE);
                    // Clear first: the holder may still show another article's gifts. Without
                    // this, the new tiles would be appended after the old ones.
                    ll_gifts.removeAllViews();
                    // One tile per non-null gift, in list order. Null entries are skipped but
                    // still use up an index, so finalI always equals the gift's position in
                    // getGift_list(). succaddGift relies on that when it marks the gift as added.
                    for (int i = 0; i < articleInfo.getGift_list().size(); i++) {
                        final ListGiftInfo info = articleInfo.getGift_list().get(i);
                        if (info!=null){
                            // The tile is inflated with no parent, so it gets fresh GridLayout
                            // params with width gift_width; the height stays at the params'
                            // default.
                            final View giftView = View.inflate(mContext,R.layout.item_list_gift_view,null);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = gift_width;
                            giftView.setLayoutParams(params);
                            final RoundedImagView img_gift = (RoundedImagView) giftView.findViewById(R.id.item_img_gift);
                            // Gifts without an image URL show the launcher drawable as a
                            // placeholder.
                            if (!StringUtils.isNullOrEmpty(info.getImg())){
                                GlideUtil.setImage(mContext,info.getImg(),img_gift);
                            }else {
                                img_gift.setImageResource(R.drawable.ic_launcher_qun);
                            }
                            final int finalI = i;
                            img_gift.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
                                @Override
                                public void onClick(float x, float y) {
                                    // Tapping a tile opens the large gift view. Its first callback
                                    // adds the gift through the presenter, passing the dialog's
                                    // status, container and description views plus the tile index;
                                    // succaddGift later marks the gift and updates those views.
                                    // Its second callback opens ReportActivity with type "6" and
                                    // uses the number the dialog supplies as oid.
                                    DialogHelper.showListGiftBigImg(mActivity,img_gift,info, new DialogListenerWithView() {
                                        @Override
                                        public void handlerMessageWithView(TextView status, View view, TextView desc, int price) {
                                            presenter.addGift(status,view,desc,price,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), finalI);
                                        }
                                    }, new DialogListenerWithInt() {
                                        @Override
                                        public void DialogListenerWithInt(int i) {
                                            Intent intent_report = new Intent(mActivity,ReportActivity.class);
                                            intent_report.putExtra("type","6");
                                            intent_report.putExtra("oid",""+i);
                                            mActivity.startActivity(intent_report);
                                        }
                                    });
                                }
                            });
                            ll_gifts.addView(giftView);
                        }
                    }
                } else {
                    ll_gifts.setVisibility(View.GONE);
                }

                // Plain text link under the post. The text shows whenever out_content is set, but
                // a click handler is attached only when out_url is set as well.
                if (!StringUtils.isNullOrEmpty(articleInfo.getOut_content())){
                    tv_link.setVisibility(View.VISIBLE);
                    tv_link.setText(""+articleInfo.getOut_content());
                    if (!StringUtils.isNullOrEmpty(articleInfo.getOut_url())){
                        tv_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the in-app web view with the link URL, the circle id,
                                // rec_uid, en_code, from = 1, is_egg = 0 and the article type. The
                                // egg link handlers further down send the same extras but with
                                // is_egg = 1.
                                Intent intent = new Intent(mContext, JustWebView.class);
                                intent.putExtra("urlString", "" + articleInfo.getOut_url());
                                intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                intent.putExtra("en_code", articleInfo.getEn_code());
                                intent.putExtra("from", 1);
                                intent.putExtra("is_egg", 0);
                                intent.putExtra("article_type",articleInfo.getType());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    tv_link.setVisibility(View.GONE);
                }

                final FrameLayout ll_link = helper.getView(R.id.ll_link);
                ImageView link_img = helper.getView(R.id.link_img);
                TextView link_title = helper.getView(R.id.link_title);

                final FrameLayout ll_egg_link = helper.getView(R.id.ll_egg_link);
                TextView egg_link_title = helper.getView(R.id.egg_link_title);
                ImageView egg_link_img = helper.getView(R.id.egg_link_img);


                // The comment count shows as empty rather than "0" when an article has no
                // comments.
                tv_comment.setText(articleInfo.getCmt_num() > 0 ? articleInfo.getCmt_num() + "" : "");

                // The send-gift button is hidden on the user's own posts. The uid stored in
                // SpUtils is compared, as a string, with rec_uid turned into text.
                if (SpUtils.getInstance(mContext).getKeyString("uid","").equals(""+articleInfo.getRec_uid())){
                    tv_send_gift.setVisibility(View.GONE);
                } else {
                    tv_send_gift.setVisibility(View.VISIBLE);
                }

                tv_send_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that come within one second of the last accepted tap anywhere in
                        // this adapter are dropped, so a double tap cannot open two dialogs.
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showSendGiftDialogNew(mActivity.getSupportFragmentManager(),mActivity,""+articleInfo.getRec_uid(),articleInfo.getCircle_id(),new DialogListenerWithIntAndObj() {
                            @Override
                            public void handlerMessageWithIntAndObj(int i, ShareChannelBean bean) {

                            }

                            @Override
                            public void handlerMessageWithObj(ListGiftInfo info) {
                                /**
                                 * 1.首先，添加礼物
                                 */
                                List<ListGiftInfo> gift_list = articleInfo.getGift_list();
                                // A gift sent from the dialog goes to the front of the row's gift
                                // list, and the list is capped at 12: when exactly 12 are present,
                                // the last one is removed first. Example: 12 gifts become 11, then
                                // 12 again with the new gift at index 0, while 5 gifts simply
                                // become 6. notifyDataSetChanged rebinds every row, which rebuilds
                                // this row's tiles.
                                if (gift_list.size()==12){
                                    gift_list.remove(11);
                                }
                                gift_list.add(0,info);
                                articleInfo.setGift_list(gift_list);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });



                // 初始化高度
                LinearLayout.LayoutParams linear_param = (LinearLayout.LayoutParams) ll_link.getLayoutParams();
                // The link card and its image get the same fixed size: width link_right and height
                // in a 234:156 ratio. Multiplying before dividing keeps integer precision; for
                // example, 660 px wide gives 660 * 156 / 234 = 440 px tall. The cast requires the
                // card's parent in the layout to be a LinearLayout.
                linear_param.width = link_right;
                linear_param.height = link_right * 156 / 234;
                ll_link.setLayoutParams(linear_param);

                ViewGroup.LayoutParams params_link = link_img.getLayoutParams();
                params_link.width = link_right;
                params_link.height = link_right * 156 / 234;
                link_img.setLayoutParams(params_link);

                // 初始化高度
                LinearLayout.LayoutParams linear_param_egg = (LinearLayout.LayoutParams) ll_egg_link.getLayoutParams();
                // The egg link card and its image use the same size as the post's link card.
                linear_param_egg.width = link_right;
                linear_param_egg.height = link_right * 156 / 234;
                ll_egg_link.setLayoutParams(linear_param_egg);

                ViewGroup.LayoutParams params_egg = egg_link_img.getLayoutParams();
                params_egg.width = link_right;
                params_egg.height = link_right * 156 / 234;
                egg_link_img.setLayoutParams(params_egg);


                // In debug builds each row prints its circle id and article id, and also the egg
                // id when an egg is attached. Otherwise the label is hidden.
                if (Constants.DEBUG_MODE){
                    tv_show_Id.setVisibility(View.VISIBLE);
                    if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                        tv_show_Id.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid()+"\nEggId: "+articleInfo.getEgg_list().getEgg_id());
                    } else {
                        tv_show_Id.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid());
                    }
                } else {
                    tv_show_Id.setVisibility(View.GONE);
                }

                user_name.setText(articleInfo.getRec_name());
                GlideUtil.setImage(mContext, articleInfo.getRec_pic(), user_head, "");

                // Main text with fold handling. The row index is only passed on to the full-text
                // screen.
                initT_Content(articleInfo, article_comment, tv_expand_or_fold, helper.getAdapterPosition() - getHeaderLayoutCount());

                // When is_shot is 0 the plain time is shown; any other value adds the shot icon
                // with 5 dp padding and the "拍摄于·" prefix. Both branches set both the drawable and
                // the padding, so a recycled row never keeps the other look.
                if (articleInfo.getIs_shot() == 0) {
                    article_time.setCompoundDrawablePadding(0);
                    article_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    article_time.setText(articleInfo.getShow_time());
                } else {
                    article_time.setCompoundDrawablePadding(ImageUtil.dip2px(mContext, 5f));
                    article_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shot, 0, 0, 0);
                    article_time.setText("拍摄于·" + articleInfo.getShow_time());
                }

                // Type 8 is a red-packet post: pictures, video and the link card are hidden and
                // the packet box is shown. The box follows red_bag_status. 4 is the unopened look
                // with red_bag_desc in black; 3 is the opened look with the status text in grey; 1
                // or 2 use the out-of-date background with the status text. Any other value gets
                // that background and the grey colour but keeps whatever text was there.
                if (articleInfo.getType()==8){
                    ll_link.setVisibility(View.GONE);
                    helper.setGone(R.id.article_pic_one_grid, false);
                    helper.setGone(R.id.article_pic_nine_grid, false);
                    helper.setGone(R.id.ll_videoplayer, false);
                    rl_hb.setVisibility(View.VISIBLE);

                    if (articleInfo.getRed_bag_status()==4){
                        rl_hb.setBackgroundResource(R.drawable.tui_hb_unopend);
                        tv_hb_status.setText(articleInfo.getRed_bag_desc());
                        tv_hb_status.setTextColor(mContext.getResources().getColor(R.color.color_000000));
                    } else if (articleInfo.getRed_bag_status()==3){
                        rl_hb.setBackgroundResource(R.drawable.tui_hb_opened);
                        tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
                        tv_hb_status.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    } else {
                        if (articleInfo.getRed_bag_status()==2) {
                            tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
                        } else if (articleInfo.getRed_bag_status()==1) {
                            tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
                        }
                        tv_hb_status.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                        rl_hb.setBackgroundResource(R.drawable.tui_hb_outofdate);
                    }
                } else if (articleInfo.getType()==9){
                    ll_link.setVisibility(View.VISIBLE);
                    rl_hb.setVisibility(View.GONE);
                    helper.setGone(R.id.article_pic_one_grid, false);
                    helper.setGone(R.id.article_pic_nine_grid, false);
                    helper.setGone(R.id.ll_videoplayer, false);

                    if (!StringUtils.isNullOrEmpty(articleInfo.getLink_title())){
                        link_title.setText(articleInfo.getLink_title());
                        CommentPicInfo info = articleInfo.getLink_cover_img().size() > 0 ? articleInfo.getLink_cover_img().get(0) : null;
                        if (info!=null){
                            GlideUtil.setImage(mContext,info.getThumb_url(),link_img,info.getSize().getF());
                        }
                        ll_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isNullOrEmpty(((ArticleInfo)item).getLink_url())){
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + ((ArticleInfo)item).getLink_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());

                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 0);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Any other type is a picture post. HomeUtil lays out the pictures from the
                    // size fields and attaches their tap handlers, and both calls receive the row
                    // index.
                    rl_hb.setVisibility(View.GONE);
                    ll_link.setVisibility(View.GONE);
                    HomeUtil.getHomeUtil().initAdapterImg(right,twoorthird_width,twoorthird_height,mActivity,helper,articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    HomeUtil.getHomeUtil().initAdapterImgClickListener(mContext,helper,articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                }

                // The egg section appears only when egg_exist is 1 and egg_list is present. When
                // is_look is 0, the open button shows and the content is hidden; otherwise the
                // content shows. succlookEasterEgg sets is_look to 1 and refreshes, which moves a
                // row from the first state to the second.
                if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                    tv_egg_theme.setVisibility(View.VISIBLE);
                    tv_egg_theme.setText(HomeUtil.getHomeUtil().getEggThemeStr(mActivity,articleInfo.getEgg_list().getEgg_theme()));
                    if (articleInfo.getIs_look()==0){
                        /**
                         *  未查看彩蛋
                         */
                        tv_open_egg.setVisibility(View.VISIBLE);
                        ll_egg.setVisibility(View.GONE);
                    } else {
                        /***
                         *查看彩蛋
                         */
                        ll_egg.setVisibility(View.VISIBLE);
                        tv_open_egg.setVisibility(View.GONE);
                    }

                    // The egg's text link follows the same rule as the post's: it shows when its
                    // text is set and is clickable only when its URL is set too. It opens with
                    // is_egg = 1.
                    if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url_content())){
                        tv_egg_link.setVisibility(View.VISIBLE);
                        tv_egg_link.setText(""+ articleInfo.getEgg_list().getOut_url_content());
                        if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url())){
                            tv_egg_link.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + articleInfo.getEgg_list().getOut_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());
                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 1);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            });
                        }

                    } else {
                        tv_egg_link.setVisibility(View.GONE);
                    }



                    // The egg link card shows when the egg has a link title. Its tap checks the
                    // egg link URL again before opening it.
                    if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_title())){
                        ll_egg_link.setVisibility(View.VISIBLE);
                        egg_link_title.setText(articleInfo.getEgg_list().getEgg_link_title());
                        CommentPicInfo info = articleInfo.getEgg_list().getEgg_link_cover_img().size() > 0 ? articleInfo.getEgg_list().getEgg_link_cover_img().get(0) : null;
                        if (info!=null){
                            GlideUtil.setImage(mContext,info.getThumb_url(),egg_link_img,info.getSize().getF());
                        }
                        ll_egg_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_url())){
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + articleInfo.getEgg_list().getEgg_link_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());
                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 1);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        ll_egg_link.setVisibility(View.GONE);
                    }

                    // The button label depends on the egg's price. 0 coins gives the free label;
                    // otherwise the coin count comes first, so 20 becomes "20金币开彩蛋".
                    if (articleInfo.getEgg_list().getEgg_coin() == 0) {
                        tv_open_egg.setText("免费开彩蛋");
                    } else {
                        tv_open_egg.setText(articleInfo.getEgg_list().getEgg_coin() + "金币开彩蛋");
                    }

                    // HomeUtil lays out the egg pictures and their taps with the same size fields
                    // as the post pictures.
                    HomeUtil.getHomeUtil().initAdapterEggImg(right,twoorthird_width,twoorthird_height,mActivity,helper,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount());
                    HomeUtil.getHomeUtil().initAdapterEggImgClickListener(mContext,helper,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount());


                    // Egg text is measured and folded separately from the post text, under its own
                    // key in mEggTextStateList.
                    initEggT_Content(articleInfo, tv_egg_content, tv_egg_expand_or_fold, helper.getAdapterPosition() - getHeaderLayoutCount());


                } else {
                    tv_egg_theme.setVisibility(View.GONE);
                    tv_open_egg.setVisibility(View.GONE);
                    ll_egg.setVisibility(View.GONE);
                }

                // Opening an egg. A zero-coin egg is looked at straight away, with 0 as the second
                // argument. A priced egg first goes through getEggCoupons; succgetEggCoupons then
                // shows a dialog whose two buttons call lookEasterEgg with 0 or 1. The listener is
                // also set on rows without an egg, but there the button is GONE.
                tv_open_egg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((ArticleInfo)item).getEgg_list().getEgg_coin() == 0) {
                            presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 0, articleInfo.getRec_uid(), helper.getAdapterPosition() - getHeaderLayoutCount());
                        } else {
                            presenter.getEggCoupons((ArticleInfo)item, helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                });

                // A red-packet tap asks the presenter for the packet's current status. The view
                // callback succgetredpacketStatus either fetches the packet detail or shows the
                // result screen.
                rl_hb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.redpacketStatus(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getRed_id());
                    }
                });


                // Avatar and name both open the poster's page, passing rec_uid as a string.
                user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });

                user_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });


                // The comment dialog receives the article and its current row index.
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showCommentDialog(mActivity.getSupportFragmentManager(), mActivity, articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 2);
                    }
                });

                // Asks the presenter for share channels with channel number 8 and the row index.
                // The menu itself is built by succGetShareChannel, which receives a channel
                // number, article, comment and position.
                item_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        presenter.getShareChannel(8, articleInfo, null, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                break;
            // Title card: one cover picture and the title, and a tap opens the article. It uses
            // the same gift, text-link, send-gift, debug and poster handlers as the picture
            // layout, but its text comes from initCircleTitle.
            case TYPE_2:
                /**
                 * 标题
                 */
                CircleImageView user_head2 = helper.getView(R.id.user_head);
                TextView user_name2 = helper.getView(R.id.user_name);
                TextView article_time2 = helper.getView(R.id.article_time);
                ImageView article_pic = helper.getView(R.id.article_pic);
                final TextView article_title = helper.getView(R.id.article_title);
                ImageView video_icon = helper.getView(R.id.video_icon);
                final TouchEventRelativeLayout rl_click = helper.getView(R.id.rl_click);
                final ExpressionTextView article_comment2 = helper.getView(R.id.article_comment);
                GestureListenerTextView tv_expand_or_fold2 = helper.getView(R.id.tv_expand_or_fold);
                NestFullListView list_comment2 = helper.getView(R.id.list_comment);
                TextView tv_comment2 = helper.getView(R.id.tv_comment);

                TextView tv_send_gift2 = helper.getView(R.id.tv_send_gift);

                final TextView tv_show_Id2 = helper.getView(R.id.tv_show_Id);

                ImageView item_more2 = helper.getView(R.id.item_more);

                RelativeLayout rl_article_pic = helper.getView(R.id.rl_article_pic);

                TextView tv_link2 = helper.getView(R.id.tv_link);

                GridLayout ll_gifts2 = helper.getView(R.id.ll_gifts);


                // Gift grid built the same way as in the picture layout: clear, then one tile per
                // non-null gift.
                if (articleInfo.getGift_list()!=null&&articleInfo.getGift_list().size()>0){
                    ll_gifts2.setVisibility(View.VISIBLE);
                    ll_gifts2.removeAllViews();
                    for (int i = 0; i < articleInfo.getGift_list().size(); i++) {
                        final ListGiftInfo info = articleInfo.getGift_list().get(i);
                        if (info!=null){
                            final View giftView = View.inflate(mContext,R.layout.item_list_gift_view,null);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = gift_width;
                            giftView.setLayoutParams(params);
                            final RoundedImagView img_gift = (RoundedImagView) giftView.findViewById(R.id.item_img_gift);
                            if (!StringUtils.isNullOrEmpty(info.getImg())){
                                GlideUtil.setImage(mContext,info.getImg(),img_gift);
                            }else {
                                img_gift.setImageResource(R.drawable.ic_launcher_qun);
                            }
                            final int finalI = i;
                            img_gift.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
                                @Override
                                public void onClick(float x, float y) {
                                    DialogHelper.showListGiftBigImg(mActivity,img_gift,info, new DialogListenerWithView() {
                                        @Override
                                        public void handlerMessageWithView(TextView status, View view, TextView desc, int price) {
                                            presenter.addGift(status,view,desc,price,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), finalI);
                                        }
                                    }, new DialogListenerWithInt() {
                                        @Override
                                        public void DialogListenerWithInt(int i) {
                                            Intent intent_report = new Intent(mActivity,ReportActivity.class);
                                            intent_report.putExtra("type","6");
                                            intent_report.putExtra("oid",""+i);
                                            mActivity.startActivity(intent_report);
                                        }
                                    });
                                }
                            });
                            ll_gifts2.addView(giftView);
                        }
                    }
                } else {
                    ll_gifts2.setVisibility(View.GONE);
                }

                if (!StringUtils.isNullOrEmpty(articleInfo.getOut_content())){
                    tv_link2.setVisibility(View.VISIBLE);
                    tv_link2.setText(""+articleInfo.getOut_content());
                    if (!StringUtils.isNullOrEmpty(articleInfo.getOut_url())){
                        tv_link2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, JustWebView.class);
                                intent.putExtra("urlString", "" + articleInfo.getOut_url());
                                intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                intent.putExtra("en_code", articleInfo.getEn_code());
                                intent.putExtra("from", 1);
                                intent.putExtra("is_egg", 0);
                                intent.putExtra("article_type",articleInfo.getType());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    tv_link2.setVisibility(View.GONE);
                }

                tv_comment2.setText(articleInfo.getCmt_num() > 0 ? articleInfo.getCmt_num() + "" : "");

                if (SpUtils.getInstance(mContext).getKeyString("uid","").equals(""+articleInfo.getRec_uid())){
                    tv_send_gift2.setVisibility(View.GONE);
                } else {
                    tv_send_gift2.setVisibility(View.VISIBLE);
                }

                tv_send_gift2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showSendGiftDialogNew(mActivity.getSupportFragmentManager(),mActivity,""+articleInfo.getRec_uid(),articleInfo.getCircle_id(),new DialogListenerWithIntAndObj() {
                            @Override
                            public void handlerMessageWithIntAndObj(int i, ShareChannelBean bean) {

                            }

                            @Override
                            public void handlerMessageWithObj(ListGiftInfo info) {
                                /**
                                 * 1.首先，添加礼物
                                 */
                                List<ListGiftInfo> gift_list = articleInfo.getGift_list();
                                if (gift_list.size()==12){
                                    gift_list.remove(11);
                                }
                                gift_list.add(0,info);
                                articleInfo.setGift_list(gift_list);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

                item_more2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        presenter.getShareChannel(8, articleInfo, null, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });

                if (Constants.DEBUG_MODE){
                    tv_show_Id2.setVisibility(View.VISIBLE);
                    if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                        tv_show_Id2.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid()+"\nEggId: "+articleInfo.getEgg_list().getEgg_id());
                    } else {
                        tv_show_Id2.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid());
                    }
                } else {
                    tv_show_Id2.setVisibility(View.GONE);
                }



                // Circle title with the same fold logic as the main text, stored under the same
                // circle-id key.
                initCircleTitle(articleInfo, article_comment2, tv_expand_or_fold2, helper.getAdapterPosition() - getHeaderLayoutCount());
                user_name2.setText(articleInfo.getRec_name());
                GlideUtil.setImage(mContext, articleInfo.getRec_pic(), user_head2, "");


                if (articleInfo.getIs_shot() == 0) {
                    article_time2.setCompoundDrawablePadding(0);
                    article_time2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    article_time2.setText(articleInfo.getShow_time());
                } else {
                    article_time2.setCompoundDrawablePadding(ImageUtil.dip2px(mContext, 5f));
                    article_time2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shot, 0, 0, 0);
                    article_time2.setText("拍摄于·" + articleInfo.getShow_time());
                }

                user_head2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });

                user_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });


                // A deleted article keeps its row but loses the action bar and the picture, and
                // its title shows at 12 sp in grey. Otherwise the title is 14 sp in the normal
                // colour. Both branches set every one of these properties, so a recycled row is
                // fully restored.
                if (articleInfo.getIs_del() == 1) {
                    helper.setGone(R.id.rl_btns, false);
                    rl_article_pic.setVisibility(View.GONE);
                    article_title.setTextSize(12f);
                    article_title.setText(StringUtils.ToDBC(articleInfo.getTitle()));
                    article_title.setTextColor(mActivity.getResources().getColor(R.color.color_949595));
                } else {
                    helper.setGone(R.id.rl_btns, true);
                    rl_article_pic.setVisibility(View.VISIBLE);
                    article_title.setTextSize(14f);
                    article_title.setText(StringUtils.ToDBC(articleInfo.getTitle()));
                    article_title.setTextColor(mActivity.getResources().getColor(R.color.color_4E5453));
                }


                // Choosing the cover. A video article (type 4) with a cover URL shows that cover
                // and the play icon. Otherwise the first article image is used, and with neither a
                // fixed drawable is shown. Both non-video branches hide the icon, so it does not
                // carry over from a recycled row.
                if (articleInfo.getType() == 4 && !StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    video_icon.setVisibility(View.VISIBLE);
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), article_pic, "");
                } else if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    video_icon.setVisibility(View.GONE);
                    CommentPicInfo info = articleInfo.getArticle_imgs().get(0);
                    GlideUtil.setImage(mContext, info.getThumb_url(), article_pic, "");
                } else {
                    video_icon.setVisibility(View.GONE);
                    article_pic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_weixin));
                }


                // Tapping the card opens the article unless it is deleted. Video articles (type 4)
                // go through UrlJumpVideo; all others go through checkHttp with the target URL,
                // the title and the first image's thumbnail, or "" when there are no images. The
                // touch point is passed on in both cases.
                rl_click.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) {
                            return;
                        }

                        if (articleInfo.getIs_del() == 1) {
                            return;
                        }

                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String pic = "";
                        if (articleInfo.getArticle_imgs().size() > 0) {
                            pic = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }

                        if (articleInfo.getType() == 4) {
                            webCheckToken.UrlJumpVideo(mActivity, "1", helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), x, y);
                        } else {
                            webCheckToken.checkHttp(mActivity, "1", helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), pic, x, y);
                        }
                    }
                });

                // Tapping the title text opens the article the same way as tapping the card: a
                // video jump for type 4, otherwise checkHttp with the first thumbnail.
                article_comment2.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) {
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String pic = "";
                        if (articleInfo.getArticle_imgs().size() > 0) {
                            pic = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }

                        if (articleInfo.getType() == 4) {
                            webCheckToken.UrlJumpVideo(mActivity, "1", helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), x, y);
                        } else {
                            webCheckToken.checkHttp(mActivity, "1", helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getAid(), articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), pic, x, y);
                        }
                    }
                });


                tv_comment2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showCommentDialog(mActivity.getSupportFragmentManager(), mActivity, articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 2);
                    }
                });
                break;
            // Placeholder for article types this build cannot show. Only the poster, the time, a
            // fixed notice and the debug ids are filled in, and tapping the avatar or name opens
            // the poster's page.
            case TYPE_3:
                /**
                 * 其他类型
                 */
                CircleImageView user_head3 = helper.getView(R.id.user_head);
                TextView user_name3 = helper.getView(R.id.user_name);
                TextView article_time3 = helper.getView(R.id.article_time);
                TextView article_title3 = helper.getView(R.id.article_title);
                user_name3.setText(articleInfo.getRec_name());
                GlideUtil.setImage(mContext, articleInfo.getRec_pic(), user_head3, "");
                article_title3.setText("当前版本不支持展示此类型");

                final TextView tv_show_Id3 = helper.getView(R.id.tv_show_Id);
                if (Constants.DEBUG_MODE){
                    tv_show_Id3.setVisibility(View.VISIBLE);

                    if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                        tv_show_Id3.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid()+"\nEggId: "+articleInfo.getEgg_list().getEgg_id());
                    } else {
                        tv_show_Id3.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid());
                    }
                } else {
                    tv_show_Id3.setVisibility(View.GONE);
                }



                article_time3.setText(articleInfo.getShow_time());

                user_head3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });

                user_name3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Relayed post: the same gift, text-link, red packet, link card and egg parts as the
            // picture layout, plus the relayed original's text. Here the post's own text comes
            // from initCircleTitle, and in type 9 the click handler sits on the link image rather
            // than on the whole card.
            case TYPE_4:
                /**
                 * 图文类型+转发+红包+链接+彩蛋+礼物
                 */
                CircleImageView user_head4 = helper.getView(R.id.user_head);
                TextView user_name4 = helper.getView(R.id.user_name);
                TextView article_time4 = helper.getView(R.id.article_time);
                ExpressionTextView article_comment4 = helper.getView(R.id.article_comment);
                GestureListenerTextView tv_expand_or_fold4 = helper.getView(R.id.tv_expand_or_fold);
                NestFullListView list_comment4 = helper.getView(R.id.list_comment);
                final TextView tv_show_Id4 = helper.getView(R.id.tv_show_Id);
                ExpressionTextView tv_old_article_comment = helper.getView(R.id.tv_old_article_comment);
                GestureListenerTextView tv_expand_or_fold_relay = helper.getView(R.id.tv_expand_or_fold_relay);
                TextView tv_comment4 = helper.getView(R.id.tv_comment);
                TextView tv_send_gift4 = helper.getView(R.id.tv_send_gift);
                ImageView item_more4 = helper.getView(R.id.item_more);
                final RelativeLayout rl_hb4 = helper.getView(R.id.rl_hb);
                TextView tv_hb_status4 = helper.getView(R.id.tv_hb_status);
                TextView tv_egg_theme4 = helper.getView(R.id.tv_egg_theme);
                TextView tv_open_egg4 = helper.getView(R.id.tv_open_egg);
                LinearLayout ll_egg4 = helper.getView(R.id.ll_egg);
                ExpressionTextView tv_egg_content4 = helper.getView(R.id.tv_egg_content);
                GestureListenerTextView tv_egg_expand_or_fold4 = helper.getView(R.id.tv_egg_expand_or_fold);

                TextView tv_link4 = helper.getView(R.id.tv_link);
                TextView tv_egg_link4 = helper.getView(R.id.tv_egg_link);

                final FrameLayout ll_link4 = helper.getView(R.id.ll_link);
                ImageView link_img4 = helper.getView(R.id.link_img);
                TextView link_title4 = helper.getView(R.id.link_title);


                final FrameLayout ll_egg_link4 = helper.getView(R.id.ll_egg_link);
                TextView egg_link_title4 = helper.getView(R.id.egg_link_title);
                ImageView egg_link_img4 = helper.getView(R.id.egg_link_img);

                GridLayout ll_gifts4 = helper.getView(R.id.ll_gifts);

                if (articleInfo.getGift_list()!=null&&articleInfo.getGift_list().size()>0){
                    ll_gifts4.setVisibility(View.VISIBLE);
                    ll_gifts4.removeAllViews();
                    for (int i = 0; i < articleInfo.getGift_list().size(); i++) {
                        final ListGiftInfo info = articleInfo.getGift_list().get(i);
                        if (info!=null){
                            final View giftView = View.inflate(mContext,R.layout.item_list_gift_view,null);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = gift_width;
                            giftView.setLayoutParams(params);
                            final RoundedImagView img_gift = (RoundedImagView) giftView.findViewById(R.id.item_img_gift);
                            if (!StringUtils.isNullOrEmpty(info.getImg())){
                                GlideUtil.setImage(mContext,info.getImg(),img_gift);
                            }else {
                                img_gift.setImageResource(R.drawable.ic_launcher_qun);
                            }
                            final int finalI = i;
                            img_gift.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
                                @Override
                                public void onClick(float x, float y) {
                                    DialogHelper.showListGiftBigImg(mActivity,img_gift,info, new DialogListenerWithView() {
                                        @Override
                                        public void handlerMessageWithView(TextView status, View view, TextView desc, int price) {
                                            presenter.addGift(status,view,desc,price,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), finalI);
                                        }
                                    }, new DialogListenerWithInt() {
                                        @Override
                                        public void DialogListenerWithInt(int i) {
                                            Intent intent_report = new Intent(mActivity,ReportActivity.class);
                                            intent_report.putExtra("type","6");
                                            intent_report.putExtra("oid",""+i);
                                            mActivity.startActivity(intent_report);
                                        }
                                    });
                                }
                            });
                            ll_gifts4.addView(giftView);
                        }
                    }
                } else {
                    ll_gifts4.setVisibility(View.GONE);
                }

                // 初始化高度
                LinearLayout.LayoutParams linear_param4 = (LinearLayout.LayoutParams) ll_link4.getLayoutParams();
                linear_param4.width = link_right;
                linear_param4.height = link_right * 156 / 234;
                ll_link4.setLayoutParams(linear_param4);

                ViewGroup.LayoutParams params4 = link_img4.getLayoutParams();
                params4.width = link_right;
                params4.height = link_right * 156 / 234;
                link_img4.setLayoutParams(params4);

                // 初始化高度
                LinearLayout.LayoutParams linear_param_egg4 = (LinearLayout.LayoutParams) ll_egg_link4.getLayoutParams();
                linear_param_egg4.width = link_right;
                linear_param_egg4.height = link_right * 156 / 234;
                ll_egg_link4.setLayoutParams(linear_param_egg4);

                ViewGroup.LayoutParams params_egg4 = egg_link_img4.getLayoutParams();
                params_egg4.width = link_right;
                params_egg4.height = link_right * 156 / 234;
                egg_link_img4.setLayoutParams(params_egg4);



                if (!StringUtils.isNullOrEmpty(articleInfo.getOut_content())){
                    tv_link4.setVisibility(View.VISIBLE);
                    tv_link4.setText(""+articleInfo.getOut_content());
                    if (!StringUtils.isNullOrEmpty(articleInfo.getOut_url())){
                        tv_link4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, JustWebView.class);
                                intent.putExtra("urlString", "" + articleInfo.getOut_url());
                                intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                intent.putExtra("en_code", articleInfo.getEn_code());

                                intent.putExtra("from", 1);
                                intent.putExtra("is_egg", 0);
                                intent.putExtra("article_type",articleInfo.getType());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    tv_link4.setVisibility(View.GONE);
                }


                tv_comment4.setText(articleInfo.getCmt_num() > 0 ? articleInfo.getCmt_num() + "" : "");

                if (SpUtils.getInstance(mContext).getKeyString("uid","").equals(""+articleInfo.getRec_uid())){
                    tv_send_gift4.setVisibility(View.GONE);
                } else {
                    tv_send_gift4.setVisibility(View.VISIBLE);
                }

                tv_send_gift4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showSendGiftDialogNew(mActivity.getSupportFragmentManager(),mActivity,""+articleInfo.getRec_uid(),articleInfo.getCircle_id(),new DialogListenerWithIntAndObj() {
                            @Override
                            public void handlerMessageWithIntAndObj(int i, ShareChannelBean bean) {

                            }

                            @Override
                            public void handlerMessageWithObj(ListGiftInfo info) {
                                /**
                                 * 1.首先，添加礼物
                                 */
                                List<ListGiftInfo> gift_list = articleInfo.getGift_list();
                                if (gift_list.size()==12){
                                    gift_list.remove(11);
                                }
                                gift_list.add(0,info);
                                articleInfo.setGift_list(gift_list);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

                if (Constants.DEBUG_MODE){
                    tv_show_Id4.setVisibility(View.VISIBLE);
                    if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                        tv_show_Id4.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid()+"\nEggId: "+articleInfo.getEgg_list().getEgg_id());
                    } else {
                        tv_show_Id4.setText("CircleId: "+articleInfo.getCircle_id()+"\n"+"Aid: "+articleInfo.getAid());
                    }
                } else {
                    tv_show_Id4.setVisibility(View.GONE);
                }

                user_name4.setText(articleInfo.getRec_name());
                GlideUtil.setImage(mContext, articleInfo.getRec_pic(), user_head4, "");

                initCircleTitle(articleInfo, article_comment4, tv_expand_or_fold4, helper.getAdapterPosition() - getHeaderLayoutCount());

                // The relayed original's text. Its fold state uses the key made from both circle
                // ids, so it never collides with this post's own entry.
                initRelayData(articleInfo,tv_old_article_comment,tv_expand_or_fold_relay,helper.getAdapterPosition() - getHeaderLayoutCount());




                if (articleInfo.getIs_shot() == 0) {
                    article_time4.setCompoundDrawablePadding(0);
                    article_time4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    article_time4.setText(articleInfo.getShow_time());
                } else {
                    article_time4.setCompoundDrawablePadding(ImageUtil.dip2px(mContext, 5f));
                    article_time4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shot, 0, 0, 0);
                    article_time4.setText("拍摄于·" + articleInfo.getShow_time());
                }

                user_head4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });

                user_name4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });


                rl_hb4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.redpacketStatus(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), articleInfo.getRed_id());
                    }
                });


                // The same type 8 red-packet mapping as the picture layout: 4 unopened, 3 opened,
                // anything else the out-of-date background.
                if (articleInfo.getType() == 8) {
                    rl_hb4.setVisibility(View.VISIBLE);
                    ll_link4.setVisibility(View.GONE);
                    helper.setGone(R.id.article_pic_one_grid, false);
                    helper.setGone(R.id.article_pic_nine_grid, false);
                    helper.setGone(R.id.ll_videoplayer, false);
                    if (articleInfo.getRed_bag_status()==4){
                        rl_hb4.setBackgroundResource(R.drawable.tui_hb_unopend);
                        tv_hb_status4.setText(articleInfo.getRed_bag_desc());
                        tv_hb_status4.setTextColor(mContext.getResources().getColor(R.color.color_000000));
                    } else if (articleInfo.getRed_bag_status()==3){
                        rl_hb4.setBackgroundResource(R.drawable.tui_hb_opened);
                        tv_hb_status4.setText(articleInfo.getRec_bag_status_desc());
                        tv_hb_status4.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    } else {
                        if (articleInfo.getRed_bag_status()==2) {
                            tv_hb_status4.setText(articleInfo.getRec_bag_status_desc());
                        } else if (articleInfo.getRed_bag_status()==1) {
                            tv_hb_status4.setText(articleInfo.getRec_bag_status_desc());
                        }
                        tv_hb_status4.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                        rl_hb4.setBackgroundResource(R.drawable.tui_hb_outofdate);
                    }
                } else if (articleInfo.getType() == 9) {
                    ll_link4.setVisibility(View.VISIBLE);
                    rl_hb4.setVisibility(View.GONE);
                    helper.setGone(R.id.article_pic_one_grid, false);
                    helper.setGone(R.id.article_pic_nine_grid, false);
                    helper.setGone(R.id.ll_videoplayer, false);
                    if (!StringUtils.isNullOrEmpty(articleInfo.getLink_title())){
                        link_title4.setText(articleInfo.getLink_title());
                        CommentPicInfo info = articleInfo.getLink_cover_img().size() > 0 ? articleInfo.getLink_cover_img().get(0) : null;
                        if (info!=null){
                            GlideUtil.setImage(mContext,info.getThumb_url(),link_img4,info.getSize().getF());
                        }

                        link_img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isNullOrEmpty(articleInfo.getLink_url())){
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + articleInfo.getLink_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());

                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 0);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    ll_link4.setVisibility(View.GONE);
                    rl_hb4.setVisibility(View.GONE);
                    HomeUtil.getHomeUtil().initAdapterImg(right,twoorthird_width,twoorthird_height,mActivity,helper,articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    HomeUtil.getHomeUtil().initAdapterImgClickListener(mContext,helper,articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                }

                // The egg section follows the same rules as in the picture layout. Here the label
                // is set before the visibility, which does not change the result.
                if (articleInfo.getEgg_exist()==1&&articleInfo.getEgg_list()!=null){
                    tv_egg_theme4.setVisibility(View.VISIBLE);
                    tv_egg_theme4.setText(HomeUtil.getHomeUtil().getEggThemeStr(mActivity,articleInfo.getEgg_list().getEgg_theme()));
                    if (articleInfo.getEgg_list().getEgg_coin() == 0) {
                        tv_open_egg4.setText("免费开彩蛋");
                    } else {
                        tv_open_egg4.setText(articleInfo.getEgg_list().getEgg_coin() + "金币开彩蛋");
                    }

                    HomeUtil.getHomeUtil().initAdapterEggImg(right,twoorthird_width,twoorthird_height,mActivity,helper,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount());
                    HomeUtil.getHomeUtil().initAdapterEggImgClickListener(mContext,helper,articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount());


                    initEggT_Content(articleInfo, tv_egg_content4, tv_egg_expand_or_fold4, helper.getAdapterPosition() - getHeaderLayoutCount());

                    if (articleInfo.getIs_look()==0){
                        /**
                         *  未查看彩蛋
                         */
                        tv_open_egg4.setVisibility(View.VISIBLE);
                        ll_egg4.setVisibility(View.GONE);
                    } else {
                        /***
                         *查看彩蛋
                         */
                        ll_egg4.setVisibility(View.VISIBLE);
                        tv_open_egg4.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url_content())){
                        tv_egg_link4.setVisibility(View.VISIBLE);
                        tv_egg_link4.setText(""+ articleInfo.getEgg_list().getOut_url_content());
                        if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url())){
                            tv_egg_link4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + articleInfo.getEgg_list().getOut_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());
                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 1);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        tv_egg_link4.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_title())){
                        ll_egg_link4.setVisibility(View.VISIBLE);
                        egg_link_title4.setText(articleInfo.getEgg_list().getEgg_link_title());
                        CommentPicInfo info = articleInfo.getEgg_list().getEgg_link_cover_img().size() > 0 ? articleInfo.getEgg_list().getEgg_link_cover_img().get(0) : null;
                        if (info!=null){
                            GlideUtil.setImage(mContext,info.getThumb_url(),egg_link_img4,info.getSize().getF());
                        }
                        egg_link_img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_url())){
                                    Intent intent = new Intent(mContext, JustWebView.class);
                                    intent.putExtra("urlString", "" + articleInfo.getEgg_list().getEgg_link_url());
                                    intent.putExtra("circle_id",""+ articleInfo.getCircle_id());
                                    intent.putExtra("rec_uid",""+ articleInfo.getRec_uid());
                                    intent.putExtra("en_code", articleInfo.getEn_code());
                                    intent.putExtra("from", 1);
                                    intent.putExtra("is_egg", 1);
                                    intent.putExtra("article_type",articleInfo.getType());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        ll_egg_link4.setVisibility(View.GONE);
                    }

                } else {
                    tv_egg_theme4.setVisibility(View.GONE);
                    tv_open_egg4.setVisibility(View.GONE);
                    ll_egg4.setVisibility(View.GONE);
                }

                // Same egg opening path: free eggs go straight to lookEasterEgg, priced ones go
                // through getEggCoupons first.
                tv_open_egg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((ArticleInfo)item).getEgg_list().getEgg_coin() == 0) {
                            presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 0, articleInfo.getRec_uid(), helper.getAdapterPosition() - getHeaderLayoutCount());
                        } else {
                            presenter.getEggCoupons((ArticleInfo)item, helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                });

                tv_comment4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        DialogHelper.showCommentDialog(mActivity.getSupportFragmentManager(), mActivity, articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 2);
                    }
                });

                item_more4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        presenter.getShareChannel(8, articleInfo, null, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                break;

        }
    }

    /**
     * Shows the relayed original's text, built by HomeUtil.relay_nickname from its uid, nickname
     * and title, when relay_data exists and is_relay is 1. Otherwise both the text and its fold
     * button are hidden. Fold state is stored under the outer circle id + "_" + relayed circle id.
     */
    public void initRelayData(final ArticleInfo articleInfo, final ExpressionTextView tv_old_article_comment, final GestureListenerTextView tv_expand_or_fold_relay, final int position) {

        if (articleInfo.getRelay_data()!=null&&articleInfo.getIs_relay()==1){
            tv_old_article_comment.setVisibility(View.VISIBLE);
            // The state is already known, so it is applied directly without measuring. COLLAPSED
            // clips to MAX_LINE_COUNT, EXPANDED lifts the clip, and both show the fold button.
            if (mTextStateList.containsKey(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id())) {
                switch (mTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id())) {
                    case STATE_NOT_OVERFLOW:
                        tv_expand_or_fold_relay.setVisibility(View.GONE);
                        break;

                    case STATE_COLLAPSED:
                        tv_old_article_comment.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_fold_relay.setVisibility(View.VISIBLE);
                        break;

                    case STATE_EXPANDED:
                        tv_old_article_comment.setMaxLines(Integer.MAX_VALUE);
                        tv_expand_or_fold_relay.setVisibility(View.VISIBLE);
                        break;
                }

                tv_old_article_comment.setText(HomeUtil.getHomeUtil().relay_nickname(mActivity,articleInfo.getRelay_data().getUid()+"",articleInfo.getRelay_data().getNickname(),articleInfo.getRelay_data().getCircle_title()));
                // Highlight colour 0 is transparent, so a tapped span is not tinted.
                tv_old_article_comment.setHighlightColor(0);
                tv_old_article_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());
            } else {
                // 首次绘制前统计行数，超过 5 行则折叠并记录状态
                tv_old_article_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        tv_old_article_comment.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (tv_old_article_comment.getLineCount() > 5) {

                            tv_old_article_comment.setMaxLines(MAX_LINE_COUNT);
                            tv_expand_or_fold_relay.setVisibility(View.VISIBLE);
                            mTextStateList.put(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id(), STATE_COLLAPSED);

                        } else {
                            tv_expand_or_fold_relay.setVisibility(View.GONE);
                            mTextStateList.put(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id(), STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });


                // The limit is lifted before the text is set because a recycled view may still be
                // clipped from a collapsed row. This way the full text is laid out before the line
                // count is read.
                tv_old_article_comment.setMaxLines(Integer.MAX_VALUE);

                tv_old_article_comment.setText(HomeUtil.getHomeUtil().relay_nickname(mActivity,articleInfo.getRelay_data().getUid()+"",articleInfo.getRelay_data().getNickname(),articleInfo.getRelay_data().getCircle_title()));
                tv_old_article_comment.setHighlightColor(0);
                tv_old_article_comment.setMovementMethod(CustomLinkMovementMethod.getInstance());
            }





            // The fold button and the text respond only in the COLLAPSED state. They open
            // MoneySeeMoreActivity with the relayed title as content, the outer post's circle id,
            // en_code and type, the touch point and the row index.
            tv_expand_or_fold_relay.setOnCusClickListener(new GestureListenerTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getRelay_data().getCircle_title());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });

            tv_old_article_comment.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getRelay_data().getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getRelay_data().getCircle_title());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            tv_old_article_comment.setVisibility(View.GONE);
            tv_expand_or_fold_relay.setVisibility(View.GONE);
        }

    }


    /**
     * Egg version of the text binders: shows egg_content with fold handling under
     * mEggTextStateList, or hides both the text and the button when the content is empty. Both
     * callers check that egg_list is present before calling.
     */
    private void initEggT_Content(final ArticleInfo articleInfo, final ExpressionTextView tv_egg_content, final GestureListenerTextView tv_egg_expand_or_fold, final int position) {
        if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_content())) {
            tv_egg_content.setVisibility(View.VISIBLE);
            // A known egg state is applied without measuring, as for the post text.
            if (mEggTextStateList.containsKey(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id())) {
                switch (mEggTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id())) {
                    case STATE_NOT_OVERFLOW:
                        tv_egg_expand_or_fold.setVisibility(View.GONE);
                        break;

                    case STATE_COLLAPSED:
                        tv_egg_content.setMaxLines(MAX_LINE_COUNT);
                        tv_egg_expand_or_fold.setVisibility(View.VISIBLE);
                        break;

                    case STATE_EXPANDED:
                        tv_egg_content.setMaxLines(Integer.MAX_VALUE);
                        tv_egg_expand_or_fold.setVisibility(View.VISIBLE);
                        break;
                }

                tv_egg_content.setText(articleInfo.getEgg_list().getEgg_content());
            } else {
                tv_egg_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        tv_egg_content.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Egg text folds only when it runs over 5 lines and its trimmed length is
                        // over 100 characters. Example: six short lines totalling 60 characters
                        // stay unfolded, while 8 lines with 300 characters fold to 3.
                        if (tv_egg_content.getLineCount() > 5&&articleInfo.getEgg_list().getEgg_content().trim().length()>100) {

                            tv_egg_content.setMaxLines(MAX_LINE_COUNT);
                            tv_egg_expand_or_fold.setVisibility(View.VISIBLE);
                            mEggTextStateList.put(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id(), STATE_COLLAPSED);

                        } else {
                            tv_egg_expand_or_fold.setVisibility(View.GONE);
                            mEggTextStateList.put(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id(), STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });


                // The limit is lifted before the text is set so the measurement sees the full
                // text.
                tv_egg_content.setMaxLines(Integer.MAX_VALUE);

                tv_egg_content.setText(articleInfo.getEgg_list().getEgg_content());
            }

            // Taps open the full egg text, with is_egg = 1 added to the usual extras, but only
            // while the text is collapsed.
            tv_egg_expand_or_fold.setOnCusClickListener(new GestureListenerTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mEggTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getEgg_list().getEgg_content());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("is_egg",1);
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });

            tv_egg_content.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mEggTextStateList.get(articleInfo.getCircle_id() + "_" + articleInfo.getEgg_list().getEgg_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getEgg_list().getEgg_content());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("is_egg",1);
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            tv_egg_content.setVisibility(View.GONE);
            tv_egg_expand_or_fold.setVisibility(View.GONE);
        }
    }

    /**
     * Binds t_content for the picture layouts with fold handling. A state already in
     * mTextStateList is applied directly; otherwise the text is measured on its first draw. Empty
     * content hides both the text and its fold button.
     */
    private void initT_Content(final ArticleInfo articleInfo, final ExpressionTextView tv_content, final GestureListenerTextView tv_expand_or_fold, final int position) {
        if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
            tv_content.setVisibility(View.VISIBLE);
            // The key is the circle id alone. initCircleTitle writes the same keys, so a state
            // stored by one method is read by the other for the same circle.
            if (mTextStateList.containsKey(articleInfo.getCircle_id())) {
                switch (mTextStateList.get(articleInfo.getCircle_id())) {
                    case STATE_NOT_OVERFLOW:
                        tv_expand_or_fold.setVisibility(View.GONE);
                        break;

                    case STATE_COLLAPSED:
                        tv_content.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_fold.setVisibility(View.VISIBLE);
                        break;

                    case STATE_EXPANDED:
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_expand_or_fold.setVisibility(View.VISIBLE);
                        break;
                }

                tv_content.setText(articleInfo.getT_content());
            } else {
                // The same one-shot measurement as for relayed text: more than 5 lines folds to
                // MAX_LINE_COUNT and is recorded as COLLAPSED, anything else as NOT_OVERFLOW.
                tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        tv_content.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (tv_content.getLineCount() > 5) {

                            tv_content.setMaxLines(MAX_LINE_COUNT);
                            tv_expand_or_fold.setVisibility(View.VISIBLE);
                            mTextStateList.put(articleInfo.getCircle_id(), STATE_COLLAPSED);

                        } else {
                            tv_expand_or_fold.setVisibility(View.GONE);
                            mTextStateList.put(articleInfo.getCircle_id(), STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });


                tv_content.setMaxLines(Integer.MAX_VALUE);

                tv_content.setText(articleInfo.getT_content());
            }

            // The full-text screen opens only while the text is collapsed; in any other state a
            // tap does nothing here.
            tv_expand_or_fold.setOnCusClickListener(new GestureListenerTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getT_content());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });

            tv_content.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getT_content());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            tv_content.setVisibility(View.GONE);
            tv_expand_or_fold.setVisibility(View.GONE);
        }
    }

    /**
     * Binds circle_title for the title and relay layouts with the same fold rules and circle-id
     * key as initT_Content. Empty titles hide both the text and the button.
     */
    private void initCircleTitle(final ArticleInfo articleInfo, final ExpressionTextView article_comment, final GestureListenerTextView tv_expand_or_fold, final int position) {
        if (!StringUtils.isNullOrEmpty(articleInfo.getCircle_title())) {
            article_comment.setVisibility(View.VISIBLE);
            if (mTextStateList.containsKey(articleInfo.getCircle_id())) {
                switch (mTextStateList.get(articleInfo.getCircle_id())) {
                    case STATE_NOT_OVERFLOW:
                        tv_expand_or_fold.setVisibility(View.GONE);
                        break;

                    case STATE_COLLAPSED:
                        article_comment.setMaxLines(MAX_LINE_COUNT);
                        tv_expand_or_fold.setVisibility(View.VISIBLE);
                        break;

                    case STATE_EXPANDED:
                        article_comment.setMaxLines(Integer.MAX_VALUE);
                        tv_expand_or_fold.setVisibility(View.VISIBLE);
                        break;
                }

                article_comment.setText(articleInfo.getCircle_title());
            } else {
                // Measured once on first draw; more than 5 lines folds to 3 and is recorded.
                article_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        article_comment.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (article_comment.getLineCount() > 5) {

                            article_comment.setMaxLines(MAX_LINE_COUNT);
                            tv_expand_or_fold.setVisibility(View.VISIBLE);
                            mTextStateList.put(articleInfo.getCircle_id(), STATE_COLLAPSED);

                        } else {
                            tv_expand_or_fold.setVisibility(View.GONE);
                            mTextStateList.put(articleInfo.getCircle_id(), STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });

                article_comment.setMaxLines(Integer.MAX_VALUE);

                article_comment.setText(articleInfo.getCircle_title());
            }


            // Taps on the button or the title open the full title only while it is collapsed.
            tv_expand_or_fold.setOnCusClickListener(new GestureListenerTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getCircle_title());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });

            article_comment.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    switch (mTextStateList.get(articleInfo.getCircle_id())) {
                        case STATE_COLLAPSED:
                            Intent intent = new Intent(mContext, MoneySeeMoreActivity.class);
                            intent.putExtra("content", articleInfo.getCircle_title());
                            intent.putExtra("circle_id", articleInfo.getCircle_id());
                            intent.putExtra("en_code",articleInfo.getEn_code());
                            intent.putExtra("from",1);
                            intent.putExtra("article_type",articleInfo.getType());
                            intent.putExtra("raw_x",x);
                            intent.putExtra("raw_y",y);
                            intent.putExtra("position",position);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            article_comment.setVisibility(View.GONE);
            tv_expand_or_fold.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a MobclickAgent "say" event with type say_interested, then hands the comment to the
     * presenter's addCircleComments. It is used for replies to comments (type 1) and for text
     * typed along with a relay (type 3).
     */
    private void commitcomments(ArticleInfo circle, int circlepostion, String content, int mreplytype, int muid, String mreplynickname, String mreplycontents, String nickname, int type) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", params);

        presenter.addCircleComments(circle, circlepostion, content, mreplytype, muid, mreplynickname, mreplycontents, nickname, type);
    }

    /**
     * Time of the last accepted tap, shared by every row of this adapter.
     */
    private long lastClickTime = 0;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted tap. Only accepted
     * taps move lastClickTime, so the window is counted from the first tap of a burst. Example:
     * with lastClickTime at T, a tap at T+400 is dropped, and a tap at T+1100 is accepted and
     * becomes the new T. synchronized keeps the read and the update together.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Creates the presenter for this adapter's MVP base class.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    /**
     * Failure path: stamps HomeUtil's lastClickTime, which is a different field from this
     * adapter's, with the current time, then lets CodeUtil handle the exception.
     */
    @Override
    public void errorDealWith(Exception e) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, e);
    }

    /**
     * Failure with a server code: the same HomeUtil timestamp, then CodeUtil handles the code and
     * message.
     */
    @Override
    public void errorDealCode(int code, String msg) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealCode(mActivity, code, msg);
    }

    /**
     * Part of HomeAdapterView; it has no effect in this adapter.
     */
    @Override
    public void onError(int code) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo item) {

    }

    @Override
    public void succbeInterestedCommit(int code, int position, String msg) {

    }

    /**
     * After a relay succeeds: a toast, then the relay count of the source row at pos goes up by
     * one and that row is refreshed, then the new item is inserted at index 0. The source row is
     * updated before the insert because pos refers to the list before the shift. Any text typed
     * with the relay is then posted as a comment on the new item at position 0.
     */
    @Override
    public void succPushReCommend(ArticleInfo item, String string, int pos) {
        ToastUtils.show("推文成功");
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (getData()!=null&&getData().size()>pos){
            ArticleInfo item1 = (ArticleInfo) getData().get(pos);
            if (item1!=null){
                item1.setRelay_num(item1.getRelay_num()+1);
                notifyItemChanged(pos,item1);
            }
        }
        addData(0,item);
        if (!StringUtils.isNullOrEmpty(string)){
            commitcomments(item,0,string,0,0,"","","",3);
        }
    }

    /**
     * Once a comment is added, the whole list is refreshed if the reported position is still
     * inside the data.
     */
    @Override
    public void succAddCircleComments(int position, ArticleInfo item) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (getData()!=null&&getData().size()>position){
            notifyDataSetChanged();
        }
    }

    /**
     * Removes a deleted post when its index is valid. If the list becomes empty, a sticky
     * RefreshReadAndFunList("2", null) event is posted, so a subscriber that registers later still
     * receives it.
     */
    @Override
    public void succDelCircle(int position, ArticleInfo item) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (position>=0&&getData().size()>position){
            remove(position);
            if (getData()!=null&&getData().size()==0){
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2",null));
            }
        }
    }

    /**
     * Removes the deleted comment at index from the article's comment list and lowers cmt_num by
     * one. The list is refreshed only when the row is still within the data. An out-of-range index
     * changes nothing.
     */
    @Override
    public void succDelCircleComment(int position, ArticleInfo item, int index) {
        List<CmtlistInfo> list = item.getCmt_list();
        if (list!=null&&list.size()>index){
            list.remove(index);
            item.setCmt_list(list);
            item.setCmt_num(item.getCmt_num()-1);
            if (getData()!=null&&getData().size()>position) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    /**
     * Handles a tap on a comment. If the stored uid matches the comment's author, a delete dialog
     * is offered; otherwise a reply dialog opens. Both paths need LoginState, and without it
     * CodeUtil receives code 601.
     */
    @Override
    public void succGetIsZan(boolean is_zan, final CmtlistInfo item, View goodPic, final ArticleInfo circle, final int circleposi, final int position) {
        if (SpUtils.getInstance(mActivity).getKeyString("uid", "").equals("" + item.getUid())) {
            /**
             * 1.是自己，可以删除
             */
            DialogHelper.showDel(mActivity.getSupportFragmentManager(), mActivity, new DialogListener() {
                @Override
                public void handleMessage() {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        presenter.delCircleComments(circle.getCircle_id(), circle.getRec_uid(), item.getId(), circleposi, circle, position);
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });

        } else {
            /**
             * 2.不是自己，可以回复
             */
            if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                CodeUtil.dealCode(mActivity, 601, "");
                return;
            }

            // The reply dialog receives the nickname being answered and a key made by joining the
            // article id and the comment id as text. Example: aid 12 and comment id 34 give
            // "1234".
            DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, item.getNickname(), "" + circle.getAid() + item.getId(), new DialogListener() {
                @Override
                public void handleMessage() {
                    // The typed reply reaches this callback through SpUtils under "comments". It
                    // is cleared right after it is read, so the next dialog does not pick up an
                    // old reply. An empty reply is refused with a toast.
                    String content = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.show("留言不能为空");
                        return;
                    }
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                    commitcomments(circle, circleposi, content, item.getId(), item.getUid(), item.getContents(), item.getNickname(), item.getPic(), 1);
                }
            });
        }
    }

    /**
     * Builds and runs the share menu from a share-channel response. share_info fills the share
     * fields, share_channel.list becomes the menu entries, and tui_code_share_list feeds the
     * code-share dialog. The choice comes back as an index handled by the switch below. Nothing is
     * shown when data or share_channel is missing.
     */
    @Override
    public void succGetShareChannel(int share_channel_number, final JSONObject response, final ArticleInfo article, CmtlistInfo comment, int pos) {
        if (response != null) {
            final JSONObject data = response.optJSONObject("data");
            if (data != null) {
                final JSONObject share_info = data.optJSONObject("share_info");
                final JSONObject share_channel = data.optJSONObject("share_channel");
                if (share_info != null && share_info != null) {
                    h5_url = share_info.optString("h5_url");
                    share_code = share_info.optString("share_code");
                    share_title = share_info.optString("share_title");
                    share_desc = share_info.optString("share_desc");
                    share_url = share_info.optString("share_url");
                    share_img_url = share_info.optString("share_img");
                    share_img_type = share_info.optInt("share_img_type");
                }

                if (share_channel != null) {
                    // Each entry of share_channel.list becomes a ShareChannelBean through the
                    // application's Gson. A JSONException on one entry is printed and that entry
                    // is skipped.
                    JSONArray shareChannelArray = share_channel.optJSONArray("list");
                    final List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    for (int i = 0; i < shareChannelArray.length(); i++) {
                        try {
                            JSONObject subJsonObj = (JSONObject) shareChannelArray.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(subJsonObj.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // tui_code_share_list is optional. The loop condition checks for null, so a
                    // missing array leaves the list empty, and case 11 passes it on that way.
                    JSONArray tuic_share_array = share_channel.optJSONArray("tui_code_share_list");
                    final List<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();
                    for (int i = 0; tuic_share_array != null && i < tuic_share_array.length(); i++) {
                        try {
                            JSONObject subJsonObj = (JSONObject) tuic_share_array.get(i);
                            ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(subJsonObj.toString(), ShareChannelBean.class);
                            LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                            tuicode_shareChannelBeans.add(shareChannelBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the post's own author gets the delete entry in the menu.
                    boolean is_delete = false;
                    if (SpUtils.getInstance(mActivity).getKeyString("uid","").equals(""+article.getRec_uid())){
                        is_delete = true;
                    } else {
                        is_delete = false;
                    }

                    DialogHelper.showListShareNew(mActivity.getSupportFragmentManager(), mActivity, shareChannelBeans, false,is_delete, true, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int index, ShareChannelBean shareChannelBean) {
                            // Menu index: 0 is the daily relay limit notice; 1 to 4 are share
                            // channels that also record a relay with that channel number; 7 is
                            // relay with text; 8 calls delOneCircle; 9 is report; 10 is confirmed
                            // delete of one's own post; 11 is the code-share page. Other indexes
                            // do nothing.
                            switch (index) {
                                case 0:
                                    DialogHelper.showRemindDialog(mActivity, "","今日转发推推次数已达上限", "知道了",null);
                                    break;
                                case 1:
                                    /**
                                     * 推文
                                     */
                                    presenter.pushRecommend(article,"1","",1, pos);
                                    // share_type decides how a channel is used. 1 shows share_code
                                    // in a dialog whose button sends it as text. 2 shows the h5
                                    // dialog. 3 copies share_code to the clipboard first, then
                                    // shows the h5 dialog with the code and its tips. 4 shares a
                                    // link card with title, description and image when logged in,
                                    // and opens login otherwise. Types 2 and 3 do nothing when
                                    // h5_url is empty.
                                    if (shareChannelBean.getShare_type()==1){
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.ShareWxText(mActivity,0,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type()==2){
                                        if (!StringUtils.isNullOrEmpty(h5_url))
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url,"","",shareChannelBean.getButton_tips(),1,shareChannelBean.getShare_type_auto());
                                    } else if (shareChannelBean.getShare_type()==3){
                                        if (!StringUtils.isNullOrEmpty(h5_url)){
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url,share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),1,shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4){
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Same as index 1 but with channel number 2 and scene 1 in
                                // ShareWxText and shareWx.
                                case 2:
                                    presenter.pushRecommend(article,"1","",2, pos);
                                    if (shareChannelBean.getShare_type()==1){
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.ShareWxText(mActivity,1,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type()==2){
                                        if (!StringUtils.isNullOrEmpty(h5_url))
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url,"","",shareChannelBean.getButton_tips(),2,shareChannelBean.getShare_type_auto());
                                    } else if (shareChannelBean.getShare_type()==3){
                                        if (!StringUtils.isNullOrEmpty(h5_url)){
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url,share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),2,shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4){
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }

                                    break;
                                // Channel 3 uses the same share_type rules through shareQQText for
                                // text and shareToQQ with 0 for the link card.
                                case 3:

                                    presenter.pushRecommend(article,"1","",3, pos);
                                    if (shareChannelBean.getShare_type()==1){
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type()==2){
                                        if (!StringUtils.isNullOrEmpty(h5_url))
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity,h5_url,"","",shareChannelBean.getButton_tips(),3,shareChannelBean.getShare_type_auto());
                                    } else if (shareChannelBean.getShare_type()==3){
                                        if (!StringUtils.isNullOrEmpty(h5_url)){
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity,h5_url,share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),3,shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4){
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Channel 4 is the same as channel 3 except that it uses shareToQQ
                                // with 1 and channel number 4.
                                case 4:

                                    presenter.pushRecommend(article,"1","",4, pos);
                                    if (shareChannelBean.getShare_type()==1){
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type()==2){
                                        if (!StringUtils.isNullOrEmpty(h5_url))
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity,h5_url,"","",shareChannelBean.getButton_tips(),4,shareChannelBean.getShare_type_auto());
                                    } else if (shareChannelBean.getShare_type()==3){
                                        if (!StringUtils.isNullOrEmpty(h5_url)){
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity,h5_url,share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),4,shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4){
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }

                                    break;
                                // A relay with typed text needs login. The dialog shows the
                                // channel's status tips, and the typed text is sent through
                                // pushRecommend with channel number 5 after a MobclickAgent
                                // push_it event. Without login, CodeUtil receives 601.
                                case 7:
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)){
                                        String status_tips = "";
                                        if (shareChannelBean!=null){
                                            status_tips = shareChannelBean.getStatus_tips();
                                        }
                                        DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, status_tips, 1, new DialogListenerWithStr() {
                                            @Override
                                            public void DialogListenerWithStr(String contents) {
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("type","push_it_web");
                                                MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", params);

                                                presenter.pushRecommend(article,"1",contents,5, pos);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(mActivity,601,"");
                                    }
                                    break;
                                case 8:
                                    /**
                                     * 删除动态
                                     */
                                    presenter.delOneCircle(pos,article.getCircle_id(),article.getRec_uid()+"");
                                    break;
                                // The report opens with type "4", the poster's uid as oid and the
                                // circle id. Without login, CodeUtil receives 601.
                                case 9:
                                    /**
                                     * 动态举报
                                     */
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                        Intent intent_report = new Intent(mActivity,ReportActivity.class);
                                        intent_report.putExtra("oid",""+article.getRec_uid());
                                        intent_report.putExtra("circle_id",""+article.getCircle_id());
                                        intent_report.putExtra("type","4");
                                        ActivityUtils.switchTo(mActivity,intent_report);
                                    }else {
                                        CodeUtil.dealCode(mActivity,601,"");
                                    }
                                    break;
                                // Deleting one's own post passes HomeUtil's fast-click check,
                                // which is a separate timer from this adapter's, then login, then
                                // a confirm dialog before delCircle is called. The result arrives
                                // in succDelCircle.
                                case 10:
                                    /**
                                     * 删除自己的动态
                                     */
                                    if (HomeUtil.getHomeUtil().isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        DialogHelper.showTwoChoiceDialog(mActivity,"删除动态","确认删除该动态？","取消","确定",null, new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                presenter.delCircle(article,pos,"1");
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(mActivity,601,"");
                                    }
                                    break;
                                // The code-share page opens only when a share response supplied
                                // h5_url, and it receives the tui_code list parsed above, which
                                // may be empty.
                                case 11:
                                    /**
                                     * 跳入推推码
                                     */
                                        if (!StringUtils.isNullOrEmpty(h5_url)){
                                            DialogHelper.ShowTuiCodeShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, tuicode_shareChannelBeans);
                                        }
                                    break;
                            }
                        }

                        @Override
                        public void handlerMessageWithObj(ListGiftInfo info) {

                        }
                    });
                }
            }
        }
    }

    /**
     * After a reward, the row's reward is set to price and the current user is added to the reward
     * list unless already there. uids are compared as text: with uids 5 and 9 listed, a stored uid
     * "7" is added with the stored nickname and picture, while "9" changes nothing. With no stored
     * uid, the list stays as it was. Invalid positions return early.
     */
    @Override
    public void succRewardCoin(int price, int circlepostion) {
        if (getData()==null||getData().size()<=circlepostion){
            return;
        }
        ArticleInfo item = (ArticleInfo) getData().get(circlepostion);
        if (item==null){
            return;
        }

        item.setReward(price);
        List<RewardUserInfo> list1 = item.getReward_user_list();
        if (list1.size()>0){
            List<String> uids = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                uids.add(""+list1.get(i).getUid());
            }
            String uid = SpUtils.getInstance(mContext).getKeyString("uid","");
            if (!StringUtils.isNullOrEmpty(uid)){
                int uid1 = Integer.parseInt(uid);
                if (!uids.contains(uid)){
                    list1.add(new RewardUserInfo(uid1,SpUtils.getInstance(mContext).getKeyString("nickname",""),SpUtils.getInstance(mContext).getKeyString("pic","")));
                }
            }
        } else {
            String uid = SpUtils.getInstance(mContext).getKeyString("uid","");
            if (!StringUtils.isNullOrEmpty(uid)){
                int uid1 = Integer.parseInt(uid);
                list1.add(new RewardUserInfo(uid1,SpUtils.getInstance(mContext).getKeyString("nickname",""),SpUtils.getInstance(mContext).getKeyString("pic","")));
            }
        }
        item.setReward_user_list(list1);
        notifyDataSetChanged();
    }

    /**
     * Shows the coin shortfall in a two-choice dialog. Its second button opens NewWebActivity with
     * the "get_help" URL from SpUtils, or does nothing if none is stored.
     */
    @Override
    public void coinnotenough(int coin, String get_help) {
        DialogHelper.showTwoChoiceDialog(mActivity, "金币不足", "你的钱包余额不足" + coin + "金币" + "\n" + "快去赚钱吧", "取消", "看攻略", null, new DialogListener() {
            @Override
            public void handleMessage() {
                // A local variable that shadows the h5_url field; the share settings are left
                // untouched.
                String h5_url = SpUtils.getInstance(mActivity).getKeyString("get_help", "");
                if (!StringUtils.isNullOrEmpty(h5_url)) {
                    Intent intent = new Intent(mActivity, NewWebActivity.class);
                    intent.putExtra("urlString", h5_url);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the message passed as pos in a toast and removes the row at position.
     */
    @Override
    public void delOneCircle(int position, String pos) {
        ToastUtils.show(pos);
        remove(position);
    }

    /**
     * can_push_num 1 opens the relay-with-text dialog. Its text goes to pushRecommend with channel
     * number 5, followed by a shareStatistics call, after a MobclickAgent push_it event. Any other
     * value shows the daily limit notice instead.
     */
    @Override
    public void succgetUserChannelNum(String status_tips, int can_push_num, ArticleInfo item, int pos) {
        if (can_push_num==1){
            /**
             * 1.可以弹出输入框
             */
            DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, status_tips, 1, new DialogListenerWithStr() {
                @Override
                public void DialogListenerWithStr(String contents) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type","push_it_web");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", params);

                    presenter.pushRecommend(item,"1",contents,5, pos);
                    presenter.shareStatistics(""+item.getAid(),""+item.getRec_uid(),item.getCircle_id(),5,2);
                }
            });

        } else {
            /**
             * 2.不可以弹出输入框
             */
            DialogHelper.showRemindDialog(mActivity, "","今日转发推推次数已达上限", "知道了",null);

        }
    }

    /**
     * Status 4 means the packet is still unopened, so its detail is fetched and
     * succgetRedBagDetail decides what to offer. Any other status and its text are stored on the
     * item, the list is refreshed so convert repaints the box, and the result screen opens with
     * the packet owner's picture, name and description.
     */
    @Override
    public void succgetredpacketStatus(ArticleInfo item, int pos, int redbag_id, String id) {
        if (redbag_id==4){
            presenter.getRedBagDetail(item,pos);
        } else {
            item.setRed_bag_status(redbag_id);
            item.setRec_bag_status_desc(id);
            notifyDataSetChanged();
            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
            intent.putExtra("red_id",""+item.getRed_id());
            intent.putExtra("pic",""+item.getRed_bag_owner_pic());
            intent.putExtra("nickname",""+item.getRed_bag_owner());
            intent.putExtra("content",""+item.getRed_bag_desc());
            mActivity.startActivity(intent);
        }
    }

    /**
     * Acts only when the stored is_send_red_bag is 1 and the user is logged in; otherwise nothing
     * is shown. If price is at least min, the user is first asked to send a packet, and confirming
     * posts OpenRedPacketDialog(1, price, min, max). Otherwise a confirm dialog opens the packet
     * through openRedpacket. Example: price 50 and min 100 lead to the open dialog.
     */
    @Override
    public void succgetRedBagDetail(final ArticleInfo item, final int pos, final int price, final int min, final int max) {
        int is_send_red_bag = SpUtils.getInstance(mActivity).getKeyInt("is_send_red_bag", 0);
        boolean LoginState = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);

        if (is_send_red_bag==1&&LoginState){
            if (price>=min){
                /**
                 * 1.金币足够，发放红包
                 */
                DialogHelper.showTwoChoiceDialog(mActivity, "", "你有一个红包，发放后再抢好友红包", "取消", "发红包", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        EventBus.getDefault().post(new RefreshEvent.OpenRedPacketDialog(1,price,min,max));
                    }
                });
            } else {
                DialogHelper.showSureOpenRedPacket(mActivity.getSupportFragmentManager(), mActivity, item.getRed_bag_owner_pic(), item.getRed_bag_owner(), item.getRed_bag_desc(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.openRedpacket(item,pos,item.getRed_id(),item.getAuthor_circle_id());
                    }
                });
            }
        }
    }

    /**
     * Maps the open result onto the item. error_code 0 sets status 3 with the returned desc and
     * shows the coin amount with a link to the result screen. -2 sets status 1, -3 sets 3 and -4
     * sets 2, each with error_msg as text. -8 only shows the message. The list is then refreshed
     * whenever there is a response, so convert repaints the box from the new status.
     */
    @Override
    public void succopenRedpacket(ArticleInfo item, int pos, JSONObject response) {
        if (response != null) {
            int error_code = response.optInt("error_code");
            String id = response.optString("error_msg");
            if (error_code == 0) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int coin = data.optInt("coin");
                    String desc = data.optString("desc");
                    item.setRed_bag_status(3);
                    item.setRec_bag_status_desc(desc);

                    DialogHelper.showSuccOpenTuiRedPacket(mActivity.getSupportFragmentManager(), mActivity, item.getRed_bag_owner_pic(), item.getRed_bag_owner(), item.getRed_bag_desc(), coin, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
                            intent.putExtra("red_id",""+item.getRed_id());
                            intent.putExtra("pic",""+item.getRed_bag_owner_pic());
                            intent.putExtra("nickname",""+item.getRed_bag_owner());
                            intent.putExtra("content",""+item.getRed_bag_desc());
                            mActivity.startActivity(intent);

                        }
                    });
                }
            } else if (error_code == -2) {
                item.setRed_bag_status(1);
                item.setRec_bag_status_desc(id);
            } else if (error_code == -3) {
                item.setRed_bag_status(3);
                item.setRec_bag_status_desc(id);
            } else if (error_code == -4) {
                item.setRed_bag_status(2);
                item.setRec_bag_status_desc(id);
            } else if (error_code == -8){
                DialogHelper.showRemindDialog(mActivity, "", id, "知道了", null);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * After an egg is looked at, is_look is set to 1 on the row so the next bind shows the content
     * instead of the open button. An invalid position changes nothing.
     */
    @Override
    public void succlookEasterEgg(int pos) {
        if (getData()!=null&&getData().size()>pos){
            ArticleInfo item = (ArticleInfo) getData().get(pos);
            if (item!=null){
                item.setIs_look(1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the paid egg dialog with the egg's coin price and the length value. Its first button
     * calls lookEasterEgg with 0 and its second with 1, for the same egg, poster and row.
     */
    @Override
    public void succgetEggCoupons(final int length, final ArticleInfo item, final int pos) {
        DialogHelper.showOpenEgg(mActivity.getSupportFragmentManager(), mActivity, item.getEgg_list().getEgg_coin(), length, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(item.getEgg_list().getEgg_id(), 0, item.getRec_uid(), pos);
            }
        }, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(item.getEgg_list().getEgg_id(), 1, item.getRec_uid(), pos);
            }
        });
    }

    @Override
    public void dealNoNet() {

    }

    /**
     * Applies a like change: zan 1 adds one to zan_num, any other value subtracts one. Example: 3
     * likes with zan 1 become 4. A RefreshLikeState event with the circle id, 2 and 1 or 0 is
     * posted first so other listeners can follow, then is_zan is stored and the list refreshed.
     */
    @Override
    public void succzan(ArticleInfo item, int pos, int zan, ImageView goodPic) {
        if (item != null) {
            int num = item.getZan_num();
            if (zan == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(item.getCircle_id(), 2, 1));

                item.setZan_num(num + 1);
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(item.getCircle_id(), 2, 0));
                item.setZan_num(num - 1);
            }

            item.setIs_zan(zan);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks gift i as added on the item and refreshes the list. It then updates the views of the
     * still-open large gift dialog: the description reads "已添加" at 14 sp in grey, and the status
     * and the view are hidden. An index outside the gift list changes nothing.
     */
    @Override
    public void succaddGift(TextView status, View view, TextView desc, ArticleInfo item, int pos, int i) {
        if (item!=null&&item.getGift_list().size()>i){
            ListGiftInfo info = item.getGift_list().get(i);
            info.setIs_add(1);
            item.getGift_list().set(i,info);
            notifyDataSetChanged();
            desc.setText("已添加");
            desc.setTextSize(14);
            desc.setTextColor(mActivity.getResources().getColor(R.color.color_969697));
            status.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }
}
