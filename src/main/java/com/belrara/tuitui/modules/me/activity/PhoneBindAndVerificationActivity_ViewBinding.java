/*
 * Binds the seven view fields of PhoneBindAndVerificationActivity by looking each id up under a
 * root view, Butter Knife style, and unbind sets them back to null. The one-argument constructor
 * uses the window's decor view as the root.
 */
package com.belrara.tuitui.modules.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class PhoneBindAndVerificationActivity_ViewBinding implements Unbinder {
    private PhoneBindAndVerificationActivity target;

    @UiThread
    public PhoneBindAndVerificationActivity_ViewBinding(PhoneBindAndVerificationActivity target) {
        // The decor view is the window root, so every view in the layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneBindAndVerificationActivity_ViewBinding(PhoneBindAndVerificationActivity target, View source) {
            this.target = target;

          // findRequiredViewAsType throws if the id is missing or the view is not of the given
          // class; the quoted text names the field in that error.
          target.tv_showtitle = Utils.findRequiredViewAsType(source, R.id.tv_showtitle, "field 'tv_showtitle'", TextView.class);
          target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
          target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
          // The field name et_code and the id et_ver differ; the mapping is by id.
          target.et_code = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'et_code'", EditText.class);
          target.tv_showandget_code = Utils.findRequiredViewAsType(source, R.id.tv_showandget_code, "field 'tv_showandget_code'", TextView.class);
          target.bind_now = Utils.findRequiredViewAsType(source, R.id.bind_now, "field 'bind_now'", TextView.class);
          target.tv_notice_msg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tv_notice_msg'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindAndVerificationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields drops the activity's references to the views.
    target.tv_showtitle = null;
    target.tv_hint = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_showandget_code = null;
    target.bind_now = null;
    target.tv_notice_msg = null;
  }
}
