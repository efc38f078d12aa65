/*
 * Shows a single post, looked up by the "aid" intent extra, with a layout chosen by the post's
 * type. init binds the views, asks the presenter for the post and sets up the throttled click
 * streams. succgetEditArticle parses the response into the articleInfo field and passes it to
 * setData, which sizes images from the screen width and shows or hides each section. articleInfo
 * is the state the two parts share: handlers attached before the data arrives read it and return
 * early while it is still null. Error callbacks go to CodeUtil, and the other result callbacks of
 * UserRecDetailView have empty bodies here.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.modules.article.presenter.UserRecDetailPresenter;
import com.belrara.tuitui.modules.article.view.UserRecDetailView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.web.JustWebView;
import com.jakewharton.rxbinding2.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements UserRecDetailView itself, so the presenter built in initPresenter reports its results
 * back to this activity.
 */
public class FailPassDetailActivity extends NewBaseActivity<UserRecDetailView, UserRecDetailPresenter> implements UserRecDetailView {
	/**
	 * Stays null until succgetEditArticle parses a response. The user_name, user_head and rl_hb
	 * handlers check it, so taps made before loading do nothing.
	 */
	private ArticleInfo articleInfo;
	private CircleImageView user_head;
	private TextView user_name;
	private TextView article_time;
	private LinearLayout ll_click;
	private TextView article_comment;
	private TextView tv_old_article_comment;

	private RelativeLayout rl_article;
	private RelativeLayout rl_article_pic;
	private RoundedImagView article_pic;
	private ImageView video_icon;
	private TextView article_title;

	private FrameLayout ll_link;
	private TextView link_title;
	private ImageView link_img;

	private RelativeLayout article_pic_one_grid;

	private RelativeLayout article_pic_nine_grid;
	private LinearLayout ll_videoplayer;

	private RelativeLayout rl_hb;
	private TextView tv_hb_status;

	private View view_line;
	private TextView tv_egg_link;
	private FrameLayout egg_ll_link;
	private ImageView egg_link_img;
	private TextView egg_link_title;
	private TextView tv_egg_theme;
	private TextView tv_egg_content;
	private TextView tv_open_egg;
	private LinearLayout ll_egg;

	private TextView tv_link;

	private int max_w_h_one = 0;     //单个格子时  显示的宽和高
	private int max_w_h_two = 0;
	private int min_w_h_one = 0;
	private int min_w_h_two = 0;

	private Activity activity;

	/**
	 * Post id from the launching intent, also sent as "id" to EditPostActivity. init requests the
	 * post only when this is non-empty.
	 */
	private String aid = "";

	/**
	 * Both get the same value, one third of the screen width minus 90 dp, and are passed to
	 * HomeUtil as the cell size.
	 */
	private int twoorthird_width = 0;
	private int twoorthird_height = 0;

	/**
	 * right is the screen width minus 80 dp and drives the grid limits. link_right is the screen
	 * width minus 50 dp and sets the width of both link cover boxes.
	 */
	private int right = 0;
	private int link_right = 0;

	@Override
	protected void initTitleView() {
		super.initTitleView();
		// Only the title text is set here. The right-hand edit action is added later in setData,
		// and only for types 1 and 4.
		commonTitleView.setTitle("详情");
	}

