/*
 * Binds user rows (avatar, nickname, star button) for a star list whose kind is fixed per adapter
 * by type. Tapping the star reports the user's uid, the wanted star_type and the row's data index
 * to the host through AddAttnStar, and the host sends the request.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

/**
 * 星标列表（type 1 我的星标、2 星标我的、3 离我最近）。star_type 1 is starred; tapping the star
 * asks to unstar (2) or star (1). The nearby list (3) has no star button.
 */
public class MineStarsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private AddAttnStar addAttnStar;
    /**
     * Set once in the constructor, so every row of one adapter follows the same button rule.
     */
    private int type;

    public interface AddAttnStar {
        void star(String uid, int starType, int position);
    }

    public MineStarsAdapter(AddAttnStar addAttnStar, int type) {
        super(R.layout.item_minestars);
        this.addAttnStar = addAttnStar;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfo item) {
        CircleImageView img_star_head = helper.getView(R.id.img_star_head);
        GlideUtil.setImage(mContext, item.getPic(), img_star_head, "");
        helper.setText(R.id.tv_star_name, "" + item.getNickname());
        ImageView img_star_btn = helper.getView(R.id.img_star_btn);
        if (type == 3) {
            img_star_btn.setVisibility(View.GONE);
            // Returning here skips the star drawable and the click listener, which the hidden
            // button does not need.
            return;
        }
        img_star_btn.setVisibility(View.VISIBLE);
        img_star_btn.setImageResource(item.getStar_type() == 1 ? R.drawable.shine_star : R.drawable.dark_star);
        img_star_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current star_type of 1 requests 2, and any other value requests 1. The
                // position leaves out header views, so it indexes the data list; the uid is sent
                // as a string.
                addAttnStar.star(item.getUid() + "", item.getStar_type() == 1 ? 2 : 1,
                        helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }
}
