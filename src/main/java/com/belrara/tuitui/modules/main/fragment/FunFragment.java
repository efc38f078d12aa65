/*
 * Shows a pull-to-refresh list of users under a header with search, scan and share rows, and loads
 * the list page by page through FragmentPresenter. Every fetch goes through
 * presenter.getInterestCircleList(). The field state decides whether the reply in
 * succInterestCircleList replaces the list (true) or is appended (false). The field http blocks
 * new page requests while one is pending or after an empty page. Refresh gestures, load-more,
 * scrolling and sticky RefreshEvent events start fetches, and the presenter's success and error
 * callbacks end them by stopping the refresh layout and clearing or setting http.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.Adapter.InterestCircleAdapter;
import com.belrara.tuitui.modules.main.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.main.view.FragmentView;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.modules.user.activity.SearchUserActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.belrara.tuitui.view.ClassicsFooter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.toolutil.CameraUtil;
import com.toolutil.DownLoadImage;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.WXUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as its own FragmentView, so the presenter built in initPresenter calls back into the succ
 * and error methods below; it is also the click listener for the header rows and the share sheet
 * buttons.
 */
public class FunFragment extends BaseFragment<FragmentView, FragmentPresenter> implements View.OnClickListener, FragmentView {
    ListView list_user;
    TextView top_text;
    Activity activity;
    ImageView back;
    RefreshLayout refreshLayout;
    List<UserInfo> userInfoList;
    InterestCircleAdapter interestCircleAdapter;
    /**
     * Time in milliseconds of the last accepted share click; only isFastClick reads and updates
     * it.
     */
    private long lastClickTime;
    /**
     * True while a page request is pending or after a page came back empty; each scroll and
     * load-more trigger checks that it is false before fetching, and the error callbacks reset it
     * so paging can resume.
     */
    boolean http = false;
    /**
     * True when the next list reply should replace the list, false when it should be appended; set
     * just before each fetch.
     */
    boolean state;
    private ImageView wechat, friend, jubao;
    private RelativeLayout cancel_re, jubao_re;
    private Dialog dialog;
    private View inflate;
    /*** 微信api **/
    public static IWXAPI api;
    private String flag = "";
    /**
     * Request code passed to startActivityForResult for the scan screen; onActivityResult does not
     * check it.
     */
    private int REQUEST_CODE = 1;
    private RelativeLayout rl_scan, rl_send_card, rl_search;
    /**
     * Compared with the result code in onActivityResult; as a field it hides Activity.RESULT_OK
     * inside this class, so only a result code of 161 is handled.
     */
    private int RESULT_OK = 161;
    TextView tv_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the pair must stay matched when the view is recreated. A
        // sticky RefreshReadAndFunList that was already posted is delivered during this call.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_interest_circle_list, container, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {

