/*
 * Renders a user's recommended articles as list rows and routes the row's like, reply, delete,
 * recommend and comment actions through an ArticlePresenter. getView builds each row (title, time,
 * source, counters, up to three thumbnails, recommender avatars and a nested comment list) and
 * wires click listeners that check login state before calling the presenter. The presenter answers
 * through the ArticleView callbacks in this class, which patch the ArticleInfo at the given index
 * in articleList and call notifyDataSetChanged so getView redraws the row. Like state is also
 * persisted in the "zan_comms" map in SpUtils, keyed by article id and comment id.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.home.Adapter.GridViewAdapter;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.user.activity.RecUserListActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ExpandGridView;
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.ActivityManager;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as both the list adapter and the presenter's view, so presenter results come back to this
 * same object through the succ* methods.
 */
public class UserArticleAdapter extends BaseMVPAdapter<ArticleView, ArticlePresenter, ArticleInfo> implements ArticleView {
    Context mContext;
    /**
     * Dialogs, fragment managers and helper calls all need this activity, so the constructor casts
     * the context and fails with ClassCastException for any other Activity type.
     */
    UserRecActivity mActivity;
    List<ArticleInfo> articleList;
    /**
     * Pixel width of one thumbnail cell, computed once from the screen width so that three cells
     * fit in a row.
     */
    private int onewidth = 0;
    /**
     * Thumbnail height in pixels, kept at a 98:70 width-to-height ratio of onewidth.
     */
    private int height = 0;

