package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

/**
 * 首页工具类
 */

public class HomeUtil {

    // 判断文章是单张图片还是多张图片
    // 设置文章中图片
    public void initActivityImgWithArticleInfo(final int fenbian, final int nine_pic_width, final int nine_pic_height, final Activity mContext, final Activity view, final ArticleInfo articleInfo, final boolean showZan, final int listviewtype) {
        // Binds the article's media onto views looked up in view: the video player for type 7,
        // otherwise a single image or a grid of up to nine cells. fenbian is the width of the
        // single image and of the player. Every grid cell gets nine_pic_width by nine_pic_height.
        // mContext is used for Glide, for dp conversion and to build the thumbnail view.
        RelativeLayout nine_grid = view.findViewById(R.id.article_pic_one_grid);//一张的
        RelativeLayout nine_nine_grid = view.findViewById(R.id.article_pic_nine_grid);//多张的
        final LinearLayout line_1 = view.findViewById(R.id.line_1);
        final LinearLayout line_2 = view.findViewById(R.id.line_2);
        final LinearLayout line_3 = view.findViewById(R.id.line_3);
        final ImageView nine_one = view.findViewById(R.id.article_pic_nine_one);
        final ImageView nine_two = view.findViewById(R.id.article_pic_nine_two);
        final ImageView nine_three = view.findViewById(R.id.article_pic_nine_three);
        final ImageView nine_four = view.findViewById(R.id.article_pic_nine_four);
        final ImageView nine_five = view.findViewById(R.id.article_pic_nine_five);
        final ImageView nine_six = view.findViewById(R.id.article_pic_nine_six);
        final ImageView nine_seven = view.findViewById(R.id.article_pic_nine_seven);
        final ImageView nine_eight = view.findViewById(R.id.article_pic_nine_eight);
        final ImageView nine_nine = view.findViewById(R.id.article_pic_nine_nine);
        final ImageView nine = view.findViewById(R.id.article_pic_one);

        LinearLayout ll_click = view.findViewById(R.id.ll_click);
        final CustomGSYVideoPlayer videoplayer = view.findViewById(R.id.videoplayer);
        LinearLayout ll_videoplayer = view.findViewById(R.id.ll_videoplayer);
        // Only these four views are checked, and a layout missing any of them is left untouched.
        // The row and cell views are used without checks in the image path, so a layout that has
        // both grids must also contain line_1 to line_3 and all ten image views.
        if (ll_videoplayer == null || videoplayer == null || nine_grid == null || nine_nine_grid == null) {
            return;
        }
        // Type 7 is the only type drawn as a video. Every other type goes to the image path below,
        // including types with no images.
        if (articleInfo.getType() == 7) {//视频
            if (ll_videoplayer != null) {
                ll_videoplayer.setVisibility(View.VISIBLE);
            }
            nine_grid.setVisibility(View.GONE);
            nine_nine_grid.setVisibility(View.GONE);
            // A new thumbnail view is built on every call and handed to the player, so no earlier
            // thumbnail is reused.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (articleInfo.getVideo_img_info() != null) {
                Video_img_info video_img_info = articleInfo.getVideo_img_info();
                int width = video_img_info.getW();
                int height = video_img_info.getH();
                // A zero width or height ends the call here, before the player is sized or given a
                // thumbnail and click listener. The container is already visible and both grids
                // are already hidden at this point.
                if (height == 0 || width == 0) {
                    return;
                }
                int this_width = fenbian;
                // The player always takes the full fenbian width. Portrait is 460:345 and
                // landscape is 259:345, with integer division truncating. For fenbian = 690:
                // portrait is 690 * 460 / 345 = 920, landscape is 690 * 259 / 345 = 518.
                int this_height = fenbian * 460 / 345;
                // A square frame (width == height) counts as landscape and gets the shorter box.
                if (width >= height) {
                    this_height = fenbian * 259 / 345;
                }
                ViewGroup.LayoutParams parms = videoplayer.getLayoutParams();
                parms.width = this_width;
                parms.height = this_height;
                videoplayer.setLayoutParams(parms);
                // Without a thumbnail address, or without video_img_info at all, the thumbnail
                // falls back to the empty_url drawable, so the player never shows a blank frame.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    // The thumbnail is loaded at its show address. The value from getF() is passed
                    // along to GlideUtil as it stands.
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), imageView, articleInfo.getVideo_img_info().getF());
                } else {
                    imageView.setImageResource(R.drawable.empty_url);
                }
            } else {
                imageView.setImageResource(R.drawable.empty_url);
            }
            // The back button is hidden in list cards. Only the thumbnail and start button are
            // switched on by the two ShowState calls below.
            videoplayer.getBackButton().setVisibility(View.GONE);
            videoplayer.setThumbImageView(imageView);
            videoplayer.ShowState(videoplayer.getThumbImageViewLayout(), true);
            videoplayer.ShowState(videoplayer.getStartButton(), true);
            // The listener is replaced on every call, so a tap always refers to the articleInfo
            // from the latest binding. The tap point x, y is forwarded together with the start
            // button view.
            videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivity(3, mContext, videoplayer.getStartButton(), articleInfo, showZan, listviewtype, x, y, 0);
                }
            });
        } else {
            if (ll_videoplayer != null) {
                ll_videoplayer.setVisibility(View.GONE);
            }
            // A null or empty image list skips all of this and only hides both grids in the else
            // branch at the end.
            if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                // Every grid container, row and cell is hidden first, so each branch below only
                // turns on what it uses. Without this, rows and cells shown by an earlier call
                // with more images would stay visible.
                nine_grid.setVisibility(View.GONE);
                nine_nine_grid.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                nine_one.setVisibility(View.GONE);
                nine_two.setVisibility(View.GONE);
                nine_three.setVisibility(View.GONE);
                nine_four.setVisibility(View.GONE);
                nine_five.setVisibility(View.GONE);
                nine_six.setVisibility(View.GONE);
                nine_seven.setVisibility(View.GONE);
                nine_eight.setVisibility(View.GONE);
                nine_nine.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);
                // One image uses the separate one-image container and its own view, not the grid
                // cells.
                if (articleInfo.getArticle_imgs().size() == 1) {//只有一张的情况
                    nine_grid.setVisibility(View.VISIBLE);
                    int width = articleInfo.getArticle_imgs().get(0).getSize().getW();
                    int height = articleInfo.getArticle_imgs().get(0).getSize().getH();
                    // A zero width or height ends the call after the one-image container is made
                    // visible. The image view inside it stays hidden.
                    if (height == 0 || width == 0) {
                        return;
                    }
                    int this_width = fenbian;
                    // Same box as the video: full fenbian width, 460:345 for portrait, 259:345 for
                    // landscape. For fenbian = 345: 460 tall for portrait, 259 tall for landscape.
                    int this_height = fenbian * 460 / 345;
                    if (width >= height) {
                        this_height = fenbian * 259 / 345;
                        // Landscape (and square) images fill the box and crop the overflow.
                        nine.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        // Portrait images are scaled to fit inside the box and aligned to its
                        // start, so the whole image shows without cropping.
                        nine.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    nine.setVisibility(View.VISIBLE);
                    // The existing LayoutParams object is changed and set back, which keeps the
                    // parent layout's own params type.
                    ViewGroup.LayoutParams parms = nine.getLayoutParams();
                    parms.width = this_width;
                    parms.height = this_height;
                    nine.setLayoutParams(parms);
                    // The single image is loaded from its thumbnail address. The value from getF()
                    // is passed along to GlideUtil as it stands.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine, articleInfo.getArticle_imgs().get(0).getSize().getF());
                } else if (articleInfo.getArticle_imgs().size() == 2) {
                    // The nine-cell grid is three rows: line_1 holds cells one to three, line_2
                    // holds four to six, line_3 holds seven to nine. Two images fill the first two
                    // cells of line_1.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    // Every visible cell is given the same fixed size, whatever the image's own
                    // dimensions.
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    nine_three.setVisibility(View.GONE);
                    // The thumbnail address is stored as a keyed tag under the cell's own view id.
                    // A keyed tag must use an application resource id, or setTag throws
                    // IllegalArgumentException.
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    // A 5 dp left margin goes on every cell that is not first in its row (two,
                    // three, five, six, eight, nine), giving the gap between columns. Cells one,
                    // four and seven never get it.
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 3) {
                    // Three images fill line_1 and leave the other two rows hidden.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    line_2.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 4) {
                    // Four images are laid out two by two across line_1 and line_2 instead of
                    // filling the first row.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, keeps the third cell's space in line_1. The two-cell
                    // first row then lines up with line_2, where cell six stays hidden.
                    nine_three.setVisibility(View.INVISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    // Images at index 2 and 3 go into cells four and five, the first two cells of
                    // the second row, not into cell three.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(3).getSize().getF());

                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    // The third cell gets the same margin as in the other counts, so the space it
                    // keeps in line_1 matches the full-row layouts.
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 5) {
                    // Five images fill line_1 and the first two cells of line_2.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 6) {
                    // Six images fill line_1 and line_2 completely.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 7) {
                    // Seven images add line_3 with only its first cell, seven. That cell takes no
                    // left margin, being first in its row.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 8) {
                    // Eight images leave only cell nine hidden. Cell eight takes the column margin
                    // as the second cell of line_3.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);
                    nine_eight.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    ViewGroup.LayoutParams parms_9 = nine_eight.getLayoutParams();
                    parms_9.width = nine_pic_width;
                    parms_9.height = nine_pic_height;
                    nine_eight.setLayoutParams(parms_9);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nine_eight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nine_eight.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_eight, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() >= 9) {
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);
                    nine_eight.setVisibility(View.VISIBLE);
                    nine_nine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    ViewGroup.LayoutParams parms_9 = nine_eight.getLayoutParams();
                    parms_9.width = nine_pic_width;
                    parms_9.height = nine_pic_height;
                    nine_eight.setLayoutParams(parms_9);
                    ViewGroup.LayoutParams parms_10 = nine_nine.getLayoutParams();
                    parms_10.width = nine_pic_width;
                    parms_10.height = nine_pic_height;
                    nine_nine.setLayoutParams(parms_10);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nine_eight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), nine_nine, articleInfo.getArticle_imgs().get(8).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nine_eight.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                    nine_nine.setTag(R.id.article_pic_nine_nine, articleInfo.getArticle_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_eight, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_nine, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                }
            } else {
                // With no image list, or an empty one, neither grid is shown. The row and cell
                // views keep whatever visibility an earlier call gave them, hidden inside the gone
                // grid.
                nine_nine_grid.setVisibility(View.GONE);
                nine_grid.setVisibility(View.GONE);
            }
        }
    }

}
