/*
 * Holds public references to the views of one feed item layout: title, source and time text, count
 * and status text, a single image, a nine-slot image grid, nine-slot and four-slot avatar groups
 * and a nested comment list. It has no methods or constructor logic, so every field stays null
 * until the code that inflates the item assigns it.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ExpandGridView;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.mcxtzhang.nestlistview.NestFullListView;

public class ViewHolder {

    public  TextView tv_cancle_tui;
    public  TextView tv_comment_num;
    public  TextView tv_tuiorcomment;
    public LinearLayout line_1,line_2,line_3,re_item;
    public LinearLayout line_avatar_1,line_avatar_2,line_avatar_3,line_avatar_four_1,line_avatar_four_2;
    public RelativeLayout article_pull_re;
    public RelativeLayout article_push_re;
    public TouchEventLinearLayout ll_click;
    public View top;
    public TextView article_title;
    public TextView article_source;
    public TextView article_time;

    //item有推或者评论
    public TextView push_text;
    public RelativeLayout article_pic_one_grid;
    public TextView article_people_num;
    public NestFullListView list_comments;
    public ImageView article_pic_one;

    public RelativeLayout article_pic_nine_grid;
    /**
     * The nine image slots are declared one by one and named one through nine, not as an array, so
     * code that fills them must address each slot by name.
     */
    public ImageView article_pic_nine_one,article_pic_nine_two,article_pic_nine_three,article_pic_nine_four,article_pic_nine_five,article_pic_nine_six,article_pic_nine_seven,article_pic_nine_eight,article_pic_nine_nine;
    public ExpandGridView pic_grid;


    //头像 推文数
    public CircleImageView article_avatar_nine_one,article_avatar_nine_two,article_avatar_nine_three,article_avatar_nine_four,article_avatar_nine_five,article_avatar_nine_six,article_avatar_nine_seven,article_avatar_nine_eight,article_avatar_nine_nine;
    public RelativeLayout article_avatar_nine;


    //推文文章4条的头像
    public RelativeLayout article_avatar_four;
    /**
     * This group follows the nine-avatar group above but has four named slots.
     */
    public CircleImageView article_avatar_four_one,article_avatar_four_two,article_avatar_four_three,article_avatar_four_four;

    public LinearLayout avatar_line;

    public TextView no_content;

}
