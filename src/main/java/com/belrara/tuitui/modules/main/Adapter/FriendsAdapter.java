/*
 * Binds one friend row per UserInfo into the item_friends_fragment layout: avatar through
 * GlideUtil, nickname, an optional star mark, an optional coin count, and a row of small icons
 * built at bind time from the item's user_coin_user list. BaseQuickAdapter calls convert for each
 * visible row and reuses a holder's views, so every branch sets visibility both ways rather than
 * relying on the layout's default.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

public class FriendsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public FriendsAdapter() {
        super(R.layout.item_friends_fragment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserInfo item) {
        CircleImageView user_head = helper.getView(R.id.user_head);
        TextView userName = helper.getView(R.id.tv_user_name);
        TextView userLevel = helper.getView(R.id.tv_level);
        ImageView userStar = helper.getView(R.id.img_star);//是否星标朋友
        TextView userCoin = helper.getView(R.id.tv_coins);
        LinearLayout linearLayout = helper.getView(R.id.ll_icons);
        // Only a flag of exactly 1 shows the star; 0, 2 or any other value hides it.
        if (item.getIs_star_friend() == 1) {
            userStar.setVisibility(View.VISIBLE);
        } else {
            userStar.setVisibility(View.GONE);
        }

        // A sum of 0 or less hides the count; a sum of 5 shows the text 5. Concatenating with an
        // empty string hands setText a String, so the CharSequence overload is used.
        if (item.getSum() > 0) {
            userCoin.setVisibility(View.VISIBLE);
            userCoin.setText("" + item.getSum());
        } else {
            userCoin.setVisibility(View.GONE);
        }

        userName.setText("" + item.getNickname());

        GlideUtil.setImage(mContext, item.getPic(), user_head, "");
        // A null or empty list hides the icon container without clearing it, so old children from
        // a reused holder stay inside but are not shown.
        if (item.getUser_coin_user()==null||item.getUser_coin_user().size() <= 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // A recycled holder still holds the icons of the row it last showed, so children are
            // cleared before rebuilding; without this, icons would pile up on each rebind.
            linearLayout.removeAllViews();
            for (int i = 0; i < item.getUser_coin_user().size(); i++) {
                ImageView fromView = new ImageView(mContext);
                LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
                pp.gravity = Gravity.CENTER_VERTICAL;
                // Values 1 to 10 select the item_friend_icon drawable with the same number; every
                // other value, such as 0 or 12, falls through to item_friend_icon_11.
                if (item.getUser_coin_user().get(i) == 1) {
                    fromView.setImageResource(R.drawable.item_friend_icon_1);
                } else if (item.getUser_coin_user().get(i) == 2) {
                    fromView.setImageResource(R.drawable.item_friend_icon_2);
                } else if (item.getUser_coin_user().get(i) == 3) {
                    fromView.setImageResource(R.drawable.item_friend_icon_3);
                } else if (item.getUser_coin_user().get(i) == 4) {
                    fromView.setImageResource(R.drawable.item_friend_icon_4);
                } else if (item.getUser_coin_user().get(i) == 5) {
                    fromView.setImageResource(R.drawable.item_friend_icon_5);
                } else if (item.getUser_coin_user().get(i) == 6) {
                    fromView.setImageResource(R.drawable.item_friend_icon_6);
                } else if (item.getUser_coin_user().get(i) == 7) {
                    fromView.setImageResource(R.drawable.item_friend_icon_7);
                } else if (item.getUser_coin_user().get(i) == 8) {
                    fromView.setImageResource(R.drawable.item_friend_icon_8);
                } else if (item.getUser_coin_user().get(i) == 9) {
                    fromView.setImageResource(R.drawable.item_friend_icon_9);
                } else if (item.getUser_coin_user().get(i) == 10) {
                    fromView.setImageResource(R.drawable.item_friend_icon_10);
                } else {
                    fromView.setImageResource(R.drawable.item_friend_icon_11);
                }
                fromView.setLayoutParams(pp);
                // Each icon gets a right margin of 3 dp, converted to pixels for the screen, which
                // spaces the icons from left to right.
                StringUtils.setMargins(fromView, 0, 0, ImageUtil.dip2px(mContext, 3f), 0);
                linearLayout.addView(fromView);
            }
        }

    }

}
