/*
 * Connects JoinGroupActivity's six annotated fields to views in its layout and wires the set_back
 * and btn_join clicks to back() and join_click(). Each lookup uses ButterKnife's required-view
 * helpers, which throw if an id is missing or the view has the wrong type. unbind clears the
 * fields and both listeners, and a second unbind throws.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  /**
   * Keeps the set_back view so unbind can remove its click listener; the next field does the same
   * for btn_join.
   */
  private View view7f0905b4;

  private View view7f0900e1;

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_back, "field 'tv_cancle' and method 'back'");
    target.tv_cancle = Utils.castView(view, R.id.set_back, "field 'tv_cancle'", TextView.class);
    view7f0905b4 = view;
    // ButterKnife's debouncing listener ignores clicks that come too fast after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.group_pic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'group_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'join_click'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", TextView.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join_click();
      }
    });
    target.group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'group_name'", TextView.class);
    target.group_nums = Utils.findRequiredViewAsType(source, R.id.groupuser_nums, "field 'group_nums'", TextView.class);
    target.tv_current_status = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tv_current_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupActivity target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.group_pic = null;
    target.btn_join = null;
    target.group_name = null;
    target.group_nums = null;
    target.tv_current_status = null;

    // Removing the listeners drops their references to the activity.
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
