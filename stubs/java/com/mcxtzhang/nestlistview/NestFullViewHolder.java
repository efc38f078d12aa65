// Stand-in for NestFullListView (com.mcxtzhang.nestlistview, not served): finds and keeps the
// views of one row by id.
package com.mcxtzhang.nestlistview;

import android.util.SparseArray;
import android.view.View;

public class NestFullViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public NestFullViewHolder(View view) {
        this.mConvertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
