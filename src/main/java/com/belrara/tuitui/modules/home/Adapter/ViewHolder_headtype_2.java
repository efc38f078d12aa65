/*
 * Holds a RecyclerView of articles, a SmartRefreshHorizontal refresh layout and three article
 * LinearLayouts; every field stays null until assigned.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.view.refreshhorizontal.SmartRefreshHorizontal;

public class ViewHolder_headtype_2 {
    public RecyclerView recycler_articles;
    public SmartRefreshHorizontal refreshLayout;
    public LinearLayout ll_articles_1,ll_articles_2,ll_articles_3;

}
