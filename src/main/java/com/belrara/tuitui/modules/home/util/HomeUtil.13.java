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
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

/*
 * Lays out the image and video views of an article list item, choosing which
 * views to show and sizing and loading them.
 */
public class HomeUtil  {
    /**
     * Binds one list item. A type 7 article shows the video player. Any other type shows one large
     * image for a single picture, or a grid of up to nine cells for two or more pictures. width
     * sizes the large image and the video cover. gridWidth and gridHeight are applied to every
     * visible grid cell. position is passed on only to the video click handler.
     */
    public void initUserAdapterImg(int width, final int gridWidth, final int gridHeight, final Activity mContext, BaseViewHolder holder, final ArticleInfo articleInfo, final int position) {
        final RelativeLayout articlePicOneGrid = holder.getView(R.id.article_pic_one_grid);
        final RelativeLayout articlePicNineGrid = holder.getView(R.id.article_pic_nine_grid);
        final LinearLayout line1 = holder.getView(R.id.line_1);
        final LinearLayout line2 = holder.getView(R.id.line_2);
        final LinearLayout line3 = holder.getView(R.id.line_3);
        final ImageView nineOne = holder.getView(R.id.article_pic_nine_one);
        final ImageView nineTwo = holder.getView(R.id.article_pic_nine_two);
        final ImageView nineThree = holder.getView(R.id.article_pic_nine_three);
        final ImageView nineFour = holder.getView(R.id.article_pic_nine_four);
        final ImageView nineFive = holder.getView(R.id.article_pic_nine_five);
        final ImageView nineSix = holder.getView(R.id.article_pic_nine_six);
        final ImageView nineSeven = holder.getView(R.id.article_pic_nine_seven);
        final ImageView nineEight = holder.getView(R.id.article_pic_nine_eight);
        final ImageView nineNine = holder.getView(R.id.article_pic_nine_nine);
        final ImageView articlePicOne=holder.getView(R.id.article_pic_one);
        final CustomGSYVideoPlayer videoplayer = holder.getView(R.id.videoplayer);
        final LinearLayout ll_videoplayer=holder.getView(R.id.ll_videoplayer);
        if(articleInfo.getType()==7){//视频
            ll_videoplayer.setVisibility(View.VISIBLE);
            articlePicOneGrid.setVisibility(View.GONE);
            articlePicNineGrid.setVisibility(View.GONE);
            //cover
            int vw = 255;
            int vh = 191;
            //代替封面的photo
            ImageView thumbImageView = new ImageView(mContext);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without size info the player is not resized, and the cover is always the placeholder
            // drawable.
            if(articleInfo.getVideo_img_info()!=null){
                Video_img_info video_img_info = articleInfo.getVideo_img_info();
                int w=video_img_info.getW();
                int h=video_img_info.getH();
                // A zero width or height ends the whole call here, before the player is sized,
                // given a cover or given a click listener. The player stays visible with whatever
                // size, cover and listener it already had.
                if(h==0||w==0){
                    return;
                }
                if(w>=h){
                    // The cover box always keeps the fixed 255:191 ratio. The real w and h only
                    // decide the orientation, landscape or portrait. With width 510, this gives vh
                    // = 510 * 191 / 255 = 382 and vw = 510. The division is integer division, so
                    // fractions are dropped.
                    vh = width * vh / vw;
                    vw = width;
                }else{
                    // For a portrait video the same ratio is turned on its side, and width becomes
                    // the height. With width 510, this gives vw = 382 and vh = 510. Here vw must
                    // be read before it is overwritten, so the two assignments cannot be swapped.
                    vw = width * vh / vw;
                    vh = width;
                }
                ViewGroup.LayoutParams thumb_parm = videoplayer.getLayoutParams();
                thumb_parm.width = vw;
                thumb_parm.height = vh;
                videoplayer.setLayoutParams(thumb_parm);
                // The cover URL is loaded only when it is non-empty. Otherwise the placeholder is
                // shown, even though size info exists.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), thumbImageView,articleInfo.getVideo_img_info().getF()  );
                }else{
                    thumbImageView.setImageResource(R.drawable.empty_url);
                }
            }else{
                thumbImageView.setImageResource(R.drawable.empty_url);
            }
            videoplayer.getBackButton().setVisibility(View.GONE);
            videoplayer.setThumbImageView(thumbImageView);
            videoplayer.ShowState(videoplayer.getThumbImageViewLayout(),true);
            videoplayer.ShowState(videoplayer.getStartButton(),true);
            videoplayer.getBackButton().setVisibility(View.GONE);
            // A listener is set on each successful bind. It passes the touch point px and py and
            // the item's position to startPreviewActivity, along with the start button view.
            videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float px, float py) {
                    startPreviewActivity(2,mContext,videoplayer.getStartButton(),articleInfo,true,2,px,py,position);
                }
            });
        }else{
            ll_videoplayer.setVisibility(View.GONE);
            // A null list and an empty list are handled the same way, by the last else below.
            if(articleInfo.getArticle_imgs()!=null&&articleInfo.getArticle_imgs().size()>0){
                // Every frame, row and cell is hidden first, and each branch below turns back on
                // only what its image count uses. This way cells shown for an earlier item with
                // more images are not left visible.
                articlePicOneGrid.setVisibility(View.GONE);
                articlePicNineGrid.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                nineOne.setVisibility(View.GONE);
                nineTwo.setVisibility(View.GONE);
                nineThree.setVisibility(View.GONE);
                nineFour.setVisibility(View.GONE);
                nineFive.setVisibility(View.GONE);
                nineSix.setVisibility(View.GONE);
                nineSeven.setVisibility(View.GONE);
                nineEight.setVisibility(View.GONE);
                nineNine.setVisibility(View.GONE);
                if(articleInfo.getArticle_imgs().size()==1){
                    articlePicOneGrid.setVisibility(View.VISIBLE);
                    articlePicNineGrid.setVisibility(View.GONE);
                    articlePicOne.setVisibility(View.VISIBLE);
                    CommentPicInfo pic_info = articleInfo.getArticle_imgs().get(0);
                    int w = pic_info.getSize().getW();
                    int h = pic_info.getSize().getH();
                    // A zero width or height ends the call here. The single-image frame and
                    // articlePicOne are already visible, but articlePicOne is neither resized nor
                    // loaded, so it keeps its previous size and image.
                    if(h==0||w==0){
                        return;
                    }
                    int vw = 292;
                    int vh = 219;
                    // A landscape or square image fills the full width at the fixed 292:219 ratio.
                    // With width 584, this gives vh = 219 * 584 / 292 = 438 and vw = 584.
                    if(w>=h){
                        vh = vh * width / vw;
                        vw = width;
                        // CENTER_CROP fills the landscape box and trims the overflow.
                        articlePicOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else{
                        // A portrait image gets the same ratio turned on its side, with width as
                        // the height. With width 584, this gives vw = 438 and vh = 584. As in the
                        // video branch, vw is read before it is replaced.
                        vw = vh * width / vw;
                        vh = width;
                        // FIT_START keeps the whole portrait image and aligns it to the start of
                        // the box, without cropping.
                        articlePicOne.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    ViewGroup.LayoutParams art_parm = articlePicOne.getLayoutParams();
                    art_parm.width = vw;
                    art_parm.height = vh;
                    articlePicOne.setLayoutParams(art_parm);

                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), articlePicOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    // The thumbnail URL is stored under the article_pic_one key, so code elsewhere
                    // can read it back from the view.
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                }else if(articleInfo.getArticle_imgs().size() == 2){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    // The branches show that line1 holds cells one to three, line2 holds cells
                    // four to six and line3 holds cells seven to nine. A row is shown only when
                    // the image count reaches into it.
                    line1.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    // Each visible cell is set to the same gridWidth by gridHeight. Cells that
                    // stay hidden keep whatever size they had before.
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    nineThree.setVisibility(View.GONE);
                    // In every grid branch the first image's URL is stored on articlePicOne, not
                    // on nineOne, even though articlePicOne's frame is hidden here.
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    // The 5dp spacing, converted to pixels, goes only on cells that follow another
                    // cell in the same row. The first cell of each row (one, four, seven) never
                    // gets it.
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 3){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 4){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    // With four images the grid is 2 by 2. nineThree is INVISIBLE rather than
                    // GONE, so it still takes up its slot and the first row stays two cells wide.
                    // The third and fourth images then start the second row.
                    nineThree.setVisibility(View.INVISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    // From here on, image indexes 2 and 3 go to nineFour and nineFive, not to
                    // nineThree and nineFour. That is one slot further than in the other branches.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    // In the 2 by 2 layout, nineFive is the second cell of row two, so it gets the
                    // spacing and nineFour does not.
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 5){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 6){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 7){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 8){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    nineEight.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    ViewGroup.LayoutParams t_parm8 = nineEight.getLayoutParams();
                    t_parm8.width = gridWidth;
                    t_parm8.height = gridHeight;
                    nineEight.setLayoutParams(t_parm8);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nineEight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_eight,articleInfo.getArticle_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() >= 9){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    nineEight.setVisibility(View.VISIBLE);
                    nineNine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    ViewGroup.LayoutParams t_parm8 = nineEight.getLayoutParams();
                    t_parm8.width = gridWidth;
                    t_parm8.height = gridHeight;
                    nineEight.setLayoutParams(t_parm8);
                    ViewGroup.LayoutParams t_parm9 = nineNine.getLayoutParams();
                    t_parm9.width = gridWidth;
                    t_parm9.height = gridHeight;
                    nineNine.setLayoutParams(t_parm9);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nineEight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), nineNine, articleInfo.getArticle_imgs().get(8).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSeven.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nineEight.setTag(R.id.article_pic_nine_eight,articleInfo.getArticle_imgs().get(7).getThumb_url());
                    nineNine.setTag(R.id.article_pic_nine_nine,articleInfo.getArticle_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineNine, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            }else{
                // With no images, only the two frames are hidden. The rows and cells inside them
                // keep the visibility they had before.
                articlePicOneGrid.setVisibility(View.GONE);
                articlePicNineGrid.setVisibility(View.GONE);
            }
        }
    }
}
