/*
 * Binds SysMsgInfo entries into item_systemmsg rows by copying the title, content and display time
 * into three text views, with no branching.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SystemMsgAdapter extends BaseQuickAdapter<SysMsgInfo,BaseViewHolder> {

    public SystemMsgAdapter(){
        super(R.layout.item_systemmsg);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SysMsgInfo sysMsgInfo) {
        TextView msg_content = baseViewHolder.getView(R.id.msg_content);
        TextView msg_title = baseViewHolder.getView(R.id.msg_title);
        TextView msg_time = baseViewHolder.getView(R.id.msg_time);
        msg_title.setText(sysMsgInfo.getTitle());
        msg_content.setText(sysMsgInfo.getContent());
        // Concatenating with an empty string turns show_time into a String. If the getter returns
        // an int, this keeps setText from reading it as a resource id.
        msg_time.setText(""+sysMsgInfo.getShow_time());
    }
}
