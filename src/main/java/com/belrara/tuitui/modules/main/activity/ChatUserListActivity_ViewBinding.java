/*
 * Binds ChatUserListActivity's refresh layout and user-list RecyclerView to its fields, found by
 * id under a source view. unbind() nulls both fields and may run only once.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ChatUserListActivity_ViewBinding implements Unbinder {
  private ChatUserListActivity target;

  @UiThread
  public ChatUserListActivity_ViewBinding(ChatUserListActivity target) {
    // Uses the window decor view as the source, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatUserListActivity_ViewBinding(ChatUserListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_user_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatUserListActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
