/*
 * Binds a list of UserInfo records to list-view rows, one row per user showing avatar, nickname
 * and a recommendation count line. The constructor keeps its own reference to the list, and
 * getCount and getView both read that field, so setUserList changes what is counted and drawn.
 * Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.toolutil.GlideUtil;

import java.util.List;

public class InterestCircleAdapter extends ArrayAdapter<UserInfo> {

    List<UserInfo> userList;
    Activity mActivity;
    Context mContext;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException at
     * construction.
     */
    public InterestCircleAdapter(Context context, int textViewResourceId, List<UserInfo> objects) {
        super(context, textViewResourceId, objects);
        this.mActivity= (Activity) context;
        mContext=context;
        this.userList=objects;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    /**
     * Only the field is swapped. ArrayAdapter keeps the constructor's list, so the inherited
     * getItem still reads that one, and nothing here refreshes the view.
     */
    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // views are cached in a holder; later binds then skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_interest_circle_user_list, null);
            holder.nickname = convertView.findViewById(R.id.nickname);
            holder.rec_num = convertView.findViewById(R.id.rec_num);
            holder.push_text = convertView.findViewById(R.id.push_text);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.line=convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo userInfo=userList.get(position);
        GlideUtil.setImage(mContext,userInfo.getPic(),holder.avatar);
        holder.nickname.setText(userInfo.getNickname());
        // For rec_times 5 and attn_d_times 3 this shows "5推  3人感兴趣".
        holder.rec_num.setText(userInfo.getRec_times()+"推  "+userInfo.getAttn_d_times()+"人感兴趣");
        if(!TextUtils.isEmpty(userInfo.getTitle())) {
            holder.push_text.setText("最近推了:" + userInfo.getTitle());
            holder.push_text.setVisibility(View.GONE);
        }else {
            holder.push_text.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView nickname; //昵称
        TextView rec_num; //推荐数量
        ImageView line;
        TextView push_text; //推送信息
        CircleImageView avatar; //头像
    }


}
