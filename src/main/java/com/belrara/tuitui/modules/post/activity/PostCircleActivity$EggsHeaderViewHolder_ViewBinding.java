/*
 * Binds the title and content EditTexts of an EggsHeaderViewHolder and routes clicks on the
 * content field to the holder's onViewClicked. unbind nulls both fields and detaches that click
 * listener, and it may run only once.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class PostCircleActivity$EggsHeaderViewHolder_ViewBinding implements Unbinder {
  private PostCircleActivity.EggsHeaderViewHolder target;

  /**
   * Keeps the view that got the click listener, so unbind can still detach it after the holder's
   * fields are nulled.
   */
  private View view7f090198;

  @UiThread
  public PostCircleActivity$EggsHeaderViewHolder_ViewBinding(final PostCircleActivity.EggsHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports both of
    // its uses.
    view = Utils.findRequiredView(source, R.id.et_egg_content, "field 'et_egg_content' and method 'onViewClicked'");
    target.et_egg_content = Utils.castView(view, R.id.et_egg_content, "field 'et_egg_content'", EditText.class);
    view7f090198 = view;
    // The debouncing listener drops quick repeated clicks; doClick then only forwards to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.et_egg_title = Utils.findRequiredViewAsType(source, R.id.et_egg_title, "field 'et_egg_title'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCircleActivity.EggsHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_egg_content = null;
    target.et_egg_title = null;

    // The listener is removed from the stored view, not from target, because target's fields were
    // already cleared above.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
