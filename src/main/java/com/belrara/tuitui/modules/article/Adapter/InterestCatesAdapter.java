/*
 * Binds category rows that show the name with its count and a switch for the item's status, and
 * writes each toggle back into the CateInfo (1 on, 2 off) and into the list given to the
 * constructor. That list is held apart from the data the base class binds through getData(), and
 * it is used only by getCateInfoList and the write-back, so callers read the edited states through
 * that getter.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.CateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class InterestCatesAdapter extends BaseQuickAdapter<CateInfo, BaseViewHolder> {
    List<CateInfo> cateInfoList;

    public InterestCatesAdapter(List<CateInfo> cateInfoList){
        super(R.layout.item_interestcate);
        this.cateInfoList = cateInfoList;
    }

    /**
     * With no list supplied this returns a new empty list so callers can iterate without a null
     * check; that list is not stored, so anything added to it is lost.
     */
    public List<CateInfo> getCateInfoList() {
        if (cateInfoList == null){
            return new ArrayList<>();
        }
        return cateInfoList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CateInfo item) {
        TextView textView = helper.getView(R.id.tv_cate_name);
        SwitchButton switchButton = helper.getView(R.id.switchButton);
        View view_line = helper.getView(R.id.view_line);
        // Hides the divider only on the last row; for example, with 5 items only position 4 hides
        // it. Both branches set visibility because a recycled row keeps its earlier state.
        if (helper.getAdapterPosition() == getData().size() -1){
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }
        // For example, name "Tech" with count 12 is shown as "Tech (12)".
        String show_content = item.getName() + " (" + item.getCount() + ")";
        textView.setText(show_content);
        // detach the listener of a recycled binding before restoring the state
        switchButton.setOnCheckedChangeListener(null);
        // Any status other than 1, including 0 or 2, shows the switch as off.
        if (item.getStatus() == 1){
            switchButton.setChecked(true);
        }else {
            switchButton.setChecked(false);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    item.setStatus(1);
                }else {
                    item.setStatus(2);
                }
                if (cateInfoList != null) {
                    // Writes at the row's current adapter position, so cateInfoList must line up
                    // index for index with the bound rows.
                    cateInfoList.set(helper.getAdapterPosition(),item);
                }
            }
        });
    }
}
