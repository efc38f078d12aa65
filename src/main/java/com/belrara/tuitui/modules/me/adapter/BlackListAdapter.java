/*
 * Binds each blocked user's avatar, nickname and a line combining their recommendation and
 * interest counts into the item_black_list row.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

public class BlackListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_black_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        CircleImageView avatar = helper.getView(R.id.avatar);
        TextView nickname = helper.getView(R.id.nickname);
        TextView rec_num = helper.getView(R.id.rec_num);

        GlideUtil.setImage(mContext, item.getPic(), avatar, "");
        nickname.setText(item.getNickname());
        // Both counts are joined into one text, so rec_times 3 and attn_d_times 5 show as "3推
        // 5人感兴趣".
        rec_num.setText(item.getRec_times() + "推  " + item.getAttn_d_times() + "人感兴趣");

    }


}
