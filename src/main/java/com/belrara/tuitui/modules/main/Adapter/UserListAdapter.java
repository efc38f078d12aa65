/*
 * Shows a selectable list of GroupUserInfo members, each row with a checkbox, avatar, nickname and
 * optional detail. A row counts as checked when the user's own flag is set or its uid, as a
 * string, is a key in the chosen map. Tapping a row toggles the checkbox and the flag, then
 * reports onCheck with true. Every bind reports onCheck with false, so the listener sees each row
 * as it is shown. Invited users are greyed out and ignore taps.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<GroupUserInfo> list = new ArrayList<>();
    /**
     * Keys are uid values written as strings. setChooedList swaps in the caller's map rather than
     * filling this one.
     */
    private HashMap<String, GroupUserInfo> choosedList = new HashMap<>();
    public void setChooedList(HashMap<String, GroupUserInfo> choosedList){
        this.choosedList = choosedList;
    }
    private int type;
    public UserListAdapter(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference, so later addData and remove calls change that same list.
     */
    public void setData(List<GroupUserInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GroupUserInfo> getData() {
        return list;
    }

    public void addData(List<GroupUserInfo> lists) {
        if (lists != null && lists.size() > 0) {
            list.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void remove(GroupUserInfo object) {
        remove(this.list.indexOf(object));
    }

    public void remove(int position) {
        this.list.remove(position);
        this.notifyItemRemoved(position);
        // Rows from the removed position onward are refreshed so they rebind with their shifted
        // positions.
        this.notifyItemRangeChanged(position, list.size());
    }

    /**
     * Finds the row by uid and refreshes it. The lookup also clears the stored user's checked
     * flag, so the row redraws unchecked unless its uid is in the chosen map.
     */
    public void notifyItemChanged(GroupUserInfo user) {
        int position = getPoistionById(user);
        if (position > -1) {
            notifyItemChanged(position);
        }
    }
    private int getPoistionById(GroupUserInfo user){

        for (int i = 0; i < list.size(); i++) {
            GroupUserInfo userInfo = list.get(i);
            if(userInfo.getUid() == user.getUid()){
                userInfo.setChecked(false);
                return i;
            }
        }
        return -1;

    }

    private boolean nomoredata = false;

    public void setNomoreData(boolean nomoredata) {
        this.nomoredata = nomoredata;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choosegroupuser, viewGroup, false);
        return new BaseViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GroupUserInfo user = list.get(position);
        // A user present only in the chosen map still shows as checked even though its own flag is
        // false.
        holder.setText(R.id.nickname, user.getNickname()).setText(R.id.detail, user.getDetail()).setChecked(R.id.check,user.isChecked()||choosedList.containsKey(""+user.getUid()));
        if (StringUtils.isNullOrEmpty(user.getDetail())) {
            holder.setVisible(R.id.detail, false);
        } else {
            holder.setVisible(R.id.detail, true);
        }
        GlideUtil.setImage(holder.itemView.getContext(), user.getPic(), (ImageView) holder.findViewById(R.id.avatar), "");
        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.check);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(user.getIs_invite() == 1){
                    return;
                }
                // Toggling reads the checkbox, not the user's flag, so a row checked through the
                // chosen map becomes unchecked on the first tap.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    user.setChecked(false);

                } else {
                    checkBox.setChecked(true);
                    user.setChecked(true);
                }
                if(mOnCheckListener!=null) {
                    mOnCheckListener.onCheck(user, true);
                }

            }
        });
        if(user.getIs_invite()==1){
            holder.setVisible(R.id.view_hui,true);
        }else{
            holder.setVisible(R.id.view_hui,false);
        }
        // The checkbox ignores direct taps, so all toggling goes through the row listener above.
        checkBox.setClickable(false);
        if(type==1) {

            // For type 1, the footer shows only on the last row and only after
            // setNomoreData(true). Other types always hide it.
            if (position == getData().size() - 1 && nomoredata) {
                holder.setVisible(R.id.footerview, true);
            } else {
                holder.setVisible(R.id.footerview, false);
            }
        }else{
                holder.setVisible(R.id.footerview, false);
        }

        // This runs on every bind with false, so the listener must treat it as a display notice
        // and not as a user tap.
        if(mOnCheckListener!=null) {
            mOnCheckListener.onCheck(user, false);
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }
    OnCheckListener mOnCheckListener;
    public void setOnCheckListener(OnCheckListener mOnCheckListener){
        this.mOnCheckListener = mOnCheckListener;
    }
    public interface OnCheckListener{
        void onCheck(GroupUserInfo user, boolean isClicke);
    }
}
