/*
 * Binds one article's CmtlistInfo comments into item_behavior_comment rows showing avatar,
 * nickname, time and content. Content is plain text unless the comment names a target user, in
 * which case HomeUtil builds reply-style text from that user's nickname and uid. Tapping the
 * avatar or the name opens UserRecActivity for the commenter. Tapping the row hands the comment
 * and its header-adjusted index to the caller's OnItemClickListener. The adapter also serves as
 * its own HomeAdapterView for a HomeAdapterPresent, but every view callback is empty, so presenter
 * results change nothing here.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class BehaviorMoreCommAdapter extends BaseMVPQuickAdapter<HomeAdapterView, HomeAdapterPresent, CmtlistInfo> implements HomeAdapterView {

    private Activity activity;

    private FragmentManager manager;

    private ArticleInfo articleInfo;

    private int position;

    /**
     * Called from the row click with no null check, so callers must pass a non-null listener or a
     * tap will throw.
     */
    private OnItemClickListener listener;

    public BehaviorMoreCommAdapter(Activity activity, FragmentManager manager, ArticleInfo item, int position, OnItemClickListener listener) {
        super(R.layout.item_behavior_comment);
        this.activity = activity;
        this.articleInfo = item;
        this.position = position;
        this.manager = manager;
        this.listener = listener;
        mTextStateList = new HashMap<>();

    }

    /**
     * The position given is the adapter position minus the header count, which makes it an index
     * into the data list.
     */
    public interface OnItemClickListener {
        void itemclick(CmtlistInfo item, int position);
    }

    @Override
    public HomeAdapterPresent initPresenter() {
        // Builds this adapter's presenter; unlike FindRecAdapter's, it is created without a view
        // argument.
        return (new HomeAdapterPresent());
    }

    private final int MAX_LINE_COUNT = 3;// 最大显示行数

    private final int STATE_UNKNOW = -1;// 未知状态

    private final int STATE_NOT_OVERFLOW = 1;// 文本行数无状态(即行数没超过最大显示行数)

    private final int STATE_COLLAPSED = 2;// 文本折叠状态

    private final int STATE_EXPANDED = 3;// 文本展开状态

    private HashMap<String, Integer> mTextStateList;// 文本状态的集合

    @Override
    protected void convert(BaseViewHolder helper, CmtlistInfo item) {
        final View space_bottom = helper.getView(R.id.space_bottom);
        final View space_top = helper.getView(R.id.space_top);
        // The bottom spacer appears only on the final row. With 5 comments and no headers, that is
        // adapter position 4.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            space_bottom.setVisibility(View.VISIBLE);
        } else {
            space_bottom.setVisibility(View.GONE);
        }

        // The top spacer appears only on the row at adapter position 0, giving the list padding at
        // both ends without extra item types.
        if (helper.getAdapterPosition() == 0) {
            space_top.setVisibility(View.VISIBLE);
        } else {
            space_top.setVisibility(View.GONE);
        }

        final CircleImageView userHead = (CircleImageView) helper.getView(R.id.user_head);
        final TextView userName = (TextView) helper.getView(R.id.user_name);
        GlideUtil.setImage(activity, item.getPic(), userHead, "");
        userName.setText(item.getNickname());

        TextView tv_cmt_time = (TextView) helper.getView(R.id.tv_cmt_time);
        tv_cmt_time.setText(item.getShow_time());

        final TextView contentView = (TextView) helper.getView(R.id.tv_leave_content);

        final RelativeLayout rl_parent = (RelativeLayout) helper.getView(R.id.rl_parent);

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                // The uid is concatenated with an empty string so the "userUid" extra is always a
                // String.
                intent.putExtra("userUid", item.getUid() + "");
                activity.startActivity(intent);
            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                activity.startActivity(intent);
            }
        });

        // If either the target nickname or the target uid text is empty, the comment is shown as a
        // plain child comment; otherwise reviewPeople builds text addressed to that user.
        if (StringUtils.isEmpty(item.getF_nickname()) || StringUtils.isNullOrEmpty(item.getF_uid() + "")) {
            contentView.setText(HomeUtil.getHomeUtil().childcomment(activity, item.getContents()));
        } else {
            contentView.setText(HomeUtil.getHomeUtil().reviewPeople(activity, item.getF_nickname(), item.getF_uid() + "", item.getContents()));
        }

        // A highlight colour of 0 keeps tapped spans from leaving a coloured background. The
        // custom movement method is what lets spans inside the text receive taps.
        contentView.setHighlightColor(0);
        contentView.setMovementMethod(CustomLinkMovementMethod.getInstance());

        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than at bind time, so it
                // stays correct after rows move; headers are subtracted before the listener sees
                // it.
                BehaviorMoreCommAdapter.this.listener.itemclick(item, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });

    }

    /**
     * Logs a "say" analytics event tagged say_interested, then asks the presenter to add the
     * comment. The presenter's answer reaches succAddCircleComments, which is empty here.
     */
    private void commitcomments(ArticleInfo item, int positon, String content, int type, int commentId, String toUserName, String toUid, String aid, int cmtType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.addCircleComments(item, positon, content, type, commentId, toUserName, toUid, aid, cmtType);
    }

    /**
     * This and every HomeAdapterView callback below do nothing, so errors, no-network and success
     * results from the presenter are silently ignored by this adapter.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo item) {
    }

    @Override
    public void succzan(ArticleInfo articleInfo, int position, int target, ImageView imageView) {

    }

    @Override
    public void succaddGift(TextView tv_gift_number, View tv_gift, TextView tv_gift_hint, ArticleInfo articleInfo, int position, int target) {

    }

    @Override
    public void succAddCircleComments(int position, ArticleInfo articleInfo) {
    }

    @Override
    public void succgetEggCoupons(int target, ArticleInfo articleInfo, int position) {

    }

    @Override
    public void succlookEasterEgg(int target) {

    }

    @Override
    public void coinnotenough(int target, String msg) {
    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int position, int target, int redRemain, int singleRed) {

    }

    @Override
    public void delOneCircle(int target, String aId) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int position, JSONObject ret) {

    }

    @Override
    public void succGetShareChannel(int position, JSONObject result, ArticleInfo item, CmtlistInfo mDetailInfo, int type) {

    }

    @Override
    public void succGetArticleStatus(JSONObject result) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int position, int type, String desc) {

    }

    @Override
    public void succbeInterestedCommit(int position, int tag, String msg) {

    }

    @Override
    public void succgetUserChannelNum(String result, int position, ArticleInfo articleInfo, int type) {

    }

    @Override
    public void succRewardCoin(int isZan, int type) {

    }

    @Override
    public void succGetIsZan(boolean response, CmtlistInfo detailInfo, View rand_, ArticleInfo mDetailInfo, int position, int type) {

    }

    @Override
    public void succDelCircle(int type, ArticleInfo articleInfo) {

    }

    @Override
    public void succDelCircleComment(int position, ArticleInfo item, int cmtType) {
    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String groupName, int position) {

    }
}
