/*
 * Connects PrivateChatSettingActivity's annotated fields to views in its layout and routes taps on
 * the report row to report(); unbind reverses all of it.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivateChatSettingActivity_ViewBinding implements Unbinder {
  private PrivateChatSettingActivity target;

  private View rlreportView;

  @UiThread
  public PrivateChatSettingActivity_ViewBinding(PrivateChatSettingActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatSettingActivity_ViewBinding(final PrivateChatSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.isnotice_sw = Utils.findRequiredViewAsType(source, R.id.isnotice_sw, "field 'isnotice_sw'", SwitchButton.class);
    target.black_sw = Utils.findRequiredViewAsType(source, R.id.black_sw, "field 'black_sw'", SwitchButton.class);
    // One lookup serves both the field and the click handler; the view is also kept here so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.rlreport, "field 'rlreport' and method 'report'");
    target.rlreport = Utils.castView(view, R.id.rlreport, "field 'rlreport'", RelativeLayout.class);
    rlreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatSettingActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isnotice_sw = null;
    target.black_sw = null;
    target.rlreport = null;

    rlreportView.setOnClickListener(null);
    rlreportView = null;
  }
}
