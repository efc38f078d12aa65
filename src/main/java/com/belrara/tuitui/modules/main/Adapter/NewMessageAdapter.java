/*
 * Fills each row of a reply-message list from a ReplyMessageInfo: the article title, a "nickname:
 * comment" line, a formatted comment time, an unread badge and a grid of avatars taken from the
 * item's rec_list. BaseQuickAdapter reuses view holders, so convert first forces every avatar view
 * back to VISIBLE and then hides the slots the current item does not fill. Lists of one to four
 * entries use the four-slot grid, and five or more use the nine-slot grid. A null or empty list
 * hides the avatars while keeping their space.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

/**
 * Keeps no state of its own. Everything it shows is read from the item passed to convert, and
 * images load through GlideUtil with the adapter's mContext.
 */
public class NewMessageAdapter extends BaseQuickAdapter<ReplyMessageInfo,BaseViewHolder> {
    public NewMessageAdapter() {
        // BaseQuickAdapter inflates this layout for each row, so every view id looked up in
        // convert must exist in item_new_msglist.
        super(R.layout.item_new_msglist);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyMessageInfo item) {
        RelativeLayout imageReco = helper.getView(R.id.article_avatar_nine);
        RelativeLayout imageRecoFour = helper.getView(R.id.article_avatar_four);
        LinearLayout lineAvatarOne = helper.getView(R.id.line_avatar_1);
        LinearLayout lineAvatarTwo = helper.getView(R.id.line_avatar_2);
        LinearLayout lineAvatarThree = helper.getView(R.id.line_avatar_3);

        CircleImageView imageRecoOne = helper.getView(R.id.article_avatar_nine_one);
        CircleImageView imageRecoTwo = helper.getView(R.id.article_avatar_nine_two);
        CircleImageView imageRecoThree = helper.getView(R.id.article_avatar_nine_three);
        CircleImageView imageRecoFour1 = helper.getView(R.id.article_avatar_nine_four);
        CircleImageView imageRecoFive = helper.getView(R.id.article_avatar_nine_five);
        CircleImageView imageRecoSix = helper.getView(R.id.article_avatar_nine_six);
        CircleImageView imageRecoSeven = helper.getView(R.id.article_avatar_nine_seven);
        CircleImageView imageRecoEight = helper.getView(R.id.article_avatar_nine_eight);
        CircleImageView imageRecoNine = helper.getView(R.id.article_avatar_nine_nine);

        LinearLayout lineAvatarFour1 = helper.getView(R.id.line_avatar_four_1);
        LinearLayout lineAvatarFour2 = helper.getView(R.id.line_avatar_four_2);
        CircleImageView imageRecoFourOne = helper.getView(R.id.article_avatar_four_one);
        CircleImageView imageRecoFourTwo = helper.getView(R.id.article_avatar_four_two);
        CircleImageView imageRecoFourThree = helper.getView(R.id.article_avatar_four_three);
        CircleImageView imageRecoFourFour = helper.getView(R.id.article_avatar_four_four);
        TextView tvTitle = helper.getView(R.id.tv_msg_title);
        TextView tvTime = helper.getView(R.id.tv_msg_time);
        TextView tvContent = helper.getView(R.id.tv_msg_content);
        TextView tvNum = helper.getView(R.id.message_num);
        tvTitle.setText(item.getArticle_title());
        // The content line is the commenter's nickname, a colon and a space, then the comment
        // text, e.g. "Ann: nice post".
        tvContent.setText(item.getComment_user_nickname()+": "+item.getComment());

        // Concatenating with "" turns whatever longTimeToDate3 returns into a String for setText.
        tvTime.setText(""+ StringUtils.longTimeToDate3(item.getComment_t()));
        // A zero or negative count hides the badge with GONE, and 1 to 99 shows the number.
        // Anything above 99 is capped, so 5 shows "5" and 150 shows "99+".
        if (item.getNum()>0){
            tvNum.setVisibility(View.VISIBLE);
            if (item.getNum()>99){
                tvNum.setText("99+");
            }else {
                tvNum.setText(""+item.getNum());
            }
        }else {
            tvNum.setVisibility(View.GONE);
        }



        // The null test runs before size(), so the else branch handles both a null and an empty
        // rec_list.
        if (item.getRec_list() != null&&item.getRec_list().size()>0) {
            // A recycled row may still have slots hidden by an earlier item with fewer avatars. So
            // the three nine-grid rows, all nine slots, both containers, and the four-grid rows
            // and slots are all made visible before the branches below hide what this item leaves
            // empty.
            lineAvatarOne.setVisibility(View.VISIBLE);
            lineAvatarTwo.setVisibility(View.VISIBLE);
            lineAvatarThree.setVisibility(View.VISIBLE);
            imageRecoOne.setVisibility(View.VISIBLE);
            imageRecoTwo.setVisibility(View.VISIBLE);
            imageRecoThree.setVisibility(View.VISIBLE);
            imageRecoFour1.setVisibility(View.VISIBLE);
            imageRecoFive.setVisibility(View.VISIBLE);
            imageRecoSix.setVisibility(View.VISIBLE);
            imageRecoSeven.setVisibility(View.VISIBLE);
            imageRecoEight.setVisibility(View.VISIBLE);
            imageRecoNine.setVisibility(View.VISIBLE);
            imageRecoFour.setVisibility(View.VISIBLE);
            imageReco.setVisibility(View.VISIBLE);
            lineAvatarFour2.setVisibility(View.VISIBLE);
            lineAvatarFour1.setVisibility(View.VISIBLE);
            imageRecoFourOne.setVisibility(View.VISIBLE);
            imageRecoFourTwo.setVisibility(View.VISIBLE);
            imageRecoFourThree.setVisibility(View.VISIBLE);
            imageRecoFourFour.setVisibility(View.VISIBLE);
            // The count picks the grid: more than four entries show the nine-slot container and
            // hide the four-slot one, and fewer show the reverse. So 4 entries use the four grid
            // and 5 use the nine grid.
            if (item.getRec_list().size()>4){
                imageRecoFour.setVisibility(View.GONE);
                imageReco.setVisibility(View.VISIBLE);
            }else {
                imageRecoFour.setVisibility(View.VISIBLE);
                imageReco.setVisibility(View.GONE);
            }

            // With one entry only the first four-grid slot is loaded; the second slot and the
            // second four-grid row are hidden.
            if (item.getRec_list().size()==1){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoFourOne,"");
                imageRecoFourTwo.setVisibility(View.GONE);
                lineAvatarFour2.setVisibility(View.GONE);
            }else if (item.getRec_list().size()==2){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoFourOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoFourTwo,"");
                lineAvatarFour2.setVisibility(View.GONE);
                imageRecoFourThree.setVisibility(View.GONE);
                imageRecoFourFour.setVisibility(View.GONE);
            }else if (item.getRec_list().size()==3){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoFourOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoFourTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoFourThree,"");
                imageRecoFourFour.setVisibility(View.GONE);
            }else if (item.getRec_list().size()==4){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoFourOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoFourTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoFourThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFourFour,"");
            }else if (item.getRec_list().size() == 5){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFour1,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(4).getPic(), imageRecoFive,"");
                lineAvatarThree.setVisibility(View.GONE);
                imageRecoSix.setVisibility(View.GONE);
                imageRecoSeven.setVisibility(View.GONE);
                imageRecoEight.setVisibility(View.GONE);
                imageRecoNine.setVisibility(View.GONE);
            }else if (item.getRec_list().size() == 6){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFour1,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(4).getPic(), imageRecoFive,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(5).getPic(), imageRecoSix,"");
                lineAvatarThree.setVisibility(View.GONE);
                imageRecoSeven.setVisibility(View.GONE);
                imageRecoEight.setVisibility(View.GONE);
                imageRecoNine.setVisibility(View.GONE);
            }else if (item.getRec_list().size() == 7){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFour1,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(4).getPic(), imageRecoFive,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(5).getPic(), imageRecoSix,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(6).getPic(), imageRecoSeven,"");
                imageRecoEight.setVisibility(View.GONE);
                imageRecoNine.setVisibility(View.GONE);
            }else if (item.getRec_list().size() == 8){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFour1,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(4).getPic(), imageRecoFive,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(5).getPic(), imageRecoSix,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(6).getPic(), imageRecoSeven,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(7).getPic(), imageRecoEight,"");
                imageRecoNine.setVisibility(View.GONE);
            }else if (item.getRec_list().size() >= 9){
                GlideUtil.setImage(mContext, item.getRec_list().get(0).getPic(), imageRecoOne,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(1).getPic(), imageRecoTwo,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(2).getPic(), imageRecoThree,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(3).getPic(), imageRecoFour1,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(4).getPic(), imageRecoFive,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(5).getPic(), imageRecoSix,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(6).getPic(), imageRecoSeven,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(7).getPic(), imageRecoEight,"");
                GlideUtil.setImage(mContext, item.getRec_list().get(8).getPic(), imageRecoNine,"");
            }


        }else {
            // INVISIBLE rather than GONE keeps the nine-grid rows and slots taking up layout space
            // while drawing nothing. The nine-slot container stays VISIBLE while the four-slot
            // container becomes INVISIBLE; the four-grid rows and slots themselves are left as
            // they were.
            lineAvatarOne.setVisibility(View.INVISIBLE);
            lineAvatarTwo.setVisibility(View.INVISIBLE);
            lineAvatarThree.setVisibility(View.INVISIBLE);
            imageRecoOne.setVisibility(View.INVISIBLE);
            imageRecoTwo.setVisibility(View.INVISIBLE);
            imageRecoThree.setVisibility(View.INVISIBLE);
            imageRecoFour1.setVisibility(View.INVISIBLE);
            imageRecoFive.setVisibility(View.INVISIBLE);
            imageRecoSix.setVisibility(View.INVISIBLE);
            imageRecoSeven.setVisibility(View.INVISIBLE);
            imageRecoEight.setVisibility(View.INVISIBLE);
            imageRecoNine.setVisibility(View.INVISIBLE);
            imageRecoFour.setVisibility(View.INVISIBLE);
            imageReco.setVisibility(View.VISIBLE);
        }
    }
}
