/*
 * Shows gift tiles: type 1 items show a fixed add icon and the others load their image from a URL.
 * In manager mode each tile shows a checkbox that mirrors is_checked and hides the status label.
 * Otherwise the checkbox is hidden and the status label shows only for items with status 0 and
 * type 0. A tap on the checkbox does not change the item; it passes the data index and the wanted
 * new state to ChooseGiftsListener, so is_checked changes only through what the listener does.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;

public class ManagerGiftsAdapter extends BaseQuickAdapter<GiftInfo,BaseViewHolder> {

    /**
     * Must be non-null, because the checkbox click handler calls it without a check.
     */
    ChooseGiftsListener chooseGiftsListener;
    private boolean is_manager = false;

    /**
     * Read only in convert, so rows already drawn keep their old mode until they are bound again.
     */
    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public interface ChooseGiftsListener{
        public void chooselistener(int position,boolean is_checked);
    }

    public ManagerGiftsAdapter(ChooseGiftsListener chooseGiftsListener){
        super(R.layout.item_managergift);
        this.chooseGiftsListener = chooseGiftsListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final GiftInfo item) {
        final CheckBox checkBox = helper.getView(R.id.item_manager_check);
        RoundedImagView imageView = helper.getView(R.id.item_manager_pic);
        TextView textView = helper.getView(R.id.tv_status);
        if (item.getType() == 1){
            imageView.setImageResource(R.drawable.manager_add_gift_icon);
        }else {
            GlideUtil.setImage(mContext,item.getImg(),imageView);
        }
        if (is_manager){
            helper.setGone(R.id.tv_status,false);
            helper.setGone(R.id.item_manager_check,true);
            if (item.is_checked()){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }else {
            if (item.getStatus() == 0 && item.getType() == 0){
                helper.setGone(R.id.tv_status,true);
            }else {
                helper.setGone(R.id.tv_status,false);
            }
            helper.setGone(R.id.item_manager_check,false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.is_checked()){
                    // Subtracts the header count so the position indexes the data list and not the
                    // adapter; with one header, adapter position 3 reports index 2. The flag sent
                    // is the opposite of is_checked at click time.
                    chooseGiftsListener.chooselistener(helper.getAdapterPosition() - getHeaderLayoutCount(),false);
                }else {
                    chooseGiftsListener.chooselistener(helper.getAdapterPosition() - getHeaderLayoutCount(),true);
                }
            }
        });
    }
}
