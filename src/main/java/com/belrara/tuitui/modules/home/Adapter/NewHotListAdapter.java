/*
 * Binds article rows for a list shown in FindActivity, using one of two row layouts depending on
 * how many images an article has. getItemViewType and getView make the same choice, so a recycled
 * row always carries the view holder that matches its layout. Each row holds a nested comment list
 * whose own adapter builds the comment text, the spacing views and tappable thumbnails that open
 * ImagePagerActivity. A tap on a row is throttled by isFastClick, recorded in the "article_map"
 * preference map and then passed to WebCheckToken.checkHttp. The class is also the HomeAdapterView
 * for HomeAdapterPresent, but among those callbacks only errorDealWith, errorDealCode and
 * succCommitcommentsInter have bodies.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.home.activity.FindActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.belrara.tuitui.view.WarpLinearLayout;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The generic arguments tie this adapter to HomeAdapterView and HomeAdapterPresent, so the
 * presenter's results arrive in the callback overrides at the end of the class.
 */
public class NewHotListAdapter extends BaseMVPAdapter<HomeAdapterView, HomeAdapterPresent, ArticleInfo> implements HomeAdapterView {
    /**
     * Same list reference the constructor passes to the base class; getItemViewType reads it
     * directly and succCommitcommentsInter replaces entries in it.
     */
    List<ArticleInfo> articleList;
    /**
     * The values 0 and 1 fall inside the range 0 to getViewTypeCount() - 1 that ListView requires
     * for view types.
     */
    private static final int TYPE_1 = 0x00;//多图
    private static final int TYPE_2 = 0x01;//单图或无图

    /**
     * Time in milliseconds of the last accepted row tap; it belongs to the adapter, so every row
     * shares one throttle.
     */
    private long lastClickTime;
    /**
     * Returns true for any call less than 2000 ms after the last accepted tap, and moves the
     * timestamp only when a tap is accepted. Example: a tap at 0 is accepted, a tap at 1500 is
     * rejected, and a tap at 2500 is accepted because 2500 - 0 is not below 2000. Being
     * synchronized makes the check and the update one step.
     */
    public synchronized boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 2000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
    /**
     * Holds the same object as mContext; it is typed as FindActivity so errorDealCode can call
     * dealCode on it.
     */
    FindActivity mActivity;
    Context mContext;
    /**
     * Sizes are worked out once in the constructor from the screen width, so getView only copies
     * them into layout params.
     */
    private int twoorthird_width = 0;
    private int twoorthird_height = 0;
    private int one_width = 0;
    private int one_height = 0;

