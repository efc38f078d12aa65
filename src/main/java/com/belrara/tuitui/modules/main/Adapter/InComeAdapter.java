/*
 * Binds the rows of a configurable list of InComeInfo entries: icon, name and coin value, a footer
 * view on the last row, a divider pair and a clickable body chosen by is_black, and a red point.
 * The red point comes from a SpUtils preference for id 50005, from that preference or is_new for
 * 50006, and from is_new for every other id. A click first passes the shared isFastClick throttle.
 * It then routes by id to an activity, clearing the matching preference and posting an EventBus
 * event for the red-point ids, or opens the item's url in NewWebActivity if it has one.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.InComeInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.home.activity.MessageActivity;
import com.belrara.tuitui.modules.main.activity.SystemMsgActivity;
import com.belrara.tuitui.modules.me.activity.MineWalletActivity;
import com.belrara.tuitui.modules.me.activity.MineZanListActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class InComeAdapter extends BaseQuickAdapter<InComeInfo, BaseViewHolder> {
    /**
     * Time of the last accepted click in milliseconds, shared by all rows; it starts at 0, so the
     * first click passes.
     */
    private long lastClickTime;

    public InComeAdapter() {
        super(R.layout.item_incomefragment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InComeInfo item) {
        // Subtracting the header count turns the adapter position into a data index. With 1 header
        // and 5 items, position 5 gives index 4, the last one, so only that row shows view_footer;
        // setGone with true shows the view.
        if(helper.getAdapterPosition()-getHeaderLayoutCount()==getData().size()-1){
            helper.setGone(R.id.view_footer, true);
        }else{
            helper.setGone(R.id.view_footer, false);
        }
        // An is_black of 1 shows the long divider and hides both the short divider and the
        // clickable home_re body; any other value does the reverse.
        if (item.getIs_black() == 1) {
            helper.setGone(R.id.view_long,true);
            helper.setGone(R.id.view_short,false);
            helper.setGone(R.id.home_re,false);
        } else {
            helper.setGone(R.id.view_long,false);
            helper.setGone(R.id.view_short,true);
            helper.setGone(R.id.home_re,true);
        }
        ImageView home_img = helper.getView(R.id.home_img);
        GlideUtil.setImage(mContext, item.getImg(), home_img, "");
        helper.setText(R.id.home_text, item.getName());
        helper.setText(R.id.income_number, item.getCoin());
        //判断是否显示小红点
        if (item.getId()== 50005) {
            if (SpUtils.getInstance(mContext).getKeyBoolean("ishasnewversion", false)) {
                helper.setGone(R.id.red_point,true);
            } else {
                helper.setGone(R.id.red_point,false);
            }
        } else if (item.getId()== 50006) {
            // For 50006 the point shows when the stored is_show_msg_red flag is set or when is_new
            // is 1.
            if (SpUtils.getInstance(mContext).getKeyBoolean("is_show_msg_red", false)) {
                helper.setGone(R.id.red_point,true);
            } else if (item.getIs_new() == 1) {
                helper.setGone(R.id.red_point,true);
            } else {
                helper.setGone(R.id.red_point,false);
            }
        } else {
            if (item.getIs_new() == 1) {
                helper.setGone(R.id.red_point,true);
            } else {
                helper.setGone(R.id.red_point,false);
            }
        }
        helper.setOnClickListener(R.id.home_re, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle runs before dispatch, so any click starts a new 3 second window,
                // even one on an item that ends up doing nothing.
                if (isFastClick()) {
                    return;
                }
                if (item.getId() == 50002) {
                    Intent intent = new Intent(mContext, MineWalletActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 50005) {
                    helper.setGone(R.id.red_point,false);
                    SpUtils.getInstance(mContext).putKeyBoolean("ishasnewversion", false);
                    EventBus.getDefault().postSticky(new RefreshEvent("1"));
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 50006) {
                    helper.setGone(R.id.red_point,false);
                    SpUtils.getInstance(mContext).putKeyBoolean("is_show_msg_red", false);
                    EventBus.getDefault().post(new RefreshEvent.showRedPoint(4,2));
                    Intent intent = new Intent(mContext, MessageActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 50003) {
                    // Only the in-memory item is changed; the red point on this row hides at its
                    // next bind.
                    item.setIs_new(0);
                    EventBus.getDefault().post(new RefreshEvent.showRedPoint(4,2));
                    Intent intent = new Intent(mContext, SystemMsgActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 50007) {
                    Intent intent = new Intent(mContext, MineZanListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    if (!StringUtils.isNullOrEmpty(item.getUrl())) {
                        Intent intent = new Intent(mContext, NewWebActivity.class);
                        intent.putExtra("urlString", item.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // A click at t=10000 is accepted and stored. One at 11000 comes 1000 ms later and is
        // rejected without updating the time. One at 13000 comes exactly 3000 ms later and is
        // accepted.
        if (currentTime - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
