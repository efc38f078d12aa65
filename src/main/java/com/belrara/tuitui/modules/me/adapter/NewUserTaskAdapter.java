/*
 * Shows the new-user task list: each MineTaskInfo becomes a row with name, description, coin
 * reward and a status label on an action button whose look depends on the status. Tapping the
 * button on a status 1 task does one of two things. It opens the task's to_url in NewWebActivity,
 * or it posts a sticky home-tab event and calls ActivityManager's finishAllExceptActivity. Tapping
 * a status 2 task calls newBitTaskUpdate on the adapter's MePresenter. The adapter implements
 * MeView itself, so the reply can reach succNewBitTaskUpdate, which rewrites that item's status
 * and label and redraws its row; every other MeView callback is empty.
 */
package com.belrara.tuitui.modules.me.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.toolutil.ActivityManager;
import com.toolutil.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 新用户任务列表
 */
public class NewUserTaskAdapter extends BaseMVPQuickAdapter<MeView, MePresenter, MineTaskInfo> implements MeView {
    /**
     * Every row is inflated from R.layout.item_newusertask.
     */
    public NewUserTaskAdapter() {
        super(R.layout.item_newusertask);
    }

    @Override
    public MePresenter initPresenter() {
        // Gives the click handler the presenter it calls for status 2 tasks; because this adapter
        // is the MeView, its callbacks are the ones below.
        return new MePresenter();
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTaskInfo item) {
        TextView task_name = helper.getView(R.id.task_name);
        TextView task_describe = helper.getView(R.id.task_describe);
        TextView task_do = helper.getView(R.id.task_do);
        TextView task_award = helper.getView(R.id.task_award);
        task_name.setText(item.getName());
        task_describe.setText(item.getDesc());
        task_award.setText(item.getCoin_num());
        task_do.setText(item.getStatus_info());
        // Status 1 and 2 both use white text and differ only in background, and status 3 uses the
        // color_969697 text on the f5f6f6 background; any other value sets neither, so the view
        // keeps whatever text color and background it already had.
        if (item.getStatus() == 1) {
            task_do.setTextColor(mContext.getResources().getColor(R.color.white));
            task_do.setBackground(mContext.getResources().getDrawable(R.drawable.navbg_4dp));
        } else if (item.getStatus() == 2) {
            task_do.setTextColor(mContext.getResources().getColor(R.color.white));
            task_do.setBackground(mContext.getResources().getDrawable(R.drawable.color_1285ed_4dp));
        } else if (item.getStatus() == 3) {
            task_do.setTextColor(mContext.getResources().getColor(R.color.color_969697));
            task_do.setBackground(mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp));
        }
        // A new listener is set on every bind, so after setData re-binds a row the button acts on
        // the item's current status.
        task_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 navigates, status 2 sends a claim with update type 2 for the clicked
                // position and task id, and any other status does nothing; an empty or
                // shorter-than-four-character to_url also returns without navigating.
                if (item.getStatus() == 1) {
                    //前往
                    if (StringUtils.isNullOrEmpty(item.getTo_url()) || item.getTo_url().length() < 4)
                        return;
                    // Only the first four characters are compared, so a to_url starting with https
                    // also takes this branch.
                    if (item.getTo_url().substring(0, 4).equals("http")) {//链接跳转
                        Intent intent = new Intent(mContext, NewWebActivity.class);
                        // Only task id 4 passes its list position, its id and task_type 1 to the
                        // web page; the position is read from the holder when the click happens.
                        if (item.getId() == 4) {
                            intent.putExtra("task_pos", helper.getAdapterPosition());
                            intent.putExtra("task_id", item.getId());
                            intent.putExtra("task_type", 1);
                        }
                        // The full to_url always goes under the urlString key, whatever the task
                        // id.
                        intent.putExtra("urlString", item.getTo_url());
                        mContext.startActivity(intent);
                    } else {//切换首页tab
                        if (item.getTo_url().contains("my")) {
                            //我的
                            EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(3));
                            // The event is posted as sticky before the activities are finished, so
                            // a subscriber that registers afterwards still receives the tab index.
                            ActivityManager.getInstance().finishAllExceptActivity();
                        } else if (item.getTo_url().contains("recList")) {
                            //推荐
                            EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                            // Index 0 is chosen for recList.
                            ActivityManager.getInstance().finishAllExceptActivity();
                        } else if (item.getTo_url().contains("task")) {
                            //任务
                            EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(2));
                            // Index 2 is chosen for task.
                            ActivityManager.getInstance().finishAllExceptActivity();
                        }
                    }
                } else if (item.getStatus() == 2) {
                    //领取
                    presenter.newBitTaskUpdate(helper.getAdapterPosition(), item.getId(), 2);
                }

            }
        });
    }

    /**
     * Callbacks unrelated to the task list are left as no-ops, here and below.
     */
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
    public void succPushReCommend(String id, int pos, String likenum, String commentnum) {

    }

    @Override
    public void succAddCircleComments(String id, CmtlistInfo commentBean) {

    }

    @Override
    public void succUploadImage(JSONObject jsonObject, String imagefrom) {

    }

    @Override
    public void succPushStatusUpdate(int pos) {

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
    public void succGetZanList(boolean iflist, List<ArticleInfo> articlelist, int articleidtarget) {

    }

    @Override
    public void succBindWx(String wx_auth, String wx_id) {

    }

    @Override
    public void succWithDraw(String phonenum, JSONObject jsonObject) {

    }

    @Override
    public void succgetUserChannelNum(String source, int order) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int code, String desc) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void succGetBlackList(boolean iflist, List<UserInfo> list) {

    }

    @Override
    public void succgetInvite(int userinvitecode, String username) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject, int pos) {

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
    public void succGetnewBitTaskList(List<MineTaskInfo> itemList) {

    }

    @Override
    public void succNewBitTaskUpdate(int item, int taskType, String status, int newstatus) {
        // The toast appears on every call, before taskType is checked.
        ToastUtils.show("领取成功");
        // Only an update of type 2 changes the row. For example, a claim sent for position 0 that
        // comes back with newstatus 3 sets the item's status to 3 and its label to the returned
        // status text. setData(0, item) then redraws that row with the status 3 style, and a later
        // tap does nothing.
        if (taskType == 2) {//领取
            // The item is looked up by the position captured when the claim was sent.
            MineTaskInfo infoupdate = getItem(item);
            infoupdate.setStatus(newstatus);
            infoupdate.setStatus_info(status);
            // BaseQuickAdapter's setData puts the item back at that index and notifies that single
            // row to redraw.
            setData(item, infoupdate);
        }

    }

    /*****************账户********************/
    @Override
    public void succwalletWithDrawPage(JSONObject jsonObject) {

    }

    @Override
    public void succGetUserWallet(String useable_money, String frozen_money, String total_money,
                                  String phone_show, String bank_show, String wallet,
                                  int no_password, String password_tips) {

    }

    @Override
    public void succGetWalletFlowList(boolean hasDate, List<ParticularsInfo> particularsInfos) {

    }

    @Override
    public void succGetInviteNickname(String nickname, int user_id, String scene) {

    }
}
