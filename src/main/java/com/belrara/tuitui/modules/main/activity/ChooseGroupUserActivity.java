/*
 * Lets the user pick people for a group in one of two modes set by the "type" intent extra. Mode 1
 * pages a friend list in through the presenter and invites the picked people to the group, and
 * mode 2 lists members parsed from a JSON string in the intent and removes the picked ones. Picks
 * are kept in step between two adapters: ticking a row in the main list adds it to or removes it
 * from the chip list inside the search view, whose refresh callback rebuilds choosed_map and the
 * commit button. Server results come back through MessageFragmentView callbacks, most of them
 * empty here. The http flag keeps load-more from asking for a page while a first-page load is
 * pending or after an empty page.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.bean.CommunicationInfo;
import com.belrara.tuitui.bean.FriendMsgInfo;
import com.belrara.tuitui.bean.GroupInfo;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.modules.main.Adapter.CheckListAdapter;
import com.belrara.tuitui.modules.main.Adapter.UserListAdapter;
import com.belrara.tuitui.modules.main.presenter.MessageFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MessageFragmentView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.belrara.tuitui.view.SearchView;
import com.alibaba.fastjson.JSON;
import com.github.mmin18.widget.RealtimeBlurView;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own MessageFragmentView, so the presenter built in initPresenter reports results
 * straight into the callbacks below.
 */
public class ChooseGroupUserActivity extends NewBaseActivity<MessageFragmentView, MessageFragmentPresenter> implements MessageFragmentView {

    protected SearchView searchPlate;

