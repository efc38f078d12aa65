/*
 * Binds recommended users in a channel into item_recommendfriend rows and lets the user mark one
 * as interesting. The adapter is its own ReadView: initPresenter hands this adapter to a
 * ReadFragmentPresent, and a tap on the interest button sends a commit through that presenter. The
 * presenter reports back through succbeInterestedCommit with the row position. That callback
 * updates the item's state and count, rebinds the row, and posts a sticky EventBus event chosen by
 * from_type. The remaining ReadView callbacks are empty.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.view.CircleImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFriendAdapter extends BaseMVPQuickAdapter<ReadView,
        ReadFragmentPresent, ChannelRecUserInfo> implements ReadView {

    /**
     * Fallback channel id, parsed to an int for the request and the event when an item has a
     * cate_id of 0.
     */
    private String category_id;//频道id
    /**
     * Set into the category label when an item has no cate_name, but the label is then INVISIBLE
     * and only keeps its space.
     */
    private String cate_name;
    /**
     * Compared to "1" and "2" in succbeInterestedCommit to pick which sticky event is posted; any
     * other value posts none.
     */
    private String from_type;//标识从哪个页面进来  1 和 2 对应不同的刷新事件

    public RecommendFriendAdapter(String category_id, String cate_name, String from_type) {
        super(R.layout.item_recommendfriend);
        this.cate_name = cate_name;
        this.category_id = category_id;
        this.from_type = from_type;
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChannelRecUserInfo item) {
        final CircleImageView headView = helper.getView(R.id.user_head);
        final TextView name_tv = helper.getView(R.id.user_name);
        final TextView attn_person_num_tv = helper.getView(R.id.user_count);
        final TextView cate_name_tv = helper.getView(R.id.user_cate);
        View horizontalSeparation = helper.getView(R.id.horizontalSeparation);
        final TextView tv_interest_state = helper.getView(R.id.tv_interest_state);

        GlideUtil.setImage(mContext, item.getPic(), headView, "");
        // Nicknames longer than 10 characters are cut to the first 10 plus "...", so a
        // 12-character name shows its first 10 characters and the ellipsis. An empty or null name
        // becomes two spaces.
        if (!StringUtils.isNullOrEmpty(item.getNickname())) {
            if (item.getNickname().length() <= 10) {
                name_tv.setText(item.getNickname());
            } else {
                String nickname = item.getNickname().substring(0, 10) + "...";
                name_tv.setText(nickname);
            }
        } else {
            name_tv.setText("  ");
        }

        // Both counts are joined in one string: counts of 3 and 5 give "3人感兴趣  5推".
        attn_person_num_tv.setText(item.getAttn_d_times() + "人感兴趣" + "  " + item.getRec_times() + "推");
        if (!StringUtils.isNullOrEmpty(item.getCate_name())) {
            cate_name_tv.setVisibility(View.VISIBLE);
            cate_name_tv.setText(item.getCate_name());
        } else {
            cate_name_tv.setVisibility(View.INVISIBLE);
            cate_name_tv.setText(cate_name);
        }
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                mContext.startActivity(intent);
            }
        });
        // The separator is hidden only on the row whose adapter position is the last index of the
        // data list.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            horizontalSeparation.setVisibility(View.GONE);
        } else {
            horizontalSeparation.setVisibility(View.VISIBLE);
        }


        //处理感兴趣状态
        if (item.getIs_attn() == 1) {
            tv_interest_state.setText("已感兴趣");
            tv_interest_state.setPadding(ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 6), ImageUtil.dip2px(mContext, 2));
            tv_interest_state.setTextColor(mContext.getResources().getColor(R.color.color_969697));
            tv_interest_state.setBackground(mContext.getResources().getDrawable(R.drawable.f5f6f6_bg_4dp));
        } else {
            tv_interest_state.setText("感兴趣");
            tv_interest_state.setPadding(ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2), ImageUtil.dip2px(mContext, 12), ImageUtil.dip2px(mContext, 2));
            tv_interest_state.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_interest_state.setBackground(mContext.getResources().getDrawable(R.drawable.navbg_4dp));
        }
        //感兴趣点击事件
        tv_interest_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored once is_attn is non-zero, so this button only commits a user
                // who is not yet marked.
                if (item.getIs_attn() != 0) {
                    return;
                }
                //一键感兴趣
                String operation_type = "1";
                // Builds a one-element JSON array such as [{"cid":12,"type":1}]. The cid comes
                // from the item's cate_id, or from category_id when cate_id is 0, and is left out
                // if both are absent.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    if (item.getCate_id() != 0) {  //如果item里面有的话就取item里面的
                        jsonObject.put("cid", item.getCate_id());
                    } else {
                        if (!StringUtils.isNullOrEmpty(category_id)) {
                            jsonObject.put("cid", Integer.parseInt(category_id));
                        }
                    }

                    if (item.getIs_attn() == 0) {
                        jsonObject.put("type", 1);
                        operation_type = "1";
                    } else {
                        jsonObject.put("type", 2);
                        operation_type = "2";
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The current adapter position is sent along so the presenter's success callback
                // can find the same row again.
                presenter.beInterestedCommit(item.getUid() + "", jsonArray, helper.getAdapterPosition(), operation_type);
            }
        });
    }

    @Override
    public void succbeInterestedCommit(int position, String operation_type) {
        // Positions at or past the list size are ignored; for example, position 5 with 5 items is
        // skipped.
        if (getData().size() > position) {
            ChannelRecUserInfo Item = getItem(position);
            if (Item != null) {
                int attn_d_timesDesc = Item.getAttn_d_times();
                // Operation "1" sets is_attn to 1 and adds one to the count, so 7 becomes 8. Any
                // other value sets it to 0 and subtracts one.
                if (operation_type.equals("1")) {
                    Item.setIs_attn(1);
                    Item.setAttn_d_times(attn_d_timesDesc + 1);
                } else {
                    Item.setAttn_d_times(attn_d_timesDesc - 1);
                    Item.setIs_attn(0);

                }
                // Rebinds just this row so the button and count show the new state.
                notifyItemChanged(position, Item);
                //处理发现内容数据
                if (from_type.equals("2")) {
                    if (Item.getCate_id() != 0) {  //如果item里面有的话就取item里面的
                        EventBus.getDefault().postSticky(new RefreshEvent.RefreshFindPeopleState(Item.getUid(), Item.getCate_id()));
                    } else {
                        if (!StringUtils.isNullOrEmpty(category_id)) {
                            int category_id_int = Integer.parseInt(category_id);
                            EventBus.getDefault().postSticky(new RefreshEvent.RefreshFindPeopleState(Item.getUid(), category_id_int));
                        }
                    }
                } else if (from_type.equals("1")) {
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshQyPeopleState(Item.getUid()));
                }
            }
        }
    }

    /**
     * This adapter reacts only to the interest commit; errors and the other ReadView results are
     * ignored.
     */
    @Override
    public void onError(int i) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String message) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> CateArticleList, String lastId) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> newlist) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> RecommendFriendList, boolean isrefresh) {

    }

    @Override
    public void succSearchArticleList(boolean needlogin, final List<ArticleInfo> articleList) {

    }

    @Override
    public void succGetcircleCommentTips(boolean needlogin, List<MessageInfo> tipsList) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean needlogin, String commentData, String userinfo, String article_info, List<RecArticle> recartcilelist, List<ReplyMsgDetailInfo> recartciledetailInfo, String type, int aid) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyCommentInfo) {

    }

    @Override
    public void succAddCircleComments() {

    }
}