    public UserArticleAdapter(Context context, int resource, List<ArticleInfo> articleInfoList) {
        super(context, resource, articleInfoList);
        mActivity = (UserRecActivity) context;
        mContext = context;
        this.articleList = articleInfoList;
        // Subtracts 26dp of margins and splits the rest into thirds with integer division. For
        // example, a 1080px screen at density 3 gives (1080 - 78) / 3 = 334.
        onewidth = (StringUtils.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 26)) / 3;
        // Multiplies before dividing so the truncation happens only once: 334 * 70 / 98 = 23380 /
        // 98 = 238.
        height = onewidth * 70 / 98;
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * Returns the same list instance that the callbacks mutate in place, not a copy.
     */
    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    /**
     * The callbacks pass the existing list back in, so in this class the call only re-stores the
     * same reference.
     */
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }


    /**
     * Uses the view-holder pattern: a row is inflated and its views are looked up only once, then
     * reused via setTag and getTag. Because a recycled row keeps the state of whatever was bound
     * to it last, every visibility, text and listener below is set again on each bind.
     */
    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;

        // A null convertView means there is no recycled row, so a fresh item_user_article layout
        // is inflated and its views are cached in a new holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_user_article, null);
            viewHolder.article_title = (TextView) convertView.findViewById(R.id.article_title);
            viewHolder.pic_grid = convertView.findViewById(R.id.avatar_grid);
            viewHolder.article_time = (TextView) convertView.findViewById(R.id.article_time);
            viewHolder.article_source = (TextView) convertView.findViewById(R.id.article_source);

            viewHolder.tv_tuiorcancletui = convertView.findViewById(R.id.tv_tuiorcancletui);
            viewHolder.tv_tuiorcomment = convertView.findViewById(R.id.tv_tuiorcomment);
            viewHolder.tv_cancle_tui = convertView.findViewById(R.id.tv_cancle_tui);
            viewHolder.article_comment_num = (TextView) convertView.findViewById(R.id.article_comment_num);
            viewHolder.article_push_re = (RelativeLayout) convertView.findViewById(R.id.article_push_re);
            viewHolder.ll_click = (LinearLayout) convertView.findViewById(R.id.ll_click);
            viewHolder.list_comments = convertView.findViewById(R.id.list_comment);
            viewHolder.article_pic_one_grid = (RelativeLayout) convertView.findViewById(R.id.article_pic_one_grid);
            viewHolder.article_pic_nine_grid = (RelativeLayout) convertView.findViewById(R.id.article_pic_nine_grid);
            viewHolder.line_1 = (LinearLayout) convertView.findViewById(R.id.line_1);
            viewHolder.line_2 = (LinearLayout) convertView.findViewById(R.id.line_2);
            viewHolder.line_3 = (LinearLayout) convertView.findViewById(R.id.line_3);

            viewHolder.article_pic_nine_one = (ImageView) convertView.findViewById(R.id.article_pic_nine_one);
            viewHolder.article_pic_nine_two = (ImageView) convertView.findViewById(R.id.article_pic_nine_two);
            viewHolder.article_pic_nine_three = (ImageView) convertView.findViewById(R.id.article_pic_nine_three);
            viewHolder.article_pic_nine_four = (ImageView) convertView.findViewById(R.id.article_pic_nine_four);
            viewHolder.article_pic_nine_five = (ImageView) convertView.findViewById(R.id.article_pic_nine_five);
            viewHolder.article_pic_nine_six = (ImageView) convertView.findViewById(R.id.article_pic_nine_six);
            viewHolder.article_pic_nine_seven = (ImageView) convertView.findViewById(R.id.article_pic_nine_seven);
            viewHolder.article_pic_nine_eight = (ImageView) convertView.findViewById(R.id.article_pic_nine_eight);
            viewHolder.article_pic_nine_nine = (ImageView) convertView.findViewById(R.id.article_pic_nine_nine);
            viewHolder.article_pic_one = (ImageView) convertView.findViewById(R.id.article_pic_one);
            viewHolder.avatar_line = (LinearLayout) convertView.findViewById(R.id.avatar_line);
            viewHolder.article_people_tui = (TextView) convertView.findViewById(R.id.article_people_tui);
            viewHolder.push_text = (TextView) convertView.findViewById(R.id.push_text);
            viewHolder.comment_btn = (TextView) convertView.findViewById(R.id.comment_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listeners below capture this item and this position, and each bind replaces them, so
        // a recycled row never acts on a previous article.
        final ArticleInfo articleInfo = getItem(position);

        // Creates a new nested adapter on every bind from the article's cmt_list. This means a
        // list replaced by a presenter callback shows up on the next notifyDataSetChanged.
        viewHolder.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
            @Override
            public void onBind(final int i, final CmtlistInfo message, NestFullViewHolder holder) {

                View part_line = (View) holder.getView(R.id.space_view);
                View part_line1 = (View) holder.getView(R.id.space_top);
                View space_bottom = (View) holder.getView(R.id.space_bottom);


                // The top spacers are shown only on the first comment, and the bottom spacer only
                // on the last. With a single comment, index 0 is both first and last, so all three
                // spacers show.
                if (i == 0) {
                    part_line1.setVisibility(View.VISIBLE);
                    part_line.setVisibility(View.VISIBLE);
                } else {
                    part_line1.setVisibility(View.GONE);
                    part_line.setVisibility(View.GONE);

                }

                if (articleInfo.getCmt_list().size() > 0 && i == (articleInfo.getCmt_list().size() - 1)) {
                    space_bottom.setVisibility(View.VISIBLE);
                } else {
                    space_bottom.setVisibility(View.GONE);

                }
                final TextView tvLeaveContent = (TextView) holder.getView(R.id.tv_leave_content);
                final LinearLayout ll_parent = (LinearLayout) holder.getView(R.id.ll_parent);

                // Uses reply formatting only when both a target nickname and a target uid exist.
                // The uid is turned into a string first, so a numeric uid is never empty on its
                // own. Otherwise the text is formatted as a plain "nickname: content" comment.
                if (!StringUtils.isEmpty(message.getF_nickname()) && !StringUtils.isNullOrEmpty(message.getF_uid() + "")) {
                    tvLeaveContent.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, message.getNickname() + "@回复#" + message.getF_nickname() + "#" + message.getContents(), message.getUid(), message.getF_uid(), message.getContents(), message.getZan_times()));
                } else


                    tvLeaveContent.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, message.getNickname() + ": " + message.getContents(), message.getUid(), message.getContents(), message.getZan_times()));

                // A highlight color of 0 hides the press highlight on the clickable spans set up
                // by HomeUtil, while CustomLinkMovementMethod makes those spans respond to taps.
                tvLeaveContent.setHighlightColor(0);
                tvLeaveContent.setMovementMethod(CustomLinkMovementMethod.getInstance());

                ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops repeated taps, so one press cannot send duplicate
                        // requests.
                        if (HomeUtil.getHomeUtil().isFastClick()) {
                            return;
                        }
                        // Reads the comment again by index when the tap happens instead of using
                        // the bound message. presenter.getIsZan then reports back through
                        // succGetIsZan with the same view, article position and comment index.
                        CmtlistInfo commentInfo = articleInfo.getCmt_list().get(i);
                        if (commentInfo == null) {
                            return;
                        }
                        presenter.getIsZan(commentInfo.getId(), articleInfo.getAid(), commentInfo, ll_parent, articleInfo, position, i);

                    }
                });
            }

        });
        viewHolder.article_title.setText(articleInfo.getTitle());
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the article through WebCheckToken and passes the first thumbnail URL, or
                // an empty string when the article has no thumbnails.
                WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                String imgurl = "";
                if (articleInfo.getImgs_thumb().size() > 0) {
                    imgurl = articleInfo.getImgs_thumb().get(0);
                }
                webCheckToken.checkHttp(mActivity, 4, position, articleInfo.getAid(), articleInfo.getTo_url(), articleInfo.getTitle(), imgurl);


            }
        });

        String recTime = StringUtils.longTimeToDate(articleInfo.getRec_time());
        viewHolder.article_time.setText(recTime);
        // Source names longer than 10 characters are cut to their first 10 and given "...": a
        // 15-character name shows as 10 characters plus "...". An empty source shows two spaces so
        // the view keeps its height.
        if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
            if (articleInfo.getSource_name().length() <= 10) {
                viewHolder.article_source.setText(articleInfo.getSource_name());
            } else {
                String source = articleInfo.getSource_name().substring(0, 10) + "...";
                viewHolder.article_source.setText(source);

            }

        } else {
            viewHolder.article_source.setText("  ");

        }


        // Counters are shown only when they are positive, so a zero count hides the label instead
        // of showing "0评" or "0推".
        if (articleInfo.getCmt_num() > 0) {
            viewHolder.article_comment_num.setVisibility(View.VISIBLE);
            viewHolder.article_comment_num.setText(articleInfo.getCmt_num() + "评");
        } else {
            viewHolder.article_comment_num.setVisibility(View.GONE);

        }
        if (articleInfo.getRec_d_times() > 0) {
            viewHolder.article_people_tui.setText(articleInfo.getRec_d_times() + "推");
            viewHolder.article_people_tui.setVisibility(View.VISIBLE);
        } else {


            viewHolder.article_people_tui.setVisibility(View.GONE);
        }

        // The nine-image grid is reset on every bind: all cells are hidden and line_1 is shown.
        // Then the branches below show one, two or three cells based on the thumbnail count, so at
        // most three thumbnails ever appear.
        if (articleInfo.getImgs() != null && articleInfo.getImgs().size() > 0) {


            viewHolder.article_pic_one_grid.setVisibility(View.GONE);
            viewHolder.article_pic_nine_grid.setVisibility(View.VISIBLE);
            //判断是否显示line1
            viewHolder.line_1.setVisibility(View.VISIBLE);
            viewHolder.line_2.setVisibility(View.GONE);
            viewHolder.line_3.setVisibility(View.GONE);
            viewHolder.article_pic_nine_one.setVisibility(View.GONE);
            viewHolder.article_pic_nine_two.setVisibility(View.GONE);
            viewHolder.article_pic_nine_three.setVisibility(View.GONE);
            viewHolder.article_pic_nine_four.setVisibility(View.GONE);
            viewHolder.article_pic_nine_five.setVisibility(View.GONE);
            viewHolder.article_pic_nine_six.setVisibility(View.GONE);
            viewHolder.article_pic_nine_seven.setVisibility(View.GONE);
            viewHolder.article_pic_nine_eight.setVisibility(View.GONE);
            viewHolder.article_pic_nine_nine.setVisibility(View.GONE);
            // Each visible cell gets the fixed onewidth-by-height size before Glide loads into it,
            // so that thumbnails of different sizes line up in one row.
            if (articleInfo.getImgs_thumb().size() == 1) {
                viewHolder.article_pic_nine_one.setVisibility(View.VISIBLE);
                //图片自适应
                ViewGroup.LayoutParams layoutParams = viewHolder.article_pic_nine_one.getLayoutParams();

                layoutParams.width = onewidth;
                layoutParams.height = height;

                viewHolder.article_pic_nine_one.setLayoutParams(layoutParams);
                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(0), viewHolder.article_pic_nine_one);
                // Stores the thumbnail URL as a view tag keyed by the view's id, so the URL can be
                // read back from the view later.
                viewHolder.article_pic_one.setTag(R.id.article_pic_one, articleInfo.getImgs_thumb().get(0));
            } else if (articleInfo.getImgs_thumb().size() == 2) {
                viewHolder.article_pic_nine_one.setVisibility(View.VISIBLE);
                viewHolder.article_pic_nine_two.setVisibility(View.VISIBLE);
                //图片自适应
                ViewGroup.LayoutParams layoutParams = viewHolder.article_pic_nine_one.getLayoutParams();

                layoutParams.width = onewidth;
                layoutParams.height = height;

                viewHolder.article_pic_nine_one.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = viewHolder.article_pic_nine_two.getLayoutParams();

                layoutParams1.width = onewidth;
                layoutParams1.height = height;

                viewHolder.article_pic_nine_two.setLayoutParams(layoutParams1);

                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(0), viewHolder.article_pic_nine_one);
                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(1), viewHolder.article_pic_nine_two);
                viewHolder.article_pic_nine_three.setVisibility(View.GONE);
                viewHolder.article_pic_one.setTag(R.id.article_pic_one, articleInfo.getImgs_thumb().get(0));
                viewHolder.article_pic_nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getImgs_thumb().get(1));
            } else if (articleInfo.getImgs_thumb().size() >= 3) {
                viewHolder.article_pic_nine_one.setVisibility(View.VISIBLE);
                viewHolder.article_pic_nine_two.setVisibility(View.VISIBLE);
                viewHolder.article_pic_nine_three.setVisibility(View.VISIBLE);
                //图片自适应
                ViewGroup.LayoutParams layoutParams = viewHolder.article_pic_nine_one.getLayoutParams();

                layoutParams.width = onewidth;
                layoutParams.height = height;

                viewHolder.article_pic_nine_one.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = viewHolder.article_pic_nine_two.getLayoutParams();

                layoutParams1.width = onewidth;
                layoutParams1.height = height;

                viewHolder.article_pic_nine_two.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams2 = viewHolder.article_pic_nine_three.getLayoutParams();

                layoutParams2.width = onewidth;
                layoutParams2.height = height;

                viewHolder.article_pic_nine_three.setLayoutParams(layoutParams2);
                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(0), viewHolder.article_pic_nine_one);
                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(1), viewHolder.article_pic_nine_two);
                GlideUtil.setImage(mContext, articleInfo.getImgs_thumb().get(2), viewHolder.article_pic_nine_three);
                //如果图1，图2，图3都出现，隐藏line2和line3
                viewHolder.line_2.setVisibility(View.GONE);
                viewHolder.line_3.setVisibility(View.GONE);
                viewHolder.article_pic_one.setTag(R.id.article_pic_one, articleInfo.getImgs_thumb().get(0));
                viewHolder.article_pic_nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getImgs_thumb().get(1));
                viewHolder.article_pic_nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getImgs_thumb().get(2));
            }
        } else {
            viewHolder.article_pic_one_grid.setVisibility(View.GONE);
            viewHolder.article_pic_nine_grid.setVisibility(View.GONE);
        }

        // Shows the recommender avatar grid only when rec_list is non-empty. Tapping any avatar
        // opens RecUserListActivity for the whole article, not for the tapped user.
        if (articleInfo.getRec_list() != null && articleInfo.getRec_list().size() > 0) {
            viewHolder.avatar_line.setVisibility(View.VISIBLE);
            GridViewAdapter arrayadapter = new GridViewAdapter(mActivity, (ArrayList<RecArticle>) articleInfo.getRec_list());
            viewHolder.pic_grid.setAdapter(arrayadapter);
            // A transparent selector removes the default grid highlight when an avatar is tapped.
            viewHolder.pic_grid.setSelector(new ColorDrawable(0));
            viewHolder.pic_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, RecUserListActivity.class);
                    // The title extra repeats the "N推" recommend-count label shown on the row.
                    intent.putExtra("title", articleInfo.getRec_d_times() + "推");
                    intent.putExtra("aid", articleInfo.getAid() + "");
                    LogUtil.e("articleInfo.getAid():" + articleInfo.getAid());

                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.avatar_line.setVisibility(View.GONE);

        }
        // The button's text records the user's state: "说一句" (comment) when own_is_rec is 1, with
        // the cancel button shown, or "推一下" (recommend) when it is 0. The click handler below
        // compares against these exact strings, so both places must change together.
        if (articleInfo.getOwn_is_rec() == 1) {
            viewHolder.tv_tuiorcomment.setText("说一句");
            viewHolder.tv_cancle_tui.setVisibility(View.VISIBLE);
            viewHolder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));
        } else if (articleInfo.getOwn_is_rec() == 0) {
            viewHolder.tv_tuiorcomment.setText("推一下");
            viewHolder.tv_cancle_tui.setVisibility(View.GONE);
            viewHolder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_5181BD));

        }
        viewHolder.tv_cancle_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeUtil.getHomeUtil().isFastClick()) {
                    return;
                }
                // Login state is read from the "LoginState" flag in SpUtils each time the button
                // is clicked, not cached at bind time.
                boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                if (loginState) {
                    // Logs an analytics event, then asks the presenter to cancel the
                    // recommendation. The result returns through succCancleRecommend with the same
                    // position.
                    LogUtil.e("取推推荐aid:" + articleInfo.getAid());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "cancel_recommend_user");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "cancel_recommend", hashMap);

                    presenter.cancleRecommend(articleInfo, position, "3");

                } else {
                    // When the user is not logged in, the action is handed to CodeUtil.dealCode
                    // with code 601 and is not performed.
                    CodeUtil.dealCode(mActivity, 601, "");

                }

            }
        });
        // The effectively final alias is what the anonymous listener reads the current button text
        // through when it is clicked.
        ViewHolder viewHolder1 = viewHolder;
        viewHolder1.tv_tuiorcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeUtil.getHomeUtil().isFastClick()) {
                    return;
                }
                boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                if (loginState) {
                    boolean itisTuiUser = articleInfo.getOwn_is_rec() == 1;
                    // This checks whether the logged-in uid is among this article's recommenders,
                    // counting own_is_rec of 1 as recommended.
                    // The uid is compared as a string, and rec_list must be non-null here.
                    for (int i = 0; i < articleInfo.getRec_list().size(); i++) {
                        RecArticle recarticle = articleInfo.getRec_list().get(i);
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "").equals(String.valueOf(recarticle.getUid()))) {
                            itisTuiUser = true;
                        }
                    }
                    // The action depends on both the button text and the membership check. "推一下"
                    // sends a recommend only if the user is not already a recommender. "说一句" opens
                    // the comment dialog only if the user is one. Any other combination does
                    // nothing.
                    if (viewHolder1.tv_tuiorcomment.getText().toString().equals("推一下") && !itisTuiUser) {
                        LogUtil.e("推荐aid:" + articleInfo.getAid());
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "push_it_user");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", hashMap);
                        // On success, succPushReCommend raises the recommend count and sets
                        // own_is_rec to 1, so the next bind switches this button to "说一句".
                        presenter.pushRecommend(articleInfo, position, "3");
                    } else if (viewHolder1.tv_tuiorcomment.getText().toString().equals("说一句") && itisTuiUser) {
                        // The dialog stores the typed text under the "comments" key in SpUtils and
                        // then calls handleMessage. That key is read and cleared below, so a later
                        // dialog does not resend the same text.
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, false, "", articleInfo.getAid() + "", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                } else {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("type", "say_user");
                                    MobclickAgent.onEvent(QunApplication.getInstance(), "say", hashMap);
                                    // Posts a top-level comment: the trailing 0, 0, "" and ""
                                    // leave the reply target's comment id, uid, nickname and
                                    // picture empty.
                                    presenter.commitcommentsInter(articleInfo, position, comments, 0, 0, "", "");

                                }
                            }
                        });


                    }
                } else {
                    CodeUtil.dealCode(mActivity, 601, "");

                }

            }


        });
        return convertView;
    }

    /**
     * Clears the stored login fields, then shows a two-button login prompt. Confirm opens
     * LoginActivityNew and cancel finishes activities through ActivityManager.
     */
    public void dealCode(Activity context, String notes) {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "");

        final PopUpDialog dialog = new PopUpDialog(context, "登录确认",
                notes, DialogType.NO_IMG_TWO.getCode(), "登录", "取消", "0");
        // QunApplication.cancelState acts as a global guard: the prompt is shown only when the
        // flag is false, and showing it sets the flag, so a second call does not stack another
        // prompt. The listener is still attached to a dialog that was not shown.
        if (!QunApplication.cancelState) {
            QunApplication.cancelState = true;
            dialog.show();
        }
        dialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                Intent intent = new Intent(context, LoginActivityNew.class);
                context.startActivity(intent);
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                ActivityManager.getInstance().finishAllExceptActivity();

            }
        });
    }

    /**
     * This adapter ignores the network, follow and user-info callbacks from ArticleView and leaves
     * them empty.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void succAddAttn(JSONObject object) {

    }

    @Override
    public void succCancelAttn(JSONObject object) {

    }

    @Override
    public void succConfirmAttn(JSONObject object) {

    }

    @Override
    public void succGetAttnStatus(JSONObject object) {

    }

    @Override
    public void succGetUserInfo(JSONObject object) {

    }


    /**
     * Puts the returned article at index i and adds one to its comment count locally, then
     * redraws. The new comment itself appears only if the returned article's cmt_list already
     * contains it.
     */
    @Override
    public void succCommitcommentsInter(int i, ArticleInfo articleInfo) {
        articleList.set(i, articleInfo);
        articleInfo.setCmt_num(articleInfo.getCmt_num() + 1);
        setArticleList(articleList);
        notifyDataSetChanged();

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {
        articleList.set(position, articleInfo);
        setArticleList(articleList);
        notifyDataSetChanged();


    }

    @Override
    public void succPushReCommend(int position, ArticleInfo articleInfo) {
        // Updates state locally after a recommend: one more recommend and own_is_rec set to 1. For
        // example, a count of 4 shows as "5推" after the redraw.
        articleList.set(position, articleInfo);
        articleInfo.setRec_d_times(articleInfo.getRec_d_times() + 1);
        articleInfo.setOwn_is_rec(1);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succDelComment(int i, ArticleInfo articleInfo, int position) {
        List<CmtlistInfo> comment_list = articleInfo.getCmt_list();
        if (comment_list != null && comment_list.size() > position) {
            comment_list.remove(position);
            articleInfo.setCmt_list(comment_list);
            articleInfo.setCmt_num(articleInfo.getCmt_num() - 1);
            articleList.set(i, articleInfo);
            setArticleList(articleList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void succPriase(ArticleInfo articleInfo, int i, int position) {
        List<CmtlistInfo> comment_list = articleInfo.getCmt_list();
        if (comment_list != null && comment_list.size() > position) {
            CmtlistInfo commentInfo = comment_list.get(position);
            commentInfo.setIshasPriased(true);
            commentInfo.setZan_times(commentInfo.getZan_times() + 1);
            comment_list.set(position, commentInfo);
            articleInfo.setCmt_list(comment_list);
            articleList.set(i, articleInfo);
            setArticleList(articleList);
            notifyDataSetChanged();

            // The map is saved back after the change, because SpUtils.getMap is read from storage
            // and changing it alone would not persist anything.
            FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(mActivity, "zan_comms");
            if (map != null) {
                map.put(articleInfo.getAid() + "_" + commentInfo.getId(), "");
            } else {
                map = new FixedSizeLinkedHashMap<String, String>();
                map.put(articleInfo.getAid() + "_" + commentInfo.getId(), "");
            }
            SpUtils.putMap(mActivity, "zan_comms", map);
        }

    }

    @Override
    public void succGetIsZan(final boolean iszan, final CmtlistInfo commentInfo, View view, final ArticleInfo articleInfo, final int position, final int i) {
        // the author of a comment may also delete it
        if (SpUtils.getInstance(mActivity).getKeyString("uid", "").equals("" + commentInfo.getUid())) {
            DialogHelper.showPriaseCommentandDel(mActivity, view, iszan, new DialogListener() {
                @Override
                public void handleMessage() {
                    boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                    if (loginState) {
                        // Each menu action checks login state again when it runs, because the user
                        // may have been logged out since the menu was opened.
                        if (iszan) {
                            presenter.canclezan(articleInfo.getAid() + "", commentInfo.getId() + "", articleInfo, position, i);
                        } else {
                            presenter.makepriase(articleInfo.getAid() + "", commentInfo.getId() + "", articleInfo, position, i);
                        }
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                    if (loginState) {
                        // Replies pass the target comment's nickname. The draft key is the article
                        // id joined directly to the comment id, for example 12 and 345 give
                        // "12345".
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, commentInfo.getNickname(), "" + articleInfo.getAid() + commentInfo.getId(), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                } else {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    // Unlike a top-level comment, this passes the target comment's
                                    // id, uid, nickname and picture so the presenter posts a reply
                                    // to that comment.
                                    presenter.commitcommentsInter(articleInfo, position, comments, commentInfo.getId(), commentInfo.getUid(), commentInfo.getNickname(), commentInfo.getPic());
                                }
                            }
                        });
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                    if (loginState) {
                        // Deletes the comment. succDelComment gets back the article index and the
                        // comment index to remove the entry locally.
                        presenter.delcomment(articleInfo.getAid(), commentInfo.getId(), position, articleInfo, i);
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });
        } else {
            // Same like and reply flow as the author branch, but without the delete action.
            DialogHelper.showPriaseAndComment(mActivity, view, iszan, new DialogListener() {
                @Override
                public void handleMessage() {
                    boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                    if (loginState) {
                        if (iszan) {
                            presenter.canclezan(articleInfo.getAid() + "", commentInfo.getId() + "", articleInfo, position, i);
                        } else {
                            presenter.makepriase(articleInfo.getAid() + "", commentInfo.getId() + "", articleInfo, position, i);
                        }
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    boolean loginState = SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                    if (loginState) {
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, commentInfo.getNickname(), "" + articleInfo.getAid() + commentInfo.getId(), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                } else {
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                    presenter.commitcommentsInter(articleInfo, position, comments, commentInfo.getId(), commentInfo.getUid(), commentInfo.getNickname(), commentInfo.getPic());
                                }
                            }
                        });
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });
        }
    }

    @Override
    public void succCancleZan(ArticleInfo articleInfo, int i, int position) {
        List<CmtlistInfo> comment_list = articleInfo.getCmt_list();
        if (comment_list != null && comment_list.size() > position) {
            CmtlistInfo commentInfo = comment_list.get(position);
            commentInfo.setIshasPriased(false);
            commentInfo.setZan_times(commentInfo.getZan_times() - 1);
            comment_list.set(position, commentInfo);
            articleInfo.setCmt_list(comment_list);
            articleList.set(i, articleInfo);
            setArticleList(articleList);
            notifyDataSetChanged();
            FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(mActivity, "zan_comms");
            if (map != null && map.containsKey(articleInfo.getAid() + "_" + commentInfo.getId())) {
                map.remove(articleInfo.getAid() + "_" + commentInfo.getId());

            }
            SpUtils.putMap(mActivity, "zan_comms", map);
        }


    }

    /**
     * Leaves the list-loading, blocking and error callbacks from ArticleView empty, so failures
     * produce no change in this adapter.
     */
    @Override
    public void succGetUserRecList(List<ArticleInfo> articleInfoList) {

    }

    @Override
    public void succBlackUser(int uid) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    /**
     * Holds the row's views, looked up once per inflated row and then reused through the row tag.
     * tv_tuiorcomment and tv_cancle_tui are public, so they can also be reached from outside the
     * adapter.
     */
    public static class ViewHolder {
        NestFullListView list_comments;
        TextView article_title;
        TextView article_time;
        TextView article_source;
        TextView article_comment_num;
        RelativeLayout article_push_re;
        TextView article_people_tui;
        LinearLayout avatar_line;
        ExpandGridView pic_grid;
        TextView push_text;
        TextView tv_tuiorcancletui;
        public TextView tv_tuiorcomment;
        public TextView tv_cancle_tui;
        RelativeLayout article_pic_one_grid;
        LinearLayout ll_click;
        CircleImageView article_avatar_one;
        CircleImageView article_avatar_two;
        CircleImageView article_avatar_three;
        RelativeLayout article_pic_nine_grid;
        ImageView article_pic_one;
        ImageView article_pic_nine_one;
        ImageView article_pic_nine_two;
        ImageView article_pic_nine_three;
        ImageView article_pic_nine_four;
        ImageView article_pic_nine_five;
        ImageView article_pic_nine_six;
        ImageView article_pic_nine_seven;
        ImageView article_pic_nine_eight;
        ImageView article_pic_nine_nine;
        LinearLayout line_1;
        LinearLayout line_2;
        LinearLayout line_3;
        TextView comment_btn;
    }
}
