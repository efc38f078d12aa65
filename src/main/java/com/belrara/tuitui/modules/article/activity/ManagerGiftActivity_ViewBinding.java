/*
 * Wires ManagerGiftActivity's annotated views to its fields and routes clicks on both bottom
 * buttons to its onClick. unbind reverses all of it.
 */
package com.belrara.tuitui.modules.article.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class ManagerGiftActivity_ViewBinding implements Unbinder {
  private ManagerGiftActivity target;

  private View btnSetTopView;
  private View btnRemoveView;

  @UiThread
  public ManagerGiftActivity_ViewBinding(ManagerGiftActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerGiftActivity_ViewBinding(final ManagerGiftActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is missing from the layout, and the message names
    // the field.
    target.recycler_gifts = Utils.findRequiredViewAsType(source, R.id.recycler_gifts, "field 'recycler_gifts'", RecyclerView.class);
    target.rl_btns = Utils.findRequiredViewAsType(source, R.id.rl_btns, "field 'rl_btns'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_top, "field 'btn_set_top' and method 'onClick'");
    target.btn_set_top = Utils.castView(view, R.id.btn_set_top, "field 'btn_set_top'", TextView.class);
    btnSetTopView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btn_remove' and method 'onClick'");
    target.btn_remove = Utils.castView(view, R.id.btn_remove, "field 'btn_remove'", TextView.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerGiftActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_gifts = null;
    target.rl_btns = null;
    target.btn_set_top = null;
    target.btn_remove = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    btnSetTopView.setOnClickListener(null);
    btnSetTopView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
  }
}