	@Override
	protected void init() {
		// setData, reached through succgetEditArticle, writes to all of these views, so they must
		// be bound before any result can be rendered.
		super.init();
		activity = this;
		user_head = (CircleImageView) findViewById(R.id.user_head);
		user_name = (TextView) findViewById(R.id.user_name);
		article_time = (TextView) findViewById(R.id.article_time);
		ll_click = (LinearLayout) findViewById(R.id.ll_click);
		article_comment = (TextView) findViewById(R.id.article_comment);
		tv_old_article_comment = (TextView) findViewById(R.id.tv_old_article_comment);
		rl_article = (RelativeLayout) findViewById(R.id.rl_article);
		rl_article_pic = (RelativeLayout) findViewById(R.id.rl_article_pic);
		article_pic = (RoundedImagView) findViewById(R.id.article_pic);
		video_icon = (ImageView) findViewById(R.id.video_icon);
		article_title = (TextView) findViewById(R.id.article_title);
		tv_link = (TextView) findViewById(R.id.tv_link);
		ll_link = (FrameLayout) findViewById(R.id.ll_link);
		link_title = (TextView) findViewById(R.id.link_title);
		link_img = (ImageView) findViewById(R.id.link_img);
		article_pic_one_grid = (RelativeLayout) findViewById(R.id.article_pic_one_grid);
		article_pic_nine_grid = (RelativeLayout) findViewById(R.id.article_pic_nine_grid);
		ll_videoplayer = (LinearLayout) findViewById(R.id.ll_videoplayer);
		rl_hb = (RelativeLayout) findViewById(R.id.rl_hb);
		tv_hb_status = (TextView) findViewById(R.id.tv_hb_status);
		view_line = (View) findViewById(R.id.view_line);
		tv_egg_link = (TextView) findViewById(R.id.tv_egg_link);
		egg_ll_link = (FrameLayout) findViewById(R.id.ll_egg_link);
		egg_link_img = (ImageView) findViewById(R.id.egg_link_img);
		egg_link_title = (TextView) findViewById(R.id.egg_link_title);
		tv_egg_theme = (TextView) findViewById(R.id.tv_egg_theme);
		tv_egg_content = (TextView) findViewById(R.id.tv_egg_content);
		tv_open_egg = (TextView) findViewById(R.id.tv_open_egg);
		ll_egg = (LinearLayout) findViewById(R.id.ll_egg);
		aid = getIntent().getStringExtra("aid");
		// With an empty id no request is made, and the page stays blank under the title.
		if (!StringUtils.isNullOrEmpty(aid)) {
            presenter.getEditArticle(aid);
		}
		// Listeners are attached before the data exists, which is why each handler checks
		// articleInfo for null.
		setEventListener();
	}


