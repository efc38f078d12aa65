/*
 * Binds liked articles into grid cards whose cover size follows the image's own proportions, and
 * opens MineZanListDetailActivity on tap. The constructor computes show_w once from the screen
 * width; convert uses it as the cover width and derives the height from the article's image size,
 * with capped and fixed fallbacks. The duration label is positioned from that height so it stays
 * in the cover's lower-left corner. A click passes the whole current data list as JSON plus the
 * tapped index and touch point, and isFastClick drops taps that come within two seconds of the
 * last accepted one.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.modules.me.activity.MineZanListDetailActivity;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.view.TouchEventRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.StringUtils;

public class MineZanListAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {
    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int screen_w = 0;
    /**
     * Time of the last accepted tap, shared by all rows, so a tap on any item blocks taps on every
     * item for two seconds.
     */
    private long lastClickTime;
    /**
     * Cover width: half of what remains after subtracting 35dp from the screen width; with a
     * 1080px screen and 35dp being 105px it is (1080 - 105) / 2 = 487.
     */
    private int show_w = 0;
    /**
     * Context given to the constructor, used for dp conversion, image loading and starting the
     * detail screen.
     */
    private Context mContext;

    public MineZanListAdapter(Context context) {
        super(R.layout.item_user_article_type1);
        mContext = context;
        screen_w = ScreenUtils.getScreenWidth(context);
        show_w = (screen_w - ImageUtil.dip2px(mContext, 35)) / 2;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArticleInfo item) {
        TouchEventRelativeLayout re_item = helper.getView(R.id.re_item);
        TextView tv_duration = helper.getView(R.id.tv_duration);
        TextView tv_content = helper.getView(R.id.tv_content);
        RoundedImagView roundedImagView=helper.getView(R.id.video_cover);
        roundedImagView.setCornerSize(ImageUtil.dip2px(mContext,4));

         // The caption is cleared and hidden when the article has no text, so a recycled row never
         // shows an old caption.
         if (!StringUtils.isNullOrEmpty(item.getT_content())) {
            tv_content.setText(item.getT_content());
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setText("");
             tv_content.setVisibility(View.GONE);
        }


            ViewGroup.LayoutParams layoutParams = roundedImagView.getLayoutParams();
            layoutParams.width = show_w;
            if (item.getVideo_img_info() != null) {
                Video_img_info video_img_info = item.getVideo_img_info();
                int img_h = video_img_info.getH();
                int img_w = video_img_info.getW();
                // A zero width or height would make the ratio meaningless or divide by zero, so
                // such images fall back to the fixed 200dp height below.
                if (img_h != 0 && img_w != 0) {
                    // Height keeps the image's aspect ratio at the fixed width; with show_w 487
                    // and a 720 by 1280 image, 487 * 1280 / 720 = 865.
                    int height = (show_w * img_h / img_w);
                    if (img_h > img_w) {
                        // Portrait covers are capped at a 170:240 width-to-height ratio; with
                        // show_w 487 the cap is 487 * 240 / 170 = 687, so the 865 above becomes
                        // 687 and CENTER_CROP trims the overflow.
                        int maxHeight=(show_w*240/170);
                        if(height<maxHeight){
                            layoutParams.height = height;
                        }else{
                            layoutParams.height =maxHeight;
                        }

                        roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {

                        // Landscape or square covers use the exact ratio, such as 487 * 720 / 1280
                        // = 273 for a 1280 by 720 image, with FIT_CENTER so nothing is cut.
                        layoutParams.height = height;
                        roundedImagView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        LogUtil.e("roundedImagView---------   宽  "+layoutParams.width+"     高  "+layoutParams.height+"      "+roundedImagView.getScaleType()+"   w  "+item.getVideo_img_info().getW()+"    h  "+item.getVideo_img_info().getH()+"    url  "+item.getVideo_img_show_url()+"     video_w:  "+(item.getVideo_info() != null ? String.valueOf(item.getVideo_info().getW()) : "null")+"   video_h:   "+(item.getVideo_info() != null ? String.valueOf(item.getVideo_info().getH()) : "null"));

                    }

                    // Top margin is the cover height minus 26dp, which keeps the duration label
                    // just above the cover's bottom edge whatever the height.
                    StringUtils.setMargins(tv_duration, ImageUtil.dip2px(mContext, 5), layoutParams.height - ImageUtil.dip2px(mContext, 26), 0, 0);
                } else {
                    roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    layoutParams.height = ImageUtil.dip2px(mContext, 200);
                    StringUtils.setMargins(tv_duration, ImageUtil.dip2px(mContext, 5), ImageUtil.dip2px(mContext, 179), 0, 0);
                }
            } else {
                // With no image size at all the card uses the same 200dp fallback, with the
                // duration label at 179dp.
                layoutParams.height = ImageUtil.dip2px(mContext, 200);
                roundedImagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                StringUtils.setMargins(tv_duration, ImageUtil.dip2px(mContext, 5), ImageUtil.dip2px(mContext, 179), 0, 0);
            }
            // The adjusted params must be set back for the new width and height to take effect.
            roundedImagView.setLayoutParams(layoutParams);

            // A cover is loaded only for items whose type is 7 and that have a cover URL; all
            // others show the empty_url drawable and no duration.
            if (item.getType() == 7&&!StringUtils.isNullOrEmpty(item.getVideo_img_show_url())) {
                GlideUtil.setImage(mContext, item.getVideo_img_show_url(), roundedImagView);
                // The duration label appears only when the video info carries a non-empty duration
                // text.
                if(item.getVideo_info()!=null&&!StringUtils.isNullOrEmpty(item.getVideo_info().getT())){
                    tv_duration.setVisibility(View.VISIBLE);
                    tv_duration.setText(item.getVideo_info().getT());
                }else{
                    tv_duration.setVisibility(View.GONE);
                }

            } else {
                tv_duration.setVisibility(View.GONE);
                roundedImagView.setImageResource(R.drawable.empty_url);
            }


        re_item.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                if (isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, MineZanListDetailActivity.class);
                // The header count is subtracted so the index points into getData() rather than
                // into the adapter's rows.
                intent.putExtra("current_pos", helper.getAdapterPosition() - getHeaderLayoutCount());
                // The whole list is serialized, so the detail screen receives every loaded item,
                // not just the tapped one.
                intent.putExtra("current_data", new Gson().toJson(getData()));
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);

                mContext.startActivity(intent);
            }
        });


    }
    /**
     * Returns true and leaves lastClickTime unchanged for a tap under 2000 ms after the last
     * accepted one; otherwise it records the time and returns false.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
