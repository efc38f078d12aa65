/*
 * Binds each UnknownMsgInfo to an item_unknownmsg row, showing the avatar, nickname, article
 * title, show time and comment. When the item carries a parent nickname, convert builds a quoted
 * reply string and passes it to getSpan, which returns text whose quoted name is a blue link with
 * no underline. Tapping the avatar or the nickname opens UserRecActivity with the item's uid, and
 * tapping the quoted name opens it with the parent's uid.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UnknownMsgInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

public class UnKnownMsgAdapter extends BaseQuickAdapter<UnknownMsgInfo, BaseViewHolder> {

    public UnKnownMsgAdapter() {
        super(R.layout.item_unknownmsg);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnknownMsgInfo item) {
        CircleImageView user_head = helper.getView(R.id.user_head);
        TextView user_name = helper.getView(R.id.user_name);
        TextView unknown_msg_content = helper.getView(R.id.unknown_msg_content);
        TextView article_title = helper.getView(R.id.article_title);
        TextView reply_time = helper.getView(R.id.reply_time);
        GlideUtil.setImage(mContext, item.getPic(), user_head);
        user_name.setText(item.getNickname());
        article_title.setText(item.getArticle_title());
        // Appending an empty string turns the show time into text, so setText never treats a
        // numeric value as a resource id.
        reply_time.setText(item.getShow_time() + "");
        if (!StringUtils.isEmpty(item.getP_nickname()) && !StringUtils.isNullOrEmpty(item.getPuid() + "")) {
            // Example: comment "nice", parent nickname "Bob" and parent comment "thanks" give
            // "nice//@Bob :thanks"; getSpan searches this text for the "//@" marker and the colon.
            String content = item.getComment() + "//@" + item.getP_nickname() + " :" + item.getP_comment();
            unknown_msg_content.setText(getSpan(content, item.getPuid()));
            // A highlight color of 0 is transparent, so a tap does not paint a background behind
            // the link.
            unknown_msg_content.setHighlightColor(0);
            // Without a link-aware movement method the ClickableSpan would be drawn but would not
            // receive taps.
            unknown_msg_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else
            unknown_msg_content.setText(item.getComment());
        user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                mContext.startActivity(intent);
            }
        });
        user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                mContext.startActivity(intent);
            }
        });

    }


    // Makes the name between "//@" and the last ":" clickable and blue, opening that user's page.
    private SpannableString getSpan(String content, final int userId) {
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", userId + "");
                mContext.startActivity(intent);
            }
        };
        int pindex = content.indexOf("//@");
        // The link ends at the last colon in the whole string, so a colon inside the quoted
        // comment extends the range up to that colon.
        int sindex = content.lastIndexOf(":");
        String start = content.substring(0, content.indexOf("//@"));
        String blue = content.substring(pindex, sindex);
        String into = content.substring(sindex, content.length());
        // Joining the three substrings gives back exactly the original content, so pindex and
        // sindex stay valid offsets into the SpannableString.
        String toast = start + blue + into;
        SpannableString spannable = new SpannableString(toast);

        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling first, then only its underline is
                // switched off.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                l.onClick(widget);
            }
        };
        // For "nice//@Bob :thanks", pindex is 4 and sindex is 11, so both spans cover offsets 7 to
        // 11, which is "Bob " with its trailing space.
        spannable.setSpan(clickSpan, pindex + 3, sindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5181BD"));
        spannable.setSpan(colorSpan, pindex + 3, sindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
