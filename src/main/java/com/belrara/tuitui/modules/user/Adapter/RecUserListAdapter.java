/*
 * Binds UserInfo entries to rows of the item_rec_user_list layout, showing avatar, nickname,
 * recommend and interest counts, the latest posted title and a badge driven by the is_attn status.
 * Its getView borrows AttnUserListAdapter.ViewHolder, so both adapters depend on that holder's
 * fields matching the shared layout. getCount, getItem and getView read the adapter's own list
 * reference, which setUserList replaces. Unlike AttnUserListAdapter it leaves the divider view as
 * the layout or a recycled row left it.
 */
package com.belrara.tuitui.modules.user.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.view.CircleImageView;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;

import java.util.List;

public class RecUserListAdapter extends ArrayAdapter<UserInfo> {
    Context mContext;
    List<UserInfo> userList;
    Activity mActivity;
    public RecUserListAdapter(@NonNull Context context, int resource, @NonNull List<UserInfo> objects) {
        super(context, resource, objects);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity)context;
        mContext = context;
        this.userList = objects;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Nullable
    @Override
    public UserInfo getItem(int position) {
        return userList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The holder type is AttnUserListAdapter's; renaming or removing one of its fields breaks
        // this method too.
        AttnUserListAdapter.ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new AttnUserListAdapter.ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_rec_user_list, null);
            viewHolder.nickname = (TextView)convertView.findViewById(R.id.nickname);
            viewHolder.rec_num = (TextView)convertView.findViewById(R.id.rec_num);
            viewHolder.xqq_img = (ImageView)convertView.findViewById(R.id.xqq_img);
            viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            viewHolder.line =(ImageView)convertView.findViewById(R.id.line);
            viewHolder.push_text =(TextView)convertView.findViewById(R.id.push_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (AttnUserListAdapter.ViewHolder)convertView.getTag();
        }
        UserInfo userInfo = userList.get(position);
        GlideUtil.setImage(mContext, userInfo.getPic(), viewHolder.avatar, "");
        viewHolder.nickname.setText(userInfo.getNickname());
        // For rec_times 12 and attn_d_times 4 the text reads 12推  4人感兴趣.
        viewHolder.rec_num.setText(userInfo.getRec_times()+"推  "+userInfo.getAttn_d_times()+"人感兴趣");

        int status = userInfo.getIs_attn();
        LogUtil.e("userInfo:"+userInfo.toString());
        // A non-empty title is shown after the 最近推了: prefix; a null or empty one hides the line.
        if(!TextUtils.isEmpty(userInfo.getTitle())){
            viewHolder.push_text.setVisibility(View.VISIBLE);
            viewHolder.push_text.setText("最近推了:"+userInfo.getTitle());
        }
        else{
            viewHolder.push_text.setVisibility(View.GONE);
        }
        LogUtil.e("status:"+status);
        // Statuses 1 and 0 show and hide the badge; other values leave the recycled row's state.
        if(status==1){
            viewHolder.xqq_img.setVisibility(View.VISIBLE);
        }else if(status==0){
            viewHolder.xqq_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder{
        TextView  nickname,push_text,rec_num;
        ImageView xqq_img,line;
        CircleImageView avatar;
    }

}
