// Stand-in for TDialog (com.timmy.tdialog, not served): called once the dialog's layout is
// inflated, to fill in its views.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
