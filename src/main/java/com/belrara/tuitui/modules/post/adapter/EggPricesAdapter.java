/*
 * Lists price options for an AdapterView, drawing each price as a text cell and showing a price of
 * 0 as a free label. It keeps the selected index and the matching price as coins. setmCurrentSel
 * updates both, and getView highlights the selected cell, so the widget must be redrawn for the
 * highlight to move.
 */
package com.belrara.tuitui.modules.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.EggPricesInfo;

import java.util.List;

public class EggPricesAdapter extends BaseAdapter {
    private Context mContext;
    private List<EggPricesInfo> mList;
    /**
     * Starts at the first entry, but mCurrentCoins stays 0 until setmCurrentSel is called.
     */
    private int mCurrentSel = 0;//选中位置
    private int mCurrentCoins = 0;// 当前金币更新

    public EggPricesAdapter(Context context, List<EggPricesInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public int getmCurrentSel() {
        return mCurrentSel;
    }

    public void setmCurrentSel(int mCurrentSel) {
        this.mCurrentSel = mCurrentSel;
        // An index past the end gives 0 coins; for example, with three entries index 3 yields 0
        // and index 1 yields the second entry's price.
        mCurrentCoins = mList.size()>mCurrentSel ? mList.get(mCurrentSel).getPrice() : 0;
    }

    public int getmCurrentCoins() {
        return mCurrentCoins;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // A new cell is inflated only when no recycled view is passed in, and the holder kept in
        // the tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.item_eggpriceview,null,false);
            holder.tv_item_price = (TextView) view.findViewById(R.id.tv_item_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        EggPricesInfo item = mList.get(position);
        // A null entry shows "0" instead of failing.
        if (item != null) {
            if (item.getPrice() == 0)
                holder.tv_item_price.setText("免费");
            else
                holder.tv_item_price.setText(item.getPrice() + "");
        } else {
            holder.tv_item_price.setText("0");
        }

        // Background and text colour are both set in each branch so recycled cells lose any
        // earlier highlight.
        if(position == mCurrentSel){
            holder.tv_item_price.setBackground(mContext.getResources().getDrawable(R.drawable.item_egg_prices_pressed));
            holder.tv_item_price.setTextColor(mContext.getResources().getColor(R.color.white));

        }else{
            holder.tv_item_price.setBackground(mContext.getResources().getDrawable(R.drawable.item_egg_prices_normal));
            holder.tv_item_price.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }

        return view;
    }

    private class ViewHolder {
        TextView tv_item_price;
    }

}
