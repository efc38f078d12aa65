/*
 * Looks up the view with id recycler_group_user and stores it in SeeMoreGroupUsersActivity's
 * recycler_group_users field, searching the window's decor view when no source view is given;
 * unbind clears the field again.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class SeeMoreGroupUsersActivity_ViewBinding implements Unbinder {
  private SeeMoreGroupUsersActivity target;

  @UiThread
  public SeeMoreGroupUsersActivity_ViewBinding(SeeMoreGroupUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeMoreGroupUsersActivity_ViewBinding(SeeMoreGroupUsersActivity target, View source) {
    this.target = target;

    target.recycler_group_users = Utils.findRequiredViewAsType(source, R.id.recycler_group_user, "field 'recycler_group_users'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMoreGroupUsersActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_group_users = null;
  }
}
