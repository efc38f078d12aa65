// Stand-in for NestFullListView (com.mcxtzhang.nestlistview, not served): the row layout and the
// items of a NestFullListView, and how one row is bound.
package com.mcxtzhang.nestlistview;

import java.util.List;

public abstract class NestFullListViewAdapter<T> {
    private final int mItemLayoutId;
    private final List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
