/*
 * Renders article search results in one list with four row layouts, picked per item by its view
 * type: plain, two-or-three-picture, single-picture and video. The constructor derives picture
 * pixel sizes from the screen width once. convert then fills each row with a title built from the
 * current search key, the source name, the time, cover pictures, a nested list of comments with
 * tappable thumbnails, and a tap handler that passes the article and the touch point to
 * WebCheckToken. The adapter also serves as the ArticleView of an ArticlePresenter: two callbacks
 * edit articleList in place and redraw one row, and the rest have empty bodies. setSearch_key
 * affects titles only for rows bound after it is called.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPMultiItemQuickAdapter;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.main.activity.SearchArticleActivity;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.belrara.tuitui.view.WarpLinearLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses the multi-item adapter with ArticleInfo rows and implements ArticleView itself, so
 * presenter callbacks land on the object that owns the row data and can call notifyItemChanged
 * directly.
 */
public class NewSearchArticleAdapter extends BaseMVPMultiItemQuickAdapter<ArticleView, ArticlePresenter, ArticleInfo> implements ArticleView {


    /**
     * Indexed by the presenter callbacks to replace an article in place. It starts as the list
     * handed to the base adapter, and setArticleList only swaps this field.
     */
    List<ArticleInfo> articleList;  //文章列表
    /**
     * Read at every bind to format titles; the empty default gives binds that run before
     * setSearch_key a non-null key.
     */
    private String search_key = "";

    Context mContext;
    /**
     * The constructor casts the context to SearchArticleActivity, so this adapter can only be
     * created from that activity; any other context throws ClassCastException there. Both fields
     * then hold the same object.
     */
    SearchArticleActivity mActivity;
    /**
     * Pixel size for each picture of a two-or-three-picture row: half and a third of the screen
     * width less 20dp, so two pictures side by side add up to that inner width.
     */
    private int twoorthird_width = 0,twoorthird_height = 0;
    /**
     * Pixel size of the single cover used by plain, one-picture and video rows, scaled from a 115
     * by 76 shape on a 375-wide design.
     */
    private int one_width = 0,one_height = 0;
    private String userId = "";

    private static final int TYPE_0 = 0; //普通文章
    private static final int TYPE_1 = 1; //2，3图文章
    private static final int TYPE_2 = 2; //一个图文章
    private static final int TYPE_3 = 3; //视频文章

    /**
     * All picture sizes are computed here once and never refreshed, so rows keep these sizes even
     * if the screen width later changes.
     */
    public NewSearchArticleAdapter(Context context, List<ArticleInfo> articleList) {
        super(articleList);
        this.mActivity = (SearchArticleActivity)context;
        this.mContext = context;
        this.articleList = articleList;

        // Example on a 1080 px wide screen where dip2px turns 20dp into 60 px: innerWidth is 1020,
        // so each picture in a two-or-three-picture row is 510 by 340.
        int screenWidth = StringUtils.getScreenWidth(mContext);
        int innerWidth = screenWidth - ImageUtil.dip2px(mContext,20);
        twoorthird_width = innerWidth / 2; //两图 或者三图时候
        twoorthird_height = innerWidth / 3;

        // Integer division truncates at each step: for a 1080 px screen, one_width is 1080 * 115 /
        // 375 = 331 and one_height is 331 * 76 / 115 = 218.
        one_width = screenWidth * 115 / 375;
        one_height = one_width * 76 / 115;

        // Registers one layout per view type. convert looks up views by ids such as article_title,
        // list_comment and ll_click in every branch, so each layout must define the ids its branch
        // reads.
        addItemType(TYPE_0, R.layout.item_search_article_type0);
        addItemType(TYPE_1, R.layout.item_search_article_type1);
        addItemType(TYPE_2, R.layout.item_search_article_type2);
        addItemType(TYPE_3, R.layout.item_search_article_type3);

    }

