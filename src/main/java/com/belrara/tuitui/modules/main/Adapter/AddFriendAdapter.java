/*
 * Binds AddUserConfig items to item_add_friend rows: title and contents go to two TextViews, and
 * the icon is found by building a drawable name from the item id and looking it up by reflection
 * on R.drawable.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.AddUserConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;

public class AddFriendAdapter extends BaseQuickAdapter<AddUserConfig, com.chad.library.adapter.base.BaseViewHolder> {


    public AddFriendAdapter() {
        super(R.layout.item_add_friend);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, AddUserConfig item) {
        TextView tv_format = helper.getView(R.id.tv_add_friend);
        ImageView img_format = helper.getView(R.id.img_add_friend);
        TextView tv_format_content = helper.getView(R.id.tv_add_friend_content);
        tv_format.setText(item.getTitle());
        tv_format_content.setText(item.getContents());
        // Item id 3, for example, looks up the drawable field addfriend_3.
        getImageByReflect( img_format,"addfriend_"+ item.getId());
    }
    /**
     * If no drawable has that name, getField throws, the exception is caught, and all_purpose
     * is shown. all_purpose is also used when the field exists but its value is not
     * positive.
     */
    private void getImageByReflect(ImageView mImageView,String picrUrl){
        Field field ;
        int res = 0;
        try {
            // getField sees only public fields, and R.drawable constants are public static ints.
            field = R.drawable.class.getField(picrUrl);
            // For a static field, the object passed to getInt is ignored, so passing field itself
            // works.
            if (field!=null&&field.getInt(field)>0){
                res = field.getInt(field);
                mImageView.setImageResource(res);
                }else{
                mImageView.setImageResource(R.drawable.all_purpose);
            }
        } catch (Exception e) {
            mImageView.setImageResource(R.drawable.all_purpose);
        }
    }
}
