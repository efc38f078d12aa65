/*
 * Looks up the header holder's views inside a source view, stores them in the holder's fields, and
 * attaches click listeners that call the holder's mine_info and JumpUserRec. The constructor does
 * all lookups at once, so an absent id or a view of the wrong class fails while binding, not later
 * on first use. The three clickable views are also kept here so that unbind can detach their
 * listeners and then drop every reference. unbind works once per binding: a second call finds
 * target null and throws.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.banner.MZBannerView;

public class InComeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InComeFragment.HeaderViewHolder target;

  /**
   * Kept only for unbind; both the avatar and the name view route their clicks to mine_info.
   */
  private View userHeadClickView;

  private View userNameClickView;

  private View userRecClickView;

  @UiThread
  public InComeFragment$HeaderViewHolder_ViewBinding(final InComeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'mine_info'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", CircleImageView.class);
    userHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'mine_info'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine_info();
      }
    });
    // The recommendation label opens the user-rec screen through JumpUserRec, not mine_info.
    view = Utils.findRequiredView(source, R.id.user_rec, "field 'user_rec' and method 'JumpUserRec'");
    target.user_rec = Utils.castView(view, R.id.user_rec, "field 'user_rec'", TextView.class);
    userRecClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JumpUserRec();
      }
    });
    // The remaining views have no click binding here, so they are only looked up, cast and
    // assigned.
    target.income_double = Utils.findRequiredViewAsType(source, R.id.income_double, "field 'income_double'", TextView.class);
    target.ll_display = Utils.findRequiredViewAsType(source, R.id.ll_display, "field 'll_display'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'banner'", MZBannerView.class);
    target.today_income_title = Utils.findRequiredViewAsType(source, R.id.today_income_title, "field 'today_income_title'", TextView.class);
    target.rl_income = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    target.today_income = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'today_income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeFragment.HeaderViewHolder target = this.target;
    // Reading and clearing target first makes the second unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_head = null;
    target.user_name = null;
    target.user_rec = null;
    target.income_double = null;
    target.ll_display = null;
    target.banner = null;
    target.today_income_title = null;
    target.rl_income = null;
    target.today_income = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the holder.
    userHeadClickView.setOnClickListener(null);
    userHeadClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    userRecClickView.setOnClickListener(null);
    userRecClickView = null;
  }
}
