/*
 * Holds the views of a one-image article item: title, source, time, people count, the image and
 * its container, push and pull sections, and a TouchEventRelativeLayout click area. It has no top
 * label field.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.view.TouchEventRelativeLayout;

public class ViewHolder_headtype_1 {
    public TouchEventRelativeLayout ll_click;
    public View top;
    public TextView article_title;
    public TextView article_source;
    public TextView article_time;

    public RelativeLayout article_push_re;
    public RelativeLayout article_pull_re;

    public RelativeLayout article_pic_one_grid;
    public TextView article_people_num;
    public ImageView article_pic_one;
}
