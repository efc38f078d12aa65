/*
 * Looks up the activity's RecyclerView, empty layout and create-chat TextView by id and assigns
 * them to its fields. It also attaches a click listener on the TextView that calls createChat.
 * Unbinding nulls those fields and detaches the listener, and a second unbind throws.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  private View tvCreateChatView;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // When no root view is given, the window's decor view is searched, so the whole content layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_groups = Utils.findRequiredViewAsType(source, R.id.recycler_groups, "field 'recycler_groups'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    // The view is looked up once and kept, both for the field and for removing its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_create_chat, "field 'tv_create_chat' and method 'createChat'");
    target.tv_create_chat = Utils.castView(view, R.id.tv_create_chat, "field 'tv_create_chat'", TextView.class);
    tvCreateChatView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate
    // createChat calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_groups = null;
    target.empty_layout = null;
    target.tv_create_chat = null;

    // Detaching the listener stops the view from keeping a reference back to the activity.
    tvCreateChatView.setOnClickListener(null);
    tvCreateChatView = null;
  }
}
