/*
 * Fills a ranked list of comment rows, each with the commenter's avatar, name, comment text, the
 * article title and a like count. A row's adapter position is its rank, and positions 1 to 3 get
 * their own badge backgrounds. A tap on the like area asks the presenter to like or unlike, after
 * first storing the row's button and count in the shineButton and tv_praise_count fields.
 * succMakePriase and succCancleZan update those stored views and keep the liked comments in the
 * "zan_comms" preference map. Taps on the name, avatar or title open the user page or the article.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ShineButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

public class NbCommentsAdapter extends BaseMVPQuickAdapter<HomeAdapterView, HomeAdapterPresent, NbCommInfo> implements HomeAdapterView {
    Activity activity;

    public NbCommentsAdapter(Activity activity) {
        super(R.layout.item_nb_comment);
        this.activity = activity;
    }

    @Override
    public HomeAdapterPresent initPresenter() {
        // Gives the base adapter the presenter that makepriase and canclezan call.
        return new HomeAdapterPresent();
    }

    @Override
    protected void convert(BaseViewHolder helper, final NbCommInfo item) {
        CircleImageView nb_head = helper.getView(R.id.nb_head);
        TextView nb_order_no = helper.getView(R.id.nb_order_no);
        RelativeLayout rl_order_no = helper.getView(R.id.rl_order_no);
        TextView tv_nb_name = helper.getView(R.id.tv_nb_name);
        TextView tv_nb_content = helper.getView(R.id.tv_nb_content);
        TextView tv_nb_title = helper.getView(R.id.tv_nb_title);
        ShineButton shineButton = (ShineButton) helper.getView(R.id.shine_button);
        LinearLayout ll_shinebtn = (LinearLayout) helper.getView(R.id.ll_shinebtn);
        TextView tv_prise_count = helper.getView(R.id.tv_prise_count);
        TextView tv_add_money = helper.getView(R.id.tv_add_money);
        View view_line = helper.getView(R.id.view_line);
        GlideUtil.setImage(activity, item.getUser_pic(), nb_head);


        // Rank equals adapter position: 1 hides the divider line and uses nb_one, 2 and 3 use
        // nb_two and nb_three, and any other position, e.g. 7, uses nb_four with the text "7".
        if (helper.getAdapterPosition() == 1) {
            view_line.setVisibility(View.GONE);
            rl_order_no.setBackgroundResource(R.drawable.nb_one);
            nb_order_no.setText("1");
        } else if (helper.getAdapterPosition() == 2) {
            view_line.setVisibility(View.VISIBLE);
            rl_order_no.setBackgroundResource(R.drawable.nb_two);
            nb_order_no.setText("2");
        } else if (helper.getAdapterPosition() == 3) {
            view_line.setVisibility(View.VISIBLE);
            rl_order_no.setBackgroundResource(R.drawable.nb_three);
            nb_order_no.setText("3");
        } else {
            view_line.setVisibility(View.VISIBLE);
            rl_order_no.setBackgroundResource(R.drawable.nb_four);
            nb_order_no.setText(helper.getAdapterPosition() + "");
        }
        tv_nb_name.setText(item.getUser_nickname());
        tv_nb_content.setText(item.getComment_contents());
        tv_nb_title.setText(item.getArticle_title());
        // Each bind resets the button to unliked and the count to grey, since a recycled row may
        // still carry another row's state.
        shineButton.setChecked(false);
        tv_prise_count.setText(item.getZan_times() + "");
        tv_prise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
        // A tap on the like area (the button and its count) likes the comment, or unlikes it when
        // the button shows it liked.
        ll_shinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 3 seconds of the last accepted tap, on any row, is dropped.
                if (isFastClick())
                    return;
                if (shineButton.isChecked()) {
                    canclezan(item.getComment_id() + "", item.getArticle_id() + "", shineButton, tv_prise_count);
                } else {
                    makepriase(item.getComment_id() + "", item.getArticle_id() + "", shineButton, tv_prise_count);
                }
            }
        });
        // Name and avatar both open UserRecActivity with the user id as "userUid".
        tv_nb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUser_id() + "");
                activity.startActivity(intent);
            }
        });
        nb_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUser_id() + "");
                activity.startActivity(intent);
            }
        });
        tv_nb_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article URL is decoded with toURLDecoder before it is passed as "urlString",
                // together with the article id as "aid".
                Intent intent = new Intent(mContext, WebDetailActivity.class);
                String urlString = Md5Utils.toURLDecoder(item.getArticle_to_url());
                intent.putExtra("urlString", urlString);
                intent.putExtra("aid", item.getArticle_id() + "");
                activity.startActivity(intent);
            }
        });
    }

    //打赏金额
    public SpannableString ReturnMoney(String money) {
        // Builds "+", the ¥ sign and the amount, sizing the first two characters at 10dp and the
        // rest at 16dp; e.g. "5.00" gives "+¥5.00" with "+¥" small and "5.00" large.
        SpannableString spannableMoney = new SpannableString("+" + Html.fromHtml("\u00a5") + money);
        spannableMoney.setSpan(new AbsoluteSizeSpan(10,true),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMoney.setSpan(new AbsoluteSizeSpan(16,true),2,spannableMoney.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableMoney;
    }

    /**
     * 点赞评论
     */
    private void makepriase(String cid, String aid, ShineButton shineButton, TextView tv_prise_count) {//点赞评论
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid)) {
            return;
        }
        // Stores this row's views in the shared fields that the success callbacks read; a later
        // tap on another row overwrites them. The presenter takes aid before cid.
        this.shineButton = shineButton;
        this.tv_praise_count = tv_prise_count;
        presenter.makepriase(aid, cid, null, 0, 0);

    }

    /**
     * 取消点赞
     */
    private void canclezan(String cid, String aid, ShineButton shineButton, TextView tv_prise_count) {
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid)) {
            return;
        }
        this.shineButton = shineButton;
        this.tv_praise_count = tv_prise_count;
        presenter.cancel_zan(aid, cid, null, 0, 0);
    }

    /**
     * Shared by every row. A tap less than 3000 ms after the last accepted tap returns true and
     * leaves lastClickTime as it is; e.g. with a tap accepted at 10000, one at 12000 is dropped
     * and one at 13000 is accepted. Synchronized, so two callers cannot both pass for the same
     * window.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {

            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 0 until the first accepted tap, so the first tap always passes.
     */
    private long lastClickTime;

    @Override
    public void errorDealWith(Exception e) {
        // Both error handlers cast mContext to Activity for CodeUtil.
        CodeUtil.dealErrcode((Activity) mContext, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode((Activity) mContext, code, msg);
    }

    /**
     * Apart from the two error handlers and the like and unlike results, the view callbacks have
     * empty bodies.
     */
    @Override
    public void onError(int type) {
    }


    @Override
    public void succPushReCommend(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {
    }

    @Override
    public void succCommitcomments(int what, ArticleInfo info) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo info) {
    }

    /**
     * Views of the row whose like or unlike request was sent last, set by makepriase and
     * canclezan; null until the first tap.
     */
    ShineButton shineButton;
    TextView tv_praise_count;

    @Override
    public void succMakePriase(ArticleInfo info, int position, int dispostion, String cid, String aid) {
        //点赞成功后
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            // Reached only when the label has text; the count goes up by one, e.g. "7" becomes
            // "8".
            int count = Integer.valueOf(tv_praise_count.getText().toString()) + 1;
            tv_praise_count.setText(count + "");
        }
        // The button then animates and shows checked, and the count takes the highlight colour.
        shineButton.showAnim();
        shineButton.setChecked(true);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
        // Marks the comment as liked under the key cid + "_" + aid, creating the map when none is
        // stored, then saves it back.
        FixedSizeLinkedHashMap<String, String> zanMap = SpUtils.getMap(mContext, "zan_comms");
        if (zanMap != null) {
            zanMap.put(cid + "_" + aid, "");
        } else {
            zanMap = new FixedSizeLinkedHashMap();
            zanMap.put(cid + "_" + aid, "");
        }
        SpUtils.putMap(mContext, "zan_comms", zanMap);
    }

    @Override
    public void succCancleZan(ArticleInfo info, int position, int dispostion, String cid, String aid) {
        // Lowers the count by one but never below zero, so "1" and "0" both end as "0".
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            int count = Integer.valueOf(tv_praise_count.getText().toString()) - 1;
            if (count > 0) {
                tv_praise_count.setText(count + "");

            } else {
                tv_praise_count.setText("0");
            }
        }
        //取消点赞成功后
        shineButton.setChecked(false);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
        // Removes the cid_aid key when present, then saves the map back.
        FixedSizeLinkedHashMap<String, String> zanMap = SpUtils.getMap(mContext, "zan_comms");
        if (zanMap != null && zanMap.containsKey(cid + "_" + aid)) {
            zanMap.remove(cid + "_" + aid);
        }
        SpUtils.putMap(mContext, "zan_comms", zanMap);
    }

    @Override
    public void succDelComment(int what, ArticleInfo info, int position) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succGetIsZan(boolean isZanned, CmtlistInfo comment, View view, ArticleInfo articleInfo, int what, int position) {

    }
}
