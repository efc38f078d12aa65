/*
 * Lays out the attachments of a post in a grid. Each PostInfo is drawn as a link card, a square
 * image tile, a video frame sized to the video's aspect ratio, or an add placeholder. The
 * constructor turns the screen width into fixed pixel sizes. convert picks a branch from which
 * fields of the item are filled: a link title with a url comes before an image, and an image comes
 * before a video. The hasvideo and haslink flags hide the add placeholder, and positions past
 * selectMax show no image.
 */
package com.belrara.tuitui.modules.post.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.PostInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.FileUtils;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

/**
 * @describe 图片九宫格显示适配器
 */
public class GridImageAdapter extends BaseQuickAdapter<PostInfo, BaseViewHolder> {
    /**
     * The highest adapter position that is still drawn; positions up to and including it render
     * normally.
     */
    private int selectMax = 9;
    private Context context;
    //是否包含了图片
    private boolean haspic = false;
    //是否包含了视频
    private boolean hasvideo = false;
    //是否包含链接
    private boolean haslink = false;

    private String video_md5 = "";

    /**
     * Bounds for video tiles: the long side is max_w_h and the short side is kept at least
     * min_w_h.
     */
    private int max_w_h = 0;
    private int min_w_h = 0;
    /**
     * Width of a link card: the screen width less 140dp.
     */
    private int link_right = 0;

    /**
     * Side of a square image tile: one third of the width left after a 50dp margin.
     */
    private int one_width_height = 0;


    /**
     * Returns an empty string in place of null.
     */
    public String getVideo_md5() {
        return video_md5 == null ? "" : video_md5;
    }

    public void setVideo_md5(String video_md5) {
        this.video_md5 = video_md5;
    }

    public boolean isHasvideo() {
        return hasvideo;
    }

    public void setHasvideo(boolean hasvideo) {
        this.hasvideo = hasvideo;
    }

    public boolean isHaspic() {
        return haspic;
    }

    public void setHaspic(boolean haspic) {
        this.haspic = haspic;
    }

    public boolean isHaslink() {
        return haslink;
    }

