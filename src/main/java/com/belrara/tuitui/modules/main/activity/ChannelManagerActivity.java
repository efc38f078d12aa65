/*
 * Lets the user edit their reading-channel list in a four-column grid, then saves the chosen
 * channels to SharedPreferences under "channel_choosed" and broadcasts refresh events over
 * EventBus. init asks the presenter for the category list. succGetArticleCateList merges that
 * server list with the saved list in setData. setData builds one flat list: a "my channels"
 * header, the selected channels, a "recommended" header, then the unselected channels. The
 * adapter's callbacks (moves, edit mode, finish) change that shared list. resetData writes the
 * channels whose item type is 3 back to preferences, on leaving or after editing.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.Channel;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.main.Adapter.NewAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.ItemDragHelperCall;
import com.belrara.tuitui.util.OnChannelListener;
import com.belrara.tuitui.view.CommonTitleView;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManagerActivity extends NewBaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView, OnChannelListener {

    private RecyclerView mRecyclerView;
    /**
     * Flat list behind the adapter. Index 0 is the "my channels" header (item type 1), then
     * selected channels (type 3), the "recommended" header (type 2) and unselected channels (type
     * 4). Every adapter position indexes straight into this list.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private boolean isUpdate = false;
    /**
     * Name of the first channel moved into "my channels" during this session. It is cleared if
     * that same channel is moved back out; empty means none.
     */
    private String firstAddChannelName = "";
    private Activity activity;
    /**
     * Built by setData from the merged category lists, then appended into mDatas after their item
     * types are set.
     */
    List<Channel> mSelectedDatas, mUnSelectedDatas;
    NewAdapter adapter;
    private OnChannelListener onChannelListener;
    /**
     * Set by any move so that leaving the screen saves the new order. It is also written to
     * preferences under "ishasedit" and is never reset here.
     */
    private boolean ishasedit = false;

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("频道管理");
        commonTitleView.setLeftClickListener(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // The list is saved only if something was moved, so a plain back press leaves the
                // stored channels untouched.
                if (ishasedit) {
                    resetData();
                }
                finish();
            }
        });
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        mRecyclerView = findViewById(R.id.recy);
        initData();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (ishasedit) {
                resetData();
                finish();
            } else {
                finish();
            }

            // Returning true consumes the back key, so the base class does not finish the activity
            // a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // The reply arrives asynchronously in succGetArticleCateList, which builds the grid.
        // Nothing is shown before then.
        presenter.getArticleCateList("2");
    }

    /**
     * Sets the adapter view type on every channel in the list. The span lookup and resetData rely
     * on these values (3 = selected, 4 = unselected).
     */
    private void setDataType(List<Channel> mDatas, int itemType) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setItemtype(itemType);
        }
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // ItemTouchHelper can report negative positions, for example when a view is no longer in
        // the adapter, so those moves are dropped.
        if (starPos < 0 || endPos < 0) {
            return;
        }

        // A channel with channel type 1 comes from a server category with status 1 and cannot be
        // displaced. Dragging onto it is ignored.
        if (mDatas.get(endPos).getChannelType() == 1) {
            return;
        }

        if (onChannelListener != null) {

            // The offset of one skips the header at index 0, so the outer listener receives
            // positions counted within the selected channels only.
            onChannelListener.onItemMove(starPos - 1, endPos - 1);
        }
        onMove(starPos, endPos, false);
        ishasedit = true;
        SpUtils.getInstance(activity).putKeyBoolean("ishasedit", ishasedit);


    }

    /**
     * Reorders mDatas and tells the adapter, then tracks firstAddChannelName. A move into "my
     * channels" records the name only if none is recorded yet. A move elsewhere clears it only
     * when the moved channel is the recorded one.
     */
    private void onMove(int starPos, int endPos, boolean ismovetoMy) {
        isUpdate = true;
        //获取的改变后的频道
        Channel channel = mDatas.get(starPos);
        //在集合中改变频道的位置
        mDatas.remove(starPos);
        mDatas.add(endPos, channel);
        // Notifies an item move rather than a full refresh, so the drag animation continues.
        adapter.notifyItemMoved(starPos, endPos);

        if (ismovetoMy) {
            if (TextUtils.isEmpty(firstAddChannelName)) {
                firstAddChannelName = channel.getChannelName();
            }

        } else {
            if (channel.getChannelName().equals(firstAddChannelName)) {
                firstAddChannelName = "";
            }
        }
    }

    @Override
    public void onFinish(String isUpdate, String changeChannelId) {
        resetData();
        // Sticky events are kept per class. This "2" event replaces any sticky "1" event that
        // resetData just posted, so late subscribers see only this one.
        EventBus.getDefault().postSticky(new RefreshEvent.RefreshChannel("2", changeChannelId, isUpdate));

        finish();

    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {

        onMove(starPos, endPos, true);
        ishasedit = true;
        SpUtils.getInstance(activity).putKeyBoolean("ishasedit", ishasedit);
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        onMove(starPos, endPos, false);
        ishasedit = true;
        SpUtils.getInstance(activity).putKeyBoolean("ishasedit", ishasedit);
    }

    /**
     * Saves every type-3 channel, in list order, as a JSON array under "channel_choosed". Channel
     * type 1 becomes status "1" and any other type becomes "2". The selection is read from item
     * types, not positions, so a moved channel is saved in its new section only once its item type
     * is 3.
     */
    public void resetData() {

        List<Channel> selectarray = new ArrayList<>();

        for (int i = 0; i < mDatas.size(); i++) {
            Channel channel = mDatas.get(i);
            if (channel.getItemType() == 3) {
                selectarray.add(channel);
            }
        }


        // With no selected channels, neither preferences nor the event are touched, so the
        // previous saved list stays.
        if (selectarray.size() > 0) {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < selectarray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cate_id", selectarray.get(i).getChannelId());
                    jsonObject.put("cate_name", selectarray.get(i).getChannelName());
                    if (selectarray.get(i).getChannelType() == 1) {
                        jsonObject.put("cate_status", "1");
                    } else {
                        jsonObject.put("cate_status", "2");
                    }
                    jsonObject.put("cate_type", selectarray.get(i).getChannel_flag());
                    jsonObject.put("to_url", selectarray.get(i).getTo_url());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SpUtils.getInstance(activity).putKeyString("channel_choosed", jsonArray.toString());
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshChannel("1", "", ""));
        }

    }

    @Override
    public void onEditing(boolean isedit) {
        // Leaving edit mode saves at once. Entering edit mode does nothing.
        if (!isedit) {
            resetData();
        }
    }

    /**
     * Needed by ReadView. This screen acts only on the category list, so this and the other empty
     * callbacks below ignore their data.
     */
    @Override
    public void succSearchArticleList(boolean hasMore, List<ArticleInfo> date) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> het, String type) {
        // The merge runs only when a saved list exists. With nothing saved under
        // "channel_choosed", setData is never called and the grid stays empty.
        String articles = SpUtils.getInstance(activity).getKeyString("channel_choosed", "");
        if (!StringUtils.isNullOrEmpty(articles)) {
            try {
                JSONArray jsonArray = new JSONArray(articles);
                List<CateArticleInfo> cateArticleInfos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        // Each saved entry is parsed on its own, so an element that fails the
                        // JSONObject step is skipped while the rest still load.
                        CateArticleInfo cateArticleInfo = QunApplication.getGson().fromJson(object.toString(), CateArticleInfo.class);
                        LogUtil.e("CateArticleInfo:" + cateArticleInfo.toString());
                        cateArticleInfos.add(cateArticleInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                setData(cateArticleInfos, het);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Merges server and saved categories. Example: server [A status 1, B status 2, C status 2]
     * with saved [B] gives remotecates [A, saved B] and remotecatesOther [C]. Server status-1
     * entries come first in server order. Saved entries follow in saved order, only if the server
     * lists their id with another status. Saved ids unknown to the server are dropped.
     */
    private void setData(List<CateArticleInfo> localArray, List<CateArticleInfo> servArray) {
        List<CateArticleInfo> remotecates = new ArrayList<>();
        List<CateArticleInfo> remotecatesOther = new ArrayList<>();
        List<String> removecates = new ArrayList<>();
        List<String> addcates = new ArrayList<>();


        if (servArray != null) {
            if (servArray.size() > 0) {

                for (int i = 0; i < servArray.size(); i++) {
                    if (servArray.get(i).getCate_status() == 1) {
                        remotecates.add(servArray.get(i));
                        addcates.add(servArray.get(i).getCate_id() + "");
                    } else {
                        removecates.add(servArray.get(i).getCate_id() + "");
                    }
                }

                if (localArray != null) {
                    if (localArray.size() > 0) {
                        for (int i = 0; i < localArray.size(); i++) {
                            // The saved copy is used here, not the server one, so fields saved
                            // earlier (including its status) win for channels the user had chosen.
                            if (removecates.contains(localArray.get(i).getCate_id() + "")) {
                                remotecates.add(localArray.get(i));
                                addcates.add(localArray.get(i).getCate_id() + "");
                            }
                        }

                    }
                }

                if (servArray != null) {
                    if (servArray.size() > 0) {
                        for (int i = 0; i < servArray.size(); i++) {
                            // Because addcates now holds both status-1 ids and kept saved ids,
                            // only server categories the user has not chosen become
                            // recommendations.
                            if (!addcates.contains(servArray.get(i).getCate_id() + "")) {
                                remotecatesOther.add(servArray.get(i));
                            }
                        }

                    }
                }

            }
        }


        // Rebuilt from every remotecates entry, including status-1 entries that are not shown,
        // then written over the saved list.
        JSONArray localcate = new JSONArray();

        mSelectedDatas = new ArrayList<>();

        if (remotecates.size() > 0) {
            for (int i = 0; i < remotecates.size(); i++) {
                CateArticleInfo cateArticleInfo = remotecates.get(i);
                Channel channel = new Channel();
                channel.setChannelName(cateArticleInfo.getCate_name());
                channel.setChannelId(cateArticleInfo.getCate_id() + "");
                channel.setChannel_flag(cateArticleInfo.getCate_type() + "");
                channel.setTo_url(cateArticleInfo.getTo_url());
                if (cateArticleInfo.getCate_status() == 1) {
                    channel.setChannelType(1);
                    // These four ids are always shown among status-1 categories. Any other
                    // status-1 category is shown only when its cate_type is 2 and it has a
                    // non-empty to_url.
                    if (cateArticleInfo.getCate_id() == 10001 || cateArticleInfo.getCate_id() == 10002 || cateArticleInfo.getCate_id() == 10003 || cateArticleInfo.getCate_id() == 10004) {
                        mSelectedDatas.add(channel);
                    } else {
                        if (cateArticleInfo.getCate_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(cateArticleInfo.getTo_url())) {
                                mSelectedDatas.add(channel);
                            }
                        }
                    }
                } else if (cateArticleInfo.getCate_status() == 2) {
                    channel.setChannelType(0);
                    mSelectedDatas.add(channel);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cate_id", cateArticleInfo.getCate_id());
                    jsonObject.put("cate_name", cateArticleInfo.getCate_name());
                    jsonObject.put("cate_status", cateArticleInfo.getCate_status());
                    jsonObject.put("cate_type", cateArticleInfo.getCate_type());
                    jsonObject.put("to_url", cateArticleInfo.getTo_url());
                    localcate.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        SpUtils.getInstance(activity).putKeyString("channel_choosed", localcate.toString());


        mUnSelectedDatas = new ArrayList<>();
        if (remotecatesOther.size() > 0) {
            for (int i = 0; i < remotecatesOther.size(); i++) {
                Channel channel = new Channel();
                CateArticleInfo cateArticleInfo = remotecatesOther.get(i);
                channel.setChannelName(cateArticleInfo.getCate_name());
                channel.setChannelId(cateArticleInfo.getCate_id() + "");
                // Recommended channels are always type 0, so they can be moved into "my channels".
                channel.setChannelType(0);
                channel.setChannel_flag(cateArticleInfo.getCate_type() + "");
                channel.setTo_url(cateArticleInfo.getTo_url());
                mUnSelectedDatas.add(channel);


            }
        }


        //添加我的频道
        Channel channel = new Channel();
        // Header rows carry only an item type and a title. They have no channel id and are skipped
        // by resetData.
        channel.setItemtype(1);
        channel.setChannelName("我的频道");
        mDatas.add(channel);

        setDataType(mSelectedDatas, 3);
        setDataType(mUnSelectedDatas, 4);


        //添加已选的频道
        mDatas.addAll(mSelectedDatas);

        //添加推荐频道的提示
        Channel chanelTip = new Channel();
        chanelTip.setItemtype(2);
        chanelTip.setChannelName("频道推荐");
        mDatas.add(chanelTip);

        //添加未选的频道
        mDatas.addAll(mUnSelectedDatas);


        // The drag callback reports moves back to this activity through onItemMove, which is why
        // the adapter receives the same helper.
        final ItemDragHelperCall callback = new ItemDragHelperCall(this);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        adapter = new NewAdapter(mDatas, helper);
        // Four columns. The span lookup below lets header rows fill all four cells.
        final GridLayoutManager manager = new GridLayoutManager(activity, 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int type = adapter.getItemViewType(position);

                // channel items take one cell, headers span the whole row
                return (type == 3
                        || type == 4) ? 1 : 4;
            }
        });
        // Must come after setAdapter, so the adapter's move and finish callbacks reach this
        // activity.
        adapter.OnChannelListener(this);
    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> het) {

    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succbeInterestedCommit(int type, String curstor) {

    }

    @Override
    public void succGetcircleCommentTips(boolean hasMore, List<MessageInfo> list) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean getcmtReplyDetailIsRefresh, String getcmtReplyDetailCmtData, String cmtId, String beComCircle, List<RecArticle> arr, List<ReplyMsgDetailInfo> mlist, String hasMore, int total) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> list, boolean isrefresh) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Errors are left to CodeUtil, which receives this activity as its context.
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(activity, code, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_managercate;
    }
}
