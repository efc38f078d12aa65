/*
 * Binds the rows of one category's discovery feed in a ListView. It also acts as the view that a
 * HomeAdapterPresent reports back to. getItemViewType maps each ArticleInfo to one of five row
 * layouts, and getView reuses or inflates a view whose holder is stored under a per-layout tag,
 * then fills it and attaches click handlers. Tapping an article records it as read and hands off
 * to WebCheckToken; tapping an interested button goes to the presenter. succbeInterestedCommit and
 * succCommitcommentsInter edit articleList and call notifyDataSetChanged, so the next bind shows
 * the new state. The category id and name given at construction go with the open, interest,
 * refresh and see-more actions.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.activity.FindActivity;
import com.belrara.tuitui.modules.home.activity.RecommendFriendActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.belrara.tuitui.view.TouchEventRelativeLayout;
import com.belrara.tuitui.view.WarpLinearLayout;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.TextUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the list adapter and the HomeAdapterView, so presenter calls made from row click
 * handlers end in the succ and error methods further down. The constructor hands mData to the base
 * adapter and also keeps the same list object as articleList, so both start out reading the same
 * rows.
 */
public class FindListAdapter extends BaseMVPAdapter<HomeAdapterView, HomeAdapterPresent, ArticleInfo> implements HomeAdapterView {
    /**
     * Activity passed to CodeUtil for error and login handling and to WebCheckToken when opening
     * articles; errorDealCode also calls its own dealCode for code 401.
     */
    FindActivity mActivity;
    /**
     * Same list object given to the base adapter in the constructor; getItemViewType and the two
     * success callbacks read and edit it, while getView reads rows through getItem.
     */
    List<ArticleInfo> articleList;
    /**
     * Category id: sent as cid in interest requests when it is non-empty, passed as category_id to
     * the see-more screen, and joined after "4_" as the source string when opening articles and
     * videos, as well as carried by the refresh event.
     */
    private String cate_ids;
    /**
     * Category name, only forwarded to the see-more screen as the cate_name extra.
     */
    private String cate_name;

    /**
     * Returns the list that the success callbacks edit in place.
     */
    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    /**
     * Replaces only this field's reference; the success callbacks pass back the same list they
     * just edited, so the reference does not change in practice.
     */
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    /**
     * Layout ids returned by getItemViewType and used as switch cases in getView; they must stay
     * within 0..4 because getViewTypeCount reports 5 and ListView keeps one recycle pool per id.
     */
    private static final int TYPE_0 = 0;      //推荐用户
    private static final int TYPE_1 = 1;      //文章图片类型
    private static final int TYPE_2 = 2;      //单图或无图类型
    private static final int TYPE_3 = 3;        //大图类型
    private static final int TYPE_4 = 4; // 视频


    /**
     * Same object as mActivity, held as a Context for inflating layouts, reading resources,
     * loading images and starting activities.
     */
    Context mContext;
    /**
     * Pixel sizes worked out once in the constructor: the pair of images in two-image rows, the
     * single thumbnail in single-image rows, and a full-width large image.
     */
    private int twoorthird_width = 0;
    private int twoorthird_height = 0;
    private int one_width = 0;
    private int one_height = 0;
    private int big_width = 0;
    private int big_height = 0;

    /**
     * Works out image sizes from the screen width once, so each bind only copies them into
     * LayoutParams. Example with a screen 1080 px wide and dip2px(20) returning 60: itemWigth is
     * 1020, each image of the pair is 510 by 340, the single thumbnail is 331 by 218, and the
     * large image is 1020 by 680.
     */
    public FindListAdapter(FindActivity mActivity, int layoutId, List<ArticleInfo> mData, String cate_ids, String cate_name) {
        super(mActivity, layoutId, mData);
        this.mActivity = mActivity;
        mContext = mActivity;
        this.articleList = mData;
        this.cate_ids = cate_ids;
        this.cate_name = cate_name;
        // The 20 dp taken off the screen width is the horizontal room left around the pair and the
        // large image.
        int screenWigth = StringUtils.getScreenWidth(mContext);
        int itemWigth = screenWigth - ImageUtil.dip2px(mContext, 20);
        twoorthird_width = itemWigth / 2;
        twoorthird_height = itemWigth / 3;
        // Scales a width of 115 on a 375-wide reference to this screen, then keeps a 115:76 ratio
        // for the height, with integer division at each step: 115*1080/375 = 331, then 331*76/115
        // = 218.
        one_width = 115 * screenWigth / 375;
        one_height = one_width * 76 / 115;
        big_width = screenWigth - ImageUtil.dip2px(mContext, 20);
        // Divides before multiplying, so the remainder is dropped first: a width of 1021 gives
        // 340*2 = 680 rather than 680.67.
        big_height = big_width / 3 * 2;

    }


