/*
 * Binds the ExpressionEditText of a HeaderViewHolder and forwards clicks on it to the holder's
 * onViewClicked. unbind clears the field and the click listener, and it throws on any second call.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.mabeijianxi.jianxiexpression.widget.ExpressionEditText;

public class PostCircleActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private PostCircleActivity.HeaderViewHolder target;

  private View view7f0901a1;

  @UiThread
  public PostCircleActivity$HeaderViewHolder_ViewBinding(final PostCircleActivity.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if et_posttitle is absent; castView then checks that the found view
    // is an ExpressionEditText.
    view = Utils.findRequiredView(source, R.id.et_posttitle, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.et_posttitle, "field 'editText'", ExpressionEditText.class);
    // Stored so unbind can detach the listener after editText has been set to null.
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCircleActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Removing the listener ends the anonymous class's reference to target, not only the field
    // reference.
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
