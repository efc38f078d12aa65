/*
 * Binds the rows of the configurable personal menu from ConfigureInfo items and routes taps on
 * them. In convert, is_blank decides whether a row is a clickable entry with an icon and a short
 * divider, or a collapsed spacer showing only the long divider. The icon is found by reflection
 * from the item's img name, and the red point comes from is_new for id 20007 or from the stored
 * ishasnewversion flag for 20009. A tap on a type 2 row goes to its to_url, through the share
 * callback for 20004 or NewWebActivity otherwise; other rows switch on id to start activities,
 * call ShareClick or call ScanListener. Every handled tap first passes isFastClick, which all rows
 * share.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ConfigureInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.SystemMsgActivity;
import com.belrara.tuitui.modules.me.activity.InputInviteCodeActivity;
import com.belrara.tuitui.modules.me.activity.MineWalletActivity;
import com.belrara.tuitui.modules.me.activity.NewUserTaskActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;
import com.belrara.tuitui.modules.post.activity.ArticleManagerActivity;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.SpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineAdapter extends BaseQuickAdapter<ConfigureInfo, BaseViewHolder> {
    /**
     * Used for the 20004 rows and invoked directly there, so a null here would throw on those
     * taps.
     */
    private ShareClick shareClick;
    /**
     * A list kept apart from the adapter's data; convert only reads it, by adapter position, to
     * decide the short divider, and it may be null.
     */
    private List<ConfigureInfo> infos;
    private long lastClickTime;
    /**
     * Called for the 20015 row; with a null listener that tap does nothing except start the
     * throttle window.
     */
    public ScanListener listener;
    public MineAdapter(List<ConfigureInfo> infos, ShareClick shareClick,ScanListener listener) {
        super(R.layout.item_fragment_mine);
        this.infos = infos;
        this.shareClick = shareClick;
        this.listener=listener;
    }

    /**
     * Returns a new empty list when infos is null; that list isn't stored, so adding to it leaves
     * infos null.
     */
    public List<ConfigureInfo> getInfos() {
        if (infos == null) {
            return new ArrayList<ConfigureInfo>();
        }
        return infos;
    }

    /**
     * Replaces only the list consulted for dividers; the rows shown still come from the adapter's
     * own data.
     */
    public void setInfos(List<ConfigureInfo> infos) {
        this.infos = infos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfigureInfo item) {
        RelativeLayout re_mine = helper.getView(R.id.home_re);
        ImageView xiao_head = helper.getView(R.id.home_img);
        final ImageView red_point = helper.getView(R.id.red_point);
        TextView xiao_name = helper.getView(R.id.home_text);
        View view_short = helper.getView(R.id.view_short);//短线
        View view_long = helper.getView(R.id.view_long);//长线
        TextView tv_extend_two = helper.getView(R.id.tv_extend_two);
        TextView item_add_num = helper.getView(R.id.item_add_num);
        // A row shows view_footer when its adapter position minus the header count equals the last
        // data index; with 2 headers and 3 items, only position 4 shows it.
        if(helper.getAdapterPosition()-getHeaderLayoutCount()==getData().size()-1){
            helper.setGone(R.id.view_footer, true);
        }else{
            helper.setGone(R.id.view_footer, false);
        }
        if (item.getIs_blank() == 1) {
            re_mine.setVisibility(View.VISIBLE);
            // The short divider is decided from infos at the holder's adapter position, not from
            // item; if infos is null or has no entry at that position, the divider is hidden.
            if (infos != null && infos.size() > helper.getAdapterPosition()) {
                if (infos.get(helper.getAdapterPosition()).getIs_blank() == 1) {
                    view_short.setVisibility(View.VISIBLE);
                } else {
                    view_short.setVisibility(View.GONE);
                }
            } else {
                view_short.setVisibility(View.GONE);
            }

            // Only rows with is_blank 1 keep home_re visible, so only they can receive the click
            // listener set below.
            view_long.setVisibility(View.GONE);
        } else {
            re_mine.setVisibility(View.GONE);
            view_short.setVisibility(View.GONE);
            view_long.setVisibility(View.VISIBLE);
        }
        xiao_name.setText(item.getName());
        if (item.getIs_blank() == 1) {
            xiao_head.setVisibility(View.VISIBLE);
            // The drawable name is mine_ plus img; an img of wallet looks up
            // R.drawable.mine_wallet.
            getImageByReflect(xiao_head, "mine_" + item.getImg());
        } else {
            xiao_head.setVisibility(View.GONE);
        }
        // Binding itself writes ishasnewmsg and, when is_new is 1, posts a sticky RefreshEvent, so
        // every rebind of the 20007 row repeats this.
        if (item.getId() == 20007) {
            if (item.getIs_new() == 1) {
                SpUtils.getInstance(mContext).putKeyBoolean("ishasnewmsg", true);
                EventBus.getDefault().postSticky(new RefreshEvent("1"));
                red_point.setVisibility(View.VISIBLE);
            } else {
                SpUtils.getInstance(mContext).putKeyBoolean("ishasnewmsg", false);
                red_point.setVisibility(View.GONE);
            }
        } else if (item.getId() == 20009) {
            if (SpUtils.getInstance(mContext).getKeyBoolean("ishasnewversion", false)) {
                red_point.setVisibility(View.VISIBLE);
            } else {
                red_point.setVisibility(View.GONE);
            }
        } else {
            red_point.setVisibility(View.GONE);
        }
        re_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with is_blank 2 ignore taps before the throttle is touched; other values go
                // on to dispatch.
                if (item.getIs_blank() == 2) {
                    return;
                }
                // For type 2 the id only separates sharing from opening the web page; the id-based
                // switch below is not reached.
                if (item.getType() == 2) {//链接处理
                    if (item.getId() == 20004) {
                        if (isFastClick()) {
                            return;
                        }
                        shareClick.share(item.getTo_url());

                    } else {
                        if (isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, NewWebActivity.class);
                        intent.putExtra("urlString", item.getTo_url());
                        mContext.startActivity(intent);
                    }
                } else {
                    // Ids not listed here fall through without calling isFastClick, so they leave
                    // the throttle window untouched.
                    switch (item.getId()) {
                        case 20001://个人主页
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent(mContext, UserRecActivity.class);
                            // The uid is read from the stored preference through the application
                            // instance and passed as userUid; it is an empty string if none is
                            // saved.
                            intent.putExtra("userUid", "" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
                            mContext.startActivity(intent);
                            break;
                        case 20002://钱包
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent2 = new Intent(mContext, MineWalletActivity.class);
                            mContext.startActivity(intent2);
                            break;
                        case 20004://邀请好友
                            if (isFastClick()) {
                                return;
                            }
                            shareClick.share(item.getTo_url());
                            break;
                        case 20007://我的消息
                            if (isFastClick()) {
                                return;
                            }
                            // The point is hidden and the flag cleared before the activity starts,
                            // and the event is posted sticky so a subscriber that registers later
                            // still receives it.
                            red_point.setVisibility(View.GONE);
                            SpUtils.getInstance(mContext).putKeyBoolean("ishasnewmsg", false);
                            EventBus.getDefault().postSticky(new RefreshEvent("1"));
                            Intent intent4 = new Intent(mContext, SystemMsgActivity.class);
                            mContext.startActivity(intent4);
                            break;
                        case 20009://设置
                            if (isFastClick()) {
                                return;
                            }
                            red_point.setVisibility(View.GONE);
                            SpUtils.getInstance(mContext).putKeyBoolean("ishasnewversion", false);
                            EventBus.getDefault().postSticky(new RefreshEvent("1"));
                            Intent intent5 = new Intent(mContext, SettingActivity.class);
                            mContext.startActivity(intent5);
                            break;
                        case 20011://发帖
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent7 = new Intent(mContext, EditPostActivity.class);
                            mContext.startActivity(intent7);
                            break;
                        case 20012://文章管理
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent6 = new Intent(mContext, ArticleManagerActivity.class);
                            mContext.startActivity(intent6);
                            break;
                        case 20013://新手任务
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent8 = new Intent(mContext, NewUserTaskActivity.class);
                            mContext.startActivity(intent8);
                            break;
                        case 20015://扫一扫
                            if (isFastClick()) {
                                return;
                            }
                            if(listener!=null){
                                listener.scan();
                            }
                            break;
                        case 20016://输入邀请码
                            if (isFastClick()) {
                                return;
                            }
                            Intent intent10 = new Intent(mContext, InputInviteCodeActivity.class);
                            mContext.startActivity(intent10);
                            break;
                    }
                }
            }
        });

    }

    /**
     * Looks a drawable up by field name. A name with no matching field throws and is caught, and
     * falls back to all_purpose. A value of 0 or less falls back to all_purpose.
     */
    private void getImageByReflect(ImageView facerIv, String imageName) {
        try {
            // getInt ignores its object argument for a static field such as an R.drawable id, so
            // passing the Field itself still reads the id.
            Field field = R.drawable.class.getField(imageName);
            if (field != null && field.getInt(field) > 0) {
                facerIv.setImageResource(field.getInt(field));
            } else {
                facerIv.setImageResource(R.drawable.all_purpose);
            }
        } catch (Exception e) {
            facerIv.setImageResource(R.drawable.all_purpose);
        }
    }

    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The window is 1500 ms: a tap at t=5000 is accepted, one at 6000 is rejected without
        // moving the window, and one at 6500 is accepted.
        if (currentTime - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Implemented by the owner, which receives the to_url string of the invite rows.
     */
    public interface ShareClick {
        void share(String content);
    }

    /**
     * Called for the 20015 row; what scan() does is left to the implementer.
     */
    public interface ScanListener{
        void scan();
    }
}
