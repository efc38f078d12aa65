/*
 * Binds the two required views of an EggsFooterViewHolder from a source view, and clears them
 * again on unbind.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.MyGridView;

public class PostCircleActivity$EggsFooterViewHolder_ViewBinding implements Unbinder {
  private PostCircleActivity.EggsFooterViewHolder target;

  @UiThread
  public PostCircleActivity$EggsFooterViewHolder_ViewBinding(PostCircleActivity.EggsFooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so
    // construction fails rather than leaving a null field.
    target.tv_price_caidan = Utils.findRequiredViewAsType(source, R.id.tv_price_caidan, "field 'tv_price_caidan'", TextView.class);
    target.grid_prices = Utils.findRequiredViewAsType(source, R.id.grid_prices, "field 'grid_prices'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCircleActivity.EggsFooterViewHolder target = this.target;
    // target is nulled on the first unbind, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_caidan = null;
    target.grid_prices = null;
  }
}
