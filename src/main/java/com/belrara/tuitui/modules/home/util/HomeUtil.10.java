package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

/**
 * 有关Home页，我的小球以及周围的小球页面设置工具类
 *
 */
public class HomeUtil {

    /**
     * 设置小球内容信息布局
     */
    public void initActivityEggImgWithArticleInfo(int screenWidth, int itemImgWidth, int itemImgHeight, Activity mContext, final Activity viewHolder, final ArticleInfo articleInfo, final int db_type) {

        // Fills in the egg area of the content page. It shows one of three things: a video player
        // when there is an m3u8 url, a single full-width picture, or a grid of up to nine equal
        // cells. Views are looked up in viewHolder, while mContext is used to create the thumbnail
        // view, load images and convert dp to pixels. articleInfo and its egg list are
        // dereferenced without checks. db_type is only passed on to the video click handler.
        RelativeLayout egg_pic_one_grid = (RelativeLayout) viewHolder.findViewById(R.id.egg_pic_one_grid);
        final RelativeLayout egg_pic_nine_grid = (RelativeLayout) viewHolder.findViewById(R.id.egg_pic_nine_grid);
        final LinearLayout egg_line_1 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_1);
        final LinearLayout egg_line_2 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_2);
        final LinearLayout egg_line_3 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_3);
        final ImageView egg_pic_nine_one = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_one);
        final ImageView egg_pic_nine_two = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_two);
        final ImageView egg_pic_nine_three = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_three);
        final ImageView egg_pic_nine_four = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_four);
        final ImageView egg_pic_nine_five = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_five);
        final ImageView egg_pic_nine_six = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_six);
        final ImageView egg_pic_nine_seven = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_seven);
        final ImageView egg_pic_nine_eight = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_eight);
        final ImageView egg_pic_nine_nine = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_nine);
        final ImageView egg_pic_one = (ImageView) viewHolder.findViewById(R.id.egg_pic_one);
        final CustomGSYVideoPlayer egg_videoplayer = (CustomGSYVideoPlayer) viewHolder.findViewById(R.id.egg_videoplayer);
        final LinearLayout ll_egg_videoplayer = (LinearLayout) viewHolder.findViewById(R.id.ll_egg_videoplayer);
        // If the layout lacks the video views or either picture grid, the method returns before
        // changing any visibility, so all views keep their current state.
        if (ll_egg_videoplayer == null || egg_videoplayer == null) {
            return;
        }
        if (egg_pic_one_grid == null || egg_pic_nine_grid == null) {
            return;
        }
        // A non-empty m3u8 url takes precedence, and the picture list is ignored even if it has
        // entries.
        if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_m3u8_url())) {

            ll_egg_videoplayer.setVisibility(View.VISIBLE);
            egg_pic_one_grid.setVisibility(View.GONE);
            egg_pic_nine_grid.setVisibility(View.GONE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When there is no cover info, the player is not resized and keeps whatever layout
            // params it already had. Only the placeholder image is set.
            if (articleInfo.getEgg_list().getEgg_video_img_info() != null) {
                Video_img_info video_img_info = articleInfo.getEgg_list().getEgg_video_img_info();
                int widthSize = video_img_info.getW();
                int heightSize = video_img_info.getH();
                // A zero width or height stops here. The video container has already been shown
                // and both grids hidden, but the player is not resized, no thumbnail is set and no
                // click listener is attached.
                if (heightSize == 0 || widthSize == 0) {
                    return;
                }
                int resultHeight = 0;
                if (widthSize >= heightSize) {
                    // The height depends only on whether the source is wider than tall, not on its
                    // exact ratio, and a square source counts as wide. Multiplying before dividing
                    // matters here, because in int arithmetic 259 / 345 on its own is 0. For
                    // example, a screenWidth of 1080 gives 1080 * 259 / 345 = 810 (810.78
                    // truncated), and the tall form 1080 * 460 / 345 gives 1440.
                    resultHeight = screenWidth * 259 / 345;
                } else {
                    resultHeight = screenWidth * 460 / 345;
                }
                // The width is always the full screenWidth. Only the height follows the
                // orientation rule above.
                ViewGroup.LayoutParams parmes = egg_videoplayer.getLayoutParams();
                parmes.width = screenWidth;
                parmes.height = resultHeight;
                egg_videoplayer.setLayoutParams(parmes);
                // The cover url is checked separately from the cover info, so info with an empty
                // url still gets the placeholder drawable.
                if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_img_show_url())) {
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_video_img_show_url(),imageView,
                            articleInfo.getEgg_list().getEgg_video_img_info().getF());
                } else {
                    imageView.setImageResource(R.drawable.empty_url);
                }
                egg_videoplayer.setThumbImageView(imageView);
            } else {
                imageView.setImageResource(R.drawable.empty_url);
                egg_videoplayer.setThumbImageView(imageView);
            }
            // The thumbnail layer and start button are both passed to ShowState with true before
            // the listener is attached.
            egg_videoplayer.ShowState(egg_videoplayer.getThumbImageViewLayout(), true);
            egg_videoplayer.ShowState(egg_videoplayer.getStartButton(), true);
            egg_videoplayer.getBackButton().setVisibility(View.GONE);
            egg_videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float rawY, float pos) {
                    // The player's rawY and pos from the click callback are passed through
                    // unchanged, along with this call's articleInfo and db_type.
                    startPreviewActivityWithEgg(3, mContext, egg_videoplayer.getStartButton(), articleInfo, db_type, rawY, pos, 0);
                }
            });
        } else {
            // The picture path always hides the video container, including when the picture list
            // turns out to be empty.
            ll_egg_videoplayer.setVisibility(View.GONE);
            // A null or empty picture list skips to the final else, which hides both grids.
            if (articleInfo.getEgg_list().getEgg_article_imgs() != null && articleInfo.getEgg_list().getEgg_article_imgs().size() > 0) {
                // Every container and cell is switched to GONE first, so each size branch only
                // needs to turn on the cells it uses. Without this, a cell left VISIBLE by an
                // earlier call on the same views would keep showing its old picture.
                egg_pic_one_grid.setVisibility(View.GONE);
                egg_pic_nine_grid.setVisibility(View.GONE);
                egg_line_1.setVisibility(View.GONE);
                egg_line_2.setVisibility(View.GONE);
                egg_line_3.setVisibility(View.GONE);
                egg_pic_nine_one.setVisibility(View.GONE);
                egg_pic_nine_two.setVisibility(View.GONE);
                egg_pic_nine_three.setVisibility(View.GONE);
                egg_pic_nine_four.setVisibility(View.GONE);
                egg_pic_nine_five.setVisibility(View.GONE);
                egg_pic_nine_six.setVisibility(View.GONE);
                egg_pic_nine_seven.setVisibility(View.GONE);
                egg_pic_nine_eight.setVisibility(View.GONE);
                egg_pic_nine_nine.setVisibility(View.GONE);
                egg_pic_one.setVisibility(View.GONE);
                // The sizes are tested in ascending order. Each test is an exact match except the
                // last, which is >= 9.
                if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 1) {
                    egg_pic_one_grid.setVisibility(View.VISIBLE);
                    CommentPicInfo commentPicInfo =articleInfo.getEgg_list().getEgg_article_imgs().get(0);
                    int widthSize = commentPicInfo.getSize().getW();
                    int heightSize = commentPicInfo.getSize().getH();
                    // A zero width or height stops here after egg_pic_one_grid has been made
                    // visible. egg_pic_one is still GONE from the reset above, so no picture is
                    // loaded into it.
                    if (heightSize == 0 || widthSize == 0) {
                        return;
                    }
                    int resultHeight = 0;
                    if (widthSize >= heightSize) {
                        // This uses the same two height rules as the video player, so a single
                        // picture and a video from sources of the same orientation get the same
                        // box, e.g. 810 or 1440 px tall at a screenWidth of 1080.
                        resultHeight = screenWidth * 259 / 345;
                        // A wide picture is cropped to fill the box. A tall one uses FIT_START, so
                        // it is scaled without cropping and aligned to the start of the box.
                        egg_pic_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        resultHeight = screenWidth * 460 / 345;
                        egg_pic_one.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    egg_pic_one.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parmes = egg_pic_one.getLayoutParams();
                    parmes.width = screenWidth;
                    parmes.height = resultHeight;
                    egg_pic_one.setLayoutParams(parmes);
                    // Only the thumbnail url is loaded, never a larger version. The single-picture
                    // view gets no tag, unlike the grid cells.
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 2) {
                    // From here on, every grid cell is sized to the caller's itemImgWidth by
                    // itemImgHeight. The single-picture branch above ignores these two values.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    egg_pic_nine_three.setVisibility(View.GONE);
                    // Each tag is stored under the cell's own view id as the key, so anything
                    // reading a tag must use that same id. The value is the thumbnail url of the
                    // picture shown in that cell.
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // The 5dp value goes only to cells that are not the first in their row. Cells
                    // one, four and seven never receive it. dp2px converts it for the screen
                    // density, so the gap scales with the device.
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 3) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    // These two rows were already set to GONE by the reset above, so this step
                    // does not change what is shown.
                    egg_line_2.setVisibility(View.GONE);
                    egg_line_3.setVisibility(View.GONE);
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 4) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    // Cell three is set INVISIBLE rather than GONE so it keeps its space in the
                    // first row. Four pictures then show as two rows of two, using cells one, two,
                    // four and five, and each row lines up as it would with three cells.
                    egg_pic_nine_three.setVisibility(View.INVISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_four.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_five.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_4);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // In the four-picture layout the third and fourth pictures go to cells four
                    // and five, not three and four. Whatever reads the cell tags must allow for
                    // this skip in the index.
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    // Cell three gets the spacing even though it is invisible here, so the empty
                    // slot keeps the same offset it has in the three-picture row.
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 5) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    // With five pictures the second row holds only cells four and five, so five is
                    // the only cell in that row that gets the spacing.
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 6) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 7) {
                    // Seven or more pictures open the third row. In the seven-picture case cell
                    // seven is first in its row, so it gets no spacing.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 8) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    egg_pic_nine_eight.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    ViewGroup.LayoutParams parames_8 = egg_pic_nine_eight.getLayoutParams();
                    parames_8.width = itemImgWidth;
                    parames_8.height = itemImgHeight;
                    egg_pic_nine_eight.setLayoutParams(parames_8);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), egg_pic_nine_eight,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    egg_pic_nine_eight.setTag(R.id.egg_pic_nine_eight,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_eight, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() >= 9) {
                    // At most nine pictures are shown. Entries after index 8 are never read, and
                    // no count of the extra pictures is displayed.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    egg_pic_nine_eight.setVisibility(View.VISIBLE);
                    egg_pic_nine_nine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    ViewGroup.LayoutParams parames_8 = egg_pic_nine_eight.getLayoutParams();
                    parames_8.width = itemImgWidth;
                    parames_8.height = itemImgHeight;
                    egg_pic_nine_eight.setLayoutParams(parames_8);
                    ViewGroup.LayoutParams parames_9 = egg_pic_nine_nine.getLayoutParams();
                    parames_9.width = itemImgWidth;
                    parames_9.height = itemImgHeight;
                    egg_pic_nine_nine.setLayoutParams(parames_9);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), egg_pic_nine_eight,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), egg_pic_nine_nine,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    egg_pic_nine_eight.setTag(R.id.egg_pic_nine_eight,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    egg_pic_nine_nine.setTag(R.id.egg_pic_nine_nine,articleInfo.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_eight, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_nine, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                }
            } else {
                // This branch handles a null or empty picture list. It hides both grids but does
                // not touch the individual cells or rows, which keep their last visibility.
                egg_pic_nine_grid.setVisibility(View.GONE);
                egg_pic_one_grid.setVisibility(View.GONE);
            }
        }
    }

}