    public NewHotListAdapter(FindActivity context, int resId, List<ArticleInfo> data) {
        super(context, resId, data);
        this.mActivity = context;
        this.mContext = context;
        this.articleList = data;
        // Example: if getScreenWidth returns 1080 and dip2px(20) returns 60, windth is 1020, so
        // each picture in a multi-image row is 510 wide and 340 high after integer division.
        int windth = StringUtils.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 20);
        twoorthird_width = windth / 2;
        twoorthird_height = windth / 3;
        // Same halving and thirding, taken over the width less the 27 dp value; with 1080 and 81
        // this gives 499 wide and 333 high.
        int windth1 = StringUtils.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 27);
        one_height =(windth1 ) / 3;
        one_width = (windth1 ) / 2;
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    /**
     * Replaces only the reference and does not redraw anything; callers follow it with
     * notifyDataSetChanged, as succCommitcommentsInter does.
     */
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    /**
     * Must stay equal to the number of TYPE values, because ListView recycles convertViews per
     * type and getView casts the tag on that basis.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (articleList.get(position).getArticle_imgs() != null && articleList.get(position).getArticle_imgs().size() > 1) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only the holder for position_type is filled in; the other one stays null and the later
        // switch never touches it.
        ViewHolder_findtype_1 holder_findtype_1 = null;
        ViewHolder_findtype_2 holder_findtype_2 = null;
        int position_type = getItemViewType(position);
        // A new row inflates the layout for its type, looks up its child views once and stores the
        // holder under a key of its own, hot_type_1 or hot_type_2.
        if (convertView == null) {
            switch (position_type) {
                case TYPE_1:
                    holder_findtype_1 = new ViewHolder_findtype_1();
                    convertView = View.inflate(mContext, R.layout.item_find_article_type1, null);
                    holder_findtype_1.article_people_num = convertView.findViewById(R.id.article_people_num);
                    holder_findtype_1.article_title = convertView.findViewById(R.id.article_title);
                    holder_findtype_1.article_time = convertView.findViewById(R.id.article_time);
                    holder_findtype_1.article_source = convertView.findViewById(R.id.article_source);
                    holder_findtype_1.list_comments = convertView.findViewById(R.id.list_comment);
                    holder_findtype_1.article_pull_re = convertView.findViewById(R.id.article_pull_re);
                    holder_findtype_1.top = (View) convertView.findViewById(R.id.top);
                    holder_findtype_1.ll_click = convertView.findViewById(R.id.ll_click);
                    holder_findtype_1.article_pic_one = convertView.findViewById(R.id.article_pic_one);
                    holder_findtype_1.article_pic_two = (ImageView) convertView.findViewById(R.id.article_pic_two);
                    convertView.setTag(R.id.hot_type_1, holder_findtype_1);
                    break;
                case TYPE_2:
                    holder_findtype_2 = new ViewHolder_findtype_2();
                    convertView = View.inflate(mContext, R.layout.item_find_article_type2, null);
                    holder_findtype_2.article_people_num = convertView.findViewById(R.id.article_people_num);
                    holder_findtype_2.article_title = convertView.findViewById(R.id.article_title);
                    holder_findtype_2.article_time = convertView.findViewById(R.id.article_time);
                    holder_findtype_2.article_source = convertView.findViewById(R.id.article_source);
                    holder_findtype_2.list_comments = convertView.findViewById(R.id.list_comment);
                    holder_findtype_2.article_pull_re = convertView.findViewById(R.id.article_pull_re);
                    holder_findtype_2.top = (View) convertView.findViewById(R.id.top);
                    holder_findtype_2.ll_click = (TouchEventLinearLayout) convertView.findViewById(R.id.ll_click);
                    holder_findtype_2.article_pic_one = convertView.findViewById(R.id.article_pic_one);
                    convertView.setTag(R.id.hot_type_2, holder_findtype_2);
                    break;
            }
        } else {
            // On reuse ListView hands back a view inflated for this same type, so the tag read
            // with this type's key is the holder stored when it was inflated.
            switch (position_type) {
                case TYPE_1:
                    holder_findtype_1 = (ViewHolder_findtype_1) convertView.getTag(R.id.hot_type_1);
                    break;
                case TYPE_2:
                    holder_findtype_2 = (ViewHolder_findtype_2) convertView.getTag(R.id.hot_type_2);
                    break;
            }
        }

        // Declared final so the nested adapter and the click listeners below can still read this
        // row's article when they run later.
        final ArticleInfo articleInfo = getItem(position);

        switch (position_type) {
            case TYPE_1:
                if (position == 0) {
                    holder_findtype_1.top.setVisibility(View.GONE);
                } else {
                    holder_findtype_1.top.setVisibility(View.GONE);
                }
                // A new nested adapter is built on every bind over this article's Cmt_list, so a
                // recycled row never shows another article's comments.
                holder_findtype_1.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(final int pos, final CmtlistInfo cmtlistInfo, NestFullViewHolder holder) {
                        final View space_view = holder.getView(R.id.space_view);
                        final View space_top = holder.getView(R.id.space_top);
                        final View space_bottom = holder.getView(R.id.space_bottom);
                        // Top spacers appear only above the first comment and the bottom spacer
                        // only below the last. Example: with three comments, pos 0 shows space_top
                        // and space_view, pos 2 shows space_bottom, and pos 1 shows none.
                        if (pos == 0) {
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) {
                            if (pos == articleInfo.getCmt_list().size() - 1) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);
                        // Without a reply target the text is "nickname: contents" built by
                        // reviewArticle; otherwise reviewPeople gets the nickname, the @回复 marker
                        // and the target nickname wrapped in # signs before the contents.
                        if (StringUtils.isEmpty(cmtlistInfo.getF_nickname()) || StringUtils.isNullOrEmpty("" + cmtlistInfo.getF_uid())) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, cmtlistInfo.getNickname() + ": " + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, cmtlistInfo.getNickname() + "@回复#" + cmtlistInfo.getF_nickname() + "#" + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getF_uid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        }
                        // The transparent highlight hides the colored box a tapped span would
                        // show, and the movement method lets spans in the text receive taps.
                        tv_leave_content.setHighlightColor(Color.TRANSPARENT);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        final WarpLinearLayout ll_cmm_imgs = holder.getView(R.id.ll_cmm_imgs);
                        // The nested view may have been bound before, so its old thumbnails are
                        // removed before new ones are added.
                        ll_cmm_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            ll_cmm_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView iv = new ImageView(mActivity);
                                final CommentPicInfo info = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                // The width keeps the picture's aspect ratio at a height of 50, in
                                // integer math, and is then clamped to 25 through 100; a zero
                                // height falls back to 50. Examples: 300 by 200 gives 75, 400 by
                                // 200 gives 100, and 100 by 400 gives 12, which is raised to 25.
                                int img_w = info.getSize().getH() == 0 ? 50 : info.getSize().getW() * 50 / info.getSize().getH();
                                if(img_w<25){
                                    img_w = 25;
                                }
                                if(img_w>100){
                                    img_w = 100;
                                }
                                // Height is fixed at 50, so only the width reflects the picture's
                                // shape.
                                int img_h = 50;
                                iv.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, img_w), ImageUtil.dip2px(mContext, img_h)));
                                GlideUtil.setImage(mActivity, info.getThumb_url(), iv, "");
                                ll_cmm_imgs.addView(iv);
                                // A final copy of j for the listener, so the pager opens on the
                                // thumbnail that was tapped.
                                final int finalJ = j;
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The three lists are rebuilt at tap time from this
                                        // comment's pictures in the same order, so entry i of each
                                        // describes the same picture and image_index points at the
                                        // tapped one.
                                        ArrayList<String> image_urls = new ArrayList<>();
                                        ArrayList<String> s_image_urls = new ArrayList<>();
                                        ArrayList image_sizes = new ArrayList<>();
                                        for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                            image_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getUrl());
                                            s_image_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getShow_url());
                                            image_sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getSize());
                                        }
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", image_urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_image_urls);
                                        // Sent as a Parcelable list, so the size objects must be
                                        // Parcelable for this extra to carry them.
                                        intent.putParcelableArrayListExtra("image_sizes", image_sizes);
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
                // Both branches set visibility, so a recycled row never keeps the previous
                // article's state; a pull_state of 0 shows article_pull_re.
                if (articleInfo.getPull_state() == 0) {
                    holder_findtype_1.article_pull_re.setVisibility(View.VISIBLE);
                } else {
                    holder_findtype_1.article_pull_re.setVisibility(View.GONE);
                }
                // Repeats the test used to pick TYPE_1. Both pictures share one params object
                // sized from the constructor's half and third widths, and only the first two
                // images are drawn.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 1) {
                    ViewGroup.LayoutParams params = holder_findtype_1.article_pic_one.getLayoutParams();
                    params.width = twoorthird_width;
                    params.height =twoorthird_height;
                    holder_findtype_1.article_pic_one.setLayoutParams(params);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), holder_findtype_1.article_pic_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    holder_findtype_1.article_pic_two.setLayoutParams(params);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), holder_findtype_1.article_pic_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                }
                // The title passes through TextUtil.ToDBC and is followed by the article id in
                // parentheses.
                holder_findtype_1.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()) + "（"+articleInfo.getAid()+")");
                // Multi-image rows show Rec_time, while TYPE_2 rows show T_time.
                String times = StringUtils.longTimeToDate(articleInfo.getRec_time());
                holder_findtype_1.article_time.setText(times);
                // This listener gets the touch coordinates, which are passed on to checkHttp.
                holder_findtype_1.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        // Taps within two seconds of the last accepted tap are dropped before
                        // anything is stored or sent.
                        if(isFastClick()){
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String img = "";
                        // The first thumbnail is sent if there is one; otherwise the image
                        // argument is an empty string.
                        if(articleInfo.getArticle_imgs().size()>0){
                            img = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }
                        // Read, change and write back: a new map is used when none is stored yet,
                        // and the article id is stored as a string key with value "1", so tapping
                        // the same article again rewrites the same entry.
                        FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity, "article_map");
                        if (map == null) {
                            map = new FixedSizeLinkedHashMap();
                        }
                        map.put(articleInfo.getAid() + "", "1");
                        SpUtils.putMap(mActivity, "article_map", map);
                        // Multi-image rows pass "2" as the second argument, where TYPE_2 rows pass
                        // "3"; the rest carries the row position, article id, en_code, target URL,
                        // title, thumbnail and touch point.
                        webCheckToken.checkHttp(mActivity, 2 + "", position, articleInfo.getAid(), 0 + "", "", articleInfo.getEn_code(),articleInfo.getTo_url(),articleInfo.getTitle(), img,x,y);
                    }
                });
                // Names longer than 6 characters are cut to 6 and followed by "...". Example:
                // "ABCDEFGH" shows as "ABCDEF...". A missing or empty name shows two spaces.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if (articleInfo.getSource_name().length() <= 6) {
                        holder_findtype_1.article_source.setText(articleInfo.getSource_name());
                    } else {
                        String s = articleInfo.getSource_name().substring(0, 6) + "...";
                        holder_findtype_1.article_source.setText(s);
                    }
                } else {
                    holder_findtype_1.article_source.setText("  ");
                }
                // The count is shown with the 推 suffix only when Rec_list has entries; a null or
                // empty Rec_list hides the view.
                if (articleInfo.getRec_list() == null || articleInfo.getRec_list().size() <= 0) {
                    holder_findtype_1.article_people_num.setVisibility(View.GONE);
                } else {
                    holder_findtype_1.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    holder_findtype_1.article_people_num.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_2:
                // Same nested comment binding as in the multi-image branch, also rebuilt on every
                // bind.
                holder_findtype_2.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(final int pos, final CmtlistInfo cmtlistInfo, NestFullViewHolder holder) {
                        final View space_view = holder.getView(R.id.space_view);
                        final View space_top = holder.getView(R.id.space_top);
                        final View space_bottom = holder.getView(R.id.space_bottom);
                        if (pos == 0) {
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) {
                            if (pos == articleInfo.getCmt_list().size() - 1) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);
                        if (StringUtils.isEmpty(cmtlistInfo.getF_nickname()) || StringUtils.isNullOrEmpty("" + cmtlistInfo.getF_uid())) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, cmtlistInfo.getNickname() + ": " + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, cmtlistInfo.getNickname() + "@回复#" + cmtlistInfo.getF_nickname() + "#" + cmtlistInfo.getContents(), cmtlistInfo.getUid(), cmtlistInfo.getF_uid(), cmtlistInfo.getContents(), cmtlistInfo.getZan_times(), cmtlistInfo.getIs_attn()));
                        }
                        tv_leave_content.setHighlightColor(Color.TRANSPARENT);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        final WarpLinearLayout ll_cmm_imgs = holder.getView(R.id.ll_cmm_imgs);
                        ll_cmm_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            ll_cmm_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView iv = new ImageView(mActivity);
                                final CommentPicInfo info = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                int img_w = info.getSize().getH() == 0 ? 50 : info.getSize().getW() * 50 / info.getSize().getH();
                                if(img_w<25){
                                    img_w = 25;
                                }
                                if(img_w>100){
                                    img_w = 100;
                                }
                                int img_h = 50;
                                iv.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, img_w), ImageUtil.dip2px(mContext, img_h)));
                                GlideUtil.setImage(mActivity, info.getThumb_url(), iv, "");
                                ll_cmm_imgs.addView(iv);
                                final int finalJ = j;
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ArrayList<String> image_urls = new ArrayList<>();
                                        ArrayList<String> s_image_urls = new ArrayList<>();
                                        ArrayList image_sizes = new ArrayList<>();
                                        for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                            image_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getUrl());
                                            s_image_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getShow_url());
                                            image_sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j).getSize());
                                        }
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", image_urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_image_urls);
                                        intent.putParcelableArrayListExtra("image_sizes", image_sizes);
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
                    holder_findtype_2.top.setVisibility(View.GONE);
                } else {
                    holder_findtype_2.top.setVisibility(View.GONE);
                }
                // An empty title clears the text so a recycled row does not keep the previous
                // title.
                if(!StringUtils.isNullOrEmpty(articleInfo.getTitle())) {
                    holder_findtype_2.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()) + "（"+articleInfo.getAid()+")");
                }else{
                    holder_findtype_2.article_title.setText("");
                }
                holder_findtype_2.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if(isFastClick()){
                            return;
                        }
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String img = "";
                        // Unlike the multi-image branch, this one also allows a null image list,
                        // since single-image or no-image articles reach this layout.
                        if(articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size()>0){
                            img = articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }
                        FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity, "article_map");
                        if (map == null) {
                            map = new FixedSizeLinkedHashMap();
                        }
                        map.put(articleInfo.getAid() + "", "1");
                        SpUtils.putMap(mActivity, "article_map", map);
                        // "3" marks a tap from this layout; the other arguments follow the same
                        // order as in the multi-image branch.
                        webCheckToken.checkHttp(mActivity, 3 + "", position, articleInfo.getAid(), 0 + "", "", articleInfo.getEn_code(),articleInfo.getTo_url(),articleInfo.getTitle(), img,x,y);
                    }
                });

                // The time comes from T_time here, not Rec_time.
                String times2 = StringUtils.longTimeToDate(articleInfo.getT_time());
                holder_findtype_2.article_time.setText(times2);
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    // This layout allows 10 characters before truncating. Example: a 12-character
                    // name shows its first 10 followed by "...".
                    if (articleInfo.getSource_name().length() <= 10) {
                        holder_findtype_2.article_source.setText(articleInfo.getSource_name());
                    } else {
                        String s = articleInfo.getSource_name().substring(0, 10) + "...";
                        holder_findtype_2.article_source.setText(s);
                    }
                } else {
                    holder_findtype_2.article_source.setText("  ");
                }
                // Without images the drawable is cleared so a recycled row does not keep the
                // previous article's picture.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), holder_findtype_2.article_pic_one,articleInfo.getArticle_imgs().get(0).getSize().getF());
                } else {
                    holder_findtype_2.article_pic_one.setImageDrawable(null);
                }
                // Same rule as the multi-image branch: the count is shown only when Rec_list is
                // not empty.
                if (articleInfo.getRec_list() == null || articleInfo.getRec_list().size() <= 0) {
                    holder_findtype_2.article_people_num.setVisibility(View.GONE);
                } else {
                    holder_findtype_2.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    holder_findtype_2.article_people_num.setVisibility(View.VISIBLE);
                }
                break;
        }

        return convertView;

    }

    /**
     * Returns a new HomeAdapterPresent for the MVP base class to use.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    /**
     * Empty, like most presenter callbacks below, so these results have no effect on this list.
     */
    @Override
    public void succzan(ArticleInfo circleInfo, int postion, int isSecond, ImageView view) {

    }

    @Override
    public void dealNoNet() {

    }

    /**
     * Sets HomeUtil's shared lastClickTime to the current time before handing the exception to
     * CodeUtil; errorDealCode and succCommitcommentsInter set the same stamp.
     */
    @Override
    public void errorDealWith(Exception e) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // A 401 code goes to the activity's own dealCode; every other code is handled by CodeUtil.
        if (code == 401) {
            mActivity.dealCode(msg);
        } else {
            CodeUtil.dealCode(mActivity, code, msg);
        }
    }

    @Override
    public void onError(int position) {

    }

    @Override
    public void succbeInterestedCommit(int position, int pos, String cmmid) {

    }

    /**
     * Increases the article's comment count by one, writes it back at postion, which must be a
     * valid index for List.set, and redraws the list. setArticleList gets the same reference it
     * already holds.
     */
    @Override
    public void succCommitcommentsInter(int postion, ArticleInfo circleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        circleInfo.setCmt_num(circleInfo.getCmt_num() + 1);
        articleList.set(postion, circleInfo);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String to_url, int position) {

    }

    @Override
    public void succAddCircleComments(int postion, ArticleInfo circleInfo) {

    }

    @Override
    public void succDelCircle(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void delOneCircle(int position, String aid) {

    }

    @Override
    public void succDelCircleComment(int position, ArticleInfo circleInfo, int cc_id) {

    }

    @Override
    public void succaddGift(TextView addGiftAniView, View dropAniIv1, TextView undropCoinMoneyTv, ArticleInfo circleInfo, int position, final int postion) {

    }

    @Override
    public void succGetIsZan(boolean isZan, CmtlistInfo cmtlistInfo, View addGiftAniView, ArticleInfo circleInfo, int position, int cmm_id) {

    }

    @Override
    public void succGetShareChannel(int type, JSONObject jsonObject, ArticleInfo circleInfo, CmtlistInfo cmtlistInfo, int position) {

    }

    @Override
    public void succgetUserChannelNum(String to_url, int position, ArticleInfo circleInfo, int chl) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo circleInfo, int position, int hasAttn, String to_url) {

    }

    @Override
    public void succlookEasterEgg(int position) {

    }

    @Override
    public void succgetEggCoupons(final int position, ArticleInfo circleInfo, int lootNowNum) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int postion, JSONObject jsonObject) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int position, int ii, int openStatus, int awardType) {

    }

    /**
     * Coin and reward results are ignored here, as are the other empty callbacks.
     */
    @Override
    public void succRewardCoin(int position, int coin) {

    }

    @Override
    public void coinnotenough(int coins, String aid) {

    }
}
