package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

/**
 * Binding helpers for the home list's egg block. The class holds no state, so calls for different
 * rows do not affect one another except through the views passed in.
 */
public class HomeUtil {
    //初始化彩蛋的视频或图片
    public void initAdapterEggImg(int stateType, int node_width, int node_height, Activity mContext, BaseViewHolder helper, ArticleInfo item, int itemPostion) {
        final RelativeLayout layout_one = helper.getView(R.id.egg_pic_one_grid);
        final RelativeLayout layout_nine = helper.getView(R.id.egg_pic_nine_grid);
        final LinearLayout line_1 = helper.getView(R.id.egg_line_1);
        final LinearLayout line_2 = helper.getView(R.id.egg_line_2);
        final LinearLayout line_3 = helper.getView(R.id.egg_line_3);
        final RoundedImagView nine_imageview_1 = helper.getView(R.id.egg_pic_nine_one);
        final RoundedImagView nine_imageview_2 = helper.getView(R.id.egg_pic_nine_two);
        final RoundedImagView nine_imageview_3 = helper.getView(R.id.egg_pic_nine_three);
        final RoundedImagView nine_imageview_4 = helper.getView(R.id.egg_pic_nine_four);
        final RoundedImagView nine_imageview_5 = helper.getView(R.id.egg_pic_nine_five);
        final RoundedImagView nine_imageview_6 = helper.getView(R.id.egg_pic_nine_six);
        final RoundedImagView nine_imageview_7 = helper.getView(R.id.egg_pic_nine_seven);
        final RoundedImagView nine_imageview_8 = helper.getView(R.id.egg_pic_nine_eight);
        final RoundedImagView nine_imageview_9 = helper.getView(R.id.egg_pic_nine_nine);
        final RoundedImagView layout_one_image = helper.getView(R.id.egg_pic_one);
        final CustomGSYVideoPlayer videoPlayer = helper.getView(R.id.egg_videoplayer);
        final LinearLayout ll_videoplayer = helper.getView(R.id.ll_egg_videoplayer);//彩蛋视频播放
        // item.getEgg_list() is used without a null check, so callers must pass an item whose egg
        // list is not null. A null or empty m3u8 url sends the item to the picture branch even if
        // cover info is present.
        if(!StringUtils.isNullOrEmpty(item.getEgg_list().getEgg_video_m3u8_url())){
            //视频
            ll_videoplayer.setVisibility(View.VISIBLE);
            // Both picture containers are hidden so that only the player block shows for a video
            // egg.
            layout_one.setVisibility(View.GONE);
            layout_nine.setVisibility(View.GONE);
            //提前初始化封面图，居中裁剪
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(item.getEgg_list().getEgg_video_img_info() != null) {
                int w = item.getEgg_list().getEgg_video_img_info().getW();//视频宽度
                int h = item.getEgg_list().getEgg_video_img_info().getH();//视频高度
                // A zero width or height leaves the method at once. The player's layout params,
                // its cover and its click listener stay as they were before this call, and the
                // video block remains visible.
                if (h == 0 || w == 0) {
                    return;
                }
                // width and height are always assigned in one of the two branches below before
                // use.
                int height;//高度
                int width;//宽度
                //横图按传入宽度显示，竖图宽高互换
                if (w >= h) {
                    width = stateType;
                    // 191/255 is just under 3/4. For example, stateType 1020 gives height 764, and
                    // stateType 1000 gives 191000/255 = 749 after truncation. stateType is used
                    // here as the long side in pixels.
                    height = (stateType * 191) / 255;
                } else {
                    width = (stateType * 191) / 255;
                    height = stateType;
                }
                // The player keeps its own LayoutParams object. Only width and height change, and
                // the player is given the same object back so the new size takes effect.
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) videoPlayer.getLayoutParams();
                params.width = width;
                params.height = height;
                videoPlayer.setLayoutParams(params);
                if (!StringUtils.isNullOrEmpty(item.getEgg_list().getEgg_video_img_show_url())){
                    // The f value from the cover size info is passed straight through to GlideUtil
                    // along with the show url. An empty show url falls back to the empty_url
                    // drawable.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_video_img_show_url(),imageView,item.getEgg_list().getEgg_video_img_info().getF());
                }else {
                    imageView.setImageResource(R.drawable.empty_url);
                }

            }else {
                imageView.setImageResource(R.drawable.empty_url);
            }
            // The cover is attached before the thumb layout is shown, so the state change applies
            // to the new ImageView.
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.ShowState(videoPlayer.getThumbImageViewLayout(), true);
            //增加start按钮
            videoPlayer.ShowState(videoPlayer.getStartButton(), true);

            // 隐藏 back
            videoPlayer.getBackButton().setVisibility(View.GONE);

            // The listener is replaced on every bind, so it always captures the current item and
            // itemPostion. The x and y received here are passed on unchanged.
            videoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    // itemPostion and the touch point are forwarded together with the row view and
                    // item captured at this bind.
                    startPreviewActivityWithEgg(1,mContext,ll_videoplayer,item,2, x, y,itemPostion);
                }
            });

        }else{
            //图片
            ll_videoplayer.setVisibility(View.GONE);
            // Every grid row and cell is hidden first. The holder may still show a previous item
            // with more pictures, and each branch below only turns on the views it needs. Without
            // this reset, cells from the earlier item would stay visible.
            if(item.getEgg_list().getEgg_article_imgs() != null && item.getEgg_list().getEgg_article_imgs().size() > 0){
                layout_one.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                nine_imageview_1.setVisibility(View.GONE);
                nine_imageview_2.setVisibility(View.GONE);
                nine_imageview_3.setVisibility(View.GONE);
                nine_imageview_4.setVisibility(View.GONE);
                nine_imageview_5.setVisibility(View.GONE);
                nine_imageview_6.setVisibility(View.GONE);
                nine_imageview_7.setVisibility(View.GONE);
                nine_imageview_8.setVisibility(View.GONE);
                nine_imageview_9.setVisibility(View.GONE);
                // Exactly one picture uses the separate single-image view, sized from its own
                // width and height. Two or more pictures use fixed node_width by node_height
                // cells.
                if(item.getEgg_list().getEgg_article_imgs().size() == 1){
                    layout_one.setVisibility(View.VISIBLE);
                    layout_nine.setVisibility(View.GONE);
                    // Only the first entry's size decides the single-image box, and its getSize()
                    // must not be null.
                    int w = item.getEgg_list().getEgg_article_imgs().get(0).getSize().getW();//图片宽度
                    int h = item.getEgg_list().getEgg_article_imgs().get(0).getSize().getH();//图片高度
                    // A zero width or height leaves the method with layout_one already visible.
                    // The size, scale type, image and tag of layout_one_image are not updated, so
                    // it keeps whatever it last showed.
                    if (h == 0 || w == 0) {
                        return;
                    }
                    // width and height are always assigned in one of the two branches below before
                    // use.
                    int height;//高度
                    int width;//宽度
                    //横图居中裁剪，竖图宽高互换并顶部对齐
                    if (w >= h) {
                        width = stateType;
                        // 219/292 is exactly 3/4, so the picture box is 4:3. For example,
                        // stateType 876 gives height 657, and stateType 1000 gives height 750.
                        // Integer division truncates any fraction.
                        height = (stateType * 219) / 292;
                        layout_one_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        width = (stateType * 219) / 292;
                        height = stateType;
                        // A tall picture gets the swapped 3:4 box. FIT_START scales it to fit and
                        // pins it to the top-left, instead of cropping from the centre like the
                        // wide case.
                        layout_one_image.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    // Only width and height of the single image's existing params are changed, so
                    // margins and rules from the layout file are kept.
                    ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) layout_one_image.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    layout_one_image.setLayoutParams(params);
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), layout_one_image,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    // The thumb url is stored on the image under the egg_pic_one key, so code
                    // reading the tag must use the same key.
                    layout_one_image.setTag(R.id.egg_pic_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 2){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);

                    // Grid cells always get node_width by node_height, whatever each picture's own
                    // size is. The f value is only handed on to GlideUtil.
                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);

                    // Pictures are loaded into cells in list order, so list index 0 always lands
                    // in cell 1.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());

                    // Cell 3 is already hidden by the reset above. This call keeps it hidden for
                    // the two-picture layout.
                    nine_imageview_3.setVisibility(View.GONE);
                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // Cells that are not first in their row get a 5dp left margin, which makes the
                    // gap between columns. Across all counts, cells 2, 3, 5, 6, 8 and 9 get it
                    // once they are shown. Cells 1, 4 and 7 start a row and keep their layout
                    // margin.
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 3){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());

                    // Rows 2 and 3 are already hidden by the reset. Three pictures occupy only row
                    // 1.
                    line_2.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                    nine_imageview_1.setTag(R.id.egg_pic_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 4){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    // Cell 3 is made INVISIBLE rather than GONE so it keeps its space in the first
                    // row. The two shown cells then sit where cells 1 and 2 sit in the
                    // three-column layouts, and the 2x2 block is not stretched or shifted.
                    nine_imageview_3.setVisibility(View.INVISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // The third and fourth pictures go to cells 4 and 5 on the second row, not to
                    // cell 3.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());

                    layout_one_image.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // For four pictures, cells 4 and 5 carry the third and fourth urls, so each
                    // tag key follows the cell, not the list index.
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 5){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());

                    layout_one_image.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 6){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 7){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.egg_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 8){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);
                    nine_imageview_8.setVisibility(View.VISIBLE);


                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);
                    ViewGroup.LayoutParams params8 = (ViewGroup.LayoutParams) nine_imageview_8.getLayoutParams();
                    params8.width = node_width;
                    params8.height = node_height;
                    nine_imageview_8.setLayoutParams(params8);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), nine_imageview_8,item.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.egg_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    nine_imageview_8.setTag(R.id.egg_pic_nine_eight,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_8, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() >= 9){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    // All three rows are visible when there are nine or more pictures.
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);
                    nine_imageview_8.setVisibility(View.VISIBLE);
                    nine_imageview_9.setVisibility(View.VISIBLE);


                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);
                    ViewGroup.LayoutParams params8 = (ViewGroup.LayoutParams) nine_imageview_8.getLayoutParams();
                    params8.width = node_width;
                    params8.height = node_height;
                    nine_imageview_8.setLayoutParams(params8);
                    ViewGroup.LayoutParams params9 = (ViewGroup.LayoutParams) nine_imageview_9.getLayoutParams();
                    params9.width = node_width;
                    params9.height = node_height;
                    nine_imageview_9.setLayoutParams(params9);

                    // Index 8 is read here, so this branch relies on the list holding at least
                    // nine entries, which the size check guarantees.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), nine_imageview_8,item.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), nine_imageview_9,item.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());

                    // In this branch the tags are stored under the article_pic_nine_* ids, not the
                    // egg_pic_nine_* ids used in the smaller counts. Code reading these tags back
                    // must use the matching key.
                    nine_imageview_1.setTag(R.id.article_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.article_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.article_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.article_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.article_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.article_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.article_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    nine_imageview_8.setTag(R.id.article_pic_nine_eight,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    nine_imageview_9.setTag(R.id.article_pic_nine_nine,item.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_8, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_9, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            }else{
                // A null or empty picture list with no video hides the single view and the grid,
                // so this item shows no egg media at all.
                layout_one.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);

            }
        }
    }

}
