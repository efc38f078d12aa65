/*
 * Binds each ShareChannelBean to one row of item_show_webdetail_share through BaseQuickAdapter,
 * which calls convert for each position it shows. A row shows the channel name, an optional status
 * tip, an optional remind line and an icon chosen by channel id. For ids 1 to 5 the icon is either
 * a colored or a gray drawable, depending on status. The remind text passes through getStr, which
 * puts an inline coin image span over every ★ in it.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.util.MyImageSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowWebDetailShareAdapter extends BaseQuickAdapter<ShareChannelBean, BaseViewHolder> {

    /**
     * Only the layout id is passed here, so the list of channels is supplied later through the
     * base adapter's data methods.
     */
    public ShowWebDetailShareAdapter() {
        super(R.layout.item_show_webdetail_share);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ShareChannelBean item) {

        ImageView imgShare = baseViewHolder.getView(R.id.img_share);
        TextView tvsShare = baseViewHolder.getView(R.id.tv_share);
        TextView remind = baseViewHolder.getView(R.id.remind);
        TextView tvStatusTips = baseViewHolder.getView(R.id.tv_status_tips);

        // Rows are recycled across positions, so each optional line is set to visible or gone on
        // every bind; without the GONE branch a tip from an earlier row would stay on screen.
        if (!StringUtils.isNullOrEmpty(item.getStatus_tips())) {
            tvStatusTips.setVisibility(View.VISIBLE);
            tvStatusTips.setText(item.getStatus_tips());
        } else {
            tvStatusTips.setVisibility(View.GONE);
        }


        tvsShare.setText(item.getChannel_name());
        if (!StringUtils.isNullOrEmpty(item.getRemind())) {
            remind.setVisibility(View.VISIBLE);
            remind.setText(getStr(mContext, item.getRemind()));
        } else {
            // Clearing the text before hiding it drops coin image spans left from an item bound
            // earlier to this row.
            remind.setText("");
            remind.setVisibility(View.GONE);
        }

        // For ids 1 to 5 a status of exactly 1 picks the colored icon and any other value picks
        // the gray one. Ids 6 to 8 ignore status. Any other id sets no image.
        switch (item.getId()) {

            case 1:

                if (item.getStatus() == 1) {
                    imgShare.setImageResource(R.drawable.share_qy);
                } else {
                    imgShare.setImageResource(R.drawable.share_qy_gray);
                }
                break;

            case 2:
                if (item.getStatus() == 1) {
                    imgShare.setImageResource(R.drawable.share_wx);

                } else {
                    imgShare.setImageResource(R.drawable.share_wx_gray);

                }
                break;

            case 3:
                if (item.getStatus() == 1) {
                    imgShare.setImageResource(R.drawable.share_circle);
                } else {
                    imgShare.setImageResource(R.drawable.share_circle_gray);

                }
                break;

            case 4:
                if (item.getStatus() == 1) {
                    imgShare.setImageResource(R.drawable.share_qq);

                } else {
                    imgShare.setImageResource(R.drawable.share_qq_gray);

                }

                break;


            case 5:
                if (item.getStatus() == 1) {
                    imgShare.setImageResource(R.drawable.share_qzone);
                } else {
                    imgShare.setImageResource(R.drawable.share_qzone_gray);

                }

                break;

            case 6:
                imgShare.setImageResource(R.drawable.jubao);
                break;

            case 7:
                imgShare.setImageResource(R.drawable.black);
                break;

            case 8:
                imgShare.setImageResource(R.drawable.share_tui_code);
                break;


        }


    }

    /**
     * 转换SpannableStringBuilder，将★替换为金币图片
     *
     * @param content 含有★字符的字符串
     */
    private SpannableStringBuilder getStr(Context context, String content) {
        // Each ★ is one char, so in "★20" the match covers index 0 to 1 and the span replaces only
        // that char while the digits stay text. EXCLUSIVE_EXCLUSIVE keeps text added at either
        // edge out of the span. convert only calls this with non-empty text.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        Pattern pattern = Pattern.compile("★");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            sb.setSpan(new MyImageSpan(context, R.drawable.small_coins), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;

    }
}
