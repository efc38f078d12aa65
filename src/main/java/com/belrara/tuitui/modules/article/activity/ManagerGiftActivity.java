/*
 * Shows the user's customized gifts in a four-column grid and lets them switch into a manage mode
 * to pin or delete several gifts at once. Each onResume asks the presenter for the list.
 * succGetGiftList then resets the screen to browse mode, clears the selection and prepends a
 * type-1 entry that opens CustomGiftsActivity. The title bar's right button toggles is_manager: it
 * removes that entry while managing, puts it back on exit, and pushes the flag to the adapter each
 * time. Taps in manage mode add or drop gift ids in choosed_list, and the two bottom buttons send
 * those ids to delAndOrderGift, whose success callback leaves manage mode and reloads the list.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.modules.article.Adapter.ManagerGiftsAdapter;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CommonTitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ArticleView so the presenter can call back. Only the gift-list, delete/order and
 * error callbacks do anything on this screen.
 */
public class ManagerGiftActivity extends NewBaseActivity<ArticleView, ArticlePresenter> implements ArticleView {

    @BindView(R.id.recycler_gifts)
    RecyclerView recycler_gifts;
    @BindView(R.id.rl_btns)
    RelativeLayout rl_btns;
    @BindView(R.id.btn_set_top)
    TextView btn_set_top;
    @BindView(R.id.btn_remove)
    TextView btn_remove;
    ManagerGiftsAdapter adapter;
    /**
     * True while in manage mode. While it is true, the type-1 entry is absent from the adapter, so
     * positions index real gifts only.
     */
    boolean is_manager = false;
    private Activity activity;
    /**
     * Ids of checked gifts, kept in the order they were checked, which is the order sent to
     * delAndOrderGift. Only succGetGiftList clears it.
     */
    private List<Integer> choosed_list = new ArrayList<>();
    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("定制的礼物");
        commonTitleView.setRightString("整理");
        commonTitleView.setOnRightClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving manage mode restores the plain grey label, then reinserts the type-1
                // entry at index 0 so the grid again starts with the create-gift tile.
                if (is_manager){   //正在整理中
                    commonTitleView.setRightString("整理");
                    commonTitleView.rightText.setTextColor(getResources().getColor(R.color.color_4E5453));
                    commonTitleView.rightText.setPadding(0, 0, 0, 0);
                    commonTitleView.rightText.setBackground(null);
                    is_manager = false;

                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setType(1);
                    adapter.addData(0,giftInfo);

                    rl_btns.setVisibility(View.GONE);
                }else {
                    // Entering manage mode turns the label into a padded white button on a
                    // drawable background.
                    commonTitleView.setRightString("完成");
                    commonTitleView.rightText.setTextColor(getResources().getColor(R.color.color_white));
                    commonTitleView.rightText.setPadding(ImageUtil.dip2px(activity, 26), ImageUtil.dip2px(activity, 3),
                            ImageUtil.dip2px(activity, 26), ImageUtil.dip2px(activity, 3));
                    commonTitleView.rightText.setBackground(getResources().getDrawable(R.drawable.navbg_13dp));
                    is_manager = true;

                    // Removing index 0 assumes the first item is the type-1 entry that
                    // succGetGiftList or the exit branch put there.
                    adapter.remove(0);

                    rl_btns.setVisibility(View.VISIBLE);

                    // The bottom buttons turn dark and red when at least one gift is selected and
                    // grey otherwise. The same rule is reapplied after every selection change.
                    if (choosed_list != null && choosed_list.size() > 0) {
                        btn_set_top.setTextColor(getResources().getColor(R.color.color_4E5453));
                        btn_remove.setTextColor(getResources().getColor(R.color.color_db3d49));
                    } else {
                        btn_set_top.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                        btn_remove.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                    }
                }

