/*
 * Classic BaseAdapter for a grid of RecArticle images. It inflates item_gridview and reuses cells
 * through a ViewHolder stored in the view tag. The grid is capped at ten cells, and each cell
 * loads the article's picture through GlideUtil.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.RecArticle;
import com.toolutil.GlideUtil;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Held by reference as passed in, so changes the caller makes to this list appear after the
     * grid is refreshed.
     */
    private ArrayList<RecArticle> mList;

    public GridViewAdapter(Context context, ArrayList<RecArticle> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public int getCount() {
        // A null list yields 0 cells. Otherwise the count is capped: 14 items show 10 cells, 3
        // items show 3.
        if (mList == null) {
            return 0;
        } else {
            if (mList.size() > 10) {
                return 10;
            }else{
                return mList.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        } else {
            // There is no bounds check, so position must be below the list size.
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh cell is inflated without a parent and gets its holder as its tag; recycled cells
        // fetch the holder back instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList != null) { // 有数据
            RecArticle recArticle = mList.get(position);
            // Null entries and a missing ImageView are skipped, so no image load is started for
            // them.
            if (holder.image != null && recArticle != null) {
                GlideUtil.setImage(mContext, recArticle.getPic(), holder.image, "");
            }
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView image;
    }
}
