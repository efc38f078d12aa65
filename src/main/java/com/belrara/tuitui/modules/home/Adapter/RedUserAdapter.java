/*
 * Shows a list that mixes category title rows (view type 1) with selectable user rows (view type
 * 2), and each RedUserBean chooses its own layout. In a user row, the check icon toggles the
 * bean's checked flag in place and then calls UserchooseListener, so the owner is told after each
 * change. Tapping the avatar or nickname opens that user's UserRecActivity.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Intent;
import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.RedUserBean;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

import java.util.List;

public class RedUserAdapter extends BaseMultiItemQuickAdapter<RedUserBean, BaseViewHolder> {

    /**
     * Called after every toggle with no arguments, so any selection state has to be read from the
     * beans.
     */
    private UserchooseListener userchooseListener;

    public RedUserAdapter(List<RedUserBean> data, UserchooseListener userchooseListener) {
        super(data);
        this.userchooseListener = userchooseListener;
        // Each RedUserBean's item type is expected to be 1 or 2; convert has no case for other
        // values.
        addItemType(1, R.layout.item_reduser_type1);// 1类型：title
        addItemType(2, R.layout.item_reduser_type2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RedUserBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_cate_name, item.getCate_name());
                break;
            case 2:
                CircleImageView userHead = helper.getView(R.id.user_head);
                GlideUtil.setImage(mContext, item.getPic(), userHead, "");
                helper.setText(R.id.user_name, item.getNickname());
                // For rec_times 5 and attn_d_times 3 the row reads "5推   3人感兴趣".
                helper.setText(R.id.attn_times, item.getRec_times() + "推   " + item.getAttn_d_times() + "人感兴趣");

                //用户选中状态
                if (item.isChecked()) {
                    helper.setImageDrawable(R.id.img_check, mContext.getResources().getDrawable(R.drawable.user_choosed));
                } else {
                    helper.setImageDrawable(R.id.img_check, mContext.getResources().getDrawable(R.drawable.user_unchoosed));
                }

                helper.setOnClickListener(R.id.user_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", item.getUid() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.user_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", item.getUid() + "");
                        mContext.startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.img_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag and swaps the icon directly on this holder, then notifies
                        // the listener in both branches.
                        if (item.isChecked()) {
                            item.setChecked(false);
                            helper.setImageDrawable(R.id.img_check, mContext.getResources().getDrawable(R.drawable.user_unchoosed));
                            userchooseListener.chooselistener();
                        } else {
                            item.setChecked(true);
                            helper.setImageDrawable(R.id.img_check, mContext.getResources().getDrawable(R.drawable.user_choosed));
                            userchooseListener.chooselistener();
                        }
                    }
                });

                View paddingView = helper.getView(R.id.padding_view);
                // The padding view shows only when the holder's adapter position equals the data
                // size, for example position 10 with 10 beans.
                if (helper.getAdapterPosition() == getData().size()) {
                    paddingView.setVisibility(View.VISIBLE);
                } else {
                    paddingView.setVisibility(View.GONE);
                }

                View divider_line = helper.getView(R.id.divider_line);
                // The divider follows the bean's own show_dividerline flag rather than the row's
                // position.
                if (item.isShow_dividerline()) {
                    divider_line.setVisibility(View.VISIBLE);
                } else {
                    divider_line.setVisibility(View.GONE);
                }

                break;
        }
    }

    public interface UserchooseListener {
        void chooselistener();
    }
}
