/*
 * Binds an activity's layout to its widget fields and click handlers: the constructor looks up
 * every view by resource id, casts it to the field's declared type and stores it on the activity.
 * Eight of those views also get a debounced click listener that calls a matching method on the
 * activity, and their references are kept here. unbind() reverses both steps: it clears the
 * activity's fields, then detaches and drops the eight listeners. The object is single-use:
 * construct once after the layout exists, unbind at most once.
 */
package com.belrara.tuitui.modules.article.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.VoisePlayingIcon;
import com.google.android.material.appbar.AppBarLayout;

public class UserRecActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its "already cleared"
   * marker.
   */
  private UserRecActivity target;

  /**
   * This and the seven view fields below exist only so unbind() can remove the click listeners;
   * nothing else reads them.
   */
  private View viewUserMore;

  private View viewUserBack;

  private View viewUserHead;

  private View viewAddFriend;

  private View viewStarFriend;

  private View viewChat;

  private View viewGiveBack;

  private View viewAssit;

  @UiThread
  public UserRecActivity_ViewBinding(UserRecActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRecActivity_ViewBinding(final UserRecActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.user_head_small = Utils.findRequiredViewAsType(source, R.id.user_head_small, "field 'user_head_small'", CircleImageView.class);
    // The description string only feeds the exception message when the id is not found; it names
    // both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.user_more, "field 'more' and method 'more'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout holds another type.
    target.more = Utils.castView(view, R.id.user_more, "field 'more'", ImageView.class);
    viewUserMore = view;
    // The anonymous listener captures the final target, so the view holds the activity until
    // unbind() removes the listener; the debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back, "field 'img_back' and method 'back'");
    target.img_back = Utils.castView(view, R.id.user_back, "field 'img_back'", ImageView.class);
    viewUserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Views without a click handler need only findRequiredViewAsType, which combines lookup and
    // type check and keeps no reference here.
    target.recycler_user_list = Utils.findRequiredViewAsType(source, R.id.recycler_user_list, "field 'recycler_user_list'", RecyclerView.class);
    target.fr_layout = Utils.findRequiredViewAsType(source, R.id.fr_layout, "field 'fr_layout'", FrameLayout.class);
    target.user_head_refresh = Utils.findRequiredViewAsType(source, R.id.user_head_refresh, "field 'user_head_refresh'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'SeeHead'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", CircleImageView.class);
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SeeHead();
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_friend_describe = Utils.findRequiredViewAsType(source, R.id.tv_friend_describe, "field 'tv_friend_describe'", TextView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.ll_level_reward = Utils.findRequiredViewAsType(source, R.id.ll_level_reward, "field 'll_level_reward'", LinearLayout.class);
    target.ll_reward_list = Utils.findRequiredViewAsType(source, R.id.ll_reward_list, "field 'll_reward_list'", LinearLayout.class);
    target.rl_reward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rl_reward'", RelativeLayout.class);
    target.tv_reward_sum = Utils.findRequiredViewAsType(source, R.id.tv_reward_sum, "field 'tv_reward_sum'", TextView.class);
    target.tv_reward_sum_desc = Utils.findRequiredViewAsType(source, R.id.tv_reward_sum_desc, "field 'tv_reward_sum_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tv_add_friend' and method 'addFriend'");
    target.tv_add_friend = Utils.castView(view, R.id.tv_add_friend, "field 'tv_add_friend'", TextView.class);
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star_friend, "field 'tv_star_friend' and method 'saveStarFriend'");
    target.tv_star_friend = Utils.castView(view, R.id.tv_star_friend, "field 'tv_star_friend'", TextView.class);
    viewStarFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveStarFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'PrivateChat'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PrivateChat();
      }
    });
    target.rl_chat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_give_back, "field 'tv_give_back' and method 'giveback'");
    target.tv_give_back = Utils.castView(view, R.id.tv_give_back, "field 'tv_give_back'", TextView.class);
    viewGiveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.giveback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assit, "field 'tv_assit' and method 'assit'");
    target.tv_assit = Utils.castView(view, R.id.tv_assit, "field 'tv_assit'", TextView.class);
    viewAssit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.assit();
      }
    });
    target.rl_assit = Utils.findRequiredViewAsType(source, R.id.rl_assit, "field 'rl_assit'", RelativeLayout.class);
    target.btn_tips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btn_tips'", TextView.class);
    target.voise_playing_icon = Utils.findRequiredViewAsType(source, R.id.voise_playing_icon, "field 'voise_playing_icon'", VoisePlayingIcon.class);
    target.voise_playing_icon_refresh = Utils.findRequiredViewAsType(source, R.id.voise_playing_icon_refresh, "field 'voise_playing_icon_refresh'", VoisePlayingIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecActivity target = this.target;
    // A second call throws instead of silently passing, since the view references were already
    // released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields releases its hold on the view tree after unbinding; code that
    // touches these fields afterwards gets null.
    target.mAppbarLayout = null;
    target.mToolbar = null;
    target.user_head_small = null;
    target.more = null;
    target.img_back = null;
    target.recycler_user_list = null;
    target.fr_layout = null;
    target.user_head_refresh = null;
    target.user_head = null;
    target.user_name = null;
    target.tv_friend_describe = null;
    target.ll_btns = null;
    target.ll_level_reward = null;
    target.ll_reward_list = null;
    target.rl_reward = null;
    target.tv_reward_sum = null;
    target.tv_reward_sum_desc = null;
    target.tv_add_friend = null;
    target.tv_star_friend = null;
    target.tv_chat = null;
    target.rl_chat = null;
    target.tv_give_back = null;
    target.tv_assit = null;
    target.rl_assit = null;
    target.btn_tips = null;
    target.voise_playing_icon = null;
    target.voise_playing_icon_refresh = null;

    // Removing each listener breaks the view-to-activity link formed by the captured target;
    // skipping this would keep the activity reachable from any view that outlives it.
    viewUserMore.setOnClickListener(null);
    viewUserMore = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewStarFriend.setOnClickListener(null);
    viewStarFriend = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewGiveBack.setOnClickListener(null);
    viewGiveBack = null;
    viewAssit.setOnClickListener(null);
    viewAssit = null;
  }
}