	/**
	 * RxBinding click streams with throttleFirst of 3 seconds drop repeat taps in that window, so
	 * one burst of taps starts at most one screen.
	 */
	private void setEventListener() {
		RxView.clicks(user_name).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) {
				if (articleInfo == null) {
					return;
				}
				Intent intent = new Intent(activity, UserRecActivity.class);
				// The "" + prefix makes the extra a String, whatever type getRec_uid returns.
				intent.putExtra("userUid", "" + articleInfo.getRec_uid());
				activity.startActivity(intent);
			}
		});
		RxView.clicks(user_head).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) {
				if (articleInfo == null) {
					return;
				}
				Intent intent = new Intent(activity, UserRecActivity.class);
				intent.putExtra("userUid", "" + articleInfo.getRec_uid());
				activity.startActivity(intent);
			}
		});

		RxView.clicks(rl_hb).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				if (articleInfo == null) {
					return;
				}
				// Sends the post and its red id to the presenter. The matching
				// succgetredpacketStatus callback has an empty body on this screen.
				presenter.
						redpacketStatus(articleInfo, articleInfo.getRed_id());
			}
		});
	}

	/**
	 * Fills the page in three independent parts: the body chosen by type, the egg section, then
	 * the outer link line and the time line. Types 1 and 4 show an editable post card, 8 shows
	 * rl_hb, 9 shows a link card, and any other type hands image and video layout to HomeUtil. The
	 * listeners capture this parameter, which is the same object succgetEditArticle stored in the
	 * field.
	 */
	private void setData(final ArticleInfo articleInfo) {
		if (articleInfo == null) {
			return;
		}
		// en_code is overwritten before any listener reads it, so every JustWebView launch from
		// this page passes this empty value.
		articleInfo.setEn_code("");
		user_name.setText(articleInfo.getRec_name());
		GlideUtil.setImage(activity, articleInfo.getRec_pic(), user_head, "");

		int width = StringUtils.getScreenWidth(activity);
		// Example: on a 1080 px screen where 80 dp is 240 px and 50 dp is 150 px, right is 840 and
		// link_right is 930.
		right = width - ImageUtil.dip2px(activity, 80);
		link_right = width - ImageUtil.dip2px(activity, 50);

		// Integer division runs before the multiply, so results round down. With right 840 this
		// gives 168 * 3 = 504, and 840 / 300 = 2, times 247 = 494.
		max_w_h_one = (int) (right / 5 * 3);  //占宽高的0.6
		max_w_h_two = right / 300 * 247;

		// With right 840: 840 / 5 = 168 and 840 / 100 = 8, times 17 = 136.
		min_w_h_one = right / 5;
		min_w_h_two = right / 100 * 17;

		// Example: 1080 px minus 90 dp as 270 px gives 810, and 810 / 3 = 270 for both width and
		// height.
		twoorthird_width = ((width - ImageUtil.dip2px(activity, 90)) / 3);
		twoorthird_height = ((width - ImageUtil.dip2px(activity, 90)) / 3);

		ViewGroup.LayoutParams layoutParams = link_img.getLayoutParams();
		layoutParams.width = link_right;
		// Keeps the cover at a 325:156 ratio, multiplying first to keep precision. link_right 930
		// gives 930 * 156 / 325 = 446.
		layoutParams.height = link_right * 156 / 325;
		link_img.setLayoutParams(layoutParams);

		// This cast needs ll_link's parent in the layout to be a LinearLayout. Any other parent
		// type throws ClassCastException.
		LinearLayout.LayoutParams d2 = (LinearLayout.LayoutParams) ll_link.getLayoutParams();
		d2.width = link_right;
		d2.height = link_right * 156 / 325;
		ll_link.setLayoutParams(d2);

		// Types 1 and 4 show the compact post card and hide both comment text views.
		if (articleInfo.getType() == 1 || articleInfo.getType() == 4) {
			article_comment.setVisibility(View.GONE);
			tv_old_article_comment.setVisibility(View.GONE);
			rl_article.setVisibility(View.VISIBLE);
			// is_del 1 hides the picture box and draws the title at 12 sp in color_949595. Any
			// other value shows the picture, with the title at 14 sp in color_4E5453.
			if ((articleInfo.getIs_del() == 1)) {
				rl_article_pic.setVisibility(View.GONE);
				article_title.setTextSize(12);
				article_title.setText(StringUtils.ToDBC(articleInfo.getTitle()));
				article_title.setTextColor(activity.getResources().getColor(R.color.color_949595));
			} else {
				rl_article_pic.setVisibility(View.VISIBLE);
				article_title.setTextSize(14);
				article_title.setText(StringUtils.ToDBC(articleInfo.getTitle()));
				article_title.setTextColor(activity.getResources().getColor(R.color.color_4E5453));
			}
			// The image is chosen in order: a type 4 video image together with video_icon, then
			// the first article image's thumbnail, then the logo_weixin drawable when there are no
			// images.
			if (articleInfo.getType() == 4 && !StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
				video_icon.setVisibility(View.VISIBLE);
				GlideUtil.setImage(activity, articleInfo.getVideo_img_show_url(), article_pic, "");
			} else if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
				video_icon.setVisibility(View.GONE);
				CommentPicInfo commentPicInfo = articleInfo.getArticle_imgs().get(0);
				GlideUtil.setImage(activity, commentPicInfo.getThumb_url(), article_pic, "");
			} else {
				video_icon.setVisibility(View.GONE);
				article_pic.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_weixin));
			}
			// The card and the title action both open EditPostActivity, passing the post id and
			// type as strings.
			rl_article.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, EditPostActivity.class);
					intent.putExtra("id", "" + aid);
					intent.putExtra("article_type", "" + articleInfo.getType());
					startActivity(intent);
				}
			});
			commonTitleView.setRightString("编辑", new CommonTitleView.OnTitleClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, EditPostActivity.class);
					intent.putExtra("id", "" + aid);
					intent.putExtra("article_type", "" + articleInfo.getType());
					startActivity(intent);
				}
			});
		} else {
			rl_article.setVisibility(View.GONE);
			// For every type except 1 and 4, t_content is shown as plain text when it is present.
			if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
				article_comment.setVisibility(View.VISIBLE);
				article_comment.setText(articleInfo.getT_content());
			} else {
				article_comment.setVisibility(View.GONE);
			}
			tv_old_article_comment.setVisibility(View.GONE);
			// Type 8 hides every other media container and styles rl_hb by red_bag_status.
			if (articleInfo.getType() == 8) {
				ll_link.setVisibility(View.GONE);
				rl_hb.setVisibility(View.VISIBLE);
				article_pic_one_grid.setVisibility(View.GONE);
				article_pic_nine_grid.setVisibility(View.GONE);
				ll_videoplayer.setVisibility(View.GONE);
				// Status 4 uses the unopened background with red_bag_desc, and 3 uses the opened
				// one with rec_bag_status_desc. Every other value falls to the out-of-date
				// background, but only 1 and 2 set any text there, so other statuses keep the
				// previous text.
				if (articleInfo.getRed_bag_status() == 4) {
					rl_hb.setBackgroundResource(R.drawable.tui_hb_unopend);
					tv_hb_status.setText(articleInfo.getRed_bag_desc());
					tv_hb_status.setTextColor(getResources().getColor(R.color.color_000000));
				} else if (articleInfo.getRed_bag_status() == 3) {
					rl_hb.setBackgroundResource(R.drawable.tui_hb_opened);

					tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
					tv_hb_status.setTextColor(getResources().getColor(R.color.color_969696));
				} else {
					if (articleInfo.getRed_bag_status() == 2) {
						tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
					} else if (articleInfo.getRed_bag_status() == 1) {
						tv_hb_status.setText(articleInfo.getRec_bag_status_desc());
					}
					tv_hb_status.setTextColor(getResources().getColor(R.color.color_969696));
					rl_hb.setBackgroundResource(R.drawable.tui_hb_outofdate);
				}

			} else if (articleInfo.getType() == 9) {   //连接型文章
				// Type 9 shows only the link card. Its title, cover and click are set only when
				// link_title is non-empty.
				ll_link.setVisibility(View.VISIBLE);
				rl_hb.setVisibility(View.GONE);
				article_pic_one_grid.setVisibility(View.GONE);
				article_pic_nine_grid.setVisibility(View.GONE);
				ll_videoplayer.setVisibility(View.GONE);
				if (!StringUtils.isNullOrEmpty(articleInfo.getLink_title())) {
					link_title.setText(articleInfo.getLink_title());
					// Takes the first cover image if the list has any; an empty list leaves
					// link_img unloaded.
					CommentPicInfo commentPicInfo = articleInfo.getLink_cover_img().size() > 0 ? articleInfo.getLink_cover_img().get(0) : null;
					if (commentPicInfo != null) {
						GlideUtil.setImage(activity, commentPicInfo.getThumb_url(), link_img, commentPicInfo.getSize().getF());
					}
					ll_link.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Taps are ignored while link_url is empty. is_egg is 0 here and 1
							// from the egg card, which is otherwise built the same way.
							if (!StringUtils.isNullOrEmpty(articleInfo.getLink_url())) {
								Intent intent = new Intent(activity, JustWebView.class);
								intent.putExtra("urlString", "" + articleInfo.getLink_url());
								intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
								intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
								intent.putExtra("en_code", articleInfo.getEn_code());
								intent.putExtra("from", 3);
								intent.putExtra("is_egg", 0);
								intent.putExtra("article_type", articleInfo.getType());
								activity.startActivity(intent);
							}
						}
					});
				}
			} else {
				rl_hb.setVisibility(View.GONE);
				ll_link.setVisibility(View.GONE);
				// Any other type passes the computed sizes, the window's decor view and the post
				// to HomeUtil, which handles the picture and video layout and their clicks.
				HomeUtil.getHomeUtil().initActivityImgWithArticleInfo(right, twoorthird_width, twoorthird_height, activity, activity.getWindow().getDecorView(), articleInfo, false, 2);
				//无打开互动评论图
				HomeUtil.getHomeUtil().initNoMoneyActivityImgClickListener(activity, articleInfo);

			}
		}

		//如果金蛋存在的话
		if (articleInfo.getEgg_exist() == 1 && articleInfo.getEgg_list() != null) {
			// Shown only when egg_exist is 1 and egg_list is non-null; in every other case the
			// else branch hides the theme, open button, egg body and divider.
			tv_egg_theme.setVisibility(View.VISIBLE);
			tv_egg_theme.setText(articleInfo.getEgg_list().getEgg_theme());
			// is_look 0 shows only the open button. Any other value shows the egg body and divider
			// instead.
			if (articleInfo.getIs_look() == 0) {
				tv_open_egg.setVisibility(View.VISIBLE);
				ll_egg.setVisibility(View.GONE);
				view_line.setVisibility(View.GONE);
			} else {
				ll_egg.setVisibility(View.VISIBLE);
				tv_open_egg.setVisibility(View.GONE);
				view_line.setVisibility(View.VISIBLE);
			}
			if (articleInfo.getEgg_list().getEgg_coin() == 0) { //0:表示免费 ；非0：表示需要花金币
				tv_open_egg.setText("免费开彩蛋");
			} else {
				// For example, egg_coin 20 gives the label "20金币开彩蛋".
				tv_open_egg.setText(articleInfo.getEgg_list().getEgg_coin() + "金币开彩蛋");
			}
			HomeUtil.getHomeUtil().initActivityEggImgWithArticleInfo(right, twoorthird_width, twoorthird_height, activity, activity, articleInfo, 2);
			HomeUtil.getHomeUtil().initNoMoneyActivityEggImgClickListener(activity, articleInfo);
			//金蛋解锁后信息
			//信息内容
			if (StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_content())) {
				tv_egg_content.setVisibility(View.GONE);
			} else {
				tv_egg_content.setVisibility(View.VISIBLE);
				tv_egg_content.setText(articleInfo.getEgg_list().getEgg_content());
			}
			//在彩蛋里面返回外面链接
			if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url_content())) {
				tv_egg_link.setVisibility(View.VISIBLE);
				tv_egg_link.setText("" + articleInfo.getEgg_list().getOut_url_content());
				// The link text is shown even when out_url is empty, but then no click listener is
				// attached.
				if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getOut_url())) {
					tv_egg_link.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, JustWebView.class);
							intent.putExtra("urlString", "" + articleInfo.getEgg_list().getOut_url());
							intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
							intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
							intent.putExtra("en_code", articleInfo.getEn_code());
							intent.putExtra("from", 3);
							intent.putExtra("article_type", articleInfo.getType());
							activity.startActivity(intent);
						}
					});
				}
			} else {
				tv_egg_link.setVisibility(View.GONE);
			}

			//在彩蛋里返回封面图片与超链接
			ViewGroup.LayoutParams layoutParams2 = egg_link_img.getLayoutParams();
			// Sized like the post link cover, at link_right wide and 325:156 tall. The cast on the
			// next block likewise needs a LinearLayout parent.
			layoutParams2.width = link_right;
			layoutParams2.height = link_right * 156 / 325;
			egg_link_img.setLayoutParams(layoutParams2);

			LinearLayout.LayoutParams d22 = (LinearLayout.LayoutParams) egg_ll_link.getLayoutParams();
			d22.width = link_right;
			d22.height = link_right * 156 / 325;
			egg_ll_link.setLayoutParams(d22);

			// Mirrors the type 9 link card but reads the egg_list fields, and taps do nothing
			// while egg_link_url is empty.
			if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_title())) {
				egg_ll_link.setVisibility(View.VISIBLE);
				egg_link_title.setText(articleInfo.getEgg_list().getEgg_link_title());
				CommentPicInfo commentPicInfo = articleInfo.getEgg_list().getEgg_link_cover_img().size() > 0 ? articleInfo.getEgg_list().getEgg_link_cover_img().get(0) : null;
				if (commentPicInfo != null) {
					GlideUtil.setImage(activity, commentPicInfo.getThumb_url(), egg_link_img, commentPicInfo.getSize().getF());
				}
				egg_ll_link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_link_url())) {
							Intent intent = new Intent(activity, JustWebView.class);
							intent.putExtra("urlString", "" + articleInfo.getEgg_list().getEgg_link_url());
							intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
							intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
							intent.putExtra("en_code", articleInfo.getEn_code());
							intent.putExtra("from", 3);
							intent.putExtra("is_egg", 1);
							intent.putExtra("article_type", articleInfo.getType());
							activity.startActivity(intent);
						}
					}
				});
			} else {
				egg_ll_link.setVisibility(View.GONE);
			}

		} else {
			view_line.setVisibility(View.GONE);
			tv_egg_theme.setVisibility(View.GONE);
			tv_open_egg.setVisibility(View.GONE);
			ll_egg.setVisibility(View.GONE);
		}


		// The outer link line applies to every type. It shows when out_content is non-empty and is
		// clickable only when out_url is also non-empty.
		if (!StringUtils.isNullOrEmpty(articleInfo.getOut_content())) {
			tv_link.setVisibility(View.VISIBLE);
			tv_link.setText("" + articleInfo.getOut_content());
			if (!StringUtils.isNullOrEmpty(articleInfo.getOut_url())) {
				tv_link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, JustWebView.class);
						intent.putExtra("urlString", "" + articleInfo.getOut_url());
						intent.putExtra("circle_id", "" + articleInfo.getCircle_id());
						intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
						intent.putExtra("en_code", articleInfo.getEn_code());
						intent.putExtra("from", 3);
						intent.putExtra("article_type", articleInfo.getType());
						startActivity(intent);
					}
				});
			}
		} else {
			tv_link.setVisibility(View.GONE);
		}

		// is_shot 0 clears any left drawable and its padding and shows the plain time. Other
		// values add icon_shot with 5 dp of padding and prefix the time with "拍摄于·".
		if (articleInfo.getIs_shot() == 0) {
			article_time.setCompoundDrawablePadding(0);
			article_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			article_time.setText(articleInfo.getShow_time());
		} else {
			article_time.setCompoundDrawablePadding(ImageUtil.dip2px(activity, 5));//设置图片和text之间的间距
			article_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shot, 0, 0, 0);
			article_time.setText("拍摄于·" + articleInfo.getShow_time());
		}
	}

	@Override
	public UserRecDetailPresenter initPresenter() {
		return new UserRecDetailPresenter();
	}


	@Override
	public void errorDealWith(Exception e) {
		// Exceptions and server codes both go to CodeUtil, with this activity as the context.
		CodeUtil.dealErrcode(this, e);
	}

	@Override
	public void errorDealCode(int code, String msg) {
		CodeUtil.dealCode(this, code, msg);
	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void dealNoNet() {

	}

	private long lastClickTime;

	@Override
	public void onBackPressed() {
		// backFromWindowFull returns true when it used the back press to leave full-screen video.
		// The activity then stays open; otherwise normal back handling runs.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void succAddCircleComments(CmtlistInfo cmtlistInfo) {

	}

	@Override
	public void succzan(ArticleInfo articleInfo, int type) {

	}

	@Override
	public void succgetCircleList(List<CmtlistInfo> cmtlistInfoList, boolean isLoadMore, int page) {

	}

	@Override
	public void succDelCircleComment(ArticleInfo articleInfo, int type) {

	}

	@Override
	public void succDelCircle(ArticleInfo articleInfo) {

	}

	@Override
	public void SuccGetCircleDatail(ArticleInfo articleInfo) {

	}


	@Override
	public void succgetUserChannelNum(String msg, int is_have) {

	}

	@Override
	public void succgetEditArticle(JSONObject result) {
		// A null result or a missing "data" object leaves the page unchanged.
		if (result != null) {
			JSONObject data = result.optJSONObject("data");
			if (data == null) {
				return;
			}
			// Stored in the field before rendering, so the throttled click handlers in
			// setEventListener can read the post.
			articleInfo = QunApplication.getGson().fromJson(data.toString(), ArticleInfo.class);
			if (articleInfo != null) {
				setData(articleInfo);
			}
		}
	}

	@Override
	public void succopenRedpacket(ArticleInfo articleInfo, JSONObject data) {

	}

	@Override
	protected int setLayoutRes() {
		// init's findViewById calls depend on the ids in this layout, including the ll_link and
		// ll_egg_link parents that setData casts.
		return R.layout.activity_fail_pass_detail;
	}

	@Override
	public void succgiftDetail(JSONObject data) {
	}

	@Override
	public void succgetRedBagDetail(int status, int hb_lun, int fen_total) {
	}

	@Override
	public void succGetArticleStatus(JSONObject data) {
	}

	@Override
	public void succgetredpacketStatus(ArticleInfo articleInfo, int type, String msg) {
	}

	@Override
	public void succRewardCoin(int num) {
	}

	@Override
	public void succAddGift(TextView zhuli_num, View receive_gift, TextView send_gift, int surplus) {
	}

	@Override
	public void succlookEasterEgg() {

	}

	@Override
	public void succgetEggCoupons(int num, ArticleInfo articleInfo) {

	}

	@Override
	public void coinnotenough(int coin_total, String msg) {

	}

	@Override
	public void succGetShareChannel(int type, JSONObject data, ArticleInfo articleInfo, CmtlistInfo commentInfo) {

	}

	@Override
	public void succPushReCommend(String coin_num, String content, String url) {

	}
}