                // The new mode goes to the adapter before the full refresh so every cell is
                // redrawn under it.
                adapter.setIs_manager(is_manager);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean isShowDivider() {
        return true;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_managergifts;
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        ButterKnife.bind(activity);

        recycler_gifts.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter calls this with a position and the checked state the caller wants,
        // separately from the cell click handler below. The position indexes adapter.getData().
        adapter = new ManagerGiftsAdapter(new ManagerGiftsAdapter.ChooseGiftsListener() {
            @Override
            public void chooselistener(int position, boolean is_checked) {
                GiftInfo info = adapter.getData().get(position);
                if (info != null) {

                    if (is_manager){
                        // The id is added or removed to match is_checked rather than toggled.
                        // Integer.valueOf makes remove work by value: with [7, 3],
                        // remove(Integer.valueOf(3)) leaves [7], while remove(3) would be taken as
                        // an index.
                        if (is_checked) {
                            info.setIs_checked(true);
                            choosed_list.add(info.getId());
                        } else {
                            info.setIs_checked(false);
                            choosed_list.remove(Integer.valueOf(info.getId()));
                        }
                        adapter.notifyDataSetChanged();

                        if (choosed_list != null && choosed_list.size() > 0) {
                            btn_set_top.setTextColor(getResources().getColor(R.color.color_4E5453));
                            btn_remove.setTextColor(getResources().getColor(R.color.color_db3d49));
                        } else {
                            btn_set_top.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                            btn_remove.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                        }

                    }else {
                        // Outside manage mode only the type-1 entry reacts, by opening
                        // CustomGiftsActivity. Ordinary gifts do nothing.
                        if (info.getType() == 1){      //定制新礼物
                            ActivityUtils.switchTo(activity, CustomGiftsActivity.class);
                        }
                    }

                }

            }
        });
        recycler_gifts.setAdapter(adapter);

        // A whole-cell click flips the stored is_checked flag itself, unlike the callback above,
        // which receives the desired state.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the listener's BaseQuickAdapter parameter, so its item type must
                // be cast back to GiftInfo.
                GiftInfo info = (GiftInfo) adapter.getData().get(position);
                if (info != null) {

                    if (is_manager) {
                        if (info.is_checked()) {
                            info.setIs_checked(false);
                            choosed_list.remove(Integer.valueOf(info.getId()));
                        } else {
                            info.setIs_checked(true);
                            choosed_list.add(info.getId());
                        }

                        LogUtil.e("onItemClick-----      " + choosed_list.size());
                        if (choosed_list != null && choosed_list.size() > 0) {
                            btn_set_top.setTextColor(getResources().getColor(R.color.color_4E5453));
                            btn_remove.setTextColor(getResources().getColor(R.color.color_db3d49));
                        } else {
                            btn_set_top.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                            btn_remove.setTextColor(getResources().getColor(R.color.color_d8d8d8));
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        if (info.getType() == 1){      //定制新礼物
                            ActivityUtils.switchTo(activity, CustomGiftsActivity.class);
                        }
                    }


                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including the return from CustomGiftsActivity, and
        // each load puts the screen back into browse mode.
        presenter.getGiftList(2, 1);
    }

    /**
     * The view binding class connects both buttons to this method.
     */
    @OnClick({R.id.btn_set_top, R.id.btn_remove})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_set_top:  //置顶
                LogUtil.e("onItemClick-----      " + choosed_list.size());
                // Nothing is sent when no gift is selected. Ids are copied in selection order:
                // choosed_list [5, 9] becomes the JSONArray [5,9] and the call delAndOrderGift(1,
                // [5,9]).
                if (choosed_list != null && choosed_list.size() > 0) {
                    JSONArray ids = new JSONArray();
                    for (int i = 0; i < choosed_list.size(); i++) {
                        ids.put(choosed_list.get(i));
                    }
                    presenter.delAndOrderGift(1, ids);
                }
                break;
            case R.id.btn_remove: //删除
                LogUtil.e("onItemClick-----      " + choosed_list.size());
                if (choosed_list != null && choosed_list.size() > 0) {
                    JSONArray ids = new JSONArray();
                    for (int i = 0; i < choosed_list.size(); i++) {
                        ids.put(choosed_list.get(i));
                    }
                    // The delete button sends the same kind of id array, but with 2 instead of 1.
                    presenter.delAndOrderGift(2, ids);
                }
                break;
        }
    }

    /**
     * 获取礼物列表
     */
    @Override
    public void succGetGiftList(List<GiftInfo> giftList, String total) {

        // Any successful load forces browse mode and grey buttons, so a selection in progress is
        // discarded.
        is_manager = false;
        commonTitleView.setRightString("整理");
        commonTitleView.rightText.setTextColor(getResources().getColor(R.color.color_4E5453));
        commonTitleView.rightText.setPadding(0, 0, 0, 0);
        commonTitleView.rightText.setBackground(null);

        btn_set_top.setTextColor(getResources().getColor(R.color.color_d8d8d8));
        btn_remove.setTextColor(getResources().getColor(R.color.color_d8d8d8));

        // The count is taken before the type-1 entry is inserted, so 3 gifts show as "(3)", not
        // "(4)". An empty list shows the bare title.
        if (giftList != null && giftList.size() > 0) {
            commonTitleView.setTitle("定制的礼物" + "(" + giftList.size() + ")");
        }else
            commonTitleView.setTitle("定制的礼物");

        rl_btns.setVisibility(View.GONE);

        choosed_list.clear();

        // This prepended type-1 entry is the create-gift tile. The manage toggle depends on it
        // sitting at index 0.
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setType(1);
        giftList.add(0,giftInfo);

        adapter.setIs_manager(is_manager);
        // setNewData replaces the whole adapter list, including any type-1 entry added earlier by
        // the toggle or by succDelAndOrderGift.
        adapter.setNewData(giftList);

    }