    public void setHaslink(boolean haslink) {
        this.haslink = haslink;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public GridImageAdapter(Activity context) {
        super(R.layout.gv_filter_image);
        this.context = context;
        int width = StringUtils.getScreenWidth(this.context);

        // Worked example on a 1080px screen, if dip2px turns 50dp into 150px and 140dp into 420px:
        // link_right is 660, width becomes 930, one_width_height is 310, max_w_h is 620 and
        // min_w_h is 465.
        int margin = ImageUtil.dip2px(this.context, 50);
        link_right = width - ImageUtil.dip2px(this.context, 140);

        width = width - margin;
        one_width_height = width / 3;
        max_w_h = one_width_height * 2;
        min_w_h = width / 2;

    }

    @Override
    protected void convert(BaseViewHolder holder, PostInfo item) {

        ImageView img = holder.getView(R.id.fiv);
        ImageView icon = holder.getView(R.id.video_icon);

        // The position comes from the holder, not the data list, and drives the selectMax check
        // below.
        int position = holder.getAdapterPosition();

        RelativeLayout itemview_pic_video = holder.getView(R.id.rl_pic_video);
        FrameLayout itemview_link = holder.getView(R.id.ll_link);
        TextView link_title = holder.getView(R.id.link_title);
        ImageView link_img = holder.getView(R.id.link_img);

        // Equivalent to position <= selectMax; with the default of 9, positions 0 through 9 are
        // drawn and any later ones get a hidden image.
        if (position < this.selectMax || position == this.selectMax) {
            if (item != null) {
                ViewGroup.LayoutParams para_imageview = img.getLayoutParams();
                ViewGroup.LayoutParams para_itemview = holder.itemView.getLayoutParams();

                ViewGroup.LayoutParams para_linkimg = link_img.getLayoutParams();
                RelativeLayout.LayoutParams para_itemview_link = (RelativeLayout.LayoutParams) itemview_link.getLayoutParams();


                // A link needs both a title and a url. The card is sized only when it also has an
                // image, using a 234:156 ratio, so with link_right at 660 the image and the card
                // are both 660 by 440.
                if (!StringUtils.isNullOrEmpty(item.getLink_title()) && !StringUtils.isNullOrEmpty(item.getLink_url())) {

                    itemview_pic_video.setVisibility(View.GONE);
                    itemview_link.setVisibility(View.VISIBLE);

                    link_title.setText(item.getLink_title());

                    if (!StringUtils.isNullOrEmpty(item.getImg_show())) {

                        para_linkimg.width = link_right;
                        para_linkimg.height = link_right * 156 / 234;
                        link_img.setLayoutParams(para_linkimg);

                        para_itemview_link.width = link_right;
                        para_itemview_link.height = link_right * 156 / 234;
                        itemview_link.setLayoutParams(para_itemview_link);

                        para_itemview.width = link_right + ImageUtil.dip2px(context, 20);
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the row height follows its
                        // content; the width adds 20dp around the card.
                        para_itemview.height = -2;
                        holder.itemView.setLayoutParams(para_itemview);

                        GlideUtil.setImage(context, item.getImg_show(), link_img,"");
                    }

                } else if (!StringUtils.isNullOrEmpty(item.getImg_show())) { //照片展示
                    LogUtil.e("convert    "+one_width_height);

                    itemview_pic_video.setVisibility(View.VISIBLE);
                    itemview_link.setVisibility(View.GONE);

                    // Images are always shown as one_width_height squares, whatever their real
                    // shape.
                    para_imageview.width = one_width_height;
                    para_imageview.height = one_width_height;

                    para_itemview.width = -2;
                    para_itemview.height = -2;
                    holder.itemView.setLayoutParams(para_itemview);

                    icon.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    GlideUtil.setImage(context, item.getImg_show(), img,"");

                } else if (!StringUtils.isNullOrEmpty(item.getVideo_path()) && !StringUtils.isNullOrEmpty(item.getVideo_framepath())) { //视频展示
                    itemview_pic_video.setVisibility(View.VISIBLE);
                    itemview_link.setVisibility(View.GONE);

                    // Width and height are read from the video file. If either is 0, a square size
                    // is used instead so the ratios below never divide by zero.
                    int width = FileUtils.getVideoWidth(context, item.getVideo_path());
                    int height = FileUtils.getVideoHeight(context, item.getVideo_path());
                    if (height == 0 || width == 0) {
                        width = one_width_height;
                        height = one_width_height;
                    }
                    int w = 0;
                    int h = 0;
                    // For wide or square video the width is fixed at max_w_h and the height is
                    // scaled. For example, 1920x1080 gives h = 620*1080/1920 = 348, which is below
                    // 465, so the tile becomes 620 by 465 with CENTER_CROP. The zero-size fallback
                    // gives 620 by 620 with CENTER.
                    if (width >= height) {//宽图
                        w = this.max_w_h;
                        h = w * height / width;
                        if (h < this.min_w_h) {
                            h = this.min_w_h;
                            w = this.max_w_h;
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        } else {
                            img.setScaleType(ImageView.ScaleType.CENTER);

                        }

                    } else {
                        // Tall video mirrors this: 1080x1920 gives w = 348, raised to 465, so the
                        // tile is 465 by 620 with CENTER_CROP.
                        h = this.max_w_h;
                        w = h * width / height;
                        if (w < min_w_h) {
                            w = min_w_h;
                            h = this.max_w_h;
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        } else {
                            img.setScaleType(ImageView.ScaleType.CENTER);

                        }
                    }


                    para_imageview.width = w;
                    para_imageview.height = h;

                    // The whole item view takes the video tile size, unlike images and the
                    // placeholder, which wrap their content.
                    para_itemview.width = w;
                    para_itemview.height = h;
                    holder.itemView.setLayoutParams(para_itemview);

                    img.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.VISIBLE);
                    GlideUtil.setImage(context, item.getVideo_framepath(), img,"");

                } else { //添加

                    itemview_pic_video.setVisibility(View.VISIBLE);
                    itemview_link.setVisibility(View.GONE);

                    para_imageview.width = one_width_height;
                    para_imageview.height = one_width_height;

                    icon.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.add_videoandpic);

                    // The add placeholder is hidden whenever hasvideo or haslink is set, leaving
                    // the slot empty.
                    if (this.hasvideo || this.haslink) {
                        img.setVisibility(View.GONE);
                    } else {
                        img.setVisibility(View.VISIBLE);
                    }

                    para_itemview.width = -2;
                    para_itemview.height = -2;
                    holder.itemView.setLayoutParams(para_itemview);
                }

                // Size changes for img from the image, video and placeholder branches are applied
                // here in one step; the link branch sets none, so img keeps its previous params.
                img.setLayoutParams(para_imageview);

            } else {
                // A null item draws a visible add placeholder, and hasvideo and haslink do not
                // affect it.
                itemview_pic_video.setVisibility(View.VISIBLE);
                itemview_link.setVisibility(View.GONE);

                img.setImageResource(R.drawable.add_videoandpic);
                img.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
            }


        } else {
            // Positions beyond selectMax keep their slot but show nothing.
            itemview_pic_video.setVisibility(View.VISIBLE);
            itemview_link.setVisibility(View.GONE);

            img.setImageResource(R.drawable.add_videoandpic);
            img.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }

    }


}
