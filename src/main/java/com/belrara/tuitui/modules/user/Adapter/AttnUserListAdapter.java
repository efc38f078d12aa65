/*
 * Binds UserInfo entries to rows of the item_rec_user_list layout for a list view. The adapter
 * keeps its own reference to the list it was given, and getCount and getView both read that
 * reference, so setUserList changes what is shown once the view is told the data changed. getView
 * reuses recycled rows through a ViewHolder stored in the row's tag. On each call it resets the
 * avatar, name, counts, divider and recent-post text for the item at that position.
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

public class AttnUserListAdapter extends ArrayAdapter<UserInfo> {
    Context mContext;
    List<UserInfo> userList;
    Activity mActivity;
    public AttnUserListAdapter(@NonNull Context context, int resource, @NonNull List<UserInfo> objects) {
        super(context, resource, objects);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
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

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up its child views once; a recycled row
        // gets them back from its tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_rec_user_list, null);
            viewHolder.nickname = (TextView)convertView.findViewById(R.id.nickname);
            viewHolder.rec_num = (TextView)convertView.findViewById(R.id.rec_num);
            viewHolder.xqq_img = (ImageView)convertView.findViewById(R.id.xqq_img);
            viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            viewHolder.line =(ImageView)convertView.findViewById(R.id.line);
            viewHolder.push_text =(TextView)convertView.findViewById(R.id.push_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        UserInfo userInfo = userList.get(position);
        GlideUtil.setImage(mContext, userInfo.getPic(), viewHolder.avatar, "");
        viewHolder.nickname.setText(userInfo.getNickname());
        // For rec_times 3 and attn_d_times 5 this shows 3推  5人感兴趣.
        viewHolder.rec_num.setText(userInfo.getRec_times()+"推  "+userInfo.getAttn_d_times()+"人感兴趣");
        // The divider is hidden above the first row only; both branches are needed because a
        // recycled row may arrive with either state.
        if(position == 0){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        int status = userInfo.getIs_attn();
        LogUtil.e("userInfo:"+userInfo.toString());
        if(!TextUtils.isEmpty(userInfo.getTitle())){
            viewHolder.push_text.setVisibility(View.VISIBLE);
            viewHolder.push_text.setText("最近推了:"+userInfo.getTitle());
        }
        else{
            viewHolder.push_text.setVisibility(View.GONE);
        }
        LogUtil.e("status:"+status);
        // Only status 1 shows the badge and 0 hides it; any other value leaves its visibility as
        // the recycled row had it.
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
