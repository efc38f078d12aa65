/*
 * Binds UserInfo entries to rows of the item_interest_circle_user_list layout, showing each user's
 * avatar, nickname and detail text. getCount, getItem and getView all read the adapter's own list
 * reference, so after setUserList the count, the items and the rows agree. Recycled rows carry
 * their looked-up child views in a ViewHolder stored as the row tag.
 */
package com.belrara.tuitui.modules.user.Adapter;

import android.app.Activity;
import android.content.Context;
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
import com.toolutil.StringUtils;

import java.util.List;

public class InterestCircleAdapter extends ArrayAdapter<UserInfo> {
    Context mContext;
    List<UserInfo> userList;
    Activity mActivity;
    public InterestCircleAdapter(@NonNull Context context, int resource, @NonNull List<UserInfo> objects) {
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

    /**
     * Reads the replaceable list rather than the one held by ArrayAdapter, so positions match
     * getCount.
     */
    @Nullable
    @Override
    public UserInfo getItem(int position) {
        return userList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views found once; later calls reuse them from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_interest_circle_user_list, null);
            viewHolder.nickname = (TextView)convertView.findViewById(R.id.nickname);
            viewHolder.rec_num = (TextView)convertView.findViewById(R.id.rec_num);
            viewHolder.push_text = (TextView)convertView.findViewById(R.id.push_text);
            viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            viewHolder.line =(ImageView)convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        UserInfo userInfo = userList.get(position);
        GlideUtil.setImage(mContext, userInfo.getPic(), viewHolder.avatar, "");
        viewHolder.nickname.setText(userInfo.getNickname());

        // A null or empty detail hides the line; otherwise it is shown and filled, which is needed
        // both ways since the row may be recycled.
        if(StringUtils.isNullOrEmpty(userInfo.getDetail())){
            viewHolder.rec_num.setVisibility(View.GONE);
        }else {
            viewHolder.rec_num.setVisibility(View.VISIBLE);
            viewHolder.rec_num.setText(userInfo.getDetail());
        }

        return convertView;
    }

    public static class ViewHolder{
         TextView  nickname,push_text,rec_num;
         ImageView line;
         CircleImageView avatar;
    }

}
