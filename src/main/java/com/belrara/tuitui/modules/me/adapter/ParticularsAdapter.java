/*
 * Binds wallet flow entries into rows showing the instruction, time and amount, with the amount
 * color chosen by the entry type.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户钱包明细
 */
public class ParticularsAdapter extends BaseQuickAdapter<ParticularsInfo, BaseViewHolder> {
    /**
     * Used only to look up color resources.
     */
    private Activity activity;

    public ParticularsAdapter(Activity activity) {
        super(R.layout.item_particulars);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParticularsInfo item) {
        TextView particular_type = helper.getView(R.id.particular_type);
        TextView particular_time = helper.getView(R.id.particular_time);
        TextView particular_money = helper.getView(R.id.particular_money);
        //按明细类型设置金额颜色
        String type = item.getType();
        // Type 1 and type 2 each pick their own color. Any other value sets none, so a recycled
        // row keeps its previous color. The type must not be null, because equals is called on it.
        if (type.equals("1")) {
            particular_money.setTextColor(activity.getResources().getColor(R.color.color_EFAE22));
        } else if (type.equals("2")) {
            particular_money.setTextColor(activity.getResources().getColor(R.color.color_000000));
        }
        particular_money.setText(item.getMoney());
        particular_type.setText(item.getInstruction());
        particular_time.setText(item.getC_time());
    }
}
