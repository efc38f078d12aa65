/*
 * Binds one group row per GroupInfo: the group's picture data goes to a JImageLoader that draws
 * into group_pic, and the name goes to group_name.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.abbott.mutiimgloader.call.MergeCallBack;
import com.abbott.mutiimgloader.qq.QqMerge;
import com.abbott.mutiimgloader.util.JImageLoader;
import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GroupInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupListAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    private JImageLoader imageLoader;
    private MergeCallBack mergeCallBack;

    public GroupListAdapter(Activity activity) {
        super(R.layout.item_grouplist);
        // One loader and one merge callback are made here and shared by every row; user_default is
        // set as the loader's default picture.
        imageLoader =  new JImageLoader(activity);
        imageLoader.configDefaultPic(R.drawable.user_default);
        mergeCallBack = new QqMerge();
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupInfo item) {
        ImageView userHead = helper.getView(R.id.group_pic);
        imageLoader.displayImages(item.getPic(), userHead, mergeCallBack);
        helper.setText(R.id.group_name, item.getName());
    }
}
