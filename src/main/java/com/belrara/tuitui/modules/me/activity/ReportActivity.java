/*
 * Lets the user report an object by picking one reason from a server-supplied list and submitting
 * it. The caller passes "type", "oid" and "circle_id" as string extras. init() reads them, sets up
 * the single-choice list and asks MePresenter for the reasons for that type. The reply fills the
 * adapter, the submit button sends the chosen reason's id, and a successful report closes the
 * screen. Other MeView callbacks are empty because this screen triggers no other request.
 */
package com.belrara.tuitui.modules.me.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.adapter.ReportAdapter;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.hjq.toast.ToastUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 举报。"type" 是举报类型（如 2 用户、3 留言、4 动态、6 礼物），"oid" 被举报对象的 id，
 * "circle_id" 所属动态（可空）。原因列表来自 report/reportReasonList?type，提交 report/report。
 */
public class ReportActivity extends NewBaseActivity<MeView, MePresenter> implements MeView {

    /**
     * Bound by ButterKnife.bind in init(), so the view is null before that call.
     */
    @BindView(R.id.recycler_report)
    RecyclerView recyclerView;

    private ReportAdapter adapter;
    /**
     * These extras are kept exactly as received, as strings, so that submit() sends them back
     * unchanged. "type" is used twice: for the reason list and for the report itself.
     */
    private String type;
    private String oid;
    private String circle_id;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_report;
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("举报");
    }

    @Override
    protected void init() {
        super.init();
        // The binding must come before recyclerView is used a few lines below, or the layout
        // manager call would hit an unbound field.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        oid = getIntent().getStringExtra("oid");
        circle_id = getIntent().getStringExtra("circle_id");
        // The adapter's click callback only records the position; the adapter itself keeps the
        // selection state that submit() reads later.
        adapter = new ReportAdapter(new ReportAdapter.Item_report() {
            @Override
            public void Itemclick(int position) {
                adapter.setCurrent_position(position);
                // A full refresh redraws both the newly selected row and the row that was selected
                // before, so only one reason appears chosen.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The reasons are loaded once per screen, in init, not on resume.
        presenter.reportReasonList(type);
    }

    /**
     * Sends oid, circle_id, type and the chosen reason's id; nothing is sent before a reason is
     * chosen.
     */
    private void submit() {
        // The position is checked against the list that is loaded now, so a position that has not
        // been set yet, or one left from before the list was replaced, results in the prompt and
        // not in an out-of-range get.
        int pos = adapter.current_position;
        if (pos < 0 || pos >= adapter.getData().size()) {
            ToastUtils.show("请选择举报原因");
            return;
        }
        ReportInfo reportInfo = adapter.getData().get(pos);
        // A null or empty circle_id is sent as "", so a report without a post still carries the
        // field. The reason id is turned into a string by concatenation; for example, id 7 is sent
        // as "7".
        presenter.report(oid, StringUtils.isNullOrEmpty(circle_id) ? "" : circle_id, type, "" + reportInfo.getId());
    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> list) {
        // setNewData replaces any earlier list. The selected position is not reset here; submit()
        // still checks it against the new size.
        adapter.setNewData(list);
    }

    @Override
    public void succReport(JSONObject data) {
        // The screen closes only on a successful reply. On error the page stays open with the
        // selection kept, so the user can submit again.
        ToastUtils.show("举报成功");
        finish();
    }

    @Override
    public void errorDealWith(Exception e) {
        // Error handling goes to the same CodeUtil helpers as the other MeView screens.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int errorCode, String exception) {
        CodeUtil.dealCode(this, errorCode, exception);
    }

    @Override
    public void succWithDraw(String msg, JSONObject data) {
    }

    @Override
    public void succwalletWithDrawPage(JSONObject data) {
    }

    @Override
    public void succwithDrawCheckSms(String msg) {
    }

    @Override
    public void succLogout(JSONObject data) {
    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> list) {
    }

    @Override
    public void succNewBitTaskUpdate(int actionId, int code, String msg, int userCredit) {
    }

    @Override
    public void succGetUserWallet(String balance, String total_income, String is_can_withdraw_amount, String freeze_amount, String alipay, String wechat, int id, String opennick_name) {
    }

    @Override
    public void succGetWalletFlowList(boolean isClean, List<ParticularsInfo> list) {
    }

    @Override
    public void succgetInvite(int invite_bitNum, String invite_code) {
    }

    @Override
    public void succPushReCommend(String topicoffsetid, int topicoffset, String category_name, String share_categoryid) {
    }

    @Override
    public void succPushStatusUpdate(int push_status) {
    }

    @Override
    public void succHandleInvitation(JSONObject data) {
    }

    @Override
    public void SuccBindId(JSONObject data) {
    }

    @Override
    public void succGetInviteNickname(String invite_code, int is_first_invite, String nickname) {
    }

    @Override
    public void succGetUserInfo(JSONObject data) {
    }

    @Override
    public void succUpdateNickName(JSONObject data) {
    }

    @Override
    public void succBindWx(String nickname, String openid) {
    }

    @Override
    public void succgetUserChannelNum(String channel_app, int num) {
    }

    @Override
    public void succGetZanList(boolean isClean, List<ArticleInfo> list, int total) {
    }

    @Override
    public void succGetBlackList(boolean isClean, List<UserInfo> list) {
    }

    @Override
    public void succGetCode(JSONObject data) {
    }

    @Override
    public void succAddCircleComments(String msg, CmtlistInfo data) {
    }

    @Override
    public void succGetArticleStatus(JSONObject data) {
    }

    @Override
    public void succUploadImage(JSONObject data, String result) {
    }

    @Override
    public void succGetVersion(JSONObject data) {
    }

    @Override
    public void succGetShareInfo(String category_name, String content, String share_title, String avatar_jpg) {
    }

    @Override
    public void succGetShareChannel(JSONObject data, int type) {
    }

    @Override
    public void onError(int apiCode) {
    }

    @Override
    public void dealNoNet() {
    }
}
