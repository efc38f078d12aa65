/*
 * Shows the gifts that can be sent in a four-column grid and sends the one tapped. On first
 * visibility the presenter is asked for the gift list. succGetGiftList fills the adapter and the
 * balance label, putting a custom-gift tile first when type is 2. Tapping a normal gift closes the
 * host dialog through ItemClickListener and asks the presenter to send it. succGiveGifts then
 * hands a ListGiftInfo to send_succ_listener and shows a success dialog. Type, receiver and post
 * id are read from the arguments in onCreateView, so the fragment must be built with getInstance
 * before it is shown.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.modules.article.presenter.ArticlePresenter;
import com.belrara.tuitui.modules.article.view.ArticleView;
import com.belrara.tuitui.modules.main.Adapter.SendGiftAdapter;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.belrara.tuitui.view.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.reactivex.annotations.Nullable;

import java.util.List;

import org.json.JSONObject;

/**
 * Gift grid shown inside a dialog. The caller passes everything in through getInstance, and the
 * fragment only builds its views and loads data the first time it becomes visible. A fragment the
 * system makes again (after a rotation or a process restore) keeps its arguments, and takes the
 * balance text and the fragment manager from the host dialog.
 */
public class GiftFragment extends BaseLazyFragment implements ArticleView {
    /**
     * Host activity, captured in onCreateView and used as the context for the grid, the dialogs,
     * SpUtils and error handling.
     */
    private Activity activity;
    private RecyclerView recyclerView;

