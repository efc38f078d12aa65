/*
 * Binds GiftInfo items into gift cells inflated from item_send_gift, filling an icon, an optional
 * name and a price line. Each branch in convert sets every property it touches, so a recycled cell
 * keeps nothing from the gift it showed before. Type 1 entries become a custom-gift cell with a
 * bundled icon instead of a remote image.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

public class SendGiftAdapter extends BaseQuickAdapter<GiftInfo,BaseViewHolder> {

    public SendGiftAdapter() {
        super(R.layout.item_send_gift);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftInfo giftInfo) {
        RoundedImagView imgGiftIcon = baseViewHolder.getView(R.id.img_gift_icon);
        TextView tvGiftCoin = baseViewHolder.getView(R.id.tv_gift_coin);
        TextView tvGiftName = baseViewHolder.getView(R.id.tv_gift_name);

        // With a name shown, the price sits 3dp below it; with the name hidden, the price gets a
        // 13dp top margin so the cell keeps its spacing.
        if(!StringUtils.isNullOrEmpty(giftInfo.getName())){
            tvGiftName.setText(giftInfo.getName());
            tvGiftName.setVisibility(View.VISIBLE);
            StringUtils.setMargins(tvGiftCoin, 0, ImageUtil.dip2px(mContext, 3),0,0);
        }else{
            tvGiftName.setVisibility(View.GONE);
            StringUtils.setMargins(tvGiftCoin, 0, ImageUtil.dip2px(mContext, 13),0,0);
        }
        // Type 1 shows a fixed label in black at 12sp. Other types show the coin count plus a
        // fixed suffix in grey at 10sp, and load the image URL through GlideUtil.
        if(giftInfo.getType() == 1){
            tvGiftCoin.setText("定制礼物");
            tvGiftCoin.setTextSize(12);
            tvGiftCoin.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            imgGiftIcon.setImageResource(R.drawable.add_gift_icon);
        }else{
            tvGiftCoin.setText(giftInfo.getCoin()+"金币");
            tvGiftCoin.setTextSize(10);
            tvGiftCoin.setTextColor(mContext.getResources().getColor(R.color.color_969697));
            GlideUtil.setImage(mContext, giftInfo.getImg(), imgGiftIcon);
        }
    }

}
