/*
 * Fills rows of the item_interest_circle_user_list layout for a BaseQuickAdapter list, binding
 * each UserInfo's avatar through GlideUtil and its nickname. The library creates and recycles the
 * view holders and calls convert for each item it shows.
 */
package com.belrara.tuitui.modules.user.Adapter;

import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

public class SearchUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public SearchUserAdapter() {
        super(R.layout.item_interest_circle_user_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        TextView nickname = helper.getView(R.id.nickname);
        CircleImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.setImage(mContext, item.getPic(), avatar, "");
        nickname.setText(item.getNickname());
    }
}