    @Override
    public void succDelAndOrderGift() {
        commonTitleView.setRightString("整理");
        commonTitleView.rightText.setTextColor(getResources().getColor(R.color.color_4E5453));
        commonTitleView.rightText.setPadding(0, 0, 0, 0);
        commonTitleView.rightText.setBackground(null);

        is_manager = false;

        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setType(1);
        adapter.setIs_manager(is_manager);
        adapter.addData(0,giftInfo);

        rl_btns.setVisibility(View.GONE);
        presenter.getGiftList(2, 1);
    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions from presenter calls go to CodeUtil for the shared handling.
        CodeUtil.dealErrcode(this, e);
    }

    @Override
    public void errorDealCode(int code, String message) {
        // Server error codes and messages also go to CodeUtil.
        CodeUtil.dealCode(this, code, message);
    }

    /**
     * The remaining ArticleView callbacks have no role on this screen and are left empty.
     */
    @Override
    public void succGetUserRecList(boolean is_refresh, List<ArticleInfo> list, int page, String total, int msgcount) {

    }

    @Override
    public void succDelComment(int delType, ArticleInfo reviews, int position) {

    }

    @Override
    public void succAddChatRoom(String chatuserid, String chatname) {

    }

    @Override
    public void hasingroup(String msg) {

    }

    @Override
    public void succCommitcommentsInter(int plsize, ArticleInfo item) {

    }

    @Override
    public void succzan(ArticleInfo timeLineInfo, int lineitemtype, int position, ImageView zanview) {

    }

    @Override
    public void succGetIsZan(boolean isInListZan, CmtlistInfo cmtlistInfo, View currentView, ArticleInfo reviews, int lineItemType, int position) {

    }

    @Override
    public void succgetEggCoupons(int couponsType, ArticleInfo reviews, int position) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo reviews, int order, int status, String twodoreurl) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject result) {

    }

    @Override
    public void succgetUserChannelNum(String twodoreurl, int status, ArticleInfo reviews, int order) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo reviews, int bagTpye, int status, int lineItemType, int position) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo reviews, int bagTpye, JSONObject result) {

    }

    @Override
    public void groupfull(String msg) {

    }

    @Override
    public void succAddCircleComments(int plsize, ArticleInfo item) {

    }

    @Override
    public void succaddGift(TextView super_sendgift_giftnum, View bottomgift, TextView super_sendgift_more, ArticleInfo reviews, int position, int recordIds) {

    }

    @Override
    public void succGiveGifts(String giftname, String gifturl, String sendgiftname, String giftnum, String gifttext, GiftInfo giftInfo) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject result) {

    }

    @Override
    public void succRewardCoin(int userId, int rewardCoinNum) {

    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo reviews) {

    }

    @Override
    public void succbeInterestedCommit(int position ) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void coinsnotenough(int coinNum, String total) {

    }

    @Override
    public void succPushReCommend(ArticleInfo reviews, String msg, int recommendlevel) {

    }

    @Override
    public void succblackFans(String pushTime, int position) {

    }

    @Override
    public void succsaveStarFriend(int position) {

    }

    @Override
    public void succbeInterestedAdd(String data) {

    }

    @Override
    public void succDelCircle(int position, ArticleInfo articleInfo) {

    }

    @Override
    public void succdelOneCircle(int code, String msg) {

    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succgetQiNiuToken(String token) {

    }

    @Override
    public void succGetAttnStatus(JSONObject resultobj) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succlookEasterEgg(int position) {

    }

    @Override
    public void succGetShareChannel(int position, JSONObject jsonObject, ArticleInfo reviews, CmtlistInfo item, int plsize) {

    }

    @Override
    public void succBlackUser(int code, String message) {

    }

    /**
     * A bare error code from the presenter is ignored on this screen.
     */
    @Override
    public void onError(int code) {

    }
}
