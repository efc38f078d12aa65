/*
 * Binds each RedPacketRecordInfo to one item_redpacketrecord row: the avatar loaded through
 * GlideUtil, the nickname, the display time and the coin amount.
 */
package com.belrara.tuitui.modules.main.Adapter;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

public class RedPacketRecordsAdapter extends BaseQuickAdapter<RedPacketRecordInfo,BaseViewHolder> {

    public RedPacketRecordsAdapter() {
        super(R.layout.item_redpacketrecord);

    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordInfo item) {
        CircleImageView userhead = helper.getView(R.id.user_head);
        GlideUtil.setImage(mContext,item.getPic(),userhead,"");
        helper.setText(R.id.tv_username,item.getNickname());
        helper.setText(R.id.showtime,item.getShow_time());
        // The amount is shown with the suffix "金币" (gold coins), so 30 becomes "30金币".
        helper.setText(R.id.red_packet_counts,item.getCoin()+"金币");
    }
}
