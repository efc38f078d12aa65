/*
 * Connects AliBindActivity's annotated fields and handlers to the views under a source view. Each
 * EditText is found, cast and stored in the target. It gets a TextWatcher that forwards only
 * afterTextChanged and a touch listener that forwards to target.onTouch. The button gets a click
 * listener that calls target.withdraw_now. The views and watchers are kept in fields so unbind can
 * detach the same instances, null the target's fields and refuse a second call.
 */
package com.belrara.tuitui.modules.me.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class AliBindActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private AliBindActivity target;

  /**
   * Holds the et_account_num view, so unbind can remove its watcher and touch listener after the
   * target's field has been nulled.
   */
  private View view7f090193;

  /**
   * Kept because removeTextChangedListener only removes the exact instance that was added.
   */
  private TextWatcher view7f090193TextWatcher;

  private View view7f09019d;

  private TextWatcher view7f09019dTextWatcher;

  private View view7f0907ba;

  @UiThread
  public AliBindActivity_ViewBinding(AliBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint warning is suppressed because touch listeners are set on the EditTexts without a
   * matching performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AliBindActivity_ViewBinding(final AliBindActivity target, View source) {
    this.target = target;

    View view;
    target.tv_withdraw_num = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tv_withdraw_num'", TextView.class);
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.et_account_num, "field 'et_account_num', method 'afterTextChanged', and method 'onTouch'");
    target.et_account_num = Utils.castView(view, R.id.et_account_num, "field 'et_account_num'", EditText.class);
    view7f090193 = view;
    // Only afterTextChanged is forwarded; the before and on callbacks are left empty because the
    // activity handles only the final text.
    view7f090193TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090193TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The target's return value is passed through; AliBindActivity returns false, so the
        // EditText still handles the touch itself.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name', method 'afterTextChanged', and method 'onTouch'");
    target.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    view7f09019d = view;
    view7f09019dTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09019dTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_now, "field 'withdraw_now' and method 'withdraw_now'");
    target.withdraw_now = Utils.castView(view, R.id.withdraw_now, "field 'withdraw_now'", TextView.class);
    view7f0907ba = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before target.withdraw_now
    // runs its own three-second isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw_now();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliBindActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of these views in the activity finds null instead of
    // a detached view.
    target.tv_withdraw_num = null;
    target.et_account_num = null;
    target.et_name = null;
    target.withdraw_now = null;

    ((TextView) view7f090193).removeTextChangedListener(view7f090193TextWatcher);
    // The watcher is removed before its reference is dropped; once nulled, it could no longer be
    // removed from the view.
    view7f090193TextWatcher = null;
    view7f090193.setOnTouchListener(null);
    view7f090193 = null;
    ((TextView) view7f09019d).removeTextChangedListener(view7f09019dTextWatcher);
    view7f09019dTextWatcher = null;
    view7f09019d.setOnTouchListener(null);
    view7f09019d = null;
    // Clearing the click listener drops the last reference from the button to the activity.
    view7f0907ba.setOnClickListener(null);
    view7f0907ba = null;
  }
}
