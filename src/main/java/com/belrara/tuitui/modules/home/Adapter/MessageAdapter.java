/*
 * Binds each MessageInfo into one item_message row: avatar, nickname, content, time, an optional
 * article thumbnail and several markers. The message type picks which of the like, egg and gift
 * icons is shown, and is_on picks one of two styles for the content text. Taps on the name or
 * avatar open the sender's UserRecActivity. A tap on the thumbnail opens the post detail or a
 * removed-content dialog, and the reason link opens a web page. The row whose id equals the
 * last-read id stored in SpUtils gets the divider line.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.RoundedImagView;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * Kept alongside mContext because the removed-content dialog and the detail screen are
     * launched from this Activity.
     */
    private Activity activity;

    public MessageAdapter(Activity activity) {
        super(R.layout.item_message);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MessageInfo info) {
        CircleImageView headView = baseViewHolder.getView(R.id.user_head);
        TextView name = baseViewHolder.getView(R.id.user_name);

        GlideUtil.setImage(mContext, info.getPic(), headView);
        ImageView rectime_type = baseViewHolder.getView(R.id.icon_gift);
        baseViewHolder.setText(R.id.user_name, info.getNickname());
        String content_str = info.getContent();
        baseViewHolder.setText(R.id.msg_content, content_str);
        baseViewHolder.setText(R.id.showtime, info.getShow_time());
        RoundedImagView msgImg = baseViewHolder.getView(R.id.msg_img);
        // In this library setVisible(false) makes the content INVISIBLE, so it keeps its space,
        // while setGone(id, false) removes a view from layout. Types 7 and 10 hide the text; type
        // 8 and every other type show it.
        if (info.getType() == 7) {  //点赞
            baseViewHolder.setVisible(R.id.msg_content, false);
            baseViewHolder.setGone(R.id.icon_like, true);
            baseViewHolder.setGone(R.id.img_egg, false);
            baseViewHolder.setGone(R.id.icon_gift, false);
        } else if (info.getType() == 8) {   //彩蛋
            baseViewHolder.setVisible(R.id.msg_content, true);
            baseViewHolder.setGone(R.id.icon_like, false);
            baseViewHolder.setGone(R.id.img_egg, true);
            baseViewHolder.setGone(R.id.icon_gift, false);
        } else if (info.getType() == 10) {   //礼物
            baseViewHolder.setVisible(R.id.msg_content, false);
            baseViewHolder.setGone(R.id.icon_like, false);
            baseViewHolder.setGone(R.id.img_egg, false);
            baseViewHolder.setGone(R.id.icon_gift, true);

            // The icon is cleared when there is no URL, so a recycled row does not keep the
            // previous gift image.
            if (!StringUtils.isNullOrEmpty(info.getGift_icon())) {
                GlideUtil.setImage(mContext, info.getGift_icon(), rectime_type);
            } else {
                rectime_type.setImageDrawable(null);
            }
        } else {
            baseViewHolder.setVisible(R.id.msg_content, true);
            baseViewHolder.setGone(R.id.icon_like, false);
            baseViewHolder.setGone(R.id.img_egg, false);
            baseViewHolder.setGone(R.id.icon_gift, false);
        }

        // Name and avatar share the same handler: both open the sender's page with the uid passed
        // as a string extra.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(info.getUid() + "")) {
                    Intent intent = new Intent(mContext, UserRecActivity.class);
                    intent.putExtra("userUid", info.getUid() + "");
                    mContext.startActivity(intent);
                }
            }
        });
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(info.getUid() + "")) {
                    Intent intent = new Intent(mContext, UserRecActivity.class);
                    intent.putExtra("userUid", info.getUid() + "");
                    mContext.startActivity(intent);
                }
            }
        });

        // With no article image the thumbnail is GONE, which also leaves its click listener
        // unreachable.
        if (!StringUtils.isNullOrEmpty(info.getArticle_img())) {
            msgImg.setVisibility(View.VISIBLE);
            GlideUtil.setImage(mContext, info.getArticle_img(), msgImg, "");
        } else {
            msgImg.setVisibility(View.GONE);
        }
        //根据最后一条进行显示分割线
        int lastReadId = SpUtils.getInstance(mContext).getKeyInt("circleCommentTips_lastReadId", 0);
        if (lastReadId == info.getId()) {
            baseViewHolder.setGone(R.id.divider_line, true);
        } else {
            baseViewHolder.setGone(R.id.divider_line, false);
        }

        // An is_video of 1 shows the video badge; any other value hides it.
        if (info.getIs_video() == 1) {
            baseViewHolder.setGone(R.id.img_video, true);
        } else {
            baseViewHolder.setGone(R.id.img_video, false);
        }

        final ExpressionTextView tv_content = baseViewHolder.getView(R.id.msg_content);
        // Every property is set in both branches because rows are recycled. An is_on of 1 gives
        // 15sp black text with no background, plus the egg drawable 5dp to the left for type 8
        // only. Any other value gives 12sp grey text on the rounded grey background with no
        // drawable.
        if (info.getIs_on() == 1) {
            tv_content.setTextSize(15);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_content.setBackground(null);
            if (info.getType() == 8) {
                tv_content.setCompoundDrawablePadding(ImageUtil.dip2px(mContext, 5));
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.egg_icon, 0, 0, 0);
            } else {
                tv_content.setCompoundDrawablePadding(0);
                tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            tv_content.setTextSize(12);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_949595));
            tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_2dp));
            tv_content.setCompoundDrawablePadding(0);
            tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        baseViewHolder.setOnClickListener(R.id.msg_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A circle_exists of 0 shows a reminder dialog instead of opening a detail screen.
                // Otherwise rec_uid, circle_id, en_code and aid are passed as extras, the numeric
                // ones as strings.
                if (info.getCircle_exists() == 0) {
                    DialogHelper.showRemindDialog(activity, "", "该内容已删除", "知道了", null);
                } else {
                    Intent intent = new Intent(activity, UserRecDetailActivity.class);
                    intent.putExtra("recUid", info.getRec_uid() + "");
                    intent.putExtra("circleId", info.getCircle_id() + "");
                    intent.putExtra("en_code", info.getEn_code());
                    intent.putExtra("t_aid", info.getAid() + "");
                    activity.startActivity(intent);
                }
            }
        });

        // The reason link shows only when reason_word is non-empty. Without a reason_url its
        // listener is set to null, so a recycled row cannot keep a previous row's link.
        if (!StringUtils.isNullOrEmpty(info.getReason_word())) {
            baseViewHolder.setGone(R.id.tv_see_detail, true);
            baseViewHolder.setText(R.id.tv_see_detail, info.getReason_word());
            if (!StringUtils.isNullOrEmpty(info.getReason_url())) {
                baseViewHolder.setOnClickListener(R.id.tv_see_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewWebActivity.class);
                        intent.putExtra("urlString", "" + info.getReason_url());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                baseViewHolder.setOnClickListener(R.id.tv_see_detail, null);
            }
        } else {
            baseViewHolder.setGone(R.id.tv_see_detail, false);
        }

    }
}
