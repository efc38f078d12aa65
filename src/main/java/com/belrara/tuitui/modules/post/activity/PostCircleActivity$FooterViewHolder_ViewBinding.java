/*
 * Binds the single required TextView of a FooterViewHolder from its inflated view, and nulls it
 * again on unbind, which throws if it is called a second time.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class PostCircleActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private PostCircleActivity.FooterViewHolder target;

  @UiThread
  public PostCircleActivity$FooterViewHolder_ViewBinding(PostCircleActivity.FooterViewHolder target, View source) {
    this.target = target;

    target.tv_timesleft = Utils.findRequiredViewAsType(source, R.id.tv_timesleft, "field 'tv_timesleft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCircleActivity.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_timesleft = null;
  }
}
