/*
 * Holds views for three person slots numbered 1 to 3, each with a container, username, count,
 * avatar and status text, plus a see-more text.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.view.CircleImageView;

public class ViewHolder_findtype_0 {

    public RelativeLayout rl_people_one,rl_people_two,rl_people_three;
    public TextView username_1,username_2,username_3;
    public TextView count_1,count_2,count_3;
    public CircleImageView userhead_1,userhead_2,userhead_3;
    public TextView tv_status_1,tv_status_2,tv_status_3;
    public TextView tv_seemore;
}
