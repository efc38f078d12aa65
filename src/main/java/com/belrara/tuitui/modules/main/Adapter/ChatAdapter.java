/*
 * Binds chat rooms to item_chat rows: the name, a member-count or full label, and a horizontal
 * strip with one inflated head-and-name view per member. Tapping the strip hands the room to the
 * ItemHeadClick given to the constructor; rooms without members show tv_join instead of the strip.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

public class ChatAdapter extends BaseQuickAdapter<ChatInfo, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * May be null; the click handler checks before calling it.
     */
    private ItemHeadClick itemHeadClick;
    public ChatAdapter(ItemHeadClick itemHeadClick) {
        super(R.layout.item_chat);
        this.itemHeadClick= itemHeadClick;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final ChatInfo item) {
        helper.setText(R.id.tv_chatroom_name,item.getName());
        // is_full 1 shows the red full label; any other value shows the total in grey, e.g. 12
        // becomes "(12人)".
        if(item.getIs_full()==1){
            helper.setText(R.id.tv_chatroom_counts,"(已满)");
            helper.setTextColor(R.id.tv_chatroom_counts,mContext.getResources().getColor(R.color.color_F7514D));
        }else{
            helper.setText(R.id.tv_chatroom_counts,"("+item.getTotal()+"人)");
            helper.setTextColor(R.id.tv_chatroom_counts,mContext.getResources().getColor(R.color.color_969696));
        }
        LinearLayout ll_chat_members =helper.getView(R.id.ll_chat_members);
        RelativeLayout relativeLayout=helper.getView(R.id.item_root);
        // Set on every bind, so a recycled row reports the item it currently shows.
        ll_chat_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemHeadClick!=null){
                    itemHeadClick.itemClick(item);
                }
            }
        });
        if(item.getChatUserInfos()!=null&&item.getChatUserInfos().size()>0){
            // In this adapter setGone's flag means visible: members show the scroll strip and hide
            // tv_join, and the else branch does the reverse.
            helper.setGone(R.id.tv_join, false);
            helper.setGone(R.id.chat_scrollview, true);
            // Recycled rows still hold the previous room's member views; without clearing, they
            // would pile up.
            ll_chat_members.removeAllViews();
        for (int i=0;i<item.getChatUserInfos().size();i++) {
            ChatUserInfo users = item.getChatUserInfos().get(i);
            // Null entries are skipped without a placeholder.
            if (users != null) {
                View member_layout = View.inflate(mContext, R.layout.item_chatroom_members, null);
                CircleImageView group_member_layout_head = (CircleImageView)member_layout.findViewById(R.id.member_head);
                TextView group_member_layout_name = (TextView)member_layout.findViewById(R.id.member_name);
                ImageView icon_star = (ImageView)member_layout.findViewById(R.id.icon_star);
                // 0 hides the star; every other value shows it.
                if(users.getIs_star_friend()==0){
                    icon_star.setVisibility(View.GONE);
                }else{
                    icon_star.setVisibility(View.VISIBLE);
                }
                GlideUtil.setImage(mContext,users.getPic(),group_member_layout_head,"");
                if(!StringUtils.isNullOrEmpty(users.getNickname())){
                    // Names over five characters are cut, so "abcdefgh" shows as "abcde..."; null
                    // or empty names show blank.
                    if(users.getNickname().length()>5){
                        group_member_layout_name.setText(users.getNickname().substring(0,5)+"...");
                    }else{
                        group_member_layout_name.setText(users.getNickname());
                    }
                }else{
                    group_member_layout_name.setText("");
                }
                // Each member view wraps its width, fills the strip's height, and gets 10dp side
                // margins converted to pixels.
                LinearLayout.LayoutParams layoutparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                layoutparams.setMargins(ImageUtil.dip2px(mContext,10),0,ImageUtil.dip2px(mContext,10),0);
                member_layout.setLayoutParams(layoutparams);
                ll_chat_members.addView(member_layout);
            }
        }
        }else{
            helper.setGone(R.id.tv_join, true);
            helper.setGone(R.id.chat_scrollview, false);
        }
    }

    public interface ItemHeadClick {
        /**
         * 点击事件 进入详情
         */
        void itemClick(ChatInfo item);

    }
}
