/*
 * Fills each item_morechannel cell with the cate_name of one CateArticleInfo; this class sets no
 * click handling of its own.
 */
package com.belrara.tuitui.modules.main.Adapter;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 更多频道：每格一个频道名。
 */
public class MoreChannelAdapter extends BaseQuickAdapter<CateArticleInfo, BaseViewHolder> {

    public MoreChannelAdapter() {
        super(R.layout.item_morechannel);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateArticleInfo item) {
        helper.setText(R.id.tv_channelname, item.getCate_name());
    }
}
