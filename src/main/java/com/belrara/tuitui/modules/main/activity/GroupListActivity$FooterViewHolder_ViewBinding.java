/*
 * Binds the footer holder's group_counts field to the TextView with id group_counts inside the
 * given footer view, and clears it on unbind. The constructor runs on the UI thread, and a missing
 * or wrongly typed view makes the lookup throw.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class GroupListActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private GroupListActivity.FooterViewHolder target;

  @UiThread
  public GroupListActivity$FooterViewHolder_ViewBinding(GroupListActivity.FooterViewHolder target,
      View source) {
    this.target = target;

    target.group_counts = Utils.findRequiredViewAsType(source, R.id.group_counts, "field 'group_counts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity.FooterViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_counts = null;
  }
}
