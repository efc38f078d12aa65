/*
 * Binds each like notice (ZanInfo) into an item_priases row through BaseQuickAdapter's convert
 * callback. A row shows the first liker's nickname followed by the description, with the nickname
 * tappable to open that user's page. It also shows the liked comment, which opens its reply
 * screen, the time, and a grid of liker avatars that opens the full liker list.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ZanInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.Adapter.GridViewAdapter;
import com.belrara.tuitui.modules.main.activity.PriasesUserListActivity;
import com.belrara.tuitui.modules.user.activity.MsgReplyActivity;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.ExpandGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PriasesAdapter extends BaseQuickAdapter<ZanInfo, BaseViewHolder> {
    public PriasesAdapter() {
        super(R.layout.item_priases);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZanInfo item) {
        TextView zan_content = helper.getView(R.id.zan_content);
        TextView comment_content = helper.getView(R.id.comment_content);
        TextView zan_time = helper.getView(R.id.zan_time);

        LinearLayout avatar_line = helper.getView(R.id.avatar_line);
        ExpandGridView avatar_grid = helper.getView(R.id.avatar_grid);

        // The text is nickname + desc with the name first, so the name occupies 0 to its length; a
        // null nickname throws on length().
        SpannableStringBuilder style = new SpannableStringBuilder(item.getFirst_zan_nickname() + item.getDesc());
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", "" + item.getFirst_zan_uid());
                mContext.startActivity(intent);
            }
        }, 0, item.getFirst_zan_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name is drawn blue. The dark range starts one past the name: for "Ann" plus "
        // liked", the blue span is 0 to 3 and the dark one 4 to 9, leaving index 3 in the default
        // colour. desc must be non-empty, or start exceeds end and setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#5181BD")), 0, item.getFirst_zan_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), item.getFirst_zan_nickname().length() + 1, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        zan_content.setText(style);
        // A transparent highlight hides the press tint on the name span; CustomLinkMovementMethod
        // is installed so the span's click is handled.
        zan_content.setHighlightColor(Color.TRANSPARENT);
        zan_content.setMovementMethod(CustomLinkMovementMethod.getInstance());

        // The + "" turns show_time into a String whatever its type, so an int value is not taken
        // as a resource id.
        zan_time.setText(item.getShow_time() + "");
        comment_content.setText(item.getComment());
        comment_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MsgReplyActivity.class);
                intent.putExtra("aid", "" + item.getAid());
                intent.putExtra("com_id", "" + item.getComment_id());
                mContext.startActivity(intent);
            }
        });
        // The avatar grid appears only for a non-null, non-empty liker list and is hidden
        // otherwise, because rows are reused. The list is cast to a raw ArrayList, so it must
        // really be one or the cast throws.
        if (item.getZan_user_list() != null && item.getZan_user_list().size() > 0) {
            avatar_line.setVisibility(View.VISIBLE);
            avatar_grid.setAdapter(new GridViewAdapter(mContext, (ArrayList) item.getZan_user_list()));
            avatar_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Any cell opens the full liker list for this comment; position is not used.
            avatar_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PriasesUserListActivity.class);
                    intent.putExtra("cid", "" + item.getComment_id());
                    intent.putExtra("aid", "" + item.getAid());
                    mContext.startActivity(intent);
                }
            });
        } else {
            avatar_line.setVisibility(View.GONE);
        }
    }


}
