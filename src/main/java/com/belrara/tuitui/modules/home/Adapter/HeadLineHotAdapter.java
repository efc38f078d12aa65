/*
 * Builds headline cards showing a cover image, optional description, time and title. Type-4 items
 * show a play icon over their video thumbnail; other items show their first article image. Card
 * width depends on the item count: a lone card spans the screen width minus 4dp, while several
 * cards are each 332dp wide, and all cards are 187dp tall. Tapping the cover opens
 * ProjectWebActivity with the item's to_url, guarded by a two-second click throttle.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.web.ProjectWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.StringUtils;

public class HeadLineHotAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {

    /**
     * One timestamp serves the whole adapter, so a tap on any card blocks taps on every card for
     * two seconds.
     */
    private long lastClickTime;

    /**
     * Returns true when fewer than 2000 ms have passed since the last accepted click; only
     * accepted clicks update the timestamp. Clicks at 0, 1500 and 2500 ms give accepted, rejected
     * and accepted, because 2500 - 0 >= 2000.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000 * 2) return true;

        lastClickTime = time;
        return false;
    }

    private int img_width=0;
    public HeadLineHotAdapter(Activity activity) {
        super(R.layout.view_item_headline2hot);
        // Computed once from the screen width. If 4dp is 12px on a 1080px-wide screen, a single
        // card is 1068px wide.
        img_width = ScreenUtils.getScreenWidth(activity) - ImageUtil.dip2px(activity, 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleInfo item) {

        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_title = (TextView) helper.getView(R.id.article_title);
        ImageView img_cover = (ImageView) helper.getView(R.id.img_cover);
        RelativeLayout rl_root = (RelativeLayout) helper.getView(R.id.rl_root);
        ImageView video_play = (ImageView) helper.getView(R.id.video_play);

        // type 4 is a video article
        if(item.getType()== 4) {
            video_play.setVisibility(View.VISIBLE);
            // The video image info is read only when the thumbnail URL is non-empty.
            if (!StringUtils.isNullOrEmpty(item.getVideo_img_show_url())) {
                GlideUtil.setImage(mContext, item.getVideo_img_show_url(), img_cover, item.getVideo_img_info().getF());
            }
        }else{
            video_play.setVisibility(View.GONE);
            // The first entry of article_imgs is cast to CommentPicInfo and supplies both the URL
            // and the size value for the cover.
            if (item.getArticle_imgs() != null && item.getArticle_imgs().size() > 0) {
                GlideUtil.setImage(mContext, ((CommentPicInfo) item.getArticle_imgs().get(0)).getShow_url(), img_cover, ((CommentPicInfo) item.getArticle_imgs().get(0)).getSize().getF());
            }
        }


        //缩放图片宽度
        ViewGroup.LayoutParams layoutParams = img_cover.getLayoutParams();
        ViewGroup.LayoutParams root_Layout = rl_root.getLayoutParams();
        // With more than one item each card is a fixed 332dp; a single item fills the width
        // computed in the constructor.
        if (getData().size() > 1) {
            layoutParams.width = ImageUtil.dip2px(mContext, 332);
            root_Layout.width = ImageUtil.dip2px(mContext, 332);
        } else {
            layoutParams.width = img_width;
            root_Layout.width = img_width;
        }
        // Root and cover share the same 187dp height so the image exactly fills the card.
        layoutParams.height = ImageUtil.dip2px(mContext, 187);
        root_Layout.height = ImageUtil.dip2px(mContext, 187);
        rl_root.setLayoutParams(root_Layout);
        img_cover.setLayoutParams(layoutParams);
        // The root gets 2dp side margins and the cover none, leaving a 4dp gap between
        // neighbouring cards.
        StringUtils.setMargins(rl_root, ImageUtil.dip2px(mContext, 2), 0, ImageUtil.dip2px(mContext, 2), 0);
        StringUtils.setMargins(img_cover, 0, 0, 0, 0);
        if (StringUtils.isNullOrEmpty(item.getDesc())) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(item.getDesc());
        }
        helper.setText(R.id.tv_time, item.getShow_time());
        // In debug mode the aid is appended to the title, e.g. "Title(123)".
        if (Constants.DEBUG_MODE) tv_title.setText(item.getTitle()+"("+item.getAid()+")");
        else tv_title.setText(item.getTitle());

        img_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttled through the shared timestamp, so a repeated tap within two seconds
                // does not open a second page.
                if (isFastClick()) return;
                Intent intent = new Intent(mContext, ProjectWebActivity.class);
                intent.putExtra("urlString", item.getTo_url());
                mContext.startActivity(intent);
            }
        });


    }
}
