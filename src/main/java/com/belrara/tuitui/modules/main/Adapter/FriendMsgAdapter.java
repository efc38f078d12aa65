/*
 * Binds group-invitation messages into rows built from item_friendmsg. Each row names the inviter,
 * and is_accept sets the action button's text, colours and click handler. A tap on the join button
 * goes back to the host through AddCLick, and the host does the joining.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.FriendMsgInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 好友消息：好友邀请加入群聊。is_accept 0 shows "加入", 1 joined, 3 the group is full.
 */
public class FriendMsgAdapter extends BaseQuickAdapter<FriendMsgInfo, BaseViewHolder> {

    private AddCLick addCLick;

    public interface AddCLick {
        void addClick(int pos, FriendMsgInfo item);
    }

    public FriendMsgAdapter(AddCLick addCLick) {
        super(R.layout.item_friendmsg);
        this.addCLick = addCLick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FriendMsgInfo item) {
        helper.setText(R.id.tv_friendmsg_content, item.getPname() + " 邀请你加入群聊");
        TextView tv_add = helper.getView(R.id.tv_friendmsg_add);
        // Rows are recycled, so the listener left by a previously bound join row is dropped first;
        // only the join branch sets a new one, which leaves joined and full rows untappable.
        tv_add.setOnClickListener(null);
        if (item.getIs_accept() == 1) {
            tv_add.setText("已加入");
            tv_add.setTextColor(Color.parseColor("#969696"));
            tv_add.setBackgroundColor(Color.TRANSPARENT);
        } else if (item.getIs_accept() == 3) {
            tv_add.setText("群已满");
            tv_add.setTextColor(Color.parseColor("#969696"));
            tv_add.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tv_add.setText("加入");
            tv_add.setTextColor(Color.WHITE);
            tv_add.setBackgroundColor(Color.parseColor("#F7514D"));
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder position counts header views, so subtracting getHeaderLayoutCount
                    // gives the item's index in the data list; with one header, the row at adapter
                    // position 3 reports 2.
                    addCLick.addClick(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
                }
            });
        }
    }
}