        activity = getActivity();
        // Fills the static WeChat API handle that shareTid later sends requests through.
        api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);

        // Sets the stored key to 0 before the first load, as each full reload does; onScroll takes
        // its fit-on-screen branch only once the value is non-zero.
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_time", 0);

        back = (ImageView) getView().findViewById(R.id.back);
        back.setVisibility(View.GONE);
        list_user = (ListView) getView().findViewById(R.id.list);
        top_text = (TextView) getView().findViewById(R.id.top_text);
        // Looked up in the hosting activity's views, not in this fragment's own view.
        tv_empty = (TextView) getActivity().findViewById(R.id.tv_empty);

        // Header with the search, scan and share rows; as list row 0 it moves every user's list
        // position up by one.
        view_head = View.inflate(activity, R.layout.fun_viewhead, null);
        rl_search = (RelativeLayout) view_head.findViewById(R.id.rl_search);
        rl_scan = (RelativeLayout) view_head.findViewById(R.id.rl_scan);
        rl_send_card = (RelativeLayout) view_head.findViewById(R.id.rl_send_card);

        rl_search.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        rl_send_card.setOnClickListener(this);
        // Added before setAdapter, which older ListView versions require for header views.
        list_user.addHeaderView(view_head);

        back.setOnClickListener(this);
        top_text.setText("兴趣圈");
        userInfoList = new ArrayList<>();



        interestCircleAdapter = new InterestCircleAdapter(getActivity(), 1, userInfoList);
        list_user.setAdapter(interestCircleAdapter);
        back.setOnClickListener(this);
        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        // Installs the refresh, load-more and scroll listeners; refreshLayout must already be
        // assigned above.
        initPullListView();

        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new BallPulseFooter(getActivity())));
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setFooterHeight(50);

        // Initial load runs only for a logged-in user; http=true keeps scroll triggers from
        // fetching again, and state=true makes the reply replace the list.
        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            http = true;
            state = true;
            presenter.getInterestCircleList();
        }

        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so users start at position 1: position 3 opens
                // userInfoList.get(2). The size check skips any position past the data.
                if (position != 0)
                    if (position  - 1 < userInfoList.size()) {
                        UserInfo userInfo = userInfoList.get(position  - 1);
                        Intent intent = new Intent(getActivity(), UserRecActivity.class);
                        intent.putExtra("userUid", userInfo.getUid() + "");
                        startActivity(intent);
                    }
            }
        });

    }


    /**
     * Offers one action chosen by is_attn: 0 shows the interested option and 1 the not-interested
     * option; any other value leaves the item array empty, so no click reaches the listener. The
     * login state is read again when an item is clicked, and a logged-out user is sent to the
     * login screen instead of the request.
     */
    private void showDialog(final int is_attn, final long uid, final int position) {
        String[] strings = new String[0];

        if (is_attn == 0) {
            strings = new String[]{"感兴趣"};

        } else {
            if (is_attn == 1) {
                strings = new String[]{"不感兴趣"};

            }
        }

        // 创建操作界面
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // 分别设置Item的点击监听事件
                if (i == 0) {

                    if (is_attn == 0) {
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                            presenter.addAttn(uid + "", position);

                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            startActivity(intent);
                        }
                    } else if (is_attn == 1) {
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                            presenter.cancelAttn(uid + "", position);

                        } else {
                            Intent intent = new Intent(activity, LoginActivityNew.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        builder.show();

    }

    /**
     * Runs on the main thread with sticky delivery. Type 1 reloads the whole list from the start;
     * type 3 appends the event's user locally without a request; other types are ignored. Sticky
     * events arrive inside register() in onCreateView, so this can run before initView, which the
     * null checks on presenter and userInfoList allow for.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList refreshReadAndFunList) {
        if (refreshReadAndFunList.getType().equals("1")) {
            state = true;
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_time", 0);

            if (presenter != null)
                presenter.getInterestCircleList();

        } else if (refreshReadAndFunList.getType().equals("3")) {
            UserInfo userInfo = refreshReadAndFunList.getUserInfo();
            if (userInfo != null && !StringUtils.isNullOrEmpty(userInfo.getUid() + "") && userInfoList!=null) {
                userInfoList.add(userInfo);
                interestCircleAdapter.setUserList(userInfoList);
                interestCircleAdapter.notifyDataSetChanged();

            }
        }
    }


    /**
     * False until the first replacing reply arrives; the scroll listener does not page before
     * then, so a list that is still empty at startup cannot trigger load-more.
     */
    private boolean ishasfinishfirstquit = false; //首次刷新是否已完成，完成后滚动到底部才继续加载
    public void initPullListView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The 800 ms delay lets the refresh header animate before the request; the reload
                // sets state and resets the stored key like the other full reloads.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        state = true;
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_time", 0);
                        presenter.getInterestCircleList();
                    }
                }, 800);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fetches only when http is false; otherwise it stops both indicators and
                        // marks no more data, which is how an earlier empty page or a pending
                        // request ends the footer animation.
                        state = false;
                        if (!http)
                            presenter.getInterestCircleList();
                        else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }, 800);

            }
        });

        list_user.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible (counting the header), asks for
                // the next page, provided no request is pending and the first load has finished.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (!http && view.getLastVisiblePosition() == (view.getCount() - 1) && ishasfinishfirstquit == true) {
                        http = true;
                        state = false;
                        presenter.getInterestCircleList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The first branch needs every row to fit on screen and the stored key to be
                // non-zero. The second fires when the last visible row is within two of the end:
                // with 21 rows (the header plus 20 users), a first visible row of 12 and 7 visible
                // rows give 19 >= 19, so the next page is requested. Both set http first, so
                // repeated scroll events start only one request.
                if (visibleItemCount == totalItemCount && !http && ishasfinishfirstquit == true
                        && SpUtils.getInstance(activity).getKeyLong("user_interest_circle_last_time", 0) != 0) {
                    http = true;
                    state = false;
                    presenter.getInterestCircleList();
                } else if (!http && ishasfinishfirstquit == true && (firstVisibleItem + visibleItemCount >= totalItemCount - 2) && totalItemCount != 0) {
                    http = true;
                    state = false;
                    presenter.getInterestCircleList();
                }
            }
        });

    }

    /**
     * Reattaches the adapter with the current list, scrolls to the top and calls autoRefresh,
     * which runs the onRefresh listener above and so reloads from the start.
     */
    public void doubleClick() {
        interestCircleAdapter.setUserList(userInfoList);
        list_user.setAdapter(interestCircleAdapter);
        // smoothScrollToPosition exists from API 8; older versions jump to the top with
        // setSelection.
        if (Build.VERSION.SDK_INT >= 8) {
            list_user.smoothScrollToPosition(0);
        } else {
            list_user.setSelection(0);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void succInterestCircleList(List<UserInfo> userInfoT, int i) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // A replacing reply clears the old rows first, marks the first load done, and shows the
        // empty text only when the reply has no users.
        if (state == true) {
            ishasfinishfirstquit = true;
            userInfoList.clear();

            if (userInfoT.size() > 0) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            top_text.setText("兴趣圈 (" + i + ")");
        }
        userInfoList.addAll(userInfoT);

        // An empty page, whether appended or replacing, sets http, so no further page is requested
        // until a non-empty reply or an error callback clears it; a non-empty page turns paging
        // back on.
        if (userInfoT.size() < 1) {
            http = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            http = false;
        }

        interestCircleAdapter.setUserList(userInfoList);
        interestCircleAdapter.notifyDataSetChanged();
    }


    @Override
    public void succAddAttn(JSONObject jsonObject, int position) {
        // A missing error_code reads as 0 through optInt and counts as success. On success,
        // position is used unchanged as the index into userInfoList, the row is marked followed,
        // and the whole list is reloaded from the start.
        if (jsonObject.optInt("error_code") == 0) {
            ToastUtils.show("感兴趣成功");
            userInfoList.get(position).setIs_attn(1);
            state = true;
            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_time", 0);

            presenter.getInterestCircleList();

        } else {
            String errormsg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(activity, jsonObject.optInt("error_code"), errormsg);

        }
    }

    @Override
    public void succCancelAttn(JSONObject jsonObject, int position) {
        // Indexes userInfoList at position - 1, so position must count the header row as
        // onItemClick does; position 1 removes the first user. The row is dropped locally and the
        // adapter refreshed without a new request.
        if (jsonObject.optInt("error_code") == 0) {
            ToastUtils.show("取消感兴趣成功");

            userInfoList.get(position -1).setIs_attn(0);
            userInfoList.remove(position -1);

            interestCircleAdapter.notifyDataSetChanged();
        } else {
            String errormsg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(activity, jsonObject.optInt("error_code"), errormsg);

        }
    }


    @Override
    public void succGetVersion(JSONObject obj) {

    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Clears http so scrolling or load-more can retry, and stops both indicators before the
        // error is reported.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int errorCode, String errorMsg) {
        // Same reset as errorDealWith, for failures that arrive as a server code and message.
        http = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(getActivity(), errorCode, errorMsg);
    }

    @Override
    public void dealNoNet() {
        http = false;
        // finishLoadMore(false) ends the footer as a failed load rather than a successful one.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }



    @Override
    public FragmentPresenter initPresenter() {
        // The presenter gets this fragment as its view, so its replies arrive in the callbacks of
        // this class.
        return new FragmentPresenter(this);
    }

    @Override
    public void succMessageList(List<UserInfo> userInfoList) {

    }

    @Override
    public void succGetGroupNewMsg(int everydayCount, int newCount, int totalMsgCount) {

    }

    @Override
    public void succGetUserInfo(JSONObject obj) {

    }

    @Override
    public void succGetReplyList(boolean isRefresh, List<ReplyMessageInfo> replyMessageInfoList) {

    }

    @Override
    public void succGetSysmsgList(boolean isRefresh, List<SysMsgInfo> sysMsgInfoList) {

    }

    @Override
    public void onError(int errorType) {

    }

    @Override
    public void succGetShareInfo(String title, String content, String iconImg, String url) {

    }


    @Override
    public void onClick(View v) {
        // Handles both the header rows and the share sheet buttons, which show() registers with
        // this same listener.
        switch (v.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(activity, SearchUserActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_scan:
                //扫一扫
                CameraScan();
                break;
            case R.id.rl_send_card:
                //分享按钮
                imgUrl= SpUtils.getInstance(activity).getKeyString("pic","");//分享icon图片的地址
                title=SpUtils.getInstance(activity).getKeyString("nickname","")+"的推推";//标题
                description=SpUtils.getInstance(activity).getKeyString("rec_times","")+"推  "+SpUtils.getInstance(activity).getKeyString("attn_d_times","")+"人感兴趣";//描述
                // The link is the stored share URL prefix followed by the user's uid, the same
                // prefix that onActivityResult strips from scanned codes.
                shareUrl = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url","")+SpUtils.getInstance(activity).getKeyString("uid","");//分享地址
                if (!StringUtils.isNullOrEmpty(imgUrl)&&!StringUtils.isNullOrEmpty(title)&&!StringUtils.isNullOrEmpty(description)&&!StringUtils.isNullOrEmpty(shareUrl)){
                    show();
                }
                break;
            case R.id.wechat: //微信
                /**防止重复点击**/
                if (isFastClick()) {
                    return;
                }
                // Checks that the WeChat package is installed before any request is built; without
                // it only the toast is shown.
                if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                    ToastUtils.show("未安装微信");
                    return;
                }

                // Logs the link rebuilt from stored values, not the shareUrl field.
                LogUtil.e("url" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("share_user_url", "") + SpUtils.getInstance(activity).getKeyString("uid", ""));

                //分享地址
                shareTid(0,shareUrl, imgUrl, title,description);//0表示分享到微信好友
                break;
            case R.id.friend: //朋友圈
                /**防止重复点击**/
                if (isFastClick()) {
                    return;
                }
                // Same install check as the wechat case; only the scene passed to shareTid
                // differs.
                if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                    ToastUtils.show("未安装微信");
                    return;
                }
                //分享地址
                shareTid(1,shareUrl, imgUrl, title,description);//1表示分享到微信朋友圈

                break;
        }
    }


    /**
     * Returns true, rejecting the click, when less than 3000 ms have passed since the last
     * accepted click; rejected clicks leave lastClickTime unchanged. After a click accepted at
     * 10000 ms, a click at 12500 is rejected and one at 13000 is accepted, since 3000 is not less
     * than 3000.
     */
    public synchronized boolean isFastClick() {
        //3秒内不能连续点击
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3 * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Share values filled by the rl_send_card case in onClick and read by the wechat and friend
     * cases.
     */
    private String imgUrl="";
    private String title="";
    private String description="";
    private String shareUrl="";//分享的地址

    /*** 分享tid **/
    public void shareTid(final int flag, final String url, final String iconImg, final String title, final String content) {
        // Nothing is sent and the sheet stays open when url or title is empty. flag becomes
        // req.scene. The thumbnail comes from the downloaded icon, or from the bundled WeChat logo
        // when iconImg is empty or does not contain http; iconImg must not be null for the length
        // check.
        if (!StringUtils.isNullOrEmpty(url) && !StringUtils.isNullOrEmpty(title)) {
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            if (iconImg.length() != 0 && iconImg.contains("http")) {
                DownLoadImage downLoadImage = new DownLoadImage(iconImg);
                // The request is sent from the download callback, so it goes out only after the
                // image arrives. dialog.dismiss() relies on show() having created dialog, which
                // holds because the share buttons exist only in that sheet.
                downLoadImage.loadBitmap(new DownLoadImage.BitmapCallBack() {
                    @Override
                    public void getBitmap(Bitmap bitmap) {
                        // The thumbnail is scaled to 100x100 before conversion. The downloaded
                        // original, when it is a separate object, is recycled right after scaling
                        // and must not be used after this line.
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        if (thumb != bitmap) {
                            bitmap.recycle();
                        }
                        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                        // The transaction id is the type followed by the current time in
                        // milliseconds, as built by buildTransaction.
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = flag;
                        api.sendReq(req);
                        dialog.dismiss();
                    }
                });
            } else {
                // Fallback thumbnail, sent the same way as the downloaded one.
                Bitmap thum = BitmapFactory.decodeResource(getResources(), R.drawable.logo_weixin);
                msg.thumbData = WXUtil.bmpToByteArray(thum, true);
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = flag;
                api.sendReq(req);
                dialog.dismiss();
            }
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives the millisecond timestamp alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }

    /**
     * Builds a new bottom sheet on each call, hides the report row, and wires the two share
     * buttons to this fragment's onClick.
     */
    public void show() {

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_layout, null);

        wechat = (ImageView) inflate.findViewById(R.id.wechat);
        friend = (ImageView) inflate.findViewById(R.id.friend);
        jubao = (ImageView) inflate.findViewById(R.id.jubao);
        jubao_re = (RelativeLayout) inflate.findViewById(R.id.jubao_re);
        jubao_re.setVisibility(View.GONE);

        cancel_re = (RelativeLayout) inflate.findViewById(R.id.cancel_re);
        cancel_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        friend.setOnClickListener(this);
        wechat.setOnClickListener(this);
        jubao.setOnClickListener(this);

        // 将布局设置给Dialog
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        // Anchored at the bottom-left and stretched to full width, so the sheet spans the bottom
        // of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

        // Hides the navigation bar; the listener below reapplies the flags whenever the system UI
        // changes, so the bar hides again after it is revealed. API 19 and later get
        // IMMERSIVE_STICKY, older versions LOW_PROFILE.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE) | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
        dialog.show();
    }


    /**
     * Opens the scanner when the camera is usable; otherwise asks for camera and storage
     * permission, and onRequestPermissionsResult calls back here once the camera permission, the
     * first entry, is granted.
     */
    private void CameraScan() {
        if (CameraUtil.isCameraCanUse()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_OK);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check skips unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan counts only if it starts with the stored share URL prefix and has more after it;
        // the rest is taken as the uid. With a 20-character prefix, a 25-character scan yields its
        // last 5 characters as the uid. An empty scan is ignored with no message, and a mismatch
        // shows the failure toast.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult-----" + scanResult);
            if (!StringUtils.isNullOrEmpty(scanResult)) {
                String userShareCodeUrl = SpUtils.getInstance(activity).getKeyString("share_user_url", "");
                int len = userShareCodeUrl.length();
                if (!StringUtils.isNullOrEmpty(userShareCodeUrl) && scanResult.startsWith(userShareCodeUrl) && scanResult.length() > userShareCodeUrl.length()) {
                    String uid = scanResult.substring(len, scanResult.length());
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        Intent intent = new Intent(getActivity(), UserRecActivity.class);
                        intent.putExtra("userUid", uid + "");
                        startActivity(intent);
                    } else {
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                } else {
                    ToastUtils.show("扫描失败,请重新尝试");
                }

            }

        }
    }

    /**
     * Request code for the permission prompt in CameraScan, matched in onRequestPermissionsResult.
     */
    final int CAMERA_OK = 100;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode ==CAMERA_OK){
            // Only grantResults[0], the camera result, decides; the storage result is not checked.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                CameraScan();
            }else{
                ToastUtils.show("请开启摄像头权限");
            }
        }
    }

    /**
     * Header view created in initView and added to list_user.
     */
    private View view_head;


}
