/*
 * Drives a channel-editing grid over a list the host owns. getItemViewType reads each Channel's
 * item type, headers and channels get separate holders, and the isEdit flag decides the header's
 * 编辑/完成 text, the delete marks and what a tap does. Taps retype a channel and ask the host to move
 * it relative to the recommend header found by recommendTitlePosition. Long presses enter edit
 * mode and start an ItemTouchHelper drag, which the channel holder shows by scaling.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.Channel;
import com.belrara.tuitui.util.OnChannelListener;
import com.belrara.tuitui.util.OnDragVHListener;

import java.util.List;

/**
 * 频道编辑。Item type 1 is the "我的频道" header (with the 编辑/完成 switch), 2 the "频道推荐"
 * header, 3 a channel of mine, 4 a recommended channel. The host owns the list and moves items in
 * it through OnChannelListener; this adapter only retypes an item before asking for the move.
 * Channels with channelType 1 are fixed: they neither move nor leave my channels.
 */
public class NewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list the host edits in its move callbacks; this adapter reads it and changes only
     * item types.
     */
    private List<Channel> mDatas;
    /**
     * Used only to start a drag from a long press.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnChannelListener onChannelListener;
    /**
     * Shared by all rows and changed only through setEdit, so the rows and the listener stay in
     * step.
     */
    private boolean isEdit = false;

    public NewAdapter(List<Channel> mDatas, ItemTouchHelper helper) {
        this.mDatas = mDatas;
        this.mItemTouchHelper = helper;
    }

    /**
     * Taps do nothing until this is called, because the click handler returns while the listener
     * is null.
     */
    public void OnChannelListener(OnChannelListener onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 2 use the title layout; every other type, including 3 and 4, gets the
        // channel layout.
        if (viewType == 1 || viewType == 2) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_newadapter_title, parent, false));
        }
        return new ChannelViewHolder(inflater.inflate(R.layout.item_newadapter_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Channel channel = mDatas.get(position);
        // The holder class, not the item type, picks the binding path; this matches because the
        // view type chose the holder.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.tv_channel_title.setText(channel.getChannelName());
            if (channel.getItemType() == 1) {
                titleHolder.tv_channel_edit.setVisibility(View.VISIBLE);
                titleHolder.tv_channel_edit.setText(isEdit ? "完成" : "编辑");
                titleHolder.tv_channel_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEdit(!isEdit);
                    }
                });
            } else {
                titleHolder.tv_channel_edit.setVisibility(View.GONE);
            }
            return;
        }
        final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        // Fixed channels show no delete mark, ignore taps in edit mode and refuse long presses.
        final boolean fixed = channel.getChannelType() == 1;
        channelHolder.tv_channel_name.setText(channel.getChannelName());
        channelHolder.tv_channel_del.setVisibility(isEdit && channel.getItemType() == 3 && !fixed ? View.VISIBLE : View.GONE);
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or
                // the data changed before the next layout, so such taps are ignored.
                int pos = channelHolder.getAdapterPosition();
                if (pos < 0 || onChannelListener == null) {
                    return;
                }
                if (channel.getItemType() == 3) {
                    if (!isEdit) {
                        //进入该频道
                        onChannelListener.onFinish(channel.getChannelName(), channel.getChannelId());
                    } else if (!fixed) {
                        //移到频道推荐的第一个
                        int end = recommendTitlePosition();
                        // The header index is taken before the move. With [我的频道, A, B, 频道推荐, C],
                        // tapping B at 2 in edit mode gives end 3, and the host moves B from 2 to
                        // 3, just past the header, as the first recommended channel.
                        channel.setItemtype(4);
                        onChannelListener.onMoveToOtherChannel(pos, end);
                        notifyItemChanged(end);
                    }
                } else if (channel.getItemType() == 4) {
                    //移到我的频道的最后
                    int end = recommendTitlePosition();
                    // In the same list, tapping C at 4 gives end 3, and the host moves C from 4 to
                    // 3, just before the header, as the last of my channels.
                    channel.setItemtype(3);
                    onChannelListener.onMoveToMyChannel(pos, end);
                    notifyItemChanged(end);
                }
            }
        });
        channelHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed on headers, recommended
                // channels and fixed channels.
                if (channel.getItemType() != 3 || fixed) {
                    return false;
                }
                if (!isEdit) {
                    // Edit mode comes on first so the delete marks show while the row is dragged.
                    setEdit(true);
                }
                mItemTouchHelper.startDrag(channelHolder);
                return true;
            }
        });
    }

    /**
     * Rebinds every row so the header text and all delete marks follow the new mode, then tells
     * the listener if one is set.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
        if (onChannelListener != null) {
            onChannelListener.onEditing(edit);
        }
    }

    /**
     * Returns the index of the first type-2 header. Without one it falls back to the last index,
     * which is -1 for an empty list.
     */
    private int recommendTitlePosition() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getItemType() == 2) {
                return i;
            }
        }
        return mDatas.size() - 1;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_channel_title;
        TextView tv_channel_edit;

        TitleViewHolder(View itemView) {
            super(itemView);
            tv_channel_title = itemView.findViewById(R.id.tv_channel_title);
            tv_channel_edit = itemView.findViewById(R.id.tv_channel_edit);
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView tv_channel_name;
        TextView tv_channel_del;

        ChannelViewHolder(View itemView) {
            super(itemView);
            tv_channel_name = itemView.findViewById(R.id.tv_channel_name);
            tv_channel_del = itemView.findViewById(R.id.tv_channel_del);
        }

        /**
         * Called through OnDragVHListener when a drag picks this row up: the row grows to 1.2
         * times its size, and onItemFinish brings it back to 1.0.
         */
        @Override
        public void onItemSelected() {
            itemView.setScaleX(1.2f);
            itemView.setScaleY(1.2f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
        }
    }
}
