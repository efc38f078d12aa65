/*
 * Binds the views in PostCircleActivity's layout to its fields and routes taps on five of them to
 * its onClick, using ButterKnife. The constructor looks up each id in a source view, casts it and
 * stores it on the activity. The clickable views are also kept here so unbind can detach their
 * listeners. unbind must follow construction and may run only once: it clears every bound field on
 * the activity, then removes the listeners.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.LinearLayoutforTouch;

public class PostCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private PostCircleActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View setBackView;

  private View tvNextView;

  private View tvHelpLinkView;

  private View tvReadView;

  private View tvOpenPerView;

  /**
   * The decor view is used as the source, so ids anywhere in the activity's window are found.
   */
  @UiThread
  public PostCircleActivity_ViewBinding(PostCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCircleActivity_ViewBinding(final PostCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string becomes part of that message.
    view = Utils.findRequiredView(source, R.id.set_back, "field 'set_back' and method 'onClick'");
    target.set_back = Utils.castView(view, R.id.set_back, "field 'set_back'", TextView.class);
    setBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then forwards the view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step; these are not kept for unbind.
    target.ll_notimes = Utils.findRequiredViewAsType(source, R.id.ll_notimes, "field 'll_notimes'", LinearLayoutforTouch.class);
    target.tv_notimes_content = Utils.findRequiredViewAsType(source, R.id.tv_notimes_content, "field 'tv_notimes_content'", TextView.class);
    target.ll_times_out = Utils.findRequiredViewAsType(source, R.id.ll_times_out, "field 'll_times_out'", LinearLayoutforTouch.class);
    target.tv_timesout_content = Utils.findRequiredViewAsType(source, R.id.tv_timesout_content, "field 'tv_timesout_content'", TextView.class);
    target.tv_timeout_desc = Utils.findRequiredViewAsType(source, R.id.tv_timeout_desc, "field 'tv_timeout_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_link, "field 'tv_help_link' and method 'onClick'");
    target.tv_help_link = Utils.castView(view, R.id.tv_help_link, "field 'tv_help_link'", TextView.class);
    tvHelpLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tv_read' and method 'onClick'");
    target.tv_read = Utils.castView(view, R.id.tv_read, "field 'tv_read'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_open_per = Utils.findRequiredViewAsType(source, R.id.ll_open_per, "field 'll_open_per'", LinearLayoutforTouch.class);
    view = Utils.findRequiredView(source, R.id.tv_open_per, "field 'tv_open_per' and method 'onClick'");
    target.tv_open_per = Utils.castView(view, R.id.tv_open_per, "field 'tv_open_per'", TextView.class);
    tvOpenPerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.viewloaderload = Utils.findRequiredViewAsType(source, R.id.viewloaderload, "field 'viewloaderload'", LinearLayout.class);
    target.img_drag = Utils.findRequiredViewAsType(source, R.id.img_drag, "field 'img_drag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCircleActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.set_back = null;
    target.tv_next = null;
    target.ll_notimes = null;
    target.tv_notimes_content = null;
    target.ll_times_out = null;
    target.tv_timesout_content = null;
    target.tv_timeout_desc = null;
    target.tv_help_link = null;
    target.tv_read = null;
    target.ll_open_per = null;
    target.tv_open_per = null;
    target.recycler = null;
    target.tv = null;
    target.viewloaderload = null;
    target.img_drag = null;

    // Each listener captures target, so detaching them here keeps the views from holding on to the
    // activity through those listeners.
    setBackView.setOnClickListener(null);
    setBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvHelpLinkView.setOnClickListener(null);
    tvHelpLinkView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvOpenPerView.setOnClickListener(null);
    tvOpenPerView = null;
  }
}
