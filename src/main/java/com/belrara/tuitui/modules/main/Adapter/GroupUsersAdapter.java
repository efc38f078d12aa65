/*
 * Binds one group member per GroupUserInfo into a nickname and an avatar, using drawable
 * placeholders for entries that carry no picture.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

public class GroupUsersAdapter extends BaseQuickAdapter<GroupUserInfo, BaseViewHolder> {
    public GroupUsersAdapter() {
        super(R.layout.item_groupuser);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupUserInfo item) {
        ImageView user_head = helper.getView(R.id.user_head);
        TextView username = helper.getView(R.id.user_name);
        // A null or empty nickname is written as an empty string, so a reused holder doesn't keep
        // the previous row's name.
        if (StringUtils.isNullOrEmpty(item.getNickname())) {
            username.setText("");
        } else {
            username.setText(item.getNickname());
        }
        // The add and cut drawables are chosen only when pic is empty and type is 1 or 2. A
        // non-empty pic is loaded through Glide whatever the type, and an empty pic with any other
        // type also goes to Glide.
        if (StringUtils.isNullOrEmpty(item.getPic()) && item.getType() == 1) {
            user_head.setImageResource(R.drawable.add_groupuser);
        } else if (StringUtils.isNullOrEmpty(item.getPic()) && item.getType() == 2) {
            user_head.setImageResource(R.drawable.cut_groupuser);
        } else {
            GlideUtil.setImage(mContext, item.getPic(), user_head, "");
        }
    }
}
