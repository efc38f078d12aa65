/*
 * Connects CustomGiftsActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each view by id, stores it in the activity's field, and for set_back,
 * btn_add_pic and tv_sure also keeps the view and sets a DebouncingOnClickListener that forwards
 * to target.onClick. unbind nulls those fields, removes the three listeners and can run only once.
 */
package com.belrara.tuitui.modules.article.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.LinearLayoutforTouch;
import com.belrara.tuitui.view.MyGridView;

public class CustomGiftsActivity_ViewBinding implements Unbinder {
  private CustomGiftsActivity target;

  private View view7f0905b4;

  private View view7f0900d2;

  private View view7f09072e;

  /**
   * Uses the window's decor view as the root, so every id must exist in the layout set by
   * setContentView.
   */
  @UiThread
  public CustomGiftsActivity_ViewBinding(CustomGiftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomGiftsActivity_ViewBinding(final CustomGiftsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses this description when the id is absent,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.set_back, "field 'set_back' and method 'onClick'");
    target.set_back = Utils.castView(view, R.id.set_back, "field 'set_back'", TextView.class);
    // The view is kept here so unbind can remove its click listener later.
    view7f0905b4 = view;
    // DebouncingOnClickListener drops a click that comes right after another; the activity's own
    // isFastClick adds a 3-second limit on top for tv_sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_pic, "field 'btn_add_pic' and method 'onClick'");
    target.btn_add_pic = Utils.castView(view, R.id.btn_add_pic, "field 'btn_add_pic'", ImageView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid and price label get no click handler here; the grid's item listener is set in the
    // activity's init.
    target.grid_price = Utils.findRequiredViewAsType(source, R.id.grid_prices, "field 'grid_price'", MyGridView.class);
    target.tv_price_gift = Utils.findRequiredViewAsType(source, R.id.tv_price_gift, "field 'tv_price_gift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view7f09072e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewloaderload = Utils.findRequiredViewAsType(source, R.id.viewloaderload, "field 'viewloaderload'", LinearLayoutforTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGiftsActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_back = null;
    target.btn_add_pic = null;
    target.grid_price = null;
    target.tv_price_gift = null;
    target.tv_sure = null;
    target.viewloaderload = null;

    // Removing the listeners drops the views' references to the activity held through the
    // forwarding callbacks.
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f09072e.setOnClickListener(null);
    view7f09072e = null;
  }
}
