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
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

/**
 * Stateless helper with no fields, so one instance can be shared across rows or a new one made per
 * call.
 */
public class HomeUtil {

    /**
     * Binds the media area of one feed row. Type 7 shows the video player, and every other type
     * shows either the single-image cell or the nine-cell grid. maxArticleImgWidth is the pixel
     * length of the long side for a video or a single image. nineWidth and nineHeight are applied
     * unchanged to every grid cell. position is only handed on to the video click handler.
     */
    public void initAdapterImg(final int maxArticleImgWidth,final int nineWidth,final int nineHeight, final Activity mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        // All views come from the holder, so they may still carry visibility, size, tags and
        // margins from an earlier bind. The branches below must set everything they rely on.
        final RelativeLayout one= (RelativeLayout) helper.getView(R.id.article_pic_one_grid);
        final RelativeLayout nine=(RelativeLayout) helper.getView(R.id.article_pic_nine_grid);
        final LinearLayout line1=(LinearLayout)helper.getView(R.id.line_1);
        final LinearLayout line2=(LinearLayout)helper.getView(R.id.line_2);
        final LinearLayout line3=(LinearLayout)helper.getView(R.id.line_3);
        final RoundedImagView iv1=(RoundedImagView)helper.getView(R.id.article_pic_nine_one);
        final RoundedImagView iv2=(RoundedImagView)helper.getView(R.id.article_pic_nine_two);
        final RoundedImagView iv3=(RoundedImagView)helper.getView(R.id.article_pic_nine_three);
        final RoundedImagView iv4=(RoundedImagView)helper.getView(R.id.article_pic_nine_four);
        final RoundedImagView iv5=(RoundedImagView)helper.getView(R.id.article_pic_nine_five);
        final RoundedImagView iv6=(RoundedImagView)helper.getView(R.id.article_pic_nine_six);
        final RoundedImagView iv7=(RoundedImagView)helper.getView(R.id.article_pic_nine_seven);
        final RoundedImagView iv8=(RoundedImagView)helper.getView(R.id.article_pic_nine_eight);
        final RoundedImagView iv9=(RoundedImagView)helper.getView(R.id.article_pic_nine_nine);
        final RoundedImagView ivone=(RoundedImagView)helper.getView(R.id.article_pic_one);


        final CustomGSYVideoPlayer gsyVideoPlayer= helper.getView(R.id.videoplayer);
        LinearLayout videoParent = helper.getView(R.id.ll_videoplayer);


        // Type 7 is the only value that selects the video layout, and any other type falls through
        // to the image layout.
        if (articleInfo.getType() == 7) {
            //小视频数据
            videoParent.setVisibility(View.VISIBLE);
            one.setVisibility(View.GONE);
            nine.setVisibility(View.GONE);
            int videoWidth;
            int videoHeight;
            // A new cover view is created on every bind, so covers are never shared between rows.
            // CENTER_CROP fills the player box whatever the cover's shape.
            final ImageView thumb = new ImageView(mContext);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without size info the player keeps its current layout size, the cover falls back to
            // the empty_url drawable, and binding still continues to the click listener.
            if (articleInfo.getVideo_img_info() != null) {
                Video_img_info videoImgInfo = articleInfo.getVideo_img_info();
                int w = videoImgInfo.getW();
                int h = videoImgInfo.getH();
                // A zero width or height cannot tell landscape from portrait, so the bind stops
                // here. The cover, the start button state and the click listener are then not set
                // on this pass, and the player keeps what it already had.
                if (h != 0 && w != 0) {
                    // A square video (w == h) counts as landscape.
                    if (w >= h) { //视频是横幅
                        // Landscape uses the full width and a 191:255 height. With
                        // maxArticleImgWidth 510 the box is 510 x 382. Integer division truncates,
                        // so 500 gives 500 x 374.
                        videoWidth = maxArticleImgWidth;
                        videoHeight = videoWidth*191/255;
                    } else { //视频是竖屏
                        // Portrait swaps the roles: the height is the full length and the width is
                        // 191/255 of it. With 510 the box is 382 x 510.
                        videoHeight = maxArticleImgWidth;
                        videoWidth= videoHeight*191/255;
                    }
                    // The holder's params object is changed in place and set back. setLayoutParams
                    // is what makes the view lay out again with the new size.
                    ViewGroup.LayoutParams params = gsyVideoPlayer.getLayoutParams();
                    params.width = videoWidth;
                    params.height = videoHeight;
                    gsyVideoPlayer.setLayoutParams(params);

                    // The cover comes from the show URL, not from the size object. A null or empty
                    // URL gets the placeholder drawable instead.
                    String video_img_show_url = articleInfo.getVideo_img_show_url();

                    if (!StringUtils.isNullOrEmpty(video_img_show_url)){

                        LogUtil.e("houlaiyudaota     "+video_img_show_url+"   "+articleInfo.getVideo_img_info().getF());
                        GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(),thumb,"");
                    }else {

                        thumb.setImageResource(R.drawable.empty_url);

                    }
                } else {
                    return;
                }

            } else {

                // This is the same placeholder as for an empty URL. Here the player size is left
                // as it was.
                thumb.setImageResource(R.drawable.empty_url);

            }



            // 视频封面显示
            gsyVideoPlayer.setThumbImageView(thumb);

            gsyVideoPlayer.ShowState(gsyVideoPlayer.getThumbImageViewLayout(),true );
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getStartButton(), true);
            // The back button gets the play image but is hidden straight after, so the image only
            // shows if other code makes it visible.
            gsyVideoPlayer.getBackButton().setImageResource(R.drawable.play_btn);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //自定义点击事件
            CustomGSYVideoPlayer.OnCusClickListener listener = new CustomGSYVideoPlayer.OnCusClickListener() {
                // The listener captures this bind's articleInfo and position, and setting it
                // replaces the one left by an earlier bind. The touch point x, y is passed on as
                // received.
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivity(1,mContext,gsyVideoPlayer.getStartButton(),articleInfo,true, 2,x,y,position);
                }


            };
            gsyVideoPlayer.setOnCusClickListener(listener);

        } else {


            // Non-video rows must hide the player, because a recycled holder may have shown it for
            // a type 7 row.
            videoParent.setVisibility(View.GONE);


            // With no images both containers are hidden. Rows and cells inside the grid are not
            // reset on this path, which is harmless while the grid is GONE.
            if(articleInfo.getArticle_imgs()==null||articleInfo.getArticle_imgs().size()<=0) {

                one.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);


            }
             else {

                // Everything is first reset to GONE so each count branch below only has to switch
                // on the rows and cells it uses. Without this, a holder reused from a nine-image
                // row would still show its old cells.
                one.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.GONE);
                iv6.setVisibility(View.GONE);
                iv7.setVisibility(View.GONE);
                iv8.setVisibility(View.GONE);
                iv9.setVisibility(View.GONE);

                // Counts 1 to 8 each have their own branch, and 9 or more share the last one.
                if (articleInfo.getArticle_imgs().size() == 1) {
                        one.setVisibility(View.VISIBLE);
                        nine.setVisibility(View.GONE);

                        CommentPicInfo pic1=articleInfo.getArticle_imgs().get(0);
                        // Each image must carry a size object, because getSize() is dereferenced
                        // without a check here and in every grid branch.
                        int width1 = pic1.getSize().getW();
                        int height1= pic1.getSize().getH();
                        int Hone,Wone;

                        // Zero width or height returns after the single cell was already made
                        // visible. The cell keeps its old size, image and tag from any earlier
                        // bind.
                        if (height1 != 0 && width1 != 0) {

                            // 图片是横幅
                            if (width1 >= height1) {
                                // Landscape single image: full width and 219/292 of it as height.
                                // With 584 the cell is 584 x 438. A square image counts as
                                // landscape.
                                Wone = maxArticleImgWidth;
                                Hone = Wone*219/292;
                                ivone.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // 图片是竖幅
                            else {
                                // Portrait single image: full height and a 219/292 width. With 584
                                // the cell is 438 x 584.
                                Hone = maxArticleImgWidth;
                                Wone=maxArticleImgWidth*219/292;
                                // FIT_START shows the whole portrait image aligned to the start of
                                // the cell, where landscape uses CENTER_CROP to fill the cell.
                                ivone.setScaleType(ImageView.ScaleType.FIT_START);
                            }

                            ViewGroup.LayoutParams params = ivone.getLayoutParams();
                            params.width = Wone;
                            params.height = Hone;
                            ivone.setLayoutParams(params);
                            LogUtil.e("initAdapterImg------"+articleInfo.getCircle_id()+"      "+articleInfo.getArticle_imgs().get(0).getThumb_url()+"    "+ivone.getScaleType()+"    "+Wone+"     "+Hone);
                            // The thumbnail URL is loaded, not a full-size URL, and the same call
                            // also receives the size's f value.
                            GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), ivone, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        } else {
                            return;
                        }

                        // The tag is keyed by the view's own resource id and holds the thumbnail
                        // URL. It is only reached when both dimensions are non-zero.
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());

                    } else if (articleInfo.getArticle_imgs().size() == 2) {
                        // Grid cells all get the same nineWidth x nineHeight, whatever each
                        // image's own shape.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        // Sizes are written on every bind because a recycled cell may hold a size
                        // from another row.
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());

                        iv3.setVisibility(View.GONE);

                        // Every multi-image branch also tags the hidden single-image view with the
                        // first URL, so anything reading that tag finds the first image whatever
                        // the count.
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        // The 5dp gap is converted to pixels for the current screen density. It is
                        // applied as a left margin only, and only to the cells listed in each
                        // branch.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 3) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());

                        line2.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 4) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        // With four images iv3 is INVISIBLE rather than GONE, so it still takes
                        // its space in the layout and the first row keeps its width. The images
                        // then fill iv1, iv2, iv4 and iv5 as a two-by-two block.
                        iv3.setVisibility(View.INVISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        // Images 3 and 4 go into iv4 and iv5, not iv3 and iv4. The tags below
                        // follow the same mapping.
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(3).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(3).getThumb_url());

                        // In the four-image layout only iv2 and iv5 get the left gap, matching the
                        // two cells that follow another image.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 5) {
                        // From five images on, cells fill in order from iv1 with no gaps. The
                        // cells with no left margin set by any branch are iv1, iv4 and iv7.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 6) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 7) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        // Seven or more images turn on the third row.
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());


                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 8) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        iv8.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        ViewGroup.LayoutParams linearParams9 = iv8.getLayoutParams();
                        linearParams9.width = nineWidth;
                        linearParams9.height = nineHeight;
                        iv8.setLayoutParams(linearParams9);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), iv8, articleInfo.getArticle_imgs().get(7).getSize().getF());


                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv8, ImageUtil.dip2px(mContext, 5), 0, 0, 0);

                    } else if (articleInfo.getArticle_imgs().size() >= 9) {
                        // Only the first nine images are shown. Any beyond index 8 are not loaded
                        // or tagged.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        iv8.setVisibility(View.VISIBLE);
                        iv9.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        ViewGroup.LayoutParams linearParams9 = iv8.getLayoutParams();
                        linearParams9.width = nineWidth;
                        linearParams9.height = nineHeight;
                        iv8.setLayoutParams(linearParams9);
                        ViewGroup.LayoutParams linearParams10 = iv9.getLayoutParams();
                        linearParams10.width = nineWidth;
                        linearParams10.height = nineHeight;
                        iv9.setLayoutParams(linearParams10);
                        // Loads run in list order, so image i goes to cell i + 1.
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), iv8, articleInfo.getArticle_imgs().get(7).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), iv9, articleInfo.getArticle_imgs().get(8).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv7.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                        iv8.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                        iv9.setTag(R.id.article_pic_nine_nine, articleInfo.getArticle_imgs().get(8).getThumb_url());

                        // The margin calls set the same value on every bind, so repeating them on
                        // a recycled holder does not add up.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv8, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv9, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    }
                }
        }
    }

}
