/*
 * Implements ButterKnife's binding for FriendMsgActivity: it fills the activity's two @BindView
 * fields from the view tree and sets them back to null on unbind.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class FriendMsgActivity_ViewBinding implements Unbinder {
  private FriendMsgActivity target;

  @UiThread
  public FriendMsgActivity_ViewBinding(FriendMsgActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendMsgActivity_ViewBinding(FriendMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name is used in that message.
    target.recycler_msg = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'recycler_msg'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMsgActivity target = this.target;
    // Makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_msg = null;
    target.tv_empty = null;
  }
}
