/*
 * Shows share and action channels. Each ShareChannelBean supplies the label and an id that selects
 * a fixed icon. A BindViewHolder can also be stored and read back through the getter and setter.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timmy.tdialog.base.BindViewHolder;

public class ShowShareAdapter extends BaseQuickAdapter<ShareChannelBean, BaseViewHolder> {
    /**
     * Public and also exposed by a getter and setter; it holds whatever dialog view holder a
     * caller stores here.
     */
    public BindViewHolder bindViewHolder;
    public ShowShareAdapter() {
        super(R.layout.item_show_share);
    }

    public BindViewHolder getBindViewHolder() {
        return bindViewHolder;
    }

    public void setBindViewHolder(BindViewHolder bindViewHolder) {
        this.bindViewHolder = bindViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareChannelBean bean) {
        ImageView imgIcon = baseViewHolder.getView(R.id.img_share);
        TextView tvShareName = baseViewHolder.getView(R.id.tv_share);

        tvShareName.setText(bean.getChannel_name());
        // Ids 1 to 7 and 9 each map to one drawable. Any other id, 8 included, leaves the
        // ImageView with the image it already had, which on a recycled row is the previous
        // channel's icon.
        switch (bean.getId()) {
            case 1:
                imgIcon.setImageResource(R.drawable.share_qy);
                break;
            case 2:  //微信
                imgIcon.setImageResource(R.drawable.share_wx);
                break;
            case 3:  //朋友圈
                imgIcon.setImageResource(R.drawable.share_circle);
                break;
            case 4:  //qq
                imgIcon.setImageResource(R.drawable.share_qq);
                break;
            case 5:  //Qzone
                imgIcon.setImageResource(R.drawable.share_qzone);
                break;
            case 6:  //举报
                imgIcon.setImageResource(R.drawable.jubao);
                break;
            case 7:   // 拉黑
                imgIcon.setImageResource(R.drawable.black);
                break;
            case 9:   // 保存到相册
                imgIcon.setImageResource(R.drawable.save_album);
                break;
        }
    }
}
