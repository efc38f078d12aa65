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
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

/**
 * Binds one list item's egg media into a recycled BaseViewHolder. initUserAdapterEggImg shows
 * exactly one of three layouts. A non-empty m3u8 url gives the video player. A single image gives
 * the single-picture view. Two or more images give the nine-cell grid. getEgg_list() is
 * dereferenced with no null check, so callers must pass an item that has one. The same holds for
 * getSize() on every image entry that gets displayed. screenWidth sizes the video and the single
 * picture; imageWidth and imageHeight size every grid cell alike.
 */
public class HomeUtil {

    /**
     * 彩蛋中视频或图片（单图、九宫格）的展示
     */
    public void initUserAdapterEggImg(int screenWidth, int imageWidth, int imageHeight, Activity mContext,
                              BaseViewHolder helper, ArticleInfo bean, int position) {

        //单图控件
        RelativeLayout rl_one_pic_grid = helper.getView(R.id.egg_pic_one_grid);
        //九宫格控件
        RelativeLayout rl_nine_pic_grid = helper.getView(R.id.egg_pic_nine_grid);
        //九宫格行布局1，2，3
        LinearLayout ll_egg_line_1 = helper.getView(R.id.egg_line_1);
        // The grid is three rows of three cells. Row 1 holds cells one to three, row 2 holds four
        // to six and row 3 holds seven to nine, which is why each branch below switches rows on by
        // image count.
        LinearLayout ll_egg_line_2 = helper.getView(R.id.egg_line_2);
        LinearLayout ll_egg_line_3 = helper.getView(R.id.egg_line_3);
        //九宫格内部img
        ImageView iv_nine_egg_one = helper.getView(R.id.egg_pic_nine_one);
        ImageView iv_nine_egg_two = helper.getView(R.id.egg_pic_nine_two);
        ImageView iv_nine_egg_three = helper.getView(R.id.egg_pic_nine_three);
        ImageView iv_nine_egg_four = helper.getView(R.id.egg_pic_nine_four);
        ImageView iv_nine_egg_five = helper.getView(R.id.egg_pic_nine_five);
        ImageView iv_nine_egg_six = helper.getView(R.id.egg_pic_nine_six);
        ImageView iv_nine_egg_seven = helper.getView(R.id.egg_pic_nine_seven);
        ImageView iv_nine_egg_eight = helper.getView(R.id.egg_pic_nine_eight);
        ImageView iv_nine_egg_nine = helper.getView(R.id.egg_pic_nine_nine);
        //单图img
        ImageView iv_one_egg_pic = helper.getView(R.id.egg_pic_one);

        // Declared final because the anonymous click listener further down reads it.
        final CustomGSYVideoPlayer gsyVideoPlayer = helper.getView(R.id.egg_videoplayer);
        LinearLayout ll_egg_videoplayer = helper.getView(R.id.ll_egg_videoplayer);

        //判断是否有视频
        if (!StringUtils.isNullOrEmpty(bean.getEgg_list().getEgg_video_m3u8_url())) {
            // A non-empty video url wins over any images: both picture containers are hidden and
            // the image list is not read at all on this path.
            ll_egg_videoplayer.setVisibility(View.VISIBLE);
            rl_one_pic_grid.setVisibility(View.GONE);
            rl_nine_pic_grid.setVisibility(View.GONE);

            // A new cover view is created on every call rather than taken from the holder, so each
            // bind hands the player its own cover.
            ImageView imageView = new ImageView(mContext);//缩略图
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (bean.getEgg_list().getEgg_video_img_info() != null){
                //有图片信息
                Video_img_info video_img_info = bean.getEgg_list().getEgg_video_img_info();
                int w = video_img_info.getW();
                int h = video_img_info.getH();
                // A zero width or height leaves the method at once. The player then keeps whatever
                // size, cover and click listener this holder had from an earlier bind, and the new
                // ImageView is dropped. No division by w or h happens below; the check only guards
                // the sizing step.
                if (h==0||w==0){
                    return;
                }
                int videoWidth = screenWidth;
                int videoHeight;

                // Square sources count as wide. With screenWidth 1080, wide gives 1080 x 808
                // (1080*191 = 206280, divided by 255 and truncated to 808), and tall gives 808 x
                // 1080. Multiplying before dividing keeps the truncation to a single step.
                if (w >= h) {
                    //宽图，适应宽度
                    videoHeight = screenWidth*191/255;

                } else {
                    //长图，适应高度
                    videoHeight = screenWidth;
                    videoWidth = screenWidth*191/255;
                }
                // The LayoutParams object is changed in place and then passed back through
                // setLayoutParams. That call is what makes the view request a new layout; changing
                // the fields alone would not.
                ViewGroup.LayoutParams linearParams= gsyVideoPlayer.getLayoutParams();
                linearParams.width= videoWidth;
                linearParams.height=videoHeight;
                //视频view初始化
                gsyVideoPlayer.setLayoutParams(linearParams);
                if (!StringUtils.isNullOrEmpty(bean.getEgg_list().getEgg_video_img_show_url())) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_video_img_show_url(), imageView,  bean.getEgg_list().getEgg_video_img_info().getF());
                } else {
                    // Size info exists but there is no cover url: the player has still been
                    // resized above, and only the placeholder cover is shown.
                    imageView.setImageResource(R.drawable.empty_url);
                }

            }else {
                // Without image info the player keeps its current layout params; only the
                // placeholder cover is set.
                imageView.setImageResource(R.drawable.empty_url);
            }

