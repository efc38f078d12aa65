/*
 * Declares the same fields and types as ViewHolder_findtype_1, in a different order: article text
 * views, a top label, two images, a people count, a nested comment list and a
 * TouchEventLinearLayout click area.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.mcxtzhang.nestlistview.NestFullListView;

public class ViewHolder_findtype_2 {
    public TextView article_people_num;
    public NestFullListView list_comments;
    public ImageView article_pic_one;
    public ImageView article_pic_two;

    public LinearLayout re_item;

    public TouchEventLinearLayout ll_click;
    public View top;
    public TextView article_title;
    public TextView article_source;
    public TextView article_time;
    public TextView tv_article_top;


    public RelativeLayout article_pull_re;
}
