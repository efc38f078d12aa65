/*
 * Connects the views of ChatSettingActivity's layout to that activity's fields and routes taps on
 * six of them to its handler methods. The two-argument constructor looks up each id under a source
 * view and stores the cast view in the target's field. For each clickable view it also keeps its
 * own reference and attaches a debounced listener that calls share(), mute(), black(), report(),
 * quitClick() or changeRoomName(). unbind() undoes this once: it nulls the target's fields,
 * detaches every listener and drops its references, and a second call throws.
 */
package com.belrara.tuitui.modules.main.activity;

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
import com.kyleduo.switchbutton.SwitchButton;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here is how unbind() detects a repeated
   * call.
   */
  private ChatSettingActivity target;

  /**
   * The clickable views are kept apart from the target's fields, so unbind() can still reach them
   * to remove listeners after those fields are nulled.
   */
  private View viewRlShareRoom;

  private View viewRlNoSpeak;

  private View viewRlRemovePeople;

  private View viewRlreport;

  private View viewTvQuit;

  private View viewRlRoomName;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // Searches the activity's whole window decor view, so the content view must already be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.rl_share_room, "field 'rl_share_room' and method 'share'");
    target.rl_share_room = Utils.castView(view, R.id.rl_share_room, "field 'rl_share_room'", RelativeLayout.class);
    viewRlShareRoom = view;
    // The debounced listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap calls share() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference.
    target.isnotice_sw = Utils.findRequiredViewAsType(source, R.id.isnotice_sw, "field 'isnotice_sw'", SwitchButton.class);
    target.ll_creater_only = Utils.findRequiredViewAsType(source, R.id.ll_creater_only, "field 'll_creater_only'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_no_speak, "field 'rl_no_speak' and method 'mute'");
    target.rl_no_speak = Utils.castView(view, R.id.rl_no_speak, "field 'rl_no_speak'", RelativeLayout.class);
    viewRlNoSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mute();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove_people, "field 'rl_remove_people' and method 'black'");
    target.rl_remove_people = Utils.castView(view, R.id.rl_remove_people, "field 'rl_remove_people'", RelativeLayout.class);
    viewRlRemovePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.black();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlreport, "field 'rlreport' and method 'report'");
    target.rlreport = Utils.castView(view, R.id.rlreport, "field 'rlreport'", RelativeLayout.class);
    viewRlreport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tv_quit' and method 'quitClick'");
    target.tv_quit = Utils.castView(view, R.id.tv_quit, "field 'tv_quit'", TextView.class);
    viewTvQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_name, "field 'rl_room_name' and method 'changeRoomName'");
    target.rl_room_name = Utils.castView(view, R.id.rl_room_name, "field 'rl_room_name'", RelativeLayout.class);
    viewRlRoomName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRoomName();
      }
    });
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_share_room = null;
    target.isnotice_sw = null;
    target.ll_creater_only = null;
    target.rl_no_speak = null;
    target.rl_remove_people = null;
    target.rlreport = null;
    target.tv_quit = null;
    target.rl_room_name = null;
    target.tv_room_name = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable after unbinding.
    viewRlShareRoom.setOnClickListener(null);
    viewRlShareRoom = null;
    viewRlNoSpeak.setOnClickListener(null);
    viewRlNoSpeak = null;
    viewRlRemovePeople.setOnClickListener(null);
    viewRlRemovePeople = null;
    viewRlreport.setOnClickListener(null);
    viewRlreport = null;
    viewTvQuit.setOnClickListener(null);
    viewTvQuit = null;
    viewRlRoomName.setOnClickListener(null);
    viewRlRoomName = null;
  }
}
