/*
 * Binds taste categories into rows showing a name and a check icon that reflects each item's
 * checked flag. Tapping a row flips the flag on the item object itself and swaps the icon
 * directly, without notifying the adapter. It then reports the category id and the new checked
 * state to the ItemClick callback.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GuideTasteCateAdapter extends BaseQuickAdapter<TasteCateInfo, BaseViewHolder> {

    private ItemClick click;

    public interface ItemClick {
        /**
         * The second argument is true when the tap leaves the item checked and false when it
         * leaves it unchecked.
         */
        void itemClick(int cateid, boolean isDislike);
    }

    public GuideTasteCateAdapter(ItemClick click) {
        super(R.layout.item_guidetastecate);
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TasteCateInfo item) {
        final TextView tv_class_name = (TextView) helper.getView(R.id.tv_class_name);
        final ImageView img_check = (ImageView) helper.getView(R.id.img_check);
        // The icon is taken from the model's flag on every bind, so recycled rows always show the
        // right state.
        if (item.isChecked()) {
            img_check.setImageResource(R.drawable.has_choose);
        } else {
            img_check.setImageResource(R.drawable.un_choose);
        }
        tv_class_name.setText(item.getCate_name());

        final RelativeLayout rl_tastecate = (RelativeLayout) helper.getView(R.id.rl_tastecate);
        rl_tastecate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the data item, so a toggle survives the row being rebound.
                if (item.isChecked()) {
                    item.setChecked(false);
                    img_check.setImageResource(R.drawable.un_choose);
                    click.itemClick(item.getCate_id(), false);
                } else {
                    item.setChecked(true);
                    img_check.setImageResource(R.drawable.has_choose);
                    click.itemClick(item.getCate_id(), true);
                }
            }
        });

    }
}
