/*
 * Binds the header view holder of a detail screen to its widgets: the constructor looks up each
 * view by resource id under a given root, casts it to the field's declared type and stores it on
 * the holder. No click listeners are set, so binding and unbinding only assign and clear fields.
 * unbind() nulls each of the 33 fields set in the constructor and refuses a second call.
 */
package com.belrara.tuitui.modules.article.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;

public class UserRecDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind(), which then sets it to null and treats null as proof the
   * bindings were already cleared.
   */
  private UserRecDetailActivity.HeaderViewHolder target;

  @UiThread
  public UserRecDetailActivity$HeaderViewHolder_ViewBinding(UserRecDetailActivity.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws as soon as an id is missing or has the wrong type, with the field name in
    // the message, so the fields bound before it stay set and those after it stay unset.
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    // Cast to the app's own TouchEventLinearLayout, so the layout must use that class for this id
    // or castView throws.
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'll_click'", TouchEventLinearLayout.class);
    // Checked against ExpressionTextView from the expression library; a plain TextView in the
    // layout would fail the type check.
    target.article_comment = Utils.findRequiredViewAsType(source, R.id.article_comment, "field 'article_comment'", ExpressionTextView.class);
    target.tv_old_article_comment = Utils.findRequiredViewAsType(source, R.id.tv_old_article_comment, "field 'tv_old_article_comment'", TextView.class);
    target.article_pic_one_grid = Utils.findRequiredViewAsType(source, R.id.article_pic_one_grid, "field 'article_pic_one_grid'", RelativeLayout.class);
    target.article_pic_nine_grid = Utils.findRequiredViewAsType(source, R.id.article_pic_nine_grid, "field 'article_pic_nine_grid'", RelativeLayout.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    target.rl_hb = Utils.findRequiredViewAsType(source, R.id.rl_hb, "field 'rl_hb'", RelativeLayout.class);
    target.tv_hb_status = Utils.findRequiredViewAsType(source, R.id.tv_hb_status, "field 'tv_hb_status'", TextView.class);
    target.rl_article = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'rl_article'", RelativeLayout.class);
    target.rl_article_pic = Utils.findRequiredViewAsType(source, R.id.rl_article_pic, "field 'rl_article_pic'", RelativeLayout.class);
    target.article_pic = Utils.findRequiredViewAsType(source, R.id.article_pic, "field 'article_pic'", RoundedImagView.class);
    target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
    target.article_title = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'article_title'", TextView.class);
    target.tv_egg_theme = Utils.findRequiredViewAsType(source, R.id.tv_egg_theme, "field 'tv_egg_theme'", TextView.class);
    target.tv_open_egg = Utils.findRequiredViewAsType(source, R.id.tv_open_egg, "field 'tv_open_egg'", TextView.class);
    target.tv_egg_content = Utils.findRequiredViewAsType(source, R.id.tv_egg_content, "field 'tv_egg_content'", TextView.class);
    target.ll_egg = Utils.findRequiredViewAsType(source, R.id.ll_egg, "field 'll_egg'", LinearLayout.class);
    target.tv_cmt_time = Utils.findRequiredViewAsType(source, R.id.tv_cmt_time, "field 'tv_cmt_time'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", FrameLayout.class);
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
    target.link_img = Utils.findRequiredViewAsType(source, R.id.link_img, "field 'link_img'", ImageView.class);
    target.link_title = Utils.findRequiredViewAsType(source, R.id.link_title, "field 'link_title'", TextView.class);
    target.tv_egg_link = Utils.findRequiredViewAsType(source, R.id.tv_egg_link, "field 'tv_egg_link'", TextView.class);
    target.ll_egg_link = Utils.findRequiredViewAsType(source, R.id.ll_egg_link, "field 'll_egg_link'", FrameLayout.class);
    target.egg_link_img = Utils.findRequiredViewAsType(source, R.id.egg_link_img, "field 'egg_link_img'", ImageView.class);
    target.egg_link_title = Utils.findRequiredViewAsType(source, R.id.egg_link_title, "field 'egg_link_title'", TextView.class);
    // Declared as the framework GridLayout, so a layout using another grid class under this id
    // fails the cast.
    target.ll_gifts = Utils.findRequiredViewAsType(source, R.id.ll_gifts, "field 'll_gifts'", GridLayout.class);
    target.tv_gift_counts = Utils.findRequiredViewAsType(source, R.id.tv_gift_counts, "field 'tv_gift_counts'", TextView.class);
    target.tv_show_Id = Utils.findRequiredViewAsType(source, R.id.tv_show_Id, "field 'tv_show_Id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecDetailActivity.HeaderViewHolder target = this.target;
    // Rejects a repeat call rather than nulling fields a second time on a holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the field loop so the binding reads as cleared even if a later assignment
    // throws.
    this.target = null;

    // Fields are cleared in the same order they were bound; any code still using the holder
    // afterwards sees null for each.
    target.user_head = null;
    target.user_name = null;
    target.article_time = null;
    target.ll_click = null;
    target.article_comment = null;
    target.tv_old_article_comment = null;
    target.article_pic_one_grid = null;
    target.article_pic_nine_grid = null;
    target.ll_videoplayer = null;
    target.rl_hb = null;
    target.tv_hb_status = null;
    target.rl_article = null;
    target.rl_article_pic = null;
    target.article_pic = null;
    target.video_icon = null;
    target.article_title = null;
    target.tv_egg_theme = null;
    target.tv_open_egg = null;
    target.tv_egg_content = null;
    target.ll_egg = null;
    target.tv_cmt_time = null;
    target.tv_empty = null;
    target.ll_link = null;
    target.tv_link = null;
    target.link_img = null;
    target.link_title = null;
    target.tv_egg_link = null;
    target.ll_egg_link = null;
    target.egg_link_img = null;
    target.egg_link_title = null;
    target.ll_gifts = null;
    target.tv_gift_counts = null;
    target.tv_show_Id = null;
  }
}
