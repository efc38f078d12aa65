/*
 * Shows comment rows for a recommendation detail screen: avatar, nickname, time, and content that
 * is either a plain comment or a reply naming another user. A tap on the avatar or the nickname
 * opens UserRecActivity for the commenter's uid. A tap on the row container passes the CmtlistInfo
 * and its data index to ItemClicklistener. The adapter also implements UserRecDetailView and
 * supplies a UserRecDetailPresenter through initPresenter, but each view callback it implements
 * has an empty body, so presenter results and errors that reach it leave the rows unchanged.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.article.presenter.UserRecDetailPresenter;
import com.belrara.tuitui.modules.article.view.UserRecDetailView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class UserRecCommAdapter extends BaseMVPQuickAdapter<UserRecDetailView,UserRecDetailPresenter,CmtlistInfo> implements UserRecDetailView {
    /**
     * Serves as the Glide context, the Intent source and the activity that starts the user page.
     */
    private Activity activity;
    private ItemClicklistener itemClicklistener;

    public UserRecCommAdapter(Activity activity,ItemClicklistener itemClicklistener) {
        super(R.layout.item_userrecdetail_comment);
        this.activity = activity;
        this.itemClicklistener = itemClicklistener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CmtlistInfo item) {
        View space_tb = helper.getView(R.id.space_bottom);
        View space_top = helper.getView(R.id.space_top);
        // The bottom spacer shows only on the last adapter position and the top spacer only at
        // position 0; with 4 comments, row 0 gets the top spacer and row 3 the bottom one. Each
        // branch resets visibility because rows are recycled.
        if (helper.getAdapterPosition()== getData().size() -1){
            space_tb.setVisibility(View.VISIBLE);
        }else {
            space_tb.setVisibility(View.GONE);
        }
        if(helper.getAdapterPosition()==0){
            space_top.setVisibility(View.VISIBLE);
        }else{
            space_top.setVisibility(View.GONE);
        }
        final CircleImageView imageView = helper.getView(R.id.user_head);
        TextView nick_Name_tv = helper.getView(R.id.user_name);
        GlideUtil.setImage(activity,item.getPic(),imageView,"");
        nick_Name_tv.setText(item.getNickname());

        TextView tex_time = helper.getView(R.id.tv_cmt_time);
        tex_time.setText(item.getShow_time());

        final TextView cmt_text = helper.getView(R.id.tv_leave_content);

        final RelativeLayout rl_parent = helper.getView(R.id.rl_parent);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userIntent = new Intent(activity, UserRecActivity.class);
                // The uid becomes a String by concatenation with an empty string, so the receiving
                // screen must read the "userUid" extra as a String.
                userIntent.putExtra("userUid", "" + item.getUid());
                activity.startActivity(userIntent);
            }
        });
        // Does the same as the avatar click, so either target opens the commenter's page.
        nick_Name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userIntent = new Intent(activity, UserRecActivity.class);
                userIntent.putExtra("userUid", "" + item.getUid());
                activity.startActivity(userIntent);
            }
        });
        // A plain comment is shown when the reply nickname is empty or the reply uid is empty in
        // its text form. Otherwise reviewPeople builds the text from the replied-to nickname, that
        // uid as a String, and the contents. The uid check goes through string concatenation, so
        // the text form of getF_uid decides.
        if (StringUtils.isEmpty(item.getF_nickname()) || StringUtils.isNullOrEmpty(item.getF_uid() + "")) {
            cmt_text.setText(HomeUtil.getHomeUtil().childcomment(activity,item.getContents()));
        } else {
            cmt_text.setText(HomeUtil.getHomeUtil().reviewPeople(activity,item.getF_nickname(),item.getF_uid() + "",item.getContents()));
        }
        // A transparent highlight color keeps a pressed span from drawing a colored background.
        // Touch handling for the text goes to the shared CustomLinkMovementMethod instance.
        cmt_text.setHighlightColor(Color.TRANSPARENT);
        cmt_text.setMovementMethod(CustomLinkMovementMethod.getInstance());

        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a row tap does nothing. Subtracting the header count gives
                // the index in getData(); one header and adapter position 2 give 1.
                if (itemClicklistener != null){
                    itemClicklistener.click(item,helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public UserRecDetailPresenter initPresenter() {
        return new UserRecDetailPresenter();
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succgiftDetail(JSONObject data) {

    }

    @Override
    public void SuccGetCircleDatail(ArticleInfo articleDetailInfo) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo circleDetailInfo, int redimg, String tip_content) {

    }

    @Override
    public void succgetRedBagDetail(int coin, int time, int createUid) {

    }

    @Override
    public void succgetUserChannelNum(String channel_img, int status) {

    }

    @Override
    public void succlookEasterEgg() {

    }

    @Override
    public void succRewardCoin(int coin) {

    }

    @Override
    public void succgetEggCoupons(int status, ArticleInfo circleDetailInfo) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo circleDetailInfo, JSONObject data) {

    }

    @Override
    public void succgetCircleList(List<CmtlistInfo> cmtlist, boolean isFirst, int coin) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succzan(ArticleInfo info, int position) {

    }

    @Override
    public void succAddGift(TextView gift_name, View gift_pic, TextView gift_num, int coin) {

    }

    @Override
    public void coinnotenough(int coin, String is_add_btn) {

    }

    @Override
    public void succAddCircleComments(CmtlistInfo info) {

    }

    @Override
    public void succDelCircle(ArticleInfo circleDetailInfo) {

    }

    @Override
    public void succDelCircleComment(ArticleInfo circleDetailInfo, int position) {

    }

    @Override
    public void succGetShareChannel(int is_invited, JSONObject data, ArticleInfo circleDetailInfo, CmtlistInfo cmtlistInfo) {

    }

    @Override
    public void succgetEditArticle(JSONObject data) {

    }

    @Override
    public void succPushReCommend(String interest_cates, String interest_keywords, String tag) {

    }

    @Override
    public void onError(int status) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    /**
     * Gets the tapped comment and its index in the data list, with header rows left out, from the
     * row container's click handler.
     */
    public interface ItemClicklistener{
        public void click(CmtlistInfo info,int position);
    }
}
