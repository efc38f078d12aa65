/*
 * Lists ShangInfo entries as lines of 打赏, the amount and 金币, so 50 gives "打赏50金币", and sets the
 * separator margin by position.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ShangInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

public class ShowShangAdapter extends BaseQuickAdapter<ShangInfo, BaseViewHolder> {

    public ShowShangAdapter() {
        super(R.layout.item_showshang);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShangInfo item) {
        baseViewHolder.setText(R.id.text_shang, "打赏" + item.getNum() + "金币");
        View viewLine = baseViewHolder.getView(R.id.view_line);
        // When the adapter position equals the data size the line has no left inset; otherwise it
        // is inset 71dp. Both cases keep a 26dp top margin.
        if (baseViewHolder.getAdapterPosition() == getData().size()) {
            StringUtils.setMargins(viewLine, 0, ImageUtil.dip2px(mContext, 26), 0, 0);
        } else {
            StringUtils.setMargins(viewLine, ImageUtil.dip2px(mContext, 71), ImageUtil.dip2px(mContext, 26), 0, 0);
        }
    }
}