    /**
     * Only stores the key; titles already on screen keep their old text until their rows are bound
     * again.
     */
    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it change the list the
     * callbacks index.
     */
    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    /**
     * Only reassigns the field and does not notify the base adapter, so a caller must redraw rows
     * itself, as the comment callbacks do with notifyItemChanged.
     */
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }


    /**
     * Casts the item to ArticleInfo and switches on the holder's view type. Each branch fetches
     * its own views, hides article_del and attaches a fresh comment adapter, then sets the title,
     * tap handler, time, source, pictures and push count. A view type outside the four constants
     * binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast expects the base adapter to pass ArticleInfo items; any other type throws
        // ClassCastException.
        final ArticleInfo articleInfo = (ArticleInfo) item;
        switch (helper.getItemViewType()) {
            case TYPE_0: //正常文章
                TextView people = helper.getView(R.id.article_people_num);
                TextView title = helper.getView(R.id.article_title);
                TextView time = helper.getView(R.id.article_time);
                TextView source = helper.getView(R.id.article_source);
                NestFullListView nfv_comment = helper.getView(R.id.list_comment);
                View article_item_top = helper.getView(R.id.top);//文章隔条
                TouchEventLinearLayout ll_click = helper.getView(R.id.ll_click);
                ImageView pic_one = helper.getView(R.id.article_pic_one);
                helper.setVisible(R.id.article_del, false);
                // A new nested adapter is built on every bind around this article's Cmt_list, so
                // comment changes made by the callbacks reach the screen the next time the row is
                // bound.
                nfv_comment.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(int pos, CmtlistInfo dataBean, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        // Example with three comments: position 0 shows the top gaps, position 2
                        // the bottom gap, and position 1 neither; a lone comment shows both top
                        // and bottom.
                        if (pos == 0) {  //第一条评论上方显示间隙
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) { //最后一条评论下方显示间隙
                            if (pos == (articleInfo.getCmt_list().size() - 1)) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);

                        // A comment with an empty reply nickname is drawn as "nickname: contents"
                        // through reviewArticle4 with its type. Otherwise it becomes
                        // "nickname@回复#target#contents" through reviewPeople4, which also gets
                        // both user ids and zan_times.
                        if (StringUtils.isEmpty(dataBean.getF_nickname()) || StringUtils.isNullOrEmpty(dataBean.getF_uid() + "")) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle4(mActivity,
                                    dataBean.getNickname() + ": " + dataBean.getContents(), dataBean.getUid(), dataBean.getContents(), dataBean.getType()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople4(mActivity,
                                    dataBean.getNickname() + "@回复#" + dataBean.getF_nickname() + "#" + dataBean.getContents(), dataBean.getUid(), dataBean.getF_uid(), dataBean.getContents(), dataBean.getZan_times()));
                        }
                        // A highlight color of 0 is fully transparent, so a tapped link span shows
                        // no colored box; the movement method is what lets those spans receive
                        // taps at all.
                        tv_leave_content.setHighlightColor(0);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        WarpLinearLayout comment_imgs = holder.getView(R.id.ll_cmm_imgs);
                        // Thumbnails are added by hand below, so the container is emptied first;
                        // without that, binding the same holder again would stack a second set of
                        // pictures.
                        comment_imgs.removeAllViews();
                        // A comment whose CommentPicInfos is null or empty hides the picture row
                        // entirely.
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            comment_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView imageView = new ImageView(mActivity);
                                CommentPicInfo picInfo = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                // Thumbnails are 50dp tall and keep the picture's width-to-height
                                // ratio, clamped to 25..100dp; a zero height skips the division
                                // and yields a 50dp square. Example: 800 by 400 gives 800 * 50 /
                                // 400 = 100dp, and 300 by 900 gives 16, which is raised to 25.
                                int t_width = picInfo.getSize().getH() == 0 ? 50 : picInfo.getSize().getW() * 50 / picInfo.getSize().getH();
                                if (t_width < 25) { //最小值
                                    t_width = 25;
                                }
                                if (t_width > 100) { //最大值
                                    t_width = 100;
                                }
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, t_width), ImageUtil.dip2px(mContext, 50)));
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), imageView, "");//评论图
                                comment_imgs.addView(imageView);

                                // The listener is an anonymous class, which can only capture
                                // effectively final locals, so the loop index is copied; it marks
                                // which picture the pager opens at.
                                final int finalJ = j;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The lists are rebuilt on each tap from the comment's
                                        // current pictures, in thumbnail order, so image_index
                                        // points at the tapped picture in all three.
                                        ArrayList<String> urls = new ArrayList<>();
                                        ArrayList<String> s_urls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>(); //size_h,size_w...

                                        for (int i = 0; i < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); i++) {
                                            urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getUrl());
                                            s_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getSize());
                                        }

                                        // The pager gets full urls, show urls and sizes as
                                        // parallel lists plus the start index; has_choosed_imgs is
                                        // put as null.
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_urls);
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            comment_imgs.setVisibility(View.GONE);
                        }
                    }
                });


                if (helper.getAdapterPosition() == 0) {
                    article_item_top.setVisibility(View.GONE);
                } else {
                    article_item_top.setVisibility(View.GONE);
                }
                // In DEBUG_MODE the article id follows the formatted title in parentheses, so aid
                // 123 adds (123) at the end.
                if (Constants.DEBUG_MODE) {
                    title.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key)+"("+articleInfo.getAid()+")");
                } else {
                    title.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key));
                }

                // TouchEventLinearLayout reports the touch point with the click. checkHttp
                // receives it together with the type tag "6", the aid, en_code, to_url, title and
                // the first picture's thumbnail url, or an empty string when the article has no
                // pictures.
                ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        // getAdapterPosition is read when the tap happens, not when the row was
                        // bound, so it gives the row's position at that moment.
                        WebCheckToken.getWebCheckToken().checkHttp(mActivity, "6", helper.getAdapterPosition(), articleInfo.getAid(), "0","",articleInfo.getEn_code(),articleInfo.getTo_url(), articleInfo.getTitle(),articleInfo.getArticle_imgs().size()>0?articleInfo.getArticle_imgs().get(0).getThumb_url():"", x, y);
                    }
                });
                time.setText(articleInfo.getShow_time());
                // Source names over seven characters are cut to seven and followed by "...", so a
                // ten-character name shows its first seven characters and then the dots. A null or
                // empty source shows two spaces.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if(articleInfo.getSource_name().length() <= 7){
                        source.setText(articleInfo.getSource_name());
                    }else{
                        source.setText(articleInfo.getSource_name().substring(0, 7) + "...");
                    }
                } else {
                    source.setText("  ");
                }
                // The cover is sized to one_width by one_height before loading and hidden when the
                // article has no pictures, so a reused holder does not keep an earlier article's
                // cover.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    ViewGroup.LayoutParams layoutParams = pic_one.getLayoutParams();
                    layoutParams.width = one_width;
                    layoutParams.height = one_height;
                    pic_one.setLayoutParams(layoutParams);
                    pic_one.setVisibility(View.VISIBLE);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), pic_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                } else {
                    pic_one.setVisibility(View.GONE);
                }
                // The push count text is the number followed by 推, so 12 gives 12推.
                if (articleInfo.getRec_d_times() > 0) {
                    people.setText(articleInfo.getRec_d_times() + "推");
                    people.setVisibility(View.GONE);
                } else {
                    people.setVisibility(View.GONE);
                }
                break;
            case TYPE_1: //2，3图文章
                TextView people_1 = helper.getView(R.id.article_people_num);
                TextView title_1 = helper.getView(R.id.article_title);
                TextView time_1 = helper.getView(R.id.article_time);
                TextView source_1 = helper.getView(R.id.article_source);
                NestFullListView nfv_comment_1 = helper.getView(R.id.list_comment);
                RelativeLayout pull_view = helper.getView(R.id.article_pull_re);
                View article_item_top_1 = helper.getView(R.id.top);//文章隔条
                TouchEventLinearLayout ll_click_1 = helper.getView(R.id.ll_click);
                ImageView pic_one_1 = helper.getView(R.id.article_pic_one);
                ImageView pic_two_1 = helper.getView(R.id.article_pic_two);

                if (helper.getAdapterPosition() == 0) {
                    article_item_top_1.setVisibility(View.GONE);
                } else {
                    article_item_top_1.setVisibility(View.GONE);
                }
                helper.setVisible(R.id.article_del, false);

                // Comment binding here matches the plain row: gaps on the first and last comment,
                // reply or plain text format, and thumbnails that open the pager at the tapped
                // index.
                nfv_comment_1.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(int pos, CmtlistInfo dataBean, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        if (pos == 0) {  //第一条评论上方显示间隙
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) { //最后一条评论下方显示间隙
                            // With two comments, position 1 is the last and gets the bottom gap,
                            // while position 0 gets the top gaps.
                            if (pos == (articleInfo.getCmt_list().size() - 1)) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);

                        if (StringUtils.isEmpty(dataBean.getF_nickname()) || StringUtils.isNullOrEmpty(dataBean.getF_uid() + "")) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle4(mActivity,
                                    dataBean.getNickname() + ": " + dataBean.getContents(), dataBean.getUid(), dataBean.getContents(), dataBean.getType()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople4(mActivity,
                                    dataBean.getNickname() + "@回复#" + dataBean.getF_nickname() + "#" + dataBean.getContents(), dataBean.getUid(), dataBean.getF_uid(), dataBean.getContents(), dataBean.getZan_times()));
                        }
                        tv_leave_content.setHighlightColor(0);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        WarpLinearLayout comment_imgs = holder.getView(R.id.ll_cmm_imgs);
                        comment_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            comment_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView imageView = new ImageView(mActivity);
                                CommentPicInfo picInfo = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                // Example: a 640 by 480 picture gives 640 * 50 / 480 = 66dp after
                                // integer division, inside the 25..100dp range.
                                int t_width = picInfo.getSize().getH() == 0 ? 50 : picInfo.getSize().getW() * 50 / picInfo.getSize().getH();
                                if (t_width < 25) { //最小值
                                    t_width = 25;
                                }
                                if (t_width > 100) { //最大值
                                    t_width = 100;
                                }
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, t_width), ImageUtil.dip2px(mContext, 50)));
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), imageView, "");//评论图
                                comment_imgs.addView(imageView);

                                final int finalJ = j;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<String> urls = new ArrayList<>();
                                        ArrayList<String> s_urls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>(); //size_h,size_w...

                                        // Index i of urls, s_urls and sizes always describes the
                                        // same picture, since all three are filled in one pass.
                                        for (int i = 0; i < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); i++) {
                                            urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getUrl());
                                            s_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getSize());
                                        }

                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_urls);
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            comment_imgs.setVisibility(View.GONE);
                        }
                    }
                });


                // Needs at least two pictures. Each of the two views is set to twoorthird_width by
                // twoorthird_height and shows one of the first two pictures. A picture with no
                // size passes an empty string as the last argument instead of reading a null.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 1) {
                    ViewGroup.LayoutParams layoutParams = pic_one_1.getLayoutParams();
                    layoutParams.width = twoorthird_width;
                    layoutParams.height = twoorthird_height;
                    pic_one_1.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), pic_one_1, articleInfo.getArticle_imgs().get(0).getSize()==null?"":articleInfo.getArticle_imgs().get(0).getSize().getF());

                    // pic_two_1 receives the very LayoutParams object taken from pic_one_1, so the
                    // two views share one instance and any later change to it affects both.
                    pic_two_1.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), pic_two_1, articleInfo.getArticle_imgs().get(1).getSize()==null?"":articleInfo.getArticle_imgs().get(1).getSize().getF());
                }

                // Same title rule as the plain row: in DEBUG_MODE the aid is appended in
                // parentheses.
                if (Constants.DEBUG_MODE) {
                    title_1.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key)+"("+articleInfo.getAid()+")");
                } else {
                    title_1.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key));
                }
                time_1.setText(articleInfo.getShow_time());
                // Same tap handling as the plain row: checkHttp gets the touch point, the tap-time
                // position and the article's fields.
                ll_click_1.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        WebCheckToken.getWebCheckToken().checkHttp(mActivity, "6", helper.getAdapterPosition(), articleInfo.getAid(), "0","",articleInfo.getEn_code(),articleInfo.getTo_url(), articleInfo.getTitle(),articleInfo.getArticle_imgs().size()>0?articleInfo.getArticle_imgs().get(0).getThumb_url():"", x, y);
                    }
                });
                // This layout cuts the source at six characters rather than seven, so
                // "SourceName1" shows as "Source...".
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if(articleInfo.getSource_name().length() <= 6){
                        source_1.setText(articleInfo.getSource_name());
                    }else{
                        source_1.setText(articleInfo.getSource_name().substring(0, 6) + "...");
                    }
                } else {
                    source_1.setText("  ");
                }
                if (articleInfo.getRec_d_times() > 0) {
                    people_1.setText(articleInfo.getRec_d_times() + "推");
                    people_1.setVisibility(View.GONE);
                } else {
                    people_1.setVisibility(View.GONE);
                }
                break;
            case TYPE_2: //一个图文章
                TextView people_2 = helper.getView(R.id.article_people_num);
                TextView title_2 = helper.getView(R.id.article_title);
                TextView time_2 = helper.getView(R.id.article_time);
                TextView source_2 = helper.getView(R.id.article_source);
                NestFullListView nfv_comment_2 = helper.getView(R.id.list_comment);
                View article_item_top_2 = helper.getView(R.id.top);//文章隔条
                TouchEventLinearLayout ll_click_2 = helper.getView(R.id.ll_click);
                ImageView pic_one_2 = helper.getView(R.id.article_pic_one);
                helper.setVisible(R.id.article_del, false);
                // Comment list binding is the same as in the other rows; each bind again wraps the
                // article's current Cmt_list.
                nfv_comment_2.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(int pos, CmtlistInfo dataBean, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        if (pos == 0) {  //第一条评论上方显示间隙
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) { //最后一条评论下方显示间隙
                            if (pos == (articleInfo.getCmt_list().size() - 1)) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);

                        // If F_nickname is empty, the comment is drawn as a direct comment on the
                        // article even when F_uid holds a value.
                        if (StringUtils.isEmpty(dataBean.getF_nickname()) || StringUtils.isNullOrEmpty(dataBean.getF_uid() + "")) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle4(mActivity,
                                    dataBean.getNickname() + ": " + dataBean.getContents(), dataBean.getUid(), dataBean.getContents(), dataBean.getType()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople4(mActivity,
                                    dataBean.getNickname() + "@回复#" + dataBean.getF_nickname() + "#" + dataBean.getContents(), dataBean.getUid(), dataBean.getF_uid(), dataBean.getContents(), dataBean.getZan_times()));
                        }

                        tv_leave_content.setHighlightColor(0);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        WarpLinearLayout comment_imgs = holder.getView(R.id.ll_cmm_imgs);
                        comment_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            comment_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView imageView = new ImageView(mActivity);
                                CommentPicInfo picInfo = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                // Example: a square 500 by 500 picture gives exactly 50dp, the
                                // same width a picture with zero height gets.
                                int t_width = picInfo.getSize().getH() == 0 ? 50 : picInfo.getSize().getW() * 50 / picInfo.getSize().getH();
                                if (t_width < 25) { //最小值
                                    t_width = 25;
                                }
                                if (t_width > 100) { //最大值
                                    t_width = 100;
                                }
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, t_width), ImageUtil.dip2px(mContext, 50)));
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), imageView, "");//评论图
                                comment_imgs.addView(imageView);

                                final int finalJ = j;
                                // Each thumbnail gets its own listener holding its own index, so
                                // tapping the third thumbnail starts the pager at index 2.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<String> urls = new ArrayList<>();
                                        ArrayList<String> s_urls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>(); //size_h,size_w...

                                        for (int i = 0; i < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); i++) {
                                            urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getUrl());
                                            s_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getSize());
                                        }

                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_urls);
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            comment_imgs.setVisibility(View.GONE);
                        }
                    }
                });
                if (helper.getAdapterPosition() == 0) {
                    article_item_top_2.setVisibility(View.GONE);
                } else {
                    article_item_top_2.setVisibility(View.GONE);
                }
                if (Constants.DEBUG_MODE) {
                    title_2.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key)+"("+articleInfo.getAid()+")");
                } else {
                    title_2.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key));
                }
                ll_click_2.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        WebCheckToken.getWebCheckToken().checkHttp(mActivity, "6", helper.getAdapterPosition(), articleInfo.getAid(), "0","",articleInfo.getEn_code(),articleInfo.getTo_url(), articleInfo.getTitle(),articleInfo.getArticle_imgs().size()>0?articleInfo.getArticle_imgs().get(0).getThumb_url():"", x, y);
                    }
                });
                time_2.setText(articleInfo.getShow_time());

                // The single-picture row also allows seven source characters before the ellipsis.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if(articleInfo.getSource_name().length() <= 7){
                        source_2.setText(articleInfo.getSource_name());
                    }else{
                        source_2.setText(articleInfo.getSource_name().substring(0, 7) + "...");
                    }
                } else {
                    source_2.setText("  ");
                }
                // Only the first picture is loaded, at the single-cover size, as in the plain row.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    ViewGroup.LayoutParams layoutParams = pic_one_2.getLayoutParams();
                    layoutParams.width = one_width;
                    layoutParams.height = one_height;
                    pic_one_2.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), pic_one_2, articleInfo.getArticle_imgs().get(0).getSize().getF());
                }
                if (articleInfo.getRec_d_times() > 0) {
                    people_2.setText(articleInfo.getRec_d_times() + "推");
                    people_2.setVisibility(View.GONE);
                } else {
                    people_2.setVisibility(View.GONE);
                }
                break;


            case TYPE_3: //视频文章
                // Video rows also set tv_video_t from getVideo_info().getT(), so every video item
                // needs a non-null video_info.
                TextView people_3 = helper.getView(R.id.article_people_num);
                TextView title_3 = helper.getView(R.id.article_title);
                TextView time_3 = helper.getView(R.id.article_time);
                TextView source_3 = helper.getView(R.id.article_source);
                NestFullListView nfv_comment_3 = helper.getView(R.id.list_comment);
                View article_item_top_3 = helper.getView(R.id.top);//文章隔条
                TouchEventLinearLayout ll_click_3 = helper.getView(R.id.ll_click);
                ImageView pic_one_3 = helper.getView(R.id.article_pic_one);
                ((TextView) helper.getView(R.id.tv_video_t)).setText(articleInfo.getVideo_info().getT());
                helper.setVisible(R.id.article_del, false);
                // The nested comment adapter works as in the other rows, including the rebuilt
                // picture lists on each thumbnail tap.
                nfv_comment_3.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
                    @Override
                    public void onBind(int pos, CmtlistInfo dataBean, NestFullViewHolder holder) {
                        View space_view = holder.getView(R.id.space_view);
                        View space_top = holder.getView(R.id.space_top);
                        View space_bottom = holder.getView(R.id.space_bottom);
                        if (pos == 0) {  //第一条评论上方显示间隙
                            space_top.setVisibility(View.VISIBLE);
                            space_view.setVisibility(View.VISIBLE);
                        } else {
                            space_top.setVisibility(View.GONE);
                            space_view.setVisibility(View.GONE);
                        }
                        if (articleInfo.getCmt_list().size() > 0) { //最后一条评论下方显示间隙
                            if (pos == (articleInfo.getCmt_list().size() - 1)) {
                                space_bottom.setVisibility(View.VISIBLE);
                            } else {
                                space_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            space_bottom.setVisibility(View.GONE);
                        }
                        TextView tv_leave_content = holder.getView(R.id.tv_leave_content);
                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);

                        if (StringUtils.isEmpty(dataBean.getF_nickname()) || StringUtils.isNullOrEmpty(dataBean.getF_uid() + "")) {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle4(mActivity,
                                    dataBean.getNickname() + ": " + dataBean.getContents(), dataBean.getUid(), dataBean.getContents(), dataBean.getType()));
                        } else {
                            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople4(mActivity,
                                    dataBean.getNickname() + "@回复#" + dataBean.getF_nickname() + "#" + dataBean.getContents(), dataBean.getUid(), dataBean.getF_uid(), dataBean.getContents(), dataBean.getZan_times()));
                        }
                        tv_leave_content.setHighlightColor(0);
                        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        WarpLinearLayout comment_imgs = holder.getView(R.id.ll_cmm_imgs);
                        comment_imgs.removeAllViews();
                        if (articleInfo.getCmt_list().get(pos).getCommentPicInfos() != null && articleInfo.getCmt_list().get(pos).getCommentPicInfos().size() > 0) {
                            comment_imgs.setVisibility(View.VISIBLE);
                            for (int j = 0; j < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); j++) {
                                ImageView imageView = new ImageView(mActivity);
                                CommentPicInfo picInfo = articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(j);
                                // Example: a 1920 by 1080 picture gives 1920 * 50 / 1080 = 88dp
                                // after truncation.
                                int t_width = picInfo.getSize().getH() == 0 ? 50 : picInfo.getSize().getW() * 50 / picInfo.getSize().getH();
                                if (t_width < 25) { //最小值
                                    t_width = 25;
                                }
                                if (t_width > 100) { //最大值
                                    t_width = 100;
                                }
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext, t_width), ImageUtil.dip2px(mContext, 50)));
                                GlideUtil.setImage(mActivity, picInfo.getThumb_url(), imageView, "");//评论图
                                comment_imgs.addView(imageView);

                                final int finalJ = j;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<String> urls = new ArrayList<>();
                                        ArrayList<String> s_urls = new ArrayList<>();
                                        ArrayList sizes = new ArrayList<>(); //size_h,size_w...

                                        for (int i = 0; i < articleInfo.getCmt_list().get(pos).getCommentPicInfos().size(); i++) {
                                            urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getUrl());
                                            s_urls.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getShow_url());
                                            sizes.add(articleInfo.getCmt_list().get(pos).getCommentPicInfos().get(i).getSize());
                                        }

                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        intent.putExtra("image_index", finalJ);
                                        intent.putStringArrayListExtra("image_urls", urls);
                                        intent.putStringArrayListExtra("s_image_urls", s_urls);
                                        intent.putParcelableArrayListExtra("image_sizes", sizes);
                                        intent.putStringArrayListExtra("has_choosed_imgs", null);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            comment_imgs.setVisibility(View.GONE);
                        }
                    }
                });
                if (helper.getAdapterPosition() == 0) {
                    article_item_top_3.setVisibility(View.GONE);
                } else {
                    article_item_top_3.setVisibility(View.GONE);
                }
                if (Constants.DEBUG_MODE) {
                    title_3.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key)+"("+articleInfo.getAid()+")");
                } else {
                    title_3.setText(StringUtils.matcherSearchTitle(mActivity.getResources().getColor(R.color.color_f7514d), articleInfo.getTitle(), search_key));
                }
                // Video rows go through UrlJumpVideo instead of checkHttp. It gets the "6" tag,
                // the tap-time position, aid, en_code and the touch point, but no to_url, title or
                // thumbnail.
                ll_click_3.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        if (articleInfo.getArticle_imgs().size() > 0) {
                            articleInfo.getArticle_imgs().get(0).getThumb_url();
                        }
                        webCheckToken.UrlJumpVideo(mActivity, "6", helper.getAdapterPosition(), articleInfo.getAid(), "0","",articleInfo.getEn_code(), x, y);
                    }
                });
                time_3.setText(articleInfo.getShow_time());
                // The source is cut at seven characters, as in the plain row.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if(articleInfo.getSource_name().length() <= 7){
                        source_3.setText(articleInfo.getSource_name());
                    }else{
                        source_3.setText(articleInfo.getSource_name().substring(0, 7) + "...");
                    }
                } else {
                    source_3.setText("  ");
                }
                // The cover comes from video_img_show_url, not article_imgs, and is loaded only
                // when that url is non-empty, at the single-cover size. video_img_info supplies
                // the last argument, so it must be set whenever the url is.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    ViewGroup.LayoutParams layoutParams = pic_one_3.getLayoutParams();
                    layoutParams.width = one_width;
                    layoutParams.height = one_height;
                    pic_one_3.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), pic_one_3, articleInfo.getVideo_img_info().getF());
                }
                if (articleInfo.getRec_d_times() > 0) {
                    people_3.setText(articleInfo.getRec_d_times() + "推");
                    people_3.setVisibility(View.GONE);
                } else {
                    people_3.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Callbacks with empty bodies, like this one, leave the list and the rows as they are; among
     * the presenter callbacks here, only succCommitcommentsInter and succDelComment change data
     * and redraw a row.
     */
    @Override
    public void succCreateGift() {

    }

    @Override
    public void succAddCircleComments(int currPosition, ArticleInfo articleInfo) {
    }

    @Override
    public void succblackFans(String userId, int cur_postion) {
    }

    @Override
    public void succdelOneCircle(int cur_postion, String msg) {

    }

    @Override
    public void succDelCircle(int cur_postion, ArticleInfo articleInfo) {

    }

    @Override
    public void succCommitcommentsInter(int currPosition, ArticleInfo articleInfo) {
        // Replaces the article at currPosition with the returned object, then raises its comment
        // count by one, for example from 4 to 5; the order does not matter because the list
        // already holds that object. currPosition must lie inside articleList, or set throws
        // IndexOutOfBoundsException.
        articleList.set(currPosition, articleInfo);
        articleInfo.setCmt_num(articleInfo.getCmt_num() + 1);
        // Passes the same list back, so the field is unchanged.
        setArticleList(articleList);
        // Redraws only this row, passing the article as the payload.
        notifyItemChanged(currPosition, articleInfo);
    }

    @Override
    public void succAddChatRoom(String status, String roomId) {

    }

    @Override
    public void groupfull(String msg) {

    }

    @Override
    public void hasingroup(String code) {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int position, int zanType, ImageView zan_item_iv_reward) {

    }

    @Override
    public void succDelAndOrderGift() {
    }

    @Override
    public void succbeInterestedAdd(String msg) {
    }

    @Override
    public void succbeInterestedCommit(int currPosition) {
    }


    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String type, int cur_postion) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succBlackUser(int currPosition, String msg) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception code) {

    }

    @Override
    public void onError(int msg) {

    }

    @Override
    public void coinsnotenough(int redpack_id, String redpack_name) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int position, JSONObject redpacket_info) {

    }

    @Override
    public void succRewardCoin(int position, int num) {

    }

    @Override
    public void errorDealCode(int errno, String message) {
    }

    @Override
    public void succsaveStarFriend(int position) {


    }

    @Override
    public void succGetShareChannel(int position, JSONObject optionsChannelInfo, ArticleInfo organicInfo, CmtlistInfo cmtlistInfo, int type) {

    }

    @Override
    public void succaddGift(TextView textView, View view, TextView likeText, ArticleInfo organicInfo, int position, int id) {

    }

    @Override
    public void succGetIsZan(boolean islike, CmtlistInfo cmtlistInfo, View zanIv, ArticleInfo organicInfo, int isZan, int position) {

    }

    @Override
    public void succGetUserInfo(JSONObject userInfoObj) {

    }

    @Override
    public void succgetQiNiuToken(String qiniuToken) {

    }

    @Override
    public void succDelComment(int currPosition, ArticleInfo articleInfo, int cur_postion) {
        // cur_postion indexes the article's comments, and currPosition indexes the article list.
        List<CmtlistInfo> list = articleInfo.getCmt_list();
        // A null comment list, or an index at or beyond its size, leaves everything untouched.
        // Example: with three comments, cur_postion 1 removes the middle one and Cmt_num drops by
        // one, for example from 3 to 2.
        if (list != null && list.size() > cur_postion) {
            list.remove(cur_postion);
            articleInfo.setCmt_list(list);
            articleInfo.setCmt_num(articleInfo.getCmt_num() - 1);

            // Stores the edited article back and redraws only its row, whose new comment adapter
            // then shows the shorter list.
            articleList.set(currPosition, articleInfo);
            setArticleList(articleList);
            notifyItemChanged(currPosition, articleInfo);
        }

    }

    @Override
    public View getEmptyView() {
        // Inflates a fresh placeholder on each call; with no parent given, the root's layout_
        // attributes are not applied until a container adds it.
        View view_empty = View.inflate(mActivity, R.layout.view_image_empty_match, null);
        ImageView iv_empty_image = (ImageView) view_empty.findViewById(R.id.image_empty);
        ImageView iv_empty_split = (ImageView) view_empty.findViewById(R.id.view_split);
        TextView tv_title = (TextView) view_empty.findViewById(R.id.tv_title);
        // Shows the empty_img picture and the title 暂无内容, and hides view_split.
        iv_empty_image.setImageResource(R.drawable.empty_img);
        iv_empty_split.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        iv_empty_image.setVisibility(View.VISIBLE);
        tv_title.setText("暂无内容");
        return view_empty;
    }

    @Override
    public void succGetUserRecList(boolean isloadmore, List<ArticleInfo> articleInfos, int curindex, String lastTime, int rec_sum) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int curredpack_id, int curstatus, String cur_postion) {

    }

    @Override
    public void succGetAttnStatus(JSONObject jsonObject) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject options) {


    }

    @Override
    public void succgetRedBagDetail(ArticleInfo organicInfo, int status, int info, int cash_num, int coins_num) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject json) {


    }

    @Override
    public void succgetUserChannelNum(String userId, int status, ArticleInfo organicInfo, int isFollow) {

    }

    @Override
    public void succGiveGifts(String giftId, String giftPrice, String golds, String userId, String toUid, GiftInfo giftInfo) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {


    }

    @Override
    public void succlookEasterEgg(int num) {


    }

    @Override
    public void succGetGiftList(List<GiftInfo> list, String from) {

    }

    @Override
    public void succgetEggCoupons(int num, ArticleInfo articleInfo, int isCoupon) {

    }

}
