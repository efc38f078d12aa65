/*
 * Binds TasteCateInfo items to item_tastecate rows, each with a name, a description and a check
 * image, and lets a tap on a row flip the item's checked flag. The flag is stored on the item
 * itself, so the state survives scrolling, and each change is reported to the ItemClick given to
 * the constructor.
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

public class TasteCateAdapter extends BaseQuickAdapter<TasteCateInfo, BaseViewHolder> {
    /**
     * Set once in the constructor and called without a null check, so callers must pass a non-null
     * listener.
     */
    private ItemClick click;
    public TasteCateAdapter(ItemClick click) {
        super(R.layout.item_tastecate);
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final TasteCateInfo item) {

        TextView tv_class_name = baseViewHolder.getView(R.id.tv_class_name);
        TextView tv_class_content = baseViewHolder.getView(R.id.tv_class_content);
        final ImageView img_check = baseViewHolder.getView(R.id.img_check);

        if (item.isChecked()) {
            img_check.setImageResource(R.drawable.cate_checked);
        } else {
            img_check.setImageResource(R.drawable.cate_uncheck);
        }

        tv_class_name.setText(item.getCate_name());
        tv_class_content.setText(item.getCate_desc());

        RelativeLayout rl_tastecate = baseViewHolder.getView(R.id.rl_tastecate);
        // A new listener is set on every bind, so the closure refers to the item now shown in this
        // recycled row. The click changes the image directly instead of rebinding, then reports
        // the new state; tapping an unchecked item sends (cate_id, true).
        rl_tastecate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isChecked()) {
                    item.setChecked(false);
                    img_check.setImageResource(R.drawable.cate_uncheck);
                    click.itemClick(item.getCate_id(),false);
                } else {
                    item.setChecked(true);
                    img_check.setImageResource(R.drawable.cate_checked);
                    click.itemClick(item.getCate_id(),true);

                }
            }


        });
    }

    public interface ItemClick {
        void itemClick(int id, boolean isChecked);
    }
}