    private RecyclerView recycler;
    private TextView tv_cancle, tv_commit,tv_share_wx, tv_title, tv_empty;
    private UserListAdapter adapter;
    private CheckListAdapter checkListAdapter;
    private RefreshLayout refreshLayout;
    /**
     * True while a first-page load is in flight or once an empty page has arrived; load-more asks
     * for the next page only when it is false, and each error callback sets it back to false.
     */
    private boolean http = false;
    private  String group_id = "";
    private  String group_data = "";
    private  Activity activity;
    private int type = 0;//1是选择好友添加成员;2是删除群成员
    /**
     * Every friend row loaded so far across pages, kept so that clearing a search can put the full
     * list back after search results replaced the adapter data.
     */
    private    List<GroupUserInfo> showList=new ArrayList<>();
    private LinearLayout ll_share_wx;
    private RealtimeBlurView blur_view;
    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }


    @Override
    protected void init() {
        super.init();

        activity = this;
        // Writes page 1 under the same key the pull-to-refresh handler resets before each
        // first-page request, so each opening of this screen starts its page count over.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("add_user_list_last_page", 1);

        group_id = getIntent().getStringExtra("group_id");
        type = getIntent().getIntExtra("type", 0);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        blur_view = findViewById(R.id.blur_view);
        tv_share_wx = findViewById(R.id.tv_share_wx);
        tv_title = findViewById(R.id.tv_choosetitle);
        tv_cancle = findViewById(R.id.set_back);
        tv_commit = findViewById(R.id.tv_choosenext);
        tv_share_wx.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        searchPlate = findViewById(R.id.search_plate);
        tv_empty = findViewById(R.id.tv_empty);
        recycler = findViewById(R.id.recycler_user_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserListAdapter(type);
        // The chip list drives the selection: each change rebuilds choosed_map from scratch keyed
        // by uid as a string, so one user can't be counted twice, then pushes the map to the main
        // adapter so its ticks match. For example, three chips in mode 1 give a label with "(3)"
        // and the active background, and zero chips restore the bare label and the other
        // background.
        checkListAdapter = new CheckListAdapter(new CheckListAdapter.RefreshTitleListener() {
            @Override
            public void refresh(List<GroupUserInfo> data) {
                choosed_map.clear();
                for (int i = 0; i <data.size() ; i++) {
                    choosed_map.put(""+data.get(i).getUid(), data.get(i));
                }
                adapter.setChooedList(choosed_map);

                if (data.size() > 0) {
                    if (type == 1) {
                        tv_commit.setText("完成(" + data.size() + ")");
                    } else if (type == 2) {
                        tv_commit.setText("删除(" + data.size() + ")");
                    }
                    tv_commit.setBackgroundResource(R.drawable.ff3e30bg_13dp);
                } else {
                    if (type == 1) {
                        tv_commit.setText("完成");
                    } else if (type == 2) {
                        tv_commit.setText("删除");

                    }
                    tv_commit.setBackgroundResource(R.drawable.ffc5c0bg_13dp);

                }
            }
        });
       // The chip list sits inside the search view, so picked users show beside the query box.
       searchPlate.setAdapter(checkListAdapter);

        recycler.setAdapter(adapter);
        initListener();
        if (type == 1) {
            blur_view.setVisibility(View.VISIBLE);
            ll_share_wx.setVisibility(View.VISIBLE);
            tv_title.setText("选择好友");
            tv_commit.setText("完成");
            refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
            refreshLayout.setHeaderHeight(50f);
            refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
            refreshLayout.setFooterHeight(50f);
            // Refresh and load-more listeners are attached only in mode 1; mode 2 never pages.
            initrefreshLayout();
            // Set before the first request so that a load-more fired before the reply can't ask
            // for page 2 early.
            http = true;
            presenter.getUserList(true, group_id);
        } else if (type == 2) {
            tv_title.setText("删除成员");
            tv_commit.setText("删除");
            blur_view.setVisibility(View.GONE);
            ll_share_wx.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadMore(false);
            // In mode 2 the rows come from the intent as raw JSON, not from the presenter.
            group_data = getIntent().getStringExtra("group_data");
            if(!StringUtils.isNullOrEmpty(group_data)) {
                setList(group_data);
            }
        }
        // Both modes start with the inactive background; the chip callback switches it once
        // something is picked.
        tv_commit.setBackgroundResource(R.drawable.ffc5c0bg_13dp);

    }
    /**
     * Expects an object with "data" holding a "list" array; each element is mapped to
     * GroupUserInfo through Gson with its type forced to 0. A JSONException on a single element
     * skips that element, while one from the outer parse leaves the adapter unchanged.
     */
    private void setList(String data){
        try {
            JSONObject jsonObject2 = new JSONObject(data);
            JSONObject data2 = jsonObject2.optJSONObject("data");
            JSONArray jsonArray = data2.optJSONArray("list");
            List<GroupUserInfo> datall = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    JSONObject object1 = (JSONObject) jsonArray.get(i);
                    GroupUserInfo groupUserInfo = QunApplication.getGson().fromJson(object1.toString(), GroupUserInfo.class);
                    groupUserInfo.setType(0);
                    LogUtil.e("groupUserInfo:" + object1.toString());
                    datall.add(groupUserInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The first parsed entry is dropped before display: a list of 5 shows 4, and a list of
            // 1 shows nothing.
            if (datall.size() > 0) datall.remove(0);
            // The adapter is replaced only when rows remain, so an empty result leaves whatever it
            // already held.
            if (datall.size() > 0) {
                adapter.setData(datall);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.set_back:
                finish();
                break;
            case R.id.tv_choosenext:
                // With nothing picked only a toast is shown and no request is sent.
                if (choosed_map.size() == 0) {
                    ToastUtils.show("先选择好友吧");
                } else {
                    // Mode 1 sends each pick's uid_code and mode 2 its numeric uid as a string;
                    // the order follows HashMap iteration, not the order of picking.
                    List<String> spose = new ArrayList<>();
                    for (String key : choosed_map.keySet()) {
                        if (type == 1) {
                            spose.add(choosed_map.get(key).getUid_code());
                        } else if (type == 2) {
                            spose.add(""+choosed_map.get(key).getUid());
                        }
                    }
                    // Goes through fastjson and then org.json to turn the string list into the
                    // JSONArray the presenter methods take, e.g. ["12","34"].
                    String jsonString = JSON.toJSONString(spose);
                    try {
                        JSONArray array = new JSONArray(jsonString);
                        if (type == 1) {
                            presenter.inviteGroupUser(group_id, array);
                        } else if (type == 2) {
                            presenter.quitGroup(group_id, array, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.tv_share_wx:
                // On confirm the dialog first checks that the WeChat package is installed; only
                // then is the invite code requested, and the reply arrives in succInviteCode.
                DialogHelper.showWxShare(getSupportFragmentManager(), activity,new DialogListener() {
                    @Override
                    public void handleMessage() {
                        boolean isAvilible =  StringUtils.isAvilible(activity, "com.tencent.mm");
                        if (!isAvilible){
                           ToastUtils.show("未安装微信");
                            return;
                        }
                         presenter.InviteCode(group_id);
                     }
                });
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus on every resume, so the search box is not left focused when the user
        // returns to the screen.
        searchPlate.clearFocus();
    }
    private void initListener() {
        searchPlate.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("onQueryTextSubmit", "query:" + query);
                // A non-empty query is searched on the server and its results replace the list;
                // paging is turned off, since succFindUserList shows results as one complete list.
                if (!StringUtils.isNullOrEmpty(query)) {
                    presenter.findUserList(query, group_id, type);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                } else {
                    // An empty submit brings back the cached paged list when there is one, and
                    // paging is turned back on either way.
                    if (showList.size() > 0) {
                        adapter.setData(showList);
                    }
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                }
                checkListAdapter.resetStatus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e("onQueryTextChange", "newText:" + newText);
                // Unlike submit, clearing the text turns paging back on only when there is a
                // cached list to restore.
                if(StringUtils.isNullOrEmpty(newText)) {
                    if (showList.size() > 0) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                        adapter.setData(showList);
                    }
                }
                return false;
            }
        });
        searchPlate.setOnActionListener(new SearchView.OnActionListener() {
            @Override
            public void onDelText(String newText) {
                Log.e("onDelText", "newText:" + newText);
                // A delete press with the field already empty goes to the chip list's onActionDel;
                // otherwise the chip list's status is reset.
                if (TextUtils.isEmpty(newText)) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    checkListAdapter.onActionDel();
                } else {
                   checkListAdapter.resetStatus();
                }
            }
        });
        adapter.setOnCheckListener(new UserListAdapter.OnCheckListener() {
            @Override
            public void onCheck(GroupUserInfo v, boolean isCheck) {
                // Only calls with isCheck true are acted on, and the row's own checked flag
                // decides add or remove; the chip change then fires the refresh callback that
                // rebuilds choosed_map.
                if (isCheck) {
                    if (v.isChecked()) {
                        checkListAdapter.add(v);
                    } else {
                        checkListAdapter.remove(v);
                    }

                }
            }
        });

        // Removing a chip redraws that user's row in the main list, so its tick clears.
        checkListAdapter.setOnCheckChangeListener(new CheckListAdapter.OnCheckChangeListener() {
            @Override
            public void onDelete(GroupUserInfo v) {
                adapter.notifyItemChanged(v);
            }
        });
    }

    private void initrefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request runs 800 ms after the pull gesture.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh resets the page key to 1 and sets http, so load-more
                        // waits until this first page arrives.
                        http = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("add_user_list_last_page", 1);
                        presenter.getUserList(true, group_id);
                    }
                }, 800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while a first-page load is pending or after an empty page has
                        // ended the list.
                        if (!http) {
                            presenter.getUserList(false, group_id);

                        }

                    }
                }, 800);
            }
        });
    }

    /**
     * Maps uid strings to picked users. Only the chip refresh callback rebuilds it, and the commit
     * click reads it.
     */
    HashMap<String, GroupUserInfo> choosed_map = new HashMap<>();

    @Override
    public MessageFragmentPresenter initPresenter() {
        // The presenter is bound to this activity as its view.
        return new MessageFragmentPresenter(this);
    }

    /**
     * The callbacks from here through succGetReplyList belong to MessageFragmentView and do
     * nothing on this screen.
     */
    @Override
    public void succSaveGroupName(String groupid, String name) {

    }

    @Override
    public void errorgetDetail(int code, String desc) {

    }

    @Override
    public void succmuteStatus(int type, String groupId) {

    }

    @Override
    public void succGetAddUserConfig(List<AddUserConfig> config) {

    }


    @Override
    public void succGetGroupInfo(String group_id, List<GroupUserInfo> list, String owner_uid, int page, int maxpage) {

    }

    @Override
    public void succRemoveMsg() {

    }

    @Override
    public void succgetConfigChat(List<CommunicationInfo> communicationInfos) {

    }

    @Override
    public void succAddGroup(String apply_uid, String username, String portrait, String inviteUid) {

    }

    @Override
    public void succGettimeTrameRedpacket(JSONObject dataObj) {

    }

    @Override
    public void succGetAttnStatus(JSONObject object) {

    }

    @Override
    public void succsendRedpacket(String msg, JSONObject data) {

    }

    @Override
    public void succMuteUser(int type, String uid) {

    }

    @Override
    public void succCreateGroup(JSONObject data) {

    }

    @Override
    public void succopenSysRedpacket(String result, JSONObject data) {

    }

    @Override
    public void succsaveChatRoomName(String name, String chatId) {

    }

    @Override
    public void succgetchatRoomDetail(JSONObject object) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject object, boolean isFromRedBag) {
    }

    @Override
    public void succgetChatRoomList(boolean b, List<ChatInfo> list, int allcount, String hasnotifycount) {

    }

    @Override
    public void succgetChatRoomFriendList(boolean b, List<ChatUserInfo> list) {

    }

    @Override
    public void succchatRoomUserStatus(JSONObject object, boolean b, UserInfo userInfo) {

    }

    @Override
    public void succGetUserInfo(JSONObject data) {

    }

    @Override
    public void succHandleInvitation(JSONObject object) {

    }

    @Override
    public void succCloseChatRoom(String name) {

    }

    @Override
    public void succGetgroupNewsList(List<FriendMsgInfo> list) {

    }

    @Override
    public void succBlackUser(int type, String uid) {

    }

    @Override
    public void succGetReplyList(int page, List<ReplyMessageInfo> list) {

    }


    /**
     * A refresh replaces both the adapter rows and the showList cache and toggles the empty view;
     * a load-more appends to both. Both paths then stop the refresh and load-more animations.
     */
    @Override
    public void succGetUserList(List<GroupUserInfo> list, boolean isRefresh) {

        if (isRefresh) {
            if (list.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setData(list);
            showList.clear();
            showList.addAll(list);
        } else {
            adapter.addData(list);
            showList.addAll(list);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page marks the end of the list: 20 rows keep paging open with http false, while
        // 0 rows set http true, mark no more data on both adapter and layout, and stop further
        // load-more requests.
        if (list.size() < 1) {
            http = true;
            adapter.setNomoreData(true);
            adapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http = false;
            adapter.setNomoreData(false);
            adapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }


    }

    @Override
    public void succGetGroupUserList(String group_id, String lasted_uid, int page, int next_page, List<GroupUserInfo> list, JSONObject object) {
        // Group member results replace the rows only when the list is non-empty.
        if (list != null && list.size() > 0) {
            adapter.setData(list);
        }
    }

    @Override
    public void succInviteGroupUser(String msg) {
        // After a successful invite the server message is shown and the screen closes.
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void succFindUserList(List<GroupUserInfo> list) {
        // Search results are shown as one complete list, so the adapter is marked as having no
        // more data.
        adapter.setNomoreData(true);
        adapter.setData(list);
    }

    @Override
    public void succQuitGroup(String group_id, ChatInfo chatInfo) {

        ToastUtils.show(group_id);
        finish();
    }

    @Override
    public void succInviteCode(String invite_code) {
        // The code is put on the clipboard and also stored under current_copy_code before WeChat
        // is opened. The package must have a launcher entry, which the share dialog checked before
        // the code was requested.
        CopyToClipboard(activity,invite_code);
        SpUtils.getInstance(activity).putKeyString("current_copy_code" , invite_code);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // A fresh MAIN/LAUNCHER intent carries only WeChat's component, and FLAG_ACTIVITY_NEW_TASK
        // opens it in its own task.
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mHomeIntent.setComponent(intent.getComponent());
        startActivity(mHomeIntent);
    }
    /**
     * Puts the string on the system clipboard as plain text through ClipboardManager.setText,
     * replacing what was there.
     */
    public static void CopyToClipboard(Context context, String shareString) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(shareString);

    }
    @Override
    public void onError(int errcode) {

        // Each error callback clears http and stops both animations, so the user can retry by
        // pulling or scrolling again.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void errorDealWith(Exception e) {
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Passes the exception to CodeUtil.dealErrcode with this activity as context.
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {

        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Passes the server code and message to CodeUtil.dealCode after the paging state is reset.
        CodeUtil.dealCode(activity, code, msg);
    }



    @Override
    public void dealNoNet() {
        http = false;
        // finishLoadMore(false) ends load-more as failed rather than successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }


    /**
     * The remaining view callbacks are likewise empty on this screen.
     */
    @Override
    public void succGetGroupList(List<GroupInfo> list) {

    }

    @Override
    public void succGetredpacketList(int type, int page, List<RedPacketRecordInfo> list) {

    }

    @Override
    public void succGetGroupNewMsg(String group_id, String name, String portrait, String chat_id, int page, int next_page, List<QyFindPeople.PeopleInfo> list, String wname) {

    }

    @Override
    public void hasingroup(String apply_uid, ChatInfo chatinfo) {

    }

    @Override
    public void groupfull(String errmsg) {

    }

    @Override
    public void succAddChatRoom(String next_page, String chat_id, String last_msg_time, ChatInfo chatinfo) {

    }

    @Override
    public void succGetShareChannel(JSONObject object) {

    }

    @Override
    protected int setLayoutRes() {
        // This layout supplies every view id looked up in init.
        return R.layout.activity_choosegroupuser;
    }

}
