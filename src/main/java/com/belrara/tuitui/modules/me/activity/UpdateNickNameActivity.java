/*
 * Lets the user edit their nickname and submit it to the server. init fills the input from the
 * locally stored "nickname" value and puts the cursor at its end; tapping the submit view sends
 * the text through MePresenter.updateNickName. The presenter replies through succUpdateNickName,
 * which on success saves the field's text under the same local key and closes the screen, or
 * through the error callbacks, which pass the problem to CodeUtil. The other MeView callbacks are
 * empty here.
 */
package com.belrara.tuitui.modules.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.hjq.toast.ToastUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述:编辑昵称
 */
public class UpdateNickNameActivity extends NewBaseActivity<MeView, MePresenter> implements View.OnClickListener, MeView{

    /**
     * Submit area; its clicks reach onClick through the listener set at the end of init.
     */
    RelativeLayout submit_nickname;
    /**
     * Input holding the nickname; its text is read both when submitting and again when saving
     * after success.
     */
    EditText update_nickname;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("修改昵称");
    }

    @Override
    protected void init() {
        super.init();
        update_nickname=(EditText) findViewById(R.id.update_nickname);
        // Focus is requested on open so the user can start typing without tapping the field.
        update_nickname.requestFocus();
        update_nickname.setFocusable(true);
        update_nickname.setFocusableInTouchMode(true);
        submit_nickname=(RelativeLayout) findViewById(R.id.submit_nickname);
        // The stored name is read from SpUtils with an empty default, so with no saved name the
        // field stays blank.
        String nickname= SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname","");
        if(!StringUtils.isNullOrEmpty(nickname)){
            String ninckName=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname","");
            update_nickname.setText(ninckName);
           // The cursor goes to the end of the stored name, but never past position 16; a
           // 20-character name gets its cursor at 16.
           if(ninckName.length()<=16){
               update_nickname.setSelection(ninckName.length());
           }else{
               update_nickname.setSelection(16);
           }

        }
        submit_nickname.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the submit view is handled; other clicks are left to the base class call above.
        if(view.getId()==R.id.submit_nickname){
            String mNickname=update_nickname.getText().toString();
            // An empty field shows a toast and sends nothing.
            if(!StringUtils.isNullOrEmpty(mNickname)){
                // The request goes out only when the stored LoginState flag is true; otherwise the
                // tap does nothing and shows no message.
                boolean loginState= SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false);
                if(loginState){
                    presenter.updateNickName(mNickname);
                }
            }else{
                ToastUtils.show("输入的昵称为空，请输入");
            }

        }
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public void SuccBindId(JSONObject response) {

    }

    @Override
    public void succGetUserWallet(String totalIncome, String extractIncome, String consumeIncome, String weChatAccount, String aliPayAccount, String withdrawIncome, int isWithdraw, String explain) {

    }

    @Override
    public void succLogout(JSONObject response) {

    }

    @Override
    public void succUploadImage(JSONObject response, String type) {

    }

    @Override
    public void succUpdateNickName(JSONObject response) {
        // optInt yields 0 for a missing error_code, so such a response is taken as success.
        int error_code = response.optInt("error_code");
        if (error_code == 0) {
            ToastUtils.show("提交成功");
            // What gets saved is the field's current text, not a value from the response, so other
            // screens reading "nickname" see it at once.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname",""+update_nickname.getText().toString());
            finish();
        } else {
            // Non-zero codes stay on this screen so the user can correct the name and try again.
            CodeUtil.dealCode(this, error_code, response.optString("error_msg"));
        }

    }

    @Override
    public void succGetCode(JSONObject response) {

    }

    @Override
    public void succGetShareInfo(String url, String share_title, String share_desc, String share_ico) {

    }

    @Override
    public void succGetShareChannel(JSONObject response, int type) {

    }

    @Override
    public void succGetBlackList(boolean hasMore, List<UserInfo> list) {

    }

    @Override
    public void succGetZanList(boolean hasMore, List<ArticleInfo> list, int total) {

    }



    @Override
    public void succGetUserInfo(JSONObject response) {

    }

    @Override
    public void succPushReCommend(String item_mark, int be_rec_type, String msg, String recent_nikename_imgs) {

    }

    @Override
    public void succAddCircleComments(String article_mark, CmtlistInfo cmtlistInfo) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Nothing needs resetting here, because this screen neither disables the submit view nor
        // shows a loading view while the request runs.
        CodeUtil.dealErrcode(this, e);

    }

    @Override
    public void errorDealCode(int code, String msg) {
        // The screen stays open after a server error code; CodeUtil decides how to report it.
        CodeUtil.dealCode(this, code, msg);

    }

    @Override
    public void succGetArticleStatus(JSONObject response) {

    }

    @Override
    public void onError(int requestId) {

    }

    @Override
    public void succGetreportReasonList(List<ReportInfo> resultList) {

    }

    @Override
    public void succReport(JSONObject response) {

    }

    @Override
    public void succWithDraw(String channel_code, JSONObject response) {

    }

    @Override
    public void succwithDrawCheckSms(String msg) {

    }

    @Override
    public void succGetnewBitTaskList(List<MineTaskInfo> mineTaskInfoList) {
    }

    @Override
    public void succNewBitTaskUpdate(int get_bitcoin, int code, String msg, int task_id) {

    }

    @Override
    public void succGetWalletFlowList(boolean isFresh, List<ParticularsInfo> walletFlowList) {

    }

    @Override
    public void succPushStatusUpdate(int item_status) {

    }

    @Override
    public void succgetInvite(int status, String invite) {

    }

    @Override
    public void succHandleInvitation(JSONObject response) {

    }

    @Override
    public void succgetUserChannelNum(String type, int needCode) {

    }

    @Override
    public void succBindWx(String status, String invite) {

    }

    @Override
    public void succwalletWithDrawPage(JSONObject response) {

    }

    @Override
    public void succGetVersion(JSONObject response) {

    }

    @Override
    public void succGetInviteNickname(String code, int status, String nickname) {

    }
}
