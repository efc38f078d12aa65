/*
 * Connects UpdateGroupNameActivity's editText field to the view with id update_groupname, searched
 * for under the activity's decor view by default, and clears the field again on unbind.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class UpdateGroupNameActivity_ViewBinding implements Unbinder {
  private UpdateGroupNameActivity target;

  @UiThread
  public UpdateGroupNameActivity_ViewBinding(UpdateGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGroupNameActivity_ViewBinding(UpdateGroupNameActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not an EditText; the quoted field name is used
    // in that error message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.update_groupname, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // running twice.
    this.target = null;

    target.editText = null;
  }
}
