/*
 * Shows the detail of a gift that did not pass review: the sender's avatar, name and time, the
 * gift image, its coin price and the reason it failed. init reads gift_id from the Intent and asks
 * the presenter for the gift detail only when the id is positive. The result is expected in
 * succgiftDetail, which fills the views and stores the sender's uid. Taps on the name or avatar
 * open that user's page once uid is known. The other callbacks of the shared view interface are
 * left empty here.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.article.presenter.UserRecDetailPresenter;
import com.belrara.tuitui.modules.article.view.UserRecDetailView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.RoundedImagView;
import com.jakewharton.rxbinding2.view.RxView;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 礼物审核未通过详情
 */
public class GiftFailPassDetailActivity extends NewBaseActivity<UserRecDetailView,UserRecDetailPresenter> implements UserRecDetailView{

    private Activity activity;
    private CircleImageView user_head;
    private TextView user_name;
    private TextView article_time;
    private RoundedImagView img_gift;
    private TextView tv_gift_price;
    private TextView tv_fail_reason;
    /**
     * A value of 0, which is the default when the extra is missing, means no detail request is
     * made and the views keep their layout content.
     */
    private int gift_id; //礼物id


    /**
     * Stays empty until the gift detail arrives, so taps on the name or avatar before then do
     * nothing.
     */
    private String uid = "";

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("详情");
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        user_head = findViewById(R.id.user_head);
        user_name = findViewById(R.id.user_name);
        article_time = findViewById(R.id.article_time);
        img_gift = findViewById(R.id.img_gift_icon);
        tv_gift_price = findViewById(R.id.tv_gift_price);
        tv_fail_reason = findViewById(R.id.fail_reason);

        gift_id = getIntent().getIntExtra("gift_id",0);

        // Ids of 0 or below are never sent to the presenter.
        if (gift_id > 0){
            presenter.giftDetail(gift_id);
        }
        setEventListener();
    }

    private void setEventListener() {
        // throttleFirst lets through the first tap in each 3-second window and drops the rest, so
        // a quick double tap opens only one profile screen.
        RxView.clicks(user_name).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                if (!StringUtils.isNullOrEmpty(uid)){
                    Intent intent = new Intent(activity,UserRecActivity.class);
                    intent.putExtra("userUid",uid);
                    activity.startActivity(intent);
                }

            }
        });

        // Has the same guard and target as the name click, so both views lead to the same user
        // page.
        RxView.clicks(user_head).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                if (!StringUtils.isNullOrEmpty(uid)){
                    Intent intent = new Intent(activity,UserRecActivity.class);
                    intent.putExtra("userUid",uid);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public UserRecDetailPresenter initPresenter() {
        return new UserRecDetailPresenter();
    }

    /**
     * Exceptions and error codes from requests are passed to the shared CodeUtil handlers instead
     * of being handled on this screen.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(this,e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this,code,msg);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_gift_fail_pass_detail;
    }

    /**
     * When there is no network, nothing is shown and the screen keeps whatever it was showing.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int flags) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This callback and the ones after it, up to succgiftDetail, belong to the article-detail view
     * interface and are left empty because this screen only loads gift detail.
     */
    @Override
    public void SuccGetCircleDatail(ArticleInfo articleInfo) {

    }

    @Override
    public void succgetCircleList(List<CmtlistInfo> mCommentlistInfos, boolean isshow, int position) {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succgetUserChannelNum(String uid, int totalpage) {

    }

    @Override
    public void succDelCircleComment(ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succAddGift(TextView likeText, View unfollow, TextView fb, int position) {

    }

    @Override
    public void succRewardCoin(int position) {

    }

    @Override
    public void succDelCircle(ArticleInfo circleInfo) {

    }

    @Override
    public void succAddCircleComments(CmtlistInfo commentlistInfo) {

    }

    @Override
    public void succPushReCommend(String content, String articleid, String uid) {

    }

    @Override
    public void coinnotenough(int coin_status, String circle_id) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int status, String currentUid) {

    }

    @Override
    public void succgetRedBagDetail(int status, int money, int cur_money) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, JSONObject resultJSON) {

    }

    @Override
    public void succlookEasterEgg() {

    }

    @Override
    public void succgetEggCoupons(int coupons_ticket, ArticleInfo articleInfo) {

    }

    @Override
    public void succGetShareChannel(int channel, JSONObject resultIsJson, ArticleInfo mAinfo, CmtlistInfo mCinfo) {

    }

    @Override
    public void succGetArticleStatus(JSONObject resultJson) {

    }

    @Override
    public void succgetEditArticle(JSONObject resultJSON) {

    }

    @Override
    public void succgiftDetail(JSONObject resultJSON) {
        // A null result leaves every view unchanged.
        if (resultJSON != null){
            // optString returns an empty string for a missing key, so a missing field shows up as
            // blank text rather than causing a crash.
            String user_img = resultJSON.optString("pic");
            String user_name = resultJSON.optString("nickname");
            String create_time = resultJSON.optString("time");
            // The server's title field holds the text shown as the rejection reason.
            String fail_reason = resultJSON.optString("title");

            uid = resultJSON.optString("uid");

            String gift_price = resultJSON.optString("coin");
            String gift_icon = resultJSON.optString("img");

            GlideUtil.setImage(activity,user_img,user_head);
            // The local user_name hides the field of the same name, so this. is needed to reach
            // the TextView.
            this.user_name.setText(user_name);
            article_time.setText(create_time);

            // The price is shown as the raw coin string followed by the coin unit, so a coin value
            // of 50 displays as 50金币.
            tv_gift_price.setText(gift_price+"金币");
            tv_fail_reason.setText("原因: "+fail_reason);

            GlideUtil.setImage(activity,gift_icon,img_gift);
        }
    }
}