    private SendGiftAdapter adapter;
    /**
     * Read once in onCreateView and passed unchanged to both the list request and every send
     * request.
     */
    private int type;
    private ArticlePresenter presenter;
    /**
     * Receiver of every gift sent from this grid. The empty default is replaced by the argument
     * value, which is null if the caller passed null.
     */
    private String userUid = "";
    /**
     * Balance label owned by the host dialog, not by this fragment's layout. Each gift list reply
     * overwrites its text with the balance that came with it.
     */
    private TextView tv_balance_coin;
    private String circle_id;
    /**
     * Receives one ListGiftInfo per successful send. When it is null no entry is built, but the
     * success dialog still shows.
     */
    public DialogListenerWithIntAndObj send_succ_listener;
    public ItemClickListener itemClickListener;
    /**
     * Used only to show the success dialog after a send.
     */
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        // The presenter is attached before initdata can use it. attach(this) is what routes the
        // list and send results back into the ArticleView callbacks below.
        presenter = new ArticlePresenter();
        presenter.attach(this);
        // getArguments() is not checked for null here, so these reads depend on getInstance having
        // set the arguments.
        type = getArguments().getInt("type");
        userUid = getArguments().getString("userUid");
        circle_id = getArguments().getString("circle_id");
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }

    /**
     * mType, the target user and the post id are put into the fragment arguments; the TextView,
     * listeners and fragment manager are stored through setters. mType is sent to the gift list
     * and send requests, and it also picks the placeholder tile (2) and the system-gift flag (1).
     */
    public static GiftFragment getInstance(FragmentManager fragmentManager, int mType, String circle_id, String u, TextView tv, ItemClickListener itemClickListener, DialogListenerWithIntAndObj send_succ_listener) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putInt("type", mType);
        args.putString("userUid", u);
        args.putString("circle_id", circle_id);
        fragment.setArguments(args);
        fragment.setTextView(tv);
        // The two listeners have no fallback in initView. A fragment the system recreated
        // therefore sends gifts without closing the dialog or notifying anyone.
        fragment.setItemClickListener(itemClickListener);
        fragment.setSend_succ_listener(send_succ_listener);
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    public void setSend_succ_listener(DialogListenerWithIntAndObj send_succ_listener) {
        this.send_succ_listener = send_succ_listener;
    }

    public void setTextView(TextView tv) {
        this.tv_balance_coin = tv;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initView must run first: succGetGiftList writes into the adapter and the balance label
        // that initView creates or looks up.
        initView();
        initdata();
    }

    private void initdata() {
        // Requests the list for this fragment's type. The reply is handled in succGetGiftList.
        presenter.getGiftList(type, 0);
    }

    private void initView() {
        // Set through setters only, so a fragment the system made again finds them in its host dialog.
        if (tv_balance_coin == null) {
            // The label is taken from the enclosing fragment's view, and the manager that holds
            // that fragment is later used to show the success dialog.
            tv_balance_coin = getParentFragment().getView().findViewById(R.id.tv_balance_coin);
            fragmentManager = getParentFragment().getParentFragmentManager();
        }
        recyclerView = getView().findViewById(R.id.recycler_gift);
        // Four gifts per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, 1, getResources().getColor(R.color.color_E6E4E4)));
        adapter = new SendGiftAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list given to setNewData, so with type 2 position 0 is
                // the inserted custom-gift tile.
                GiftInfo giftInfo = (GiftInfo) adapter.getData().get(position);
                if (giftInfo != null) {
                    if (GiftFragment.this.itemClickListener != null) {
                        // The dialog is closed before either branch runs, so it is already gone
                        // when the editor opens or the success dialog appears.
                        GiftFragment.this.itemClickListener.closeDialog();
                    }
                    if (giftInfo.getType() == 1) {//跳转去指定界面制作自定义礼物
                        // The tile inserted by succGetGiftList carries item type 1, so tapping it
                        // opens ManagerGiftActivity instead of sending anything.
                        ActivityUtils.switchTo(activity, ManagerGiftActivity.class);
                    } else {
                        // The tapped GiftInfo travels with the request, so succGiveGifts can read
                        // its coin, id and second image.
                        presenter.giveGifts(userUid, circle_id, giftInfo.getId(), type, giftInfo);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo giftInfo = (GiftInfo) adapter.getData().get(position);
                if (giftInfo != null) {
                    // A gift with a null or empty image shows nothing on long press, but the press
                    // is still consumed.
                    if (!StringUtils.isNullOrEmpty(giftInfo.getImg())) {
                        DialogHelper.showBigImg(activity, view, giftInfo.getImg());
                    }
                }
                // Returning true consumes the long press so the click does not also fire.
                return true;
            }
        });

    }

    /**
     * This fragment acts only on the gift list, on gift sending and on the two error callbacks.
     * This and the other empty callbacks do nothing here.
     */
    @Override
    public void onError(int method) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions and server error codes are both reported through CodeUtil, with the host
        // activity as context.
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(activity, code, msg);
    }

    @Override
    public void coinsnotenough(int code, String msg) {

    }

    @Override
    public void dealNoNet() {

    }


    @Override
    public void succGetGiftList(List<GiftInfo> list, String balance_coin) {
        // The list is changed in place. For example, a reply of 8 gifts becomes 9 tiles, with a
        // blank GiftInfo of item type 1 at position 0.
        if (type == 2) {
            GiftInfo gift = new GiftInfo();
            gift.setType(1);
            list.add(0, gift);
        }
        adapter.setNewData(list);
        // The balance arrives with the list, so the label is refreshed each time a list loads.
        tv_balance_coin.setText(balance_coin);
    }

    @Override
    public void succGiveGifts(String article_id, String code, String extra, String img, String coin, GiftInfo giftinfo) {
        // A null giftinfo skips both the notification and the success dialog.
        if (giftinfo != null) {
            if (send_succ_listener != null) {
                // The entry describes the gift just sent by the local user. is_add is 1, id and
                // coin come from the tapped gift, and the image comes from the reply. Nickname and
                // pic are read from SpUtils, defaulting to empty strings.
                ListGiftInfo giftInfo = new ListGiftInfo();
                giftInfo.setCoin(giftinfo.getCoin());
                giftInfo.setGift_id(giftinfo.getId());
                giftInfo.setImg(img);
                giftInfo.setIs_add(1);
                // Only type 1 marks the entry as a system gift; every other type, including 2,
                // gives 0.
                if (type == 1) {
                    giftInfo.setIs_sys_gift(1);
                } else {
                    giftInfo.setIs_sys_gift(0);
                }
                giftInfo.setNickname(SpUtils.getInstance(activity).getKeyString("nickname", ""));
                giftInfo.setPic(SpUtils.getInstance(activity).getKeyString("pic", ""));
                // The listener gets the entry before the success dialog opens. That dialog uses
                // the tapped gift's img2 and the coin string from the reply, not the entry.
                send_succ_listener.handlerMessageWithObj(giftInfo);
            }
            //展示弹窗
            DialogHelper.showSuccSendGiftDialog(fragmentManager, activity, giftinfo.getImg2(), coin);
        }
    }

    /**
     * The remaining ArticleView callbacks, down to succopenRedpacket, are empty: article, comment,
     * red packet, recommendation and chat room results have no effect in this fragment.
     */
    @Override
    public void succGetIsZan(boolean isAddZan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleinfo, int adapter_position, int item_position) {

    }

    @Override
    public void succAddCircleComments(int adapter_position, ArticleInfo articleinfo) {

    }

    @Override
    public void succCommitcommentsInter(int adapter_position, ArticleInfo articleinfo) {

    }

    @Override
    public void succDelComment(int adapter_position, ArticleInfo articleinfo, int item_position) {

    }

    @Override
    public void succGetArticleStatus(JSONObject infoJson) {

    }

    @Override
    public void succGetAttnStatus(JSONObject statusJson) {

    }

    @Override
    public void succDelCircle(int adapter_position, ArticleInfo articleinfo) {

    }

    @Override
    public void succCreateGift() {

    }

    @Override
    public void succDelAndOrderGift() {

    }

    @Override
    public void succgetQiNiuToken(String qiniu_token) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String circle_id, int m_recommend) {

    }

    @Override
    public void succCancleRecommend(int adapter_position, ArticleInfo articleinfo) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo mArticleInfo, int adapter_position, int total_double, int rewardCoin, int flushTimes) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleinfo, int adapter_position, int item_position, String disabled) {

    }

    @Override
    public void succgetEggCoupons(int status, ArticleInfo articleinfo, int item_position) {

    }

    @Override
    public void succfriendIncomeDetail(JSONObject infoJson) {

    }

    @Override
    public void succzan(ArticleInfo articleinfo, int is_like, int adapter_position, ImageView heart_view) {

    }

    @Override
    public void succaddGift(TextView tv_gift, View tv_add_gift_empty, TextView tv_add_gift, ArticleInfo articleinfo, int type, int adapter_position) {

    }

    @Override
    public void succGetUserRecList(boolean isRefresh, List<ArticleInfo> list, int core, String is_new_msg, int type) {

    }

    @Override
    public void succbeInterestedAdd(String unlike_tags) {

    }

    @Override
    public void succbeInterestedCommit(int adapter_item_position) {

    }

    @Override
    public void groupfull(String chat_rooms) {

    }

    @Override
    public void hasingroup(String chat_rooms) {

    }

    @Override
    public void succAddChatRoom(String chatroom_id, String sessionId) {

    }

    @Override
    public void succRewardCoin(int reward_coin, int item_position) {

    }

    @Override
    public void succGetUserInfo(JSONObject infoJson) {

    }

    @Override
    public void succGetShareChannel(int adapter_position, JSONObject object, ArticleInfo articleinfo, CmtlistInfo cmtlistInfo, int type) {

    }

    @Override
    public void succdelOneCircle(int adapter_position, String circle_id) {

    }

    @Override
    public void succsaveStarFriend(int adapter_position) {

    }

    @Override
    public void succgetUserChannelNum(String wx_friend_num, int adapter_position, ArticleInfo articleinfo, int type) {

    }

    @Override
    public void succBlackUser(int adapter_position, String user_uid) {

    }

    @Override
    public void succlookEasterEgg(int adapter_position) {

    }

    @Override
    public void succblackFans(String fans_uid, int adapter_position) {

    }

    @Override
    public void succhelpDoubleReward(JSONObject infoJson) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleinfo, int adapter_position, JSONObject infoJson) {

    }

    /**
     * Lets the host close its dialog. It is called on every tap on a non-null item, before the
     * gift is sent or the editor opens.
     */
    public interface ItemClickListener {
        void closeDialog();
    }
}