    /**
     * Must equal the number of TYPE_ ids, because ListView keeps a separate pool of recycled views
     * for each type it is told about.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(final int position) {
        // The server type is checked before the images, so types 99, 98 and 4 always get their
        // fixed layouts whatever images they carry. Any other type gets TYPE_1 with two or more
        // images and TYPE_2 with zero, one or a null image list. Example: type 98 with 3 images
        // gives TYPE_3, while another type with 3 images gives TYPE_1 and with 1 image gives
        // TYPE_2.
        if (articleList.get(position).getType() == 99) {
            //推荐用户
            return TYPE_0;
        } else if (articleList.get(position).getType() == 98) {
            //大图
            return TYPE_3;
        } else if (articleList.get(position).getType() == 4) {
            //视频
            return TYPE_4;
        } else if (articleList.get(position).getArticle_imgs() != null && articleList.get(position).getArticle_imgs().size() > 1) {

            //多图
            return TYPE_1;
        } else {

            //单图或无图
            return TYPE_2;
        }
    }



    /**
     * 发现页列表的五种样式（推荐用户、多图、单图或无图、大图、视频）
     */
    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        // After the two switches only the holder that matches type is non-null; the others are set
        // to null in every case so the final locals are definitely assigned before the closures
        // below capture them.
        final ViewHolder_findtype_0 typeHolder_0;
        final ViewHolder_findtype_1 typeHolder_1;
        final ViewHolder_findtype_2 typeHolder_2;
        final ViewHolder_findtype_3 typeHolder_3;
        final ViewHolder_findtype_4 typeHolder_4;
        // Computed from the same position, so it matches the pool the recycled view came from.
        int type = getItemViewType(position);
        // ListView hands back a recycled view from this type's pool, so the holder stored under
        // this type's tag id is present and of the matching class.
        if (view != null) {
            switch (type) {
                case TYPE_0:
                    typeHolder_0 = (ViewHolder_findtype_0) view.getTag(R.id.find_type_0);
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_1:

                    typeHolder_0 = null;
                    typeHolder_1 = (ViewHolder_findtype_1) view.getTag(R.id.find_type_1);
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_2:

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = (ViewHolder_findtype_2) view.getTag(R.id.find_type_2);
                    typeHolder_3 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_3:

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = (ViewHolder_findtype_3) view.getTag(R.id.find_type_3);
                    typeHolder_4 = null;
                    break;
                case TYPE_4:

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = (ViewHolder_findtype_4) view.getTag(R.id.find_type_4);
                    break;
                default:
                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
            }
        } else {
            //缓存为空的时候
            switch (type) {
                // Inflates the recommend-users layout and caches the three person slots and the
                // see-more button in a new holder, so later binds skip findViewById.
                case TYPE_0:
                    typeHolder_0 = new ViewHolder_findtype_0();
                    // Inflated without a parent; the ListView gives it layout params when it
                    // attaches the returned view.
                    view = View.inflate(mContext, R.layout.item_find_type0, null);

                    typeHolder_0.rl_people_one = view.findViewById(R.id.rl_people_one);
                    typeHolder_0.rl_people_two = view.findViewById(R.id.rl_people_two);
                    typeHolder_0.rl_people_three = view.findViewById(R.id.rl_people_three);
                    typeHolder_0.userhead_1 = view.findViewById(R.id.userhead_1);
                    typeHolder_0.userhead_2 = view.findViewById(R.id.userhead_2);
                    typeHolder_0.userhead_3 = view.findViewById(R.id.userhead_3);
                    typeHolder_0.username_1 = view.findViewById(R.id.username_1);
                    typeHolder_0.username_2 = view.findViewById(R.id.username_2);
                    typeHolder_0.username_3 = view.findViewById(R.id.username_3);
                    typeHolder_0.count_1 = view.findViewById(R.id.count_1);
                    typeHolder_0.count_2 = view.findViewById(R.id.count_2);
                    typeHolder_0.count_3 = view.findViewById(R.id.count_3);
                    typeHolder_0.tv_status_1 = view.findViewById(R.id.tv_status_1);
                    typeHolder_0.tv_status_2 = view.findViewById(R.id.tv_status_2);
                    typeHolder_0.tv_status_3 = view.findViewById(R.id.tv_status_3);
                    typeHolder_0.tv_seemore = view.findViewById(R.id.tv_seemore);

                    // Each type stores its holder under its own resource-id key, so the cast in
                    // the reuse branch always reads a holder of the expected class.
                    view.setTag(R.id.find_type_0, typeHolder_0);

                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_1:

                    typeHolder_1 = new ViewHolder_findtype_1();
                    // Two-image article layout; its holder caches a second image view as well as
                    // the nested comment list and pull-refresh strip.
                    view = View.inflate(mContext, R.layout.item_find_article_type1, null);
                    typeHolder_1.article_people_num = view.findViewById(R.id.article_people_num);
                    typeHolder_1.article_title = view.findViewById(R.id.article_title);
                    typeHolder_1.article_time = view.findViewById(R.id.article_time);
                    typeHolder_1.article_source = view.findViewById(R.id.article_source);
                    typeHolder_1.list_comments = view.findViewById(R.id.list_comment);
                    typeHolder_1.article_pull_re = view.findViewById(R.id.article_pull_re);
                    typeHolder_1.top = view.findViewById(R.id.top);
                    typeHolder_1.ll_click = view.findViewById(R.id.ll_click);
                    typeHolder_1.article_pic_one = view.findViewById(R.id.article_pic_one);
                    typeHolder_1.article_pic_two = view.findViewById(R.id.article_pic_two);
                    view.setTag(R.id.find_type_1, typeHolder_1);

                    typeHolder_0 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;

                    break;
                case TYPE_2:

                    // Single-image or no-image article layout, with one thumbnail view and a
                    // nested comment list.
                    typeHolder_2 = new ViewHolder_findtype_2();
                    view = View.inflate(mContext, R.layout.item_find_article_type2, null);
                    typeHolder_2.article_people_num = view.findViewById(R.id.article_people_num);
                    typeHolder_2.article_title = view.findViewById(R.id.article_title);
                    typeHolder_2.article_time = view.findViewById(R.id.article_time);
                    typeHolder_2.article_source = view.findViewById(R.id.article_source);
                    typeHolder_2.list_comments = view.findViewById(R.id.list_comment);
                    typeHolder_2.article_pull_re = view.findViewById(R.id.article_pull_re);
                    typeHolder_2.top = view.findViewById(R.id.top);
                    typeHolder_2.ll_click = view.findViewById(R.id.ll_click);
                    typeHolder_2.article_pic_one = view.findViewById(R.id.article_pic_one);
                    view.setTag(R.id.find_type_2, typeHolder_2);

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_3:

                    // Large-image layout; TYPE_4 below looks up the same set of view ids in its
                    // own layout.
                    typeHolder_3 = new ViewHolder_findtype_3();
                    view = View.inflate(mContext, R.layout.item_find_article_type3, null);
                    typeHolder_3.article_people_num = view.findViewById(R.id.article_people_num);
                    typeHolder_3.article_title = view.findViewById(R.id.article_title);
                    typeHolder_3.article_time = view.findViewById(R.id.article_time);
                    typeHolder_3.tv_article_top = view.findViewById(R.id.tv_article_top);
                    typeHolder_3.article_source = view.findViewById(R.id.article_source);
                    typeHolder_3.article_pic_one_grid = view.findViewById(R.id.article_pic_one_grid);
                    typeHolder_3.article_pic_one = view.findViewById(R.id.article_pic_one);
                    typeHolder_3.ll_click = view.findViewById(R.id.ll_click);
                    typeHolder_3.article_pull_re = view.findViewById(R.id.article_pull_re);
                    typeHolder_3.top = view.findViewById(R.id.top);
                    view.setTag(R.id.find_type_3, typeHolder_3);

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_4 = null;
                    break;
                case TYPE_4:

                    // Video layout, bound the same way as the large-image layout apart from its
                    // cover image and click target.
                    typeHolder_4 = new ViewHolder_findtype_4();
                    view = View.inflate(mContext, R.layout.item_find_article_type4, null);
                    typeHolder_4.article_people_num = view.findViewById(R.id.article_people_num);
                    typeHolder_4.article_title = view.findViewById(R.id.article_title);
                    typeHolder_4.article_time = view.findViewById(R.id.article_time);
                    typeHolder_4.tv_article_top = view.findViewById(R.id.tv_article_top);
                    typeHolder_4.article_source = view.findViewById(R.id.article_source);
                    typeHolder_4.article_pic_one_grid = view.findViewById(R.id.article_pic_one_grid);
                    typeHolder_4.article_pic_one = view.findViewById(R.id.article_pic_one);
                    typeHolder_4.ll_click = view.findViewById(R.id.ll_click);
                    typeHolder_4.article_pull_re = view.findViewById(R.id.article_pull_re);
                    typeHolder_4.top = view.findViewById(R.id.top);
                    view.setTag(R.id.find_type_4, typeHolder_4);

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    break;

                default:

                    typeHolder_0 = null;
                    typeHolder_1 = null;
                    typeHolder_2 = null;
                    typeHolder_3 = null;
                    typeHolder_4 = null;
            }

        }
        //填充数据
        final ArticleInfo articleInfo = getItem(position);
        // Fills the row by type. Every handler made here captures this row's articleInfo and
        // position and replaces the listener left from the view's previous row, so a recycled view
        // never acts on stale data.
        switch (type) {
            case TYPE_0:
                // All three slots are hidden first, so a recycled row whose new list has fewer
                // people does not keep showing people from an earlier row. The loop then shows one
                // slot per entry, up to three; entries after index 2 are skipped.
                typeHolder_0.rl_people_one.setVisibility(View.GONE);
                typeHolder_0.rl_people_two.setVisibility(View.GONE);
                typeHolder_0.rl_people_three.setVisibility(View.GONE);
                // A null or empty recommend list leaves all three slots hidden and skips the
                // see-more listener as well.
                if (articleInfo.getRecommend_list() != null && articleInfo.getRecommend_list().size() > 0) {
                    for (int i = 0; i < articleInfo.getRecommend_list().size(); i++) {
                        if (i == 0) {
                            typeHolder_0.rl_people_one.setVisibility(View.VISIBLE);
                            final QyFindPeople.PeopleInfo info = articleInfo.getRecommend_list().get(i);
                            GlideUtil.setImage(mContext, info.getPic(), typeHolder_0.userhead_1, "");
                            typeHolder_0.username_1.setText(info.getNickname());
                            // Shows the interested count followed by its label.
                            typeHolder_0.count_1.setText(info.getAttn_d_times() + "人感兴趣");
                            // is_attn 0 gets the wider white-on-accent button and 1 the narrower
                            // grey one; any other value leaves the text, padding and style from
                            // the previous bind of this view.
                            if (info.getIs_attn() == 0) {
                                typeHolder_0.tv_status_1.setText("感兴趣");
                                typeHolder_0.tv_status_1.setPadding(ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_1.setTextColor(mContext.getResources().getColor(R.color.white));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.navbg_4dp);
                                typeHolder_0.tv_status_1.setBackground(drawable);
                            } else if (info.getIs_attn() == 1) {
                                typeHolder_0.tv_status_1.setText("已感兴趣");
                                typeHolder_0.tv_status_1.setPadding(ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_1.setTextColor(mContext.getResources().getColor(R.color.color_969697));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp);
                                typeHolder_0.tv_status_1.setBackground(drawable);
                            }

                            // Opens the user's page, passing the uid as a string extra.
                            typeHolder_0.userhead_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, UserRecActivity.class);
                                    intent.putExtra("userUid", "" + info.getUid());
                                    mContext.startActivity(intent);
                                }
                            });

