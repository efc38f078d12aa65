/*
 * Binds the blocks of a post being edited. Each PostInfo shows its text and a picture slot holding
 * an image, a video frame with a play icon, or an add-picture placeholder. Taps on the text, the
 * picture slot, the delete area and the ll_three area are all reported through ItemClick with a
 * type code. The add button opens and closes a small chooser whose two buttons report through
 * Add_click. The adapter keeps no edit state of its own beyond its callbacks and activity.
 */
package com.belrara.tuitui.modules.post.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.PostInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

public class EditPostAdapter extends BaseQuickAdapter<PostInfo,BaseViewHolder> {


    private ItemClick click;
    private Add_click add_click;
    private Activity activity;


    public EditPostAdapter(Activity activity, ItemClick itemClick,Add_click add_click) {
        super(R.layout.item_edit_post);
        this.activity = activity;
        this.click = itemClick;
        this.add_click = add_click;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostInfo item) {

        ImageView icon = helper.getView(R.id.video_icon);
        final TextView tv_content = helper.getView(R.id.add_word);
        tv_content.setText(item.getContent());
        // An image takes priority over a video frame, so an item with both shows the image without
        // the video icon.
        if (!StringUtils.isNullOrEmpty(item.getImg_show())) {
            icon.setVisibility(View.GONE);
            GlideUtil.setImage(activity,item.getImg_show(), helper.<ImageView>getView(R.id.add_pic),"");
        } else if (!StringUtils.isNullOrEmpty(item.getVideo_framepath())) { //视频
            icon.setVisibility(View.VISIBLE);
            GlideUtil.setImage(activity,item.getVideo_framepath(), helper.<ImageView>getView(R.id.add_pic),"");
        } else {
            icon.setVisibility(View.GONE);
            helper.<ImageView>getView(R.id.add_pic).setImageResource(R.drawable.add_pic);
        }

        // The codes follow the ItemClick javadoc: "1" carries the text currently on screen, and
        // the other codes send an empty word.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition is read at tap time so the index stays right after rows move;
                // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                click.click(helper.getAdapterPosition(), "1", tv_content.getText().toString());
            }
        });
        helper.getView(R.id.rl_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.click(helper.getAdapterPosition(), "2", "");
            }
        });

        final ImageView btn_delete = helper.getView(R.id.btn_delete);
        final ImageView btn_three = helper.getView(R.id.btn_three);
        RelativeLayout ll_delete = helper.getView(R.id.ll_delete);
        RelativeLayout ll_three = helper.getView(R.id.ll_three);

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.click(helper.getAdapterPosition(), "3", "");
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.click(helper.getAdapterPosition(), "4", "");
            }
        });

        final ImageView btn_add = helper.getView(R.id.btn_add);
        final RelativeLayout rl_choose_type = helper.getView(R.id.rl_choose_type);
        // The chooser is closed on each bind so that a recycled row does not appear with the panel
        // still open from its previous item.
        rl_choose_type.setVisibility(View.GONE);
        final TextView btn_icon = helper.getView(R.id.btn_icon);
        final TextView btn_word = helper.getView(R.id.btn_word);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rl_choose_type.getVisibility() == View.VISIBLE) {
                    rl_choose_type.setVisibility(View.GONE);
                } else {
                    rl_choose_type.setVisibility(View.VISIBLE);
                }

            }
        });

        // btn_icon reports "2" and btn_word reports "1", the same codes ItemClick uses for picture
        // and text, and each button closes the chooser after reporting.
        btn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                add_click.add(helper.getAdapterPosition(),"2");

                rl_choose_type.setVisibility(View.GONE);
            }
        });

        btn_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                add_click.add(helper.getAdapterPosition(),"1");
                rl_choose_type.setVisibility(View.GONE);
            }
        });

    }


    public interface ItemClick {

        /**
         *
         * @param type 1:文字  2:图片  3:删除  4:ll_three
         */
        void click(int position, String type, String word);
    }
    /**
     * Called with the row's position and the kind of block to add; where the new block goes
     * relative to that row is left to the implementer.
     */
    public interface Add_click{
        void add(int position,String type);
    }

}
