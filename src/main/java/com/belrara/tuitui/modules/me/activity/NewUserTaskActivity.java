/*
 * Shows the newcomer task list. Each time the screen resumes it asks MePresenter for the tasks,
 * and the presenter answers through the MeView callback succGetnewBitTaskList, which puts the
 * tasks into the RecyclerView adapter. The view setup in init must run before that callback
 * arrives, because the callback writes into the adapter created there. Errors go through CodeUtil
 * with this activity as context. The other MeView callbacks are left empty here.
 */
package com.belrara.tuitui.modules.me.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.adapter.NewUserTaskAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements the whole MeView interface so that MePresenter can be used. Only the two error
 * callbacks and succGetnewBitTaskList have a body.
 */
public class NewUserTaskActivity extends NewBaseActivity<MeView, MePresenter> implements MeView, View.OnClickListener {
    /**
     * 上下文
     */
    private Activity activity;


    /**
     * 数据
     */
    private RecyclerView recycler_task_list;
    /**
     * 新手任务列表适配器
     */
    private NewUserTaskAdapter userTaskAdapter;
    /**
     * 底部分割线
     */
    private View view_split;

    @Override
    protected int setLayoutRes() {
        // Layout resource id for this screen, handed to the base activity.
        return R.layout.activity_newusertask;
    }

    @Override
    protected void init() {
        // Base setup runs first, so findViewById below can find the views of the layout.
        super.init();
        // Cached as the context for the layout manager, footer inflation and the CodeUtil error
        // handlers.
        activity = this;

        //任务列表数据
        recycler_task_list = (RecyclerView) findViewById(R.id.recycler_task_list);
        // A LinearLayoutManager with its default orientation lays the tasks out as a vertical
        // list.
        recycler_task_list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty; tasks arrive later in succGetnewBitTaskList.
        userTaskAdapter = new NewUserTaskAdapter();
        recycler_task_list.setAdapter(userTaskAdapter);

        //底部分割线
        view_split = View.inflate(activity, R.layout.view_split_footer, null);
        // Added as a footer, so the split line stays after the last task however many tasks are
        // loaded; it is inflated with a null parent because the adapter attaches it.
        userTaskAdapter.addFooterView(view_split);

    }


    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Sets the title through the title view from the base class; super runs first.
        commonTitleView.setTitle("新手任务");
    }

    @Override
    public MePresenter initPresenter() {
        // Supplies the presenter that the base class stores in the presenter field used in
        // onResume.
        return new MePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, not just once in init, so statuses changed on
        // another screen show when the user comes back; the null check skips the request if no
        // presenter was set.
        if (presenter != null) {
            presenter.getnewBitTaskList();
        }
    }

    @Override
    public void errorDealWith(Exception E) {
        // Hands request exceptions to CodeUtil with this activity as context.
        CodeUtil.dealErrcode(activity, E);
    }

    @Override
    public void errorDealCode(int errcode, String errmsg) {
        // Server error codes and messages go to CodeUtil the same way.
        CodeUtil.dealCode(activity, errcode, errmsg);
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfo) {
        if (userTaskAdapter != null) {
            // setNewData replaces the whole list instead of appending, so repeated resumes don't
            // duplicate tasks.
            userTaskAdapter.setNewData(mineTaskInfo);
        }
    }

    @Override
    public void succgetInvite(int count, String code) {

    }

    @Override
    public void succGetCode(JSONObject obj) {

    }

    @Override
    public void succLogout(JSONObject jsonObject) {

    }

    @Override
    public void succwithDrawCheckSms(String mobile) {

    }


    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succUploadImage(JSONObject jsonObject, String imgType) {

    }

    @Override
    public void succUpdateNickName(JSONObject jsonObject) {

    }

    @Override
    public void succGetWalletFlowList(boolean isLoadMore, List<ParticularsInfo> list) {

    }

    @Override
    public void succGetUserWallet(String tao, String fen, String usedCash, String cashRate, String status, String failreson, int isverify, String remark) {

    }

    @Override
    public void succWithDraw(String msg, JSONObject jsonObject) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject obj) {

    }

    @Override
    public void succPushReCommend(String title, int is_content, String title_content, String push_id) {

    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void succGetBlackList(boolean isLoadmore, List<UserInfo> list) {

    }

    @Override
    public void succBindWx(String msg, String m) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succGetZanList(boolean isLoadmore, List<ArticleInfo> list, int oper) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {

    }

    @Override
    public void succgetUserChannelNum(String msg, int data) {

    }

    @Override
    public void succAddCircleComments(String pos, CmtlistInfo cmtlistInfo) {

    }

    @Override
    public void succGetInviteNickname(String id, int result, String name) {

    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {

    }

    @Override
    public void succHandleInvitation(JSONObject obj) {

    }

    @Override
    public void succGetVersion(JSONObject obj) {

    }

    @Override
    public void succGetShareInfo(String msg, String imgurl, String title, String subTitle) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject, int shareType) {

    }

    @Override
    public void succPushStatusUpdate(int pushStatus) {

    }

    @Override
    public void onError(int type) {

    }

    /**
     * Empty: this screen doesn't patch single tasks; it reloads the full list on the next resume.
     */
    @Override
    public void succNewBitTaskUpdate(int taskId, int taskStatus, String toastInfo, int taskStep) {

    }

    @Override
    public void dealNoNet() {

    }


}