                            // Acts only when the stored LoginState flag is true; a logged-out user
                            // goes to CodeUtil.dealCode with 601. A person already marked (is_attn
                            // not 0) makes the tap do nothing. Otherwise it builds a one-object
                            // JSON array holding type 1 and, when cate_ids is non-empty, cid, and
                            // asks the presenter to commit it for slot 0.
                            typeHolder_0.tv_status_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        if (info.getIs_attn() != 0) {
                                            return;
                                        }
                                        JSONArray jsonArray = new JSONArray();
                                        JSONObject jsonObject = new JSONObject();
                                        // Kept the same as the type put in the JSON;
                                        // succbeInterestedCommit treats "1" as adding interest and
                                        // any other value as removing it.
                                        String type = "1";
                                        try {
                                            if (!StringUtils.isNullOrEmpty(cate_ids)) {
                                                jsonObject.put("cid", cate_ids);
                                            }
                                            if (info.getIs_attn() == 0) {
                                                jsonObject.put("type", 1);
                                                type = "1";
                                            } else {
                                                jsonObject.put("type", 2);
                                                type = "2";
                                            }
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // position is the feed row here (this is getView's
                                        // position) and 0 the slot; succbeInterestedCommit takes a
                                        // row index and a slot index of the same form to find the
                                        // person it updates.
                                        presenter.beInterestedCommit(position, "" + info.getUid(), jsonArray, 0, type);
                                    } else {
                                        // Shared response for a logged-out tap on any of the three
                                        // buttons and on see-more.
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                }
                            });
                        } else if (i == 1) {
                            // Second slot: same binding as the first, for entry 1, using slot
                            // index 1 in the commit.
                            typeHolder_0.rl_people_two.setVisibility(View.VISIBLE);
                            final QyFindPeople.PeopleInfo info = articleInfo.getRecommend_list().get(i);
                            GlideUtil.setImage(mContext, info.getPic(), typeHolder_0.userhead_2, "");
                            typeHolder_0.username_2.setText(info.getNickname());
                            typeHolder_0.count_2.setText(info.getAttn_d_times() + "人感兴趣");
                            if (info.getIs_attn() == 0) {
                                typeHolder_0.tv_status_2.setText("感兴趣");
                                typeHolder_0.tv_status_2.setPadding(ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_2.setTextColor(mContext.getResources().getColor(R.color.white));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.navbg_4dp);
                                typeHolder_0.tv_status_2.setBackground(drawable);
                            } else if (info.getIs_attn() == 1) {
                                typeHolder_0.tv_status_2.setText("已感兴趣");
                                typeHolder_0.tv_status_2.setPadding(ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_2.setTextColor(mContext.getResources().getColor(R.color.color_969697));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp);
                                typeHolder_0.tv_status_2.setBackground(drawable);
                            }

                            typeHolder_0.userhead_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, UserRecActivity.class);
                                    intent.putExtra("userUid", "" + info.getUid());
                                    mContext.startActivity(intent);
                                }
                            });
                            // Same rules as the first slot's button: logged in, not yet marked,
                            // optional cid, then commit with slot index 1.
                            typeHolder_0.tv_status_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        if (info.getIs_attn() != 0) {
                                            return;
                                        }
                                        JSONArray jsonArray = new JSONArray();
                                        JSONObject jsonObject = new JSONObject();
                                        String type = "1";
                                        try {
                                            if (!StringUtils.isNullOrEmpty(cate_ids)) {
                                                jsonObject.put("cid", cate_ids);
                                            }
                                            if (info.getIs_attn() == 0) {
                                                jsonObject.put("type", 1);
                                                type = "1";
                                            } else {
                                                jsonObject.put("type", 2);
                                                type = "2";
                                            }
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        presenter.beInterestedCommit(position, "" + info.getUid(), jsonArray, 1, type);
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                }
                            });

                        } else if (i == 2) {
                            // Third slot: same binding for entry 2, committing with slot index 2;
                            // entries after this one are never shown.
                            typeHolder_0.rl_people_three.setVisibility(View.VISIBLE);
                            final QyFindPeople.PeopleInfo info = articleInfo.getRecommend_list().get(i);
                            GlideUtil.setImage(mContext, info.getPic(), typeHolder_0.userhead_3, "");
                            typeHolder_0.username_3.setText(info.getNickname());
                            typeHolder_0.count_3.setText(info.getAttn_d_times() + "人感兴趣");
                            if (info.getIs_attn() == 0) {
                                typeHolder_0.tv_status_3.setText("感兴趣");
                                typeHolder_0.tv_status_3.setPadding(ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_3.setTextColor(mContext.getResources().getColor(R.color.white));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.navbg_4dp);
                                typeHolder_0.tv_status_3.setBackground(drawable);
                            } else if (info.getIs_attn() == 1) {
                                typeHolder_0.tv_status_3.setText("已感兴趣");
                                typeHolder_0.tv_status_3.setPadding(ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2));
                                typeHolder_0.tv_status_3.setTextColor(mContext.getResources().getColor(R.color.color_969697));
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp);
                                typeHolder_0.tv_status_3.setBackground(drawable);
                            }

                            typeHolder_0.userhead_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, UserRecActivity.class);
                                    intent.putExtra("userUid", "" + info.getUid());
                                    mContext.startActivity(intent);
                                }
                            });
                            // Same rules as the other buttons, committing with slot index 2.
                            typeHolder_0.tv_status_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        if (info.getIs_attn() != 0) {
                                            return;
                                        }
                                        JSONArray jsonArray = new JSONArray();
                                        JSONObject jsonObject = new JSONObject();
                                        String type = "1";
                                        try {
                                            if (!StringUtils.isNullOrEmpty(cate_ids)) {
                                                jsonObject.put("cid", cate_ids);
                                            }
                                            if (info.getIs_attn() == 0) {
                                                jsonObject.put("type", 1);
                                                type = "1";
                                            } else {
                                                jsonObject.put("type", 2);
                                                type = "2";
                                            }
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        presenter.beInterestedCommit(position, "" + info.getUid(), jsonArray, 2, type);
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                }
                            });
                        }
                    }
                    // Set once per bind, after the slots, whatever the number of people. The
                    // 3-second guard is checked only after login, so a logged-out tap does not
                    // start the window. On success it opens the recommended-friends screen with
                    // type "2" and this category's id and name.
                    typeHolder_0.tv_seemore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                if (isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, RecommendFriendActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("category_id", cate_ids);
                                intent.putExtra("cate_name", cate_name);
                                mContext.startActivity(intent);
                            } else {
                                CodeUtil.dealCode(mActivity, 601, "");
                            }
                        }
                    });
                }

                break;
            case TYPE_1:
                // top stays hidden on every row, first or not.
                if (position == 0) {
                    typeHolder_1.top.setVisibility(View.GONE);
                } else {
                    typeHolder_1.top.setVisibility(View.GONE);
                }
                // Builds a new nested adapter over this article's comment list on every bind.
                // Inside onBind, position is the comment's index in getCmt_list and shadows the
                // row position.
                typeHolder_1.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(final int position, final CmtlistInfo cmtlistInfo, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        // The first comment shows the top spacers and the last shows the bottom
                        // one, so a single comment shows all three. Example: with 3 comments,
                        // index 0 gets the top ones, index 2 the bottom one and index 1 none.
                        if (position == 0) {
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0 && position == articleInfo.getCmt_list().size() - 1) {
                            space_bottom.setVisibility(View.VISIBLE);
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        final TextView tv = (TextView) holder.getView(R.id.tv_leave_content);
                        final LinearLayout parent = (LinearLayout) holder.getView(R.id.ll_parent);

                        // A comment that replies to someone, with a reply nickname and uid, is
                        // built as its author, the reply marker, then the target nickname between
                        // # signs, then the text, and passed to reviewPeople. Otherwise it becomes
                        // "nickname: text" for reviewArticle.
                        if (!StringUtils.isEmpty(cmtlistInfo.getF_nickname()) && !StringUtils.isNullOrEmpty("" + cmtlistInfo.getF_uid())) {

                            tv.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, cmtlistInfo.getNickname() + "@回复" + "#" + cmtlistInfo.getF_nickname() + "#" + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getF_uid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));

                        } else {
                            tv.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, cmtlistInfo.getNickname() + ": " + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        }
                        // A transparent highlight hides the tap highlight on clickable spans, and
                        // the movement method is set so those spans can receive taps.
                        tv.setHighlightColor(Color.TRANSPARENT);
                        tv.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        final WarpLinearLayout ll_cmm_imgs = (WarpLinearLayout) holder.getView(R.id.ll_cmm_imgs);
                        // Clears pictures from this nested item's previous bind before adding the
                        // pictures of the current comment.
                        ll_cmm_imgs.removeAllViews();
                        // A null or empty picture list hides the picture strip instead.
                        if (articleInfo.getCmt_list().get(position).getCommentPicInfos() != null && articleInfo.getCmt_list().get(position).getCommentPicInfos().size() > 0) {
                            ll_cmm_imgs.setVisibility(View.VISIBLE);
                            for (int k = 0; k < articleInfo.getCmt_list().get(position).getCommentPicInfos().size(); k++) {
                                ImageView img = new ImageView(mActivity);
                                final CommentPicInfo picInfo = articleInfo.getCmt_list().get(position).getCommentPicInfos().get(k);
                                // Width in dp keeps the picture's aspect ratio at a fixed 50 dp
                                // height, clamped to 25..100, with 50 used when the height is 0 so
                                // there is no division by zero. Examples: 400x300 gives 50*400/300
                                // = 66; 100x400 gives 12, raised to 25; 1000x200 gives 250,
                                // lowered to 100.
                                int iii = picInfo.getSize().getH() == 0 ? 50 : 50 * picInfo.getSize().getW() / picInfo.getSize().getH();
                                if (iii < 25) {
                                    iii = 25;
                                }
                                if (iii > 100) {
                                    iii = 100;
                                }

                                // The clamped width and the 50 dp height are turned into pixels
                                // just before the view is sized.
                                LinearLayout.LayoutParams imgLayoutParmas = new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, iii), ImageUtil.dip2px(mContext, 50));
                                img.setLayoutParams(imgLayoutParmas);
                                // A null size passes an empty string as the last GlideUtil
                                // argument.
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), img, picInfo.getSize() == null ? "" : picInfo.getSize().getF());
                                ll_cmm_imgs.addView(img);
                                // Copy of k that the click listener can capture; the pager opens
                                // at this picture.
                                final int finalK = k;
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Rebuilds the full, show and size lists in picture order
                                        // at tap time, so image_index k points at the tapped
                                        // picture in each list.
                                        ArrayList<String> imgUrls = new ArrayList<>();
                                        ArrayList<String> s_imgUrls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>();

                                        for (int m = 0; m < articleInfo.getCmt_list().get(position).getCommentPicInfos().size(); m++) {
                                            imgUrls.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getUrl());
                                            s_imgUrls.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getSize());
                                        }
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        // 图片的原地址
                                        intent.putExtra("image_index", finalK);
                                        intent.putStringArrayListExtra("image_urls", imgUrls);
                                        // 小图地址
                                        intent.putStringArrayListExtra("s_image_urls", s_imgUrls);
                                        // Sizes are passed as a Parcelable list, so each size
                                        // object must be Parcelable for the intent extra to work.
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            ll_cmm_imgs.setVisibility(View.GONE);
                        }
                    }
                });
                // pull_state 0 shows the pull-refresh strip, and any other value hides it.
                if (articleInfo.getPull_state() == 0) {
                    typeHolder_1.article_pull_re.setVisibility(View.VISIBLE);
                } else {
                    typeHolder_1.article_pull_re.setVisibility(View.GONE);
                }
                // Holds for TYPE_1 rows, which getItemViewType chose for having more than one
                // image. Both images share one LayoutParams object sized from the constructor, and
                // only the first two images are shown.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 1) {
                    ViewGroup.LayoutParams params = typeHolder_1.article_pic_one.getLayoutParams();
                    params.width = twoorthird_width;
                    params.height = twoorthird_height;
                    typeHolder_1.article_pic_one.setLayoutParams(params);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), typeHolder_1.article_pic_one, articleInfo.getArticle_imgs().get(0).getSize() == null ? "" : articleInfo.getArticle_imgs().get(0).getSize().getF());

                    typeHolder_1.article_pic_two.setLayoutParams(params);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), typeHolder_1.article_pic_two, articleInfo.getArticle_imgs().get(1).getSize() == null ? "" : articleInfo.getArticle_imgs().get(1).getSize().getF());

                }
                // TYPE_1 reads read state from the in-memory isread flag, while the other article
                // types read the stored article_map.
                if (articleInfo.isread()) {
                    typeHolder_1.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                } else {
                    typeHolder_1.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_000000));
                }
                // Debug builds append the article id in parentheses after the converted title.
                if (Constants.DEBUG_MODE) {
                    typeHolder_1.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()) + "(" + articleInfo.getAid() + ")");
                } else {
                    typeHolder_1.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()));
                }
                // Time text is used as the server sends it.
                typeHolder_1.article_time.setText(articleInfo.getShow_time());

                typeHolder_1.article_pull_re.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posted as sticky, so EventBus also delivers it to subscribers that
                        // register after the tap.
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshOrScroll(1, cate_ids, 0));
                    }
                });
                /*
                 * 点击到文章详情
                 */
                final ViewHolder_findtype_1 finalTypeHolder_11 = typeHolder_1;
                // Uses HomeUtil's click guard, not this adapter's isFastClick. The image list is
                // read without a null check, relying on this row type having more than one image.
                // It marks the row read and greys the title at once, then passes the article id,
                // code, URL, title, first thumbnail and tap point to WebCheckToken.checkHttp, with
                // "4_" plus the category id as the source.
                typeHolder_1.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (HomeUtil.getHomeUtil().isFastClick()) {
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String img_url = "";
                        if (articleInfo.getArticle_imgs().size() > 0) {
                            img_url = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }

                        // Sets the flag on the shared ArticleInfo, so the row stays grey when it
                        // is re-bound without any store read.
                        articleInfo.setIsread(true);
                        finalTypeHolder_11.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                        LogUtil.e("findListAdapter---:" + position);
                        webCheckToken.checkHttp(mActivity, "4_" + cate_ids, position, articleInfo.getAid(), "0", "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), img_url, x, y);
                    }
                });
                // Source names longer than 6 characters are cut to 6 plus "...", so "ABCDEFGH"
                // shows "ABCDEF..."; the other article types allow 10. A null or empty name shows
                // two spaces.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if (articleInfo.getSource_name().length() <= 6) {
                        typeHolder_1.article_source.setText(articleInfo.getSource_name());
                    } else {
                        typeHolder_1.article_source.setText(articleInfo.getSource_name().substring(0, 6) + "...");
                    }
                } else {
                    typeHolder_1.article_source.setText("  ");
                }
                // The recommend count shows as the number with a suffix only when it is above 0; 0
                // or less hides the view.
                if (articleInfo.getRec_d_times() > 0) {
                    typeHolder_1.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    typeHolder_1.article_people_num.setVisibility(View.VISIBLE);
                } else {
                    typeHolder_1.article_people_num.setVisibility(View.GONE);
                }

                break;
            case TYPE_2:

                // Same nested comment binding as TYPE_1; here too position means the comment index
                // inside onBind.
                typeHolder_2.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(final int position, final CmtlistInfo cmtlistInfo, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        if (position == 0) {
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0 && position == articleInfo.getCmt_list().size() - 1) {
                            space_bottom.setVisibility(View.VISIBLE);
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        final TextView tv = (TextView) holder.getView(R.id.tv_leave_content);
                        final LinearLayout parent = (LinearLayout) holder.getView(R.id.ll_parent);

                        if (!StringUtils.isEmpty(cmtlistInfo.getF_nickname()) && !StringUtils.isNullOrEmpty("" + cmtlistInfo.getF_uid())) {

                            tv.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, cmtlistInfo.getNickname() + "@回复" + "#" + cmtlistInfo.getF_nickname() + "#" + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getF_uid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));

                        } else {
                            tv.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, cmtlistInfo.getNickname() + ": " + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        }
                        tv.setHighlightColor(Color.TRANSPARENT);
                        tv.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        final WarpLinearLayout ll_cmm_imgs = (WarpLinearLayout) holder.getView(R.id.ll_cmm_imgs);
                        ll_cmm_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(position).getCommentPicInfos() != null && articleInfo.getCmt_list().get(position).getCommentPicInfos().size() > 0) {
                            ll_cmm_imgs.setVisibility(View.VISIBLE);
                            for (int k = 0; k < articleInfo.getCmt_list().get(position).getCommentPicInfos().size(); k++) {
                                ImageView img = new ImageView(mActivity);
                                final CommentPicInfo picInfo = articleInfo.getCmt_list().get(position).getCommentPicInfos().get(k);
                                int iii = picInfo.getSize().getH() == 0 ? 50 : 50 * picInfo.getSize().getW() / picInfo.getSize().getH();
                                if (iii < 25) {
                                    iii = 25;
                                }
                                if (iii > 100) {
                                    iii = 100;
                                }

                                LinearLayout.LayoutParams imgLayoutParmas = new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, iii), ImageUtil.dip2px(mContext, 50));
                                img.setLayoutParams(imgLayoutParmas);
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), img, picInfo.getSize().getF());
                                ll_cmm_imgs.addView(img);
                                final int finalK = k;
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<String> imgUrls = new ArrayList<>();
                                        ArrayList<String> s_imgUrls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>();

                                        for (int m = 0; m < articleInfo.getCmt_list().get(position).getCommentPicInfos().size(); m++) {
                                            imgUrls.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getUrl());
                                            s_imgUrls.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(position).getCommentPicInfos().get(m).getSize());
                                        }
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        // 图片的原地址
                                        intent.putExtra("image_index", finalK);
                                        intent.putStringArrayListExtra("image_urls", imgUrls);
                                        // 小图地址
                                        intent.putStringArrayListExtra("s_image_urls", s_imgUrls);
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            ll_cmm_imgs.setVisibility(View.GONE);
                        }
                    }
                });


                if (position == 0) {
                    // top stays hidden on every row.
                    typeHolder_2.top.setVisibility(View.GONE);
                } else {
                    typeHolder_2.top.setVisibility(View.GONE);
                }

                // A null or empty title shows as empty text, or in debug builds as just the id in
                // parentheses.
                if (Constants.DEBUG_MODE) {
                    if (!StringUtils.isNullOrEmpty(articleInfo.getTitle())) {
                        typeHolder_2.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()) + "(" + articleInfo.getAid() + ")");
                    } else {
                        typeHolder_2.article_title.setText("" + "(" + articleInfo.getAid() + ")");
                    }
                } else {
                    if (!StringUtils.isNullOrEmpty(articleInfo.getTitle())) {
                        typeHolder_2.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()));
                    } else {
                        typeHolder_2.article_title.setText("");
                    }
                }

                // Read state is kept in the article_map stored through SpUtils, keyed by the
                // article id as a string; a missing map means no article is marked read yet.
                FixedSizeLinkedHashMap readMap = SpUtils.getMap(mActivity, "article_map");

                if (readMap != null && readMap.containsKey("" + articleInfo.getAid())) {
                    typeHolder_2.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                } else {
                    typeHolder_2.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_000000));
                }

                final ViewHolder_findtype_2 finalTypeHolder_ = typeHolder_2;
                // Reads the map again at tap time rather than using the copy from bind time, so
                // marks written by other rows since this bind are kept. It adds this id with value
                // "1", writes the map back, greys the title, then opens the article the same way
                // as TYPE_1.
                typeHolder_2.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) {
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String img_url = "";
                        if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                            img_url = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }

                        FixedSizeLinkedHashMap readMap = SpUtils.getMap(mActivity, "article_map");

                        if (readMap == null) {
                            readMap = new FixedSizeLinkedHashMap<>();
                        }
                        readMap.put("" + articleInfo.getAid(), "1");

                        SpUtils.putMap(mActivity, "article_map", readMap);

                        finalTypeHolder_.article_title.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                        webCheckToken.checkHttp(mActivity, "4_" + cate_ids, position, articleInfo.getAid(), "0", "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), img_url, x, y);
                    }
                });
                typeHolder_2.article_time.setText(articleInfo.getShow_time());
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    // Source names longer than 10 characters are cut to 10 plus "...".
                    if (articleInfo.getSource_name().length() <= 10) {
                        typeHolder_2.article_source.setText(articleInfo.getSource_name());
                    } else {
                        typeHolder_2.article_source.setText(articleInfo.getSource_name().substring(0, 10) + "...");
                    }
                } else {
                    typeHolder_2.article_source.setText("  ");
                }
                // The single thumbnail is sized to the constructor's one_width by one_height
                // before loading.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    ViewGroup.LayoutParams params = typeHolder_2.article_pic_one.getLayoutParams();
                    params.width = one_width;
                    params.height = one_height;
                    typeHolder_2.article_pic_one.setLayoutParams(params);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), typeHolder_2.article_pic_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                }
                // The recommend count shows only when it is above 0.
                if (articleInfo.getRec_d_times() > 0) {
                    typeHolder_2.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    typeHolder_2.article_people_num.setVisibility(View.VISIBLE);
                } else {
                    typeHolder_2.article_people_num.setVisibility(View.GONE);
                }
                break;
            case TYPE_3:
                // top stays hidden on every row.
                if (position == 0) {
                    typeHolder_3.top.setVisibility(View.GONE);
                } else {
                    typeHolder_3.top.setVisibility(View.GONE);
                }

                // The title comes from SetTopStr with the same arguments whether or not the
                // article is in article_map, so read state does not change this row's title.
                FixedSizeLinkedHashMap read = SpUtils.getMap(mActivity, "article_map");
                if (read != null && read.containsKey("" + articleInfo.getAid())) {
                    typeHolder_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo, articleInfo.getTitle(), false, false, true));
                } else {
                    typeHolder_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo, articleInfo.getTitle(), false, false, true));
                }

                // Records the article in article_map before opening it with checkHttp; unlike
                // TYPE_2, the title colour is not changed here.
                typeHolder_3.ll_click.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) {
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String img_url = "";
                        if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                            img_url = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }


                        FixedSizeLinkedHashMap readMap = SpUtils.getMap(mActivity, "article_map");
                        if (readMap == null) {
                            readMap = new FixedSizeLinkedHashMap<>();
                        }
                        readMap.put("" + articleInfo.getAid(), "1");
                        SpUtils.putMap(mActivity, "article_map", readMap);
                        webCheckToken.checkHttp(mActivity, "4_" + cate_ids, position, articleInfo.getAid(), "0", "", articleInfo.getEn_code(), articleInfo.getTo_url(), articleInfo.getTitle(), img_url, x, y);
                    }
                });

                typeHolder_3.article_time.setText(articleInfo.getShow_time());

                // Same 10-character source cut as TYPE_2.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if (articleInfo.getSource_name().length() <= 10) {
                        typeHolder_3.article_source.setText(articleInfo.getSource_name());
                    } else {
                        typeHolder_3.article_source.setText(articleInfo.getSource_name().substring(0, 10) + "...");
                    }
                } else {
                    typeHolder_3.article_source.setText("  ");
                }
                // Uses the show URL rather than the thumbnail, for the large picture.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getShow_url(), typeHolder_3.article_pic_one, articleInfo.getArticle_imgs().get(0).getSize().getF());

                }
                if (articleInfo.getRec_d_times() > 0) {
                    typeHolder_3.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    typeHolder_3.article_people_num.setVisibility(View.VISIBLE);
                } else {
                    typeHolder_3.article_people_num.setVisibility(View.GONE);
                }
                break;
            case TYPE_4:
                // top stays hidden on every row.
                if (position == 0) {
                    typeHolder_4.top.setVisibility(View.GONE);
                } else {
                    typeHolder_4.top.setVisibility(View.GONE);
                }

                // As with TYPE_3, the title is the same whether or not the article is in
                // article_map.
                FixedSizeLinkedHashMap readMapV = SpUtils.getMap(mActivity, "article_map");
                if (readMapV != null && readMapV.containsKey("" + articleInfo.getAid())) {
                    typeHolder_4.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo, articleInfo.getTitle(), false, false, true));
                } else {
                    typeHolder_4.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo, articleInfo.getTitle(), false, false, true));
                }
                // Video rows record the read mark the same way, then open through UrlJumpVideo,
                // which gets no URL, title or image, only the ids, code and tap point.
                typeHolder_4.ll_click.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) {
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();

                        FixedSizeLinkedHashMap readMap = SpUtils.getMap(mActivity, "article_map");
                        if (readMap == null) {
                            readMap = new FixedSizeLinkedHashMap<>();
                        }
                        readMap.put("" + articleInfo.getAid(), "1");
                        SpUtils.putMap(mActivity, "article_map", readMap);
                        webCheckToken.UrlJumpVideo(mActivity, "4_" + cate_ids, position, articleInfo.getAid(), "0", "", articleInfo.getEn_code(),
                                x, y);
                    }
                });

                typeHolder_4.article_time.setText(articleInfo.getShow_time());

                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if (articleInfo.getSource_name().length() <= 10) {
                        typeHolder_4.article_source.setText(articleInfo.getSource_name());
                    } else {
                        typeHolder_4.article_source.setText(articleInfo.getSource_name().substring(0, 10) + "...");
                    }
                } else {
                    typeHolder_4.article_source.setText("  ");
                }
                // The cover loads only when a video image show URL exists; its last argument comes
                // from video_img_info.getF().
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), typeHolder_4.article_pic_one,
                            articleInfo.getVideo_img_info().getF());

                }
                // The recommend count shows only when it is above 0.
                if (articleInfo.getRec_d_times() > 0) {
                    typeHolder_4.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    typeHolder_4.article_people_num.setVisibility(View.VISIBLE);
                } else {
                    typeHolder_4.article_people_num.setVisibility(View.GONE);
                }
                break;

            default:
                break;

        }
        return view;
    }

    /**
     * Time of the last accepted click, shared by every row and button that calls isFastClick.
     */
    private long lastClickTime;//上次点击事件时间戳

    /**
     * Returns true, rejecting the click, within 3000 ms of the last accepted click, and updates
     * lastClickTime only when it accepts one, so rapid taps do not lengthen the window. Example:
     * accepted at 10000 ms, a tap at 12000 is rejected and one at 13000 accepted. synchronized
     * keeps the check and the update together.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 3 * 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * @param info    文章信息
     * @param content 回复内容
     */
    private void commitcomments(final ArticleInfo info, final int i, String content, int type, final int f_uid, String tags, String topic_id, String room_id) {
        // Records the analytics event "say" tagged say_find, then hands the comment and the row
        // index i to the presenter.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_find");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);


        presenter.commitcommentsInter(info, i, content, type, f_uid, tags, topic_id, room_id);
    }

    /**
     * Supplies the HomeAdapterPresent used for the interest and comment requests made from this
     * adapter.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    /**
     * Sets HomeUtil's shared lastClickTime to now, then lets CodeUtil handle the exception.
     */
    @Override
    public void errorDealWith(Exception i) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, i);
    }

    /**
     * No action on a no-network report.
     */
    @Override
    public void dealNoNet() {

    }

    /**
     * Also sets HomeUtil's lastClickTime to now. Code 401 goes to the activity's own dealCode;
     * every other code goes to CodeUtil.dealCode with the message.
     */
    @Override
    public void errorDealCode(int code, String msg) {

        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (code == 401) {
            mActivity.dealCode(msg);
        } else {
            CodeUtil.dealCode(mActivity, code, msg);
        }

    }

    /**
     * This callback and every later one up to succCommitcommentsInter are left empty, apart from
     * succbeInterestedCommit, so those presenter results change nothing in this list.
     */
    @Override
    public void coinnotenough(int position, String msg) {

    }

    @Override
    public void onError(int errtype) {
    }


    @Override
    public void succopenRedpacket(ArticleInfo info, int position, JSONObject jo) {

    }

    @Override
    public void succRewardCoin(int i, int amount) {

    }

    @Override
    public void succaddGift(TextView mPaly_gif, View giftView, TextView bounty_num_tv, ArticleInfo articleInfo, int position, int giftId) {

    }

    /**
     * Updates the person in slot index of row favno after an interest call. Type "1" marks them
     * and adds 1 to the count; any other type unmarks them and subtracts 1. Example: count 5
     * becomes 6 with is_attn 1. A row or slot index out of range is ignored, and
     * notifyDataSetChanged re-binds so the button shows the new style.
     */
    @Override
    public void succbeInterestedCommit(int favno, int index, String type) {

        if (articleList != null && articleList.size() > favno) {

            ArticleInfo articleItemInfo = articleList.get(favno);

            // A row that is not a recommend row has a null or shorter recommend list, so the
            // update is skipped.
            if (articleItemInfo != null && articleItemInfo.getRecommend_list() != null && articleItemInfo.getRecommend_list().size() > index) {

                List<QyFindPeople.PeopleInfo> list = articleItemInfo.getRecommend_list();

                QyFindPeople.PeopleInfo peopleInfo = list.get(index);

                int count = peopleInfo.getAttn_d_times();
                if (type.equals("1")) {
                    // 感兴趣
                    peopleInfo.setIs_attn(1);
                    peopleInfo.setAttn_d_times(count + 1);
                } else {
                    peopleInfo.setAttn_d_times(count - 1);
                    // 不感兴趣
                    peopleInfo.setIs_attn(0);
                }
                // These set calls put back objects that were already edited in place; the list
                // reference stays the same.
                list.set(index, peopleInfo);
                articleItemInfo.setRecommend_list(list);
                articleList.set(favno, articleItemInfo);
                setArticleList(articleList);
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void succzan(ArticleInfo info, int pos, int type, ImageView iv_article_like) {

    }

    @Override
    public void succDelCircle(int i, ArticleInfo info) {

    }

    @Override
    public void delOneCircle(int i, String articleId) {

    }

    @Override
    public void succAddCircleComments(int i, ArticleInfo info) {

    }

    @Override
    public void succDelCircleComment(int i, ArticleInfo info, int cmt_id) {

    }

    @Override
    public void succGetIsZan(boolean is_zan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int position,
                             int curCmtPos) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo info, int i, int a_num, int r_num, int t_num) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succgetEggCoupons(int i, ArticleInfo info, int income_coin) {

    }

    @Override
    public void succlookEasterEgg(int bubbleType) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo info, int lastPosition, int lastCurCmtPos, String isGetWelfare) {

    }

    @Override
    public void succPushReCommend(ArticleInfo info, String a, int lastPosition) {

    }

    @Override
    public void succgetUserChannelNum(String addNum, int i, ArticleInfo info, int numAll) {

    }

    @Override
    public void succGetShareChannel(int i, JSONObject jsonObject, ArticleInfo info, CmtlistInfo cmtlistInfo, int curCmtPos) {

    }

    /**
     * Sets HomeUtil's lastClickTime to now. It replaces row i with the returned article, adds 1 to
     * that article's comment count and refreshes the list; an index past the end is ignored.
     */
    @Override
    public void succCommitcommentsInter(int i, ArticleInfo info) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        if (articleList != null && articleList.size() > i) {
            articleList.set(i, info);
            info.setCmt_num(info.getCmt_num() + 1);
            setArticleList(articleList);
            notifyDataSetChanged();
        }
    }


    /**
     * Holder for the recommend-users row: three person slots, each with a container, avatar, name,
     * count and interested button, plus the shared see-more button.
     */
    class ViewHolder_findtype_0 {
        public RelativeLayout rl_people_one;
        public RelativeLayout rl_people_two;
        public RelativeLayout rl_people_three;
        public CircleImageView userhead_1;
        public CircleImageView userhead_2;
        public CircleImageView userhead_3;
        public TextView username_1;
        public TextView username_2;
        public TextView username_3;
        public TextView count_1;
        public TextView count_2;
        public TextView count_3;
        public TextView tv_status_1;
        public TextView tv_status_2;
        public TextView tv_status_3;
        public TextView tv_seemore;
    }


    /**
     * Holder for the two-image article row, with both images, the nested comment list and the
     * pull-refresh strip.
     */
    class ViewHolder_findtype_1 {
        public TextView article_people_num;// 多少人推荐
        public RelativeLayout rl_items;
        public TouchEventLinearLayout ll_click;

        public TextView article_title;
        public TextView article_time;
        public TextView article_source;
        public NestFullListView list_comments;
        public RelativeLayout article_pull_re;
        public ImageView article_pic_one;
        public ImageView article_pic_two;
        public View top;

    }

    /**
     * Holder for the single-image or no-image article row, with one thumbnail and a nested comment
     * list.
     */
    class ViewHolder_findtype_2 {
        public TextView article_people_num;// 多少人推荐
        public TouchEventLinearLayout ll_click;
        public TextView article_title;
        public TextView article_time;
        public TextView article_source;
        public NestFullListView list_comments;
        public RelativeLayout article_pull_re;
        public ImageView article_pic_one;
        public View top;

    }

    /**
     * Holder for the large-image row; its click target is a TouchEventRelativeLayout, whose click
     * listener receives the tap point.
     */
    class ViewHolder_findtype_3 {
        public TextView article_people_num;// 多少人推荐
        public TextView article_title;
        public TextView article_time;
        public TextView article_source;
        public TextView tv_article_top;

        public TouchEventRelativeLayout ll_click;
        public RelativeLayout article_pull_re;
        public ImageView article_pic_one;
        public RelativeLayout article_pic_one_grid;
        public View top;

    }

    /**
     * Holder for the video row, with the same fields as the large-image holder; article_pic_one
     * shows the video cover.
     */
    class ViewHolder_findtype_4 {
        public TextView article_people_num;// 多少人推荐
        public TextView article_title;
        public TextView article_time;
        public TextView article_source;
        public TextView tv_article_top;

        public TouchEventRelativeLayout ll_click;
        public RelativeLayout article_pull_re;
        public ImageView article_pic_one;
        public RelativeLayout article_pic_one_grid;
        public View top;

    }
}