            //增加封面
            gsyVideoPlayer.setThumbImageView(imageView);
            //显示封面和开始按钮
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getThumbImageViewLayout(), true);
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getStartButton(), true);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // The listener forwards the tap's x and y, the start button and this item's position
            // to startPreviewActivityWithEgg. Because the anonymous class captures mContext, bean
            // and position, those parameters must not be reassigned anywhere in this method.
            gsyVideoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivityWithEgg (2, mContext, gsyVideoPlayer.getStartButton(), bean,  2, x, y, position);
                }
            });
        } else {
            // Image path: the video container is hidden first so a recycled row never keeps a
            // player from a previous bind.
            ll_egg_videoplayer.setVisibility(View.GONE);

            // A null or empty list falls through to the final else, which hides both picture
            // containers.
            if (bean.getEgg_list().getEgg_article_imgs() != null && bean.getEgg_list().getEgg_article_imgs().size() > 0) {

                // Everything starts GONE because the holder is recycled. A row that earlier showed
                // nine images would otherwise keep showing cells this item does not fill. Each
                // branch below turns on only what it needs, and anything it leaves alone stays
                // hidden.
                rl_one_pic_grid.setVisibility(View.GONE);
                rl_nine_pic_grid.setVisibility(View.GONE);
                ll_egg_line_1.setVisibility(View.GONE);
                ll_egg_line_2.setVisibility(View.GONE);
                ll_egg_line_3.setVisibility(View.GONE);
                iv_nine_egg_one.setVisibility(View.GONE);
                iv_nine_egg_two.setVisibility(View.GONE);
                iv_nine_egg_three.setVisibility(View.GONE);
                iv_nine_egg_four.setVisibility(View.GONE);
                iv_nine_egg_five.setVisibility(View.GONE);
                iv_nine_egg_six.setVisibility(View.GONE);
                iv_nine_egg_seven.setVisibility(View.GONE);
                iv_nine_egg_eight.setVisibility(View.GONE);
                iv_nine_egg_nine.setVisibility(View.GONE);
                // One image: only the single-picture container is shown and the grid stays hidden.
                if (bean.getEgg_list().getEgg_article_imgs().size() == 1) {
                    rl_one_pic_grid.setVisibility(View.VISIBLE);
                    rl_nine_pic_grid.setVisibility(View.GONE);
                    iv_one_egg_pic.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = iv_one_egg_pic.getLayoutParams();
                    int w = bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getW();
                    int h = bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getH();
                    // Zero width or height returns after the single container is made visible but
                    // before it is sized or loaded. The view then shows whatever size and picture
                    // it last held.
                    if (h==0||w==0){
                        return;
                    }
                    int picWidth = screenWidth;
                    int picHeight;
                    if (w >= h) {
                        // 219/292 is exactly 3/4. With screenWidth 1080, wide gives 1080 x 810
                        // cropped to fill. Tall gives 810 x 1080, scaled to fit and aligned to the
                        // top-left without cropping. Square images count as wide.
                        picHeight = screenWidth * 219 / 292;
                        iv_one_egg_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        picHeight = screenWidth;
                        picWidth = screenWidth * 219 / 292;
                        iv_one_egg_pic.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    layoutParams.width = picWidth;
                    layoutParams.height = picHeight;
                    iv_one_egg_pic.setLayoutParams(layoutParams);
                    //正常加载
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_one_egg_pic, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());

                    // View.setTag with a key requires an application resource id as the key; a
                    // plain int throws IllegalArgumentException. This url sits under
                    // R.id.article_pic_one, not an egg id, so code reading it back must use that
                    // key.
                    iv_one_egg_pic.setTag(R.id.article_pic_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());

                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 2) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    // Two images: only row 1 is shown; rows 2 and 3 stay GONE from the reset
                    // above.
                    ll_egg_line_1.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    // Every grid cell gets the same imageWidth x imageHeight, whatever each
                    // image's own size is.
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());

                    iv_nine_egg_three.setVisibility(View.GONE);

                    // Each grid cell stores its url under its own id as the tag key, so the key
                    // always matches the cell that holds the picture.
                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 3) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = iv_nine_egg_three.getLayoutParams();
                    layoutParams3.width = imageWidth;
                    layoutParams3.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams3);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());

                    ll_egg_line_2.setVisibility(View.GONE);
                    ll_egg_line_3.setVisibility(View.GONE);

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 4) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    // Four images form a 2x2 block. Cell three is INVISIBLE rather than GONE, so
                    // it still takes its place in row 1. Its size is whatever its layout params
                    // already hold, since this branch does not set them. The reset at the next
                    // bind makes it GONE again.
                    iv_nine_egg_three.setVisibility(View.INVISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_four.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // Images 3 and 4 go to cells four and five, not three and four, and the tags
                    // below follow the same mapping.
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 5) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    // Five images: row 1 is full and row 2 holds cells four and five; cell six
                    // stays hidden. From here on, cell N always shows image N-1.
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 6) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    // Six images: rows 1 and 2 are full and row 3 stays GONE from the reset.
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 7) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    // Seven images: all three rows are shown, but row 3 holds only cell seven.
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 8) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    // Eight images: row 3 holds cells seven and eight, and cell nine stays hidden.
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);
                    iv_nine_egg_eight.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = iv_nine_egg_eight.getLayoutParams();
                    layoutParams8.width = imageWidth;
                    layoutParams8.height = imageHeight;
                    iv_nine_egg_eight.setLayoutParams(layoutParams8);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), iv_nine_egg_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    iv_nine_egg_eight.setTag(R.id.egg_pic_nine_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_eight, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() >= 9) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);
                    iv_nine_egg_eight.setVisibility(View.VISIBLE);
                    iv_nine_egg_nine.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = iv_nine_egg_eight.getLayoutParams();
                    layoutParams8.width = imageWidth;
                    layoutParams8.height = imageHeight;
                    iv_nine_egg_eight.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = iv_nine_egg_nine.getLayoutParams();
                    layoutParams9.width = imageWidth;
                    layoutParams9.height = imageHeight;
                    iv_nine_egg_nine.setLayoutParams(layoutParams9);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), iv_nine_egg_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), iv_nine_egg_nine, bean.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    iv_nine_egg_eight.setTag(R.id.egg_pic_nine_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    iv_nine_egg_nine.setTag(R.id.egg_pic_nine_nine, bean.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_eight, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_nine, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            } else {
                // No images and no video: nothing of the egg is shown, since the video container
                // was already hidden above.
                rl_one_pic_grid.setVisibility(View.GONE);
                rl_nine_pic_grid.setVisibility(View.GONE);
            }
        }
    }

}
