/*
 * Binds chat-room users to item_chatuserlist rows: avatar, nickname and two flag icons, plus a
 * section label shown only on the first two adapter positions.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.GlideUtil;

public class ChatUserListAdapter extends BaseQuickAdapter<ChatUserInfo, com.chad.library.adapter.base.BaseViewHolder> {

    public ChatUserListAdapter(Activity activity) {
        super(R.layout.item_chatuserlist);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ChatUserInfo item) {
        CircleImageView user_head=helper.getView(R.id.user_head);
        TextView user_name=helper.getView(R.id.tv_user_name);
        TextView category =helper.getView(R.id.tv_category);
        ImageView icon_nosee =helper.getView(R.id.icon_nosee);
        ImageView icon_star =helper.getView(R.id.icon_star);
        user_name.setText(""+item.getNickname());
        GlideUtil.setImage(mContext,item.getPic(),user_head,"");
        // un_cid 1 shows icon_nosee; any other value hides it.
        if(item.getUn_cid()==1){
            icon_nosee.setVisibility(View.VISIBLE);
        }else{
            icon_nosee.setVisibility(View.GONE);
        }
        // is_star_friend follows the same rule as in ChatAdapter: 0 hides the star, anything else
        // shows it.
        if(item.getIs_star_friend()==0){
            icon_star.setVisibility(View.GONE);
        }else{
            icon_star.setVisibility(View.VISIBLE);
        }
        // Position 0 gets the owner label and position 1 the friends label, so rows from 1 on
        // appear under that single friends header; the explicit GONE for later rows stops a
        // recycled header view from keeping its label.
        if(helper.getAdapterPosition()==0||helper.getAdapterPosition()==1){
            category.setVisibility(View.VISIBLE);
            if(helper.getAdapterPosition()==0){
                category.setText("聊天室主人");
            }else if(helper.getAdapterPosition()==1){
                category.setText("聊天室好友");
            }

        }else{
            category.setVisibility(View.GONE);
        }
    }

}
