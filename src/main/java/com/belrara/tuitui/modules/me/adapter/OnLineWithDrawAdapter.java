/*
 * Renders the selectable withdrawal amounts for a ListView-style BaseMVPAdapter. getView reuses
 * rows through a ViewHolder tag. It writes each amount with the unit text after it, shows the
 * description only when it is non-empty, and picks one of four backgrounds from the item's
 * selected flag and whether its id is 1. A tap only hands the row position to WithDrawItemClick. A
 * background changes only when getView runs again after the item's isSelected value has changed.
 * The class also supplies a MePresenter and implements MeView, with every view callback empty.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.bean.AllowWithDrawInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 可提现额度列表
 */
public class OnLineWithDrawAdapter extends BaseMVPAdapter<MeView, MePresenter, AllowWithDrawInfo> implements MeView {
    /**
     * Invoked on every tap without a null check, so the constructor must be given a listener.
     */
    WithDrawItemClick itemClick;//点击选择可提现的额度

    public interface WithDrawItemClick {
        /**
         * Receives the position in allowWithDrawInfos of the tapped row.
         */
        void ChooseClick(int position);
    }

    private Context mContext;
    /**
     * getView reads items from this reference, the same list object that is also handed to the
     * base class.
     */
    private List<AllowWithDrawInfo> allowWithDrawInfos;
    /**
     * Appended after every amount, for example money 10 with unit 元 shows 10元; while it is still
     * null, string concatenation appends the text null instead.
     */
    private String unit;

    public void setUnit(String unit) {
        // Call before the rows are drawn, or call it and then have the list redraw so the new unit
        // appears.
        this.unit = unit;
    }

    public OnLineWithDrawAdapter(Context mContext, int layoutId, List<AllowWithDrawInfo> allowWithDrawInfos, WithDrawItemClick itemClick) {
        super(mContext, layoutId, allowWithDrawInfos);
        this.mContext = mContext;
        this.allowWithDrawInfos = allowWithDrawInfos;
        this.itemClick = itemClick;
    }

    /**
     * Caches the three child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_onlinewith;
        TextView tv_desc;
        LinearLayout ll_withdrawbg;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated with no parent and its
        // holder is stored as the tag; otherwise the stored holder is read back.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_allow_withdraw, null);
            holder.tv_onlinewith = view.findViewById(R.id.tv_withdraw);
            holder.tv_desc = view.findViewById(R.id.tv_desc);
            holder.ll_withdrawbg = view.findViewById(R.id.ll_withdrawbg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AllowWithDrawInfo info = allowWithDrawInfos.get(position);
        // For a null entry the recycled row keeps its previous text and background, but the click
        // listener is still set below.
        if (info != null) {
            holder.tv_onlinewith.setText(info.getMoney() + unit);
            // An empty or null description hides the line with GONE, so it takes no space; it is
            // shown again on reuse when text is present.
            if(StringUtils.isNullOrEmpty(info.getDesc())){
                holder.tv_desc.setVisibility(View.GONE);
            }else {
                holder.tv_desc.setVisibility(View.VISIBLE);
                holder.tv_desc.setText(info.getDesc());
            }
            // The id 1 entry gets the newuser backgrounds and every other id gets the generic
            // ones; the selected flag chooses between the selected and unselected version of each.
            if (info.isSelected()) {//是否选中标记
                if (info.getId() == 1) {
                    holder.ll_withdrawbg.setBackground(mContext.getResources().getDrawable(R.drawable.newuser_selected));
                } else {
                    holder.ll_withdrawbg.setBackground(mContext.getResources().getDrawable(R.drawable.selected_bg));
                }
            } else {
                if (info.getId() == 1) {
                    holder.ll_withdrawbg.setBackground(mContext.getResources().getDrawable(R.drawable.newuser_only));
                } else {
                    holder.ll_withdrawbg.setBackground(mContext.getResources().getDrawable(R.drawable.d8d8d8_4dp));
                }

            }
        }
        // The listener is replaced on each getView so a recycled row reports its current position,
        // not the one it was first built for.
        holder.ll_withdrawbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.ChooseClick(position);
            }
        });
        return view;
    }

    @Override
    public MePresenter initPresenter() {
        // Supplies the presenter; this adapter is also the MeView it reports to.
        return new MePresenter();
    }

    /**
     * Every MeView callback in this adapter is a no-op, down to the end of the class.
     */
    @Override
    public void succPushReCommend(String id, int pos, String likenum, String commentnum) {

    }

    @Override
    public void succLogout(JSONObject jsonObject) {

    }

    @Override
    public void succUpdateNickName(JSONObject jsonObject) {

    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {

    }

    @Override
    public void succGetVersion(JSONObject jsonObject) {

    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {

    }

    @Override
    public void succAddCircleComments(String id, CmtlistInfo commentBean) {

    }

    @Override
    public void succUploadImage(JSONObject jsonObject, String imagefrom) {

    }

    @Override
    public void succPushStatusUpdate(int details_id) {

    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }

    @Override
    public void succGetCode(JSONObject jsonObject) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succGetZanList(boolean iflistNoData, List<ArticleInfo> articleInfos, int currentPos) {

    }

    @Override
    public void succBindWx(String phonenum, String wx_id) {

    }

    @Override
    public void succWithDraw(String phonenum, JSONObject response) {

    }

    @Override
    public void succgetUserChannelNum(String user_id, int like_num) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int code, String desc) {

    }

    @Override
    public void onError(int requestTaskId) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void succGetBlackList(boolean iflistNoData, List<UserInfo> userInfos) {

    }

    @Override
    public void succgetInvite(int callCode, String inviteCode) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject, int channel) {

    }

    @Override
    public void succGetShareInfo(String shareTitle, String shareContent, String shareIcon, String shareLink) {

    }

    @Override
    public void succwithDrawCheckSms(String phonenum) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> reportInfos) {

    }

    /**------------------------------------任务列表---------------------------------*/
    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {

    }

    @Override
    public void succNewBitTaskUpdate(int pos, int type, String status_info, int newStatus) {

    }
    /**------------------------------------我的->提现页面---------------------------------*/
    @Override
    public void succwalletWithDrawPage(JSONObject jsonObject) {

    }

    @Override
    public void succGetUserWallet(String useable_money, String frozen_money, String total_money, String phone_show, String bank_show, String wallet, int no_password, String password_tips) {

    }

    @Override
    public void succGetWalletFlowList(boolean iflistNoData, List<ParticularsInfo> particularsInfos) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int userInviteCode, String tips) {

    }
}
