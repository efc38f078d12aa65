/*
 * Shows report reasons as tags and highlights one of them. During binding, each row's data index
 * is compared with current_position, and a tap reports the row's data index through Item_report.
 * The adapter never changes current_position itself: it changes only through the public field or
 * setCurrent_position, and the rows change only after they are bound again.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ReportInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 举报适配器
 */
public class ReportAdapter extends BaseQuickAdapter<ReportInfo, BaseViewHolder> {
    /**
     * Called on every tap with no null check, so the constructor must receive it.
     */
    public Item_report itemreport;//标签点击回调

    public ReportAdapter(Item_report itemreport) {
        super(R.layout.item_report);
        this.itemreport = itemreport;
    }

    public interface Item_report {
        void Itemclick(int position);
    }

    /**
     * -1 means no tag is highlighted, since no data index is negative.
     */
    public int current_position = -1;//当前的标签索引

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfo item) {
        TextView tv_report = helper.getView(R.id.tv_report);
        tv_report.setText(item.getContent());
        // Subtracting the header count turns the adapter position into a data index; with one
        // header, adapter position 3 is index 2 and is highlighted only when current_position is
        // 2.
        if (current_position == helper.getAdapterPosition() - getHeaderLayoutCount()) {//选中
            tv_report.setTextColor(mContext.getResources().getColor(R.color.color_f7514d));
            tv_report.setBackground(mContext.getResources().getDrawable(R.drawable.eaeaeabg_4dp));
        } else {
            tv_report.setTextColor(mContext.getResources().getColor(R.color.color_494D5A));
            tv_report.setBackground(mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp));
        }
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is computed when the tap happens, so the reported value stays correct
                // after rows move.
                itemreport.Itemclick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }


}
