/*
 * Binds TaskInfo items into item_task cells in one of two styles. An entry missing either a target
 * URL or a name is shown as a category with its task count. An entry with both is shown in a
 * highlighted style with only its name. Both branches set the background, text, colour and count
 * visibility, so recycled cells are fully reset.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.TaskInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.StringUtils;

public class TaskAdapter extends BaseQuickAdapter<TaskInfo,BaseViewHolder> {

    public TaskAdapter(){
        super(R.layout.item_task);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskInfo taskInfo) {
        LinearLayout llBg = baseViewHolder.getView(R.id.ll_bg);
        TextView cateName = baseViewHolder.getView(R.id.cate_name);
        TextView cateNum = baseViewHolder.getView(R.id.cate_num);
        // The named style needs both to_url and name to be non-empty; if either is null or empty,
        // the cell falls back to the category style.
        if(StringUtils.isNullOrEmpty(taskInfo.getTo_url())||StringUtils.isNullOrEmpty(taskInfo.getName())){
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp));
            cateName.setText(taskInfo.getCate_name());
            // A count above zero gives black text and anything else gives grey: task_num 3 shows
            // "3" in black, task_num 0 shows "0" in grey.
            if(taskInfo.getTask_num()>0){
                cateName.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            }else{
                cateName.setTextColor(mContext.getResources().getColor(R.color.color_969697));
            }
            cateNum.setVisibility(View.VISIBLE);
            cateNum.setText(""+taskInfo.getTask_num());

        }else{
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.feedca_bg_4dp));
            cateName.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            cateNum.setVisibility(View.GONE);
            cateName.setText(taskInfo.getName());
        }
    }
}
